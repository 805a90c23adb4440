/*
 * Binds every @BindView field of ResumeBasicInfoActivity to its view in the inflated layout and
 * sends clicks on five views to the activity's onClick, then reverses both in unbind. tv_edit and
 * commit are both fields and click targets. rl_add_career, rl_add_project and rl_add_education are
 * click targets only and have no field in the activity. Each clicked view is kept in a private
 * field here, so unbind can remove its listener after the activity's fields are nulled. A lookup
 * throws when its id is missing from source, and a second unbind throws.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mv2025.www.R;
import com.mv2025.www.view.RoundedImageView;

public class ResumeBasicInfoActivity_ViewBinding implements Unbinder {
    private ResumeBasicInfoActivity target;

    public ResumeBasicInfoActivity_ViewBinding(ResumeBasicInfoActivity target, View source) {
        this.target = target;

        target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", RoundedImageView.class);
        target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
        target.tv_gender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tv_gender'", TextView.class);
        // Fetched as a plain View first so the one reference can be cast into target.tv_edit and
        // also kept in editView for unbind.
        View viewtv_edit = Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'onClick'");
        target.tv_edit = Utils.castView(viewtv_edit, R.id.tv_edit, "field 'tv_edit'", TextView.class);
        this.editView = viewtv_edit;
        // All five debouncing listeners forward to the one onClick, which switches on v.getId(). A
        // click that arrives before the previous one has been handled is dropped.
        viewtv_edit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
        target.tv_experience = Utils.findRequiredViewAsType(source, R.id.tv_experience, "field 'tv_experience'", TextView.class);
        target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", TextView.class);
        target.iv_add_career = Utils.findRequiredViewAsType(source, R.id.iv_add_career, "field 'iv_add_career'", ImageView.class);
        target.rv_career = Utils.findRequiredViewAsType(source, R.id.rv_career, "field 'rv_career'", RecyclerView.class);
        target.iv_add_project = Utils.findRequiredViewAsType(source, R.id.iv_add_project, "field 'iv_add_project'", ImageView.class);
        target.rv_project = Utils.findRequiredViewAsType(source, R.id.rv_project, "field 'rv_project'", RecyclerView.class);
        target.iv_add_education = Utils.findRequiredViewAsType(source, R.id.iv_add_education, "field 'iv_add_education'", ImageView.class);
        target.rv_education = Utils.findRequiredViewAsType(source, R.id.rv_education, "field 'rv_education'", RecyclerView.class);
        target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
        target.tv_length = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tv_length'", TextView.class);
        target.rl_commit = Utils.findRequiredViewAsType(source, R.id.rl_commit, "field 'rl_commit'", RelativeLayout.class);
        // commit follows the same pattern as tv_edit: it is a field in the activity and also a
        // click target kept in commitView.
        View viewcommit = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
        target.commit = Utils.castView(viewcommit, R.id.commit, "field 'commit'", TextView.class);
        this.commitView = viewcommit;
        viewcommit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The add rows are fetched without a cast because only their clicks are bound. That is why
        // the message names just the method.
        View viewrl_add_career = Utils.findRequiredView(source, R.id.rl_add_career, "method 'onClick'");
        this.addCareerView = viewrl_add_career;
        viewrl_add_career.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View viewrl_add_project = Utils.findRequiredView(source, R.id.rl_add_project, "method 'onClick'");
        this.addProjectView = viewrl_add_project;
        viewrl_add_project.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View viewrl_add_education = Utils.findRequiredView(source, R.id.rl_add_education, "method 'onClick'");
        this.addEducationView = viewrl_add_education;
        viewrl_add_education.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A null target means unbind has already run, so this call throws.
        ResumeBasicInfoActivity localTarget = this.target;
        if(localTarget == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling the fields lets the activity drop its view references. The listeners below are
        // still reachable through the views held in this class.
        localTarget.avatar = null;
        localTarget.tv_user_name = null;
        localTarget.tv_gender = null;
        localTarget.tv_edit = null;
        localTarget.tv_age = null;
        localTarget.tv_experience = null;
        localTarget.tv_location = null;
        localTarget.tv_phone = null;
        localTarget.tv_email = null;
        localTarget.iv_add_career = null;
        localTarget.rv_career = null;
        localTarget.iv_add_project = null;
        localTarget.rv_project = null;
        localTarget.iv_add_education = null;
        localTarget.rv_education = null;
        localTarget.et_input = null;
        localTarget.tv_length = null;
        localTarget.rl_commit = null;
        localTarget.commit = null;

        // Removing the listeners releases each anonymous class's captured reference to the
        // activity. Each view field is then nulled.
        this.editView.setOnClickListener(null);
        this.editView = null;
        this.commitView.setOnClickListener(null);
        this.commitView = null;
        this.addCareerView.setOnClickListener(null);
        this.addCareerView = null;
        this.addProjectView.setOnClickListener(null);
        this.addProjectView = null;
        this.addEducationView.setOnClickListener(null);
        this.addEducationView = null;
    }

    /**
     * One field per clicked view: set in the constructor and cleared in unbind.
     */
    private View editView;

    private View commitView;

    private View addCareerView;

    private View addProjectView;

    private View addEducationView;
}
