/*
 * Feeds LightSourceBean entries into a RecyclerView, with an optional header view first and an
 * optional footer view last around the list items. getItemCount, getItemViewType and bindItem all
 * map adapter positions through hasHeader and hasFooter, so a list index is the adapter position
 * minus one when a header exists. When the attached RecyclerView uses a GridLayoutManager,
 * updateGridSpan makes the header and footer take a full row. Each row shows provider, model and
 * an image, alternates two colour schemes, and reports delete clicks by list index.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.manager.ImageLoader2;
import com.mv2025.www.model.LightSourceBean;

import java.util.List;

public class LightSourceAdapter extends RecyclerView.Adapter{

    private OnItemClickListener listener;
    private Context context;
    private List<LightSourceBean> list;

    private View headerView;
    /**
     * Only three view-type values occur: list rows, the header and the footer.
     */
    private int TYPE_ITEM = 1000;
    private int TYPE_HEADER = 1001;
    private int TYPE_FOOTER = 1002;
    /**
     * Set in onAttachedToRecyclerView; until then updateGridSpan does nothing.
     */
    private RecyclerView recyclerView;
    private View footerView;



    public LightSourceAdapter(Context context, List<LightSourceBean> list) {
        this.context = context;
        this.list = list;
    }

    public class LightSourceViewHolder extends RecyclerView.ViewHolder{
        private TextView titleView;
        private TextView subtitleView;
        private RelativeLayout deleteLayout;
        private ImageView deleteView;
        private RelativeLayout itemContainer;
        private ImageView image;

        public LightSourceViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
            titleView = (TextView) itemView.findViewById(R.id.text1);
            subtitleView = (TextView) itemView.findViewById(R.id.text2);
            deleteView = (ImageView) itemView.findViewById(R.id.iv_delete);
            itemContainer = (RelativeLayout) itemView.findViewById(R.id.item_container);
            deleteLayout = (RelativeLayout) itemView.findViewById(R.id.rl_delete);
        }
    }



    public interface OnItemClickListener{
        public void onItemClick(int position);
    }



    /**
     * The header, if present, is always adapter position 0.
     */
    private boolean isHeaderPosition(int position) {
        return hasHeader() && (position == 0);
    }

    /**
     * The footer, if present, is always the last adapter position, as counted by getItemCount.
     */
    private boolean isFooterPosition(int position) {
        return hasFooter() && (position == getItemCount() - 1);
    }

    /**
     * Installs a SpanSizeLookup that gives list rows one span and the header and footer the full
     * span count.
     */
    private void updateGridSpan() {
        if (recyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.getSpanSizeLookup();
            // header and footer take the full row
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With a span count of 3, a header and 4 items: position 0 gets 3 spans,
                    // positions 1 to 4 get 1 each, and a footer at position 5 gets 3.
                    return !(isHeaderPosition(position) || isFooterPosition(position)) ? 1 : ((GridLayoutManager) layoutManager).getSpanCount();
                }
            });
        }
    }

    private boolean hasHeader() {
        return headerView != null;
    }

    public boolean hasFooter() {
        return footerView != null;
    }


    /**
     * Only one header is allowed; a second call throws. The header is stored before updateGridSpan
     * and the insert notice so that position 0 already reports as the header.
     */
    public void addHeader(View headerView) {
        if (hasHeader()) {
            throw new IllegalStateException("hearview has already exists!");
        }
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        this.headerView = headerView;
        updateGridSpan();
        this.notifyItemInserted(0);
    }

    public void addFooter(View footerView) {
        if (hasFooter()) {
            throw new IllegalStateException("footerView has already exists!");
        }
        footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        this.footerView = footerView;
        updateGridSpan();
        // The footer is set first, so getItemCount() - 1 is the footer's new position.
        this.notifyItemInserted(getItemCount() - 1);
    }


    /**
     * Header and footer holders wrap the one stored header or footer view rather than inflating a
     * new one.
     */
    public LightSourceViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER)
            return new LightSourceViewHolder(footerView);
        else if (viewType == TYPE_HEADER)
            return new LightSourceViewHolder(headerView);
        else {
            // Inflated with a null parent, so the root's layout params in item_contrast are not
            // resolved against the RecyclerView.
            View view = View.inflate(context, R.layout.item_contrast, null);
            return new LightSourceViewHolder(view);
        }
    }

    /**
     * Header and footer rows bind nothing, because their views are set up by the caller.
     */
    public void bindItem(final LightSourceViewHolder holder, final int position) {
        if (isHeaderPosition(position))
            return;
        if (isFooterPosition(position))
            return;
        // Turns the adapter position into a list index, e.g. with a header, position 3 reads
        // list.get(2).
        int endPosition = position;
        if (hasHeader()) {
            endPosition--;
        }
        LightSourceBean bean = list.get(endPosition);
        holder.titleView.setText(bean.getProvider());
        holder.subtitleView.setText(bean.getModel());
        // The colour is chosen by list index, so the first item is purple, the second green, and
        // so on, whether or not a header exists.
        if(endPosition%2 ==0){
            holder.itemContainer.setBackgroundColor(context.getResources().getColor(R.color.light_purple));
            holder.deleteLayout.setBackgroundResource(R.drawable.purple_triangle);
        }else{
            holder.itemContainer.setBackgroundColor(context.getResources().getColor(R.color.light_green));
            holder.deleteLayout.setBackgroundResource(R.drawable.green_triangle);
        }
        ImageLoader2 imageLoader = ImageLoader2.with(holder.image);
        // Integer.MIN_VALUE keeps the original image size
        com.bumptech.glide.request.RequestOptions options = imageLoader
                .createOptions(R.drawable.title_color, R.drawable.title_color)
                .centerCrop()
                .skipMemoryCache(false)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE);
        imageLoader.load(bean.getPositive_image(),options);
        // Delete clicks pass the list index, not the adapter position, so the caller can use it on
        // its own list directly.
        final int clickPosition = endPosition;
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(clickPosition);
            }
        });
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        try {
            // Stores the first RecyclerView seen; later attachments keep the earlier reference.
            if (this.recyclerView == null && this.recyclerView != recyclerView) {
                this.recyclerView = recyclerView;
            }
            // Run on every attachment so a grid layout gets full-width header and footer spans.
            updateGridSpan();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position))
            return TYPE_HEADER;
        else if (isFooterPosition(position))
            return TYPE_FOOTER;
        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // Counts list items plus one each for footer and header, e.g. 5 items with both gives 7; a
        // null list counts as 0 items.
        int i;
        if (list == null) {
            i = 0;
        } else {
            i = list.size();
        }
        if (footerView != null)
            i++;
        return headerView != null ? i + 1 : i;
    }

    public void setOnItemClickListener(LightSourceAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((LightSourceAdapter.LightSourceViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }


}
