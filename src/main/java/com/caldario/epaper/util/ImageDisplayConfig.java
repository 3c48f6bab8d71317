/*
 * Shared image-loading settings for Universal Image Loader, plus a few app-wide statics. Each
 * options getter builds its DisplayImageOptions on the first call, stores it in a static field and
 * returns that same object afterwards. The two file URLs are fixed at class load and point into
 * the HTML folder, which StoragePaths creates if it is missing.
 */
package com.caldario.epaper.util;

import android.content.Context;
import android.util.SparseArray;

import com.caldario.epaper.DrawableIds;
import com.caldario.epaper.EpaperDimens;
import com.caldario.mobilelib.activity.ImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.File;

public class ImageDisplayConfig extends ImageOptions {
    public static final String listenResultUrl;
    public static final String newsPreviewUrl;
    private static DisplayImageOptions bookcaseOptions;
    private static DisplayImageOptions defaultOptions;
    private static DisplayImageOptions itemOptions;
    public static String tempDir;
    public static String tempFile;

    /**
     * One map instance is shared by every user of this class.
     */
    public static SparseArray<String> gradeNames = new GradeNameMap();
    public static int selectedIndex = 0;

    static {
        newsPreviewUrl = "file://" + StoragePaths.getHtmlDir() + File.separator + "newsPreview.html";
        listenResultUrl = "file://" + StoragePaths.getHtmlDir() + File.separator + "listenResult.html";
    }

    public static DisplayImageOptions getDefaultOptions() {
        if (defaultOptions == null) {
            // One placeholder icon covers loading, an empty URI and failure. Images are cached in
            // memory, turned per their EXIF data and drawn with a 1000 px corner radius.
            defaultOptions = newDisplayOptions().showImageOnLoading(DrawableIds.about_icon).showImageForEmptyUri(DrawableIds.about_icon).showImageOnFail(DrawableIds.about_icon).cacheInMemory(true).considerExifParams(true).displayer(new RoundedBitmapDisplayer(1000)).build();
        }
        return defaultOptions;
    }

    public static DisplayImageOptions getBookcaseOptions(Context context) {
        if (bookcaseOptions == null) {
            // The corner radius comes from the resources of the context passed on the first call,
            // and later contexts are ignored. There is no loading placeholder, only ones for an
            // empty URI and for failure.
            bookcaseOptions = new DisplayImageOptions.Builder().cacheInMemory(true).considerExifParams(true).displayer(new RoundedBitmapDisplayer(context.getResources().getDimensionPixelSize(EpaperDimens.bookcase_server_radius))).showImageForEmptyUri(DrawableIds.brand_loading).showImageOnFail(DrawableIds.brand_loading_error).build();
        }
        return bookcaseOptions;
    }

    public static DisplayImageOptions getItemOptions() {
        if (itemOptions == null) {
            itemOptions = new DisplayImageOptions.Builder().cacheInMemory(true).considerExifParams(true).showImageForEmptyUri(DrawableIds.item_load_icon).showImageOnLoading(DrawableIds.item_load_icon).showImageOnFail(DrawableIds.item_load_icon).build();
        }
        return itemOptions;
    }
}
