/*
 * Lets a user file a complaint about a question identified by the "question_id" intent extra, with
 * free text and a phone number. onCreate binds the views, then initView sets the title and the
 * first button state, and a text watcher keeps the commit button's state in step with each edit. A
 * commit click sends the form through the CartPresenter under the COMPLAIN tag. The presenter's
 * success callback comes back through onDataSuccess into handleResult, which shows the server
 * message, sets a result code and closes the page.
 */
package com.mv2025.www.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mv2025.www.R;
import com.mv2025.www.api.ConsultApi2;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.ui.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * description:投诉页面
 *
 */
public class ComplainActivity extends BaseActivity  {

    /**
     * Read once in onCreate and only sent with the complaint; it stays null if the extra is
     * absent.
     */
    private  String questionId;
    @BindView(R.id.commit)
    TextView commit;

    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.et_phone)
    EditText et_phone;

    private void initView() {

        BackButtonListener();
        setTitle(getResources().getString(R.string.complain));
        // The content field is still empty here, so this first call always leaves the button grey
        // and disabled.
        updateCommitButton();
    }
    /**
     * Has to run after ButterKnife.bind, because et_content is null until then.
     */
    private void listenContentChanges() {
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Recomputes the button state after every edit, so it follows both typing and
                // deleting.
                updateCommitButton();
            }
        });
    }
    /**
     * The length check alone decides the state: the trimmed text must be longer than 10
     * characters. For example, "  hello world  " trims to 11 characters and turns the button on,
     * while "hello" (5) keeps it off. Disabling the view also stops the commit click from reaching
     * onClick.
     */
    private void updateCommitButton() {
        if (!TextUtils.isEmpty(et_content.getText().toString().trim()) && et_content.getText().toString().trim().length()>10){
            commit.setBackgroundColor(getResources().getColor(R.color.theme_color));//设置背景颜色
            commit.setTextColor(getResources().getColor(R.color.white_color));//设置文字颜色
            commit.setClickable(true);
            commit.setEnabled(true);

        }else {
            commit.setBackgroundColor(getResources().getColor(R.color.line_color));//设置背景颜色
            commit.setTextColor(getResources().getColor(R.color.text_hint_color));//设置文字颜色
            commit.setClickable(false);
            commit.setEnabled(false);
        }
    }

    private static final String COMPLAIN = "COMPLAIN";

    protected CartPresenter initPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    /**
     * Tags come from the requestData calls in this class. Base-class handling runs first, and any
     * tag other than COMPLAIN is ignored here.
     */
    public void handleResult(String method, BaseResponse<Object> result) {
        super.onDataSuccess(method, result);
        switch (method) {
            case COMPLAIN:
                ((CartPresenter) mPresenter).showSuccessTip(result.getMessage());
                // Sends result code 1002 back to the activity that started this page, then closes
                // it.
                setResult(1002);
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
        // Every success payload is cast to BaseResponse before dispatch, so the presenter must
        // deliver that type.
        handleResult(method, (BaseResponse) data);
    }



    @OnClick({R.id.commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commit:
                Map<String, Object> map = new HashMap<>();
                map.put("token", App.getInstance().getUserToken());
                // Content is sent untrimmed, even though the button check uses the trimmed length.
                map.put("content", et_content.getText().toString());
                map.put("phone", et_phone.getText().toString());
                map.put("question_id", questionId);
                ((CartPresenter) mPresenter).requestData(ConsultApi2.submitQuestionComplain(map), COMPLAIN);
                break;

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complain);
        ButterKnife.bind(this);
        questionId=getIntent().getStringExtra("question_id");
        initView();
        listenContentChanges();


    }
}
