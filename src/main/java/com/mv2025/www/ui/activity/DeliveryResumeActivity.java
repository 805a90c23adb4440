/*
 * Runs the screen where a user applies to one job posting with a resume. Each time the screen
 * resumes it reloads the user's resume summary, and the profile fields and the career, project and
 * education lists are filled from that response. The user can either pick a published resume from
 * another screen or fill in six job-intent fields with pickers and text boxes. Each change
 * re-checks whether the commit button is enabled. On commit, a confirm dialog sends one of three
 * request types, "create", "relate" or "relate_update", chosen by whether a resume was picked and
 * whether its fields were edited. A successful submission posts an event carrying the list
 * position and closes the screen.
 */
package com.mv2025.www.ui.activity;

import android.content.Intent;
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
import com.mv2025.www.callback.DialogButton;
import com.mv2025.www.callback.DialogCallback;
import com.mv2025.www.listener.KeyboardUtils;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.ImageLoader2;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.JsonBean;
import com.mv2025.www.model.RecruitmentDeliveryEvent;
import com.mv2025.www.model.ResumeCareerBean;
import com.mv2025.www.model.ResumeEducationBean;
import com.mv2025.www.model.ResumeInfoResponse;
import com.mv2025.www.model.ResumeProjectBean;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.ui.dialog.ConfirmDialog;
import com.mv2025.www.utils.RegionSuffixUtils;
import com.mv2025.www.utils.AssetTextReader;
import com.mv2025.www.utils.StringUtils;
import com.mv2025.www.view.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

/**
 * Responses from the presenter come back through onDataSuccess and are routed by the tag string
 * passed with each request, "RESUME_INFO" or "DELIVERY_RESUME".
 */
