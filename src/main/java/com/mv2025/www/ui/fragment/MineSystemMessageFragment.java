/*
 * Shows the user's notification messages in a paged list with swipe-to-delete, pull-to-refresh and
 * load-more, and sends every request through a CartPresenter tagged by kind. createView binds the
 * views, installs the listeners and asks for page 1. Each success comes back through onDataSuccess
 * to handleResponse, which switches on the tag to rebuild the list, append a page, reload after a
 * deletion, or mark a message read and open the matching screen through Router. The fields page,
 * totalCount, messages and adapter are shared by the first-page and load-more paths. readPosition
 * and deletePosition carry the chosen row from a click handler to the response that follows it,
 * and the host activity is cast to MineMessageActivity so its unread count can be refreshed.
 */
package com.mv2025.www.ui.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mv2025.www.R;
import com.mv2025.www.adapter.NotificationMessageAdapter;
import com.mv2025.www.api.MainApi;
import com.mv2025.www.api.UserApi;
import com.mv2025.www.callback.DialogButton;
import com.mv2025.www.callback.DialogCallback;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.MineMessageResponse;
import com.mv2025.www.model.NotificationMessageBean;
import com.mv2025.www.model.UserBean;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseFragment;
import com.mv2025.www.ui.activity.MineMessageActivity;
import com.mv2025.www.ui.dialog.ConfirmDialog;
import com.mv2025.www.utils.StringUtils;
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

/**
 * Registers itself as the swipe list's item-click listener, but that callback is empty; row taps
 * reach the adapter's own listener, which is set in handleResponse.
 */
public class MineSystemMessageFragment extends BaseFragment implements SwipeItemClickListener {

    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView recycler_view;

    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;

    /**
     * Next page number for load-more. The first page is always requested as "1", a successful
     * first page resets this to 2, and each successful appended page adds one. For example, after
     * page 1 and two load-mores it is 4.
     */
    private int page = 1;
    /**
     * Server-reported total taken from the first-page response; it is compared with
     * messages.size() to decide whether load-more stays enabled.
     */
    private int totalCount;
    /**
     * Adapter position of the last tapped row, stored before the READ_MESSAGE request and read
     * back when its response arrives; it is -1 until a row is tapped.
     */
    private int readPosition = -1;
    /**
     * Row whose delete menu item was pressed, kept so the DELETE_MESSAGE response can check that
     * message's read state.
     */
    private int deletePosition;
    /**
     * List backing the adapter. It is null until the first MESSAGE_LIST success, is replaced on
     * every reload and is grown in place by load-more.
     */
    private List<NotificationMessageBean> messages;
    private NotificationMessageAdapter adapter;

    private View rootView;
    private Unbinder unbinder;

