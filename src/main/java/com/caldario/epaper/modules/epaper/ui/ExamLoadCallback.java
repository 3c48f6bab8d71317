/*
 * Handles the exam download. The exam is stored on the activity and its items are narrowed if
 * needed; then either the evaluator is started, or the result screen opens and the activity
 * finishes. When action is 1, the saved completion record is also loaded through
 * ItemsLoadCallback, which reaches the activity through this callback's activity field. Any
 * failure finishes the activity and shows an error toast.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.text.TextUtils;

import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.epaper.bean.ListenspeakExam;
import com.caldario.epaper.modules.epaper.util.ActivityNavigator;
import com.caldario.epaper.util.PreferenceStore;
import com.caldario.mobilelib.callback.RequestCallback;

import java.util.ArrayList;
import java.util.List;

class ExamLoadCallback extends RequestCallback {
    final ListenSpeakWorkActivity activity;
    private final boolean launchMode;

    ExamLoadCallback(ListenSpeakWorkActivity activity, boolean enterResult) {
        this.activity = activity;
        launchMode = enterResult;
    }

    @Override
    public void success(Object data) {
        super.success(data);
        activity.exam = (ListenspeakExam) data;
        if (!TextUtils.isEmpty(activity.checkedResource)) {
            // checkedResource lists indexes into the downloaded items. For example, "2,0" gives
            // item 2 and then item 0. Order and duplicates are kept as given, and a non-numeric or
            // out-of-range index throws.
            String[] checkedId = activity.checkedResource.split(",");
            List newList = new ArrayList();
            for (String index : checkedId) {
                newList.add(activity.exam.getItems().get(Integer.parseInt(index)));
            }
            activity.exam.setItems(newList);
        }
        if (activity.action == 1) {
            /*
             *   取history缓存中的要做题目的完成情况
             */
            PreferenceStore.getInstance().loadSerializable(activity.buildDoRecordKey(), new ItemsLoadCallback(this));
        }
        activity.hideMiddleProgressBar();
        // 初始化打分SDK
        if (!launchMode) {
            activity.initEvaluator();
        } else {// 直接进结果界面
            ActivityNavigator.startListenSpeakResult(StringResourceIds.listen_speak,
                    activity, activity.workId, activity.sessionUuid, activity.workTime,
                    activity.answerList, activity.savedAnswer, activity.savedAnswer != null, 23, activity.serviceId);
            activity.finish();
        }
    }

    @Override
    public void failed(int errorCode, Object data) {
        failed(data);
    }

    @Override
    public void failed(Object data) {
        // 加载数据失败,直接返回主页
        activity.finish();
        // data must be an Integer resource id, or this cast throws. The two-argument failed passes
        // its data through unchanged.
        activity.showToastError((Integer) data);
        activity.hideMiddleProgressBar();
    }
}
