package com.caldario.epaper.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.StatFs;
import android.view.View;
import android.widget.Toast;

import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.epaper.bean.EpaperInfo;
import com.caldario.epaper.modules.epaper.util.OnServerClickListener;
import com.caldario.epaper.modules.epaper.util.ServerSelectDialog;
import com.caldario.epaper.modules.me.bean.ServiceDetail;
import com.caldario.epaper.modules.me.helper.ActivityNavigator;
import com.caldario.epaper.util.download.DownloadInfo;
import com.caldario.epaper.widget.TeacherCommentDialog;
import com.caldario.epaper.widget.WarningDialog;
import com.caldario.libs.widget.CWToast;
import com.caldario.mobilelib.widget.MessageDialog;

import java.util.List;

/**
 * Shared dialogs and hints: storage checks, Wi-Fi hint before a download, expired services and
 * error toasts.
 */
public class DialogUtils {
    /** Room kept free for recordings and answer files, in bytes. */
    private static final long MIN_FREE_BYTES = 10L * 1024 * 1024;

    private static long getFreeBytes() {
        StatFs stat = new StatFs(StoragePaths.getBaseDir());
        return stat.getAvailableBytes();
    }

    /** Size text such as "2.5" (MB, the first token of the file size) in bytes; 0 if unknown. */
    private static long getSizeBytes(DownloadInfo info) {
        try {
            return (long) (Float.parseFloat(info.getSize().trim()) * 1024 * 1024);
        } catch (Exception e) {
            return 0;
        }
    }

    /** Too little room to record or save answers. */
    public static boolean isStorageLow(DownloadInfo info) {
        return getFreeBytes() < MIN_FREE_BYTES;
    }

    /** Too little room for the chapter zip and its unpacked files. */
    public static boolean isStorageLowForFile(DownloadInfo info) {
        return getFreeBytes() < getSizeBytes(info) * 2 + MIN_FREE_BYTES;
    }

    public static void showStorageFull(Activity activity) {
        MessageDialog dialog = new MessageDialog(activity);
        dialog.setMessage(activity.getString(StringResourceIds.error_sd_full_do_work));
        dialog.setPositiveButton(StringResourceIds.i_know, null);
        dialog.show();
    }

    public static void showStorageFullHint(Activity activity, String size) {
        MessageDialog dialog = new MessageDialog(activity);
        dialog.setMessage(activity.getString(StringResourceIds.error_sd_full_download, size));
        dialog.setPositiveButton(StringResourceIds.i_know, null);
        dialog.show();
    }

    /** Asked when not on Wi-Fi: download over the mobile network or not. */
    public static void showWifiHint(Activity activity, DownloadInfo info) {
        MessageDialog dialog = new MessageDialog(activity);
        dialog.setMessage(activity.getString(StringResourceIds.str_3g_tips));
        dialog.setPositiveButton(StringResourceIds.str_download_immediately,
                new OnlineDownloadClickListener(info, activity));
        dialog.setNegativeButton(StringResourceIds.str_cancel, null);
        dialog.show();
    }

    /** Teacher comment shown at the top of the screen. */
    public static void showTopHint(Context context, String text) {
        new TeacherCommentDialog(context, text).show();
    }

    /** A warning at the top of the screen; every caller passes -1 as the last value. */
    public static void showTopDialog(Context context, String text, int unused) {
        new WarningDialog(context, text).show();
    }

    /** Error toast for a failed request: network errors get the offline text. */
    public static void showError(Activity activity, Object error) {
        if (error instanceof NoConnectionError || error instanceof TimeoutError) {
            CWToast.makeText(activity, StringResourceIds.connect_disable, Toast.LENGTH_SHORT, true)
                    .setToastType(CWToast.TYPE_ERROR).show();
        } else {
            CWToast.makeText(activity, String.valueOf(error), Toast.LENGTH_SHORT, true)
                    .setToastType(CWToast.TYPE_ERROR).show();
        }
    }

    /** Asks before leaving unsubmitted work; OK finishes the activity. */
    public static void showConfirmBack(Activity activity) {
        MessageDialog dialog = new MessageDialog(activity);
        dialog.setMessage(activity.getString(StringResourceIds.confirm_back_work));
        dialog.setPositiveButton(StringResourceIds.sure, new FinishActivityClickListener(activity));
        dialog.setNegativeButton(StringResourceIds.str_cancel, null);
        dialog.show();
    }

    /**
     * The service is expired (or not opened when detail is null): offers the buy-service screen,
     * started for requestCode.
     */
    public static void showServiceExpired(final Activity activity, final int serviceType,
            ServiceDetail detail, final int requestCode) {
        MessageDialog dialog = new MessageDialog(activity);
        dialog.setMessage(activity.getString(detail == null ? StringResourceIds.no_opne_server
                : StringResourceIds.service_expired_message));
        dialog.setPositiveButton(StringResourceIds.str_buy_now, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                ActivityNavigator.openBuyService(activity, StringResourceIds.go_back, serviceType, requestCode);
            }
        });
        dialog.setNegativeButton(StringResourceIds.str_cancel, null);
        dialog.show();
    }

    /** As showServiceExpired; with several servers the user first picks the one to buy. */
    public static void showServiceExpiredWithServers(final Activity activity, int serviceType,
            ServiceDetail detail, final int requestCode, List<EpaperInfo.Server> servers) {
        if (servers == null || servers.size() <= 1) {
            showServiceExpired(activity, serviceType, detail, requestCode);
            return;
        }
        new ServerSelectDialog(activity, servers, new OnServerClickListener() {
            @Override
            public void ClickItem(View view, EpaperInfo.Server server) {
                ActivityNavigator.openBuyService(activity, StringResourceIds.go_back, server.getId(), requestCode);
            }
        }).show();
    }
}
