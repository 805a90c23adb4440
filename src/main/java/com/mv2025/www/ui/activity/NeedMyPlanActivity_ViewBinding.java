/*
 * Connects a NeedMyPlanActivity to its inflated layout. Each required view is found under source
 * and written into the activity, seven views get click listeners that all call the activity's one
 * onClick, and eight drawables are loaded, a normal and a selected one each for support, share,
 * collect and check. unbind reverses this once, clearing the view fields and removing the
 * listeners through the private references kept for that purpose; a second call throws. After
 * unbind the activity's view fields are null and must not be used.
 */
package com.mv2025.www.ui.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mv2025.www.R;
import com.mv2025.www.view.RoundedImageView;
import com.mv2025.www.view.ScrollEditText;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import jp.wasabeef.richeditor.RichEditor;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds the views, click handlers and drawables of a NeedMyPlanActivity (written by hand in the shape that
 * butterknife 10.2.3 generates). Every lookup is required: a missing id or another class throws.
 */
public class NeedMyPlanActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and nulling it marks the binding as spent.
   */
  private NeedMyPlanActivity target;

  /**
   * tv_information is both an activity field and a click source; this copy lets unbind remove the
   * listener after the activity's field has been cleared.
   */
  private View viewTvInformation;
  private View viewLlSupport;
  private View viewLlShare;
  private View viewLlCollect;
  private View viewLlCheck;
  /**
   * tv_edit and btn_send are reachable only through these references, since the activity gets no
   * field for either.
   */
  private View viewTvEdit;
  private View viewBtnSend;

  public NeedMyPlanActivity_ViewBinding(final NeedMyPlanActivity target, View source) {
    this.target = target;

    View view;
    // A missing magic_indicator id, or a view of another class under that id, throws an
    // IllegalStateException whose message contains this description, and that stops the whole
    // binding.
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", RoundedImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // Fetched as a plain View first, so the same reference serves the cast, the listener and the
    // saved field.
    view = Utils.findRequiredView(source, R.id.tv_information, "field 'tv_information' and method 'onClick'");
    target.tv_information = Utils.castView(view, R.id.tv_information, "field 'tv_information'", TextView.class);
    viewTvInformation = view;
    // The activity receives the tapped View and must branch on it, because tv_information and the
    // six other sources share this one handler. Debouncing drops a tap that arrives before the
    // previous tap's posted re-enable has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_merchant = Utils.findRequiredViewAsType(source, R.id.iv_merchant, "field 'iv_merchant'", ImageView.class);
    target.tv_support = Utils.findRequiredViewAsType(source, R.id.tv_support, "field 'tv_support'", TextView.class);
    target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
    target.tv_collect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tv_collect'", TextView.class);
    target.tv_check = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tv_check'", TextView.class);
    target.editor = Utils.findRequiredViewAsType(source, R.id.editor, "field 'editor'", RichEditor.class);
    // Cast to StandardGSYVideoPlayer; a layout that declares a different class under this id fails
    // at bind time.
    target.player = Utils.findRequiredViewAsType(source, R.id.player, "field 'player'", StandardGSYVideoPlayer.class);
    target.ll_component = Utils.findRequiredViewAsType(source, R.id.ll_component, "field 'll_component'", LinearLayout.class);
    target.tv_component = Utils.findRequiredViewAsType(source, R.id.tv_component, "field 'tv_component'", TextView.class);
    target.recycle_component = Utils.findRequiredViewAsType(source, R.id.recycle_component, "field 'recycle_component'", RecyclerView.class);
    target.recycle_evaluate = Utils.findRequiredViewAsType(source, R.id.recycle_evaluate, "field 'recycle_evaluate'", RecyclerView.class);
    target.ll_input = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'll_input'", LinearLayout.class);
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", ScrollEditText.class);
    target.rl_blur = Utils.findRequiredViewAsType(source, R.id.rl_blur, "field 'rl_blur'", RelativeLayout.class);
    // Each lookup searches source on its own, so the order of lookups only decides which missing
    // id is reported first.
    view = Utils.findRequiredView(source, R.id.ll_support, "field 'll_support' and method 'onClick'");
    target.ll_support = Utils.castView(view, R.id.ll_support, "field 'll_support'", LinearLayout.class);
    viewLlSupport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'll_share' and method 'onClick'");
    target.ll_share = Utils.castView(view, R.id.ll_share, "field 'll_share'", LinearLayout.class);
    viewLlShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collect, "field 'll_collect' and method 'onClick'");
    target.ll_collect = Utils.castView(view, R.id.ll_collect, "field 'll_collect'", LinearLayout.class);
    viewLlCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check, "field 'll_check' and method 'onClick'");
    target.ll_check = Utils.castView(view, R.id.ll_check, "field 'll_check'", LinearLayout.class);
    viewLlCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the method is named, so the view must exist but no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.tv_edit, "method 'onClick'");
    viewTvEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onClick'");
    viewBtnSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // Loaded last with the context of source; if any view lookup above failed, none of these is
    // set.
    Context context = source.getContext();
    // unbind does not clear any of the eight drawable fields.
    target.shareNormal = ContextCompat.getDrawable(context, R.mipmap.icon_share_normal_small);
    target.shareSelect = ContextCompat.getDrawable(context, R.mipmap.icon_share_red_small);
    target.supportNormal = ContextCompat.getDrawable(context, R.mipmap.icon_like_normal_small);
    target.supportSelect = ContextCompat.getDrawable(context, R.mipmap.icon_like_red_small);
    target.collectSelect = ContextCompat.getDrawable(context, R.mipmap.icon_collect_red_small);
    target.collectNormal = ContextCompat.getDrawable(context, R.mipmap.icon_collect_normal_small);
    target.checkSelect = ContextCompat.getDrawable(context, R.mipmap.icon_check_count_select);
    target.checkNormal = ContextCompat.getDrawable(context, R.mipmap.icon_check_count);
  }

  @Override
  public void unbind() {
    // Reads the target into a local so its fields can still be cleared after this.target is
    // nulled.
    NeedMyPlanActivity target = this.target;
    // A second unbind ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; after this the activity must not dereference them.
    target.magic_indicator = null;
    target.viewpager = null;
    target.iv_avatar = null;
    target.tv_name = null;
    target.tv_address = null;
    target.tv_time = null;
    target.tv_information = null;
    target.iv_merchant = null;
    target.tv_support = null;
    target.tv_share = null;
    target.tv_collect = null;
    target.tv_check = null;
    target.editor = null;
    target.player = null;
    target.ll_component = null;
    target.tv_component = null;
    target.recycle_component = null;
    target.recycle_evaluate = null;
    target.ll_input = null;
    target.et_input = null;
    target.rl_blur = null;
    target.ll_support = null;
    target.ll_share = null;
    target.ll_collect = null;
    target.ll_check = null;

    // Listener removal goes through the saved views, because the activity's fields were set to
    // null just above.
    viewTvInformation.setOnClickListener(null);
    viewTvInformation = null;
    viewLlSupport.setOnClickListener(null);
    viewLlSupport = null;
    viewLlShare.setOnClickListener(null);
    viewLlShare = null;
    viewLlCollect.setOnClickListener(null);
    viewLlCollect = null;
    viewLlCheck.setOnClickListener(null);
    viewLlCheck = null;
    viewTvEdit.setOnClickListener(null);
    viewTvEdit = null;
    viewBtnSend.setOnClickListener(null);
    viewBtnSend = null;
  }
}
