package com.caldario.epaper.util;

import android.content.Context;
import android.util.SparseArray;

import com.caldario.epaper.DrawableIds;
import com.caldario.epaper.EpaperDimens;
import com.caldario.mobilelib.activity.ImageOptions;
import com.d.a.b.c.b_2;
import com.d.a.b.d_2;
import com.d.a.b.f_2;

import java.io.File;

public class ImageDisplayConfig extends ImageOptions {
    public static final String listenResultUrl;
    public static final String newsPreviewUrl;
    private static d_2 bookcaseOptions;
    private static d_2 defaultOptions;
    private static d_2 itemOptions;
    public static String tempDir;
    public static String tempFile;

    public static SparseArray<String> gradeNames = new GradeNameMap();
    public static int selectedIndex = 0;

    static {
        // Loading this class calls getHtmlDir, which creates the html directory if it is missing.
        newsPreviewUrl = "file://" + StoragePaths.getHtmlDir() + File.separator + "newsPreview.html";
        listenResultUrl = "file://" + StoragePaths.getHtmlDir() + File.separator + "listenResult.html";
    }

    /**
     * Each options object is built on the first call and reused afterwards.
     */
    public static d_2 getDefaultOptions() {
        if (defaultOptions == null) {
            defaultOptions = newDisplayOptions().b(DrawableIds.about_icon).c(DrawableIds.about_icon).d(DrawableIds.about_icon).a(true).c(true).a(new b_2(1000)).a();
        }
        return defaultOptions;
    }

    /**
     * Only the first call's context is used. The dimension read from it is kept for all later
     * calls, whatever context they pass.
     */
    public static d_2 getBookcaseOptions(Context context) {
        if (bookcaseOptions == null) {
            bookcaseOptions = new f_2().a(true).c(true).a(new b_2(context.getResources().getDimensionPixelSize(EpaperDimens.bookcase_server_radius))).c(DrawableIds.brand_loading).d(DrawableIds.brand_loading_error).a();
        }
        return bookcaseOptions;
    }

    public static d_2 getItemOptions() {
        if (itemOptions == null) {
            itemOptions = new f_2().a(true).c(true).c(DrawableIds.item_load_icon).b(DrawableIds.item_load_icon).d(DrawableIds.item_load_icon).a();
        }
        return itemOptions;
    }
}
