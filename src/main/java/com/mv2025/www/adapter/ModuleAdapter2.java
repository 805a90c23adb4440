/*
 * A RecyclerView adapter over modules. Each module is shown as a product row when isIs_product is
 * true, or as an audit row otherwise. Product rows host a nested BrandProductAdapter. Their
 * callbacks are passed to this adapter's listeners with the module position added in front.
 * Whether a product row is expanded lives only in view visibility. It is set at bind time from
 * whether any brand has products, and tapping the top row toggles it. Audit rows choose their
 * visible labels and reason text from getAudit_status. Each listener is called directly, so it
 * must be set before its control can be tapped.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.model.BrandProductBean;
import com.mv2025.www.model.ModuleBrandProductBean;
import com.mv2025.www.view.TipsToast;

import java.util.List;

public class ModuleAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<ModuleBrandProductBean> modules;
    /**
     * These two values are the only types getItemViewType returns, and the only ones
     * onCreateViewHolder inflates.
     */
    private int productViewType = 1000;
    private int auditViewType = 1001;
    /**
     * Overwritten on every product bind, so it refers to the adapter created in the most recent
     * bind.
     */
    private BrandProductAdapter brandAdapter;

    public OnProductClickListener productClickListener;
    public OnAuthorizingClickListener authorizingClickListener;
    public OnRejectedClickListener rejectedClickListener;
    public OnBrandSelectListener brandSelectListener;
    public OnBrandClickListener brandClickListener;

    public ModuleAdapter2(Context context, List<ModuleBrandProductBean> modules){
        this.context = context;
        this.modules = modules;
    }

    public void setAuthorizingClickListener(OnAuthorizingClickListener authorizingClickListener){
        this.authorizingClickListener = authorizingClickListener;
    }

    public void setProductClickListener(OnProductClickListener productClickListener){
        this.productClickListener = productClickListener;
    }

    public void setRejectedClickListener(OnRejectedClickListener rejectedClickListener){
        this.rejectedClickListener = rejectedClickListener;
    }

    public void setBrandSelectListener(OnBrandSelectListener brandSelectListener){
        this.brandSelectListener = brandSelectListener;
    }

    public void setBrandClickListener(OnBrandClickListener brandClickListener) {
        this.brandClickListener = brandClickListener;
    }

    @Override
    public int getItemCount() {
        // modules must be non-null, since its size is read directly.
        return modules.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's boolean alone chooses between the product row and the audit row.
        if(modules.get(position).isIs_product()){
            return productViewType;
        }else{
            return auditViewType;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ModuleBrandProductBean bean = modules.get(position);

        if(holder instanceof ProductViewHolder){
            ProductViewHolder productViewHolder = (ProductViewHolder) holder;
            productViewHolder.moduleName.setText(bean.getModule_name());

            // module_color must be a string that Color.parseColor accepts, such as "#FF8800".
            // Otherwise parseColor throws IllegalArgumentException during bind.
            productViewHolder.moduleColor.setBackgroundColor(Color.parseColor(bean.getModule_color()));
            List<BrandProductBean> brand_list = bean.getBrand_list();

            // A new nested adapter is built on every bind and replaces the one a recycled holder
            // had. The listeners set below are attached to this new instance.
            brandAdapter = new BrandProductAdapter(context, brand_list);
            productViewHolder.brandRecycler.setAdapter(brandAdapter);

            // There are three outcomes. If some brand has a non-empty product list, the row starts
            // expanded with the collapse button shown. If brands exist but none has products, it
            // starts collapsed with the expand button shown. If there are no brands, all three
            // views are hidden. getBrand_list must be non-null.
            if(!bean.getBrand_list().isEmpty()){
                boolean isHasProduct = false;
                // The scan stops at the first brand whose product list is non-null and non-empty.
                for (int i = 0; i < bean.getBrand_list().size(); i++) {
                    if(bean.getBrand_list().get(i).getProduct_list()!=null&&!bean.getBrand_list().get(i).getProduct_list().isEmpty()){
                        isHasProduct = true;
                        break;
                    }
                }
                if(isHasProduct){
                    productViewHolder.brandsContainer.setVisibility(View.VISIBLE);
                    productViewHolder.expandButton.setVisibility(View.GONE);
                    productViewHolder.pickedUpButton.setVisibility(View.VISIBLE);
                }else{
                    productViewHolder.brandsContainer.setVisibility(View.GONE);
                    productViewHolder.expandButton.setVisibility(View.VISIBLE);
                    productViewHolder.pickedUpButton.setVisibility(View.GONE);
                }
            }else{
                productViewHolder.brandsContainer.setVisibility(View.GONE);
                productViewHolder.expandButton.setVisibility(View.GONE);
                productViewHolder.pickedUpButton.setVisibility(View.GONE);
            }


            // The toggle uses the expand button's visibility as the current state. If it is
            // visible, the row expands. Otherwise the row collapses and the expand button is
            // shown.
            productViewHolder.topContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(((ProductViewHolder) holder).expandButton.getVisibility()==View.VISIBLE){
                        ((ProductViewHolder) holder).expandButton.setVisibility(View.GONE);
                        ((ProductViewHolder) holder).pickedUpButton.setVisibility(View.VISIBLE);
                        ((ProductViewHolder) holder).brandsContainer.setVisibility(View.VISIBLE);
                    }else{
                        ((ProductViewHolder) holder).pickedUpButton.setVisibility(View.GONE);
                        ((ProductViewHolder) holder).expandButton.setVisibility(View.VISIBLE);
                        ((ProductViewHolder) holder).brandsContainer.setVisibility(View.GONE);
                    }
                }
            });

            // Each nested callback adds the module position captured at this bind. A brand expand
            // becomes onBrandClick(moduleIndex, brandIndex).
            brandAdapter.setExpandListener(new BrandProductAdapter.BrandExpandListener() {
                @Override
                public void onExpand(int brandIndex) {
                    brandClickListener.onBrandClick(position,brandIndex);
                }
            });

            // A product click in the nested adapter is sent to brandSelectListener, not
            // productClickListener.
            brandAdapter.setProductClickListener(new BrandProductAdapter.ProductClickListener() {
                @Override
                public void onProductClick(int brandIndex, int productIndex) {
                    brandSelectListener.onBrandSelect(position,brandIndex,productIndex);
                }
            });

            // A product check in the nested adapter is sent to productClickListener.
            brandAdapter.setProductCheckListener(new BrandProductAdapter.ProductCheckListener() {
                @Override
                public void onProductCheck(int brandIndex, int productIndex) {
                    productClickListener.onProductClick(position,brandIndex,productIndex);
                }
            });
        }else if(holder instanceof AuditViewHolder){
            AuditViewHolder auditViewHolder = (AuditViewHolder) holder;
            auditViewHolder.moduleName.setText(bean.getModule_name());
            auditViewHolder.moduleColor.setBackgroundColor(Color.parseColor(bean.getModule_color()));

            // Only statuses 0, 2 and 3 change the three status labels. Any other value leaves them
            // as a reused holder last set them.
            switch (bean.getAudit_status()){
                case 0:
                    auditViewHolder.authorizingText.setVisibility(View.VISIBLE);
                    auditViewHolder.rejectedText.setVisibility(View.GONE);
                    auditViewHolder.rejected2Text.setVisibility(View.GONE);
                    auditViewHolder.rejectReasonText.setText("");
                    // Removing the listener stops a holder reused from status 2 or 3 from showing
                    // another module's reason.
                    auditViewHolder.rejectReasonText.setOnClickListener(null);
                    break;
                case 2:
                    auditViewHolder.authorizingText.setVisibility(View.GONE);
                    auditViewHolder.rejectedText.setVisibility(View.VISIBLE);
                    // Reason text is set for statuses 2 and 3 and cleared for 0, so under other
                    // statuses it keeps whatever a reused holder showed before.
                    auditViewHolder.rejectReasonText.setText("驳回原因："+bean.getReason());
                    auditViewHolder.rejected2Text.setVisibility(View.GONE);
                    // The listener captures this bean, so the toast shows this module's reason
                    // even after the holder is reused.
                    auditViewHolder.rejectReasonText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TipsToast.makeText(context,"驳回原因："+bean.getReason(),Toast.LENGTH_SHORT).show();
                        }
                    });
                    break;
                case 3:
                    auditViewHolder.authorizingText.setVisibility(View.GONE);
                    auditViewHolder.rejectedText.setVisibility(View.GONE);
                    auditViewHolder.rejectReasonText.setText("驳回原因："+bean.getReason());
                    auditViewHolder.rejected2Text.setVisibility(View.VISIBLE);
                    auditViewHolder.rejectReasonText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TipsToast.makeText(context,"驳回原因："+bean.getReason(),Toast.LENGTH_SHORT).show();
                        }
                    });
                    break;
            }

            // Set on every audit bind whatever the status. A label only gets taps while it is
            // VISIBLE, which the switch decides.
            auditViewHolder.authorizingText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    authorizingClickListener.onAuthorizingClick(position);
                }
            });

            // Receives taps only while rejectedText is visible, which the switch does for status
            // 2.
            auditViewHolder.rejectedText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rejectedClickListener.onRejectedClick(position);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any other view type returns null. getItemViewType only ever produces the two handled
        // values.
        if(viewType == productViewType){
            View view = LayoutInflater.from(context).inflate(R.layout.item_product_module_selling, parent, false);
            return new ProductViewHolder(view);
        }else if(viewType == auditViewType){
            View view = LayoutInflater.from(context).inflate(R.layout.item_module_audit, parent, false);
            return new AuditViewHolder(view);
        }
        return null;
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {
        ImageView moduleColor;
        TextView moduleName;
        TextView pickedUpButton;
        TextView expandButton;
        RecyclerView brandRecycler;
        LinearLayout brandsContainer;
        LinearLayout topContainer;

        public ProductViewHolder(View view) {
            super(view);
            moduleColor = view.findViewById(R.id.iv_module_color);
            moduleName = view.findViewById(R.id.tv_module_name);
            expandButton = view.findViewById(R.id.tv_expand);
            pickedUpButton = view.findViewById(R.id.tv_picked_up);
            brandRecycler = view.findViewById(R.id.rc_brand);
            brandsContainer = view.findViewById(R.id.ll_brands);
            topContainer = view.findViewById(R.id.ll_top);

            // The nested list is made unfocusable in touch mode before requesting focus.
            brandRecycler.setFocusableInTouchMode(false);
            brandRecycler.requestFocus();
            // Each holder gets its own vertical LinearLayoutManager once at creation. Only the
            // nested adapter changes on later binds.
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            brandRecycler.setLayoutManager(manager);
        }
    }

    public class AuditViewHolder extends RecyclerView.ViewHolder {
        ImageView moduleColor;
        TextView moduleName;
        TextView rejectReasonText;
        TextView rejected2Text;
        TextView authorizingText;
        TextView rejectedText;

        public AuditViewHolder(View view) {
            // Looks up the views each audit bind sets. The switch decides which status labels are
            // visible.
            super(view);
            moduleColor = view.findViewById(R.id.iv_module_color);
            moduleName = view.findViewById(R.id.tv_module_name);
            rejectReasonText = view.findViewById(R.id.tv_reject_reason);
            authorizingText = view.findViewById(R.id.tv_authorizing);
            rejectedText = view.findViewById(R.id.tv_rejected);
            rejected2Text = view.findViewById(R.id.tv_rejected2);
        }
    }

    public interface OnProductClickListener {
        void onProductClick(int moduleIndex,int brandIndex,int productIndex);
    }

    public interface OnBrandSelectListener {
        void onBrandSelect(int moduleIndex, int brandIndex, int productIndex);
    }
    public interface OnBrandClickListener {
        void onBrandClick(int moduleIndex,int brandIndex);
    }

    public interface OnAuthorizingClickListener {
        void onAuthorizingClick(int position);
    }

    public interface OnRejectedClickListener {
        void onRejectedClick(int position);
    }
}
