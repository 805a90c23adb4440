/*
 * Shows a pull-to-refresh, pageable list of consult and want-buy entries, with a header holding a
 * horizontal module strip, an experts pager, a scrolling count marquee and a filter popup.
 * createView wires the views and listeners, then initView either binds the cached first page or
 * starts a refresh. Every network reply comes back through onDataSuccess or onDataFailed keyed by
 * a string tag, so the tag given to a request decides how its data is used. consultList, page,
 * totalSize and selectedPosition are shared by the list adapter, the paging requests, the EventBus
 * handlers and the unlock flow. In that flow a tap on a closed consult leads through a read check,
 * then a share sheet or a points payment, to the detail screen.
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
import androidx.recyclerview.widget.OrientationHelper;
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
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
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
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseFragment;
import com.mv2025.www.ui.activity.ConsultDetailActivity;
import com.mv2025.www.ui.activity.WantBuyDetailActivity;
import com.mv2025.www.ui.dialog.ConfirmDialog;
import com.mv2025.www.utils.CacheManager;
import com.mv2025.www.utils.JsonUtils;
import com.mv2025.www.utils.StringUtils;
import com.mv2025.www.utils.DividerItemDecoration;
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
 * Also acts as the content builder for its popups (getChildView) and as the share sheet's listener
 * (pickValue, copyLink), so those callbacks run on this instance and read its fields.
 */
public class DiscoveryConsultFragment extends BaseFragment implements CommonPopupWindow.ViewInterface, SharePopupWindow.SharePikerListener {


    /**
     * Kept so onDestroyView can release the ButterKnife bindings made in createView.
     */
    private Unbinder unbinder;
    /**
     * Horizontal strip of modules; it gets its adapter only when a MODULE_LIST reply arrives.
     */
    @BindView(R.id.recycle_view)
    RecyclerView recycle_view;
    /**
     * Main vertical list; the discovery header is added above the consult rows, and its refresh
     * and load-more callbacks drive the paging requests.
     */
    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;
    /**
     * Back-to-top button, shown by the scroll listener once the list rests far enough down.
     */
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;

    /**
     * Empty-state view, toggled by updateEmptyView after each bind.
     */
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;

    @BindView(R.id.rl_filter_all)
    RelativeLayout rl_filter_all;

    /**
     * Filled from the MODULE_LIST reply; the select flags on its entries drive the strip's
     * highlight, and both the strip clicks and SelectModuleEvent keep exactly one entry selected.
     */
    private List<ModuleBean> moduleList;
    private ModuleAdapter moduleAdapter;
    private ExpertsAdapter expertsAdapter;
    /**
     * Created once and only cleared or appended, never replaced, so each ConsultListAdapter built
     * in bindConsultList keeps working on the same list the event handlers change.
     */
    private List<ConsultWantBuyNewBean> consultList = new ArrayList<>();
    private ConsultListAdapter consultAdapter;
    /**
     * Index of the entry whose unlock flow is running; it is set on a tap and read later by the
     * HAVE_RED, CONSULT_CHECK_PAY and SHARE_SUCCESS handlers, copyLink and requestShareSuccess.
     */
    private int selectedPosition;

    private Window window;

    /**
     * page is the next page to request: bindConsultList sets it to 2, and each successful
     * load-more raises it by one. totalSize is the server's total, and load-more is turned off
     * once consultList holds that many rows.
     */
    int page, totalSize;

    /**
     * Built once in createView and reused for every unlock attempt.
     */
    private SharePopupWindow sharePopup;

    /**
     * Copied from the HAVE_RED reply and read only later, when showShare's customize callback
     * fills the share parameters.
     */
    private String shareTitle;
    private String shareContent;
    private String shareUrl;
    private String shareImage;

    /**
     * Points price from the last HAVE_RED reply, shown in the copyLink confirmation.
     */
    private int readingCost;

    @BindView(R.id.container)
    RelativeLayout container;
    /**
     * Header views are looked up by hand because the header is inflated apart from the ButterKnife
     * root.
     */
    ViewPager viewPager;
    TextView expertsTitle;
    private LinearLayout broadcastLayout;
    /**
     * Taken from the type list of the last bound reply, but only when that reply carries count
     * messages; the filter popup's adapter works on this same list.
     */
    private List<TopicFilterItemBean> filterItems;
    private SimpleMarqueeView<String> marqueeView;
    private List<String> countList;

