/*
 * Wires the product correction screen's views into ProductCorrectionActivity's fields and sends
 * taps on commit and rl_correction to the activity's onClick. The constructor looks up each view
 * under source. For the two clickable views it also keeps the View itself in this object, so
 * unbind can detach the listener later. unbind clears the activity fields and listeners, and works
 * only once per binding.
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

public class ProductCorrectionActivity_ViewBinding implements Unbinder {
    private ProductCorrectionActivity activity;
    private View commitView;
    private View rlCorrectionView;

    /**
     * Each lookup throws IllegalStateException naming the field if the id is absent under source
     * or the view has another type, so the layout must contain all five ids.
     */
    public ProductCorrectionActivity_ViewBinding(final ProductCorrectionActivity activity, View source) {
        this.activity = activity;
        activity.rl_blur2 = Utils.findRequiredViewAsType(source, R.id.rl_blur2, "field 'rl_blur2'", RelativeLayout.class);
        activity.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", RecyclerView.class);
        View view;
        // The view is fetched untyped first so the same instance can be cast into the activity
        // field and also kept in commitView for unbind.
        view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
        activity.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
        commitView = view;
        // The debouncing listener drops a click that arrives before clicks are re-enabled on the
        // main thread, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_correction, "field 'rl_correction' and method 'onClick'");
        activity.rl_correction = Utils.castView(view, R.id.rl_correction, "field 'rl_correction'", RelativeLayout.class);
        rlCorrectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        activity.rl_commit = Utils.findRequiredViewAsType(source, R.id.rl_commit, "field 'rl_commit'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ProductCorrectionActivity target = this.activity;
        // A cleared binding has a null activity, so a second call to unbind fails here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activity = null;
            target.rl_blur2 = null;
            target.recycle_view = null;
            target.commit = null;
            target.rl_correction = null;
            target.rl_commit = null;
            this.commitView.setOnClickListener(null);
            this.commitView = null;
            this.rlCorrectionView.setOnClickListener(null);
            this.rlCorrectionView = null;
        }
    }
}
