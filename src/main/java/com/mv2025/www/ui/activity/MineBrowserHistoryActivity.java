/*
 * Shows the signed-in user's product browsing history in a swipeable list and lets the user delete
 * one entry or clear them all. onCreate binds the views, registers on the default EventBus, sets
 * up the list and asks the CartPresenter for BROWSER_HISTORY. Every server call goes through
 * requestData with a string tag, and onDataSuccess switches on that tag to update historyList, the
 * adapter and the empty-state views. historyList is shared by the adapter, the swipe menu, the
 * click handlers and the CollectEvent subscriber, so all of them index into the same list. A
 * single-row delete keeps its row in deletePosition until the reply returns.
 */
package com.mv2025.www.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mv2025.www.R;
import com.mv2025.www.adapter.ProductAdapter;
import com.mv2025.www.api.UserApi;
import com.mv2025.www.callback.DialogButton;
import com.mv2025.www.callback.DialogCallback;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.BrowserHistoryResponse;
import com.mv2025.www.model.CollectEvent;
import com.mv2025.www.model.ProductBean;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.ui.dialog.ConfirmDialog;
import com.mv2025.www.utils.JsonUtils;
import com.mv2025.www.view.CommonPopupWindow;
import com.mv2025.www.view.ShortGrayLineItemDivider;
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

/**
 * 浏览记录
 */
