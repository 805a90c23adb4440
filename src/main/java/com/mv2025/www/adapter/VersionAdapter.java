/*
 * Shows version names in a RecyclerView and highlights every version whose bean is marked
 * selected. The adapter never changes the selection itself. A tap anywhere on a row passes its
 * position to the listener, which is left to update the select flags and refresh the adapter.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.model.KSJVBAIVersionBean;

import java.util.List;

/**
 * Function: 版本选择适配器
 */
public class VersionAdapter extends RecyclerView.Adapter<VersionAdapter.VersionViewHolder> {

    private Context context;
    /**
     * The list is kept by reference, so the caller's edits appear after a notify call.
     */
    private List<KSJVBAIVersionBean> versions;

    public interface OnItemClickListener {
        //实现选中功能
        void onItemClick(int position);
    }

    public OnItemClickListener listener;

    public VersionAdapter(Context context, List<KSJVBAIVersionBean> versions) {
        this.context = context;
        this.versions = versions;
    }

    @Override
    public VersionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.item_ksjvbai_version, parent, false);
        return new VersionViewHolder(view);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(VersionViewHolder holder, int position) {
        KSJVBAIVersionBean bean = versions.get(position);
        holder.versionText.setText(bean.getVersion_name());

        // Both branches set the color, so recycled rows drop an old highlight. Single selection is
        // not enforced here.
        if (bean.isSelect()) {
            holder.versionText.setTextColor(context.getResources().getColor(R.color.theme_text_color));
        } else {
            holder.versionText.setTextColor(context.getResources().getColor(R.color.text_black_color));
        }

        // The whole row view is tappable, and each bind replaces the previous listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // There is no null check, so setListener must be called first; the position is the
                // one captured when the row was bound.
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return versions.size();
    }

    public class VersionViewHolder extends RecyclerView.ViewHolder {

        TextView versionText;

        public VersionViewHolder(View itemView) {
            super(itemView);
            versionText = itemView.findViewById(R.id.tv_content);
        }
    }
}
