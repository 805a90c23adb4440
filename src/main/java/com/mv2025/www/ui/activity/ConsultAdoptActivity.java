/*
 * Lets the user close (adopt an answer for) the question given by the "question_id" extra, by
 * picking one reason from a server-supplied list and optionally adding text. onCreate binds the
 * views, configures the list, keyboard behaviour and a disabled commit button, then requests the
 * reasons under REASON_LIST. When the reasons arrive, handleResult builds the adapter, enforces
 * single selection and updates the button. A commit click sends the chosen reason under
 * CLOSE_CONSULT. On success the page posts a ConsultFinishEvent on the default EventBus and
 * finishes. The finishReasons list is shared by the adapter, the selection listener,
 * updateCommitButton and onClick.
 */
package com.mv2025.www.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mv2025.www.R;
import com.mv2025.www.adapter.FinishReasonAdapter;
import com.mv2025.www.api.ConsultApi;
import com.mv2025.www.listener.KeyboardUtils;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.ConsultFinishEvent;
import com.mv2025.www.model.ConsultReasonListResponse;
import com.mv2025.www.model.FinishReason;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.view.ScrollEditText;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ConsultAdoptActivity extends BaseActivity {

    private String questionId;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.et_content)
    ScrollEditText et_content;
    @BindView(R.id.rl_commit)
    RelativeLayout rl_commit;
    @BindView(R.id.commit)
    TextView commit;

    /**
     * Stays null until the REASON_LIST response arrives. The adapter holds this same list, so
     * selection flags set here show up in the rows after notifyDataSetChanged.
     */
    private List<FinishReason> finishReasons;
    private FinishReasonAdapter reasonAdapter;

    private void initView() {
        BackButtonListener();
        setTitle("采纳答案");
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The list sits inside scrolling content, so its own nested scrolling is turned off.
        recyclerView.setNestedScrollingEnabled(false);
        // The bottom commit bar is hidden while the keyboard is up and shown again when it closes.
        // The cursor in the text field is visible only while typing.
        KeyboardUtils.setKeyboardListener(this, new KeyboardUtils.KeyboardListener2() {
            @Override
            public void onKeyboardShow(int i) {//键盘显示
                rl_commit.setVisibility(View.GONE);
                et_content.setCursorVisible(true);
            }

            @Override
            public void onKeyboardHide(int i) {//键盘收起
                rl_commit.setVisibility(View.VISIBLE);
                et_content.setCursorVisible(false);
            }
        });
        // The start state is disabled, because no reason list exists yet to select from.
        commit.setBackgroundResource(R.color.line_color);//设置背景颜色
        commit.setTextColor(getResources().getColor(R.color.text_hint_color));//设置文字颜色
        commit.setFocusable(false);
        commit.setEnabled(false);
        commit.setClickable(false);
        et_content.setCursorVisible(false);
    }

    private void loadReasons() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("question_id", questionId);
        ((CartPresenter) mPresenter).requestData(ConsultApi.closeContent(map), REASON_LIST);
    }

    /**
     * Precondition: finishReasons must already be assigned, since the loop reads its size. The
     * button is enabled when at least one reason is selected. With single selection in force this
     * means exactly one.
     */
    private void updateCommitButton() {
        int reasonSize = 0;
        for (int i = 0; i < finishReasons.size(); i++) {
            if (finishReasons.get(i).isSelect()) {
                ++reasonSize;
            }
        }

        if (reasonSize > 0) {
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

    private static final String REASON_LIST = "REASON_LIST";
    private static final String CLOSE_CONSULT = "CLOSE_CONSULT";

    protected CartPresenter initPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    /**
     * Base-class handling runs first; the tag then chooses between loading the reasons and
     * finishing the close request.
     */
    public void handleResult(String method, BaseResponse<Object> result) {
        super.onDataSuccess(method, result);
        switch (method) {
            case REASON_LIST:
                // For this tag the response data is expected to be a ConsultReasonListResponse; a
                // different type would fail this cast.
                ConsultReasonListResponse reasonListResponse = (ConsultReasonListResponse) result.getData();
                finishReasons = reasonListResponse.getReason_list();
                reasonAdapter = new FinishReasonAdapter(this, finishReasons);
                recyclerView.setAdapter(reasonAdapter);
                reasonAdapter.setListener(new FinishReasonAdapter.OnFinishSelectedListener() {
                    @Override
                    public void onFinishSelected(int position, boolean isSelected) {
                        for (int i = 0; i < finishReasons.size(); i++) {
                            if (position == i) {
                                finishReasons.get(i).setSelect(isSelected);
                            } else {
                                finishReasons.get(i).setSelect(false);
                            }
                        }
                        reasonAdapter.notifyDataSetChanged();
                        updateCommitButton();
                    }
                });
                // Applies any selection the server already marked in the list, before the user
                // taps anything.
                updateCommitButton();
                break;
            case CLOSE_CONSULT:
                ((CartPresenter) mPresenter).showSuccessTip(result.getMessage());
                // Other screens can subscribe to this event to react to the closed question; it is
                // posted before this page finishes.
                EventBus.getDefault().post(new ConsultFinishEvent());
                finish();
                break;
        }
    }


    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    @Override
    public void onDataSuccess(String method, Object data) {
        handleResult(method, (BaseResponse) data);
    }


    @OnClick({R.id.commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commit:
                String finishReason = "";
                for (int i = 0; i < finishReasons.size(); i++) {
                    FinishReason reason = finishReasons.get(i);
                    if (reason.isSelect()) {
                        // Only the first selected reason is used. Because selection is exclusive,
                        // that is the single chosen one. The loop breaks at the first match, and
                        // finishReason stays empty if nothing is selected.
                        finishReason = reason.getStandard_finish_id();
                        break;
                    }
                }

                Map<String, Object> map = new HashMap<>();
                map.put("token", App.getInstance().getUserToken());
                map.put("question_id", questionId);
                // The chosen reason's standard-finish id is sent under the "people_id" key.
                map.put("people_id", finishReason);
                map.put("addition_content", et_content.getText().toString());
                ((CartPresenter) mPresenter).requestData(ConsultApi.closeExpertsQuestion(map), CLOSE_CONSULT);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consult_adopt);
        ButterKnife.bind(this);
        questionId = getIntent().getStringExtra("question_id");
        initView();
        // Reasons are requested only after initView, so the request's result always finds the list
        // view already configured.
        loadReasons();
    }

}
