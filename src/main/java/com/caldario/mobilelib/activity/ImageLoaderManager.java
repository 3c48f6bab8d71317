package com.caldario.mobilelib.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.caldario.mobilelib.DrawableStateRes;
import com.d.a.b.d_2;
import com.d.a.b.f_2;
import com.d.a.b.g_2;

import java.io.File;
import java.io.IOException;

/**
 * Lazy singleton. Creation is unsynchronized, so the first getInstance call should come from a
 * single thread.
 */
public class ImageLoaderManager {

	private static ImageLoaderManager instance = null;
	
	private d_2 displayOptions;
	private f_2 displayOptionsBuilder;
	private com.d.a.a.a.b.a_2 fileNameGenerator;
	private final int threadCount = 2;
	/**
	 * 20 × 1024 × 1024 = 20,971,520. The value below it is 10,485,760.
	 */
	private long memoryCacheSize = 1024 * 1024 * 20;
	private int diskCacheSize = 1024 * 1024 * 10;
	private Context context;
	/**
	 * This is the same path as AppPaths.getImageDir(). It is fixed at construction and the
	 * directory is not created here.
	 */
	private String imageDir = AppPaths.getBaseDir() + File.separator + "images";
	private ImageLoaderManager() {
		fileNameGenerator = new com.d.a.a.a.b.c_2();
		displayOptionsBuilder = new f_2()
				.a(true).b(true)
				.c(DrawableStateRes.lib_default_rect_failed)
				.d(DrawableStateRes.lib_default_rect_failed)
				.a(DrawableStateRes.lib_default_rect);

		displayOptions = displayOptionsBuilder.a();
	}

	public static ImageLoaderManager getInstance() {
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
		com.d.a.b.j config = buildConfig(context).c();
		g_2.a().a(config);
	}

	private com.d.a.b.l buildConfig(Context context) {
		this.context = context;

		com.d.a.b.l config = null;

		try {
			config = new com.d.a.b.l(context).a(3)
					.a()
					.a(new com.d.a.a.a.b.c_2())
					.a(com.d.a.b.a.h.LIFO)
					.b()
					.a(new com.d.a.a.a.a.a.h(new File(this.imageDir), fileNameGenerator,
							memoryCacheSize))
					.b(diskCacheSize).a(new com.d.a.a.b.a.c_2())
					.a(100, 100);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return config;
	}

	public Bitmap displayImage(String imgId, ImageView imageView,
			com.d.a.b.a.f size, d_2 options, com.d.a.b.f.a_2 listener) {

		return displayImageInternal(imgId, imageView, size, options, listener,
				false);
	}

	/**
	 * Always returns null.
	 */
	public Bitmap displayImageInternal(String imgId, ImageView imageView,
			com.d.a.b.a.f size, d_2 options, com.d.a.b.f.a_2 listener,
			boolean useOriginImgId) {

		String uriStr = imgId;

		g_2 loader = g_2.a();

		com.d.a.b.e.b_2 imageViewAware = new com.d.a.b.e.b_2(imageView);

		loader.a(uriStr, imageViewAware, options, listener, null);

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

		String filename = fileNameGenerator.a(uri);

		return this.imageDir + File.separator + filename;
	}
}
