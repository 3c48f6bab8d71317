/*
 * Feeds an expandable list of homework assignments: each MyWork is a group, and each of its
 * WorkContents is a child row. Group and child rows are inflated once, with their views cached in
 * GroupViewHolder and ChildViewHolder tags, and are then rebound by bindGroupView and
 * bindChildView on every call. Because rows are recycled, each bind must set every visibility it
 * touches, or a row keeps another item's state. A submitted child shows its score and replay/redo
 * buttons wired to the fragment through RepeatClickListener; an unsubmitted one offers a
 * do-homework entry when its package is on disk. Child rows also show download status, a comment
 * flag and module-specific counts.
 */
package com.caldario.epaper.modules.me.adapter;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldario.epaper.ArrayResources;
import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.ResColor;
import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.me.bean.MyWork;
import com.caldario.epaper.modules.me.bean.RequirementContent;
import com.caldario.epaper.modules.me.bean.WorkContents;
import com.caldario.epaper.modules.me.helper.InputValidator;
import com.caldario.epaper.modules.me.ui.MyWorkFragment;
import com.caldario.epaper.util.StoragePaths;
import com.caldario.epaper.util.download.DownloadInfo;
import com.caldario.epaper.util.download.DownloadManager;
import com.caldario.libs.utils.DateFormat;
import com.google.gson.Gson;

import java.io.File;
import java.util.List;

/**
 * 作业列表显示
 */
public class MyWorkAdapter extends BaseExpandableListAdapter {
    /**
     * Backing list held by reference; every count and lookup reads it directly, so group positions
     * index straight into it.
     */
    private List<MyWork> works;
    private Activity activity;
    /**
     * Package-visible so RepeatClickListener can call loadWorkResources and enterWork on it.
     */
    MyWorkFragment repeatHandler;
    private final int groupType = 0;
    private final int childType = 1;

    public MyWorkAdapter(Activity activity, MyWorkFragment repeatHandler,
            List<MyWork> works) {
        this.activity = activity;
        this.repeatHandler = repeatHandler;
        this.works = works;
    }

    @Override
    public int getGroupCount() {
        return works.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each work must have a non-null contents list. Works flagged as deleted still report
        // their full child count; their rows are hidden in bindChildView instead.
        return works.get(groupPosition).getWorkContents().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return works.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return works.get(groupPosition).getWorkContents().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is just the child position, so children in different groups share ids.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
            View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        // Inflate and look up views only for a fresh row; a recycled row already carries its
        // holder in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(
                    LayoutIds.item_my_work_group_layout, null);
            holder = new GroupViewHolder(this);
            holder.timeView = (TextView) convertView
                    .findViewById(ResourceIds.item_my_group_time_tv);
            holder.deadLineView = (TextView) convertView
                    .findViewById(ResourceIds.tv_homework_dead_line);
            holder.parentView = convertView
                    .findViewById(ResourceIds.item_my_group_parent_view);
            holder.arrowTipsView = convertView
                    .findViewById(ResourceIds.handle_arrow_tips);
            holder.deadLineLayout = convertView
                    .findViewById(ResourceIds.handle_dead_line);
            holder.tipsView = (TextView) convertView
                    .findViewById(ResourceIds.tv_teacher_homework_tips);
            holder.nameView = (TextView) convertView
                    .findViewById(ResourceIds.tv_teacher_homework_name);
            holder.arrowView = (ImageView) convertView
                    .findViewById(ResourceIds.item_my_group_msg_tv);
            holder.spaceView = convertView
                    .findViewById(ResourceIds.item_my_group_space);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // The spacer is hidden only for the first group, so groups are separated by gaps but the
        // list has none at the top.
        holder.spaceView.setVisibility(groupPosition == 0 ? View.GONE
                : View.VISIBLE);
        bindGroupView(groupPosition, holder);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (null == convertView) {
            convertView = View.inflate(activity,
                    LayoutIds.item_my_work_child_layout, null);
            holder = new ChildViewHolder(this);
            holder.parentView = convertView
                    .findViewById(ResourceIds.item_my_group_sub_parent_view);
            holder.nameView = (TextView) convertView
                    .findViewById(ResourceIds.item_my_work_child_name_tv);
            holder.repeatModeView = (TextView) convertView
                    .findViewById(ResourceIds.item_my_work_child_repeat_mode);
            holder.teacherReadCountView = (TextView) convertView
                    .findViewById(ResourceIds.tv_teacher_ask_read_count);
            holder.readCountView = (TextView) convertView
                    .findViewById(ResourceIds.tv_had_read_count);
            holder.questionCountView = (TextView) convertView
                    .findViewById(ResourceIds.test_question_count);
            holder.repeatView = convertView
                    .findViewById(ResourceIds.repeat_view);

            holder.repeatReadView = convertView
                    .findViewById(ResourceIds.repeat_view_sub_had_read);
            holder.commentFlagView = (ImageView) convertView
                    .findViewById(ResourceIds.img_homework_comment_flag);
            holder.scoreView = (TextView) convertView
                    .findViewById(ResourceIds.item_my_work_child_score);
            holder.doHomeworkView = (TextView) convertView
                    .findViewById(ResourceIds.btn_do_homework);
            holder.downloadStatusView = (TextView) convertView
                    .findViewById(ResourceIds.item_my_work_download_status);
            holder.buttonsView = convertView
                    .findViewById(ResourceIds.item_my_work_btn_view);
            holder.repeatAudioButton = (Button) convertView
                    .findViewById(ResourceIds.item_my_work_repeat_audio);
            holder.repeatAgainButton = (Button) convertView
                    .findViewById(ResourceIds.item_my_work_repeat_again);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        bindChildView(groupPosition, childPosition, holder);
        return convertView;
    }

