/*
 * Backs a ListView-style widget with MerchantLabelBean names, one TextView per label from
 * item_merchant_label_easy. getView reuses recycled rows through a LabelViewHolder kept in the
 * view's tag.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mv2025.www.R;
import com.mv2025.www.model.MerchantLabelBean;

import java.util.List;

public class LabelAdapter extends BaseAdapter {

    private Context context;
    private List<MerchantLabelBean> list;

    public LabelAdapter(Context context, List<MerchantLabelBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell labels apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LabelViewHolder holder = null;
        View view = null;
        // Only a new row is inflated and has its holder stored in the tag; a recycled convertView
        // gets its holder back from that tag, so both paths end with a holder whose contentView is
        // set.
        if (convertView == null) {
            holder = new LabelViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_merchant_label_easy, parent, false);
            holder.contentView = (TextView) view.findViewById(R.id.tv_content);
            view.setTag(holder);
        } else {
            holder = (LabelViewHolder) convertView.getTag();
            view = convertView;
        }
        MerchantLabelBean bean = list.get(position);
        holder.contentView.setText(bean.getLabelName());
        return view;
    }

    class LabelViewHolder {
        TextView contentView;
    }
}
