/*
 * Lists the members of a merchant with check boxes so the user can make the checked ones deputy
 * managers, or take that role back from one member. Each request goes through CartPresenter with a
 * string tag, and onDataSuccess switches on that tag. A STAFF_LIST response replaces staffList and
 * builds a new adapter, whose callbacks write checks into staffList and refresh the commit button.
 * Pressing commit opens a confirm dialog that sends the checked ids as SELECT_MANAGER. Take-back
 * sends a single id as CANCEL_MANAGER, and both successes reload the list.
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
import com.mv2025.www.adapter.DelegateManagerAdapter;
import com.mv2025.www.api.MerchantApi;
import com.mv2025.www.callback.DialogButton;
import com.mv2025.www.callback.DialogCallback;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.StaffBean;
import com.mv2025.www.model.StaffListResponse;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.ui.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DelegateManagerActivity extends BaseActivity {
    @BindView(R.id.rc_member)
    RecyclerView rc_member;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    @BindView(R.id.commit)
    TextView commit;

    /**
     * Stays null until the first STAFF_LIST response arrives, and each reload replaces it. The
     * click handler, the button refresh and the failure handler all read it, and check state lives
     * in its StaffBean objects.
     */
    private List<StaffBean> staffList; //成员列表
    private DelegateManagerAdapter memberAdapter;//设置为副管理员适配器
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delegate_manager);
        ButterKnife.bind(this);
        initView();
        loadStaffList();
    }

    private void initView() {

        BackButtonListener();
        setTitle(getResources().getString(R.string.delegate_manager));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rc_member.setLayoutManager(layoutManager);

    }

    //加载成员
    private void loadStaffList()
    {
        // The tag passed with the request comes back as apiTag, and that is how the response
        // reaches the STAFF_LIST branch.
        Map<String,Object> map = new HashMap<>();
        map.put("token",App.getInstance().getUserToken());
        ((CartPresenter) mPresenter).requestData(MerchantApi.showManagerList(map),"STAFF_LIST");
    }

    @OnClick({R.id.commit})
    public void onClick(View v)
    {
        if(v.getId() == R.id.commit)
        {
            // The callback runs only when a dialog button is pressed, and it reads staffList at
            // that moment. Only RIGHT sends a request, and any other button sends nothing.
            ConfirmDialog confirmDialog = new ConfirmDialog(this, new DialogCallback() {
                @Override
                public void callback(DialogButton button) {
                    switch (button)
                    {
                        case RIGHT:
                            Map<String,Object> map = new HashMap<>();
                            map.put("token", App.getInstance().getUserToken());
                            // For example, with three members where the first and third are
                            // checked, ids becomes [id1, id3], which is sent as the list value of
                            // user_id.
                            List<String> ids = new ArrayList<>();
                            for(int i = 0; i < staffList.size(); i++)
                            {
                                if(staffList.get(i).isCheck())
                                {
                                    ids.add(staffList.get(i).getUser_id());
                                }
                            }
                            map.put("user_id",ids);
                            ((CartPresenter) mPresenter).requestData(MerchantApi.setManager(map),"SELECT_MANAGER");
                        break;
                    }
                }
            });
            // The count only picks the wording of the title: more than one checked member gives
            // the plural question, and one or zero gives the singular. updateCommitButton disables
            // commit at zero, so the dialog normally opens with at least one member checked.
            int count = 0;
            for(int i = 0; i < staffList.size(); i++)
            {
                if(staffList.get(i).isCheck())
                {
                    count++;
                }
            }
            String title = "";
            if(count > 1)
            {
                title = "确认指定这些成员为副管理员吗？";
            }
            else
            {
                title = "确认指定此成员为副管理员吗？";
            }
            confirmDialog.setConfirmTitle(title);
            // Not cancelable, so the dialog can only be closed through a button and its callback.
            confirmDialog.setCancelable(false);
            confirmDialog.show();
        }
    }

    @Override
    public void onDataSuccess(String apiTag, Object data) {
        // Casts the untyped result and forwards it to the overload below. A payload that is not a
        // BaseResponse throws ClassCastException here.
        onDataSuccess(apiTag, (BaseResponse)data);
    }

    @Override
    public void onDataFailed(String apiTag, String message, int code) {
        switch (apiTag)
        {
            // Only TRANSFER_POWER failures clear the checks; failures for other tags show the
            // message as the base screen does.
            case "TRANSFER_POWER":
                ((CartPresenter) mPresenter).showErrorTip(message);
                for(int i = 0; i < staffList.size(); i++)
                {
                    staffList.get(i).setCheck(false);
                    memberAdapter.notifyDataSetChanged();
                }
                break;
            default:
                super.onDataFailed(apiTag, message, code);
                break;
        }
    }

    /**
     * The base handling runs first, then the tag picks a branch. Tags not listed here do nothing
     * further.
     */
    public void onDataSuccess(String apiTag, BaseResponse<Object> response)
    {
        super.onDataSuccess(apiTag, response);
        switch (apiTag)
        {
            case "STAFF_LIST"://获取成员列表
                StaffListResponse staffListResponse = (StaffListResponse) response.getData();
                staffList = staffListResponse.getMember_list();
                // A new adapter is made on every load, so both listeners have to be registered
                // again each time. That is why they are set here and not in initView.
                memberAdapter = new DelegateManagerAdapter(this,staffList);
                rc_member.setAdapter(memberAdapter);
                updateCommitButton();
                updateEmptyView();
                memberAdapter.setSelectListener(new DelegateManagerAdapter.StaffSelectListener() {
                    @Override
                    public void select(int position, boolean isCheck) {
                        // Stores the check in staffList itself, which the count loops and the id
                        // collection read later.
                        staffList.get(position).setCheck(isCheck);
                        updateCommitButton();
                    }
                });
                memberAdapter.setTakeBackListener(new DelegateManagerAdapter.TakeBackListener() {
                    @Override
                    public void onTakeBack(int position) {
                        // Take-back sends one user id as a plain string, while SELECT_MANAGER
                        // sends a list.
                        Map<String,Object> map = new HashMap<>();
                        map.put("token",App.getInstance().getUserToken());
                        map.put("user_id",staffList.get(position).getUser_id());
                        ((CartPresenter) mPresenter).requestData(MerchantApi.cancelManager(map),"CANCEL_MANAGER");
                    }
                });
                break;
            case "SELECT_MANAGER"://指定成员为副管理员
                ((CartPresenter) mPresenter).showSuccessTip(response.getMessage());
                // Reloading replaces staffList and the adapter, which also resets the button and
                // the empty view.
                loadStaffList();
                break;
            case "CANCEL_MANAGER"://取消副管理员
                ((CartPresenter) mPresenter).showSuccessTip(response.getMessage());
                loadStaffList();
                break;
        }
    }
    //刷新提交按钮状态
    private void updateCommitButton()
    {
        // Example: with 0 members checked, the button gets the line_color background and hint text
        // and cannot be clicked. With 1 or more checked, it turns to the theme color and becomes
        // clickable.
        int count = 0;
        for(int i = 0; i < staffList.size(); i++)
        {
            if(staffList.get(i).isCheck())
            {
                count++;
            }
        }
        if(count > 0)
        {
            commit.setBackgroundResource(R.color.theme_color);
            commit.setTextColor(getResources().getColor(R.color.white_color));
            commit.setFocusable(true);
            commit.setEnabled(true);
            commit.setClickable(true);
        }
        else
        {
            commit.setBackgroundResource(R.color.line_color);
            commit.setTextColor(getResources().getColor(R.color.text_hint_color));
            commit.setFocusable(false);
            commit.setEnabled(false);
            commit.setClickable(false);
        }
    }
    //刷新是否显示空白提示
    private void updateEmptyView()
    {
        // Shows the no-data panel only when the returned list has no entries.
        if(staffList.isEmpty())
        {
            rl_no_data.setVisibility(View.VISIBLE);
        }
        else
        {
            rl_no_data.setVisibility(View.GONE);
        }
    }
    @Override
    protected CartPresenter createPresenter() {
        // The presenter is kept in mPresenter and cast back to CartPresenter at every use.
        mPresenter = new CartPresenter(this);
        return (CartPresenter)mPresenter;
    }
}
