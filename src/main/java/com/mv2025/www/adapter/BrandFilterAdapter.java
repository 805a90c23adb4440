/*
 * Fills a filter view with brand labels, one per BrandBean, and gives each label the checked or
 * unchecked background from the bean's select flag. A tap only reports the position to
 * BrandSelectListener, and getView never changes the flag. The caller must update the beans and
 * call notifyDataSetChanged to show the new state, and it must set the listener before any tap.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mv2025.www.R;
import com.mv2025.www.model.BrandBean;

import java.util.List;

public class BrandFilterAdapter extends BaseAdapter {

    private Context context;
    private List<BrandBean> brands;
    private BrandSelectListener selectListener;
    public BrandFilterAdapter(Context context,List<BrandBean> brands) {
        this.context=context;
        this.brands =brands;
    }

    public void setSelectListener(BrandSelectListener selectListener){
        this.selectListener =selectListener;
    }

    @Override
    public int getCount() {
        return brands.size();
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
        BrandViewHolder holder;
        // Inflates only when there is no view to reuse; the holder rides in the view's tag for
        // later calls.
        if(convertView == null){
            holder = new BrandViewHolder();
            convertView = View.inflate(context, R.layout.item_grid_children, null);
            holder.label = convertView.findViewById(R.id.tv_children_filter);
            convertView.setTag(holder);
        }else{
            holder = (BrandViewHolder) convertView.getTag();
        }
        BrandBean brandBean = brands.get(position);
        holder.label.setText(brandBean.getBrand_name());
        // Both backgrounds are set explicitly so a reused view does not keep the previous brand's
        // check state.
        if(brandBean.isSelect()){
            holder.label.setBackgroundResource(R.drawable.filter_text_check_bg);
        }else {
            holder.label.setBackgroundResource(R.drawable.filter_text_uncheck_bg);
        }
        // Replaced on each call so the click reports this position, not the one the reused view
        // first showed.
        holder.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               selectListener.onSelect(position);

            }
        });
        return convertView;
    }

    public interface BrandSelectListener {
        void onSelect(int position);
    }

    class BrandViewHolder{
        TextView label;

    }
}
