/*
 * Screen for editing an existing job resume, identified by the "resume_id" intent extra. onCreate
 * binds views, sets up lists and listeners, requests the resume detail, fills the fixed picker
 * choices and parses province.json on a background thread. The "RESUME_INFO" response fills the
 * six editable job-preference fields, the read-only profile and the career, project and education
 * lists. Pickers and the two text fields call updateCommitButton after every change, which enables
 * the submit button and labels it by comparing the fields with the loaded detail. Submitting sends
 * the fields under the "EDIT" key, whose response posts a refresh event and closes the screen.
 */
package com.mv2025.www.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.mv2025.www.R;
import com.mv2025.www.adapter.ResumeCareerAdapter;
import com.mv2025.www.adapter.ResumeEducationAdapter;
import com.mv2025.www.adapter.ResumeProjectAdapter;
import com.mv2025.www.api.ResumeApi;
import com.mv2025.www.listener.KeyboardUtils;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.ImageLoader2;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.JsonBean;
import com.mv2025.www.model.ResumeCareerBean;
import com.mv2025.www.model.ResumeDetailResponse;
import com.mv2025.www.model.ResumeEducationBean;
import com.mv2025.www.model.ResumeProjectBean;
import com.mv2025.www.model.ResumeRefreshEvent;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.utils.AssetTextReader;
import com.mv2025.www.utils.RegionSuffixUtils;
import com.mv2025.www.utils.StringUtils;
import com.mv2025.www.view.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

/**
 *    desc   : 简历修改
 */
public class ResumeEditActivity extends BaseActivity {

    /**
     * Label, colours and enabled state are all set by updateCommitButton, never directly by the
     * pickers or text fields.
     */
    @BindView(R.id.commit)
    TextView commit;

    /**
     * Bar holding the submit button; the keyboard listener in initViews hides it while the soft
     * keyboard is open and shows it again when it closes.
     */
    @BindView(R.id.rl_commit)
    RelativeLayout rl_commit;

    @BindView(R.id.ll_info)
    LinearLayout ll_info;
    /**
     * This and the following section containers are shown or hidden in handleDataResult, each
     * depending on whether its content is empty.
     */
    @BindView(R.id.ll_career)
    LinearLayout ll_career;
    @BindView(R.id.ll_project)
    LinearLayout ll_project;
    @BindView(R.id.ll_education)
    LinearLayout ll_education;
    @BindView(R.id.ll_evaluate)
    LinearLayout ll_evaluate;

    /* 求职状态 */
    @BindView(R.id.tv_status)
    TextView tv_status;
    /* 期望职位 */
    @BindView(R.id.et_position)
    EditText et_position;
    /* 期望行业 */
    @BindView(R.id.et_industry)
    EditText et_industry;
    /* 工作地点 */
    @BindView(R.id.tv_address)
    TextView tv_address;
    /* 期望薪资 */
    @BindView(R.id.tv_salary)
    TextView tv_salary;
    /* 工作类型 */
    @BindView(R.id.tv_category)
    TextView tv_category;

    /* 头像 */
    @BindView(R.id.avatar)
    RoundedImageView avatar;
    /* 姓名 */
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    /* 性别 */
    @BindView(R.id.tv_gender)
    TextView tv_gender;
    /* 年龄 */
    @BindView(R.id.tv_age)
    TextView tv_age;
    /* 工作经验 */
    @BindView(R.id.tv_experience)
    TextView tv_experience;
    /* 所在地点 */
    @BindView(R.id.tv_location)
    TextView tv_location;
    /* 手机号码 */
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    /* 邮箱 */
    @BindView(R.id.tv_email)
    TextView tv_email;

    /*工作经历*/
    @BindView(R.id.rv_career)
    RecyclerView rv_career;
    /*项目经验*/
    @BindView(R.id.rv_project)
    RecyclerView rv_project;
    /*教育经历*/
    @BindView(R.id.rv_education)
    RecyclerView rv_education;
    /*个人评价*/
    @BindView(R.id.tv_evaluate)
    TextView tv_evaluate;

