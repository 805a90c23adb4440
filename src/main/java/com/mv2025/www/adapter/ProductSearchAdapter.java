/*
 * Shows search results grouped by ProductSearchBean: each row has a group name and a nested
 * vertical list of that group's products, run by SearchProductChildAdapter. Child callbacks carry
 * only the child index, so this adapter wraps each one to add the group position, and the outer
 * listeners receive (group, child) pairs. Every bind creates a new child adapter and new wrappers.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.model.ProductSearchBean;
import com.mv2025.www.model.SearchProductBean;

import java.util.List;

/*
 *@Type 产品搜索结果
 */
public class ProductSearchAdapter extends RecyclerView.Adapter {

    /**
     * All four listeners are called without null checks once a child button is tapped, so each
     * must be set before results can be clicked.
     */
    public UnshelfListener unshelfListener;
    public OnshelfListener onshelfListener;
    public ItemClickListener itemClickListener;
    public AuthorizingListener authorizingListener;
    private Context context;
    private List<ProductSearchBean> beans;

    public ProductSearchAdapter(Context context, List<ProductSearchBean> responses) {
        super();
        this.context = context;
        this.beans = responses;
    }

    public SearchViewHolder createSearchHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_product_search, parent, false);
        return new SearchViewHolder(v);
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setAuthorizingListener(AuthorizingListener authorizingListener) {
        this.authorizingListener = authorizingListener;
    }

    public void setOnshelfListener(OnshelfListener onshelfListener) {
        this.onshelfListener = onshelfListener;
    }

    public void setUnshelfListener(UnshelfListener unshelfListener) {
        this.unshelfListener = unshelfListener;
    }

    public void bindSearchHolder(SearchViewHolder holder, int position) {
        // position is captured by the wrappers below, so it is the group index as of this bind.
        final ProductSearchBean bean = beans.get(position);
        holder.nameText.setText(bean.getName());

        List<SearchProductBean> productBeans = bean.getProduct_list();
        // The group's type string decides which action button every product in the group shows.
        SearchProductChildAdapter adapter = new SearchProductChildAdapter(context, productBeans, bean.getType());

        holder.childRecycler.setAdapter(adapter);

        adapter.setUnshelfListener(new SearchProductChildAdapter.UnshelfListener() {
            @Override
            public void onUnshelf(int ChildPosition) {
                // Example: tapping unshelf on the third product of the second group calls
                // onUnshelf(1, 2).
                unshelfListener.onUnshelf(position, ChildPosition);
            }
        });

        adapter.setOnshelfListener(new SearchProductChildAdapter.OnshelfListener() {
            @Override
            public void onOnshelf(int ChildPosition) {
                onshelfListener.onOnshelf(position, ChildPosition);
            }
        });

        adapter.setAuthorizingListener(new SearchProductChildAdapter.AuthorizingListener() {
            @Override
            public void onAuthorizing(int ChildPosition) {
                authorizingListener.onAuthorizing(position, ChildPosition);
            }
        });

        adapter.setItemClickListener(new SearchProductChildAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int ChildPosition) {
                itemClickListener.onItemClick(position, ChildPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        // beans is read without a null check and must be set.
        return beans.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindSearchHolder((SearchViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createSearchHolder(parent, viewType);
    }

    public class SearchViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        RecyclerView childRecycler;

        public SearchViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.tv_name);
            childRecycler = view.findViewById(R.id.recycle_view);
            // The nested layout manager is set once per holder, so each bind only swaps in a new
            // child adapter.
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            childRecycler.setLayoutManager(manager);
        }
    }

    public interface AuthorizingListener {
        /**
         * position is the group index and Childposition the product index within that group.
         */
        void onAuthorizing(int position, int Childposition);
    }

    public interface ItemClickListener {
        void onItemClick(int position, int Childposition);
    }

    public interface UnshelfListener {
        void onUnshelf(int pos, int Childpos);
    }

    public interface OnshelfListener {
        void onOnshelf(int pos, int Childpos);
    }
}
