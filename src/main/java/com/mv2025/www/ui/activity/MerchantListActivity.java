/*
 * Shows a paged, pull-to-refresh list of merchants with a header that holds a scrolling article
 * ticker and type and sort selectors. Refresh and load-more build the same query from typeId,
 * orderId and page, and send it through the presenter tagged "REFRESH" or "LOAD_MORE".
 * handleResponse then rebuilds or extends the shared merchants list, which the adapter reads
 * directly. Popups for type and sort get their content in getChildView, and a new choice there
 * triggers a fresh refresh. EventBus events from the detail screen patch single list entries in
 * place, and onCreate's registration is undone in onDestroy.
 */
package com.mv2025.www.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gongwen.marqueen.SimpleMF;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.gongwen.marqueen.util.OnItemClickListener;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;
import com.mv2025.www.adapter.MerchantAdapter;
import com.mv2025.www.adapter.TopicFilterAdapter;
import com.mv2025.www.adapter.TopicOrderAdapter;
import com.mv2025.www.api.MerchantApi;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.MerchantArticleBean;
import com.mv2025.www.model.MerchantBean;
import com.mv2025.www.model.MerchantCollectEvent;
import com.mv2025.www.model.MerchantListResponse;
import com.mv2025.www.model.MerchantReadEvent;
import com.mv2025.www.model.MerchantRefreshEvent;
import com.mv2025.www.model.MerchantShareEvent;
import com.mv2025.www.model.MerchantSupportEvent;
import com.mv2025.www.model.TopicFilterItemBean;
import com.mv2025.www.model.TopicOrderItemBean;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.utils.DividerItemDecoration;
import com.mv2025.www.utils.StringUtils;
import com.mv2025.www.view.CommonPopupWindow;
import com.mv2025.www.view.ShortGrayLineItemDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ViewInterface makes CommonPopupWindow call back into getChildView so this screen can fill each
 * popup's layout.
 */
public class MerchantListActivity extends BaseActivity implements CommonPopupWindow.ViewInterface{

    @BindView(R.id.recycle_view)
    XRecyclerView recyclerview;
    @BindView(R.id.rl_blur)
    RelativeLayout rl_blur;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    @BindView(R.id.container)
    RelativeLayout container;
    private SimpleMarqueeView<String> marqueeView;
    private List<String> marqueeTexts = new ArrayList<>();
    private LinearLayout broadcastLayout;
    private TextView tvFilter;
    private CommonPopupWindow filterPopupWindow;
    /**
     * Next page to request on load-more; a refresh resets it to 2, since the refresh itself
     * fetches page 1.
     */
    private int page = 1;
    /**
     * Server's total count from the last refresh; once merchants reaches it, load-more is switched
     * off.
     */
    private int totalSize;
    private MerchantAdapter adapter;
    /**
     * Holds the last refresh response only; the marquee click handler reads its article list by
     * position.
     */
    private MerchantListResponse listResponse;
    private List<TopicFilterItemBean> typeList;
    private List<MerchantBean> merchants = new ArrayList<>();
    private TextView tvOrder;
    private CommonPopupWindow orderPopupWindow;
    /**
     * Type filter sent with every request, starting as "total" until the user picks another type
     * in the popup.
     */
    private String typeId = "total";
    /**
     * Sort option sent with every request, starting as "1"; the entry with this id is marked
     * selected on each refresh.
     */
    private String orderId = "1";
    private List<TopicOrderItemBean> orderList;
    private String orderContent="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_list);
        ButterKnife.bind(this);
        // Must stay paired with the unregister in onDestroy, or the bus keeps delivering events to
        // a destroyed screen.
        EventBus.getDefault().register(this);

