/*
 * Sends the typed feedback, the user's token and an optional phone as a multipart request through
 * the presenter. When that succeeds, it shows the server's message and closes the screen.
 */
package com.mv2025.www.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.mv2025.www.R;
import com.mv2025.www.api.UserApi;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.param.ApiClient;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.view.TipsToast;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 意见反馈: the user's text and an optional contact go to the feedback endpoint as a multipart
 * form; the screen closes once the server took it.
 */
public class FeedbackActivity extends BaseActivity {
    private EditText et_content;
    private EditText et_phone;

    @Override
    protected BasePresenter createPresenter() {
        return new CartPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        BackButtonListener();
        setTitle("意见反馈");
        et_content = findViewById(R.id.et_content);
        et_phone = findViewById(R.id.et_phone);
        findViewById(R.id.commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Because of the trim, input of only spaces counts as empty: it shows a tip and
                // nothing is sent.
                String content = et_content.getText().toString().trim();
                if (content.equals("")) {
                    TipsToast.makeText(FeedbackActivity.this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Each part is a plain text body. The phone is sent even when the field is blank,
                // so it goes up as an empty value.
                Map<String, RequestBody> map = new HashMap<>();
                map.put("token", ApiClient.buildTextBody(App.getInstance().getUserToken()));
                map.put("content", ApiClient.buildTextBody(content));
                map.put("phone", ApiClient.buildTextBody(et_phone.getText().toString().trim()));
                // The FEEDBACK tag labels the request, and the reply comes back through
                // onDataSuccess.
                mPresenter.requestData(UserApi.feedback(map), "FEEDBACK");
            }
        });
    }

    @Override
    public void onDataSuccess(String tag, BaseResponse<Object> response) {
        // The tag isn't checked because FEEDBACK is the only request this screen makes. The
        // server's message is shown before the screen closes.
        mPresenter.showSuccessTip(response.getMessage());
        finish();
    }
}
