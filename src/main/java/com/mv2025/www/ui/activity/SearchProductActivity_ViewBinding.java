/*
 * Binds the search screen's views and taps onto a SearchProductActivity when constructed, and
 * undoes it in unbind. The constructor looks up fifteen views and stores them in the activity's
 * fields, and it attaches a DebouncingOnClickListener to twelve views. Each listener forwards the
 * tapped view to the activity's single onClick(View). unbind clears the same fields and detaches
 * the same listeners, and it can run only once per binding.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;
import com.mv2025.www.view.EditTextWithDel;

/**
 * Binds the views, click handlers of a SearchProductActivity (written by hand in the shape that
 * butterknife 10.2.3 generates). Every lookup is required: a missing id or another class throws.
 */
public class SearchProductActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity from the constructor until unbind. A null value marks the binding as
   * already cleared, which is what unbind tests first.
   */
  private SearchProductActivity target;

  /**
   * Each of these twelve fields keeps a view that received a click listener, so unbind can detach
   * that listener even where the activity has no field for the view.
   */
  private View viewTitleBack;
  private View viewTvTypeCase;
  private View viewTvTypeConsult;
  private View viewTvTypeWantBuy;
  private View viewTvTypeNeed;
  private View viewSearchCancel;
  private View viewEtSearch;
  private View viewTvTypeArticle;
  private View viewTvTypeCollege;
  private View viewTvTypeVideo;
  private View viewTvTypeResume;
  private View viewTvTypeRecruitment;

  /**
   * source is the root to search, usually the activity's window content. Lookups run top to
   * bottom, and the first missing id or wrong class throws IllegalStateException. Fields assigned
   * before the failure stay set, and no later listener is attached.
   */
  public SearchProductActivity_ViewBinding(final SearchProductActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message, so a failed lookup names the field
    // and method that needed this id.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'title_back' and method 'onClick'");
    target.title_back = Utils.castView(view, R.id.title_back, "field 'title_back'", RelativeLayout.class);
    viewTitleBack = view;
    // The anonymous listener captures target, so the view keeps the activity reachable until
    // unbind removes the listener. Every click view below forwards to the same onClick and passes
    // the clicked view, which is what lets one handler serve all twelve views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_case, "field 'tv_type_case' and method 'onClick'");
    target.tv_type_case = Utils.castView(view, R.id.tv_type_case, "field 'tv_type_case'", TextView.class);
    viewTvTypeCase = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_consult, "field 'tv_type_consult' and method 'onClick'");
    target.tv_type_consult = Utils.castView(view, R.id.tv_type_consult, "field 'tv_type_consult'", TextView.class);
    viewTvTypeConsult = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_want_buy, "field 'tv_type_want_buy' and method 'onClick'");
    target.tv_type_want_buy = Utils.castView(view, R.id.tv_type_want_buy, "field 'tv_type_want_buy'", TextView.class);
    viewTvTypeWantBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_need, "field 'tv_type_need' and method 'onClick'");
    target.tv_type_need = Utils.castView(view, R.id.tv_type_need, "field 'tv_type_need'", TextView.class);
    viewTvTypeNeed = view;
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
    // The search input is bound both as a typed EditTextWithDel field and as a click source, so a
    // tap on the text box also reaches onClick.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'et_search' and method 'onClick'");
    target.et_search = Utils.castView(view, R.id.et_search, "field 'et_search'", EditTextWithDel.class);
    viewEtSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These eight views only need fields and no taps, so findRequiredViewAsType does the lookup
    // and cast in one call and no listener field is kept for them.
    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", XRecyclerView.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", RelativeLayout.class);
    target.rv_hot = Utils.findRequiredViewAsType(source, R.id.rv_hot, "field 'rv_hot'", XRecyclerView.class);
    target.rl_hot = Utils.findRequiredViewAsType(source, R.id.rl_hot, "field 'rl_hot'", RelativeLayout.class);
    target.ll_search_type = Utils.findRequiredViewAsType(source, R.id.ll_search_type, "field 'll_search_type'", LinearLayout.class);
    target.rl_blur = Utils.findRequiredViewAsType(source, R.id.rl_blur, "field 'rl_blur'", RelativeLayout.class);
    // line and line2 are typed as plain View, so the layout may use any view class for these ids
    // without the cast failing.
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", View.class);
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", View.class);
    // The next five ids get a tap handler but no activity field. Their listener field is the only
    // reference this binding keeps, and unbind needs it.
    view = Utils.findRequiredView(source, R.id.tv_type_article, "method 'onClick'");
    viewTvTypeArticle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_college, "method 'onClick'");
    viewTvTypeCollege = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_video, "method 'onClick'");
    viewTvTypeVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_resume, "method 'onClick'");
    viewTvTypeResume = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_recruitment, "method 'onClick'");
    viewTvTypeRecruitment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local and this.target is nulled before anything else. A second unbind
    // therefore hits the check and throws instead of touching fields twice.
    SearchProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fifteen fields stops the activity from holding views after unbind.
    target.title_back = null;
    target.tv_type_case = null;
    target.tv_type_consult = null;
    target.tv_type_want_buy = null;
    target.tv_type_need = null;
    target.search_cancel = null;
    target.et_search = null;
    target.recycle_view = null;
    target.ll_search = null;
    target.rv_hot = null;
    target.rl_hot = null;
    target.ll_search_type = null;
    target.rl_blur = null;
    target.line = null;
    target.line2 = null;

    // Detaching each listener drops the captured activity reference from views that may outlive
    // it. The field is then nulled so the binding keeps no view either.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewTvTypeCase.setOnClickListener(null);
    viewTvTypeCase = null;
    viewTvTypeConsult.setOnClickListener(null);
    viewTvTypeConsult = null;
    viewTvTypeWantBuy.setOnClickListener(null);
    viewTvTypeWantBuy = null;
    viewTvTypeNeed.setOnClickListener(null);
    viewTvTypeNeed = null;
    viewSearchCancel.setOnClickListener(null);
    viewSearchCancel = null;
    viewEtSearch.setOnClickListener(null);
    viewEtSearch = null;
    viewTvTypeArticle.setOnClickListener(null);
    viewTvTypeArticle = null;
    viewTvTypeCollege.setOnClickListener(null);
    viewTvTypeCollege = null;
    viewTvTypeVideo.setOnClickListener(null);
    viewTvTypeVideo = null;
    viewTvTypeResume.setOnClickListener(null);
    viewTvTypeResume = null;
    viewTvTypeRecruitment.setOnClickListener(null);
    viewTvTypeRecruitment = null;
  }
}
