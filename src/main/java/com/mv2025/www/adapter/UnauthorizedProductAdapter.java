/*
 * Shows products that are pending review or rejected in a RecyclerView, one row per bean.
 * bindViewHolder sets the product model as the title, then switches on the bean's state string to
 * show either a pending label or one of two rejected labels together with the rejection reason.
 * Tapping the reason pops a toast with the full reason. Tapping the first rejected label goes to
 * the action listener, and tapping the pending label goes to the item listener, each with the row
 * position.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.model.ProductEasyBean;
import com.mv2025.www.view.TipsToast;

import java.util.List;

/**
 * 未授权产品适配器
 */

public class UnauthorizedProductAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<ProductEasyBean> products;
    public UnauthorizedProductAdapter.OnActionClickListener actionListener;
    public UnauthorizedProductAdapter.OnItemClickListener itemClickListener;

    public UnauthorizedProductAdapter(Context context,List<ProductEasyBean> products) {
        this.context = context;
        this.products=products;
    }


    public UnauthorizedProductAdapter.UnauthorizedViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_product_unauthorized, parent, false);
        return new UnauthorizedProductAdapter.UnauthorizedViewHolder(itemView);
    }

    public void setItemClickListener(UnauthorizedProductAdapter.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
    public void setActionListener(UnauthorizedProductAdapter.OnActionClickListener listener) {
        this.actionListener = listener;
    }


    public void bindViewHolder(UnauthorizedProductAdapter.UnauthorizedViewHolder holder, final int position) {
        final ProductEasyBean productEasyBean=products.get(position);
        holder.nameText.setText(productEasyBean.getProduct_model());

        /**
         * 产品状态：0 审核中；2、3 已驳回，显示驳回原因
         */
        switch (productEasyBean.getState()){
            // Pending review: only the pending label is shown, and the reason text is cleared so
            // that a recycled row does not show a reason from an earlier rejected product.
            case "0":
                holder.authorizingText.setVisibility(View.VISIBLE);
                holder.rejectReasonText.setText("");
                holder.rejectedText.setVisibility(View.GONE);
                holder.rejectedSecondText.setVisibility(View.GONE);
                break;
            // State "2" shows the first rejected label, which is the one wired to the action
            // listener below. The reason is also repeated in a toast, so text that is cut off in
            // the row can still be read in full.
            case "2":
                holder.authorizingText.setVisibility(View.GONE);
                holder.rejectedText.setVisibility(View.VISIBLE);
                holder.rejectReasonText.setText("驳回原因："+productEasyBean.getReason());
                holder.rejectedSecondText.setVisibility(View.GONE);
                holder.rejectReasonText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TipsToast.makeText(context,"驳回原因："+productEasyBean.getReason(),Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            // State "3" shows the second rejected label instead. That label has no click listener
            // here, so a product in this state offers no action callback.
            case "3":
                holder.authorizingText.setVisibility(View.GONE);
                holder.rejectedText.setVisibility(View.GONE);
                holder.rejectReasonText.setText("驳回原因："+productEasyBean.getReason());
                holder.rejectedSecondText.setVisibility(View.VISIBLE);
                holder.rejectReasonText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TipsToast.makeText(context,"驳回原因："+productEasyBean.getReason(),Toast.LENGTH_SHORT).show();
                    }
                });
                // No default branch exists, so any state other than "0", "2" or "3" leaves
                // visibility and reason text as the recycled holder last had them.
                break;
        }

        // This is wired on every row, but it can only be tapped when the label is visible, which
        // happens only in state "2".
        holder.rejectedText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.onActionClick(position);
            }
        });

        // The pending label is visible only in state "0", so in practice the item listener fires
        // only for products under review.
        holder.authorizingText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(position);
            }
        });

    }


    public class UnauthorizedViewHolder extends RecyclerView.ViewHolder {
        TextView nameText,rejectReasonText,authorizingText,rejectedText,rejectedSecondText;

        public UnauthorizedViewHolder(View itemView) {
            super(itemView);
            nameText=(TextView)itemView.findViewById(R.id.tv_product_name);
            rejectReasonText=(TextView)itemView.findViewById(R.id.tv_reject_reason);
            authorizingText=(TextView)itemView.findViewById(R.id.tv_authorizing);
            rejectedText=(TextView)itemView.findViewById(R.id.tv_rejected);
            rejectedSecondText=(TextView)itemView.findViewById(R.id.tv_rejected2);
        }



    }

    @Override
    public int getItemCount() {
        return products.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only builds UnauthorizedViewHolder instances.
        bindViewHolder( (UnauthorizedProductAdapter.UnauthorizedViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder( parent, viewType);
    }

    public interface OnActionClickListener {
        void onActionClick(int position);
    }
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
