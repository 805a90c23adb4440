/*
 * Lists the members of a merchant so the user can check and delete them. Each onResume requests
 * STAFF_LIST, drops the first returned entry, and binds the rest to a DeleteMemberAdapter whose
 * select callback updates staffList and the commit button. Commit confirms, then sends the checked
 * ids as DELETE_STAFF. If the response reports published articles, a second dialog either deletes
 * directly (DELETE_STAFF_DIRECTLY) or opens the staff_transfer_topic route with the candidate
 * staff and the ids. Each finished delete shows the server message, reloads the list and posts a
 * MerchantReloadEvent on EventBus.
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
import com.mv2025.www.adapter.DeleteMemberAdapter;
import com.mv2025.www.api.MerchantApi;
import com.mv2025.www.callback.DialogButton;
import com.mv2025.www.callback.DialogCallback;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.DeleteMemberResponse;
import com.mv2025.www.model.MerchantReloadEvent;
import com.mv2025.www.model.StaffBean;
import com.mv2025.www.model.StaffListResponse;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.ui.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DeleteMemberActivity extends BaseActivity {
    @BindView(R.id.rc_member)
    RecyclerView rc_member;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    @BindView(R.id.commit)
    TextView commit;

    /**
     * Stays null until the first STAFF_LIST response. The commit, count and id-collection loops
     * read the check flags stored in its entries.
     */
    private List<StaffBean> staffList;//成员列表
    private DeleteMemberAdapter memberAdapter;//删除成员适配器
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_member);
        ButterKnife.bind(this);
        // Nothing is loaded here, because onResume runs after onCreate. Loading there also
        // refreshes the list when the user returns from the transfer screen.
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((CartPresenter) mPresenter).detachView();
    }

    private void initView()
    {
        BackButtonListener();
        setTitle(getResources().getString(R.string.delete_member));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rc_member.setLayoutManager(layoutManager);

    }

    //加载成员
    private void loadStaffList()
    {
        // The STAFF_LIST tag is echoed back as apiTag and routes the response in onDataSuccess.
        Map<String,Object> map = new HashMap<>();
        map.put("token",App.getInstance().getUserToken());
        ((CartPresenter) mPresenter).requestData(MerchantApi.showMemberList(map),"STAFF_LIST");
    }

    @OnClick({R.id.commit})
    public void onClick(View v)
    {
        if(v.getId() == R.id.commit)
        {
            // The callback reads staffList when RIGHT is pressed, so the ids match the checks at
            // confirmation time. Other buttons send nothing.
            ConfirmDialog confirmDialog = new ConfirmDialog(this, new DialogCallback() {
                @Override
                public void callback(DialogButton button) {
                    switch (button)
                    {
                        case RIGHT:
                            Map<String,Object> map = new HashMap<>();
                            map.put("token", App.getInstance().getUserToken());
                            List<String> ids = new ArrayList<>();
                            // For example, with members A, B and C where only B is checked, ids
                            // becomes [B's id], sent under user_id.
                            for(int i = 0; i < staffList.size(); i++)
                            {
                                if(staffList.get(i).isCheck())
                                {
                                    ids.add(staffList.get(i).getUser_id());
                                }
                            }
                            map.put("user_id",ids);
                            ((CartPresenter) mPresenter).requestData(MerchantApi.deleteMember(map),"DELETE_STAFF");
                            break;
                    }
                }
            });
            // The count only picks the title: more than one gives the plural question, and
            // otherwise the singular. The button is disabled at zero, so the dialog normally has
            // at least one member to delete.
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
                title = "确认删除这些成员吗？";
            }
            else
            {
                title = "确认删除此成员吗？";
            }
            confirmDialog.setConfirmTitle(title);
            confirmDialog.setCancelable(false);
            confirmDialog.show();
        }
    }

    @Override
    public void onDataSuccess(String apiTag, Object data) {
        // Unchecked cast to BaseResponse, forwarded to the overload that does the real work.
        onDataSuccess(apiTag, (BaseResponse)data);
    }
    public void onDataSuccess(String apiTag, BaseResponse<Object> response)
    {
        super.onDataSuccess(apiTag, response);
        switch (apiTag)
        {
            case "STAFF_LIST"://获取成员列表
                StaffListResponse staffListResponse = (StaffListResponse) response.getData();
                staffList = staffListResponse.getMember_list();
                // The first entry is removed before the adapter sees the list, so adapter
                // positions index the shortened list. On an empty response, remove(0) throws
                // IndexOutOfBoundsException.
                staffList.remove(0);
                memberAdapter = new DeleteMemberAdapter(this,staffList);
                rc_member.setAdapter(memberAdapter);
                updateEmptyView();
                updateCommitButton();
                memberAdapter.setSelectListener(new DeleteMemberAdapter.MemberSelectListener() {
                    @Override
                    public void onSelect(int position, boolean isCheck) {
                        staffList.get(position).setCheck(isCheck);
                        // Redraws every row so the tapped row's check box matches the new flag.
                        memberAdapter.notifyDataSetChanged();
                        updateCommitButton();
                    }
                });
                break;
            case "DELETE_STAFF":
                // isPublish decides whether a second choice is needed, or whether the delete is
                // already done.
                DeleteMemberResponse deleteMemberResponse = (DeleteMemberResponse) response.getData();
                //成员发布过文章时，选择直接删除或转移文章
                if (deleteMemberResponse.isPublish())
                {
                    // The two buttons lead to different requests. LEFT re-sends the checked ids
                    // under delete_id for a direct delete. RIGHT hands the checked ids and the
                    // response's staff list to the transfer screen.
                    ConfirmDialog confirmDialog = new ConfirmDialog(this, new DialogCallback() {
                        @Override
                        public void callback(DialogButton button) {
                            switch (button)
                            {
                                case LEFT:
                                    //直接删除
                                    Map<String,Object> map = new HashMap<>();
                                    map.put("token", App.getInstance().getUserToken());
                                    // The ids are collected again from staffList at button time,
                                    // under the key delete_id rather than user_id.
                                    List<String> ids = new ArrayList<>();
                                    for(int i = 0; i < staffList.size(); i++)
                                    {
                                        if(staffList.get(i).isCheck())
                                        {
                                            ids.add(staffList.get(i).getUser_id());
                                        }
                                    }
                                    map.put("delete_id",ids);
                                    ((CartPresenter) mPresenter).requestData(MerchantApi.moveMemberFindCopy(map),"DELETE_STAFF_DIRECTLY");
                                    break;
                                case RIGHT:
                                    //转移文章，需要将文章归属到其他成员
                                    ArrayList<StaffBean> staff_list = deleteMemberResponse.getStaffList();
                                    Bundle bundle = new Bundle();
                                    bundle.putParcelableArrayList("staff_list",staff_list);
                                    ArrayList<String> deleteIds =new ArrayList<>();
                                    for(int i = 0; i < staffList.size(); i++)
                                    {
                                        if(staffList.get(i).isCheck())
                                        {
                                            deleteIds.add(staffList.get(i).getUser_id());
                                        }
                                    }
                                    bundle.putStringArrayList("delete_id",deleteIds);
                                    // Navigation uses the application instance as its context.
                                    // When the user comes back, onResume reloads the list.
                                    Router.build("mv2025://staff_transfer_topic").with(bundle).navigate(App.getInstance());
                                    break;
                            }
                        }
                    });
                    confirmDialog.setConfirmTitle("成员发布过文章，直接删除成员，文章将归属个人。");
                    confirmDialog.setCancelText("直接删除");
                    confirmDialog.setSureText("转移文章");
                    confirmDialog.setCancelable(false);
                    confirmDialog.show();
                }
                else
                {
                    ((CartPresenter) mPresenter).showSuccessTip(response.getMessage());
                    // Reloads this screen and posts an event so that any EventBus subscriber to
                    // MerchantReloadEvent can refresh too.
                    loadStaffList();
                    EventBus.getDefault().post(new MerchantReloadEvent());
                }
                break;

            case "DELETE_STAFF_DIRECTLY":
                ((CartPresenter) mPresenter).showSuccessTip(response.getMessage());
                // Same follow-up as a delete needing no article choice: message, reload, then the
                // event.
                loadStaffList();
                EventBus.getDefault().post(new MerchantReloadEvent());
                break;
        }
    }

    @Override
    protected CartPresenter createPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter)mPresenter;
    }
    //刷新提交按钮状态
    private void updateCommitButton()
    {
        // Enables commit only when at least one member is checked. For example, 2 checked gives
        // the theme background and a clickable button, while 0 gives grey and disabled.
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
        // Shows the no-data panel when nothing is left after the first entry has been removed.
        if(staffList.isEmpty())
            rl_no_data.setVisibility(View.VISIBLE);
        else
            rl_no_data.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on the first display and again on every return to this screen, so the list always
        // reflects the latest deletes.
        loadStaffList();
    }
}