    /**
     * Null until a filter is picked; it is sent as module_type on every list request and marks the
     * matching filter item as selected.
     */
    private String filterTypeId;

    private TextView filterView;
    private TextView orderView;


    private List<TopicOrderItemBean> orderItems;

    /**
     * Sent as order_id on every list request; it is set only by a pick in the order popup.
     */
    private String orderId;

    private String orderContent;

    /**
     * Rebuilt on each tap of the filter label and dismissed by the item click in getChildView.
     */
    private CommonPopupWindow filterPopup;

    private CommonPopupWindow orderPopup;

    @Override
    public BasePresenter createPresenter() {
        // Delegates so that the base presenter field is set as well; the requests later cast that
        // field to CartPresenter.
        return newPresenter();
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void setWindowAlpha(float bgAlpha) {
        // This dims the parent activity's window when there is one, otherwise this fragment's own
        // activity window. The share sheet sets 0.5, and its dismiss listener puts it back to 1.0.
        window = (activity.getParent() != null ? activity.getParent() : activity).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = bgAlpha;
        // The attributes are a copy, so the alpha takes effect only once they are set back on the
        // window.
        window.setAttributes(lp);
    }

    private View rootView;

    @Override
    protected View createView() {
        // The whole setup runs in this order so that initView comes last: its refresh call fires
        // onRefresh, which needs the listener, the header and the presenter to be in place
        // already.
        rootView = View.inflate(activity, R.layout.fragment_discovery_product, null);
        unbinder = ButterKnife.bind(this, rootView);
        // EventBus throws if the same subscriber registers twice, hence the check; onDestroyView
        // unregisters, so a recreated view registers again here.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        recycle_view.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        recyclerview.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recyclerview.setRefreshProgressStyle(22);
        recyclerview.setLoadingMoreProgressStyle(7);
        recyclerview.setLoadingMoreEnabled(true);
        recyclerview.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerview.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        recyclerview.getDefaultFootView().setLoadingHint("加载中");
        recyclerview.addItemDecoration(new ShortGrayLineItemDivider(activity));
        // Pull-to-refresh always reloads page 1; load-more asks for the page held in page.
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            // refresh
            @Override
            public void onRefresh() {
                requestConsultList();
            }

            // load more
            @Override
            public void onLoadMore() {
                requestMoreConsults();
            }
        });

        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The cast works because a LinearLayoutManager is set on this list above.
                int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // The button shows only once scrolling stops: a first visible position of
                        // 10 shows it, 3 hides it, and any drag hides it at once.
                        if (firstVisibleItemPosition >= 8) {
                            rl_top.setVisibility(View.VISIBLE);
                        } else {
                            rl_top.setVisibility(View.GONE);
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        rl_top.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        });

        // Inflated with container only to get layout params (attach is false); it enters the list
        // through addHeaderView below.
        View header = LayoutInflater.from(activity).inflate(R.layout.discovery_header, container, false);

        marqueeView = (SimpleMarqueeView) header.findViewById(R.id.marqueeView);
        broadcastLayout = (LinearLayout) header.findViewById(R.id.ll_broadcast);
        viewPager = (ViewPager) header.findViewById(R.id.viewpager_experts);
        expertsTitle = (TextView) header.findViewById(R.id.tv_experts_title);

        filterView = (TextView) header.findViewById(R.id.tv_filter);

        filterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Nothing opens until a bound reply has supplied filter types, since filterItems
                // is filled only in bindConsultList.
                if (filterItems == null || filterItems.isEmpty()) {
                    return;
                }

                filterPopup = new CommonPopupWindow.Builder(activity)
                        .setView(R.layout.black_popupwindow_layout)
                        .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setViewOnclickListener(DiscoveryConsultFragment.this)
                        .setOutsideTouchable(true)
                        .create();

                // The negative x offset moves the popup left of the label by the x128 dimension;
                // its rows are built in getChildView for this layout id.
                filterPopup.showAsDropDown(filterView, -getResources().getDimensionPixelOffset(R.dimen.x128), 0);
            }
        });

        orderView = (TextView) header.findViewById(R.id.tv_order);
        // The order label starts hidden, and nothing in this class shows it again.
        orderView.setVisibility(View.GONE);

        orderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (orderItems.isEmpty()) {
                    return;
                }

                orderPopup = new CommonPopupWindow.Builder(activity)
                        .setView(R.layout.order_black_popupwindow_layout)
                        .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setViewOnclickListener(DiscoveryConsultFragment.this)
                        .setOutsideTouchable(true)
                        .create();

                orderPopup.showAsDropDown(orderView, -getResources().getDimensionPixelOffset(R.dimen.x128), 0);
            }
        });

        recyclerview.addHeaderView(header);

        // The share sheet is inflated once; its dismiss listener undoes the 0.5 dim applied when
        // it is shown in the HAVE_RED case.
        LinearLayout view = (LinearLayout) ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popwindow_check_share, null);
        sharePopup = new SharePopupWindow(activity, view);
        sharePopup.setAnimationStyle(R.style.BottomPopupAnimation);
        sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });

        initPlaceholder();

        // Must run after the list, header and popup exist, because it may bind data or start a
        // refresh at once.
        initView();

        return rootView;
    }

    @Override
    protected void initView() {
        super.initView();

        // Reads the same key that a successful REFRESH writes. With a cached copy the list binds
        // it and sends no request; the network is asked only on a pull, a filter change or a
        // QuestionAnswerEvent.
        String cache = CacheManager.getInstance("topic_consult_list").getString("topic_consult_list", "");

        if (StringUtils.isEmpty(cache)) {
            recyclerview.refresh();
        } else {
            ConsultWantBuyResponse cachedConsult = JsonUtils.parseObject(cache, ConsultWantBuyResponse.class);
            bindConsultList(cachedConsult);
        }
    }

    /**
     * Replies that only update views return from their case. Replies that open a detail screen set
     * intent and type, then break to the shared tail at the end. HAVE_RED does either, depending
     * on whether the user may already read the entry.
     */
    public void onDataSuccess(String tag, BaseResponse<Object> data) {
        super.onDataSuccess(tag, data);

        final Intent intent;
        String type;
        switch (tag) {
            case "MODULE_LIST":
                moduleList = ((ModuleListResponse) data.getData()).getModule_list();
                // Only index 0 is forced to selected; the other entries keep whatever flag the
                // server sent.
                for (int i = 0; i < moduleList.size(); i++) {
                    if (i == 0) {
                        moduleList.get(i).setSelect(true);
                    }
                }
                moduleAdapter = new ModuleAdapter(activity, moduleList);
                recycle_view.setAdapter(moduleAdapter);

                // A tap leaves only the tapped module selected and posts ChangeModuleEvent so that
                // other subscribers follow the same module.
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

                // The experts request is chained after the module list, so the experts pager fills
                // only after a MODULE_LIST reply.
                requestExperts();

                return;
            case "EXPERTS_TOP_10":
                List<DiscoveryExpertsBean> expertsList = ((ExpertsListResponse) data.getData()).getEngineer_list();
                expertsAdapter = new ExpertsAdapter(activity, expertsList);
                viewPager.setAdapter(expertsAdapter);
                viewPager.setPageTransformer(true, new PageTransformer());
                expertsTitle.setVisibility(View.VISIBLE);
                return;
            case "REFRESH":
                ConsultWantBuyResponse result = (ConsultWantBuyResponse) data.getData();
                bindConsultList(result);
                // Stored as JSON under the key initView reads, so the next fresh view shows this
                // page without waiting on the network.
                CacheManager.getInstance("topic_consult_list").put("topic_consult_list", JsonUtils.toJson(result));
                return;
            case "LOAD_MORE":
                recyclerview.loadMoreComplete();
                // Raised only on success. After a refresh page is 2, the first load-more asks for
                // 2, and this makes the next one ask for 3; a failed load leaves page unchanged,
                // so a retry asks again for the same page.
                page++;
                ConsultWantBuyResponse moreConsults = (ConsultWantBuyResponse) data.getData();
                consultList.addAll(moreConsults.getMulti_message_list());
                consultAdapter.notifyDataSetChanged();
                // An exact-count check: with totalSize 25 and batches of 10, 10 and 5 rows,
                // load-more stops after the third batch.
                if (consultList.size() == totalSize) {
                    recyclerview.setNoMore(true);
                }
                return;
            case "HAVE_RED":
                ConsultCheckHaveReadResponse response = (ConsultCheckHaveReadResponse) data.getData();
                // When is_have is true the user may read the entry and the detail screen opens at
                // once. Otherwise the share sheet is shown, and is_pay decides whether it also
                // offers paying readingCost points.
                if (response.isIs_have()) {
                    intent = new Intent(App.getInstance(), ConsultDetailActivity.class);
                    intent.putExtra("question_id", consultList.get(selectedPosition).getQuestion_id());
                    intent.putExtra("position", selectedPosition);
                    type = consultList.get(selectedPosition).isIs_single() ? "single" : "multi";
                } else {
                    shareTitle = response.getShare_title();
                    shareContent = response.getShare_content();
                    shareUrl = response.getShare_url();
                    shareImage = response.getShare_image();
                    readingCost = response.getReading_cost();
                    // The background is dimmed before the sheet appears; the dismiss listener set
                    // in createView restores full alpha.
                    setWindowAlpha(0.5f);
                    sharePopup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    // From here pickValue or copyLink on this fragment continue the flow, both
                    // working on selectedPosition.
                    sharePopup.setPikerListener(this);
                    if (response.isIs_pay()) {
                        sharePopup.setBottomVisible(View.VISIBLE);
                        sharePopup.setCopyText("算了，支付" + response.getReading_cost() + "积分直接查看");
                        sharePopup.setTitle("分享并免费查看，我要分享到：");
                    } else {
                        sharePopup.setBottomVisible(View.GONE);
                        sharePopup.setTitle("积分不足，分享后可免费查看，我要分享到：");
                    }
                    return;
                }
                break;
            // Reply to the payment sent from copyLink; it opens the same detail screen as an entry
            // the user may read.
            case "CONSULT_CHECK_PAY":
                intent = new Intent(App.getInstance(), ConsultDetailActivity.class);
                intent.putExtra("question_id", consultList.get(selectedPosition).getQuestion_id());
                intent.putExtra("position", selectedPosition);
                type = consultList.get(selectedPosition).isIs_single() ? "single" : "multi";
                break;
            // Reply to requestShareSuccess after a completed share; it too opens the detail screen
            // for selectedPosition.
            case "SHARE_SUCCESS":
                intent = new Intent(App.getInstance(), ConsultDetailActivity.class);
                intent.putExtra("position", selectedPosition);
                intent.putExtra("question_id", consultList.get(selectedPosition).getQuestion_id());
                type = consultList.get(selectedPosition).isIs_single() ? "single" : "multi";
                break;
            default:
                return;
        }
        // Shared tail for the cases that break: type is single or multi from the entry, and
        // request code 1001 matches the one used by list taps.
        intent.putExtra("type", type);
        startActivityForResult(intent, 1001);
    }

    private void initPlaceholder() {
    }

    /**
     * Always asks for page 1 and includes the current filter and order values, which may be null,
     * so the REFRESH handler can replace the whole list.
     */
    public void requestConsultList() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("module_type", filterTypeId);
        params.put("order_id", orderId);
        params.put("page", "1");
        params.put("type", "consult");
        ((CartPresenter) presenter).requestDataQuietly(ConsultApi.findHome(params), "REFRESH", "");
    }

    /**
     * Same query as the refresh, but for the page counter, tagged LOAD_MORE so the reply is
     * appended.
     */
    public void requestMoreConsults() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("module_type", filterTypeId);
        params.put("order_id", orderId);
        params.put("page", page + "");
        params.put("type", "consult");
        ((CartPresenter) presenter).requestDataQuietly(ConsultApi.findHome(params), "LOAD_MORE", "");
    }

    /**
     * Tagged EXPERTS_TOP_10; its reply fills the experts pager and shows its title.
     */
    private void requestExperts() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        ((CartPresenter) presenter).requestDataQuietly(DiscoveryApi.engineerTop10(params), "EXPERTS_TOP_10", "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ConsultWantBuyAnswerEvent event) {
        // The event's position is checked against the question id so that a stale position is not
        // changed. The people count grows only the first time an entry is marked answered; later
        // answer events change nothing.
        if (consultList.get(event.getPosition()).getQuestion_id().equals(event.getQuestion_id())) {
            if (!consultList.get(event.getPosition()).isIs_answer()) {
                consultList.get(event.getPosition()).setIs_answer(true);
                consultList.get(event.getPosition()).setPeople_count(consultList.get(event.getPosition()).getPeople_count() + 1);
                consultAdapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ConsultWantBuyCollectEvent event) {
        // An event whose position is out of range or now holds another question is ignored. The
        // count moves by one in the direction of the event.
        if (event.getPosition() < 0 || event.getPosition() >= consultList.size()
                || !consultList.get(event.getPosition()).getQuestion_id().equals(event.getQuestion_id())) {
            return;
        }
        consultList.get(event.getPosition()).setIs_collect(event.isCollect());
        int collectCount = consultList.get(event.getPosition()).getCollect_count();
        if (event.isCollect()) {
            collectCount++;
        } else {
            collectCount--;
        }
        consultList.get(event.getPosition()).setCollect_count(collectCount);
        consultAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ConsultWantBuyReadEvent event) {
        // is_read is set once, but the check count goes up on every read event for the entry.
        if (consultList.get(event.getPosition()).getQuestion_id().equals(event.getQuestion_id())) {
            if (!consultList.get(event.getPosition()).isIs_read()) {
                consultList.get(event.getPosition()).setIs_read(true);
            }
            consultList.get(event.getPosition()).setCheck_count(consultList.get(event.getPosition()).getCheck_count() + 1);
            consultAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ConsultWantBuyShareEvent event) {
        // Out-of-range or mismatched positions are ignored; a match marks the entry shared and
        // adds one to its share count.
        if (event.getPosition() < 0 || event.getPosition() >= consultList.size()
                || !consultList.get(event.getPosition()).getQuestion_id().equals(event.getQuestionID())) {
            return;
        }
        consultList.get(event.getPosition()).setIs_share(true);
        int shareCount = consultList.get(event.getPosition()).getShare_count() + 1;
        consultList.get(event.getPosition()).setShare_count(shareCount);
        consultAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(QuestionAnswerEvent event) {
        // Reloads from page 1 by starting a refresh, which runs onRefresh and requestConsultList.
        recyclerview.refresh();
    }

    /**
     * Applies a module pick made elsewhere: it moves the highlight, scrolls the strip to it and
     * then posts ChangeModuleEvent just as a tap on the strip does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(SelectModuleEvent event) {
        for (int i = 0; i < moduleList.size(); i++) {
            if (event.getPosition() == i) {
                moduleList.get(i).setSelect(true);
            } else {
                moduleList.get(i).setSelect(false);
            }
        }
        moduleAdapter.notifyDataSetChanged();
        recycle_view.scrollToPosition(event.getPosition());
        EventBus.getDefault().post(new ChangeModuleEvent(event.getPosition()));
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes what createView set up, so a later createView can bind and register again on a
        // fresh view.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.rl_top)
    public void onClick(View v) {
        // Jumps to the top and hides the button at once rather than waiting for the next idle
        // scroll state.
        if (v.getId() == R.id.rl_top) {
            recyclerview.scrollToPosition(0);
            rl_top.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDataSuccess(String tag, Object object) {
        // The untyped callback casts to BaseResponse and uses the tag-based handler above.
        onDataSuccess(tag, (BaseResponse) object);
    }

    @Override
    public void onDataFailed(String tag, String msg, int code) {
        // Only the two list tags need their spinner stopped; any other tag gets just the base
        // class handling.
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

    /**
     * Share sheet callback; the HAVE_RED case labels that option with the points cost, and this
     * asks for confirmation before paying.
     */
    @Override
    public void copyLink() {
        ConfirmDialog dialog = new ConfirmDialog(activity, new DialogCallback() {
            @Override
            public void callback(DialogButton button) {
                switch (button) {
                    // Only the right button sends the payment, whose reply comes back as
                    // CONSULT_CHECK_PAY. The dialog cannot be cancelled, so one of its buttons
                    // must be pressed.
                    case RIGHT:
                        Map<String, Object> params = new HashMap<>();
                        params.put("token", App.getInstance().getUserToken());
                        params.put("question_id", consultList.get(selectedPosition).getQuestion_id());

                        ((CartPresenter) presenter).requestDataQuietly(ConsultApi2.submitBuyReadPackage(params), "CONSULT_CHECK_PAY", "");
                        break;
                    default:
                        break;
                }
            }
        });
        dialog.setConfirmTitle("确认支付" + readingCost + "积分查看？");
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void pickValue(String value) {
        String platform;
        switch (value) {
            case "WeChat":
                platform = Wechat.NAME;
                break;
            case "Moments":
                platform = WechatMoments.NAME;
                break;
            case "QQ":
                platform = QQ.NAME;
                break;
            case "Zone":
                platform = QZone.NAME;
                break;
            case "Sina":
                platform = SinaWeibo.NAME;
                break;
            case "Ding":
                platform = Dingding.NAME;
                break;
            default:
                return;
        }
        showShare(platform);
    }

    /**
     * Used for both the cached copy and a fresh REFRESH reply. It resets paging to page 2,
     * replaces the rows and stops the refresh spinner.
     */
    private void bindConsultList(ConsultWantBuyResponse data) {
        page = 2;
        recyclerview.refreshComplete();
        totalSize = data.getTotal_size();
        consultList.clear();
        consultList.addAll(data.getMulti_message_list());
        // Load-more is turned off right away when the first page already holds every row, for
        // example 6 rows with a total of 6.
        if (consultList.size() == totalSize) {
            recyclerview.setNoMore(true);
        }

        updateEmptyView();

        // A new adapter is built on each bind, so its click listener is set again each time.
        consultAdapter = new ConsultListAdapter(activity, consultList);
        recyclerview.setAdapter(consultAdapter);
        consultAdapter.setItemClickListener(new ConsultListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // Without a login token every tap goes to the login route and nothing opens.
                if (!App.getInstance().hasUserToken()) {
                    Router.build("mv2025://login_verification").navigate(App.getInstance());
                    return;
                }

                final Intent intent;
                String type;
                if (consultList.get(position).getType().equals("consult")) {
                    // Only a closed consult owned by another user needs the read check.
                    // selectedPosition is saved on this path alone, because the later replies look
                    // the entry up by it.
                    if (consultList.get(position).isIs_close() && !consultList.get(position).getUser_id().equals(App.getInstance().getSessionManager().getUserId())) {
                        selectedPosition = position;
                        Map<String, Object> params = new HashMap<>();
                        params.put("token", App.getInstance().getUserToken());
                        params.put("question_id", consultList.get(position).getQuestion_id());
                        ((CartPresenter) presenter).requestData(ConsultApi2.fetchHaveQuestionReadPackage(params), "HAVE_RED");
                        return;
                    } else {
                        intent = new Intent(App.getInstance(), ConsultDetailActivity.class);
                        intent.putExtra("question_id", consultList.get(position).getQuestion_id());
                        intent.putExtra("position", position);
                        type = consultList.get(position).isIs_single() ? "single" : "multi";
                    }
                } else {
                    // Every entry whose type is not consult opens the want-buy detail screen with
                    // the same extras.
                    intent = new Intent(App.getInstance(), WantBuyDetailActivity.class);
                    intent.putExtra("question_id", consultList.get(position).getQuestion_id());
                    intent.putExtra("position", position);
                    type = consultList.get(position).isIs_single() ? "single" : "multi";
                }
                intent.putExtra("type", type);
                startActivityForResult(intent, 1001);
            }
        });

        countList = data.getCount_list();

        if (countList != null && !countList.isEmpty()) {
            // Flipping is stopped before the marquee factory is swapped, and restarted only when
            // there is more than one message to cycle.
            if (marqueeView.isFlipping()) {
                marqueeView.stopFlipping();
            }
            broadcastLayout.setVisibility(View.VISIBLE);
            SimpleMF simpleMF = new SimpleMF<String>(activity);
            simpleMF.setData(countList);
            marqueeView.setMarqueeFactory(simpleMF);
            if (countList.size() > 1) {
                marqueeView.startFlipping();
            }

            // Filter types are refreshed only inside this branch, so a reply without count
            // messages leaves filterItems as it was.
            filterItems = data.getType_list();
            for (int i = 0; i < filterItems.size(); i++) {
                // Marks the item matching the current filter; while filterTypeId is null every
                // item is unselected, since equals(null) is false.
                if (filterItems.get(i).getType_id().equals(filterTypeId)) {
                    filterItems.get(i).setSelect(true);
                } else {
                    filterItems.get(i).setSelect(false);
                }
            }
        } else {
            broadcastLayout.setVisibility(View.GONE);
        }
    }

    private void updateEmptyView() {
        // Reflects consultList after a bind, so the empty view shows when a reply or cached copy
        // has no rows.
        if (consultList.isEmpty()) {
            rl_no_data.setVisibility(View.VISIBLE);
        } else {
            rl_no_data.setVisibility(View.GONE);
        }
    }

    /**
     * Reports the share for the entry at selectedPosition; the SHARE_SUCCESS reply then opens its
     * detail screen.
     */
    private void requestShareSuccess() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("question_id", consultList.get(selectedPosition).getQuestion_id());

        ((CartPresenter) presenter).requestDataQuietly(ConsultApi2.submitShareQuestion(params), "SHARE_SUCCESS", "");
    }

    private void showShare(String platform) {
        // Builds a one-off share: the platform is fixed when one is given, and the content is
        // filled at share time by the customize callback from the share fields set in the HAVE_RED
        // case.
        final OnekeyShare oks = new OnekeyShare();
        if (platform != null) {
            oks.setPlatform(platform);
        }

        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onCancel(Platform arg0, int arg1) {
                TipsToast.makeText(activity, "分享取消", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
                TipsToast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
                requestShareSuccess();
            }

            @Override
            public void onError(Platform arg0, int arg1, Throwable arg2) {
                TipsToast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
            }
        });
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // Platforms are matched by their name strings, and each branch fills only the
                // fields that platform's share uses.
                if ("Wechat".equals(platform.getName())) {
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setTitle(shareTitle);
                    paramsToShare.setText(shareContent);
                    paramsToShare.setImageUrl(shareImage);
                    paramsToShare.setUrl(shareUrl);
                }

                if ("WechatMoments".equals(platform.getName())) {
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setTitle(shareTitle);
                    paramsToShare.setText(shareContent);
                    paramsToShare.setImageUrl(shareImage);
                    paramsToShare.setUrl(shareUrl);
                }

                if ("QZone".equals(platform.getName())) {
                    paramsToShare.setTitle(shareTitle);
                    paramsToShare.setTitleUrl(shareUrl);
                    paramsToShare.setText(shareContent);
                    paramsToShare.setImagePath(shareImage);
                    paramsToShare.setSite("ExampleApp");
                    paramsToShare.setSiteUrl("www.exampleapp.example");
                }

                if ("QQ".equals(platform.getName())) {
                    paramsToShare.setTitle(shareTitle);
                    paramsToShare.setTitleUrl(shareUrl);
                    paramsToShare.setText(shareContent);
                    paramsToShare.setImageUrl(shareImage);
                }

                if ("SinaWeibo".equals(platform.getName())) {
                    // The text and image are set only when the platform's client is valid;
                    // otherwise the joined text and link go in as the URL.
                    if (!platform.isClientValid()) {
                        paramsToShare.setUrl(shareContent + shareUrl);
                    } else {
                        paramsToShare.setText(shareContent + shareUrl);
                        paramsToShare.setImageUrl(shareImage);
                    }
                }

                if ("Dingding".equals(platform.getName())) {
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setTitle(shareTitle);
                    paramsToShare.setText(shareContent);
                    paramsToShare.setImageUrl(shareImage);
                    paramsToShare.setUrl(shareUrl);
                }

            }
        });
        oks.show(activity);
    }

    public CartPresenter newPresenter() {
        // Sets the base class field, which the request methods later cast to CartPresenter.
        presenter = new CartPresenter(this);
        return (CartPresenter) presenter;
    }

    @Override
    public void getChildView(View view, int layoutResId) {

        switch (layoutResId) {
            case R.layout.black_popupwindow_layout:
                RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycle_view);

                LinearLayoutManager manager = new LinearLayoutManager(activity);
                manager.setOrientation(OrientationHelper.VERTICAL);
                recyclerView.setLayoutManager(manager);

                TopicFilterAdapter adapter = new TopicFilterAdapter(activity, filterItems);
                recyclerView.setAdapter(adapter);
                recyclerView.addItemDecoration(new DividerItemDecoration(activity, 0, getResources().getDimensionPixelOffset(R.dimen.y1), Color.parseColor("#5A5A5C")));
                // A scroll bar is shown only when there are more rows than fit in the capped
                // height.
                if (filterItems.size() > 4) {
                    recyclerView.setScrollBarSize(getResources().getDimensionPixelSize(R.dimen.x4));
                } else {
                    recyclerView.setScrollBarSize(0);
                }

                ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
                // Height is row height times the row count plus one pixel per gap between rows,
                // capped at four rows: with a 40 px row, 3 items give 120 + 2 = 122 px, and 7
                // items give 160 + 3 = 163 px.
                params.height = filterItems.size() > 4 ? getResources().getDimensionPixelOffset(R.dimen.y80) * 4 + 3 : getResources().getDimensionPixelOffset(R.dimen.y80) * filterItems.size() + filterItems.size() - 1;
                recyclerView.setLayoutParams(params);

                adapter.setOnItemClickListener(new TopicFilterAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {

                        // Picking the filter that is already active does nothing, so the list is
                        // not fetched again.
                        if (filterItems.get(position).isSelect()) {
                            return;
                        }

                        for (int i = 0; i < filterItems.size(); i++) {
                            if (position == i) {
                                filterItems.get(position).setSelect(true);
                                // filterTypeId is set before refresh runs, so requestConsultList
                                // sends the new filter.
                                filterTypeId = filterItems.get(position).getType_id();
                                recyclerview.refresh();
                            } else {
                                filterItems.get(i).setSelect(false);
                            }
                        }
                        adapter.notifyDataSetChanged();
                        filterPopup.dismiss();
                    }
                });

                break;
            case R.layout.order_black_popupwindow_layout:
                RecyclerView recyclerView_order = (RecyclerView) view.findViewById(R.id.recycle_view);

                LinearLayoutManager manager_order = new LinearLayoutManager(activity);
                manager_order.setOrientation(OrientationHelper.VERTICAL);
                recyclerView_order.setLayoutManager(manager_order);

                // Same construction as the filter popup, using orderItems for the rows and their
                // height.
                TopicOrderAdapter adapter_order = new TopicOrderAdapter(activity, orderItems);
                recyclerView_order.setAdapter(adapter_order);
                recyclerView_order.addItemDecoration(new DividerItemDecoration(activity, 0, getResources().getDimensionPixelOffset(R.dimen.y1), Color.parseColor("#5A5A5C")));
                if (orderItems.size() > 4) {
                    recyclerView_order.setScrollBarSize(getResources().getDimensionPixelSize(R.dimen.x4));
                } else {
                    recyclerView_order.setScrollBarSize(0);
                }

                ViewGroup.LayoutParams params_order = recyclerView_order.getLayoutParams();
                params_order.height = orderItems.size() > 4 ? getResources().getDimensionPixelOffset(R.dimen.y80) * 4 + 3 : getResources().getDimensionPixelOffset(R.dimen.y80) * orderItems.size() + orderItems.size() - 1;
                recyclerView_order.setLayoutParams(params_order);

                adapter_order.setOnItemClickListener(new TopicOrderAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {

                        if (orderItems.get(position).isSelect()) {
                            return;
                        }

                        for (int i = 0; i < orderItems.size(); i++) {
                            if (position == i) {
                                orderItems.get(position).setSelect(true);
                                orderId = orderItems.get(position).getOrder_id();
                                // The label shows only the first two characters of the chosen
                                // order text, which must have at least two characters for
                                // substring to succeed.
                                orderContent = orderItems.get(position).getOrder_content();
                                orderView.setText(orderContent.substring(0, 2));
                                recyclerview.refresh();
                            } else {
                                orderItems.get(i).setSelect(false);
                            }
                        }
                        adapter_order.notifyDataSetChanged();
                        orderPopup.dismiss();
                    }
                });

                break;
            default:
                break;
        }
    }
}
