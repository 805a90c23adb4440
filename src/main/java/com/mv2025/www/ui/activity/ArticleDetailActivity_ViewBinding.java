/*
 * Connects an ArticleDetailActivity to the views of its inflated layout and loads the icons it
 * swaps between states. The constructor looks up each view by id under the given root, stores it
 * in the activity's fields, and sends every click on sixteen of those views to the activity's
 * single onClick method. It then loads twelve drawables from the root's context into activity
 * fields. Calling unbind() clears those fields and detaches the listeners, and it may be called
 * only once per instance.
 */
package com.mv2025.www.ui.activity;

import android.content.Context;
import android.view.View;
import android.widget.Button;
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
import com.mv2025.www.view.ScrollEditText;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import jp.wasabeef.richeditor.RichEditor;

/**
 * Implements ButterKnife's Unbinder, so whoever creates this object keeps it and calls unbind()
 * when the activity's views are no longer used.
 */
public class ArticleDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind(); a null value is how unbind() detects a
     * second call.
     */
    private ArticleDetailActivity target;

    /**
     * The sixteen views that get click listeners are kept here, separately from the activity's
     * fields, so unbind() can still reach them to remove their listeners after those fields are
     * cleared.
     */
    private View tvFromView;
    private View ivAvatarView;
    private View tvInformationView;
    private View tvEditView;
    private View llRewardView;
    private View llCheckView;
    private View llSupportView;
    private View llCollectView;
    private View llShareView;
    private View btnSendView;
    private View tvPhoneView;
    private View tvFinishView;
    private View btnDownloadInfoView;
    private View llPlanView;
    private View rlCountView;
    private View tvProvidePlanView;

    /**
     * The source must already contain every id looked up below, so this runs only after the layout
     * is inflated. The first view that is missing or of the wrong type aborts binding, and any
     * fields after it stay unset.
     */
    public ArticleDetailActivity_ViewBinding(final ArticleDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException when the id is absent, and puts the quoted
        // description in the message so the failing field and handler can be identified.
        view = Utils.findRequiredView(source, R.id.tv_from, "field 'tv_from' and method 'onClick'");
        // castView checks the found view against the declared class and throws with the same kind
        // of message if the layout's element is of another type.
        target.tv_from = Utils.castView(view, R.id.tv_from, "field 'tv_from'", TextView.class);
        // The view itself is kept rather than read back from target.tv_from, because unbind()
        // nulls the activity field before it detaches listeners.
        tvFromView = view;
        // ButterKnife's DebouncingOnClickListener drops a click that arrives before a previously
        // accepted click has been handed off, so quick repeated taps do not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All clickable views share one handler, so the activity's onClick must branch on
                // the clicked view (for example, by its id) to tell them apart.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar' and method 'onClick'");
        target.iv_avatar = Utils.castView(view, R.id.iv_avatar, "field 'iv_avatar'", RoundedImageView.class);
        ivAvatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views that only display data are found and cast in one call, and no extra reference is
        // kept because nothing has to be detached later.
        target.iv_merchant = Utils.findRequiredViewAsType(source, R.id.iv_merchant, "field 'iv_merchant'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.iv_expert = Utils.findRequiredViewAsType(source, R.id.iv_expert, "field 'iv_expert'", ImageView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_information, "field 'tv_information' and method 'onClick'");
        target.tv_information = Utils.castView(view, R.id.tv_information, "field 'tv_information'", TextView.class);
        tvInformationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_theme = Utils.findRequiredViewAsType(source, R.id.tv_theme, "field 'tv_theme'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'onClick'");
        target.tv_edit = Utils.castView(view, R.id.tv_edit, "field 'tv_edit'", TextView.class);
        tvEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The RichEditor must exist in the layout under this id, like every other view bound here;
        // there is no optional lookup in this class.
        target.editor = Utils.findRequiredViewAsType(source, R.id.editor, "field 'editor'", RichEditor.class);
        target.ll_component = Utils.findRequiredViewAsType(source, R.id.ll_component, "field 'll_component'", LinearLayout.class);
        target.tv_component = Utils.findRequiredViewAsType(source, R.id.tv_component, "field 'tv_component'", TextView.class);
        // Both RecyclerViews are bound only as views; adapters and layout managers are not set
        // here and are left to the activity.
        target.recycle_component = Utils.findRequiredViewAsType(source, R.id.recycle_component, "field 'recycle_component'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_reward, "field 'll_reward' and method 'onClick'");
        target.ll_reward = Utils.castView(view, R.id.ll_reward, "field 'll_reward'", LinearLayout.class);
        llRewardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_reward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tv_reward'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_check, "field 'll_check' and method 'onClick'");
        target.ll_check = Utils.castView(view, R.id.ll_check, "field 'll_check'", LinearLayout.class);
        llCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_check = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tv_check'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_support, "field 'll_support' and method 'onClick'");
        target.ll_support = Utils.castView(view, R.id.ll_support, "field 'll_support'", LinearLayout.class);
        llSupportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_support = Utils.findRequiredViewAsType(source, R.id.tv_support, "field 'tv_support'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_collect, "field 'll_collect' and method 'onClick'");
        target.ll_collect = Utils.castView(view, R.id.ll_collect, "field 'll_collect'", LinearLayout.class);
        llCollectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_collect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tv_collect'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_share, "field 'll_share' and method 'onClick'");
        target.ll_share = Utils.castView(view, R.id.ll_share, "field 'll_share'", LinearLayout.class);
        llShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
        target.tv_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tv_comment_count'", TextView.class);
        target.recycle_evaluate = Utils.findRequiredViewAsType(source, R.id.recycle_evaluate, "field 'recycle_evaluate'", RecyclerView.class);
        // The input field is bound as the project's ScrollEditText, so the layout must declare
        // that class and not a plain EditText.
        target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", ScrollEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_send, "field 'btn_send' and method 'onClick'");
        // Despite its name, btn_send is a RelativeLayout; changing it to a Button in the layout
        // without changing the field type makes castView throw.
        target.btn_send = Utils.castView(view, R.id.btn_send, "field 'btn_send'", RelativeLayout.class);
        btnSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rl_blur = Utils.findRequiredViewAsType(source, R.id.rl_blur, "field 'rl_blur'", RelativeLayout.class);
        // The video player is bound like any other view; this class does not set it up or release
        // it.
        target.player = Utils.findRequiredViewAsType(source, R.id.player, "field 'player'", StandardGSYVideoPlayer.class);
        target.ll_phone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
        // Only tv_phone gets a click handler; its container ll_phone, bound just above, is not
        // clickable through this binding.
        view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tv_phone' and method 'onClick'");
        target.tv_phone = Utils.castView(view, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        tvPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ll_money = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'll_money'", LinearLayout.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        target.tv_over_time = Utils.findRequiredViewAsType(source, R.id.tv_over_time, "field 'tv_over_time'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tv_finish' and method 'onClick'");
        target.tv_finish = Utils.castView(view, R.id.tv_finish, "field 'tv_finish'", TextView.class);
        tvFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ll_download_info = Utils.findRequiredViewAsType(source, R.id.ll_download_info, "field 'll_download_info'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_download_info, "field 'btn_download_info' and method 'onClick'");
        // This is the only view bound as a Button, and the layout element must match that type.
        target.btn_download_info = Utils.castView(view, R.id.btn_download_info, "field 'btn_download_info'", Button.class);
        btnDownloadInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // ll_plan, rl_count and tv_provide_plan are the last three click targets and route to the
        // same onClick as the others.
        view = Utils.findRequiredView(source, R.id.ll_plan, "field 'll_plan' and method 'onClick'");
        target.ll_plan = Utils.castView(view, R.id.ll_plan, "field 'll_plan'", LinearLayout.class);
        llPlanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_plan = Utils.findRequiredViewAsType(source, R.id.tv_plan, "field 'tv_plan'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_count, "field 'rl_count' and method 'onClick'");
        target.rl_count = Utils.castView(view, R.id.rl_count, "field 'rl_count'", RelativeLayout.class);
        rlCountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_provide_plan, "field 'tv_provide_plan' and method 'onClick'");
        target.tv_provide_plan = Utils.castView(view, R.id.tv_provide_plan, "field 'tv_provide_plan'", TextView.class);
        tvProvidePlanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The drawables are loaded from the source view's context, not from the activity directly,
        // so resources resolve against whatever context inflated the layout.
        Context context = source.getContext();
        // Icons are loaded in normal/selected pairs (check, support, collect, share, people) plus
        // a finished/running pair; the activity picks one of each pair to show a state.
        target.checkNormal = ContextCompat.getDrawable(context, R.mipmap.icon_check_count);
        target.checkSelect = ContextCompat.getDrawable(context, R.mipmap.icon_check_count_select);
        target.supportNormal = ContextCompat.getDrawable(context, R.mipmap.icon_like_normal_small);
        target.supportSelect = ContextCompat.getDrawable(context, R.mipmap.icon_like_red_small);
        target.collectNormal = ContextCompat.getDrawable(context, R.mipmap.icon_collect_normal_small);
        target.collectSelect = ContextCompat.getDrawable(context, R.mipmap.icon_collect_red_small);
        target.shareNormal = ContextCompat.getDrawable(context, R.mipmap.icon_share_normal_small);
        target.shareSelect = ContextCompat.getDrawable(context, R.mipmap.icon_share_red_small);
        target.finished = ContextCompat.getDrawable(context, R.mipmap.icon_finished);
        target.running = ContextCompat.getDrawable(context, R.mipmap.icon_running);
        target.icPeopleNormal = ContextCompat.getDrawable(context, R.mipmap.icon_joiner);
        target.icPeopleSelect = ContextCompat.getDrawable(context, R.mipmap.icon_joiner_select);
    }

    /**
     * Must be called at most once per instance.
     */
    @Override
    public void unbind() {
        ArticleDetailActivity target = this.target;
        if (target == null) {
            // A second call finds target already null and throws, instead of calling
            // setOnClickListener on the stored views, which by then are null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the rest of the work, so a call that fails partway still
        // counts as the first call.
        this.target = null;

        // Every view field set in the constructor is nulled so the activity stops holding views
        // that are no longer in use; the drawable fields are not reset.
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
        target.editor = null;
        target.ll_component = null;
        target.tv_component = null;
        target.recycle_component = null;
        target.ll_reward = null;
        target.tv_reward = null;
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
        target.player = null;
        target.ll_phone = null;
        target.tv_phone = null;
        target.ll_money = null;
        target.tv_money = null;
        target.tv_over_time = null;
        target.tv_finish = null;
        target.ll_download_info = null;
        target.btn_download_info = null;
        target.ll_plan = null;
        target.tv_plan = null;
        target.rl_count = null;
        target.tv_provide_plan = null;

        // Each listener is removed before its reference is dropped; the listeners capture the
        // activity as target, so leaving them attached would keep the activity reachable from its
        // views.
        tvFromView.setOnClickListener(null);
        tvFromView = null;
        ivAvatarView.setOnClickListener(null);
        ivAvatarView = null;
        tvInformationView.setOnClickListener(null);
        tvInformationView = null;
        tvEditView.setOnClickListener(null);
        tvEditView = null;
        llRewardView.setOnClickListener(null);
        llRewardView = null;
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
        tvPhoneView.setOnClickListener(null);
        tvPhoneView = null;
        tvFinishView.setOnClickListener(null);
        tvFinishView = null;
        btnDownloadInfoView.setOnClickListener(null);
        btnDownloadInfoView = null;
        llPlanView.setOnClickListener(null);
        llPlanView = null;
        rlCountView.setOnClickListener(null);
        rlCountView = null;
        // The stored views are non-null here only when the constructor finished without throwing,
        // and unbind() assumes that it did.
        tvProvidePlanView.setOnClickListener(null);
        tvProvidePlanView = null;
    }
}
