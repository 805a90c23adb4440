/*
 * Lets the signed-in user publish a job-seeking entry built from their stored resume plus six
 * preferences chosen on this screen. onCreate binds the views and fills the fixed status, salary
 * and category option lists. It also starts a thread that parses province.json into provinceList
 * and cityNames for the address picker. Each onResume asks the server for the resume; the
 * RESUME_INFO reply fills the shared career, project and education lists shown by the adapters and
 * switches between the resume summary and a prompt to complete it. Every pick, edit and load
 * re-runs updateCommitButton, and a RELEASE reply posts ResumeRefreshEvent, opens the new resume's
 * detail page and closes this screen.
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
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.ImageLoader2;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.JsonBean;
import com.mv2025.www.model.ResumeCareerBean;
import com.mv2025.www.model.ResumeEducationBean;
import com.mv2025.www.model.ResumeInfoResponse;
import com.mv2025.www.model.ResumeProjectBean;
import com.mv2025.www.model.ResumeRefreshEvent;
import com.mv2025.www.model.ResumeReleaseResponse;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.routerlib.Router;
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
 * 发布求职页面
 */
public class ReleaseResumeActivity extends BaseActivity {

    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.rl_commit)
    RelativeLayout rl_commit;

    // Basic info section
    @BindView(R.id.avatar)
    RoundedImageView avatar;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_gender)
    TextView tv_gender;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_experience)
    TextView tv_experience;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_email)
    TextView tv_email;

    // Info container
    @BindView(R.id.ll_info)
    LinearLayout ll_info;

    // Complete info placeholder
    @BindView(R.id.ll_complete_info)
    LinearLayout ll_complete_info;

    // Resume status & preferences
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.et_position)
    EditText et_position;
    @BindView(R.id.et_industry)
    EditText et_industry;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_salary)
    TextView tv_salary;
    @BindView(R.id.tv_category)
    TextView tv_category;

    // Career section
    @BindView(R.id.ll_career)
    LinearLayout ll_career;
    @BindView(R.id.rv_career)
    RecyclerView rv_career;

    // Project section
    @BindView(R.id.ll_project)
    LinearLayout ll_project;
    @BindView(R.id.rv_project)
    RecyclerView rv_project;

    // Education section
    @BindView(R.id.ll_education)
    LinearLayout ll_education;
    @BindView(R.id.rv_education)
    RecyclerView rv_education;

    // Evaluation section
    @BindView(R.id.ll_evaluate)
    LinearLayout ll_evaluate;
    @BindView(R.id.tv_evaluate)
    TextView tv_evaluate;

    /**
     * Last resume fetched by loadResumeInfo; null until the first RESUME_INFO reply, and replaced
     * on every later one.
     */
    private ResumeInfoResponse resumeInfo;

    // RecyclerView Adapters
    private ResumeCareerAdapter careerAdapter;
    private ResumeProjectAdapter projectAdapter;
    private ResumeEducationAdapter educationAdapter;

    // Section data
    private List<ResumeCareerBean> careerList = new ArrayList<>();
    /**
     * These lists and careerList above are the same objects handed to the adapters. They are only
     * cleared and refilled in place, never reassigned, and each change needs the matching
     * notifyDataSetChanged before it shows.
     */
    private List<ResumeProjectBean> projectList = new ArrayList<>();
    private List<ResumeEducationBean> educationList = new ArrayList<>();

    // Option pickers
    private OptionsPickerView statusPicker;
    /**
     * A picker is rebuilt on every tap of its row; these fields just keep the latest one.
     */
    private OptionsPickerView salaryPicker;
    private OptionsPickerView categoryPicker;
    private OptionsPickerView addressPicker;

    /**
     * Each picker reports the chosen index, and its callback maps that index back to the text in
     * this list, so the list's order is the order shown in the picker.
     */
    private ArrayList<String> statusOptions = new ArrayList<>();
    private ArrayList<String> salaryOptions = new ArrayList<>();
    private ArrayList<String> categoryOptions = new ArrayList<>();
    /**
     * Written once by the loader thread and read on the main thread when the address picker opens;
     * it stays empty until parsing finishes.
     */
    private volatile List<JsonBean> provinceList = new ArrayList<>();
    /**
     * Holds city names per province, aligned by index with provinceList. It is built on a
     * background thread, published whole before provinceList, and read by the address picker on
     * the main thread.
     */
    private volatile ArrayList<ArrayList<String>> cityNames = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_resume);
        // Binding also installs the @OnClick handler, and it must come before initViews, which
        // uses the bound views.
        ButterKnife.bind(this);
        initViews();
        
        // The option lists are filled after initViews, but nothing reads them until a tap opens a
        // picker.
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
        
        // 在后台线程加载省市区数据
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Until this returns, provinceList and cityNames are still the empty initial
                // lists.
                loadProvinceData();
            }
        }).start();
    }

    private void initViews() {
        setTitle("发布求职");
        BackButtonListener();

        // The commit bar is hidden while the soft keyboard is shown and restored when the keyboard
        // hides.
        KeyboardUtils.setKeyboardListener(this, new KeyboardUtils.KeyboardListener2() {
            @Override
            public void onKeyboardShow(int height) {
                rl_commit.setVisibility(View.GONE);
            }

            @Override
            public void onKeyboardHide(int height) {
                rl_commit.setVisibility(View.VISIBLE);
            }
        });

        // Setup RecyclerViews
        rv_career.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rv_education.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rv_project.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // With nested scrolling off, these lists take no part in a parent's nested-scroll
        // gestures.
        rv_career.setNestedScrollingEnabled(false);
        rv_education.setNestedScrollingEnabled(false);
        rv_project.setNestedScrollingEnabled(false);
        
        careerAdapter = new ResumeCareerAdapter(this, careerList);
        rv_career.setAdapter(careerAdapter);
        
        projectAdapter = new ResumeProjectAdapter(this, projectList);
        rv_project.setAdapter(projectAdapter);
        
        educationAdapter = new ResumeEducationAdapter(this, educationList);
        rv_education.setAdapter(educationAdapter);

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

        // Add text change listeners for position & industry
        et_position.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            // Re-checks the required fields after each edit, so clearing position or industry
            // disables commit at once.
            @Override
            public void afterTextChanged(Editable s) { updateCommitButton(); }
        });
        et_industry.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) { updateCommitButton(); }
        });
    }

    /**
     * Runs on every return to the foreground, so resume changes made on screens opened from here
     * are fetched again.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadResumeInfo();
    }

    /**
     * Only sends the request; the reply comes back through onDataSuccess with the tag RESUME_INFO.
     */
    private void loadResumeInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        ((CartPresenter) mPresenter).requestData(ResumeApi.fetchResumeInfo(map), "RESUME_INFO");
    }

    @OnClick({R.id.rl_status, R.id.rl_address, R.id.rl_salary, R.id.rl_category, R.id.commit, R.id.ll_complete_info})
    public void onClick(View v) {
        // Only the picker branches set this, so commit and the complete-info tap reach the end
        // without showing anything.
        OptionsPickerView tPicker = null;
        switch (v.getId()) {
            case R.id.rl_status:
                hideKeyboard();
                statusPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // options1 is the index into statusOptions, so 1 sets the label to 月内到岗.
                        // The label then switches to the normal text colour and the commit state
                        // is re-checked.
                        tv_status.setText(statusOptions.get(options1));
                        tv_status.setTextColor(getResources().getColor(R.color.text_black_color));
                        updateCommitButton();
                    }
                })
                        .setCancelColor(getResources().getColor(R.color.text_black_color))
                        .setSubmitColor(getResources().getColor(R.color.text_black_color))
                        .setTitleText("")
                        .setOutSideCancelable(true)
                        .isDialog(false)
                        .build();
                statusPicker.setPicker(statusOptions);
                tPicker = statusPicker;
                break;
            case R.id.rl_address:
                hideKeyboard();
                addressPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        String tx = "";
                        String city = "";
                        // With empty lists, as before loading finishes, both names stay empty, the
                        // equality test below holds, and the label is set to an empty string.
                        if (provinceList.size() > 0) {
                            tx = RegionSuffixUtils.stripAdminSuffix(provinceList.get(options1).getPickerViewText());
                        }
                        // option2 indexes the city list of the chosen province. A province without
                        // cities leaves city empty, so the label shows just the province name.
                        if (cityNames.size() > 0 && cityNames.get(options1).size() > 0) {
                            city = RegionSuffixUtils.stripPrefectureSuffix(cityNames.get(options1).get(option2));
                        }
                        // When the stripped province and city names are equal, the name is shown
                        // once; otherwise the two are joined with no separator.
                        if (tx.equals(city))
                            tv_address.setText(city);
                        else
                            tv_address.setText(tx + city);
                        tv_address.setTextColor(getResources().getColor(R.color.text_black_color));
                        updateCommitButton();
                    }
                })
                        .setCancelColor(getResources().getColor(R.color.text_black_color))
                        .setSubmitColor(getResources().getColor(R.color.text_black_color))
                        .setTitleText("")
                        .setOutSideCancelable(true)
                        .isDialog(false)
                        .build();
                // The picker takes whatever lists the fields hold at this moment, so a load that
                // finishes later does not change a picker that was already built.
                addressPicker.setPicker(provinceList, cityNames);
                tPicker = addressPicker;
                break;
            case R.id.rl_salary:
                hideKeyboard();
                salaryPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        tv_salary.setText(salaryOptions.get(options1));
                        tv_salary.setTextColor(getResources().getColor(R.color.text_black_color));
                        updateCommitButton();
                    }
                })
                        .setCancelColor(getResources().getColor(R.color.text_black_color))
                        .setSubmitColor(getResources().getColor(R.color.text_black_color))
                        .setTitleText("")
                        .setOutSideCancelable(true)
                        .isDialog(false)
                        .build();
                salaryPicker.setPicker(salaryOptions);
                tPicker = salaryPicker;
                break;
            case R.id.rl_category:
                hideKeyboard();
                categoryPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        tv_category.setText(categoryOptions.get(options1));
                        tv_category.setTextColor(getResources().getColor(R.color.text_black_color));
                        updateCommitButton();
                    }
                })
                        .setCancelColor(getResources().getColor(R.color.text_black_color))
                        .setSubmitColor(getResources().getColor(R.color.text_black_color))
                        .setTitleText("")
                        .setOutSideCancelable(true)
                        .isDialog(false)
                        .build();
                categoryPicker.setPicker(categoryOptions);
                tPicker = categoryPicker;
                break;
            case R.id.commit:
                // Values are read straight from the labels, so each label must show the chosen
                // text. The two typed fields are trimmed and the picked ones are not. The RELEASE
                // reply is handled in handleResponse.
                Map<String, Object> map = new HashMap<>();
                map.put("token", App.getInstance().getUserToken());
                map.put("resume_status", tv_status.getText().toString());
                map.put("expected_position", et_position.getText().toString().trim());
                map.put("expected_industry", et_industry.getText().toString().trim());
                map.put("work_city", tv_address.getText().toString());
                map.put("salary", tv_salary.getText().toString());
                map.put("work_type", tv_category.getText().toString());
                ((CartPresenter) mPresenter).requestData(ResumeApi.submitPublishResume(map), "RELEASE");
                break;
            case R.id.ll_complete_info:
                // Opens the basic info screen through the router; on return, onResume reloads the
                // resume.
                Router.build("mv2025://resume_basic_info").navigate(App.getInstance());
                break;
        }
        if (tPicker != null) {
            tPicker.show();
        }
    }

    /**
     * Stores the presenter in mPresenter as well as returning it; the CartPresenter casts
     * throughout this class rely on that field holding this instance.
     */
    protected CartPresenter newPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Each successful reply is cast to BaseResponse without a check and passed on with its tag.
     */
    @Override
    public void onDataSuccess(String tag, Object data) {
        handleResponse(tag, (BaseResponse<Object>) data);
    }

    public void handleResponse(String tag, BaseResponse<Object> response) {
        // The base handling runs before the tag switch; tags other than RELEASE and RESUME_INFO
        // get only that.
        super.onDataSuccess(tag, response);
        switch (tag) {
            case "RELEASE": {
                // The RELEASE payload is cast to ResumeReleaseResponse, and its resume id goes to
                // the detail screen under the key resume_id.
                ResumeReleaseResponse presp = (ResumeReleaseResponse) response.getData();
                ((CartPresenter) mPresenter).showSuccessTip("发布成功");
                // 发布成功后发出刷新事件
                EventBus.getDefault().post(new ResumeRefreshEvent());
                Bundle b = new Bundle();
                b.putString("resume_id", presp.getResumeID());
                Router.build("mv2025://resume_detail").with(b).navigate(App.getInstance());
                // finish runs after navigating, so going back from the detail screen does not
                // return to this form.
                finish();
                break;
            }
            case "RESUME_INFO": {
                resumeInfo = (ResumeInfoResponse) response.getData();
                
                // Update section data
                careerList.clear();
                // The three lists are refilled here first so that the emptiness test below and
                // updateCommitButton see the new data.
                careerList.addAll(resumeInfo.getCareerList());
                projectList.clear();
                projectList.addAll(resumeInfo.getProjectList());
                educationList.clear();
                educationList.addAll(resumeInfo.getEducationList());
                
                // Check if every section is empty
                boolean isResumeEmpty = careerList.isEmpty() &&
                                    projectList.isEmpty() &&
                                    educationList.isEmpty() &&
                                    StringUtils.isEmpty(resumeInfo.getEvaluate());
                
                // A resume with no career, project or education entry and no evaluation shows only
                // the complete-info prompt; any one of the four brings up the full summary.
                if (isResumeEmpty) {
                    ll_complete_info.setVisibility(View.VISIBLE);
                    ll_info.setVisibility(View.GONE);
                } else {
                    ll_complete_info.setVisibility(View.GONE);
                    ll_info.setVisibility(View.VISIBLE);
                    ImageLoader2.with(avatar).load(resumeInfo.getAvatar(), App.getInstance().getImageOptions().getDefaultAvatarOptions());
                    tv_user_name.setText(resumeInfo.getUserName());
                    tv_gender.setText(resumeInfo.getGender());
                    tv_age.setText(resumeInfo.getAge());
                    tv_experience.setText(resumeInfo.getWorkday());
                    tv_location.setText(resumeInfo.getAddress());
                    tv_phone.setText(resumeInfo.getPhone());
                    tv_email.setText(resumeInfo.getEmail());
                    
                    // Update RecyclerViews
                    careerList.clear();
                    // Refilled and then notified, since the adapters display these same list
                    // objects.
                    careerList.addAll(resumeInfo.getCareerList());
                    careerAdapter.notifyDataSetChanged();

                    projectList.clear();
                    projectList.addAll(resumeInfo.getProjectList());
                    projectAdapter.notifyDataSetChanged();

                    educationList.clear();
                    educationList.addAll(resumeInfo.getEducationList());
                    educationAdapter.notifyDataSetChanged();

                    
                    // Show/Hide sections based on content
                    if (careerList.isEmpty()) {
                        // Each section hides on its own when it is empty, so a resume with only
                        // education entries shows just the education block.
                        ll_career.setVisibility(View.GONE);
                    } else {
                        ll_career.setVisibility(View.VISIBLE);
                    }

                    if (projectList.isEmpty()) {
                        ll_project.setVisibility(View.GONE);
                    } else {
                        ll_project.setVisibility(View.VISIBLE);
                    }

                    if (educationList.isEmpty()) {
                        ll_education.setVisibility(View.GONE);
                    } else {
                        ll_education.setVisibility(View.VISIBLE);
                    }

                    if (!StringUtils.isEmpty(resumeInfo.getEvaluate())) {
                        ll_evaluate.setVisibility(View.VISIBLE);
                        tv_evaluate.setText(resumeInfo.getEvaluate());
                    } else {
                        ll_evaluate.setVisibility(View.GONE);
                    }
                }

                // Runs after both branches, so the commit state also reflects an empty resume.
                updateCommitButton();
                break;
            }
        }
    }

    /**
     * Runs on the worker thread started in onCreate; it touches no views, only the two volatile
     * fields at the end.
     */
    private void loadProvinceData() {
        AssetTextReader read = new AssetTextReader();
        // parseJsonBeans yields an empty list if this text cannot be parsed as a JSON array.
        String json = read.readAsset(ReleaseResumeActivity.this, "province.json");
        // Both lists are built apart and then replace the field references, cityNames first, so
        // a reader sees the old empty lists or a province list whose cities are all in place.
        List<JsonBean> provinces = parseJsonBeans(json);
        ArrayList<ArrayList<String>> cities = new ArrayList<>();
        // cities gets one entry per province in the same order, so cities.get(i) holds the names
        // for provinces.get(i), which the address picker relies on.
        for (int i = 0; i < provinces.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）
            for (int c = 0; c < provinces.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String cityName = provinces.get(i).getCityList().get(c).getName();
                cityList.add(cityName);//添加城市
                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表
                // Suffixes are stripped when an address is picked
                city_AreaList.addAll((provinces.get(i).getCityList().get(c).getArea()));
                //添加该省所有地区数据
                province_AreaList.add(city_AreaList);
            }
            cities.add(cityList);
        }
        cityNames = cities;
        provinceList = provinces;
    }

    /**
     * Enables commit only when all seven checks pass. If any check fails, the button is greyed out
     * and loses its focusable, enabled and clickable state, so a tap cannot reach onClick.
     */
    private void updateCommitButton() {
        boolean shouldBeEnabled = true;
        
        // 必填项验证
        // 1. 求职状态必填
        if (tv_status.getText().toString().equals("请选择")) { 
            // A picked label counts as unfilled while its text still equals the prompt string
            // compared here; choosing an option replaces that text.
            shouldBeEnabled = false; 
        }
        
        // 2. 期望职位必填
        if (et_position.getText().toString().trim().equals("")) { 
            // A typed field counts as empty when only spaces remain, which matches the trim
            // applied on submit.
            shouldBeEnabled = false; 
        }
        
        // 3. 期望行业必填
        if (et_industry.getText().toString().trim().equals("")) { 
            shouldBeEnabled = false; 
        }
        
        // 4. 期望城市必填
        if (tv_address.getText().toString().equals("请选择")) { 
            shouldBeEnabled = false; 
        }
        
        // 5. 期望薪资必填
        if (tv_salary.getText().toString().equals("请选择")) { 
            shouldBeEnabled = false; 
        }
        
        // 6. 期望工作性质必填
        if (tv_category.getText().toString().equals("请选择")) { 
            shouldBeEnabled = false; 
        }
        
        // 7. 附加信息必须有（工作经历或项目经历或教育经历或自我评价至少一个）
        if (careerList.isEmpty() && projectList.isEmpty() && educationList.isEmpty() &&
            tv_evaluate.getText().toString().equals("")) {
            // At least one supplementary section must exist; the evaluation is judged by the text
            // of tv_evaluate, not by resumeInfo.
            shouldBeEnabled = false;
        }
        
        // 更新UI状态
        if (shouldBeEnabled) {
            // The look follows the same flag as the enabled state: theme colour when ready, line
            // colour otherwise.
            commit.setBackgroundResource(R.color.theme_color);
            commit.setTextColor(getResources().getColor(R.color.white_color));
        } else {
            commit.setBackgroundResource(R.color.line_color);
            commit.setTextColor(getResources().getColor(R.color.text_hint_color));
        }
        commit.setFocusable(shouldBeEnabled);
        commit.setEnabled(shouldBeEnabled);
        commit.setClickable(shouldBeEnabled);
    }

    /**
     * Parses a JSON array of province objects with Gson into one JsonBean per element, in array
     * order.
     */
    public ArrayList<JsonBean> parseJsonBeans(String json) {
        ArrayList<JsonBean> detail = new ArrayList<>();
        // Any failure stops the loop and returns the beans parsed before it, so an invalid third
        // element yields a list of the first two, and a malformed string yields an empty list.
        try {
            JSONArray data = new JSONArray(json);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return detail;
    }
    
}
