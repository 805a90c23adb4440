/*
 * Shows a form for one education entry of the resume and either adds it or, when the intent
 * carries an entry, prefills the form so it can be changed or deleted. Text edits and picker
 * choices all end in updateCommitButton, which recomputes from the current field values whether
 * commit is enabled and, when editing, compares them with the stored entry. Commit and delete each
 * send one request through the CartPresenter, tagged SAVE or DELETE. onDataSuccess shows a tip for
 * that tag and closes the screen.
 */
package com.mv2025.www.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.mv2025.www.R;
import com.mv2025.www.api.ResumeApi;
import com.mv2025.www.callback.DialogButton;
import com.mv2025.www.callback.DialogCallback;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.ResumeEducationBean;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.ui.dialog.ConfirmDialog;
import com.mv2025.www.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 教育经历: adds the resume's education entry or, when an "Education" parcelable arrives in the
 * intent (from ResumeBasicInfoActivity), edits or deletes it. Same shape as ResumeCareerActivity.
 * The server has no alter route for education, so an edit is sent to the input route with the
 * entry's record_id.
 */
public class ResumeEducationActivity extends BaseActivity implements View.OnClickListener {
    EditText et_school;                             //学校名称
    EditText et_major;                              //所学专业
    TextView tv_education;                          //学历
    TextView tv_start_time;                         //开始时间
    TextView tv_end_time;                           //结束时间
    EditText et_input;                              //在校经历
    /**
     * Counter under the description, shown as typed/1600 and kept current by the shared text
     * watcher.
     */
    TextView tv_length;
    TextView commit;
    /**
     * Degree choices in picker order; the picked index is mapped back to this list, and the chosen
     * string itself is what gets sent.
     */
    private List<String> educationOptions = new ArrayList<>(Arrays.asList("初中以下", "中专", "高中", "专科", "本科", "硕士", "博士"));
    /**
     * Null when adding a new entry.
     */
    private ResumeEducationBean education;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resume_education);
        et_school = findViewById(R.id.et_school);
        et_major = findViewById(R.id.et_major);
        tv_education = findViewById(R.id.tv_education);
        tv_start_time = findViewById(R.id.tv_start_time);
        tv_end_time = findViewById(R.id.tv_end_time);
        et_input = findViewById(R.id.et_input);
        tv_length = findViewById(R.id.tv_length);
        commit = findViewById(R.id.commit);
        setTitle("教育经历");
        BackButtonListener();
        // Every button routes into onClick; the title-bar row gets a listener even when adding,
        // and onClick ignores it then.
        for (int id : new int[]{R.id.commit, R.id.rl_education, R.id.rl_start_time, R.id.rl_end_time, R.id.rl_title_right}) {
            findViewById(id).setOnClickListener(this);
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // One watcher serves all three edit fields, so a keystroke in school, major or
            // description refreshes both the counter and the commit state; 20 description
            // characters show 20/1600.
            @Override
            public void afterTextChanged(Editable s) {
                tv_length.setText(et_input.getText().length() + "/1600");
                updateCommitButton();
            }
        };
        et_school.addTextChangedListener(watcher);
        et_major.addTextChangedListener(watcher);
        et_input.addTextChangedListener(watcher);
        // Read before the prefill below, so the setText calls that fire the watcher already
        // compare against this entry.
        education = getIntent().getParcelableExtra("Education");
        if (education != null) {
            et_school.setText(education.getSchool());
            et_major.setText(education.getMajor());
            tv_education.setText(education.getEducation());
            tv_start_time.setText(education.getStartTime());
            tv_end_time.setText(education.getOverTime());
            et_input.setText(education.getDescribe());
            // Only an edit shows the delete icon in the title bar.
            setTitleRightBackground(R.drawable.icon_clear_message);
        }
        // Adding fires no text change, so without this call commit would not get its disabled look
        // until the first keystroke.
        updateCommitButton();
    }

    /**
     * School, major, degree and both times are required, the description is at most 1600
     * characters; an edited entry must also differ from what it was.
     */
    private void updateCommitButton() {
        String school = et_school.getText().toString().trim();
        String major = et_major.getText().toString().trim();
        // A picker row still reading 请选择 counts as unset, and an empty description passes here;
        // school, major, 本科 and both months picked with no description enables commit.
        boolean canFocus = !school.equals("") && !major.equals("") &&
                !tv_education.getText().toString().equals("请选择") &&
                !tv_start_time.getText().toString().equals("请选择") &&
                !tv_end_time.getText().toString().equals("请选择") &&
                et_input.getText().toString().length() <= 1600;
        // Editing also needs at least one field to differ from the entry, so changing a value and
        // changing it back disables commit again.
        if (education != null) {
            canFocus = canFocus && (!school.equals(education.getSchool()) || !major.equals(education.getMajor()) ||
                    !tv_education.getText().toString().equals(education.getEducation()) ||
                    !tv_start_time.getText().toString().equals(education.getStartTime()) ||
                    !tv_end_time.getText().toString().equals(education.getOverTime()) ||
                    !et_input.getText().toString().equals(education.getDescribe()));
        }
        commit.setBackgroundResource(canFocus ? R.color.theme_color : R.color.line_color);
        commit.setTextColor(getResources().getColor(canFocus ? R.color.white_color : R.color.text_hint_color));
        // Focus, enabled and clickable switch together with the colors, so the disabled look and
        // the blocked tap always match.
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
        // Calendar months count from zero, so 11 is December.
        minDate.set(1970, 11, 30);
        Calendar selectedDate = Calendar.getInstance();
        // Only year and month columns are shown, and the range ends at the current moment where
        // the wheels open, so a later month cannot be picked; the choice overwrites label and
        // turns it black.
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
                // School and major are sent trimmed, as updateCommitButton checks them; the picked
                // labels and the description go as shown.
                Map<String, Object> map = new HashMap<>();
                map.put("token", App.getInstance().getUserToken());
                map.put("school", et_school.getText().toString().trim());
                map.put("professional", et_major.getText().toString().trim());
                map.put("education_background", tv_education.getText().toString());
                map.put("start_time", tv_start_time.getText().toString());
                map.put("over_time", tv_end_time.getText().toString());
                map.put("describe", et_input.getText().toString());
                // record_id is the only difference between an add and an edit request, since both
                // use submitEducationExperience.
                if (education != null) {
                    map.put("record_id", education.getEducationID());
                }
                ((CartPresenter) mPresenter).requestData(ResumeApi.submitEducationExperience(map), "SAVE");
                break;
            case R.id.rl_title_right:
                // Adding has nothing to delete, so a tap on the title-bar row does nothing.
                if (education == null) {
                    return;
                }
                // Only the right button sends the delete, and the dialog is made non-cancelable so
                // the user has to pick a button.
                ConfirmDialog confirmDialog = new ConfirmDialog(this, new DialogCallback() {
                    @Override
                    public void callback(DialogButton result) {
                        if (result == DialogButton.RIGHT) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("token", App.getInstance().getUserToken());
                            map.put("record_id", education.getEducationID());
                            ((CartPresenter) mPresenter).requestData(ResumeApi.submitDeleteEducationExperience(map), "DELETE");
                        }
                    }
                });
                confirmDialog.setConfirmTitle("确认删除教育经历吗？");
                confirmDialog.setCancelable(false);
                confirmDialog.show();
                break;
            case R.id.rl_education:
                hideKeyboard();
                OptionsPickerView picker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // options1 is the row index into educationOptions, the only column this
                        // picker has.
                        tv_education.setText(educationOptions.get(options1));
                        tv_education.setTextColor(getResources().getColor(R.color.text_black_color));
                        updateCommitButton();
                    }
                }).setCancelColor(getResources().getColor(R.color.text_black_color))
                        .setSubmitColor(getResources().getColor(R.color.text_black_color))
                        .setTitleText("").setOutSideCancelable(true).isDialog(false).build();
                picker.setPicker(educationOptions);
                picker.show();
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
     * Save and delete share this callback: the tag picks the tip, and either way the screen
     * closes.
     */
    @Override
    public void onDataSuccess(String tag, BaseResponse<Object> response) {
        ((CartPresenter) mPresenter).showSuccessTip(tag.equals("DELETE") ? "删除成功" : "保存成功");
        finish();
    }

    @Override
    protected BasePresenter createPresenter() {
        // Stored in mPresenter as well as returned; the casts to CartPresenter in onClick and
        // onDataSuccess depend on this concrete type.
        mPresenter = new CartPresenter(this);
        return mPresenter;
    }
}
