/*
 * Runs the form for adding or editing one career entry in a résumé: company, department, position,
 * industry, start and end month, a description of up to 1600 characters, and a switch to hide the
 * entry. onCreate binds the views and attaches the watchers, then loads an optional career from
 * the intent; if one is present, the form is prefilled and the call becomes an edit. Every text
 * change or picked month goes through updateCommitButton, which enables the commit button only
 * when the form can be sent. Server replies come back through onDataSuccess into handleResult,
 * which closes the screen after a save or a delete.
 */
package com.mv2025.www.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.mv2025.www.R;
import com.mv2025.www.api.ResumeApi;
import com.mv2025.www.callback.DialogCallback;
import com.mv2025.www.callback.DialogButton;
import com.mv2025.www.listener.KeyboardUtils;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.ResumeCareerBean;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.ui.dialog.ConfirmDialog;
import com.mv2025.www.utils.TimeUtils;
import com.mv2025.www.view.ScrollEditText;
import com.mv2025.www.view.SwitchButton;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class ResumeCareerActivity extends BaseActivity {
    @BindView(R.id.et_merchant_name)
    EditText et_merchant_name;                      //公司名称
    @BindView(R.id.et_department)
    EditText et_department;                         //所属部门
    @BindView(R.id.et_duty)
    EditText et_duty;                               //职位
    @BindView(R.id.et_industry)
    EditText et_industry;                           //所在行业
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;                         //开始时间
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;                           //结束时间
    @BindView(R.id.et_input)
    ScrollEditText et_input;                        //在此输入您的工作内容
    @BindView(R.id.tv_length)
    TextView tv_length;                             //长度
    @BindView(R.id.sb_default)
    SwitchButton sb_default;                        //屏蔽此经历
    @BindView(R.id.rl_commit)
    RelativeLayout rl_commit;                       //提交
    @BindView(R.id.commit)
    TextView commit;
    /**
     * Null when a new entry is being created. Otherwise it holds the entry being edited, and
     * updateCommitButton and the save and delete requests all read it.
     */
    private ResumeCareerBean career;

    /**
     * Captured when the activity is created, and used both as the latest month the pickers allow
     * and as the month they open on.
     */
    Calendar selectedDate = Calendar.getInstance();
    /**
     * Reset to 30 December 1970 before each picker is built; Calendar months count from zero, so
     * 11 is December.
     */
    Calendar minDate = Calendar.getInstance();
    private TimePickerView startPicker;
    private TimePickerView endPicker;

    /**
     * Must run after ButterKnife.bind, because it attaches watchers to the bound fields; the four
     * single-line fields only react once an edit is complete.
     */
    private void initListeners(){
        setTitle("职业经历");
        BackButtonListener();
        et_merchant_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCommitButton();
            }
        });
        et_department.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCommitButton();
            }
        });
        et_duty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCommitButton();
            }
        });
        et_industry.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCommitButton();
            }
        });
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateCommitButton();
                // Shows the current length against the limit; for example, 25 characters display
                // as "25/1600", and the limit itself is enforced in updateCommitButton.
                tv_length.setText(et_input.getText().length() + "/1600");
            }
        });
        // Hides the bottom commit bar while the soft keyboard is up and shows it again when the
        // keyboard closes.
        KeyboardUtils.setKeyboardListener(ResumeCareerActivity.this, new KeyboardUtils.KeyboardListener2() {
            @Override
            public void onKeyboardShow(int height) {
                rl_commit.setVisibility(View.GONE);
            }

            @Override
            public void onKeyboardHide(int height) {
                rl_commit.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Each setText fires the watchers attached in initListeners, so the button state is
     * re-evaluated as the form fills. Placing the cursor at the end of each text lets the user
     * keep typing after the saved value.
     */
    private void fillForm(){
        et_merchant_name.setText(career.getMerchantName());
        et_merchant_name.setSelection(career.getMerchantName().length());
        et_department.setText(career.getDepartment());
        et_department.setSelection(career.getDepartment().length());
        et_duty.setText(career.getDuty());
        et_duty.setSelection(career.getDuty().length());
        et_industry.setText(career.getIndustry());
        et_industry.setSelection(career.getIndustry().length());
        tv_start_time.setText(career.getStartTime());
        // Switches the month labels to the normal text colour, the same colour the pickers apply
        // once a month is chosen.
        tv_start_time.setTextColor(getResources().getColor(R.color.text_black_color));
        tv_end_time.setText(career.getOverTime());
        tv_end_time.setTextColor(getResources().getColor(R.color.text_black_color));
        et_input.setText(career.getDescribe());
        et_input.setSelection(career.getDescribe().length());
        sb_default.setChecked(career.isBlock());
    }

    /**
     * Merchant name, duty, industry and description must be non-blank after trimming, and both
     * months must differ from the literal 请选择. The description may be at most 1600 characters,
     * untrimmed; department is not required.
     */
    private void updateCommitButton(){
        boolean canFocus = false;
        if (career != null){
            // In edit mode, at least one field must also differ from the loaded career. For
            // example, opening an entry and changing nothing leaves the button disabled, while
            // changing the start month from 2019-03 to 2019-04 enables it.
            canFocus = !et_merchant_name.getText().toString().trim().equals("") &&
                    !et_duty.getText().toString().trim().equals("") &&
                    !et_industry.getText().toString().trim().equals("") &&
                    !tv_start_time.getText().toString().equals("请选择") &&
                    !tv_end_time.getText().toString().equals("请选择") &&
                    !et_input.getText().toString().trim().equals("") &&
                    et_input.getText().toString().length() <= 1600 &&
                    (!et_merchant_name.getText().toString().trim().equals(career.getMerchantName()) ||
                            !et_department.getText().toString().trim().equals(career.getDepartment()) ||
                            !et_duty.getText().toString().trim().equals(career.getDuty()) ||
                            !et_industry.getText().toString().trim().equals(career.getIndustry()) ||
                            !tv_start_time.getText().toString().equals(career.getStartTime()) ||
                            !tv_end_time.getText().toString().equals(career.getOverTime()) ||
                            !et_input.getText().toString().equals(career.getDescribe()) ||
                            !et_department.getText().toString().trim().equals("") && !et_department.getText().toString().trim().equals(career.getDepartment()));
        }else{
            // For a new entry, the required-field and length checks alone decide.
            canFocus = !et_merchant_name.getText().toString().trim().equals("") &&
                    !et_duty.getText().toString().trim().equals("") &&
                    !et_industry.getText().toString().trim().equals("") &&
                    !tv_start_time.getText().toString().equals("请选择") &&
                    !tv_end_time.getText().toString().equals("请选择") &&
                    !et_input.getText().toString().trim().equals("") &&
                    et_input.getText().toString().length() <= 1600;
        }
        // Colour, focusability, enabled and clickable states are all switched together, so the
        // disabled look always matches a button that ignores taps.
        if (canFocus){
            commit.setBackgroundResource(R.color.theme_color);
            commit.setTextColor(getResources().getColor(R.color.white_color));
            commit.setFocusable(true);
            commit.setEnabled(true);
            commit.setClickable(true);
        }else{
            commit.setBackgroundResource(R.color.line_color);
            commit.setTextColor(getResources().getColor(R.color.text_hint_color));
            commit.setFocusable(false);
            commit.setEnabled(false);
            commit.setClickable(false);
        }
    }

    /**
     * Stores the presenter in the inherited mPresenter field, which the later casts to
     * CartPresenter rely on.
     */
    protected CartPresenter initPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    /**
     * Both tags show a success tip and close the screen; any other tag only goes through the base
     * handling.
     */
    public void handleResult(String tag, BaseResponse<Object> result){
        // Calls the base class's onDataSuccess directly rather than this class's override, so
        // control does not loop back into handleResult.
        super.onDataSuccess(tag, result);
        switch (tag){
            case "SAVE":
                ((CartPresenter)mPresenter).showSuccessTip("保存成功");
                finish();
                break;
            case "DELETE":
                ((CartPresenter)mPresenter).showSuccessTip("删除成功");
                finish();
                break;
        }
    }

    /**
     * Creating the presenter goes through initPresenter, so mPresenter is set by the time it is
     * returned.
     */
    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    /**
     * Handles taps on the commit button, the two month rows and the title's right button. Only the
     * month rows produce a picker to show at the end.
     */
    @OnClick({R.id.commit, R.id.rl_start_time, R.id.rl_end_time, R.id.rl_title_right})
    public void onClick(View view) {
        Observable<BaseResponse> o;
        TimePickerView picker = null;
        switch (view.getId()) {
            case R.id.commit:
                // Trims the text fields but sends the description and both month labels exactly as
                // shown.
                Map<String, Object> map = new HashMap<>();
                map.put("token", App.getInstance().getUserToken());
                map.put("merchant_name", et_merchant_name.getText().toString().trim());
                map.put("department", et_department.getText().toString().trim());
                map.put("duty", et_duty.getText().toString().trim());
                map.put("industry", et_industry.getText().toString().trim());
                map.put("start_time", tv_start_time.getText().toString());
                map.put("over_time", tv_end_time.getText().toString());
                map.put("describe", et_input.getText().toString());
                map.put("is_block", sb_default.isChecked());
                // An edit adds career_id and uses the alter endpoint; a new entry uses the submit
                // endpoint. Both are tagged "SAVE", so the reply is handled the same way.
                if (career != null){
                    map.put("career_id", career.getCareerID());
                    o = ResumeApi.submitAlterCareer(map);
                    ((CartPresenter) mPresenter).requestData(o, "SAVE");
                }else{
                    o = ResumeApi.submitCareer(map);
                    ((CartPresenter) mPresenter).requestData(o, "SAVE");
                }
                break;
            // Asks for confirmation first, and only the RIGHT button sends the delete request for
            // the loaded career's id.
            case R.id.rl_title_right:
                ConfirmDialog confirmDialog = new ConfirmDialog(this, new DialogCallback() {
                    @Override
                    public void callback(DialogButton result) {
                        switch (result) {
                            case RIGHT:
                                Map<String, Object> map = new HashMap<>();
                                map.put("token", App.getInstance().getUserToken());
                                map.put("career_id", career.getCareerID());
                                ((CartPresenter)mPresenter).requestData(ResumeApi.submitDeleteCareer(map), "DELETE");
                                break;
                            default:
                                break;
                        }
                    }
                });
                confirmDialog.setConfirmTitle("确认删除职业经历吗？");
                // With setCancelable(false), the dialog cannot be dismissed by back or an outside
                // tap, so one of its buttons must be chosen.
                confirmDialog.setCancelable(false);
                confirmDialog.show();
                break;
            // Closes the keyboard first so the picker is not covered. A new picker is built on
            // every tap.
            case R.id.rl_start_time:
                hideKeyboard();
                minDate.set(1970, 11, 30);
                // The type array shows only year and month, and the range runs from minDate to
                // selectedDate. A chosen date is written as yyyy-MM, for example 2020-07, and the
                // commit button is then re-evaluated.
                startPicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        tv_start_time.setText(TimeUtils.formatDate(date, new SimpleDateFormat("yyyy-MM")));
                        tv_start_time.setTextColor(getResources().getColor(R.color.text_black_color));
                        updateCommitButton();
                    }
                })
                        .setType(new boolean[]{true, true, false, false, false, false})
                        .isDialog(false)
                        .setRangDate(minDate, selectedDate)
                        .setDate(selectedDate).addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).setCancelColor(getResources().getColor(R.color.text_black_color))
                        .setSubmitColor(getResources().getColor(R.color.text_black_color))
                        .setItemVisibleCount(5)
                        .setLineSpacingMultiplier(2.0F)
                        .isAlphaGradient(true)
                        .build();
                picker = startPicker;
                break;
            // Built the same way as the start picker but writes to the end-month label; the two
            // months are not compared with each other here.
            case R.id.rl_end_time:
                hideKeyboard();
                minDate.set(1970, 11, 30);
                endPicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        tv_end_time.setText(TimeUtils.formatDate(date, new SimpleDateFormat("yyyy-MM")));
                        tv_end_time.setTextColor(getResources().getColor(R.color.text_black_color));
                        updateCommitButton();
                    }
                })
                        .setType(new boolean[]{true, true, false, false, false, false})
                        .isDialog(false)
                        .setRangDate(minDate, selectedDate)
                        .setDate(selectedDate).addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).setCancelColor(getResources().getColor(R.color.text_black_color))
                        .setSubmitColor(getResources().getColor(R.color.text_black_color))
                        .setItemVisibleCount(5)
                        .setLineSpacingMultiplier(2.0F)
                        .isAlphaGradient(true)
                        .build();
                picker = endPicker;
                break;
        }
        // Stays null for the commit and delete branches, so only the month rows show a picker.
        if (picker != null) {
            picker.show();
        }
    }

    /**
     * Listeners are attached before career is read, so the watchers already run when fillForm sets
     * the saved values.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resume_career);
        ButterKnife.bind(this);
        initListeners();
        career = getIntent().getParcelableExtra("Career");
        if (career != null){
            fillForm();
            // The delete icon in the title is shown only when an existing entry was passed in.
            setTitleRightBackground(R.drawable.icon_clear_message);
        }
    }

    /**
     * Every reply is cast to BaseResponse and passed to handleResult, which dispatches on the tag.
     */
    @Override
    public void onDataSuccess(String tag, Object result) {
        handleResult(tag, (BaseResponse<Object>) result);
    }
}
