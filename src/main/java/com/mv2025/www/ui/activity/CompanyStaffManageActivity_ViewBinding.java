/*
 * Connects CompanyStaffManageActivity's views by id. It fills the three bound fields and attaches
 * a click listener to eight views, each forwarding to the activity's single onClick, which
 * switches on the view id. The constructor keeps each clicked view in its own field so that unbind
 * can later remove that listener. unbind clears the target's fields, detaches every listener, and
 * may run only once.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mv2025.www.R;

/**
 * Created with the activity and its root view; the constructor must run on the UI thread.
 */
public class CompanyStaffManageActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is how a second unbind is detected.
     */
    private CompanyStaffManageActivity target;

    /**
     * Each view field exists only so unbind can take its listener off again.
     */
    private View tvDeleteMemberView;

    private View tvDelegateManagerView;

    private View llInviteMemberView;

    private View llDeleteMemberView;

    private View llTransferPowerView;

    private View llDelegateManagerView;

    private View rlTitleRightView;

    private View llChangeIdentityView;

    @UiThread
    public CompanyStaffManageActivity_ViewBinding(final CompanyStaffManageActivity target, View source) {
        this.target = target;

        View view;
        // ButterKnife's find helpers throw if the id is missing or the view has the wrong type,
        // and the quoted description names the field in that error.
        target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_delete_member, "field 'tv_delete_member' and method 'onClick'");
        // castView checks that the view already found is a TextView before it is stored on the
        // activity.
        target.tv_delete_member = Utils.castView(view, R.id.tv_delete_member, "field 'tv_delete_member'", TextView.class);
        tvDeleteMemberView = view;
        // ButterKnife's debouncing listener drops repeat clicks that arrive before the current one
        // has been handed on, and then calls the activity's shared onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delegate_manager, "field 'tv_delegate_manager' and method 'onClick'");
        target.tv_delegate_manager = Utils.castView(view, R.id.tv_delegate_manager, "field 'tv_delegate_manager'", TextView.class);
        tvDelegateManagerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views with no matching field on the activity only get a listener; the local field keeps
        // them for unbind.
        view = Utils.findRequiredView(source, R.id.ll_invite_member, "method 'onClick'");
        llInviteMemberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_delete_member, "method 'onClick'");
        llDeleteMemberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_transfer_power, "method 'onClick'");
        llTransferPowerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_delegate_manager, "method 'onClick'");
        llDelegateManagerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_title_right, "method 'onClick'");
        rlTitleRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_change_identity, "method 'onClick'");
        llChangeIdentityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CompanyStaffManageActivity target = this.target;
        // A second call throws instead of failing on the listener fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared before the cleanup, which marks this binding as spent.
        this.target = null;

        target.recycle_view = null;
        target.tv_delete_member = null;
        target.tv_delegate_manager = null;

        // Each listener is detached before its view reference is dropped, so the views no longer
        // call into the activity.
        tvDeleteMemberView.setOnClickListener(null);
        tvDeleteMemberView = null;
        tvDelegateManagerView.setOnClickListener(null);
        tvDelegateManagerView = null;
        llInviteMemberView.setOnClickListener(null);
        llInviteMemberView = null;
        llDeleteMemberView.setOnClickListener(null);
        llDeleteMemberView = null;
        llTransferPowerView.setOnClickListener(null);
        llTransferPowerView = null;
        llDelegateManagerView.setOnClickListener(null);
        llDelegateManagerView = null;
        rlTitleRightView.setOnClickListener(null);
        rlTitleRightView = null;
        llChangeIdentityView.setOnClickListener(null);
        llChangeIdentityView = null;
    }
}
