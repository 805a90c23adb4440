/*
 * Searches the server's content by category and lists the hits, with hot-search suggestions,
 * paging, and a share-to-unlock flow. A category chosen from the intent or by a chip sets
 * searchType; typing is debounced through searchHandler into searchFirstPage, and every reply
 * comes back to onDataSuccess keyed by an event name, where it fills the results list the adapter
 * shows. Taps route to detail screens; locked consult rows and every case row first check read
 * access, which may open the share popup whose outcome runs through pickValue, shareToPlatform and
 * reportShare. EventBus handlers then patch rows at the positions those detail screens echo back.
 */
package com.mv2025.www.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;
import com.mv2025.www.adapter.DiscoverySearchAdapter;
import com.mv2025.www.adapter.HotSearchAdapter;
import com.mv2025.www.api.ApplicationApi;
import com.mv2025.www.api.ConsultApi2;
import com.mv2025.www.api.DiscoveryApi;
import com.mv2025.www.api.MainApi;
import com.mv2025.www.callback.ConsultCallback;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.ArticleCollectEvent;
import com.mv2025.www.model.ArticleProvideCountChangeEvent;
import com.mv2025.www.model.ArticleReadEvent;
import com.mv2025.www.model.ArticleRefreshEvent;
import com.mv2025.www.model.ArticleShareEvent;
import com.mv2025.www.model.ArticleSupportEvent;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.CaseNeedCollectEvent;
import com.mv2025.www.model.CaseNeedContactEvent;
import com.mv2025.www.model.CaseNeedReadEvent;
import com.mv2025.www.model.CaseNeedRefreshEvent;
import com.mv2025.www.model.CaseNeedShareEvent;
import com.mv2025.www.model.CaseSupportEvent;
import com.mv2025.www.model.CollegeCollectEvent;
import com.mv2025.www.model.CollegeReadEvent;
import com.mv2025.www.model.CollegeRefreshEvent;
import com.mv2025.www.model.CollegeShareEvent;
import com.mv2025.www.model.CollegeSupportEvent;
import com.mv2025.www.model.ConsultCheckHaveReadResponse;
import com.mv2025.www.model.ConsultWantBuyAnswerEvent;
import com.mv2025.www.model.ConsultWantBuyCollectEvent;
import com.mv2025.www.model.ConsultWantBuyReadEvent;
import com.mv2025.www.model.ConsultWantBuyShareEvent;
import com.mv2025.www.model.DiscoverySearchBean;
import com.mv2025.www.model.DiscoverySearchResponse;
import com.mv2025.www.model.NeedProvidePlanEvent;
import com.mv2025.www.model.NewQuestionResponse;
import com.mv2025.www.model.QuestionAnswerEvent;
import com.mv2025.www.model.RecruitmentCollectEvent;
import com.mv2025.www.model.RecruitmentDeliveryEvent;
import com.mv2025.www.model.RecruitmentReadEvent;
import com.mv2025.www.model.RecruitmentShareEvent;
import com.mv2025.www.model.ResumeCollectEvent;
import com.mv2025.www.model.ResumeDeliveryEvent;
import com.mv2025.www.model.ResumeReadEvent;
import com.mv2025.www.model.ResumeRefreshEvent;
import com.mv2025.www.model.ResumeShareEvent;
import com.mv2025.www.model.TopicHotSearchListResponse;
import com.mv2025.www.model.VideoCollectEvent;
import com.mv2025.www.model.VideoCommentEvent;
import com.mv2025.www.model.VideoCommentUnreadEvent;
import com.mv2025.www.model.VideoShareEvent;
import com.mv2025.www.model.VideoSupportEvent;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.ui.dialog.ConfirmDialog;
import com.mv2025.www.ui.dialog.WantBuyDialog;
import com.mv2025.www.utils.StringUtils;
import com.mv2025.www.view.TipsToast;
import com.mv2025.www.view.EditTextWithDel;
import com.mv2025.www.view.SharePopupWindow;
import com.mv2025.www.view.ShortGrayLineItemDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Func1;

/**
 * Acts as the share popup's listener, so the platform chosen there arrives in pickValue and the
 * popup's bottom option arrives in copyLink; both work on the row at selectedPosition.
 */
public class SearchProductActivity extends BaseActivity implements SharePopupWindow.SharePikerListener {//搜索

