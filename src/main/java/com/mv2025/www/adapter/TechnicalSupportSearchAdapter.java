/*
 * Lists search results as rows with an avatar and a user name, reusing TechnicalSupportRankBean as
 * the row model but reading only those two values from it. onCreateViewHolder inflates
 * item_technical_support_search into a SearchViewHolder, and onBindViewHolder passes it to
 * bindSearch. A tap on a row reports that row's position to the listener set through
 * setSearchClickListener.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.ImageLoader2;
import com.mv2025.www.model.TechnicalSupportRankBean;
import com.mv2025.www.view.RoundedImageView;

import java.util.List;

public class TechnicalSupportSearchAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<TechnicalSupportRankBean> searches;

    public OnSearchClickListener searchClickListener;

    public TechnicalSupportSearchAdapter(Context context, List<TechnicalSupportRankBean> searches) {
        this.context = context;
        this.searches = searches;
    }

    @Override
    public int getItemCount() {
        // The row count is read straight from the list passed to the constructor, so changes to
        // that list show up only after the adapter is notified.
        return searches.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSearch((SearchViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateSearchViewHolder(parent, viewType);
    }

    public SearchViewHolder inflateSearchViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .item_technical_support_search, parent,
                false);
        return new SearchViewHolder(view);
    }

    public void setSearchClickListener(OnSearchClickListener listener) {
        this.searchClickListener = listener;
    }

    public void bindSearch(SearchViewHolder holder, final int position) {
        TechnicalSupportRankBean bean = searches.get(position);

        // The avatar uses the app-wide default avatar options from App, as the rank and top-ten
        // adapters do.
        ImageLoader2.with(holder.avatarView).load(bean.getAvatar(), App.getInstance().getImageOptions().getDefaultAvatarOptions());
        holder.nameView.setText(bean.getUser_name());

        holder.containerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the bind-time position; searchClickListener must be set before the first
                // tap, because it is called without a null check.
                searchClickListener.onSearchClick(position);
            }
        });
    }

    public class SearchViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView avatarView;
        TextView nameView;
        RelativeLayout containerView;

        public SearchViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_avatar);
            nameView = itemView.findViewById(R.id.tv_name);
            containerView = itemView.findViewById(R.id.container);
        }
    }

    public interface OnSearchClickListener {
        void onSearchClick(int pos);
    }
}
