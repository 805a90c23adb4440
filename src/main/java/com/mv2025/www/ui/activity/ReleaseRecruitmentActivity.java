/*
 * Screen for publishing a job posting. It collects text input plus four single-column choices and
 * one province/city choice, then submits them through the presenter. At startup it loads the
 * province and city lists from an asset on a background thread, and it requests the merchant's
 * profile for the header card. Both responses come back through onDataSuccess, told apart by their
 * tag. The submit button is enabled only while every field holds a value. A successful release
 * posts a refresh event, opens the new posting's detail screen and closes this one.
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
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.ImageLoader2;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.JsonBean;
import com.mv2025.www.model.RecruitmentInfoResponse;
import com.mv2025.www.model.RecruitmentRefreshEvent;
import com.mv2025.www.model.RecruitmentReleaseResponse;
import com.mv2025.www.routerlib.Router;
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

public class ReleaseRecruitmentActivity extends BaseActivity {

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
  @BindView(R.id.tv_experience)
  TextView tv_experience;
  @BindView(R.id.tv_education)
  TextView tv_education;
  @BindView(R.id.tv_address)
  TextView tv_address;
  @BindView(R.id.tv_category)
  TextView tv_category;
  @BindView(R.id.rl_commit)
  RelativeLayout rl_commit;
  @BindView(R.id.commit)
  TextView commit;
  @BindView(R.id.tv_salary)
  TextView tv_salary;
  @BindView(R.id.et_position)
  EditText et_position;
  /**
   * Filled when the "RECRUITMENT_INFO" response arrives. Only the merchant logo, name and
   * description are read from it.
   */
  private RecruitmentInfoResponse recruitmentInfo;

  /**
   * The pickers report a selected index, and that index is looked up in these lists, so each
   * picker must be given the same list its listener reads. The chosen label text itself is what
   * gets submitted.
   */
  private ArrayList<String> experienceOptions = new ArrayList<>();
  private ArrayList<String> salaryOptions = new ArrayList<>();
  private ArrayList<String> categoryOptions = new ArrayList<>();
  private ArrayList<String> educationOptions = new ArrayList<>();
  /**
   * Both fields are written by the loader thread and read on the UI thread when the address picker
   * opens or reports a choice. volatile, together with replacing each list whole, makes the
   * finished lists visible to the UI thread. provinces.get(i) and cityNames.get(i) describe the
   * same province.
   */
  private volatile List<JsonBean> provinces = new ArrayList<>();
  private volatile ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
  /**
   * The picker fields are replaced each time their row is tapped. They keep only the most recently
   * built picker.
   */
  private OptionsPickerView experiencePicker;
  private OptionsPickerView salaryPicker;
  private OptionsPickerView categoryPicker;
  private OptionsPickerView educationPicker;
  private OptionsPickerView addressPicker;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_release_recruitment);
    ButterKnife.bind(this);

    // The listeners are attached before the option lists are filled. That order is harmless,
    // because the lists are read only when the user taps a row.
    initListeners();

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

    // 加载地址数据
    new Thread(new Runnable() {
      // The asset is read and parsed off the main thread. Until loadProvinceData finishes,
      // provinces and cityNames are empty, and the address picker would open with no rows.
      @Override public void run() {
        loadProvinceData();
      }
    }).start();

    // The answer is handled in onDataSuccess under the tag "RECRUITMENT_INFO", which fills the
    // user and merchant cards.
    requestRecruitmentInfo();
  }

  private void initListeners() {
    setTitle("发布招聘");
    BackButtonListener();

    // Hide the commit bar while the soft keyboard is shown
    KeyboardUtils.setKeyboardListener(this, new KeyboardUtils.KeyboardListener2() {
      @Override public void onKeyboardShow(int keyboardHeight) {
        rl_commit.setVisibility(View.GONE);
      }

      @Override public void onKeyboardHide(int keyboardHeight) {
        rl_commit.setVisibility(View.VISIBLE);
      }
    });

    // The three free-text fields re-check the submit button after every edit. The picker rows
    // re-check it in their own select listeners instead.
    et_position.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override public void afterTextChanged(Editable s) {
        updateCommitButton();
      }
    });
    et_industry.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override public void afterTextChanged(Editable s) {
        updateCommitButton();
      }
    });
    et_input.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override public void afterTextChanged(Editable s) {
        updateCommitButton();
      }
    });
  }

  /**
   * The user token is the only parameter. The cast relies on createPresenter having stored a
   * CartPresenter in mPresenter.
   */
  private void requestRecruitmentInfo() {
    Map<String, Object> params = new HashMap<>();
    params.put("token", App.getInstance().getUserToken());
    ((CartPresenter) mPresenter).requestData(RecruitmentApi.fetchRecruitmentInfo(params), "RECRUITMENT_INFO");
  }

  /**
   * The button is enabled only when all four picker labels no longer read the literal "请选择" and
   * all three text fields are non-blank after trimming. For example, an input of "   " trims to ""
   * and keeps the button disabled. Any single unmet condition sends the code to the else branch.
   */
  private void updateCommitButton() {
    if (!tv_experience.getText().toString().equals("请选择") &&
        !tv_education.getText().toString().equals("请选择") &&
        !et_position.getText().toString().trim().equals("") && !et_industry.getText()
        .toString()
        .trim()
        .equals("") && !tv_address.getText().toString().equals("请选择") &&
        !tv_salary.getText().toString().equals("请选择") && !tv_category.getText()
        .toString()
        .equals("请选择") && !et_input.getText().toString().trim().equals("")) {
      // Background, text color, focusable, enabled and clickable change together. This keeps the
      // button's look in step with whether the tap is accepted, and the else branch reverses all
      // five.
      commit.setBackgroundResource(R.color.theme_color);
      commit.setTextColor(getResources().getColor(R.color.white_color));
      commit.setFocusable(true);
      commit.setEnabled(true);
      commit.setClickable(true);
    } else {
      commit.setBackgroundResource(R.color.line_color);
      commit.setTextColor(getResources().getColor(R.color.text_hint_color));
      commit.setFocusable(false);
      commit.setEnabled(false);
      commit.setClickable(false);
    }
  }

  // 加载地址数据
  private void loadProvinceData() {
    // The asset text is parsed in full before either field is assigned. A failed or partial parse
    // publishes whatever lists came out of it.
    AssetTextReader assetTextReader = new AssetTextReader();
    String json = assetTextReader.readAsset(this, "province.json"); //获取assets目录下的json文件数据
    // Both lists are built apart and published whole, cityNames first, so the picker never sees a
    // province without its cities.
    List<JsonBean> parsed = parseProvinces(json);
    ArrayList<ArrayList<String>> cities = new ArrayList<>();

    // The outer loop adds exactly one city-name list per parsed province, even an empty one. This
    // keeps cities index-aligned with parsed, which the address listener depends on when it uses
    // options1 in both lists.
    for (int i = 0; i < parsed.size(); i++) {
      //遍历该省份的所有城市
      ArrayList<String> cityList = new ArrayList<>();
      //该城市的所有地区列表
      ArrayList<ArrayList<String>> area_AreaList = new ArrayList<>();
      for (int c = 0; c < parsed.get(i).getCityList().size(); c++) {
        String cityName = parsed.get(i).getCityList().get(c).getName();
        cityList.add(cityName);//添加城市

        ArrayList<String> city_AreaList = new ArrayList<>();
        city_AreaList.addAll(parsed.get(i).getCityList().get(c).getArea());
        area_AreaList.add(city_AreaList);
      }
      //添加城市数据
      cities.add(cityList);
    }
    cityNames = cities;
    provinces = parsed;
  }

  /**
   * The presenter is also stored in mPresenter. Every ((CartPresenter) mPresenter) cast in this
   * class depends on that assignment.
   */
  @Override protected CartPresenter createPresenter() {
    mPresenter = new CartPresenter(this);
    return (CartPresenter) mPresenter;
  }

  /**
   * Each array element is turned back into JSON text and mapped onto JsonBean by Gson. Any
   * exception is caught and printed, and the loop stops there. The method then returns the entries
   * parsed before the failure. That list is empty if the text itself is not a JSON array. A
   * non-object element makes optJSONObject return null, and the toString call on it ends the loop
   * the same way.
   */
  public ArrayList<JsonBean> parseProvinces(String result) {
    ArrayList<JsonBean> provinces = new ArrayList<>();
    try {
      JSONArray data = new JSONArray(result);
      Gson gson = new Gson();
      JsonBean entity;
      for (int i = 0; i < data.length(); i++) {
        entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
        provinces.add(entity);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return provinces;
  }

  @Override public void onDataSuccess(String tag, Object object) {
    // The super call runs before the tag switch, so its base handling applies to both tags.
    BaseResponse<Object> response = (BaseResponse<Object>) object;
    super.onDataSuccess(tag, response);
    switch (tag) {
      // After a successful release, the refresh event lets subscribers reload their recruitment
      // lists. The new ID is then passed to the detail route, and finish() closes this screen so
      // Back does not return to the filled-in form.
      case "RELEASE":
        RecruitmentReleaseResponse data = (RecruitmentReleaseResponse) response.getData();
        ((CartPresenter) mPresenter).showSuccessTip("发布成功");
        EventBus.getDefault().post(new RecruitmentRefreshEvent());

        Bundle bundle = new Bundle();
        bundle.putString("recruitment_id", data.getRecruitmentID());
        // The navigation starts from the application instance rather than from this activity,
        // which is about to finish.
        Router.build("mv2025://recruitment_detail").with(bundle).navigate(App.getInstance());

        finish();
        break;
      case "RECRUITMENT_INFO":
        // The user card is filled from the session, not from the response. If duty is empty it
        // falls back to "人事". The merchant card is filled from the response. The button is then
        // re-checked.
        recruitmentInfo = (RecruitmentInfoResponse) response.getData();
        ImageLoader2.with(avatar).load(App.getInstance().getSessionManager().getUser().getAvatar(), App
            .getInstance()
            .getImageOptions()
            .getDefaultAvatarOptions());
        tv_user_name.setText(App.getInstance().getSessionManager().getUser().getUser_name());
        String duty = App.getInstance().getSessionManager().getUser().getDuty();
        tv_duty.setText(StringUtils.isEmpty(duty) ? "人事" : duty);

        ImageLoader2.with(merchant_avatar)
            .load(recruitmentInfo.getLogo_image(), App.getInstance()
                .getImageOptions()
                .getLinePlaceholderOptions());
        tv_merchant_name.setText(recruitmentInfo.getMerchant_name());
        tv_merchant_intro.setText(recruitmentInfo.getDescribe());
        updateCommitButton();
        break;
      default:
        break;
    }
  }

  @OnClick({
      R.id.rl_experience, R.id.rl_salary, R.id.rl_education, R.id.rl_category, R.id.rl_address,
      R.id.commit
  }) public void onClick(View view) {
    OptionsPickerBuilder optionsPickerBuilder;
    switch (view.getId()) {
      // Experience, salary, education and category all follow the same steps. Each hides the
      // keyboard, builds a one-column picker over its list, and writes the chosen label into its
      // TextView in black before re-checking the button.
      case R.id.rl_experience:
        hideKeyboard();
        // A new picker is built on every tap, and the choice is read back by its index into the
        // same option list given to setPicker() below.
        optionsPickerBuilder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
          @Override public void onOptionsSelect(int options1, int option2, int options3, View v) {
            tv_experience.setText(experienceOptions.get(options1));
            tv_experience.setTextColor(getResources().getColor(R.color.text_black_color));
            updateCommitButton();
          }
        });
        experiencePicker = optionsPickerBuilder.setCancelColor(getResources().getColor(R.color.text_black_color))
            .setSubmitColor(getResources().getColor(R.color.text_black_color))
            .setTitleText("")
            .setOutSideCancelable(true)
            .isDialog(false)
            .build();
        experiencePicker.setPicker(experienceOptions);
        experiencePicker.show();
        break;
      case R.id.rl_salary:
        hideKeyboard();
        optionsPickerBuilder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
          @Override public void onOptionsSelect(int options1, int option2, int options3, View v) {
            tv_salary.setText(salaryOptions.get(options1));
            tv_salary.setTextColor(getResources().getColor(R.color.text_black_color));
            updateCommitButton();
          }
        });
        salaryPicker = optionsPickerBuilder.setCancelColor(getResources().getColor(R.color.text_black_color))
            .setSubmitColor(getResources().getColor(R.color.text_black_color))
            .setTitleText("")
            .setOutSideCancelable(true)
            .isDialog(false)
            .build();
        salaryPicker.setPicker(salaryOptions);
        salaryPicker.show();
        break;
      case R.id.rl_education:
        hideKeyboard();
        optionsPickerBuilder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
          @Override public void onOptionsSelect(int options1, int option2, int options3, View v) {
            tv_education.setText(educationOptions.get(options1));
            tv_education.setTextColor(getResources().getColor(R.color.text_black_color));
            updateCommitButton();
          }
        });
        educationPicker = optionsPickerBuilder.setCancelColor(getResources().getColor(R.color.text_black_color))
            .setSubmitColor(getResources().getColor(R.color.text_black_color))
            .setTitleText("")
            .setOutSideCancelable(true)
            .isDialog(false)
            .build();
        educationPicker.setPicker(educationOptions);
        educationPicker.show();
        break;
      case R.id.rl_category:
        hideKeyboard();
        optionsPickerBuilder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
          @Override public void onOptionsSelect(int options1, int option2, int options3, View v) {
            tv_category.setText(categoryOptions.get(options1));
            tv_category.setTextColor(getResources().getColor(R.color.text_black_color));
            updateCommitButton();
          }
        });
        categoryPicker = optionsPickerBuilder.setCancelColor(getResources().getColor(R.color.text_black_color))
            .setSubmitColor(getResources().getColor(R.color.text_black_color))
            .setTitleText("")
            .setOutSideCancelable(true)
            .isDialog(false)
            .build();
        categoryPicker.setPicker(categoryOptions);
        categoryPicker.show();
        break;
      case R.id.rl_address:
        hideKeyboard();
        optionsPickerBuilder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
          // options1 is the province index and options2 the city index. Each lookup falls back to
          // "" when its list is empty. If both stripped names are "A", the label is "A". If they
          // are "A" and "B", the label is "AB". This way a province and city with the same name
          // are shown once.
          @Override public void onOptionsSelect(int options1, int options2, int options3, View v) {
            //返回的分别是三个级别的选中位置
            String tx = provinces.size() > 0 ? RegionSuffixUtils.stripAdminSuffix(provinces.get(
                options1).getPickerViewText()) : "";

            // The second condition guards a province whose city list is empty. The picker still
            // reports options2 for it, but get(options2) is never called, and city becomes "".
            String city = (cityNames.size() > 0 && cityNames.get(options1).size() > 0)
                ? RegionSuffixUtils.stripPrefectureSuffix(cityNames.get(options1).get(options2))
                : "";

            if (tx.equals(city)) {
              tv_address.setText(city);
            } else {
              tv_address.setText(tx + city);
            }
            tv_address.setTextColor(getResources().getColor(R.color.text_black_color));
            updateCommitButton();
          }
        });
        addressPicker = optionsPickerBuilder.setCancelColor(getResources().getColor(R.color.text_black_color))
            .setSubmitColor(getResources().getColor(R.color.text_black_color))
            .setTitleText("")
            .setOutSideCancelable(true)
            .isDialog(false)
            .build();
        // A two-level picker is built from the lists held at tap time. If the loader thread has
        // not finished yet, both lists are still empty.
        addressPicker.setPicker(provinces, cityNames);
        addressPicker.show();
        break;
      case R.id.commit:
        // This case runs only while the button is enabled, so all seven fields are filled.
        // Position and industry are trimmed, but the description is sent exactly as typed. The
        // reply arrives in onDataSuccess under the tag "RELEASE".
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("require_workday", tv_experience.getText().toString());
        params.put("require_education", tv_education.getText().toString());
        params.put("require_position", et_position.getText().toString().trim());
        params.put("require_industry", et_industry.getText().toString().trim());
        params.put("work_city", tv_address.getText().toString());
        params.put("salary", tv_salary.getText().toString());
        params.put("work_type", tv_category.getText().toString());
        params.put("describe", et_input.getText().toString());
        ((CartPresenter) mPresenter).requestData(RecruitmentApi.submitPublishRecruitment(params), "RELEASE");
        break;
      default:
        break;
    }
  }
}
