/*
 * Lists the current user's company staff, lets the user check members and then delete them or make
 * them managers, and invites new members with chosen permissions. onCreate binds the views,
 * publishes the activity through a static field, and sends two requests: the staff list and the
 * identity (part) list. Every server reply comes into onDataSuccess and is routed by its string
 * key in handleResponse. That method rebuilds the adapter on STAFF_LIST and requests the list
 * again after manage actions succeed. Check state lives on the StaffBean and part objects
 * themselves, so the confirm callbacks read the same instances the user toggled.
 */
package com.mv2025.www.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mv2025.www.R;
import com.mv2025.www.adapter.StaffAdapter;
import com.mv2025.www.api.MerchantApi;
import com.mv2025.www.callback.ActionCallback;
import com.mv2025.www.callback.DialogButton;
import com.mv2025.www.callback.DialogCallback;
import com.mv2025.www.callback.InputConfirmListener;
import com.mv2025.www.presenter.PassivePresenterA;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.MemberPartListSuperResponse;
import com.mv2025.www.model.MemberPartSuperBean;
import com.mv2025.www.model.StaffBean;
import com.mv2025.www.model.StaffListResponse;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.ui.dialog.ConfirmDialog;
import com.mv2025.www.ui.dialog.SelectPartDialog;
import com.mv2025.www.view.InviteMemberDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description 企业员工管理
 */
