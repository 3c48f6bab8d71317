/*
 * Shows a swipeable full-screen viewer over a list of image paths from the launching intent.
 * Depending on JUMP_CODE, it may first open the image picker (2) or the camera (1) and append what
 * comes back. init reads the extras, applies the bar visibility and builds the pager over
 * imageUrls, the same list that PageChangeListener and onActivityResult read and extend. The
 * scan_img_send and scan_img_graff buttons end the screen with the current path as the result. Any
 * result other than RESULT_OK from the picker or camera closes the screen.
 */
package com.caldario.mobilelib.ui;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.caldario.libs.utils.CWLog;
import com.caldario.libs.utils.FileUtils;
import com.caldario.mobilelib.DrawableStateRes;
import com.caldario.mobilelib.IdRes;
import com.caldario.mobilelib.LayoutRes;
import com.caldario.mobilelib.StringRes;
import com.caldario.mobilelib.activity.ImageLoaderManager;
import com.caldario.mobilelib.activity.IntentHelper;
import com.caldario.mobilelib.adapter.ImagePagerAdapter;
import com.caldario.mobilelib.listener.ClickListener;
import com.caldario.mobilelib.widget.ScanImageBottom;
import com.caldario.mobilelib.widget.ScanImageTitle;

import java.util.ArrayList;
import java.util.List;

public class ScanImageActivity extends BaseActivity {

	private ViewPager viewPager;
	/**
	 * 显示当前图片所在位置的文本信息
	 */
	TextView pageTipView;
	private ScanImageBottom bottomBar;
	ScanImageTitle titleBar;
	private int jumpCode;
	/**
	 * 显示的类型   1：隐藏底部   2：隐藏头部   0：全部显示   3：隐藏底部和页码
	 */
	private int displayType;
	private int displayAction;
	/**
	 * 图片地址数组
	 */
	public List<String> imageUrls;
	/**
	 * 当前展示图片的地址
	 */
	public String currentUrl ;
	/**
	 * 当前展示图片的下标
	 */
	private int currentIndex = 0;
	/**
	 * 判断title是否隐藏，默认可见
	 */
	boolean titleVisible = true;
	private boolean bottomVisible = true;
	public ImagePagerAdapter pagerAdapter;
	public boolean showRightButton;
	
	private ClickListener actionClickListener = new SafeClickListener(this);
	ClickListener clickListener = new ScanImageClickListener(this);
	
	public ScanImageActivity() {
		super();
	}
	
	public void setCurrentIndex(int currentIndex) {
		this.currentIndex = currentIndex;
	}
	
	public void setCurrentUrl(String currentUrl) {
		this.currentUrl = currentUrl;
	}

	@Override
	protected void preCreate() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	public int setView() {
		return LayoutRes.activity_scan_image;
	}

	@Override
	public void findViews() {
		viewPager = (ViewPager) findViewById(IdRes.viewer);
		pageTipView = (TextView) findViewById(IdRes.scan_img_tip);
		bottomBar = (ScanImageBottom) findViewById(IdRes.send_graff_layout);
		titleBar = (ScanImageTitle)findViewById(IdRes.see_photo_title_container);
		
	}
	
	/**
	 * Both buttons return the path at the adapter's current position under IMAGE_URLS, with type 2
	 * for scan_img_graff and type 1 for scan_img_send, then close.
	 */
	void handleActionClick(View v) {
		int vid = v.getId();
		if (vid == IdRes.scan_img_graff) {
			Intent mIntent = new Intent();
			mIntent.putExtra("IMAGE_URLS",imageUrls.get(pagerAdapter.getCurrentPosition()));
			mIntent.putExtra("type", 2);
			setResult(RESULT_OK,mIntent);
			closeScreen();
		} else if(vid == IdRes.scan_img_send){
			Intent intent = new Intent();
			intent.putExtra("IMAGE_URLS", imageUrls.get(pagerAdapter.getCurrentPosition()));
			intent.putExtra("type", 1);
			setResult(RESULT_OK,intent);
			closeScreen();
		}
	}

	@Override
	public void initEvent() {
		findViewById(IdRes.scan_img_close).setOnClickListener
			(new CloseClickListener(this));
		findViewById(IdRes.scan_img_menu).setOnClickListener
			(new MenuClickListener(this));
		final View sendBtn = findViewById(IdRes.scan_img_graff);
		// The action buttons are wired only when scan_img_graff exists in the layout, and then all
		// three get the same listener.
		if(sendBtn != null) {
			findViewById(IdRes.scan_img_send).setOnClickListener(actionClickListener);
			sendBtn.setOnClickListener(actionClickListener);
			findViewById(IdRes.scan_img_p1p).setOnClickListener(actionClickListener);
		}
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
	}

