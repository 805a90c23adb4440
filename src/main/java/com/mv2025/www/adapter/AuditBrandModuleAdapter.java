/*
 * Renders each AuditBrandModuleBean as a review card in a RecyclerView and hands the reviewer's
 * actions to listeners supplied from outside. onCreateViewHolder inflates the row, and
 * BrandViewHolder looks up its views once per inflated row. onBindViewHolder casts the holder and
 * delegates to bindViewHolder, which fills the texts and images, sets visibility from the bean's
 * flags, and attaches click handlers. Pass, reject, read and image taps go straight to their
 * listener with the bound position. Each per-field adopt button first opens a ConfirmDialog, and
 * only its RIGHT button calls ReplaceListener with a field key and the bean's value.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.callback.DialogButton;
import com.mv2025.www.callback.DialogCallback;
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.ImageLoader2;
import com.mv2025.www.model.AuditBrandModuleBean;
import com.mv2025.www.ui.dialog.ConfirmDialog;
import com.mv2025.www.utils.TimeUtils;

import java.util.List;

public class AuditBrandModuleAdapter extends RecyclerView.Adapter {

    /**
     * Used to inflate rows and as the owner of every ConfirmDialog opened from an adopt button.
     */
    private Context context;
    /**
     * Holds the caller's list reference as given; getItemCount and bindViewHolder read it live, so
     * the caller must notify the adapter after changing it.
     */
    private List<AuditBrandModuleBean> brands;
    /**
     * Listener fields are public and also have setters. Each click handler calls its listener
     * directly, so a listener must be set before its view can be tapped.
     */
    public ReadListener readListener;
    public PassListener passListener;
    public RejectListener rejectListener;
    public ReplaceListener replaceListener;
    public AgentImageListener agentImageListener;
    public LogoImageListener logoImageListener;

    /**
     * Only stores the context and list; every listener starts out null until a setter or direct
     * field assignment provides it.
     */
    public AuditBrandModuleAdapter(Context context, List<AuditBrandModuleBean> brands) {
        this.context = context;
        this.brands = brands;
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row itself; viewType is
     * ignored since every row uses the same layout.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_audit_brand_module, parent, false);
        return new AuditBrandModuleAdapter.BrandViewHolder(v);
    }

    /**
     * The cast holds because onCreateViewHolder only ever returns BrandViewHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BrandViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return brands.size();
    }

    public void setReadListener(ReadListener readListener) {
        this.readListener = readListener;
    }

    public void setReplaceListener(ReplaceListener replaceListener) {
        this.replaceListener = replaceListener;
    }

    public void setPassListener(PassListener passListener) {
        this.passListener = passListener;
    }

    public void setRejectListener(RejectListener rejectListener) {
        this.rejectListener = rejectListener;
    }

    public void setAgentImageListener(AgentImageListener agentImageListener) {
        this.agentImageListener = agentImageListener;
    }

    public void setLogoImageListener(LogoImageListener logoImageListener) {
        this.logoImageListener = logoImageListener;
    }

    /**
     * Performs the same inflation as onCreateViewHolder but returns the concrete BrandViewHolder
     * type instead of the base holder type.
     */
    public BrandViewHolder createBrandViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_audit_brand_module, parent, false);
        return new AuditBrandModuleAdapter.BrandViewHolder(v);
    }

    /**
     * Every visibility is set on both branches because recycled holders keep the state of their
     * previous row. The final position is captured by every handler below, so callbacks report the
     * index the row had when it was bound.
     */
    public void bindViewHolder(@NonNull BrandViewHolder holder, final int position) {
        AuditBrandModuleBean bean = brands.get(position);

        // In this adapter the new-brand section is always shown and the plain brand section is
        // always hidden.
        holder.newBrandLayout.setVisibility(View.VISIBLE);
        holder.brandLayout.setVisibility(View.GONE);

        holder.brandEnName.setText(bean.getBrand_name());
        holder.brandCnName.setText(bean.getBrand_cn_name());
        holder.brandIntro.setText(bean.getDescribe());

        holder.companyName.setText(bean.getMerchant_name());
        holder.userId.setText(bean.getUser_id());
        holder.userName.setText(bean.getUser_name());
        // The creation time is formatted against the bean's current_time, and a fixed suffix is
        // appended to the result.
        holder.time.setText(TimeUtils.formatTime(bean.getCreate_time(), bean.getCurrent_time()) + "提交");

        // The agent image always loads with the line placeholder options, while the logo below
        // loads only when a URL is present.
        ImageLoader2.with(holder.agentImage).load(bean.getAgent_image(), App.getInstance().getImageOptions().getLinePlaceholderOptions());

        // A null or empty logo URL hides the whole logo container; otherwise the container is
        // shown and the image is loaded.
        if (bean.getLogo_image() != null && !bean.getLogo_image().equals("")) {
            holder.logoLayout.setVisibility(View.VISIBLE);
            ImageLoader2.with(holder.logoImage).load(bean.getLogo_image(), App.getInstance().getImageOptions().getLinePlaceholderOptions());
        } else
            holder.logoLayout.setVisibility(View.GONE);

        // Each *_alter flag controls that field's adopt button. For example, isBrand_name_alter()
        // true shows brandEnNameAdopt, and false hides it.
        if (bean.isBrand_name_alter())
            holder.brandEnNameAdopt.setVisibility(View.VISIBLE);
        else
            holder.brandEnNameAdopt.setVisibility(View.GONE);

        if (bean.isBrand_cn_name_alter())
            holder.brandCnNameAdopt.setVisibility(View.VISIBLE);
        else
            holder.brandCnNameAdopt.setVisibility(View.GONE);

        if (bean.isDescribe_alter())
            holder.brandIntroAdopt.setVisibility(View.VISIBLE);
        else
            holder.brandIntroAdopt.setVisibility(View.GONE);

        if (bean.isLogo_image_alter())
            holder.brandLogoAdopt.setVisibility(View.VISIBLE);
        else
            holder.brandLogoAdopt.setVisibility(View.GONE);

        if (bean.isAgent_iamge_alter())
            holder.brandAgentAdopt.setVisibility(View.VISIBLE);
        else
            holder.brandAgentAdopt.setVisibility(View.GONE);

        // isIs_alter picks which action bar is shown. True shows only the read bar; false shows
        // only the pass/reject bar. Exactly one of the two is ever visible.
        if (bean.isIs_alter()) {
            holder.readLayout.setVisibility(View.VISIBLE);
            holder.passRejectLayout.setVisibility(View.GONE);
        } else {
            holder.readLayout.setVisibility(View.GONE);
            holder.passRejectLayout.setVisibility(View.VISIBLE);
        }

        // Forwards the bound position so the listener can look the item up in its own copy of the
        // list.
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

        // Tapping the agent image only reports the position; any preview is left to the listener.
        holder.agentImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agentImageListener.onAgentImage(position);
            }
        });

        // The logo handler is attached even when logoLayout is hidden; in that case it simply
        // cannot be tapped.
        holder.logoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoImageListener.onLogoImage(position);
            }
        });

        // Adopting asks for confirmation first. Only DialogButton.RIGHT reaches replaceListener;
        // any other button falls through the switch and does nothing.
        holder.brandEnNameAdopt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmDialog dialog = new ConfirmDialog(context, new DialogCallback() {
                    @Override
                    public void callback(DialogButton button) {
                        switch (button) {
                            case RIGHT:
                                // Sends the key "brand_name" along with the value read from the
                                // bean when the dialog button is pressed.
                                replaceListener.onReplace(position, "brand_name", bean.getBrand_name());
                                break;
                        }
                    }
                });
                dialog.setConfirmTitle("确认使用这个英文品牌名替换之前的品牌名？");
                dialog.setCancelable(false);
                dialog.show();
            }
        });

        // Works the same way as the English name adopt, but uses the key "brand_cn_name".
        holder.brandCnNameAdopt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmDialog dialog = new ConfirmDialog(context, new DialogCallback() {
                    @Override
                    public void callback(DialogButton button) {
                        switch (button) {
                            case RIGHT:
                                replaceListener.onReplace(position, "brand_cn_name", bean.getBrand_cn_name());
                                break;
                        }
                    }
                });
                dialog.setConfirmTitle("确认使用这个中文品牌名替换之前的品牌名？");
                dialog.setCancelable(false);
                dialog.show();
            }
        });

        // Works the same way as the name adopts, but uses the key "describe" and the bean's
        // description.
        holder.brandIntroAdopt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmDialog dialog = new ConfirmDialog(context, new DialogCallback() {
                    @Override
                    public void callback(DialogButton button) {
                        switch (button) {
                            case RIGHT:
                                replaceListener.onReplace(position, "describe", bean.getDescribe());
                                break;
                        }
                    }
                });
                dialog.setConfirmTitle("确认使用这个简介替换之前的简介？");
                dialog.setCancelable(false);
                dialog.show();
            }
        });

        // Sends the key "logo_image" with the logo URL. If the URL is empty, logoLayout is hidden,
        // but this button's visibility depends only on isLogo_image_alter.
        holder.brandLogoAdopt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmDialog dialog = new ConfirmDialog(context, new DialogCallback() {
                    @Override
                    public void callback(DialogButton button) {
                        switch (button) {
                            case RIGHT:
                                replaceListener.onReplace(position, "logo_image", bean.getLogo_image());
                                break;
                        }
                    }
                });
                dialog.setConfirmTitle("确认使用这个logo替换之前的logo？");
                dialog.setCancelable(false);
                dialog.show();
            }
        });

        // Sends the key "agent_image" with the agent image URL, after the same confirm-then-RIGHT
        // check as the other adopt buttons.
        holder.brandAgentAdopt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmDialog dialog = new ConfirmDialog(context, new DialogCallback() {
                    @Override
                    public void callback(DialogButton button) {
                        switch (button) {
                            case RIGHT:
                                replaceListener.onReplace(position, "agent_image", bean.getAgent_image());
                                break;
                        }
                    }
                });
                dialog.setConfirmTitle("确认使用这个授权书替换之前的授权书？");
                dialog.setCancelable(false);
                dialog.show();
            }
        });

        // The read button sits in readLayout, which is visible only when isIs_alter() is true.
        holder.readButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readListener.onRead(position);
            }
        });

    }

    /**
     * Inner (non-static) holder class that resolves every view id once at creation, so binding
     * does no lookups.
     */
    public class BrandViewHolder extends RecyclerView.ViewHolder {

        TextView companyName, time, userId, userName;
        LinearLayout photoLayout, logoLayout;
        ImageView agentImage, logoImage;
        TextView brandName, brandEnName, brandCnName, brandIntro;
        TextView passButton, rejectButton, readButton, brandEnNameAdopt, brandCnNameAdopt, brandIntroAdopt, brandLogoAdopt, brandAgentAdopt;
        LinearLayout brandLayout, newBrandLayout;
        RelativeLayout passRejectLayout, readLayout;

        public BrandViewHolder(@NonNull View itemView) {
            super(itemView);
            companyName = itemView.findViewById(R.id.tv_company_name);
            time = itemView.findViewById(R.id.tv_time);
            userId = itemView.findViewById(R.id.tv_user_id);
            brandName = itemView.findViewById(R.id.tv_brand_name);
            passButton = itemView.findViewById(R.id.tv_pass);
            rejectButton = itemView.findViewById(R.id.tv_reject);
            photoLayout = itemView.findViewById(R.id.ll_photo);
            logoLayout = itemView.findViewById(R.id.ll_logo);
            agentImage = itemView.findViewById(R.id.image_view);
            logoImage = itemView.findViewById(R.id.logo_view);
            brandEnName = itemView.findViewById(R.id.tv_brand_en_name);
            brandCnName = itemView.findViewById(R.id.tv_brand_cn_name);
            brandIntro = itemView.findViewById(R.id.tv_brand_intro);
            brandLayout = itemView.findViewById(R.id.ll_brand);
            newBrandLayout = itemView.findViewById(R.id.ll_new_brand);
            brandEnNameAdopt = itemView.findViewById(R.id.tv_brand_en_name_adopt);
            brandCnNameAdopt = itemView.findViewById(R.id.tv_brand_cn_name_adopt);
            brandIntroAdopt = itemView.findViewById(R.id.tv_brand_intro_adopt);
            brandLogoAdopt = itemView.findViewById(R.id.tv_brand_logo_adopt);
            readButton = itemView.findViewById(R.id.tv_read);
            passRejectLayout = itemView.findViewById(R.id.rl_pass_reject);
            readLayout = itemView.findViewById(R.id.rl_read);
            brandAgentAdopt = itemView.findViewById(R.id.tv_brand_agent_adopt);
            userName = itemView.findViewById(R.id.tv_user_name);
        }

    }

    /**
     * Called with the row index captured at bind time.
     */
    public interface PassListener {
        void onPass(int position);
    }

    public interface RejectListener {
        void onReject(int position);
    }

    /**
     * key is one of brand_name, brand_cn_name, describe, logo_image or agent_image; value is the
     * bean's current value for that field.
     */
    public interface ReplaceListener {
        void onReplace(int position, String key, String value);
    }

    /**
     * Fired from the read button shown on altered items.
     */
    public interface ReadListener {
        void onRead(int position);
    }

    /**
     * Receives the bound position when the agent image is tapped.
     */
    public interface AgentImageListener {
        void onAgentImage(int position);
    }

    /**
     * Receives the bound position when the logo image is tapped.
     */
    public interface LogoImageListener {
        void onLogoImage(int position);
    }

}
