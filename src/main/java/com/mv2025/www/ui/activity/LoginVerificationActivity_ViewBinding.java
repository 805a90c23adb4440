/*
 * Binds the login and register screen's views to fields of a LoginVerificationActivity and wires
 * every clickable one so a tap reaches target.next_btn(v). The constructor looks each view up by
 * id under source, casts it to the field's declared type and stores it on the activity. Views that
 * also get a listener are kept in this object's own fields. unbind() reverses all of this once and
 * throws on a second call.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mv2025.www.R;
import com.mv2025.www.view.XEditText;

public class LoginVerificationActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind() sets this to null, and that null is how a
   * repeated unbind is detected.
   */
  private LoginVerificationActivity target;

  /**
   * Each *View field keeps a view that received a click listener, so unbind() can remove it later.
   * Views bound only as fields are not kept here.
   */
  private View usernameEtView;

  private View tvGetCodeView;

  private View rlLoginView;

  private View tvPasswordLoginView;

  private View qqLoginView;

  private View weChatLoginView;

  private View llLoginView;

  private View llRegisterView;

  private View tvVisitorView;

  private View etRegisterPhoneView;

  private View tvRegisterGetCodeView;

  private View rlRegisterView;

  private View tvAgreementView;

  /**
   * Every lookup goes through Utils.findRequiredView or findRequiredViewAsType. Both throw
   * IllegalStateException when the id is absent under source or the view is not of the requested
   * class. The layout must therefore contain all 27 ids, each with a matching type.
   */
  public LoginVerificationActivity_ViewBinding(final LoginVerificationActivity target,
      View source) {
    this.target = target;

    View view;
    // username_et is an edit field but still gets a click listener. It and the other twelve
    // listened views all call the single next_btn, so the handler can tell the sources apart only
    // through the View argument v.
    view = Utils.findRequiredView(source, R.id.username_et, "field 'username_et' and method 'next_btn'");
    target.username_et = Utils.castView(view, R.id.username_et, "field 'username_et'", XEditText.class);
    usernameEtView = view;
    // DebouncingOnClickListener uses one enabled flag shared by all its instances. A second tap on
    // any of these views before the main thread runs the posted reset is dropped, so a quick
    // double tap calls next_btn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This calls the constructor's final parameter, not this.target. Clearing this.target in
        // unbind() therefore does not stop it; only removing the listener from the view does.
        target.next_btn(v);
      }
    });
    // No listener is needed on this view, so a single call both looks it up and casts it.
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code' and method 'next_btn'");
    target.tv_get_code = Utils.castView(view, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.next_btn(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_login, "field 'rl_login' and method 'next_btn'");
    target.rl_login = Utils.castView(view, R.id.rl_login, "field 'rl_login'", RelativeLayout.class);
    rlLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.next_btn(v);
      }
    });
    target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_password_login, "field 'tv_password_login' and method 'next_btn'");
    target.tv_password_login = Utils.castView(view, R.id.tv_password_login, "field 'tv_password_login'", TextView.class);
    tvPasswordLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.next_btn(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.QQ_login, "field 'QQ_login' and method 'next_btn'");
    target.QQ_login = Utils.castView(view, R.id.QQ_login, "field 'QQ_login'", ImageView.class);
    qqLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.next_btn(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.weChat_login, "field 'weChat_login' and method 'next_btn'");
    target.weChat_login = Utils.castView(view, R.id.weChat_login, "field 'weChat_login'", ImageView.class);
    weChatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.next_btn(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login, "field 'll_login' and method 'next_btn'");
    // The id ll_login must resolve to a RelativeLayout here. castView checks the class, so
    // changing that layout element's type makes binding throw.
    target.ll_login = Utils.castView(view, R.id.ll_login, "field 'll_login'", RelativeLayout.class);
    llLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.next_btn(v);
      }
    });
    target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", TextView.class);
    // login_line is taken as a plain View, so any view class is accepted for that id.
    // register_line below is bound the same way.
    target.login_line = Utils.findRequiredView(source, R.id.login_line, "field 'login_line'");
    view = Utils.findRequiredView(source, R.id.ll_register, "field 'll_register' and method 'next_btn'");
    target.ll_register = Utils.castView(view, R.id.ll_register, "field 'll_register'", RelativeLayout.class);
    llRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.next_btn(v);
      }
    });
    target.register = Utils.findRequiredViewAsType(source, R.id.register, "field 'register'", TextView.class);
    target.register_line = Utils.findRequiredView(source, R.id.register_line, "field 'register_line'");
    view = Utils.findRequiredView(source, R.id.tv_visitor, "field 'tv_visitor' and method 'next_btn'");
    target.tv_visitor = Utils.castView(view, R.id.tv_visitor, "field 'tv_visitor'", TextView.class);
    tvVisitorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.next_btn(v);
      }
    });
    target.ll_login_info = Utils.findRequiredViewAsType(source, R.id.ll_login_info, "field 'll_login_info'", LinearLayout.class);
    target.ll_register_info = Utils.findRequiredViewAsType(source, R.id.ll_register_info, "field 'll_register_info'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.et_register_phone, "field 'et_register_phone' and method 'next_btn'");
    target.et_register_phone = Utils.castView(view, R.id.et_register_phone, "field 'et_register_phone'", XEditText.class);
    etRegisterPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.next_btn(v);
      }
    });
    target.et_register_password = Utils.findRequiredViewAsType(source, R.id.et_register_password, "field 'et_register_password'", XEditText.class);
    target.et_register_code = Utils.findRequiredViewAsType(source, R.id.et_register_code, "field 'et_register_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_register_get_code, "field 'tv_register_get_code' and method 'next_btn'");
    target.tv_register_get_code = Utils.castView(view, R.id.tv_register_get_code, "field 'tv_register_get_code'", TextView.class);
    tvRegisterGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.next_btn(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_register, "field 'rl_register' and method 'next_btn'");
    target.rl_register = Utils.castView(view, R.id.rl_register, "field 'rl_register'", RelativeLayout.class);
    rlRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.next_btn(v);
      }
    });
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
    target.tv_register = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tv_register'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tv_agreement' and method 'next_btn'");
    target.tv_agreement = Utils.castView(view, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.next_btn(v);
      }
    });
    target.register_password = Utils.findRequiredViewAsType(source, R.id.register_password, "field 'register_password'", ToggleButton.class);
  }

  @Override
  public void unbind() {
    // this.target is copied and cleared before anything else. A repeat call then hits the null
    // check and throws instead of running the teardown twice.
    LoginVerificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any activity code that reads these fields sees null.
    target.username_et = null;
    target.et_code = null;
    target.tv_get_code = null;
    target.rl_login = null;
    target.tv_login = null;
    target.tv_password_login = null;
    target.QQ_login = null;
    target.weChat_login = null;
    target.ll_login = null;
    target.login = null;
    target.login_line = null;
    target.ll_register = null;
    target.register = null;
    target.register_line = null;
    target.tv_visitor = null;
    target.ll_login_info = null;
    target.ll_register_info = null;
    target.et_register_phone = null;
    target.et_register_password = null;
    target.et_register_code = null;
    target.tv_register_get_code = null;
    target.rl_register = null;
    target.relative = null;
    target.tv_register = null;
    target.checkbox = null;
    target.tv_agreement = null;
    target.register_password = null;

    // Only the thirteen stored views had listeners set, so only they are detached. Each listener
    // holds the activity and would keep calling next_btn after unbinding if left on its view.
    usernameEtView.setOnClickListener(null);
    usernameEtView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    rlLoginView.setOnClickListener(null);
    rlLoginView = null;
    tvPasswordLoginView.setOnClickListener(null);
    tvPasswordLoginView = null;
    qqLoginView.setOnClickListener(null);
    qqLoginView = null;
    weChatLoginView.setOnClickListener(null);
    weChatLoginView = null;
    llLoginView.setOnClickListener(null);
    llLoginView = null;
    llRegisterView.setOnClickListener(null);
    llRegisterView = null;
    tvVisitorView.setOnClickListener(null);
    tvVisitorView = null;
    etRegisterPhoneView.setOnClickListener(null);
    etRegisterPhoneView = null;
    tvRegisterGetCodeView.setOnClickListener(null);
    tvRegisterGetCodeView = null;
    rlRegisterView.setOnClickListener(null);
    rlRegisterView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
  }
}
