/*
 * Wires the views of ProductAddStep3Activity's layout to that activity. The constructor looks up
 * each required view by id inside source and stores the text views, layouts and recycler views in
 * the target's fields. It gives five clickable views a debouncing listener that forwards every
 * click to target.onClick. unbind reverses this exactly once, nulling the target fields and
 * detaching every listener; the View fields held here exist so that unbind can reach those views
 * again.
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

public class ProductAddStep3Activity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value is what marks the bindings as
     * already cleared.
     */
    private ProductAddStep3Activity target;

    private View tvCorrectionView;
    private View rlBlurView;
    private View rlBlur2View;
    private View commitView;
    /**
     * rl_title_right has no field on the target, so this reference is the only way unbind can find
     * that view to drop its listener.
     */
    private View rlTitleRightView;

    public ProductAddStep3Activity_ViewBinding(final ProductAddStep3Activity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is not found under source, and this description
        // string names the field and method in that failure message.
        view = Utils.findRequiredView(source, R.id.tv_correction, "field 'tv_correction' and method 'onClick'");
        target.tv_correction = Utils.castView(view, R.id.tv_correction, "field 'tv_correction'", TextView.class);
        tvCorrectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // recycle_view, like rv_query_result, is only stored and gets no click handling, so unbind
        // has no listener to remove for it.
        target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rl_blur, "field 'rl_blur' and method 'onClick'");
        target.rl_blur = Utils.castView(view, R.id.rl_blur, "field 'rl_blur'", RelativeLayout.class);
        rlBlurView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_blur2, "field 'rl_blur2' and method 'onClick'");
        target.rl_blur2 = Utils.castView(view, R.id.rl_blur2, "field 'rl_blur2'", RelativeLayout.class);
        rlBlur2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rv_query_result = Utils.findRequiredViewAsType(source, R.id.rv_query_result, "field 'rv_query_result'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
        target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Only a click is bound here; the view is not assigned to any field on the target.
        view = Utils.findRequiredView(source, R.id.rl_title_right, "method 'onClick'");
        rlTitleRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ProductAddStep3Activity target = this.target;
        // A second call to unbind throws here instead of touching view references that were
        // already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_correction = null;
        target.recycle_view = null;
        target.rl_blur = null;
        target.rl_blur2 = null;
        target.rv_query_result = null;
        target.commit = null;

        // Removing the listeners stops these views from keeping the activity reachable through the
        // anonymous classes that capture target.
        tvCorrectionView.setOnClickListener(null);
        tvCorrectionView = null;
        rlBlurView.setOnClickListener(null);
        rlBlurView = null;
        rlBlur2View.setOnClickListener(null);
        rlBlur2View = null;
        commitView.setOnClickListener(null);
        commitView = null;
        rlTitleRightView.setOnClickListener(null);
        rlTitleRightView = null;
    }
}