        setTitle("全部企业");
        setTitleRightBackground(R.mipmap.icon_search);
        initView();
    }

    /**
     * Sets up the list, then triggers the first refresh, then builds the header whose views
     * handleResponse fills in later.
     */
    private void initView() {
        BackButtonListener();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setRefreshProgressStyle(22);
        recyclerview.setLoadingMoreProgressStyle(7);
        recyclerview.setLoadingMoreEnabled(true);
        recyclerview.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerview.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        recyclerview.getDefaultFootView().setLoadingHint("加载中");
        recyclerview.addItemDecoration(new ShortGrayLineItemDivider(this));
        // Pull-down refresh and scroll-to-end both go through these callbacks, and so does the
        // recyclerview.refresh() call that follows, which starts the first load.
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
        //首次请求
        recyclerview.refresh();

        View headerView = LayoutInflater.from(this).inflate(R.layout.discovery_header,container,false);
        marqueeView = headerView.findViewById(R.id.marqueeView);
        broadcastLayout = headerView.findViewById(R.id.ll_broadcast);
        tvFilter = headerView.findViewById(R.id.tv_filter);
        // The type selector starts hidden, and nothing in this class shows it again.
        tvFilter.setVisibility(View.GONE);
        tvFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No popup is built when the last refresh brought an empty type list.
                if (typeList.isEmpty()){
                    return;
                }
                filterPopupWindow = new CommonPopupWindow.Builder(MerchantListActivity.this)
                        .setView(R.layout.black_popupwindow_layout)
                        .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT
                                , ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setViewOnclickListener(MerchantListActivity.this)
                        .setOutsideTouchable(true)
                        .create();
                // Negative x offset moves the popup left of the selector by the x128 dimension.
                filterPopupWindow.showAsDropDown(tvFilter,-getResources().getDimensionPixelOffset(R.dimen.x128),0);
            }
        });
        tvOrder = headerView.findViewById(R.id.tv_order);
        tvOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sort popup opens only after a refresh has filled orderList with at least one
                // entry.
                if (orderList == null || orderList.isEmpty()){
                    return;
                }
                orderPopupWindow = new CommonPopupWindow.Builder(MerchantListActivity.this)
                        .setView(R.layout.order_black_popupwindow_layout)
                        .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT
                                , ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setViewOnclickListener(MerchantListActivity.this)
                        .setOutsideTouchable(true)
                        .create();
                orderPopupWindow.showAsDropDown(tvOrder,-getResources().getDimensionPixelOffset(R.dimen.x128),0);
            }
        });
        // position indexes the refresh response's article list, which lines up with marqueeTexts
        // because both are built in the same order in handleResponse.
        marqueeView.setOnItemClickListener(new OnItemClickListener<TextView, String>() {
            @Override
            public void onItemClickListener(TextView textView, String text, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("article_id",listResponse.getMicro_article_new_list().get(position).getMicro_article_id());
                bundle.putString("article_type_id",listResponse.getMicro_article_new_list().get(position).getArticle_type_id());
                Router.build("mv2025://article_detail").with(bundle).navigate(App.getInstance());
            }
        });
        recyclerview.addHeaderView(headerView);
    }

    private void updateEmptyView() {
        // Reports "no data" from the shared list, so it must run after merchants has been
        // refilled.
        rl_no_data.setVisibility(merchants.isEmpty()? View.VISIBLE : View.GONE);
    }

    /**
     * The position refers to merchants at the time the detail screen opened; a refresh in between
     * can point it at a different merchant, so the id is checked too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MerchantCollectEvent event) {
        if (event.getPosition() < 0 || event.getPosition() >= merchants.size()
                || !merchants.get(event.getPosition()).getMerchant_id().equals(event.getMerchant_id())){
            return;
        }
        // The local count moves by one in the event's direction; e.g. a count of 4 becomes 5 on
        // collect and 3 on uncollect.
        merchants.get(event.getPosition()).setCollect(event.isCollect());
        int count = merchants.get(event.getPosition()).getCollect_count();
        if (event.isCollect()){
            count++;
        }else{
            count--;
        }
        merchants.get(event.getPosition()).setCollect_count(count);
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MerchantReadEvent event) {
        // Out-of-range positions are dropped first so the id check below cannot index past the
        // list.
        if (event.getPosition() < 0 || event.getPosition() >= merchants.size()){
            return;
        }
        // Only marks the entry read when the id still matches, then takes the read count from the
        // event.
        if (merchants.get(event.getPosition()).getMerchant_id().equals(event.getMerchant_id())){
            merchants.get(event.getPosition()).setCheck(true);
            merchants.get(event.getPosition()).setCheck_count(event.getCount());
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MerchantRefreshEvent event) {
      // Re-runs the same path as pull-down, so the current type and sort are kept.
      recyclerview.refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MerchantShareEvent event) {
        // Entries are matched by both position and id, as in the collect handler; a share always
        // adds one to the count.
        if (event.getPosition() < 0 || event.getPosition() >= merchants.size()
                || !merchants.get(event.getPosition()).getMerchant_id().equals(event.getMerchantID())){
            return;
        }
        merchants.get(event.getPosition()).setShare(true);
        int count = merchants.get(event.getPosition()).getShare_count();
        count++;
        merchants.get(event.getPosition()).setShare_count(count);
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MerchantSupportEvent event) {
        // Checks run in order: empty list, missing position or id, position past the end, then id
        // mismatch; any of them ends the handler unchanged.
        if (merchants.isEmpty()){
            return;
        }
        if (event.getPosition() == -1 || StringUtils.isEmpty(event.getMerchant_id())){
            return;
        }
        if (event.getPosition() >= merchants.size()){
            return;
        }
        if (merchants.get(event.getPosition()).getMerchant_id().equals(event.getMerchant_id())){
            merchants.get(event.getPosition()).setSupport(event.isSupport());
            int count = merchants.get(event.getPosition()).getSupport_count();
            if (event.isSupport()){
                count++;
            }else{
                count--;
            }
            merchants.get(event.getPosition()).setSupport_count(count);
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Stores the presenter in mPresenter, which requestRefresh and requestLoadMore cast back to
     * CartPresenter.
     */
    protected CartPresenter newPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onDataSuccess(String requestTag, Object data) {
        // Every response reaching this screen is treated as a BaseResponse; the payload is cast
        // per tag in handleResponse.
        BaseResponse<Object> response = (BaseResponse<Object>) data;
        handleResponse(requestTag, response);
    }

    /**
     * The tag passed with each request selects the branch, so the strings here must match those
     * used in requestRefresh and requestLoadMore.
     */
    public void handleResponse(String method, BaseResponse<Object> response) {
        super.onDataSuccess(method,response);
        switch (method) {
            case "REFRESH":
                listResponse = (MerchantListResponse) response.getData();
                // The refresh fetched page 1, so the next load-more asks for page 2.
                page = 2;
                recyclerview.refreshComplete();
                totalSize = listResponse.getTotal_size();
                merchants.clear();
                merchants.addAll(listResponse.getMerchant_list());
                // e.g. total_size 25 with all 25 returned at once disables load-more at once;
                // otherwise LOAD_MORE repeats this check.
                if (merchants.size() == totalSize){
                    recyclerview.setNoMore(true);
                }
                updateEmptyView();
                // A new adapter is made on every refresh over the same merchants list, which is
                // why the item click listener is attached again below.
                adapter = new MerchantAdapter(this,merchants);
                recyclerview.setAdapter(adapter);

                // Ticker lines are rebuilt from the new article list, each prefixed with a label.
                marqueeTexts.clear();
                for (MerchantArticleBean bean : listResponse.getMicro_article_new_list()){
                    marqueeTexts.add("动态：" + bean.getTheme());
                }
                if (marqueeTexts != null && !marqueeTexts.isEmpty()){
                    // Flipping is stopped before the new factory is set, so the old rotation does
                    // not keep running over the replaced data.
                    if (marqueeView.isFlipping()){
                        marqueeView.stopFlipping();
                    }
                    broadcastLayout.setVisibility(View.VISIBLE);
                    SimpleMF<String> marqueeFactory = new SimpleMF(this);
                    marqueeFactory.setData(marqueeTexts);
                    marqueeView.setMarqueeFactory(marqueeFactory);
                    // A single line is shown still; rotation starts only with two or more.
                    if (marqueeTexts.size() > 1){
                        marqueeView.startFlipping();
                    }

                    // Type and order lists are read only in this branch, so a response without
                    // articles keeps the previous lists and labels.
                    typeList = listResponse.getType_list();
                    for (int i = 0; i< typeList.size(); i++){
                        if (typeList.get(i).getType_id().equals(typeId)){
                            typeList.get(i).setSelect(true);
                        }else{
                            typeList.get(i).setSelect(false);
                        }
                    }
                    orderList = listResponse.getOrder_list();
                    for (int i = 0; i < orderList.size(); i++){
                        if (orderList.get(i).getOrder_id().equals(orderId)){
                            orderList.get(i).setSelect(true);
                            orderContent = orderList.get(i).getOrder_content();
                            // The sort selector shows only the first two characters of the chosen
                            // option's text.
                            tvOrder.setText(orderContent.substring(0,2));
                        }else{
                            orderList.get(i).setSelect(false);
                        }
                    }
                }else{
                    broadcastLayout.setVisibility(View.GONE);
                }

                // Opening a merchant requires a login; without a token the user goes to login
                // instead, and the position sent along lets detail-screen events find the entry
                // again.
                adapter.setOnItemClickListener(new MerchantAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (!App.getInstance().hasUserToken()){
                            Router.build("mv2025://login_verification").navigate(App.getInstance());
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("merchant_id",merchants.get(position).getMerchant_id());
                        bundle.putInt("position",position);
                        Router.build("mv2025://company_detail").with(bundle).navigate(App.getInstance());
                    }
                });
                break;
            case "LOAD_MORE":
                // Ends the footer's loading state before the new rows are appended.
                recyclerview.loadMoreComplete();
                // page advances only on success, so a failed load-more asks for the same page
                // again.
                page++;
                // This local shadows the field, so listResponse keeps the refresh data that the
                // marquee click handler reads.
                MerchantListResponse listResponse = (MerchantListResponse) response.getData();
                // Appends to the list the adapter already holds, so notifying is enough and no new
                // adapter is needed.
                merchants.addAll(listResponse.getMerchant_list());
                adapter.notifyDataSetChanged();
                if (merchants.size() == totalSize){
                    recyclerview.setNoMore(true);
                }
                break;
        }
    }

    @Override
    public void onDataFailed(String method, String msg, int code) {
        super.onDataFailed(method, msg, code);
        switch (method) {
            case "REFRESH":
                recyclerview.refreshComplete();
                break;
            case "LOAD_MORE":
                recyclerview.loadMoreComplete();
                break;
        }
    }

    /**
     * Always asks for page 1 with the current filter and sort; the user token is sent even when
     * empty.
     */
    public void requestRefresh() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("type_id",typeId);
        map.put("order_id",orderId);
        map.put("page", "1");
        map.put("type","merchant");
        ((CartPresenter) mPresenter).requestDataQuietly(MerchantApi.findMerchant(map), "REFRESH", "");
    }

    /**
     * Same query as refresh except for the page number, which handleResponse advances on success.
     */
    public void requestLoadMore() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("type_id",typeId);
        map.put("order_id",orderId);
        map.put("page", "" + page);
        map.put("type","merchant");
        ((CartPresenter) mPresenter).requestDataQuietly(MerchantApi.findMerchant(map), "LOAD_MORE", "");
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        switch (layoutResId){
            case R.layout.black_popupwindow_layout:
                RecyclerView recycleView01 = view.findViewById(R.id.recycle_view);
                LinearLayoutManager layoutManager01 = new LinearLayoutManager(this);
                layoutManager01.setOrientation(LinearLayoutManager.VERTICAL);
                recycleView01.setLayoutManager(layoutManager01);
                TopicFilterAdapter filterAdapter = new TopicFilterAdapter(this,typeList);
                recycleView01.setAdapter(filterAdapter);
                recycleView01.addItemDecoration(new DividerItemDecoration(this,
                        0,
                        getResources().getDimensionPixelOffset(R.dimen.y1),
                        Color.parseColor("#5A5A5C"))
                );
                // More than four rows makes the list scroll, so only then is a scroll bar given a
                // width.
                if (typeList.size() > 4){
                    recycleView01.setScrollBarSize(getResources().getDimensionPixelSize(R.dimen.x4));
                }else{
                    recycleView01.setScrollBarSize(0);
                }
                ViewGroup.LayoutParams layoutParams01 = recycleView01.getLayoutParams();
                // Height fits up to four rows plus one pixel per gap between them; e.g. 3 types
                // give 3×y80 + 2, while 6 types are capped at 4×y80 + 3.
                layoutParams01.height = typeList.size() > 4? getResources().getDimensionPixelOffset(R.dimen.y80)*4 + 3 :
                         getResources().getDimensionPixelOffset(R.dimen.y80) * typeList.size() + typeList.size() - 1;
                recycleView01.setLayoutParams(layoutParams01);
                filterAdapter.setOnItemClickListener(new TopicFilterAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Tapping the entry that is already selected closes nothing and sends no
                        // request.
                        if (typeList.get(position).isSelect()){
                            return;
                        }
                        for (int i = 0; i < typeList.size(); i++){
                            if (position == i){
                                typeList.get(position).setSelect(true);
                                typeId = typeList.get(position).getType_id();
                                // Runs only at the tapped index, so one refresh is sent per
                                // change, using the new typeId.
                                recyclerview.refresh();
                            }else{
                                typeList.get(i).setSelect(false);
                            }
                        }
                        filterAdapter.notifyDataSetChanged();
                        // filterPopupWindow is the popup that was just created for this view, so
                        // it is dismissed after the pick.
                        filterPopupWindow.dismiss();
                    }
                });
                break;
            case R.layout.order_black_popupwindow_layout:
                RecyclerView recycleView02 = view.findViewById(R.id.recycle_view);
                LinearLayoutManager layoutManager02 = new LinearLayoutManager(this);
                layoutManager02.setOrientation(LinearLayoutManager.VERTICAL);
                recycleView02.setLayoutManager(layoutManager02);
                // The sort popup repeats the filter popup's layout rules, using orderList.
                TopicOrderAdapter adapter = new TopicOrderAdapter(this,orderList);
                recycleView02.setAdapter(adapter);
                recycleView02.addItemDecoration(new DividerItemDecoration(this,
                        0,
                        getResources().getDimensionPixelOffset(R.dimen.y1),
                        Color.parseColor("#5A5A5C"))
                );
                if (orderList.size() > 4){
                    recycleView02.setScrollBarSize(getResources().getDimensionPixelSize(R.dimen.x4));
                }else{
                    recycleView02.setScrollBarSize(0);
                }
                ViewGroup.LayoutParams layoutParams02 = recycleView02.getLayoutParams();
                // Same sizing as the filter popup: e.g. 2 options give 2×y80 + 1.
                layoutParams02.height = orderList.size() > 4? getResources().getDimensionPixelOffset(R.dimen.y80)*4 + 3 :
                        getResources().getDimensionPixelOffset(R.dimen.y80) * orderList.size() + orderList.size() - 1;
                recycleView02.setLayoutParams(layoutParams02);
                adapter.setOnItemClickListener(new TopicOrderAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (orderList.get(position).isSelect()){
                            return;
                        }
                        for (int i = 0; i < orderList.size(); i++){
                            if (position == i){
                                orderList.get(position).setSelect(true);
                                orderId = orderList.get(position).getOrder_id();
                                orderContent = orderList.get(position).getOrder_content();
                                // The label and orderId change before the refresh, so the request
                                // sends the new sort.
                                tvOrder.setText(orderContent.substring(0,2));
                                recyclerview.refresh();
                            }else{
                                orderList.get(i).setSelect(false);
                            }
                        }
                        adapter.notifyDataSetChanged();
                        orderPopupWindow.dismiss();
                    }
                });
                break;
        }
    }

    @OnClick({R.id.rl_title_right})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_title_right:
                Router.build("mv2025://merchant_search").navigate(App.getInstance());
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isRegistered check keeps unregister from running when the subscription is already
        // gone.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }
}
