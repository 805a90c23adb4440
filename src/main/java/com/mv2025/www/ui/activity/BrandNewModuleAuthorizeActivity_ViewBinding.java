/*
 * Connects BrandNewModuleAuthorizeActivity to its inflated layout. The constructor looks up
 * sixteen views by id and stores them in the activity's fields. It also attaches a debouncing
 * listener to ten views, each forwarding the clicked view to the activity's one onClick. Views
 * that both fill a field and take clicks are found once untyped, cast for the field, and kept
 * untyped here for later listener removal. unbind clears the fields and listeners and may run only
 * once.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mv2025.www.R;
import com.mv2025.www.view.RoundedImageView;

public class BrandNewModuleAuthorizeActivity_ViewBinding implements Unbinder {
  private BrandNewModuleAuthorizeActivity target;

  /**
   * Each of these fields holds one clickable view so that unbind can remove its listener;
   * rl_title_right is among them even though the activity has no field for it.
   */
  private View viewCommit;

  private View viewUploadAgent;

  private View viewAgentImage;

  private View viewDeleteAgent;

  private View viewUploadLogo;

  private View viewLogoImage;

  private View viewDeleteLogo;

  private View viewSelf;

  private View viewAgent;

  private View viewTitleRight;

  /**
   * Every lookup is required: a layout missing one of these ids, or holding a view of another
   * type, fails here during binding rather than later on use.
   */
  public BrandNewModuleAuthorizeActivity_ViewBinding(final BrandNewModuleAuthorizeActivity target,
      View source) {
    this.target = target;

    View view;
    // Views that take no clicks are found and cast in one step.
    target.et_name_ch = Utils.findRequiredViewAsType(source, R.id.et_name_ch, "field 'et_name_ch'", EditText.class);
    target.et_name_en = Utils.findRequiredViewAsType(source, R.id.et_name_en, "field 'et_name_en'", EditText.class);
    // Two-step form for views that are also click targets: the untyped view feeds the listener and
    // unbind, and the cast copy feeds the field.
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    viewCommit = view;
    // Each listener forwards the clicked view to the activity's single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_intro = Utils.findRequiredViewAsType(source, R.id.et_intro, "field 'et_intro'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_upload_agent, "field 'tv_upload_agent' and method 'onClick'");
    target.tv_upload_agent = Utils.castView(view, R.id.tv_upload_agent, "field 'tv_upload_agent'", TextView.class);
    viewUploadAgent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // In the agent group, ll_select_agent is only stored, while the upload button, the image and
    // the delete button each get a listener.
    target.ll_select_agent = Utils.findRequiredViewAsType(source, R.id.ll_select_agent, "field 'll_select_agent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_agent, "field 'iv_agent' and method 'onClick'");
    target.iv_agent = Utils.castView(view, R.id.iv_agent, "field 'iv_agent'", RoundedImageView.class);
    viewAgentImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_agent, "field 'tv_delete_agent' and method 'onClick'");
    target.tv_delete_agent = Utils.castView(view, R.id.tv_delete_agent, "field 'tv_delete_agent'", TextView.class);
    viewDeleteAgent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload_logo, "field 'tv_upload_logo' and method 'onClick'");
    target.tv_upload_logo = Utils.castView(view, R.id.tv_upload_logo, "field 'tv_upload_logo'", TextView.class);
    viewUploadLogo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The logo group repeats the agent pattern with its own upload, image and delete views.
    target.ll_select_logo = Utils.findRequiredViewAsType(source, R.id.ll_select_logo, "field 'll_select_logo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_logo, "field 'iv_logo' and method 'onClick'");
    target.iv_logo = Utils.castView(view, R.id.iv_logo, "field 'iv_logo'", RoundedImageView.class);
    viewLogoImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_logo, "field 'tv_delete_logo' and method 'onClick'");
    target.tv_delete_logo = Utils.castView(view, R.id.tv_delete_logo, "field 'tv_delete_logo'", TextView.class);
    viewDeleteLogo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_blur and rl_commit are stored without listeners.
    target.rl_blur = Utils.findRequiredViewAsType(source, R.id.rl_blur, "field 'rl_blur'", RelativeLayout.class);
    target.rl_commit = Utils.findRequiredViewAsType(source, R.id.rl_commit, "field 'rl_commit'", RelativeLayout.class);
    // tv_self and tv_agent are both click targets routed to the same onClick.
    view = Utils.findRequiredView(source, R.id.tv_self, "field 'tv_self' and method 'onClick'");
    target.tv_self = Utils.castView(view, R.id.tv_self, "field 'tv_self'", TextView.class);
    viewSelf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agent, "field 'tv_agent' and method 'onClick'");
    target.tv_agent = Utils.castView(view, R.id.tv_agent, "field 'tv_agent'", TextView.class);
    viewAgent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_title_right only takes clicks; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.rl_title_right, "method 'onClick'");
    viewTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BrandNewModuleAuthorizeActivity target = this.target;
    // Nulling target first makes a second call fail with IllegalStateException instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's view references, so these fields read null from here on.
    target.et_name_ch = null;
    target.et_name_en = null;
    target.commit = null;
    target.et_intro = null;
    target.tv_upload_agent = null;
    target.ll_select_agent = null;
    target.iv_agent = null;
    target.tv_delete_agent = null;
    target.tv_upload_logo = null;
    target.ll_select_logo = null;
    target.iv_logo = null;
    target.tv_delete_logo = null;
    target.rl_blur = null;
    target.rl_commit = null;
    target.tv_self = null;
    target.tv_agent = null;

    // Each listener is removed before its reference is dropped, so these views no longer call back
    // into the activity.
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewUploadAgent.setOnClickListener(null);
    viewUploadAgent = null;
    viewAgentImage.setOnClickListener(null);
    viewAgentImage = null;
    viewDeleteAgent.setOnClickListener(null);
    viewDeleteAgent = null;
    viewUploadLogo.setOnClickListener(null);
    viewUploadLogo = null;
    viewLogoImage.setOnClickListener(null);
    viewLogoImage = null;
    viewDeleteLogo.setOnClickListener(null);
    viewDeleteLogo = null;
    viewSelf.setOnClickListener(null);
    viewSelf = null;
    viewAgent.setOnClickListener(null);
    viewAgent = null;
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
  }
}
