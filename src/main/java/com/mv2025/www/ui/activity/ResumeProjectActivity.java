/*
 * Shows a form for one project entry of the resume and either adds it or, when the intent carries
 * an entry, prefills it for change or deletion. The shared text watcher and both month pickers
 * call updateCommitButton, which enables commit only for a complete form and, when editing, only
 * for a changed one. Commit uses the alter route with experience_id when editing and the add route
 * otherwise. Delete goes through a confirm dialog, and onDataSuccess shows a tip by tag and
 * closes.
 */
package com.mv2025.www.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.mv2025.www.R;
import com.mv2025.www.api.ResumeApi;
import com.mv2025.www.callback.DialogButton;
import com.mv2025.www.callback.DialogCallback;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.ResumeProjectBean;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.ui.dialog.ConfirmDialog;
import com.mv2025.www.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 项目经验: adds a project entry to the resume or, when a "Project" parcelable arrives in the
 * intent (from ResumeBasicInfoActivity), edits or deletes that entry. Same shape as
 * ResumeCareerActivity.
 */
public class ResumeProjectActivity extends BaseActivity implements View.OnClickListener {
    EditText et_project_name;                       //项目名称
    EditText et_role;                               //担任角色
    TextView tv_start_time;                         //开始时间
    TextView tv_end_time;                           //结束时间
    EditText et_input;                              //项目描述
    /**
     * Counter under the description, shown as typed/1600.
     */
    TextView tv_length;
    TextView commit;
    /**
     * Null when adding a new entry.
     */
    private ResumeProjectBean project;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resume_project);
        et_project_name = findViewById(R.id.et_project_name);
        et_role = findViewById(R.id.et_role);
        tv_start_time = findViewById(R.id.tv_start_time);
        tv_end_time = findViewById(R.id.tv_end_time);
        et_input = findViewById(R.id.et_input);
        tv_length = findViewById(R.id.tv_length);
        commit = findViewById(R.id.commit);
        setTitle("项目经验");
        BackButtonListener();
        // The title-bar row is wired even when adding; onClick ignores it without an entry.
        for (int id : new int[]{R.id.commit, R.id.rl_start_time, R.id.rl_end_time, R.id.rl_title_right}) {
            findViewById(id).setOnClickListener(this);
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Any keystroke in name, role or description refreshes the counter and the commit
            // state.
            @Override
            public void afterTextChanged(Editable s) {
                tv_length.setText(et_input.getText().length() + "/1600");
                updateCommitButton();
            }
        };
        et_project_name.addTextChangedListener(watcher);
        et_role.addTextChangedListener(watcher);
        et_input.addTextChangedListener(watcher);
        // Read before the prefill below, so the watcher calls fired by setText already compare
        // against this entry.
        project = getIntent().getParcelableExtra("Project");
        if (project != null) {
            et_project_name.setText(project.getProjectName());
            et_role.setText(project.getRole());
            tv_start_time.setText(project.getStartTime());
            tv_end_time.setText(project.getOverTime());
            et_input.setText(project.getDescribe());
            setTitleRightBackground(R.drawable.icon_clear_message);
        }
        // Needed for adding, where no text change fires to set the disabled look.
        updateCommitButton();
    }

    /**
     * Name, role, both times and a description of 1 to 1600 characters are required; an edited
     * entry must also differ from what it was.
     */
    private void updateCommitButton() {
        String name = et_project_name.getText().toString().trim();
        String role = et_role.getText().toString().trim();
        // Unlike the education form, the description is required: it needs a non-blank character
        // and at most 1600 characters untrimmed, so a description of only spaces keeps commit
        // disabled.
        boolean canFocus = !name.equals("") && !role.equals("") &&
                !tv_start_time.getText().toString().equals("请选择") &&
                !tv_end_time.getText().toString().equals("请选择") &&
                !et_input.getText().toString().trim().equals("") &&
                et_input.getText().toString().length() <= 1600;
        // An edit must change at least one field; reopening an entry and pressing commit unchanged
        // is blocked.
        if (project != null) {
            canFocus = canFocus && (!name.equals(project.getProjectName()) || !role.equals(project.getRole()) ||
                    !tv_start_time.getText().toString().equals(project.getStartTime()) ||
                    !tv_end_time.getText().toString().equals(project.getOverTime()) ||
                    !et_input.getText().toString().equals(project.getDescribe()));
        }
        commit.setBackgroundResource(canFocus ? R.color.theme_color : R.color.line_color);
        commit.setTextColor(getResources().getColor(canFocus ? R.color.white_color : R.color.text_hint_color));
        commit.setFocusable(canFocus);
        commit.setEnabled(canFocus);
        commit.setClickable(canFocus);
    }

    /**
     * A year-month picker from December 1970 to now that writes "yyyy-MM" into label.
     */
    private void pickMonth(final TextView label) {
        hideKeyboard();
        Calendar minDate = Calendar.getInstance();
        // Month 11 is December because Calendar months count from zero.
        minDate.set(1970, 11, 30);
        Calendar selectedDate = Calendar.getInstance();
        // Year and month only, limited to the current moment where the wheels open; the chosen
        // month overwrites label, turns it black and rechecks commit.
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                label.setText(TimeUtils.formatDate(date, new SimpleDateFormat("yyyy-MM")));
                label.setTextColor(getResources().getColor(R.color.text_black_color));
                updateCommitButton();
            }
        }).setType(new boolean[]{true, true, false, false, false, false})
                .isDialog(false)
                .setRangDate(minDate, selectedDate)
                .setDate(selectedDate)
                .setCancelColor(getResources().getColor(R.color.text_black_color))
                .setSubmitColor(getResources().getColor(R.color.text_black_color))
                .build().show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commit:
                Map<String, Object> map = new HashMap<>();
                map.put("token", App.getInstance().getUserToken());
                // Name and role are sent trimmed, matching the checks in updateCommitButton; times
                // and description go as shown.
                map.put("project_name", et_project_name.getText().toString().trim());
                map.put("user_role", et_role.getText().toString().trim());
                map.put("start_time", tv_start_time.getText().toString());
                map.put("over_time", tv_end_time.getText().toString());
                map.put("describe", et_input.getText().toString());
                // An edit goes to the alter route keyed by experience_id, and a new entry goes to
                // the add route; both use the SAVE tag.
                if (project != null) {
                    map.put("experience_id", project.getProjectID());
                    ((CartPresenter) mPresenter).requestData(ResumeApi.submitAlterProjectExperience(map), "SAVE");
                } else {
                    ((CartPresenter) mPresenter).requestData(ResumeApi.submitProjectExperience(map), "SAVE");
                }
                break;
            case R.id.rl_title_right:
                // Adding has nothing to delete, so a tap on the title-bar row does nothing.
                if (project == null) {
                    return;
                }
                // The delete is sent only on the right button; the dialog is non-cancelable, so a
                // button must be chosen.
                ConfirmDialog confirmDialog = new ConfirmDialog(this, new DialogCallback() {
                    @Override
                    public void callback(DialogButton result) {
                        if (result == DialogButton.RIGHT) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("token", App.getInstance().getUserToken());
                            // experience_id identifies the entry for delete just as it does for
                            // the alter route.
                            map.put("experience_id", project.getProjectID());
                            ((CartPresenter) mPresenter).requestData(ResumeApi.submitDeleteProjectExperience(map), "DELETE");
                        }
                    }
                });
                confirmDialog.setConfirmTitle("确认删除项目经验吗？");
                confirmDialog.setCancelable(false);
                confirmDialog.show();
                break;
            case R.id.rl_start_time:
                pickMonth(tv_start_time);
                break;
            case R.id.rl_end_time:
                pickMonth(tv_end_time);
                break;
        }
    }

    /**
     * The tag picks the success tip, and the screen closes after either request.
     */
    @Override
    public void onDataSuccess(String tag, BaseResponse<Object> response) {
        ((CartPresenter) mPresenter).showSuccessTip(tag.equals("DELETE") ? "删除成功" : "保存成功");
        finish();
    }

    @Override
    protected BasePresenter createPresenter() {
        // The casts to CartPresenter elsewhere in this class depend on this concrete type.
        mPresenter = new CartPresenter(this);
        return mPresenter;
    }
}
