/*
 * Renders AuditCorrectionBean submissions that propose corrections to a product, with pass and
 * reject actions. Each row shows three nested vertical lists: parameter field names, original
 * values and corrected values. Below them are two image grids, original and correction, and
 * tapping a grid image opens PreviewPhotoActivity2 at that image. CorrectionViewHolder sets the
 * nested layout managers once. bindViewHolder then builds new child adapters and handlers on every
 * bind, and sends pass and reject taps to listeners with the bound position.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.model.AuditCorrectionBean;
import com.mv2025.www.ui.activity.PreviewPhotoActivity2;
import com.mv2025.www.utils.TimeUtils;
import com.mv2025.www.view.CustomGridView;

import java.util.ArrayList;
import java.util.List;

public class AuditCorrectionAdapter extends RecyclerView.Adapter {

    /**
     * Used for inflation, for building the child adapters, and for starting the preview activity.
     */
    private Context context;
    private List<AuditCorrectionBean> correctionBeans;
    /**
     * Both listeners are called directly from click handlers, so they must be set before the
     * buttons can be tapped.
     */
    public PassListener passListener;
    public RejectListener rejectListener;

    public AuditCorrectionAdapter(Context context, List<AuditCorrectionBean> correctionBeans) {
        this.context = context;
        this.correctionBeans = correctionBeans;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false; every row shares one layout, so viewType is ignored.
        View v = LayoutInflater.from(context).inflate(R.layout.item_audit_correction, parent, false);
        return new AuditCorrectionAdapter.CorrectionViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates CorrectionViewHolder.
        bindViewHolder((CorrectionViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // The row count follows the caller's list, which is read live.
        return correctionBeans.size();
    }

    public void setPassListener(PassListener passListener) {
        this.passListener = passListener;
    }

    public void setRejectListener(RejectListener rejectListener) {
        this.rejectListener = rejectListener;
    }

    /**
     * Same inflation as onCreateViewHolder, but it returns the concrete holder type.
     */
    public CorrectionViewHolder createCorrectionViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_audit_correction, parent, false);
        return new AuditCorrectionAdapter.CorrectionViewHolder(v);
    }

    /**
     * bean is final so the anonymous grid handlers can read its image lists when tapped.
     */
    public void bindViewHolder(@NonNull final CorrectionViewHolder holder, final int position) {
        final AuditCorrectionBean bean = correctionBeans.get(position);

        holder.moduleName.setText(bean.getProduct_module());
        // Joins brand and model with a spaced dash; for example, brand "A" and model "B1" show as
        // "A - B1".
        holder.brandModel.setText(bean.getProduct_brand() + " - " + bean.getProduct_model());
        // The view named companyName shows the product id.
        holder.companyName.setText(bean.getProduct_id());
        holder.time.setText(TimeUtils.formatTime(bean.getCreate_time()) + "提交");
        holder.userId.setText(bean.getUser_id());
        holder.userName.setText(bean.getUser_name());

        // New adapters are created on every bind, so a recycled row never shows the lists of its
        // previous bean.
        SingleTextAdapter fieldAdapter = new SingleTextAdapter(context, bean.getParameter_field_list());
        SingleTextAdapter valueAdapter = new SingleTextAdapter(context, bean.getParameter_value_list());
        SingleTextAdapter correctionAdapter = new SingleTextAdapter(context, bean.getParameter_value_correction());

        holder.paramRecycler.setAdapter(fieldAdapter);
        holder.originalRecycler.setAdapter(valueAdapter);
        holder.correctionRecycler.setAdapter(correctionAdapter);

        // The parameter section is hidden only when all three lists are empty; if any one has
        // items, it is shown.
        if (bean.getParameter_field_list().isEmpty() && bean.getParameter_value_list().isEmpty() && bean.getParameter_value_correction().isEmpty())
            holder.paramLayout.setVisibility(View.GONE);
        else
            holder.paramLayout.setVisibility(View.VISIBLE);

        // Photo section visibility depends only on the correction image list; the original image
        // list is not checked.
        if (bean.getCorrection_list().isEmpty())
            holder.photosLayout.setVisibility(View.GONE);
        else
            holder.photosLayout.setVisibility(View.VISIBLE);

        // Original images come from getImage_list and are shown through IdCardAdapter2 in a
        // CustomGridView.
        IdCardAdapter2 originalImageAdapter = new IdCardAdapter2(context, bean.getImage_list());
        holder.originalGrid.setAdapter(originalImageAdapter);
        originalImageAdapter.setOnDeleteListener(new IdCardAdapter2.OnDeleteListener() {
            @Override
            public void onDelete(int position) {

            }
        });
        // The handler's position parameter shadows the row position, so it is the tapped image
        // index. The list is copied into an ArrayList because putStringArrayListExtra requires
        // one. For example, tapping the third image passes image_position 2.
        holder.originalGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<String> intent_list = new ArrayList<String>();
                intent_list.addAll(bean.getImage_list());
                Intent intent = new Intent(context, PreviewPhotoActivity2.class);
                intent.putStringArrayListExtra("images", intent_list);
                intent.putExtra("image_position", position);
                context.startActivity(intent);
            }
        });

        // Same setup as the original grid, but backed by getCorrection_list.
        IdCardAdapter2 correctionImageAdapter = new IdCardAdapter2(context, bean.getCorrection_list());
        holder.correctionGrid.setAdapter(correctionImageAdapter);
        correctionImageAdapter.setOnDeleteListener(new IdCardAdapter2.OnDeleteListener() {
            @Override
            public void onDelete(int position) {

            }
        });
        // Opens the preview over the correction images, starting at the tapped index.
        holder.correctionGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<String> intent_list = new ArrayList<String>();
                intent_list.addAll(bean.getCorrection_list());
                Intent intent = new Intent(context, PreviewPhotoActivity2.class);
                intent.putStringArrayListExtra("images", intent_list);
                intent.putExtra("image_position", position);
                context.startActivity(intent);
            }
        });

        // Uses the row position captured at bind time, not the image index.
        holder.passButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passListener.onPass(position);
            }
        });

        holder.rejectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rejectListener.onReject(position);
            }
        });

    }

    /**
     * Inner holder whose constructor reads the adapter's context to build layout managers.
     */
    public class CorrectionViewHolder extends RecyclerView.ViewHolder {

        TextView moduleName, brandModel, companyName, time, userId, userName;
        TextView passButton, rejectButton;
        RecyclerView paramRecycler, originalRecycler, correctionRecycler;
        LinearLayout paramLayout, photosLayout;
        CustomGridView originalGrid, correctionGrid;

        public CorrectionViewHolder(@NonNull View itemView) {
            super(itemView);
            moduleName = itemView.findViewById(R.id.tv_module_name);
            brandModel = itemView.findViewById(R.id.tv_brand_model);
            companyName = itemView.findViewById(R.id.tv_company_name);
            time = itemView.findViewById(R.id.tv_time);
            passButton = itemView.findViewById(R.id.tv_pass);
            rejectButton = itemView.findViewById(R.id.tv_reject);
            userId = itemView.findViewById(R.id.tv_user_id);
            paramRecycler = itemView.findViewById(R.id.recycle_view_param);
            originalRecycler = itemView.findViewById(R.id.recycle_view_original);
            correctionRecycler = itemView.findViewById(R.id.recycle_view_correction);
            paramLayout = itemView.findViewById(R.id.ll_param);
            photosLayout = itemView.findViewById(R.id.ll_photos);
            originalGrid = itemView.findViewById(R.id.gv_original);
            correctionGrid = itemView.findViewById(R.id.gv_correction);
            userName = itemView.findViewById(R.id.tv_user_name);
            // Each nested RecyclerView gets its layout manager once here, because a RecyclerView
            // needs one to lay out items; only the adapters change per bind.
            paramRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            originalRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            correctionRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        }

    }

    /**
     * Receives the bound row index when pass is tapped.
     */
    public interface PassListener {
        void onPass(int position);
    }

    /**
     * Receives the bound row index when reject is tapped.
     */
    public interface RejectListener {
        void onReject(int position);
    }
}
