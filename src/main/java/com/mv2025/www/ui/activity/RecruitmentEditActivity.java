/*
 * Edits an existing job posting. onCreate reads the posting id from the Intent, fills the fixed
 * salary, experience, education and category option lists, loads the province/city data on a
 * worker thread and requests the posting detail through the CartPresenter. When the
 * "RECRUITMENT_INFO" response arrives in handleDataSuccess, the header and every form field are
 * filled from it. Text watchers and picker callbacks all lead to updateCommitButton, which enables
 * the commit button only when every field is filled and labels it by whether the form still
 * matches the loaded detail. Commit sends the form as an "EDIT" request, and its success posts a
 * RecruitmentRefreshEvent and closes the screen.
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

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.mv2025.www.R;
import com.mv2025.www.api.RecruitmentApi;
import com.mv2025.www.listener.KeyboardUtils;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.ImageLoader2;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.JsonBean;
import com.mv2025.www.model.RecruitmentDetailResponse;
import com.mv2025.www.model.RecruitmentRefreshEvent;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.utils.AssetTextReader;
import com.mv2025.www.utils.RegionSuffixUtils;
import com.mv2025.www.utils.StringUtils;
import com.mv2025.www.view.RoundedImageView;
import com.mv2025.www.view.ScrollEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Views are set by ButterKnife.bind in onCreate, so they are null before that call, and every
 * method that touches them must run after it.
 */
public class RecruitmentEditActivity extends BaseActivity {

