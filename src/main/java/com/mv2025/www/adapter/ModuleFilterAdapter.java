/*
 * Fills a filter view with module labels, one per ModuleBean, and gives each label the checked or
 * unchecked background from the bean's select flag. A tap only reports the position to
 * ModuleSelectListener, and getView never changes the flag. The caller must update the beans and
 * call notifyDataSetChanged to show the change, and it must set the listener before any tap.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mv2025.www.R;
import com.mv2025.www.model.ModuleBean;

import java.util.List;

public class ModuleFilterAdapter extends BaseAdapter {

    private Context context;
    private List<ModuleBean> modules;
    private ModuleSelectListener selectListener;
    public ModuleFilterAdapter(Context context, List<ModuleBean> modules) {
        this.context=context;
        this.modules =modules;
    }

    public void setSelectListener(ModuleSelectListener selectListener){
        this.selectListener =selectListener;
    }

    @Override
    public int getCount() {
        return modules.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ModuleFilterViewHolder holder;
        // Inflates only without a view to reuse; the holder is kept in the tag for later calls.
        if(convertView == null){
            holder = new ModuleFilterViewHolder();
            convertView = View.inflate(context, R.layout.item_grid_children, null);
            holder.label = convertView.findViewById(R.id.tv_children_filter);
            convertView.setTag(holder);
        }else{
            holder = (ModuleFilterViewHolder) convertView.getTag();
        }
        ModuleBean moduleBean = modules.get(position);
        holder.label.setText(moduleBean.getModule_name());
        // Both backgrounds are set explicitly so a reused view does not keep the previous module's
        // check state.
        if(moduleBean.isSelect()){
            holder.label.setBackgroundResource(R.drawable.filter_text_check_bg);
        }else {
            holder.label.setBackgroundResource(R.drawable.filter_text_uncheck_bg);
        }
        // Replaced on each call so the click reports this position rather than an earlier one of
        // the reused view.
        holder.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               selectListener.onSelect(position);

            }
        });
        return convertView;
    }

    public interface ModuleSelectListener {
        void onSelect(int position);
    }

    class ModuleFilterViewHolder{
        TextView label;

    }
}
