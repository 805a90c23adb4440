/*
 * Renders products as rows with an image, a name, a score, a star rating, up to two parameter
 * lines and two toggles: one for the collected state and one for the comparison state. Each bind
 * reads only the ProductBean at its position, and the toggles show that bean's current flags. Taps
 * on the toggles or on the row go by position to CollectionListener, ContrastListener and
 * ItemClickListener, and no bean is changed here. The labels therefore change only when the row is
 * bound again after its bean changes. The listeners are called without a null check, so each must
 * be set before its view can be tapped.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.manager.ImageLoader2;
import com.mv2025.www.model.ParamBean;
import com.mv2025.www.model.ProductBean;
import com.mv2025.www.view.RatingStarView;

import java.util.List;

public class CollectionProductAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ProductBean> products;
    /**
     * The three icons are loaded once in the constructor and shared by every row instead of being
     * fetched on each bind.
     */
    Drawable uncollectedIcon;
    Drawable collectedIcon;
    Drawable contrastIcon;
    private CollectionListener collectionListener;
    private ContrastListener contrastListener;
    private ItemClickListener itemClickListener;

    public CollectionProductAdapter(Context context, List<ProductBean> products) {
        this.context = context;
        this.products = products;
        uncollectedIcon = context.getResources().getDrawable(R.drawable.uncollected);
        collectedIcon = context.getResources().getDrawable(R.drawable.collected);
        contrastIcon = context.getResources().getDrawable(R.drawable.blue_add);
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_collection_product, parent, false);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindProduct((ProductViewHolder) holder, position);
    }

    public void bindProduct(  ProductViewHolder holder,  final int position) {
        final ProductBean productBean = products.get(position);

        // Only the first row shows the divider line; both branches set it because a recycled
        // holder moved to a later row must have it hidden again.
        if (position == 0) {
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
        }

        // The name is the provider and the model joined by one space; for example, provider A and
        // model X10 give "A X10".
        holder.nameText.setText(productBean.getProduct_provider() + " " + productBean.getProduct_model());
        holder.scoreText.setText(productBean.getScore() + "");

        // Uses the first two parameter entries, each with a key and a value; a missing entry or
        // one without a value is skipped.
        List<ParamBean> params = productBean.getParam();
        if (params.size() > 0 && params.get(0) != null) {
            if (params.get(0).getKey_value() != null && params.get(0).getKey_value().size() > 1) {
                // Each line reads key, colon, value; for example, key_value [Focal, 50mm] shows
                // "Focal:50mm". The second line at information2Text follows the same rule with the
                // second entry.
                holder.information1Text.setText(params.get(0).getKey_value().get(0) + ":" + params.get(0).getKey_value().get(1));
            }
        }
        if (params.size() > 1 && params.get(1) != null) {
            if (params.get(1).getKey_value() != null && params.get(1).getKey_value().size() > 1) {
                holder.information2Text.setText(params.get(1).getKey_value().get(0) + ":" + params.get(1).getKey_value().get(1));
            }
        }


        // A collected row shows the collected label with its icon on the left, and any other row
        // shows the collect label with the uncollected icon.
        if (productBean.isCollect()) {
            holder.collectionText.setText(context.getResources().getText(R.string.collected));
            holder.collectionText.setCompoundDrawablesWithIntrinsicBounds(collectedIcon, null, null, null);

        } else {
            holder.collectionText.setText(context.getResources().getText(R.string.collect));
            holder.collectionText.setCompoundDrawablesWithIntrinsicBounds(uncollectedIcon, null, null, null);
        }

        // While a product is in the comparison, the text offers to cancel it and all four
        // drawables are cleared with null; otherwise the add icon sits on the left.
        if (productBean.isContrast()) {
            holder.contrastText.setText(context.getResources().getString(R.string.cancel_contrast));
            holder.contrastText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        } else {
            holder.contrastText.setText(context.getResources().getString(R.string.contrast));
            holder.contrastText.setCompoundDrawablesWithIntrinsicBounds(contrastIcon, null, null, null);
        }

        // The score is halved for the star view, so a score of 7 shows 3.5 stars; the view is then
        // made non-interactive so it only displays the value.
        holder.ratingStarView.setRating((productBean.getScore()) / 2.0F);
        holder.ratingStarView.setClickable(false);
        holder.ratingStarView.setEnabled(false);
        holder.ratingStarView.setFocusable(false);

        // The same drawable is passed for both options. The disk cache is off while the memory
        // cache stays on. Integer.MIN_VALUE in override is Glide's original-size marker, so the
        // image is decoded at its source size before centerCrop.
        ImageLoader2 loader2 = ImageLoader2.with(holder.imageView);
        com.bumptech.glide.request.RequestOptions options = loader2.createOptions(R.drawable.title_color, R.drawable.title_color).centerCrop()
                .skipMemoryCache(false).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).override(Integer.MIN_VALUE, Integer.MIN_VALUE);
        loader2.load(productBean.getPositive_image(), options);

        holder.collectionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured when this row was bound; the bean's collected flag
                // is left for the listener to change.
                collectionListener.onCollectionClick(position);
            }
        });

        holder.contrastLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like the collect tap, this only reports the position, and the comparison flag is
                // not touched here.
                contrastListener.onContrastClick(position);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(position);
            }
        });
    }

    public void setCollectionListener(CollectionListener listener) {
        this.collectionListener = listener;
    }

    public interface CollectionListener {
        void onCollectionClick(int position);
    }

    public void setContrastListener(ContrastListener listener) {
        this.contrastListener = listener;
    }

    public interface ContrastListener {
        void onContrastClick(int position);
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Holds one product row's views, looked up once when the holder is created.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView nameText;
        TextView scoreText;
        TextView collectionText;
        TextView information1Text;
        TextView information2Text;
        TextView contrastText;
        RatingStarView ratingStarView;
        RelativeLayout contrastLayout;
        View divider;


        public ProductViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_image);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            scoreText = (TextView) itemView.findViewById(R.id.tv_score);
            collectionText = (TextView) itemView.findViewById(R.id.tv_collection);
            information1Text = (TextView) itemView.findViewById(R.id.tv_information1);
            information2Text = (TextView) itemView.findViewById(R.id.tv_information2);
            contrastText = (TextView) itemView.findViewById(R.id.tv_contrast);
            ratingStarView = (RatingStarView) itemView.findViewById(R.id.ratingStarView);
            contrastLayout = (RelativeLayout) itemView.findViewById(R.id.rl_contrast);
            divider = itemView.findViewById(R.id.line);
        }
    }

}
