/*
 * Drives a camera screen that previews with touch focus, takes a picture, switches between the
 * back and front cameras, offers a flash mode choice, and hands the resulting image path back to
 * its caller as the activity result. findViews binds the widgets and the CameraManager, initEvent
 * makes this class the click listener of seven views and sets a capture callback, and init applies
 * the saved flash mode. The preview runs from onResume to onPause. The flash mode lives as the tag
 * on the flash button and in the shared int FLASHLIGHT_MODE, and modes 1 to 3 are also pushed to
 * the camera.
 */
package com.caldario.mobilelib.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.hardware.Camera.Parameters;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldario.libs.utils.CWSys;
import com.caldario.mobilelib.AnimRes;
import com.caldario.mobilelib.IdRes;
import com.caldario.mobilelib.LayoutRes;
import com.caldario.mobilelib.StringRes;
import com.caldario.mobilelib.activity.AppPaths;
import com.caldario.mobilelib.widget.CameraManager;
import com.caldario.mobilelib.widget.ToucheFocusCameraPreview;

/**
 * 摄像头界面
 */
public class CameraActivity extends BaseActivity implements View.OnClickListener {
	
	private ImageView selectCameraView;
	
	private ToucheFocusCameraPreview cameraPreview;
	private Button cancelButton;
	/**
	 * 相机辅助类
	 */
	private CameraManager cameraHelper;
	
	ImageView sourceView;
	ImageView takePhotoView;
	/**
	 * 闪关灯显示View
	 */
	private TextView flashlightView;
	/**
	 * 闪光灯选项一，
	 */
	private TextView flashlightOption1;
	/**
	 * 闪光灯选项二
	 */
	private TextView flashlightOption2;
	/**
	 * 闪关灯选择布局
	 */
	View flashlightContainer;
	/**
	 * 标题View
	 */
	private TextView titleView;

	private int flashlightMode = -1;
	/**
	 * Flash mode codes: applyFlashlightMode switches on the literals 1, 2 and 3, which equal
	 * modeAuto, modeOpen and modeClose, and modeNone matches no case.
	 */
	private final int modeNone,modeAuto,modeOpen,modeClose;

	public CameraActivity() {
		super();
		modeNone = 0;
		modeAuto = 1;
		modeOpen = 2;
		modeClose = 3;
	}
	
	private Animation enterAnimation;
	private Animation exitAnimation;

	@Override
	protected void preCreate() {
	}

	@Override
	public int setView() {
		return LayoutRes.camera;
	}

	@Override
	public void findViews() {
		cameraHelper = CameraManager.getInstance();
		sourceView = (ImageView) findViewById(IdRes.camera_source);
		takePhotoView = (ImageView)findViewById(IdRes.camera_take_photo);
		cameraPreview = (ToucheFocusCameraPreview) findViewById(IdRes.camera_camera);
		cancelButton = (Button) findViewById(IdRes.camera_cancel);
		
		flashlightView = (TextView)findViewById(IdRes.flashlight);
		flashlightContainer = findViewById(IdRes.flashlightContainer);
		flashlightOption1 = (TextView)findViewById(IdRes.flashlightTyp1);
		flashlightOption2 = (TextView)findViewById(IdRes.flashlightTyp2);
		titleView = (TextView) findViewById(IdRes.cameraTitle);
		
		selectCameraView = (ImageView) findViewById(IdRes.selectCamera);
	}

	@Override
	public void initEvent() {
		sourceView.setOnClickListener(this);
		takePhotoView.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		flashlightView.setOnClickListener(this);
		flashlightOption1.setOnClickListener(this);
		flashlightOption2.setOnClickListener(this);
		selectCameraView.setOnClickListener(this);
		cameraHelper.setCallback(new CameraCaptureCallback(this));
	}
	
	@Override
	public void init() {
		hideTitleBar();
		loadSourceImage();
		// The saved mode defaults to auto on first run. Passing false leaves the panel alone, but
		// applyFlashlightMode still writes the value back to the shared int.
		applyFlashlightMode(CWSys.getSharedInt("FLASHLIGHT_MODE", modeAuto),false);
		// Without a front camera there is nothing to switch to, so the switch button is removed
		// from the layout.
		if(!CameraManager.getInstance().hasFrontCamera()){
			selectCameraView.setVisibility(View.GONE);
		}
	}

	@Override
	public void loadData() {
	}
	
