/*
 * Lists one group's products. Each row shows the product model, "brand-module" and one action
 * button, chosen by the group's type string. "sell" shows unshelf, "unshelf" shows onshelf and
 * "agent" shows authorizing; any other value leaves the buttons as inflated. Taps report the row
 * position to the matching listener, and row taps are ignored for "agent".
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.model.SearchProductBean;

import java.util.List;

/*
 *@Type 搜索结果完成结果子适配器
 */
public class SearchProductChildAdapter extends RecyclerView.Adapter {

    public UnshelfListener unshelfListener;
    public OnshelfListener onshelfListener;
    public ItemClickListener itemClickListener;
    public AuthorizingListener authorizingListener;
    private Context context;
    private List<SearchProductBean> products;
    /**
     * Shared by every row. Switching on a null String throws NullPointerException, so it must be
     * non-null when rows are bound.
     */
    private String type;

    public SearchProductChildAdapter(Context context, List<SearchProductBean> productBeans, String type) {
        super();
        this.context = context;
        this.products = productBeans;
        this.type = type;
    }

    public ChildViewHolder createChildHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_product_search_childre, parent, false);
        return new ChildViewHolder(v);
    }

    public void setAuthorizingListener(AuthorizingListener authorizingListener) {
        this.authorizingListener = authorizingListener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnshelfListener(OnshelfListener onshelfListener) {
        this.onshelfListener = onshelfListener;
    }

    public void setUnshelfListener(UnshelfListener unshelfListener) {
        this.unshelfListener = unshelfListener;
    }

    public void bindChildHolder(ChildViewHolder holder, int position) {
        SearchProductBean bean = products.get(position);
        holder.nameText.setText(bean.getProduct_model());
        // Plain concatenation, so brand "A" and module "B" give "A-B", and a null part appears as
        // "null".
        holder.ownerText.setText(bean.getBrand_name() + "-" + bean.getModule_name());

        // A type outside these three cases matches no branch and leaves each button's visibility
        // as it was.
        switch (type) {
            case "sell":
                holder.unshelfText.setVisibility(View.VISIBLE);
                holder.onshelfText.setVisibility(View.GONE);
                holder.authorizingText.setVisibility(View.GONE);
                break;
            case "unshelf":
                holder.unshelfText.setVisibility(View.GONE);
                holder.onshelfText.setVisibility(View.VISIBLE);
                holder.authorizingText.setVisibility(View.GONE);
                break;
            case "agent":
                holder.unshelfText.setVisibility(View.GONE);
                holder.onshelfText.setVisibility(View.GONE);
                holder.authorizingText.setVisibility(View.VISIBLE);
                break;
        }

        // Click listeners go on all three buttons whatever their visibility. Buttons set to GONE
        // receive no touches, so only the visible one can fire.
        holder.unshelfText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the index captured at bind time.
                unshelfListener.onUnshelf(position);
            }
        });

        holder.onshelfText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onshelfListener.onOnshelf(position);
            }
        });

        holder.authorizingText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                authorizingListener.onAuthorizing(position);
            }
        });

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Agent rows only offer the authorizing button. Tapping the row itself reports
                // nothing.
                if (!type.equals("agent")) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // products is read without a null check and must be set.
        return products.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindChildHolder((ChildViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createChildHolder(parent, viewType);
    }

    public class ChildViewHolder extends RecyclerView.ViewHolder {
        /**
         * Every field is looked up in item_product_search_childre.
         */
        RelativeLayout container;

        TextView nameText;

        TextView ownerText;

        TextView unshelfText;

        TextView onshelfText;

        TextView authorizingText;

        public ChildViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.container);
            nameText = view.findViewById(R.id.tv_name);
            ownerText = view.findViewById(R.id.tv_owner);
            unshelfText = view.findViewById(R.id.tv_unshelf);
            onshelfText = view.findViewById(R.id.tv_onshelf);
            authorizingText = view.findViewById(R.id.tv_authorizing);
        }
    }

    public interface ItemClickListener {
        /**
         * pos is the product index within this group; the parent adds the group index.
         */
        void onItemClick(int pos);
    }

    public interface UnshelfListener {
        void onUnshelf(int pos);
    }

    public interface OnshelfListener {
        void onOnshelf(int pos);
    }

    public interface AuthorizingListener {
        void onAuthorizing(int pos);
    }
}
