/*
 * Backs a two-level expandable list: each MyWork is a group row and each of its WorkContents is a
 * child row. getGroupView and getChildView inflate a row or reuse a recycled one through a holder
 * kept in the view tag. They then hand off to bindGroup or bindChild, which rewrite the row's
 * views each time. Works flagged as deleted stay in the list, but their group and child panels are
 * hidden. A submitted child shows its score and wires its two buttons to a shared
 * WorkClickListener. An unsubmitted child may instead show a do-homework view, depending on
 * whether its package is downloaded or already on disk.
 */
package com.caldario.epaper.modules.msg.adapter;

import android.content.Context;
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
import com.caldario.epaper.util.StoragePaths;
import com.caldario.epaper.util.download.DownloadInfo;
import com.caldario.epaper.util.download.DownloadManager;
import com.caldario.libs.utils.DateFormat;
import com.google.gson.Gson;

import java.io.File;
import java.util.List;

public class MyWorkAdapter extends BaseExpandableListAdapter {
    Context context;
    /**
     * Each entry is one group, and its getWorkContents list supplies the children. Neither may be
     * null when the list asks for counts or items.
     */
    private List<MyWork> works;
    private final int typeGroup = 0;

    private final int typeChild = 1;

    public MyWorkAdapter(Context context, List<MyWork> works) {
        this.context = context;
        this.works = works;
    }

    @Override
    public int getGroupCount() {
        return works.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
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
        // The child id is only the child position, so the same id repeats in every group.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        WorkGroupHolder workGroupHolder;
        // The holder is built only when a row is first inflated. A recycled row brings its tagged
        // holder, so bindGroup must reset the state of every view it shows.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutIds.item_my_work_group_layout, null);
            workGroupHolder = new WorkGroupHolder(this);
            workGroupHolder.timeView = (TextView) convertView.findViewById(ResourceIds.item_my_group_time_tv);
            workGroupHolder.deadLineView = (TextView) convertView.findViewById(ResourceIds.tv_homework_dead_line);
            workGroupHolder.parentView = convertView.findViewById(ResourceIds.item_my_group_parent_view);
            workGroupHolder.arrowTipsView = convertView.findViewById(ResourceIds.handle_arrow_tips);
            workGroupHolder.deadLineHandleView = convertView.findViewById(ResourceIds.handle_dead_line);
            workGroupHolder.homeworkTipsView = (TextView) convertView.findViewById(ResourceIds.tv_teacher_homework_tips);
            workGroupHolder.homeworkNameView = (TextView) convertView.findViewById(ResourceIds.tv_teacher_homework_name);
            workGroupHolder.msgIconView = (ImageView) convertView.findViewById(ResourceIds.item_my_group_msg_tv);
            workGroupHolder.spaceView = convertView.findViewById(ResourceIds.item_my_group_space);
            convertView.setTag(workGroupHolder);
        } else {
            workGroupHolder = (WorkGroupHolder) convertView.getTag();
        }
        // The first group has no spacer above it; every later group shows one.
        workGroupHolder.spaceView.setVisibility(groupPosition == 0 ? View.GONE : View.VISIBLE);
        bindGroup(groupPosition, workGroupHolder);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {

        WorkChildHolder workChildHolder;

        if (convertView == null) {
            convertView = View.inflate(context, LayoutIds.item_my_work_child_layout, null);
            workChildHolder = new WorkChildHolder(this);
            workChildHolder.subParentView = convertView.findViewById(ResourceIds.item_my_group_sub_parent_view);
            workChildHolder.nameView = (TextView) convertView.findViewById(ResourceIds.item_my_work_child_name_tv);
            workChildHolder.repeatModeView = (TextView) convertView.findViewById(ResourceIds.item_my_work_child_repeat_mode);
            workChildHolder.askReadCountView = (TextView) convertView.findViewById(ResourceIds.tv_teacher_ask_read_count);
            workChildHolder.hadReadCountView = (TextView) convertView.findViewById(ResourceIds.tv_had_read_count);
            workChildHolder.questionCountView = (TextView) convertView.findViewById(ResourceIds.test_question_count);
            workChildHolder.repeatView = convertView.findViewById(ResourceIds.repeat_view);
            workChildHolder.hadReadView = convertView.findViewById(ResourceIds.repeat_view_sub_had_read);
            workChildHolder.commentFlagView = (ImageView) convertView.findViewById(ResourceIds.img_homework_comment_flag);
            workChildHolder.scoreView = (TextView) convertView.findViewById(ResourceIds.item_my_work_child_score);
            workChildHolder.doHomeworkView = (TextView) convertView.findViewById(ResourceIds.btn_do_homework);
            workChildHolder.downloadStatusView = (TextView) convertView.findViewById(ResourceIds.item_my_work_download_status);
            workChildHolder.buttonsView = convertView.findViewById(ResourceIds.item_my_work_btn_view);
            workChildHolder.repeatAudioButton = (Button) convertView.findViewById(ResourceIds.item_my_work_repeat_audio);
            workChildHolder.repeatAgainButton = (Button) convertView.findViewById(ResourceIds.item_my_work_repeat_again);
            convertView.setTag(workChildHolder);
        } else {
            workChildHolder = (WorkChildHolder) convertView.getTag();
        }
        bindChild(groupPosition, childPosition, workChildHolder);
        return convertView;
    }

