/*
 * Binds a student's answers into study-record rows. The score text and its unit depend on the
 * module id and the status fields. The name colour, an appended log line, a progress circle and
 * the arrow depend on the submit state and on whether AnswerSubmitter still has a matching upload
 * task. A comment marker is shown when the answer has a teacher comment.
 */
package com.caldario.epaper.modules.me.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.ResColor;
import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.modules.epaper.bean.Answer;
import com.caldario.epaper.modules.me.helper.AnswerSubmitter;
import com.caldario.epaper.modules.me.helper.InputValidator;
import com.caldario.epaper.modules.me.helper.StudyRecordTask;
import com.caldario.epaper.modules.me.ui.StudyRecordActivity;
import com.caldario.epaper.util.download.ProgressCircle;
import com.caldario.mobilelib.activity.ViewFinder;

import java.util.List;

/**
 * 学习记录列表适配器
 */
public class StudyRecordAdapter extends BaseAdapter {
    private StudyRecordActivity activity;
    private List<Answer> answers;

    public StudyRecordAdapter(StudyRecordActivity activity, List<Answer> answers) {
        this.answers = answers;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        int count = 0;
        count = answers == null ? 0 : answers.size();
        return count;
    }

    @Override
    public Object getItem(int position) {
        Object obj = null;
        if (answers != null && !answers.isEmpty()) {
            obj = answers.get(position);
        }
        return obj;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 获取控件并初始化
        if (convertView == null) {
            convertView = View.inflate(activity, LayoutIds.item_my_study_record, null);
        }
        ImageView iv_work_remark = (ImageView) ViewFinder.find(convertView,
            ResourceIds.my_work_item_remark);
        TextView tv_work_name = (TextView) ViewFinder.find(convertView, ResourceIds.my_work_item_name);
        ProgressCircle pc_notify = (ProgressCircle) ViewFinder.find(convertView, ResourceIds.progress_circle);
        pc_notify.setIsArrow(false);
        TextView tv_score = (TextView) ViewFinder.find(convertView, ResourceIds.my_work_item_score);
        ImageView iv_arrow_right = (ImageView) ViewFinder.find(convertView, ResourceIds.iv_arrow_right);

        // Depends on getCount being 0 for a null list, since a null answer here would fail on the
        // next line.
        final Answer answer = (Answer) getItem(position);
        int submitStatus = answer.getSubmitStatus();
        int moduleId = answer.getModuleId();
        // Module 5 shows a score with the 分 suffix only when workStatus is 4. Module 15 with
        // submitStatus 4 hides the score. Module 123 shows a percentage, for example a score of 85
        // as "85%". Every other case shows the score with 分.
        if (moduleId == 5) {
            if (answer.getWorkStatus() == 4) {
                tv_score.setVisibility(View.VISIBLE);
                tv_score
                    .setText(InputValidator.formatDecimal(answer.getActualScore()) + "分");
            } else {
                tv_score.setVisibility(View.GONE);
            }
        } else if (moduleId == 15 && submitStatus == 4) {
            tv_score.setVisibility(View.GONE);
        } else if (moduleId == 123) {
            tv_score.setVisibility(View.VISIBLE);
            tv_score.setText(InputValidator.formatDecimal(answer.getActualScore()) + "%");
        } else {
            tv_score.setVisibility(View.VISIBLE);
            tv_score.setText(InputValidator.formatDecimal(answer.getActualScore()) + "分");
        }
        // Module 5 with workStatus 8 always takes the error-style branch below, whatever its
        // submitStatus.
        boolean isNetWorkTeach = answer.getWorkStatus() == 8
            && answer.getModuleId() == 5;
        // The error-style branch is taken whenever submitStatus is not 101, or when isNetWorkTeach
        // is true. The plain default-colour row is shown only for submitStatus 101 outside that
        // case.
        if (isNetWorkTeach || submitStatus != 101) {
            // Status 100 means an upload may be in progress. If AnswerSubmitter finds a matching
            // task, the row shows its progress; otherwise it is shown in red as failed.
            if (submitStatus == 100) {
                // 查找对应的提交任务
                StudyRecordTask isTask = AnswerSubmitter.getInstance().findTask(
                    new StudyRecordTask(answer, 0L));
                if (isTask == null) {
                    tv_work_name.setTextColor(activity.getResources().getColor(
                        ResColor.red));
                    tv_work_name.setText(answer.getResourceName());
                    appendLogInfo(tv_work_name, answer.getLogInfo());
                    pc_notify.setVisibility(View.GONE);
                    iv_arrow_right.setVisibility(View.VISIBLE);
                    // Changes the stored answer itself. On the next bind, status 1 goes to the
                    // plain red branch without another task lookup.
                    answer.setSubmitStatus(1);
                } else {
                    // 显示进度
                    pc_notify.setProgress(isTask.answer.getProgress() / 100f);
                    pc_notify.setVisibility(View.VISIBLE);
                    iv_arrow_right.setVisibility(View.GONE);
                    tv_work_name.setTextColor(activity.getResources().getColor(
                        ResColor.default_text_color));
                    tv_work_name.setText(answer.getResourceName());
                }
            } else {
                tv_work_name.setTextColor(activity.getResources().getColor(ResColor.red));
                tv_work_name.setText(answer.getResourceName());
                appendLogInfo(tv_work_name, answer.getLogInfo());
                pc_notify.setVisibility(View.GONE);
                iv_arrow_right.setVisibility(View.VISIBLE);
            }
        } else {
            tv_work_name.setTextColor(activity.getResources().getColor(
                ResColor.default_text_color));
            tv_work_name.setText(answer.getResourceName());
            pc_notify.setVisibility(View.GONE);
            iv_arrow_right.setVisibility(View.VISIBLE);
        }

        // 点评
        int remarkVisibility = View.INVISIBLE;
        if (!TextUtils.isEmpty(answer.getComment())) {
            remarkVisibility = View.VISIBLE;
        }
        iv_work_remark.setVisibility(remarkVisibility);

        return convertView;
    }

    /**
     * 追加错误信息
     *
     * @param tv_work_name
     * @param string
     */
    private void appendLogInfo(TextView tv_work_name, String string) {
        // Must run after setText with the resource name, because it appends to whatever text the
        // view already holds. The log text is added on a new line at 70% of the normal size.
        tv_work_name.append("\n");
        SpannableString str = new SpannableString(string);
        str.setSpan(new RelativeSizeSpan(0.7f), 0, str.length(),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_work_name.append(str);
    }
}
