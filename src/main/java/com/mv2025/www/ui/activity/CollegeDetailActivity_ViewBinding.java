/*
 * Connects CollegeDetailActivity to the views of its inflated layout. The constructor finds each
 * required view under the source root by id, checks its type and stores it in a field of the
 * activity. Clicks on ten views go through one debouncing listener each to the activity's single
 * onClick(View) handler. It also loads eight icon drawables, a normal and a selected one for each
 * of check, support, collect and share, from the source view's Context. unbind() runs once after
 * the constructor: it clears the view fields, detaches the click listeners and forgets the
 * activity, and a second call throws.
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
import com.mv2025.www.view.ScrollEditText;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import jp.wasabeef.richeditor.RichEditor;

/**
 * Holds the activity only between construction and unbind(); a null target marks the binding as
 * cleared.
 */
public class CollegeDetailActivity_ViewBinding implements Unbinder {
    private CollegeDetailActivity target;

    /**
     * Clickable views are kept here as well as in the activity, because unbind() nulls the
     * activity's fields before it detaches listeners, and btn_download_info has no activity field
     * at all.
     */
    private View viewTvFrom;
    private View viewIvAvatar;
    private View viewTvInformation;
    private View viewTvEdit;
    private View viewLlCheck;
    private View viewLlSupport;
    private View viewLlCollect;
    private View viewLlShare;
    private View viewBtnSend;
    private View viewBtnDownloadInfo;

