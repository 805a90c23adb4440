/*
 * Lets the user pick a PDF and upload it, together with their token, as a multipart request. The
 * select row starts the picker with request code 1001. onActivityResult stores the returned
 * FileInfo, shows its name and enables the commit button. The commit button builds the parts from
 * that file and sends them through the CartPresenter under the tag "UPLOAD_PDF". On success,
 * onDataSuccess shows the server message, posts a PdfUploadSuccessEvent and closes the page.
 */
package com.mv2025.www.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mv2025.www.R;
import com.mv2025.www.api.DocumentApi;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.FileInfo;
import com.mv2025.www.model.PdfUploadSuccessEvent;
import com.mv2025.www.param.ApiClient;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.ui.BaseActivity;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Uploads one of the device's PDF files as a company document (Document/uploadPdf): the file is
 * picked in PdfSelectActivity, which answers with result code 1002 and the FileInfo under "file".
 */
public class PdfUploadActivity extends BaseActivity {
    private TextView tv_name;
    private TextView commit;
    /**
     * Set only by a matching picker result. Commit stays disabled until then, so the upload
     * handler can read it without a null check.
     */
    private FileInfo file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_upload);
        BackButtonListener();
        setTitle("上传文档");
        tv_name = (TextView) findViewById(R.id.tv_name);
        commit = (TextView) findViewById(R.id.commit);
        // Disabled until a file has been chosen, so the upload cannot start with no file.
        commit.setEnabled(false);
        findViewById(R.id.rl_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(PdfUploadActivity.this, PdfSelectActivity.class), 1001);
            }
        });
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, RequestBody> map = new HashMap<>();
                map.put("token", ApiClient.buildTextBody(App.getInstance().getUserToken()));
                map.put("pdf_name", ApiClient.buildTextBody(file.getName()));
                map.put("pdf\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("application/pdf"), new File(file.getPath())));
                ((CartPresenter) mPresenter).requestData(DocumentApi.uploadPdf(map), "UPLOAD_PDF");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a missing intent leaves the previous choice
        // and the button state unchanged.
        if (requestCode == 1001 && resultCode == 1002 && data != null) {
            file = data.getParcelableExtra("file");
            tv_name.setText(file.getName());
            commit.setEnabled(true);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // The cast in the commit handler depends on this presenter being a CartPresenter.
        mPresenter = new CartPresenter(this);
        return mPresenter;
    }

    @Override
    public void onDataSuccess(String tag, BaseResponse<Object> response) {
        super.onDataSuccess(tag, response);
        if (tag.equals("UPLOAD_PDF")) {
            mPresenter.showSuccessTip(response.getMessage());
            EventBus.getDefault().post(new PdfUploadSuccessEvent());
            finish();
        }
    }
}