public class CompanyStaffManageActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate and null before that call.
     */
    @BindView(R.id.recycle_view)
    RecyclerView recycle_view;
    @BindView(R.id.tv_delete_member)
    TextView tv_delete_member;
    @BindView(R.id.tv_delegate_manager)
    TextView tv_delegate_manager;

    /**
     * Null until the first STAFF_LIST reply, and the delete and delegate buttons do nothing while
     * it is null. Each reply replaces the whole list, so every check mark made before a reload is
     * lost.
     */
    private List<StaffBean> staffList;
    /**
     * Set in onCreate and cleared in onDestroy, so getInstance returns null whenever no activity
     * is alive. A newer instance overwrites the field.
     */
    public static CompanyStaffManageActivity instance;
    /**
     * Identity types, each holding its selectable parts. Null until MEMBER_PARTS answers, and
     * showPermissionDialog will not open while it is null.
     */
    private List<MemberPartSuperBean> partList;
    private InviteMemberDialog inviteDialog;


    /**
     * Returns null if no instance has been created or the last one was destroyed.
     */
    public static CompanyStaffManageActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_staff_manage);
        // Must run before initView, because initView uses recycle_view, which stays null until
        // bound.
        ButterKnife.bind(this);
        instance = this;
        initView();
        // The staff list is requested again after the manage actions succeed in handleResponse.
        requestStaffList();
        requestMemberParts();

    }

    private void initView(){
        BackButtonListener();
        setTitle(getResources().getString(R.string.staff_manage));
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle_view.setLayoutManager(mLayoutManager);
    }

    private void requestStaffList(){
        Map<String,Object> param = new HashMap<>();
        param.put("token", App.getInstance().getUserToken());
        // The key "STAFF_LIST" must match the case label in handleResponse, or the reply is
        // ignored.
        mPresenter.requestData(MerchantApi.showMemberList(param),"STAFF_LIST");
    }

    private void requestMemberParts(){
        Map<String,Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        // The reply key "MEMBER_PARTS" routes the result into partList in handleResponse.
        mPresenter.requestDataQuietly(MerchantApi.showIdentityList(params),"MEMBER_PARTS","");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
        // Dropping the static reference keeps the destroyed activity from being held by the class.
        instance = null;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to initPresenter, which also stores the presenter in mPresenter for the
        // request helpers.
        return initPresenter();
    }

    @Override
    public void onDataSuccess(String key, Object data) {
        // Assumes every reply object is a BaseResponse; any other type fails the cast here.
        handleResponse(key,(BaseResponse<Object>)data);
    }

    protected PassivePresenterA initPresenter() {
        mPresenter = new PassivePresenterA(this);
        return (PassivePresenterA) mPresenter;
    }

    public void handleResponse(String key,BaseResponse<Object> baseResponse) {
        // The base handling runs first, then the key-specific branch below.
        super.onDataSuccess(key,baseResponse);
        switch (key) {
            case "STAFF_LIST":
                // The data is cast to StaffListResponse. A fresh adapter is built on each reply
                // instead of updating the old one.
                staffList = ((StaffListResponse) baseResponse.getData()).getMember_list();
                StaffAdapter staffAdapter = new StaffAdapter(this, staffList);
                // A tap checks or unchecks the member that delete and delegate act on.
                staffAdapter.setOnItemClickListener(new StaffAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Only the bean's flag flips here; nothing in this method refreshes the
                        // row. The delete and delegate confirmations later count and collect these
                        // flags.
                        staffList.get(position).setCheck(!staffList.get(position).isCheck());
                    }
                });
                recycle_view.setAdapter(staffAdapter);
                break;
            case "MEMBER_PARTS":
                MemberPartListSuperResponse response = (MemberPartListSuperResponse) baseResponse.getData();
                // Kept for showPermissionDialog, which builds the invite request from the check
                // flags on these objects.
                partList = response.getIdentity_list();
                break;

            // An invite only shows the server message; the staff list is not reloaded.
            case "INVITE_MEMBER":
                mPresenter.showSuccessTip(baseResponse.getMessage());
                break;
            // Manager and part changes alter what the list shows, so the list is fetched again
            // after the tip.
            case "SELECT_MANAGER":
            case "CHANGE_PART":
                mPresenter.showSuccessTip(baseResponse.getMessage());
                requestStaffList();
                break;
            // After a delete or a manager cancel the list is reloaded, which also clears all check
            // marks.
            case "DELETE_STAFF":
            case "CANCEL_MANAGER":
                mPresenter.showSuccessTip(baseResponse.getMessage());
                requestStaffList();
                break;
        }
    }

    /**
     * If parts are not loaded yet, it requests them again and returns without showing anything, so
     * the user has to start the invite again once they arrive.
     */
    private void showPermissionDialog(String phone){
        if (partList == null) {
            requestMemberParts();
            return;
        }
        SelectPartDialog dialog = new SelectPartDialog(this, new ActionCallback() {
            @Override
            public void onConfirm() {
                Map<String, Object> params = new HashMap<>();
                params.put("phone",phone);
                params.put("token",App.getInstance().getUserToken());
                // one list of checked identity ids per identity type
                for(int i=0;i<partList.size();i++){
                    ArrayList<Integer> items_id = new ArrayList<>();
                    for(int j=0;j<partList.get(i).getPart_list().size();j++){
                        if(partList.get(i).getPart_list().get(j).isCheck()){
                            items_id.add(partList.get(i).getPart_list().get(j).getIdentity_id());
                        }
                    }

                    params.put(partList.get(i).getIdentity_type(),items_id);
                }


                mPresenter.requestData(MerchantApi.addMember(params),"INVITE_MEMBER");
            }
        });
        dialog.setDialogTitle("\u6307\u5b9a\u65b0\u6210\u5458\u6743\u9650");
        // onConfirm reads the isCheck flags from the same partList instances handed to the dialog
        // here.
        dialog.setParts(partList);
        dialog.show();
    }

    /**
     * Only index 1 from the invite dialog goes on; its text, named email, is passed as the phone
     * value for addMember.
     */
    private void showInviteDialog() {
        inviteDialog = new InviteMemberDialog(this, new InputConfirmListener() {
            @Override
            public void onConfirm(int index,String email) {
                switch (index){
                    case 1:
                        showPermissionDialog(email);
                        break;
                }
            }
        });
        inviteDialog.setTitle("\u9080\u8bf7\u6210\u5458");
        inviteDialog.setHint(getResources().getString(R.string.invite_member_hint));
        inviteDialog.show();

    }

    /**
     * One handler serves eight views and switches on the id: four rows open routes, invite and the
     * title-right view share the invite dialog, and the two text buttons open confirmations.
     */
    @OnClick({R.id.ll_change_identity, R.id.ll_delete_member, R.id.ll_invite_member, R.id.tv_delete_member, R.id.tv_delegate_manager, R.id.rl_title_right, R.id.ll_transfer_power, R.id.ll_delegate_manager})
    public void onClick(View view) {
        ConfirmDialog dialog;
        String url;
        switch (view.getId()) {
            case R.id.ll_change_identity:
                url = "mv2025://modify_member_identity";
                // Navigation is started with the application object rather than this activity.
                Router.build(url).navigate(App.getInstance());
                break;
            case R.id.ll_delete_member:
                url = "mv2025://delete_member";
                Router.build(url).navigate(App.getInstance());
                break;
            case R.id.ll_invite_member:
            case R.id.rl_title_right:
                showInviteDialog();
                break;
            case R.id.ll_transfer_power:
                url = "mv2025://transfer_power";
                Router.build(url).navigate(App.getInstance());
                break;
            case R.id.ll_delegate_manager:
                url = "mv2025://delegate_manager";
                Router.build(url).navigate(App.getInstance());
                break;

            case R.id.tv_delegate_manager:
                // With no list loaded there is nothing to check, so the click is ignored.
                if (staffList == null) {
                    break;
                }

                dialog = new ConfirmDialog(this, new DialogCallback() {
                    @Override
                    public void callback(DialogButton button) {
                        switch (button) {
                            // LEFT only closes the dialog; no request is sent.
                            case LEFT:
                                break;
                            case RIGHT:
                                Map<String, Object> params = new HashMap<>();
                                params.put("token", App.getInstance().getUserToken());
                                List<String> user_id_lists = new ArrayList<>();
                                // The checked members are collected when RIGHT is pressed, not
                                // when the dialog opens. Example: with members u1, u2 and u3,
                                // where u1 and u3 are checked, user_id becomes [u1, u3]. With
                                // nothing checked, the request still goes out with an empty list.
                                for (int i = 0; i < staffList.size(); i++) {
                                    if (staffList.get(i).isCheck()) {
                                        user_id_lists.add(staffList.get(i).getUser_id());
                                    }
                                }
                                params.put("user_id", user_id_lists);
                                mPresenter.requestData(MerchantApi.setManager(params), "SELECT_MANAGER");
                                break;
                        }
                    }
                });
                // The count only chooses the title: 0 or 1 keeps the first text, and 2 or more
                // switches to the second.
                int managerCount = 0;
                for (int i = 0; i < staffList.size(); i++) {
                    if (staffList.get(i).isCheck()) {
                        managerCount++;
                    }
                }
                String title = "\u786e\u8ba4\u6307\u5b9a\u6b64\u6210\u5458\u4e3a\u526f\u7ba1\u7406\u5458\u5417\uff1f";
                if (managerCount > 1) {
                    title = "\u786e\u8ba4\u6307\u5b9a\u8fd9\u4e9b\u6210\u5458\u4e3a\u526f\u7ba1\u7406\u5458\u5417\uff1f";
                }
                dialog.setConfirmTitle(title);
                // The dialog cannot be dismissed by back or an outside tap, so it closes only
                // through its buttons.
                dialog.setCancelable(false);
                dialog.show();
                break;

            case R.id.tv_delete_member:
                if (staffList == null) {
                    break;
                }
                // Same flow as the delegate case, but RIGHT sends deleteMember with the checked
                // user ids under the DELETE_STAFF key.
                dialog = new ConfirmDialog(this, new DialogCallback() {
                    @Override
                    public void callback(DialogButton button) {
                        switch (button) {
                            case LEFT:
                                break;
                            case RIGHT:
                                Map<String, Object> params = new HashMap<>();
                                params.put("token", App.getInstance().getUserToken());
                                List<String> user_id_lists = new ArrayList<>();
                                for (int i = 0; i < staffList.size(); i++) {
                                    if (staffList.get(i).isCheck()) {
                                        user_id_lists.add(staffList.get(i).getUser_id());
                                    }
                                }
                                params.put("user_id", user_id_lists);
                                mPresenter.requestData(MerchantApi.deleteMember(params), "DELETE_STAFF");
                                break;
                        }
                    }
                });
                // Chooses the title the same way: more than one checked member selects the second
                // text.
                int deleteCount = 0;
                for (int i = 0; i < staffList.size(); i++) {
                    if (staffList.get(i).isCheck()) {
                        deleteCount++;
                    }
                }
                String deleteTitle = "\u786e\u8ba4\u5220\u9664\u6b64\u6210\u5458\u5417\uff1f";
                if (deleteCount > 1) {
                    deleteTitle = "\u786e\u8ba4\u5220\u9664\u8fd9\u4e9b\u6210\u5458\u5417\uff1f";
                }
                dialog.setConfirmTitle(deleteTitle);
                dialog.setCancelable(false);
                dialog.show();
                break;
        }
    }
}
