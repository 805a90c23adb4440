/*
 * Connects ReleaseConsultActivity's view fields to views found under a given root and sends clicks
 * on five views to the activity's onClick. The constructor looks up each required view by id,
 * casts it to the field's type, attaches click listeners where needed, and loads the location
 * drawable. unbind reverses this by nulling the activity's fields and detaching every listener.
 * Views that have click handlers are also kept in private fields for the sole purpose of letting
 * unbind remove their listeners.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mv2025.www.R;
import com.mv2025.www.view.ScrollEditText;

public class ReleaseConsultActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ReleaseConsultActivity target;

  /**
   * These views are held only so unbind can clear their click listeners.
   */
  private View rlExpandView;

  private View commitView;

  private View tvMerchantView;

  private View tvPersonView;

  private View rlTitleRightView;

  public ReleaseConsultActivity_ViewBinding(final ReleaseConsultActivity target, View source) {
    this.target = target;

    // Reused as a scratch reference for each view that needs both a field and a click listener.
    View view;
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    target.tv_module = Utils.findRequiredViewAsType(source, R.id.tv_module, "field 'tv_module'", TextView.class);
    // Throws when the id is missing from the layout; the description string is used in that error
    // message.
    view = Utils.findRequiredView(source, R.id.rl_expand, "field 'rl_expand' and method 'onClick'");
    target.rl_expand = Utils.castView(view, R.id.rl_expand, "field 'rl_expand'", RelativeLayout.class);
    rlExpandView = view;
    // The debouncing listener keeps a rapid double tap from reaching onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", ScrollEditText.class);
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.et_score = Utils.findRequiredViewAsType(source, R.id.et_score, "field 'et_score'", EditText.class);
    target.et_theme = Utils.findRequiredViewAsType(source, R.id.et_theme, "field 'et_theme'", EditText.class);
    target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
    target.rl_blur = Utils.findRequiredViewAsType(source, R.id.rl_blur, "field 'rl_blur'", RelativeLayout.class);
    target.rl_commit = Utils.findRequiredViewAsType(source, R.id.rl_commit, "field 'rl_commit'", RelativeLayout.class);
    target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
    target.ll_type = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'll_type'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_merchant, "field 'tv_merchant' and method 'onClick'");
    target.tv_merchant = Utils.castView(view, R.id.tv_merchant, "field 'tv_merchant'", TextView.class);
    tvMerchantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_person, "field 'tv_person' and method 'onClick'");
    target.tv_person = Utils.castView(view, R.id.tv_person, "field 'tv_person'", TextView.class);
    tvPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // This view gets a click listener but no field on the activity, so only the private reference
    // here is kept.
    view = Utils.findRequiredView(source, R.id.rl_title_right, "method 'onClick'");
    rlTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Loaded through ContextCompat using the context of the source view.
    target.location = ContextCompat.getDrawable(source.getContext(), R.mipmap.loacation_big);
  }

  @Override
  public void unbind() {
    ReleaseConsultActivity target = this.target;
    // Guards against unbinding twice, since target is cleared on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.tv_module = null;
    target.rl_expand = null;
    target.et_content = null;
    target.commit = null;
    target.et_score = null;
    target.et_theme = null;
    target.iv_arrow = null;
    target.rl_blur = null;
    target.rl_commit = null;
    target.title_right = null;
    target.ll_type = null;
    target.tv_merchant = null;
    target.tv_person = null;

    // Detaching the listeners means the views no longer hold callbacks into the activity once it
    // is unbound.
    rlExpandView.setOnClickListener(null);
    rlExpandView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    tvMerchantView.setOnClickListener(null);
    tvMerchantView = null;
    tvPersonView.setOnClickListener(null);
    tvPersonView = null;
    rlTitleRightView.setOnClickListener(null);
    rlTitleRightView = null;
  }
}
