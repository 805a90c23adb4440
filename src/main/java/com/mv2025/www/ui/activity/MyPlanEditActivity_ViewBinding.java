/*
 * Wires the plan-edit layout into MyPlanEditActivity. The constructor looks up eleven views by id
 * and stores them in the activity's fields. It also gives seven views a click listener, and all
 * seven listeners forward to the activity's single onClick method. Those seven clickable views are
 * kept here so that unbind can detach their listeners. Construct it once per bound layout and call
 * unbind once when the views go away; a second unbind throws.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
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

public class MyPlanEditActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the views; unbind sets it to null, and that null is how a repeated
     * unbind is detected.
     */
    private MyPlanEditActivity target;

    /**
     * Views that carry a click listener, held only so unbind can remove those listeners;
     * title_back, ll_add_component, ll_editor, rl_editor and btn_select_video are never stored as
     * activity fields.
     */
    private View viewTitleBack;
    private View viewAddComponent;
    private View viewLlEditor;
    private View viewClearDescribe;
    private View viewRlEditor;
    private View viewSelectVideo;
    private View viewCommit;

    public MyPlanEditActivity_ViewBinding(final MyPlanEditActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source, and the quoted description
        // names the field and method in that error; clear_describe is both stored on the activity
        // and made clickable.
        view = Utils.findRequiredView(source, R.id.clear_describe, "field 'clear_describe' and method 'onClick'");
        target.clear_describe = Utils.castView(view, R.id.clear_describe, "field 'clear_describe'", TextView.class);
        viewClearDescribe = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been dispatched, so a fast double tap reaches onClick once. Every listener passes the
        // clicked view, so onClick tells them apart by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.editor = Utils.findRequiredViewAsType(source, R.id.editor, "field 'editor'", RichEditor.class);
        target.player = Utils.findRequiredViewAsType(source, R.id.player, "field 'player'", SampleCoverVideo.class);
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", XEditText.class);
        target.tv_add_component = Utils.findRequiredViewAsType(source, R.id.tv_add_component, "field 'tv_add_component'", TextView.class);
        target.tv_component_count = Utils.findRequiredViewAsType(source, R.id.tv_component_count, "field 'tv_component_count'", TextView.class);
        // The field name differs from the layout id: recyclerView_component is read from
        // R.id.rc_component.
        target.recyclerView_component = Utils.findRequiredViewAsType(source, R.id.rc_component, "field 'recyclerView_component'", RecyclerView.class);
        target.rl_commit = Utils.findRequiredViewAsType(source, R.id.rl_commit, "field 'rl_commit'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
        target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
        viewCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rl_components = Utils.findRequiredViewAsType(source, R.id.rl_components, "field 'rl_components'", RelativeLayout.class);
        target.rl_relate = Utils.findRequiredViewAsType(source, R.id.rl_relate, "field 'rl_relate'", RelativeLayout.class);
        // From here on, views are bound only for their clicks and are not assigned to any activity
        // field.
        view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
        viewTitleBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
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
        view = Utils.findRequiredView(source, R.id.btn_select_video, "method 'onClick'");
        viewSelectVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MyPlanEditActivity target = this.target;
        // Clearing target first marks the binding as spent, so a second unbind fails here instead
        // of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields lets the activity drop its references to the layout's views.
        target.clear_describe = null;
        target.editor = null;
        target.player = null;
        target.et_phone = null;
        target.tv_add_component = null;
        target.tv_component_count = null;
        target.recyclerView_component = null;
        target.rl_commit = null;
        target.commit = null;
        target.rl_components = null;
        target.rl_relate = null;

        // Each anonymous listener captures target, so removing it breaks the link from the view
        // back to the activity.
        viewClearDescribe.setOnClickListener(null);
        viewClearDescribe = null;
        viewCommit.setOnClickListener(null);
        viewCommit = null;
        viewTitleBack.setOnClickListener(null);
        viewTitleBack = null;
        viewAddComponent.setOnClickListener(null);
        viewAddComponent = null;
        viewLlEditor.setOnClickListener(null);
        viewLlEditor = null;
        viewRlEditor.setOnClickListener(null);
        viewRlEditor = null;
        viewSelectVideo.setOnClickListener(null);
        viewSelectVideo = null;
    }
}
