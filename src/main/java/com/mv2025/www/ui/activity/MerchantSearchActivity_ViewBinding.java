/*
 * Connects a MerchantSearchActivity to its layout. Ten views go into the activity's fields, and
 * the back button, the search field and the cancel text also send clicks to the activity's single
 * onClick. unbind clears those fields, detaches the three listeners and may run only once.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;
import com.mv2025.www.view.EditTextWithDel;

/**
 * Binds the views, click handlers of a MerchantSearchActivity (written by hand in the shape that
 * butterknife 10.2.3 generates). Every lookup is required: a missing id or another class throws.
 */
public class MerchantSearchActivity_ViewBinding implements Unbinder {
  /**
   * This field is null after unbind, and that null is what makes a second unbind throw.
   */
  private MerchantSearchActivity target;

  /**
   * The three click sources are kept so unbind can remove their listeners even after the
   * activity's fields are cleared.
   */
  private View viewTitleBack;
  private View viewEtSearch;
  private View viewSearchCancel;

  public MerchantSearchActivity_ViewBinding(final MerchantSearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back, "field 'title_back' and method 'onClick'");
    target.title_back = Utils.castView(view, R.id.title_back, "field 'title_back'", RelativeLayout.class);
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The back button, the search field and the cancel text share this method, so it must
        // branch on the clicked view.
        target.onClick(p0);
      }
    });
    target.rl_blur = Utils.findRequiredViewAsType(source, R.id.rl_blur, "field 'rl_blur'", RelativeLayout.class);
    // The search field is bound for clicks as well as text, so tapping it reaches onClick too. It
    // must be an EditTextWithDel, or castView throws.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'et_search' and method 'onClick'");
    target.et_search = Utils.castView(view, R.id.et_search, "field 'et_search'", EditTextWithDel.class);
    viewEtSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_cancel, "field 'search_cancel' and method 'onClick'");
    target.search_cancel = Utils.castView(view, R.id.search_cancel, "field 'search_cancel'", TextView.class);
    viewSearchCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", RelativeLayout.class);
    // recycle_view and rv_hot must both be XRecyclerView, while line and line2 below accept any
    // View.
    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", XRecyclerView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", View.class);
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", View.class);
    target.rl_hot = Utils.findRequiredViewAsType(source, R.id.rl_hot, "field 'rl_hot'", RelativeLayout.class);
    target.rv_hot = Utils.findRequiredViewAsType(source, R.id.rv_hot, "field 'rv_hot'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    MerchantSearchActivity target = this.target;
    // Because target is read and cleared first, a repeat call throws before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_back = null;
    target.rl_blur = null;
    target.et_search = null;
    target.search_cancel = null;
    target.ll_search = null;
    target.recycle_view = null;
    target.line = null;
    target.line2 = null;
    target.rl_hot = null;
    target.rv_hot = null;

    // Dropping the listeners removes the views' references to the captured activity.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewEtSearch.setOnClickListener(null);
    viewEtSearch = null;
    viewSearchCancel.setOnClickListener(null);
    viewSearchCancel = null;
  }
}
