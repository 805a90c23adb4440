/*
 * Shows the gamma test card screen and reports one use of the gamma tool through the presenter
 * when the screen opens. onCreate sets the layout first, then recordToolUse wires the back button
 * and title and sends a quiet "TOOL_RECORD" request tagged with the user token and tool type.
 */
package com.mv2025.www.ui.activity;

import android.os.Bundle;

import com.mv2025.www.R;
import com.mv2025.www.api.RecordApi;
import com.mv2025.www.manager.App;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.ui.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class ToolsGammaActivity extends BaseActivity {

    private void recordToolUse(){
        BackButtonListener();
        setTitle(getResources().getString(R.string.gamma_test_card));
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("tool_type", "gamma");
        mPresenter.requestDataQuietly(RecordApi.fetchRecordTool(params),
                "TOOL_RECORD", "");
    }

    @Override
    protected BasePresenter createPresenter() {
        // Stored in mPresenter as well as returned, because recordToolUse calls mPresenter
        // directly and needs it non-null when onCreate runs.
        mPresenter = new CartPresenter(this);
        return mPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tools_gamma);

        recordToolUse();
    }
}
