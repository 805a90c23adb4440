/*
 * Connects AdvertConditionActivity to its layout. The constructor looks up the four step buttons
 * and the commit view in source and assigns them to the activity's fields. Clicks on each are
 * routed to the activity's onClick through a debouncing listener. Each view is also kept here so
 * unbind can detach its listener; unbind clears the activity fields and these references, and a
 * second call throws IllegalStateException.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mv2025.www.R;

public class AdvertConditionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used as the marker that the bindings are already cleared.
   */
  private AdvertConditionActivity target;

  /**
   * Views are kept only so unbind can remove their click listeners after the activity fields are
   * nulled.
   */
  private View merchantAuditView;

  private View advertView;

  private View productView;

  private View topicView;

  private View commitView;

  public AdvertConditionActivity_ViewBinding(final AdvertConditionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the layout has no view with this id.
    // castView checks the type before the field is assigned.
    view = Utils.findRequiredView(source, R.id.btn_merchant_audit, "field 'btn_merchant_audit' and method 'onClick'");
    target.btn_merchant_audit = Utils.castView(view, R.id.btn_merchant_audit, "field 'btn_merchant_audit'", Button.class);
    merchantAuditView = view;
    // All five views forward to the same onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_advert, "field 'btn_advert' and method 'onClick'");
    target.btn_advert = Utils.castView(view, R.id.btn_advert, "field 'btn_advert'", Button.class);
    advertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_product, "field 'btn_product' and method 'onClick'");
    target.btn_product = Utils.castView(view, R.id.btn_product, "field 'btn_product'", Button.class);
    productView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_topic, "field 'btn_topic' and method 'onClick'");
    target.btn_topic = Utils.castView(view, R.id.btn_topic, "field 'btn_topic'", Button.class);
    topicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // commit is cast to TextView rather than Button, matching the activity's field type.
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AdvertConditionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated call fails the check above.
    this.target = null;

    target.btn_merchant_audit = null;
    target.btn_advert = null;
    target.btn_product = null;
    target.btn_topic = null;
    target.commit = null;

    // Listeners are detached because each one references the activity through target.
    merchantAuditView.setOnClickListener(null);
    merchantAuditView = null;
    advertView.setOnClickListener(null);
    advertView = null;
    productView.setOnClickListener(null);
    productView = null;
    topicView.setOnClickListener(null);
    topicView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
