/*
 * Shows audit records for parameter corrections in a RecyclerView, one row per
 * AuditCorrectionBean, each inflated from item_audit_correction_record. Binding fills the auditor
 * line and shows the reason block only for the status 驳回. It also puts the field names and the
 * corrected values into two nested SingleTextAdapter lists, whose vertical layout managers the
 * holder sets once. The correction photos go into an IdCardAdapter2 grid, and tapping one opens
 * PreviewPhotoActivity2 with every photo path and the tapped index. The constructor stores the
 * caller's list as given, so the caller must notify the adapter after changing it.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.model.AuditCorrectionBean;
import com.mv2025.www.ui.activity.PreviewPhotoActivity2;
import com.mv2025.www.utils.TimeUtils;
import com.mv2025.www.view.CustomGridView;

import java.util.ArrayList;
import java.util.List;

public class AuditCorrectionAdapter2 extends RecyclerView.Adapter<AuditCorrectionAdapter2.CorrectionViewHolder> {
    private Context context;
    /**
     * Backing list; row positions index straight into it in getItemCount and onBindViewHolder.
     */
    private List<AuditCorrectionBean> corrections;

    public AuditCorrectionAdapter2(Context context, List<AuditCorrectionBean> corrections) {
        this.context = context;
        this.corrections = corrections;
    }


    @Override
    public CorrectionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false so the RecyclerView attaches the row itself, while the parent
        // still supplies the row's layout params.
        View typeRoot = LayoutInflater.from(context).inflate(R.layout.item_audit_correction_record, viewGroup, false);
        return new CorrectionViewHolder(typeRoot);
    }

    @Override
    public void onBindViewHolder(CorrectionViewHolder viewHolder, int position) {
        AuditCorrectionBean auditCorrectionBean = corrections.get(position);
        // Joins auditor name, a full-width comma, 审批 and the status; a status of 驳回 yields name +
        // "，审批驳回".
        viewHolder.auditStatus.setText(auditCorrectionBean.getAuditor_name()+"，审批"+ auditCorrectionBean.getAudit_status());
        // Exact string match on 驳回; any other status hides the block. Both branches set visibility
        // because a recycled holder keeps whatever the previous row left.
        if(auditCorrectionBean.getAudit_status().equals("驳回")){
            viewHolder.rejectLayout.setVisibility(View.VISIBLE);
            viewHolder.rejectReason.setText(auditCorrectionBean.getReason());
        }else {
            viewHolder.rejectLayout.setVisibility(View.GONE);

        }
        viewHolder.moduleName.setText(auditCorrectionBean.getProduct_module());
        viewHolder.brandModel.setText(auditCorrectionBean.getProduct_brand()+" - "+auditCorrectionBean.getProduct_model());
        // Only the create time is formatted here, with 审批 appended after it.
        viewHolder.time.setText(TimeUtils.formatTime(auditCorrectionBean.getCreate_time())+"审批");
        viewHolder.userId.setText(auditCorrectionBean.getUser_id());
        viewHolder.userName.setText(auditCorrectionBean.getUser_name());
        // New nested adapters are built on every bind so a recycled row never shows the previous
        // bean's lists; fields and corrections are separate lists paired only by their order.
        SingleTextAdapter fieldAdapter = new SingleTextAdapter(context,auditCorrectionBean.getParameter_field_list());
        SingleTextAdapter correctionAdapter = new SingleTextAdapter(context,auditCorrectionBean.getParameter_value_correction());
        viewHolder.paramRecycler.setAdapter(fieldAdapter);
        viewHolder.correctionRecycler.setAdapter(correctionAdapter);

        // The parameter block hides only when all three lists are empty; the value list counts
        // toward this test even though no adapter here shows it.
        if(auditCorrectionBean.getParameter_field_list().isEmpty() && auditCorrectionBean.getParameter_value_list().isEmpty() && auditCorrectionBean.getParameter_value_correction().isEmpty()){
            viewHolder.paramLayout.setVisibility(View.GONE);

        }else {
            viewHolder.paramLayout.setVisibility(View.VISIBLE);

        }


        // The grid adapter below is set even when the block is hidden, so a recycled row drops the
        // previous row's photos either way.
        if(auditCorrectionBean.getCorrection_list().isEmpty()){
            viewHolder.photosLayout.setVisibility(View.GONE);
        }else {
            viewHolder.photosLayout.setVisibility(View.VISIBLE);

        }
        IdCardAdapter2 idCardAdapter = new IdCardAdapter2(context, auditCorrectionBean.getCorrection_list());
        viewHolder.correctionGrid.setAdapter(idCardAdapter);
        idCardAdapter.setOnDeleteListener(new IdCardAdapter2.OnDeleteListener() {
            @Override
            public void onDelete(int position1) {

            }
        });
        // Replaced on each bind so the click reads this row's bean, not the bean of the row the
        // holder showed before.
        viewHolder.correctionGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int imagePosition, long id) {
                // Copied into an ArrayList because putStringArrayListExtra takes that type,
                // whatever List the bean returns.
                ArrayList<String> strings = new ArrayList<>();
                strings.addAll(auditCorrectionBean.getCorrection_list());
                Intent intent = new Intent(context, PreviewPhotoActivity2.class);
                intent.putStringArrayListExtra("images", strings);
                // The grid index, so the preview opens on the photo that was tapped within the
                // same ordering.
                intent.putExtra("image_position", imagePosition);
                context.startActivity(intent);
            }
        });



    }

    @Override
    public int getItemCount() {
        return corrections.size();
    }

    /**
     * Finds every child view once per created row, so binds only set content.
     */
    public class CorrectionViewHolder extends RecyclerView.ViewHolder {

        TextView moduleName;
        TextView brandModel;
        TextView companyName;
        RecyclerView paramRecycler;
        RecyclerView correctionRecycler;
        CustomGridView correctionGrid;
        TextView time;
        TextView auditStatus;
        TextView rejectReason;
        LinearLayout rejectLayout;
        TextView userId;
        TextView userName;
        LinearLayout paramLayout;
        LinearLayout photosLayout;



        public CorrectionViewHolder(View itemView) {
            super(itemView);
            moduleName = itemView.findViewById(R.id.tv_module_name);
            brandModel = itemView.findViewById(R.id.tv_brand_model);
            companyName = itemView.findViewById(R.id.tv_company_name);
            time = itemView.findViewById(R.id.tv_time);
            auditStatus = itemView.findViewById(R.id.tv_audit_status);
            rejectReason = itemView.findViewById(R.id.tv_reject_reason);
            rejectLayout = itemView.findViewById(R.id.ll_reject);
            userId = itemView.findViewById(R.id.tv_user_id);
            paramRecycler = itemView.findViewById(R.id.recycle_view_param);
            correctionRecycler = itemView.findViewById(R.id.recycle_view_correction);
            paramLayout = itemView.findViewById(R.id.ll_param);
            photosLayout = itemView.findViewById(R.id.ll_photos);
            correctionGrid = itemView.findViewById(R.id.gv_correction);
            userName = itemView.findViewById(R.id.tv_user_name);

            // Layout managers are set once per holder because each bind only swaps adapters, and a
            // nested RecyclerView lays out nothing without one.
            paramRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            correctionRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));



        }
    }
}
