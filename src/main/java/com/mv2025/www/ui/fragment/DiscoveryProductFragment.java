/*
 * Shows a paged list of "want_buy" posts under a header that holds a horizontal module strip, a
 * scrolling count banner, a top-ten experts pager and filter and order popups. Every request goes
 * through a CartPresenter under a string tag, and onDataSuccess routes each reply by that tag in
 * handleResponse. Refresh, load-more and the EventBus handlers share wantBuyList, pageIndex and
 * totalSize; the handlers patch rows by position when other screens report an answer, collect,
 * read or share. A closed question posted by another user first goes through a read check, which
 * either opens the detail screen or shows a share popup; a finished share or a paid read then
 * opens the detail, and clickedPosition carries the row through these asynchronous steps. The
 * first page is cached as JSON and bound again on the next view creation instead of refreshing.
 */
package com.mv2025.www.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.sharesdk.dingding.friends.Dingding;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.gongwen.marqueen.SimpleMF;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;
import com.mv2025.www.adapter.ConsultListAdapter;
import com.mv2025.www.adapter.ExpertsAdapter;
import com.mv2025.www.adapter.ModuleAdapter;
import com.mv2025.www.adapter.TopicFilterAdapter;
import com.mv2025.www.adapter.TopicOrderAdapter;
import com.mv2025.www.api.ConsultApi;
import com.mv2025.www.api.ConsultApi2;
import com.mv2025.www.api.DiscoveryApi;
import com.mv2025.www.callback.DialogButton;
import com.mv2025.www.callback.DialogCallback;
import com.mv2025.www.transformer.PageTransformer;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.ChangeModuleEvent;
import com.mv2025.www.model.ConsultCheckHaveReadResponse;
import com.mv2025.www.model.ConsultWantBuyAnswerEvent;
import com.mv2025.www.model.ConsultWantBuyCollectEvent;
import com.mv2025.www.model.ConsultWantBuyNewBean;
import com.mv2025.www.model.ConsultWantBuyReadEvent;
import com.mv2025.www.model.ConsultWantBuyResponse;
import com.mv2025.www.model.ConsultWantBuyShareEvent;
import com.mv2025.www.model.DiscoveryExpertsBean;
import com.mv2025.www.model.ExpertsListResponse;
import com.mv2025.www.model.ModuleBean;
import com.mv2025.www.model.ModuleListResponse;
import com.mv2025.www.model.QuestionAnswerEvent;
import com.mv2025.www.model.SelectModuleEvent;
import com.mv2025.www.model.TopicFilterItemBean;
import com.mv2025.www.model.TopicOrderItemBean;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseFragment;
import com.mv2025.www.ui.activity.ConsultDetailActivity;
import com.mv2025.www.ui.activity.WantBuyDetailActivity;
import com.mv2025.www.ui.dialog.ConfirmDialog;
import com.mv2025.www.utils.CacheManager;
import com.mv2025.www.utils.DividerItemDecoration;
import com.mv2025.www.utils.JsonUtils;
import com.mv2025.www.utils.StringUtils;
import com.mv2025.www.view.TipsToast;
import com.mv2025.www.view.CommonPopupWindow;
import com.mv2025.www.view.SharePopupWindow;
import com.mv2025.www.view.ShortGrayLineItemDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * getChildView from CommonPopupWindow.ViewInterface fills both the filter popup and the order
 * popup. copyLink and pickValue from SharePikerListener receive the choices made in the share
 * popup.
 */
public class DiscoveryProductFragment extends BaseFragment implements CommonPopupWindow.ViewInterface,SharePopupWindow.SharePikerListener {
    @BindView(R.id.container)
    RelativeLayout container;
    @BindView(R.id.recycle_view)
    RecyclerView recycle_view;
    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    @BindView(R.id.rl_filter_all)
    RelativeLayout rl_filter_all;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    private Unbinder unbinder;
    private List<ModuleBean> moduleList;
    private ModuleAdapter moduleAdapter;
    private View rootView;
    /**
     * Created once and cleared in place rather than replaced, so the adapter, the click listener
     * and the EventBus handlers all index this same list. Refresh refills it and load-more appends
     * to it.
     */
    private List<ConsultWantBuyNewBean> wantBuyList = new ArrayList<>();
    private ConsultListAdapter wantBuyAdapter;
    ViewPager expertsPager;
    private ExpertsAdapter expertsAdapter;
    TextView expertsTitleView;
    /**
     * Holds the number of the next page to request. It is set to 2 whenever page one is bound and
     * goes up by one only when a load-more succeeds.
     */
    int pageIndex;
    private SharePopupWindow sharePopup;
    private Window mWindow;
    private String share_title;
    private String share_content;
    private String share_url;
    private String share_image;
    /**
     * Holds the total item count reported by the server. Load-more is switched off when the list
     * size equals it exactly.
     */
    int totalSize;
    /**
     * Records the row whose tap started the read check. It is read again in the HAVE_RED,
     * CONSULT_CHECK_PAY and SHARE_SUCCESS replies, in requestShareSuccess and in copyLink, so it
     * must still point at that row when those replies arrive.
     */
    private int clickedPosition;
    /**
     * Holds the points cost from the last read-check reply. copyLink shows it in the payment
     * confirmation.
     */
    private int reading_cost;
    private LinearLayout broadcastLayout;
    private SimpleMarqueeView<String> marqueeView;
    private List<String> countList;
    private TextView filterView;
    /**
     * Comes from the type_list of a bound response. Its selection flags are recomputed from
     * moduleType on every bind that has a non-empty count list.
     */
    private List<TopicFilterItemBean> filterItems;
    private CommonPopupWindow filterPopup;
    private TextView orderView;
    private CommonPopupWindow orderPopup;
    /**
     * Sent as module_type on every list request. It starts as null and changes only when a
     * different filter item is picked.
     */
    private String moduleType;
    /**
     * Sent as order_id on every list request. It is set from the order popup.
     */
    private String orderId;
    private String orderContent;
    private List<TopicOrderItemBean> orderItems;