    private void bindGroup(int groupPosition, WorkGroupHolder workGroupHolder) {
        final MyWork myWork = works.get(groupPosition);
        // A work whose isDel is 1 keeps its slot but hides its whole group panel. Any other value
        // shows it.
        if (myWork.getIsDel() == 1) {
            workGroupHolder.parentView.setVisibility(View.GONE);
        } else {
            workGroupHolder.parentView.setVisibility(View.VISIBLE);
            // Seconds are turned into milliseconds before formatting.
            workGroupHolder.timeView.setText(DateFormat.getDateString(myWork.getPublishDate() * 1000L));
            StringBuilder sb = new StringBuilder();
            // The deadline line is the localized label, two spaces, then the formatted effective
            // date.
            sb.append(context.getResources().getString(StringResourceIds.str_dead_line));
            sb.append("  ");
            sb.append(DateFormat.getDateString(myWork.getEffectiveDate() * 1000L));
            workGroupHolder.deadLineView.setText(sb.toString());
            StringBuilder sb1 = new StringBuilder();
            sb1.append(context.getResources().getString(StringResourceIds.str_homework_message));
            sb1.append("  ");
            sb1.append(myWork.getWorkMessage());
            String message = sb1.toString();
            StringBuilder sb2 = new StringBuilder();
            sb2.append(context.getResources().getString(StringResourceIds.str_homework_name));
            sb2.append("  ");
            sb2.append(myWork.getWorkName());
            String messge = sb2.toString();
            // The tips and name texts are set even while hidden, so the arrow toggle only needs to
            // flip visibility.
            workGroupHolder.homeworkTipsView.setText(message);
            workGroupHolder.homeworkNameView.setText(messge);
            // The arrow appears only for a non-empty work message. Its click flips the message
            // icon, the name and the tips together, using the icon's current visibility as the one
            // source of toggle state.
            if ((myWork.getWorkMessage() != null) && (myWork.getWorkMessage().length() > 0)) {
                workGroupHolder.arrowTipsView.setVisibility(View.VISIBLE);
                workGroupHolder.arrowTipsView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (workGroupHolder.msgIconView.getVisibility() == View.GONE) {
                            workGroupHolder.msgIconView.setVisibility(View.VISIBLE);
                            workGroupHolder.homeworkNameView.setVisibility(View.VISIBLE);
                            workGroupHolder.homeworkTipsView.setVisibility(View.VISIBLE);
                        } else {
                            workGroupHolder.msgIconView.setVisibility(View.GONE);
                            workGroupHolder.homeworkNameView.setVisibility(View.GONE);
                            workGroupHolder.homeworkTipsView.setVisibility(View.GONE);
                        }
                    }
                });
            } else {
                workGroupHolder.arrowTipsView.setVisibility(View.GONE);
            }

        }
    }

    private void bindChild(int groupPosition, int childPosition, WorkChildHolder workChildHolder) {

        MyWork work = works.get(groupPosition);
        // Deleted works also hide the child panel and skip all other binding.
        if (work.getIsDel() == 1) {
            workChildHolder.subParentView.setVisibility(View.GONE);
        } else {
            workChildHolder.subParentView.setVisibility(View.VISIBLE);

            WorkContents contents = work.getWorkContents().get(childPosition);
            // A null or empty resource name hides the name view instead of leaving blank text.
            if (TextUtils.isEmpty(contents.getResourceName())) {
                workChildHolder.nameView.setVisibility(View.GONE);
            } else {
                workChildHolder.nameView.setVisibility(View.VISIBLE);
                workChildHolder.nameView.setText(contents.getResourceName());
            }
            // The button row is shown only for contents whose isCheck is true.
            workChildHolder.buttonsView.setVisibility(contents.isCheck() ? View.VISIBLE : View.GONE);
            // When submitCount is above zero, the score is shown and one listener serves both
            // buttons. Otherwise the score is hidden and the do-homework view depends on local
            // availability.
            if (contents.getSubmitCount() > 0) {
                View.OnClickListener onClickListener = new WorkClickListener(this, work, contents);
                workChildHolder.repeatAudioButton.setOnClickListener(onClickListener);
                workChildHolder.repeatAgainButton.setOnClickListener(onClickListener);
                SpannableString spannableString;
                // Module id 123 ends its score with a percent sign, and every other module with a
                // one-character unit suffix. Either way the suffix is exactly one character long.
                if (contents.getModuleId() == 123) {
                    spannableString = new SpannableString(InputValidator.formatDecimal(contents.getActualScore()) + "%");
                } else {
                    spannableString = new SpannableString(InputValidator.formatDecimal(contents.getActualScore()) + "分");
                }
                // Both spans run from 0 to length minus 1, so they colour and enlarge the number
                // but not the suffix. For "87.5%" (length 5) they end before index 4 and cover
                // "87.5".
                spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(ResColor.item_child_title_font)),
                        0, spannableString.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new RelativeSizeSpan(1.5f),
                        0, spannableString.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                workChildHolder.scoreView.setText(spannableString);
                workChildHolder.scoreView.setVisibility(View.VISIBLE);
                workChildHolder.doHomeworkView.setVisibility(View.GONE);
            } else {
                workChildHolder.scoreView.setVisibility(View.GONE);
                DownloadInfo downloadInfo = DownloadManager.getInstance().getFinishedTask(contents.getPackageId(),
                        contents.getcId());
                String catalogueMainJsonPath = StoragePaths.getCatalogueMainJsonPath(contents.getPackageId(), contents
                        .getcId());
                File file = new File(catalogueMainJsonPath);
                // The do-homework view is hidden only when there is no finished download task for
                // this package and catalogue id and the catalogue's main JSON file is also absent.
                // Either one alone shows it.
                if (downloadInfo == null && !file.exists()) {
                    workChildHolder.doHomeworkView.setVisibility(View.GONE);
                } else {
                    workChildHolder.doHomeworkView.setVisibility(View.VISIBLE);
                }
            }

            // Status codes 1 and 2 show the in-progress text, 4 shows paused, 5 shows failed and
            // 22 shows unzipping. Any other code hides the status view.
            switch (contents.getDownloadStatus()) {
                case 1:
                case 2:
                    workChildHolder.downloadStatusView.setVisibility(View.VISIBLE);
                    workChildHolder.downloadStatusView.setText(StringResourceIds.download_ing);
                    break;
                case 4:
                    workChildHolder.downloadStatusView.setVisibility(View.VISIBLE);
                    workChildHolder.downloadStatusView.setText(StringResourceIds.download_pause);
                    break;
                case 5:
                    workChildHolder.downloadStatusView.setVisibility(View.VISIBLE);
                    workChildHolder.downloadStatusView.setText(StringResourceIds.download_fail);
                    break;
                case 22:
                    workChildHolder.downloadStatusView.setVisibility(View.VISIBLE);
                    workChildHolder.downloadStatusView.setText(StringResourceIds.unziping);
                    break;
                default:
                    workChildHolder.downloadStatusView.setVisibility(View.GONE);
                    break;
            }

            if (TextUtils.isEmpty(contents.getCommentContent())) {
                // INVISIBLE rather than GONE keeps the flag's space, so the row layout does not
                // shift when a comment is absent.
                workChildHolder.commentFlagView.setVisibility(View.INVISIBLE);
            } else {
                workChildHolder.commentFlagView.setVisibility(View.VISIBLE);
            }
            // Module 10 parses its requirement JSON with Gson. An empty string or a null parse
            // result hides the whole repeat block.
            if (contents.getModuleId() == 10) {
                String requirementJson = contents.getRequirementContent();
                if (!TextUtils.isEmpty(requirementJson)) {
                    RequirementContent reqContent = new Gson().fromJson(requirementJson, RequirementContent.class);
                    if (reqContent != null) {
                        int i = reqContent.getSpeekingtype();
                        // A non-negative speaking type is used directly as an index into one of
                        // two option arrays, chosen by comparing the resource type with a fixed
                        // identifier. The index must lie inside that array or the lookup throws. A
                        // negative value hides the mode view.
                        if (i >= 0) {
                            workChildHolder.repeatModeView.setVisibility(View.VISIBLE);
                            int arrayResId = contents.getResourceType()
                                    .equals("992a5055-e9d0-453f-ab40-666b4d7030bb") ? ArrayResources.sentence_speek_type_options : ArrayResources.word_speek_type_options;
                            // The shown text is the option followed by a slash, e.g. option "A"
                            // gives "A/".
                            workChildHolder.repeatModeView.setText(context.getResources().getStringArray(arrayResId)[i] + "/");
                        } else {
                            workChildHolder.repeatModeView.setVisibility(View.GONE);
                        }
                        workChildHolder.repeatView.setVisibility(View.VISIBLE);
                        workChildHolder.questionCountView.setVisibility(View.GONE);
                        // Shows the required read times. The had-read count appears only after at
                        // least one submission.
                        workChildHolder.askReadCountView.setText(String.valueOf(reqContent.getReadtimes()));
                        if (contents.getSubmitCount() > 0) {
                            workChildHolder.hadReadView.setVisibility(View.VISIBLE);
                            workChildHolder.hadReadCountView.setText(String.valueOf(contents.getSubmitCount()));
                        } else {
                            workChildHolder.hadReadView.setVisibility(View.GONE);
                        }
                    } else {
                        workChildHolder.repeatView.setVisibility(View.GONE);
                    }
                } else {
                    workChildHolder.repeatView.setVisibility(View.GONE);
                }
            } else if (contents.getModuleId() == 15 &&
                    !TextUtils.isEmpty(contents.getCheckedResource())) {
                // Module 15 with a checked-resource list counts its comma-separated entries, e.g.
                // "a,b,c" gives 3, and formats that count into the total-questions string.
                workChildHolder.repeatModeView.setVisibility(View.GONE);
                String questions[] = contents.getCheckedResource().split(",");
                workChildHolder.repeatView.setVisibility(View.GONE);
                workChildHolder.questionCountView.setVisibility(View.VISIBLE);
                workChildHolder.questionCountView.setText(context.getString(StringResourceIds.total_big_question, questions == null ? 0 : questions.length));
            } else {
                // Every remaining case hides both the repeat-mode and repeat views, including
                // modules 123 and 124 with or without checked resources.
                if (contents.getModuleId() == 123 ||
                        contents.getModuleId() == 124) {
                    if (!TextUtils.isEmpty(contents.getCheckedResource())) {
                        workChildHolder.repeatModeView.setVisibility(View.GONE);
                        workChildHolder.repeatView.setVisibility(View.GONE);
                    } else {
                        workChildHolder.repeatModeView.setVisibility(View.GONE);
                        workChildHolder.repeatView.setVisibility(View.GONE);
                    }
                } else {
                    workChildHolder.repeatModeView.setVisibility(View.GONE);
                    workChildHolder.repeatView.setVisibility(View.GONE);
                }
            }
        }
    }

}
