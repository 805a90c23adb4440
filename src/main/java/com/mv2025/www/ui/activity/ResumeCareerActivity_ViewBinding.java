/*
 * Wires the views of ResumeCareerActivity to its fields and routes taps to its onClick. The
 * constructor finds each required view by id under the given root, assigns it to the matching
 * field, and keeps the four clickable views so their listeners can be removed later. unbind clears
 * the fields and listeners once; a second call throws.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mv2025.www.R;
import com.mv2025.www.view.ScrollEditText;
import com.mv2025.www.view.SwitchButton;

public class ResumeCareerActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so a null value marks that the bindings were already released.
     */
    private ResumeCareerActivity target;

    /**
     * Kept only so that unbind can detach the click listeners from these views.
     */
    private View viewCommit;
    private View viewStartTime;
    private View viewEndTime;
    private View viewTitleRight;

    public ResumeCareerActivity_ViewBinding(final ResumeCareerActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent or the view has another type, using the quoted description in
        // the message.
        target.et_merchant_name = Utils.findRequiredViewAsType(source, R.id.et_merchant_name, "field 'et_merchant_name'", EditText.class);
        target.et_department = Utils.findRequiredViewAsType(source, R.id.et_department, "field 'et_department'", EditText.class);
        target.et_duty = Utils.findRequiredViewAsType(source, R.id.et_duty, "field 'et_duty'", EditText.class);
        target.et_industry = Utils.findRequiredViewAsType(source, R.id.et_industry, "field 'et_industry'", EditText.class);
        target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
        target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
        target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", ScrollEditText.class);
        target.tv_length = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tv_length'", TextView.class);
        target.sb_default = Utils.findRequiredViewAsType(source, R.id.sb_default, "field 'sb_default'", SwitchButton.class);
        target.rl_commit = Utils.findRequiredViewAsType(source, R.id.rl_commit, "field 'rl_commit'", RelativeLayout.class);
        // The commit view is looked up once and serves both as the target's field and as a click
        // source.
        view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
        target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
        viewCommit = view;
        // ButterKnife's debouncing listener drops a second tap that follows too closely, so one
        // press does not send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_start_time, "method 'onClick'");
        viewStartTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_end_time, "method 'onClick'");
        viewEndTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_title_right, "method 'onClick'");
        viewTitleRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ResumeCareerActivity target = this.target;
        // Releasing twice is an error rather than a silent no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_merchant_name = null;
        target.et_department = null;
        target.et_duty = null;
        target.et_industry = null;
        target.tv_start_time = null;
        target.tv_end_time = null;
        target.et_input = null;
        target.tv_length = null;
        target.sb_default = null;
        target.rl_commit = null;
        target.commit = null;

        // Removes the listeners before dropping the references, so the views no longer call back
        // into the released activity.
        viewCommit.setOnClickListener(null);
        viewCommit = null;
        viewStartTime.setOnClickListener(null);
        viewStartTime = null;
        viewEndTime.setOnClickListener(null);
        viewEndTime = null;
        viewTitleRight.setOnClickListener(null);
        viewTitleRight = null;
    }
}
