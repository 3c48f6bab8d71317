/*
 * Serves a list of image paths as zoomable pager pages. Each page is built on demand as a
 * RelativeLayout holding a PhotoView at child 0 and a spinner at child 1, and a task is posted one
 * second later: CurrentPageTask when the position equals currentPosition, PreloadTask otherwise.
 * The load listeners put each finished bitmap into bitmapCache under its position; destroyItem
 * drops that entry and recycles the page's bitmap, and clearBitmapCache recycles all cached ones.
 * The hosting activity must be a ScanImageActivity, because every page hands its PhotoViewAttacher
 * to it.
 */
package com.caldario.mobilelib.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.caldario.libs.utils.DeviceUtils;
import com.caldario.mobilelib.ColorRes;
import com.caldario.mobilelib.LayoutRes;
import com.caldario.mobilelib.activity.ImageLoaderManager;
import com.caldario.mobilelib.activity.ImageOptions;
import com.caldario.mobilelib.activity.StringUtils;
import com.caldario.mobilelib.ui.ScanImageActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImagePagerAdapter extends PagerAdapter {
    /**
     * -1 matches no position, so until setCurrentPosition is called every page created gets a
     * PreloadTask.
     */
    private int currentPosition = -1;
    private int pendingPosition = -1;

    /**
     * Package-private so PageLoadListener and PreloadListener can fill it; maps page position to
     * the bitmap loaded for it, and recycleBitmap uses it to decide which bitmaps must stay alive.
     */
    Map<Integer, Bitmap> bitmapCache = new HashMap<Integer, Bitmap>();


    private Activity activity;
    /**
     * Upper bound for the decode size; loadImage uses it as both width and height of the ImageSize
     * it passes on.
     */
    private int screenHeight = 1100;

    private List<String> imageUrls = null;
    private DisplayImageOptions displayOptions = ImageOptions
            .newDisplayOptions()
            .build();

    public ImagePagerAdapter(Activity activity, List<String> imageUrls) {
        this();
        this.imageUrls = imageUrls;
        this.activity = activity;
        this.screenHeight = DeviceUtils.getScreenHeight();
        // Caps the measured height at 1100: a 1920-pixel screen gives 1100, an 800-pixel one keeps
        // 800.
        this.screenHeight = this.screenHeight >= 1100 ? 1100 : this.screenHeight;
    }

    public ImagePagerAdapter() {
        this.screenHeight = DeviceUtils.getScreenHeight();
        this.screenHeight = this.screenHeight >= 1100 ? 1100 : this.screenHeight;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return createPageView(container, position);
    }

    private View createPageView(ViewGroup container, int position) {
        Log.i("curTime", System.currentTimeMillis() + "instantiateItem" + position);
        // Child order matters: recycleBitmap reads child 0 as the PhotoView.
        RelativeLayout relativeLayout = new RelativeLayout(this.activity);
        PhotoView photoView = new PhotoView(this.activity);
        // Shows a placeholder drawable until the real image arrives.
        photoView.setImageDrawable(this.activity.getResources().getDrawable(ColorRes.scan_image_color));
        attachPhotoView(photoView);
        RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        imageLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        relativeLayout.addView(photoView, 0, imageLayoutParams);
        ProgressBar spinner = (ProgressBar) this.activity.getLayoutInflater().inflate(LayoutRes.layout_widget_progress_bar, null);
        spinner.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams progressLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        progressLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        relativeLayout.addView(spinner, 1, progressLayoutParams);
        container.addView(relativeLayout, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Both branches wait a fixed 1000 ms; only the task type differs, chosen by
        // currentPosition as it stands when the page is created.
        if (position != currentPosition) {
            new Handler().postDelayed(new PreloadTask(this, photoView, spinner, position), 1000);
        } else {
            new Handler().postDelayed(new CurrentPageTask(this, photoView, spinner, position), 1000);
        }
        return relativeLayout;
    }

    public void loadImage(PhotoView photoView, ProgressBar spinner, int position) {
        String path = imageUrls.get(position);
        if (StringUtils.isBlank(path) || URLUtil.isHttpUrl(path)) {
            ImageLoaderManager.getInstance().displayImage(path, photoView,
                    new ImageSize(screenHeight, screenHeight),
                    displayOptions, new PageLoadListener(this, spinner, position));
        } else {
            ImageLoader.getInstance().displayImage(path.startsWith("/") ? "file://" + path : path, new ImageViewAware(photoView), displayOptions,
                    new PreloadListener(this, spinner, position));
        }
    }

    /**
     * Recycles every cached bitmap that is not already recycled, then empties the map, holding the
     * map's lock throughout.
     */
    public void clearBitmapCache() {
        synchronized (bitmapCache) {
            Iterator<Integer> iterator = bitmapCache.keySet().iterator();
            while (iterator.hasNext()) {
                Integer key = iterator.next();
                Bitmap bitmap = bitmapCache.get(key);
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
            bitmapCache.clear();
        }
    }

    @Override
    public void destroyItem(ViewGroup container,

                            int position, Object object) {
        // The entry is removed before recycling, so this page's bitmap is recycled unless another
        // position still maps to the very same Bitmap object.
        bitmapCache.remove(position);
        recycleBitmap((RelativeLayout) object);
        container.removeView((View) object);
    }

    /**
     * Compares by identity against every remaining cache value and returns early on a match;
     * drawables that are not a BitmapDrawable are left alone.
     */
    private void recycleBitmap(RelativeLayout relativeLayout) {
        PhotoView photoView = (PhotoView) relativeLayout.getChildAt(0);
        if (photoView != null) {
            Drawable drawable = photoView.getDrawable();
            if (drawable != null && drawable instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                Iterator<Integer> iterator = bitmapCache.keySet().iterator();
                while (iterator.hasNext()) {
                    Integer key = iterator.next();
                    if (bitmapCache.get(key) == bitmap) {
                        return;
                    }
                }
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so the key object and the view are the
        // same instance.
        return view.equals(object);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Only affects pages created after the call; pages already scheduled keep the task they were
     * given.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    /**
     * The cast throws ClassCastException unless the activity is a ScanImageActivity, and the cast
     * of the PhotoView implementation assumes a PhotoViewAttacher.
     */
    private void attachPhotoView(PhotoView photoView) {
        PhotoViewAttacher attacher = (PhotoViewAttacher) photoView.getIPhotoViewImplementation();
        ((ScanImageActivity) activity).setPhotoListeners(attacher);
    }
}