    @BindView(R.id.tv_category)
    TextView tv_category;
    @BindView(R.id.et_position)
    EditText et_position;
    @BindView(R.id.tv_salary)
    TextView tv_salary;
    @BindView(R.id.tv_experience)
    TextView tv_experience;
    @BindView(R.id.tv_education)
    TextView tv_education;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.et_industry)
    EditText et_industry;
    @BindView(R.id.et_input)
    ScrollEditText et_input;

    @BindView(R.id.avatar)
    RoundedImageView avatar;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_duty)
    TextView tv_duty;

    @BindView(R.id.merchant_avatar)
    RoundedImageView merchant_avatar;
    @BindView(R.id.tv_merchant_name)
    TextView tv_merchant_name;
    @BindView(R.id.tv_merchant_intro)
    TextView tv_merchant_intro;

    @BindView(R.id.rl_commit)
    RelativeLayout rl_commit;
    @BindView(R.id.commit)
    TextView commit;

    /**
     * Taken from the "recruitment_id" Intent extra in onCreate, and null if that extra is absent.
     * It is sent with both the detail request and the edit request.
     */
    private String recruitmentId;
    /**
     * Stays null until the "RECRUITMENT_INFO" response arrives. updateCommitButton compares against
     * it once every field is filled, and treats a form completed before the detail has loaded as
     * changed.
     */
    private RecruitmentDetailResponse recruitmentDetail;

    /**
     * Filled once in onCreate. Each picker callback uses the selected index to read back from the
     * same list the picker showed; for example, salary index 3 gives "4-6K".
     */
    private ArrayList<String> experienceOptions = new ArrayList<>();
    private ArrayList<String> salaryOptions = new ArrayList<>();
    private ArrayList<String> categoryOptions = new ArrayList<>();
    private ArrayList<String> educationOptions = new ArrayList<>();

    /**
     * Each of these is rebuilt on every tap of its row in onClick, so the field holds only the
     * most recently built picker.
     */
    private OptionsPickerView experiencePicker;
    private OptionsPickerView educationPicker;
    private OptionsPickerView salaryPicker;
    private OptionsPickerView categoryPicker;
    private OptionsPickerView addressPicker;

    /**
     * Replaced wholesale by initAddressData on a background thread. The address picker reads it on
     * the UI thread, so an early tap sees an empty list.
     */
    private volatile List<JsonBean> provinceList = new ArrayList<>();
    /**
     * Second picker level: cityList.get(i) holds the city names of province i in file order, so
     * one pair of picker indexes addresses both lists alike. Only initAddressData writes it, on
     * the worker thread.
     */
    private ArrayList<ArrayList<String>> cityList = new ArrayList<>();

    /**
     * Sets the title and back button, hides the commit bar while the soft keyboard is up, and
     * hooks the three free-text fields so that every edit re-runs updateCommitButton. The picker
     * labels instead call it from their selection callbacks.
     */
    private void initView() {
        setTitle("修改招聘");

        BackButtonListener();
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

        // Only afterTextChanged does work, because it runs once the new text is in place, so
        // updateCommitButton reads the current content.
        et_position.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateCommitButton();
            }
        });

        et_industry.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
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
            }
        });
    }

    /**
     * The reply arrives asynchronously in onDataSuccess under the action key "RECRUITMENT_INFO",
     * and the form stays unfilled until then.
     */
    private void loadRecruitmentDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("recruitment_id", recruitmentId);
        ((CartPresenter) mPresenter).requestData(RecruitmentApi.fetchRecruitmentDetail(params), "RECRUITMENT_INFO");
    }

    /**
     * Runs after every field change. The button is disabled while any picker label still reads
     * "请选择" or any text field is blank after trimming. Otherwise it is enabled, and its label
     * comes from comparing each field with the loaded detail.
     */
    private void updateCommitButton() {
        if (tv_experience.getText().toString().equals("请选择")
                || tv_education.getText().toString().equals("请选择")
                || et_position.getText().toString().trim().equals("")
                || et_industry.getText().toString().trim().equals("")
                || tv_address.getText().toString().equals("请选择")
                || tv_salary.getText().toString().equals("请选择")
                || tv_category.getText().toString().equals("请选择")
                || et_input.getText().toString().trim().equals("")) {

            // Focusable, enabled and clickable are switched together, so the disabled button
            // neither reacts to taps nor takes focus.
            commit.setBackgroundResource(R.color.line_color);
            commit.setTextColor(getResources().getColor(R.color.text_hint_color));
            commit.setFocusable(false);
            commit.setEnabled(false);
            commit.setClickable(false);
        } else {

            // All eight fields must match the detail to get the "刷新置顶" label. Position and
            // industry are trimmed before comparing, but the description is compared as typed.
            // Example: changing only the salary from "4-6K" to "6-8K" fails the salary test and
            // yields "重新发布".
            if (recruitmentDetail != null
                    && tv_category.getText().toString().equals(recruitmentDetail.getWork_type())
                    && et_position.getText().toString().trim().equals(recruitmentDetail.getRequire_position())
                    && tv_salary.getText().toString().equals(recruitmentDetail.getSalary())
                    && tv_experience.getText().toString().equals(recruitmentDetail.getRequire_workday())
                    && tv_education.getText().toString().equals(recruitmentDetail.getRequire_education())
                    && tv_address.getText().toString().equals(recruitmentDetail.getAddress())
                    && et_industry.getText().toString().trim().equals(recruitmentDetail.getRequire_industry())
                    && et_input.getText().toString().equals(recruitmentDetail.getDescribe())) {
                commit.setText("刷新置顶");
            } else {
                commit.setText("重新发布");
            }

            commit.setBackgroundResource(R.color.theme_color);
            commit.setTextColor(getResources().getColor(R.color.white_color));
            commit.setFocusable(true);
            commit.setEnabled(true);
            commit.setClickable(true);
        }
    }

    /**
     * Runs on the thread started in onCreate, not on the UI thread. It reads province.json from
     * assets, parses it with parseJsonBeans and builds one city-name list per province.
     */
    private void initAddressData() {
        String JsonData = new AssetTextReader().readAsset(this, "province.json");//获取assets目录下的json文件数据
        ArrayList<JsonBean> jsonBeanArrayList = parseJsonBeans(JsonData);

        // Walks the provinces in parsed order and appends their city lists to cityList in that
        // same order, which keeps province index i aligned with cityList.get(i).
        for (int i = 0; i < jsonBeanArrayList.size(); i++) {//遍历省份
            ArrayList<String> cityList1 = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList1 = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int c = 0; c < jsonBeanArrayList.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String cityName = jsonBeanArrayList.get(i).getCityList().get(c).getName();
                cityList1.add(cityName);//添加城市

                ArrayList<String> city_AreaList = new ArrayList<>();
                city_AreaList.addAll(jsonBeanArrayList.get(i).getCityList().get(c).getArea());
                province_AreaList1.add(city_AreaList);//添加该省所有地区数据
            }

            cityList.add(cityList1);
        }

        // Assigned after cityList is filled, so provinceList is never longer than cityList.
        provinceList = jsonBeanArrayList;
    }

    /**
     * Stores the presenter in mPresenter; the casts to CartPresenter elsewhere in this class
     * depend on it being this type.
     */
    protected CartPresenter createRecruitmentPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    @Override
    protected BasePresenter createPresenter() {

        return createRecruitmentPresenter();
    }

    /**
     * Casts the untyped payload to BaseResponse<Object> and hands it to handleDataSuccess, which
     * dispatches on the action key.
     */
    @Override
    public void onDataSuccess(String action, Object obj) {
        handleDataSuccess(action, (BaseResponse<Object>) obj);
    }

    /**
     * Parses a JSON array text element by element into JsonBean objects with Gson. Any exception,
     * for example text that is not an array, stops parsing: the stack trace is printed and the
     * items parsed so far are returned. The result can therefore be empty but is never null.
     */
    public ArrayList<JsonBean> parseJsonBeans(String json) {

        ArrayList<JsonBean> beans = null;
        beans = new ArrayList<>();

        try {
            JSONArray jsonArray = new JSONArray(json);
            Gson gson = new Gson();
            for (int i = 0; i < jsonArray.length(); i++) {
                // optJSONObject returns null for an element that is not an object. The toString
                // call on the next line then throws, which ends the loop at that element.
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                String jsonString = jsonObject.toString();
                JsonBean item = gson.fromJson(jsonString, JsonBean.class);
                beans.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return beans;
    }

    /**
     * Calls the BaseActivity handler first, then acts on the action key given with the request.
     * Keys other than the two below are ignored here.
     */
    public void handleDataSuccess(String action, BaseResponse<Object> resp) {
        super.onDataSuccess(action, resp);

        switch (action) {
            case "RECRUITMENT_INFO":
                // Assigned before any field is set, because setText on the EditTexts fires their
                // watchers, and updateCommitButton must already see the detail when those fire.
                recruitmentDetail = (RecruitmentDetailResponse) resp.getData();
                ImageLoader2.with(avatar).load(recruitmentDetail.getAvatar(), App.getInstance().getImageOptions().getDefaultAvatarOptions());
                tv_user_name.setText(recruitmentDetail.getUser_name());
                String duty = recruitmentDetail.getDuty();
                // An empty duty falls back to "人事".
                tv_duty.setText(StringUtils.isEmpty(duty) ? "人事" : duty);
                ImageLoader2.with(merchant_avatar).load(recruitmentDetail.getLogo_image(), App.getInstance().getImageOptions().getLinePlaceholderOptions());
                tv_merchant_name.setText(recruitmentDetail.getMerchant_name());
                tv_merchant_intro.setText(recruitmentDetail.getMerchant_describe());

                // Each picker label is switched to the black text colour once it holds a loaded
                // value, and each EditText's cursor is placed at the end of its loaded text.
                tv_category.setText(recruitmentDetail.getWork_type());
                tv_category.setTextColor(getResources().getColor(R.color.text_black_color));
                et_position.setText(recruitmentDetail.getRequire_position());
                et_position.setSelection(recruitmentDetail.getRequire_position().length());
                tv_salary.setText(recruitmentDetail.getSalary());
                tv_salary.setTextColor(getResources().getColor(R.color.text_black_color));
                tv_experience.setText(recruitmentDetail.getRequire_workday());
                tv_experience.setTextColor(getResources().getColor(R.color.text_black_color));
                tv_education.setText(recruitmentDetail.getRequire_education());
                tv_education.setTextColor(getResources().getColor(R.color.text_black_color));
                tv_address.setText(recruitmentDetail.getAddress());
                tv_address.setTextColor(getResources().getColor(R.color.text_black_color));
                et_industry.setText(recruitmentDetail.getRequire_industry());
                et_industry.setSelection(recruitmentDetail.getRequire_industry().length());
                et_input.setText(recruitmentDetail.getDescribe());
                et_input.setSelection(recruitmentDetail.getDescribe().length());

                // Final refresh once every field is set. If every loaded value is non-empty, the
                // form equals the detail and the button reads "刷新置顶".
                updateCommitButton();
                break;
            // The edit was accepted: show the tip, post a RecruitmentRefreshEvent on the default
            // EventBus for its subscribers, then close this screen.
            case "EDIT":
                ((CartPresenter) mPresenter).showSuccessTip("招聘修改成功");
                EventBus.getDefault().post(new RecruitmentRefreshEvent());
                finish();
                break;
        }
    }

    /**
     * Handles the five picker rows and the commit button. Each picker row closes the keyboard,
     * builds a fresh non-dialog picker over its option list that is dismissed by tapping outside,
     * and shows it.
     */
    @OnClick({R.id.rl_category, R.id.rl_salary, R.id.rl_experience, R.id.rl_education, R.id.rl_address, R.id.commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_category:
                hideKeyboard();
                //条件选择器
                categoryPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        String tx = categoryOptions.get(options1);
                        tv_category.setText(tx);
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
                categoryPicker.show();
                break;
            case R.id.rl_salary:
                hideKeyboard();
                //条件选择器
                salaryPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        String tx = salaryOptions.get(options1);
                        tv_salary.setText(tx);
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
                salaryPicker.show();
                break;
            case R.id.rl_experience:
                hideKeyboard();
                //条件选择器
                experiencePicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        String tx = experienceOptions.get(options1);
                        tv_experience.setText(tx);
                        tv_experience.setTextColor(getResources().getColor(R.color.text_black_color));
                        updateCommitButton();
                    }
                })
                        .setCancelColor(getResources().getColor(R.color.text_black_color))
                        .setSubmitColor(getResources().getColor(R.color.text_black_color))
                        .setTitleText("")
                        .setOutSideCancelable(true)
                        .isDialog(false)
                        .build();
                experiencePicker.setPicker(experienceOptions);
                experiencePicker.show();
                break;
            case R.id.rl_education:
                hideKeyboard();
                //条件选择器
                educationPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        String tx = educationOptions.get(options1);
                        tv_education.setText(tx);
                        tv_education.setTextColor(getResources().getColor(R.color.text_black_color));
                        updateCommitButton();
                    }
                })
                        .setCancelColor(getResources().getColor(R.color.text_black_color))
                        .setSubmitColor(getResources().getColor(R.color.text_black_color))
                        .setTitleText("")
                        .setOutSideCancelable(true)
                        .isDialog(false)
                        .build();
                educationPicker.setPicker(educationOptions);
                educationPicker.show();
                break;
            case R.id.rl_address:
                hideKeyboard();
                //条件选择器
                addressPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        String provinceName = "";
                        String cityName = "";
                        // The size guards leave the name empty while the address data is still
                        // loading.
                        if (provinceList.size() > 0) {
                            provinceName = provinceList.get(options1).getPickerViewText();
                            provinceName = RegionSuffixUtils.stripAdminSuffix(provinceName);
                        }
                        // The inner size check also covers a province whose city list is empty,
                        // leaving the city name empty.
                        if (cityList.size() > 0 && cityList.get(options1).size() > 0) {
                            cityName = cityList.get(options1).get(option2);
                            cityName = RegionSuffixUtils.stripPrefectureSuffix(cityName);
                        }
                        // Joins the two trimmed names, but shows only one when they come out
                        // equal. Example: province "A" with city "B" gives "AB", while province
                        // and city both "A" give "A".
                        String tx = provinceName.equals(cityName) ? cityName : provinceName + cityName;
                        tv_address.setText(tx);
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
                // Two levels: provinces from provinceList, then for the chosen province the
                // matching entry of cityList.
                addressPicker.setPicker(provinceList, cityList);//二级选择器
                addressPicker.show();
                break;
            // Sends each field under its request key, with the address going as "work_city".
            // Position and industry are trimmed and the description is sent as typed, matching how
            // updateCommitButton compares them. Success comes back as "EDIT" in handleDataSuccess.
            case R.id.commit:
                Map<String, Object> map = new HashMap<>();
                map.put("token", App.getInstance().getUserToken());
                map.put("recruitment_id", recruitmentId);
                map.put("require_workday", tv_experience.getText().toString());
                map.put("require_education", tv_education.getText().toString());
                map.put("require_position", et_position.getText().toString().trim());
                map.put("require_industry", et_industry.getText().toString().trim());
                map.put("work_city", tv_address.getText().toString());
                map.put("salary", tv_salary.getText().toString());
                map.put("work_type", tv_category.getText().toString());
                map.put("describe", et_input.getText().toString());
                ((CartPresenter) mPresenter).requestData(RecruitmentApi.submitAlterRecruitment(map), "EDIT");
                break;
        }
    }

    /**
     * Order matters here: views must be bound before initView touches them, and the option lists
     * are filled before the screen can take a tap.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recruitment_edit);
        ButterKnife.bind(this);

        recruitmentId = getIntent().getStringExtra("recruitment_id");

        initView();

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
        experienceOptions.add("1年以内");
        experienceOptions.add("1-3年");
        experienceOptions.add("3-5年");
        experienceOptions.add("5-10年");
        experienceOptions.add("10年以上");
        educationOptions.add("初中以下");
        educationOptions.add("中专");
        educationOptions.add("高中");
        educationOptions.add("专科");
        educationOptions.add("本科");
        educationOptions.add("硕士");
        educationOptions.add("博士");
        categoryOptions.add("全职");
        categoryOptions.add("兼职");
        categoryOptions.add("实习");

        // Started before the detail request and never joined, so the detail may arrive before or
        // after the address data.
        new Thread(new Runnable() {
            @Override
            public void run() {
                initAddressData();
            }
        }).start();

        // Issued last, after initView has attached the watchers, so filling the fields from the
        // reply triggers updateCommitButton.
        loadRecruitmentDetail();
    }
}