    /**
     * Each adapter is built around the matching list field below. handleDataResult refills those
     * same list objects in place, so the adapters see the new rows after a notify call.
     */
    private ResumeCareerAdapter careerAdapter;
    private ResumeProjectAdapter projectAdapter;
    private ResumeEducationAdapter educationAdapter;


    /**
     * Pickers are built anew on every tap of their row in onClick, so these fields only hold the
     * most recently shown instance.
     */
    private OptionsPickerView statusPicker;
    private OptionsPickerView salaryPicker;
    private OptionsPickerView categoryPicker;
    private OptionsPickerView addressPicker;

    /**
     * Filled once at the end of onCreate. Each picker's selection index reads back into the
     * matching list, so the order here is the order shown.
     */
    private ArrayList<String> statusOptions = new ArrayList<>();
    private ArrayList<String> salaryOptions = new ArrayList<>();
    private ArrayList<String> categoryOptions = new ArrayList<>();

    /**
     * Written once, as whole references, at the end of loadProvinceData on a background thread and
     * read on the UI thread by the address picker. Until then both hold the empty initial lists.
     */
    private volatile List<JsonBean> provinceList = new ArrayList<>();
    /**
     * Entry i holds the city names of province i in provinceList, matching the two-column address
     * picker.
     */
    private volatile ArrayList<ArrayList<String>> areaOptions = new ArrayList<>();

    /**
     * Read from the intent in onCreate and sent with both the detail request and the edit
     * submission.
     */
    private String resumeId;
    /**
     * Set by the "RESUME_INFO" response. updateCommitButton uses it as the baseline to tell an
     * unchanged resume from an edited one.
     */
    private ResumeDetailResponse resumeDetail;

