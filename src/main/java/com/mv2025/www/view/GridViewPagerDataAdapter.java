package com.mv2025.www.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Feeds a GridViewPager: the data, how many rows and columns one page holds, each page's
 * grid adapter and the item clicks.
 */
public abstract class GridViewPagerDataAdapter<T> {

    /**
     * Read when the pager is set up; later changes do not reach pages already built.
     */
    public List<T> dataList;
    public int rowInOnePage;
    public int columnInOnePage;

    public GridViewPagerDataAdapter(List<T> dataList, int rowInOnePage, int columnInOnePage) {
        this.dataList = dataList;
        this.rowInOnePage = rowInOnePage;
        this.columnInOnePage = columnInOnePage;
    }

    /**
     * The adapter of one page's grid, holding that page's part of the data.
     */
    public abstract BaseAdapter getGridViewAdapter(List<T> currentList, int pageIndex);

    /**
     * position is within this page's grid, pageIndex says which page.
     */
    public abstract void onItemClick(AdapterView<?> parent, View view, int position, long id, int pageIndex);
}
