/*
 * Connects SearchMineTopicActivity to its layout in the same pattern. The constructor finds each
 * required view by id, stores twelve of them in the activity's fields, and sets debounced
 * listeners on ten views that all forward to the single onClick. The article, college and video
 * labels get a listener only and no field, so the activity sees them only as the clicked View
 * passed to onClick. unbind runs once, nulling the twelve fields and clearing the ten listeners;
 * calling it again throws.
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

public class SearchMineTopicActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings have already been
   * released.
   */
  private SearchMineTopicActivity target;

  /**
   * Each clickable view is kept in its own field so unbind can detach its listener, including the
   * three views that have no field in the activity.
   */
  private View etSearchView;

  private View searchCancelView;

  private View titleBackView;

  private View typeWantBuyView;

  private View typeConsultView;

  private View typeNeedView;

  private View typeCaseView;

  private View typeArticleView;

  private View typeCollegeView;

  private View typeVideoView;

  public SearchMineTopicActivity_ViewBinding(final SearchMineTopicActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or mismatched type makes findRequiredView or castView throw during
    // construction, before the later views are bound, so the layout must carry every id used here.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'et_search' and method 'onClick'");
    target.et_search = Utils.castView(view, R.id.et_search, "field 'et_search'", EditTextWithDel.class);
    etSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_cancel, "field 'search_cancel' and method 'onClick'");
    target.search_cancel = Utils.castView(view, R.id.search_cancel, "field 'search_cancel'", TextView.class);
    searchCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one call by findRequiredViewAsType.
    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", XRecyclerView.class);
    target.rl_blur = Utils.findRequiredViewAsType(source, R.id.rl_blur, "field 'rl_blur'", RelativeLayout.class);
    // line is bound as a plain View with no cast, so any view class works for that id.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    view = Utils.findRequiredView(source, R.id.title_back, "field 'title_back' and method 'onClick'");
    target.title_back = Utils.castView(view, R.id.title_back, "field 'title_back'", RelativeLayout.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_search_type = Utils.findRequiredViewAsType(source, R.id.ll_search_type, "field 'll_search_type'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_type_want_buy, "field 'tv_type_want_buy' and method 'onClick'");
    target.tv_type_want_buy = Utils.castView(view, R.id.tv_type_want_buy, "field 'tv_type_want_buy'", TextView.class);
    typeWantBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_consult, "field 'tv_type_consult' and method 'onClick'");
    target.tv_type_consult = Utils.castView(view, R.id.tv_type_consult, "field 'tv_type_consult'", TextView.class);
    typeConsultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_need, "field 'tv_type_need' and method 'onClick'");
    target.tv_type_need = Utils.castView(view, R.id.tv_type_need, "field 'tv_type_need'", TextView.class);
    typeNeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_case, "field 'tv_type_case' and method 'onClick'");
    target.tv_type_case = Utils.castView(view, R.id.tv_type_case, "field 'tv_type_case'", TextView.class);
    typeCaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", RelativeLayout.class);
    // Bound for clicks only: the description names no field, and nothing is assigned on the
    // activity.
    view = Utils.findRequiredView(source, R.id.tv_type_article, "method 'onClick'");
    typeArticleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_college, "method 'onClick'");
    typeCollegeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_video, "method 'onClick'");
    typeVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchMineTopicActivity target = this.target;
    // The null check makes unbind single-use; target is cleared before any of the activity's
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.search_cancel = null;
    target.recycle_view = null;
    target.rl_blur = null;
    target.line = null;
    target.title_back = null;
    target.ll_search_type = null;
    target.tv_type_want_buy = null;
    target.tv_type_consult = null;
    target.tv_type_need = null;
    target.tv_type_case = null;
    target.ll_search = null;

    // One listener is cleared per stored view, matching the ten set in the constructor; fields and
    // listeners are handled in separate passes.
    etSearchView.setOnClickListener(null);
    etSearchView = null;
    searchCancelView.setOnClickListener(null);
    searchCancelView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    typeWantBuyView.setOnClickListener(null);
    typeWantBuyView = null;
    typeConsultView.setOnClickListener(null);
    typeConsultView = null;
    typeNeedView.setOnClickListener(null);
    typeNeedView = null;
    typeCaseView.setOnClickListener(null);
    typeCaseView = null;
    typeArticleView.setOnClickListener(null);
    typeArticleView = null;
    typeCollegeView.setOnClickListener(null);
    typeCollegeView = null;
    typeVideoView.setOnClickListener(null);
    typeVideoView = null;
  }
}
