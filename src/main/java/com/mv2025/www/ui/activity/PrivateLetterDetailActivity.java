/*
 * Shows one private-message conversation with the user whose id arrives as the "user_id" extra,
 * and lets the user send messages, block or unblock that user, and clear the history. Every server
 * call goes through the CartPresenter with a service-code string, and each result comes back
 * through onDataSuccess into handleResponse, which switches on that code. chatList is shared with
 * the adapter and is only changed in place before the adapter is notified. A broadcast receiver
 * reloads the conversation when a matching message for this person arrives. The title-right popup
 * reads the block flag from detailResponse, so it opens only after the first detail load has
 * succeeded.
 */
package com.mv2025.www.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mv2025.www.R;
import com.mv2025.www.adapter.WantBuyReplyAdapter;
import com.mv2025.www.api.PersonChatApi;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.PrivateLetterClearRecordEvent;
import com.mv2025.www.model.PrivateLetterDetailResponse;
import com.mv2025.www.model.WantBuySessionBean;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.view.CommonPopupWindow;
import com.mv2025.www.view.ScrollEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements CommonPopupWindow.ViewInterface so the popup built in onClick calls back into
 * getChildView to fill its menu layout.
 */
public class PrivateLetterDetailActivity extends BaseActivity implements CommonPopupWindow.ViewInterface{
    @BindView(R.id.recycle_view)
    RecyclerView recycle_view;

    private WantBuyReplyAdapter adapter;
    /**
     * This same list object is handed to the adapter in initView, and the code only clears, fills
     * or appends to it, then calls a notify method so the list on screen matches.
     */
    private List<WantBuySessionBean> chatList=new ArrayList<>();

    @BindView(R.id.title_right)
    TextView title_right;
    private CommonPopupWindow popupWindow;

    /**
     * peopleId comes from the "user_id" extra and is sent as "people_id" in every request; the
     * receiver also compares it against incoming broadcasts.
     */
    private String peopleId,userName;
    /**
     * Stays null until the first PRIVATE_LETTER_DETAIL response. Its block flag is toggled locally
     * after a block request instead of being reloaded.
     */
    private PrivateLetterDetailResponse detailResponse;

    @BindView(R.id.et_input)
    ScrollEditText et_input;

    /**
     * Action string the receiver's IntentFilter listens for.
     */
    private String messageAction="com.mv2025.www.ui.activity.MineActivity";
    private BroadcastReceiver messageReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads only when all three match: the action, a "type" extra of "10", and a
            // "people_id" equal to this conversation's person, so messages for other chats are
            // ignored.
            if(intent.getAction().equals(messageAction)&&intent.getStringExtra("type").equals("10")&&intent.getStringExtra("people_id").equals(peopleId)){
                loadDetail();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_letter_detail);
        ButterKnife.bind(this);
        //注册消息监听
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction(messageAction);
        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        registerReceiver(messageReceiver,intentFilter);

