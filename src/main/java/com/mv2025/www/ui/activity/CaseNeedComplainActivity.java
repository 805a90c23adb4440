/*
 * Lets the user file a complaint against an application by choosing one reason for the given type
 * and adding a description and a refund flag. onCreate reads the extras, sets up the view and
 * requests the reasons. The REASON_LIST response installs the adapter, whose check callback keeps
 * at most one reason selected. updateCommitButton enables submit only while a reason is selected.
 * A successful COMPLAIN response shows the server message, posts a reload event and closes the
 * screen.
 */
package com.mv2025.www.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mv2025.www.R;
import com.mv2025.www.adapter.ComplainReasonAdapter;
import com.mv2025.www.api.ApplicationApi;
import com.mv2025.www.listener.KeyboardUtils;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.CaseNeedReloadEvent;
import com.mv2025.www.model.ComplainReason;
import com.mv2025.www.model.ComplainReasonListResponse;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.view.ScrollEditText;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 投诉
 */
public class CaseNeedComplainActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.et_describe)
    ScrollEditText et_describe;
    @BindView(R.id.cb_open)
    CheckBox cb_open;
    @BindView(R.id.rl_commit)
    RelativeLayout rl_commit;
    @BindView(R.id.commit)
    TextView commit;

    /**
     * projectId is sent as application_id. peopleId is optional and is sent only when non-empty.
     */
    private String projectId,peopleId;
    private String type;
    private ComplainReasonAdapter adapter;
    /**
     * This stays null until the reason list arrives, and both onClick and updateCommitButton check
     * for that.
     */
    private List<ComplainReason> complainReasons;

    @OnClick({R.id.commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commit:
                // Before the reasons arrive there is nothing to submit, so the tap is ignored.
                if (complainReasons == null) {
                    break;
                }
                Map<String, Object> map = new HashMap<>();
                // The check callback keeps at most one reason selected, so at most one id is
                // written here, and none if nothing is selected.
                for (int i = 0; i < complainReasons.size(); i++) {
                    if (complainReasons.get(i).isSelect()) {
                        map.put("standard_complain_id", complainReasons.get(i).getStandard_complain_id());
                    }
                }
                map.put("complain_detail", et_describe.getText().toString());
                // is_refund is sent as a boolean value, not as a string.
                map.put("is_refund",cb_open.isChecked());
                map.put("token", App.getInstance().getUserToken());
                map.put("application_id", projectId);
                if(null!=peopleId && !peopleId.equals(""))
                    map.put("people_id", peopleId);
                ((CartPresenter) mPresenter).requestData(ApplicationApi.complainApplication(map), "COMPLAIN");
                break;
        }
    }

    private void initView() {
        BackButtonListener();
        setTitle("投诉");
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The list sits inside a scrolling parent, so its own nested scrolling is turned off.
        recyclerView.setNestedScrollingEnabled(false);
        et_describe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button state depends only on the reason selection; the description text
                // itself does not change it.
                updateCommitButton();
            }
        });
        KeyboardUtils.setKeyboardListener(this, new KeyboardUtils.KeyboardListener2() {
            @Override
            public void onKeyboardShow(int height) {
                // The submit bar is hidden while the soft keyboard is up and shown again when it
                // closes.
                rl_commit.setVisibility(View.GONE);
            }

            @Override
            public void onKeyboardHide(int height) {
                rl_commit.setVisibility(View.VISIBLE);
            }
        });
    }

    private void loadReasons() {
        Map<String, Object> map = new HashMap<>();
        // Which reasons are offered depends on the type extra.
        map.put("type", type);
        ((CartPresenter) mPresenter).requestData(ApplicationApi.complainContent(map), "REASON_LIST");
    }

    private void updateCommitButton() {
        // Counts the selected reasons; a count of zero disables the button.
        int select = 0;
        // the reasons may not be loaded yet when the description changes
        if (complainReasons != null) {
            for (int i = 0; i < complainReasons.size(); i++) {
                if (complainReasons.get(i).isSelect()) {
                    select = select + 1;
                }
            }
        }

        // With a selection, the button takes the theme colour and accepts taps. Otherwise it is
        // greyed and disabled, so onClick cannot be reached without a reason.
        if (select > 0) {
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

    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    @Override
    public void onDataSuccess(String taskID, Object object) {
        handleResponse(taskID, (BaseResponse<Object>) object);
    }

    protected CartPresenter initPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    public void handleResponse(String taskID, BaseResponse<Object> response) {
        // Base handling runs before the task-specific step.
        super.onDataSuccess(taskID, response);
        switch (taskID) {
            case "REASON_LIST":
                ComplainReasonListResponse resultResponse = (ComplainReasonListResponse) response.getData();
                complainReasons = resultResponse.getComplain_list();
                adapter = new ComplainReasonAdapter(this, complainReasons);
                adapter.setListener(new ComplainReasonAdapter.OnReasonCheckedListener() {
                    @Override
                    public void onReasonChecked(int position, boolean isChecked) {
                        // Enforces a single choice. Checking position 2 selects it and clears
                        // every other item. Unchecking it leaves nothing selected, which disables
                        // the button.
                        for (int i = 0; i < complainReasons.size(); i++) {
                            if (position == i) {
                                complainReasons.get(i).setSelect(isChecked);
                            } else {
                                complainReasons.get(i).setSelect(false);
                            }
                        }
                        // The whole list is redrawn so the checkboxes that were just cleared
                        // update too.
                        adapter.notifyDataSetChanged();
                        updateCommitButton();
                    }
                });
                recyclerView.setAdapter(adapter);
                // Sets the initial button state from whatever is selected in the loaded list.
                updateCommitButton();
                break;
            case "COMPLAIN":
                ((CartPresenter) mPresenter).showSuccessTip(response.getMessage());
                // Posts the reload event for other subscribers before this screen closes.
                EventBus.getDefault().post(new CaseNeedReloadEvent());
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_complain);
        ButterKnife.bind(this);
        // All three extras are read before loadReasons, which sends type.
        projectId = getIntent().getStringExtra("project_id");
        peopleId = getIntent().getStringExtra("people_id");
        type = getIntent().getStringExtra("type");
        initView();
        loadReasons();
    }
}
