/*
 * Fragment for the personal page. It inflates the layout, binds the views, fills in the school and
 * class line, the avatar and name, and three work statistics, and sends every click to one
 * MeClickListener. On each resume the statistics load in two steps: the cached list is read from
 * PreferenceStore under SHARE_KEY_MODULE_SUBMIT_STATISTICS and shown, then fresh reports are
 * requested through MeDao, cached again and re-rendered. An upload observer, registered with
 * OssUploadManager when the view is set up and removed in onDestroy, toggles the
 * unsubmitted-status label. The helper callbacks in this package read and write package-private
 * members such as workReports and activity directly.
 */
package com.caldario.epaper.modules.me.ui;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.caldario.epaper.ResColor;
import com.caldario.epaper.DrawableIds;
import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.application.EApplication;
import com.caldario.epaper.modules.me.bean.Clazz;
import com.caldario.epaper.modules.me.bean.DoWorkReport;
import com.caldario.epaper.modules.me.bean.SchoolDetail;
import com.caldario.epaper.modules.me.bean.ServiceDetail;
import com.caldario.epaper.modules.me.dao.MeDao;
import com.caldario.epaper.modules.me.helper.ActivityNavigator;
import com.caldario.epaper.modules.me.helper.AnswerSubmitter;
import com.caldario.epaper.modules.me.helper.StudyRecordTask;
import com.caldario.epaper.util.ChangeObserver;
import com.caldario.epaper.util.ImageDisplayConfig;
import com.caldario.epaper.util.OssUploadManager;
import com.caldario.epaper.util.PreferenceStore;
import com.caldario.libs.utils.CWLog;
import com.caldario.libs.widget.MarqueeTextView;
import com.caldario.mobilelib.bean.UserInfoBase;
import com.caldario.mobilelib.listener.ClickListener;
import com.caldario.mobilelib.activity.ImageBlurUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MeFragment extends Fragment {

    /**
     * Replaced as a whole by WorkReportLoadCallback and WorkReportRefreshCallback; it starts
     * empty, so refreshWorkCounts shows zeros before any data arrives.
     */
    List<DoWorkReport> workReports = new ArrayList<>();
    private ViewGroup newPaperLayout;
    private ViewGroup learnRecordLayout;
    private ViewGroup answerLayout;
    private ViewGroup cacheLayout;
    private ViewGroup errorBookLayout;
    private View servicesLayout;
    /**
     * 未提交
     */
    private TextView submitStatusView;
    /**
     * 最新提醒
     */
    private TextView newPaperStatusView;
    private ImageView avatarView;
    private ImageView headBgView;
    private Button settingButton;
    /**
     * A single listener serves every clickable view and tells them apart by view id.
     */
    private ClickListener clickListener = new MeClickListener(this);

    /**
     * Set in onAttach, which runs before onCreateView, and read by setupViews and by the helper
     * listeners; it is null until the fragment is attached.
     */
    Activity activity;
    private TextView nameView;
    private SchoolDetail schoolDetail;
    private TextView schoolNameView;
    private UserInfoBase userInfo;
    private EApplication app;
    private ChangeObserver uploadListener = new MeUploadListener(this);
    private View rootView;
    /**
     * synReadNumView shows module 10's time and count, unitTestNumView module 5's count and
     * listenTestNumView module 15's count, as filled by refreshWorkCounts.
     */
    private MarqueeTextView synReadNumView, unitTestNumView, listenTestNumView;
    private List<StudyRecordTask> submitRecords;
    private com.nostra13.universalimageloader.core.listener.ImageLoadingListener imageLoadListener = new AvatarLoadListener(this);
    private Button videoButton;
    private Button videoExplanButton;
    private Button onlineAnswerButton;
    private Button tempWrongQuestionButton;

    //=============================================================================
    // 静态方法(Statitc Methods)
    //=============================================================================
    public static MeFragment newInstance() {
        return new MeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with a null parent, so the layout_* attributes on the layout's root are not
        // applied against a container.
        rootView = inflater.inflate(LayoutIds.fragment_me, null);
        // Views must be bound before setupViews, which sets text and listeners on them.
        bindViews(rootView);
        setupViews();
        return rootView;
    }

    private void bindViews(View view) {
        newPaperLayout = (ViewGroup) view.findViewById(ResourceIds.me_newpaper);
        errorBookLayout = (ViewGroup) view.findViewById(ResourceIds.btn_mine_errorbook);
        learnRecordLayout = (ViewGroup) view.findViewById(ResourceIds.me_learn_record);
        answerLayout = (ViewGroup) view.findViewById(ResourceIds.me_answer);
        cacheLayout = (ViewGroup) view.findViewById(ResourceIds.me_cache);
        newPaperStatusView = (TextView) view.findViewById(ResourceIds.me_newpaper_status);
        avatarView = (ImageView) view.findViewById(ResourceIds.me_head_iv);
        settingButton = (Button) view.findViewById(ResourceIds.me_setting);
        nameView = (TextView) view.findViewById(ResourceIds.me_name_tv);

        schoolNameView = (TextView) view.findViewById(ResourceIds.me_school_name_tv);
        synReadNumView = (MarqueeTextView) view.findViewById(ResourceIds.syn_read_num_tv);
        unitTestNumView = (MarqueeTextView) view.findViewById(ResourceIds.unit_test_num_tv);
        listenTestNumView = (MarqueeTextView) view.findViewById(ResourceIds.listen_test_num_tv);
        submitStatusView = (TextView) view.findViewById(ResourceIds.me_submit_status);

        headBgView = (ImageView) view.findViewById(ResourceIds.head_bg_iv);
        servicesLayout = view.findViewById(ResourceIds.btn_mine_services);
        videoButton = (Button) view.findViewById(ResourceIds.video_button);
        videoExplanButton = (Button) view.findViewById(ResourceIds.btn_temp_video_explan);
        onlineAnswerButton = (Button) view.findViewById(ResourceIds.btn_temp_on_line_answer);
        tempWrongQuestionButton = (Button) view.findViewById(ResourceIds.btn_temp_wrong_question_book);
    }

    private void setupViews() {
        // Relies on activity having been set in onAttach; the cast requires the application object
        // to be an EApplication.
        app = (EApplication) activity.getApplication();
        userInfo = app.getUserInfo();

        // 班级、学校、头像、个人名称
        showSchoolAndClass(0);
        // workReports is normally still the empty initial list here, so the counts read zero until
        // onResume loads the cached statistics.
        refreshWorkCounts();
        refreshUserInfo();

        // Paired with removeListener in onDestroy; from here on, finished uploads refresh the
        // submit-status label.
        OssUploadManager.getInstance().addListener(uploadListener);

        avatarView.setOnClickListener(clickListener);
        settingButton.setOnClickListener(clickListener);
        newPaperLayout.setOnClickListener(clickListener);
        errorBookLayout.setOnClickListener(clickListener);
        answerLayout.setOnClickListener(clickListener);
        learnRecordLayout.setOnClickListener(clickListener);
        cacheLayout.setOnClickListener(clickListener);
        servicesLayout.setOnClickListener(clickListener);
        videoButton.setOnClickListener(clickListener);
        videoExplanButton.setOnClickListener(clickListener);
        onlineAnswerButton.setOnClickListener(clickListener);
        tempWrongQuestionButton.setOnClickListener(clickListener);
    }


    /**
     * The cached read completes through WorkReportRefreshCallback, which renders what it finds and
     * then starts the server reload.
     */
    private void subscribeStatistics() {
        PreferenceStore.getInstance().loadSerializable(
                "SHARE_KEY_MODULE_SUBMIT_STATISTICS", new WorkReportRefreshCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // StatService.onResume and onPause bracket the time this page is visible for page
        // statistics.
        StatService.onResume(this);
        // Runs on every resume, so coming back to this page always reloads the statistics.
        subscribeStatistics();
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the observer so OssUploadManager no longer holds this fragment through
        // MeUploadListener.
        OssUploadManager.getInstance().removeListener(uploadListener);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * 重新加载作答统计
     */
    void loadWorkReports(String ids) {
        // ids is a comma-separated list of module ids, for example "10,5,15" from the refresh
        // callback, matching the three modules refreshWorkCounts reads.
        MeDao.getInstance().getDoWorkReport(EApplication.userId, ids,
                new WorkReportLoadCallback(this));
    }

    /**
     * When the application has no school detail, backType 0 opens the school chooser; any other
     * value leaves the text unchanged. setupViews passes 0.
     */
    public void showSchoolAndClass(int backType) {
        CWLog.e("TAT", "【MeFragment】 setSchoolClass");
        schoolDetail = app.getSchoolDetail();
        if (null != schoolDetail) {
            schoolNameView.setText(schoolDetail.getSchoolName());
            Clazz clazz = app.getDefaultClazz();
            if (clazz != null) {
                // Example: school "A" with default class "B" displays "A,B"; without a default
                // class only "A" shows.
                schoolNameView.append( "," + clazz.getClassName());
            }
        } else if (0 == backType) {
            CWLog.e("TAT", "【MeFragment】 setSchoolClass-else");
            // backType is always 0 in this branch and is passed on as the chooser's third
            // argument.
            ActivityNavigator.openChooseSchool(-1, activity, backType, 18);
        }
    }

    /**
     * 设置顶部用户信息
     */
    public void refreshUserInfo() {
        // Re-read from the application on every call, so changes stored there elsewhere show up
        // here.
        userInfo = app.getUserInfo();
        // 头像
        String avatar = userInfo.getAvatar();
        // An empty avatar falls back to a path made of the default_avatar_file_path string
        // followed by the decimal value of the about_icon resource id.
        if (TextUtils.isEmpty(avatar))
            avatar = getString(StringResourceIds.default_avatar_file_path) + DrawableIds.about_icon;
        // The result goes to AvatarLoadListener, which also sets the blurred header background, so
        // the header always follows the avatar or its fallback.
        ImageLoader.getInstance().displayImage(avatar, avatarView, ImageDisplayConfig.getDefaultOptions(),
                imageLoadListener);

        // 学生名称
        nameView.setText(userInfo.getRealName());

    }

    /**
     * 刷新作答等统计
     */
    final void refreshWorkCounts() {
        // Slot 0 holds module 10, which also supplies the work time; slot 1 holds module 5 and
        // slot 2 module 15. A missing module stays 0, other module ids are ignored, and if a
        // module appears twice the last report wins.
        int[] counts = new int[]{0, 0, 0};
        int time = 0;
        for (DoWorkReport report : workReports) {
            switch (report.getModuleId()) {
                case 10:
                    time = report.getWorkLong();
                    counts[0] = report.getWorkCount();
                    break;
                case 5:
                    counts[1] = report.getWorkCount();
                    break;
                case 15:
                    counts[2] = report.getWorkCount();
                    break;
            }
        }

        // The span offsets assume the number starts the work_count_tx text: digits 0..length get
        // size 48 and the next character gets the tran_white_5 colour. For example, 12 gives
        // length 2, a size span 0..2 and a colour span 2..3.
        int length = String.valueOf(counts[1]).length();
        setCountText(StringResourceIds.work_count_tx, unitTestNumView, counts[1] + "", 48, 0, length, length, length + 1);

        length = String.valueOf(counts[2]).length();
        setCountText(StringResourceIds.work_count_tx, listenTestNumView, counts[2] + "", 48, 0, length, length, length + 1);

        // Module 10's time and count are combined into one text on synReadNumView.
        setWorkTimeText(time, counts[0], synReadNumView);
    }

    public void showServiceDetail(ServiceDetail info) {
        // 暂无处理
    }

    /**
     * Treats workTime as seconds and splits it into days, hours and minutes, dropping leftover
     * seconds; for example, 90061 gives 1 day, 1 hour and 1 minute. The largest non-zero unit
     * picks the branch. Each branch sizes the numbers at 48 and colours the unit characters, with
     * offsets built from digit counts on the assumption that work_time_count_tx starts with the
     * time string and the count follows.
     */
    private void setWorkTimeText(int workTime, int workCount, TextView view) {
        long day = workTime/(24 * 3600);
        long hour = workTime%(24 * 3600) / 3600;
        long minute = workTime%(24 * 3600)%3600 / 60;

        // Example with 1 day, 2 hours and 5 minutes: time is "1天2时5分", the size spans cover 0..1,
        // 2..3 and 4..5, and the colour spans cover 1..2, 3..4 and 5..7, the last one reaching one
        // character past 分.
        if (day > 0) {
            String time = day + "天" + hour + "时" + minute + "分";
            SpannableString sbTime = new SpannableString(activity.getString(StringResourceIds.work_time_count_tx, time, workCount+""));
            //设置天颜色
            sbTime.setSpan(new ForegroundColorSpan(activity.getResources().getColor(ResColor.tran_white_5)), (day +"").length(), (day +"").length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //设置天大小
            sbTime.setSpan(new AbsoluteSizeSpan(48), 0, (day +"").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            //设置时颜色
            sbTime.setSpan(new ForegroundColorSpan(activity.getResources().getColor(ResColor.tran_white_5)), (day +"").length() + (hour+"").length() + 1, (day +"").length() + (hour+"").length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //设置时大小
            sbTime.setSpan(new AbsoluteSizeSpan(48), (day +"").length() + 1, (day +"").length() + (hour+"").length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            //设置分颜色
            sbTime.setSpan(new ForegroundColorSpan(activity.getResources().getColor(ResColor.tran_white_5)), (day +"").length() + (hour+"").length() + (minute+"").length() + 2, (day +"").length() + (hour+"").length() + (minute+"").length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //设置分大小
            sbTime.setSpan(new AbsoluteSizeSpan(48), (day +"").length() + (hour+"").length() + 2, (day +"").length() + (hour+"").length() + (minute+"").length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            //设置课本数颜色
            sbTime.setSpan(new ForegroundColorSpan(activity.getResources().getColor(ResColor.tran_white_5)), (day +"").length() + (hour+"").length() + (minute+"").length() + (workCount+"").length() + 4, (day +"").length() + (hour+"").length() + (minute+"").length() + (workCount+"").length() + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //设置课本数大小
            sbTime.setSpan(new AbsoluteSizeSpan(48), (day +"").length() + (hour+"").length() + (minute+"").length() + 4, (day +"").length() + (hour+"").length() + (minute+"").length() + (workCount+"").length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            view.setText(sbTime);
        } else if (hour > 0){
            String time = hour + "时" + minute + "分";
            SpannableString sbTime = new SpannableString(activity.getString(StringResourceIds.work_time_count_tx, time, workCount+""));
            // Only this branch catches the IndexOutOfBoundsException that setSpan throws for
            // out-of-range bounds; any remaining spans are skipped and the text is still set.
            try {
                //设置时颜色
                sbTime.setSpan(new ForegroundColorSpan(activity.getResources().getColor(ResColor.tran_white_5)), (hour + "").length(), (hour + "").length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                //设置时大小
                sbTime.setSpan(new AbsoluteSizeSpan(48), 0, (hour + "").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                //设置分颜色
                sbTime.setSpan(new ForegroundColorSpan(activity.getResources().getColor(ResColor.tran_white_5)), (hour + "").length() + (minute + "").length() + 1, (hour + "").length() + (minute + "").length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                //设置分大小
                sbTime.setSpan(new AbsoluteSizeSpan(48), (hour + "").length() + 1, (hour + "").length() + (minute + "").length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                //设置课本数颜色
                sbTime.setSpan(new ForegroundColorSpan(activity.getResources().getColor(ResColor.tran_white_5)), (hour + "").length() + (minute + "").length() + (workCount + "").length() + 3, (hour + "").length() + (minute + "").length() + (workCount + "").length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                //设置课本数大小
                sbTime.setSpan(new AbsoluteSizeSpan(48), (hour + "").length() + (minute + "").length() + 3, (hour + "").length() + (minute + "").length() + (workCount + "").length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (IndexOutOfBoundsException e) {
            }
            view.setText(sbTime);
        } else {
            // Under one hour, zero time included, only minutes are shown, so 0 seconds displays as
            // "0分".
            String time = minute + "分";
            SpannableString sbTime = new SpannableString(activity.getString(StringResourceIds.work_time_count_tx, time, workCount+""));
            //设置分颜色
            sbTime.setSpan(new ForegroundColorSpan(activity.getResources().getColor(ResColor.tran_white_5)), (minute +"").length(), (minute +"").length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //设置分大小
            sbTime.setSpan(new AbsoluteSizeSpan(48), 0, (minute + "").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            //设置课本数颜色
            sbTime.setSpan(new ForegroundColorSpan(activity.getResources().getColor(ResColor.tran_white_5)), (minute+"").length() + (workCount+"").length() + 2, (minute+"").length() + (workCount+"").length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //设置课本数大小
            sbTime.setSpan(new AbsoluteSizeSpan(48), (minute+"").length() + 2, (minute+"").length() + (workCount+"").length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            view.setText(sbTime);
        }
    }

    void setHeadBackground(Bitmap bitmap) {
        // Called by AvatarLoadListener on both load outcomes; the bitmap is blurred through
        // ImageBlurUtil with an argument of 8 before it is shown.
        Bitmap map = ImageBlurUtil.blur(activity, bitmap, 8);
        headBgView.setImageBitmap(map);
    }

    /**
     * resId is formatted with text as its only argument. s1..e1 gets the size span and s2..e2 the
     * colour span, both end-exclusive. The one-argument AbsoluteSizeSpan takes its size in pixels.
     */
    private void setCountText(int resId, TextView view, String text, int size, int s1, int e1, int s2, int e2) {
        SpannableString sstext = new SpannableString(activity.getString(resId, text));
        sstext.setSpan(new ForegroundColorSpan(activity.getResources().getColor(ResColor.tran_white_5)), s2, e2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sstext.setSpan(new AbsoluteSizeSpan(size), s1, e1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(sstext);
    }

    final void refreshSubmitStatus() {
        // Called by MeUploadListener after every finished upload; the label shows whenever at
        // least one submission is still pending in AnswerSubmitter.
        submitRecords = AnswerSubmitter.getInstance().getPendingList();
        if (submitRecords.size() > 0){
            submitStatusView.setVisibility(View.VISIBLE);
        }else{
            submitStatusView.setVisibility(View.GONE);
        }
    }

}
