/*
 * Connects MerchantMessageActivity's annotated fields and its send-button handler to the inflated
 * views. The constructor looks up each required view by id, assigns it into the activity's fields,
 * and routes btn_send clicks to the activity's onClick. unbind reverses this by nulling those
 * fields and detaching the click listener, and it may run only once.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;
import com.mv2025.www.view.ScrollEditText;

public class MerchantMessageActivity_ViewBinding implements Unbinder {
    private MerchantMessageActivity target;

    /**
     * Kept so unbind can detach the click listener it set.
     */
    private View sendView;

    public MerchantMessageActivity_ViewBinding(final MerchantMessageActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is absent or the view has another type; the quoted
        // text names the field in that error.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
        target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
        target.ll_input = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'll_input'", LinearLayout.class);
        target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", ScrollEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_send, "method 'onClick'");
        sendView = view;
        // Debouncing listener ignores clicks that come too quickly after one already handled,
        // which limits double posting of a message.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MerchantMessageActivity target = this.target;
        // Target is cleared below, so a second unbind lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
        target.rl_no_data = null;
        target.ll_input = null;
        target.et_input = null;

        sendView.setOnClickListener(null);
        sendView = null;
    }
}
