/*
 * Lists the staff and lets the user tap a member to pick which roles they hold, grouped by role
 * type. Two requests start in onCreate: MEMBER_PARTS fills partList with the role groups, and
 * STAFF_LIST brings the members and builds the adapter and its click handler. A tap marks each
 * role as checked from that member's permissions, recomputes each group's all-selected flag and
 * opens SelectPartDialog on the shared partList. Confirming sends the checked ids as CHANGE_PART,
 * and its success reloads the staff list. Results arrive through onDataSuccess and onDataFailed,
 * keyed by these tags.
 */
package com.mv2025.www.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mv2025.www.R;
import com.mv2025.www.adapter.StaffAdapter;
import com.mv2025.www.api.MerchantApi;
import com.mv2025.www.callback.ActionCallback;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.MemberPartListSuperResponse;
import com.mv2025.www.model.MemberPartSuperBean;
import com.mv2025.www.model.StaffBean;
import com.mv2025.www.model.StaffListResponse;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.ui.dialog.SelectPartDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModifyMemberIdentityActivity extends BaseActivity {
  @BindView(R.id.rc_member) RecyclerView rc_member;
  @BindView(R.id.rl_no_data) RelativeLayout rl_no_data;
  /**
   * Replaced by a new adapter on every STAFF_LIST result.
   */
  private StaffAdapter staffAdapter;
  private List<StaffBean> staffList;
  /**
   * Role groups passed to the dialog; the click handler sets their check and is_all flags in
   * place, and onConfirm builds the request from those flags.
   */
  private List<MemberPartSuperBean> partList;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_modify_member_identity);
    ButterKnife.bind(this);
    initView();
    // Both requests start together with no ordering. The item click handler reads partList, so a
    // tap before MEMBER_PARTS returns does nothing.
    loadMemberParts();
    loadStaffList();
  }

  private void initView() {
    BackButtonListener();
    setTitle("修改成员角色");
    LinearLayoutManager manager = new LinearLayoutManager(this);
    manager.setOrientation(LinearLayoutManager.VERTICAL);
    rc_member.setLayoutManager(manager);
  }

  private void loadMemberParts() {
    Map<String, Object> memberQuery = new HashMap<>();
    memberQuery.put("token", App.getInstance().getUserToken());
    ((CartPresenter) mPresenter).requestDataQuietly(MerchantApi.showIdentityList(memberQuery),
        "MEMBER_PARTS", "");
  }

  private void loadStaffList() {
    Map<String, Object> memberQuery = new HashMap<>();
    memberQuery.put("token", App.getInstance().getUserToken());
    ((CartPresenter) mPresenter).requestData(MerchantApi.showMemberList(memberQuery), "STAFF_LIST");
  }

  private void updateEmptyView() {
    // Needs staffList to be set, so it is only called after a STAFF_LIST result.
    rl_no_data.setVisibility(staffList.isEmpty() ? View.VISIBLE : View.GONE);
  }

  @Override protected BasePresenter createPresenter() {
    return newPresenter();
  }

  /**
   * Stores a CartPresenter in mPresenter; every cast of mPresenter in this class depends on it.
   */
  protected CartPresenter newPresenter() {
    mPresenter = new CartPresenter(this);
    return (CartPresenter) mPresenter;
  }

  @Override public void onDataSuccess(String type, Object data) {
    handleResponse(type, (BaseResponse<Object>) data);
  }

  public void handleResponse(String type, BaseResponse<Object> response) {
    // The base handling runs first for every tag, then the tag picks the step for this screen.
    super.onDataSuccess(type, response);
    switch (type) {
      case "STAFF_LIST":
        // Each STAFF_LIST result replaces the list, the adapter and the click listener, which is
        // how the reload after CHANGE_PART shows the new roles.
        staffList = ((StaffListResponse) response.getData()).getMember_list();
        staffAdapter = new StaffAdapter(ModifyMemberIdentityActivity.this, staffList);
        rc_member.setAdapter(staffAdapter);

        updateEmptyView();
        staffAdapter.setOnItemClickListener(new StaffAdapter.OnItemClickListener() {
          @Override public void onItemClick(int position) {
            if (partList == null) {
              return;
            }
            // Permission entry i is paired with role group i by position, so permission_list is
            // read in the same group order as partList; each role in a paired group is set or
            // cleared, so marks left from an earlier tap are overwritten there.
            for (int i = 0; i < staffList.get(position).getPermission_list().size(); i++) {
              for (int j = 0; j < partList.get(i).getPart_list().size(); j++) {
                // identity_value is a list of ids, so each id is matched whole: ["12","3"] checks
                // identities 12 and 3 only.
                if (staffList.get(position)
                    .getPermission_list()
                    .get(i)
                    .getIdentity_value()
                    .contains(partList.get(i).getPart_list().get(j).getIdentity_id() + "")) {
                  partList.get(i).getPart_list().get(j).setCheck(true);
                } else {
                  partList.get(i).getPart_list().get(j).setCheck(false);
                }
              }
            }
            // A group is all-selected only when every role in it is checked, and a group with no
            // roles keeps isAll true because the inner loop never runs. Example: roles checked,
            // checked, unchecked give false.
            for (int i = 0; i < partList.size(); i++) {
              boolean isAll = true;
              for (int j = 0; j < partList.get(i).getPart_list().size(); j++) {
                if (!partList.get(i).getPart_list().get(j).isCheck()) {
                  isAll = false;
                  break;
                }
              }
              partList.get(i).setIs_all(isAll);
            }
            SelectPartDialog dialog =
                new SelectPartDialog(ModifyMemberIdentityActivity.this, new ActionCallback() {
                  @Override public void onConfirm() {
                    Map<String, Object> memberQuery = new HashMap<>();
                    memberQuery.put("member_id",staffList.get(position).getUser_id());
                    memberQuery.put("token", App.getInstance().getUserToken());
                    for (int i = 0; i < partList.size(); i++) {
                      List<Integer> part = new ArrayList<>();
                      for (int j = 0; j < partList.get(i).getPart_list().size(); j++) {
                        if (partList.get(i).getPart_list().get(j).isCheck()) {
                          part.add(partList.get(i).getPart_list().get(j).getIdentity_id());
                        }
                      }
                      // Each group's identity_type becomes its own key, whose value is the list of
                      // checked ids, or an empty list when none are checked. Example: a group with
                      // ids 4 and 7 where only 7 is checked adds its type mapped to [7].
                      memberQuery.put(partList.get(i).getIdentity_type(), part);
                    }
                    ((CartPresenter) mPresenter).requestData(MerchantApi.setIdentity(memberQuery),
                        "CHANGE_PART");
                  }
                });
            dialog.setDialogTitle("指定" + staffList.get(position).getName() + "角色");
            dialog.setParts(partList);
            dialog.show();
          }
        });
        break;
      case "MEMBER_PARTS":
        // Only stored; it is used on the next tap and is not applied to a dialog that is already
        // open.
        partList = ((MemberPartListSuperResponse) response.getData()).getIdentity_list();
        break;
      case "CHANGE_PART":
        ((CartPresenter) mPresenter).showSuccessTip(response.getMessage());
        // Reloads the members so the rebuilt adapter and list show the saved roles.
        loadStaffList();
        break;
      default:
        break;
    }
  }

  /**
   * Only TRANSFER_POWER failures are handled here, and this screen never sends that tag. Other
   * failures show the message as the base screen does.
   */
  @Override public void onDataFailed(String type, String e, int code) {
    switch (type) {
      case "TRANSFER_POWER":
        ((CartPresenter) mPresenter).showErrorTip(e);
        for (int i = 0; i < staffList.size(); i++) {
          staffList.get(i).setCheck(false);
          staffAdapter.notifyDataSetChanged();
        }
        break;
      default:
        super.onDataFailed(type, e, code);
        break;
    }
  }
}