    @Override
    protected View createView() {
        // Inflated without a parent because this view is returned as the fragment's root.
        rootView = View.inflate(activity, R.layout.fragment_discovery_product, null);
        // Binds the @BindView fields and the @OnClick handler, which must happen before any of
        // them is touched below. The Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        // EventBus throws if the same subscriber registers twice. The check keeps a second
        // createView from failing while the earlier registration is still active.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initPlaceholder();
        // 功能模块
        recycle_view.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // 列表
        recyclerview.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recyclerview.setRefreshProgressStyle(22);
        recyclerview.setLoadingMoreProgressStyle(7);
        // Turns on the footer, whose scroll-to-bottom trigger calls onLoadMore below.
        recyclerview.setLoadingMoreEnabled(true);
        recyclerview.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerview.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        recyclerview.getDefaultFootView().setLoadingHint("加载中");
        recyclerview.addItemDecoration(new ShortGrayLineItemDivider(activity));
        // Pull-to-refresh and the load-more footer both end in presenter requests. Their spinners
        // are stopped under the REFRESH or LOAD_MORE tag in handleResponse or onDataFailed.
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                requestRefresh();
            }

            @Override
            public void onLoadMore() {
                requestLoadMore();
            }
        });
        // Drives the back-to-top button rl_top, which is shown only while the list rests far from
        // the top.
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //获取第一个可见view的位置
                int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE: // 滑动停止
                        // Example: if scrolling stops with position 10 as the first visible item,
                        // the button appears. If it stops at position 3, the button is hidden.
                        if (firstItemPosition >= 8) {
                            rl_top.setVisibility(View.VISIBLE);
                        } else {
                            rl_top.setVisibility(View.GONE);
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING: //拖动滚动
                        // Hiding the button as soon as the user drags means it only shows again
                        // once scrolling has stopped and the threshold has been checked.
                        rl_top.setVisibility(View.GONE);
                        break;
                }
            }
        });
        // The container is passed only so that layout params resolve, and attachToRoot is false.
        // The header is attached through addHeaderView instead.
        View headerView = LayoutInflater.from(activity).inflate(R.layout.discovery_header, container, false);
        marqueeView = (SimpleMarqueeView) headerView.findViewById(R.id.marqueeView);
        broadcastLayout = (LinearLayout) headerView.findViewById(R.id.ll_broadcast);
        expertsPager = (ViewPager) headerView.findViewById(R.id.viewpager_experts);
        expertsTitleView = (TextView) headerView.findViewById(R.id.tv_experts_title);
        filterView = (TextView) headerView.findViewById(R.id.tv_filter);
        filterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // filterItems stays null until a response with a non-empty count list has been
                // bound. Until then a tap on the filter does nothing.
                if(filterItems == null || filterItems.isEmpty()){
                    return;
                }
                // A new popup is built on each tap. Passing this fragment as the ViewInterface
                // routes the setup of its content to getChildView under black_popupwindow_layout.
                filterPopup = new CommonPopupWindow.Builder(activity)
                        .setView(R.layout.black_popupwindow_layout)
                        .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setViewOnclickListener(DiscoveryProductFragment.this)
                        .setOutsideTouchable(true)
                        .create();
                // The negative x offset moves the drop-down to the left of the anchor by the x128
                // dimension.
                filterPopup.showAsDropDown(filterView, -getResources().getDimensionPixelOffset(R.dimen.x128), 0);
            }
        });
        orderView = (TextView) headerView.findViewById(R.id.tv_order);
        orderView.setVisibility(View.GONE);
        orderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(orderItems.isEmpty()){
                    return;
                }
                // Built the same way as the filter popup, so getChildView receives
                // order_black_popupwindow_layout.
                orderPopup = new CommonPopupWindow.Builder(activity)
                        .setView(R.layout.order_black_popupwindow_layout)
                        .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setViewOnclickListener(DiscoveryProductFragment.this)
                        .setOutsideTouchable(true)
                        .create();
                orderPopup.showAsDropDown(orderView, -getResources().getDimensionPixelOffset(R.dimen.x128), 0);
            }
        });
        // Adding the header makes it the list's first row, so it scrolls away together with the
        // items.
        recyclerview.addHeaderView(headerView);
        // 传递菜单布局view
        LinearLayout layout = (LinearLayout) ((LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.popwindow_check_share, null);
        // The share popup is created once here and reused each time the HAVE_RED reply asks for a
        // share.
        sharePopup = new SharePopupWindow(activity, layout);
        sharePopup.setAnimationStyle(R.style.BottomPopupAnimation);
        // Restores full window opacity after the HAVE_RED branch dims the window to 0.5 while the
        // popup is open.
        sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
        // Must run after the header views are looked up, because binding a cached response at this
        // point writes to marqueeView, broadcastLayout and rl_no_data.
        initView();
        return rootView;
    }

    /**
     * Binds a page-one response, either fresh from the network or parsed from the cache. It
     * replaces the list contents, attaches a new adapter and refreshes the banner and the filter
     * items.
     */
    private void bindWantBuyResponse(ConsultWantBuyResponse response) {
        // The bound data is page one, so the next load-more asks for page 2.
        pageIndex = 2;
        // Also called on the cache path from initView, where no refresh is in progress.
        recyclerview.refreshComplete();
        totalSize = response.getTotal_size();
        wantBuyList.clear();
        wantBuyList.addAll(response.getMulti_message_list());
        // Example: a total of 10 with 10 items returned turns load-more off. A total of 25 with 10
        // items leaves it on. An empty result with a total of 0 also counts as complete.
        if (wantBuyList.size() == totalSize) {
            recyclerview.setNoMore(true);
        }
        updateEmptyView();
        // A new adapter is made on every bind, so the row click listener below is attached again
        // each time.
        wantBuyAdapter = new ConsultListAdapter(activity, wantBuyList);
        recyclerview.setAdapter(wantBuyAdapter);
        wantBuyAdapter.setItemClickListener(new ConsultListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Guests are sent to the login route and never reach a detail screen.
                if (!App.getInstance().hasUserToken()) {
                    Router.build("mv2025://login_verification").navigate(App.getInstance());
                } else {
                    Intent intent = null;
                    // Rows of type "consult" open ConsultDetailActivity. Any other type opens
                    // WantBuyDetailActivity.
                    if (wantBuyList.get(position).getType().equals("consult")) {
                        // 已关闭且不是自己发布的问题，先查询是否可以查看
                        if (wantBuyList.get(position).isIs_close() &&
                                !wantBuyList.get(position).getUser_id().equals(App.getInstance().getSessionManager().getUserId())) {
                            // Saved because the HAVE_RED reply arrives later and has to know which
                            // row was tapped.
                            clickedPosition = position;
                            Map<String, Object> stringStringMap = new HashMap<>();
                            stringStringMap.put("token", App.getInstance().getUserToken());
                            stringStringMap.put("question_id", wantBuyList.get(position).getQuestion_id());
                            ((CartPresenter) presenter).requestData(ConsultApi2.fetchHaveQuestionReadPackage(stringStringMap), "HAVE_RED");
                        } else {
                            intent = new Intent(App.getInstance(), ConsultDetailActivity.class);
                            // The question id and position extras let the detail screen post
                            // events that the Event handlers match back to this row.
                            intent.putExtra("question_id", wantBuyList.get(position).getQuestion_id());
                            intent.putExtra("position", position);
                            intent.putExtra("type", wantBuyList.get(position).isIs_single() ? "single" : "multi");
                            startActivityForResult(intent, 1001);
                        }
                    } else {
                        intent = new Intent(App.getInstance(), WantBuyDetailActivity.class);
                        intent.putExtra("question_id", wantBuyList.get(position).getQuestion_id());
                        intent.putExtra("position", position);
                        intent.putExtra("type", wantBuyList.get(position).isIs_single() ? "single" : "multi");
                        startActivityForResult(intent, 1001);
                    }
                }
            }
        });
        // The banner and the filter items are refreshed only when count_list is non-empty.
        // Otherwise the banner is hidden and filterItems keeps its earlier value.
        countList = response.getCount_list();
        if (null != countList && !countList.isEmpty()) {
            // Flipping is stopped before the factory is replaced so the old data does not keep
            // animating.
            if(marqueeView.isFlipping()){
                marqueeView.stopFlipping();
            }
            broadcastLayout.setVisibility(View.VISIBLE);
            SimpleMF<String> marqueeFactory = new SimpleMF<String>(activity);
            marqueeFactory.setData(countList);
            marqueeView.setMarqueeFactory(marqueeFactory);
            // A single line is shown without flipping, since there is nothing to rotate to.
            if(countList.size() > 1){
                marqueeView.startFlipping();
            }
            filterItems = response.getType_list();
            // The item whose type_id equals moduleType is marked selected. While moduleType is
            // null, no type_id equals it, so every item ends up unselected.
            for(int i = 0 ; i < filterItems.size() ; i++){
                if(filterItems.get(i).getType_id().equals(moduleType)){
                    filterItems.get(i).setSelect(true);
                }else{
                    filterItems.get(i).setSelect(false);
                }
            }
        } else {
            broadcastLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The reply comes back under EXPERTS_TOP_10 and fills the experts pager.
     */
    private void requestExperts() {
        Map<String, Object> stringStringMap = new HashMap<>();
        stringStringMap.put("token", App.getInstance().getUserToken());
        ((CartPresenter) presenter).requestDataQuietly(DiscoveryApi.engineerTop10(stringStringMap), "EXPERTS_TOP_10", "");
    }

    private void initPlaceholder() {
    }

    /**
     * Tells the server that the row at clickedPosition was shared. The SHARE_SUCCESS reply then
     * opens its detail screen.
     */
    private void requestShareSuccess() {
        Map<String, Object> stringStringMap = new HashMap<>();
        stringStringMap.put("token", App.getInstance().getUserToken());
        stringStringMap.put("question_id", wantBuyList.get(clickedPosition).getQuestion_id());
        ((CartPresenter) presenter).requestDataQuietly(ConsultApi2.submitShareQuestion(stringStringMap), "SHARE_SUCCESS", "");
    }

    /**
     * Shows the no-data layout only when the list holds no items.
     */
    private void updateEmptyView() {
        if (wantBuyList.isEmpty()) {
            rl_no_data.setVisibility(View.VISIBLE);
        } else {
            rl_no_data.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * Reverses what createView set up: the ButterKnife binding and the EventBus registration.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != unbinder) {
            unbinder.unbind();
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The row is updated only when its question id still matches the event. It is marked answered
     * and its people count rises by one, and once is_answer is true, later events for the same row
     * change nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ConsultWantBuyAnswerEvent consultWantBuyAnswerEvent) {
        if (wantBuyList.get(consultWantBuyAnswerEvent.getPosition()).getQuestion_id().equals(consultWantBuyAnswerEvent.getQuestion_id())) {
            if (!wantBuyList.get(consultWantBuyAnswerEvent.getPosition()).isIs_answer()) {
                wantBuyList.get(consultWantBuyAnswerEvent.getPosition()).setIs_answer(true);
                wantBuyList.get(consultWantBuyAnswerEvent.getPosition()).setPeople_count(wantBuyList.get(consultWantBuyAnswerEvent.getPosition()).getPeople_count() + 1);
                wantBuyAdapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ConsultWantBuyCollectEvent consultWantBuyCollectEvent) {
        // Like the answer and read events, the update is skipped unless the position is in range
        // and the item there still has the same question id.
        if (consultWantBuyCollectEvent.getPosition() < 0 || consultWantBuyCollectEvent.getPosition() >= wantBuyList.size()
                || !wantBuyList.get(consultWantBuyCollectEvent.getPosition()).getQuestion_id().equals(consultWantBuyCollectEvent.getQuestion_id())) {
            return;
        }
        wantBuyList.get(consultWantBuyCollectEvent.getPosition()).setIs_collect(consultWantBuyCollectEvent.isCollect());
        int collect_count = wantBuyList.get(consultWantBuyCollectEvent.getPosition()).getCollect_count();
        // The count follows the event and not the earlier flag. Example: a count of 5 becomes 6 on
        // collect and 4 on uncollect, and two collect events in a row add two.
        if (consultWantBuyCollectEvent.isCollect()) {
            collect_count++;
        } else {
            collect_count--;
        }
        wantBuyList.get(consultWantBuyCollectEvent.getPosition()).setCollect_count(collect_count);
        wantBuyAdapter.notifyDataSetChanged();
    }

    /**
     * is_read is set once, but check_count rises on every matching event. Example: three read
     * events on one row add 3.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ConsultWantBuyReadEvent consultWantBuyReadEvent) {
        if (wantBuyList.get(consultWantBuyReadEvent.getPosition()).getQuestion_id().equals(consultWantBuyReadEvent.getQuestion_id())) {
            if (!wantBuyList.get(consultWantBuyReadEvent.getPosition()).isIs_read()) {
                wantBuyList.get(consultWantBuyReadEvent.getPosition()).setIs_read(true);
            }
            wantBuyList.get(consultWantBuyReadEvent.getPosition()).setCheck_count(wantBuyList.get(consultWantBuyReadEvent.getPosition()).getCheck_count() + 1);
            wantBuyAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ConsultWantBuyShareEvent consultWantBuyShareEvent) {
        // The share count goes up by one per event with no duplicate guard, if the item at the
        // position still has the event's question id.
        if (consultWantBuyShareEvent.getPosition() < 0 || consultWantBuyShareEvent.getPosition() >= wantBuyList.size()
                || !wantBuyList.get(consultWantBuyShareEvent.getPosition()).getQuestion_id().equals(consultWantBuyShareEvent.getQuestionID())) {
            return;
        }
        wantBuyList.get(consultWantBuyShareEvent.getPosition()).setIs_share(true);
        int shareCount = wantBuyList.get(consultWantBuyShareEvent.getPosition()).getShare_count() + 1;
        wantBuyList.get(consultWantBuyShareEvent.getPosition()).setShare_count(shareCount);
        wantBuyAdapter.notifyDataSetChanged();
    }

    /**
     * Any answer reloads the whole list. refresh() shows the header spinner and calls onRefresh,
     * which calls requestRefresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(QuestionAnswerEvent questionAnswerEvent) {
        recyclerview.refresh();
    }

    /**
     * Selects only the module at the event's position, scrolls the strip to it and posts the
     * choice again as a ChangeModuleEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(SelectModuleEvent selectModuleEvent) {
        for (int i = 0; i < moduleList.size(); i++) {
            if (selectModuleEvent.getPosition() == i) {
                moduleList.get(i).setSelect(true);
            } else {
                moduleList.get(i).setSelect(false);
            }
        }
        moduleAdapter.notifyDataSetChanged();
        recycle_view.scrollToPosition(selectModuleEvent.getPosition());
        EventBus.getDefault().post(new ChangeModuleEvent(selectModuleEvent.getPosition()));
    }

    /**
     * newPresenter also stores the instance in the presenter field that the request methods cast
     * to CartPresenter.
     */
    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void setWindowAlpha(float bgAlpha) {
        // The dimming is applied to the parent activity's window when there is one, otherwise to
        // this fragment's own activity window.
        mWindow = (activity.getParent() != null ? activity.getParent() : activity).getWindow();
        // Called with 0.5 when the share popup opens and with 1.0 from its dismiss listener. The
        // LayoutParams are edited and then written back, because changing the copy alone does not
        // change the window.
        WindowManager.LayoutParams mLayoutParams = mWindow.getAttributes(); // 获得窗口属性
        mLayoutParams.alpha = bgAlpha; // 设置窗口透明度
        mWindow.setAttributes(mLayoutParams); // 设置窗口属性
    }

    /**
     * Every reply is routed through handleResponse. The cast relies on the presenter always
     * delivering a BaseResponse.
     */
    @Override
    public void onDataSuccess(String url, Object object) {
        handleResponse(url, (BaseResponse<Object>) object);
    }

    /**
     * Only the two paging tags have spinners to stop. Failures under any other tag are left to the
     * base class.
     */
    @Override
    public void onDataFailed(String tag, String msg, int code) {
        super.onDataFailed(tag, msg, code);
        switch (tag) {
            case "REFRESH":
                recyclerview.refreshComplete();
                break;
            case "LOAD_MORE":
                recyclerview.loadMoreComplete();
                break;
        }
    }

    public void handleResponse(String url, BaseResponse<Object> object) {
        // The base success handling runs before the tag-specific handling.
        super.onDataSuccess(url, object);
        switch (url) {
            case "REFRESH":
                ConsultWantBuyResponse consultWantBuyResponse = (ConsultWantBuyResponse) object.getData();
                bindWantBuyResponse(consultWantBuyResponse);
                // Only the page-one reply is cached. It reflects whichever module_type and
                // order_id were active at the time and is bound again by the next initView.
                CacheManager.getInstance("topic_want_buy_list").put("topic_want_buy_list", JsonUtils.toJson(consultWantBuyResponse));
                break;
            case "LOAD_MORE":
                recyclerview.loadMoreComplete();
                // Because the page number advances only on success, a failed load-more asks for
                // the same page again. Example: after a refresh pageIndex is 2, the load requests
                // page 2 and success makes it 3.
                pageIndex = pageIndex + 1;
                ConsultWantBuyResponse consultWantBuyResponseLoadMore = (ConsultWantBuyResponse) object.getData();
                wantBuyList.addAll(consultWantBuyResponseLoadMore.getMulti_message_list());
                wantBuyAdapter.notifyDataSetChanged();
                // Example: a total of 23 with 20 items loaded keeps load-more on. After the next
                // page brings the count to 23, load-more is switched off.
                if (wantBuyList.size() == totalSize) {
                    recyclerview.setNoMore(true);
                }
                break;
            case "MODULE_LIST":
                ModuleListResponse moduleListResponse = (ModuleListResponse) object.getData();
                moduleList = moduleListResponse.getModule_list();
                // Marks only the first module as selected. An empty module list leaves nothing
                // selected.
                for (int i = 0; i < moduleList.size(); i++) {
                    if (i == 0) {
                        moduleList.get(i).setSelect(true);
                    }
                }
                moduleAdapter = new ModuleAdapter(activity, moduleList);
                recycle_view.setAdapter(moduleAdapter);
                // Tapping a module moves the selection and posts a ChangeModuleEvent. Unlike the
                // SelectModuleEvent handler, it does not scroll the strip.
                moduleAdapter.setListener(new ModuleAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        for (int i = 0; i < moduleList.size(); i++) {
                            if (position == i) {
                                moduleList.get(position).setSelect(true);
                            } else {
                                moduleList.get(i).setSelect(false);
                            }
                        }
                        moduleAdapter.notifyDataSetChanged();
                        EventBus.getDefault().post(new ChangeModuleEvent(position));
                    }
                });
                // 请求专家Top10
                requestExperts();
                break;
            case "EXPERTS_TOP_10":
                ExpertsListResponse expertsListResponse = (ExpertsListResponse) object.getData();
                List<DiscoveryExpertsBean> expertsList = expertsListResponse.getEngineer_list();
                expertsAdapter = new ExpertsAdapter(activity, expertsList);
                expertsPager.setAdapter(expertsAdapter);
                // With true, the pager draws its pages in reverse order while PageTransformer is
                // applied.
                expertsPager.setPageTransformer(true, new PageTransformer());
                expertsTitleView.setVisibility(View.VISIBLE);
                break;
            case "HAVE_RED":
                ConsultCheckHaveReadResponse consultCheckHaveReadResponse = (ConsultCheckHaveReadResponse) object.getData();
                // If the user can already view the question, its detail screen opens for the saved
                // row.
                if (consultCheckHaveReadResponse.isIs_have()) {
                    Intent intent = new Intent(App.getInstance(), ConsultDetailActivity.class);
                    intent.putExtra("question_id", wantBuyList.get(clickedPosition).getQuestion_id());
                    intent.putExtra("position", clickedPosition);
                    intent.putExtra("type", wantBuyList.get(clickedPosition).isIs_single() ? "single" : "multi");
                    startActivityForResult(intent, 1001);
                } else {
                    // Saved in fields so that shareTo's per-platform callback can read them later.
                    share_title = consultCheckHaveReadResponse.getShare_title();
                    share_content = consultCheckHaveReadResponse.getShare_content();
                    share_url = consultCheckHaveReadResponse.getShare_url();
                    share_image = consultCheckHaveReadResponse.getShare_image();
                    reading_cost = consultCheckHaveReadResponse.getReading_cost();
                    setWindowAlpha(0.5f);
                    // The popup is anchored to the bottom of the decor view. This fragment is set
                    // again as its picker each time it is shown.
                    sharePopup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    sharePopup.setPikerListener(DiscoveryProductFragment.this);
                    // When is_pay is set, the bottom option offering to pay reading_cost points is
                    // shown. Otherwise it is hidden, and the title says there are too few points,
                    // so sharing is the only way to read.
                    if (consultCheckHaveReadResponse.isIs_pay()) {
                        sharePopup.setBottomVisible(View.VISIBLE);
                        sharePopup.setCopyText("算了，支付" + consultCheckHaveReadResponse.getReading_cost() + "积分直接查看");
                        sharePopup.setTitle("分享并免费查看，我要分享到：");
                    } else {
                        sharePopup.setBottomVisible(View.GONE);
                        sharePopup.setTitle("积分不足，分享后可免费查看，我要分享到：");
                    }
                }
                break;
            case "CONSULT_CHECK_PAY":
                // Reached after the payment confirmed in copyLink succeeds. It opens the detail
                // screen for the saved row.
                Intent intent = new Intent(App.getInstance(), ConsultDetailActivity.class);
                intent.putExtra("question_id", wantBuyList.get(clickedPosition).getQuestion_id());
                intent.putExtra("position", clickedPosition);
                intent.putExtra("type", wantBuyList.get(clickedPosition).isIs_single() ? "single" : "multi");
                startActivityForResult(intent, 1001);
                break;
            case "SHARE_SUCCESS":
                // Reached after requestShareSuccess succeeds. It opens the same detail screen as
                // the other two paths.
                Intent forwordDetailIntent = new Intent(App.getInstance(), ConsultDetailActivity.class);
                forwordDetailIntent.putExtra("position", clickedPosition);
                forwordDetailIntent.putExtra("question_id", wantBuyList.get(clickedPosition).getQuestion_id());
                forwordDetailIntent.putExtra("type", wantBuyList.get(clickedPosition).isIs_single() ? "single" : "multi");
                startActivityForResult(forwordDetailIntent, 1001);
                break;
        }
    }

    /**
     * Always asks for page 1 of the want_buy type with the current module and order. The reply,
     * tagged REFRESH, is bound and cached.
     */
    public void requestRefresh() {
        Map<String, Object> stringStringMap = new HashMap<>();
        stringStringMap.put("token", App.getInstance().getUserToken());
        stringStringMap.put("module_type", moduleType);
        stringStringMap.put("order_id", orderId);
        stringStringMap.put("page", "1");
        stringStringMap.put("type", "want_buy");
        ((CartPresenter) presenter).requestDataQuietly(ConsultApi.findHome(stringStringMap), "REFRESH", "");
    }

    /**
     * Asks for pageIndex with the same filters as the refresh. The reply is appended under
     * LOAD_MORE.
     */
    public void requestLoadMore() {
        Map<String, Object> stringStringMap = new HashMap<>();
        stringStringMap.put("token", App.getInstance().getUserToken());
        stringStringMap.put("module_type", moduleType);
        stringStringMap.put("order_id", orderId);
        stringStringMap.put("page", pageIndex + "");
        stringStringMap.put("type", "want_buy");
        ((CartPresenter) presenter).requestDataQuietly(ConsultApi.findHome(stringStringMap), "LOAD_MORE", "");
    }

    @OnClick({R.id.rl_top})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_top:
                // Jumps to the top and hides the button at once, without waiting for the scroll
                // listener.
                recyclerview.scrollToPosition(0);
                rl_top.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * With a cached page, the list is bound from it and no network refresh is started. With an
     * empty cache, refresh() triggers requestRefresh.
     */
    @Override
    protected void initView() {
        super.initView();
        String cache = CacheManager.getInstance("topic_want_buy_list").getString("topic_want_buy_list", "");
        if(StringUtils.isEmpty(cache)){
            recyclerview.refresh();
        }else {
            ConsultWantBuyResponse consultWantBuyResponse = JsonUtils.parseObject(cache, ConsultWantBuyResponse.class);
            bindWantBuyResponse(consultWantBuyResponse);
        }
    }


    /**
     * Asks the user to confirm paying reading_cost points. Only the RIGHT button sends the buy
     * request, whose CONSULT_CHECK_PAY reply opens the detail screen.
     */
    @Override
    public void copyLink() {
        ConfirmDialog confirmDialog = new ConfirmDialog(activity, new DialogCallback() {
            @Override
            public void callback(DialogButton button) {
                switch (button) {
                    case RIGHT:
                        Map<String, Object> stringStringMap = new HashMap<>();
                        stringStringMap.put("token", App.getInstance().getUserToken());
                        stringStringMap.put("question_id", wantBuyList.get(clickedPosition).getQuestion_id());
                        ((CartPresenter) presenter).requestDataQuietly(ConsultApi2.submitBuyReadPackage(stringStringMap), "CONSULT_CHECK_PAY", "");
                        break;
                    default:
                        break;
                }
            }
        });
        confirmDialog.setConfirmTitle("确认支付" + reading_cost + "积分查看？");
        // The dialog cannot be dismissed with Back, so the user has to choose one of its buttons.
        confirmDialog.setCancelable(false);
        confirmDialog.show();
    }

    /**
     * Maps the share popup's keys to ShareSDK platform names. Any key not listed returns without
     * sharing.
     */
    @Override
    public void pickValue(String value) {
        String platformName;
        switch (value) {
            case "WeChat":
                platformName = Wechat.NAME;
                break;
            case "Moments":
                platformName = WechatMoments.NAME;
                break;
            case "QQ":
                platformName = QQ.NAME;
                break;
            case "Zone":
                platformName = QZone.NAME;
                break;
            case "Sina":
                platformName = SinaWeibo.NAME;
                break;
            case "Ding":
                platformName = Dingding.NAME;
                break;
            default:
                return;
        }
        // pickValue always passes a non-null name here, so shareTo always sets a fixed platform.
        shareTo(platformName);
    }

    /**
     * Runs a one-platform share with the share_* fields from the last HAVE_RED reply. Only a
     * completed share reports back to the server and leads on to the detail screen; an error or a
     * cancel just shows a toast.
     */
    private void shareTo(String name) {
        OnekeyShare oks = new OnekeyShare();
        if (name != null) {
            oks.setPlatform(name);
        }
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                TipsToast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
                requestShareSuccess();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                TipsToast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                TipsToast.makeText(activity, "分享取消", Toast.LENGTH_SHORT).show();
            }
        });
        // 设置每个平台分享的内容
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams shareParams) {
                // 微信
                if ("Wechat".equals(platform.getName())) {
                    shareParams.setShareType(Platform.SHARE_WEBPAGE);
                    shareParams.setTitle(share_title);
                    shareParams.setText(share_content);
                    shareParams.setImageUrl(share_image);
                    shareParams.setUrl(share_url);
                }
                // 朋友圈
                if ("WechatMoments".equals(platform.getName())) {
                    shareParams.setShareType(Platform.SHARE_WEBPAGE);
                    shareParams.setTitle(share_title);
                    shareParams.setText(share_content);
                    shareParams.setImageUrl(share_image);
                    shareParams.setUrl(share_url);
                }
                // QZone
                if ("QZone".equals(platform.getName())) {
                    shareParams.setTitle(share_title);
                    shareParams.setTitleUrl(share_url);
                    shareParams.setText(share_content);
                    shareParams.setImagePath(share_image);
                    shareParams.setSite("Example Site");
                    shareParams.setSiteUrl("www.site.example");
                }
                // QQ
                if ("QQ".equals(platform.getName())) {
                    shareParams.setTitle(share_title);
                    shareParams.setTitleUrl(share_url);
                    shareParams.setText(share_content);
                    shareParams.setImageUrl(share_image);
                }
                // 新浪
                if ("SinaWeibo".equals(platform.getName())) {
                    // 是否已安装新浪微博客户端
                    if (!platform.isClientValid()) {
                        shareParams.setUrl(share_content + share_url);
                    } else {
                        shareParams.setText(share_content + share_url);
                        shareParams.setImageUrl(share_image);
                    }
                }

                // 钉钉
                if ("Dingding".equals(platform.getName())) {
                    shareParams.setShareType(Platform.SHARE_WEBPAGE);
                    shareParams.setTitle(share_title);
                    shareParams.setText(share_content);
                    shareParams.setImageUrl(share_image);
                    shareParams.setUrl(share_url);
                }
            }
        });
        // Opens the share for the chosen platform. The result arrives through the
        // PlatformActionListener above.
        oks.show(activity);
    }

    /**
     * Creates the presenter and stores it in the base field. The fragment passes itself so that
     * replies come back to onDataSuccess and onDataFailed.
     */
    public CartPresenter newPresenter() {
        presenter = new CartPresenter(this);
        return (CartPresenter) presenter;
    }

    /**
     * Fills the content view of whichever popup is being created, chosen by its layout id. Each
     * popup gets a list of items whose taps update the query and refresh the list.
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        switch (layoutResId) {
            case R.layout.black_popupwindow_layout:
                RecyclerView filterRecycleView = view.findViewById(R.id.recycle_view);
                LinearLayoutManager filterLayoutManager = new LinearLayoutManager(activity);
                filterLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                filterRecycleView.setLayoutManager(filterLayoutManager);
                TopicFilterAdapter filterAdapter = new TopicFilterAdapter(activity, filterItems);
                filterRecycleView.setAdapter(filterAdapter);
                DividerItemDecoration filterDecoration = new DividerItemDecoration(activity, 0, getResources().getDimensionPixelOffset(R.dimen.y1), Color.parseColor("#5A5A5C"));
                filterRecycleView.addItemDecoration(filterDecoration);
                // A scrollbar is shown only when there are more than four items, since the list is
                // capped at four rows tall.
                if (filterItems.size() > 4) {
                    filterRecycleView.setScrollBarSize(getResources().getDimensionPixelSize(R.dimen.x4));
                } else {
                    filterRecycleView.setScrollBarSize(0);
                }
                ViewGroup.LayoutParams filterParams = filterRecycleView.getLayoutParams();
                if (filterItems.size() > 4) {
                    // The height is four y80 rows plus one pixel for each of the three gaps.
                    // Example: with y80 at 80 px and six items, the height is 4*80+3 = 323. With
                    // three items, it is 3*80+2 = 242 from the branch below.
                    filterParams.height = 4 * getResources().getDimensionPixelOffset(R.dimen.y80) + 4 - 1;
                } else {
                    filterParams.height = filterItems.size() * getResources().getDimensionPixelOffset(R.dimen.y80) + filterItems.size() - 1;
                }
                filterRecycleView.setLayoutParams(filterParams);
                filterAdapter.setOnItemClickListener(new TopicFilterAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Picking the item that is already selected leaves everything unchanged
                        // and keeps the popup open.
                        if(filterItems.get(position).isSelect()){
                            return;
                        }
                        for (int i = 0; i < filterItems.size(); i++) {
                            if (position == i) {
                                filterItems.get(position).setSelect(true);
                                // The new type goes into moduleType before refresh() so that
                                // requestRefresh sends it. The refresh reply then marks the
                                // matching filter item selected again.
                                moduleType = filterItems.get(position).getType_id();
                                recyclerview.refresh();
                            } else {
                                filterItems.get(i).setSelect(false);
                            }
                        }
                        filterAdapter.notifyDataSetChanged();
                        filterPopup.dismiss();
                    }
                });
                break;
            // Builds the order list the same way as the filter list, with the same four-row height
            // cap.
            case R.layout.order_black_popupwindow_layout:
                RecyclerView orderRecycleView = view.findViewById(R.id.recycle_view);
                LinearLayoutManager orderLayoutManager = new LinearLayoutManager(activity);
                orderLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                orderRecycleView.setLayoutManager(orderLayoutManager);
                TopicOrderAdapter orderAdapter = new TopicOrderAdapter(activity, orderItems);
                orderRecycleView.setAdapter(orderAdapter);
                DividerItemDecoration orderDecoration = new DividerItemDecoration(activity, 0, getResources().getDimensionPixelOffset(R.dimen.y1), Color.parseColor("#5A5A5C"));
                orderRecycleView.addItemDecoration(orderDecoration);
                if (orderItems.size() > 4) {
                    orderRecycleView.setScrollBarSize(getResources().getDimensionPixelSize(R.dimen.x4));
                } else {
                    orderRecycleView.setScrollBarSize(0);
                }
                ViewGroup.LayoutParams params = orderRecycleView.getLayoutParams();
                if (orderItems.size() > 4) {
                    params.height = 4 * getResources().getDimensionPixelOffset(R.dimen.y80) + 4 - 1;
                } else {
                    params.height = orderItems.size() * getResources().getDimensionPixelOffset(R.dimen.y80) + orderItems.size() - 1;
                }
                orderRecycleView.setLayoutParams(params);
                orderAdapter.setOnItemClickListener(new TopicOrderAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        if(orderItems.get(position).isSelect()){
                            return;
                        }
                        for (int i = 0; i < orderItems.size(); i++) {
                            if (position == i) {
                                orderItems.get(position).setSelect(true);
                                orderId = orderItems.get(position).getOrder_id();
                                orderContent = orderItems.get(position).getOrder_content();
                                // The label shows only the first two characters of the order
                                // content, so the content must have at least two characters for
                                // substring to succeed.
                                orderView.setText(orderContent.substring(0, 2));
                                // orderId is set before the refresh so the new order is sent as
                                // order_id.
                                recyclerview.refresh();
                            } else {
                                orderItems.get(i).setSelect(false);
                            }
                        }
                        orderAdapter.notifyDataSetChanged();
                        orderPopup.dismiss();
                    }
                });
                break;
        }
    }
}
