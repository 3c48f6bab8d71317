/*
 * Base for pen screens built on a CWVideoPallete. Images come from the camera (request 1) or a
 * picker (request 2) and are requested at 400 by 500 pixels. The load listeners store each image
 * in screenBitmap and insert it into the palette when insertPhotoEnabled is set. handleExit either
 * finishes or, after resetting the board when needed, reopens the camera after 500 ms. A wake
 * lock, when one is set, is held from onResume to onPause, and onSaveInstanceState writes a
 * snapshot of the board and the pen settings into the bundle.
 */
package com.caldario.mobilelib.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.widget.RadioButton;

import com.caldario.libs.media.CWVideoPallete;
import com.caldario.libs.utils.CWLog;
import com.caldario.libs.utils.ImageUtils;
import com.caldario.mobilelib.activity.ActivityMoveHandler;
import com.caldario.mobilelib.activity.AppPaths;
import com.caldario.mobilelib.bean.P1PSavedInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.io.File;

/**
 * p1p界面的基类
 */
public abstract class P1PActivity extends BaseActivity implements ActivityMoveHandler{

	private PowerManager.WakeLock wakeLock;
	CWVideoPallete palette;
	private RadioButton choosePenButton;

	private int requestState;
	private final int retryLimit = 3;
	
	private final int imageWidth = 400;
	private final int imageHeight = 500;
	private final int modeTakePhoto = 2;
	private final int maxRetries = 5;
	private int videoState = 1;
	/**
	 * Shared with PicLoadListener and PicLoadSilentListener, which replace it on each successful
	 * load; onDestroy recycles it.
	 */
	Bitmap screenBitmap;
	private int penSize = 3;
	/**
	 * While this is false, loaded images are only kept in screenBitmap and are not inserted into
	 * the palette.
	 */
	boolean insertPhotoEnabled = false;
	private int selectedBg;
	
	private long lastTimestamp = -1;
	private int pendingState = 3;
	private int savedPenSize = penSize;

	/**
	 * 是否是第一次拍照
	 */
	private boolean firstLaunch = true;
	
	@Override
	protected void onResume() {
		super.onResume();
		setGoBackListener(new P1PGoBackListener(this));
		if (wakeLock != null) {
			wakeLock.acquire();
		}
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		CWLog.d("ttt", "p1pactivity   onRestoreInstanceState");
		super.onRestoreInstanceState(savedInstanceState);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		CWLog.d("ttt", "p1pactivity  onSaveInstanceState");
		// The flag goes into both the bundle and the shared preference, so it is set even when the
		// palette has not been laid out.
		savedInstanceState.putBoolean("HAS_P1P_RECYCLED", true);
		if(palette != null && palette.getMeasuredHeight() > 0) {
			//保存最后绘制的屏幕截图
			String lastScreenPath = AppPaths.getImageDir() + File.separator + "tmpSave";
			try {
				ImageUtils.saveBitmap(palette.getBitmap(), lastScreenPath);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// A failed save is only logged; the path is stored in the bundle regardless.
			savedInstanceState.putString("LAST_SCREEN_PIC", lastScreenPath);
			
			P1PSavedInfo savedInfo = new P1PSavedInfo();
			savedInfo.setChoosePen(choosePenButton != null && choosePenButton.isChecked());
			savedInfo.setPenSize(penSize);
			savedInfo.setVideoState(videoState);
			savedInfo.setPenColor(palette.getPenColor());
			savedInfo.setIvSelBg(selectedBg);
			
			savedInstanceState.putSerializable("SAVED_INFO_FLAG", savedInfo);
		}
		super.onSaveInstanceState(savedInstanceState);
		AppPaths.setSharedBoolean("HAS_P1P_RECYCLED", true);
	}

	/**
	 * 延时跳转到拍照界面
	 */
	private void jumpToTakePhoto() {
		CWLog.d("ttt", "jumpToTakePhoto");
		// After 500 milliseconds, GoBackRunnable reopens the camera with request code 1, and its
		// result comes back through onActivityResult.
		new Handler().postDelayed(new GoBackRunnable(this), 500);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 1 is the camera. An OK result inserts the returned image. A cancel on the first
		// visit finishes the screen when requestState is 1. Any request-1 result clears
		// firstLaunch.
		if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				showImageFrom(data.getStringExtra("PAHT_FLAG_PATH"), true);
			} else if(firstLaunch && requestState == 1){
				//如果是第一次进入，则直接退出此界面
				finish();
			}
			firstLaunch = false;
		} else if (2 == requestCode && resultCode == RESULT_OK) {
			// Request 2 is an image picker. Its content URI is resolved to a file path through the
			// DATA column, with the URI path as the fallback.
			Uri imageUri = data.getData();

			String pagePath = null;
			Cursor cursor = getContentResolver().query(imageUri, new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null);
			if (cursor != null && cursor.moveToNext()) {
				pagePath = cursor.getString(0);
			} else
				pagePath = imageUri.getPath();
			if (cursor != null)
				cursor.close();
			showImageFrom(pagePath, true);
		}
	}

	/**
	 * 加载图片
	 * @param insertFlag 插入图片时使用的标志
	 */
	private void showImageFrom(String imageUri,final boolean insertFlag) {
		if(imageUri == null) {
			return;
		}
		
		File tmpFile = new File(imageUri);
		if(tmpFile.exists()){
			String imageUrl = "file://" + imageUri;
			ImageLoader.getInstance().loadImage(imageUrl, new ImageSize
					(imageWidth, imageHeight),
				new DisplayImageOptions.Builder()
				.cacheInMemory(false)
				.cacheOnDisk(false)
				.build(),
				new PicLoadListener(this, insertFlag), null);
		} else{
			ImageLoader.getInstance().loadImage(imageUri, new ImageSize
					(imageWidth, imageHeight),
				new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build(),
				new PicLoadSilentListener(this, insertFlag), null);
		}
	}

	final void handleExit(final boolean jump2TakePhoto) {
		
		// States 2 and 3 make exit a no-op, including for the back key. With jump2TakePhoto and
		// any state other than 1, for example 4, the board is reset before the camera is reopened.
		if(videoState == 2 || videoState == 3) {
			return;
		}
		if(jump2TakePhoto) {
			if(videoState != 1) {
				resetVideo();
			}
			jumpToTakePhoto();
		} else {
			finish();
		}
	}
	
	/**
	 * 清空界面，重置 手写板的状态
	 */
	private void resetVideo() {
		palette.clearContent();
		palette.clsScreen();
		palette.stop();
		palette.reset();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		try {
			// Both orientations request portrait, so the screen stays in portrait whatever the new
			// configuration is.
			if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //切换为竖屏
			} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //保持竖屏
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onPause() {
		CWLog.d("ttt", "onpause");
		super.onPause();
		if (wakeLock != null) {
			wakeLock.release();
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		CWLog.d("ttt", "p1pactivity onDestroy");
		if(screenBitmap != null && !screenBitmap.isRecycled()) {
			screenBitmap.recycle();
			screenBitmap = null;
		}
		palette.relase();
		super.onDestroy();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here and goes through handleExit(false), which finishes unless the
		// video state is 2 or 3.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handleExit(false);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
