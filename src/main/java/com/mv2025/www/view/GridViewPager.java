/*
 * Builds all pages up front when the data adapter is set. The data is sliced into consecutive
 * chunks of rows times columns items. Each chunk gets its own GridView, with the adapter's grid
 * adapter and a click listener tagged with the page index. A PagerAdapter then serves those
 * pre-built GridViews.
 */
package com.mv2025.www.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager of grids: the data is split into pages of rows x columns items, one GridView each.
 */
public class GridViewPager extends ViewPager {

    public GridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public <T> void setGridViewPagerDataAdapter(final GridViewPagerDataAdapter<T> dataAdapter) {
        // rowInOnePage and columnInOnePage must be positive; a page size of 0 would never advance
        // start.
        int pageSize = dataAdapter.rowInOnePage * dataAdapter.columnInOnePage;
        final List<GridView> pages = new ArrayList<>();
        // 10 items with 2x4 pages give slices [0,8) and [8,10); an empty list gives no pages.
        for (int start = 0; start < dataAdapter.dataList.size(); start += pageSize) {
            // Each page's listener captures its own final index.
            final int pageIndex = pages.size();
            GridView gridView = new GridView(getContext());
            gridView.setNumColumns(dataAdapter.columnInOnePage);
            gridView.setAdapter(dataAdapter.getGridViewAdapter(
                    new ArrayList<>(dataAdapter.dataList.subList(start, Math.min(start + pageSize, dataAdapter.dataList.size()))), pageIndex));
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position is within the page; the overall index is pageIndex times the page
                    // size plus position.
                    dataAdapter.onItemClick(parent, view, position, id, pageIndex);
                }
            });
            pages.add(gridView);
        }
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Pages are identified by identity, since instantiateItem returns the view itself.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The ViewPager adds and removes pages as the user swipes; the same GridView
                // instances are reused each time.
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }
}