    /**
     * Next page number to ask for on load more. A page-1 reply sets it to 2 and each load-more
     * reply adds one, so it always names the page after the last one appended.
     */
    private int page = 1;
    /**
     * Hit count the server reported with the last page-1 reply; load more is switched off once
     * results.size() reaches it.
     */
    private int totalSize;
    /**
     * Rows shown by resultAdapter. It is cleared and refilled in place rather than replaced, and
     * notifyDataSetChanged follows each change.
     */
    private List<DiscoverySearchBean> results = new ArrayList<>();
    /**
     * Hot-search terms from the last HOT_SEARCH reply, shown by hotAdapter; a tap on one copies it
     * into the search box.
     */
    private List<String> hotList = new ArrayList<>();
    private DiscoverySearchAdapter resultAdapter;
    private HotSearchAdapter hotAdapter;
    /**
     * Row whose read-access check, share or paid unlock is in progress. HAVE_RED, HAVE_RED02,
     * CONSULT_CHECK_PAY, SHARE_SUCCESS, reportShare and copyLink all read it, so it has to stay
     * pointing at the same row until that flow ends.
     */
    private int selectedPosition;
    /**
     * Row whose question_id is sent when the leave-word dialog is submitted.
     */
    private int clickedPosition;
    /**
     * Created each time a NEW_WANT_BUY_RELEASE_NEW_LEAVE_WORD reply reports a new question;
     * dismissed after WANT_BUT_LEAVE_WORD succeeds and in onDestroy.
     */
    private WantBuyDialog leaveWordDialog;
    @BindView(R.id.title_back)
    RelativeLayout title_back;
    @BindView(R.id.tv_type_case)
    TextView tv_type_case;
    @BindView(R.id.tv_type_consult)
    TextView tv_type_consult;
    @BindView(R.id.tv_type_want_buy)
    TextView tv_type_want_buy;
    @BindView(R.id.tv_type_need)
    TextView tv_type_need;
    @BindView(R.id.search_cancel)
    TextView search_cancel;
    @BindView(R.id.et_search)
    EditTextWithDel et_search;
    @BindView(R.id.recycle_view)
    XRecyclerView recycle_view;
    @BindView(R.id.ll_search)
    RelativeLayout ll_search;
    @BindView(R.id.rv_hot)
    XRecyclerView rv_hot;
    @BindView(R.id.rl_hot)
    RelativeLayout rl_hot;
    @BindView(R.id.ll_search_type)
    LinearLayout ll_search_type;
    @BindView(R.id.rl_blur)
    RelativeLayout rl_blur;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.line2)
    View line2;
    /**
     * "total" means the type chooser is showing and the search box is disabled; any other value is
     * the category sent as "type" with hot-search and search requests. onCreate replaces the
     * default with the intent's "type" extra.
     */
    private String searchType = "total";
    /**
     * Popup that offers the share platforms; opened from cases 5 and 6 of onDataSuccess with the
     * blur overlay behind it.
     */
    private SharePopupWindow sharePopup;
    /**
     * The four share fields are filled from a read-access reply just before the popup opens and
     * are read later by the share content callback.
     */
    private String shareTitle;
    private String shareContent;
    private String shareUrl;
    private String shareImage;
    /**
     * Points needed to unlock a consult row, shown in copyLink's confirm dialog; only the consult
     * read-access reply sets it.
     */
    private int readingCost;
    /**
     * "consult" or "case", set when the share popup opens; decides which API reportShare calls and
     * which detail screen a SHARE_SUCCESS reply opens.
     */
    private String pendingType;
    /**
     * The newest page-1 query sent, or null once total mode clears the results; a reply to any
     * other query is dropped.
     */
    private volatile Map<String, Object> searchQuery;

    /**
     * Builds the CartPresenter and stores it in the inherited mPresenter field; every request in
     * this class casts that field back to CartPresenter.
     */
    protected CartPresenter initPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    /**
     * Views are bound before searchType is read and before initViews, because initViews branches
     * on searchType and touches bound views. The text watcher is attached before the adapters
     * exist, which holds only because its callbacks run on later text edits.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_product);
        ButterKnife.bind(this);
        searchType = this.getIntent().getStringExtra("type");
        EventBus.getDefault().register(this);
        initViews();
        addSearchTextWatcher();
        initAdapters();
    }

    /**
     * Records a finished share on the server, quietly, under SHARE_SUCCESS; that reply is what
     * finally opens the detail screen in case 8. Consult rows send their question_id; otherwise
     * the row's application_id goes out as a project event together with the platform key passed
     * in, e.g. "wechat".
     */
    private void reportShare(String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        // pendingType was set when the popup opened, and selectedPosition must still name the same
        // row or the wrong id is reported.
        if (pendingType.equals("consult")) {
            map.put("question_id", results.get(selectedPosition).getQuestion_id());
            ((CartPresenter) mPresenter).requestDataQuietly(ConsultApi2.submitShareQuestion(map), "SHARE_SUCCESS", "");
        } else {
            map.put("event_id", results.get(selectedPosition).getApplication_id());
            map.put("type", "find");
            map.put("event_type", "project");
            map.put("share_type", type);
            ((CartPresenter) mPresenter).requestDataQuietly(MainApi.shareToGetScore(map), "SHARE_SUCCESS", "");
        }
    }

    /**
     * Configures both lists, the share popup and the search box for the starting category. In a
     * typed category it performs the same view changes a chip tap does in onClick and fetches hot
     * terms at once; in total mode the box is disabled so a category has to be picked first.
     */
    private void initViews() {
        recycle_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Results only page forward; pull-to-refresh is off, and a new page 1 comes only from the
        // text watcher, a hot term or a refresh event.
        recycle_view.setPullRefreshEnabled(false);
        recycle_view.setLoadingMoreProgressStyle(7);
        recycle_view.getDefaultFootView().setLoadingHint("加载中");
        recycle_view.getDefaultFootView().setNoMoreHint("");
        recycle_view.addItemDecoration(new ShortGrayLineItemDivider(this));
        // Scrolling to the footer requests the next page; onDataSuccess or onDataFailed must call
        // loadMoreComplete before the list will ask again.
        recycle_view.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });

        rv_hot.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_hot.setPullRefreshEnabled(false);
        rv_hot.setLoadingMoreProgressStyle(7);
        rv_hot.getDefaultFootView().setLoadingHint("加载中");
        rv_hot.getDefaultFootView().setNoMoreHint("");
        // The hot list never pages, so both callbacks are empty.
        rv_hot.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
            }
        });

        View hotHead = LayoutInflater.from(this).inflate(R.layout.header_topic_hot_search, null, false);

        rv_hot.addHeaderView(hotHead);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null root because the popup window becomes this view's parent.
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.popwindow_check_share, null);

        sharePopup = new SharePopupWindow(this, view);
        sharePopup.setAnimationStyle(R.style.BottomPopupAnimation);
        // The blur overlay is shown together with the popup in cases 5 and 6, so dismissal in any
        // way has to hide it again.
        sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                rl_blur.setVisibility(View.GONE);
            }
        });

        // Chooses the box hint from the category the screen was opened with; the same strings are
        // set per chip in onClick.
        if (searchType.equals("project")) {
            et_search.setHint("搜索案例");
        } else if (searchType.equals("demand")) {
            et_search.setHint("搜索需求");
        } else if (searchType.equals("want_buy")) {
            et_search.setHint("搜索求购");
        } else if (searchType.equals("consult")) {
            et_search.setHint("搜索咨询");
        } else if (searchType.equals("new_micro_article")) {
            et_search.setHint("搜索微文");
        } else if (searchType.equals("college")) {
            et_search.setHint("搜索学院");
        } else if (searchType.equals("resume")) {
            et_search.setHint("搜索求职");
        } else if (searchType.equals("recruitment")) {
            et_search.setHint("搜索招聘");
        } else if (searchType.equals("short_video")) {
            et_search.setHint("搜索视频");
        }

        // Any category other than "total" starts straight in search mode: back button shown,
        // chooser and results hidden, hot panel shown while hot terms load.
        if (!searchType.equals("total")) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) et_search.getLayoutParams();
            et_search.setFocusableInTouchMode(true);
            et_search.setEnabled(true);
            title_back.setVisibility(View.VISIBLE);
            ll_search_type.setVisibility(View.GONE);
            ll_search.setVisibility(View.GONE);
            rl_hot.setVisibility(View.VISIBLE);
            // Margin 0 leaves room for the visible back button; title_back's click puts the x60
            // margin back when the button hides.
            params.leftMargin = 0;
            et_search.setLayoutParams(params);
            loadHotSearch();
        } else {
            et_search.setFocusable(false);
            et_search.setEnabled(false);
        }
    }

    /**
     * Message code and delay for the debounced search; only the message carrying this code
     * triggers searchFirstPage.
     */
    private final int searchMessageWhat = 1;
    private final int searchDelayMillis = 300;
    /**
     * Created during field initialisation, so it is bound to the looper of the thread that builds
     * the activity, and delayed searches run there.
     */
    private Handler searchHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == searchMessageWhat) {
                searchFirstPage();
            }
        }
    };

    /**
     * Turns every edit into a search. In a typed category, non-blank text schedules a search 300
     * ms later and cancels any still pending, so a burst of keystrokes costs one request: typing
     * "a" at 0 ms and "ab" at 200 ms removes the first message and searches "ab" at 500 ms.
     */
    private void addSearchTextWatcher() {
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!et_search.getText().toString().trim().equals("")) {
                    //防止多次发送
                    if (searchType.equals("total")) return;

                    if (searchHandler.hasMessages(searchMessageWhat)) {
                        searchHandler.removeMessages(searchMessageWhat);
                    }
                    searchHandler.sendEmptyMessageDelayed(searchMessageWhat, searchDelayMillis);
                } else {
                    // Clearing the box in total mode returns to the chooser. Nulling searchQuery
                    // makes the filter in searchFirstPage drop any reply still in flight, so old
                    // hits cannot reappear.
                    if (searchType.equals("total")) {
                        searchQuery = null;
                        results.clear();
                        resultAdapter.notifyDataSetChanged();

                        ll_search_type.setVisibility(View.VISIBLE);
                        ll_search.setVisibility(View.GONE);
                        rl_hot.setVisibility(View.GONE);
                    } else {
                        // In a typed category an emptied box searches at once, without the delay,
                        // using whatever the box holds.
                        searchFirstPage();
                    }
                }
            }
        });
    }

    private void initAdapters() {
        resultAdapter = new DiscoverySearchAdapter(this, results);
        recycle_view.setAdapter(resultAdapter);

        hotAdapter = new HotSearchAdapter(this, hotList);
        rv_hot.setAdapter(hotAdapter);
    }

    /**
     * Fetches hot terms for the current category under HOT_SEARCH; case 10 fills the hot list, or
     * searches straight away when it comes back empty.
     */
    private void loadHotSearch() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("type", searchType);
        ((CartPresenter) mPresenter).requestData(DiscoveryApi.searchHot(map), "HOT_SEARCH");
    }

    /**
     * Requests page 1 for the current text and category and makes that request the current one.
     * The filter passes a reply only when its map is still the one in searchQuery, compared by
     * reference: if query A is sent, then B, A's late reply fails the check and never reaches
     * REFRESH, and after total mode sets searchQuery to null every reply fails.
     */
    private void searchFirstPage() {
        // Pauses any playing video, as results are about to be replaced.
        com.shuyu.gsyvideoplayer.GSYVideoManager.onPause();

        final Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("page", "1");
        map.put("input", et_search.getText().toString());
        map.put("type", searchType);
        searchQuery = map;
        ((CartPresenter) mPresenter).requestDataQuietly(DiscoveryApi.searchProductQuestion(map).filter(new Func1<BaseResponse<DiscoverySearchResponse>, Boolean>() {
            @Override
            public Boolean call(BaseResponse<DiscoverySearchResponse> reply) {
                return map == searchQuery;
            }
        }), "REFRESH", "");
    }

    /**
     * Asks for the page number held in page, with the current text and category; this request has
     * no filter, so its reply goes straight to LOAD_MORE.
     */
    private void loadMore() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("page", page);
        map.put("input", et_search.getText().toString());
        map.put("type", searchType);
        ((CartPresenter) mPresenter).requestDataQuietly(DiscoveryApi.searchProductQuestion(map), "LOAD_MORE", "");
    }

    /**
     * A failed page must still end the footer's loading state, or the list will not request more.
     * page is not advanced here, so the next scroll retries the same page.
     */
    @Override
    public void onDataFailed(String event, String msg, int code) {
        super.onDataFailed(event, msg, code);
        if (event.equals("LOAD_MORE")) {
            recycle_view.loadMoreComplete();
        }
    }

    /**
     * Maps each event name to an index and runs the matching case. SEARCH_TYPE maps to 9, which
     * the second switch has no case for, so it and any unlisted event change nothing here.
     */
    @Override
    public void onDataSuccess(String event, Object data) {
        super.onDataSuccess(event, data);
        BaseResponse<Object> response = (BaseResponse<Object>) data;
        int index = -1;
        switch (event) {
            case "REFRESH":
                index = 0;
                break;
            case "LOAD_MORE":
                index = 1;
                break;
            case "NEW_WANT_BUY_RELEASE_NEW_LEAVE_WORD":
                index = 2;
                break;
            case "COMMIT_ANSWER":
                index = 3;
                break;
            case "WANT_BUT_LEAVE_WORD":
                index = 4;
                break;
            case "HAVE_RED":
                index = 5;
                break;
            case "HAVE_RED02":
                index = 6;
                break;
            case "CONSULT_CHECK_PAY":
                index = 7;
                break;
            case "SHARE_SUCCESS":
                index = 8;
                break;
            case "SEARCH_TYPE":
                index = 9;
                break;
            case "HOT_SEARCH":
                index = 10;
                break;
        }

        switch (index) {
            case 0:
                // Page 1 has just arrived, so the next load-more asks for page 2.
                page = 2;

                DiscoverySearchResponse dsr = (DiscoverySearchResponse) response.getData();
                results.clear();
                results.addAll(dsr.getMulti_message_list());
                totalSize = dsr.getTotal_size();

                // Example: total 25 with 10 rows back leaves load more on; total 3 with all 3 back
                // turns it off. An empty reply with total 0 also turns it off.
                if (results.size() == totalSize) {
                    recycle_view.setNoMore(true);
                } else {
                    recycle_view.setNoMore(false);
                }

                resultAdapter.notifyDataSetChanged();

                if (results.isEmpty()) {
                    line.setVisibility(View.GONE);
                } else {
                    line.setVisibility(View.VISIBLE);
                }

                rl_hot.setVisibility(View.GONE);
                ll_search.setVisibility(View.VISIBLE);

                // Installed again on every page-1 reply; it reads results at tap time, so
                // positions index the list as it stands when tapped.
                resultAdapter.setItemClickListener(new DiscoverySearchAdapter.ItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Logged-out users are sent to the login screen and nothing else happens.
                        if (!App.getInstance().hasUserToken()) {
                            Router.build("mv2025://login_verification")
                                    .navigate(App.getInstance());
                            return;
                        }

                        if (results.get(position).getType().equals("consult")) {
                            // Open consult rows, and closed ones the user owns, open directly;
                            // other closed rows first ask the server whether the user may read
                            // them, answered in case 5.
                            if (!results.get(position).isIs_close() || results.get(position).getUser_id().equals(App.getInstance().getSessionManager().getUserId())) {
                                Intent intent = new Intent(App.getInstance(), ConsultDetailActivity.class);
                                intent.putExtra("question_id", results.get(position).getQuestion_id());
                                intent.putExtra("position", position);
                                String type = results.get(position).isIs_single() ? "single" : "multi";
                                intent.putExtra("type", type);
                                // Request code 1001 is used for every detail screen this class
                                // starts with startActivityForResult.
                                startActivityForResult(intent, 1001);
                            } else {
                                selectedPosition = position;
                                //检测是否有新红包，没有就就分享；跳转
                                Map<String, Object> map = new HashMap<>();
                                map.put("token", App.getInstance().getUserToken());
                                map.put("question_id", results.get(position).getQuestion_id());
                                ((CartPresenter) mPresenter).requestData(ConsultApi2.fetchHaveQuestionReadPackage(map), "HAVE_RED");
                            }
                        } else if (results.get(position).getType().equals("want_buy")) {
                            Intent intent = new Intent(App.getInstance(), WantBuyDetailActivity.class);
                            intent.putExtra("question_id", results.get(position).getQuestion_id());
                            intent.putExtra("position", position);
                            String type = results.get(position).isIs_single() ? "single" : "multi";
                            intent.putExtra("type", type);
                            startActivityForResult(intent, 1001);
                        } else if (results.get(position).getType().equals("project")) {
                            selectedPosition = position;
                            //检测是否有新红包，没有就就分享；跳转
                            Map<String, Object> map = new HashMap<>();
                            map.put("token", App.getInstance().getUserToken());
                            map.put("application_id", results.get(position).getApplication_id());
                            ((CartPresenter) mPresenter).requestData(ApplicationApi.haveProjectReadPackage(map), "HAVE_RED02");
                        } else if (results.get(position).getType().equals("demand")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("need_id", results.get(position).getApplication_id());
                            bundle.putInt("position", position);
                            Router.build("mv2025://need_detail").with(bundle)
                                    .navigate(App.getInstance());
                        } else if (results.get(position).getType().equals("new_micro_article")) {
                            com.shuyu.gsyvideoplayer.GSYVideoManager.onPause();

                            Bundle bundle = new Bundle();
                            bundle.putString("article_id", results.get(position).getFind_id());
                            bundle.putString("article_type_id", results.get(position).getArticle_type_id());
                            bundle.putInt("position", position);
                            Router.build("mv2025://article_detail").with(bundle)
                                    .navigate(App.getInstance());
                        } else if (results.get(position).getType().equals("college")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("college_id", results.get(position).getCollege_id());
                            bundle.putInt("position", position);
                            Router.build("mv2025://college_detail").with(bundle)
                                    .navigate(App.getInstance());
                        } else if (results.get(position).getType().equals("merchant")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("merchant_id", results.get(position).getMerchant_id());
                            bundle.putInt("position", position);
                            Router.build("mv2025://company_detail").with(bundle)
                                    .navigate(App.getInstance());
                        } else if (results.get(position).getType().equals("resume")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("resume_id", results.get(position).getResume_id());
                            bundle.putInt("position", position);
                            Router.build("mv2025://resume_detail").with(bundle)
                                    .navigate(App.getInstance());
                        } else if (results.get(position).getType().equals("recruitment")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("recruitment_id", results.get(position).getRecruitment_id());
                            bundle.putInt("position", position);
                            Router.build("mv2025://recruitment_detail").with(bundle)
                                    .navigate(App.getInstance());
                        }
                    }
                });
                break;
            case 1:
                // Example: after a refresh page is 2, so the first load-more asks for page 2 and
                // this reply moves page to 3.
                page++;

                recycle_view.loadMoreComplete();

                DiscoverySearchResponse loadMoreResponse = (DiscoverySearchResponse) response.getData();
                results.addAll(loadMoreResponse.getMulti_message_list());
                resultAdapter.notifyDataSetChanged();

                // Load more is only ever switched off here; it is switched back on by the next
                // page-1 reply.
                if (results.size() == totalSize) {
                    recycle_view.setNoMore(true);
                }
                break;
            case 2:
                // A new question opens the leave-word dialog, whose submit sends the message under
                // WANT_BUT_LEAVE_WORD; otherwise the user is taken to the leave-word list with tab
                // position 1.
                NewQuestionResponse qr = (NewQuestionResponse) response.getData();
                if (qr.isIs_new()) {
                    leaveWordDialog = new WantBuyDialog(this, new ConsultCallback() {
                        @Override
                        public void onSubmit(String title, String content) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("token", App.getInstance().getUserToken());
                            map.put("question_id", results.get(clickedPosition).getQuestion_id());
                            map.put("content", content);
                            ((CartPresenter) mPresenter).requestData(MainApi.salesmanSession(map), "WANT_BUT_LEAVE_WORD");
                        }
                    });
                    leaveWordDialog.setContentHint("请输入文字描述");
                    leaveWordDialog.setCommitText("发布留言");
                    leaveWordDialog.show();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", 1);
                    Router.build("mv2025://mine_leave_word").with(bundle)
                            .navigate(App.getInstance());
                }
                break;
            // An answer changes the row's counts, so page 1 is fetched again instead of patching
            // the row.
            case 3:
                ((CartPresenter) mPresenter).showSuccessTip(response.getMessage());
                searchFirstPage();
                break;
            // The dialog is dismissed only once the server has accepted the message, then page 1
            // is fetched again.
            case 4:
                ((CartPresenter) mPresenter).showSuccessTip(response.getMessage());
                leaveWordDialog.dismiss();
                searchFirstPage();
                break;
            case 5:
                // Consult read check. is_have means access is already granted and the detail
                // screen opens; otherwise the share details are saved for the share callback and
                // the popup opens.
                ConsultCheckHaveReadResponse ccq3 = (ConsultCheckHaveReadResponse) response.getData();
                if (ccq3.isIs_have()) {
                    Intent intent0 = new Intent(App.getInstance(), ConsultDetailActivity.class);
                    intent0.putExtra("question_id", results.get(selectedPosition).getQuestion_id());
                    intent0.putExtra("position", selectedPosition);
                    String type0 = results.get(selectedPosition).isIs_single() ? "single" : "multi";
                    intent0.putExtra("type", type0);
                    startActivityForResult(intent0, 1001);
                } else {
                    pendingType = "consult";

                    shareTitle = ccq3.getShare_title();
                    shareContent = ccq3.getShare_content();
                    shareUrl = ccq3.getShare_url();
                    shareImage = ccq3.getShare_image();
                    readingCost = ccq3.getReading_cost();

                    rl_blur.setVisibility(View.VISIBLE);
                    sharePopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    // The listener is set after showing but before any tap can reach it, so
                    // pickValue and copyLink see the fields set just above.
                    sharePopup.setPikerListener(this);

                    // With is_pay the popup also offers paying readingCost points, which leads to
                    // copyLink; without it only sharing unlocks the row.
                    if (ccq3.isIs_pay()) {
                        sharePopup.setBottomVisible(View.VISIBLE);
                        sharePopup.setCopyText("算了，支付" + ccq3.getReading_cost() + "积分直接查看");
                        sharePopup.setTitle("分享并免费查看，我要分享到：");
                    } else {
                        sharePopup.setBottomVisible(View.GONE);
                        sharePopup.setTitle("积分不足，分享后可免费查看，我要分享到：");
                    }
                }
                break;
            case 6:
                // Case read check. is_pay opens the case detail; otherwise only the share option
                // is offered, and readingCost is not updated on this path.
                ConsultCheckHaveReadResponse ccq2 = (ConsultCheckHaveReadResponse) response.getData();
                if (ccq2.isIs_pay()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("case_id", results.get(selectedPosition).getApplication_id());
                    bundle.putInt("position", selectedPosition);
                    Router.build("mv2025://case_detail").with(bundle)
                            .navigate(App.getInstance());
                } else {
                    pendingType = "case";

                    shareTitle = ccq2.getShare_title();
                    shareContent = ccq2.getShare_content();
                    shareUrl = ccq2.getShare_url();
                    shareImage = ccq2.getShare_image();

                    rl_blur.setVisibility(View.VISIBLE);
                    sharePopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    sharePopup.setPikerListener(this);
                    sharePopup.setBottomVisible(View.GONE);
                    sharePopup.setTitle("积分不足，分享后可免费查看，我要分享到：");
                }
                break;
            // Reply to copyLink's paid unlock; the row at selectedPosition opens just as an
            // unlocked consult row would.
            case 7:
                Intent intent = new Intent(App.getInstance(), ConsultDetailActivity.class);
                intent.putExtra("question_id", results.get(selectedPosition).getQuestion_id());
                intent.putExtra("position", selectedPosition);
                String type = results.get(selectedPosition).isIs_single() ? "single" : "multi";
                intent.putExtra("type", type);
                startActivityForResult(intent, 1001);
                break;
            // The server has recorded the share, so the row it unlocked opens, by the kind set in
            // pendingType.
            case 8:
                if (pendingType.equals("consult")) {
                    Intent intent2 = new Intent(App.getInstance(), ConsultDetailActivity.class);
                    intent2.putExtra("question_id", results.get(selectedPosition).getQuestion_id());
                    intent2.putExtra("position", selectedPosition);
                    String type2 = results.get(selectedPosition).isIs_single() ? "single" : "multi";
                    intent2.putExtra("type", type2);
                    startActivityForResult(intent2, 1001);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("case_id", results.get(selectedPosition).getApplication_id());
                    bundle.putInt("position", selectedPosition);
                    Router.build("mv2025://case_detail").with(bundle)
                            .navigate(App.getInstance());
                }
                break;
            // Fills the hot list and installs its tap handler. A tap copies the term into the box,
            // which fires the text watcher and so the debounced search; the cursor is then placed
            // after the text.
            case 10:
                TopicHotSearchListResponse thslr = (TopicHotSearchListResponse) response.getData();
                hotList.clear();
                hotList.addAll(thslr.getHot_list());
                hotAdapter.notifyDataSetChanged();
                hotAdapter.setOnItemClickListener(new HotSearchAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        et_search.setText(hotList.get(position));
                        et_search.setSelection(hotList.get(position).length());

                        ll_search_type.setVisibility(View.GONE);
                        ll_search.setVisibility(View.VISIBLE);
                        rl_hot.setVisibility(View.GONE);
                    }
                });
                // With no hot terms there is nothing to pick, so the result view is shown and page
                // 1 is searched straight away with the box's current text.
                if (hotList.isEmpty()) {
                    ll_search_type.setVisibility(View.GONE);
                    ll_search.setVisibility(View.VISIBLE);
                    rl_hot.setVisibility(View.GONE);
                    searchFirstPage();
                } else {
                    rl_hot.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Event handlers update a row in place. The position is the one given to the detail screen
     * when it was opened. An event whose position is out of range or holds another row is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ArticleCollectEvent event) {
        // Collect events toggle: is_collect takes the event's value and collect_count moves one
        // each way, so a collect then uncollect returns the count to where it started.
        if (event.getPosition() < 0 || event.getPosition() >= results.size()) return;
        if (!event.getArticle_id().equals(results.get(event.getPosition()).getFind_id())) return;
        results.get(event.getPosition()).setIs_collect(event.isCollect());
        int count = results.get(event.getPosition()).getCollect_count();
        if (event.isCollect()) {
            count = count + 1;
        } else {
            count = count - 1;
        }
        results.get(event.getPosition()).setCollect_count(count);
        resultAdapter.notifyDataSetChanged();
    }

    /**
     * Sets is_support to true and adds one to provide_count on every matching event, without
     * checking the flag first, so each event counts again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ArticleProvideCountChangeEvent event) {
        if (results.isEmpty()) return;

        //位置
        if (event.getPosition() == -1) return;
        // An empty article id is rejected before the row lookup; the row's find_id has to equal
        // it.
        if (StringUtils.isEmpty(event.getArticle_id())) return;
        if (event.getPosition() >= results.size()) return;
        if (!results.get(event.getPosition()).getFind_id().equals(event.getArticle_id())) return;

        results.get(event.getPosition()).setIs_support(true);
        int count = results.get(event.getPosition()).getProvide_count();
        count = count + 1;
        results.get(event.getPosition()).setProvide_count(count);
        resultAdapter.notifyDataSetChanged();
    }

    /**
     * is_read is flipped only on the first read, but check_count grows by one on every event, so
     * each opening counts as a view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ArticleReadEvent event) {
        if (results.isEmpty()) return;

        if (event.getPosition() >= results.size()) return;
        if (!results.get(event.getPosition()).getFind_id().equals(event.getArticle_id())) return;

        if (!results.get(event.getPosition()).isIs_read()) {
            results.get(event.getPosition()).setIs_read(true);
        }
        int count = results.get(event.getPosition()).getCheck_count();
        results.get(event.getPosition()).setCheck_count(count + 1);
        resultAdapter.notifyDataSetChanged();
    }

    /**
     * A refresh event reruns the page-1 query instead of patching a row; when the reply lands
     * results are replaced and page resets to 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ArticleRefreshEvent event) {
        searchFirstPage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ArticleShareEvent event) {
        // Shares only add: is_share becomes true and share_count grows by one per event, never
        // falling.
        if (event.getPosition() < 0 || event.getPosition() >= results.size()) return;
        if (!event.getArticleID().equals(results.get(event.getPosition()).getFind_id())) return;
        results.get(event.getPosition()).setIs_share(true);
        int count = results.get(event.getPosition()).getShare_count();
        count = count + 1;
        results.get(event.getPosition()).setShare_count(count);
        resultAdapter.notifyDataSetChanged();
    }

    /**
     * Support toggles like collect: the event's isSupport sets the flag, and the count moves one
     * up or down to match.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ArticleSupportEvent event) {
        if (results.isEmpty()) return;

        //位置
        if (event.getPosition() == -1) return;
        if (StringUtils.isEmpty(event.getArticle_id())) return;
        if (event.getPosition() >= results.size()) return;
        if (!results.get(event.getPosition()).getFind_id().equals(event.getArticle_id())) return;

        results.get(event.getPosition()).setIs_support(event.isSupport());
        int count = results.get(event.getPosition()).getSupport_count();
        if (event.isSupport()) {
            count = count + 1;
        } else {
            count = count - 1;
        }
        results.get(event.getPosition()).setSupport_count(count);
        resultAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CaseNeedCollectEvent event) {
        // Case and demand rows are matched on application_id, the same id the case and need detail
        // screens were opened with.
        if (event.getPosition() < 0 || event.getPosition() >= results.size()) return;
        if (!event.getProject_id().equals(results.get(event.getPosition()).getApplication_id())) return;
        results.get(event.getPosition()).setIs_collect(event.isCollect());
        int count = results.get(event.getPosition()).getCollect_count();
        if (event.isCollect()) {
            count = count + 1;
        } else {
            count = count - 1;
        }
        results.get(event.getPosition()).setCollect_count(count);
        resultAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CaseNeedContactEvent event) {
        // Guarded by is_contact, so only the first contact event for a row raises contact_count;
        // later ones leave both the row and the adapter alone.
        if (event.getPosition() < 0 || event.getPosition() >= results.size()) return;
        if (!results.get(event.getPosition()).getApplication_id().equals(event.getProject_id())) return;

        if (!results.get(event.getPosition()).isIs_contact()) {
            results.get(event.getPosition()).setIs_contact(true);
            int count = results.get(event.getPosition()).getContact_count();
            results.get(event.getPosition()).setContact_count(count + 1);

            resultAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CaseNeedReadEvent event) {
        // Same read rule as the article handler: the flag is set once, check_count goes up on each
        // event.
        if (event.getPosition() < 0 || event.getPosition() >= results.size()) return;
        if (!results.get(event.getPosition()).getApplication_id().equals(event.getProject_id())) return;

        if (!results.get(event.getPosition()).isIs_read()) {
            results.get(event.getPosition()).setIs_read(true);
        }
        int count = results.get(event.getPosition()).getCheck_count();
        results.get(event.getPosition()).setCheck_count(count + 1);
        resultAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CaseNeedRefreshEvent event) {
        // Refreshes page 1 for the current query, like the other refresh events.
        searchFirstPage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CaseNeedShareEvent event) {
        // Adds one share to the matched case or demand row on every event.
        if (event.getPosition() < 0 || event.getPosition() >= results.size()) return;
        if (!event.getProjectID().equals(results.get(event.getPosition()).getApplication_id())) return;
        results.get(event.getPosition()).setIs_share(true);
        int count = results.get(event.getPosition()).getShare_count();
        count = count + 1;
        results.get(event.getPosition()).setShare_count(count);

        resultAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CaseSupportEvent event) {
        // Toggles support on a case or demand row, matched by application_id.
        if (event.getPosition() < 0 || event.getPosition() >= results.size()) return;
        if (!event.getProject_id().equals(results.get(event.getPosition()).getApplication_id())) return;
        results.get(event.getPosition()).setIs_support(event.isSupport());
        int count = results.get(event.getPosition()).getSupport_count();
        if (event.isSupport()) {
            count = count + 1;
        } else {
            count = count - 1;
        }
        results.get(event.getPosition()).setSupport_count(count);

        resultAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CollegeCollectEvent event) {
        // College rows are matched on college_id; the count moves one each way with the collect
        // flag.
        if (event.getPosition() < 0 || event.getPosition() >= results.size()) return;
        if (!event.getCollege_id().equals(results.get(event.getPosition()).getCollege_id())) return;
        results.get(event.getPosition()).setIs_collect(event.isCollect());
        int count = results.get(event.getPosition()).getCollect_count();
        if (event.isCollect()) {
            count = count + 1;
        } else {
            count = count - 1;
        }
        results.get(event.getPosition()).setCollect_count(count);

        resultAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CollegeReadEvent event) {
        // The flag is set once, check_count counts every college read event.
        if (results.isEmpty()) return;

        if (event.getPosition() >= results.size()) return;
        if (!results.get(event.getPosition()).getCollege_id().equals(event.getCollege_id())) return;

        if (!results.get(event.getPosition()).isIs_read()) {
            results.get(event.getPosition()).setIs_read(true);
        }
        int count = results.get(event.getPosition()).getCheck_count();
        results.get(event.getPosition()).setCheck_count(count + 1);
        resultAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CollegeRefreshEvent event) {
        // Refreshes page 1 for the current query.
        searchFirstPage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CollegeShareEvent event) {
        // Adds one share to the matched college row on every event.
        if (event.getPosition() < 0 || event.getPosition() >= results.size()) return;
        if (!event.getCollegeID().equals(results.get(event.getPosition()).getCollege_id())) return;
        results.get(event.getPosition()).setIs_share(true);
        int count = results.get(event.getPosition()).getShare_count();
        count = count + 1;
        results.get(event.getPosition()).setShare_count(count);

        resultAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CollegeSupportEvent event) {
        // Position -1 and an empty college id are rejected before the lookup; the support count
        // then toggles with the flag.
        if (results.isEmpty()) return;

        //位置
        if (event.getPosition() == -1) return;
        if (StringUtils.isEmpty(event.getCollege_id())) return;
        if (event.getPosition() >= results.size()) return;
        if (!results.get(event.getPosition()).getCollege_id().equals(event.getCollege_id())) return;

        results.get(event.getPosition()).setIs_support(event.isSupport());
        int count = results.get(event.getPosition()).getSupport_count();
        if (event.isSupport()) {
            count = count + 1;
        } else {
            count = count - 1;
        }
        results.get(event.getPosition()).setSupport_count(count);

        resultAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ConsultWantBuyAnswerEvent event) {
        // Guarded by is_answer, so people_count rises only for the first answer event on a consult
        // or want-buy row.
        if (event.getPosition() < 0 || event.getPosition() >= results.size()) return;
        if (!results.get(event.getPosition()).getQuestion_id().equals(event.getQuestion_id())) return;

        if (!results.get(event.getPosition()).isIs_answer()) {
            results.get(event.getPosition()).setIs_answer(true);
            int count = results.get(event.getPosition()).getPeople_count();
            results.get(event.getPosition()).setPeople_count(count + 1);

            resultAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ConsultWantBuyCollectEvent event) {
        // Consult and want-buy rows are matched on question_id; the count moves one each way with
        // the collect flag.
        if (event.getPosition() < 0 || event.getPosition() >= results.size()) return;
        if (!event.getQuestion_id().equals(results.get(event.getPosition()).getQuestion_id())) return;
        results.get(event.getPosition()).setIs_collect(event.isCollect());
        int count = results.get(event.getPosition()).getCollect_count();
        if (event.isCollect()) {
            count = count + 1;
        } else {
            count = count - 1;
        }
        results.get(event.getPosition()).setCollect_count(count);

        resultAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ConsultWantBuyReadEvent event) {
        // The flag is set once, check_count counts every read event for the question.
        if (event.getPosition() < 0 || event.getPosition() >= results.size()) return;
        if (!results.get(event.getPosition()).getQuestion_id().equals(event.getQuestion_id())) return;

        if (!results.get(event.getPosition()).isIs_read()) {
            results.get(event.getPosition()).setIs_read(true);
        }
        int count = results.get(event.getPosition()).getCheck_count();
        results.get(event.getPosition()).setCheck_count(count + 1);
        resultAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ConsultWantBuyShareEvent event) {
        // Adds one share to the matched question row on every event.
        if (event.getPosition() < 0 || event.getPosition() >= results.size()) return;
        if (!event.getQuestionID().equals(results.get(event.getPosition()).getQuestion_id())) return;
        results.get(event.getPosition()).setIs_share(true);
        int count = results.get(event.getPosition()).getShare_count();
        count = count + 1;
        results.get(event.getPosition()).setShare_count(count);

        resultAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(NeedProvidePlanEvent event) {
        // Guarded by is_provide, so provide_count rises only once per row however many plan events
        // arrive.
        if (event.getPosition() < 0 || event.getPosition() >= results.size()) return;
        if (!results.get(event.getPosition()).getApplication_id().equals(event.getProject_id()))
            return;

        if (!results.get(event.getPosition()).isIs_provide()) {
            results.get(event.getPosition()).setIs_provide(true);
            int count = results.get(event.getPosition()).getProvide_count();
            results.get(event.getPosition()).setProvide_count(count + 1);

            resultAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(QuestionAnswerEvent event) {
        // An answer anywhere reruns the page-1 search instead of patching one row.
        searchFirstPage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RecruitmentCollectEvent event) {
        // Position and recruitment id are tested in one condition; the row must hold the event's
        // recruitment_id before its collect state is toggled.
        if (event.getPosition() >= results.size() || !results.get(event.getPosition()).getRecruitment_id().equals(event.getRecruitment_id()))
            return;

        results.get(event.getPosition()).setIs_collect(event.isCollect());
        int count = results.get(event.getPosition()).getCollect_count();
        if (event.isCollect()) {
            count = count + 1;
        } else {
            count = count - 1;
        }
        results.get(event.getPosition()).setCollect_count(count);

        resultAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RecruitmentDeliveryEvent event) {
        // Guarded by is_join, so join_people_count rises only on the first delivery event for a
        // recruitment row.
        if (event.getPosition() >= results.size() || !results.get(event.getPosition()).getRecruitment_id().equals(event.getRecruitment_id()))
            return;

        if (!results.get(event.getPosition()).isIs_join()) {
            results.get(event.getPosition()).setIs_join(true);

            int count = results.get(event.getPosition()).getJoin_people_count();
            results.get(event.getPosition()).setJoin_people_count(count + 1);
            resultAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RecruitmentReadEvent event) {
        // The flag is set once, check_count counts every recruitment read event.
        if (results.isEmpty()) return;
        if (event.getPosition() < 0 || event.getPosition() >= results.size()) return;
        if (!results.get(event.getPosition()).getRecruitment_id().equals(event.getRecruitment_id()))
            return;

        if (!results.get(event.getPosition()).isIs_read()) {
            results.get(event.getPosition()).setIs_read(true);
        }
        int count = results.get(event.getPosition()).getCheck_count();
        results.get(event.getPosition()).setCheck_count(count + 1);
        resultAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RecruitmentShareEvent event) {
        // Adds one share to the matched recruitment row on every event.
        if (event.getPosition() < 0 || event.getPosition() >= results.size()) return;
        if (!event.getRecruitmentID().equals(results.get(event.getPosition()).getRecruitment_id())) return;

        results.get(event.getPosition()).setIs_share(true);
        int count = results.get(event.getPosition()).getShare_count();
        count = count + 1;
        results.get(event.getPosition()).setShare_count(count);

        resultAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ResumeCollectEvent event) {
        // Resume rows are matched on resume_id; the count moves one each way with the collect
        // flag.
        if (event.getPosition() >= results.size() || !results.get(event.getPosition()).getResume_id().equals(event.getResume_id()))
            return;

        results.get(event.getPosition()).setIs_collect(event.isCollect());
        int count = results.get(event.getPosition()).getCollect_count();
        if (event.isCollect()) {
            count = count + 1;
        } else {
            count = count - 1;
        }
        results.get(event.getPosition()).setCollect_count(count);

        resultAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ResumeDeliveryEvent event) {
        // Guarded by is_delivery, so delivery_count rises only on the first delivery event for a
        // resume row.
        if (event.getPosition() >= results.size() || !results.get(event.getPosition()).getResume_id().equals(event.getResume_id()))
            return;

        if (!results.get(event.getPosition()).isIs_delivery()) {
            results.get(event.getPosition()).setIs_delivery(true);

            int count = results.get(event.getPosition()).getDelivery_count();
            results.get(event.getPosition()).setDelivery_count(count + 1);
            resultAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ResumeReadEvent event) {
        // The flag is set once, check_count counts every resume read event.
        if (results.isEmpty()) return;
        if (event.getPosition() < 0 || event.getPosition() >= results.size()) return;
        if (!results.get(event.getPosition()).getResume_id().equals(event.getResume_id())) return;

        if (!results.get(event.getPosition()).isIs_read()) {
            results.get(event.getPosition()).setIs_read(true);
        }
        int count = results.get(event.getPosition()).getCheck_count();
        results.get(event.getPosition()).setCheck_count(count + 1);
        resultAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ResumeRefreshEvent event) {
        // Refreshes page 1 for the current query.
        searchFirstPage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ResumeShareEvent event) {
        // Adds one share to the matched resume row on every event.
        if (event.getPosition() < 0 || event.getPosition() >= results.size()) return;
        if (!event.getResumeID().equals(results.get(event.getPosition()).getResume_id())) return;

        results.get(event.getPosition()).setIs_share(true);
        int count = results.get(event.getPosition()).getShare_count();
        count = count + 1;
        results.get(event.getPosition()).setShare_count(count);

        resultAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VideoCollectEvent event) {
        // Video rows are matched on short_video_id after position -1 and an empty id are rejected;
        // collect then toggles as for other kinds.
        if (results.isEmpty()) return;

        //位置

        if (event.getPosition() == -1) return;
        if (StringUtils.isEmpty(event.getVideo_id())) return;
        if (event.getPosition() >= results.size()) return;
        if (!results.get(event.getPosition()).getShort_video_id().equals(event.getVideo_id()))
            return;

        results.get(event.getPosition()).setIs_collect(event.isCollect());
        int count = results.get(event.getPosition()).getCollect_count();
        if (event.isCollect()) {
            count = count + 1;
        } else {
            count = count - 1;
        }
        results.get(event.getPosition()).setCollect_count(count);

        resultAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VideoCommentEvent event) {
        // Sets discuss_count to the event's total instead of adding to it, so repeated events
        // agree: a row showing 4 and an event carrying 6 ends at 6.
        if (results.isEmpty()) return;

        //位置
        if (event.getPosition() == -1) return;
        if (StringUtils.isEmpty(event.getVideoID())) return;
        if (event.getPosition() >= results.size()) return;
        if (!results.get(event.getPosition()).getShort_video_id().equals(event.getVideoID()))
            return;

        results.get(event.getPosition()).setDiscuss_count(event.getCommentCount());
        resultAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VideoCommentUnreadEvent event) {
        if (event.getPosition() < 0 || event.getPosition() >= results.size()) return;
        // A null row is skipped before its id is read.
        if (results.get(event.getPosition()) == null) return;
        if (!results.get(event.getPosition()).getShort_video_id().equals(event.getVideo_id()))
            return;

        // The adapter is notified only when the unread flag actually changes.
        if (results.get(event.getPosition()).isHave_unread()) {
            //将未读评论修改为已读
            results.get(event.getPosition()).setHave_unread(false);
            resultAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VideoShareEvent event) {
        // Adds one share to the matched video row on every event.
        if (results.isEmpty()) return;

        //位置
        if (event.getPosition() == -1) return;
        if (StringUtils.isEmpty(event.getVideoID())) return;
        if (event.getPosition() >= results.size()) return;
        if (!results.get(event.getPosition()).getShort_video_id().equals(event.getVideoID()))
            return;

        results.get(event.getPosition()).setIs_share(true);
        int count = results.get(event.getPosition()).getShare_count();
        count = count + 1;
        results.get(event.getPosition()).setShare_count(count);

        resultAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VideoSupportEvent event) {
        // Toggles support on the matched video row, the count moving one each way.
        if (results.isEmpty()) return;

        //位置
        if (event.getPosition() == -1) return;
        if (StringUtils.isEmpty(event.getVideo_id())) return;
        if (event.getPosition() >= results.size()) return;
        if (!results.get(event.getPosition()).getShort_video_id().equals(event.getVideo_id()))
            return;

        results.get(event.getPosition()).setIs_support(event.isSupport());
        int count = results.get(event.getPosition()).getSupport_count();
        if (event.isSupport()) {
            count = count + 1;
        } else {
            count = count - 1;
        }
        results.get(event.getPosition()).setSupport_count(count);

        resultAdapter.notifyDataSetChanged();
    }

    /**
     * Unregisters from EventBus so no more events reach this activity, closes an open leave-word
     * dialog, releases all video players, and drops a pending debounced search so searchFirstPage
     * cannot run after destroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (leaveWordDialog != null && leaveWordDialog.isShowing())
            leaveWordDialog.dismiss();
        com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();

        searchHandler.removeMessages(searchMessageWhat);
    }

    /**
     * Chip taps switch into a category; title_back returns to the chooser; search_cancel closes
     * the screen. A tap on et_search matches no case and only reads the layout params.
     */
    @OnClick({R.id.title_back, R.id.tv_type_want_buy, R.id.tv_type_consult, R.id.tv_type_article, R.id.tv_type_college, R.id.tv_type_video, R.id.tv_type_resume, R.id.tv_type_recruitment, R.id.tv_type_case, R.id.tv_type_need, R.id.search_cancel, R.id.et_search})
    public void onClick(View view) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) et_search.getLayoutParams();
        switch (view.getId()) {
            case R.id.title_back:
                et_search.setFocusable(false);
                et_search.setEnabled(false);
                // searchType is set to "total" before the text is cleared, so the watcher fired by
                // setText("") takes its clearing branch rather than searching.
                searchType = "total";
                et_search.setHint("搜索");
                ll_search_type.setVisibility(View.VISIBLE);
                ll_search.setVisibility(View.GONE);
                rl_hot.setVisibility(View.GONE);
                title_back.setVisibility(View.GONE);
                et_search.setText("");
                params.leftMargin = getResources().getDimensionPixelOffset(R.dimen.x60);
                et_search.setLayoutParams(params);
                break;
            case R.id.search_cancel:
                et_search.setFocusable(false);
                finish();
                break;
            // Each chip sets its category and hint, enables the box, shows the hot panel and
            // fetches that category's hot terms; results appear only after typing or a hot term
            // tap.
            case R.id.tv_type_case:
                et_search.setFocusableInTouchMode(true);
                et_search.setEnabled(true);
                searchType = "project";
                et_search.setHint("搜索案例");
                title_back.setVisibility(View.VISIBLE);
                ll_search_type.setVisibility(View.GONE);
                ll_search.setVisibility(View.GONE);
                rl_hot.setVisibility(View.VISIBLE);
                params.leftMargin = 0;
                et_search.setLayoutParams(params);
                loadHotSearch();
                break;
            case R.id.tv_type_need:
                et_search.setFocusableInTouchMode(true);
                et_search.setEnabled(true);
                searchType = "demand";
                et_search.setHint("搜索需求");
                title_back.setVisibility(View.VISIBLE);
                ll_search_type.setVisibility(View.GONE);
                ll_search.setVisibility(View.GONE);
                rl_hot.setVisibility(View.VISIBLE);
                params.leftMargin = 0;
                et_search.setLayoutParams(params);
                loadHotSearch();
                break;
            case R.id.tv_type_want_buy:
                et_search.setFocusableInTouchMode(true);
                et_search.setEnabled(true);
                searchType = "want_buy";
                et_search.setHint("搜索求购");
                title_back.setVisibility(View.VISIBLE);
                ll_search_type.setVisibility(View.GONE);
                ll_search.setVisibility(View.GONE);
                rl_hot.setVisibility(View.VISIBLE);
                params.leftMargin = 0;
                et_search.setLayoutParams(params);
                loadHotSearch();
                break;
            case R.id.tv_type_consult:
                et_search.setFocusableInTouchMode(true);
                et_search.setEnabled(true);
                searchType = "consult";
                et_search.setHint("搜索咨询");
                title_back.setVisibility(View.VISIBLE);
                ll_search_type.setVisibility(View.GONE);
                ll_search.setVisibility(View.GONE);
                rl_hot.setVisibility(View.VISIBLE);
                params.leftMargin = 0;
                et_search.setLayoutParams(params);
                loadHotSearch();
                break;
            case R.id.tv_type_article:
                et_search.setFocusableInTouchMode(true);
                et_search.setEnabled(true);
                searchType = "new_micro_article";
                et_search.setHint("搜索微文");
                title_back.setVisibility(View.VISIBLE);
                ll_search_type.setVisibility(View.GONE);
                ll_search.setVisibility(View.GONE);
                rl_hot.setVisibility(View.VISIBLE);
                params.leftMargin = 0;
                et_search.setLayoutParams(params);
                loadHotSearch();
                break;
            case R.id.tv_type_college:
                et_search.setFocusableInTouchMode(true);
                et_search.setEnabled(true);
                searchType = "college";
                et_search.setHint("搜索学院");
                title_back.setVisibility(View.VISIBLE);
                ll_search_type.setVisibility(View.GONE);
                ll_search.setVisibility(View.GONE);
                rl_hot.setVisibility(View.VISIBLE);
                params.leftMargin = 0;
                et_search.setLayoutParams(params);
                loadHotSearch();
                break;
            case R.id.tv_type_resume:
                et_search.setFocusableInTouchMode(true);
                et_search.setEnabled(true);
                searchType = "resume";
                et_search.setHint("搜索求职");
                title_back.setVisibility(View.VISIBLE);
                ll_search_type.setVisibility(View.GONE);
                ll_search.setVisibility(View.GONE);
                rl_hot.setVisibility(View.VISIBLE);
                params.leftMargin = 0;
                et_search.setLayoutParams(params);
                loadHotSearch();
                break;
            case R.id.tv_type_recruitment:
                et_search.setFocusableInTouchMode(true);
                et_search.setEnabled(true);
                searchType = "recruitment";
                et_search.setHint("搜索招聘");
                title_back.setVisibility(View.VISIBLE);
                ll_search_type.setVisibility(View.GONE);
                ll_search.setVisibility(View.GONE);
                rl_hot.setVisibility(View.VISIBLE);
                params.leftMargin = 0;
                et_search.setLayoutParams(params);
                loadHotSearch();
                break;
            case R.id.tv_type_video:
                et_search.setFocusableInTouchMode(true);
                et_search.setEnabled(true);
                searchType = "short_video";
                et_search.setHint("搜索视频");
                title_back.setVisibility(View.VISIBLE);
                ll_search_type.setVisibility(View.GONE);
                ll_search.setVisibility(View.GONE);
                rl_hot.setVisibility(View.VISIBLE);
                params.leftMargin = 0;
                et_search.setLayoutParams(params);
                loadHotSearch();
                break;
        }
    }

    /**
     * Maps the popup's keys to share platform names and shares there; an unknown key returns
     * without sharing.
     */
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

        shareToPlatform(platform);
    }

    /**
     * Shares directly to the given platform. Success toasts and reports the share, which leads on
     * to opening the unlocked row; failure and cancel only toast, so nothing is reported and the
     * row stays locked.
     */
    private void shareToPlatform(String platformName) {
        OnekeyShare oks = new OnekeyShare();

        if (platformName != null) {
            oks.setPlatform(platformName);
        }

        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                TipsToast.makeText(App.getInstance(), "分享成功", Toast.LENGTH_SHORT).show();
                // The platform name is turned back into the share_type key sent by reportShare,
                // e.g. "WechatMoments" becomes "moments".
                if ("Wechat".equals(platform.getName())) {
                    reportShare("wechat");
                } else if ("WechatMoments".equals(platform.getName())) {
                    reportShare("moments");
                } else if ("QZone".equals(platform.getName())) {
                    reportShare("zone");
                } else if ("QQ".equals(platform.getName())) {
                    reportShare("qq");
                } else if ("SinaWeibo".equals(platform.getName())) {
                    reportShare("sina");
                } else if ("Dingding".equals(platform.getName())) {
                    reportShare("ding");
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                TipsToast.makeText(App.getInstance(), "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                TipsToast.makeText(App.getInstance(), "分享取消", Toast.LENGTH_SHORT).show();
            }
        });

        // Fills the share with the title, text, image and link saved from the last read-access
        // reply, set per platform because each takes different fields.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams shareParams) {
                if ("Wechat".equals(platform.getName())) {
                    shareParams.setShareType(Platform.SHARE_WEBPAGE);
                    shareParams.setTitle(shareTitle);
                    shareParams.setText(shareContent);
                    shareParams.setImageUrl(shareImage);
                    shareParams.setUrl(shareUrl);
                }

                if ("WechatMoments".equals(platform.getName())) {
                    shareParams.setShareType(Platform.SHARE_WEBPAGE);
                    shareParams.setTitle(shareTitle);
                    shareParams.setText(shareContent);
                    shareParams.setImageUrl(shareImage);
                    shareParams.setUrl(shareUrl);
                }

                if ("QZone".equals(platform.getName())) {
                    shareParams.setTitle(shareTitle);
                    shareParams.setTitleUrl(shareUrl);
                    shareParams.setText(shareContent);
                    shareParams.setImagePath(shareImage);
                    shareParams.setSite("ExampleApp");
                    shareParams.setSiteUrl("www.exampleapp.example");
                }

                if ("QQ".equals(platform.getName())) {
                    shareParams.setTitle(shareTitle);
                    shareParams.setTitleUrl(shareUrl);
                    shareParams.setText(shareContent);
                    shareParams.setImageUrl(shareImage);
                }

                // Without the Weibo client installed the text and link go in as one URL value;
                // with it they go in as text plus an image.
                if ("SinaWeibo".equals(platform.getName())) {
                    if (!platform.isClientValid()) {
                        shareParams.setUrl(shareContent + shareUrl);
                    } else {
                        shareParams.setText(shareContent + shareUrl);
                        shareParams.setImageUrl(shareImage);
                    }
                }

                if ("Dingding".equals(platform.getName())) {
                    shareParams.setShareType(Platform.SHARE_WEBPAGE);
                    shareParams.setTitle(shareTitle);
                    shareParams.setText(shareContent);
                    shareParams.setImageUrl(shareImage);
                    shareParams.setUrl(shareUrl);
                }
            }
        });

        oks.show(this);
    }

    /**
     * Called from the share popup to unlock by paying: asks the user to confirm spending
     * readingCost points, and only the right-hand button sends the purchase for the row at
     * selectedPosition under CONSULT_CHECK_PAY, answered in case 7.
     */
    @Override
    public void copyLink() {

        ConfirmDialog confirmDialog = new ConfirmDialog(this, dialogButton -> {
            switch (dialogButton) {
                case RIGHT:
                    //请求新的阅读权限
                    Map<String, Object> readMap = new HashMap<>();
                    readMap.put("token", App.getInstance().getUserToken());
                    readMap.put("question_id", results.get(selectedPosition).getQuestion_id());
                    ((CartPresenter) mPresenter).requestDataQuietly(ConsultApi2.submitBuyReadPackage(readMap), "CONSULT_CHECK_PAY", "");
                    break;
            }
        });

        confirmDialog.setConfirmTitle("确认支付" + readingCost + "积分查看？");

        // Not cancelable, so back and outside taps do not close it; the dialog's buttons must be
        // used.
        confirmDialog.setCancelable(false);

        confirmDialog.show();
    }
}
