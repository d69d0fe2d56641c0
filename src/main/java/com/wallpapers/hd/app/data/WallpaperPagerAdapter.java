/*
 * Serves a fixed list of ready-made ImageViews as ViewPager pages. Each page's key object is the
 * view itself: it is added to the container when the pager asks for it and removed when the page
 * is dropped.
 */
package com.wallpapers.hd.app.data;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/** One page per ImageView, in list order. */
public class WallpaperPagerAdapter extends PagerAdapter {
    private final List<ImageView> imageViews;

    public WallpaperPagerAdapter(List<ImageView> imageViews) {
        this.imageViews = imageViews;
    }

    @Override
    public int getCount() {
        return imageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An identity check is enough because the object that instantiateItem returns is the page
        // view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView page = imageViews.get(position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removal is required because a view can have only one parent, and the same ImageView is
        // added again if its page comes back.
        container.removeView((View) object);
    }
}
