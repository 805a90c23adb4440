/*
 * Connects the views of a BusinessAuthorizeActivity layout to that activity's fields and sends
 * clicks on many of them to its single onClick method, under ButterKnife's Unbinder contract. The
 * constructor looks up every view under the given source root and stores typed references directly
 * into the activity. For each clickable view it also keeps the raw View in this class and attaches
 * a debounced listener that forwards to target.onClick. unbind may run once, after which the
 * activity's view fields are null and every listener is detached. Because all clicks share one
 * method, the activity's onClick has to tell the views apart by id.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mv2025.www.R;
import com.mv2025.www.view.RoundedImageView;
import com.mv2025.www.view.ScrollEditText;

/**
 * Holds the bound activity plus one View per click binding. The views are kept here, not read back
 * from the activity, because unbind nulls the activity fields first and rl_title_right has no
 * activity field at all.
 */
public class BusinessAuthorizeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs; unbind sets it back to null.
   */
  private BusinessAuthorizeActivity target;

  private View viewIdCard;

  private View viewDelete;

  private View viewIdLogo;

  private View viewLogoDelete;

  private View viewSelectBackground;

  private View viewConfirm;

  private View viewUploadAudit;

  private View viewUploadLogo;

  private View viewAddMerchantLabel;

  private View viewUserAuthor;

  private View viewCompanyAuthor;

  private View viewUploadFont;

  private View viewIdFront;

  private View viewDeleteFront;

  private View viewUploadBack;

  private View viewIdBack;

  private View viewBackDelete;

  private View viewNext;

  private View viewVipMerchant;

  /**
   * The only reference to the rl_title_right view anywhere, since that view is bound for its click
   * alone.
   */
  private View viewTitleRight;

  /**
   * Assigns straight into the activity's fields, so those fields cannot be private. source is the
   * root searched for every id. A failed lookup or cast throws partway through, which leaves the
   * earlier fields and listeners set and returns no binding object that could undo them.
   */
  public BusinessAuthorizeActivity_ViewBinding(final BusinessAuthorizeActivity target, View source) {
    this.target = target;

    // Reused for each clickable view; it holds the untyped lookup result just long enough to cast
    // it, store it and attach its listener.
    View view;
    // findRequiredViewAsType finds the id under source and casts it in one step. If the id is
    // missing or the view has another type, ButterKnife throws IllegalStateException, and the
    // quoted description names the field in the message.
    target.et_company_name = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'et_company_name'", EditText.class);
    target.et_company_phone = Utils.findRequiredViewAsType(source, R.id.et_company_phone, "field 'et_company_phone'", EditText.class);
    target.et_company_website = Utils.findRequiredViewAsType(source, R.id.et_company_website, "field 'et_company_website'", EditText.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.et_credit_code = Utils.findRequiredViewAsType(source, R.id.et_credit_code, "field 'et_credit_code'", EditText.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
    target.select_photo = Utils.findRequiredViewAsType(source, R.id.select_photo, "field 'select_photo'", LinearLayout.class);
    // Clickable views take two steps. findRequiredView fetches the untyped View, and its
    // description mentions both the field and the method, so a missing id reports both. castView
    // then narrows that View to RoundedImageView for the field.
    view = Utils.findRequiredView(source, R.id.id_card, "field 'id_card' and method 'onClick'");
    target.id_card = Utils.castView(view, R.id.id_card, "field 'id_card'", RoundedImageView.class);
    // Kept so unbind can clear this listener even after target.id_card has already been nulled.
    viewIdCard = view;
    // DebouncingOnClickListener drops a second tap that arrives before its posted re-enable runs
    // on the main thread, so a quick double tap reaches onClick once. The guard is shared across
    // such listeners, so taps on two different bound views in the same frame also collapse to one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor forwards to the same onClick, so that method must
        // switch on v.getId(). A tap on tv_delete, for example, arrives there with v.getId() equal
        // to R.id.tv_delete.
        target.onClick(v);
      }
    });
    target.et_merchant_name = Utils.findRequiredViewAsType(source, R.id.et_merchant_name, "field 'et_merchant_name'", EditText.class);
    target.et_duty = Utils.findRequiredViewAsType(source, R.id.et_duty, "field 'et_duty'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onClick'");
    target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.select_logo = Utils.findRequiredViewAsType(source, R.id.select_logo, "field 'select_logo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.id_logo, "field 'id_logo' and method 'onClick'");
    target.id_logo = Utils.castView(view, R.id.id_logo, "field 'id_logo'", RoundedImageView.class);
    viewIdLogo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logo_delete, "field 'tv_logo_delete' and method 'onClick'");
    target.tv_logo_delete = Utils.castView(view, R.id.tv_logo_delete, "field 'tv_logo_delete'", TextView.class);
    viewLogoDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // et_intro is cast to the project's ScrollEditText, so the layout element with this id must be
    // that class or a subclass, or binding fails at once.
    target.et_intro = Utils.findRequiredViewAsType(source, R.id.et_intro, "field 'et_intro'", ScrollEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_select_background, "field 'iv_select_background' and method 'onClick'");
    target.iv_select_background = Utils.castView(view, R.id.iv_select_background, "field 'iv_select_background'", ImageView.class);
    viewSelectBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // iv_background is bound as a field only, with no listener, unlike iv_select_background just
    // above.
    target.iv_background = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'iv_background'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onClick'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rl_blur = Utils.findRequiredViewAsType(source, R.id.rl_blur, "field 'rl_blur'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_upload_audit, "field 'tv_upload_audit' and method 'onClick'");
    target.tv_upload_audit = Utils.castView(view, R.id.tv_upload_audit, "field 'tv_upload_audit'", TextView.class);
    viewUploadAudit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload_logo, "field 'tv_upload_logo' and method 'onClick'");
    target.tv_upload_logo = Utils.castView(view, R.id.tv_upload_logo, "field 'tv_upload_logo'", TextView.class);
    viewUploadLogo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_business_info = Utils.findRequiredViewAsType(source, R.id.tv_business_info, "field 'tv_business_info'", TextView.class);
    target.tv_business_intro = Utils.findRequiredViewAsType(source, R.id.tv_business_intro, "field 'tv_business_intro'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_merchant_label, "field 'tv_add_merchant_label' and method 'onClick'");
    target.tv_add_merchant_label = Utils.castView(view, R.id.tv_add_merchant_label, "field 'tv_add_merchant_label'", TextView.class);
    viewAddMerchantLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The GridView is bound as a field only; no listener is attached here, so any item clicks must
    // be wired up by the activity itself.
    target.gv_merchant_label = Utils.findRequiredViewAsType(source, R.id.gv_merchant_label, "field 'gv_merchant_label'", GridView.class);
    view = Utils.findRequiredView(source, R.id.tv_user_author, "field 'tv_user_author' and method 'onClick'");
    target.tv_user_author = Utils.castView(view, R.id.tv_user_author, "field 'tv_user_author'", TextView.class);
    viewUserAuthor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_company_author, "field 'tv_company_author' and method 'onClick'");
    target.tv_company_author = Utils.castView(view, R.id.tv_company_author, "field 'tv_company_author'", TextView.class);
    viewCompanyAuthor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_user_author = Utils.findRequiredViewAsType(source, R.id.iv_user_author, "field 'iv_user_author'", ImageView.class);
    target.iv_company_author = Utils.findRequiredViewAsType(source, R.id.iv_company_author, "field 'iv_company_author'", ImageView.class);
    target.ll_user = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'll_user'", LinearLayout.class);
    target.tv_user_info = Utils.findRequiredViewAsType(source, R.id.tv_user_info, "field 'tv_user_info'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    // The two radio buttons are bound without listeners, so the activity learns their checked
    // state only by reading the fields or adding its own listeners.
    target.rb_man = Utils.findRequiredViewAsType(source, R.id.rb_man, "field 'rb_man'", RadioButton.class);
    target.rb_woman = Utils.findRequiredViewAsType(source, R.id.rb_woman, "field 'rb_woman'", RadioButton.class);
    target.et_ID = Utils.findRequiredViewAsType(source, R.id.et_ID, "field 'et_ID'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_upload_font, "field 'tv_upload_font' and method 'onClick'");
    target.tv_upload_font = Utils.castView(view, R.id.tv_upload_font, "field 'tv_upload_font'", TextView.class);
    viewUploadFont = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.select_front_photo = Utils.findRequiredViewAsType(source, R.id.select_front_photo, "field 'select_front_photo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.id_front, "field 'id_front' and method 'onClick'");
    target.id_front = Utils.castView(view, R.id.id_front, "field 'id_front'", RoundedImageView.class);
    viewIdFront = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_front, "field 'tv_delete_front' and method 'onClick'");
    target.tv_delete_front = Utils.castView(view, R.id.tv_delete_front, "field 'tv_delete_front'", TextView.class);
    viewDeleteFront = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload_back, "field 'tv_upload_back' and method 'onClick'");
    target.tv_upload_back = Utils.castView(view, R.id.tv_upload_back, "field 'tv_upload_back'", TextView.class);
    viewUploadBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.select_back = Utils.findRequiredViewAsType(source, R.id.select_back, "field 'select_back'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.id_back, "field 'id_back' and method 'onClick'");
    target.id_back = Utils.castView(view, R.id.id_back, "field 'id_back'", RoundedImageView.class);
    viewIdBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back_delete, "field 'tv_back_delete' and method 'onClick'");
    target.tv_back_delete = Utils.castView(view, R.id.tv_back_delete, "field 'tv_back_delete'", TextView.class);
    viewBackDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_business = Utils.findRequiredViewAsType(source, R.id.ll_business, "field 'll_business'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_vip_merchant, "field 'rl_vip_merchant' and method 'onClick'");
    // The click target here is a RelativeLayout, so the listener fires for taps anywhere on that
    // container that a clickable child does not consume.
    target.rl_vip_merchant = Utils.castView(view, R.id.rl_vip_merchant, "field 'rl_vip_merchant'", RelativeLayout.class);
    viewVipMerchant = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The last field binding; everything after it binds a click only.
    target.ll_point = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'll_point'", LinearLayout.class);
    // rl_title_right has no activity field, so the description names only the method, and the View
    // is held solely in viewTitleRight.
    view = Utils.findRequiredView(source, R.id.rl_title_right, "method 'onClick'");
    viewTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Releases the bindings once. The activity's view fields are nulled first, then each stored view
   * loses its listener and its reference here. A second call throws rather than silently doing
   * nothing.
   */
  @Override
  public void unbind() {
    BusinessAuthorizeActivity target = this.target;
    // A null target here means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step so this object already reads as unbound while the rest of the
    // teardown runs.
    this.target = null;

    // Nulling these fields lets the views be collected with their layout even if the activity
    // object lives on. Only fields set in the constructor appear here.
    target.et_company_name = null;
    target.et_company_phone = null;
    target.et_company_website = null;
    target.et_address = null;
    target.et_credit_code = null;
    target.et_email = null;
    target.select_photo = null;
    target.id_card = null;
    target.et_merchant_name = null;
    target.et_duty = null;
    target.tv_delete = null;
    target.select_logo = null;
    target.id_logo = null;
    target.tv_logo_delete = null;
    target.et_intro = null;
    target.iv_select_background = null;
    target.iv_background = null;
    target.tv_confirm = null;
    target.rl_blur = null;
    target.tv_upload_audit = null;
    target.tv_upload_logo = null;
    target.tv_business_info = null;
    target.tv_business_intro = null;
    target.tv_add_merchant_label = null;
    target.gv_merchant_label = null;
    target.tv_user_author = null;
    target.tv_company_author = null;
    target.iv_user_author = null;
    target.iv_company_author = null;
    target.ll_user = null;
    target.tv_user_info = null;
    target.et_name = null;
    target.rb_man = null;
    target.rb_woman = null;
    target.et_ID = null;
    target.tv_upload_font = null;
    target.select_front_photo = null;
    target.id_front = null;
    target.tv_delete_front = null;
    target.tv_upload_back = null;
    target.select_back = null;
    target.id_back = null;
    target.tv_back_delete = null;
    target.ll_business = null;
    target.tv_next = null;
    target.rl_vip_merchant = null;
    target.ll_point = null;

    // Removing each listener matters because the anonymous listener holds the final target. Left
    // in place, it would keep the activity reachable through any view that outlives it, and a late
    // tap would still call onClick on an unbound activity.
    viewIdCard.setOnClickListener(null);
    viewIdCard = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewIdLogo.setOnClickListener(null);
    viewIdLogo = null;
    viewLogoDelete.setOnClickListener(null);
    viewLogoDelete = null;
    viewSelectBackground.setOnClickListener(null);
    viewSelectBackground = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewUploadAudit.setOnClickListener(null);
    viewUploadAudit = null;
    viewUploadLogo.setOnClickListener(null);
    viewUploadLogo = null;
    viewAddMerchantLabel.setOnClickListener(null);
    viewAddMerchantLabel = null;
    viewUserAuthor.setOnClickListener(null);
    viewUserAuthor = null;
    viewCompanyAuthor.setOnClickListener(null);
    viewCompanyAuthor = null;
    viewUploadFont.setOnClickListener(null);
    viewUploadFont = null;
    viewIdFront.setOnClickListener(null);
    viewIdFront = null;
    viewDeleteFront.setOnClickListener(null);
    viewDeleteFront = null;
    viewUploadBack.setOnClickListener(null);
    viewUploadBack = null;
    viewIdBack.setOnClickListener(null);
    viewIdBack = null;
    viewBackDelete.setOnClickListener(null);
    viewBackDelete = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewVipMerchant.setOnClickListener(null);
    viewVipMerchant = null;
    // The title-right view is released last in the same way, even though the activity never had a
    // field for it.
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
  }
}