	/**
	 * 显示闪关灯选项
	 */
	private void showFlashlightPanel(){
		if(enterAnimation == null){
			enterAnimation = AnimationUtils.loadAnimation(this, AnimRes.bottom_enter);
		}
		//如果执行了退出动画，则需要清楚动画
		flashlightContainer.clearAnimation();
		flashlightContainer.setVisibility(View.VISIBLE);
		flashlightContainer.startAnimation(enterAnimation);
	}
	
	/**
	 * 隐藏闪关灯选择面板
	 */
	private void hideFlashlightPanel(){
		if(exitAnimation == null){
			exitAnimation = AnimationUtils.loadAnimation(this, AnimRes.bottom_exit);
			exitAnimation.setAnimationListener(new FlashlightPanelExitListener(this));
		}
		//如果执行了清楚动画，则需要清楚动画
		flashlightContainer.clearAnimation();
		// The panel is kept visible so the slide-out is drawn; this method itself never hides it.
		flashlightContainer.setVisibility(View.VISIBLE);
		flashlightContainer.startAnimation(exitAnimation);
	}
	
	/**
	 * 停止相机预览、取景等
	 */
	private void stopCamera() {
		cameraPreview.getCameraPreview().setPreviewEnabled(false);
		cameraHelper.stopPreview();
		cameraPreview.stopSensorListening();
	}
	
	/**
	 * 初始化相机，开启预览
	 */
	private void startCamera() {
		cameraPreview.getCameraPreview().setPreviewEnabled(true);
		// startCamera runs on every onResume, so the camera is opened again each time the screen
		// comes back, with this activity as the argument.
		cameraHelper.openCamera(this);
		cameraPreview.startSensorListening();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		stopCamera();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		startCamera();
	}
	
	/**
	 * 将view中的tag转换为mode，无法转换时为自动模式
	 */
	private int parseTagMode(View view) {
		// Any failure, including a null tag whose toString throws, leaves the default 1, which is
		// auto mode; a tag set from an int such as 3 parses back as 3.
		int result = 1;
		try {
			result = Integer.parseInt(view.getTag().toString());
		} catch (Exception e) {
		}
		return result;
	}
	/**
	 * 应用闪关灯模式
	 * @param mode
	 * @param savePref 是否隐藏闪关灯选择面板
	 */
	private void applyFlashlightMode(int mode,boolean savePref){
		// Mode 0, or any value outside 1 to 3, changes neither the label nor the camera, yet it is
		// still stored in the tag and the shared int below.
		switch (mode) {
		case 1:
			flashlightView.setText(StringRes.flashlight_auto);
			CameraManager.getInstance().setFlashMode(Parameters.FLASH_MODE_AUTO);
			break;
		case 2:
			flashlightView.setText(StringRes.flashlight_open);
			CameraManager.getInstance().setFlashMode(Parameters.FLASH_MODE_ON);
			break;
		case 3:
			flashlightView.setText(StringRes.flashlight_close);
			CameraManager.getInstance().setFlashMode(Parameters.FLASH_MODE_OFF);
			break;
		default:
			break;
		}
		
		// parseTagMode reads this tag when the panel opens, so it decides which two alternatives
		// are offered next.
		flashlightView.setTag(mode);
		CWSys.setSharedInt("FLASHLIGHT_MODE", mode);
		if(savePref) {
			hideFlashlightPanel();
		}
		titleView.setVisibility(View.VISIBLE);
	}
	
