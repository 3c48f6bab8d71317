/*
 * Lists the members of the class passed in the intent in a grid. loadData requests them with
 * ClassMemberCallback, and showMembers replaces the adapter's contents with what comes back.
 */
package com.caldario.epaper.modules.me.ui.clazz;

import android.widget.GridView;

import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.application.EApplication;
import com.caldario.epaper.modules.me.adapter.ClassMemberAdapter;
import com.caldario.epaper.modules.me.bean.ClassMember;
import com.caldario.epaper.modules.me.bean.Clazz;
import com.caldario.epaper.modules.me.dao.MeDao;
import com.caldario.mobilelib.ui.BaseActivity;

import java.util.List;

public class ClassMemberActivity extends BaseActivity {
    private GridView memberGrid;
    private ClassMemberAdapter memberAdapter;
    private Clazz clazz;

    @Override
    protected void preCreate() {
        super.preCreate();

        // May be null; in that case loadData sends no request and the grid stays empty.
        clazz = (Clazz) getIntent().getSerializableExtra("INTENT_FLAG_OBJ");
    }

    @Override
    protected int setView() {
        return LayoutIds.activity_class_member;
    }

    @Override
    protected void findViews() {
        memberGrid = (GridView) findViewById(ResourceIds.gv_class_member);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void init() {
        // The adapter is set in init, so it exists before any member list is delivered.
        memberAdapter = new ClassMemberAdapter(this, 1);
        memberGrid.setAdapter(memberAdapter);

        setTitleText(StringResourceIds.str_class_member);
    }

    @Override
    protected void loadData() {
        if (clazz != null) {
            loadMembers(clazz);
        }
    }

    private void loadMembers(Clazz clazz) {
        // Shows the circle progress, then asks the DAO for the members with the fixed arguments 1
        // and 1.
        showCricleProgress();
        MeDao.getInstance().getClassMember(EApplication.userId, clazz.getId(),
                1, 1, new ClassMemberCallback(this));
    }

    void showMembers(List<ClassMember> classMembers) {
        // Clears the adapter first, so a repeated delivery replaces the members rather than
        // appending them.
        memberAdapter.clear();
        memberAdapter.addMembers(classMembers);
    }
}
