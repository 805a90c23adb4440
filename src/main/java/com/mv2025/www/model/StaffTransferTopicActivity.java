/*
 * Lets the user pick one staff member to receive the articles of deleted members, then sends that
 * choice to the server. onCreate binds the views and reads the staff list and the delete ids from
 * the launching Intent, and only then calls initListener, which needs staffList to build the
 * adapter. Selection lives in each StaffBean's check flag, shared by the adapter and this
 * activity, and the commit button is enabled only while a member is checked. Confirming sends one
 * TRANSFER_TOPIC request, and its success posts a reload event and closes the screen.
 */
package com.mv2025.www.model;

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
import com.mv2025.www.adapter.StaffAdapter2;
import com.mv2025.www.api.MerchantApi;
import com.mv2025.www.callback.DialogCallback;
import com.mv2025.www.callback.DialogButton;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.ui.dialog.ConfirmDialog;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StaffTransferTopicActivity extends BaseActivity {
    private StaffAdapter2 adapter;
    @BindView(R.id.commit)
    TextView commit;
    private List<String> deleteID;
    @BindView(R.id.rc_member)
    RecyclerView rc_member;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    private List<StaffBean> staffList;

    /**
     * Counts checked members and styles commit to match: theme colour and enabled when at least
     * one is checked, grey hint colour and disabled when none, including for an empty list.
     * Example: two of five checked gives checkedCount 2, so the enabled branch runs and returns
     * early.
     */
    private void btnStatus() {
        int checkedCount = 0;
        for (int i = 0; i < this.staffList.size(); i++) {
            if (this.staffList.get(i).isCheck()) {
                checkedCount++;
            }
        }
        if (checkedCount > 0) {
            this.commit.setBackgroundResource(R.color.theme_color);
            this.commit.setTextColor(getResources().getColor(R.color.white_color));
            this.commit.setFocusable(true);
            this.commit.setEnabled(true);
            this.commit.setClickable(true);
            return;
        }
        this.commit.setBackgroundResource(R.color.line_color);
        this.commit.setTextColor(getResources().getColor(R.color.text_hint_color));
        this.commit.setFocusable(false);
        this.commit.setEnabled(false);
        this.commit.setClickable(false);
    }

    /**
     * Precondition: staffList is non-null, since the adapter, noData and btnStatus all read it.
     */
    private void initListener() {
        BackButtonListener();
        setTitle("转移文章");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.rc_member.setLayoutManager(linearLayoutManager);
        this.adapter = new StaffAdapter2(this, this.staffList);
        this.rc_member.setAdapter(this.adapter);
        // Sets the empty view and the button state before any tap, so commit starts disabled
        // unless a member arrives already checked.
        noData();
        btnStatus();
        // Only one member can be selected at a time
        this.adapter.setOnCheckChangeListener(new StaffAdapter2.OnCheckChangeListener() {
            @Override
            public void check(int position, boolean checked) {
                // Writes the tapped row's new state and clears every other row, which also means
                // unchecking the selected row leaves none checked. Example: with row 1 checked,
                // checking row 3 leaves only row 3 true.
                for (int i = 0; i < StaffTransferTopicActivity.this.staffList.size(); i++) {
                    if (position == i) {
                        StaffTransferTopicActivity.this.staffList.get(i).setCheck(checked);
                    } else {
                        StaffTransferTopicActivity.this.staffList.get(i).setCheck(false);
                    }
                }
                // Redraws every row, since any row's flag may have changed, and then recomputes
                // the button from the new flags.
                StaffTransferTopicActivity.this.adapter.notifyDataSetChanged();
                StaffTransferTopicActivity.this.btnStatus();
            }
        });
    }

    /**
     * Shows the empty view only when staffList has no entries.
     */
    private void noData() {
        int visibility;
        if (this.staffList.isEmpty()) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }
        this.rl_no_data.setVisibility(visibility);
    }

    @Override
    protected CartPresenter createPresenter() {
        // Stores the presenter in the inherited mPresenter field, which onClick and onDataSuccess
        // later cast back to CartPresenter.
        this.mPresenter = new CartPresenter(this);
        return (CartPresenter) this.mPresenter;
    }

    @OnClick({R.id.commit})
    public void onClick(View view) {
        // The request goes out only after the dialog reports its RIGHT button; every other button
        // value just returns without sending anything.
        if (view.getId() == R.id.commit) {
            ConfirmDialog confirmDialog = new ConfirmDialog(this, new DialogCallback() {
                @Override
                public void callback(DialogButton dialogButton) {
                    switch (dialogButton) {
                        case RIGHT:
                            HashMap params = new HashMap();
                            params.put("token", App.getInstance().getUserToken());
                            // Keeps the user_id of the last checked row; the single-select
                            // listener leaves at most one match, and the value stays "" only when
                            // nothing is checked, which the disabled button normally rules out.
                            String userId = "";
                            for (int i = 0; i < StaffTransferTopicActivity.this.staffList.size(); i++) {
                                if (StaffTransferTopicActivity.this.staffList.get(i).isCheck()) {
                                    userId = StaffTransferTopicActivity.this.staffList.get(i).getUser_id();
                                }
                            }
                            params.put("user_id", userId);
                            // delete_id is the list from the Intent, passed on unchanged; the
                            // TRANSFER_TOPIC tag on this request is what onDataSuccess matches to
                            // recognise the reply.
                            params.put("delete_id", StaffTransferTopicActivity.this.deleteID);
                            ((CartPresenter) StaffTransferTopicActivity.this.mPresenter).requestData(MerchantApi.moveMemberFind(params), "TRANSFER_TOPIC");
                            return;
                        default:
                            return;
                    }
                }
            });
            confirmDialog.setConfirmTitle("确认将删除成员的所有文章转移给此成员吗？");
            confirmDialog.setCancelable(false);
            confirmDialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_staff_transfer_topic);
        ButterKnife.bind(this);
        // getParcelableArrayListExtra rebuilds each StaffBean through its parcel constructor, so
        // permission_list is null in these copies; either extra is null if the caller did not
        // supply it.
        this.staffList = getIntent().getParcelableArrayListExtra("staff_list");
        this.deleteID = getIntent().getStringArrayListExtra("delete_id");
        // initListener runs last because it reads staffList and the views bound above.
        initListener();
    }

    @Override
    public void onDataSuccess(String tag, BaseResponse<Object> baseResponse) {
        super.onDataSuccess(tag, baseResponse);
        // The base class sees every response first; only the TRANSFER_TOPIC reply is acted on
        // here, by showing the server message, posting MerchantReloadEvent to EventBus subscribers
        // and then closing the activity.
        if (tag.equals("TRANSFER_TOPIC")) {
            this.mPresenter.showSuccessTip(baseResponse.getMessage());
            EventBus.getDefault().post(new MerchantReloadEvent());
            finish();
        }
    }
}
