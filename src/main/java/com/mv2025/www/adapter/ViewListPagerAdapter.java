/*
 * Pages through a fixed list of views that the caller builds in advance. Each page's own view
 * serves as its key, added to the container when the page is instantiated and removed when it is
 * destroyed.
 */
package com.mv2025.www.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * ViewList + ViewPager 适配器
 */

public class ViewListPagerAdapter extends PagerAdapter {
    private List<View> views; //装入自定义View的集合（比如LinearLayout）

    public ViewListPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view can have only one parent, so each view in the list must be a distinct instance
        // that is not attached elsewhere.
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the page view itself as its key.
        return view == object;
    }
}
