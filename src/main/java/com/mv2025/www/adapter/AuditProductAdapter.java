/*
 * Lists submissions awaiting audit, where each item is either a product or a module, chosen by
 * isIs_product and drawn with its own layout and holder. Product rows show brand and model, a
 * nested ProductParamAdapter list of parameters and an ImageGridAdapter of images. Module rows
 * show the module name and one parameters string. Pass, reject and image taps are not acted on
 * here: they are handed by adapter position to the five listeners. The caller must therefore set
 * each listener its rows can fire before the user taps, and it decides what a pass or reject does
 * to its list.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.model.AuditProductBean;
import com.mv2025.www.model.AuditProductParameterBean;
import com.mv2025.www.utils.TimeUtils;
import com.mv2025.www.view.CustomGridView;

import java.util.List;

public class AuditProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<AuditProductBean> beans;
    /**
     * Set through the setters below; each is invoked from a click handler with the row position
     * captured at bind time.
     */
    public ModulePassListener modulePassListener;
    public ModuleRejectListener moduleRejectListener;
    public ProductPassListener productPassListener;
    public ProductRejectListener productRejectListener;
    public ImageClickListener imageClickListener;

    /**
     * Type codes returned by getItemViewType and tested in onCreateViewHolder; only their being
     * different matters.
     */
    private int productViewType = 1000;
    private int moduleViewType = 1001;
    public AuditProductAdapter(Context context, List<AuditProductBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    public void setModulePassListener(ModulePassListener modulePassListener){
        this.modulePassListener = modulePassListener;
    }

    public void setModuleRejectListener(ModuleRejectListener moduleRejectListener){
        this.moduleRejectListener = moduleRejectListener;
    }

    public void setProductPassListener(ProductPassListener productPassListener){
        this.productPassListener = productPassListener;
    }

    public void setProductRejectListener(ProductRejectListener productRejectListener){
        this.productRejectListener = productRejectListener;
    }

    public void setImageClickListener(ImageClickListener imageClickListener){
        this.imageClickListener = imageClickListener;
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each bean picks its own row type, so products and modules can be mixed in any order in
        // one list.
        return beans.get(position).isIs_product() ? productViewType : moduleViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        AuditProductBean auditProductBean = beans.get(position);
        // Branches on the holder type; this agrees with getItemViewType because onCreateViewHolder
        // makes a ProductViewHolder only for productViewType.
        if (holder instanceof ProductViewHolder) {
            ((ProductViewHolder)holder).moduleName.setText(auditProductBean.getProduct_module());
            ((ProductViewHolder)holder).brandModel.setText(auditProductBean.getProduct_brand()+" - "+auditProductBean.getProduct_model());
            ((ProductViewHolder)holder).companyName.setText(auditProductBean.getMerchant_name());
            ((ProductViewHolder)holder).time.setText(TimeUtils.formatTime(auditProductBean.getCreate_time(),auditProductBean.getCurrent_time())+"提交");
            ((ProductViewHolder)holder).userId.setText(auditProductBean.getUser_id());
            ((ProductViewHolder)holder).userName.setText(auditProductBean.getUser_name());
            // A fresh nested adapter per bind keeps a recycled row from showing another bean's
            // parameters.
            List<AuditProductParameterBean> paramBeans = auditProductBean.getParam();
            ProductParamAdapter productParamAdapter = new ProductParamAdapter(context,paramBeans);
            ((ProductViewHolder)holder).paramRecycler.setAdapter(productParamAdapter);
            List<String> imaegs = auditProductBean.getImage_list();
            // The grid only knows the image index; the wrapper below adds the row position so the
            // caller receives both.
            ImageGridAdapter imageGridAdapter = new ImageGridAdapter(context,imaegs);
            imageGridAdapter.setImageClickListener(new ImageGridAdapter.ImageClickListener() {
                @Override
                public void onImageClick(int imagePosition) {
                    // Tapping the third image in row 4 calls onImageClick(4, 2).
                    imageClickListener.onImageClick(position,imagePosition);
                }
            });
            ((ProductViewHolder)holder).imageGrid.setAdapter(imageGridAdapter);
            ((ProductViewHolder)holder).passView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the position is reported; the caller looks up the bean and updates the
                    // list.
                    productPassListener.onPass(position);
                }
            });

            ((ProductViewHolder)holder).rejectView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    productRejectListener.onReject(position);
                }
            });

        }else {
            ((ModuleViewHolder)holder).moduleName.setText(auditProductBean.getModule_name());
            ((ModuleViewHolder)holder).companyName.setText(auditProductBean.getMerchant_name());
            ((ModuleViewHolder)holder).time.setText(TimeUtils.formatTime(auditProductBean.getCreate_time(),auditProductBean.getCurrent_time())+"提交");
            ((ModuleViewHolder)holder).userId.setText(auditProductBean.getUser_id());
            ((ModuleViewHolder)holder).userName.setText(auditProductBean.getUser_name());
            ((ModuleViewHolder)holder).moduleParam.setText(auditProductBean.getParameters());
            ((ModuleViewHolder)holder).passView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Module rows call the module listeners, so the listener alone tells the
                    // caller which kind of item was acted on.
                    modulePassListener.onPass(position);
                }
            });

            ((ModuleViewHolder)holder).rejectView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    moduleRejectListener.onReject(position);
                }
            });

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than productViewType gets the module layout, so the module holder is the
        // fallback.
        if(viewType == productViewType){
            View typeRoot = LayoutInflater.from(context).inflate(R.layout.item_audit_product, parent, false);
            return new ProductViewHolder(typeRoot);
        }else {
            View typeRoot = LayoutInflater.from(context).inflate(R.layout.item_audit_module, parent, false);
            return new ModuleViewHolder(typeRoot);
        }
    }


    /**
     * A product row's views, found once; the nested parameter list gets its layout manager here.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {
        TextView moduleName;
        TextView brandModel;
        TextView companyName;
        TextView userId;
        TextView time;
        TextView passView;
        TextView rejectView;
        TextView userName;
        RecyclerView paramRecycler;
        CustomGridView imageGrid;

        public ProductViewHolder(View itemView) {
            super(itemView);
            moduleName = itemView.findViewById(R.id.tv_module_name);
            brandModel = itemView.findViewById(R.id.tv_brand_model);
            companyName = itemView.findViewById(R.id.tv_company_name);
            time = itemView.findViewById(R.id.tv_time);
            passView = itemView.findViewById(R.id.tv_pass);
            rejectView = itemView.findViewById(R.id.tv_reject);
            paramRecycler = itemView.findViewById(R.id.recycle_view);
            imageGrid = itemView.findViewById(R.id.grid_view);
            userId = itemView.findViewById(R.id.tv_user_id);
            userName = itemView.findViewById(R.id.tv_user_name);

            // The nested RecyclerView needs a layout manager before it can lay out any parameter
            // row.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            paramRecycler.setLayoutManager(linearLayoutManager);

        }
    }


    /**
     * A module row's views; module parameters are a single text, so there is no nested list.
     */
    public class ModuleViewHolder extends RecyclerView.ViewHolder {
        TextView moduleName;
        TextView moduleParam;
        TextView companyName;
        TextView userId;
        TextView time;
        TextView passView;
        TextView rejectView;
        TextView userName;

        public ModuleViewHolder(View itemView) {
            super(itemView);
            companyName = itemView.findViewById(R.id.tv_company_name);
            userId = itemView.findViewById(R.id.tv_user_id);
            time = itemView.findViewById(R.id.tv_time);
            moduleName = itemView.findViewById(R.id.tv_module_name);
            moduleParam = itemView.findViewById(R.id.tv_module_param);
            passView = itemView.findViewById(R.id.tv_pass);
            rejectView = itemView.findViewById(R.id.tv_reject);
            userName = itemView.findViewById(R.id.tv_user_name);
        }
    }

    /**
     * Each callback receives the adapter position of the tapped row.
     */
    public interface ModulePassListener {
        void onPass(int position);
    }

    public interface ModuleRejectListener {
        void onReject(int position);
    }

    public interface ProductPassListener {
        void onPass(int position);
    }

    public interface ProductRejectListener {
        void onReject(int position);
    }

    /**
     * position is the row; imagePosition is the index within that row's image list.
     */
    public interface ImageClickListener {
        void onImageClick(int position,int imagePosition);
    }
}
