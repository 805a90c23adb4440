/*
 * Shows brand records as rows whose controls depend on each record's audit status, and reports
 * taps on the authorize and reject controls back to the host as list positions. RecyclerView's
 * onCreateViewHolder and onBindViewHolder delegate to createBrandViewHolder and bindBrandItem,
 * while AuditRejectViewHolder looks up the six text views once per inflated row. The constructor
 * stores the caller's list reference, so later changes to that list are what the adapter counts
 * and binds. Both listeners must be set before a row is tapped, because the click handlers call
 * them without a check.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.model.BrandNewBean;
import com.mv2025.www.utils.TimeUtils;
import com.mv2025.www.view.TipsToast;

import java.util.List;

public class AuditRejectAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<BrandNewBean> brandList;
    public OnAuthorizeListener authorizeListener;
    public OnRejectListener rejectListener;

    public AuditRejectAdapter(Context context, List<BrandNewBean> brandList){
        this.context=context;
        this.brandList = brandList;
    }
    /**
     * Inflates item_brand_auditing with no parent view, so the row is not attached here;
     * RecyclerView attaches it later.
     */
    public AuditRejectViewHolder createBrandViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context,R.layout.item_brand_auditing,null);
        return new AuditRejectViewHolder(view);
    }
    public void setAuthorizeListener(OnAuthorizeListener authorizeListener) {
        this.authorizeListener = authorizeListener;
    }
    /**
     * Receives the adapter position that was captured when the tapped row's authorizing view was
     * bound.
     */
    public interface OnAuthorizeListener{
        void onAuthorize(int position);
    }

    public void setRejectListener(OnRejectListener rejectListener) {
        this.rejectListener = rejectListener;
    }
    public interface OnRejectListener{
        void onReject(int position);
    }

    /**
     * Fills one row from brandList at position in a fixed order: name, a relative time that
     * TimeUtils builds from the record's create and current times, the status-dependent views,
     * then click handlers. The authorizing, name and rejected views get new handlers on every
     * bind, so a reused holder reports this row's position and brand.
     */
    public void bindBrandItem(final AuditRejectViewHolder holder, final int position) {
        final BrandNewBean brand= brandList.get(position);
        holder.brandNameView.setText(brand.getBrand_name());
        holder.timeView.setText(TimeUtils.formatTime(brand.getCreate_time(),brand.getCurrent_time()));
        // The status is compared as a string. "0" shows only the authorizing control and clears
        // the reason, "2" shows the first rejected control with the reason, and "3" shows the
        // second rejected control with the reason.
        switch (brand.getAudit_status()){
            case "0":
                holder.authorizingView.setVisibility(View.VISIBLE);
                // Clears the reason because the recycled holder may still show one from a rejected
                // row.
                holder.rejectReasonView.setText("");
                holder.rejectedView.setVisibility(View.GONE);
                holder.rejectedView2.setVisibility(View.GONE);
                break;

            case "2":
                holder.authorizingView.setVisibility(View.GONE);
                holder.rejectedView.setVisibility(View.VISIBLE);
                holder.rejectReasonView.setText("驳回原因："+brand.getReason());
                holder.rejectedView2.setVisibility(View.GONE);
                // Tapping the reason line shows the full reason text, with the same prefix, in a
                // short toast.
                holder.rejectReasonView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TipsToast.makeText(context,"驳回原因："+ brand.getReason(),Toast.LENGTH_SHORT).show();
                    }
                });
                break;

            case "3":
                holder.authorizingView.setVisibility(View.GONE);
                holder.rejectedView.setVisibility(View.GONE);
                holder.rejectReasonView.setText("驳回原因："+ brand.getReason());
                holder.rejectedView2.setVisibility(View.VISIBLE);
                holder.rejectReasonView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TipsToast.makeText(context,"驳回原因："+ brand.getReason(),Toast.LENGTH_SHORT).show();
                    }
                });
                break;
        }
        // Reports the position captured at bind time, so the host resolves the item by that index
        // in its own list.
        holder.authorizingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                authorizeListener.onAuthorize(position);
            }
        });
        holder.brandNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only names longer than 10 characters are toasted in full. A 12-character name
                // shows a toast, and a 10-character name does nothing on tap.
                if (brand.getBrand_name().length()>10){
                    TipsToast.makeText(context,brand.getBrand_name(),Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Only rejectedView reports a rejection here. rejectedView2, which is shown for status
        // "3", gets no click handler.
        holder.rejectedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rejectListener.onReject(position);
            }
        });

    }
    /**
     * Holds the row's views, found once per inflation so that each bind reuses them.
     */
    public class AuditRejectViewHolder extends RecyclerView.ViewHolder{
        TextView brandNameView;
        TextView rejectReasonView;
        TextView authorizingView;
        TextView rejectedView;
        TextView rejectedView2;
        TextView timeView;

        public AuditRejectViewHolder(View itemView) {
            super(itemView);
            brandNameView=itemView.findViewById(R.id.tv_brand_name);
            rejectReasonView=itemView.findViewById(R.id.tv_reject_reason);
            authorizingView=itemView.findViewById(R.id.tv_authorizing);
            rejectedView=itemView.findViewById(R.id.tv_rejected);
            rejectedView2=itemView.findViewById(R.id.tv_rejected2);
            timeView=itemView.findViewById(R.id.tv_time);
        }
    }
    /**
     * Reads the size on every call, so the count follows the host's current list.
     */
    @Override
    public int getItemCount() {
        return brandList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindBrandItem((AuditRejectViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createBrandViewHolder(parent,viewType);
    }
}
