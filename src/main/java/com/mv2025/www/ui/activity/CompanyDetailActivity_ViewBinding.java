/*
 * Wires an inflated company detail layout into a CompanyDetailActivity and later releases it. The
 * constructor looks up each view by id, casts it and stores it in the activity's fields. It sends
 * clicks on a set of views to the activity's single onClick handler and loads four pairs of normal
 * and selected counter icons. Views that get a click listener are also kept in this object's own
 * fields so unbind can detach those listeners later. unbind clears the activity's view fields,
 * removes and forgets each kept listener, and refuses to run a second time. The activity must not
 * read any bound field before the constructor finishes or after unbind.
 */
package com.mv2025.www.ui.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mv2025.www.R;
import com.mv2025.www.view.CustomGridView;
import com.mv2025.www.view.RoundedImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Implements Butter Knife's Unbinder, so the activity can keep this object and release the
 * bindings by calling unbind.
 */
public class CompanyDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity receiving the bindings. It is non-null from construction until unbind, and
     * unbind nulls it so a second call can be detected.
     */
    private CompanyDetailActivity target;

    /**
     * Each view that receives a click listener is remembered here so unbind can remove its
     * listener. The last four (product, pdf, staff and merchant message title) are stored only
     * here, because no activity field is set for them.
     */
    private View viewTvName;
    private View viewIvAudit;
    private View viewLlSupport;
    private View viewLlCollect;
    private View viewLlShare;
    private View viewTvPhone;
    private View viewTvWebsite;
    private View viewLlBrand;
    private View viewLlMoreTopic;
    private View viewLlArticle;
    private View viewLlAdvertTitle;
    private View viewTvMessage;
    private View viewTvMonthlyReport;
    private View viewRlVipMerchant;
    private View viewLlProduct;
    private View viewLlPdf;
    private View viewLlStaff;
    private View viewLlMerchantMessageTitle;

    /**
     * source is the root view searched for every id. Each findRequired or castView call throws if
     * the id is missing or the view has the wrong type; the quoted text names the field or method
     * in that error. Binding runs top to bottom, so a layout without, say, R.id.tv_phone fails
     * there, after the earlier fields were already assigned and their listeners attached.
     */
    public CompanyDetailActivity_ViewBinding(final CompanyDetailActivity target, View source) {
        this.target = target;

        // view is reused as a scratch slot for each clickable view, so one lookup feeds both the
        // typed activity field and the field kept for unbind.
        View view;
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.iv_background = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'iv_background'", ImageView.class);
        target.tv_intro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tv_intro'", TextView.class);
        target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", RoundedImageView.class);
        // A view that is both a field and a click target is found untyped first and cast in a
        // separate step. This way a missing id reports both the field and the onClick method that
        // depend on it.
        view = Utils.findRequiredView(source, R.id.tv_name, "field 'tv_name' and method 'onClick'");
        target.tv_name = Utils.castView(view, R.id.tv_name, "field 'tv_name'", TextView.class);
        viewTvName = view;
        // Butter Knife's DebouncingOnClickListener drops clicks that arrive in quick succession
        // and only then calls doClick. Every listener in this constructor forwards to the same
        // target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view, so the activity's onClick has to tell the views apart by
                // their id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_audit, "field 'iv_audit' and method 'onClick'");
        target.iv_audit = Utils.castView(view, R.id.iv_audit, "field 'iv_audit'", TextView.class);
        viewIvAudit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // ll_check and its count and label text views are bound as plain fields with no click
        // listener, unlike the support, collect and share rows that follow.
        target.ll_check = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'll_check'", LinearLayout.class);
        target.tv_check_count = Utils.findRequiredViewAsType(source, R.id.tv_check_count, "field 'tv_check_count'", TextView.class);
        target.tv_check = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tv_check'", TextView.class);
        // The support, collect and share rows are each a clickable container followed by a count
        // text view and a label text view bound without listeners.
        view = Utils.findRequiredView(source, R.id.ll_support, "field 'll_support' and method 'onClick'");
        target.ll_support = Utils.castView(view, R.id.ll_support, "field 'll_support'", LinearLayout.class);
        viewLlSupport = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_support_count = Utils.findRequiredViewAsType(source, R.id.tv_support_count, "field 'tv_support_count'", TextView.class);
        target.tv_support = Utils.findRequiredViewAsType(source, R.id.tv_support, "field 'tv_support'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_collect, "field 'll_collect' and method 'onClick'");
        target.ll_collect = Utils.castView(view, R.id.ll_collect, "field 'll_collect'", LinearLayout.class);
        viewLlCollect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_collect_count = Utils.findRequiredViewAsType(source, R.id.tv_collect_count, "field 'tv_collect_count'", TextView.class);
        target.tv_collect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tv_collect'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_share, "field 'll_share' and method 'onClick'");
        target.ll_share = Utils.castView(view, R.id.ll_share, "field 'll_share'", LinearLayout.class);
        viewLlShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_share_count = Utils.findRequiredViewAsType(source, R.id.tv_share_count, "field 'tv_share_count'", TextView.class);
        target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
        // rl_blur is bound only as a field; no click handling is attached to it.
        target.rl_blur = Utils.findRequiredViewAsType(source, R.id.rl_blur, "field 'rl_blur'", RelativeLayout.class);
        // The phone and website text views are click targets, while the address and email views
        // bound after them are not.
        view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tv_phone' and method 'onClick'");
        target.tv_phone = Utils.castView(view, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        viewTvPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_website, "field 'tv_website' and method 'onClick'");
        target.tv_website = Utils.castView(view, R.id.tv_website, "field 'tv_website'", TextView.class);
        viewTvWebsite = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_brand, "field 'll_brand' and method 'onClick'");
        target.ll_brand = Utils.castView(view, R.id.ll_brand, "field 'll_brand'", LinearLayout.class);
        viewLlBrand = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_brand_count = Utils.findRequiredViewAsType(source, R.id.tv_brand_count, "field 'tv_brand_count'", TextView.class);
        target.tv_brand_management = Utils.findRequiredViewAsType(source, R.id.tv_brand_management, "field 'tv_brand_management'", TextView.class);
        // gv_brand must be the project's CustomGridView or a subclass in the layout, otherwise the
        // type check throws.
        target.gv_brand = Utils.findRequiredViewAsType(source, R.id.gv_brand, "field 'gv_brand'", CustomGridView.class);
        target.tv_product_count = Utils.findRequiredViewAsType(source, R.id.tv_product_count, "field 'tv_product_count'", TextView.class);
        target.tv_product_manage = Utils.findRequiredViewAsType(source, R.id.tv_product_manage, "field 'tv_product_manage'", TextView.class);
        target.rv_product = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rv_product'", RecyclerView.class);
        target.tv_staff_count = Utils.findRequiredViewAsType(source, R.id.tv_staff_count, "field 'tv_staff_count'", TextView.class);
        target.tv_staff_manage = Utils.findRequiredViewAsType(source, R.id.tv_staff_manage, "field 'tv_staff_manage'", TextView.class);
        target.rv_staff = Utils.findRequiredViewAsType(source, R.id.rv_staff, "field 'rv_staff'", RecyclerView.class);
        // The topic section's container, indicator, pager and list are bound as fields only. Of
        // the topic views, only ll_more_topic below receives clicks.
        target.ll_topic = Utils.findRequiredViewAsType(source, R.id.ll_topic, "field 'll_topic'", LinearLayout.class);
        target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
        target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
        target.rv_topic = Utils.findRequiredViewAsType(source, R.id.rv_topic, "field 'rv_topic'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_more_topic, "field 'll_more_topic' and method 'onClick'");
        target.ll_more_topic = Utils.castView(view, R.id.ll_more_topic, "field 'll_more_topic'", LinearLayout.class);
        viewLlMoreTopic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_article, "field 'll_article' and method 'onClick'");
        target.ll_article = Utils.castView(view, R.id.ll_article, "field 'll_article'", LinearLayout.class);
        viewLlArticle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rv_article = Utils.findRequiredViewAsType(source, R.id.rv_article, "field 'rv_article'", RecyclerView.class);
        target.tv_article_count = Utils.findRequiredViewAsType(source, R.id.tv_article_count, "field 'tv_article_count'", TextView.class);
        target.tv_article_more = Utils.findRequiredViewAsType(source, R.id.tv_article_more, "field 'tv_article_more'", TextView.class);
        target.tv_pdf_count = Utils.findRequiredViewAsType(source, R.id.tv_pdf_count, "field 'tv_pdf_count'", TextView.class);
        target.tv_pdf_manage = Utils.findRequiredViewAsType(source, R.id.tv_pdf_manage, "field 'tv_pdf_manage'", TextView.class);
        target.rv_pdf = Utils.findRequiredViewAsType(source, R.id.rv_pdf, "field 'rv_pdf'", RecyclerView.class);
        target.iv_merchant = Utils.findRequiredViewAsType(source, R.id.iv_merchant, "field 'iv_merchant'", ImageView.class);
        target.rv_label = Utils.findRequiredViewAsType(source, R.id.rv_label, "field 'rv_label'", RecyclerView.class);
        target.ll_advert = Utils.findRequiredViewAsType(source, R.id.ll_advert, "field 'll_advert'", LinearLayout.class);
        // ll_advert is bound as a plain field, while its title row ll_advert_title also forwards
        // clicks to onClick.
        view = Utils.findRequiredView(source, R.id.ll_advert_title, "field 'll_advert_title' and method 'onClick'");
        target.ll_advert_title = Utils.castView(view, R.id.ll_advert_title, "field 'll_advert_title'", LinearLayout.class);
        viewLlAdvertTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rv_advert = Utils.findRequiredViewAsType(source, R.id.rv_advert, "field 'rv_advert'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_message, "field 'tv_message' and method 'onClick'");
        target.tv_message = Utils.castView(view, R.id.tv_message, "field 'tv_message'", TextView.class);
        viewTvMessage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_monthly_report, "field 'tv_monthly_report' and method 'onClick'");
        target.tv_monthly_report = Utils.castView(view, R.id.tv_monthly_report, "field 'tv_monthly_report'", TextView.class);
        viewTvMonthlyReport = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ll_merchant_message = Utils.findRequiredViewAsType(source, R.id.ll_merchant_message, "field 'll_merchant_message'", LinearLayout.class);
        target.tv_merchant_message_count = Utils.findRequiredViewAsType(source, R.id.tv_merchant_message_count, "field 'tv_merchant_message_count'", TextView.class);
        target.rv_merchant_message = Utils.findRequiredViewAsType(source, R.id.rv_merchant_message, "field 'rv_merchant_message'", RecyclerView.class);
        // The VIP merchant row forwards clicks, while its title, content and state text views
        // below are plain fields.
        view = Utils.findRequiredView(source, R.id.rl_vip_merchant, "field 'rl_vip_merchant' and method 'onClick'");
        target.rl_vip_merchant = Utils.castView(view, R.id.rl_vip_merchant, "field 'rl_vip_merchant'", RelativeLayout.class);
        viewRlVipMerchant = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_vip_title = Utils.findRequiredViewAsType(source, R.id.tv_vip_title, "field 'tv_vip_title'", TextView.class);
        target.tv_vip_content = Utils.findRequiredViewAsType(source, R.id.tv_vip_content, "field 'tv_vip_content'", TextView.class);
        target.tv_vip_state = Utils.findRequiredViewAsType(source, R.id.tv_vip_state, "field 'tv_vip_state'", TextView.class);
        // These four views are click targets only. The method-only description means no activity
        // field is written, so afterwards they can be reached only through this object's fields.
        view = Utils.findRequiredView(source, R.id.ll_product, "method 'onClick'");
        viewLlProduct = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_pdf, "method 'onClick'");
        viewLlPdf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_staff, "method 'onClick'");
        viewLlStaff = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_merchant_message_title, "method 'onClick'");
        viewLlMerchantMessageTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The drawables are loaded through the source view's context, so they resolve against the
        // same resources and theme as the layout. Each counter (check, support, collect, share)
        // gets a normal and a selected icon on the activity.
        Context context = source.getContext();
        target.checkNormal =  ContextCompat.getDrawable(context,R.mipmap.icon_check_count);
        target.checkSelect =  ContextCompat.getDrawable(context,R.mipmap.icon_check_count_select);
        target.supportNormal =  ContextCompat.getDrawable(context,R.mipmap.icon_like_normal_small);
        target.supportSelect =  ContextCompat.getDrawable(context,R.mipmap.icon_like_red_small);
        target.collectNormal =  ContextCompat.getDrawable(context,R.mipmap.icon_collect_normal_small);
        target.collectSelect =  ContextCompat.getDrawable(context,R.mipmap.icon_collect_red_small);
        target.shareNormal =  ContextCompat.getDrawable(context,R.mipmap.icon_share_normal_small);
        target.shareSelect =  ContextCompat.getDrawable(context,R.mipmap.icon_share_red_small);
    }

    /**
     * Callable once per instance. A second call throws IllegalStateException because the first
     * call set target to null.
     */
    @Override
    public void unbind() {
        // target is copied to a local before the field is cleared, so the field clears that follow
        // can still reach the activity.
        CompanyDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the field before any other work makes a repeated call fail at the check above
        // rather than touch the views again.
        this.target = null;

        // After this block the activity's bound view fields read as null, so activity code running
        // after unbind must not rely on them.
        target.scrollView = null;
        target.iv_background = null;
        target.tv_intro = null;
        target.avatar = null;
        target.tv_name = null;
        target.iv_audit = null;
        target.ll_check = null;
        target.tv_check_count = null;
        target.tv_check = null;
        target.ll_support = null;
        target.tv_support_count = null;
        target.tv_support = null;
        target.ll_collect = null;
        target.tv_collect_count = null;
        target.tv_collect = null;
        target.ll_share = null;
        target.tv_share_count = null;
        target.tv_share = null;
        target.rl_blur = null;
        target.tv_phone = null;
        target.tv_website = null;
        target.tv_address = null;
        target.tv_email = null;
        target.ll_brand = null;
        target.tv_brand_count = null;
        target.tv_brand_management = null;
        target.gv_brand = null;
        target.tv_product_count = null;
        target.tv_product_manage = null;
        target.rv_product = null;
        target.tv_staff_count = null;
        target.tv_staff_manage = null;
        target.rv_staff = null;
        target.ll_topic = null;
        target.magic_indicator = null;
        target.view_pager = null;
        target.rv_topic = null;
        target.ll_more_topic = null;
        target.ll_article = null;
        target.rv_article = null;
        target.tv_article_count = null;
        target.tv_article_more = null;
        target.tv_pdf_count = null;
        target.tv_pdf_manage = null;
        target.rv_pdf = null;
        target.iv_merchant = null;
        target.rv_label = null;
        target.ll_advert = null;
        target.ll_advert_title = null;
        target.rv_advert = null;
        target.tv_message = null;
        target.tv_monthly_report = null;
        target.ll_merchant_message = null;
        target.tv_merchant_message_count = null;
        target.rv_merchant_message = null;
        target.rl_vip_merchant = null;
        target.tv_vip_title = null;
        target.tv_vip_content = null;
        target.tv_vip_state = null;

        // Each kept view has its listener removed before it is forgotten. The anonymous listeners
        // hold the activity, so leaving them attached would keep it reachable from the views. None
        // of these fields can be null here, because the constructor either set all of them or
        // threw.
        viewTvName.setOnClickListener(null);
        viewTvName = null;
        viewIvAudit.setOnClickListener(null);
        viewIvAudit = null;
        viewLlSupport.setOnClickListener(null);
        viewLlSupport = null;
        viewLlCollect.setOnClickListener(null);
        viewLlCollect = null;
        viewLlShare.setOnClickListener(null);
        viewLlShare = null;
        viewTvPhone.setOnClickListener(null);
        viewTvPhone = null;
        viewTvWebsite.setOnClickListener(null);
        viewTvWebsite = null;
        viewLlBrand.setOnClickListener(null);
        viewLlBrand = null;
        viewLlMoreTopic.setOnClickListener(null);
        viewLlMoreTopic = null;
        viewLlArticle.setOnClickListener(null);
        viewLlArticle = null;
        viewLlAdvertTitle.setOnClickListener(null);
        viewLlAdvertTitle = null;
        viewTvMessage.setOnClickListener(null);
        viewTvMessage = null;
        viewTvMonthlyReport.setOnClickListener(null);
        viewTvMonthlyReport = null;
        viewRlVipMerchant.setOnClickListener(null);
        viewRlVipMerchant = null;
        viewLlProduct.setOnClickListener(null);
        viewLlProduct = null;
        viewLlPdf.setOnClickListener(null);
        viewLlPdf = null;
        viewLlStaff.setOnClickListener(null);
        viewLlStaff = null;
        viewLlMerchantMessageTitle.setOnClickListener(null);
        viewLlMerchantMessageTitle = null;
    }
}
