/*
 * Binds ProductComparisonActivity's lens list field and routes clicks on the contrast button,
 * through a debouncing listener, to the activity's onClick. unbind clears both once and throws if
 * it is called again.
 */
package com.mv2025.www.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;

public class ProductComparisonActivity_ViewBinding implements Unbinder {
    private ProductComparisonActivity target;

    /**
     * Kept only so unbind can detach the listener, since the contrast button has no field on the
     * activity.
     */
    private View contrastView;

    public ProductComparisonActivity_ViewBinding(final ProductComparisonActivity target, View source) {
        this.target = target;

        target.rc_contrast_lens = Utils.findRequiredViewAsType(source, R.id.rc_contrast_lens, "field 'rc_contrast_lens'", XRecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.contrast, "method 'onClick'");
        contrastView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ProductComparisonActivity target = this.target;
        // A repeated unbind throws here because target was already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rc_contrast_lens = null;

        contrastView.setOnClickListener(null);
        contrastView = null;
    }
}
