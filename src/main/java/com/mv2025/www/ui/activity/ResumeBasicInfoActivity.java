/*
 * Shows the signed-in user's resume: profile fields, lists of career, project and education
 * entries, and an editable self-assessment text of up to 500 characters. On each onResume, the
 * activity requests the resume through the CartPresenter with tag RESUME_INFO. handleResponse then
 * fills the views, refills the three lists in place and notifies the adapters that were built on
 * those same list objects in initView. The add rows open their entry screens only while their
 * icons are visible, and handleResponse sets those icons from the list sizes. The commit button
 * sends the text with tag SAVE, and updateCommitState enables it only when the text differs from
 * the loaded value.
 */
package com.mv2025.www.ui.activity;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.mv2025.www.model.ResumeCareerBean;
import com.mv2025.www.model.ResumeEducationBean;
import com.mv2025.www.model.ResumeInfoResponse;
import com.mv2025.www.model.ResumeProjectBean;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.view.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 简历管理，个人信息
 */
public class ResumeBasicInfoActivity extends BaseActivity {

    /**
     * Filled by ResumeBasicInfoActivity_ViewBinding when ButterKnife.bind runs in onCreate, so
     * these fields are null before that call.
     */
    @BindView(R.id.avatar)
    RoundedImageView avatar;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_gender)
    TextView tv_gender;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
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
    @BindView(R.id.iv_add_career)
    ImageView iv_add_career;
    @BindView(R.id.rv_career)
    RecyclerView rv_career;
    @BindView(R.id.iv_add_project)
    ImageView iv_add_project;
    @BindView(R.id.rv_project)
    RecyclerView rv_project;
    @BindView(R.id.iv_add_education)
    ImageView iv_add_education;
    @BindView(R.id.rv_education)
    RecyclerView rv_education;
    @BindView(R.id.et_input)
    EditText et_input;
    @BindView(R.id.tv_length)
    TextView tv_length;
    @BindView(R.id.rl_commit)
    RelativeLayout rl_commit;
    @BindView(R.id.commit)
    TextView commit;

    /**
     * Each adapter is created in initView around one of the lists below, so those lists must be
     * changed in place and never reassigned, or the adapters would go on showing the old objects.
     */
    private ResumeCareerAdapter careerAdapter;
    private ResumeProjectAdapter projectAdapter;
    private ResumeEducationAdapter educationAdapter;
    private ArrayList<ArrayList<String>> stringLists = new ArrayList<>();
    /**
     * Last loaded resume. It is null until the first RESUME_INFO reply, and while it is null
     * updateCommitState keeps the save button off. After a save, its evaluate value is set to the
     * typed text.
     */
    private ResumeInfoResponse resumeInfo;

    /**
     * Shared with the adapters and with the item click handlers, which index them by adapter
     * position.
     */
    private List<ResumeCareerBean> careerList = new ArrayList<>();
    private List<ResumeProjectBean> projectList = new ArrayList<>();
    private List<ResumeEducationBean> educationList = new ArrayList<>();

    /**
     * Returns the presenter built by initPresenter, which also stores it in mPresenter, so every
     * later cast of mPresenter to CartPresenter holds.
     */
    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    protected CartPresenter initPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, which looks up each @BindView id in
        // the inflated layout. bind must come before initView, which uses those fields.
        setContentView(R.layout.activity_resume_basic_info);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setTitle("基本信息");
        BackButtonListener();


        // The submit bar is hidden while the soft keyboard is open and shown again when it closes.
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

        rv_career.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_education.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_project.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // With nested scrolling off, these lists do not send nested scroll events to a scrolling
        // parent.
        rv_career.setNestedScrollingEnabled(false);
        rv_education.setNestedScrollingEnabled(false);
        rv_project.setNestedScrollingEnabled(false);

        careerAdapter = new ResumeCareerAdapter(this, careerList);
        rv_career.setAdapter(careerAdapter);

        projectAdapter = new ResumeProjectAdapter(this, projectList);
        rv_project.setAdapter(projectAdapter);

        educationAdapter = new ResumeEducationAdapter(this, educationList);
        rv_education.setAdapter(educationAdapter);

        // Tapping an entry puts the bean at that position into a Bundle under key Career and opens
        // the career screen from the application context. The cast requires the bean to be
        // Parcelable, or it throws ClassCastException.
        careerAdapter.setListener(new ResumeCareerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("Career", (Parcelable) careerList.get(position));
                Router.build("mv2025://resume_career")
                        .with(bundle)
                        .navigate(App.getInstance());
            }
        });

        // Same pattern as careers, with key Project and the project screen.
        projectAdapter.setItemClickListener(new ResumeProjectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("Project", (Parcelable) projectList.get(pos));
                Router.build("mv2025://resume_project")
                        .with(bundle)
                        .navigate(App.getInstance());
            }
        });

        // Same pattern, with key Education and the education screen.
        educationAdapter.setItemClickListener(new ResumeEducationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("Education", (Parcelable) educationList.get(pos));
                Router.build("mv2025://resume_education")
                        .with(bundle)
                        .navigate(App.getInstance());
            }
        });

        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs after every edit, including the setText in handleResponse, so the button state
            // and the counter both follow each change. With 12 characters the counter reads
            // 12/500.
            @Override
            public void afterTextChanged(Editable s) {
                updateCommitState();
                tv_length.setText(et_input.getText().length() + "/500");
            }
        });

    }

    /**
     * Each navigating case sets an address and breaks to the single navigate call at the end.
     * Cases that must not navigate return early. An add tap does nothing once handleResponse has
     * hidden that section's icon.
     */
    @OnClick({R.id.rl_add_career, R.id.rl_add_project, R.id.rl_add_education,R.id.tv_edit,R.id.commit})
    public void onClick(View v) {
        String analyticUrl = "";
        switch (v.getId()) {
            case R.id.tv_edit:
                analyticUrl = "mv2025://personal_info";
                break;
            case R.id.rl_add_career:
                if (iv_add_career.getVisibility() == View.VISIBLE) {
                    analyticUrl = "mv2025://resume_career";
                } else {
                    return;
                }
                break;
            case R.id.rl_add_project:
                if (iv_add_project.getVisibility() == View.VISIBLE) {
                    analyticUrl = "mv2025://resume_project";
                } else {
                    return;
                }
                break;
            case R.id.rl_add_education:
                if (iv_add_education.getVisibility() == View.VISIBLE) {
                    analyticUrl = "mv2025://resume_education";
                } else {
                    return;
                }
                break;
            case R.id.commit:
                // Sends the user token and the full, untrimmed text. The SAVE tag routes the reply
                // to the SAVE case of handleResponse.
                Map<String, Object> map = new HashMap<>();
                map.put("token", App.getInstance().getUserToken());
                map.put("content", et_input.getText().toString());
                ((CartPresenter) mPresenter).requestData(ResumeApi.submitSelfAssessment(map), "SAVE");
                return;
            default:
                return;
        }
        Router.build(analyticUrl).navigate(App.getInstance());
    }

    /**
     * Replies arrive as Object and are cast to BaseResponse. The tag given to requestData selects
     * the branch in handleResponse.
     */
    @Override
    public void onDataSuccess(String tag, Object response) {
        handleResponse(tag, (BaseResponse) response);
    }

    public void handleResponse(String tag, BaseResponse<Object> response) {
        // The base activity's onDataSuccess gets the reply first. Tags other than RESUME_INFO and
        // SAVE pass through the switch without effect.
        super.onDataSuccess(tag, response);
        switch (tag) {
            case "RESUME_INFO":
                // resumeInfo is assigned before et_input.setText below. The text watcher then
                // compares the new text with this evaluate value, finds them equal, and leaves the
                // button off.
                resumeInfo = (ResumeInfoResponse) response.getData();
                ImageLoader2.with(avatar).load(resumeInfo.getAvatar(), App.getInstance().getImageOptions().getDefaultAvatarOptions());
                tv_user_name.setText(resumeInfo.getUserName());
                tv_gender.setText(resumeInfo.getGender());
                tv_age.setText(resumeInfo.getAge());
                tv_experience.setText(resumeInfo.getWorkday());
                tv_location.setText(resumeInfo.getAddress());
                tv_phone.setText(resumeInfo.getPhone());
                tv_email.setText(resumeInfo.getEmail());
                et_input.setText(resumeInfo.getEvaluate());

                // Clearing and then calling addAll keeps the list objects the adapters hold. Each
                // get...List call must return a non-null collection, because addAll throws on
                // null.
                careerList.clear();
                careerList.addAll(resumeInfo.getCareerList());
                careerAdapter.notifyDataSetChanged();

                projectList.clear();
                projectList.addAll(resumeInfo.getProjectList());
                projectAdapter.notifyDataSetChanged();

                educationList.clear();
                educationList.addAll(resumeInfo.getEducationList());
                educationAdapter.notifyDataSetChanged();

                // Each add icon hides at its section's limit: three careers, three projects and
                // one education entry. With two careers the icon shows; with three it hides.
                // onClick reads these visibilities to decide whether an add tap navigates.
                if (careerList.size() >= 3) {
                    iv_add_career.setVisibility(View.GONE);
                } else {
                    iv_add_career.setVisibility(View.VISIBLE);
                }

                if (projectList.size() >= 3) {
                    iv_add_project.setVisibility(View.GONE);
                } else {
                    iv_add_project.setVisibility(View.VISIBLE);
                }

                if (educationList.size() >= 1) {
                    iv_add_education.setVisibility(View.GONE);
                } else {
                    iv_add_education.setVisibility(View.VISIBLE);
                }
                break;
            case "SAVE":
                ((CartPresenter) mPresenter).showSuccessTip("保存成功");
                // Storing the saved text as the loaded value makes updateCommitState see no
                // change. The button turns off until the text is edited again.
                resumeInfo.setEvaluate(et_input.getText().toString());
                updateCommitState();
                break;
        }

    }

    /**
     * Called from onResume, so the resume is fetched again each time the activity comes back to
     * the front, for example after an entry is edited on another screen.
     */
    private void loadResumeInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        ((CartPresenter) mPresenter).requestData(ResumeApi.fetchResumeInfo(map), "RESUME_INFO");
    }

    /**
     * The button is enabled only when all four hold: a resume is loaded, the text is not blank
     * after trimming, its untrimmed length is at most 500, and it differs from the stored
     * evaluate. With evaluate "abc", typing "abc " enables it, while "   " or "abc" does not.
     */
    private void updateCommitState() {
        // Saving stays disabled until the resume has been loaded
        if (resumeInfo != null && !et_input.getText().toString().trim().equals("") && et_input.getText().toString().length() <= 500 && !et_input.getText().toString().equals(resumeInfo.getEvaluate())) {
            commit.setBackgroundResource(R.color.theme_color);
            commit.setTextColor(this.getResources().getColor(R.color.white_color));
            commit.setFocusable(true);
            commit.setEnabled(true);
            commit.setClickable(true);
        } else {
            // While disabled and not clickable, commit cannot reach the SAVE request in onClick.
            commit.setBackgroundResource(R.color.line_color);
            commit.setTextColor(this.getResources().getColor(R.color.text_hint_color));
            commit.setFocusable(false);
            commit.setEnabled(false);
            commit.setClickable(false);
        }
    }

    /**
     * Loading here instead of in onCreate refreshes the data every time the activity resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadResumeInfo();
    }
}
