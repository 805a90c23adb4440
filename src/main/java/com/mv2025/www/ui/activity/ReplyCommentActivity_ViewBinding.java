/*
 * Connects the views of a ReplyCommentActivity layout to the activity's fields and sends clicks on
 * the send area to the activity's onClick, then undoes both in unbind. The constructor must run
 * after the layout is inflated, because each lookup throws when its id is missing from source.
 * unbind may be called only once: it nulls target, and a second call throws.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mv2025.www.R;
import com.mv2025.www.view.RoundedImageView;
import com.mv2025.www.view.ScrollEditText;

public class ReplyCommentActivity_ViewBinding implements Unbinder {
    private ReplyCommentActivity target;

    public ReplyCommentActivity_ViewBinding(ReplyCommentActivity target, View source) {
        this.target = target;

        target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", RoundedImageView.class);
        target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
        target.tv_order = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tv_order'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", ScrollEditText.class);
        // rl_send is first fetched as a plain View so the one reference can be cast into
        // target.rl_send and also kept in sendView for unbind. The description string names both
        // uses for the lookup's error message.
        View viewrl_send = Utils.findRequiredView(source, R.id.rl_send, "field 'rl_send' and method 'onClick'");
        target.rl_send = Utils.castView(viewrl_send, R.id.rl_send, "field 'rl_send'", RelativeLayout.class);
        this.sendView = viewrl_send;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a quick double tap on send reaches onClick once.
        viewrl_send.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target into a local lets the null check catch a second unbind, which then throws
        // instead of passing silently.
        ReplyCommentActivity localTarget = this.target;
        if(localTarget == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        localTarget.iv_avatar = null;
        localTarget.user_name = null;
        localTarget.tv_order = null;
        localTarget.tv_content = null;
        localTarget.tv_time = null;
        localTarget.et_input = null;
        localTarget.rl_send = null;

        // Removing the listener drops the anonymous class's reference to the activity, which it
        // captured through target.
        this.sendView.setOnClickListener(null);
        this.sendView = null;
    }

    /**
     * Held apart from target.rl_send because that field is nulled in unbind while this view's
     * listener still has to be removed.
     */
    private View sendView;
}
