/*
 * Lists modules as rows with a name and a colour swatch. A tap on a row's top layout reports its
 * adapter position to clickListener. ModuleSortAdapter creates one of these for each group and
 * turns that position into a child index.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.model.ModuleBean;

import java.util.List;

public class ModuleChildAdapter extends RecyclerView.Adapter<ModuleChildAdapter.ModuleChildViewHolder> {
    private Context context;
    private List<ModuleBean> modules;
    public OnItemClickListener clickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public ModuleChildAdapter(Context context,  List<ModuleBean> modules) {
        this.context = context;
        this.modules = modules;
    }

    @Override
    public ModuleChildViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root means the row's root layout params are not resolved against
        // the RecyclerView.
        View view=View.inflate(context, R.layout.item_module_child,null);
        return new ModuleChildViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void onBindViewHolder(ModuleChildViewHolder holder, final int position) {
        ModuleBean module=modules.get(position);

        holder.moduleNameText.setText(module.getModule_name());
        // An unparseable module_color makes Color.parseColor throw IllegalArgumentException during
        // the bind.
        holder.colorView.setBackgroundColor(Color.parseColor(module.getModule_color()));
        holder.topLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The position is the one captured at bind. clickListener is called unchecked, so
               // setOnItemClickListener must run before rows can be tapped.
               clickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return modules.size();
    }



    /**
     * Views are looked up once when the holder is created; rebinds only change text, colour and
     * the click listener.
     */
    public class ModuleChildViewHolder extends RecyclerView.ViewHolder{
        TextView moduleNameText;
        ImageView colorView;
        LinearLayout topLayout;

        public ModuleChildViewHolder(View itemView) {
            super(itemView);
            moduleNameText= (TextView)itemView.findViewById(R.id.tv_module_name);
            colorView = (ImageView)itemView.findViewById(R.id.iv_module_color);
            topLayout = (LinearLayout)itemView.findViewById(R.id.ll_top);

        }
    }


}
