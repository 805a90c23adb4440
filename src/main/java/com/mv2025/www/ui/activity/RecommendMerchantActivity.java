/*
 * Shows the merchants recommended for one product and lets the user start a question to a
 * merchant's salesman, or share first when the server says so. onCreate reads product_id and
 * product_type from the intent, builds the list and share popup, then asks CartPresenter for
 * "RECOMMEND_MERCHANT". Every server reply comes back tagged with its method string and is routed
 * through the switch in handleResponse, which fills the list, opens the want-buy dialog or shows
 * the share popup. EventBus events patch read, share, collect and support state in the shared
 * merchants list, matched by position and merchant id. A share finished through the popup is
 * reported under "SHARE_SUCCESS02", and that reply reopens the want-buy dialog.
 */
package com.mv2025.www.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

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

import com.mv2025.www.R;
import com.mv2025.www.adapter.RecommendMerchantAdapter;
import com.mv2025.www.api.MainApi;
import com.mv2025.www.callback.ConsultCallback;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.MerchantCollectEvent;
import com.mv2025.www.model.MerchantReadEvent;
import com.mv2025.www.model.MerchantShareEvent;
import com.mv2025.www.model.MerchantSupportEvent;
import com.mv2025.www.model.QueryScoreResponse;
import com.mv2025.www.model.RecommendMerchantBean;
import com.mv2025.www.model.RecommendMerchantResponse;
import com.mv2025.www.model.WantBuySalesmanResponse;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.routerlib.route.RouteRequest;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.ui.dialog.WantBuyDialog;
import com.mv2025.www.utils.StringUtils;
import com.mv2025.www.view.TipsToast;
import com.mv2025.www.view.SharePopupWindow;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecommendMerchantActivity extends BaseActivity implements SharePopupWindow.SharePikerListener {

    /**
     * ButterKnife fills both bound views when ButterKnife.bind runs in onCreate, so they must not
     * be private and are null before that call.
     */
    @BindView(R.id.rc_company)
    RecyclerView rc_company;
    /**
     * Overlay that is made visible together with the share popup and hidden again by the popup's
     * dismiss listener.
     */
    @BindView(R.id.rl_blur)
    RelativeLayout rl_blur;

    /**
     * Read once from the intent extras and sent as product_id in the recommendation and question
     * requests.
     */
    private String product_id;
    /**
     * Sent to the server under the key module_type, not product_type.
     */
    private String product_type;

    /**
     * Replaced with a new dialog on each paid QUERY_SCORE reply, each SHARE_SUCCESS02 reply and
     * each copyLink call; the leave-word replies dismiss whichever dialog was created last.
     */
    private WantBuyDialog wantBuyDialog;

    private SharePopupWindow sharePopup;
    /**
     * The four share_* fields are filled from the QUERY_SCORE reply before the popup appears and
     * are read later by the share content callback.
     */
    private String share_title;
    private String share_content;
    private String share_url;
    private String share_image;
    /**
     * Chooses which branch runs in the share completion listener and the content customizer; the
     * QUERY_SCORE reply sets it back to "want_buy".
     */
    private String biz_type="want_buy";
    private RecommendMerchantAdapter adapter;
    /**
     * Set from the RECOMMEND_MERCHANT reply and handed to the adapter; the event handlers change
     * its items in place and then call notifyDataSetChanged.
     */
    List<RecommendMerchantBean> merchants;
    /**
     * Together with select_position this picks the salesman:
     * merchants.get(merchant_position).getStaff_list().get(select_position) gives the salesman_id
     * of a submitted question.
     */
    private int merchant_position;
    private int select_position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding must come before initViews, which uses rc_company and rl_blur, and the extras
        // must be read before the request that sends them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_merchant);
        ButterKnife.bind(this);
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        product_id=getIntent().getStringExtra("product_id");
        product_type=getIntent().getStringExtra("product_type");

        initViews();
        requestRecommendMerchants();
    }

    /**
     * 阅读
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MerchantReadEvent event) {
        // Events whose position is outside the list or now points at a different merchant are
        // ignored.
        if (event.getPosition() >= 0 && event.getPosition() < merchants.size()
                && merchants.get(event.getPosition()).getMerchant_id().equals(event.getMerchant_id())) {
            // Unlike the share handler, the read count is taken as the absolute value carried by
            // the event rather than incremented here.
            merchants.get(event.getPosition()).setCheck(true);
            merchants.get(event.getPosition()).setCheck_count(event.getCount());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 分享
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MerchantShareEvent event) {
        // Like the read and support handlers, this ignores a position outside the list or at
        // another merchant.
        if (event.getPosition() < 0 || event.getPosition() >= merchants.size()
                || !merchants.get(event.getPosition()).getMerchant_id().equals(event.getMerchantID())) return;
        // Each event adds exactly one share, for example 4 becomes 5, even if this merchant was
        // already marked as shared.
        merchants.get(event.getPosition()).setShare(true);
        int shareCount = merchants.get(event.getPosition()).getShare_count();
        shareCount++;
        merchants.get(event.getPosition()).setShare_count(shareCount);
        adapter.notifyDataSetChanged();
    }

    /**
     * Uses the same position and merchant id guards as the share handler, then moves the collect
     * count one step in the direction of the new state, for example 7 goes to 8 on collect and
     * back to 7 on uncollect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MerchantCollectEvent event) {
        if (event.getPosition() < 0 || event.getPosition() >= merchants.size()
                || !merchants.get(event.getPosition()).getMerchant_id().equals(event.getMerchant_id())) return;
        merchants.get(event.getPosition()).setCollect(event.isCollect());
        int collectCount = merchants.get(event.getPosition()).getCollect_count();

        if (event.isCollect()) {
            collectCount++;
        } else {
            collectCount--;
        }
        merchants.get(event.getPosition()).setCollect_count(collectCount);
        adapter.notifyDataSetChanged();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MerchantSupportEvent event) {
        // This handler checks in its own way: an empty list, position -1, a position past the end
        // or an empty merchant id all end it before any lookup.
        if (merchants.isEmpty()) return;
        if (event.getPosition() == -1 || StringUtils.isEmpty(event.getMerchant_id()) || event.getPosition()>=merchants.size()) {
            return;
        }
        // A stale position that now holds another merchant is ignored, so the count of the wrong
        // row never changes.
        if (!merchants.get(event.getPosition()).getMerchant_id().equals(event.getMerchant_id())) return;
        merchants.get(event.getPosition()).setSupport(event.isSupport());
        int supportCount = merchants.get(event.getPosition()).getSupport_count();
        if (event.isSupport()) {
            supportCount++;
        } else {
            supportCount--;
        }
        merchants.get(event.getPosition()).setSupport_count(supportCount);
        adapter.notifyDataSetChanged();
    }

    /**
     * Only the layout manager is set here; the adapter is attached later, when the recommendation
     * reply arrives.
     */
    private void initViews() {
        setTitle("推荐商户");
        BackButtonListener();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        rc_company.setLayoutManager(linearLayoutManager);

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // The popup layout is inflated with no parent, and the single SharePopupWindow built from
        // it is reused for every share prompt.
        LinearLayout layout = (LinearLayout) inflater.inflate(
                R.layout.popwindow_check_share, null);
        sharePopup = new SharePopupWindow(this,layout);
        sharePopup.setAnimationStyle(R.style.BottomPopupAnimation);
        // Hides the overlay each time the popup is dismissed, so the overlay's visibility follows
        // the popup.
        sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                rl_blur.setVisibility(View.GONE);
            }
        });
    }

    private void requestRecommendMerchants() {

        // The tag "RECOMMEND_MERCHANT" is the key handleResponse switches on to recognise this
        // reply.
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("product_id", product_id);
        params.put("module_type", product_type);
        ((CartPresenter) mPresenter).requestData(MainApi.recommendMerchant(params), "RECOMMEND_MERCHANT");

    }

    protected CartPresenter newPresenter() {
        // Stores the presenter in mPresenter before returning it; every (CartPresenter) cast in
        // this class relies on that.
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onDataSuccess(String method, Object resultObj) {
        // Casts the untyped result and forwards it together with its method tag.
        handleResponse(method, (BaseResponse) resultObj);
    }

    @SuppressWarnings("unchecked")
    public void handleResponse(String method, BaseResponse<Object> response) {
        // The base class handles the reply first, and then the switch below acts on the tag; a tag
        // with no case, such as "SHARE_SUCCESS", gets only that base handling.
        super.onDataSuccess(method, response);
        switch (method) {
            case "RECOMMEND_MERCHANT":
                RecommendMerchantResponse merchantResponse= (RecommendMerchantResponse) response.getData();
                // Each recommendation reply replaces the list and builds a fresh adapter, so the
                // listeners below are attached again every time.
                merchants=merchantResponse.getMerchant_list();
                adapter=new RecommendMerchantAdapter(this,merchants);
                rc_company.setAdapter(adapter);
                adapter.setUserClickListener(new RecommendMerchantAdapter.OnUserClickListener() {
                    @Override
                    public void onUserClick(String user_id) {
                        RouteRequest request;
                        // The current user is routed to the mine_root screen with an empty bundle;
                        // any other user goes to his_root with the user_id.
                        boolean current_user = App.getInstance().isCurrentUser(user_id);
                        if (current_user) {
                            Bundle bundle = new Bundle();
                            request = Router.build("mv2025://mine_root").with(bundle);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("user_id", user_id);
                            request = Router.build("mv2025://his_root").with(bundle);
                        }
                        request.navigate(App.getInstance());
                    }
                });

                adapter.setSalesmanListener(new RecommendMerchantAdapter.OnSalesmanListener() {
                });

                adapter.setPositionClickListener(new RecommendMerchantAdapter.OnPositionClickListener() {
                    @Override
                    public void onPositionClick(int position) {
                        // Sends position and merchant_id, the same pair the event handlers check
                        // before they change a row.
                        Bundle bundle = new Bundle();
                        bundle.putString("company_name", merchants.get(position).getMerchant_name());
                        bundle.putInt("position", position);
                        bundle.putString("merchant_id", merchants.get(position).getMerchant_id());
                        Router.build("mv2025://company_detail").with(bundle).navigate(App.getInstance());
                    }
                });

                break;
            case "QUERY_SCORE":
                // is_pay decides the path: true opens the question dialog at once, false asks the
                // user to share first.
                QueryScoreResponse scoreResponse= (QueryScoreResponse) response.getData();
                biz_type="want_buy";
                if(scoreResponse.isIs_pay()){
                    wantBuyDialog = new WantBuyDialog(RecommendMerchantActivity.this, new ConsultCallback() {
                        @Override
                        public void onSubmit(String title, String content) {
                            // On submit, the title becomes theme, and the salesman is looked up
                            // through merchant_position and select_position at submit time, not at
                            // the moment the dialog opens.
                            Map<String, Object> params = new HashMap<>();
                            params.put("token", App.getInstance().getUserToken());
                            params.put("theme", title);
                            params.put("salesman_id", merchants.get(merchant_position).getStaff_list().get(select_position).getUser_id());
                            params.put("content", content);
                            params.put("module_type", product_type);
                            params.put("product_id", product_id);
                            ((CartPresenter) mPresenter).requestData(MainApi.salesmanQuestionSession(params), "SALESMAN_LEAVE_WORD");
                        }
                    });
                    wantBuyDialog.setContentHint("请输入文字描述");
                    wantBuyDialog.setCommitText("发布留言");
                    wantBuyDialog.show();
                }else {//分享
                    sharePopup.setTitle("积分不足，分享后可免费求购，我要分享到：");
                    // The share fields are filled before the popup is shown because the content
                    // customizer reads them only after a platform has been picked.
                    sharePopup.setBottomVisible(View.GONE);
                    share_title=scoreResponse.getShare_title();
                    share_content=scoreResponse.getShare_content();
                    share_url=scoreResponse.getShare_url();
                    share_image=scoreResponse.getShare_image();
                    rl_blur.setVisibility(View.VISIBLE);
                    sharePopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    // Routes the popup's platform picks to pickValue and its copy-link action to
                    // copyLink.
                    sharePopup.setPikerListener(this);
                }
                break;
            case "SALESMAN_LEAVE_WORD":
                WantBuySalesmanResponse buySalesmanResponse= (WantBuySalesmanResponse) response.getData();
                ((CartPresenter) mPresenter).showSuccessTip(response.getMessage());
                wantBuyDialog.dismiss();
                Intent intent=new Intent(App.getInstance(), WantBuyDetailActivity.class);
                intent.putExtra("question_id",buySalesmanResponse.getSession_id());
                intent.putExtra("type","single");
                startActivityForResult(intent,1001);

                break;
            case "SHARE_SUCCESS02":
                // Reached after a share has been reported; submissions from this dialog use the
                // _COPY tag, whose reply skips the success tip.
                wantBuyDialog = new WantBuyDialog(RecommendMerchantActivity.this, new ConsultCallback() {
                    @Override
                    public void onSubmit(String title, String content) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("token", App.getInstance().getUserToken());
                        params.put("theme", title);
                        params.put("salesman_id", merchants.get(merchant_position).getStaff_list().get(select_position).getUser_id());
                        params.put("content", content);
                        params.put("module_type", product_type);
                        params.put("product_id", product_id);
                        ((CartPresenter) mPresenter).requestData(MainApi.salesmanQuestionSession(params), "SALESMAN_LEAVE_WORD_COPY");
                    }
                });
                wantBuyDialog.setContentHint("请输入文字描述");
                wantBuyDialog.setCommitText("发布留言");
                wantBuyDialog.show();
                break;
            case "SALESMAN_LEAVE_WORD_COPY":
                // Matches SALESMAN_LEAVE_WORD except that no success tip is shown.
                WantBuySalesmanResponse salesmanResponse= (WantBuySalesmanResponse) response.getData();

                wantBuyDialog.dismiss();
                Intent detailIntent=new Intent(App.getInstance(), WantBuyDetailActivity.class);
                detailIntent.putExtra("question_id",salesmanResponse.getSession_id());
                detailIntent.putExtra("type","single");
                startActivityForResult(detailIntent,1001);
                break;
        }
    }

    /**
     * The "SHARE_SUCCESS02" tag makes handleResponse open the question dialog once the server has
     * recorded the share.
     */
    private void reportWantBuyShare() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        ((CartPresenter) mPresenter).requestDataQuietly(MainApi.shareToGetScore(params), "SHARE_SUCCESS02", "");
    }

    /**
     * Sends the same request as reportWantBuyShare, but under a tag that handleResponse has no
     * case for.
     */
    private void reportProductShare() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        ((CartPresenter) mPresenter).requestDataQuietly(MainApi.shareToGetScore(params), "SHARE_SUCCESS", "");

    }

    @Override
    protected void onDestroy() {
        // Unregistering stops the bus from delivering events to an activity that has been
        // destroyed.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void pickValue(String value) {

        // Maps the popup's keys to ShareSDK platform names, for example "Moments" to
        // WechatMoments.NAME; an unknown key returns without sharing anything.
        String site = null;
        switch (value) {
            case "WeChat":
                site = Wechat.NAME;
                break;
            case "Moments":
                site = WechatMoments.NAME;
                break;
            case "QQ":
                site = QQ.NAME;
                break;
            case "Zone":
                site = QZone.NAME;
                break;
            case "Sina":
                site = SinaWeibo.NAME;
                break;
            case "Ding":
                site = Dingding.NAME;
                break;
            default:
                return;
        }

        shareToPlatform(site);

    }

    private void shareToPlatform(String site) {
        final OnekeyShare oks = new OnekeyShare();
        // pickValue always passes a name, and the check lets a caller leave the platform unset.
        if (site != null) {
            oks.setPlatform(site);
        }

        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Both branches show a toast, but only "want_buy" goes on to reportWantBuyShare,
                // which leads to the question dialog.
                switch (biz_type) {
                    case "product":
                        TipsToast.makeText(RecommendMerchantActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                        reportProductShare();
                        break;
                    case "want_buy":
                        TipsToast.makeText(RecommendMerchantActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                        reportWantBuyShare();
                        break;
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // Error and cancel only show a toast; with no share report the question dialog
                // does not reopen.
                TipsToast.makeText(RecommendMerchantActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                TipsToast.makeText(RecommendMerchantActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
            }
        });
        // 去自定义分享的平台的内容
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {

                // Content is set only in the "want_buy" branch: WeChat, Moments and DingTalk share
                // a webpage with title, text, image URL and link, QZone and QQ use setTitleUrl,
                // and QZone gives the image through setImagePath.
                if ("Wechat".equals(platform.getName())) {
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    switch (biz_type) {
                        case "want_buy":
                            paramsToShare.setTitle(share_title);
                            paramsToShare.setText(share_content);
                            paramsToShare.setImageUrl(share_image);
                            paramsToShare.setUrl(share_url);
                            break;
                    }
                }

                if ("WechatMoments".equals(platform.getName())) {
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    switch (biz_type) {

                        case "want_buy":
                            paramsToShare.setTitle(share_title);
                            paramsToShare.setText(share_content);
                            paramsToShare.setImageUrl(share_image);
                            paramsToShare.setUrl(share_url);
                            break;
                    }
                }
                if ("QZone".equals(platform.getName())) {
                    switch (biz_type) {
                        case "want_buy":
                            paramsToShare.setTitle(share_title);
                            paramsToShare.setTitleUrl(share_url);
                            paramsToShare.setText(share_content);
                            paramsToShare.setImagePath(share_image);
                            paramsToShare.setSite("DemoMall");
                            paramsToShare.setSiteUrl("www.demomall.example");
                            break;
                    }
                }
                if ("QQ".equals(platform.getName())) {
                    switch (biz_type) {
                        case "want_buy":
                            paramsToShare.setTitle(share_title);
                            paramsToShare.setTitleUrl(share_url);
                            paramsToShare.setText(share_content);
                            paramsToShare.setImageUrl(share_image);
                            break;

                    }
                }
                if ("SinaWeibo".equals(platform.getName())) {
                    switch (biz_type) {
                        case "want_buy":
                            if (!platform.isClientValid()) {
                                paramsToShare.setUrl(share_url);
                            } else {
                                paramsToShare.setText(share_content + share_url);
                                paramsToShare.setImageUrl(share_image);
                            }

                            break;
                    }
                }

                if ("Dingding".equals(platform.getName())) {
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    switch (biz_type) {

                        case "want_buy":
                            paramsToShare.setTitle(share_title);
                            paramsToShare.setText(share_content);
                            paramsToShare.setImageUrl(share_image);
                            paramsToShare.setUrl(share_url);
                            break;
                    }
                }


            }
        });
        // Opens the share UI; the results come back through the listener set above.
        oks.show(this);
    }

    @Override
    public void copyLink() {
        // For "want_buy" the question dialog opens at once, with no share report, and its
        // submissions use the plain SALESMAN_LEAVE_WORD tag, which does show the success tip.
        switch (biz_type) {
            case "want_buy":
                wantBuyDialog = new WantBuyDialog(RecommendMerchantActivity.this, new ConsultCallback() {
                    @Override
                    public void onSubmit(String title, String content) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("token", App.getInstance().getUserToken());
                        params.put("theme", title);
                        params.put("salesman_id", merchants.get(merchant_position).getStaff_list().get(select_position).getUser_id());
                        params.put("content", content);
                        params.put("module_type", product_type);
                        params.put("product_id", product_id);
                        ((CartPresenter) mPresenter).requestData(MainApi.salesmanQuestionSession(params), "SALESMAN_LEAVE_WORD");
                    }
                });
                wantBuyDialog.setContentHint("请输入文字描述");
                wantBuyDialog.setCommitText("发布留言");
                wantBuyDialog.show();
                break;
        }
    }
}
