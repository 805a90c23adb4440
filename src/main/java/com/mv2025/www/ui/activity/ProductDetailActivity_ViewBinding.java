/*
 * Binds the product detail screen's layout into ProductDetailActivity. The constructor puts 48
 * views into the activity's fields, wires 17 tappable views to the activity's single onClick, and
 * loads six drawables into fields. Each wired view is also kept in a field of this binding,
 * because unbind clears the activity's fields and would otherwise lose the reference needed to
 * remove the listener. unbind nulls every view field and listener, and after that the binding
 * cannot be used again.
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

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ProductDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields this binding fills; it is null after unbind, which is how a repeated
     * unbind is detected.
     */
    private ProductDetailActivity activity;
    /**
     * Each of these holds a view that got a click listener, so unbind can still reach it after the
     * activity's own field is cleared; rlTitleRightView has no matching activity field at all.
     */
    private View rlContrastView;
    private View tvShareView;
    private View tvCollectionView;
    private View tvMoreView;
    private View consultView;
    private View buyView;
    private View rlGuideView;
    private View rlBlurView;
    private View rlMerchantMoreView;
    private View rlExpertsMoreView;
    private View merchantGoForumView;
    private View rlMerchantNewMoreView;
    private View rlMerchantCityMoreView;
    private View expertsGoForumView;
    private View rlExpertsNewMoreView;
    private View rlExpertsCityMoreView;
    private View rlTitleRightView;

    /**
     * Lookups run top to bottom and stop at the first failure: a missing id or wrong view type
     * throws IllegalStateException quoting the description string, so fields assigned before that
     * point stay set and later ones stay null.
     */
    public ProductDetailActivity_ViewBinding(final ProductDetailActivity activity, View source) {
        this.activity = activity;
        // root_layout, scrollView and ll_content are the outer containers; binding only stores
        // references, so how they nest comes solely from the layout.
        activity.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", LinearLayout.class);
        // The lookup casts to NestedScrollView, so a different scroll container at this id fails
        // with IllegalStateException.
        activity.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        activity.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
        activity.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
        // MagicIndicator is found like any other view, so the element at magic_indicator must be
        // that class or a subclass of it.
        activity.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
        activity.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        // banner and viewpager are both ViewPager instances found by different ids.
        activity.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ViewPager.class);
        activity.tv_page = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tv_page'", TextView.class);
        activity.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        // Reused for every clickable lookup: it holds the untyped view long enough to cast it into
        // the activity field and store it in the matching listener field.
        View view;
        // findRequiredView followed by castView is the two-step form of findRequiredViewAsType,
        // used here because the same untyped view also receives the listener.
        view = Utils.findRequiredView(source, R.id.rl_contrast, "field 'rl_contrast' and method 'onClick'");
        activity.rl_contrast = Utils.castView(view, R.id.rl_contrast, "field 'rl_contrast'", RelativeLayout.class);
        rlContrastView = view;
        // Every listener in this constructor forwards to the same activity.onClick, so the
        // activity can tell taps apart only from the view passed in; the debouncing base drops a
        // click that lands before clicks are re-enabled on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        // tv_contrast gets no listener; only rl_contrast above is wired for clicks.
        activity.tv_contrast = Utils.findRequiredViewAsType(source, R.id.tv_contrast, "field 'tv_contrast'", TextView.class);
        activity.tv_intro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tv_intro'", TextView.class);
        activity.tv_module_name = Utils.findRequiredViewAsType(source, R.id.tv_module_name, "field 'tv_module_name'", TextView.class);
        activity.tv_check = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tv_check'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'onClick'");
        activity.tv_share = Utils.castView(view, R.id.tv_share, "field 'tv_share'", TextView.class);
        tvShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_collection, "field 'tv_collection' and method 'onClick'");
        activity.tv_collection = Utils.castView(view, R.id.tv_collection, "field 'tv_collection'", TextView.class);
        tvCollectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_more, "field 'tv_more' and method 'onClick'");
        activity.tv_more = Utils.castView(view, R.id.tv_more, "field 'tv_more'", TextView.class);
        tvMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        // rc_param and the other RecyclerView fields are only located here; this binding sets no
        // adapter or layout manager on them.
        activity.rc_param = Utils.findRequiredViewAsType(source, R.id.rc_param, "field 'rc_param'", RecyclerView.class);
        activity.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
        // The id is rl_consult but the field is consult, and the description names the field, so
        // the error for a missing rl_consult mentions 'consult'.
        view = Utils.findRequiredView(source, R.id.rl_consult, "field 'consult' and method 'onClick'");
        activity.consult = Utils.castView(view, R.id.rl_consult, "field 'consult'", RelativeLayout.class);
        consultView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        // Same split between id and field name as above: id rl_buy fills field buy.
        view = Utils.findRequiredView(source, R.id.rl_buy, "field 'buy' and method 'onClick'");
        activity.buy = Utils.castView(view, R.id.rl_buy, "field 'buy'", RelativeLayout.class);
        buyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_guide, "field 'rl_guide' and method 'onClick'");
        activity.rl_guide = Utils.castView(view, R.id.rl_guide, "field 'rl_guide'", RelativeLayout.class);
        rlGuideView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        // iv_guide is bound without a listener; the click for the guide area is wired on rl_guide.
        activity.iv_guide = Utils.findRequiredViewAsType(source, R.id.iv_guide, "field 'iv_guide'", ImageView.class);
        // rl_blur is both stored in a field and wired for clicks, so the activity's onClick also
        // receives taps on it.
        view = Utils.findRequiredView(source, R.id.rl_blur, "field 'rl_blur' and method 'onClick'");
        activity.rl_blur = Utils.castView(view, R.id.rl_blur, "field 'rl_blur'", RelativeLayout.class);
        rlBlurView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        // The merchant and expert sections below mirror each other: a container, a list and a
        // "more" row, then an indicator with a forum link and pager, then new-release and
        // city-release blocks, each with a list and a "more" row.
        activity.ll_merchant = Utils.findRequiredViewAsType(source, R.id.ll_merchant, "field 'll_merchant'", LinearLayout.class);
        activity.ll_experts = Utils.findRequiredViewAsType(source, R.id.ll_experts, "field 'll_experts'", LinearLayout.class);
        activity.rc_company = Utils.findRequiredViewAsType(source, R.id.rc_company, "field 'rc_company'", RecyclerView.class);
        activity.rc_experts = Utils.findRequiredViewAsType(source, R.id.rc_experts, "field 'rc_experts'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rl_merchant_more, "field 'rl_merchant_more' and method 'onClick'");
        activity.rl_merchant_more = Utils.castView(view, R.id.rl_merchant_more, "field 'rl_merchant_more'", RelativeLayout.class);
        rlMerchantMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_experts_more, "field 'rl_experts_more' and method 'onClick'");
        activity.rl_experts_more = Utils.castView(view, R.id.rl_experts_more, "field 'rl_experts_more'", RelativeLayout.class);
        rlExpertsMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        activity.magic_indicator_merchant_release = Utils.findRequiredViewAsType(source, R.id.magic_indicator_merchant_release, "field 'magic_indicator_merchant_release'", MagicIndicator.class);
        view = Utils.findRequiredView(source, R.id.merchant_go_forum, "field 'merchant_go_forum' and method 'onClick'");
        activity.merchant_go_forum = Utils.castView(view, R.id.merchant_go_forum, "field 'merchant_go_forum'", TextView.class);
        merchantGoForumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        // viewpager_merchant_release and magic_indicator_merchant_release are only located here;
        // this binding does not attach one to the other.
        activity.viewpager_merchant_release = Utils.findRequiredViewAsType(source, R.id.viewpager_merchant_release, "field 'viewpager_merchant_release'", ViewPager.class);
        activity.ll_merchant_new_release = Utils.findRequiredViewAsType(source, R.id.ll_merchant_new_release, "field 'll_merchant_new_release'", LinearLayout.class);
        activity.rc_merchant_new = Utils.findRequiredViewAsType(source, R.id.rc_merchant_new, "field 'rc_merchant_new'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rl_merchant_new_more, "field 'rl_merchant_new_more' and method 'onClick'");
        activity.rl_merchant_new_more = Utils.castView(view, R.id.rl_merchant_new_more, "field 'rl_merchant_new_more'", RelativeLayout.class);
        rlMerchantNewMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        activity.ll_merchant_city_release = Utils.findRequiredViewAsType(source, R.id.ll_merchant_city_release, "field 'll_merchant_city_release'", LinearLayout.class);
        activity.rc_merchant_city = Utils.findRequiredViewAsType(source, R.id.rc_merchant_city, "field 'rc_merchant_city'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rl_merchant_city_more, "field 'rl_merchant_city_more' and method 'onClick'");
        activity.rl_merchant_city_more = Utils.castView(view, R.id.rl_merchant_city_more, "field 'rl_merchant_city_more'", RelativeLayout.class);
        rlMerchantCityMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        // The experts block repeats the merchant block's lookups one for one, so a layout change
        // to one section usually needs the same change here for the other.
        activity.magic_indicator_experts_release = Utils.findRequiredViewAsType(source, R.id.magic_indicator_experts_release, "field 'magic_indicator_experts_release'", MagicIndicator.class);
        view = Utils.findRequiredView(source, R.id.experts_go_forum, "field 'experts_go_forum' and method 'onClick'");
        activity.experts_go_forum = Utils.castView(view, R.id.experts_go_forum, "field 'experts_go_forum'", TextView.class);
        expertsGoForumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        activity.viewpager_experts_release = Utils.findRequiredViewAsType(source, R.id.viewpager_experts_release, "field 'viewpager_experts_release'", ViewPager.class);
        activity.ll_experts_new_release = Utils.findRequiredViewAsType(source, R.id.ll_experts_new_release, "field 'll_experts_new_release'", LinearLayout.class);
        activity.rc_experts_new = Utils.findRequiredViewAsType(source, R.id.rc_experts_new, "field 'rc_experts_new'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rl_experts_new_more, "field 'rl_experts_new_more' and method 'onClick'");
        activity.rl_experts_new_more = Utils.castView(view, R.id.rl_experts_new_more, "field 'rl_experts_new_more'", RelativeLayout.class);
        rlExpertsNewMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        activity.ll_experts_city_release = Utils.findRequiredViewAsType(source, R.id.ll_experts_city_release, "field 'll_experts_city_release'", LinearLayout.class);
        activity.rc_experts_city = Utils.findRequiredViewAsType(source, R.id.rc_experts_city, "field 'rc_experts_city'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rl_experts_city_more, "field 'rl_experts_city_more' and method 'onClick'");
        activity.rl_experts_city_more = Utils.castView(view, R.id.rl_experts_city_more, "field 'rl_experts_city_more'", RelativeLayout.class);
        rlExpertsCityMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        // rl_title_right is bound for its click only; the activity gets no field for it, so
        // rlTitleRightView is the only reference used to detach the listener.
        view = Utils.findRequiredView(source, R.id.rl_title_right, "method 'onClick'");
        rlTitleRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        // Drawables are resolved against the context of the source view, and ContextCompat gives
        // the same call on every supported platform level.
        Context context = source.getContext();
        // Each pair is a normal and a selected icon for collect, check and share; unbind does not
        // touch these six fields, so they remain set after unbinding.
        activity.collectNormal = ContextCompat.getDrawable(context, R.mipmap.icon_collect_normal_small);
        activity.collectSelect = ContextCompat.getDrawable(context, R.mipmap.icon_collect_red_small);
        activity.checkNormal = ContextCompat.getDrawable(context, R.mipmap.icon_check_count);
        activity.checkSelect = ContextCompat.getDrawable(context, R.mipmap.icon_check_count_select);
        activity.shareNormal = ContextCompat.getDrawable(context, R.mipmap.icon_share_normal_small);
        activity.shareSelect = ContextCompat.getDrawable(context, R.mipmap.icon_share_red_small);
    }

    @Override
    public void unbind() {
        // Read into a local first so the fields can still be cleared through target after
        // this.activity is nulled.
        ProductDetailActivity target = this.activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Nulling activity before the rest means any later unbind call hits the exception
            // above, even if a step below fails.
            this.activity = null;
            // Clearing the view fields drops the activity's references to the views; code that
            // reads them after unbind gets null.
            target.root_layout = null;
            target.scrollView = null;
            target.ll_content = null;
            target.rl_title = null;
            target.magic_indicator = null;
            target.viewpager = null;
            target.banner = null;
            target.tv_page = null;
            target.tv_name = null;
            target.rl_contrast = null;
            target.tv_contrast = null;
            target.tv_intro = null;
            target.tv_module_name = null;
            target.tv_check = null;
            target.tv_share = null;
            target.tv_collection = null;
            target.tv_more = null;
            target.rc_param = null;
            target.title_right = null;
            target.consult = null;
            target.buy = null;
            target.rl_guide = null;
            target.iv_guide = null;
            target.rl_blur = null;
            target.ll_merchant = null;
            target.ll_experts = null;
            target.rc_company = null;
            target.rc_experts = null;
            target.rl_merchant_more = null;
            target.rl_experts_more = null;
            target.magic_indicator_merchant_release = null;
            target.merchant_go_forum = null;
            target.viewpager_merchant_release = null;
            target.ll_merchant_new_release = null;
            target.rc_merchant_new = null;
            target.rl_merchant_new_more = null;
            target.ll_merchant_city_release = null;
            target.rc_merchant_city = null;
            target.rl_merchant_city_more = null;
            target.magic_indicator_experts_release = null;
            target.experts_go_forum = null;
            target.viewpager_experts_release = null;
            target.ll_experts_new_release = null;
            target.rc_experts_new = null;
            target.rl_experts_new_more = null;
            target.ll_experts_city_release = null;
            target.rc_experts_city = null;
            target.rl_experts_city_more = null;
            // Removing each listener breaks the link from the view to the anonymous listener,
            // which captures the activity; the pairs are independent, so their order does not
            // matter.
            this.rlContrastView.setOnClickListener(null);
            this.rlContrastView = null;
            this.tvShareView.setOnClickListener(null);
            this.tvShareView = null;
            this.tvCollectionView.setOnClickListener(null);
            this.tvCollectionView = null;
            this.tvMoreView.setOnClickListener(null);
            this.tvMoreView = null;
            this.consultView.setOnClickListener(null);
            this.consultView = null;
            this.buyView.setOnClickListener(null);
            this.buyView = null;
            this.rlGuideView.setOnClickListener(null);
            this.rlGuideView = null;
            this.rlBlurView.setOnClickListener(null);
            this.rlBlurView = null;
            this.rlMerchantMoreView.setOnClickListener(null);
            this.rlMerchantMoreView = null;
            this.rlExpertsMoreView.setOnClickListener(null);
            this.rlExpertsMoreView = null;
            this.merchantGoForumView.setOnClickListener(null);
            this.merchantGoForumView = null;
            this.rlMerchantNewMoreView.setOnClickListener(null);
            this.rlMerchantNewMoreView = null;
            this.rlMerchantCityMoreView.setOnClickListener(null);
            this.rlMerchantCityMoreView = null;
            this.expertsGoForumView.setOnClickListener(null);
            this.expertsGoForumView = null;
            this.rlExpertsNewMoreView.setOnClickListener(null);
            this.rlExpertsNewMoreView = null;
            this.rlExpertsCityMoreView.setOnClickListener(null);
            this.rlExpertsCityMoreView = null;
            // rlTitleRightView is detached last, although it has no activity field to clear above.
            this.rlTitleRightView.setOnClickListener(null);
            this.rlTitleRightView = null;
        }
    }
}
