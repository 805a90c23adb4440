// Stand-in for com.jcodecraeer:xrecyclerview's XRecyclerView (not served by any registry): a RecyclerView that wraps
// its adapter with a pull-to-refresh header row, header views and a load-more footer row, and reports refresh and
// load-more through its LoadingListener.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;

public class XRecyclerView extends RecyclerView {
    private static final int TYPE_REFRESH_HEADER = 10000, TYPE_FOOTER = 10001, HEADER_INIT_INDEX = 10002;
    private static final float DRAG_RATE = 3;
    private final List<View> headerViews = new ArrayList<>();
    private final ArrowRefreshHeader refreshHeader;
    private final LoadingMoreFooter footView;
    private WrapAdapter wrapAdapter;
    private LoadingListener loadingListener;
    private ScrollAlphaChangeListener scrollAlphaChangeListener;
    private boolean pullRefreshEnabled = true, loadingMoreEnabled = true, isLoadingData, isNoMore;
    private float lastY = -1;
    private int scrollDyCounter;
    private GridLayoutManager spannedGrid;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshHeader = new ArrowRefreshHeader(context);
        footView = new LoadingMoreFooter(context);
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public interface ScrollAlphaChangeListener {
        void onAlphaChange(int alpha);

        int setLimitHeight();
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setScrollAlphaChangeListener(ScrollAlphaChangeListener listener) {
        scrollAlphaChangeListener = listener;
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        if (wrapAdapter != null) wrapAdapter.notifyDataSetChanged();
    }

    public ArrowRefreshHeader getDefaultRefreshHeaderView() {
        return refreshHeader;
    }

    public LoadingMoreFooter getDefaultFootView() {
        return footView;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) footView.setState(LoadingMoreFooter.STATE_COMPLETE);
        if (wrapAdapter != null) wrapAdapter.notifyDataSetChanged();
    }

    public void setRefreshProgressStyle(int style) {
        refreshHeader.setProgressStyle(style);
    }

    public void setLoadingMoreProgressStyle(int style) {
        footView.setProgressStyle(style);
    }

    public void setArrowImageView(int resId) {
        refreshHeader.setArrowImageView(resId);
    }

    /** Starts a refresh at once, as if the list had been pulled. */
    public void refresh() {
        if (pullRefreshEnabled && loadingListener != null) {
            refreshHeader.setState(ArrowRefreshHeader.STATE_REFRESHING);
            loadingListener.onRefresh();
        }
    }

    public void refreshComplete() {
        refreshHeader.refreshComplete();
        setNoMore(false);
    }

    public void loadMoreComplete() {
        isLoadingData = false;
        footView.setState(LoadingMoreFooter.STATE_COMPLETE);
    }

    public void setNoMore(boolean noMore) {
        isLoadingData = false;
        isNoMore = noMore;
        footView.setState(noMore ? LoadingMoreFooter.STATE_NOMORE : LoadingMoreFooter.STATE_COMPLETE);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        wrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        spanReservedRows(layout);
    }

    /** In a grid, the refresh header, the header views and the footer take a whole row. */
    private void spanReservedRows(LayoutManager lm) {
        if (!(lm instanceof GridLayoutManager) || wrapAdapter == null || lm == spannedGrid) return;
        final GridLayoutManager grid = spannedGrid = (GridLayoutManager) lm;
        final GridLayoutManager.SpanSizeLookup inner = grid.getSpanSizeLookup();
        grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return wrapAdapter.isReserved(position) ? grid.getSpanCount()
                        : inner.getSpanSize(position - headerViews.size() - 1);
            }
        });
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        LayoutManager lm = getLayoutManager();
        // Only a LinearLayoutManager or a subclass such as GridLayoutManager can trigger load-more
        // here, so a StaggeredGridLayoutManager never calls onLoadMore; the library also finds the
        // last visible item of a staggered grid.
        if (state != SCROLL_STATE_IDLE || loadingListener == null || isLoadingData || !loadingMoreEnabled
                || !(lm instanceof LinearLayoutManager)) return;
        int last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        if (lm.getChildCount() > 0 && last >= lm.getItemCount() - 1 && lm.getItemCount() > lm.getChildCount()
                && !isNoMore && refreshHeader.getState() < ArrowRefreshHeader.STATE_REFRESHING) {
            isLoadingData = true;
            footView.setState(LoadingMoreFooter.STATE_LOADING);
            loadingListener.onLoadMore();
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (scrollAlphaChangeListener == null) return;
        int height = scrollAlphaChangeListener.setLimitHeight();
        scrollDyCounter += dy;
        scrollAlphaChangeListener.onAlphaChange(scrollDyCounter <= 0 ? 0
                : scrollDyCounter <= height ? (int) (255f * scrollDyCounter / height) : 255);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lastY == -1) lastY = ev.getRawY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                if (refreshHeader.getParent() != null && pullRefreshEnabled && loadingListener != null) {
                    refreshHeader.onMove(deltaY / DRAG_RATE);
                    if (refreshHeader.getVisibleHeight() > 0 && refreshHeader.getState() < ArrowRefreshHeader.STATE_REFRESHING) {
                        return false;
                    }
                }
                break;
            default:
                lastY = -1;
                if (refreshHeader.getParent() != null && pullRefreshEnabled && loadingListener != null
                        && refreshHeader.releaseAction()) {
                    loadingListener.onRefresh();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Reserved rows span the full width only in a GridLayoutManager here; unlike the library, this
     * adapter sets no full span for them in a StaggeredGridLayoutManager.
     */
    private class WrapAdapter extends Adapter<ViewHolder> {
        final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start + headerViews.size() + 1, count);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start + headerViews.size() + 1, count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start + headerViews.size() + 1, count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyDataSetChanged();
                }
            });
        }

        boolean isReserved(int position) {
            return position <= headerViews.size() || (loadingMoreEnabled && position == getItemCount() - 1);
        }

        @Override
        public int getItemCount() {
            return headerViews.size() + adapter.getItemCount() + (loadingMoreEnabled ? 2 : 1);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) return TYPE_REFRESH_HEADER;
            if (position <= headerViews.size()) return HEADER_INIT_INDEX + position - 1;
            if (loadingMoreEnabled && position == getItemCount() - 1) return TYPE_FOOTER;
            return adapter.getItemViewType(position - headerViews.size() - 1);
        }

        @Override
        public long getItemId(int position) {
            return isReserved(position) ? -1 : adapter.getItemId(position - headerViews.size() - 1);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View reserved = viewType == TYPE_REFRESH_HEADER ? refreshHeader : viewType == TYPE_FOOTER ? footView
                    : viewType >= HEADER_INIT_INDEX && viewType < HEADER_INIT_INDEX + headerViews.size()
                    ? headerViews.get(viewType - HEADER_INIT_INDEX) : null;
            if (reserved == null) return adapter.onCreateViewHolder(parent, viewType);
            if (reserved.getParent() instanceof ViewGroup) ((ViewGroup) reserved.getParent()).removeView(reserved);
            return new ViewHolder(reserved) { };
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (isReserved(position)) return;
            adapter.onBindViewHolder(holder, position - headerViews.size() - 1, payloads);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            onBindViewHolder(holder, position, new ArrayList<>());
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            spanReservedRows(recyclerView.getLayoutManager());
            adapter.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewRecycled(ViewHolder holder) {
            if (!(holder.itemView == refreshHeader || holder.itemView == footView || headerViews.contains(holder.itemView))) {
                adapter.onViewRecycled(holder);
            }
        }
    }
}
