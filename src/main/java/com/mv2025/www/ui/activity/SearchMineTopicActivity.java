/*
 * Lets the user search their own posted topics one content type at a time, shows the hits in a
 * paging list, and keeps each row's counters in step with actions taken in the detail screens. A
 * type button in onClick sets searchType and loads page 1 through refreshSearch. Typing is
 * debounced through searchHandler, and load-more goes through loadMoreSearch. Every reply comes
 * back through the presenter to handleResponse, keyed by a tag string: REFRESH replaces
 * searchResults, LOAD_MORE appends to it, and the remaining tags drive opening, sharing or paying
 * for a clicked row. EventBus handlers patch single rows by position and id. clickedPosition,
 * contentType and the share fields carry state from a row click, through the server's read check
 * and the share popup, to the final detail launch.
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
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;
import com.mv2025.www.adapter.DiscoverySearchAdapter;
import com.mv2025.www.api.ApplicationApi;
import com.mv2025.www.api.ConsultApi2;
import com.mv2025.www.api.DiscoveryApi;
import com.mv2025.www.api.MainApi;
import com.mv2025.www.callback.ConsultCallback;
import com.mv2025.www.callback.DialogButton;
import com.mv2025.www.callback.DialogCallback;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.ArticleCollectEvent;
import com.mv2025.www.model.ArticleReadEvent;
import com.mv2025.www.model.ArticleRefreshEvent;
import com.mv2025.www.model.ArticleShareEvent;
import com.mv2025.www.model.ArticleSupportEvent;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.CaseNeedCollectEvent;
import com.mv2025.www.model.CaseNeedCommentUnreadEvent;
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
import com.mv2025.www.model.ResumeShareEvent;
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
import com.mv2025.www.view.GrayLineItemDivider;
import com.mv2025.www.view.SharePopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.functions.Func1;

/**
 * Implements SharePikerListener so the share popup can call back into pickValue when a platform is
 * chosen and into copyLink for its bottom option.
 */
public class SearchMineTopicActivity extends BaseActivity implements SharePopupWindow.SharePikerListener {

