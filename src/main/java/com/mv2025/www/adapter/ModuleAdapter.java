/*
 * Shows module names in a RecyclerView and highlights every module whose bean is marked selected.
 * The adapter never changes the selection itself. A tap on a row's container passes the position
 * to the listener, which is left to update the beans and refresh the adapter.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.model.ModuleBean;

import java.util.List;

public class ModuleAdapter extends RecyclerView.Adapter<ModuleAdapter.ModuleViewHolder> {

    private Context context;
    /**
     * The list is kept by reference, so the caller's edits appear after a notify call.
     */
    private List<ModuleBean> modules;

    public interface OnItemClickListener {
        //实现选中功能
        void onItemClick(int position);
    }

    public OnItemClickListener listener;

    public ModuleAdapter(Context context, List<ModuleBean> modules) {
        this.context = context;
        this.modules = modules;
    }

    @Override
    public ModuleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.item_horizontal_module, parent, false);
        return new ModuleViewHolder(view);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ModuleViewHolder holder, int position) {
        ModuleBean bean = modules.get(position);
        holder.nameText.setText(bean.getModule_name());
        // The color is set in both cases so recycled rows drop an old highlight. Nothing here
        // limits selection to one bean, so every selected bean is highlighted.
        if (bean.isSelect()) {
            holder.nameText.setTextColor(context.getResources().getColor(R.color.theme_text_color));
        } else {
            holder.nameText.setTextColor(context.getResources().getColor(R.color.text_black_color));
        }
        // Only taps on the container view reach the listener.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // There is no null check, so setListener must be called before the first tap.
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return modules.size();
    }

    public class ModuleViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        LinearLayout container;

        public ModuleViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_name);
            container = itemView.findViewById(R.id.container);
        }
    }
}
