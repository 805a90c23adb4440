/*
 * Shows the company's staff list and lets the user tick exactly one member. After a confirm
 * dialog, it asks the server to hand admin rights to that member. Both requests go through the
 * same presenter and come back through onDataSuccess, keyed by the tags "STAFF_LIST" and
 * "TRANSFER_POWER". The list stored from the first answer is the shared state that both the check
 * listener and the confirm step read. The commit button stays disabled until a member is ticked,
 * so the transfer cannot start before the list arrives.
 */
package com.mv2025.www.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.adapter.StaffAdapter2;
import com.mv2025.www.api.MerchantApi;
import com.mv2025.www.callback.DialogButton;
import com.mv2025.www.callback.DialogCallback;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.StaffBean;
import com.mv2025.www.model.StaffListResponse;
import com.mv2025.www.model.UserBean;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.ui.dialog.ConfirmDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hands the company's administrator power to one member picked from the staff list
 * (Merchant/transfer); the answer is the current user with the changed rights.
 */
public class TransferPowerActivity extends BaseActivity {
    private RecyclerView rc_member;
    private RelativeLayout rl_no_data;
    private TextView commit;
    private List<StaffBean> staffList;
    private StaffAdapter2 adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staff_transfer_topic);
        rc_member = (RecyclerView) findViewById(R.id.rc_member);
        rl_no_data = (RelativeLayout) findViewById(R.id.rl_no_data);
        commit = (TextView) findViewById(R.id.commit);
        BackButtonListener();
        setTitle("转让管理员");
        rc_member.setLayoutManager(new LinearLayoutManager(this));
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmTransfer();
            }
        });
        // Commit starts disabled because staffList is still null until the list request answers,
        // and confirmTransfer reads that list.
        commit.setEnabled(false);
        Map<String, Object> map = new HashMap<>();
        // Only the token is sent, and the answer is handled under the STAFF_LIST tag in
        // onDataSuccess.
        map.put("token", App.getInstance().getUserToken());
        ((CartPresenter) mPresenter).requestData(MerchantApi.showMemberList(map), "STAFF_LIST");
    }

    /**
     * Opens a dialog that cannot be cancelled by back or an outside tap. Only the right-hand
     * button sends the transfer request.
     */
    private void confirmTransfer() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this, new DialogCallback() {
            @Override
            public void callback(DialogButton button) {
                if (button == DialogButton.RIGHT) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("token", App.getInstance().getUserToken());
                    // The check listener keeps at most one row ticked, so this loop puts a single
                    // user_id into the map. If several were ticked, the last one would win.
                    for (int i = 0; i < staffList.size(); i++) {
                        if (staffList.get(i).isCheck()) {
                            map.put("user_id", staffList.get(i).getUser_id());
                        }
                    }
                    ((CartPresenter) mPresenter).requestData(MerchantApi.transferMerchant(map), "TRANSFER_POWER");
                }
            }
        });
        confirmDialog.setConfirmTitle("确认将管理员权限转让给此成员吗？");
        confirmDialog.setCancelable(false);
        confirmDialog.show();
    }

    @Override
    protected BasePresenter createPresenter() {
        // The presenter is stored in mPresenter here, which is why the casts to CartPresenter
        // elsewhere in this class hold.
        mPresenter = new CartPresenter(this);
        return mPresenter;
    }

    @Override
    public void onDataSuccess(String tag, BaseResponse<Object> response) {
        super.onDataSuccess(tag, response);
        switch (tag) {
            case "STAFF_LIST":
                // The data for this tag is cast to StaffListResponse. A payload of another type
                // would throw ClassCastException here.
                staffList = ((StaffListResponse) response.getData()).getMember_list();
                // An empty list shows the no-data placeholder instead of the empty RecyclerView.
                rl_no_data.setVisibility(staffList.isEmpty() ? View.VISIBLE : View.GONE);
                adapter = new StaffAdapter2(this, staffList);
                rc_member.setAdapter(adapter);
                // one member only: checking a row clears the others
                adapter.setOnCheckChangeListener(new StaffAdapter2.OnCheckChangeListener() {
                    @Override
                    public void check(int position, boolean isChecked) {
                        // Example with four rows: ticking row 2 sets rows 0, 1 and 3 false and row
                        // 2 true. Unticking row 2 sets all four false and turns commit off again.
                        for (int i = 0; i < staffList.size(); i++) {
                            staffList.get(i).setCheck(i == position && isChecked);
                        }
                        adapter.notifyDataSetChanged();
                        commit.setEnabled(isChecked);
                    }
                });
                break;
            case "TRANSFER_POWER":
                mPresenter.showSuccessTip(response.getMessage());
                // The returned user replaces the session's copy, so the changed rights are stored
                // before the screen closes.
                App.getInstance().getSessionManager().updateUser((UserBean) response.getData());
                finish();
                break;
        }
    }
}