    /**
     * Dates from the work are multiplied by 1000L before formatting. The L suffix keeps the
     * product in long arithmetic: a value of 1,700,000,000 times 1000 would exceed the int range.
     */
    private void bindGroupView(int groupPosition, GroupViewHolder holder) {
        MyWork work = works.get(groupPosition);
        // A deleted work hides the whole header; the inner views keep whatever the recycled row
        // last showed, which is not visible while the parent is gone.
        if (work.getIsDel() == 1) {
            holder.parentView.setVisibility(View.GONE);
        } else {
            holder.parentView.setVisibility(View.VISIBLE);
            holder.timeView.setText(DateFormat.getDateString(work
                    .getPublishDate() * 1000L));
            String deadline = activity.getResources().getString(
                    StringResourceIds.str_dead_line)
                    + "  " + DateFormat.getDateString(work.getEffectiveDate() * 1000L);
            holder.deadLineView.setText(deadline);

            String tipString = activity.getResources().getString(
                    StringResourceIds.str_homework_message)
                    + "  " + work.getWorkMessage();
            String titleString = activity.getResources().getString(
                    StringResourceIds.str_homework_name)
                    + "  " + work.getWorkName();
            holder.tipsView.setText(tipString);
            holder.nameView.setText(titleString);
            // The toggle arrow appears only when the message is non-empty. A new
            // HintToggleListener is attached on each bind so that it always acts on this holder.
            if (work.getWorkMessage() != null && work.getWorkMessage().length() > 0) {
                holder.arrowTipsView.setVisibility(View.VISIBLE);
                holder.arrowTipsView.setOnClickListener(new HintToggleListener(this, holder));
            } else {
                holder.arrowTipsView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills one child row from the work's content at childPosition. The score-or-do-homework
     * choice depends on the submit count, the status label on the download status, and the counts
     * area on the module id.
     */
    private void bindChildView(int groupPosition, final int childPosition,
            ChildViewHolder holder) {
        MyWork work = works.get(groupPosition);
        if (work.getIsDel() == 1) {
            holder.parentView.setVisibility(View.GONE);
        } else {
            holder.parentView.setVisibility(View.VISIBLE);
            WorkContents workContent = work.getWorkContents().get(childPosition);

            // An empty or null resource name hides the name view rather than leaving a blank line.
            if (TextUtils.isEmpty(workContent.getResourceName())) {
                holder.nameView.setVisibility(View.GONE);
            } else {
                holder.nameView.setVisibility(View.VISIBLE);
                holder.nameView.setText(workContent.getResourceName());
            }
            // The content's check flag alone decides whether the replay/redo button bar is shown.
            holder.buttonsView.setVisibility(workContent.isCheck() ? View.VISIBLE
                    : View.GONE);
            // A positive submit count means the content was handed in: show the score, hide
            // do-homework, and wire both buttons to one listener, which tells them apart by view
            // id.
            if (workContent.getSubmitCount() > 0) {
                RepeatClickListener repeatListener = new RepeatClickListener(
                        this, work, workContent);
                holder.repeatAudioButton.setOnClickListener(repeatListener);
                holder.repeatAgainButton.setOnClickListener(repeatListener);
                SpannableString spannableString = null;
                // Module 123 gets a percent suffix and every other module gets 分; either way the
                // suffix is a single character after the formatted number.
                if(workContent.getModuleId() == 123){
                    spannableString = new SpannableString(InputValidator
                            .formatDecimal(workContent.getActualScore()) + "%");
                } else{
                    spannableString = new SpannableString(InputValidator
                            .formatDecimal(workContent.getActualScore()) + "分");
                }
                // Both spans end at length - 1, so they style the number but not the suffix. For
                // text "85分" (length 3) they cover indices 0 to 1, coloring and enlarging "85"
                // while "分" stays plain.
                spannableString.setSpan(new ForegroundColorSpan(activity
                        .getResources().getColor(ResColor.item_child_title_font)), 0,
                        spannableString.length() - 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new RelativeSizeSpan(1.5f), 0,
                        spannableString.length() - 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.scoreView.setText(spannableString);
                holder.scoreView.setVisibility(View.VISIBLE);
                holder.doHomeworkView.setVisibility(View.GONE);
            } else {
                // Not submitted yet: do-homework is offered only when the content is present
                // locally, either as a finished download task or as the catalogue main JSON file
                // already on disk.
                holder.scoreView.setVisibility(View.GONE);
                DownloadInfo downloadInfo = DownloadManager.getInstance()
                        .getFinishedTask(workContent.getPackageId(), workContent.getcId());
                String dir = StoragePaths.getCatalogueMainJsonPath(workContent.getPackageId(), workContent.getcId());
                File file = new File(dir);
                if (downloadInfo != null || file.exists()) {
                    holder.doHomeworkView.setVisibility(View.VISIBLE);
                } else {
                    holder.doHomeworkView.setVisibility(View.GONE);
                }
            }
            // Statuses 1 and 2 share the downloading text; 4, 5 and 22 each have their own text,
            // and any other value hides the label.
            switch (workContent.getDownloadStatus()) {
                case 1:
                case 2:
                    holder.downloadStatusView.setVisibility(View.VISIBLE);
                    holder.downloadStatusView
                            .setText(StringResourceIds.download_ing);
                    break;

                case 4:
                    holder.downloadStatusView.setVisibility(View.VISIBLE);
                    holder.downloadStatusView
                            .setText(StringResourceIds.download_pause);
                    break;

                case 5:
                    holder.downloadStatusView.setVisibility(View.VISIBLE);
                    holder.downloadStatusView
                            .setText(StringResourceIds.download_fail);
                    break;
                case 22:
                    holder.downloadStatusView.setVisibility(View.VISIBLE);
                    holder.downloadStatusView
                            .setText(StringResourceIds.unziping);
                    break;
                default:
                    holder.downloadStatusView.setVisibility(View.GONE);
                    break;
            }
            // INVISIBLE keeps the flag's space in the layout when there is no comment, rather than
            // collapsing it.
            if (TextUtils.isEmpty(workContent.getCommentContent())) {
                holder.commentFlagView.setVisibility(View.INVISIBLE);
            } else {
                holder.commentFlagView.setVisibility(View.VISIBLE);
            }
            // Module 10 reads its requirement JSON to show the repeat mode, the required read
            // count and, once submitted, the submit count. A blank requirement, or one that parses
            // to null, hides the repeat area.
            if (workContent.getModuleId() == 10) {
                String str = workContent.getRequirementContent();
                if (!TextUtils.isEmpty(str)) {
                    RequirementContent content = new Gson().fromJson(str, RequirementContent.class);
                    if (content != null) {
                        int speekingtype = content.getSpeekingtype();
                        // A negative speaking type hides the mode label. Otherwise it is used
                        // directly as the index into the chosen option array, and a slash is
                        // appended.
                        if (speekingtype >= 0) {
                            holder.repeatModeView.setVisibility(View.VISIBLE);
                            int arrayResId;
                            // The fixed resource-type identifier selects the sentence options and
                            // any other type the word options; getResourceType must not be null
                            // here.
                            if (workContent.getResourceType().equals("992a5055-e9d0-453f-ab40-666b4d7030bb")) {
                                arrayResId = ArrayResources.sentence_speek_type_options;
                            } else {
                                arrayResId = ArrayResources.word_speek_type_options;
                            }
                            String s = activity.getResources().getStringArray(arrayResId)[speekingtype] + "/";
                            holder.repeatModeView.setText(s);
                        } else {
                            holder.repeatModeView.setVisibility(View.GONE);
                        }
                        holder.repeatView.setVisibility(View.VISIBLE);
                        holder.questionCountView.setVisibility(View.GONE);
                        // The required count comes from the requirement's read times, while the
                        // count already read shown beside it is the content's submit count.
                        holder.teacherReadCountView.setText(String
                                .valueOf(content
                                        .getReadtimes()));
                        if (workContent.getSubmitCount() > 0) {
                            holder.repeatReadView.setVisibility(View.VISIBLE);
                            holder.readCountView.setText(String
                                    .valueOf(workContent.getSubmitCount()));
                        } else {
                            holder.repeatReadView.setVisibility(View.GONE);
                        }
                    } else {
                        holder.repeatView.setVisibility(View.GONE);
                    }
                } else {
                    holder.repeatView.setVisibility(View.GONE);
                }
            } else if (workContent.getModuleId() == 15
                    && !TextUtils.isEmpty(workContent.getCheckedResource())) {
                holder.repeatModeView.setVisibility(View.GONE);
                // Module 15 with checked resources shows the number of comma-separated entries as
                // the big-question total; for example "a,b,c" gives 3. An empty checked-resource
                // string falls through to the last branch instead.
                String resource[] = workContent.getCheckedResource().split(",");
                holder.repeatView.setVisibility(View.GONE);
                holder.questionCountView.setVisibility(View.VISIBLE);
                holder.questionCountView
                        .setText(activity.getString(StringResourceIds.total_big_question,
                                (resource == null ? 0 : resource.length)));
            } else if (workContent.getModuleId() == 123 || workContent.getModuleId() == 124){
                holder.repeatModeView.setVisibility(View.GONE);
                holder.repeatView.setVisibility(View.GONE);
                holder.questionCountView.setVisibility(View.GONE);
            } else {
                holder.repeatModeView.setVisibility(View.GONE);
                holder.repeatView.setVisibility(View.GONE);
                holder.questionCountView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Every child reports itself as selectable, so the list delivers child clicks.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
