/*
 * Shared display presets for the image loader: newDisplayOptions gives an open builder with memory
 * and disk caching and a failure drawable for empty or failed loads, and buildDisplayOptions
 * finishes it with EXIF orientation handling and a 100 ms fade-in.
 */
package com.caldario.mobilelib.activity;

import com.caldario.mobilelib.DrawableStateRes;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class ImageOptions {

	/**
	 * Target size of 60x60 px for thumbnail requests.
	 */
	public static final ImageSize thumbnailSize = new ImageSize(60, 60);

	public static DisplayImageOptions.Builder newDisplayOptions() {
		return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
				.showImageForEmptyUri(DrawableStateRes.lib_default_rect_failed)
				.showImageOnFail(DrawableStateRes.lib_default_rect_failed);
	}

	public static DisplayImageOptions buildDisplayOptions() {
		return newDisplayOptions().showImageForEmptyUri(DrawableStateRes.lib_default_rect_failed)
				.showImageOnFail(DrawableStateRes.lib_default_rect_failed).cacheInMemory(true).considerExifParams(true)
				.displayer(new FadeInBitmapDisplayer(100)).build();
	}

}
