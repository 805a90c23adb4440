/*
 * Fills a NeedPlansActivity's view fields from the layout under source, wires seven clickable
 * views to the activity's shared onClick, and sets eight drawables that come in normal and select
 * pairs for collect, share, check and support. Any absent id or wrong view class throws and leaves
 * the later fields unset. unbind may be called a single time. It clears the view fields and then
 * detaches each listener through the private view references the constructor saved, since by then
 * the activity's fields are already null.
 */
package com.mv2025.www.ui.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Binds the views, click handlers and drawables of a NeedPlansActivity (written by hand in the shape that
 * butterknife 10.2.3 generates). Every lookup is required: a missing id or another class throws.
 */
public class NeedPlansActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind nulls it, and later unbind calls throw on that null.
   */
  private NeedPlansActivity target;

  /**
   * One field per click source, filled by the constructor; unbind dereferences each of them
   * without a null check.
   */
  private View viewLlSupport;
  private View viewLlCheck;
  private View viewTvInformation;
  /**
   * tv_phone gets both an activity field and a listener, and the activity tells it apart from the
   * other six sources by the View it receives.
   */
  private View viewTvPhone;
  private View viewLlCollect;
  private View viewLlShare;
  /**
   * btn_send has no activity field, so this is the only reference through which unbind can remove
   * its listener.
   */
  private View viewBtnSend;

  public NeedPlansActivity_ViewBinding(final NeedPlansActivity target, View source) {
    this.target = target;

    View view;
    // The id and the class are checked separately: findRequiredView throws if ll_support is
    // missing under source, and castView throws if it is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_support, "field 'll_support' and method 'onClick'");
    target.ll_support = Utils.castView(view, R.id.ll_support, "field 'll_support'", LinearLayout.class);
    viewLlSupport = view;
    // Debounced: until the re-enable posted by a click on any debouncing listener has run on the
    // main thread, further taps are dropped.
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
    // Fields without a listener use the combined lookup-and-cast call, and no View is kept
    // afterwards because nothing needs to be detached from them.
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.tv_support = Utils.findRequiredViewAsType(source, R.id.tv_support, "field 'tv_support'", TextView.class);
    target.tv_collect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tv_collect'", TextView.class);
    target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
    target.tv_check = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tv_check'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_information, "field 'tv_information' and method 'onClick'");
    target.tv_information = Utils.castView(view, R.id.tv_information, "field 'tv_information'", TextView.class);
    viewTvInformation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tv_phone' and method 'onClick'");
    target.tv_phone = Utils.castView(view, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    viewTvPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_component = Utils.findRequiredViewAsType(source, R.id.tv_component, "field 'tv_component'", TextView.class);
    target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
    // Requires RoundedImageView at iv_avatar; a plain ImageView in the layout fails the cast and
    // throws.
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", RoundedImageView.class);
    target.iv_merchant = Utils.findRequiredViewAsType(source, R.id.iv_merchant, "field 'iv_merchant'", ImageView.class);
    target.iv_expert = Utils.findRequiredViewAsType(source, R.id.iv_expert, "field 'iv_expert'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_collect, "field 'll_collect' and method 'onClick'");
    target.ll_collect = Utils.castView(view, R.id.ll_collect, "field 'll_collect'", LinearLayout.class);
    viewLlCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_phone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
    target.ll_component = Utils.findRequiredViewAsType(source, R.id.ll_component, "field 'll_component'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'll_share' and method 'onClick'");
    target.ll_share = Utils.castView(view, R.id.ll_share, "field 'll_share'", LinearLayout.class);
    viewLlShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_input = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'll_input'", LinearLayout.class);
    target.recycle_component = Utils.findRequiredViewAsType(source, R.id.recycle_component, "field 'recycle_component'", RecyclerView.class);
    target.recycle_evaluate = Utils.findRequiredViewAsType(source, R.id.recycle_evaluate, "field 'recycle_evaluate'", RecyclerView.class);
    target.player = Utils.findRequiredViewAsType(source, R.id.player, "field 'player'", StandardGSYVideoPlayer.class);
    target.editor = Utils.findRequiredViewAsType(source, R.id.editor, "field 'editor'", RichEditor.class);
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", ScrollEditText.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // Bound by method only: btn_send must exist, but the activity receives no field for it.
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onClick'");
    viewBtnSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // The context is taken from source, so the resources resolve against the view tree's context.
    Context context = source.getContext();
    // Each pair is loaded normal first, then select; unbind touches none of the eight drawable
    // fields.
    target.collectNormal = ContextCompat.getDrawable(context, R.mipmap.icon_collect_normal_small);
    target.collectSelect = ContextCompat.getDrawable(context, R.mipmap.icon_collect_red_small);
    target.shareNormal = ContextCompat.getDrawable(context, R.mipmap.icon_share_normal_small);
    target.shareSelect = ContextCompat.getDrawable(context, R.mipmap.icon_share_red_small);
    target.checkNormal = ContextCompat.getDrawable(context, R.mipmap.icon_check_count);
    target.checkSelect = ContextCompat.getDrawable(context, R.mipmap.icon_check_count_select);
    target.supportNormal = ContextCompat.getDrawable(context, R.mipmap.icon_like_normal_small);
    target.supportSelect = ContextCompat.getDrawable(context, R.mipmap.icon_like_red_small);
  }

  @Override
  public void unbind() {
    // A local copy lets the method keep clearing the activity's fields after the binding's own
    // reference is dropped.
    NeedPlansActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Done before any field is cleared, so a repeated unbind throws above instead of clearing
    // twice.
    this.target = null;

    // After this, reading any of these fields in the activity yields null.
    target.ll_support = null;
    target.ll_check = null;
    target.magic_indicator = null;
    target.tv_support = null;
    target.tv_collect = null;
    target.tv_share = null;
    target.tv_check = null;
    target.tv_name = null;
    target.tv_information = null;
    target.tv_time = null;
    target.tv_phone = null;
    target.tv_address = null;
    target.tv_component = null;
    target.title_right = null;
    target.iv_avatar = null;
    target.iv_merchant = null;
    target.iv_expert = null;
    target.ll_collect = null;
    target.ll_phone = null;
    target.ll_component = null;
    target.ll_share = null;
    target.ll_input = null;
    target.recycle_component = null;
    target.recycle_evaluate = null;
    target.player = null;
    target.editor = null;
    target.et_input = null;
    target.viewpager = null;

    // The activity's fields are null by now, so the saved references are what reach the views.
    // Each removal drops the anonymous listener and with it the view's reference to the activity.
    viewLlSupport.setOnClickListener(null);
    viewLlSupport = null;
    viewLlCheck.setOnClickListener(null);
    viewLlCheck = null;
    viewTvInformation.setOnClickListener(null);
    viewTvInformation = null;
    viewTvPhone.setOnClickListener(null);
    viewTvPhone = null;
    viewLlCollect.setOnClickListener(null);
    viewLlCollect = null;
    viewLlShare.setOnClickListener(null);
    viewLlShare = null;
    viewBtnSend.setOnClickListener(null);
    viewBtnSend = null;
  }
}
