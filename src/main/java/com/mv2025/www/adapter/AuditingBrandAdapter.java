/*
 * Shows brands under audit as expandable rows with optional audit and logo images. Taps on the
 * header, on either image block and on the cancel control go to the host as list positions.
 * RecyclerView's create and bind callbacks delegate to createBrandViewHolder and bindBrandItem,
 * and AuditingBrandViewHolder caches the row's views. The expanded state is read from each
 * BrandNewBean's is_expand flag and is not kept in the adapter, so a row only changes after that
 * flag changes and the row is bound again. All four listeners must be set before taps, because the
 * handlers call them without a check.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.ImageLoader2;
import com.mv2025.www.model.BrandNewBean;
import com.mv2025.www.view.TipsToast;
import com.mv2025.www.view.RoundedImageView;

import java.util.List;

public class AuditingBrandAdapter extends RecyclerView.Adapter {
    private Context context;
    public OnTopClickListener topListener;
    public OnAuditImageClickListener auditImageListener;
    public OnLogoClickListener logoListener;
    public OnCancelAuditListener cancelAuditListener;
    private List<BrandNewBean> brandList;

    public AuditingBrandAdapter(Context context, List<BrandNewBean> brandList){
        this.context=context;
        this.brandList = brandList;
    }
    /**
     * Inflates item_auditing_brand with no parent view; RecyclerView attaches the returned row
     * itself.
     */
    public AuditingBrandViewHolder createBrandViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context,R.layout.item_auditing_brand,null);
        return new AuditingBrandViewHolder(view);
    }

    public void setCancelAuditListener(OnCancelAuditListener cancelAuditListener) {
        this.cancelAuditListener = cancelAuditListener;
    }

    /**
     * Receives the position of the row whose cancel control was tapped.
     */
    public interface OnCancelAuditListener{
        void onCancelAudit(int position);
    }

    public void setAuditImageListener(OnAuditImageClickListener auditImageListener) {
        this.auditImageListener = auditImageListener;
    }

    /**
     * Receives the position of the row whose audit-image block was tapped. That block is hidden
     * when the record has no agent image, so such rows never send this.
     */
    public interface OnAuditImageClickListener{
        void onAuditImageClick(int position);
    }
    public void setLogoListener(OnLogoClickListener logoListener) {
        this.logoListener = logoListener;
    }

    public interface OnLogoClickListener{
        void onLogoClick(int position);
    }
    public void setTopListener(OnTopClickListener topListener) {
        this.topListener = topListener;
    }

    public interface OnTopClickListener{
        void onTopClick(int position);
    }

    /**
     * Fills one row from brandList at position. Both image blocks and the expand state are set in
     * each branch, so a recycled holder keeps no visibility from its previous row. Handlers are
     * then replaced, capturing this position.
     */
    public void bindBrandItem(final AuditingBrandViewHolder holder, final int position) {
        final BrandNewBean bean= brandList.get(position);
        holder.brandNameView.setText(bean.getBrand_name());
        // A null or empty URL hides the whole audit-image block. Any other value shows it and
        // loads the image through ImageLoader2 with the app's shared line-placeholder options.
        if (bean.getAgent_image()==null || bean.getAgent_image().equals("")){
            holder.auditImageLayout.setVisibility(View.GONE);
        }else{

            holder.auditImageLayout.setVisibility(View.VISIBLE);
            ImageLoader2.with(holder.auditImageView).load(bean.getAgent_image(), App.getInstance().getImageOptions().getLinePlaceholderOptions());
        }
        // Uses the same null-or-empty rule for the logo block, loading logo_image instead.
        if (bean.getLogo_image()==null || bean.getLogo_image().equals("")){
            holder.logoImageLayout.setVisibility(View.GONE);
        }else{

            holder.logoImageLayout.setVisibility(View.VISIBLE);
            ImageLoader2.with(holder.logoImageView).load(bean.getLogo_image(), App.getInstance().getImageOptions().getLinePlaceholderOptions());
        }
        // When expanded, the expand hint is hidden, the picked-up hint is shown and the bottom
        // section opens. When collapsed, the reverse applies.
        if (bean.isIs_expand()){
            holder.expandView.setVisibility(View.GONE);
            holder.pickedUpView.setVisibility(View.VISIBLE);
            holder.bottomLayout.setVisibility(View.VISIBLE);
        }else{
            holder.expandView.setVisibility(View.VISIBLE);
            holder.pickedUpView.setVisibility(View.GONE);
            holder.bottomLayout.setVisibility(View.GONE);
        }


        // A tap anywhere in the header layout reports this position to topListener.
        holder.topLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topListener.onTopClick(position);
            }
        });
        holder.auditImageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                auditImageListener.onAuditImageClick(position);
            }
        });
        holder.logoImageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoListener.onLogoClick(position);
            }
        });
        holder.brandNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Names longer than 10 characters are shown in full in a short toast. Shorter
                // names ignore the tap.
                if (bean.getBrand_name().length()>10){
                    TipsToast.makeText(context,bean.getBrand_name(),Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The cancel control reports the position. Changing brandList and notifying the adapter is
        // left to the listener's owner.
        holder.cancelAuditView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelAuditListener.onCancelAudit(position);
            }
        });

    }
    /**
     * Caches the row's layouts, texts and images, found once per inflation.
     */
    public class AuditingBrandViewHolder extends RecyclerView.ViewHolder{
        LinearLayout topLayout;
        LinearLayout bottomLayout;

        LinearLayout auditImageLayout;
        LinearLayout logoImageLayout;
        TextView brandNameView;
        TextView expandView;
        TextView pickedUpView;

        RoundedImageView auditImageView;
        RoundedImageView logoImageView;
        TextView cancelAuditView;

        public AuditingBrandViewHolder(View itemView) {
            super(itemView);
            topLayout=itemView.findViewById(R.id.ll_top);
            bottomLayout=itemView.findViewById(R.id.ll_bottom);
            auditImageLayout=itemView.findViewById(R.id.ll_audit_image);
            logoImageLayout=itemView.findViewById(R.id.ll_logo_image);
            brandNameView=itemView.findViewById(R.id.tv_brand_name);
            expandView=itemView.findViewById(R.id.tv_expand);
            pickedUpView=itemView.findViewById(R.id.tv_picked_up);
            auditImageView=itemView.findViewById(R.id.iv_audit);
            logoImageView=itemView.findViewById(R.id.iv_logo);
            cancelAuditView=itemView.findViewById(R.id.tv_cancel_audit);

        }
    }
    /**
     * Reads brandList on every call, so the count reflects the host's current list.
     */
    @Override
    public int getItemCount() {
        return brandList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindBrandItem((AuditingBrandViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createBrandViewHolder(parent,viewType);
    }
}
