/*
 * Connects a MineRootActivity to the views of its layout using Butter Knife. The constructor
 * searches the source view by resource id, stores each found view in a field of the activity, and
 * gives each clickable view a debouncing listener that forwards to the activity's single onClick
 * method. Each clickable view is also kept in a private field of this binding, so unbind can
 * detach its listener later. unbind clears the activity's fields and these listeners, and it may
 * run only once, because the target reference also serves as the "still bound" flag.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mv2025.www.R;
import com.mv2025.www.view.RoundedImageView;

/**
 * One instance belongs to one activity instance, and it stays active until unbind is called on it.
 */
public class MineRootActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only while bindings are active; unbind sets it to null, and that makes a second
     * unbind call fail.
     */
    private MineRootActivity target;

    /**
     * Kept only so unbind can remove this view's click listener; each other View field below
     * exists for the same reason and has no other reader in this class.
     */
    private View containerView;

    private View creditScoreView;

    private View balanceView;

    private View businessAuthenticationView;

    private View staffManageView;

    private View settingView;

    private View feedbackView;

    private View topView;

    private View inviteFriendView;

    private View productManageView;

    private View brandView;

    private View collectionView;

    private View followPeopleView;

    private View myFansView;

    private View historyView;

    private View myMessageView;

    private View myArticleView;

    private View myQaView;

    private View productAuditView;

    private View correctionAuditView;

    private View brandAuditView;

    private View myLeaveWordView;

    private View myTopicView;

    /**
     * source is the root view that every id is looked up in, and it is usually the activity's
     * decor view. findRequiredView throws if no view has the id, and castView throws if the view
     * is not of the requested class; in both cases the message includes the quoted description
     * string. So every id here must exist in the layout, or construction fails at the first
     * missing id and no later views are bound.
     */
    public MineRootActivity_ViewBinding(final MineRootActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it holds the uncast View long enough to attach the
        // listener and copy it into the matching private field.
        View view;
        target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
        // Clickable views take two steps, find and then cast. The plain View is what receives the
        // listener and what unbind detaches, while the cast value goes into the activity's typed
        // field.
        view = Utils.findRequiredView(source, R.id.container, "field 'container' and method 'onClick'");
        target.container = Utils.castView(view, R.id.container, "field 'container'", RelativeLayout.class);
        containerView = view;
        // Butter Knife's DebouncingOnClickListener shares one enabled flag across all its
        // instances. After a click is delivered, later clicks on this or any other debounced view
        // are dropped until a re-enable posted to the main thread runs, so a quick double tap
        // opens only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view routes to the same target.onClick(v), so the activity must
                // tell them apart, for example by v.getId(); adding a new clickable id here needs
                // a matching branch there.
                target.onClick(v);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.nick_name = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nick_name'", TextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", RoundedImageView.class);
        target.iv_grade = Utils.findRequiredViewAsType(source, R.id.iv_grade, "field 'iv_grade'", ImageView.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
        // tv_credit_score and tv_balance are both display fields and click targets, so the
        // activity can set their text and also react to taps on them.
        view = Utils.findRequiredView(source, R.id.tv_credit_score, "field 'tv_credit_score' and method 'onClick'");
        target.tv_credit_score = Utils.castView(view, R.id.tv_credit_score, "field 'tv_credit_score'", TextView.class);
        creditScoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_balance, "field 'tv_balance' and method 'onClick'");
        target.tv_balance = Utils.castView(view, R.id.tv_balance, "field 'tv_balance'", TextView.class);
        balanceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tv_authorize_status gets no listener; a tap on it reaches onClick only if a clickable
        // parent handles it.
        target.tv_authorize_status = Utils.findRequiredViewAsType(source, R.id.tv_authorize_status, "field 'tv_authorize_status'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_business_authentication, "field 'll_business_authentication' and method 'onClick'");
        target.ll_business_authentication = Utils.castView(view, R.id.ll_business_authentication, "field 'll_business_authentication'", LinearLayout.class);
        businessAuthenticationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // ll_audit and ll_business_power are bound without listeners; their clickable children,
        // such as the audit rows below, are wired separately.
        target.ll_audit = Utils.findRequiredViewAsType(source, R.id.ll_audit, "field 'll_audit'", LinearLayout.class);
        target.ll_business_power = Utils.findRequiredViewAsType(source, R.id.ll_business_power, "field 'll_business_power'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_staff_manage, "field 'll_staff_manage' and method 'onClick'");
        target.ll_staff_manage = Utils.castView(view, R.id.ll_staff_manage, "field 'll_staff_manage'", LinearLayout.class);
        staffManageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bound as a plain View with no cast, so the layout element behind view_need_offset can be
        // of any view type.
        target.mViewNeedOffset = Utils.findRequiredView(source, R.id.view_need_offset, "field 'mViewNeedOffset'");
        target.tv_unread_count = Utils.findRequiredViewAsType(source, R.id.tv_unread_count, "field 'tv_unread_count'", TextView.class);
        target.iv_unread_consult = Utils.findRequiredViewAsType(source, R.id.iv_unread_consult, "field 'iv_unread_consult'", ImageView.class);
        target.iv_unread_want_buy = Utils.findRequiredViewAsType(source, R.id.iv_unread_want_buy, "field 'iv_unread_want_buy'", ImageView.class);
        target.tv_topic_unread_count = Utils.findRequiredViewAsType(source, R.id.tv_topic_unread_count, "field 'tv_topic_unread_count'", TextView.class);
        // From here on, views are bound for clicks only. The activity gets no field for them, and
        // the description mentions only the method, so an error for a missing id names onClick.
        view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onClick'");
        settingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'onClick'");
        feedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // rl_top gets its own listener, separate from container, even though both forward to the
        // same onClick.
        view = Utils.findRequiredView(source, R.id.rl_top, "method 'onClick'");
        topView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_invite_friend, "method 'onClick'");
        inviteFriendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_product_manage, "method 'onClick'");
        productManageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_brand, "method 'onClick'");
        brandView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_collection, "method 'onClick'");
        collectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_follow_people, "method 'onClick'");
        followPeopleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_fans, "method 'onClick'");
        myFansView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_history, "method 'onClick'");
        historyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_message, "method 'onClick'");
        myMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_article, "method 'onClick'");
        myArticleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_QA, "method 'onClick'");
        myQaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The three audit entries (product, correction, brand) sit in the layout alongside
        // ll_audit but are wired one by one here, so each still needs its own case in onClick.
        view = Utils.findRequiredView(source, R.id.ll_product_audit, "method 'onClick'");
        productAuditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_correction_audit, "method 'onClick'");
        correctionAuditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_brand_audit, "method 'onClick'");
        brandAuditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_leave_word, "method 'onClick'");
        myLeaveWordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Last of the 23 click bindings; unbind must detach exactly this set of private View
        // fields.
        view = Utils.findRequiredView(source, R.id.ll_my_topic, "method 'onClick'");
        myTopicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Order matters: the target is read and its field cleared first, so a repeated call fails fast
     * before touching any view. The activity fields are cleared next, and the listeners are
     * removed last.
     */
    @Override
    public void unbind() {
        MineRootActivity target = this.target;
        // A second unbind call on the same binding always throws here, because the first call left
        // target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point, any activity code that still reads these fields gets null, so
        // callbacks that may run after unbind need a null check.
        target.rl_title = null;
        target.container = null;
        target.title = null;
        target.nick_name = null;
        target.tv_phone = null;
        target.avatar = null;
        target.iv_grade = null;
        target.progress = null;
        target.tv_credit_score = null;
        target.tv_balance = null;
        target.tv_authorize_status = null;
        target.ll_business_authentication = null;
        target.ll_audit = null;
        target.ll_business_power = null;
        target.ll_staff_manage = null;
        target.mViewNeedOffset = null;
        target.tv_unread_count = null;
        target.iv_unread_consult = null;
        target.iv_unread_want_buy = null;
        target.tv_topic_unread_count = null;

        // Each anonymous listener captures the activity through target. Removing it stops the
        // views from holding the activity alive, and setting the field to null drops this
        // binding's own reference. These fields are non-null here, because the constructor assigns
        // all of them before it can return.
        containerView.setOnClickListener(null);
        containerView = null;
        creditScoreView.setOnClickListener(null);
        creditScoreView = null;
        balanceView.setOnClickListener(null);
        balanceView = null;
        businessAuthenticationView.setOnClickListener(null);
        businessAuthenticationView = null;
        staffManageView.setOnClickListener(null);
        staffManageView = null;
        settingView.setOnClickListener(null);
        settingView = null;
        feedbackView.setOnClickListener(null);
        feedbackView = null;
        topView.setOnClickListener(null);
        topView = null;
        inviteFriendView.setOnClickListener(null);
        inviteFriendView = null;
        productManageView.setOnClickListener(null);
        productManageView = null;
        brandView.setOnClickListener(null);
        brandView = null;
        collectionView.setOnClickListener(null);
        collectionView = null;
        followPeopleView.setOnClickListener(null);
        followPeopleView = null;
        myFansView.setOnClickListener(null);
        myFansView = null;
        historyView.setOnClickListener(null);
        historyView = null;
        myMessageView.setOnClickListener(null);
        myMessageView = null;
        myArticleView.setOnClickListener(null);
        myArticleView = null;
        myQaView.setOnClickListener(null);
        myQaView = null;
        productAuditView.setOnClickListener(null);
        productAuditView = null;
        correctionAuditView.setOnClickListener(null);
        correctionAuditView = null;
        brandAuditView.setOnClickListener(null);
        brandAuditView = null;
        myLeaveWordView.setOnClickListener(null);
        myLeaveWordView = null;
        myTopicView.setOnClickListener(null);
        myTopicView = null;
    }
}
