/*
 * Binds an InviteFriendActivity to its layout. The copy-link row and the QR image go into activity
 * fields. The copy-link row and six share buttons get listeners that forward clicks to the
 * activity's onClick, which tells them apart by view id. Each clickable view is kept in its own
 * field so unbind can detach its listener. unbind also clears both activity fields and throws if
 * the binding was already cleared.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mv2025.www.R;

public class InviteFriendActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind nulls it first, and that is how a repeated call is detected.
   */
  private InviteFriendActivity target;

  /**
   * These seven fields are declared in a different order from the one used to bind and unbind
   * them, which has no effect because each is assigned and cleared by name.
   */
  private View viewTvCopyLink;

  private View viewShareMoments;

  private View viewShareSina;

  private View viewShareWechat;

  private View viewShareDing;

  private View viewShareQq;

  private View viewShareZone;

  public InviteFriendActivity_ViewBinding(final InviteFriendActivity target, View source) {
    this.target = target;

    View view;
    // tv_copy_link is both a field and a click target, so it is found as a View, cast for the
    // field and kept raw for the listener.
    view = Utils.findRequiredView(source, R.id.tv_copy_link, "field 'tv_copy_link' and method 'onClick'");
    target.tv_copy_link = Utils.castView(view, R.id.tv_copy_link, "field 'tv_copy_link'", LinearLayout.class);
    viewTvCopyLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_qr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'iv_qr'", ImageView.class);
    // The share buttons have no activity field, so the reference kept here is the only one unbind
    // can use. A missing id makes the required lookup throw, with onClick named in its message.
    view = Utils.findRequiredView(source, R.id.share_wechat, "method 'onClick'");
    viewShareWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_moments, "method 'onClick'");
    viewShareMoments = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qq, "method 'onClick'");
    viewShareQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_zone, "method 'onClick'");
    viewShareZone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_sina, "method 'onClick'");
    viewShareSina = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_ding, "method 'onClick'");
    viewShareDing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InviteFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_copy_link = null;
    target.iv_qr = null;

    // Every listener captures the activity, so clearing them all releases it from each clickable
    // view.
    viewTvCopyLink.setOnClickListener(null);
    viewTvCopyLink = null;
    viewShareWechat.setOnClickListener(null);
    viewShareWechat = null;
    viewShareMoments.setOnClickListener(null);
    viewShareMoments = null;
    viewShareQq.setOnClickListener(null);
    viewShareQq = null;
    viewShareZone.setOnClickListener(null);
    viewShareZone = null;
    viewShareSina.setOnClickListener(null);
    viewShareSina = null;
    viewShareDing.setOnClickListener(null);
    viewShareDing = null;
  }
}
