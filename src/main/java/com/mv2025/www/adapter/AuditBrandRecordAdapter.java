/*
 * Shows finished brand audits as read-only rows, using the same AuditBrandModuleBean as the review
 * adapter. onCreateViewHolder delegates to createRecordViewHolder, and onBindViewHolder delegates
 * to bindViewHolder. Binding fills the submitter details, the brand texts and the audit outcome,
 * shows the reject reason only for one status value, and loads the agent and logo images. The only
 * interactions are image taps, forwarded to two listeners that must be set first.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.ImageLoader2;
import com.mv2025.www.model.AuditBrandModuleBean;
import com.mv2025.www.utils.TimeUtils;

import java.util.List;

public class AuditBrandRecordAdapter extends RecyclerView.Adapter {

    /**
     * Context used only for inflating rows.
     */
    private Context context;
    /**
     * The caller's list, read live by getItemCount and bindViewHolder.
     */
    private List<AuditBrandModuleBean> beans;
    /**
     * Both image listeners are called directly on tap, so each must be assigned before its image
     * can be clicked.
     */
    public AuditBrandRecordAdapter.AgentImageListener agentImageListener;
    public AuditBrandRecordAdapter.LogoImageListener logoImageListener;

    public AuditBrandRecordAdapter(Context context, List<AuditBrandModuleBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    /**
     * Delegates so that inflation lives only in createRecordViewHolder.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createRecordViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createRecordViewHolder only returns RecordViewHolder.
        bindViewHolder((RecordViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return beans.size();
    }

    public void setAgentImageListener(AgentImageListener agentImageListener) {
        this.agentImageListener = agentImageListener;
    }

    public void setLogoImageListener(LogoImageListener logoImageListener) {
        this.logoImageListener = logoImageListener;
    }

    /**
     * Inflates the record layout with attachToRoot false; viewType is ignored because every row
     * uses this one layout.
     */
    public RecordViewHolder createRecordViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_audit_brand_module_record, parent, false);
        return new AuditBrandRecordAdapter.RecordViewHolder(v);
    }

    /**
     * Later assignments in this method overwrite earlier ones on the same view, so the order of
     * the steps decides what is shown.
     */
    public void bindViewHolder(@NonNull final AuditBrandRecordAdapter.RecordViewHolder holder, final int position) {
        AuditBrandModuleBean bean = beans.get(position);

        holder.companyName.setText(bean.getMerchant_name());
        holder.userId.setText(bean.getUser_id());
        holder.userName.setText(bean.getUser_name());
        // This text is replaced further down, where time is set again from create_time alone.
        holder.time.setText(TimeUtils.formatTime(bean.getCreate_time(), bean.getCurrent_time()) + "提交");

        // 英文品牌名
        holder.brandName.setText(bean.getBrand_name());
        // Both brandName and brandEnName show getBrand_name().
        holder.brandEnName.setText(bean.getBrand_name());
        holder.brandCnName.setText(bean.getBrand_cn_name());
        holder.brandIntro.setText(bean.getDescribe());

        // The status line joins the auditor name, a fixed word and the audit status text.
        holder.auditStatus.setText(bean.getAuditor_name() + "，审批" + bean.getAudit_status());
        // getAudit_status() must be non-null, because equals is called on it. Only an exact match
        // with this literal shows the reject section and its reason; any other status hides it.
        if (bean.getAudit_status().equals("审批驳回")) {
            holder.brandRejectLayout.setVisibility(View.VISIBLE);
            holder.rejectReason.setText(bean.getReason());
        } else {
            holder.brandRejectLayout.setVisibility(View.GONE);
        }

        ImageLoader2.with(holder.agentImage).load(bean.getAgent_image(), App.getInstance().getImageOptions().getLinePlaceholderOptions());
        // A null or empty logo URL hides the logo container, the same rule the review adapter
        // uses.
        if (bean.getLogo_image() != null && !bean.getLogo_image().equals("")) {
            holder.logoLayout.setVisibility(View.VISIBLE);
            ImageLoader2.with(holder.logoImage).load(bean.getLogo_image(), App.getInstance().getImageOptions().getLinePlaceholderOptions());
        } else
            holder.logoLayout.setVisibility(View.GONE);

        // Sets the company and user id again with the same values as above.
        holder.companyName.setText(bean.getMerchant_name());
        holder.userId.setText(bean.getUser_id());
        // Overrides the earlier time text. The shown time comes from the one-argument formatTime
        // on create_time, followed by a different suffix.
        holder.time.setText(TimeUtils.formatTime(bean.getCreate_time()) + "审批");

        // Reports the position captured at bind time.
        holder.agentImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agentImageListener.onAgentImage(position);
            }
        });

        // Attached even when the logo container is hidden.
        holder.logoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoImageListener.onLogoImage(position);
            }
        });

    }

    /**
     * Looks up each view once; brandName, brandEnName, brandCnName and brandIntro are all bound
     * from this holder.
     */
    public class RecordViewHolder extends RecyclerView.ViewHolder {

        TextView companyName, time, userId, userName;
        LinearLayout photoLayout, logoLayout;
        ImageView agentImage, logoImage;
        TextView brandName, brandEnName, brandCnName, brandIntro;
        TextView auditStatus;
        TextView rejectReason;
        LinearLayout brandRejectLayout;

        public RecordViewHolder(@NonNull View itemView) {
            super(itemView);
            companyName = itemView.findViewById(R.id.tv_company_name);
            time = itemView.findViewById(R.id.tv_time);
            userId = itemView.findViewById(R.id.tv_user_id);
            brandName = itemView.findViewById(R.id.tv_brand_name);
            photoLayout = itemView.findViewById(R.id.ll_photo);
            logoLayout = itemView.findViewById(R.id.ll_logo);
            agentImage = itemView.findViewById(R.id.image_view);
            logoImage = itemView.findViewById(R.id.logo_view);
            auditStatus = itemView.findViewById(R.id.tv_audit_status);
            brandRejectLayout = itemView.findViewById(R.id.ll_brand_reject);
            rejectReason = itemView.findViewById(R.id.tv_brand_reject_reason);
            brandEnName = itemView.findViewById(R.id.tv_brand_en_name);
            brandCnName = itemView.findViewById(R.id.tv_brand_cn_name);
            brandIntro = itemView.findViewById(R.id.tv_brand_intro);
            userName = itemView.findViewById(R.id.tv_user_name);
        }

    }

    /**
     * Receives the bound row index when the agent image is tapped.
     */
    public interface AgentImageListener {
        void onAgentImage(int position);
    }

    /**
     * Receives the bound row index when the logo image is tapped.
     */
    public interface LogoImageListener {
        void onLogoImage(int position);
    }
}
