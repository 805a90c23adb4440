/*
 * Connects ReleaseResumeActivity's view fields and click handling to an inflated layout, and later
 * disconnects them. The constructor finds each view by resource ID under the given source view and
 * stores it in the activity's field. For six clickable views it also attaches a debouncing
 * listener that forwards to the activity's single onClick. unbind reverses this: it clears the
 * fields it set, detaches every listener it attached and drops its own target reference, so it can
 * run only once after construction.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mv2025.www.R;
import com.mv2025.www.view.RoundedImageView;

public class ReleaseResumeActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in; unbind sets this to null, and that null is how a
     * second unbind is detected.
     */
    private ReleaseResumeActivity target;

    /**
     * Kept so unbind can detach the listeners. Four of these six views (status, address, salary,
     * category) have no field on the activity, so these references are the only way to reach them
     * later.
     */
    private View viewCommit;
    private View viewCompleteInfo;
    private View viewStatus;
    private View viewAddress;
    private View viewSalary;
    private View viewCategory;

    /**
     * Lookups search only below source. A missing ID, or a view of another class at that ID,
     * throws immediately with a message built from the quoted description, so a layout change that
     * drops or retypes a view fails here rather than leaving a null field.
     */
    public ReleaseResumeActivity_ViewBinding(final ReleaseResumeActivity target, View source) {
        this.target = target;

        View view;
        target.rl_commit = Utils.findRequiredViewAsType(source, R.id.rl_commit, "field 'rl_commit'", RelativeLayout.class);
        // Views that need both a field and a listener are fetched once as a plain View and then
        // cast, so the stored field and the listener share the same instance.
        view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
        target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
        viewCommit = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled, so a quick double tap on commit reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view routes to this same onClick, so the activity has to tell
                // them apart by the clicked view's ID.
                target.onClick(v);
            }
        });
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
        target.et_position = Utils.findRequiredViewAsType(source, R.id.et_position, "field 'et_position'", EditText.class);
        target.et_industry = Utils.findRequiredViewAsType(source, R.id.et_industry, "field 'et_industry'", EditText.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        target.tv_salary = Utils.findRequiredViewAsType(source, R.id.tv_salary, "field 'tv_salary'", TextView.class);
        target.tv_category = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tv_category'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_complete_info, "field 'll_complete_info' and method 'onClick'");
        target.ll_complete_info = Utils.castView(view, R.id.ll_complete_info, "field 'll_complete_info'", LinearLayout.class);
        viewCompleteInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ll_info = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'll_info'", LinearLayout.class);

        target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", RoundedImageView.class);
        target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
        target.tv_gender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tv_gender'", TextView.class);
        target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
        target.tv_experience = Utils.findRequiredViewAsType(source, R.id.tv_experience, "field 'tv_experience'", TextView.class);
        target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", TextView.class);

        target.ll_career = Utils.findRequiredViewAsType(source, R.id.ll_career, "field 'll_career'", LinearLayout.class);
        target.rv_career = Utils.findRequiredViewAsType(source, R.id.rv_career, "field 'rv_career'", RecyclerView.class);
        target.ll_project = Utils.findRequiredViewAsType(source, R.id.ll_project, "field 'll_project'", LinearLayout.class);
        target.rv_project = Utils.findRequiredViewAsType(source, R.id.rv_project, "field 'rv_project'", RecyclerView.class);
        target.ll_education = Utils.findRequiredViewAsType(source, R.id.ll_education, "field 'll_education'", LinearLayout.class);
        target.rv_education = Utils.findRequiredViewAsType(source, R.id.rv_education, "field 'rv_education'", RecyclerView.class);
        target.ll_evaluate = Utils.findRequiredViewAsType(source, R.id.ll_evaluate, "field 'll_evaluate'", LinearLayout.class);
        target.tv_evaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tv_evaluate'", TextView.class);
        
        // The next four rows get a listener but no activity field, which is why their description
        // names only the method.
        view = Utils.findRequiredView(source, R.id.rl_status, "method 'onClick'");
        viewStatus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_address, "method 'onClick'");
        viewAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_salary, "method 'onClick'");
        viewSalary = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_category, "method 'onClick'");
        viewCategory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local before being cleared. A null here means unbind already
        // ran, so a second call throws instead of repeating the work.
        ReleaseResumeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so even if a later step throws, a retry fails the check above.
        this.target = null;

        // Nulling these fields stops the activity from holding on to views of a layout it no
        // longer uses.
        target.rl_commit = null;
        target.commit = null;

        target.tv_status = null;
        target.et_position = null;
        target.et_industry = null;
        target.tv_address = null;
        target.tv_salary = null;
        target.tv_category = null;

        target.ll_complete_info = null;
        target.ll_info = null;

        target.avatar = null;
        target.tv_user_name = null;
        target.tv_gender = null;
        target.tv_age = null;
        target.tv_experience = null;
        target.tv_location = null;
        target.tv_phone = null;
        target.tv_email = null;


        target.ll_career = null;
        target.rv_career = null;
        target.ll_project = null;
        target.rv_project = null;
        target.ll_education = null;
        target.rv_education = null;
        target.ll_evaluate = null;
        target.tv_evaluate = null;
        // Each anonymous listener captures the activity. Removing the listeners before dropping
        // the references keeps a view that outlives unbind from still calling into it.
        viewCommit.setOnClickListener(null);
        viewCommit = null;
        viewCompleteInfo.setOnClickListener(null);
        viewCompleteInfo = null;
        viewStatus.setOnClickListener(null);
        viewStatus = null;
        viewAddress.setOnClickListener(null);
        viewAddress = null;
        viewSalary.setOnClickListener(null);
        viewSalary = null;
        viewCategory.setOnClickListener(null);
        viewCategory = null;
    }
}