        peopleId=getIntent().getStringExtra("user_id");
        userName=getIntent().getStringExtra("user_name");
        initView();
        // initView runs first because the adapter must exist before any detail response can arrive
        // and call notifyDataSetChanged.
        loadDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(messageReceiver);
        // Posts an EventBus event carrying this conversation's peopleId as the screen closes.
        EventBus.getDefault().post(new PrivateLetterClearRecordEvent(peopleId));
    }

    private void initView(){
        BackButtonListener();
        setTitle(userName);
        setTitleRightBackground(R.mipmap.icon_more);

        // Items are laid out top to bottom in list order and not reversed, so the last element of
        // chatList is the bottom row, which scrollToPosition targets.
        recycle_view.setLayoutManager(new LinearLayoutManager(App.getInstance(),LinearLayoutManager.VERTICAL,false));
        recycle_view.setNestedScrollingEnabled(false);
        adapter=new WantBuyReplyAdapter(this,chatList);
        recycle_view.setAdapter(adapter);

        // Tapping a person inside a message opens that user's page through App.openHisRoot with
        // the id the adapter supplies.
        adapter.setListener(new WantBuyReplyAdapter.OnPeopleClickListener() {
            @Override
            public void onPeopleClick(String user_id) {
                App.getInstance().openHisRoot(user_id);
            }
        });
    }

    /**
     * Used both on create and on each matching broadcast. The quiet request reports back under
     * "PRIVATE_LETTER_DETAIL", where the whole list is replaced.
     */
    private void loadDetail(){
        Map<String,Object> params=new HashMap<>();
        params.put("people_id",peopleId);
        params.put("token",App.getInstance().getUserToken());
        ((CartPresenter) mPresenter).requestDataQuietly(PersonChatApi.personChatDetail(params),"PRIVATE_LETTER_DETAIL","");
    }

    /**
     * Stores the presenter in mPresenter and returns it; createPresenter delegates here, and every
     * later call casts mPresenter back to CartPresenter.
     */
    protected CartPresenter initPresenter() {
        mPresenter=new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    @Override
    public void onDataSuccess(String serviceCode, Object data) {
        // Every presenter result arrives here and is cast to BaseResponse before dispatch.
        handleResponse(serviceCode, (BaseResponse) data);
    }

    /**
     * Cases that break fall through to the final scroll to the bottom; cases that return skip it.
     * super runs first so the base class sees every response.
     */
    public void handleResponse(String serviceCode, BaseResponse<Object> response){
        super.onDataSuccess(serviceCode, response);
        switch (serviceCode){
            case "PRIVATE_LETTER_DETAIL":
                // The whole list is replaced rather than merged, so a reload after a broadcast
                // cannot duplicate messages.
                detailResponse= (PrivateLetterDetailResponse) response.getData();
                chatList.clear();
                chatList.addAll(detailResponse.getChat_list());
                adapter.notifyDataSetChanged();
                // With an empty list the scroll below would target position -1, so it is skipped.
                if(chatList.isEmpty())return;
                break;
            case "SEND_MESSAGE":
                // The server returns the stored message, which is appended. The input box is
                // cleared only here, after success, so a failed send keeps the typed text.
                WantBuySessionBean reply= (WantBuySessionBean) response.getData();
                et_input.setText("");
                chatList.add(reply);
                adapter.notifyItemInserted(chatList.size()-1);
                break;
            case "PRIVATE_LETTER_BLOCK":
                // Flips the local flag on success instead of reloading. The next popup reads this
                // flag for its label, and the tip shown matches the new state.
                detailResponse.setIs_block(!detailResponse.isIs_block());
                if(detailResponse.isIs_block()) {
                    ((CartPresenter) mPresenter).showSuccessTip("您已屏蔽对方的消息");
                }else {
                    ((CartPresenter) mPresenter).showSuccessTip("您已取消屏蔽对方的消息");
                }
                return;
            case "PRIVATE_LETTER_CLEAR":
                ((CartPresenter) mPresenter).showSuccessTip("已清空聊天记录");
                // History is cleared locally without a reload, and no scroll is needed.
                chatList.clear();
                adapter.notifyDataSetChanged();
                return;
            default:
                return;
        }

        recycle_view.scrollToPosition(chatList.size()-1);
    }

    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        if (layoutResId == R.layout.quick_operation_layout) {
            Drawable block_icon=getResources().getDrawable(R.drawable.icon_block_message);
            Drawable no_block_icon=getResources().getDrawable(R.drawable.icon_cancel_block_message);
            Drawable clear_icon=getResources().getDrawable(R.drawable.icon_clear_record);

            RelativeLayout rl_1 = (RelativeLayout) view.findViewById(R.id.rl_1);
            RelativeLayout rl_2 = (RelativeLayout) view.findViewById(R.id.rl_2);
            TextView text_1=view.findViewById(R.id.text_1);
            TextView text_2=view.findViewById(R.id.text_2);

            rl_1.setVisibility(View.VISIBLE);
            rl_2.setVisibility(View.VISIBLE);

            // Label and icon follow the current block state; for example, when isIs_block is false
            // the row offers blocking.
            if(!detailResponse.isIs_block()){
                text_1.setText("屏蔽私信");
                text_1.setCompoundDrawablesWithIntrinsicBounds(block_icon, null, null, null);
            }else {
                text_1.setText("取消屏蔽");
                text_1.setCompoundDrawablesWithIntrinsicBounds(no_block_icon, null, null, null);
            }

            text_2.setText("清空记录");
            text_2.setCompoundDrawablesWithIntrinsicBounds(clear_icon, null, null, null);

            text_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each action dismisses the popup before it sends its request.
                    popupWindow.dismiss();
                    Map<String,Object> params=new HashMap<>();
                    params.put("people_id",peopleId);
                    params.put("token",App.getInstance().getUserToken());
                    ((CartPresenter) mPresenter).requestData(PersonChatApi.blockPeopleChat(params),"PRIVATE_LETTER_BLOCK");
                }
            });

            text_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                    // An empty conversation sends no clear request, so the success tip never shows
                    // for nothing.
                    if(!chatList.isEmpty()) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("people_id", peopleId);
                        params.put("token", App.getInstance().getUserToken());
                        ((CartPresenter) mPresenter).requestData(PersonChatApi.clearPeopleChat(params), "PRIVATE_LETTER_CLEAR");
                    }
                }
            });
        }
    }

    @OnClick({R.id.rl_title_right,R.id.btn_send})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.rl_title_right:
                // The popup needs detailResponse for its block label, so taps before the first
                // load do nothing.
                if(detailResponse==null)break;
                // A new popup is built on each tap once the detail has loaded, and the popupWindow
                // field always points to the latest one for the dismiss calls.
                popupWindow= new CommonPopupWindow.Builder(this)
                        //设置布局文件
                        .setView(R.layout.quick_operation_layout)
                        .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        //设置ViewInterface回调
                        .setViewOnclickListener(this)
                        //设置popupWindow点击其他地方消失
                        .setOutsideTouchable(true)
                        .create();
                popupWindow.showAsDropDown(title_right);

                break;
            case R.id.btn_send:
                // Input that is empty after trimming sends nothing; otherwise the trimmed text is
                // sent and the reply arrives as "SEND_MESSAGE".
                if(et_input.getText().toString().trim().equals(""))return;
                Map<String,Object> params=new HashMap<>();
                params.put("people_id",peopleId);
                params.put("token",App.getInstance().getUserToken());
                params.put("content",et_input.getText().toString().trim());

                ((CartPresenter) mPresenter).requestDataQuietly(PersonChatApi.publishChatContent(params),"SEND_MESSAGE","");

                break;
        }
    }
}
