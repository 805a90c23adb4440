/*
 * Lists the people who viewed the contact details of the project named by the "project_id" extra,
 * and opens a person's page when their avatar is tapped. onCreate binds views, sets up the
 * vertical list, then requests the contact list through the presenter under the tag
 * "CONTACT_LIST". When the response arrives, onDataSuccess forwards it to handleResponse.
 * handleResponse builds the adapter from the returned beans and wires the click handling.
 */
package com.mv2025.www.ui.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mv2025.www.R;
import com.mv2025.www.adapter.AvatarAdapter;
import com.mv2025.www.api.ApplicationApi;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.AvatarBean;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.ContactListResponse;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.ui.BaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetContactActivity extends BaseActivity {

	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;

	private String projectId;
	private List<AvatarBean> contacts;
	private AvatarAdapter contactAdapter;

	private void initView() {
		BackButtonListener();
		setTitle("谁查看了你的联系方式");
		// Requires ButterKnife.bind to have run, since recyclerView is a bound field.
		recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
	}

	private void loadContacts() {
		Map<String , Object> map =new HashMap<>();
		// projectId must be read from the Intent before this runs; onCreate keeps that order.
		map.put("application_id",projectId);
		map.put("token", App.getInstance().getUserToken());
		((CartPresenter) mPresenter).requestData(ApplicationApi.showGetContactList(map),"CONTACT_LIST");
	}

	protected CartPresenter newPresenter() {
		// Assigns mPresenter as well as returning it, so the casts in loadContacts use this
		// instance.
		mPresenter = new CartPresenter(this);
		return (CartPresenter)mPresenter;
	}

	public void handleResponse(String tag, BaseResponse<Object> data) {
		super.onDataSuccess(tag , data);
		// Only the "CONTACT_LIST" tag is handled; other tags pass only through the base
		// onDataSuccess call above.
		switch (tag) {
			case "CONTACT_LIST"://联系列表
				contacts = ((ContactListResponse)data.getData()).getContact_list();
				contactAdapter = new AvatarAdapter(GetContactActivity.this,contacts);
				recyclerView.setAdapter(contactAdapter);

				//设置头像点击事件
				contactAdapter.setOnItemClickListener(new AvatarAdapter.OnItemClickListener() {
					@Override
					public void onItemClick(int position) {
						// Marks exactly the tapped item as selected and clears the rest, e.g.
						// tapping position 2 of 4 leaves only index 2 selected.
						for (int i=0;i<contacts.size();i++){
							if (i==position){
								contacts.get(i).setSelect(true);
							}else {
								contacts.get(i).setSelect(false);
							}
						}
						contactAdapter.notifyDataSetChanged();

						App.getInstance().openHisRoot(contacts.get(position).getPeople_id());
					}
				});

				break;
		}
	}

	@Override
	protected BasePresenter createPresenter() {
		return newPresenter();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_get_contact);
		ButterKnife.bind(this);
		projectId = getIntent().getStringExtra("project_id");
		initView();
		loadContacts();
	}

	@Override
	public void onDataSuccess(String tag, Object response) {
		// Casts every response to BaseResponse before dispatching on its tag.
		this.handleResponse(tag,(BaseResponse<Object>)response);
	}
}
