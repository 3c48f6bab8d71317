/*
 * Pages a fixed list of prebuilt views from SlideShowView.pageViews through a ViewPager. Each
 * page's key object is the view itself, which is why isViewFromObject compares by identity. Pages
 * are added to the pager when instantiated and removed when destroyed, so the list must hold a
 * view for every position the pager asks for. No page state is saved or restored.
 */
package com.caldario.epaper.modules.me.ui.mall;

import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;

class SlideShowAdapter extends PagerAdapter {

    /**
     * Owner of the page views. The list is read at call time, so its current content decides both
     * the page count and the pages.
     */
    final SlideShowView slideShow;

    SlideShowAdapter(SlideShowView slideShow) {
        this.slideShow = slideShow;
    }

    /**
     * 销毁view对象
     *
     * @param  container
     *      当前ViewPager对象
     * @param position
     *      view索引
     * @param object
     *      当前view对象
     *
     */
    @Override
    public void destroyItem(View container, int position, Object object) {

        ((ViewPager) container).removeView(slideShow.pageViews.get(position));

    }

    /**
     * 创建view对象
     *
     * @param container
     *      当前ViewPager对象
     * @param position
     *      view索引
     *
     * @return Object
     *      当前view对象
     */
    @Override
    public Object instantiateItem(View container, int position) {

        ((ViewPager) container).addView(slideShow.pageViews.get(position));

        return slideShow.pageViews.get(position);

    }



    /*
     * 返回view的个数
     */
    @Override
    public int getCount() {
        return slideShow.pageViews.size();
    }

    /**
     * 判断当前view是否同一个对象
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;

    }

    /*
     *  不保存状态，返回null
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

    /**
     *  不恢复状态
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public void startUpdate(View container) {
    }

    @Override
    public void finishUpdate(View container) {
    }

}
