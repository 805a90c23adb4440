/*
 * Connects the detail activity's fields and click handling to its layout. The constructor looks up
 * each view by id, failing if a required one is absent, and assigns it to the target field. For
 * clickable rows it also keeps the view and installs a debouncing listener that forwards to the
 * activity's onClick. unbind reverses this: it clears the target's fields, removes each stored
 * listener and drops the references, so the activity no longer holds views and the views no longer
 * hold the activity.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mv2025.www.R;

public class KSJVBAIDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null target marks the bindings as already cleared.
     */
    private KSJVBAIDetailActivity target;

    /**
     * Clickable views are kept only so unbind can remove their listeners; the three phone rows
     * have no field in the activity and are held only here.
     */
    private View downloadLinkView;
    private View handbookLinkView;
    private View videoLinkView;
    private View clauseView;
    private View getCdkView;
    private View selectVersionView;
    private View phone01View;
    private View phone02View;
    private View phone03View;

    public KSJVBAIDetailActivity_ViewBinding(final KSJVBAIDetailActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method, and is used in the error raised
        // when the view is missing.
        view = Utils.findRequiredView(source, R.id.tv_download_link, "field 'tv_download_link' and method 'onClick'");
        target.tv_download_link = Utils.castView(view, R.id.tv_download_link, "field 'tv_download_link'", TextView.class);
        downloadLinkView = view;
        // Every clickable row routes to the same onClick, which tells rows apart by view id; the
        // debouncing listener ignores clicks that follow too quickly after one another.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_handbook_link, "field 'tv_handbook_link' and method 'onClick'");
        target.tv_handbook_link = Utils.castView(view, R.id.tv_handbook_link, "field 'tv_handbook_link'", TextView.class);
        handbookLinkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_video_link, "field 'tv_video_link' and method 'onClick'");
        target.tv_video_link = Utils.castView(view, R.id.tv_video_link, "field 'tv_video_link'", TextView.class);
        videoLinkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views bound without a listener are looked up and cast in one step.
        target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_clause, "field 'tv_clause' and method 'onClick'");
        target.tv_clause = Utils.castView(view, R.id.tv_clause, "field 'tv_clause'", TextView.class);
        clauseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_get_CDK, "field 'tv_get_CDK' and method 'onClick'");
        target.tv_get_CDK = Utils.castView(view, R.id.tv_get_CDK, "field 'tv_get_CDK'", TextView.class);
        getCdkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rl_blur = Utils.findRequiredViewAsType(source, R.id.rl_blur, "field 'rl_blur'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_select_version, "field 'tv_select_version' and method 'onClick'");
        target.tv_select_version = Utils.castView(view, R.id.tv_select_version, "field 'tv_select_version'", TextView.class);
        selectVersionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.iv_first = Utils.findRequiredViewAsType(source, R.id.iv_first, "field 'iv_first'", ImageView.class);
        // Phone rows get only a click listener; the activity reads their number from the clicked
        // view passed to onClick.
        view = Utils.findRequiredView(source, R.id.tv_phone01, "method 'onClick'");
        phone01View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_phone02, "method 'onClick'");
        phone02View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_phone03, "method 'onClick'");
        phone03View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        KSJVBAIDetailActivity target = this.target;
        // A second unbind call fails here, since the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the activity outlive its views without holding on to them.
        target.tv_download_link = null;
        target.tv_handbook_link = null;
        target.tv_video_link = null;
        target.tv_version = null;
        target.checkbox = null;
        target.tv_clause = null;
        target.tv_get_CDK = null;
        target.rl_blur = null;
        target.tv_select_version = null;
        target.iv_first = null;

        // Each listener is removed before its reference is dropped, so the views stop pointing
        // back to the activity.
        downloadLinkView.setOnClickListener(null);
        downloadLinkView = null;
        handbookLinkView.setOnClickListener(null);
        handbookLinkView = null;
        videoLinkView.setOnClickListener(null);
        videoLinkView = null;
        clauseView.setOnClickListener(null);
        clauseView = null;
        getCdkView.setOnClickListener(null);
        getCdkView = null;
        selectVersionView.setOnClickListener(null);
        selectVersionView = null;
        phone01View.setOnClickListener(null);
        phone01View = null;
        phone02View.setOnClickListener(null);
        phone02View = null;
        phone03View.setOnClickListener(null);
        phone03View = null;
    }
}
