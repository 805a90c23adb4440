/*
 * Binds the views of a layout to fields of NeedProvidePlanActivity and sends clicks on eight of
 * those views to the activity's single onClick method. The constructor looks up each view in the
 * given source view by resource id, casts it to the field's type, stores it on the activity, and
 * keeps the clickable views in its own fields. unbind must follow the constructor exactly once: it
 * clears the activity's fields, detaches every click listener and drops the stored views, so the
 * activity is no longer reachable through this binding.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mv2025.www.R;
import com.mv2025.www.view.SampleCoverVideo;
import com.mv2025.www.view.XEditText;

import jp.wasabeef.richeditor.RichEditor;

public class NeedProvidePlanActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which sets it to null; unbind uses that null to
     * detect a second call.
     */
    private NeedProvidePlanActivity target;

    /**
     * Kept only so unbind can remove the click listeners; this includes the three views at the end
     * of the constructor that have no field on the activity.
     */
    private View viewSelectCase;
    private View viewDel;
    private View viewSelectVideo;
    private View viewVideoPlaceholder;
    private View viewCommit;
    private View viewAddComponent;
    private View viewLlEditor;
    private View viewRlEditor;

    /**
     * Every lookup is required, so the layout in source must contain all these ids with compatible
     * view types, or construction stops at the first failure.
     */
    public NeedProvidePlanActivity_ViewBinding(final NeedProvidePlanActivity target, View source) {
        this.target = target;

        View view;
        // Utils.findRequiredView throws IllegalStateException when the id is absent, and the
        // description string names the field and method in that error; castView then throws if the
        // view is not a LinearLayout.
        view = Utils.findRequiredView(source, R.id.ll_select_case, "field 'll_select_case' and method 'onClick'");
        target.ll_select_case = Utils.castView(view, R.id.ll_select_case, "field 'll_select_case'", LinearLayout.class);
        viewSelectCase = view;
        // DebouncingOnClickListener drops a click that arrives too soon after the last one it
        // handled; the anonymous listener holds the final target parameter, which is why unbind
        // must detach it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views bound with findRequiredViewAsType get a field only, with no click listener and no
        // entry among this class's view fields.
        target.case_name = Utils.findRequiredViewAsType(source, R.id.case_name, "field 'case_name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_del, "field 'll_del' and method 'onClick'");
        target.ll_del = Utils.castView(view, R.id.ll_del, "field 'll_del'", LinearLayout.class);
        viewDel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", TextView.class);
        target.editor = Utils.findRequiredViewAsType(source, R.id.editor, "field 'editor'", RichEditor.class);
        target.player = Utils.findRequiredViewAsType(source, R.id.player, "field 'player'", SampleCoverVideo.class);
        view = Utils.findRequiredView(source, R.id.btn_select_video, "field 'btn_select_video' and method 'onClick'");
        target.btn_select_video = Utils.castView(view, R.id.btn_select_video, "field 'btn_select_video'", Button.class);
        viewSelectVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_video_placeholder, "field 'iv_video_placeholder' and method 'onClick'");
        target.iv_video_placeholder = Utils.castView(view, R.id.iv_video_placeholder, "field 'iv_video_placeholder'", ImageView.class);
        viewVideoPlaceholder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", XEditText.class);
        target.tv_add_component = Utils.findRequiredViewAsType(source, R.id.tv_add_component, "field 'tv_add_component'", TextView.class);
        target.tv_component_count = Utils.findRequiredViewAsType(source, R.id.tv_component_count, "field 'tv_component_count'", TextView.class);
        // The field name does not match the layout id: the view comes from R.id.rc_component.
        target.recyclerView_component = Utils.findRequiredViewAsType(source, R.id.rc_component, "field 'recyclerView_component'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
        target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
        viewCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rl_commit = Utils.findRequiredViewAsType(source, R.id.rl_commit, "field 'rl_commit'", RelativeLayout.class);
        target.rl_blur = Utils.findRequiredViewAsType(source, R.id.rl_blur, "field 'rl_blur'", RelativeLayout.class);
        target.rl_components = Utils.findRequiredViewAsType(source, R.id.rl_components, "field 'rl_components'", RelativeLayout.class);
        target.rl_relate = Utils.findRequiredViewAsType(source, R.id.rl_relate, "field 'rl_relate'", RelativeLayout.class);
        // Only the click matters for this view, so no activity field is set and the description
        // mentions just the method.
        view = Utils.findRequiredView(source, R.id.ll_add_component, "method 'onClick'");
        viewAddComponent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_editor, "method 'onClick'");
        viewLlEditor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_editor, "method 'onClick'");
        viewRlEditor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        NeedProvidePlanActivity target = this.target;
        // A second unbind fails here rather than silently, because target was nulled by the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the activity's fields so the binding drops its own reference even though
        // the rest of the method still works through the local copy.
        this.target = null;

        target.ll_select_case = null;
        target.case_name = null;
        target.ll_del = null;
        target.hint = null;
        target.editor = null;
        target.player = null;
        target.btn_select_video = null;
        target.iv_video_placeholder = null;
        target.et_phone = null;
        target.tv_add_component = null;
        target.tv_component_count = null;
        target.recyclerView_component = null;
        target.commit = null;
        target.rl_commit = null;
        target.rl_blur = null;
        target.rl_components = null;
        target.rl_relate = null;

        // The listeners still reference the activity through the captured target, so each one is
        // removed before the view reference is dropped.
        viewSelectCase.setOnClickListener(null);
        viewSelectCase = null;
        viewDel.setOnClickListener(null);
        viewDel = null;
        viewSelectVideo.setOnClickListener(null);
        viewSelectVideo = null;
        viewVideoPlaceholder.setOnClickListener(null);
        viewVideoPlaceholder = null;
        viewCommit.setOnClickListener(null);
        viewCommit = null;
        viewAddComponent.setOnClickListener(null);
        viewAddComponent = null;
        viewLlEditor.setOnClickListener(null);
        viewLlEditor = null;
        viewRlEditor.setOnClickListener(null);
        viewRlEditor = null;
    }
}
