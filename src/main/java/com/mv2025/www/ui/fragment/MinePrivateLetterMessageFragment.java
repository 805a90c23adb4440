/*
 * Lists the user's private-letter conversations in a swipe-refresh layout, using a swipe-menu
 * recycler that supports load-more and a right-swipe delete item. Requests go through the
 * CartPresenter under the tags MESSAGE_LIST, LOAD_MORE, DELETE_MESSAGE and DELETE_ALL_MESSAGE, and
 * handleResponse dispatches on them. Every delete is followed by a full reload from page 1.
 * Reloads are also started by pull-to-refresh, by a PrivateLetterClearRecordEvent and by a
 * broadcast whose type is "10". Some paths cast getActivity() to MineMessageActivity to refresh
 * its unread count, so the fragment must be hosted by that activity.
 */
package com.mv2025.www.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mv2025.www.R;
import com.mv2025.www.adapter.PrivateLetterAdapter;
import com.mv2025.www.api.PersonChatApi;
import com.mv2025.www.callback.DialogButton;
import com.mv2025.www.callback.DialogCallback;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.MinePrivateLetterListResponse;
import com.mv2025.www.model.PrivateLetterBean;
import com.mv2025.www.model.PrivateLetterClearRecordEvent;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseFragment;
import com.mv2025.www.ui.activity.MineMessageActivity;
import com.mv2025.www.ui.dialog.ConfirmDialog;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MinePrivateLetterMessageFragment extends BaseFragment implements SwipeItemClickListener {

    private View rootView;
    private Unbinder unbinder;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView recycler_view;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    /**
     * Null until the first MESSAGE_LIST response. Each refresh replaces it with the response's
     * list, and load-more appends to it.
     */
    private List<PrivateLetterBean> chatList;
    /**
     * Next page for load-more: set to 2 after a refresh and raised after each successful
     * load-more.
     */
    private int pageNumber=1;
    private int totalSize;

    private PrivateLetterAdapter adapter;

    /**
     * Row last tapped to open a conversation, -1 before any tap.
     */
    private int selectedPosition=-1;
    /**
     * Row whose delete menu item was tapped; the DELETE_MESSAGE response reads it to decide
     * whether the unread count changed.
     */
    private int clickedPosition;

    /**
     * This is the broadcast action this fragment listens for. It is registered in createView and
     * unregistered in onDestroyView(), so each receiver registration has exactly one matching unregister.
     */
    private String messageAction="com.mv2025.www.ui.activity.MineActivity";

    @Override
    protected View createView() {

        rootView = LayoutInflater.from(activity).inflate(R.layout.fragment_mine_private_letter_message, null, false);
        unbinder=ButterKnife.bind(this, rootView);
        // The guard avoids registering twice, because EventBus throws on a repeated registration
        // when the view is recreated.
        if(!EventBus.getDefault().isRegistered(this)) {

            EventBus.getDefault().register(this);
        }
        // 注册广播
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction(messageAction);
        // The receiver is registered on the host activity, and onDestroyView unregisters it from
        // that same activity.
        activity.registerReceiver(messageReceiver, intentFilter);

        initRecyclerView();

        // The first page is requested directly, without showing the pull-to-refresh spinner.
        refreshMessages();

        return rootView;
    }

    @Override
    public void onDataSuccess(String tag, Object data) {

        handleResponse(tag, (BaseResponse) data);
    }

    /**
     * Row taps are handled by the listener that handleResponse sets on the adapter, so this
     * callback does nothing.
     */
    @Override
    public void onItemClick(View itemView, int position) {

    }

    @Override
    public BasePresenter createPresenter() {

        return newPresenter();
    }

    public CartPresenter newPresenter(){

        presenter=new CartPresenter(this);
        return (CartPresenter) presenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        ((CartPresenter)presenter).detachView();
        if(unbinder!=null) {

            unbinder.unbind();
        }
        if(EventBus.getDefault().isRegistered(this)) {

            EventBus.getDefault().unregister(this);
        }
        // 注销广播
        activity.unregisterReceiver(messageReceiver);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(PrivateLetterClearRecordEvent event) {

        // Another screen cleared a chat record, so the whole list is reloaded.
        refreshMessages();
    }

    public void handleResponse(String tag, BaseResponse<Object> response) {

        super.onDataSuccess(tag, response);
        switch (tag) {

            case "MESSAGE_LIST":
                // The list just loaded is page 1, so the next load-more asks for page 2.
                pageNumber=2;
                MinePrivateLetterListResponse data= (MinePrivateLetterListResponse) response.getData();
                totalSize=data.getTotal_size();
                // The response's own list becomes chatList, so a new adapter is built for it below
                // instead of notifying the old one.
                chatList=data.getChat_list();

                refresh_layout.setRefreshing(false);
                // loadMoreFinish takes (dataEmpty, hasMore): an empty result gives (true, false),
                // all loaded gives (false, false), and otherwise (false, true), for example 20 of
                // 30 loaded.
                if(chatList.isEmpty()) {

                    recycler_view.loadMoreFinish(true, false);
                } else {

                    if(chatList.size()==totalSize) {

                        recycler_view.loadMoreFinish(false, false);
                    } else {

                        recycler_view.loadMoreFinish(false, true);
                    }
                }

                adapter = new PrivateLetterAdapter(activity, chatList);
                recycler_view.setAdapter(adapter);

                adapter.setOnItemClickListener(new PrivateLetterAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {

                        selectedPosition=position;

                        Bundle bundle = new Bundle();
                        bundle.putString("user_id", chatList.get(selectedPosition).getPeople_id());
                        bundle.putString("user_name", chatList.get(selectedPosition).getPeople_name());
                        Router.build("mv2025://private_letter_detail")
                                .with(bundle)
                                .navigate(App.getInstance());
                        // The unread badge is cleared locally after opening the conversation, so
                        // it disappears without a reload.
                        if(chatList.get(selectedPosition).getUnread_num()>0) {

                            chatList.get(selectedPosition).setUnread_num(0);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });

                break;

            case "LOAD_MORE":
                // pageNumber moves on only after a page has arrived, so a failed load-more retries
                // the same page.
                pageNumber++;
                MinePrivateLetterListResponse moreResponse= (MinePrivateLetterListResponse) response.getData();
                chatList.addAll(moreResponse.getChat_list());
                adapter.notifyDataSetChanged();
                // Same rule as after a refresh: load-more stays on until the list size reaches
                // totalSize.
                if(chatList.size()==totalSize) {

                    recycler_view.loadMoreFinish(false, false);
                } else {

                    recycler_view.loadMoreFinish(false, true);
                }
                break;

            case "DELETE_MESSAGE":
                // The unread count is read from the deleted row before the reload is requested,
                // because the reload replaces chatList and clickedPosition would then point at
                // another row.
                if(chatList.get(clickedPosition).getUnread_num()>0) {

                    ((MineMessageActivity)getActivity()).refreshUnreadCount();
                }

                refreshMessages();
                break;

            case "DELETE_ALL_MESSAGE":
                // Clearing all conversations always reloads the list and refreshes the unread
                // count, whatever the old rows held.
                refreshMessages();
                ((MineMessageActivity)getActivity()).refreshUnreadCount();
                break;

        }
    }

    /**
     * Builds one right-side menu item, a red delete button with the width of dimension x70 and
     * full row height, so its menu position is 0.
     */
    private SwipeMenuCreator menuCreator=new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {

            int width= getResources().getDimensionPixelSize(R.dimen.x70);

            // 添加右侧的。
            SwipeMenuItem deleteItem=new SwipeMenuItem(activity)
                    .setBackground(R.drawable.selector_red)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            swipeRightMenu.addMenuItem(deleteItem);
        }
    };

    private SwipeMenuItemClickListener menuItemClickListener=new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {

            // The menu is closed first so the row slides back before any request is sent.
            menuBridge.closeMenu();

            int direction=menuBridge.getDirection(); // 左侧还是右侧菜单。
            clickedPosition=menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
            int menuPosition=menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。

            // Only position 0 of the right menu, the delete item, sends a request; any other
            // direction or position does nothing.
            if(direction==SwipeMenuRecyclerView.RIGHT_DIRECTION) {

                if(menuPosition==0) {

                    // 删除和此人的私信
                    Map<String, Object> params=new HashMap<>();
                    params.put("token", App.getInstance().getUserToken());
                    // The row's people_id names the conversation the server should clear.
                    params.put("people_id", chatList.get(clickedPosition).getPeople_id());
                    ((CartPresenter)presenter).requestData(PersonChatApi.clearPeopleChat(params), "DELETE_MESSAGE");
                }
            }
        }
    };

    private BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only broadcasts with this fragment's action and a type extra of exactly "10" start a
            // reload and an unread-count refresh; other types are ignored.
            if(intent.getAction().equals(messageAction)) {
                if(intent.getStringExtra("type").equals("10")) {

                    refreshMessages();
                    ((MineMessageActivity)getActivity()).refreshUnreadCount();
                }
            }
        }
    };

    private void initRecyclerView() {

        LinearLayoutManager manager=new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(manager);
        // Swipe item clicks go to this fragment's empty onItemClick.
        recycler_view.setSwipeItemClickListener(this);
        recycler_view.setSwipeMenuCreator(menuCreator);
        recycler_view.setSwipeMenuItemClickListener(menuItemClickListener);

        // 加载更多
        recycler_view.useDefaultLoadMore();
        // The library's default footer shows load-more progress, and reaching it calls
        // loadMoreMessages with the current pageNumber.
        recycler_view.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {

                loadMoreMessages();
            }
        });

        // 下拉刷新
        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Pull-to-refresh reloads page 1; the spinner stops in the MESSAGE_LIST branch of
                // handleResponse.
                refreshMessages();
            }
        });
    }

    public void refreshMessages() {

        Map<String, Object> params=new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        // A refresh always asks for page 1, sent as a string.
        params.put("page", "1");
        ((CartPresenter)presenter).requestDataQuietly(PersonChatApi.chatPeopleList(params), "MESSAGE_LIST", "");
    }

    public void loadMoreMessages() {

        Map<String, Object> params=new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        // pageNumber is put in as an integer, whereas a refresh sends the string "1".
        params.put("page", pageNumber);
        ((CartPresenter)presenter).requestDataQuietly(PersonChatApi.chatPeopleList(params), "LOAD_MORE", "");
    }

    public void showClearAllDialog() {

        // When the list is empty or has not been loaded yet there is nothing to clear, so no
        // dialog is shown.
        if(chatList==null || chatList.isEmpty()) {

            return;
        }

        // Only the RIGHT button sends the clear request; other buttons send nothing.
        ConfirmDialog dialog=new ConfirmDialog(activity, new DialogCallback() {
            @Override
            public void callback(DialogButton button) {

                switch (button) {

                    case RIGHT:
                        Map<String, Object> params=new HashMap<>();
                        params.put("token", App.getInstance().getUserToken());
                        // The value "total" goes in place of a person's id on the same endpoint
                        // used for a single delete, and the response is tagged DELETE_ALL_MESSAGE.
                        params.put("people_id", "total");
                        ((CartPresenter)presenter).requestData(PersonChatApi.clearPeopleChat(params), "DELETE_ALL_MESSAGE");
                        break;
                }
            }
        });
        dialog.setConfirmTitle("确认删除所有私信？");
        // A dialog that is not cancelable cannot be closed with the back key, so one of its
        // buttons must be chosen.
        dialog.setCancelable(false);
        dialog.show();
    }
}