    /**
     * Shared with the adapters. Any change to these lists needs a notify call on the adapter to
     * appear on screen.
     */
    private List<ResumeCareerBean> careerList = new ArrayList<>();
    private List<ResumeProjectBean> projectList = new ArrayList<>();
    private List<ResumeEducationBean> educationList = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        // initPresenter also assigns mPresenter, which the request methods later cast to
        // CartPresenter.
        return initPresenter();
    }

    @Override
    public void onDataSuccess(String key, Object data) {
        // Every response arrives here and is treated as a BaseResponse before being dispatched by
        // key.
        handleDataResult(key, (BaseResponse) data);
    }

    private void initViews(){

        // Title and back handling are set first. The rest only wires views already bound by
        // ButterKnife, so this must run after bind in onCreate.
        setTitle("修改求职");
        BackButtonListener();

        // While the soft keyboard is open, the bottom submit bar is removed from the layout so it
        // does not sit above the keyboard.
        KeyboardUtils.setKeyboardListener(ResumeEditActivity.this, new KeyboardUtils.KeyboardListener2() {
            @Override
            public void onKeyboardShow(int height) {
                rl_commit.setVisibility(View.GONE);
            }

            @Override
            public void onKeyboardHide(int height) {
                rl_commit.setVisibility(View.VISIBLE);
            }
        });

        // All three lists stack their items vertically.
        rv_career.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_education.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_project.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // With nested scrolling off, the lists don't consume scroll gestures themselves, so
        // scrolling stays with the enclosing view.
        rv_career.setNestedScrollingEnabled(false);
        rv_education.setNestedScrollingEnabled(false);
        rv_project.setNestedScrollingEnabled(false);

        // Adapters receive the list fields themselves, not copies made here, so refilling those
        // lists and notifying updates what is shown.
        careerAdapter = new ResumeCareerAdapter(this, careerList);
        rv_career.setAdapter(careerAdapter);
        projectAdapter = new ResumeProjectAdapter(this, projectList);
        rv_project.setAdapter(projectAdapter);
        educationAdapter = new ResumeEducationAdapter(this, educationList);
        rv_education.setAdapter(educationAdapter);

        // Taps on career, project and education items are accepted but do nothing on this screen.
        careerAdapter.setListener(new ResumeCareerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });

        projectAdapter.setItemClickListener(new ResumeProjectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });

        educationAdapter.setItemClickListener(new ResumeEducationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });
        // The two free-text fields recheck the submit button after every edit, so it reacts to
        // typing as well as to picker choices.
        et_position.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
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
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCommitButton();
            }
        });
    }

    private void requestResumeInfo(){
        // The token identifies the user and resume_id the resume whose detail is fetched. The
        // reply is tagged "RESUME_INFO", which handleDataResult switches on.
        Map<String,Object> args = new HashMap<String,Object>();
        args.put("token", App.getInstance().getUserToken());
        args.put("resume_id", resumeId);
        ((CartPresenter)mPresenter).requestData(ResumeApi.fetchResumeDetail(args),"RESUME_INFO");
    }

    /**
     * Two-stage check. The button is disabled while any picker row still shows the placeholder
     * "请选择", or a text field is blank after trimming. It is also disabled when the resume has no
     * career, project or education entry and no self-evaluation. Once enabled, the label depends
     * on whether the six fields still equal the loaded detail.
     */
    private void updateCommitButton() {

        // Example: status, position, industry, address, salary and type all filled, but every list
        // empty and tv_evaluate "". The last clause is true, so the button stays grey and
        // disabled. One career entry alone is enough to pass.
        if (tv_status.getText().toString().equals("请选择") ||
                et_position.getText().toString().trim().equals("") ||
                et_industry.getText().toString().trim().equals("") ||
                tv_address.getText().toString().equals("请选择") ||
                tv_salary.getText().toString().equals("请选择") ||
                tv_category.getText().toString().equals("请选择") ||
                (careerList.isEmpty() && projectList.isEmpty() && educationList.isEmpty() && tv_evaluate.getText().toString().equals(""))){
            // Focusable, enabled and clickable are all turned off together so the grey button
            // takes no taps.
            commit.setBackgroundResource(R.color.line_color);
            commit.setTextColor(getResources().getColor(R.color.text_hint_color));
            commit.setFocusable(false);
            commit.setEnabled(false);
            commit.setClickable(false);
        } else {
            commit.setBackgroundResource(R.color.theme_color);
            commit.setTextColor(getResources().getColor(R.color.white_color));
            commit.setFocusable(true);
            commit.setEnabled(true);
            commit.setClickable(true);
            // Position and industry are compared after trimming, the same way they are sent on
            // submit, so trailing spaces alone don't count as an edit.
            if (tv_status.getText().toString().equals(resumeDetail.getResume_status()) &&
                et_position.getText().toString().trim().equals(resumeDetail.getExpected_position()) &&
                et_industry.getText().toString().trim().equals(resumeDetail.getIndustry()) &&
                tv_address.getText().toString().equals(resumeDetail.getAddress()) &&
                tv_salary.getText().toString().equals(resumeDetail.getSalary()) &&
                tv_category.getText().toString().equals(resumeDetail.getWork_type())){
                // All six fields match the loaded resume. Submitting only resends the same values,
                // and the label reads as a refresh.
                commit.setText("刷新置顶");
            } else {
                // At least one field differs from the loaded resume, so the label reads as
                // republishing.
                commit.setText("重新发布");
            }
        }
    }

    /**
     * Runs on the background thread started in onCreate. It reads the bundled province.json,
     * parses it into provinces, and builds one list of city names per province. Both results are
     * published to the fields only at the end, so the picker never sees a half-built list.
     */
    private void loadProvinceData(){
        AssetTextReader textReader = new AssetTextReader();
        String json = textReader.readAsset(this,"province.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseProvinceJson(json);//用Gson 转成实体
        ArrayList<ArrayList<String>> cityOptions = new ArrayList<>();
        for (int i = 0;i<jsonBean.size();i++){
            ArrayList<String> options1 = new ArrayList<>();
            ArrayList<ArrayList<String>> options2 = new ArrayList<>();

            // For each city of province i, its name goes into that province's list.
            for (int c=0;c<jsonBean.get(i).getCityList().size();c++){//遍历该省份的所有城市
                options1.add(jsonBean.get(i).getCityList().get(c).getName());
                ArrayList<String> e = new ArrayList<>();

                e.addAll(jsonBean.get(i).getCityList().get(c).getArea());

                options2.add(e);//该城市对应地区所有数据
            }

            /**
             * 添加城市数据
             */
            cityOptions.add(options1);
        }
        // Province order here must match areaOptions, since the address picker uses one index to
        // read from both lists.
        areaOptions = cityOptions;
        provinceList = jsonBean;
    }

    protected CartPresenter initPresenter(){
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    /**
     * Parses a JSON array, converting each element into a JsonBean with Gson. For a three-element
     * array it returns three beans. On any exception, including malformed text, it logs and
     * returns the beans parsed so far, possibly none. The address picker then has fewer or no
     * rows.
     */
    public ArrayList<JsonBean> parseProvinceJson(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {//初始化省份参数
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    public void handleDataResult(String key, BaseResponse<Object> response) {
        // The base class handler runs first for every key before the screen's own handling.
        super.onDataSuccess(key, response);
        switch (key){
            case "RESUME_INFO":
                // Lists are refilled straight from the response, so a later reload replaces
                // entries rather than appending.
                resumeDetail = (ResumeDetailResponse) response.getData();

                careerList.clear();
                careerList.addAll(resumeDetail.getCareerList());

                projectList.clear();
                projectList.addAll(resumeDetail.getProjectList());

                educationList.clear();
                educationList.addAll(resumeDetail.getEducationList());

                // Loaded values replace the placeholder text and switch the row to the normal text
                // colour, which updateCommitButton then treats as filled.
                tv_status.setText(resumeDetail.getResume_status());
                tv_status.setTextColor(getResources().getColor(R.color.text_black_color));

                et_position.setText(resumeDetail.getExpected_position());
                // Moves the cursor to the end of the loaded text so further typing appends to it.
                et_position.setSelection(resumeDetail.getExpected_position().length());

                et_industry.setText(resumeDetail.getIndustry());
                et_industry.setSelection(resumeDetail.getIndustry().length());

                tv_address.setText(resumeDetail.getAddress());
                tv_address.setTextColor(getResources().getColor(R.color.text_black_color));

                tv_salary.setText(resumeDetail.getSalary());
                tv_salary.setTextColor(getResources().getColor(R.color.text_black_color));

                tv_category.setText(resumeDetail.getWork_type());
                tv_category.setTextColor(getResources().getColor(R.color.text_black_color));


                // Avatar falls back to the app's default avatar options. The remaining profile
                // rows are display only and are not sent back on submit.
                ImageLoader2.with(avatar).load(resumeDetail.getAvatar(), App.getInstance().getImageOptions().getDefaultAvatarOptions());
                tv_user_name.setText(resumeDetail.getUser_name());
                tv_gender.setText(resumeDetail.getGender());
                tv_age.setText(resumeDetail.getAge());
                tv_experience.setText(resumeDetail.getWorkday());
                tv_location.setText(resumeDetail.getLocation());
                tv_phone.setText(resumeDetail.getPhone());
                tv_email.setText(resumeDetail.getEmail());



                // Lists are refilled here and the adapters notified, so the three RecyclerViews
                // redraw with the loaded entries.
                careerList.clear();
                careerList.addAll(resumeDetail.getCareerList());
                careerAdapter.notifyDataSetChanged();

                projectList.clear();
                projectList.addAll(resumeDetail.getProjectList());
                projectAdapter.notifyDataSetChanged();

                educationList.clear();
                educationList.addAll(resumeDetail.getEducationList());
                educationAdapter.notifyDataSetChanged();

                // An empty section is hidden entirely instead of showing an empty list under its
                // heading.
                if (careerList.isEmpty()){
                    ll_career.setVisibility(View.GONE);
                } else {
                    ll_career.setVisibility(View.VISIBLE);
                }

                if (projectList.isEmpty()){
                    ll_project.setVisibility(View.GONE);
                } else {
                    ll_project.setVisibility(View.VISIBLE);
                }

                if (educationList.isEmpty()){
                    ll_education.setVisibility(View.GONE);
                } else {
                    ll_education.setVisibility(View.VISIBLE);
                }

                // The evaluation text is set only when present. When it is empty, tv_evaluate
                // keeps its layout text, which updateCommitButton compares with "".
                if (StringUtils.isEmpty(resumeDetail.getEvaluate())){
                    ll_evaluate.setVisibility(View.GONE);
                } else {
                    ll_evaluate.setVisibility(View.VISIBLE);
                    tv_evaluate.setText(resumeDetail.getEvaluate());
                }

                // Button state is computed only after resumeDetail and all fields are set, so its
                // labels compare against the fresh baseline.
                updateCommitButton();

                break;
            case "EDIT":
                ((CartPresenter) mPresenter).showSuccessTip("求职修改成功");
                EventBus.getDefault().post(new ResumeRefreshEvent());
                finish();
                break;
        }
    }

    /**
     * One handler for the four picker rows and the submit button, dispatched by view id.
     */
    @OnClick({R.id.rl_status, R.id.rl_address, R.id.rl_salary, R.id.rl_category, R.id.commit})
    public void onClick(View view) {
        Map<String,Object> args;
        switch (view.getId()) {
            case R.id.rl_status:
                // Each picker row first hides the soft keyboard so the bottom picker isn't
                // covered, and the keyboard listener restores the submit bar.
                hideKeyboard();
                statusPicker = new OptionsPickerBuilder(ResumeEditActivity.this, new OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {

                        // options1 indexes statusOptions, whose order was fixed in onCreate. For
                        // example, index 0 writes the first status entry.
                        tv_status.setText(statusOptions.get(options1));
                        tv_status.setTextColor(getResources().getColor(R.color.text_black_color));
                        updateCommitButton();
                    }
                }).setCancelColor(getResources().getColor(R.color.text_black_color))
                        .setSubmitColor(getResources().getColor(R.color.text_black_color))
                        .setTitleText("")
                        .setOutSideCancelable(true)
                        .isDialog(false)
                        .build();
                // Only one column is supplied, so option2 and options3 in the callback are not
                // used for this picker.
                statusPicker.setPicker(statusOptions);
                statusPicker.show();

                break;
            case R.id.rl_salary:
                hideKeyboard();
                salaryPicker = new OptionsPickerBuilder(ResumeEditActivity.this, new OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {

                        tv_salary.setText(salaryOptions.get(options1));
                        tv_salary.setTextColor(getResources().getColor(R.color.text_black_color));
                        updateCommitButton();
                    }
                }).setCancelColor(getResources().getColor(R.color.text_black_color))
                        .setSubmitColor(getResources().getColor(R.color.text_black_color))
                        .setTitleText("")
                        .setOutSideCancelable(true)
                        .isDialog(false)
                        .build();
                salaryPicker.setPicker(salaryOptions);
                salaryPicker.show();

                break;
            case R.id.rl_address:
                hideKeyboard();
                addressPicker = new OptionsPickerBuilder(ResumeEditActivity.this, new OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {

                        String province = "";
                        String city = "";

                        if (provinceList.size()>0){
                            // Both name parts start empty, so a tap before province data has
                            // loaded writes an empty address. The size checks stop indexing into
                            // the still-empty lists.
                            province = RegionSuffixUtils.stripAdminSuffix(provinceList.get(options1).getPickerViewText());
                        }
                        // option2 indexes the city list of the chosen province. The city is read
                        // only when that province has at least one city.
                        if (areaOptions.size()>0 && areaOptions.get(options1).size()>0){
                            city = RegionSuffixUtils.stripPrefectureSuffix(areaOptions.get(options1).get(option2));
                        }

                        // When the province and city names match after suffix stripping, the name
                        // is shown once. For example province "A" and city "A" give "A", while "A"
                        // and "B" give "AB".
                        if (province.equals(city)) {
                            tv_address.setText(city);
                        } else {
                            tv_address.setText(province + city);
                        }
                        tv_address.setTextColor(getResources().getColor(R.color.text_black_color));
                        updateCommitButton();
                    }
                }).setCancelColor(getResources().getColor(R.color.text_black_color))
                        .setSubmitColor(getResources().getColor(R.color.text_black_color))
                        .setTitleText("")
                        .setOutSideCancelable(true)
                        .isDialog(false)
                        .build();
                // Two linked columns: choosing province i lists areaOptions[i] in the second
                // column.
                addressPicker.setPicker(provinceList,areaOptions);
                addressPicker.show();

                break;
            case R.id.rl_category:
                hideKeyboard();
                categoryPicker = new OptionsPickerBuilder(ResumeEditActivity.this, new OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {

                        tv_category.setText(categoryOptions.get(options1));
                        tv_category.setTextColor(getResources().getColor(R.color.text_black_color));
                        updateCommitButton();
                    }
                }).setCancelColor(getResources().getColor(R.color.text_black_color))
                        .setSubmitColor(getResources().getColor(R.color.text_black_color))
                        .setTitleText("")
                        .setOutSideCancelable(true)
                        .isDialog(false)
                        .build();
                categoryPicker.setPicker(categoryOptions);
                categoryPicker.show();

                break;
            case R.id.commit:
                // Sends the six editable fields exactly as displayed, with position and industry
                // trimmed. Profile rows and list entries are not included. The reply comes back
                // under "EDIT", which shows the tip and closes the screen.
                args = new HashMap<String,Object>();
                args.put("token", App.getInstance().getUserToken());
                args.put("resume_id", resumeId);
                args.put("resume_status", tv_status.getText().toString());
                args.put("expected_position", et_position.getText().toString().trim());
                args.put("expected_industry", et_industry.getText().toString().trim());
                args.put("work_city", tv_address.getText().toString());
                args.put("salary", tv_salary.getText().toString());
                args.put("work_type", tv_category.getText().toString());
                ((CartPresenter) mPresenter).requestData(ResumeApi.submitAlterResume(args),"EDIT");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resume_edit);
        ButterKnife.bind(this);

        // Used unchecked by both requests, so this screen expects the caller to always pass
        // "resume_id".
        resumeId = getIntent().getStringExtra("resume_id");

        // Views and adapters must exist before the request, since its response writes into them.
        initViews();
        requestResumeInfo();

        // Picker choices are filled after the request is sent. They are only read when a picker
        // opens, so this order is harmless.
        statusOptions.add("随时到岗");
        statusOptions.add("月内到岗");
        statusOptions.add("考虑机会");
        statusOptions.add("暂不考虑");

        salaryOptions.add("1K以下");
        salaryOptions.add("1-2K");
        salaryOptions.add("2-4K");
        salaryOptions.add("4-6K");
        salaryOptions.add("6-8K");
        salaryOptions.add("8-10K");
        salaryOptions.add("10-15K");
        salaryOptions.add("15-25K");
        salaryOptions.add("25-35K");
        salaryOptions.add("35-50K");
        salaryOptions.add("50-70K");
        salaryOptions.add("70-100K");
        salaryOptions.add("100K以上");
        salaryOptions.add("面议");

        categoryOptions.add("全职");
        categoryOptions.add("兼职");
        categoryOptions.add("实习");

        // Parsing the province file is kept off the UI thread. Until it finishes, the address
        // picker shows no rows and a selection writes an empty address.
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadProvinceData();
            }
        }).start();
    }
}
