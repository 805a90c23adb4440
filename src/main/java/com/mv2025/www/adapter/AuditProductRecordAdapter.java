/*
 * Shows finished audit records for products and modules, drawing each AuditProductBean with a
 * product or module record layout chosen by isIs_product. Besides the submission details, each row
 * adds an auditor line and, when the status is 驳回, a reason block. Rows carry no pass or reject
 * actions. Product rows nest a ProductParamAdapter list and an ImageGridAdapter grid, and image
 * taps reach the single RecordImageClickListener as a row position and an image index. The caller
 * owns the list and must set that listener before images are tapped.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.model.AuditProductBean;
import com.mv2025.www.model.AuditProductParameterBean;
import com.mv2025.www.utils.TimeUtils;
import com.mv2025.www.view.CustomGridView;

import java.util.List;

public class AuditProductRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Backing list; row positions index straight into it.
     */
    private List<AuditProductBean> records;
    public RecordImageClickListener imageClickListener;

    /**
     * Type codes matched between getItemViewType and onCreateViewHolder; only their inequality
     * matters.
     */
    private int productViewType = 1000;
    private int moduleViewType = 1001;
    public AuditProductRecordAdapter(Context context, List<AuditProductBean> records) {
        this.context = context;
        this.records = records;
    }

    public void setImageClickListener(RecordImageClickListener imageClickListener){
        this.imageClickListener = imageClickListener;
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each record picks its own layout, so products and modules may be mixed freely.
        return records.get(position).isIs_product() ? productViewType : moduleViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Every view state is set in both branches below because holders are reused across
        // records.
        AuditProductBean auditProductBean = records.get(position);
        if (holder instanceof ProductRecordViewHolder) {

            ((ProductRecordViewHolder)holder).auditStatus.setText(auditProductBean.getAuditor_name()+"，审批"+ auditProductBean.getAudit_status());
            // Exact match on 驳回 shows the reason; any other status sets GONE, which also clears a
            // reason left visible by a recycled row.
            if(auditProductBean.getAudit_status().equals("驳回")){
                ((ProductRecordViewHolder)holder).rejectLayout.setVisibility(View.VISIBLE);
                ((ProductRecordViewHolder)holder).rejectReason.setText(auditProductBean.getReason());
            }else {
                ((ProductRecordViewHolder)holder).rejectLayout.setVisibility(View.GONE);

            }
            ((ProductRecordViewHolder)holder).moduleName.setText(auditProductBean.getProduct_module());
            ((ProductRecordViewHolder)holder).brandModel.setText(auditProductBean.getProduct_brand()+" - "+auditProductBean.getProduct_model());
            ((ProductRecordViewHolder)holder).companyName.setText(auditProductBean.getMerchant_name());
            ((ProductRecordViewHolder)holder).time.setText(TimeUtils.formatTime(auditProductBean.getCreate_time(),auditProductBean.getCurrent_time())+"审批");
            ((ProductRecordViewHolder)holder).userId.setText(auditProductBean.getUser_id());
            ((ProductRecordViewHolder)holder).userName.setText(auditProductBean.getUser_name());
            List<AuditProductParameterBean> paramBeans = auditProductBean.getParam();
            // A fresh nested adapter per bind keeps the parameter list matched to this record.
            ProductParamAdapter productParamAdapter = new ProductParamAdapter(context,paramBeans);
            ((ProductRecordViewHolder)holder).paramRecycler.setAdapter(productParamAdapter);
            List<String> imaegs = auditProductBean.getImage_list();
            // The grid reports only the image index; the wrapper adds the row position.
            ImageGridAdapter imageGridAdapter = new ImageGridAdapter(context,imaegs);
            imageGridAdapter.setImageClickListener(new ImageGridAdapter.ImageClickListener() {
                @Override
                public void onImageClick(int imagePosition) {
                    // The first image of row 0 arrives as onImageClick(0, 0).
                    imageClickListener.onImageClick(position,imagePosition);
                }
            });
            ((ProductRecordViewHolder)holder).imageGrid.setAdapter(imageGridAdapter);

        }else {
            ((ModuleRecordViewHolder)holder).auditStatus.setText(auditProductBean.getAuditor_name()+"，审批"+ auditProductBean.getAudit_status());
            // Same status rule as the product branch, applied to the module holder's own views.
            if(auditProductBean.getAudit_status().equals("驳回")){
                ((ModuleRecordViewHolder)holder).rejectLayout.setVisibility(View.VISIBLE);
                ((ModuleRecordViewHolder)holder).rejectReason.setText(auditProductBean.getReason());
            }else {
                ((ModuleRecordViewHolder)holder).rejectLayout.setVisibility(View.GONE);

            }
            ((ModuleRecordViewHolder)holder).moduleName.setText(auditProductBean.getModule_name());
            ((ModuleRecordViewHolder)holder).companyName.setText(auditProductBean.getMerchant_name());
            ((ModuleRecordViewHolder)holder).time.setText(TimeUtils.formatTime(auditProductBean.getCreate_time(), auditProductBean.getCurrent_time())+"审批");
            ((ModuleRecordViewHolder)holder).userId.setText(auditProductBean.getUser_id());
            ((ModuleRecordViewHolder)holder).userName.setText(auditProductBean.getUser_name());
            ((ModuleRecordViewHolder)holder).moduleParam.setText(auditProductBean.getParameters());

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Anything that is not productViewType falls back to the module record layout.
        if(viewType == productViewType){
            View typeRoot = LayoutInflater.from(context).inflate(R.layout.item_audit_product_record, parent, false);
            return new ProductRecordViewHolder(typeRoot);
        }else {
            View typeRoot = LayoutInflater.from(context).inflate(R.layout.item_audit_module_record, parent, false);
            return new ModuleRecordViewHolder(typeRoot);
        }
    }


    /**
     * A product record row's views, found once; the nested list gets its layout manager here since
     * binding only swaps adapters.
     */
    public class ProductRecordViewHolder extends RecyclerView.ViewHolder {
        TextView moduleName;
        TextView brandModel;
        TextView companyName;
        TextView userId;
        TextView time;
        TextView auditStatus;
        TextView rejectReason;
        TextView userName;
        RecyclerView paramRecycler;
        CustomGridView imageGrid;
        LinearLayout rejectLayout;

        public ProductRecordViewHolder(View itemView) {
            super(itemView);
            moduleName = itemView.findViewById(R.id.tv_module_name);
            brandModel = itemView.findViewById(R.id.tv_brand_model);
            companyName = itemView.findViewById(R.id.tv_company_name);
            time = itemView.findViewById(R.id.tv_time);
            auditStatus = itemView.findViewById(R.id.tv_audit_status);
            rejectReason = itemView.findViewById(R.id.tv_reject_reason);
            rejectLayout = itemView.findViewById(R.id.ll_reject);
            paramRecycler = itemView.findViewById(R.id.recycle_view);
            imageGrid = itemView.findViewById(R.id.grid_view);
            userId = itemView.findViewById(R.id.tv_user_id);
            userName = itemView.findViewById(R.id.tv_user_name);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            paramRecycler.setLayoutManager(linearLayoutManager);

        }
    }


    /**
     * A module record row's views; parameters are one text, with no nested list.
     */
    public class ModuleRecordViewHolder extends RecyclerView.ViewHolder {
        TextView moduleName;
        TextView moduleParam;
        TextView companyName;
        TextView userId;
        TextView time;
        TextView auditStatus;
        TextView rejectReason;
        TextView userName;
        LinearLayout rejectLayout;

        public ModuleRecordViewHolder(View itemView) {
            super(itemView);
            auditStatus = itemView.findViewById(R.id.tv_audit_status);
            rejectReason = itemView.findViewById(R.id.tv_reject_reason);
            companyName = itemView.findViewById(R.id.tv_company_name);
            userId = itemView.findViewById(R.id.tv_user_id);
            time = itemView.findViewById(R.id.tv_time);
            moduleName = itemView.findViewById(R.id.tv_module_name);
            moduleParam = itemView.findViewById(R.id.tv_module_param);
            rejectLayout = itemView.findViewById(R.id.ll_reject);
            userName = itemView.findViewById(R.id.tv_user_name);
        }
    }

    /**
     * Receives the row position and the image index within that row.
     */
    public interface RecordImageClickListener {
        void onImageClick(int position,int imagePosition);
    }
}
