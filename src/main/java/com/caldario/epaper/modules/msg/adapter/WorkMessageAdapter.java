/*
 * Feeds a ListView with MessageInfo rows in one of two display modes, picked by the type given at
 * construction. Type 30 shows a time, optional wrapping detail text and an optional image, and
 * hides every homework field. Any other type shows the title, intro, time, the homework period and
 * name, and a see-more or cancellation line. Views are found once per inflated row and cached in a
 * WorkMessageHolder tag. addMessages and clearMessages change the caller's list in place before
 * notifying the view.
 */
package com.caldario.epaper.modules.msg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldario.epaper.DrawableIds;
import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.ResColor;
import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.modules.msg.bean.MessageInfo;
import com.caldario.epaper.modules.msg.navigation.DateFormatter;
import com.caldario.epaper.util.ImageDisplayConfig;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class WorkMessageAdapter extends BaseAdapter {
    private Context context;
    private List<MessageInfo> messages;
    /**
     * Assigned only in the constructor, so every row takes the same branch of getView. A recycled
     * row therefore never carries views left hidden by the other mode.
     */
    private int msgType;

    public WorkMessageAdapter(Context context, List<MessageInfo> msgs, int type) {
        this.context = context;
        this.messages = msgs;
        this.msgType = type;
    }

    @Override
    public int getCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public Object getItem(int position) {
        return (messages == null || messages.isEmpty()) ? null
                : messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WorkMessageHolder holder;
        // A fresh row gets its views looked up once and stored as the tag; a recycled row reuses
        // that holder.
        if (convertView == null) {
            holder = new WorkMessageHolder();
            convertView = View.inflate(context, LayoutIds.item_work_msg, null);
            holder.timeView = (TextView) convertView.findViewById(ResourceIds.work_msg_time_tv);
            holder.titleView = (TextView) convertView.findViewById(ResourceIds.work_msg_title_tv);
            holder.contentView = (TextView) convertView.findViewById(ResourceIds.work_msg_content_tv);
            holder.time2View = (TextView) convertView.findViewById(ResourceIds.work_msg_time2_tv);
            holder.detailView = (TextView) convertView.findViewById(ResourceIds.work_msg_detail_tv);
            holder.imageView = (ImageView) convertView.findViewById(ResourceIds.work_msg_iv);
            holder.itemView=convertView.findViewById(ResourceIds.work_item_view);
            holder.nameView = (TextView) convertView.findViewById(ResourceIds.work_msg_name_tv);
            holder.dividerView=convertView.findViewById(ResourceIds.work_msg_v);
            holder.seeView = (TextView) convertView.findViewById(ResourceIds.work_msg_see_tv);
            holder.itemRlView=convertView.findViewById(ResourceIds.work_item_rlview);
            convertView.setTag(holder);
        } else {
            holder = (WorkMessageHolder) convertView.getTag();
        }

        if (msgType != 30) {
            holder.titleView.setText(messages.get(position).getTitle());
            holder.contentView.setText(messages.get(position).getMsgIntr());
            holder.timeView.setText(DateFormatter.formatTime(messages.get(position).getPublishDate() * 1000L));
            // getContent must return non-null here, because its fields are read without a check.
            // Its dates are in seconds and are turned into milliseconds before formatting.
            String workName=messages.get(position).getContent().getWorkName();
            String publishTime=DateFormatter.formatTime(messages.get(position).getContent().getPublishDate() * 1000L);
            String effectDate=DateFormatter.formatTime(messages.get(position).getContent().getEffectiveDate() * 1000L);
            // The period line needs both formatted dates to be non-empty and a message type other
            // than 12 or 14. It reads as the fixed label, publishTime, a tilde, then effectDate.
            if (publishTime != null && !publishTime.isEmpty() && effectDate != null && !effectDate.isEmpty() && messages.get(position).getMsgType()!=12
                    && messages.get(position).getMsgType()!=14) {
                String time2="作业时间："+publishTime+"~"+effectDate;
                holder.time2View.setText(time2);
                holder.time2View.setVisibility(View.VISIBLE);
            } else {
                holder.time2View.setVisibility(View.GONE);
            }
            // A null or empty work name hides the name line.
            if (workName!=null && !workName.isEmpty()) {
                String showName="作业名称："+workName;
                holder.nameView.setText(showName);
                holder.nameView.setVisibility(View.VISIBLE);
            }else {
                holder.nameView.setVisibility(View.GONE);
            }
            // Message type 13 shows a fixed notice in red and hides the divider and the row panel.
            // Every other type restores the default prompt, its colour and both views, which a
            // recycled row needs.
            if (messages.get(position).getMsgType() == 13){
                holder.seeView.setText("被取消的作业不会在作业列表显示");
                holder.seeView.setTextColor(context.getResources().getColor(ResColor.red));
                holder.dividerView.setVisibility(View.GONE);
                holder.itemRlView.setVisibility(View.GONE);
            }else {
                holder.seeView.setText("点击查看");
                holder.seeView.setTextColor(context.getResources().getColor(ResColor.server_font_color));
                holder.dividerView.setVisibility(View.VISIBLE);
                holder.itemRlView.setVisibility(View.VISIBLE);
            }
        } else {
            // The time is converted from seconds to milliseconds, as in the other mode.
            holder.timeView.setText(DateFormatter.formatTime(messages.get(position).getPublishDate() * 1000L));
            String content=messages.get(position).getContent().getContent();
            String imgUrl=messages.get(position).getContent().getImgUrl();
            if (content!=null && !content.isEmpty()) {
                holder.detailView.setText(content);
                // The detail text is allowed to wrap over several lines when present.
                holder.detailView.setSingleLine(false);
                holder.detailView.setVisibility(View.VISIBLE);
            }else {
                holder.detailView.setVisibility(View.GONE);
            }
            // With no URL, a bundled drawable is still passed to the loader, but the view is
            // hidden right after. Only a real URL leaves the image visible.
            ImageLoader.getInstance().displayImage(imgUrl==null?("drawable://" + DrawableIds.msg_bottom_bg):imgUrl, holder.imageView, ImageDisplayConfig.getBookcaseOptions(context));
            if (imgUrl!=null) {
                holder.imageView.setVisibility(View.VISIBLE);
            }else {
                holder.imageView.setVisibility(View.GONE);
            }
            // This mode never uses the homework fields, so all of them are hidden on every bind.
            holder.titleView.setVisibility(View.GONE);
            holder.contentView.setVisibility(View.GONE);
            holder.time2View.setVisibility(View.GONE);
            holder.dividerView.setVisibility(View.GONE);
            holder.seeView.setVisibility(View.GONE);
            holder.itemRlView.setVisibility(View.GONE);
            holder.nameView.setVisibility(View.GONE);
        }
        return convertView;
    }

    public void addMessages(List<MessageInfo> list) {
        // Appends without checking for duplicates. A null argument skips the redraw, while an
        // empty list still causes one.
        if (messages == null) {
            messages = new ArrayList();
        }
        if (list != null) {
            for (MessageInfo msg : list) {
                messages.add(msg);
            }
            notifyDataSetChanged();
        }
    }

    public void clearMessages() {
        // Empties the caller's list in place, then redraws.
        if (messages != null) {
            messages.clear();
            notifyDataSetChanged();
        }
    }

}
