/*
 * Shows a merchant's rating and staff list, and lets the user start a buying request to one staff
 * member either by spending points or by sharing first. onCreate reads the product, module,
 * company and merchant ids from the intent, builds the list and the share popup, and requests the
 * detail. Replies arrive at onDataSuccess, which hands them to handleResponse, where a switch on
 * the request tag picks the branch. A points-query reply fills the share fields and opens the
 * popup. On the free path, picking a platform runs a share, a completed share is reported, and
 * that report's reply opens a message dialog whose submission leads to WantBuyDetailActivity; the
 * paid path reaches the same dialog and screen through copyLink.
 */
package com.mv2025.www.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.mv2025.www.adapter.SalesmanAdapter;
import com.mv2025.www.api.MainApi;
import com.mv2025.www.api.MerchantApi;
import com.mv2025.www.callback.ConsultCallback;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.CompanySalesmanDetailResponse;
import com.mv2025.www.model.QueryScoreResponse;
import com.mv2025.www.model.SalesmanBean;
import com.mv2025.www.model.WantBuySalesmanResponse;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.ui.dialog.WantBuyDialog;
import com.mv2025.www.view.TipsToast;
import com.mv2025.www.view.RatingStarView;
import com.mv2025.www.view.SharePopupWindow;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the popup's SharePikerListener, so pickValue and copyLink are popup callbacks; the popup
 * is given this listener only when a points-query reply arrives.
 */
