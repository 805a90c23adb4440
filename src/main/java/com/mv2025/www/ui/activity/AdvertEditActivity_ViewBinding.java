/*
 * Wires AdvertEditActivity's views for ButterKnife. The constructor looks up each view by id in
 * the given source view and stores it in the activity's matching field. Seven clickable views also
 * get a listener that forwards the click to the activity's single onClick, and the binding keeps
 * its own reference to each of them so unbind can remove those listeners. unbind may run only
 * once: it nulls every field it set on the activity, removes the listeners and drops the activity
 * reference.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mv2025.www.R;
import com.mv2025.www.view.RoundedImageView;

public class AdvertEditActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null value marks the bindings as already
   * cleared, which unbind uses to reject a second call.
   */
  private AdvertEditActivity target;

  /**
   * Each View field below holds a view that received a click listener, kept only so unbind can
   * call setOnClickListener(null) on it. The last one, rl_expand_product_module, has no activity
   * field at all, so this binding holds the only reference to it.
   */
  private View viewIvHomeBanner;

  private View viewIvToolBanner;

  private View viewIvProductBanner;

  private View viewRlExpandLinkType;

  private View viewBtnSelectProduct;

  private View viewCommit;

  private View viewRlExpandProductModule;

  /**
   * Every lookup is required: if source has no view with an id, or the view has the wrong type,
   * the lookup throws an IllegalStateException whose message includes the quoted text, such as
   * field 'tv_advert_type'. The layout passed as source must therefore contain all of these ids.
   */
  public AdvertEditActivity_ViewBinding(final AdvertEditActivity target, View source) {
    this.target = target;

    View view;
    target.tv_advert_type = Utils.findRequiredViewAsType(source, R.id.tv_advert_type, "field 'tv_advert_type'", TextView.class);
    target.ll_home_banner = Utils.findRequiredViewAsType(source, R.id.ll_home_banner, "field 'll_home_banner'", LinearLayout.class);
    // Views that are both a field and a click target are found once untyped and then cast, because
    // the untyped view is needed both for the listener and for the binding's own field.
    view = Utils.findRequiredView(source, R.id.iv_home_banner, "field 'iv_home_banner' and method 'onClick'");
    target.iv_home_banner = Utils.castView(view, R.id.iv_home_banner, "field 'iv_home_banner'", RoundedImageView.class);
    viewIvHomeBanner = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap reaches target.onClick once. All seven listeners call the
    // same method, so the activity has to tell them apart by the clickedView it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ll_tool_banner = Utils.findRequiredViewAsType(source, R.id.ll_tool_banner, "field 'll_tool_banner'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_tool_banner, "field 'iv_tool_banner' and method 'onClick'");
    target.iv_tool_banner = Utils.castView(view, R.id.iv_tool_banner, "field 'iv_tool_banner'", RoundedImageView.class);
    viewIvToolBanner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ll_product_banner = Utils.findRequiredViewAsType(source, R.id.ll_product_banner, "field 'll_product_banner'", LinearLayout.class);
    target.tv_product_module = Utils.findRequiredViewAsType(source, R.id.tv_product_module, "field 'tv_product_module'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_product_banner, "field 'iv_product_banner' and method 'onClick'");
    target.iv_product_banner = Utils.castView(view, R.id.iv_product_banner, "field 'iv_product_banner'", RoundedImageView.class);
    viewIvProductBanner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ll_link = Utils.findRequiredViewAsType(source, R.id.ll_link, "field 'll_link'", LinearLayout.class);
    target.ll_link_type = Utils.findRequiredViewAsType(source, R.id.ll_link_type, "field 'll_link_type'", LinearLayout.class);
    target.tv_link_type = Utils.findRequiredViewAsType(source, R.id.tv_link_type, "field 'tv_link_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_expand_link_type, "field 'rl_expand_link_type' and method 'onClick'");
    target.rl_expand_link_type = Utils.castView(view, R.id.rl_expand_link_type, "field 'rl_expand_link_type'", RelativeLayout.class);
    viewRlExpandLinkType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_select_product, "field 'btn_select_product' and method 'onClick'");
    target.btn_select_product = Utils.castView(view, R.id.btn_select_product, "field 'btn_select_product'", Button.class);
    viewBtnSelectProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_unselected_product = Utils.findRequiredViewAsType(source, R.id.tv_unselected_product, "field 'tv_unselected_product'", TextView.class);
    // The RecyclerViews and the other plain fields below are only found and typed, with no
    // listener, so unbind only needs to null them.
    target.rv_merchant = Utils.findRequiredViewAsType(source, R.id.rv_merchant, "field 'rv_merchant'", RecyclerView.class);
    target.rv_case_need = Utils.findRequiredViewAsType(source, R.id.rv_case_need, "field 'rv_case_need'", RecyclerView.class);
    target.rv_want_buy_consult = Utils.findRequiredViewAsType(source, R.id.rv_want_buy_consult, "field 'rv_want_buy_consult'", RecyclerView.class);
    target.rv_article = Utils.findRequiredViewAsType(source, R.id.rv_article, "field 'rv_article'", RecyclerView.class);
    target.rv_college = Utils.findRequiredViewAsType(source, R.id.rv_college, "field 'rv_college'", RecyclerView.class);
    target.rv_recruitment = Utils.findRequiredViewAsType(source, R.id.rv_recruitment, "field 'rv_recruitment'", RecyclerView.class);
    target.rv_video = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'rv_video'", RecyclerView.class);
    target.rv_product = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rv_product'", RecyclerView.class);
    target.ll_website = Utils.findRequiredViewAsType(source, R.id.ll_website, "field 'll_website'", LinearLayout.class);
    target.et_website = Utils.findRequiredViewAsType(source, R.id.et_website, "field 'et_website'", EditText.class);
    target.rv_duration = Utils.findRequiredViewAsType(source, R.id.rv_duration, "field 'rv_duration'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.iv_advert_type_arrow = Utils.findRequiredViewAsType(source, R.id.iv_advert_type_arrow, "field 'iv_advert_type_arrow'", ImageView.class);
    target.iv_product_module_arrow = Utils.findRequiredViewAsType(source, R.id.iv_product_module_arrow, "field 'iv_product_module_arrow'", ImageView.class);
    target.iv_link_type_arrow = Utils.findRequiredViewAsType(source, R.id.iv_link_type_arrow, "field 'iv_link_type_arrow'", ImageView.class);
    target.rl_commit = Utils.findRequiredViewAsType(source, R.id.rl_commit, "field 'rl_commit'", RelativeLayout.class);
    target.rl_blur = Utils.findRequiredViewAsType(source, R.id.rl_blur, "field 'rl_blur'", RelativeLayout.class);
    // This view is bound for its click only. It is never cast or stored on the activity, so the
    // activity can reach it only through the clickedView passed to onClick.
    view = Utils.findRequiredView(source, R.id.rl_expand_product_module, "method 'onClick'");
    viewRlExpandProductModule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * The target is read and nulled first, so a second call throws at the check instead of running
   * again. Then every activity field set in the constructor is nulled, and finally the seven
   * listeners are removed.
   */
  @Override
  public void unbind() {
    AdvertEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_advert_type = null;
    target.ll_home_banner = null;
    target.iv_home_banner = null;
    target.ll_tool_banner = null;
    target.iv_tool_banner = null;
    target.ll_product_banner = null;
    target.tv_product_module = null;
    target.iv_product_banner = null;
    target.ll_link = null;
    target.ll_link_type = null;
    target.tv_link_type = null;
    target.rl_expand_link_type = null;
    target.btn_select_product = null;
    target.tv_unselected_product = null;
    target.rv_merchant = null;
    target.rv_case_need = null;
    target.rv_want_buy_consult = null;
    target.rv_article = null;
    target.rv_college = null;
    target.rv_recruitment = null;
    target.rv_video = null;
    target.rv_product = null;
    target.ll_website = null;
    target.et_website = null;
    target.rv_duration = null;
    target.commit = null;
    target.iv_advert_type_arrow = null;
    target.iv_product_module_arrow = null;
    target.iv_link_type_arrow = null;
    target.rl_commit = null;
    target.rl_blur = null;

    // Removing each listener stops a later click from calling onClick on an activity whose fields
    // are now null. Each view field is then nulled so the binding no longer holds the views.
    viewIvHomeBanner.setOnClickListener(null);
    viewIvHomeBanner = null;
    viewIvToolBanner.setOnClickListener(null);
    viewIvToolBanner = null;
    viewIvProductBanner.setOnClickListener(null);
    viewIvProductBanner = null;
    viewRlExpandLinkType.setOnClickListener(null);
    viewRlExpandLinkType = null;
    viewBtnSelectProduct.setOnClickListener(null);
    viewBtnSelectProduct = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewRlExpandProductModule.setOnClickListener(null);
    viewRlExpandProductModule = null;
  }
}
