/*
 * Shows product cards from a ProductBean list in item_product rows. Each card has an image sized
 * to a 5:9 frame, provider and model, up to two key/value parameter lines, collect, check and
 * share counts, and a contrast button. Icons are decoded once in the constructor and reused for
 * all rows. bindHolder reads the hosting Activity type from context to decide the contrast
 * button's text and whether its layout shows. Contrast taps and whole-row taps go to two separate
 * listeners, each set through its own setter and each given the position the row was bound with.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.manager.ImageLoader2;
import com.mv2025.www.model.ParamBean;
import com.mv2025.www.model.ProductBean;
import com.mv2025.www.ui.activity.MineCollectionActivity;
import com.mv2025.www.ui.activity.ProductActivity;
import com.mv2025.www.ui.activity.ProductShowInMerchantActivity;
import com.mv2025.www.utils.NumberUtils;
import com.mv2025.www.view.RoundedImageView;

import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ProductBean> items;

    /**
     * Normal and selected icons for each counter; addIcon marks the contrast button while the item
     * is not in contrast.
     */
    Drawable collectIcon, collectSelectedIcon;
    Drawable shareIcon, shareSelectedIcon;
    Drawable addIcon;
    Drawable checkIcon, checkSelectedIcon;

    /**
     * context is used both for resources and for the instanceof checks in bindHolder, so it has to
     * be the hosting Activity for those checks to match.
     */
    public ProductAdapter(Context context, List<ProductBean> items) {
        this.context = context;
        this.items = items;
        collectIcon = context.getResources().getDrawable(R.mipmap.icon_collect_normal_small);
        collectSelectedIcon = context.getResources().getDrawable(R.mipmap.icon_collect_red_small);
        addIcon = context.getResources().getDrawable(R.drawable.blue_add);
        checkIcon = context.getResources().getDrawable(R.mipmap.icon_check_count);
        checkSelectedIcon = context.getResources().getDrawable(R.mipmap.icon_check_count_select);
        shareIcon = context.getResources().getDrawable(R.mipmap.icon_share_normal_small);
        shareSelectedIcon = context.getResources().getDrawable(R.mipmap.icon_share_red_small);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // viewType is not used; every row is a ProductViewHolder, which keeps the cast in
        // onBindViewHolder valid.
        return createHolder(parent, i);
    }

    public ProductViewHolder createHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_product, parent, false);
        return new ProductViewHolder(root);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder productViewHolder, int i) {
        bindHolder((ProductViewHolder) productViewHolder, i);
    }

    public void setActionListener(ProductActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setContrastListener(OnContrastClickListener contrastListener) {
        this.contrastListener = contrastListener;
    }

    public void setItemListener(OnItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    public void bindHolder(ProductViewHolder holder, final int position) {
        final ProductBean item = items.get(position);
        // the image is 5:9 (height:width)
        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) holder.imageView.getLayoutParams();
        // The height is derived from the width already in the layout params, so the layout must
        // give the image a fixed pixel width. For example, 900 px gives 900 * 5 / 9.0 = 500 px,
        // while MATCH_PARENT (-1) truncates to 0.
        imageParams.height = (int) (imageParams.width * (5 / 9.0));
        holder.imageView.setLayoutParams(imageParams);
        // Provider and model are joined by string concatenation, so a null part appears as the
        // text null.
        holder.nameView.setText(item.getProduct_provider() + "-" + item.getProduct_model());

        // Uses the first two entries in getParam() and the first two strings in each key_value.
        // A missing, null or short first or second entry only skips that pair, leaving the
        // recycled holder's old text.
        List<ParamBean> paramList = item.getParam();
        // getParam() itself must not be null, because size() is called on it directly; an empty
        // list skips both blocks.
        if (paramList.size() > 0 && paramList.get(0) != null && paramList.get(0).getKey_value() != null
                && paramList.get(0).getKey_value().size() > 1) {
            holder.key01View.setText(paramList.get(0).getKey_value().get(0) + ":");
            holder.value01View.setText(paramList.get(0).getKey_value().get(1));
        }
        if (paramList.size() > 1 && paramList.get(1) != null && paramList.get(1).getKey_value() != null
                && paramList.get(1).getKey_value().size() > 1) {
            holder.key02View.setText(paramList.get(1).getKey_value().get(0) + ":");
            holder.value02View.setText(paramList.get(1).getKey_value().get(1));
        }


        // This uses the same ten-thousand display as the other counters: 25000 becomes 2.5 before
        // NumberUtils.roundFloat, with 万 appended.
        if (item.getCollect_count() > 9999) {
            holder.collectionView.setText(NumberUtils.roundFloat(1, 4, (float) (item.getCollect_count() / 10000.0)) + "万");
        } else {
            holder.collectionView.setText(item.getCollect_count() + "");
        }
        // Color and icon are both reset in each branch, so a recycled card loses the previous
        // product's collected look.
        if (item.isCollect()) {
            holder.collectionView.setTextColor(context.getResources().getColor(R.color.theme_text_color));
            holder.collectionView.setCompoundDrawablesWithIntrinsicBounds(collectSelectedIcon, null, null, null);
        } else {
            holder.collectionView.setTextColor(context.getResources().getColor(R.color.text_default_color));
            holder.collectionView.setCompoundDrawablesWithIntrinsicBounds(collectIcon, null, null, null);
        }

        if (item.getCheck_count() > 9999) {
            holder.checkView.setText(NumberUtils.roundFloat(1, 4, (float) (item.getCheck_count() / 10000.0)) + "万");
        } else {
            holder.checkView.setText(item.getCheck_count() + "");
        }
        // The check and share counters below follow the same pattern: the text is set first, then
        // the color and icon are set together from one flag.
        if (item.isCheck()) {
            holder.checkView.setTextColor(context.getResources().getColor(R.color.theme_text_color));
            holder.checkView.setCompoundDrawablesWithIntrinsicBounds(checkSelectedIcon, null, null, null);
        } else {
            holder.checkView.setTextColor(context.getResources().getColor(R.color.text_default_color));
            holder.checkView.setCompoundDrawablesWithIntrinsicBounds(checkIcon, null, null, null);
        }


        if (item.getShare_count() > 9999) {
            holder.shareView.setText(NumberUtils.roundFloat(1, 4, (float) (item.getShare_count() / 10000.0)) + "万");
        } else {
            holder.shareView.setText(item.getShare_count() + "");
        }
        if (item.isShare()) {
            holder.shareView.setTextColor(context.getResources().getColor(R.color.theme_text_color));
            holder.shareView.setCompoundDrawablesWithIntrinsicBounds(shareSelectedIcon, null, null, null);
        } else {
            holder.shareView.setTextColor(context.getResources().getColor(R.color.text_default_color));
            holder.shareView.setCompoundDrawablesWithIntrinsicBounds(shareIcon, null, null, null);
        }
        // For an item in contrast, ProductShowInMerchantActivity gets the fixed label 重新选择, other
        // hosts get R.string.cancel_contrast, and the icon is cleared. Otherwise R.string.contrast
        // is shown with addIcon.
        if (item.isContrast()) {
            if (context instanceof ProductShowInMerchantActivity) {
                holder.contrastView.setText("重新选择");
            } else {
                holder.contrastView.setText(context.getResources().getString(R.string.cancel_contrast));
            }
            holder.contrastView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        } else {
            holder.contrastView.setText(context.getResources().getString(R.string.contrast));
            holder.contrastView.setCompoundDrawablesWithIntrinsicBounds(addIcon, null, null, null);
        }

        // Integer.MIN_VALUE loads the image at its original size
        ImageLoader2 imageLoader = ImageLoader2.with(holder.imageView);
        // The same title_color drawable is passed for both createOptions arguments, the memory
        // cache stays enabled, and Glide chooses the disk cache strategy itself.
        com.bumptech.glide.request.RequestOptions options = imageLoader.createOptions(R.drawable.title_color, R.drawable.title_color)
                .skipMemoryCache(false)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE);

        imageLoader.load(item.getPositive_image(), options);

        // Only these three hosts show the contrast button. Elsewhere INVISIBLE hides it but keeps
        // its space, so the card layout does not shift; the click listener below is attached in
        // every case.
        if (context instanceof ProductActivity || context instanceof MineCollectionActivity || context instanceof ProductShowInMerchantActivity) {
            holder.contrastLayout.setVisibility(View.VISIBLE);
        } else {
            holder.contrastLayout.setVisibility(View.INVISIBLE);
        }
        // contrastListener is read at tap time, so setContrastListener must run before a contrast
        // tap in any host that shows the button.
        holder.contrastLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contrastListener.onContrastClick(position);
            }
        });

        // setItemListener must likewise run before the first card tap; the reported position is
        // the one captured at this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private ProductActionListener actionListener;

    public interface ProductActionListener {
    }

    private OnContrastClickListener contrastListener;

    public interface OnContrastClickListener {
        void onContrastClick(int position);
    }

    private OnItemClickListener itemListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Finds every view once per inflated card. contrastView and contrastLayout use findViewById's
     * generic return type instead of a cast.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView imageView;
        TextView nameView, collectionView, checkView, shareView, contrastView;
        TextView key01View, key02View, value01View, value02View;

        RelativeLayout contrastLayout;

        public ProductViewHolder(View itemView) {
            super(itemView);
            imageView = (RoundedImageView) itemView.findViewById(R.id.iv_image);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            collectionView = (TextView) itemView.findViewById(R.id.tv_collection);
            checkView = (TextView) itemView.findViewById(R.id.tv_check);
            shareView = (TextView) itemView.findViewById(R.id.tv_share);

            key01View = (TextView) itemView.findViewById(R.id.tv_key01);
            key02View = (TextView) itemView.findViewById(R.id.tv_key02);
            value01View = (TextView) itemView.findViewById(R.id.tv_value01);
            value02View = (TextView) itemView.findViewById(R.id.tv_value02);

            contrastView = itemView.findViewById(R.id.tv_contrast);
            contrastLayout = itemView.findViewById(R.id.rl_contrast);
        }
    }
}
