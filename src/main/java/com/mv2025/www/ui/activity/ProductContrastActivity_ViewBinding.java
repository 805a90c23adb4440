/*
 * Binds ProductContrastActivity's product list field and sends clicks on the contrast button,
 * through a debouncing listener, to the activity's onClick. unbind clears both once and throws on
 * a second call.
 */
package com.mv2025.www.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;

public class ProductContrastActivity_ViewBinding implements Unbinder {
    private ProductContrastActivity target;

    /**
     * Held only so unbind can remove the click listener, since the activity has no field for this
     * button.
     */
    private View contrastView;

    public ProductContrastActivity_ViewBinding(final ProductContrastActivity target, View source) {
        this.target = target;

        target.rc_contrast = Utils.findRequiredViewAsType(source, R.id.rc_contrast, "field 'rc_contrast'", XRecyclerView.class);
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
        ProductContrastActivity target = this.target;
        // Calling unbind twice throws here, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rc_contrast = null;

        contrastView.setOnClickListener(null);
        contrastView = null;
    }
}
