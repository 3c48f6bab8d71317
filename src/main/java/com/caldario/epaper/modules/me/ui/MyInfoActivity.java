/*
 * Shows the signed-in user's profile (avatar, real name, account id, default class and school) and
 * lets the user change each part from here. An avatar change starts from an action sheet and goes
 * to the camera or gallery, then to a crop step. The cropped file is handed to the
 * OssUploadManager singleton, and updateAvatar passes a path to MeDao.updateUserInfo. Results from
 * the sub-screens come back through onActivityResult under request codes 17 to 23. This screen
 * then sets its own result with an INTENT_FLAG_TYPE of 1, 2 or 3, so its caller can tell which
 * field changed. The camera file and the crop source uri are kept in the saved instance state, so
 * a recreated activity can still finish the crop and upload.
 */
package com.caldario.epaper.modules.me.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldario.epaper.R;
import com.caldario.epaper.application.EApplication;
import com.caldario.epaper.modules.me.bean.Clazz;
import com.caldario.epaper.modules.me.bean.SchoolDetail;
import com.caldario.epaper.modules.me.dao.MeDao;
import com.caldario.epaper.modules.me.helper.ActivityNavigator;
import com.caldario.epaper.util.ChangeObserver;
import com.caldario.epaper.util.ImageDisplayConfig;
import com.caldario.epaper.util.OssUploadManager;
import com.caldario.mobilelib.activity.IntentHelper;
import com.caldario.mobilelib.bean.UserInfoBase;
import com.caldario.mobilelib.ui.BaseActivity;
import com.caldario.mobilelib.widget.ActionSheet;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MyInfoActivity extends BaseActivity implements View.OnClickListener {
    private View avatarLayout, nameLayout, accountLayout, classLayout
            , schoolLayout;
    private TextView nameView, accountView, classView, schoolView;
    ImageView avatarView;
    EApplication app;
    /**
     * Source image for the crop step. It is set from the gallery result (18) or the camera file
     * (17), and read back in case 19 to find the file to upload.
     */
    private Uri imageUri;
    /**
     * The camera file name is fixed when the activity is first created and kept across recreation,
     * so case 17 in onActivityResult expects the capture in this same file.
     */
    File imageFile = new File(Environment
            .getExternalStorageDirectory(), createImageFileName());
    ActionSheet actionSheet;
    /**
     * Registered with the OssUploadManager singleton in initEvent and removed again in onDestroy,
     * so the shared manager stops calling into this activity once it is destroyed.
     */
    private ChangeObserver userInfoListener = new UserInfoListener(this);

    protected int setView() {
        return R.layout.activity_my_info;
    }

    protected void findViews() {
        avatarLayout = findViewById(R.id.my_info_avatar_layout);
        nameLayout = findViewById(R.id.my_info_name_layout);
        accountLayout = findViewById(R.id.my_info_account_layout);
        classLayout = findViewById(R.id.my_info_class_layout);
        schoolLayout = findViewById(R.id.my_info_school_layout);
        avatarView = (ImageView) findViewById(R.id.my_info_avatar);
        nameView = (TextView) findViewById(R.id.my_info_name);
        accountView = (TextView) findViewById(R.id.my_info_account);
        classView = (TextView) findViewById(R.id.my_info_class);
        schoolView = (TextView) findViewById(R.id.my_info_school);
    }

    protected void initEvent() {
        avatarLayout.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        nameLayout.setOnClickListener(this);
        accountLayout.setOnClickListener(this);
        classLayout.setOnClickListener(this);
        schoolLayout.setOnClickListener(this);
        OssUploadManager.getInstance().addListener(userInfoListener);
    }

    protected void init() {
        setTitleText(R.string.my_info);
        app = (EApplication) getApplication();
        // app must be assigned before this call, because updateClassView reads the default class
        // from it. Passing false fills the label without setting a result, since nothing has
        // changed yet.
        updateClassView(false);
        initActionSheet();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void loadData() {
        UserInfoBase u = getUserInfoBase();
        if (u != null) {
            String avatar = u.getAvatar();
            // With no avatar, a fallback URI is built from the default_avatar_file_path string
            // followed by the integer id of about_icon.
            if (TextUtils.isEmpty(avatar)) {
                avatar = getString(R.string
                        .default_avatar_file_path) + R.drawable.about_icon;
            }
            ImageLoader.getInstance().displayImage(avatar, avatarView, ImageDisplayConfig
                    .getDefaultOptions());
            nameView.setText(u.getRealName());
            // Appending an empty string turns the id into text before it is shown.
            accountView.setText(u.getUserId() + "");
            if (app != null) {
                SchoolDetail sd = app.getSchoolDetail();
                if (sd != null) {
                    schoolView.setText(sd.getSchoolName());
                }
            }
        }
        // The class list is requested even when there is no user info, and the progress bar is
        // shown first.
        loadClassList();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int
            resultCode, final Intent data) {
        // Cancelled or failed results from any sub-screen are dropped here, so no result is set
        // for them.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Shared by cases 22 and 23. Each setResult call replaces the earlier one, so the caller
        // sees only the latest change type.
        Intent result = new Intent();
        switch (requestCode) {
            // Gallery pick: the chosen image's uri comes in the returned intent. Its crop reports
            // back under 20.
            case 18:
                if (data != null) {
                    imageUri = data.getData();
                    if (imageUri != null) {
                        IntentHelper.startCrop(MyInfoActivity.this, imageUri
                                , 20, false);
                    }
                }
                break;
            // Camera capture: the photo is expected in imageFile, and its crop reports back under
            // 19 using the same uri.
            case 17:
                imageUri = Uri.fromFile(imageFile);
                IntentHelper.startCrop(MyInfoActivity.this, imageUri
                        , 19, true);
                break;
            case 19:
                // For the camera crop, the upload reads the path of imageUri, which is restored
                // from instance state if the activity was recreated.
                uploadAvatar(imageUri.getPath());
                break;
            case 20:
                if (data != null) {
                    // For the gallery crop, the cropped bitmap arrives in the intent and is first
                    // written to a new file.
                    final String imgUrlPath = saveCroppedBitmap(data);
                    uploadAvatar(imgUrlPath);
                }
                break;
            case 21:
                // The class screen reports success only. The label is re-read from the
                // application's default class and flagged as type 3.
                updateClassView(true);
                break;
            case 22:
                SchoolDetail schoolDetail = app.getSchoolDetail();
                schoolView.setText(schoolDetail == null ? "" : schoolDetail
                        .getSchoolName());
                result.putExtra("INTENT_FLAG_TYPE", 2);
                setResult(RESULT_OK, result);
                break;
            // The name editor must also report isNeedUpdateUserName. Only then is the whole
            // profile reloaded (the class list is requested again too) and flagged as type 1.
            case 23:
                if (data != null && data.getBooleanExtra
                        ("isNeedUpdateUserName", false)) {
                    loadData();
                    result.putExtra("INTENT_FLAG_TYPE", 1);
                    setResult(RESULT_OK, result);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OssUploadManager.getInstance().removeListener(userInfoListener);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera target path so that case 17 still finds the photo after the activity is
        // recreated.
        outState.putString("imageFile", imageFile.getPath());
        if (imageUri != null) {
            outState.putParcelable("imageUri", imageUri);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String path = savedInstanceState.getString("imageFile");
        if (path != null) {
            imageFile = new File(path);
        }
        Uri uri = savedInstanceState.getParcelable("imageUri");
        if (uri != null) {
            imageUri = uri;
        }
    }

    /**
     * The name is IMG_ followed by eight date digits, an underscore, six 24-hour time digits and
     * .jpg. It has a resolution of one second, so two calls in the same second return the same
     * name.
     */
    public static String createImageFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }
    /**
     * The position of each item must match the listener at the same index. Index 0 is the camera,
     * 1 is the gallery and 2 is cancel.
     */
    private void initActionSheet() {
        // 实例化
        actionSheet = new ActionSheet(this);
        actionSheet.setItemColor(getResources().getColor(R.color.green));
        actionSheet.setCancelColor(getResources().getColor(R.color.gray));

        ArrayList<String> items = new ArrayList<String>();// 添加选择参数
        items.add(getResources().getString(R.string.avatar_camera)); // 0
        items.add(getResources().getString(R.string.avatar_photo)); // 1
        items.add(getResources().getString(android.R.string.cancel)); // 2
        actionSheet.setItems(items);// 给actionSheet设置数据

        ArrayList<View.OnClickListener> actions = new ArrayList<View.OnClickListener>();// 响应点击事件
        actions.add(new AvatarSourceClickListener(this, 0));
        actions.add(new AvatarSourceClickListener(this, 1));
        actions.add(new AvatarSourceClickListener(this, 2));
        actionSheet.setItemListeners(actions);// 给actionSheet设置点击事件
    }

    private void loadClassList() {
        // The progress bar goes up before the asynchronous class-list request. Its result is
        // handled by MyInfoClassCallback.
        showMiddleProgressBar(getTitleText());
        MeDao.getInstance().getClassList(EApplication.userId, new MyInfoClassCallback
                (this));
    }


    /**
     * Shows the application's default class, or the no_add text when there is none. With setResult
     * true, it also marks the result as a class change (type 3).
     */
    void updateClassView(boolean setResult) {
        Clazz cls = app.getDefaultClazz();
        classView.setText(cls == null ? getString(R.string.no_add) : cls
                .getClassName());
        if (setResult) {
            Intent result = new Intent();
            result.putExtra("INTENT_FLAG_TYPE", 3);
            setResult(RESULT_OK, result);
        }
    }
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.my_info_avatar_layout) {
                actionSheet.show();

        } else if (id == R.id.my_info_avatar) {
            // The preview opens only when an avatar URL exists. It is shown as a one-image list
            // opened at index 0.
            String avatar = getUserInfoBase().getAvatar();
            if (!TextUtils.isEmpty(avatar)) {

                ArrayList<String> imageList = new ArrayList<String>();
                imageList.add(getUserInfoBase().getAvatar());
                IntentHelper.startImagePreview(this, R.string.go_back,
                        imageList, 0);
            }
        } else if (id == R.id.my_info_name_layout) {
                ActivityNavigator.openUpdateUserName(this, R.string.my_info,
                        23);

        }else if (id == R.id.my_info_class_layout){
                // The label text doubles as state. When it equals no_add, the user has no class
                // and the change-class screen opens. Otherwise the class list opens. Both report
                // under 21.
                if (getString(R.string.no_add).equals(classView.getText().toString())) {
                        ActivityNavigator.openChangeClass(R.string.go_back, this, 2, 21);
                } else {
                    ActivityNavigator.openClassList(this, R.string.go_back, -1, 21, null, null);
                }
        } else if (id == R.id.my_info_school_layout) {
            ActivityNavigator.openChooseSchool(R.string.go_back, this, 1, 22);
        }
    }

    /**
     * The local path is passed to upload as both arguments.
     */
    private void uploadAvatar(String imgUrlPath) {
        File file = new File(imgUrlPath);
        // An empty path from saveCroppedBitmap makes File("") fail the exists check, so the user
        // sees the error toast instead of an upload.
        if (file.exists()) {
            showMiddleProgressBar(getTitleText());
            OssUploadManager.getInstance().upload(imgUrlPath, imgUrlPath);
        } else {
            showToastError("文件不存在");
        }
    }

    /**
     * Reads the cropped Bitmap from the "data" extra and writes it as a JPEG at quality 100 to a
     * new timestamped file on external storage. It returns that file's path, or "" when there is
     * no bitmap.
     */
    public static String saveCroppedBitmap(Intent picdata) {
        String returnPath = "";
        FileOutputStream b = null;
        Bitmap bmp = picdata.getParcelableExtra("data");
        if (bmp != null) {
            File file = new File(Environment
                    .getExternalStorageDirectory(), createImageFileName());

            try {
                // If the stream cannot be opened, the trace is printed and the path is still
                // returned. The file is then absent, so uploadAvatar shows its error toast.
                b = new FileOutputStream(file);
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, b);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                if (b != null) {
                    try {
                        // Flushing and closing happen in finally, so the stream is released even
                        // when compress stops early.
                        b.flush();
                        b.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Recycling frees the pixel memory once the JPEG is written. The bitmap cannot be
                // drawn after this.
                if (bmp != null && !bmp.isRecycled()) {
                    bmp.recycle();
                }
            }
            returnPath = file.getPath();
        }

        return returnPath;
    }

    /**
     * Sends the image path to the user-info update. AvatarUploadCallback receives both this
     * activity and the same path.
     */
    final void updateAvatar(String imgUrlPath) {
        MeDao.getInstance().updateUserInfo(imgUrlPath, new AvatarUploadCallback
                (this, imgUrlPath));
    }
}
