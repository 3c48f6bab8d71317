/*
 * Feeds a ListView with MessageInfo rows. Each row shows the sender name, the intro text, a
 * formatted publish time, a fixed icon and an unread badge. A row is inflated once and then
 * recycled. Its child views are found once and cached in a MessageViewHolder stored as the row's
 * tag, so later getView calls skip the lookups. The list given to the constructor is kept by
 * reference. addMessages and clearMessages change that list in place and then notify the view to
 * redraw.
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
import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.modules.msg.bean.MessageInfo;
import com.caldario.epaper.modules.msg.navigation.DateFormatter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends BaseAdapter {
    private Context context;
    /**
     * May be null. getCount and getItem treat null as an empty list, and addMessages creates a
     * list on first use.
     */
    private List<MessageInfo> messages;

    public MessageAdapter(Context context, List<MessageInfo> msgs) {
        this.context = context;
        this.messages = msgs;
    }

    @Override
    public int getCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null or empty list; otherwise returns get(position), so a position
        // out of range still throws.
        return (messages == null || messages.isEmpty()) ? null
                : messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageViewHolder holder;
        // A null convertView means a fresh row, so it is inflated and its child views are cached
        // in a holder set as the tag; otherwise that tagged holder is reused.
        if (convertView == null) {
            holder = new MessageViewHolder();
            convertView = View.inflate(context, LayoutIds.item_msg, null);
            holder.imageView = (ImageView) convertView.findViewById(ResourceIds.msg_img_lv);
            holder.titleView = (TextView) convertView.findViewById(ResourceIds.msg_title_tv);
            holder.contentView = (TextView) convertView.findViewById(ResourceIds.msg_content_tv);
            holder.timeView = (TextView) convertView.findViewById(ResourceIds.msg_time_tv);
            holder.numView = (TextView) convertView.findViewById(ResourceIds.msg_num_tv);
            convertView.setTag(holder);
        } else {
            holder = (MessageViewHolder) convertView.getTag();
        }

        holder.titleView.setText(messages.get(position).getSenderName());
        holder.contentView.setText(messages.get(position).getMsgIntr());
        // Publish dates are in seconds, and multiplying by 1000L gives milliseconds in long
        // arithmetic, e.g. 1500 becomes 1500000.
        holder.timeView.setText(DateFormatter.formatTime(messages.get(position).getPublishDate() * 1000L));
        // Every row shows the same bundled drawable, passed to the image loader through its
        // drawable scheme.
        ImageLoader.getInstance().displayImage("drawable://" + DrawableIds.about_icon, holder.imageView);

        int count = messages.get(position).getNoReadCount();
        // A count from 1 to 99 is shown as is, 100 or more shows the text 99, and zero or below
        // hides the badge. For example, 42 shows "42" and 250 shows "99".
        if (count > 0 && count < 100) {
            holder.numView.setText(count + "".trim());
            holder.numView.setVisibility(View.VISIBLE);
        } else if (count >= 100) {
            holder.numView.setText("99");
            holder.numView.setVisibility(View.VISIBLE);
        } else {
            holder.numView.setVisibility(View.GONE);
        }
        return convertView;
    }

    public void addMessages(List<MessageInfo> list) {
        // Appends in order and does not check for duplicates. A null argument changes nothing and
        // skips the redraw, while an empty list still triggers one.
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
        // Empties the same list object the caller passed in, then redraws.
        if (messages != null) {
            messages.clear();
            notifyDataSetChanged();
        }
    }

}