	final boolean isCameraSwitched() {
		// A missing tag counts as the back camera; onClick stores true after switching to the
		// front camera and false after switching back.
		return selectCameraView.getTag() != null ? 
				Boolean.parseBoolean(selectCameraView.getTag().toString()) : false;
	}
	
	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == IdRes.camera_source) {
		} else if (id == IdRes.camera_take_photo) {
			//避免重复点击
			takePhotoView.setEnabled(false);
			// The button is disabled before the shutter call, so a second tap cannot start another
			// capture while the first is running.
			cameraHelper.takePicture();
		} else if (id == IdRes.camera_cancel) {
			finish();
		} else if(id == IdRes.selectCamera) {
			final boolean cameraSwitched = isCameraSwitched();
			// The current camera is released before either select call so the other one can be
			// opened. The tag flips only when the select call returns true, so a false return
			// leaves it unchanged.
			CameraManager.getInstance().releaseCamera();
			if(!cameraSwitched) {
				try {
					if(CameraManager.getInstance().selectFrontCamera()) {
						CameraManager.getInstance().openCamera(this);
						selectCameraView.setTag(true);
					}
				} catch(Exception e) {
					AppPaths.showConfirmDialog(CameraActivity.this, 
							StringRes.tips, StringRes.no_camera_permission, StringRes.confirm_finish, 
							new SwitchCameraFailListener(this));
				}
			} else {
				try {
					if(CameraManager.getInstance().selectBackCamera()) {
						CameraManager.getInstance().openCamera(this);
						selectCameraView.setTag(false);
					}
				} catch(Exception e) {
					AppPaths.showConfirmDialog(CameraActivity.this, 
							StringRes.tips, StringRes.no_camera_permission, StringRes.confirm_finish, 
							new SwitchBackCameraFailListener(this));
				}
			}
		} else if (id == IdRes.flashlight){
			if(flashlightContainer.getVisibility() == View.VISIBLE){
				hideFlashlightPanel();
				titleView.setVisibility(View.VISIBLE);
			}else{
				titleView.setVisibility(View.GONE);
				//如果当前为自动模式，需要显示为开启和关闭
				int mode = parseTagMode(flashlightView);
				if(mode == modeAuto){
					flashlightOption1.setText(StringRes.flashlight_open);
					flashlightOption1.setTag(modeOpen);
					flashlightOption2.setText(StringRes.flashlight_close);
					flashlightOption2.setTag(modeClose);
				}else if(mode == modeClose){
					flashlightOption1.setText(StringRes.flashlight_auto);
					flashlightOption1.setTag(modeAuto);
					flashlightOption2.setText(StringRes.flashlight_open);
					flashlightOption2.setTag(modeOpen);
				}else{
					//默认显示自动和关闭
					flashlightOption1.setText(StringRes.flashlight_auto);
					flashlightOption1.setTag(modeAuto);
					flashlightOption2.setText(StringRes.flashlight_close);
					flashlightOption2.setTag(modeClose);
				}
				showFlashlightPanel();
			}
		} else if(id == IdRes.flashlightTyp1) {
			// Choosing an option applies its tagged mode and, with true, slides the panel out.
			applyFlashlightMode(parseTagMode(flashlightOption1),true);
		} else if(id == IdRes.flashlightTyp2) {
			applyFlashlightMode(parseTagMode(flashlightOption2),true);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			// Only request code 0 with RESULT_OK is handled. The content URI is resolved to a file
			// path through the DATA column, falling back to the URI's own path when no row comes
			// back.
			if (requestCode == 0 && resultCode == RESULT_OK) {
				Uri mImageCaptureUri = data.getData();
				String dataPath = null;
				Cursor cursor = getContentResolver().query(mImageCaptureUri, new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null);
				try {
					if (cursor != null && cursor.moveToNext()) {
						dataPath = cursor.getString(0);
					} else
						dataPath = mImageCaptureUri.getPath();
				} finally {
					if (cursor != null) {
						cursor.close();
					}
				}
				returnResultPath(dataPath);
			}

		} catch (Exception e) {
			// Any failure, such as a null data intent, is only logged, and the activity stays
			// open.
			e.printStackTrace();
		}
	}

	/**
	 * A taken picture is returned to the caller; a failed one (null) keeps the camera open.
	 */
	final void takePhotoCallBack(String path) {
		if (path != null) {
			returnResultPath(path);
		}
	}

	/**
	 * 消耗当前的Activity，同时将拍照返回的图片路径返回到调用者中
	 * @param pagePath 拍照返回图片路径
	 */
	private void returnResultPath(String pagePath) {
		Intent intent = new Intent();
		// The path travels under the key PAHT_FLAG_PATH, the same key that P1PActivity and
		// ScanImageActivity read for request code 1.
		intent.putExtra("PAHT_FLAG_PATH", pagePath);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}
	/**
	 * 素材图片为空时异步加载
	 */
	private void loadSourceImage() {
		boolean needClearDrawable = false;
		
		// The background load starts only when the source view has no drawable yet; if an image is
		// already there, the method returns early.
		if(sourceView.getDrawable() ==  null) {
			needClearDrawable = true;
		}
		if(!needClearDrawable) {
			return;
		}
		executeDBThread(new LoadSourceImageTask(this), 5);
	}
}
