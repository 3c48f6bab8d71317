/*
 * Grid adapter for class members that runs in one of two modes fixed at construction. Mode 1 shows
 * every member with a name and avatar. Any other mode shows at most five avatars only, in a
 * different item layout. Members are appended with addMembers and dropped with clear, and each
 * change triggers notifyDataSetChanged.
 */
package com.caldario.epaper.modules.me.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldario.epaper.DrawableIds;
import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.modules.me.bean.ClassMember;
import com.caldario.epaper.util.ImageDisplayConfig;
import com.caldario.mobilelib.activity.ViewFinder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ClassMemberAdapter extends BaseAdapter {
    private Context   context;
    private List<ClassMember> members = new ArrayList<>();
    /**
     * Read by getCount and getView on every call. The value must stay as constructed, because a
     * recycled view is assumed to have the layout that matches the mode.
     */
    private int mode = 1;

    public ClassMemberAdapter(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    @Override
    public int getCount() {
        if (mode == 1) {
            return members.size();
        } else {
            // In the compact mode the count is min(size, 5): 3 members give 3 rows and 8 members
            // give 5 rows.
            if (members.size() <= 5) {
                return members.size();
            }
            return 5;
        }
    }

    @Override
    public Object getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        View itemView = view;
        // A recycled view is reused as is. Only a fresh view is inflated, with the layout for the
        // current mode.
        if (itemView == null) {
            if (mode == 1) {
                itemView = View.inflate(context, LayoutIds.item_class_member, null);
            } else {
                itemView = View.inflate(context, LayoutIds.item_class_detail_member, null);
            }
        }

        if (mode == 1) {

            View leftSplitLine = ViewFinder.find(itemView, ResourceIds.item_class_member_left_split_line);
            ImageView avatarImage = (ImageView) ViewFinder.find(itemView, ResourceIds.iv_user_avatar);
            TextView nameView = (TextView) ViewFinder.find(itemView, ResourceIds.tv_user_name);
            // The left divider is hidden at positions 0, 3, 6 and so on, which is the first cell
            // of each group of three.
            if (position % 3 == 0) {
                leftSplitLine.setVisibility(View.INVISIBLE);
            } else {
                leftSplitLine.setVisibility(View.VISIBLE);
            }
            // The bounds check is needed because getView may be called for a position beyond the
            // member list. Such a cell keeps whatever name and avatar its recycled view last
            // showed.
            if (position < members.size()) {
                ClassMember member = members.get(position);
                String avatar = member.getAvatar();
                nameView.setText(member.getUserName());
                if (TextUtils.isEmpty(avatar)) {
                    avatar = "drawable://" + DrawableIds.about_icon;
                }
                ImageLoader.getInstance().displayImage(avatar, avatarImage, ImageDisplayConfig.getDefaultOptions());
            }


        } else {
            ImageView avatarImage = (ImageView) ViewFinder.find(itemView, ResourceIds.iv_user_avatar);
            if (position < members.size()) {
                ClassMember member = members.get(position);
                String avatar = member.getAvatar();
                if (TextUtils.isEmpty(avatar)) {
                    avatar = "drawable://" + DrawableIds.about_icon;
                }
                ImageLoader.getInstance().displayImage(avatar, avatarImage, ImageDisplayConfig.getDefaultOptions());
            }
        }


        return itemView;
    }

    public void clear() {
        // Nothing is notified when the list is already empty, which avoids a needless redraw.
        if (members != null && !members.isEmpty()) {
            members.clear();
            notifyDataSetChanged();
        }
    }

    public void addMembers(List<ClassMember> members) {
        if (this.members == null) {
            return;
        }
        // New members go after the existing ones, so positions already shown do not shift.
        this.members.addAll(members);
        notifyDataSetChanged();
    }



}
