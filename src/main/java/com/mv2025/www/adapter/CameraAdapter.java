/*
 * Shows a list of CameraBean rows (provider, model and a positive image), with an optional header
 * view before the list and an optional footer view after it. Adapter positions are shifted around
 * these extras. With a header, position 0 is the header and the list index is position - 1. With a
 * footer, the last position is the footer. getItemCount, getItemViewType and the
 * isHeaderPosition/isFooterPosition checks all rely on this layout. Once the adapter is attached
 * to a RecyclerView whose layout manager is a GridLayoutManager, updateSpanSizeLookup makes the
 * header and footer span a full row. A tap on a row's delete icon reports the list index to the
 * registered listener, not the adapter position.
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
import com.mv2025.www.model.CameraBean;

import java.util.List;

public class CameraAdapter extends RecyclerView.Adapter<CameraAdapter.CameraViewHolder> {
    private Context context;
    private List<CameraBean> cameras;
    /**
     * The three view-type codes (1000 normal, 1001 header, 1002 footer) only need to differ from
     * one another.
     */
    private int normalViewType = 1000;
    private int headerViewType=1001;
    private int footerViewType=1002;
    private View headerView;
    private View footerView;
    /**
     * Kept from onAttachedToRecyclerView so that adding a header or footer later can reinstall the
     * span lookup on the same grid.
     */
    private RecyclerView recyclerView;
    private OnItemClickListener clickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public CameraAdapter(Context context,  List<CameraBean> cameras) {
        this.context = context;
        this.cameras = cameras;

    }

    //是否为header
    private boolean isHeaderPosition(int position){
        // When a header exists it always takes adapter position 0.
        return hasHeader()&&position==0;
    }

    private boolean hasHeader(){
        return headerView!=null;
    }

    private boolean isFooterPosition(int position){
        // The footer takes the last adapter position, and getItemCount already counts both header
        // and footer.
        return hasFooter()&&position==getItemCount()-1;
    }

    @Override
    public CameraViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType==footerViewType){
            return new CameraViewHolder(footerView);
        }else if (viewType==headerViewType){
            return new CameraViewHolder(headerView);
        }else{
            View view=View.inflate(context, R.layout.item_contrast,null);
            return new CameraViewHolder(view);
        }

    }

    /**
     * Only one header is allowed, and a second call throws IllegalStateException. The span lookup
     * is refreshed before notifyItemInserted(0) so a grid lays out the new row at full width.
     */
    public void addHeaderView(View headerView){
        if (hasHeader()){
            throw new IllegalStateException("hearview has already exists!");
        }else{
            headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT));
            this.headerView=headerView;
            updateSpanSizeLookup();
            this.notifyItemInserted(0);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void onBindViewHolder(CameraViewHolder holder, final int position) {
        if (isHeaderPosition(position)||isFooterPosition(position)){
            return;
        }else{
            int realPosition=position;
            if (hasHeader()){
                realPosition--;
            }
            final CameraBean bean=cameras.get(realPosition);
            holder.providerText.setText(bean.getProvider());
            holder.modelText.setText(bean.getModel());
            // Colours alternate by list index, not adapter position, so a header does not shift
            // the pattern: index 0 is purple, 1 is green, 2 is purple.
            if (realPosition%2==0){
                holder.itemContainer.setBackgroundColor(context.getResources().getColor(R.color.light_purple));
                holder.deleteLayout.setBackgroundResource(R.drawable.purple_triangle);
            }else{
                holder.itemContainer.setBackgroundColor(context.getResources().getColor(R.color.light_green));
                holder.deleteLayout.setBackgroundResource(R.drawable.green_triangle);
            }
            ImageLoader2 loader=ImageLoader2.with(holder.imageView);
            // Glide options: the title_color drawable is both placeholder and error image, center
            // crop, memory cache allowed, disk cache off. Integer.MIN_VALUE is Glide's
            // Target.SIZE_ORIGINAL, so the image loads at its original size.
            com.bumptech.glide.request.RequestOptions options=loader.createOptions(R.drawable.title_color,R.drawable.title_color).centerCrop().skipMemoryCache(false)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).override(Integer.MIN_VALUE,Integer.MIN_VALUE);
            loader.load(bean.getPositive_image(),options);
            // A final copy is needed for the anonymous listener. clickListener is called without a
            // null check, so setOnItemClickListener must run before any delete tap.
            final int finalRealPosition = realPosition;
            holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClick(finalRealPosition);
                }
            });
        }
    }

    public boolean hasFooter() {
        return footerView!=null;
    }

    /**
     * Works like addHeaderView. Because footerView is set first, getItemCount()-1 is the footer's
     * new last position.
     */
    public void addFooterView(View footer){
        if (hasFooter()){
            throw new IllegalStateException("footerView has already exists!");
        }else{
            footer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT));
            footerView=footer;
            updateSpanSizeLookup();
            notifyItemInserted(getItemCount()-1);
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero items. For example, 5 cameras with both header and footer
        // give 7.
        int itemCount=(cameras==null?0:cameras.size());
        if (footerView!=null){
            itemCount++;
        }
        if(headerView!=null){
            itemCount++;
        }
        return itemCount;
    }


    @Override
    public int getItemViewType(int position) {
        // The header test runs first. With an empty list plus header and footer, position 0 is the
        // header and position 1 is the footer; with only a footer, position 0 is the footer.
        if (isHeaderPosition(position))
            return headerViewType;
        else if (isFooterPosition(position))
            return footerViewType;
        return normalViewType;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The field is stored only while it is still null, so the first RecyclerView attached is
        // kept. Any exception here is printed and swallowed.
        try {
            if (this.recyclerView == null && this.recyclerView != recyclerView) {
                this.recyclerView = recyclerView;
            }
            updateSpanSizeLookup();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Does nothing until the adapter is attached or when the layout manager is not a grid.
     * Otherwise it replaces the grid's span lookup: with spanCount 3, the header and footer take 3
     * spans and every other row takes 1.
     */
    private void updateSpanSizeLookup() {
        if (recyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if ((layoutManager instanceof GridLayoutManager)) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.getSpanSizeLookup();
            // header and footer span the full row
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return (isHeaderPosition(position)||isFooterPosition(position)) ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    /**
     * For header and footer views without these ids, findViewById leaves the fields null;
     * onBindViewHolder returns early for those positions and never touches them.
     */
    public class CameraViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView providerText, modelText;
        private ImageView deleteIcon;
        private RelativeLayout itemContainer, deleteLayout;

        public CameraViewHolder(View itemView) {
            super(itemView);
            imageView=(ImageView)itemView.findViewById(R.id.image);
            providerText=(TextView)itemView.findViewById(R.id.text1);
            modelText=(TextView)itemView.findViewById(R.id.text2);
            deleteIcon=(ImageView)itemView.findViewById(R.id.iv_delete);
            itemContainer=(RelativeLayout)itemView.findViewById(R.id.item_container);
            deleteLayout=(RelativeLayout)itemView.findViewById(R.id.rl_delete);
        }
    }
}