    /**
     * 设置右侧滑动菜单
     */
    private void setupRecyclerView() {
        // The creator and menu-click listener fields are initialised with the instance, so they
        // are already non-null when they are handed to the list here.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setSwipeItemClickListener(this);
        recycler_view.setSwipeMenuCreator(swipeMenuCreator);
        recycler_view.setSwipeMenuItemClickListener(menuItemClickListener);
        // Default load-more plus this listener makes reaching the end of the list request the page
        // number currently held in page.
        recycler_view.useDefaultLoadMore();
        recycler_view.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMoreMessages();
            }
        });
        // Pull-to-refresh restarts from page 1; the spinner is stopped only in the MESSAGE_LIST
        // branch of handleResponse.
        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMessageList();
            }
        });
    }

    /**
     * 创建菜单：删除功能
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            // Each row gets one red delete item on its right side, as wide as the x70 dimension in
            // pixels and as tall as the row.
            int width         = getResources().getDimensionPixelSize(R.dimen.x70);
            SwipeMenuItem rightItem = new SwipeMenuItem(activity)
                    .setBackground(R.drawable.selector_red) // 右侧菜单背景颜色
                    .setText("删除")                         // 右侧菜单名称
                    .setTextColor(Color.WHITE)                   // 右侧菜单字体颜色
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(rightItem); // 在Item右侧添加一个菜单。
        }
    };

    /**
     * 菜单点击事件
     */
    private SwipeMenuItemClickListener menuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            menuBridge.closeMenu();                // 先关闭菜单
            int direction = menuBridge.getDirection();   // 左侧还是右侧菜单。
            // Kept in a field rather than a local because the DELETE_MESSAGE response needs the
            // same row later.
            deletePosition = menuBridge.getAdapterPosition();     // RecyclerView的Item的position。
            int menuPosition = menuBridge.getPosition();    // 菜单在RecyclerView的Item中的Position。
            //必须DIRECTION为右侧菜单
            if (direction == -1 && menuPosition == 0){
                //删除接口
                Map<String, Object> params = new HashMap<>();
                // The delete request carries the token plus the swiped row's message id and type;
                // the list is reloaded only after the response arrives.
                params.put("token",App.getInstance().getUserToken());
                params.put("message_id",messages.get(deletePosition).getMessage_id());
                params.put("message_type",messages.get(deletePosition).getMessage_type());
                ((CartPresenter) presenter).requestData(UserApi.deleteMessage(params),"DELETE_MESSAGE");
            }
        }
    };

    @Override
    protected View createView() {
        // Inflated without a parent. Binding must come before setupRecyclerView and the first
        // request, because both use the bound views.
        rootView = LayoutInflater.from(activity).inflate(R.layout.fragment_mine_system_message, null, false);
        unbinder = ButterKnife.bind(this, rootView);
        setupRecyclerView();
        loadMessageList();
        return rootView;
    }

    /**
     * Intentionally left empty: opening a message goes through the adapter's click listener and
     * the READ_MESSAGE round trip instead.
     */
    @Override
    public void onItemClick(View itemView, int position) {
    }

    /**
     * Stores the presenter in the inherited field; every request in this class casts that field
     * back to CartPresenter.
     */
    public CartPresenter initPresenter() {
        presenter = new CartPresenter(this);
        return (CartPresenter) presenter;
    }

    @Override
    public void onDataSuccess(String requestTag, Object data) {
        // Every success is treated as a BaseResponse and routed by its tag.
        handleResponse(requestTag,(BaseResponse) data);
    }

    /***************************************************************** Main Logic ********************************************************************************/

    /**
     * 接收 Success 的相关UI处理
     * @param requestTag 标记是何种请求
     * @param response Successs 回调的数据
     */
    public void handleResponse(String requestTag, BaseResponse<Object> response){
        // The superclass handler runs before any tag-specific handling.
        super.onDataSuccess(requestTag, response);

        switch(requestTag){

            case "MESSAGE_LIST":

                // Page 1 has just arrived, so the next load-more asks for page 2.
                page = 2;
                MineMessageResponse mData = (MineMessageResponse) response.getData();
                totalCount = mData.getTotal_size();
                messages = mData.getMessage_list();
                // Ends a pull-to-refresh spinner if one is showing.
                refresh_layout.setRefreshing(false);

                // 处理恢复加载更多
                if (messages.isEmpty()) {
                    // An empty first page marks the data as empty and ends load-more.
                    recycler_view.loadMoreFinish(true, false);
                } else if (messages.size() == totalCount){
                    // The first page already holds every message, for example 8 of 8, so load-more
                    // is ended.
                    recycler_view.loadMoreFinish(false, false);
                } else {
                    // Only part of the total is shown, for example 10 of 25, so load-more stays
                    // available.
                    recycler_view.loadMoreFinish(false, true);
                }

                // A new adapter is built on every first-page load, so both listeners below are
                // attached again each time; they read the messages field when clicked.
                adapter = new NotificationMessageAdapter(activity, messages);
                recycler_view.setAdapter(adapter);

                //点击跳转到详情
                adapter.setOnItemClickListener(new NotificationMessageAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Navigation does not happen here; it waits for the READ_MESSAGE response,
                        // which uses this stored position.
                        readPosition = position;
                        Map<String, Object> params = new HashMap<>();
                        params.put("token",App.getInstance().getUserToken());
                        params.put("message_id",messages.get(position).getMessage_id());
                        //消息阅读跳转
                        ((CartPresenter) presenter).requestData(MainApi.isReadMessage(params),"READ_MESSAGE");
                    }
                });

                //点击复制消息内容
                adapter.setOnItemLongClickListener(new NotificationMessageAdapter.OnItemLongClickListener() {
                    @Override
                    public void onItemLongClick(int position) {
                        // A long press copies the message text to the clipboard and shows a
                        // success tip through the presenter.
                        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                        cm.setPrimaryClip(ClipData.newPlainText("Label", messages.get(position).getMessage_content()));
                        ((CartPresenter) presenter).showSuccessTip("内容复制成功");
                    }
                });
                break;

            case "LOAD_MORE":

                // 加载更多
                page++;
                // page advances only on a successful response, so a failed load-more asks for the
                // same page number again next time.
                mData = (MineMessageResponse) response.getData();
                messages.addAll(mData.getMessage_list());
                adapter.notifyDataSetChanged();
                // Load-more ends once the appended rows reach the total, for example 10 + 10 + 5
                // rows against a total of 25.
                if (messages.size() == totalCount) {
                    recycler_view.loadMoreFinish(false, false);
                } else {
                    recycler_view.loadMoreFinish(false, true);
                }
                break;

            // The deleted row is still in messages at this point, because the list is replaced
            // only by the reload below. An unread row means the activity's unread count has to be
            // refreshed.
            case "DELETE_MESSAGE":
                //判断此条消息是否是未读消息
                if(!messages.get(deletePosition).isIs_read()){
                    ((MineMessageActivity) getActivity()).refreshUnreadCount();
                }
                //重新加载
                loadMessageList();
                break;

            // Runs after the server has recorded the read; first it updates local state, then it
            // picks a destination from the message fields.
            case "READ_MESSAGE": //消息标记为已读 接口返回之后的方法

                //判断此条消息是否是未读消息
                if(!messages.get(readPosition).isIs_read()){
                    // Marking the row read locally makes it re-render without a reload. A second
                    // tap then finds is_read true and does not refresh the unread count again.
                    messages.get(readPosition).setIs_read(true);
                    adapter.notifyDataSetChanged();
                    ((MineMessageActivity) getActivity()).refreshUnreadCount();
                }
                //根据不同消息跳转不同页面
                String url;
                // Extras for the destination; withBundle is cleared for routes that are opened
                // without extras.
                Bundle bundle = new Bundle();
                // 为 false 时跳转不带参数
                boolean withBundle = true;
                // System messages are routed by their type_state code; any other message type
                // opens the fans screen without extras.
                if(messages.get(readPosition).getMessage_type().equals("system")){
                    // 访问接口完毕之后，我们做跳转操作，
                    switch (messages.get(readPosition).getType_state()) {
                        // Codes 1, 4, 5, 7 and 8 only open a screen. The other codes pass a tab
                        // position, or pass the message's event id under a key specific to the
                        // target screen.
                        case "1":
                            url = "mv2025://real_name_authorize";
                            withBundle = false;
                            break;
                        case "2":
                            // Codes 2, 3 and 6 pass a position value together with a product or
                            // brand management route.
                            bundle.putInt("position", 2);
                            url = "mv2025://product_manage";
                            break;
                        case "3":
                            bundle.putInt("position", 3);
                            url = "mv2025://brand_manage";
                            break;
                        case "4":
                            url = "mv2025://product_manage";
                            withBundle = false;
                            break;
                        case "5":
                            url = "mv2025://brand_manage";
                            withBundle = false;
                            break;
                        case "6":
                            bundle.putInt("position", 2);
                            url = "mv2025://brand_manage";
                            break;
                        case "7":
                            // Before opening the real-name screen, the cached session user's
                            // audit_status is set to 3 and saved back through the session manager;
                            // code 8 does the same with business_status.
                            UserBean userInfo = App.getInstance().getSessionManager().getUser();
                            userInfo.setAudit_status(3);
                            App.getInstance().getSessionManager().updateUser(userInfo);
                            url = "mv2025://real_name_authorize";
                            withBundle = false;
                            break;
                        case "8":
                            UserBean businessInfo = App.getInstance().getSessionManager().getUser();
                            businessInfo.setBusiness_status(3);
                            App.getInstance().getSessionManager().updateUser(businessInfo);
                            url = "mv2025://business_authorize";
                            withBundle = false;
                            break;
                        case "9":
                            // Codes 9 to 12 pass the event id as question_id plus "single" or
                            // "multi"; 9 and 10 open want-buy detail, and 11 and 12 open consult
                            // detail.
                            bundle.putString("question_id",messages.get(readPosition).getEvent_id());
                            bundle.putString("type","single");
                            url = "mv2025://want_buy_detail";
                            break;
                        case "10":
                            bundle.putString("question_id",messages.get(readPosition).getEvent_id());
                            bundle.putString("type","multi");
                            url = "mv2025://want_buy_detail";
                            break;
                        case "11":
                            bundle.putString("question_id",messages.get(readPosition).getEvent_id());
                            bundle.putString("type","single");
                            url = "mv2025://consult_detail";
                            break;
                        case "12":
                            bundle.putString("question_id",messages.get(readPosition).getEvent_id());
                            bundle.putString("type","multi");
                            url = "mv2025://consult_detail";
                            break;
                        case "13":
                            bundle.putString("case_id",messages.get(readPosition).getEvent_id());
                            url = "mv2025://case_detail";
                            break;
                        case "14":
                            bundle.putString("need_id",messages.get(readPosition).getEvent_id());
                            url = "mv2025://need_detail";
                            break;
                        case "15":
                            bundle.putString("article_id",messages.get(readPosition).getEvent_id());
                            // Article messages also carry the article type id alongside the
                            // article id.
                            bundle.putString("article_type_id",messages.get(readPosition).getArticle_type_id());
                            url = "mv2025://article_detail";
                            break;
                        case "16":
                            bundle.putString("college_id",messages.get(readPosition).getEvent_id());
                            url = "mv2025://college_detail";
                            break;
                        case "17":
                            bundle.putString("resume_id",messages.get(readPosition).getEvent_id());
                            url = "mv2025://resume_detail";
                            break;
                        case "18":
                            bundle.putString("recruitment_id",messages.get(readPosition).getEvent_id());
                            url = "mv2025://recruitment_detail";
                            break;
                        case "19":
                            bundle.putString("video_id",messages.get(readPosition).getEvent_id());
                            url = "mv2025://video_detail";
                            break;
                        case "20":
                            bundle.putString("periodical_id",messages.get(readPosition).getEvent_id());
                            url = "mv2025://periodical_detail";
                            break;
                        case "21":
                            // url briefly holds the message's monthly page address, which is
                            // passed under "url"; url is then replaced with the webview route that
                            // is actually navigated to.
                            url = messages.get(readPosition).getMerchant_monthly_url();
                            bundle.putString("url",url);
                            url = "mv2025://webview";
                            break;
                        case "22":
                            // Without a merchant id on the session user nothing is opened; the
                            // read mark above has already been applied.
                            if(StringUtils.isEmpty(App.getInstance().getSessionManager().getUser().getMerchant_id())){
                                return;
                            }
                            // The webview receives the merchant id, the type "vip" and a fixed
                            // page address under "url".
                            bundle.putString("merchant_id",App.getInstance().getSessionManager().getUser().getMerchant_id());
                            bundle.putString("type","vip");
                            url = "https://www.merchant-portal.example/index/merchantVip/merchantVip";
                            bundle.putString("url",url);
                            url = "mv2025://webview";
                            break;
                        default:
                            // An unknown type_state leaves the method without navigating.
                            return;
                    }
                } else {
                    url = "mv2025://mine_fans";
                    withBundle = false;
                }
                // Both branches navigate with the application context, with or without the bundle
                // depending on the chosen route.
                if (withBundle) {
                    Router.build(url).with(bundle).navigate(App.getInstance());
                } else {
                    Router.build(url).navigate(App.getInstance());
                }
                break;

            case "DELETE_ALL_MESSAGE":
                // After deleting everything the list is reloaded from page 1 and the activity's
                // unread count is refreshed.
                loadMessageList();
                ((MineMessageActivity) getActivity()).refreshUnreadCount();
                break;

            default:
                break;
        }

    }

    /***************************************************************** HTTP ********************************************************************************/

    /**
     * 请求我的列表
     */
    public void loadMessageList(){
        // Always asks for page "1" (passed as a string) under the MESSAGE_LIST tag. It is used by
        // createView, by pull-to-refresh and after both kinds of deletion.
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("page", "1");
        ((CartPresenter) presenter).requestDataQuietly(UserApi.showMessageList(params),"MESSAGE_LIST","");
    }

    /**
     * 请求更多我的列表
     */
    public void loadMoreMessages() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        // Sends the current page value under the LOAD_MORE tag; page itself changes only when that
        // response succeeds.
        params.put("page", page);
        ((CartPresenter) presenter).requestDataQuietly(UserApi.showMessageList(params),"LOAD_MORE","");
    }

    /***************************************************************** Dialog ********************************************************************************/

    /**
     * 删除所有通知
     */
    public void confirmDeleteAll(){
        // Skipped when the current list is empty, or while messages is still null because
        // MESSAGE_LIST has not succeeded.
        if(messages == null || messages.isEmpty()){
            return;
        }
        // The confirm dialog sends the bulk delete only for the RIGHT button, with an empty
        // message_id and message_type "total"; the result is handled in the DELETE_ALL_MESSAGE
        // branch.
        ConfirmDialog confirmDialog = new ConfirmDialog(activity, new DialogCallback() {
            @Override
            public void callback(DialogButton buttonClicked) {
                switch(buttonClicked) {
                    case RIGHT://确认
                        Map<String, Object> params = new HashMap<>();
                        params.put("token",App.getInstance().getUserToken());
                        params.put("message_id","");
                        params.put("message_type","total");
                        ((CartPresenter) presenter).requestData(UserApi.deleteMessage(params),"DELETE_ALL_MESSAGE");
                        break;
                    default:break;
                }
            }
        });
        confirmDialog.setConfirmTitle("确认删除所有通知消息？");
        // Not cancelable, so the dialog closes only through one of its buttons.
        confirmDialog.setCancelable(false);
        confirmDialog.show();
    }

    /***************************************************************** Super ********************************************************************************/

    @Override
    public BasePresenter createPresenter() {
        return initPresenter();
    }

    @Override
    public void onDestroyView() {
        // Detaches the presenter and releases the bindings; the null check covers the case where
        // createView never bound the views.
        super.onDestroyView();
        ((CartPresenter) presenter).detachView();
        if(unbinder != null){unbinder.unbind();}
    }


}
