/*
 * A RecyclerView adapter for lenses under comparison that can wrap the data rows with one header
 * view and one footer view. An adapter position maps to a list index by subtracting one when a
 * header exists, and the footer always takes the last position. When the adapter is attached to a
 * GridLayoutManager, a span-size lookup makes the header and footer fill a whole row while each
 * lens takes one span. Each lens row shows its developer, name and image on alternating purple and
 * green backgrounds, and its delete icon sends the list index to the listener.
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
import com.mv2025.www.model.LensBean;

import java.util.List;

/**
 * Function: 镜头对比适配器
 */
public class LensContrastAdapter extends RecyclerView.Adapter<LensContrastAdapter.LensViewHolder> {

    private RecyclerView recyclerView;
    private Context context;
    private List<LensBean> items;
    private OnItemClickListener listener;
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * These three view types let getItemViewType and onCreateViewHolder tell header, footer and
     * lens rows apart.
     */
    private int normalViewType = 1000;
    private int headerViewType = 1001;
    private int footerViewType = 1002;
    /**
     * The header and footer are single view instances used directly as holder views, so each can
     * appear only once.
     */
    private View headerView;
    private View footerView;

    private boolean hasHeader() {
        return headerView != null;
    }

    /**
     * Does nothing until onAttachedToRecyclerView stores the RecyclerView; that call runs this
     * method again, so views added earlier still get full-row spans.
     */
    private void updateGridSpan() {
        if (null == recyclerView) {
            return;
        }
        final RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            final GridLayoutManager glm = (GridLayoutManager) lm;
            glm.getSpanSizeLookup();
            // 头部和尾部占满整行
            glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isHeaderPosition(position) || isFooterPosition(position)) {
                        return glm.getSpanCount();
                    }
                    return 1;
                }
            });

        }
    }

    private boolean isHeaderPosition(int position) {
        return hasHeader() && position == 0;
    }

    private boolean isFooterPosition(int position) {
        // Compared against the total count, so the footer is always the final position.
        return hasFooter() && position == getItemCount() - 1;
    }

    public LensContrastAdapter(Context context, List<LensBean> lenses) {
        this.context = context;
        this.items = lenses;
    }

    @Override
    public LensViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer holders wrap the stored views instead of inflating new ones.
        if (viewType == footerViewType) {
            return new LensViewHolder(footerView);
        }
        if (viewType == headerViewType) {
            return new LensViewHolder(headerView);
        }
        // With a null parent, the root attributes of item_contrast are not applied as layout
        // params.
        View view = View.inflate(context, R.layout.item_contrast, null);
        return new LensViewHolder(view);
    }

    public void addHeaderView(View headerView) {
        if (hasHeader()) {
            // A second header is refused with an exception rather than replacing the first.
            throw new IllegalStateException("hearview has already exists!");
        } else {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            headerView.setLayoutParams(params);
            this.headerView = headerView;
            this.updateGridSpan();
            // The header takes position 0, so the insert is reported there and every lens moves
            // down by one.
            notifyItemInserted(0);
        }
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(LensViewHolder holder, int itemPosition) {
        // Header and footer rows have nothing to bind.
        if (!isHeaderPosition(itemPosition) && !isFooterPosition(itemPosition)) {
            if (hasHeader()) {
                // Example: with a header, adapter position 3 maps to list index 2.
                itemPosition -= 1;
            }
            final int position = itemPosition;
            LensBean bean = items.get(position);
            holder.text1.setText(bean.getAccessory_developer());
            holder.text2.setText(bean.getProduct_name());

            // The parity comes from the list index rather than the adapter position, so the colors
            // alternate the same way with or without a header.
            if (position % 2 == 0) {
                holder.itemContainer.setBackgroundColor(context.getResources().getColor(R.color.light_purple));
                holder.deleteContainer.setBackgroundResource(R.drawable.purple_triangle);
            } else {
                holder.itemContainer.setBackgroundColor(context.getResources().getColor(R.color.light_green));
                holder.deleteContainer.setBackgroundResource(R.drawable.green_triangle);
            }

            ImageLoader2 loader = ImageLoader2.with(holder.image);
            // Memory caching is allowed, disk caching is off, and the image loads at its original
            // size.
            com.bumptech.glide.request.RequestOptions options = loader.createOptions(R.drawable.title_color, R.drawable.title_color).centerCrop().skipMemoryCache(false)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).override(Integer.MIN_VALUE, Integer.MIN_VALUE);
            loader.load(bean.getPositive_image(), options);
            holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener receives the list index with the header already subtracted;
                    // there is no null check, so setListener must be called first.
                    listener.onItemClick(position);
                }
            });
        }
    }

    public boolean hasFooter() {
        return footerView != null;
    }

    public void addFooterView(View header) {
        if (hasFooter()) {
            throw new IllegalStateException("footerView has already exists!");
        } else {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            header.setLayoutParams(params);
            this.footerView = header;
            this.updateGridSpan();
            // The footer field is already set here, so getItemCount()-1 is its index; for example
            // a header plus 4 lenses puts the footer at 5.
            notifyItemInserted(getItemCount() - 1);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, and the header and footer each add one.
        int itemCount = items == null ? 0 : items.size();
        itemCount = footerView == null ? itemCount : itemCount + 1;
        return headerView == null ? itemCount : itemCount + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return headerViewType;
        } else  if (isFooterPosition(position)) {
            return footerViewType;
        } else {
            return normalViewType;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        try {
            // The condition holds only while the field is null, so only the first RecyclerView
            // attached is kept; the span lookup is installed again on every attach.
            if (null == this.recyclerView && this.recyclerView != recyclerView) {
                this.recyclerView = recyclerView;
            }
            updateGridSpan();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class LensViewHolder extends RecyclerView.ViewHolder {

        private ImageView image;
        private TextView text1;
        private TextView text2;
        private ImageView deleteIcon;
        private RelativeLayout itemContainer;
        private RelativeLayout deleteContainer;

        public LensViewHolder(final View view) {
            super(view);
            image = view.findViewById(R.id.image);
            text1 = view.findViewById(R.id.text1);
            text2 = view.findViewById(R.id.text2);
            deleteIcon = view.findViewById(R.id.iv_delete);
            itemContainer = view.findViewById(R.id.item_container);
            deleteContainer = view.findViewById(R.id.rl_delete);
        }
    }
}
