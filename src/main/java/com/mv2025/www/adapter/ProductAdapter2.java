/*
 * Shows a list of product beans in a RecyclerView, drawing each row either as a single advert
 * image or as a product card. The constructor loads six icons once, the normal and selected forms
 * for the collect, check and share counters, and every bind reuses them. onCreateViewHolder and
 * onBindViewHolder pass straight to createProductViewHolder and bindProduct. The adapter keeps the
 * caller's list by reference and reads it on each bind and count. A row click hands its bound
 * position to the listener from setPositionClickListener, which has to be set before any row is
 * clicked because onClick calls it with no null check.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.ImageLoader2;
import com.mv2025.www.model.ParamBean;
import com.mv2025.www.model.ProductBean;
import com.mv2025.www.utils.NumberUtils;
import com.mv2025.www.view.RoundedImageView;

import java.util.List;

@SuppressWarnings({"unchecked", "ALL"})
public class ProductAdapter2 extends RecyclerView.Adapter{
    private Context context;
    private List<ProductBean> products;
    private OnProductClickListener positionClickListener;
    // The same Drawable instances go to the compound drawables of every bound row, so loading them
    // here avoids a resource lookup on each bind.
    Drawable checkIcon, checkSelectedIcon, collectIcon, collectSelectedIcon, shareIcon, shareSelectedIcon;

    public ProductAdapter2(Context context, List<ProductBean> products){
        this.context = context;
        this.products = products;

        collectIcon = context.getResources().getDrawable(R.mipmap.icon_collect_normal_small);
        collectSelectedIcon = context.getResources().getDrawable(R.mipmap.icon_collect_red_small);
        checkIcon = context.getResources().getDrawable(R.mipmap.icon_check_count);
        checkSelectedIcon = context.getResources().getDrawable(R.mipmap.icon_check_count_select);
        shareIcon = context.getResources().getDrawable(R.mipmap.icon_share_normal_small);
        shareSelectedIcon = context.getResources().getDrawable(R.mipmap.icon_share_red_small);
    }

    public void setPositionClickListener(OnProductClickListener mPositionClickListener) {
        this.positionClickListener = mPositionClickListener;
    }

    public interface OnProductClickListener{
        void onPositionClick(int position);
    }

    // Inflates against the parent with attachToRoot false, so the item layout's own layout_
    // attributes apply and RecyclerView attaches the view itself.
    public ProductViewHolder createProductViewHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(context).inflate(R.layout.item_recommend_product,parent,false);
        return new ProductViewHolder(view);
    }

    // Runs on every rebind of a recycled holder, so each branch sets both visibility and content;
    // a field left unset keeps whatever the holder showed before. The click listener captures the
    // position this row was bound at.
    public void bindProduct(ProductViewHolder holder,final int position){
        final ProductBean product = products.get(position);
        LinearLayout.LayoutParams params;
        // The module type is compared by calling equals on the bean's value, so it must not be
        // null. Advert rows hide the whole card container and show only the advert image.
        if(product.getModule_type().equals("recommend_product_banner")){
            holder.container.setVisibility(View.GONE);
            holder.advertImage.setVisibility(View.VISIBLE);
            // Loads the positive image into the advert view using the line placeholder options
            // from the App singleton.
            ImageLoader2.with(holder.advertImage).load(product.getPositive_image(), App.getInstance().getImageOptions().getLinePlaceholderOptions());
            params  = (LinearLayout.LayoutParams) holder.advertImage.getLayoutParams();
            // The margin alternates by position: position 0 gets the x32 offset, position 1 gets
            // x8, position 2 gets x32 again. The params object is edited in place with no
            // setLayoutParams call.
            if (position %2 == 0) {
                params.leftMargin =  context.getResources().getDimensionPixelOffset(R.dimen.x32);
            } else {
                params.leftMargin = context.getResources().getDimensionPixelOffset(R.dimen.x8);
            }
        }else {
            holder.container.setVisibility(View.VISIBLE);
            holder.advertImage.setVisibility(View.GONE);
            holder.moduleNameView.setText(product.getModule_name());
            holder.brandNameView.setText(product.getProduct_provider());
            holder.modelNameView.setText(product.getProduct_model());

            List<ParamBean> paramBeans = product.getParam();
            // Uses the first two param entries, key at index 0 and value at index 1. A missing,
            // null or short entry leaves the previous row's key and value text in place.
            if(paramBeans.size() > 0 && paramBeans.get(0)!=null && paramBeans.get(0).getKey_value() != null
                    && paramBeans.get(0).getKey_value().size() > 1){
                holder.paramKey1View.setText(paramBeans.get(0).getKey_value().get(0) + ":");
                holder.paramValue1View.setText((CharSequence) paramBeans.get(0).getKey_value().get(1));
            }
            if(paramBeans.size() > 1 && paramBeans.get(1)!=null && paramBeans.get(1).getKey_value() != null
                    && paramBeans.get(1).getKey_value().size() > 1){
                holder.paramKey2View.setText(paramBeans.get(1).getKey_value().get(0) + ":");
                holder.paramValue2View.setText((CharSequence) paramBeans.get(1).getKey_value().get(1));
            }

            // Counts of 10000 or more are divided by 10000 and passed through
            // NumberUtils.roundFloat with the arguments 1 and 4, then followed by 万. For example,
            // 12345 becomes 1.2345 before rounding, while 9999 prints as "9999". The double
            // division keeps the fraction before the cast to float.
            if(product.getCollect_count() > 9999){
                holder.collectView.setText(NumberUtils.roundFloat(1, 4, (float)((double)product.getCollect_count() /10000)) + "万");
            }else {
                holder.collectView.setText(product.getCollect_count() + "");
            }
            // Both branches set both the text color and the icon. A recycled holder therefore
            // never keeps a selected look from an earlier product.
            if(product.isCollect()){
                holder.collectView.setTextColor(context.getResources().getColor(R.color.theme_text_color));
                holder.collectView.setCompoundDrawablesWithIntrinsicBounds(collectSelectedIcon,null,null,null);
            }else {
                holder.collectView.setTextColor(context.getResources().getColor(R.color.text_default_color));
                holder.collectView.setCompoundDrawablesWithIntrinsicBounds(collectIcon,null,null,null);
            }
            if(product.getCheck_count() > 9999){
                holder.checkView.setText(NumberUtils.roundFloat(1,4,(float)((double)product.getCheck_count()/10000)) + "万");
            }else {
                holder.checkView.setText(product.getCheck_count() + "");
            }
            if(product.isCheck()){
                holder.checkView.setTextColor(context.getResources().getColor(R.color.theme_text_color));
                holder.checkView.setCompoundDrawablesWithIntrinsicBounds(checkSelectedIcon,null,null,null);
            }else {
                holder.checkView.setTextColor(context.getResources().getColor(R.color.text_default_color));
                holder.checkView.setCompoundDrawablesWithIntrinsicBounds(checkIcon,null,null,null);
            }
            if(product.getShare_count() > 9999){
                holder.shareView.setText(NumberUtils.roundFloat(1,4,(float)((double)product.getShare_count()/10000)) + "万");
            }else {
                holder.shareView.setText(product.getShare_count() + "");
            }
            if(product.isShare()){
                holder.shareView.setTextColor(context.getResources().getColor(R.color.theme_text_color));
                holder.shareView.setCompoundDrawablesWithIntrinsicBounds(shareSelectedIcon,null,null,null);
            }else {
                holder.shareView.setTextColor(context.getResources().getColor(R.color.text_default_color));
                holder.shareView.setCompoundDrawablesWithIntrinsicBounds(shareIcon,null,null,null);
            }

            // image height is 5/9 of its width
            ViewGroup.LayoutParams layoutParams = holder.productImage.getLayoutParams();
            // The height comes from the width already in the layout params. A width of 270 px
            // gives 150 px. A width held as a negative constant, such as -1, truncates to 0.
            layoutParams.height = (int)((double)layoutParams.width * 0.5555555555555556);
            holder.productImage.setLayoutParams(layoutParams);
            ImageLoader2 loader = ImageLoader2.with(holder.productImage);
            // Uses the same drawable for both createOptions arguments, then adds a center crop and
            // turns off disk caching. The image is therefore fetched again from its source
            // whenever the memory cache misses.
            com.bumptech.glide.request.RequestOptions options = loader.createOptions(R.drawable.title_color, R.drawable.title_color).centerCrop().skipMemoryCache(false).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).override(Integer.MIN_VALUE, Integer.MIN_VALUE);
            // The mark icon appears only for products flagged as banner, and is hidden again for
            // all others so that recycled rows stay correct.
            if (product.isIs_banner()){
                holder.markView.setVisibility(View.VISIBLE);
            }else {
                holder.markView.setVisibility(View.GONE);
            }
            loader.load(product.getPositive_image(), options);

            // Applies the same parity margin as advert rows, this time to the card container, so
            // both row kinds line up the same way.
            params  = (LinearLayout.LayoutParams) holder.container.getLayoutParams();
            if (position %2 == 0) {
                params.leftMargin = context.getResources().getDimensionPixelOffset(R.dimen.x32);
            }else {
                params.leftMargin = context.getResources().getDimensionPixelOffset(R.dimen.x8);
            }
        }
        // Sets a fresh listener on each bind, replacing the one from the holder's previous item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                positionClickListener.onPositionClick(position);
            }
        });
    }

    // Looks up every child view once when the holder is created, so bindProduct never calls
    // findViewById.
    public class ProductViewHolder extends RecyclerView.ViewHolder{
        RoundedImageView productImage;
        RoundedImageView advertImage;
        TextView collectView, moduleNameView, brandNameView, modelNameView, paramKey1View,
                paramValue1View, paramKey2View, paramValue2View, checkView, shareView;
        LinearLayout container;
        ImageView markView;

        public ProductViewHolder(View view){
            super(view);
            container = view.findViewById(R.id.container);
            productImage = view.findViewById(R.id.iv_image);
            advertImage = view.findViewById(R.id.iv_advert);
            collectView = view.findViewById(R.id.tv_collection);
            checkView = view.findViewById(R.id.tv_check);
            shareView = view.findViewById(R.id.tv_share);
            moduleNameView = view.findViewById(R.id.tv_module_name);
            modelNameView = view.findViewById(R.id.tv_model_name);
            paramKey1View = view.findViewById(R.id.tv_key01);
            paramValue1View = view.findViewById(R.id.tv_value01);
            paramKey2View = view.findViewById(R.id.tv_key02);
            paramValue2View = view.findViewById(R.id.tv_value02);
            brandNameView = view.findViewById(R.id.tv_brand_name);
            markView = view.findViewById(R.id.iv_mark);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createProductViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder only ever creates ProductViewHolder
        // instances.
        bindProduct((ProductViewHolder)holder, position);
    }

    @Override
    public int getItemCount() {
        // Reads the shared list's size live. A caller that changes the list must notify the
        // adapter before the next layout.
        return products.size();
    }
}
