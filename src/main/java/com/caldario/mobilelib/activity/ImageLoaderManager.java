/*
 * Wraps the global Universal Image Loader: a lazily created single instance builds the loader
 * configuration, shows images in views and maps a uri to a file path in the disk cache folder.
 * initialize must run before displayImage, since displayImageInternal calls the global ImageLoader
 * that initialize configures. The disk cache lives in the images folder under AppPaths.getBaseDir
 * and names its files with the same Md5FileNameGenerator instance that getLocalImagePath uses,
 * which keeps both in step.
 */
package com.caldario.mobilelib.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.caldario.mobilelib.DrawableStateRes;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.IOException;

public class ImageLoaderManager {

	private static ImageLoaderManager instance = null;
	
	private DisplayImageOptions displayOptions;
	private DisplayImageOptions.Builder displayOptionsBuilder;
	private FileNameGenerator fileNameGenerator;
	private final int threadCount = 2;
	private long memoryCacheSize = 1024 * 1024 * 20;
	private int diskCacheSize = 1024 * 1024 * 10;
	private Context context;
	/**
	 * Evaluated at construction, which also creates the base folder through getBaseDir.
	 */
	private String imageDir = AppPaths.getBaseDir() + File.separator + "images";
	private ImageLoaderManager() {
		fileNameGenerator = new Md5FileNameGenerator();
		displayOptionsBuilder = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true)
				.showImageForEmptyUri(DrawableStateRes.lib_default_rect_failed)
				.showImageOnFail(DrawableStateRes.lib_default_rect_failed)
				.showImageOnLoading(DrawableStateRes.lib_default_rect);

		displayOptions = displayOptionsBuilder.build();
	}

	public static ImageLoaderManager getInstance() {
		// Created on first use; the instance is never replaced after that.
		if (instance == null) {
			createInstance();
		}
		return instance;
	}

	private static void createInstance() {
		if (instance == null) {
			instance = new ImageLoaderManager();
		}
	}

	public void initialize(Context context) {
		ImageLoaderConfiguration config = buildConfig(context).build();
		ImageLoader.getInstance().init(config);
	}

	private ImageLoaderConfiguration.Builder buildConfig(Context context) {
		this.context = context;

		ImageLoaderConfiguration.Builder config = null;

		// The memory cache holds weak references and caps decoded sizes at 100x100 px; the newest
		// requests run first (LIFO) on 3 threads, and the disk cache is capped at 10 MB.
		try {
			config = new ImageLoaderConfiguration.Builder(context).threadPoolSize(3)
					.denyCacheImageMultipleSizesInMemory()
					.diskCacheFileNameGenerator(new Md5FileNameGenerator())
					.tasksProcessingOrder(QueueProcessingType.LIFO)
					.writeDebugLogs()
					.diskCache(new LruDiskCache(new File(this.imageDir), fileNameGenerator,
							diskCacheSize))
					.diskCacheSize(diskCacheSize).memoryCache(new WeakMemoryCache())
					.memoryCacheExtraOptions(100, 100);
		} catch (IOException e) {
			e.printStackTrace();
			// If the LRU disk cache cannot be opened in the images folder, the same settings are
			// used without an explicit disk cache, so cached files are then not kept in the images
			// folder.
			config = new ImageLoaderConfiguration.Builder(context).threadPoolSize(3)
					.denyCacheImageMultipleSizesInMemory()
					.diskCacheFileNameGenerator(new Md5FileNameGenerator())
					.tasksProcessingOrder(QueueProcessingType.LIFO)
					.writeDebugLogs()
					.diskCacheSize(diskCacheSize).memoryCache(new WeakMemoryCache())
					.memoryCacheExtraOptions(100, 100);
		}

		return config;
	}

	public Bitmap displayImage(String imgId, ImageView imageView,
			ImageSize size, DisplayImageOptions options, ImageLoadingListener listener) {

		return displayImageInternal(imgId, imageView, size, options, listener,
				false);
	}

	public Bitmap displayImageInternal(String imgId, ImageView imageView,
			ImageSize size, DisplayImageOptions options, ImageLoadingListener listener,
			boolean useOriginImgId) {

		String uriStr = imgId;

		ImageLoader loader = ImageLoader.getInstance();

		ImageViewAware imageViewAware = new ImageViewAware(imageView);

		// Loading is asynchronous and the bitmap reaches the view and listener, so the null return
		// carries no image.
		loader.displayImage(uriStr, imageViewAware, options, listener, null);

		return null;
	}

	public String getLocalImagePath(String url) {
		return resolveCachePath(url);
	}

	private String resolveCachePath(String uri) {

		File folder = new File(this.imageDir);

		if (!folder.exists()) {
			folder.mkdirs();
		}

		String prefix = "file://";

		File file = new File(uri);

		if (file.exists()) {
			uri = prefix + uri;
		}

		String filename = fileNameGenerator.generate(uri);

		// The file's existence is not checked; callers get the path where the cache would hold it.
		return this.imageDir + File.separator + filename;
	}
}
