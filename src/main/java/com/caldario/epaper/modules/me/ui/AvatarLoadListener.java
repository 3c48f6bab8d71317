/*
 * Image-loader callback for the avatar on MeFragment. Whether the load fails or completes, it
 * hands a bitmap to MeFragment.setHeadBackground, which blurs it into the header background. When
 * no image is available it substitutes the bitmap of the bundled about_icon drawable. Start and
 * cancel events have empty bodies, so a cancelled load leaves the header background as it was.
 */
package com.caldario.epaper.modules.me.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.caldario.epaper.DrawableIds;

/**
 * 头像加载监听
 */
class AvatarLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener
{
    //=============================================================================
    // 实例变量(Instance Variables)
    //=============================================================================
    final MeFragment fragment;

    //=============================================================================
    // 构造函数(Constructors)
    //=============================================================================
    AvatarLoadListener(MeFragment fragment)
    {
        this.fragment = fragment;
    }

    //=============================================================================
    // 覆盖/实现方法(Overrided/Implemented Methods)
    //=============================================================================
    @Override
    public void onLoadingStarted(String imageUri, View view)
    {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason)
    {
        // On failure the header still gets a background, built from the about_icon drawable; the
        // cast assumes that resource is a BitmapDrawable.
        Drawable drawable = fragment.activity.getResources().getDrawable(
                DrawableIds.about_icon);
        BitmapDrawable bd = (BitmapDrawable) drawable;
        fragment.setHeadBackground(bd.getBitmap());
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
    {
        // A completed load can still deliver a null bitmap, so the same fallback icon is used and
        // setHeadBackground never receives null from this listener.
        if (loadedImage == null)
        {
            Drawable drawable = fragment.activity.getResources().getDrawable(
                    DrawableIds.about_icon);
            BitmapDrawable bd = (BitmapDrawable) drawable;
            loadedImage = bd.getBitmap();
        }
        fragment.setHeadBackground(loadedImage);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view)
    {
    }
}
