/*
 * Provides module rows for an AdapterView, showing each ModuleBean's name with a red stroke
 * background when selected and a gray one otherwise. Rows are reused through the convertView
 * pattern with a holder kept in the view tag. The highlight shown comes only from each bean's
 * isSelect value at the moment getView runs.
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

public class ModuleAdapter4 extends BaseAdapter {

    private Context context;
    private List<ModuleBean> modules;

    public ModuleAdapter4(Context context, List<ModuleBean> modules) {
        this.context = context;
        this.modules = modules;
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
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = null;
        ModuleViewHolder holder = null;
        // The first use of a row inflates it and stores a holder in its tag. Later calls with a
        // recycled convertView read the holder back and skip findViewById.
        if (convertView == null) {
            holder = new ModuleViewHolder();
            view = view.inflate(context, R.layout.item_select_modules,null);
            holder.nameView = (TextView) view.findViewById(R.id.tv_name);
            view.setTag(holder);
        }else {
            view = convertView;
            holder = (ModuleViewHolder) view.getTag();
        }

        final ModuleBean module = modules.get(position);

        holder.nameView.setText(module.getModule_name());

        // Both branches set a background, so a reused row does not keep the previous module's
        // highlight.
        if (module.isSelect()) {
            holder.nameView.setBackgroundResource(R.drawable.red_stroke_solid_bg);
        }else {
            holder.nameView.setBackgroundResource(R.drawable.gray_solid_stroke__bg);
        }


        return view;
    }

    class ModuleViewHolder{
        TextView nameView;
    }
}
