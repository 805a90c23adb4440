/*
 * Connects ApplicationSettingActivity's view fields and click handler to its inflated layout. The
 * constructor finds each view by id, checks its type and stores it in the matching activity field.
 * For the seven clickable views it installs a DebouncingOnClickListener that forwards to
 * target.onClick, and keeps the view in a field here. unbind reverses this: it clears the
 * activity's fields, removes every listener it installed and drops its references, and a second
 * call throws.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mv2025.www.R;
import com.mv2025.www.view.SwitchButton;

public class ApplicationSettingActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the binding as already cleared.
     */
    private ApplicationSettingActivity target;


    /**
     * These keep the clickable views so unbind can remove the listeners installed on them.
     */
    private View updateView;
    private View clearCacheView;
    private View policyView;
    private View protocolView;
    private View aboutUsView;
    private View logoutView;
    private View switchUrlView;

    public ApplicationSettingActivity_ViewBinding(final ApplicationSettingActivity target, View source) {
        this.target = target;

        // The description string is used in the exception message when the id is missing from the
        // layout or has the wrong type.
        View view = Utils.findRequiredView(source, R.id.ll_update, "field 'll_update' and method 'onClick'");
        target.ll_update = Utils.castView(view, R.id.ll_update, "field 'll_update'", LinearLayout.class);
        updateView = view;
        // The debouncing listener collapses rapid repeated taps before they reach the activity's
        // handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);

        View view2 = Utils.findRequiredView(source, R.id.ll_clear_cache, "field 'll_clear_cache' and method 'onClick'");
        target.ll_clear_cache = Utils.castView(view2, R.id.ll_clear_cache, "field 'll_clear_cache'", LinearLayout.class);
        clearCacheView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.tv_cache_size = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tv_cache_size'", TextView.class);


        View view3 = Utils.findRequiredView(source, R.id.ll_protocol, "field 'll_protocol' and method 'onClick'");
        target.ll_protocol = Utils.castView(view3, R.id.ll_protocol, "field 'll_protocol'", LinearLayout.class);
        protocolView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View view5 = Utils.findRequiredView(source, R.id.ll_about_us, "field 'll_about_us' and method 'onClick'");
        target.ll_about_us = Utils.castView(view5, R.id.ll_about_us, "field 'll_about_us'", LinearLayout.class);
        aboutUsView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.tv_logout, "field 'tv_logout' and method 'onClick'");
        target.tv_logout = Utils.castView(view6, R.id.tv_logout, "field 'tv_logout'", TextView.class);
        logoutView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.base_url = Utils.findRequiredViewAsType(source, R.id.base_url, "field 'base_url'", TextView.class);
        View switchView = Utils.findRequiredView(source, R.id.switch_url, "field 'switch_url' and method 'onClick'");
        target.switch_url = Utils.castView(switchView, R.id.switch_url, "field 'switch_url'", TextView.class);
        switchUrlView = switchView;
        switchUrlView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.sb_default = Utils.findRequiredViewAsType(source, R.id.sb_default, "field 'sb_default'", SwitchButton.class);

        // ll_policy has no field in the activity; it is looked up only to receive the click
        // listener.
        View policyViewCutView = Utils.findRequiredView(source, R.id.ll_policy, "method 'onClick'");
        policyView = policyViewCutView;
        policyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ApplicationSettingActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means any later call hits the guard above.
        this.target = null;

        target.ll_update = null;
        target.tv_version = null;
        target.ll_clear_cache = null;
        target.tv_cache_size = null;
        target.ll_protocol = null;
        target.ll_about_us = null;
        target.tv_logout = null;
        target.base_url = null;
        target.switch_url = null;
        target.sb_default = null;

        // Removing the listeners lets go of the anonymous listeners, each of which holds the
        // activity through target.
        updateView.setOnClickListener(null);
        updateView = null;
        clearCacheView.setOnClickListener(null);
        clearCacheView = null;
        protocolView.setOnClickListener(null);
        protocolView = null;
        aboutUsView.setOnClickListener(null);
        aboutUsView = null;
        logoutView.setOnClickListener(null);
        logoutView = null;
        switchUrlView.setOnClickListener(null);
        switchUrlView = null;
        policyView.setOnClickListener(null);
        policyView = null;
    }
}
