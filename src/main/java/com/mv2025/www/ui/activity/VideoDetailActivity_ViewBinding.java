/*
 * Wires VideoDetailActivity's view fields and click handling to a laid-out source view. The
 * constructor looks up each view by id and stores it in the matching field. Nine of those views
 * get a debounced click listener that forwards to target.onClick, and eight icon drawables are
 * loaded for the normal and selected states of check, support, collect and share. The nine
 * clickable views are also kept in this object's own fields so unbind can remove their listeners
 * after the activity's fields are nulled. unbind may run only once; a second call throws.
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

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mv2025.www.R;
import com.mv2025.www.view.RoundedImageView;
import com.mv2025.www.view.SampleCoverVideo;
import com.mv2025.www.view.ScrollEditText;

public class VideoDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
     */
    private VideoDetailActivity target;

    /**
     * Clickable views are kept here, apart from the activity's fields, because unbind nulls the
     * activity's fields first and still needs these views to detach the listeners.
     */
    private View tvFromView;
    private View ivAvatarView;
    private View tvInformationView;
    private View tvEditView;
    private View llCheckView;
    private View llSupportView;
    private View llCollectView;
    private View llShareView;
    private View btnSendView;

    public VideoDetailActivity_ViewBinding(final VideoDetailActivity target, View source) {
        this.target = target;

        // Scratch reference reused for each clickable view through its lookup, cast and listener
        // setup.
        View view;
        // findRequiredViewAsType throws, naming the quoted field, when source lacks the id or the
        // view has another type, so a layout mismatch shows up here rather than as a later null.
        target.video_player = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'video_player'", SampleCoverVideo.class);
        // Clickable views are first found as plain View and then cast, so the same object serves
        // both the typed field and the listener.
        view = Utils.findRequiredView(source, R.id.tv_from, "field 'tv_from' and method 'onClick'");
        target.tv_from = Utils.castView(view, R.id.tv_from, "field 'tv_from'", TextView.class);
        tvFromView = view;
        // DebouncingOnClickListener drops a click that comes too soon after the previous one, so a
        // fast double tap calls target.onClick once. All nine listeners forward to that one
        // method, passing the tapped view as its argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar' and method 'onClick'");
        target.iv_avatar = Utils.castView(view, R.id.iv_avatar, "field 'iv_avatar'", RoundedImageView.class);
        ivAvatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Display-only views are bound without a listener.
        target.iv_merchant = Utils.findRequiredViewAsType(source, R.id.iv_merchant, "field 'iv_merchant'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.iv_expert = Utils.findRequiredViewAsType(source, R.id.iv_expert, "field 'iv_expert'", ImageView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_information, "field 'tv_information' and method 'onClick'");
        target.tv_information = Utils.castView(view, R.id.tv_information, "field 'tv_information'", TextView.class);
        tvInformationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_theme = Utils.findRequiredViewAsType(source, R.id.tv_theme, "field 'tv_theme'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'onClick'");
        target.tv_edit = Utils.castView(view, R.id.tv_edit, "field 'tv_edit'", TextView.class);
        tvEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ll_component = Utils.findRequiredViewAsType(source, R.id.ll_component, "field 'll_component'", LinearLayout.class);
        target.tv_component = Utils.findRequiredViewAsType(source, R.id.tv_component, "field 'tv_component'", TextView.class);
        target.recycle_component = Utils.findRequiredViewAsType(source, R.id.recycle_component, "field 'recycle_component'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_check, "field 'll_check' and method 'onClick'");
        target.ll_check = Utils.castView(view, R.id.ll_check, "field 'll_check'", LinearLayout.class);
        llCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_check = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tv_check'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_support, "field 'll_support' and method 'onClick'");
        target.ll_support = Utils.castView(view, R.id.ll_support, "field 'll_support'", LinearLayout.class);
        llSupportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_support = Utils.findRequiredViewAsType(source, R.id.tv_support, "field 'tv_support'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_collect, "field 'll_collect' and method 'onClick'");
        target.ll_collect = Utils.castView(view, R.id.ll_collect, "field 'll_collect'", LinearLayout.class);
        llCollectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_collect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tv_collect'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_share, "field 'll_share' and method 'onClick'");
        target.ll_share = Utils.castView(view, R.id.ll_share, "field 'll_share'", LinearLayout.class);
        llShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
        target.tv_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tv_comment_count'", TextView.class);
        target.recycle_evaluate = Utils.findRequiredViewAsType(source, R.id.recycle_evaluate, "field 'recycle_evaluate'", RecyclerView.class);
        target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", ScrollEditText.class);
        // btn_send is typed as RelativeLayout, so the layout's view with this id must be a
        // RelativeLayout or a subclass, or castView throws.
        view = Utils.findRequiredView(source, R.id.btn_send, "field 'btn_send' and method 'onClick'");
        target.btn_send = Utils.castView(view, R.id.btn_send, "field 'btn_send'", RelativeLayout.class);
        btnSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rl_blur = Utils.findRequiredViewAsType(source, R.id.rl_blur, "field 'rl_blur'", RelativeLayout.class);

        // Drawables are loaded through ContextCompat using the source view's context, so they come
        // from that context's resources and theme.
        Context context = source.getContext();
        // Each state has a normal and a selected icon. unbind does not reset these eight drawable
        // fields.
        target.checkNormal = ContextCompat.getDrawable(context, R.mipmap.icon_check_count);
        target.checkSelect = ContextCompat.getDrawable(context, R.mipmap.icon_check_count_select);
        target.supportNormal = ContextCompat.getDrawable(context, R.mipmap.icon_like_normal_small);
        target.supportSelect = ContextCompat.getDrawable(context, R.mipmap.icon_like_red_small);
        target.collectNormal = ContextCompat.getDrawable(context, R.mipmap.icon_collect_normal_small);
        target.collectSelect = ContextCompat.getDrawable(context, R.mipmap.icon_collect_red_small);
        target.shareNormal = ContextCompat.getDrawable(context, R.mipmap.icon_share_normal_small);
        target.shareSelect = ContextCompat.getDrawable(context, R.mipmap.icon_share_red_small);
    }

    @Override
    public void unbind() {
        VideoDetailActivity target = this.target;
        // Clearing target before anything else makes a second unbind throw instead of touching
        // released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the view fields drops the activity's references to the layout.
        target.video_player = null;
        target.tv_from = null;
        target.iv_avatar = null;
        target.iv_merchant = null;
        target.tv_name = null;
        target.iv_expert = null;
        target.tv_time = null;
        target.tv_information = null;
        target.tv_theme = null;
        target.tv_address = null;
        target.tv_edit = null;
        target.ll_component = null;
        target.tv_component = null;
        target.recycle_component = null;
        target.ll_check = null;
        target.tv_check = null;
        target.ll_support = null;
        target.tv_support = null;
        target.ll_collect = null;
        target.tv_collect = null;
        target.ll_share = null;
        target.tv_share = null;
        target.tv_comment_count = null;
        target.recycle_evaluate = null;
        target.et_input = null;
        target.btn_send = null;
        target.rl_blur = null;

        // Listeners are removed through the kept views because the activity fields above are
        // already null. Each listener holds the final target, so a listener left attached would
        // keep the activity reachable from its view.
        tvFromView.setOnClickListener(null);
        tvFromView = null;
        ivAvatarView.setOnClickListener(null);
        ivAvatarView = null;
        tvInformationView.setOnClickListener(null);
        tvInformationView = null;
        tvEditView.setOnClickListener(null);
        tvEditView = null;
        llCheckView.setOnClickListener(null);
        llCheckView = null;
        llSupportView.setOnClickListener(null);
        llSupportView = null;
        llCollectView.setOnClickListener(null);
        llCollectView = null;
        llShareView.setOnClickListener(null);
        llShareView = null;
        btnSendView.setOnClickListener(null);
        btnSendView = null;
    }
}
