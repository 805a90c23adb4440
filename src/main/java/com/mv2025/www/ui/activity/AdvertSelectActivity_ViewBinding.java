/*
 * Finds the views of an AdvertSelectActivity layout under a root view, stores them in the
 * activity's fields, and sends clicks on eight of them to the activity's single onClick(View),
 * which has to tell them apart by id. The constructor does all the binding at once. unbind
 * reverses it a single time: it nulls the activity's fields, removes the click listeners, and
 * throws if it is called again. The eight clickable views are also held in fields of this class,
 * because two of them have no activity field and unbind still has to reach them to clear their
 * listeners.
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

/**
 * Binds the views, click handlers of a AdvertSelectActivity (written by hand in the shape that
 * butterknife 10.2.3 generates). Every lookup is required: a missing id or another class throws.
 */
public class AdvertSelectActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It becomes null in unbind, and that null is how a second unbind is
   * detected.
   */
  private AdvertSelectActivity target;

  /**
   * These hold the views that were given a click listener, so that unbind can remove each
   * listener. The constructor sets all eight, and they stay non-null until unbind.
   */
  private View viewIvHomeBanner;
  private View viewIvToolBanner;
  private View viewIvProductBanner;
  private View viewRlExpandLinkType;
  private View viewCommit;
  private View viewBtnSelectProduct;
  private View viewRlExpandAdvertType;
  private View viewRlExpandProductModule;

  /**
   * source is the root that is searched. Every lookup is required: findRequiredView throws
   * IllegalStateException naming the field or method when the id is absent, and castView throws
   * when the view is of another class. The layout's view types must therefore match the classes
   * named here.
   */
  public AdvertSelectActivity_ViewBinding(final AdvertSelectActivity target, View source) {
    this.target = target;

    View view;
    target.iv_advert_type_arrow = Utils.findRequiredViewAsType(source, R.id.iv_advert_type_arrow, "field 'iv_advert_type_arrow'", ImageView.class);
    target.tv_advert_type = Utils.findRequiredViewAsType(source, R.id.tv_advert_type, "field 'tv_advert_type'", TextView.class);
    target.ll_home_banner = Utils.findRequiredViewAsType(source, R.id.ll_home_banner, "field 'll_home_banner'", LinearLayout.class);
    target.ll_tool_banner = Utils.findRequiredViewAsType(source, R.id.ll_tool_banner, "field 'll_tool_banner'", LinearLayout.class);
    target.ll_product_banner = Utils.findRequiredViewAsType(source, R.id.ll_product_banner, "field 'll_product_banner'", LinearLayout.class);
    // A view that has both a field and a click handler is found untyped first and then cast. One
    // lookup serves both purposes, and an error message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.iv_home_banner, "field 'iv_home_banner' and method 'onClick'");
    target.iv_home_banner = Utils.castView(view, R.id.iv_home_banner, "field 'iv_home_banner'", RoundedImageView.class);
    viewIvHomeBanner = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until the main thread
    // has run its posted re-enable, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tool_banner, "field 'iv_tool_banner' and method 'onClick'");
    target.iv_tool_banner = Utils.castView(view, R.id.iv_tool_banner, "field 'iv_tool_banner'", RoundedImageView.class);
    viewIvToolBanner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_product_banner, "field 'iv_product_banner' and method 'onClick'");
    target.iv_product_banner = Utils.castView(view, R.id.iv_product_banner, "field 'iv_product_banner'", RoundedImageView.class);
    viewIvProductBanner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are looked up and cast in a single call.
    target.tv_product_module = Utils.findRequiredViewAsType(source, R.id.tv_product_module, "field 'tv_product_module'", TextView.class);
    target.rl_blur = Utils.findRequiredViewAsType(source, R.id.rl_blur, "field 'rl_blur'", RelativeLayout.class);
    target.iv_link_type_arrow = Utils.findRequiredViewAsType(source, R.id.iv_link_type_arrow, "field 'iv_link_type_arrow'", ImageView.class);
    target.tv_link_type = Utils.findRequiredViewAsType(source, R.id.tv_link_type, "field 'tv_link_type'", TextView.class);
    target.iv_product_module_arrow = Utils.findRequiredViewAsType(source, R.id.iv_product_module_arrow, "field 'iv_product_module_arrow'", ImageView.class);
    // This row has both a field and a click handler, like the banner images above.
    view = Utils.findRequiredView(source, R.id.rl_expand_link_type, "field 'rl_expand_link_type' and method 'onClick'");
    target.rl_expand_link_type = Utils.castView(view, R.id.rl_expand_link_type, "field 'rl_expand_link_type'", RelativeLayout.class);
    viewRlExpandLinkType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The nine lists are only found and stored here; the binding attaches no listener or adapter
    // to them.
    target.rv_merchant = Utils.findRequiredViewAsType(source, R.id.rv_merchant, "field 'rv_merchant'", RecyclerView.class);
    target.rv_case_need = Utils.findRequiredViewAsType(source, R.id.rv_case_need, "field 'rv_case_need'", RecyclerView.class);
    target.rv_want_buy_consult = Utils.findRequiredViewAsType(source, R.id.rv_want_buy_consult, "field 'rv_want_buy_consult'", RecyclerView.class);
    target.rv_article = Utils.findRequiredViewAsType(source, R.id.rv_article, "field 'rv_article'", RecyclerView.class);
    target.rv_college = Utils.findRequiredViewAsType(source, R.id.rv_college, "field 'rv_college'", RecyclerView.class);
    target.rv_recruitment = Utils.findRequiredViewAsType(source, R.id.rv_recruitment, "field 'rv_recruitment'", RecyclerView.class);
    target.rv_video = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'rv_video'", RecyclerView.class);
    target.rv_product = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rv_product'", RecyclerView.class);
    target.rv_duration = Utils.findRequiredViewAsType(source, R.id.rv_duration, "field 'rv_duration'", RecyclerView.class);
    // In this layout commit is a TextView. If its type changes in the layout, the class passed to
    // castView must change with it.
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_commit = Utils.findRequiredViewAsType(source, R.id.rl_commit, "field 'rl_commit'", RelativeLayout.class);
    target.ll_website = Utils.findRequiredViewAsType(source, R.id.ll_website, "field 'll_website'", LinearLayout.class);
    target.et_website = Utils.findRequiredViewAsType(source, R.id.et_website, "field 'et_website'", EditText.class);
    // A Button with a click handler, bound in the same way as commit.
    view = Utils.findRequiredView(source, R.id.btn_select_product, "field 'btn_select_product' and method 'onClick'");
    target.btn_select_product = Utils.castView(view, R.id.btn_select_product, "field 'btn_select_product'", Button.class);
    viewBtnSelectProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_unselected_product = Utils.findRequiredViewAsType(source, R.id.tv_unselected_product, "field 'tv_unselected_product'", TextView.class);
    target.ll_link_type = Utils.findRequiredViewAsType(source, R.id.ll_link_type, "field 'll_link_type'", LinearLayout.class);
    // No field of the activity is set for this row; only its click is bound, and
    // viewRlExpandAdvertType is the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.rl_expand_advert_type, "method 'onClick'");
    viewRlExpandAdvertType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound for its click only, like rl_expand_advert_type.
    view = Utils.findRequiredView(source, R.id.rl_expand_product_module, "method 'onClick'");
    viewRlExpandProductModule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Undoes the binding once, clearing the activity's fields first and the listeners after them.
   */
  @Override
  public void unbind() {
    AdvertSelectActivity target = this.target;
    // A second call throws instead of passing silently, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so the binding counts as cleared even if a later
    // step throws.
    this.target = null;

    // The thirty fields the constructor set are cleared, so the activity no longer holds any view
    // from this layout.
    target.iv_advert_type_arrow = null;
    target.tv_advert_type = null;
    target.ll_home_banner = null;
    target.ll_tool_banner = null;
    target.ll_product_banner = null;
    target.iv_home_banner = null;
    target.iv_tool_banner = null;
    target.iv_product_banner = null;
    target.tv_product_module = null;
    target.rl_blur = null;
    target.iv_link_type_arrow = null;
    target.tv_link_type = null;
    target.iv_product_module_arrow = null;
    target.rl_expand_link_type = null;
    target.rv_merchant = null;
    target.rv_case_need = null;
    target.rv_want_buy_consult = null;
    target.rv_article = null;
    target.rv_college = null;
    target.rv_recruitment = null;
    target.rv_video = null;
    target.rv_product = null;
    target.rv_duration = null;
    target.commit = null;
    target.rl_commit = null;
    target.ll_website = null;
    target.et_website = null;
    target.btn_select_product = null;
    target.tv_unselected_product = null;
    target.ll_link_type = null;

    // Removing each listener drops the anonymous listener that captured target, so these views no
    // longer keep the activity reachable.
    viewIvHomeBanner.setOnClickListener(null);
    viewIvHomeBanner = null;
    viewIvToolBanner.setOnClickListener(null);
    viewIvToolBanner = null;
    viewIvProductBanner.setOnClickListener(null);
    viewIvProductBanner = null;
    viewRlExpandLinkType.setOnClickListener(null);
    viewRlExpandLinkType = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewBtnSelectProduct.setOnClickListener(null);
    viewBtnSelectProduct = null;
    viewRlExpandAdvertType.setOnClickListener(null);
    viewRlExpandAdvertType = null;
    viewRlExpandProductModule.setOnClickListener(null);
    viewRlExpandProductModule = null;
  }
}