    /**
     * Missing views fail at once: findRequiredView throws IllegalStateException quoting the
     * description string, and castView throws if the view is not of the expected class, so a
     * layout change shows up when the binding is built rather than at first use.
     */
    public CollegeDetailActivity_ViewBinding(final CollegeDetailActivity target, View source) {
        this.target = target;

        View view;
        // For a view that is both a field and a click source, the view is looked up once, then
        // cast and assigned, kept for unbind(), and given its listener.
        view = Utils.findRequiredView(source, R.id.tv_from, "field 'tv_from' and method 'onClick'");
        target.tv_from = Utils.castView(view, R.id.tv_from, "field 'tv_from'", TextView.class);
        viewTvFrom = view;
        // DebouncingOnClickListener drops a click that arrives while another bound click is still
        // being handled; doClick passes the tapped view on, so onClick must tell the ten sources
        // apart by the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar' and method 'onClick'");
        target.iv_avatar = Utils.castView(view, R.id.iv_avatar, "field 'iv_avatar'", RoundedImageView.class);
        viewIvAvatar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Display-only views need no listener, so each is found and cast in one call.
        target.iv_merchant = Utils.findRequiredViewAsType(source, R.id.iv_merchant, "field 'iv_merchant'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.iv_expert = Utils.findRequiredViewAsType(source, R.id.iv_expert, "field 'iv_expert'", ImageView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_information, "field 'tv_information' and method 'onClick'");
        target.tv_information = Utils.castView(view, R.id.tv_information, "field 'tv_information'", TextView.class);
        viewTvInformation = view;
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
        viewTvEdit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The rich-text editor and video player are bound by exact class, RichEditor and
        // StandardGSYVideoPlayer; a layout using another view class for these ids makes the cast
        // throw.
        target.editor = Utils.findRequiredViewAsType(source, R.id.editor, "field 'editor'", RichEditor.class);
        target.player = Utils.findRequiredViewAsType(source, R.id.player, "field 'player'", StandardGSYVideoPlayer.class);
        target.ll_component = Utils.findRequiredViewAsType(source, R.id.ll_component, "field 'll_component'", LinearLayout.class);
        target.tv_component = Utils.findRequiredViewAsType(source, R.id.tv_component, "field 'tv_component'", TextView.class);
        target.recycle_component = Utils.findRequiredViewAsType(source, R.id.recycle_component, "field 'recycle_component'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_check, "field 'll_check' and method 'onClick'");
        target.ll_check = Utils.castView(view, R.id.ll_check, "field 'll_check'", LinearLayout.class);
        viewLlCheck = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_check = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tv_check'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_support, "field 'll_support' and method 'onClick'");
        target.ll_support = Utils.castView(view, R.id.ll_support, "field 'll_support'", LinearLayout.class);
        viewLlSupport = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_support = Utils.findRequiredViewAsType(source, R.id.tv_support, "field 'tv_support'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_collect, "field 'll_collect' and method 'onClick'");
        target.ll_collect = Utils.castView(view, R.id.ll_collect, "field 'll_collect'", LinearLayout.class);
        viewLlCollect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_collect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tv_collect'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_share, "field 'll_share' and method 'onClick'");
        target.ll_share = Utils.castView(view, R.id.ll_share, "field 'll_share'", LinearLayout.class);
        viewLlShare = view;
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
        // btn_send is cast to RelativeLayout, not Button, so the layout must use that container
        // class for this id or the binding fails.
        view = Utils.findRequiredView(source, R.id.btn_send, "field 'btn_send' and method 'onClick'");
        target.btn_send = Utils.castView(view, R.id.btn_send, "field 'btn_send'", RelativeLayout.class);
        viewBtnSend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rl_blur = Utils.findRequiredViewAsType(source, R.id.rl_blur, "field 'rl_blur'", RelativeLayout.class);
        target.ll_download_info = Utils.findRequiredViewAsType(source, R.id.ll_download_info, "field 'll_download_info'", LinearLayout.class);
        // This button is wired only for clicks; the activity gets no field for it, so
        // viewBtnDownloadInfo is the sole reference unbind() can use to remove its listener.
        view = Utils.findRequiredView(source, R.id.btn_download_info, "method 'onClick'");
        viewBtnDownloadInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // Drawables are resolved from the layout root's Context; ContextCompat.getDrawable picks
        // the right framework call for the running API level.
        Context context = source.getContext();

        // Loaded as normal and selected pairs for the check, support, collect and share rows;
        // unbind() leaves these drawable fields set.
        target.checkNormal = ContextCompat.getDrawable(context, R.mipmap.icon_check_count);
        target.checkSelect = ContextCompat.getDrawable(context, R.mipmap.icon_check_count_select);
        target.supportNormal = ContextCompat.getDrawable(context, R.mipmap.icon_like_normal_small);
        target.supportSelect = ContextCompat.getDrawable(context, R.mipmap.icon_like_red_small);
        target.collectNormal = ContextCompat.getDrawable(context, R.mipmap.icon_collect_normal_small);
        target.collectSelect = ContextCompat.getDrawable(context, R.mipmap.icon_collect_red_small);
        target.shareNormal = ContextCompat.getDrawable(context, R.mipmap.icon_share_normal_small);
        target.shareSelect = ContextCompat.getDrawable(context, R.mipmap.icon_share_red_small);
    }

    /**
     * Reading target into a local and nulling the field before anything else makes a second call
     * throw instead of touching the views twice.
     */
    @Override
    public void unbind() {
        CollegeDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the view fields stops the activity from holding the view tree after unbind; any
        // later dereference of them in the activity throws NullPointerException.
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
        target.player = null;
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
        target.ll_download_info = null;

        // Each listener captures the activity through target, so it is removed via the saved view
        // reference before that reference is dropped; otherwise a view that outlives the activity
        // could keep it reachable and still call onClick.
        viewTvFrom.setOnClickListener(null);
        viewTvFrom = null;
        viewIvAvatar.setOnClickListener(null);
        viewIvAvatar = null;
        viewTvInformation.setOnClickListener(null);
        viewTvInformation = null;
        viewTvEdit.setOnClickListener(null);
        viewTvEdit = null;
        viewLlCheck.setOnClickListener(null);
        viewLlCheck = null;
        viewLlSupport.setOnClickListener(null);
        viewLlSupport = null;
        viewLlCollect.setOnClickListener(null);
        viewLlCollect = null;
        viewLlShare.setOnClickListener(null);
        viewLlShare = null;
        viewBtnSend.setOnClickListener(null);
        viewBtnSend = null;
        viewBtnDownloadInfo.setOnClickListener(null);
        viewBtnDownloadInfo = null;
    }
}
