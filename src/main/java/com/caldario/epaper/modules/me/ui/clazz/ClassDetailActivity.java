/*
 * Shows one class's details. loadData takes the class passed in the intent and sends two DAO
 * requests, one answered by ClassDetailCallback and one by ClassUsersCallback. showClassInfo finds
 * the admin teacher among the members and fills in the school, grade and avatar. showBlurredAvatar
 * sets a blurred copy of a given bitmap as the header background. The buttons open the
 * change-class and member screens, and an OK result from the change screen is passed up.
 */
package com.caldario.epaper.modules.me.ui.clazz;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldario.epaper.DrawableIds;
import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.ResColor;
import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.application.EApplication;
import com.caldario.epaper.modules.me.adapter.ClassMemberAdapter;
import com.caldario.epaper.modules.me.bean.Clazz;
import com.caldario.epaper.modules.me.bean.Member;
import com.caldario.epaper.modules.me.dao.MeDao;
import com.caldario.epaper.modules.me.helper.ActivityNavigator;
import com.caldario.epaper.util.ImageDisplayConfig;
import com.caldario.mobilelib.activity.ImageBlurUtil;
import com.caldario.mobilelib.ui.BaseActivity;
import com.caldario.mobilelib.widget.TitleBar;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ClassDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Read from the intent and possibly null; if it is null, no adapter is created and nothing
     * loads.
     */
    Clazz clazz;

    private ImageView avatarView;
    private ImageView avatarBgView;
    private TextView classNameView;
    private TextView teacherPhoneView;
    private TextView teacherNameView;
    TextView memberCountView;
    private TextView schoolNameView;
    private TextView gradeView;
    private Button changeClassButton;
    private View teacherNumberHandle;
    private View teacherNameHandle;
    private View memberAvatarHandle;
    private GridView memberGrid;
    ClassMemberAdapter memberAdapter;
    private TitleBar titleBar;
    Activity hostActivity;

    /**
     * Built with this screen and passed to the avatar load in showClassInfo.
     */
    private com.nostra13.universalimageloader.core.listener.ImageLoadingListener avatarLoadingListener = new ClassDetailImageListener(this);

    @Override
    protected void preCreate() {
        super.preCreate();

        clazz = (Clazz) getIntent().getSerializableExtra("INTENT_FLAG_OBJ");
    }

    @Override
    protected int setView() {
        return LayoutIds.activity_class_detail;
    }

    @Override
    protected void findViews() {
        avatarView = (ImageView) findViewById(ResourceIds.iv_class_avatar);
        classNameView = (TextView) findViewById(ResourceIds.tv_class_name);
        teacherPhoneView = (TextView) findViewById(ResourceIds.tv_teacher_phone_number);
        teacherNameView = (TextView) findViewById(ResourceIds.tv_teacher_name);
        memberCountView = (TextView) findViewById(ResourceIds.tv_class_member_count);
        schoolNameView = (TextView) findViewById(ResourceIds.tv_school_name);
        gradeView = (TextView) findViewById(ResourceIds.tv_grade);
        changeClassButton = (Button) findViewById(ResourceIds.btn_change_class);
        teacherNumberHandle = findViewById(ResourceIds.handle_teacher_number);
        teacherNameHandle = findViewById(ResourceIds.handle_teacher_name);
        memberAvatarHandle = findViewById(ResourceIds.handle_iv_class_member_avatar);
        memberGrid = (GridView) findViewById(ResourceIds.gv_class_member);
        titleBar = (TitleBar) findViewById(ResourceIds.app_title_bar);
        avatarBgView = (ImageView) findViewById(ResourceIds.iv_class_avatar_bg);
    }

    @Override
    protected void initEvent() {
        changeClassButton.setOnClickListener(this);
        findViewById(ResourceIds.btn_class_member).setOnClickListener(this);
        memberGrid.setOnItemClickListener(new ClassItemClickListener(this));
    }

    @Override
    protected void init() {
        hostActivity = this;
        // The adapter is created only when a class is present, so code using memberAdapter must
        // allow for null when the intent had none.
        if (clazz != null) {
            memberAdapter = new ClassMemberAdapter(this, 0);
            memberGrid.setAdapter(memberAdapter);
        }

        // Hides the base title bar and uses the layout's own transparent TitleBar, whose back
        // button goes through BackClickListener.
        hideTitleBar();
        titleBar.setTitleBarColor(ResColor.transparent);
        titleBar.setBackListener(new BackClickListener(this));
    }

    @Override
    protected void loadData() {
        if (clazz != null) {
            classNameView.setText(clazz.getClassName());
            // The name shows at once from the intent copy; then two separate requests fetch the
            // details and the members.
            loadClassDetail(clazz);
            loadClassMembers(clazz);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for request 1002, the change screen opened from onClick, closes this
        // screen with RESULT_OK.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1002:
                    setResult(RESULT_OK);
                    finish();
                    break;

            }
        }
    }

    void showBlurredAvatar(Bitmap avatar) {
        Bitmap bluredAvatar;
        // Blurs the given bitmap with ImageBlurUtil, passing 8 unchanged, and shows the result as
        // the header background.
        bluredAvatar = ImageBlurUtil.blur(this, avatar, 8);
        avatarBgView.setImageBitmap(bluredAvatar);
    }

    private void loadClassDetail(Clazz clazz) {
        MeDao.getInstance().getClassDetail(EApplication.userId, clazz.getId(), new ClassDetailCallback(this));
    }

    private void loadClassMembers(Clazz clazz) {
        // Only the member request shows the circle progress; the detail request does not.
        showCricleProgress();
        MeDao.getInstance().getClassMember(EApplication.userId, clazz.getId(),
                1, 1, new ClassUsersCallback(this));
    }

    /**
     * The argument is only checked for null; every value shown is read from this.clazz.
     */
    final void showClassInfo(Clazz clazz) {
        if (clazz != null) {
            // With no members, the avatar row hides and the teacher rows keep their layout
            // visibility.
            if (this.clazz.getMembers() != null && this.clazz.getMembers().size() > 0) {
                memberAvatarHandle.setVisibility(View.VISIBLE);
                Member member = null;
                boolean hasTeacher = false;
                for (Member m : this.clazz.getMembers()) {
                    // The first member with rote 2 and isAdmin 1 counts as the teacher; without
                    // one, both teacher rows hide.
                    if (2 == m.getRote() && 1 == m.getIsAdmin()) {
                        hasTeacher = true;
                        member = m;
                        break;
                    }
                }
                if (hasTeacher) {
                    teacherNumberHandle.setVisibility(View.VISIBLE);
                    teacherNameHandle.setVisibility(View.VISIBLE);
                    if (null != member) {
                        teacherNameView.setText(member.getUserName());
                        // A null or empty mobile shows a placeholder text instead.
                        if (null != member.getMobile() && !member.getMobile().equals("")) {
                            teacherPhoneView.setText(member.getMobile());
                        } else {
                            teacherPhoneView.setText("无");
                        }
                    }
                } else {
                    teacherNumberHandle.setVisibility(View.GONE);
                    teacherNameHandle.setVisibility(View.GONE);
                }
            } else {
                memberAvatarHandle.setVisibility(View.GONE);
            }

            // getSchool() is dereferenced directly, so the class must carry a school by this
            // point.
            schoolNameView.setText(this.clazz.getSchool().getSchoolName());
            gradeView.setText(this.clazz.getGradeName());

            String avatarUrl = this.clazz.getClassAvatar();
            if (TextUtils.isEmpty(avatarUrl)) {
                avatarUrl = "drawable://" + DrawableIds.about_icon;
            }
            ImageLoader.getInstance().displayImage(avatarUrl, avatarView, ImageDisplayConfig.getDefaultOptions(),
                    avatarLoadingListener);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The change button opens the change screen with type 3 and request code 1002, which
        // onActivityResult checks. The member button opens the member list without waiting for a
        // result.
        if (id == ResourceIds.btn_change_class) {
            ActivityNavigator.openChangeClassWithClazz(this, StringResourceIds.go_back, 3, 1002, clazz);
        } else if (id == ResourceIds.btn_class_member) {
            ActivityNavigator.openClassMembers(this, StringResourceIds.go_back, clazz);
        }
    }
}
