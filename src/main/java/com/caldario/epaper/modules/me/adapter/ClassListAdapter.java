/*
 * Binds a list of Clazz objects into class rows that show the class name, the first admin teacher,
 * the school name and an avatar loaded through ImageLoader. Depending on mode, each row shows
 * either a join button or a right arrow. Tapping the join button goes to JoinClassClickListener,
 * which shows a confirmation dialog. Its JoinClassConfirmListener then calls joinClass, which
 * sends the request through MeDao, and JoinClassCallback handles the result. Those helpers read
 * the package-visible context and clazzes fields directly, so both must stay set while rows are
 * clickable.
 */
package com.caldario.epaper.modules.me.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldario.epaper.DrawableIds;
import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.application.EApplication;
import com.caldario.epaper.bean.SelectObject;
import com.caldario.epaper.modules.me.bean.Clazz;
import com.caldario.epaper.modules.me.bean.Member;
import com.caldario.epaper.modules.me.dao.MeDao;
import com.caldario.epaper.util.ImageDisplayConfig;
import com.caldario.mobilelib.activity.ViewFinder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ClassListAdapter extends BaseAdapter
{
    /**
     * Package-visible so the join helpers can use it; JoinClassCallback casts it to Activity on
     * success, so it must be an Activity when joining is possible.
     */
    Context context;
    /**
     * Held by reference, so clear and addClazzes change the caller's list too.
     * JoinClassClickListener indexes into it at click time with the position captured when the row
     * was bound.
     */
    List<Clazz> clazzes;
    /**
     * Modes 1, 2 and 3 show the join button and hide the arrow; any other value shows the arrow
     * instead.
     */
    private int mode;
    /**
     * Only its id is used: it is sent as the current default class id when joining, and 0 is sent
     * when this is null.
     */
    private Clazz defaultClazz;
    private Clazz selectedClazz;

    public ClassListAdapter(Context context, List<Clazz> clazzes, int mode,Clazz selectedClazz, Clazz defaultClazz)
    {
        super();
        this.context = context;
        this.clazzes = clazzes;
        this.selectedClazz = selectedClazz;
        this.mode = mode;
        this.defaultClazz = defaultClazz;
    }

    /**
     * Does nothing, and sends no change notification, when the list is null or already empty.
     */
    public void clear()
    {
        if (clazzes != null && !clazzes.isEmpty())
        {
            clazzes.clear();
            this.notifyDataSetChanged();
        }
    }

    /**
     * Ignored when the adapter's list is null; clazzList itself must not be null because it is
     * passed straight to addAll.
     */
    public void addClazzes(List<Clazz> clazzList)
    {
        if (clazzes != null)
        {
            clazzes.addAll(clazzList);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Returns the class from the constructor or from setSelected, typed as SelectObject, which
     * Clazz is assignable to.
     */
    public SelectObject getSelected()
    {
        return selectedClazz;
    }

    @Override
    public int getCount()
    {
        int count = 0;
        count = clazzes != null ? clazzes.size() : 0;
        return count;
    }

    @Override
    public Object getItem(int position)
    {
        // Returns null for a null or empty list. On a non-empty list, a position out of range
        // throws from List.get.
        Object item = null;
        if (clazzes != null && !clazzes.isEmpty())
            item = clazzes.get(position);
        return item;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Rows are recycled, so every view below is given both its text and its visibility on each
        // bind; otherwise a row would keep state from the class it showed before.
        if (convertView == null)
        {
            // 找到班级布局
            convertView = View.inflate(context, LayoutIds.item_class, null);
        }
        TextView tv_className = (TextView) ViewFinder.find(convertView, ResourceIds.tv_item_class);
        TextView tv_teacherName = (TextView) ViewFinder.find(convertView, ResourceIds.tv_teacher_name);
        TextView tv_schoolName = (TextView) ViewFinder.find(convertView, ResourceIds.tv_school_name);
        ImageView iv_class_avatar = (ImageView) ViewFinder.find(convertView, ResourceIds.iv_class_avatar);
        ImageView iv_arrow_right = (ImageView) ViewFinder.find(convertView, ResourceIds.iv_arrow_right);
        Button btn_join_class = (Button) ViewFinder.find(convertView, ResourceIds.btn_join_class);

        SelectObject selectObj = (SelectObject) getItem(position);
        tv_className.setText(selectObj.getName());
        // The teacher line is hidden only when the class has no members. When members exist it
        // stays visible even if no admin teacher is found.
        if (clazzes.get(position).getMembers() != null&&clazzes.get(position).getMembers().size()>0)
        {
            tv_teacherName.setVisibility(View.VISIBLE);
            Member manager = null;
            for (Member member : clazzes.get(position).getMembers())
            {
                // The teacher shown is the first member with rote 2 and isAdmin 1. If none
                // matches, the name is cleared on this bind.
                if (member.getRote() == 2 && member.getIsAdmin()==1)
                {
                    manager = member;
                    break;
                }
            }
            if (manager != null)
            {
                tv_teacherName.setText(manager.getUserName());
            } else
            {
                tv_teacherName.setText("");
            }
        } else
        {
            tv_teacherName.setVisibility(View.GONE);
        }
        // A null school name hides the line; an empty string still shows it, blank.
        if (clazzes.get(position).getSchoolName() != null)
        {
            tv_schoolName.setVisibility(View.VISIBLE);
            tv_schoolName.setText(clazzes.get(position).getSchoolName());
        } else
        {
            tv_schoolName.setVisibility(View.GONE);
        }
        String avartar = clazzes.get(position).getClassAvatar();
        if (TextUtils.isEmpty(avartar))
        {
            avartar = "drawable://" + DrawableIds.about_icon;
        }
        // 加载班级图标
        ImageLoader.getInstance().displayImage(avartar, iv_class_avatar,
            ImageDisplayConfig.getDefaultOptions());
        if (mode == 2 || mode == 3
            || mode == 1)
        {
            btn_join_class.setVisibility(View.VISIBLE);
            // A new listener is attached on each bind with the current position, so a recycled row
            // always joins the class it now shows.
            btn_join_class.setOnClickListener(new JoinClassClickListener(this, position));

            iv_arrow_right.setVisibility(View.GONE);
        } else
        {
            btn_join_class.setVisibility(View.GONE);
            iv_arrow_right.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Called by JoinClassConfirmListener after the user confirms. It sends the user id, the fixed
     * value 1, the current default class id (0 when there is none) and the chosen class id.
     * JoinClassCallback receives the result along with this adapter and the chosen class.
     */
    final void joinClass(Clazz clazz)
    {

        long defaultClassId = 0;
        if(defaultClazz!=null){
            defaultClassId = defaultClazz.getId();
        }

        MeDao.getInstance().joinClassById(EApplication.userId,
                1, defaultClassId, clazz.getId(),
                new JoinClassCallback(this, clazz));
    }

    /**
     * Replaces the selection and refreshes the list so bound rows are redrawn.
     */
    public void setSelected(Clazz selectedClazz) {
        this.selectedClazz = selectedClazz;
        this.notifyDataSetChanged();
    }
}
