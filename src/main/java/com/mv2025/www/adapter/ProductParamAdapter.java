/*
 * Lists product parameters as key and value rows for the nested lists of the audit adapters. Each
 * parameter's value list holds the submitted value first. When there are exactly two entries, the
 * second value is shown with the prefix *数据库为; otherwise that text is cleared.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.model.AuditProductParameterBean;

import java.util.List;

public class ProductParamAdapter extends RecyclerView.Adapter<ProductParamAdapter.ParamViewHolder> {

    private Context context;
    private List<AuditProductParameterBean> parameters;
    public ProductParamAdapter(Context context, List<AuditProductParameterBean> parameters) {
        this.context = context;
        this.parameters = parameters;

    }

    @Override
    public ProductParamAdapter.ParamViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false; the RecyclerView attaches the row itself.
        View typeRoot = LayoutInflater.from(context).inflate(R.layout.item_audit_product_param, viewGroup, false);
        return new ParamViewHolder(typeRoot);
    }

    @Override
    public void onBindViewHolder(ProductParamAdapter.ParamViewHolder viewHolder, int position) {
        AuditProductParameterBean paramBean = parameters.get(position);
        viewHolder.key.setText(paramBean.getKey());
        // The first value is read without a size check, so every parameter needs a non-empty value
        // list.
        viewHolder.value.setText(paramBean.getValue().get(0));
        // Only exactly two entries show the second line; one, three or more clear it, which also
        // wipes text left by a recycled holder. For ["12", "10"] the rows read 12 and *数据库为10.
        if(paramBean.getValue().size()==2){
            viewHolder.dbValue.setText("*数据库为"+paramBean.getValue().get(1));
        }else {
            viewHolder.dbValue.setText("");
        }


    }

    @Override
    public int getItemCount() {
        return parameters.size();
    }



    public class ParamViewHolder extends RecyclerView.ViewHolder {

        TextView key;
        TextView value;
        TextView dbValue;

        public ParamViewHolder(View itemView) {
            super(itemView);
            key = itemView.findViewById(R.id.tv_key);
            value = itemView.findViewById(R.id.tv_value);
            dbValue = itemView.findViewById(R.id.tv_value_db);
        }
    }
}
