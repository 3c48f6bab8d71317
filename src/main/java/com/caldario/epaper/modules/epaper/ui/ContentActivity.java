/*
 * Displays one downloaded chapter as a pager of modules, with a Gallery strip as its index. The
 * launch DownloadInfo locates the chapter's main JSON, and loadContent reads it, choosing the new
 * lesson file over the old one. loadResource then reads that module list from the packages
 * directory and hands the same list to both the Gallery adapter and the ViewPager adapter. The
 * pager and Gallery listeners keep the two in step: a page change moves the Gallery one item, and
 * a Gallery selection moves the pager to the matching real page.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Gallery;

import com.caldario.epaper.R;
import com.caldario.epaper.modules.epaper.adapter.ModulePagerAdapter;
import com.caldario.epaper.modules.epaper.adapter.GalleryCoverflowAdapter;
import com.caldario.epaper.modules.epaper.bean.EpaperInfo;
import com.caldario.epaper.modules.epaper.bean.Module;
import com.caldario.epaper.modules.epaper.api.EpaperRequestManager;
import com.caldario.epaper.util.StoragePaths;
import com.caldario.epaper.util.download.DownloadInfo;
import com.caldario.mobilelib.bean.Main;
import com.caldario.mobilelib.listener.ClickListener;
import com.caldario.mobilelib.request.RequestManager.RequestCallBack;
import com.caldario.mobilelib.widget.TitleBar;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;

/**
 * <pre>
 * 	内容模块，显示内容序列图（Gallery）以及模块内容
 * </pre>
 */
public class ContentActivity extends FragmentActivity {

	ViewPager					pager;
	Gallery						indexGallery;
	TitleBar					titleBar;

	DownloadInfo				downloadInfo;

	/** 用于渲染 Item */
	int							position;
	/**
	 * Gallery index as stepped by scrollGalleryTo and set again on each Gallery selection.
	 */
	int							currentPosition;

	int							serviceId;
	EpaperInfo				epaperInfo;
	List<EpaperInfo.Server> servers;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_content);

		// initViews must run before initTitleBar and loadContent, because both read the
		// DownloadInfo it takes from the intent.
		initViews();
		initTitleBar();
		initListeners();

		loadContent();

	}

	protected void initViews() {
		pager = (ViewPager) findViewById(R.id.content_content_vp);
		indexGallery = (Gallery) findViewById(R.id.item_content_index_gallery);
		downloadInfo = (DownloadInfo) getIntent().getSerializableExtra(
				"INTENT_FLAG_DOWNLOAD_INFO");
		epaperInfo = (EpaperInfo) getIntent().getSerializableExtra(
				"INTENT_FLAG_OBJ");
		serviceId = getIntent().getIntExtra(
				"INTENT_FLAG_SERVICE_ID", -1);
		servers=(List<EpaperInfo.Server>) getIntent().getSerializableExtra("INTENT_FLAG_OBJ_LIST");
		titleBar = (TitleBar) findViewById(R.id.activity_base_titlebar);
	}

	protected void initListeners() {
		titleBar.setBackListener(new ClickListener() {

			@Override
			public void onClick(View clickView) {
				finish();
			}
		});

		pager.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				ContentActivity.this.position = position;

				scrollGalleryTo(position);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

		indexGallery.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				GalleryCoverflowAdapter adapter = (GalleryCoverflowAdapter) indexGallery
						.getAdapter();
				adapter.setSelectedPosition(position);
				// The modulo folds the Gallery position into 0 to getRealCount() - 1: with 5 real
				// items, Gallery item 7 maps to page 2.
				position = position % adapter.getRealCount();

				ContentActivity.this.position = position;
				currentPosition = position;
				pager.setCurrentItem(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	void scrollGalleryTo(int targetPosition) {
		// Moves at most one item per call by sending a D-pad key to the Gallery. With
		// currentPosition 2 and target 3 it sends one RIGHT and sets currentPosition to 3; equal
		// values send nothing.
		if (currentPosition < targetPosition) {
			indexGallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
			currentPosition++;
		} else if (currentPosition > targetPosition) {
			indexGallery.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
			currentPosition--;
		}
	}

	protected void initTitleBar() {
		titleBar.setTitle(downloadInfo.getChapterName());
		titleBar.setBackText(R.string.go_back);

		indexGallery.setUnselectedAlpha(0.9f);
	}

	protected void loadContent() {

		String jsonPath = StoragePaths.getCatalogueMainJsonPath(
				downloadInfo.getBookId(), downloadInfo.getChapterId());

		EpaperRequestManager.getInstance().fetchTyped(jsonPath, Main.class,
				new RequestCallBack<Main>() {

					@Override
					public void onSuccess(Main result) {

						/* 获取Json,渲染模型 */
						String modelJson = null;
						// An empty new-lesson name falls back to the old lesson.
						if (TextUtils.isEmpty(result.getNewLesson())) {
							modelJson = result.getOldLesson();
						} else {
							modelJson = result.getNewLesson();
						}

						loadResource(modelJson,
								downloadInfo.getChapterName());
					}
				});
	}

	void loadResource(final String modelJson, final String chapterName) {
		String json_file = StoragePaths.getPackagesDir() + File.separator
				+ modelJson;

		// The TypeToken carries the generic List<Module> type, which a plain class literal cannot
		// express.
		Type listType = new TypeToken<List<Module>>() {
		}.getType();
		EpaperRequestManager.getInstance().fetchTyped(json_file, listType,
				new RequestCallBack<List<Module>>() {

					@Override
					public void onSuccess(List<Module> result) {
						
						//设置 Gallery
						GalleryCoverflowAdapter indexItemAdapter = new GalleryCoverflowAdapter(
							ContentActivity.this, result);
						indexGallery.setAdapter(indexItemAdapter);

						pager.setAdapter(new ModulePagerAdapter(getSupportFragmentManager(),
								result, downloadInfo, chapterName, serviceId, epaperInfo, servers));
						// Keeps one page on each side of the current page alive.
						pager.setOffscreenPageLimit(1);
					}
				});
	}
}