    @BindView(R.id.recycle_view)
    XRecyclerView recycle_view;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.et_search)
    EditTextWithDel et_search;
    @BindView(R.id.title_back)
    RelativeLayout title_back;
    @BindView(R.id.ll_search_type)
    LinearLayout ll_search_type;
    @BindView(R.id.ll_search)
    RelativeLayout ll_search;
    @BindView(R.id.tv_type_case)
    TextView tv_type_case;
    @BindView(R.id.tv_type_want_buy)
    TextView tv_type_want_buy;
    @BindView(R.id.tv_type_need)
    TextView tv_type_need;
    @BindView(R.id.tv_type_consult)
    TextView tv_type_consult;
    @BindView(R.id.rl_blur)
    RelativeLayout rl_blur;
    @BindView(R.id.search_cancel)
    TextView search_cancel;

    /**
     * Built in initAdapter over searchResults; each mutation of that list below is followed by
     * notifyDataSetChanged on this adapter.
     */
    private DiscoverySearchAdapter adapter;

    /**
     * Page number the next loadMoreSearch asks for. A REFRESH reply sets it to 2 and each
     * LOAD_MORE reply adds one, so after a refresh and two load-mores it is 4.
     */
    private int page = 1;
    /**
     * Total hit count reported by the last REFRESH reply; when the list size reaches it, load-more
     * is switched off.
     */
    private int totalSize;
    /**
     * Rows shown by the adapter. It is cleared and refilled on REFRESH, appended on LOAD_MORE, and
     * edited in place by the EventBus handlers, whose event positions index into it.
     */
    private List<DiscoverySearchBean> searchResults = new ArrayList<>();
    /**
     * The newest page-1 query sent, or null once "total" mode clears the results; a reply to any
     * other query is dropped.
     */
    private volatile Map<String, Object> searchQuery;

    /**
     * Selected content type sent as the query's "type". "total" means no type is picked yet: the
     * input is disabled and non-empty text triggers no search.
     */
    private String searchType = "total";

    /**
     * Bottom sheet offering share platforms and, for consult items, a pay option. It is built once
     * in initView and shown by handleResponse cases 5 and 6.
     */
    private SharePopupWindow sharePopup;
    /**
     * Created only in handleResponse case 2; case 4 dismisses it after a successful submit, and
     * onDestroy dismisses it if still showing.
     */
    private WantBuyDialog leaveWordDialog;

    /**
     * The four share fields are copied from a read-check reply (cases 5 and 6) before the popup
     * opens, and the customize callback in share reads them when the platform dialog builds its
     * parameters.
     */
    private String shareContent;
    private String shareTitle;
    private String shareUrl;
    private String shareImage;

    /**
     * Row whose question id the leave-word dialog submits in case 2.
     */
    private int selectedPosition;
    /**
     * Row a read-check, share report, payment or detail launch is acting on. It is set at click
     * time, because the replies that use it arrive later through handleResponse.
     */
    private int clickedPosition;

    /**
     * Either "consult" or "case", set in case 5 or 6 before the popup is shown. It picks the
     * share-report endpoint in reportShare and the detail screen opened in case 8.
     */
    private String contentType;
    /**
     * Points price shown in copyLink's confirmation; assigned only in the consult branch of case
     * 5.
     */
    private int readingCost;

    /**
     * Row whose collect flag the COLLECT and CANCEL_COLLECT replies set.
     */
    int collectPosition = 0;


    /**
     * Opens the ShareSDK one-key share flow for one platform, with result toasts and per-platform
     * share parameters taken from the share fields.
     */
    private void share(String platformName) {
        OnekeyShare oks = new OnekeyShare();
        // With a null name no platform is fixed on the dialog; pickValue returns before calling
        // here unless it has mapped a name.
        if (null != platformName) {
            oks.setPlatform(platformName);
        }

        // On success the platform name is translated into the share_type code reportShare sends,
        // e.g. "WechatMoments" becomes "moments". A platform not listed here gets a toast but no
        // report, so the unlock flow does not continue.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                TipsToast.makeText(App.getInstance(), "分享成功", Toast.LENGTH_SHORT).show();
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

            // Failure and cancel only show a toast; nothing is reported, so the row stays locked
            // and the user can pick again.
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                TipsToast.makeText(App.getInstance(), "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                TipsToast.makeText(App.getInstance(), "分享取消", Toast.LENGTH_SHORT).show();
            }
        });

        // Fills the parameters per platform just before sending. Only the branch whose name
        // matches runs, so each platform gets its own shape of title, text, image and link.
        oks.setShareContentCustomizeCallback((platform, shareParams) -> {
            if ("Wechat".equals(platform.getName())) {
                // WeChat chat, Moments and Dingding share a web-page card built from title, text,
                // image URL and link.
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
            // QZone puts the link on the title and takes the image through setImagePath, unlike
            // the other platforms, which use setImageUrl.
            if ("QZone".equals(platform.getName())) {
                shareParams.setTitle(shareTitle);
                shareParams.setTitleUrl(shareUrl);
                shareParams.setText(shareContent);
                shareParams.setImagePath(shareImage);
                shareParams.setSite("SampleSite");
                shareParams.setSiteUrl("www.samplesite.example");
            }
            // QQ carries the link only as the title link.
            if ("QQ".equals(platform.getName())) {
                shareParams.setTitle(shareTitle);
                shareParams.setTitleUrl(shareUrl);
                shareParams.setText(shareContent);
                shareParams.setImageUrl(shareImage);
            }
            if ("SinaWeibo".equals(platform.getName())) {
                // When platform.isClientValid() is false, the text and link are joined into the
                // URL parameter; otherwise they go into the text, and the image is attached.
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
        });
        // Shows the share UI over this activity; results come back through the listener set above.
        oks.show(this);
    }

    /**
     * Popup callback: maps the popup's value to a ShareSDK platform name, e.g. "Zone" to
     * QZone.NAME, then shares. An unknown value returns without sharing.
     */
    @Override
    public void pickValue(String pikerValue) {
        String platformName;
        switch (pikerValue) {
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
        share(platformName);
    }

    /**
     * Reports a completed share to the server under tag SHARE_SUCCESS; handleResponse case 8 then
     * opens the now unlocked detail for clickedPosition.
     */
    private void reportShare(String shareType) {
        Map<String, Object> infoMap = new HashMap<>();
        infoMap.put("token", App.getInstance().getUserToken());
        Observable<BaseResponse> observable;
        // contentType must already be set by case 5 or 6. Consult rows report by question id, and
        // other rows report as a "project" event by application id, with the platform code as
        // share_type.
        if (contentType.equals("consult")) {
            infoMap.put("question_id", searchResults.get(clickedPosition).getQuestion_id());
            observable = ConsultApi2.submitShareQuestion(infoMap);
        } else {
            infoMap.put("event_id", searchResults.get(clickedPosition).getApplication_id());
            infoMap.put("type", "find");
            infoMap.put("event_type", "project");
            infoMap.put("share_type", shareType);
            observable = MainApi.shareToGetScore(infoMap);
        }
        ((CartPresenter) mPresenter).requestDataQuietly(observable, "SHARE_SUCCESS", "");
    }

    /**
     * Sets up the list, paging callbacks and share popup; onCreate calls it after
     * ButterKnife.bind, since every view used here is bound.
     */
    private void initView() {
        recycle_view.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        // Pull-to-refresh is off, so onRefresh stays empty; reloads come only from type buttons,
        // typing and refresh events.
        recycle_view.setPullRefreshEnabled(false);
        recycle_view.setLoadingMoreProgressStyle(7);
        recycle_view.getDefaultFootView().setLoadingHint("加载中");
        // An empty no-more hint leaves the footer blank once setNoMore(true) is applied.
        recycle_view.getDefaultFootView().setNoMoreHint("");
        recycle_view.addItemDecoration(new GrayLineItemDivider(this));

        recycle_view.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Fired when the user scrolls to the footer while load-more is still enabled.
                loadMoreSearch();
            }
        });

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates the share sheet layout that SharePopupWindow wraps.
        LinearLayout updateLayout = (LinearLayout) inflater.inflate(R.layout.popwindow_check_share, null);
        sharePopup = new SharePopupWindow(this, updateLayout);
        sharePopup.setAnimationStyle(R.style.BottomPopupAnimation);
        // The dim overlay rl_blur is shown together with the popup in cases 5 and 6, and hidden
        // here however the popup closes.
        sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                rl_blur.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Keeps the input inert until a type is chosen and turns edits into searches.
     */
    private void initSearchWatcher() {
        // onClick re-enables the field when a type button is pressed and disables it again on
        // title_back.
        et_search.setFocusable(false);
        et_search.setEnabled(false);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-blank text restarts the debounce timer: typing "abc" quickly leaves one
                // pending message, so one search runs about 300 ms after the last key.
                if (!et_search.getText().toString().trim().equals("")) {
                    if (searchType.equals("total"))
                        return;
                    if (searchHandler.hasMessages(searchMessageWhat))
                        searchHandler.removeMessages(searchMessageWhat);
                    searchHandler.sendEmptyMessageDelayed(searchMessageWhat, searchDelayMillis);
                } else {
                    if (searchType.equals("total")) {
                        searchQuery = null;
                        searchResults.clear();
                        adapter.notifyDataSetChanged();
                        ll_search_type.setVisibility(View.VISIBLE);
                        ll_search.setVisibility(View.GONE);
                    } else {
                        refreshSearch();
                    }
                }
            }
        });
    }

    /**
     * Binds the adapter to searchResults itself, so in-place edits show after
     * notifyDataSetChanged.
     */
    private void initAdapter() {
        adapter = new DiscoverySearchAdapter(this, searchResults);
        recycle_view.setAdapter(adapter);
    }

    /**
     * Reloads page 1 for the current input and type. The reply (REFRESH) replaces the whole list
     * and resets paging, unless a newer query was sent before it arrived.
     */
    private void refreshSearch() {
        // Pauses any playing video before the list under it is replaced.
        com.shuyu.gsyvideoplayer.GSYVideoManager.onPause();
        final Map<String, Object> infoMap = new HashMap<>();
        infoMap.put("token", App.getInstance().getUserToken());
        // Page 1 is sent here as the string "1"; loadMoreSearch sends the int field page.
        infoMap.put("page", "1");
        infoMap.put("input", et_search.getText().toString());
        infoMap.put("type", searchType);
        // Stored before the request so the filter below can tell whether this map is still the
        // newest query.
        searchQuery = infoMap;
        ((CartPresenter) mPresenter).requestDataQuietly(DiscoveryApi.searchMyFind(infoMap).filter(new Func1<BaseResponse<DiscoverySearchResponse>, Boolean>() {
            @Override
            public Boolean call(BaseResponse<DiscoverySearchResponse> reply) {
                // Reference comparison: every call builds a fresh map, so only the latest one
                // passes. If "a" and then "ab" are sent, a late reply for "a" sees searchQuery
                // pointing at the "ab" map and is dropped.
                return infoMap == searchQuery;
            }
        }), "REFRESH", "");
    }

    /**
     * Asks for the page in the page field with the current text and type. The reply, tagged
     * LOAD_MORE, is appended by case 1, which also advances page.
     */
    private void loadMoreSearch() {
        Map<String, Object> infoMap = new HashMap<>();
        infoMap.put("token", App.getInstance().getUserToken());
        infoMap.put("page", page);
        infoMap.put("input", et_search.getText().toString());
        infoMap.put("type", searchType);
        ((CartPresenter) mPresenter).requestDataQuietly(DiscoveryApi.searchMyFind(infoMap), "LOAD_MORE", "");
    }

    /**
     * Message code for the debounce; onDestroy removes pending messages with it.
     */
    private final int searchMessageWhat = 1;
    /**
     * Quiet period in milliseconds after the last edit before a search is sent.
     */
    private final int searchDelayMillis = 300;
    // Debounces typing: the search runs once input has paused for searchDelayMillis
    private Handler searchHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == searchMessageWhat) {
                refreshSearch();
            }
        }
    };

    /**
     * A detail screen reports a collect toggle for the row at the given position. The find_id
     * check skips the event when the list has been reloaded since. Collecting adds one to
     * collect_count and uncollecting subtracts one, e.g. 4 becomes 5 or 3.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ArticleCollectEvent event) {
        if (event.getPosition() < 0 || event.getPosition() >= searchResults.size()
                || !event.getArticle_id().equals(searchResults.get(event.getPosition()).getFind_id())) {
            return;
        }
        searchResults.get(event.getPosition()).setIs_collect(event.isCollect());
        int collect_count = searchResults.get(event.getPosition()).getCollect_count();
        if (event.isCollect()) {
            collect_count += 1;
        } else {
            collect_count -= 1;
        }
        searchResults.get(event.getPosition()).setCollect_count(collect_count);
        adapter.notifyDataSetChanged();
    }

    /**
     * Marks the article row read and adds one view to check_count for each event, including rows
     * already marked read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ArticleReadEvent event) {
        if (searchResults.isEmpty())
            return;
        if (event.getPosition() >= searchResults.size())
            return;
        if (searchResults.get(event.getPosition()).getFind_id().equals(event.getArticle_id())) {
            if (!searchResults.get(event.getPosition()).isIs_read()) {
                searchResults.get(event.getPosition()).setIs_read(true);
            }
            int check_count = searchResults.get(event.getPosition()).getCheck_count() + 1;
            searchResults.get(event.getPosition()).setCheck_count(check_count);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * An article changed elsewhere; reload page 1 with the current input and type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ArticleRefreshEvent event) {
        refreshSearch();
    }

    /**
     * Sets the shared flag and adds one to share_count for each matching event, so a second share
     * of the same row counts again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ArticleShareEvent event) {
        if (event.getPosition() < 0 || event.getPosition() >= searchResults.size()
                || !event.getArticleID().equals(searchResults.get(event.getPosition()).getFind_id())) {
            return;
        }
        searchResults.get(event.getPosition()).setIs_share(true);
        int shareCount = searchResults.get(event.getPosition()).getShare_count() + 1;
        searchResults.get(event.getPosition()).setShare_count(shareCount);
        adapter.notifyDataSetChanged();
    }

    /**
     * A position of -1 or an empty article id means the event carries no row, and it is ignored.
     * The row's like state and support_count then follow the toggle by plus or minus one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ArticleSupportEvent event) {
        if (searchResults.isEmpty()) {
            return;
        }
        if (event.getPosition() != -1 && !StringUtils.isEmpty(event.getArticle_id())) {
            if (event.getPosition() < searchResults.size()) {
                if (searchResults.get(event.getPosition()).getFind_id().equals(event.getArticle_id())) {
                    searchResults.get(event.getPosition()).setIs_support(event.isSupport());
                    int supportCount = searchResults.get(event.getPosition()).getSupport_count();
                    if (event.isSupport()) {
                        supportCount += 1;
                    } else {
                        supportCount -= 1;
                    }
                    searchResults.get(event.getPosition()).setSupport_count(supportCount);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Case and demand rows are matched on application_id rather than find_id; the count moves by
     * one in the toggle's direction.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CaseNeedCollectEvent event) {
        if (event.getPosition() < 0 || event.getPosition() >= searchResults.size()
                || !event.getProject_id().equals(searchResults.get(event.getPosition()).getApplication_id())) {
            return;
        }
        searchResults.get(event.getPosition()).setIs_collect(event.isCollect());
        int collect_count = searchResults.get(event.getPosition()).getCollect_count();
        if (event.isCollect()) {
            collect_count += 1;
        } else {
            collect_count -= 1;
        }
        searchResults.get(event.getPosition()).setCollect_count(collect_count);
        adapter.notifyDataSetChanged();
    }

    /**
     * Clears the unread-comment badge. The adapter is notified only when the flag actually changes
     * from true to false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CaseNeedCommentUnreadEvent event) {
        if (event.getPosition() < 0 || event.getPosition() >= searchResults.size()
                || searchResults.get(event.getPosition()) == null) {
            return;
        }
        if (searchResults.get(event.getPosition()).getApplication_id().equals(event.getProject_id())) {
            if (searchResults.get(event.getPosition()).isHave_unread()) {
                searchResults.get(event.getPosition()).setHave_unread(false);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Records the first contact with a case/demand row only; a repeat event for a row already
     * contacted leaves contact_count as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CaseNeedContactEvent event) {
        if (searchResults.get(event.getPosition()).getApplication_id().equals(event.getProject_id())) {
            if (!searchResults.get(event.getPosition()).isIs_contact()) {
                searchResults.get(event.getPosition()).setIs_contact(true);
                int contact_count = searchResults.get(event.getPosition()).getContact_count();
                searchResults.get(event.getPosition()).setContact_count(contact_count + 1);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Marks the case/demand row read and adds one to check_count for each matching event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CaseNeedReadEvent event) {
        if (searchResults.get(event.getPosition()).getApplication_id().equals(event.getProject_id())) {
            if (!searchResults.get(event.getPosition()).isIs_read()) {
                searchResults.get(event.getPosition()).setIs_read(true);
            }
            int check_count = searchResults.get(event.getPosition()).getCheck_count() + 1;
            searchResults.get(event.getPosition()).setCheck_count(check_count);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A case or demand changed elsewhere; reload page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CaseNeedRefreshEvent event) {
        refreshSearch();
    }

    /**
     * Matched on application_id; every matching event adds one share.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CaseNeedShareEvent event) {
        if (event.getPosition() < 0 || event.getPosition() >= searchResults.size()
                || !event.getProjectID().equals(searchResults.get(event.getPosition()).getApplication_id())) {
            return;
        }
        searchResults.get(event.getPosition()).setIs_share(true);
        int shareCount = searchResults.get(event.getPosition()).getShare_count() + 1;
        searchResults.get(event.getPosition()).setShare_count(shareCount);
        adapter.notifyDataSetChanged();
    }

    /**
     * Applies the like toggle to the row at the event's position, moving support_count by one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CaseSupportEvent event) {
        searchResults.get(event.getPosition()).setIs_support(event.isSupport());
        int supportCount = searchResults.get(event.getPosition()).getSupport_count();
        if (event.isSupport()) {
            supportCount += 1;
        } else {
            supportCount -= 1;
        }
        searchResults.get(event.getPosition()).setSupport_count(supportCount);
        adapter.notifyDataSetChanged();
    }

    /**
     * College rows are matched on college_id; collect_count follows the toggle by one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CollegeCollectEvent event) {
        if (event.getPosition() < 0 || event.getPosition() >= searchResults.size()
                || !event.getCollege_id().equals(searchResults.get(event.getPosition()).getCollege_id())) {
            return;
        }
        searchResults.get(event.getPosition()).setIs_collect(event.isCollect());
        int collect_count = searchResults.get(event.getPosition()).getCollect_count();
        if (event.isCollect()) {
            collect_count += 1;
        } else {
            collect_count -= 1;
        }
        searchResults.get(event.getPosition()).setCollect_count(collect_count);
        adapter.notifyDataSetChanged();
    }

    /**
     * Marks the college row read and adds one to check_count per matching event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CollegeReadEvent event) {
        if (searchResults.isEmpty())
            return;
        if (event.getPosition() >= searchResults.size())
            return;
        if (searchResults.get(event.getPosition()).getCollege_id().equals(event.getCollege_id())) {
            if (!searchResults.get(event.getPosition()).isIs_read()) {
                searchResults.get(event.getPosition()).setIs_read(true);
            }
            int check_count = searchResults.get(event.getPosition()).getCheck_count() + 1;
            searchResults.get(event.getPosition()).setCheck_count(check_count);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A college item changed elsewhere; reload page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CollegeRefreshEvent event) {
        refreshSearch();
    }

    /**
     * Matched on college_id; each matching event adds one share.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CollegeShareEvent event) {
        if (event.getPosition() < 0 || event.getPosition() >= searchResults.size()
                || !event.getCollegeID().equals(searchResults.get(event.getPosition()).getCollege_id())) {
            return;
        }
        searchResults.get(event.getPosition()).setIs_share(true);
        int shareCount = searchResults.get(event.getPosition()).getShare_count() + 1;
        searchResults.get(event.getPosition()).setShare_count(shareCount);
        adapter.notifyDataSetChanged();
    }

    /**
     * Position -1 or an empty college id is ignored; otherwise like state and support_count follow
     * the toggle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CollegeSupportEvent event) {
        if (searchResults.isEmpty()) {
            return;
        }
        if (event.getPosition() != -1 && !StringUtils.isEmpty(event.getCollege_id())) {
            if (event.getPosition() < searchResults.size()) {
                if (searchResults.get(event.getPosition()).getCollege_id().equals(event.getCollege_id())) {
                    searchResults.get(event.getPosition()).setIs_support(event.isSupport());
                    int supportCount = searchResults.get(event.getPosition()).getSupport_count();
                    if (event.isSupport()) {
                        supportCount += 1;
                    } else {
                        supportCount -= 1;
                    }
                    searchResults.get(event.getPosition()).setSupport_count(supportCount);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * The first answer from this user flips is_answer and adds one to people_count; later events
     * for the same row change nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ConsultWantBuyAnswerEvent event) {
        if (searchResults.get(event.getPosition()).getQuestion_id().equals(event.getQuestion_id())) {
            if (!searchResults.get(event.getPosition()).isIs_answer()) {
                searchResults.get(event.getPosition()).setIs_answer(true);
                int peopleCount = searchResults.get(event.getPosition()).getPeople_count() + 1;
                searchResults.get(event.getPosition()).setPeople_count(peopleCount);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Consult and want-buy rows are matched on question_id; collect_count moves by one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ConsultWantBuyCollectEvent event) {
        if (event.getPosition() < 0 || event.getPosition() >= searchResults.size()
                || !event.getQuestion_id().equals(searchResults.get(event.getPosition()).getQuestion_id())) {
            return;
        }
        searchResults.get(event.getPosition()).setIs_collect(event.isCollect());
        int collect_count = searchResults.get(event.getPosition()).getCollect_count();
        if (event.isCollect()) {
            collect_count += 1;
        } else {
            collect_count -= 1;
        }
        searchResults.get(event.getPosition()).setCollect_count(collect_count);
        adapter.notifyDataSetChanged();
    }

    /**
     * Marks the question row read and adds one to check_count per matching event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ConsultWantBuyReadEvent event) {
        if (searchResults.get(event.getPosition()).getQuestion_id().equals(event.getQuestion_id())) {
            if (!searchResults.get(event.getPosition()).isIs_read()) {
                searchResults.get(event.getPosition()).setIs_read(true);
            }
            int check_count = searchResults.get(event.getPosition()).getCheck_count() + 1;
            searchResults.get(event.getPosition()).setCheck_count(check_count);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Matched on question_id; each matching event adds one share.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ConsultWantBuyShareEvent event) {
        if (event.getPosition() < 0 || event.getPosition() >= searchResults.size()
                || !event.getQuestionID().equals(searchResults.get(event.getPosition()).getQuestion_id())) {
            return;
        }
        searchResults.get(event.getPosition()).setIs_share(true);
        int shareCount = searchResults.get(event.getPosition()).getShare_count() + 1;
        searchResults.get(event.getPosition()).setShare_count(shareCount);
        adapter.notifyDataSetChanged();
    }

    /**
     * Records the first plan provided for a demand row; provide_count grows only when is_provide
     * was false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(NeedProvidePlanEvent event) {
        if (searchResults.get(event.getPosition()).getApplication_id().equals(event.getProject_id())) {
            if (!searchResults.get(event.getPosition()).isIs_provide()) {
                searchResults.get(event.getPosition()).setIs_provide(true);
                int provide_count = searchResults.get(event.getPosition()).getProvide_count();
                searchResults.get(event.getPosition()).setProvide_count(provide_count + 1);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * An answer was posted elsewhere; reload page 1 so the row reflects it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(QuestionAnswerEvent event) {
        refreshSearch();
    }

    /**
     * Recruitment rows are matched on recruitment_id; collect_count moves by one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RecruitmentCollectEvent event) {
        if (event.getPosition() >= searchResults.size())
            return;
        if (searchResults.get(event.getPosition()).getRecruitment_id().equals(event.getRecruitment_id())) {
            searchResults.get(event.getPosition()).setIs_collect(event.isCollect());
            int collect_count = searchResults.get(event.getPosition()).getCollect_count();
            if (event.isCollect()) {
                collect_count += 1;
            } else {
                collect_count -= 1;
            }
            searchResults.get(event.getPosition()).setCollect_count(collect_count);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The first delivery to a recruitment row sets is_join and adds one to join_people_count; a
     * repeat event leaves both unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RecruitmentDeliveryEvent event) {
        if (event.getPosition() >= searchResults.size())
            return;
        if (searchResults.get(event.getPosition()).getRecruitment_id().equals(event.getRecruitment_id())) {
            if (!searchResults.get(event.getPosition()).isIs_join()) {
                searchResults.get(event.getPosition()).setIs_join(true);
                int peopleCount = searchResults.get(event.getPosition()).getJoin_people_count();
                searchResults.get(event.getPosition()).setJoin_people_count(peopleCount + 1);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Marks the recruitment row read and adds one to check_count per matching event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RecruitmentReadEvent event) {
        if (searchResults.isEmpty())
            return;
        if (event.getPosition() >= searchResults.size())
            return;
        if (searchResults.get(event.getPosition()).getRecruitment_id().equals(event.getRecruitment_id())) {
            if (!searchResults.get(event.getPosition()).isIs_read()) {
                searchResults.get(event.getPosition()).setIs_read(true);
            }
            int check_count = searchResults.get(event.getPosition()).getCheck_count() + 1;
            searchResults.get(event.getPosition()).setCheck_count(check_count);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Adds one share to the row at the position, without comparing ids.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RecruitmentShareEvent event) {
        if (event.getPosition() >= searchResults.size())
            return;
        searchResults.get(event.getPosition()).setIs_share(true);
        int shareCount = searchResults.get(event.getPosition()).getShare_count() + 1;
        searchResults.get(event.getPosition()).setShare_count(shareCount);
        adapter.notifyDataSetChanged();
    }

    /**
     * Resume rows are matched on resume_id; collect_count moves by one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ResumeCollectEvent event) {
        if (event.getPosition() >= searchResults.size())
            return;
        if (searchResults.get(event.getPosition()).getResume_id().equals(event.getResume_id())) {
            searchResults.get(event.getPosition()).setIs_collect(event.isCollect());
            int collect_count = searchResults.get(event.getPosition()).getCollect_count();
            if (event.isCollect()) {
                collect_count += 1;
            } else {
                collect_count -= 1;
            }
            searchResults.get(event.getPosition()).setCollect_count(collect_count);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The first delivery sets is_delivery and adds one to delivery_count; a repeat event leaves
     * both unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ResumeDeliveryEvent event) {
        if (event.getPosition() >= searchResults.size())
            return;
        if (searchResults.get(event.getPosition()).getResume_id().equals(event.getResume_id())) {
            if (!searchResults.get(event.getPosition()).isIs_delivery()) {
                searchResults.get(event.getPosition()).setIs_delivery(true);
                int deliveryCount = searchResults.get(event.getPosition()).getDelivery_count();
                searchResults.get(event.getPosition()).setDelivery_count(deliveryCount + 1);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Marks the resume row read and adds one to check_count per matching event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ResumeReadEvent event) {
        if (searchResults.isEmpty())
            return;
        if (event.getPosition() >= searchResults.size())
            return;
        if (searchResults.get(event.getPosition()).getResume_id().equals(event.getResume_id())) {
            if (!searchResults.get(event.getPosition()).isIs_read()) {
                searchResults.get(event.getPosition()).setIs_read(true);
            }
            int check_count = searchResults.get(event.getPosition()).getCheck_count() + 1;
            searchResults.get(event.getPosition()).setCheck_count(check_count);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Adds one share to the row at the position, without comparing ids.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ResumeShareEvent event) {
        if (event.getPosition() >= searchResults.size())
            return;
        searchResults.get(event.getPosition()).setIs_share(true);
        int shareCount = searchResults.get(event.getPosition()).getShare_count() + 1;
        searchResults.get(event.getPosition()).setShare_count(shareCount);
        adapter.notifyDataSetChanged();
    }

    /**
     * Video rows are matched on short_video_id. Position -1 or an empty id is ignored, and
     * collect_count follows the toggle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VideoCollectEvent event) {
        if (searchResults.isEmpty()) {
            return;
        }
        if (event.getPosition() != -1 && !StringUtils.isEmpty(event.getVideo_id())) {
            if (event.getPosition() < searchResults.size()) {
                if (searchResults.get(event.getPosition()).getShort_video_id().equals(event.getVideo_id())) {
                    searchResults.get(event.getPosition()).setIs_collect(event.isCollect());
                    int collect_count = searchResults.get(event.getPosition()).getCollect_count();
                    if (event.isCollect()) {
                        collect_count += 1;
                    } else {
                        collect_count -= 1;
                    }
                    searchResults.get(event.getPosition()).setCollect_count(collect_count);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Replaces discuss_count with the count the event carries rather than adding one, so repeated
     * events do not inflate it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VideoCommentEvent event) {
        if (searchResults.isEmpty()) {
            return;
        }
        if (event.getPosition() != -1 && !StringUtils.isEmpty(event.getVideoID())) {
            if (event.getPosition() < searchResults.size()) {
                if (searchResults.get(event.getPosition()).getShort_video_id().equals(event.getVideoID())) {
                    searchResults.get(event.getPosition()).setDiscuss_count(event.getCommentCount());
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Clears the video's unread-comment badge, notifying only when the flag was set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VideoCommentUnreadEvent event) {
        if (event.getPosition() < 0 || event.getPosition() >= searchResults.size()
                || searchResults.get(event.getPosition()) == null) {
            return;
        }
        if (searchResults.get(event.getPosition()).getShort_video_id().equals(event.getVideo_id())) {
            if (searchResults.get(event.getPosition()).isHave_unread()) {
                searchResults.get(event.getPosition()).setHave_unread(false);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Matched on short_video_id; each matching event adds one share.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VideoShareEvent event) {
        if (searchResults.isEmpty()) {
            return;
        }
        if (event.getPosition() != -1 && !StringUtils.isEmpty(event.getVideoID())) {
            if (event.getPosition() < searchResults.size()) {
                if (searchResults.get(event.getPosition()).getShort_video_id().equals(event.getVideoID())) {
                    searchResults.get(event.getPosition()).setIs_share(true);
                    int shareCount = searchResults.get(event.getPosition()).getShare_count() + 1;
                    searchResults.get(event.getPosition()).setShare_count(shareCount);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Video likes: position -1 or an empty id is ignored; otherwise support_count moves by one in
     * the toggle's direction.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VideoSupportEvent event) {
        if (searchResults.isEmpty()) {
            return;
        }
        if (event.getPosition() != -1 && !StringUtils.isEmpty(event.getVideo_id())) {
            if (event.getPosition() < searchResults.size()) {
                if (searchResults.get(event.getPosition()).getShort_video_id().equals(event.getVideo_id())) {
                    searchResults.get(event.getPosition()).setIs_support(event.isSupport());
                    int supportCount = searchResults.get(event.getPosition()).getSupport_count();
                    if (event.isSupport()) {
                        supportCount += 1;
                    } else {
                        supportCount -= 1;
                    }
                    searchResults.get(event.getPosition()).setSupport_count(supportCount);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Binding must come before the init calls, since they use the bound views. Registering with
     * EventBus lets the handlers above receive events posted from detail screens.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_mine_topic);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initSearchWatcher();
        initAdapter();
    }

    /**
     * Supplied through createPresenter. Every request in this class casts mPresenter back to
     * CartPresenter, so this is the presenter type it expects.
     */
    protected CartPresenter initPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    /**
     * Presenter success callback; the payload is treated as a BaseResponse and routed by its tag.
     */
    @Override
    public void onDataSuccess(String whichApi, Object data) {
        handleResponse(whichApi, (BaseResponse) data);
    }

    /**
     * On a failed page fetch the footer spinner is stopped so scrolling can try again; page was
     * not advanced, so the retry asks for the same page.
     */
    @Override
    public void onDataFailed(String whichApi, String msg, int code) {
        super.onDataFailed(whichApi, msg, code);
        if (whichApi.equals("LOAD_MORE")) {
            recycle_view.loadMoreComplete();
        }
    }

    /**
     * Turns the request tag into a small code and acts on it. A tag outside the list keeps -1,
     * which matches no branch.
     */
    public void handleResponse(String whichApi, BaseResponse<Object> result) {
        // Base handling runs first, before any branch changes the list or navigates.
        super.onDataSuccess(whichApi, result);
        int type = -1;
        switch (whichApi) {
            case "REFRESH":
                type = 0;
                break;
            case "LOAD_MORE":
                type = 1;
                break;
            case "NEW_WANT_BUY_RELEASE_NEW_LEAVE_WORD":
                type = 2;
                break;
            case "COMMIT_ANSWER":
                type = 3;
                break;
            case "WANT_BUT_LEAVE_WORD":
                type = 4;
                break;
            case "HAVE_RED":
                type = 5;
                break;
            case "HAVE_RED02":
                type = 6;
                break;
            case "CONSULT_CHECK_PAY":
                type = 7;
                break;
            case "SHARE_SUCCESS":
                type = 8;
                break;
            case "SEARCH_TYPE":
                type = 9;
                break;
            case "CANCEL_COLLECT":
                type = 10;
                break;
            case "COLLECT":
                type = 11;
                break;
        }
        switch (type) {
            case 0:
                // Page 1 has just arrived, so the next load-more asks for page 2.
                page = 2;
                DiscoverySearchResponse response = (DiscoverySearchResponse) result.getData();
                searchResults.clear();
                searchResults.addAll(response.getMulti_message_list());
                totalSize = response.getTotal_size();
                // With 10 rows and a total of 10, load-more is off; with 10 of 25 it is switched
                // back on, which matters after a previous query hit its end.
                if (searchResults.size() == totalSize) {
                    recycle_view.setNoMore(true);
                } else {
                    recycle_view.setNoMore(false);
                }
                adapter.notifyDataSetChanged();
                // The divider line is shown only when there is at least one hit.
                if (searchResults.isEmpty()) {
                    line.setVisibility(View.GONE);
                } else {
                    line.setVisibility(View.VISIBLE);
                }
                // The click listener is set again on each refresh and routes by the clicked row's
                // type. Closed consult rows owned by the current user open directly; closed rows
                // of other users first ask the server (HAVE_RED, case 5) whether they may read.
                // Project rows always go through that check (HAVE_RED02, case 6).
                adapter.setItemClickListener(new DiscoverySearchAdapter.ItemClickListener() {
                    @Override
                    public void onItemClick(int data) {
                        if (searchResults.get(data).getType().equals("consult")) {
                            if (searchResults.get(data).isIs_close()) {
                                if (searchResults.get(data).getUser_id()
                                        .equals(App.getInstance().getSessionManager().getUserId())) {
                                    // The owner opens their own closed question without a read
                                    // check; "single" or "multi" follows is_single.
                                    Intent intent = new Intent(App.getInstance(), ConsultDetailActivity.class);
                                    intent.putExtra("question_id", searchResults.get(data).getQuestion_id());
                                    intent.putExtra("position", data);
                                    intent.putExtra("type", searchResults.get(data).isIs_single() ? "single"
                                            : "multi");
                                    startActivityForResult(intent, 1001);
                                    return;
                                }
                                // clickedPosition is set before the request because case 5 uses it
                                // when the reply arrives.
                                clickedPosition = data;
                                Map<String, Object> infoMap = new HashMap<>();
                                infoMap.put("token", App.getInstance().getUserToken());
                                infoMap.put("question_id", searchResults.get(data).getQuestion_id());
                                ((CartPresenter) mPresenter).requestData(ConsultApi2.fetchHaveQuestionReadPackage(infoMap),
                                        "HAVE_RED");
                            } else {
                                // An open consult question opens straight away, with request code
                                // 1001.
                                Intent intent = new Intent(App.getInstance(), ConsultDetailActivity.class);
                                intent.putExtra("question_id", searchResults.get(data).getQuestion_id());
                                intent.putExtra("position", data);
                                intent.putExtra("type", searchResults.get(data).isIs_single() ? "single"
                                        : "multi");
                                startActivityForResult(intent, 1001);
                            }
                        } else if (searchResults.get(data).getType().equals("want_buy")) {
                            Intent intent = new Intent(App.getInstance(), WantBuyDetailActivity.class);
                            intent.putExtra("question_id", searchResults.get(data).getQuestion_id());
                            intent.putExtra("position", data);
                            intent.putExtra("type", searchResults.get(data).isIs_single() ? "single"
                                    : "multi");
                            startActivityForResult(intent, 1001);
                        } else if (searchResults.get(data).getType().equals("project")) {
                            // clickedPosition is stored for case 6, which then opens the case or
                            // offers sharing.
                            clickedPosition = data;
                            Map<String, Object> infoMap = new HashMap<>();
                            infoMap.put("token", App.getInstance().getUserToken());
                            infoMap.put("application_id", searchResults.get(data).getApplication_id());
                            ((CartPresenter) mPresenter).requestData(ApplicationApi.haveProjectReadPackage(infoMap),
                                    "HAVE_RED02");
                        } else if (searchResults.get(data).getType().equals("demand")) {
                            // Demand, article and college rows open through Router URIs. The row
                            // index is passed along so the events coming back can name the same
                            // position.
                            Bundle bundle = new Bundle();
                            bundle.putString("need_id", searchResults.get(data).getApplication_id());
                            bundle.putInt("position", data);
                            Router.build("mv2025://need_detail")
                                    .with(bundle)
                                    .navigate(App.getInstance());
                        } else if (searchResults.get(data).getType().equals("new_micro_article")) {
                            // Pauses video playback before leaving for the article detail.
                            com.shuyu.gsyvideoplayer.GSYVideoManager.onPause();
                            Bundle bundle = new Bundle();
                            bundle.putString("article_id", searchResults.get(data).getFind_id());
                            bundle.putString("article_type_id", searchResults.get(data).getArticle_type_id());
                            bundle.putInt("position", data);
                            Router.build("mv2025://article_detail")
                                    .with(bundle)
                                    .navigate(App.getInstance());
                        } else if (searchResults.get(data).getType().equals("college")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("college_id", searchResults.get(data).getCollege_id());
                            bundle.putInt("position", data);
                            Router.build("mv2025://college_detail")
                                    .with(bundle)
                                    .navigate(App.getInstance());
                        }
                    }
                });
                adapter.setRowListener(new DiscoverySearchAdapter.RowListener() {
                });
                break;
            case 1:
                // Advances to the next page and stops the footer spinner before appending.
                page += 1;
                recycle_view.loadMoreComplete();
                DiscoverySearchResponse loadMoreResponse = (DiscoverySearchResponse) result.getData();
                searchResults.addAll(loadMoreResponse.getMulti_message_list());
                adapter.notifyDataSetChanged();
                // e.g. 20 rows plus a page of 5 with a total of 25 turns load-more off; below the
                // total it stays on.
                if (searchResults.size() == totalSize) {
                    recycle_view.setNoMore(true);
                }
                break;
            case 2:
                // If is_new is true, a leave-word dialog opens whose submit posts to
                // salesmanSession under WANT_BUT_LEAVE_WORD (case 4). Otherwise the user is routed
                // to the leave-word list with position 1.
                NewQuestionResponse newQuestionResponse = (NewQuestionResponse) result.getData();
                if (newQuestionResponse.isIs_new()) {
                    leaveWordDialog = new WantBuyDialog(this, new ConsultCallback() {
                        @Override
                        public void onSubmit(String imgUrl, String bodyText) {
                            Map<String, Object> infoMap = new HashMap<>();
                            infoMap.put("token", App.getInstance().getUserToken());
                            infoMap.put("question_id", searchResults.get(selectedPosition).getQuestion_id());
                            infoMap.put("content", bodyText);
                            ((CartPresenter) mPresenter).requestData(MainApi.salesmanSession(infoMap),
                                    "WANT_BUT_LEAVE_WORD");
                        }
                    });
                    leaveWordDialog.setContentHint("请输入文字描述");
                    leaveWordDialog.setCommitText("发布留言");
                    leaveWordDialog.show();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", 1);
                    Router.build("mv2025://mine_leave_word")
                            .with(bundle)
                            .navigate(App.getInstance());
                }
                break;
            // After an answer is committed, a tip shows and page 1 reloads.
            case 3:
                ((CartPresenter) mPresenter).showSuccessTip(result.getMessage());
                refreshSearch();
                break;
            // After the leave-word dialog's submit succeeds, the dialog closes and page 1 reloads.
            case 4:
                ((CartPresenter) mPresenter).showSuccessTip(result.getMessage());
                leaveWordDialog.dismiss();
                refreshSearch();
                break;
            // Result of the consult read check. is_have opens the detail. Otherwise the share
            // fields and readingCost are stored and the share popup is shown over the dimmed
            // screen.
            case 5:
                ConsultCheckHaveReadResponse response1 = (ConsultCheckHaveReadResponse) result.getData();
                if (response1.isIs_have()) {
                    Intent intent = new Intent(App.getInstance(), ConsultDetailActivity.class);
                    intent.putExtra("question_id", searchResults.get(clickedPosition).getQuestion_id());
                    intent.putExtra("position", clickedPosition);
                    intent.putExtra("type", searchResults.get(clickedPosition).isIs_single() ? "single" : "multi");
                    startActivityForResult(intent, 1001);
                } else {
                    // contentType is set before the popup opens so that reportShare and case 8
                    // take the consult path.
                    contentType = "consult";
                    shareTitle = response1.getShare_title();
                    shareContent = response1.getShare_content();
                    shareUrl = response1.getShare_url();
                    shareImage = response1.getShare_image();
                    readingCost = response1.getReading_cost();
                    rl_blur.setVisibility(View.VISIBLE);
                    sharePopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    sharePopup.setPikerListener(this);
                    // When is_pay is true, the bottom row offers paying reading_cost points, which
                    // leads to copyLink. When it is false, that row is hidden and the title says
                    // sharing is the only way to view.
                    if (response1.isIs_pay()) {
                        sharePopup.setBottomVisible(View.VISIBLE);
                        sharePopup.setCopyText("算了，支付" + response1.getReading_cost() + "积分直接查看");
                        sharePopup.setTitle("分享并免费查看，我要分享到：");
                    } else {
                        sharePopup.setBottomVisible(View.GONE);
                        sharePopup.setTitle("积分不足，分享后可免费查看，我要分享到：");
                    }
                }
                break;
            // Result of the project read check: is_pay opens the case detail. Otherwise only
            // sharing is offered, with the pay row hidden, and contentType is set to "case".
            case 6:
                ConsultCheckHaveReadResponse caseReadResponse = (ConsultCheckHaveReadResponse) result.getData();
                if (caseReadResponse.isIs_pay()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("case_id", searchResults.get(clickedPosition).getApplication_id());
                    bundle.putInt("position", clickedPosition);
                    Router.build("mv2025://case_detail")
                            .with(bundle)
                            .navigate(App.getInstance());
                } else {
                    contentType = "case";
                    shareTitle = caseReadResponse.getShare_title();
                    shareContent = caseReadResponse.getShare_content();
                    shareUrl = caseReadResponse.getShare_url();
                    shareImage = caseReadResponse.getShare_image();
                    rl_blur.setVisibility(View.VISIBLE);
                    sharePopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    sharePopup.setPikerListener(this);
                    sharePopup.setBottomVisible(View.GONE);
                    sharePopup.setTitle("积分不足，分享后可免费查看，我要分享到：");
                }
                break;
            // The points payment from copyLink succeeded; open the consult detail for the clicked
            // row.
            case 7:
                Intent intent = new Intent(App.getInstance(), ConsultDetailActivity.class);
                intent.putExtra("question_id", searchResults.get(clickedPosition).getQuestion_id());
                intent.putExtra("position", clickedPosition);
                intent.putExtra("type", searchResults.get(clickedPosition).isIs_single() ? "single" : "multi");
                startActivityForResult(intent, 1001);
                break;
            // The share report succeeded, so open the unlocked item: consult detail or case detail
            // according to contentType.
            case 8:
                if (contentType.equals("consult")) {
                    Intent intent1 = new Intent(App.getInstance(), ConsultDetailActivity.class);
                    intent1.putExtra("question_id", searchResults.get(clickedPosition).getQuestion_id());
                    intent1.putExtra("position", clickedPosition);
                    intent1.putExtra("type", searchResults.get(clickedPosition).isIs_single() ? "single" : "multi");
                    startActivityForResult(intent1, 1001);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("case_id", searchResults.get(clickedPosition).getApplication_id());
                    bundle.putInt("position", clickedPosition);
                    Router.build("mv2025://case_detail")
                            .with(bundle)
                            .navigate(App.getInstance());
                }
                break;
            // Codes 10 and 11 set the collect flag of the row at collectPosition.
            case 10:
                searchResults.get(collectPosition).setIs_collect(false);
                adapter.notifyDataSetChanged();
                break;
            case 11:
                searchResults.get(collectPosition).setIs_collect(true);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Called by the popup's bottom option; asks for confirmation before spending readingCost
     * points.
     */
    @Override
    public void copyLink() {
        ConfirmDialog dialog = new ConfirmDialog(this, new DialogCallback() {
            @Override
            public void callback(DialogButton button) {
                // Only the RIGHT button sends the purchase for clickedPosition's question, tagged
                // CONSULT_CHECK_PAY (case 7); any other button sends nothing.
                switch (button) {
                    case RIGHT:
                        Map<String, Object> infoMap = new HashMap<>();
                        infoMap.put("token", App.getInstance().getUserToken());
                        infoMap.put("question_id", searchResults.get(clickedPosition).getQuestion_id());
                        ((CartPresenter) mPresenter).requestDataQuietly(ConsultApi2.submitBuyReadPackage(infoMap),
                                "CONSULT_CHECK_PAY", "");
                        break;
                }
            }
        });
        dialog.setConfirmTitle("确认支付" + readingCost + "积分查看？");
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Each type button enables and focuses the input, sets searchType and its hint, swaps the type
     * picker for the results area, drops the input's left margin and loads page 1 at once.
     * title_back reverses this, and search_cancel closes the screen.
     */
    @OnClick({R.id.search_cancel, R.id.title_back, R.id.tv_type_consult, R.id.tv_type_case,
            R.id.tv_type_need, R.id.tv_type_video, R.id.tv_type_want_buy, R.id.tv_type_article,
            R.id.tv_type_college, R.id.et_search})
    public void onClick(View v) {
        // The input's layout params are read up front and changed in place by the branches that
        // adjust the margin.
        LinearLayout.LayoutParams searchLayoutParams = (LinearLayout.LayoutParams) et_search.getLayoutParams();
        switch (v.getId()) {
            case R.id.tv_type_consult://去搜索
                et_search.setFocusableInTouchMode(true);
                et_search.setEnabled(true);
                searchType = "consult";
                et_search.setHint("搜索咨询主题");
                title_back.setVisibility(View.VISIBLE);
                ll_search_type.setVisibility(View.GONE);
                ll_search.setVisibility(View.VISIBLE);
                searchLayoutParams.leftMargin = 0;
                et_search.setLayoutParams(searchLayoutParams);
                // Searches immediately with whatever text is already in the box, which may be
                // empty.
                refreshSearch();
                break;
            case R.id.tv_type_case:
                et_search.setFocusableInTouchMode(true);
                et_search.setEnabled(true);
                searchType = "project";
                et_search.setHint("搜索案例主题");
                title_back.setVisibility(View.VISIBLE);
                ll_search_type.setVisibility(View.GONE);
                ll_search.setVisibility(View.VISIBLE);
                searchLayoutParams.leftMargin = 0;
                et_search.setLayoutParams(searchLayoutParams);
                refreshSearch();
                break;
            case R.id.tv_type_need:
                et_search.setFocusableInTouchMode(true);
                et_search.setEnabled(true);
                searchType = "demand";
                et_search.setHint("搜索需求主题");
                title_back.setVisibility(View.VISIBLE);
                ll_search_type.setVisibility(View.GONE);
                ll_search.setVisibility(View.VISIBLE);
                searchLayoutParams.leftMargin = 0;
                et_search.setLayoutParams(searchLayoutParams);
                refreshSearch();
                break;
            case R.id.tv_type_video:
                et_search.setFocusableInTouchMode(true);
                et_search.setEnabled(true);
                searchType = "short_video";
                et_search.setHint("搜索视频");
                title_back.setVisibility(View.VISIBLE);
                ll_search_type.setVisibility(View.GONE);
                ll_search.setVisibility(View.VISIBLE);
                searchLayoutParams.leftMargin = 0;
                et_search.setLayoutParams(searchLayoutParams);
                refreshSearch();
                break;
            case R.id.tv_type_want_buy:
                et_search.setFocusableInTouchMode(true);
                et_search.setEnabled(true);
                searchType = "want_buy";
                et_search.setHint("搜索求购主题");
                title_back.setVisibility(View.VISIBLE);
                ll_search_type.setVisibility(View.GONE);
                ll_search.setVisibility(View.VISIBLE);
                searchLayoutParams.leftMargin = 0;
                et_search.setLayoutParams(searchLayoutParams);
                refreshSearch();
                break;
            case R.id.tv_type_article:
                et_search.setFocusableInTouchMode(true);
                et_search.setEnabled(true);
                searchType = "new_micro_article";
                et_search.setHint("搜索微文主题");
                title_back.setVisibility(View.VISIBLE);
                ll_search_type.setVisibility(View.GONE);
                ll_search.setVisibility(View.VISIBLE);
                searchLayoutParams.leftMargin = 0;
                et_search.setLayoutParams(searchLayoutParams);
                refreshSearch();
                break;
            case R.id.title_back:
                et_search.setFocusable(false);
                et_search.setEnabled(false);
                // searchType becomes "total" before the text is cleared. If setText("") reaches
                // the watcher, it then takes the clear-and-show-picker path instead of starting a
                // search.
                searchType = "total";
                et_search.setHint("搜索主题");
                ll_search_type.setVisibility(View.VISIBLE);
                ll_search.setVisibility(View.GONE);
                title_back.setVisibility(View.GONE);
                et_search.setText("");
                // Restores the input's left margin from the x60 dimension resource, making room
                // for the layout used when no type is selected.
                searchLayoutParams.leftMargin = getResources().getDimensionPixelOffset(R.dimen.x60);
                et_search.setLayoutParams(searchLayoutParams);
                break;
            case R.id.tv_type_college:
                et_search.setFocusableInTouchMode(true);
                et_search.setEnabled(true);
                searchType = "college";
                et_search.setHint("搜索学院主题");
                title_back.setVisibility(View.VISIBLE);
                ll_search_type.setVisibility(View.GONE);
                ll_search.setVisibility(View.VISIBLE);
                searchLayoutParams.leftMargin = 0;
                et_search.setLayoutParams(searchLayoutParams);
                refreshSearch();
                break;
            case R.id.search_cancel:
                // Clears the input and closes the activity.
                et_search.setFocusable(false);
                et_search.setText("");
                finish();
                break;
        }
    }

    /**
     * Base-class hook for creating the presenter; it goes through initPresenter, which also stores
     * it in mPresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from calling the handlers above on a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // A dialog still showing when the activity goes would leak its window, so it is dismissed
        // here.
        if (leaveWordDialog != null && leaveWordDialog.isShowing()) {
            leaveWordDialog.dismiss();
        }
        // Releases every GSYVideoPlayer instance, since detail launches and refreshes only pause
        // playback.
        com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
        // Drops a pending debounce message so refreshSearch cannot run after the activity is
        // destroyed.
        searchHandler.removeMessages(searchMessageWhat);
    }
}