	@Override
	public void init() {
		Log.i("curTime", System.currentTimeMillis() + "ScanImageActivity_initStart");
		hideTitleBar();
		setUseCommonBG(false);

		Intent mIntent = getIntent();
		if (mIntent != null) {
			// Defaults: JUMP_CODE 3 only views the list, INTENT_FLAG_TYPE 1 hides the bottom bar,
			// and CURRENT_INDEX 0 starts at the first image.
			jumpCode = mIntent.getIntExtra("JUMP_CODE", 3);
			displayType = mIntent.getIntExtra("INTENT_FLAG_TYPE", 1);
			displayAction = mIntent.getIntExtra("INTENT_FLAG_ACTION", 0);
			imageUrls = mIntent.getStringArrayListExtra("IMAGE_URLS");
			currentIndex = mIntent.getIntExtra("CURRENT_INDEX", 0);
			showRightButton = mIntent.getBooleanExtra("IS_SHOWRIGHT", false);
			if (jumpCode == 3) {
				if (imageUrls != null && imageUrls.size() != 0) {
					pageTipView.setText(currentIndex + 1 + "/" + imageUrls.size());
				}
			} else if (jumpCode == 2) {
				// Codes 2 and 1 launch the picker and the camera for request codes 2 and 1, which
				// onActivityResult handles.
				IntentHelper.pickImage(this, 2);
			} else if (jumpCode == 1) {
				IntentHelper.startCameraForResult(this, StringRes.go_back, 1);
			}
			applyBarVisibility();
		}

		// This runs whatever the jump code is. For a list of three with CURRENT_INDEX 1, the tip
		// reads 2/3 and currentUrl is the second path.
		if (imageUrls != null && !imageUrls.isEmpty()) {
			pageTipView.setText(currentIndex + 1 + "/" + imageUrls.size());
			setCurrentUrl(imageUrls.get(currentIndex));
			setCurrentIndex(currentIndex);
		}
		
		//该界面是否显示title的删除按钮
		if(showRightButton) {
			setRightBtnBG(getResources().getDrawable(DrawableStateRes.icon_del_nomal));
		}

		setupPager();
	}
	
	/**
	 * 根据类型显示在不同UI状态
	 * @see ScanImageActivity#displayType
	 */
	private void applyBarVisibility() {
		// Each bar is hidden through its own hide call, set to GONE, and has its visibility flag
		// cleared. Types other than 1, 2 and 3 leave everything shown.
		if (displayType == 1) {
			bottomBar.hide();
			bottomBar.setVisibility(View.GONE);
			bottomVisible = false;
		} else if (displayType == 2) {
			CWLog.e("", "");
			titleBar.hide();
			titleBar.setVisibility(View.GONE);
			titleVisible = false;
		} else if (displayType == 0) {
			CWLog.e("", "");
		} else if (displayType == 3) {
			bottomBar.hide();
			bottomBar.setVisibility(View.GONE);
			pageTipView.setVisibility(View.GONE);
			bottomVisible = false;
		}
	}

	@Override
	public void loadData() {
	}

	/**
	 * 设置图片滚动容器
	 */
	private void setupPager() {
		// A missing list becomes an empty one, so the adapter has data and onActivityResult can
		// append to it later.
		if (imageUrls == null) {
			imageUrls = new ArrayList<String>();
		}
		pagerAdapter = new ImagePagerAdapter(ScanImageActivity.this, imageUrls);
		viewPager.setOffscreenPageLimit(3);
		viewPager.setAdapter(pagerAdapter);
		// The start index is applied only when it lies inside the list; for example, index 5 with
		// 3 images leaves the pager on its first page.
		if (imageUrls.size() > currentIndex) {
			viewPager.setCurrentItem(currentIndex);
			pagerAdapter.setCurrentPosition(currentIndex);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// 释放内存
		if (pagerAdapter != null)
			pagerAdapter.clearBitmapCache();
	}

	/**
	 * 设置PhotoView的监听
	 * @param photoView
	 */
	public void setPhotoListeners(uk.co.senab.photoview.IPhotoView photoView) {
		photoView.setOnPhotoTapListener(new PhotoViewListener(this));
		photoView.setOnViewTapListener(new PhotoViewActionListener(this,photoView));
	}

	@Override
	public void onActivityResult(int requestCode, final int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK finishes the screen, whichever request it answers.
		if (resultCode == RESULT_OK) {
			if (requestCode == 1) {
				String path = data.getStringExtra("PAHT_FLAG_PATH");
				// The new path is appended to imageUrls, the list given to the adapter, and
				// notifyDataSetChanged makes the pager pick it up.
				imageUrls.add(path);
				CWLog.e("debug","拍照："+ imageUrls.size());
				pagerAdapter.setCurrentPosition(0);
				pagerAdapter.notifyDataSetChanged();
			} else if (requestCode == 2) {
				Uri imageUri = data.getData();
				String pagePath = null;
				// The picked content URI is resolved through the DATA column, falling back to the
				// URI path when no row is returned; the cursor is closed on both branches.
				Cursor cursor = getContentResolver().query(imageUri,
						new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null);
				if (cursor != null && cursor.moveToNext()) {
					pagePath = cursor.getString(0);
					cursor.close();
				} else {
					if (cursor != null)
						cursor.close();
					pagePath = imageUri.getPath();
				}
				// Before the path is added, the file that ImageLoaderManager gives as the local
				// copy for it is deleted.
				FileUtils.delete(ImageLoaderManager.getInstance().getLocalImagePath(pagePath));
				imageUrls.add(pagePath);
				CWLog.e("debug","相册："+ imageUrls.size());
				pagerAdapter.setCurrentPosition(0);
				pagerAdapter.notifyDataSetChanged();
			}
		}else {
			finish();
		}
	}

	/**
	 * 关闭页面
	 */
	private void closeScreen() {
	 this.finish();
	}
}