public class DeliveryResumeActivity
  extends BaseActivity
{
  /**
   * Each picker field is replaced with a newly built picker every time its row is tapped, so it
   * holds only the most recently opened one.
   */
  private OptionsPickerView statusPicker;
  @BindView(R.id.avatar)
  RoundedImageView avatar;
  private OptionsPickerView salaryPicker;
  private OptionsPickerView categoryPicker;
  @BindView(R.id.commit)
  TextView commit;
  private OptionsPickerView addressPicker;
  /**
   * Holds the latest "RESUME_INFO" response and is replaced on each reload from onResume.
   */
  private ResumeInfoResponse resumeInfo;
  @BindView(R.id.et_industry)
  EditText et_industry;
  @BindView(R.id.et_position)
  EditText et_position;
  private ResumeCareerAdapter careerAdapter;
  private ResumeProjectAdapter projectAdapter;
  private ResumeEducationAdapter educationAdapter;
  @BindView(R.id.hint)
  TextView hint;
  /**
   * Filled once in onCreate; a picker's first selected index is used directly as an index into the
   * matching list.
   */
  private ArrayList<String> statusList = new ArrayList();
  private ArrayList<String> salaryList = new ArrayList();
  private ArrayList<String> categoryList = new ArrayList();
  @BindView(R.id.ll_career)
  LinearLayout ll_career;
  @BindView(R.id.ll_del)
  LinearLayout ll_del;
  @BindView(R.id.ll_education)
  LinearLayout ll_education;
  @BindView(R.id.ll_evaluate)
  LinearLayout ll_evaluate;
  @BindView(R.id.ll_info)
  LinearLayout ll_info;
  @BindView(R.id.ll_project)
  LinearLayout ll_project;
  @BindView(R.id.ll_select)
  LinearLayout ll_select;
  /**
   * Written by the background thread started in onCreate and read on the main thread when the
   * address picker opens; until that thread finishes, both lists are empty.
   */
  private volatile List<JsonBean> provinceList = new ArrayList();
  private volatile ArrayList<ArrayList<String>> cityList = new ArrayList();
  /**
   * The adapters receive these same list instances, so the lists are cleared and refilled in place
   * and never reassigned.
   */
  private List<ResumeCareerBean> careerList = new ArrayList();
  private List<ResumeProjectBean> projectList = new ArrayList();
  private List<ResumeEducationBean> educationList = new ArrayList();
  /**
   * Read from the launching intent and sent with every submission.
   */
  private String recruitmentId;
  /**
   * Defaults to -1 when the intent has no "position" extra, and then no delivery event is posted.
   */
  private int listPosition;
  /**
   * Empty means no published resume is chosen; the commit handler uses this to decide which dialog
   * to show.
   */
  private String resumeId = "";
  @BindView(R.id.rl_commit)
  RelativeLayout rl_commit;
  @BindView(R.id.rv_career)
  RecyclerView rv_career;
  @BindView(R.id.rv_education)
  RecyclerView rv_education;
  @BindView(R.id.rv_project)
  RecyclerView rv_project;
  @BindView(R.id.tv_address)
  TextView tv_address;
  @BindView(R.id.tv_age)
  TextView tv_age;
  @BindView(R.id.tv_category)
  TextView tv_category;
  @BindView(R.id.tv_email)
  TextView tv_email;
  @BindView(R.id.tv_evaluate)
  TextView tv_evaluate;
  @BindView(R.id.tv_experience)
  TextView tv_experience;
  @BindView(R.id.tv_gender)
  TextView tv_gender;
  @BindView(R.id.tv_location)
  TextView tv_location;
  @BindView(R.id.tv_phone)
  TextView tv_phone;
  @BindView(R.id.tv_salary)
  TextView tv_salary;
  @BindView(R.id.tv_select)
  TextView tv_select;
  @BindView(R.id.tv_status)
  TextView tv_status;
  @BindView(R.id.tv_user_name)
  TextView tv_user_name;
  /**
   * Values returned by the resume selection screen, kept as a snapshot so isResumeModified can
   * detect edits made afterwards.
   */
  private String selectedStatus = "";
  private String selectedPosition = "";
  private String selectedIndustry = "";
  private String selectedAddress = "";
  private String selectedSalary = "";
  private String selectedCategory = "";
  /**
   * While true, a "RESUME_INFO" reload leaves ll_select's style and text alone. This keeps the
   * "selected" label set in onActivityResult, because onResume and its reload follow the return
   * from the selection screen.
   */
  private boolean resumeSelected = false;
  
  /**
   * Wires up the bound views, so it must run after ButterKnife.bind in onCreate.
   */
  private void initView()
  {
    setTitle("投递简历");
    
    BackButtonListener();
    
    // Hide the submit bar while the soft keyboard is shown
    KeyboardUtils.setKeyboardListener(this, new KeyboardUtils.KeyboardListener2()
    {
      @Override
      public void onKeyboardShow(int paramAnonymousInt)
      {
        // The commit bar is hidden while typing and restored when the keyboard closes.
        DeliveryResumeActivity.this.rl_commit.setVisibility(View.GONE);
      }
      
      @Override
      public void onKeyboardHide(int paramAnonymousInt)
      {
        DeliveryResumeActivity.this.rl_commit.setVisibility(View.VISIBLE);
      }
    });
    // Nested scrolling is turned off so the lists scroll with the enclosing page instead of on
    // their own.
    this.rv_career.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    this.rv_education.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    this.rv_project.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    this.rv_career.setNestedScrollingEnabled(false);
    this.rv_education.setNestedScrollingEnabled(false);
    this.rv_project.setNestedScrollingEnabled(false);
    this.careerAdapter = new ResumeCareerAdapter(this, this.careerList);
    this.rv_career.setAdapter(this.careerAdapter);
    this.projectAdapter = new ResumeProjectAdapter(this, this.projectList);
    this.rv_project.setAdapter(this.projectAdapter);
    this.educationAdapter = new ResumeEducationAdapter(this, this.educationList);
    this.rv_education.setAdapter(this.educationAdapter);
    
    // Item taps in the three lists are registered with empty handlers, so tapping an entry has no
    // effect here.
    this.careerAdapter.setListener(new ResumeCareerAdapter.ItemClickListener()
    {
      @Override
      public void onItemClick(int paramAnonymousInt) {}
    });
    this.projectAdapter.setItemClickListener(new ResumeProjectAdapter.OnItemClickListener()
    {
      @Override
      public void onItemClick(int paramAnonymousInt) {}
    });
    this.educationAdapter.setItemClickListener(new ResumeEducationAdapter.OnItemClickListener()
    {
      @Override
      public void onItemClick(int paramAnonymousInt) {}
    });
    
    // Both text boxes re-check the commit button after every edit, including edits made by setText
    // in onActivityResult and in the delete branch of onClick.
    this.et_position.addTextChangedListener(new TextWatcher()
    {
      @Override
      public void afterTextChanged(Editable paramAnonymousEditable)
      {
        DeliveryResumeActivity.this.updateCommitButton();
      }
      
      @Override
      public void beforeTextChanged(CharSequence paramAnonymousCharSequence, int paramAnonymousInt1, int paramAnonymousInt2, int paramAnonymousInt3) {}
      
      @Override
      public void onTextChanged(CharSequence paramAnonymousCharSequence, int paramAnonymousInt1, int paramAnonymousInt2, int paramAnonymousInt3) {}
    });
    this.et_industry.addTextChangedListener(new TextWatcher()
    {
      @Override
      public void afterTextChanged(Editable paramAnonymousEditable)
      {
        DeliveryResumeActivity.this.updateCommitButton();
      }
      
      @Override
      public void beforeTextChanged(CharSequence paramAnonymousCharSequence, int paramAnonymousInt1, int paramAnonymousInt2, int paramAnonymousInt3) {}
      
      @Override
      public void onTextChanged(CharSequence paramAnonymousCharSequence, int paramAnonymousInt1, int paramAnonymousInt2, int paramAnonymousInt3) {}
    });
  }
  
  /**
   * The response arrives through onDataSuccess under the "RESUME_INFO" tag and is handled in
   * handleDataSuccess.
   */
  private void loadResumeInfo()
  {
    Map<String, Object> params = new HashMap<>();
    params.put("token", App.getInstance().getUserToken());
    ((CartPresenter)this.mPresenter).requestData(ResumeApi.fetchResumeInfo(params), "RESUME_INFO");
  }
  
  /**
   * Enables and highlights the commit button only when every job-intent field has a value and the
   * resume has some content; otherwise it greys the button out.
   */
  private void updateCommitButton()
  {
    boolean canCommit;
    // A picker row still showing its placeholder text "请选择" counts as unset, and a text box counts
    // as blank after trimming, so "  " fails. The last group requires at least one of career,
    // project or education entries, or a non-empty evaluation. For example, all six fields set but
    // all three lists empty and no evaluation gives false.
    if ((this.tv_status.getText().toString().equals("请选择")) || (this.et_position.getText().toString().trim().equals("")) || (this.et_industry.getText().toString().trim().equals("")) || (this.tv_address.getText().toString().equals("请选择")) || (this.tv_salary.getText().toString().equals("请选择")) || (this.tv_category.getText().toString().equals("请选择")) || ((this.careerList.isEmpty()) && (this.projectList.isEmpty()) && (this.educationList.isEmpty()) && (this.tv_evaluate.getText().toString().equals("")))) {
      canCommit = false;
    } else {
      canCommit = true;
    }
    if (canCommit)
    {
      this.commit.setBackgroundResource(R.color.theme_color);
      this.commit.setTextColor(getResources().getColor(R.color.white_color));
    }
    else
    {
      this.commit.setBackgroundResource(R.color.line_color);
      this.commit.setTextColor(getResources().getColor(R.color.text_hint_color));
    }
    // Focusable, enabled and clickable are switched together, so a disabled button ignores taps
    // entirely.
    this.commit.setFocusable(canCommit);
    this.commit.setEnabled(canCommit);
    this.commit.setClickable(canCommit);
  }
  
  /**
   * Returns true if any of the six job-intent fields differs from the snapshot taken when a resume
   * was picked. For example, a snapshot salary of "4-6K" with the picker now showing "6-8K" gives
   * true. The text boxes are compared after trimming.
   */
  private boolean isResumeModified()
  {
    return (!this.tv_status.getText().toString().equals(this.selectedStatus)) || (!this.et_position.getText().toString().trim().equals(this.selectedPosition)) || (!this.et_industry.getText().toString().trim().equals(this.selectedIndustry)) || (!this.tv_address.getText().toString().equals(this.selectedAddress)) || (!this.tv_salary.getText().toString().equals(this.selectedSalary)) || (!this.tv_category.getText().toString().equals(this.selectedCategory));
  }
  
  /**
   * Reads province.json and builds cityList so that cityList[i] holds the city names of
   * provinceList[i]. This runs off the main thread from onCreate; both lists are built apart and
   * published whole, cityList first, so the picker never sees a province without its cities.
   */
  private void initAddressData()
  {
    // The asset text is parsed into one JsonBean per province; a parse failure yields a shorter or
    // empty list instead of an exception.
    ArrayList<JsonBean> provinces = parseProvinceJson(new AssetTextReader().readAsset(this, "province.json"));
    ArrayList<ArrayList<String>> cities = new ArrayList();
    for (int i = 0; i < provinces.size(); i++)
    {
      // Collects the display names of this province's cities in order, so the picker's second
      // index maps to a city within the chosen province.
      ArrayList cityNames = new ArrayList();
      ArrayList cityAreas = new ArrayList();
      for (int j = 0; j < provinces.get(i).getCityList().size(); j++)
      {
        cityNames.add(provinces.get(i).getCityList().get(j).getName());
        ArrayList areas = new ArrayList();
        areas.addAll(provinces.get(i).getCityList().get(j).getArea());
        cityAreas.add(areas);
      }
      cities.add(cityNames);
    }
    this.cityList = cities;
    this.provinceList = provinces;
  }
  
  /**
   * Creates the presenter and stores it in mPresenter, which every request in this class casts
   * back to CartPresenter.
   */
  protected CartPresenter initPresenter()
  {
    this.mPresenter = new CartPresenter(this);
    return (CartPresenter)this.mPresenter;
  }
  
  /**
   * Parses a JSON array text into province beans by re-serialising each element and handing it to
   * Gson. Any exception is caught and printed, and the beans parsed before the failure are
   * returned. For example, a failure on the fourth element returns the first three, and text that
   * is not an array returns an empty list.
   */
  public ArrayList<JsonBean> parseProvinceJson(String json)
  {
    ArrayList<JsonBean> provinces = new ArrayList();
    try
    {
      JSONArray array = new JSONArray(json);
      Gson gson = new Gson();
      // The loop ends when the index reaches the array length.
      for (int i = 0;; i++)
      {
        if (i >= array.length()) {
          break;
        }
        provinces.add(gson.fromJson(array.optJSONObject(i).toString(), JsonBean.class));
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return provinces;
  }
  
  /**
   * Lets the base class handle the response first, then acts on the two known tags; any other tag
   * is ignored.
   */
  public void handleDataSuccess(String tag, BaseResponse<Object> response)
  {
    super.onDataSuccess(tag, response);
    switch (tag)
    {
    // After a successful delivery, the tip is shown, the event is posted and the screen closes, so
    // no further state here is updated.
    case "DELIVERY_RESUME": 
      ((CartPresenter)this.mPresenter).showSuccessTip("简历投递成功");
      // The event is posted only when the screen was opened with a real list position.
      if (this.listPosition != -1) {
        EventBus.getDefault().post(new RecruitmentDeliveryEvent(this.listPosition, true, this.recruitmentId));
      }
      finish();
      return;
    case "RESUME_INFO": 
      break;
    default: 
      return;
    }
    // The response data is cast to ResumeInfoResponse; this branch assumes "RESUME_INFO" responses
    // carry that type.
    this.resumeInfo = ((ResumeInfoResponse)response.getData());
    this.careerList.clear();
    this.careerList.addAll(this.resumeInfo.getCareerList());
    this.projectList.clear();
    this.projectList.addAll(this.resumeInfo.getProjectList());
    this.educationList.clear();
    this.educationList.addAll(this.resumeInfo.getEducationList());
    // When no resume is picked, the pick button is enabled and themed only if the user has a
    // published resume, and otherwise greyed out and disabled.
    if (!this.resumeSelected) {
      if (this.resumeInfo.isHaveResume())
      {
        this.ll_select.setBackgroundColor(getResources().getColor(R.color.theme_color));
        this.tv_select.setText("从已发布的简历中选取");
        this.tv_select.setTextColor(getResources().getColor(R.color.white_color));
        this.ll_select.setFocusable(true);
        this.ll_select.setEnabled(true);
        this.ll_select.setClickable(true);
      }
      else
      {
        this.ll_select.setBackgroundColor(getResources().getColor(R.color.line_color));
        this.tv_select.setText("从已发布的简历中选取");
        this.tv_select.setTextColor(getResources().getColor(R.color.text_hint_color));
        this.ll_select.setFocusable(false);
        this.ll_select.setEnabled(false);
        this.ll_select.setClickable(false);
      }
    }
    // The profile header is refreshed from the response on every reload.
    ImageLoader2.with(this.avatar).load(this.resumeInfo.getAvatar(), App.getInstance().getImageOptions().getDefaultAvatarOptions());
    this.tv_user_name.setText(this.resumeInfo.getUserName());
    this.tv_gender.setText(this.resumeInfo.getGender());
    this.tv_age.setText(this.resumeInfo.getAge());
    this.tv_experience.setText(this.resumeInfo.getWorkday());
    this.tv_location.setText(this.resumeInfo.getAddress());
    this.tv_phone.setText(this.resumeInfo.getPhone());
    this.tv_email.setText(this.resumeInfo.getEmail());
    // The adapters hold these same lists, so each is refilled and then its adapter is notified to
    // redraw.
    this.careerList.clear();
    this.careerList.addAll(this.resumeInfo.getCareerList());
    this.careerAdapter.notifyDataSetChanged();
    this.projectList.clear();
    this.projectList.addAll(this.resumeInfo.getProjectList());
    this.projectAdapter.notifyDataSetChanged();
    this.educationList.clear();
    this.educationList.addAll(this.resumeInfo.getEducationList());
    this.educationAdapter.notifyDataSetChanged();
    // Each section's container is hidden when its list is empty, so empty sections take no space.
    if (this.careerList.isEmpty()) {
      this.ll_career.setVisibility(View.GONE);
    } else {
      this.ll_career.setVisibility(View.VISIBLE);
    }
    if (this.projectList.isEmpty()) {
      this.ll_project.setVisibility(View.GONE);
    } else {
      this.ll_project.setVisibility(View.VISIBLE);
    }
    if (this.educationList.isEmpty()) {
      this.ll_education.setVisibility(View.GONE);
    } else {
      this.ll_education.setVisibility(View.VISIBLE);
    }
    // The evaluation block is shown only when the response has evaluation text.
    if (StringUtils.isEmpty(this.resumeInfo.getEvaluate()))
    {
      this.ll_evaluate.setVisibility(View.GONE);
    }
    else
    {
      this.ll_evaluate.setVisibility(View.VISIBLE);
      this.tv_evaluate.setText(this.resumeInfo.getEvaluate());
    }
    // The resume sections may have changed, so the commit button's rule is re-checked.
    updateCommitButton();
  }
  
  /**
   * Delegates to initPresenter, so mPresenter is set whenever the base class asks for a presenter.
   */
  @Override
  protected BasePresenter createPresenter()
  {
    return initPresenter();
  }
  
  /**
   * Handles only result code 1002 for request 1001, the request started by the ll_select tap. It
   * records the picked resume's id and six field values, switches the pick button to its
   * "selected" style, shows the delete control, and copies the values into the form.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    if ((resultCode == 1002) && (requestCode == 1001))
    {
      this.resumeId = data.getStringExtra("resume_id");
      this.selectedStatus = data.getStringExtra("status");
      this.selectedPosition = data.getStringExtra("position");
      this.selectedIndustry = data.getStringExtra("industry");
      this.selectedAddress = data.getStringExtra("address");
      this.selectedSalary = data.getStringExtra("salary");
      this.selectedCategory = data.getStringExtra("category");
      // Set before the reload that follows in onResume, so that reload keeps the selected style.
      this.resumeSelected = true;
      
      this.ll_select.setBackgroundResource(R.drawable.red_stroke_solid_bg);
      this.tv_select.setText("已选择：" + this.selectedPosition);
      this.tv_select.setTextColor(getResources().getColor(R.color.text_black_color));
      this.ll_select.setFocusable(true);
      this.ll_select.setEnabled(true);
      this.ll_select.setClickable(true);
      
      this.ll_del.setVisibility(View.VISIBLE);
      
      this.hint.setText("您也可以修改以下信息");
      this.tv_status.setText(this.selectedStatus);
      this.tv_status.setTextColor(getResources().getColor(R.color.text_black_color));
      
      this.et_position.setText(this.selectedPosition);
      // Puts the cursor at the end of the filled-in text.
      this.et_position.setSelection(this.selectedPosition.length());
      this.et_industry.setText(this.selectedIndustry);
      this.et_industry.setSelection(this.selectedIndustry.length());
      
      this.tv_address.setText(this.selectedAddress);
      this.tv_address.setTextColor(getResources().getColor(R.color.text_black_color));
      
      this.tv_salary.setText(this.selectedSalary);
      this.tv_salary.setTextColor(getResources().getColor(R.color.text_black_color));
      
      this.tv_category.setText(this.selectedCategory);
      this.tv_category.setTextColor(getResources().getColor(R.color.text_black_color));
      // The filled-in values may now satisfy every rule, so the button is re-checked.
      updateCommitButton();
    }
  }
  
  /**
   * A single handler serves all seven bound views and dispatches on the view id.
   */
  @OnClick({R.id.rl_status, R.id.rl_address, R.id.rl_salary, R.id.rl_category, R.id.commit, R.id.ll_select, R.id.ll_del})
  public void onClick(View view)
  {
    switch (view.getId())
    {
    // Clears a picked resume: it restores the pick button, hides the delete control, and resets
    // every field to its placeholder or empty text. Emptying resumeId makes the next commit use
    // the "create" path; the snapshot fields are left as they are, because they are only compared
    // while resumeId is non-empty.
    case R.id.ll_del: 
      this.ll_select.setBackgroundColor(getResources().getColor(R.color.theme_color));
      this.tv_select.setText("从已发布的简历中选取");
      this.tv_select.setTextColor(getResources().getColor(R.color.white_color));
      this.ll_select.setFocusable(true);
      this.ll_select.setEnabled(true);
      this.ll_select.setClickable(true);
      
      this.ll_del.setVisibility(View.GONE);
      
      this.hint.setText("您也可以按步骤填写以下信息");
      this.tv_status.setText("请选择");
      this.tv_status.setTextColor(getResources().getColor(R.color.text_hint_color));
      
      this.et_position.setText("");
      this.et_industry.setText("");
      
      this.tv_address.setText("请选择");
      this.tv_address.setTextColor(getResources().getColor(R.color.text_hint_color));
      
      this.tv_salary.setText("请选择");
      this.tv_salary.setTextColor(getResources().getColor(R.color.text_hint_color));
      
      this.tv_category.setText("请选择");
      this.tv_category.setTextColor(getResources().getColor(R.color.text_hint_color));
      // With the fields back on placeholders, this check disables the commit button.
      updateCommitButton();
      this.resumeSelected = false;
      
      this.resumeId = "";
      return;
    // The keyboard is hidden first so it does not cover the picker. The picker is rebuilt on each
    // tap and given whatever province and city lists the background thread has published by then.
    case R.id.rl_address: 
      hideKeyboard();
      this.addressPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener()
      {
        @Override
        public void onOptionsSelect(int options1, int options2, int options3, View v)
        {
          String province;
          // If the lists are still empty, the province and city fall back to empty strings.
          // Otherwise RegionSuffixUtils strips an administrative suffix from each name before they
          // are joined.
          if (DeliveryResumeActivity.this.provinceList.size() > 0) {
            province = RegionSuffixUtils.stripAdminSuffix(DeliveryResumeActivity.this.provinceList.get(options1).getPickerViewText());
          } else {
            province = "";
          }
          String city;
          if ((DeliveryResumeActivity.this.cityList.size() > 0) && (((ArrayList)DeliveryResumeActivity.this.cityList.get(options1)).size() > 0)) {
            city = RegionSuffixUtils.stripPrefectureSuffix((String)((ArrayList)DeliveryResumeActivity.this.cityList.get(options1)).get(options2));
          } else {
            city = "";
          }
          // When the stripped province and city names are equal, the name is shown once. For
          // example, both becoming "A" gives "A" and not "AA".
          if (province.equals(city))
          {
            DeliveryResumeActivity.this.tv_address.setText(province);
          }
          else
          {
            DeliveryResumeActivity.this.tv_address.setText(province + city);
          }
          DeliveryResumeActivity.this.tv_address.setTextColor(DeliveryResumeActivity.this.getResources().getColor(R.color.text_black_color));
          DeliveryResumeActivity.this.updateCommitButton();
        }
      }).setCancelColor(getResources().getColor(R.color.text_black_color)).setSubmitColor(getResources().getColor(R.color.text_black_color)).setTitleText("").setOutSideCancelable(true).isDialog(false).build();
      this.addressPicker.setPicker(this.provinceList, this.cityList);
      this.addressPicker.show();
      return;
    // The first option index is used to read the chosen entry from categoryList.
    case R.id.rl_category: 
      hideKeyboard();
      this.categoryPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener()
      {
        @Override
        public void onOptionsSelect(int options1, int options2, int options3, View v)
        {
          DeliveryResumeActivity.this.tv_category.setText((CharSequence)DeliveryResumeActivity.this.categoryList.get(options1));
          DeliveryResumeActivity.this.tv_category.setTextColor(DeliveryResumeActivity.this.getResources().getColor(R.color.text_black_color));
          DeliveryResumeActivity.this.updateCommitButton();
        }
      }).setCancelColor(getResources().getColor(R.color.text_black_color)).setSubmitColor(getResources().getColor(R.color.text_black_color)).setTitleText("").setOutSideCancelable(true).isDialog(false).build();
      this.categoryPicker.setPicker(this.categoryList);
      this.categoryPicker.show();
      return;
    // The first option index is used to read the chosen entry from salaryList.
    case R.id.rl_salary: 
      hideKeyboard();
      this.salaryPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener()
      {
        @Override
        public void onOptionsSelect(int options1, int options2, int options3, View v)
        {
          DeliveryResumeActivity.this.tv_salary.setText((CharSequence)DeliveryResumeActivity.this.salaryList.get(options1));
          DeliveryResumeActivity.this.tv_salary.setTextColor(DeliveryResumeActivity.this.getResources().getColor(R.color.text_black_color));
          DeliveryResumeActivity.this.updateCommitButton();
        }
      }).setCancelColor(getResources().getColor(R.color.text_black_color)).setSubmitColor(getResources().getColor(R.color.text_black_color)).setTitleText("").setOutSideCancelable(true).isDialog(false).build();
      this.salaryPicker.setPicker(this.salaryList);
      this.salaryPicker.show();
      return;
    // Picks one of three dialogs. A picked and edited resume offers overwrite or new. A picked but
    // unchanged resume is confirmed and sent with "relate". With no picked resume, the form is
    // confirmed and sent with "create".
    case R.id.commit: 
    {
      ConfirmDialog dialog;
      if (!StringUtils.isEmpty(this.resumeId)) {
        // An edited selected resume can either overwrite it or be sent as a new one
        if (isResumeModified()) {
          // The left button, labelled "覆盖", sends "relate_update" with resume_id and the current
          // form values. The right button, labelled "新建", sends "create" with the form values and
          // no resume_id.
          dialog = new ConfirmDialog(this, new DialogCallback()
          {
            @Override
            public void callback(DialogButton button)
            {
              Map<String, Object> params = new HashMap<>();
              switch (button)
              {
              case LEFT: 
                params.put("token", App.getInstance().getUserToken());
                params.put("resume_id", DeliveryResumeActivity.this.resumeId);
                params.put("recruitment_id", DeliveryResumeActivity.this.recruitmentId);
                params.put("resume_status", DeliveryResumeActivity.this.tv_status.getText().toString());
                params.put("expected_position", DeliveryResumeActivity.this.et_position.getText().toString().trim());
                params.put("expected_industry", DeliveryResumeActivity.this.et_industry.getText().toString().trim());
                params.put("work_city", DeliveryResumeActivity.this.tv_address.getText().toString());
                params.put("salary", DeliveryResumeActivity.this.tv_salary.getText().toString());
                params.put("work_type", DeliveryResumeActivity.this.tv_category.getText().toString());
                params.put("type", "relate_update");
                ((CartPresenter)DeliveryResumeActivity.this.mPresenter).requestData(ResumeApi.submitDeliverResume(params), "DELIVERY_RESUME");
                return;
              case RIGHT: 
                params.put("token", App.getInstance().getUserToken());
                params.put("recruitment_id", DeliveryResumeActivity.this.recruitmentId);
                params.put("resume_status", DeliveryResumeActivity.this.tv_status.getText().toString());
                params.put("expected_position", DeliveryResumeActivity.this.et_position.getText().toString().trim());
                params.put("expected_industry", DeliveryResumeActivity.this.et_industry.getText().toString().trim());
                params.put("work_city", DeliveryResumeActivity.this.tv_address.getText().toString());
                params.put("salary", DeliveryResumeActivity.this.tv_salary.getText().toString());
                params.put("work_type", DeliveryResumeActivity.this.tv_category.getText().toString());
                params.put("type", "create");
                ((CartPresenter)DeliveryResumeActivity.this.mPresenter).requestData(ResumeApi.submitDeliverResume(params), "DELIVERY_RESUME");
                return;
              default: 
                return;
              }
            }
          });
          dialog.setConfirmTitle("覆盖已选简历还是创建一个新简历？");
          // This choice dialog can be dismissed, sending nothing, whereas the confirm dialog
          // configured below cannot.
          dialog.setCancelable(true);
          dialog.setCancelText("覆盖");
          dialog.setSureText("新建");
          dialog.show();
          return;
        }
        // Only the right button sends a request. It carries just the token and the two ids,
        // because the picked resume is unchanged.
        dialog = new ConfirmDialog(this, new DialogCallback()
        {
          @Override
          public void callback(DialogButton button)
          {
            switch (button)
            {
            case RIGHT: 
              Map<String, Object> params = new HashMap<>();
              params.put("token", App.getInstance().getUserToken());
              params.put("recruitment_id", DeliveryResumeActivity.this.recruitmentId);
              params.put("resume_id", DeliveryResumeActivity.this.resumeId);
              params.put("type", "relate");
              ((CartPresenter)DeliveryResumeActivity.this.mPresenter).requestData(ResumeApi.submitDeliverResume(params), "DELIVERY_RESUME");
              return;
            default: 
              return;
            }
          }
        });
      } else {
        // Only the right button sends a request. It carries the six form values and no resume_id,
        // so a new resume is created with the delivery.
        dialog = new ConfirmDialog(this, new DialogCallback()
        {
          @Override
          public void callback(DialogButton button)
          {
            switch (button)
            {
            case RIGHT: 
              Map<String, Object> params = new HashMap<>();
              params.put("token", App.getInstance().getUserToken());
              params.put("recruitment_id", DeliveryResumeActivity.this.recruitmentId);
              params.put("resume_status", DeliveryResumeActivity.this.tv_status.getText().toString());
              params.put("expected_position", DeliveryResumeActivity.this.et_position.getText().toString().trim());
              params.put("expected_industry", DeliveryResumeActivity.this.et_industry.getText().toString().trim());
              params.put("work_city", DeliveryResumeActivity.this.tv_address.getText().toString());
              params.put("salary", DeliveryResumeActivity.this.tv_salary.getText().toString());
              params.put("work_type", DeliveryResumeActivity.this.tv_category.getText().toString());
              params.put("type", "create");
              ((CartPresenter)DeliveryResumeActivity.this.mPresenter).requestData(ResumeApi.submitDeliverResume(params), "DELIVERY_RESUME");
              return;
            default: 
              return;
            }
          }
        });
      }
      // These settings apply to the two single-confirm dialogs; their left button only closes the
      // dialog.
      dialog.setConfirmTitle("确认提交此简历吗？");
      dialog.setCancelable(false);
      dialog.setCancelText("取消");
      dialog.setSureText("确认");
      dialog.show();
      return;
    }
    // Request code 1001 is matched in onActivityResult when the selection screen returns.
    case R.id.ll_select: 
      startActivityForResult(new Intent(this, SelectMineResumeActivity.class), 1001);
      return;
    // The first option index is used to read the chosen entry from statusList.
    case R.id.rl_status: 
      hideKeyboard();
      this.statusPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener()
      {
        @Override
        public void onOptionsSelect(int options1, int options2, int options3, View v)
        {
          DeliveryResumeActivity.this.tv_status.setText((CharSequence)DeliveryResumeActivity.this.statusList.get(options1));
          DeliveryResumeActivity.this.tv_status.setTextColor(DeliveryResumeActivity.this.getResources().getColor(R.color.text_black_color));
          DeliveryResumeActivity.this.updateCommitButton();
        }
      }).setCancelColor(getResources().getColor(R.color.text_black_color)).setSubmitColor(getResources().getColor(R.color.text_black_color)).setTitleText("").setOutSideCancelable(true).isDialog(false).build();
      this.statusPicker.setPicker(this.statusList);
      this.statusPicker.show();
      return;
    default: 
      return;
    }
  }
  
  /**
   * Binds the views before initView uses them and reads the intent extras. It then fills the three
   * option lists, which are complete before any picker can open, and starts the address parsing
   * off the main thread.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_delivery_resume);
    ButterKnife.bind(this);
    this.recruitmentId = getIntent().getStringExtra("recruitment_id");
    // A missing "position" extra gives -1, which suppresses the delivery event later.
    this.listPosition = getIntent().getIntExtra("position", -1);
    initView();
    this.statusList.add("随时到岗");
    this.statusList.add("月内到岗");
    this.statusList.add("考虑机会");
    this.statusList.add("暂不考虑");
    this.salaryList.add("1K以下");
    this.salaryList.add("1-2K");
    this.salaryList.add("2-4K");
    this.salaryList.add("4-6K");
    this.salaryList.add("6-8K");
    this.salaryList.add("8-10K");
    this.salaryList.add("10-15K");
    this.salaryList.add("15-25K");
    this.salaryList.add("25-35K");
    this.salaryList.add("35-50K");
    this.salaryList.add("50-70K");
    this.salaryList.add("70-100K");
    this.salaryList.add("100K以上");
    this.salaryList.add("面议");
    this.categoryList.add("全职");
    this.categoryList.add("兼职");
    this.categoryList.add("实习");
    // Until this thread finishes, the address picker shows empty lists and its selection falls
    // back to empty strings.
    new Thread(new Runnable()
    {
      @Override
      public void run()
      {
        DeliveryResumeActivity.this.initAddressData();
      }
    }).start();
  }
  
  /**
   * Casts the raw result to BaseResponse and forwards it to handleDataSuccess.
   */
  @Override
  public void onDataSuccess(String tag, Object data)
  {
    handleDataSuccess(tag, (BaseResponse)data);
  }
  
  /**
   * Reloads the resume summary every time the screen becomes visible, including after returning
   * from the selection screen.
   */
  @Override
  public void onResume()
  {
    super.onResume();
    loadResumeInfo();
  }
}