public class CompanySalesmanDetailActivity extends BaseActivity implements SharePopupWindow.SharePikerListener{
    @BindView(R.id.tv_company_name)
    TextView tv_company_name;
    @BindView(R.id.ratingStarView)
    RatingStarView ratingStarView;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.rc_salesman)
    RecyclerView rc_salesman;
    /**
     * Dimming layer that is shown when the share popup opens and hidden again by the popup's
     * dismiss listener.
     */
    @BindView(R.id.rl_blur)
    RelativeLayout rl_blur;

    /**
     * Point cost from the last points-query reply; it is set only on the branch where the user can
     * pay.
     */
    private int costScore;
    private SharePopupWindow sharePopupWindow;
    /**
     * Staff list from the detail reply; item clicks and dialog submissions index into it, so they
     * rely on that reply having arrived.
     */
    private List<SalesmanBean> salesmen;
    private String productId;
    private String moduleType;
    private String merchantId;
    private String companyName;
    /**
     * Replaced by copyLink and by each reported share; the leave-word replies dismiss whichever
     * instance is current.
     */
    private WantBuyDialog leaveWordDialog;
    /**
     * Share title, text, link and image are copied from the last points-query reply and read by
     * the per-platform customizer in showShare.
     */
    private String shareTitle;
    private String shareContent;
    private String shareUrl;
    private String shareImage;
    /**
     * Index into salesmen that gives the salesman_id for both leave-word requests.
     */
    private int selectedPosition;

    /**
     * Picks the branch the share callbacks take; it starts as want_buy and each points-query reply
     * sets it to want_buy again.
     */
    private String shareType = "want_buy";//分享内容类型

    @Override
    protected CartPresenter createPresenter() {
        // Delegates to newPresenter, which also assigns mPresenter, so every request below goes
        // through that presenter.
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_saleseman_detail);
        ButterKnife.bind(this);
        // Extras are read before initViews and loadDetail because the title uses companyName and
        // the detail request sends merchantId and moduleType; a missing extra leaves its field
        // null.
        productId = getIntent().getStringExtra("product_id");
        moduleType = getIntent().getStringExtra("module_type");
        companyName = getIntent().getStringExtra("company_name");
        merchantId = getIntent().getStringExtra("merchant_id");
        initViews();
        loadDetail();
    }

    /**
     * Sets the back button and title, gives the staff list a vertical layout, and builds the share
     * popup once so later replies only fill and show it.
     */
    private void initViews() {
        BackButtonListener();
        setTitle(companyName);
        rc_salesman.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout mPopBmpView = (LinearLayout) mLayoutInflater.inflate(R.layout.popwindow_check_share, null);
        sharePopupWindow =new SharePopupWindow(this, mPopBmpView);
        sharePopupWindow.setAnimationStyle(R.style.BottomPopupAnimation);
        //添加pop窗口关闭事件
        sharePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss(){
                rl_blur.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Runs one share through OnekeyShare: the listener reports the outcome, and the customizer
     * fills per-platform parameters from the share fields. A null platform leaves the channel
     * unset.
     */
    private void showShare(String platform) {
        OnekeyShare oks = new OnekeyShare();
        //指定分享渠道
        if(platform != null) {
            oks.setPlatform(platform);
        }
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // A completed share shows a toast and reports to the server, and for want_buy that
                // report's reply is what opens the message dialog; a shareType matching no case
                // does neither.
                switch (shareType){
                    case "product"://商品分享
                        TipsToast.makeText(CompanySalesmanDetailActivity.this,"分享成功",Toast.LENGTH_SHORT).show();
                        reportProductShareSuccess();//向服务器报告分享成功
                        break;
                    case "want_buy":
                        TipsToast.makeText(CompanySalesmanDetailActivity.this,"分享成功",Toast.LENGTH_SHORT).show();
                        reportWantBuyShareSuccess();//向服务器报告分享成功
                        break;
                }
            }
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                TipsToast.makeText(CompanySalesmanDetailActivity.this,"分享失败",Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onCancel(Platform platform, int i) {
                TipsToast.makeText(CompanySalesmanDetailActivity.this,"分享取消",Toast.LENGTH_SHORT).show();
            }
        });
        //自定义不同平台的分享内容
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {

                // Each platform's parameters are filled only when shareType is want_buy. WeChat,
                // Moments and Dingding are sent as web pages with title, text, image and link.
                if ("Wechat".equals(platform.getName())) {
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    switch (shareType){
                        case "want_buy"://分享求购信息时
                            paramsToShare.setTitle(shareTitle);
                            paramsToShare.setText(shareContent);
                            paramsToShare.setImageUrl(shareImage);
                            paramsToShare.setUrl(shareUrl);
                            break;
                    }
                }
                if ("WechatMoments".equals(platform.getName())) {
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    switch (shareType){
                        case "want_buy":
                            paramsToShare.setTitle(shareTitle);
                            paramsToShare.setText(shareContent);
                            paramsToShare.setImageUrl(shareImage);
                            paramsToShare.setUrl(shareUrl);
                            break;
                    }
                }
                // QZone and QQ carry the link as the title link instead of a page URL; QZone also
                // gets a site name and address, and takes the image as a path.
                if ("QZone".equals(platform.getName())) {
                    switch (shareType){
                        case "want_buy":
                            paramsToShare.setTitle(shareTitle);
                            paramsToShare.setTitleUrl(shareUrl);
                            paramsToShare.setText(shareContent);
                            paramsToShare.setImagePath(shareImage);
                            paramsToShare.setSite("MV2025");
                            paramsToShare.setSiteUrl("www.mv2025.com");
                            break;
                    }
                }
                if ("QQ".equals(platform.getName())) {
                    switch (shareType){
                        case "want_buy":
                            paramsToShare.setTitle(shareTitle);
                            paramsToShare.setTitleUrl(shareUrl);
                            paramsToShare.setText(shareContent);
                            paramsToShare.setImageUrl(shareImage);
                            break;
                    }
                }
                if ("SinaWeibo".equals(platform.getName())) {
                    switch (shareType){
                        case "want_buy":
                            // Without an installed client only the link is set. With one, the link
                            // is appended straight to the text, so content "Need lens" and link
                            // "u" give "Need lensu".
                            if (!platform.isClientValid()) {//判断客户端是否有效 ，是否安装
                                paramsToShare.setUrl(shareUrl);//没安装客户端的时候，显示希望放的地址
                            } else {
                                paramsToShare.setText(shareContent+ shareUrl);
                                paramsToShare.setImageUrl(shareImage);
                            }
                            break;
                    }
                }

                if ("Dingding".equals(platform.getName())) {
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    switch (shareType){
                        case "want_buy":
                            paramsToShare.setTitle(shareTitle);
                            paramsToShare.setText(shareContent);
                            paramsToShare.setImageUrl(shareImage);
                            paramsToShare.setUrl(shareUrl);
                            break;
                    }
                }
            }
        });
        // Opens the share UI; the result arrives later on the listener above, not here.
        oks.show(this);
    }

    //向服务器上传分享成功的消息
    private void reportProductShareSuccess() {
        //SHARE_SUCCESS
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        // The tag routes the reply back to handleResponse, where SHARE_SUCCESS ends handling.
        mPresenter.requestDataQuietly(
                MainApi.shareToGetScore(map),
                "SHARE_SUCCESS",
                "");
    }

    private void reportWantBuyShareSuccess() {
        //SHARE_SUCCESS02
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        // Uses a different tag from the product report so that handleResponse opens the leave-word
        // dialog for the share path when this reply arrives.
        mPresenter.requestDataQuietly(
                MainApi.shareToGetScore(map),
                "SHARE_SUCCESS02",
                "");
    }

    /**
     * Creates the presenter with this activity as its view, stores it in mPresenter and returns
     * that same object cast to CartPresenter.
     */
    protected CartPresenter newPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    @Override
    public void onDataSuccess(String method, Object t) {
        // Replies are treated as BaseResponse so that handleResponse can read getData.
        handleResponse(method, (BaseResponse<Object>) t);
    }

    /**
     * Calls the base handler first, then switches on the request tag; each case casts getData to
     * the reply type of its request.
     */
    public void handleResponse(String method, BaseResponse<Object> t) {
        super.onDataSuccess(method, t);
        switch (method){
            case "COMPANY_SALESMAN":
                CompanySalesmanDetailResponse salesmanDetailResponse = (CompanySalesmanDetailResponse) t.getData();
                // The star view gets half the score, so a score of 7 fills 3.5 stars, while the
                // text shows the score unchanged.
                ratingStarView.setRating(salesmanDetailResponse.getScore()/2.0F);
                tv_score.setText(""+salesmanDetailResponse.getScore());
                tv_company_name.setText(salesmanDetailResponse.getMerchant_name());
                salesmen = salesmanDetailResponse.getStaff_list();
                SalesmanAdapter adapter = new SalesmanAdapter(this,salesmen);
                rc_salesman.setAdapter(adapter);
                adapter.setItemClickListener(new SalesmanAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // A tap on the user's own entry opens the user's own home route with an
                        // empty bundle; any other entry opens the other-user route with that staff
                        // member's user_id.
                        if (App.getInstance().isCurrentUser(salesmen.get(position).getUser_id())) {//如果点击的是自己的头像,就去自己的主页

                            Bundle bundle = new Bundle();
                            Router.build("mv2025://mine_root")
                                    .with(bundle)
                                    .navigate(App.getInstance());
                        }else {//点击的是别人的头像
                            Bundle bundle = new Bundle();
                            bundle.putString("user_id", salesmen.get(position).getUser_id());
                            Router.build("mv2025://his_root")
                                    .with(bundle)
                                    .navigate(App.getInstance());
                        }
                    }
                });
                adapter.setCallback(new SalesmanAdapter.SalesmanCallback() {
                });
                break;
                case "QUERY_SCORE":
                    QueryScoreResponse shareResponse = (QueryScoreResponse) t.getData();
                    // Both branches copy the share fields and show the dimming layer. Only the
                    // payable branch shows the popup's bottom area and text naming the cost, so a
                    // cost of 20 reads 付费求购，将扣除20积分.
                    shareType = "want_buy";
                    if (shareResponse.isIs_pay()) { //可以支付积分进行发送
                        sharePopupWindow.setTitle("分享并免费求购，我要分享到：");
                        sharePopupWindow.setBottomVisible(View.VISIBLE);
                        shareTitle = shareResponse.getShare_title();
                        shareContent = shareResponse.getShare_content();
                        shareUrl = shareResponse.getShare_url();
                        shareImage = shareResponse.getShare_image();
                        costScore = shareResponse.getCost_score();
                        rl_blur.setVisibility(View.VISIBLE);
                        sharePopupWindow.setCopyText("付费求购，将扣除" + shareResponse.getCost_score() + "积分");
                    } else { //积分不足
                        sharePopupWindow.setTitle("积分不足，分享后可免费求购，我要分享到：");
                        sharePopupWindow.setBottomVisible(View.GONE);
                        shareTitle = shareResponse.getShare_title();
                        shareContent = shareResponse.getShare_content();
                        shareUrl = shareResponse.getShare_url();
                        shareImage = shareResponse.getShare_image();
                        rl_blur.setVisibility(View.VISIBLE);
                    }
                    // The popup is pinned to the window bottom, and this activity becomes its
                    // listener only after the fields it reads have been set.
                    sharePopupWindow.showAtLocation(getWindow().getDecorView(),Gravity.BOTTOM,0,0);
                    sharePopupWindow.setPikerListener(this);
                    break;
                // Reply on the paid path: shows a success tip, closes the dialog opened by
                // copyLink and opens the request detail for the returned session as a single
                // request under result code 1001.
                case "SALESMAN_LEAVE_WORD":
                    WantBuySalesmanResponse salesmanResponse = (WantBuySalesmanResponse) t.getData();
                    mPresenter.showSuccessTip("支付积分并提交成功");
                    leaveWordDialog.dismiss();
                    Intent intent = new Intent(App.getInstance(), WantBuyDetailActivity.class);
                    intent.putExtra("question_id", salesmanResponse.getSession_id());
                    intent.putExtra("type", "single");
                    startActivityForResult(intent, 1001);
                    break;
                // Reply on the share path: the same steps as the paid case, without the success
                // tip.
                case "SALESMAN_LEAVE_WORD_COPY":
                    WantBuySalesmanResponse salesmanResponseC = (WantBuySalesmanResponse) t.getData();
                    leaveWordDialog.dismiss();
                    Intent intentC = new Intent(App.getInstance(), WantBuyDetailActivity.class);
                    intentC.putExtra("question_id", salesmanResponseC.getSession_id());
                    intentC.putExtra("type", "single");
                    startActivityForResult(intentC, 1001);
                    break;
                // The dialog built here submits with the _COPY tag, so its reply takes the case
                // above. This case has no break and falls into SHARE_SUCCESS, which only breaks.
                case "SHARE_SUCCESS02"://分享成功已上报，接着发布留言
                    leaveWordDialog = new WantBuyDialog(this, new ConsultCallback() {
                        @Override
                        public void onSubmit(String theme, String content) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("token", App.getInstance().getUserToken());
                            map.put("theme", theme);
                            // Reads salesmen, so the detail reply must have arrived before the
                            // user submits.
                            map.put("salesman_id", salesmen.get(selectedPosition).getUser_id());
                            map.put("content", content);
                            map.put("module_type", moduleType);
                            map.put("product_id", productId);
                            mPresenter.requestData(
                                    MainApi.salesmanQuestionSession(map),
                                    "SALESMAN_LEAVE_WORD_COPY"
                            );
                        }
                    });
                    leaveWordDialog.setContentHint("请输入文字描述");
                    leaveWordDialog.setCommitText("发布留言");
                    leaveWordDialog.show();
            case "SHARE_SUCCESS": //向服务器报告分享成功，本次服务结束
                break;
            default:
                break;
        }
    }

    /**
     * Maps the popup's label to a share platform name; a label matching no case leaves platform
     * null and nothing is shared.
     */
    @Override
    public void pickValue(String name) {
        String platform = null;
        switch (name){
            case "WeChat": //微信
                platform = Wechat.NAME;
                break;
            case "Moments": //朋友圈
                platform = WechatMoments.NAME;
                break;
            case "QQ": //QQ
                platform = QQ.NAME;
                break;
            case "Zone": //空间
                platform = QZone.NAME;
                break;
            case "Sina": //微博
                platform = SinaWeibo.NAME;
                break;
            case "Ding": //钉钉
                platform = Dingding.NAME;
                break;
        }
        if(null != platform) {
            showShare(platform);
        }
    }

    /**
     * Opens the leave-word dialog for the paid path only when shareType is want_buy. Its
     * submission uses the SALESMAN_LEAVE_WORD tag, so the reply shows the paid success tip.
     */
    @Override
    public void copyLink() {
        switch (shareType){
            case "want_buy":
                leaveWordDialog = new WantBuyDialog(this, new ConsultCallback() {
                    @Override
                    public void onSubmit(String theme, String content) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("token", App.getInstance().getUserToken());
                        map.put("theme", theme);
                        map.put("salesman_id", salesmen.get(selectedPosition).getUser_id());
                        map.put("content", content);
                        map.put("module_type", moduleType);
                        map.put("product_id", productId);
                        mPresenter.requestData(
                                MainApi.salesmanQuestionSession(map),
                                "SALESMAN_LEAVE_WORD"
                        );
                    }
                });
                leaveWordDialog.setContentHint("请输入文字描述");
                leaveWordDialog.setCommitText("发布留言");
                leaveWordDialog.show();
                break;
        }
    }

    /**
     * Requests the merchant's staff detail; its COMPANY_SALESMAN reply fills the header and the
     * list that later clicks and submissions read.
     */
    private void loadDetail() {
        Map<String,Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("merchant_id",merchantId);
        map.put("module_type",moduleType);
        mPresenter.requestData(
                MerchantApi.getMerchantSalesmanDetail(map),
                "COMPANY_SALESMAN"
        );
    }
}