public class MineBrowserHistoryActivity extends BaseActivity
        implements CommonPopupWindow.ViewInterface, SwipeItemClickListener {

    @BindView(R.id.title_right)
    TextView title_right;
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView recycler_view;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    /**
     * Null until the BROWSER_HISTORY response arrives; swipe deletes and collect events before
     * then would throw.
     */
    private List<ProductBean> historyList;
    /**
     * Created anew on each BROWSER_HISTORY reply over the same list object as historyList, so
     * in-place edits to that list appear after notifyDataSetChanged.
     */
    private ProductAdapter adapter;
    /**
     * Set when a swipe delete is sent and read when DELETE_BROWSER succeeds; a second swipe before
     * the first reply overwrites it.
     */
    private int deletePosition;
    /**
     * Row index that the COLLECT and CANCEL_COLLECT replies update.
     */
    int collectPosition = 0;

    /**
     * recyclerView侧滑隐藏
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // viewType is ignored, so every row gets the same single delete button, sized from the
            // x140 dimension and as tall as the row.
            int width = getResources().getDimensionPixelSize(R.dimen.x140);
            int height = ViewGroup.LayoutParams.MATCH_PARENT;

            SwipeMenuItem deleteItem = new SwipeMenuItem(MineBrowserHistoryActivity.this)
                    .setBackground(R.drawable.selector_red)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height);

            // Added to the right menu only, which makes it item 0 there; the menu item handler
            // checks for that direction and index.
            swipeRightMenu.addMenuItem(deleteItem);
        }
    };

    /**
     * 侧滑后点击事件
     */
    private SwipeMenuItemClickListener swipeMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge swipeMenuBridge) {
            // Closed first so the row slides back whatever the button does.
            swipeMenuBridge.closeMenu();

            int direction = swipeMenuBridge.getDirection(); // 左侧还是右侧菜单

            // The adapter position is the row in historyList, while getPosition is the index of
            // the pressed button within the swipe menu.
            deletePosition = swipeMenuBridge.getAdapterPosition(); //有效的recyclerView中的Item position
            int position = swipeMenuBridge.getPosition(); //菜单item position
            if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
                switch (position) {
                    case 0: //删除
                        // The request names the entry by both product_id and module_type from the
                        // row at deletePosition; the row leaves the local list only when
                        // DELETE_BROWSER succeeds, not here.
                        Map<String, Object> map = new HashMap<>();
                        map.put("token", App.getInstance().getUserToken());
                        map.put("product_id", historyList.get(deletePosition).getProduct_id());
                        map.put("module_type", historyList.get(deletePosition).getModule_type());
                        ((CartPresenter) mPresenter).requestData(UserApi.deleteProduct(map), "DELETE_BROWSER");
                        break;
                }
            }
        }
    };

    /**
     * Must run after ButterKnife.bind, because recycler_view is null before binding.
     */
    private void initView() {
        BackButtonListener();
        setTitle(getString(R.string.scan_history));
        setTitleRightBackground(R.drawable.icon_clear_message);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(layoutManager);
        // Row taps go to this activity's onItemClick, swipe menus come from swipeMenuCreator, and
        // taps on their buttons go to swipeMenuItemClickListener.
        recycler_view.setSwipeItemClickListener(this);
        recycler_view.setSwipeMenuCreator(swipeMenuCreator);
        recycler_view.setSwipeMenuItemClickListener(swipeMenuItemClickListener);
        recycler_view.addItemDecoration(new ShortGrayLineItemDivider(this));
    }

    @OnClick({R.id.rl_title_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_title_right:
                // No dialog is shown when there is nothing to clear, and this also covers the time
                // before the history has loaded.
                if(historyList == null || historyList.isEmpty()) return;

                ConfirmDialog dialog = new ConfirmDialog(this, new DialogCallback() {
                    @Override
                    public void callback(DialogButton action) {
                        switch (action) {
                            case RIGHT:
                                // Only the RIGHT button sends the request; deleteProduct with just
                                // the token is tagged DELETE_ALL, and its success empties the
                                // local list.
                                Map<String, Object> map = new HashMap<>();
                                map.put("token", App.getInstance().getUserToken());
                                ((CartPresenter) mPresenter).requestData(UserApi.deleteProduct(map), "DELETE_ALL");
                                break;
                            default:
                                break;
                        }
                    }
                });
                dialog.setConfirmTitle("确认清空浏览记录？");
                dialog.setCancelable(false);
                dialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // Every requestData call and onDestroy cast mPresenter to CartPresenter, so the presenter
        // created here must stay of that type.
        return initPresenter();
    }

    /**
     * The reply arrives in onDataSuccess under the BROWSER_HISTORY tag, which is also where the
     * adapter gets attached.
     */
    private void loadBrowserHistory() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        ((CartPresenter) mPresenter).requestData(UserApi.browserHistory(map), "BROWSER_HISTORY");
    }

    /**
     * 更新空状态UI
     */
    private void updateEmptyState() {
        // The no-data view and the clear button are always shown opposite each other, so the clear
        // button is hidden whenever the list is empty.
        if (historyList.isEmpty()) {
            rl_no_data.setVisibility(View.VISIBLE);
            title_right.setVisibility(View.GONE);
        } else {
            rl_no_data.setVisibility(View.GONE);
            title_right.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void Event(CollectEvent event) {
        // Uses the event's position as an index into historyList, sets that row's collect flag and
        // moves its count by one; for example, a collect_count of 4 becomes 5 on collect and 3 on
        // uncollect.
        historyList.get(event.getPosition()).setCollect(event.isCollect());
        int collect_count = historyList.get(event.getPosition()).getCollect_count();
        if (event.isCollect()) {
            collect_count++;
        } else {
            collect_count--;
        }
        historyList.get(event.getPosition()).setCollect_count(collect_count);
        // Redraws every row even though only one has changed.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_browser_history);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so Event receives CollectEvent posts
        // while this screen exists.
        EventBus.getDefault().register(this);
        initView();
        // The list has no adapter until this request succeeds.
        loadBrowserHistory();
    }

    @Override
    public void onDataSuccess(String tag, Object data) {
        BaseResponse<Object> response = (BaseResponse<Object>) data;
        // The base class handles every successful reply before the tag switch below.
        super.onDataSuccess(tag, response);
        switch (tag) {
            case "BROWSER_HISTORY":
                // The data is cast to BrowserHistoryResponse, so a reply under this tag must carry
                // that type.
                BrowserHistoryResponse historyResponse = (BrowserHistoryResponse) response.getData();
                historyList = historyResponse.getHistory_list();
                adapter = new ProductAdapter(this, historyList);
                recycler_view.setAdapter(adapter);
                updateEmptyState();
                break;
            case "CANCEL_COLLECT":
                historyList.get(collectPosition).setCollect(false);
                adapter.notifyDataSetChanged();
                break;
            case "COLLECT":
                historyList.get(collectPosition).setCollect(true);
                adapter.notifyDataSetChanged();
                break;
            case "DELETE_ALL":
                ((CartPresenter) mPresenter).showSuccessTip(response.getMessage());
                // Cleared in place, so the adapter, which holds this same list, now sees it empty.
                historyList.clear();
                adapter.notifyDataSetChanged();
                updateEmptyState();
                break;
            case "DELETE_BROWSER":
                // Removes the row that was recorded when the swipe delete was sent.
                historyList.remove(deletePosition);
                adapter.notifyDataSetChanged();
                updateEmptyState();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((CartPresenter) mPresenter).detachView();
        // The isRegistered check skips unregister when this instance is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * For the quick-operation popup, only the first entry is shown, labeled to clear the history.
     * Tapping it sends DELETE_ALL right away, with no confirm dialog like the title button's.
     * Other layouts are left untouched.
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        switch (layoutResId) {
            case R.layout.quick_operation_layout:
                RelativeLayout rl_1 = (RelativeLayout) view.findViewById(R.id.rl_1);
                RelativeLayout rl_2 = (RelativeLayout) view.findViewById(R.id.rl_2);
                RelativeLayout rl_3 = (RelativeLayout) view.findViewById(R.id.rl_3);
                RelativeLayout rl_4 = (RelativeLayout) view.findViewById(R.id.rl_4);
                TextView text_1 = (TextView) view.findViewById(R.id.text_1);
                TextView text_2 = (TextView) view.findViewById(R.id.text_2);
                TextView text_3 = (TextView) view.findViewById(R.id.text_3);
                TextView text_4 = (TextView) view.findViewById(R.id.text_4);

                // Only entry 1 is visible, so the labels set on the other three never show.
                rl_1.setVisibility(View.VISIBLE);
                rl_2.setVisibility(View.GONE);
                rl_3.setVisibility(View.GONE);
                rl_4.setVisibility(View.GONE);

                Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_back_home);
                Drawable drawable2 = getResources().getDrawable(R.mipmap.icon_calculator);
                Drawable drawable3 = getResources().getDrawable(R.mipmap.icon_usb);
                Drawable drawable4 = getResources().getDrawable(R.mipmap.icon_correction);

                text_1.setText("清空浏览历史");
                text_1.setGravity(Gravity.CENTER);
                text_2.setText("镜头计算器");
                text_3.setText("数据采集卡");
                text_4.setText("纠错反馈");

                text_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(historyList.isEmpty()) return;

                        Map<String, Object> map = new HashMap<>();
                        map.put("token", App.getInstance().getUserToken());
                        ((CartPresenter) mPresenter).requestData(UserApi.deleteProduct(map), "DELETE_ALL");
                    }
                });
                break;
        }
    }

    /**
     * Opens product detail through the router. It passes the tapped row as JSON together with its
     * position, module_type and product_id, all read from historyList at that position.
     */
    @Override
    public void onItemClick(View itemView, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("Product", JsonUtils.toJson(historyList.get(position)));
        bundle.putInt("position", position);
        bundle.putString("product_type", historyList.get(position).getModule_type());
        bundle.putString("product_id", historyList.get(position).getProduct_id());
        Router.build("mv2025://product_detail").with(bundle).navigate(App.getInstance());
    }

    /**
     * Assigns mPresenter as a side effect as well as returning it, so the base class and the casts
     * elsewhere see the same object.
     */
    protected CartPresenter initPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }
}
