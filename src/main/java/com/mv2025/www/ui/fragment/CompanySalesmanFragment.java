/*
 * Lists a merchant's salesmen and lets the user leave one a message, gated by a score check. Every
 * request goes through the CartPresenter with a string tag. Each reply comes back through
 * onDataSuccess to handleResponse, which branches on that tag. A QUERY_SCORE reply opens the
 * message dialog when is_pay is true; otherwise it stores the share texts and shows the share
 * popup. A pick there runs pickValue and then shareTo, and a completed share sends
 * SHARE_SUCCESS02, whose reply opens the dialog. Both leave-word tags close the dialog and open
 * the detail screen for the returned session id.
 */
package com.mv2025.www.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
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

import com.mv2025.www.R;
import com.mv2025.www.adapter.SalesmanAdapter;
import com.mv2025.www.api.MainApi;
import com.mv2025.www.api.MerchantApi;
import com.mv2025.www.callback.ConsultCallback;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.CompanySalesmanResponse;
import com.mv2025.www.model.QueryScoreResponse;
import com.mv2025.www.model.SalesmanBean;
import com.mv2025.www.model.WantBuySalesmanResponse;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.ui.BaseFragment;
import com.mv2025.www.ui.activity.CompanyMemberActivity;
import com.mv2025.www.ui.activity.WantBuyDetailActivity;
import com.mv2025.www.ui.dialog.WantBuyDialog;
import com.mv2025.www.view.TipsToast;
import com.mv2025.www.view.SharePopupWindow;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the share popup's listener so that pickValue and copyLink receive the user's choice;
 * the listener is attached to sharePopup in the QUERY_SCORE branch of handleResponse.
 */
public class CompanySalesmanFragment extends BaseFragment implements SharePopupWindow.SharePikerListener {

    /**
     * Filled by CompanySalesmanFragment_ViewBinding when createView calls ButterKnife.bind, and
     * set back to null on unbind.
     */
    @BindView(R.id.recycle_view)
    RecyclerView recycle_view;
    /**
     * Returned by ButterKnife.bind in createView and released in onDestroyView; it stays null if
     * createView never ran.
     */
    private Unbinder unbinder;
    private View rootView;
    /**
     * Replaced by each SALESMAN reply; item clicks and every message submission index into it, so
     * they need a SALESMAN reply to have arrived first.
     */
    private List<SalesmanBean> salesmen;
    private SalesmanAdapter salesmanAdapter;
    /**
     * Index into salesmen whose user_id every message submission sends as salesman_id.
     */
    private int selectedIndex;
    /**
     * Holds the latest message dialog so the leave-word replies and onDestroyView can dismiss it;
     * each path that opens a dialog replaces it with a new instance.
     */
    private WantBuyDialog leaveWordDialog;
    /**
     * Built once in createView; the QUERY_SCORE branch only retitles it and shows it.
     */
    private SharePopupWindow sharePopup;

    /**
     * Copied from the last QUERY_SCORE reply with is_pay false and read by the customize callback
     * in shareTo at send time, so a share uses whatever texts are stored when the platform is
     * picked.
     */
    private String shareTitle;
    private String shareText;
    private String shareUrl;
    private String shareImage;

    private void setupRecyclerView() {
        recycle_view.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false));
    }

    /**
     * Requests the salesman list under the SALESMAN tag; merchant_id is added only when the host
     * is CompanyMemberActivity, otherwise the request carries just the token.
     */
    private void requestSalesmen() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        if(activity instanceof CompanyMemberActivity){
            params.put("merchant_id",((CompanyMemberActivity) activity).getCompanyId());
        }
        ((CartPresenter) presenter).requestData(MerchantApi.showMerchantSalesman(params), "SALESMAN");
    }


    /**
     * Reports a completed share under SHARE_SUCCESS02; the reply to this call is what opens the
     * message dialog after sharing.
     */
    private void reportShareSuccess() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        ((CartPresenter) presenter).requestDataQuietly(MainApi.shareToGetScore(params), "SHARE_SUCCESS02",""); // 特殊通用
    }

    /**
     * Builds a one-key share for the given platform name and shows it. A null platform leaves the
     * platform unset.
     */
    private void shareTo(String platform) {
        OnekeyShare oks = new OnekeyShare();
        if (platform != null) {
            //指定分享平台
            oks.setPlatform(platform);
        }
        // Each result only shows a toast, except onComplete, which also reports the share to the
        // server.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                TipsToast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
                reportShareSuccess();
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
        // The stored share fields are applied per platform just before sending; each block is
        // independent, and a platform matched by none of them gets no changes from this callback.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams shareParams) {
                if (Wechat.NAME.equals(platform.getName())) { //判断是否是微信好友
                    shareParams.setShareType(Platform.SHARE_WEBPAGE); //具体的分享类型，返回值及含义可以参考类文档中的常量字段定义
                    shareParams.setTitle(shareTitle); //分享title
                    shareParams.setText(shareText); //分享内容
                    shareParams.setImageUrl(shareImage);//分享图片
                    shareParams.setUrl(shareUrl);//分享链接
                }
                if (WechatMoments.NAME.equals(platform.getName())) {  //判断是否是微信朋友圈
                    shareParams.setShareType(Platform.SHARE_WEBPAGE);
                    shareParams.setTitle(shareTitle);
                    shareParams.setText(shareText);
                    shareParams.setImageUrl(shareImage);
                    shareParams.setUrl(shareUrl);
                }
                // QZone and QQ carry the link through setTitleUrl instead of setUrl; QZone also
                // gets a fixed site name and site URL.
                if (QZone.NAME.equals(platform.getName())) {
                    shareParams.setTitle(shareTitle);
                    shareParams.setTitleUrl(shareUrl);
                    shareParams.setText(shareText);
                    shareParams.setImagePath(shareImage);
                    shareParams.setSite("ExampleSite");
                    shareParams.setSiteUrl("www.shop.example");
                }
                if (QQ.NAME.equals(platform.getName())) {
                    shareParams.setTitle(shareTitle);
                    shareParams.setTitleUrl(shareUrl);
                    shareParams.setText(shareText);
                    shareParams.setImageUrl(shareImage);
                }
                // Without a valid installed client only the URL is set; with one, the URL is
                // appended straight to the text with no separator, so text A and url B become AB.
                if (SinaWeibo.NAME.equals(platform.getName())) {
                    if (!platform.isClientValid()) {
                        shareParams.setUrl(shareUrl);
                    } else {
                        shareParams.setText(shareText + shareUrl);
                        shareParams.setImageUrl(shareImage);
                    }
                }
                if ( Dingding.NAME.equals(platform.getName())) {  //判断是否是钉钉
                    shareParams.setShareType(Platform.SHARE_WEBPAGE);
                    shareParams.setTitle(shareTitle);
                    shareParams.setText(shareText);
                    shareParams.setImageUrl(shareImage);
                    shareParams.setUrl(shareUrl);
                }
            }
        });
        oks.show(activity);
    }


    // 释放 presenter、视图绑定和留言对话框
    @Override
    public void onDestroyView() {
        // Detaches the presenter from this fragment. The unbinder check covers a view that was
        // never created, and a dialog that is still showing is dismissed so its window does not
        // outlive the view.
        super.onDestroyView();
        ((CartPresenter) presenter).detachView();
        if (unbinder != null) unbinder.unbind();
        if (leaveWordDialog != null && leaveWordDialog.isShowing()) leaveWordDialog.dismiss();
    }

    /**
     * Delegates to createCartPresenter, which also stores the instance in presenter; every
     * CartPresenter cast in this class relies on that.
     */
    @Override
    public BasePresenter createPresenter() {
        return createCartPresenter();
    }

    /**
     * Runs the base success handling through super first, because calling the overridden
     * onDataSuccess would loop back here; tags not listed below are then ignored.
     */
    public void handleResponse(String tag, BaseResponse<Object> response) {
        super.onDataSuccess(tag, response);
        switch (tag) {
            case "SALESMAN":
                // A fresh adapter is built for each SALESMAN reply, and the click listener reads
                // the salesmen field at click time, so it sees the latest list.
                salesmen = ((CompanySalesmanResponse) response.getData()).getSalesman_list();
                salesmanAdapter = new SalesmanAdapter(activity, salesmen);
                recycle_view.setAdapter(salesmanAdapter);
                salesmanAdapter.setItemClickListener(new SalesmanAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        App.getInstance().openHisRoot(salesmen.get(position).getUser_id());
                    }
                });
                break;
            case "QUERY_SCORE":
                QueryScoreResponse queryScore = (QueryScoreResponse) response.getData();
                // When is_pay is true the dialog opens directly and submits under
                // SALESMAN_LEAVE_WORD; otherwise the share popup is offered instead.
                if (queryScore.isIs_pay()) {
                    leaveWordDialog = new WantBuyDialog(activity, new ConsultCallback() {
                        @Override
                        public void onSubmit(String theme, String content) {
                            Map<String, Object> params = new HashMap<>();
                            params.put("token", App.getInstance().getUserToken());
                            params.put("theme", theme);
                            params.put("salesman_id", salesmen.get(selectedIndex).getUser_id());
                            params.put("content", content);
                            ((CartPresenter) presenter).requestData(MainApi.salesmanQuestionSession(params), "SALESMAN_LEAVE_WORD");
                        }
                    });
                    leaveWordDialog.setContentHint("请输入文字描述");
                    leaveWordDialog.setCommitText("发布留言");
                    leaveWordDialog.show();
                } else {
                    // The share fields have to be stored before a platform is picked, since
                    // shareTo reads them only at send time; the blur layer shown here is hidden by
                    // the dismiss listener set in createView.
                    sharePopup.setTitle("积分不足，分享后可免费求购，我要分享到：");
                    sharePopup.setBottomVisible(View.GONE);
                    shareTitle = queryScore.getShare_title();
                    shareText = queryScore.getShare_content();
                    shareUrl = queryScore.getShare_url();
                    shareImage = queryScore.getShare_image();
                    if(activity instanceof CompanyMemberActivity){
                        ((CompanyMemberActivity) activity).getBlurLayout().setVisibility(View.VISIBLE);
                    }
                    sharePopup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    sharePopup.setPikerListener(this);
                }
                break;
            // Reached after a completed share. Opens the same dialog as the paid path, but with
            // its warning hidden and submitting under the COPY tag, whose reply skips the success
            // tip.
            case "SHARE_SUCCESS02":
                leaveWordDialog = new WantBuyDialog(activity, new ConsultCallback() {
                    @Override
                    public void onSubmit(String theme, String content) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("token", App.getInstance().getUserToken());
                        params.put("theme", theme);
                        params.put("salesman_id", salesmen.get(selectedIndex).getUser_id());
                        params.put("content", content);
                        ((CartPresenter) presenter).requestData(MainApi.salesmanQuestionSession(params), "SALESMAN_LEAVE_WORD_COPY");
                    }
                });
                leaveWordDialog.setContentHint("请输入文字描述");
                leaveWordDialog.setCommitText("发布留言");
                leaveWordDialog.hideWarning();
                leaveWordDialog.show();
                break;
            case "SALESMAN_LEAVE_WORD":
            case "SALESMAN_LEAVE_WORD_COPY":
                // Both tags open WantBuyDetailActivity with the returned session id and type
                // single; only the non-COPY tag shows the success tip first.
                WantBuySalesmanResponse wantBuyResponse = (WantBuySalesmanResponse) response.getData();
                if ("SALESMAN_LEAVE_WORD".equals(tag)) {
                    ((CartPresenter) presenter).showSuccessTip("支付积分并提交成功");
                    leaveWordDialog.dismiss();
                    Intent intent = new Intent(App.getInstance(), WantBuyDetailActivity.class);
                    intent.putExtra("question_id", wantBuyResponse.getSession_id());
                    intent.putExtra("type", "single");
                    startActivityForResult(intent, 1001);
                } else {
                    leaveWordDialog.dismiss();
                    Intent intent = new Intent(App.getInstance(), WantBuyDetailActivity.class);
                    intent.putExtra("question_id", wantBuyResponse.getSession_id());
                    intent.putExtra("type", "single");
                    startActivityForResult(intent, 1001);
                }
                break;
        }
    }

    @Override
    protected View createView() {
        // Binding has to precede setupRecyclerView, which dereferences recycle_view; the list
        // request goes out as soon as the view exists.
        rootView = View.inflate(activity, R.layout.fragment_company_salesman, null);
        unbinder = ButterKnife.bind(this, rootView);
        setupRecyclerView();
        requestSalesmen();

        // 隐藏式分享面板
        LinearLayout pickView = (LinearLayout) ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popwindow_check_share, null);
        sharePopup = new SharePopupWindow(activity, pickView);
        sharePopup.setAnimationStyle(R.style.BottomPopupAnimation);   // 动画效果
        // Hiding the blur layer on dismiss pairs with showing it in the QUERY_SCORE branch,
        // however the popup closes.
        sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if(activity instanceof CompanyMemberActivity){
                    ((CompanyMemberActivity) activity).getBlurLayout().setVisibility(View.GONE);
                }
            }
        });
        return rootView;
    }

    @Override
    public void copyLink() {
        leaveWordDialog = new WantBuyDialog(activity, new ConsultCallback() {
            @Override
            public void onSubmit(String theme, String content) {
                Map<String, Object> params = new HashMap<>();
                params.put("token", App.getInstance().getUserToken());
                params.put("theme", theme);
                params.put("salesman_id", salesmen.get(selectedIndex).getUser_id());
                params.put("content", content);
                ((CartPresenter) presenter).requestData(MainApi.salesmanQuestionSession(params), "SALESMAN_LEAVE_WORD");
            }
        });
        leaveWordDialog.setContentHint("请输入文字描述");
        leaveWordDialog.setCommitText("发布留言");
        leaveWordDialog.show();
    }

    public CartPresenter createCartPresenter() {
        presenter = new CartPresenter(this);
        return (CartPresenter) presenter;
    }

    @Override
    public void onDataSuccess(String tag, Object msg) {
        handleResponse(tag, (BaseResponse) msg);
    }

    @Override
    public void pickValue(String platform) {
        switch (platform) {
            case "WeChat":
                shareTo(Wechat.NAME);
                break;
            case "Moments":
                shareTo(WechatMoments.NAME);
                break;
            case "QQ":
                shareTo(QQ.NAME);
                break;
            case "Zone":
                shareTo(QZone.NAME);
                break;
            case "Sina":
                shareTo(SinaWeibo.NAME);
                break;
            case "Ding":
                shareTo(Dingding.NAME);
                break;
        }
    }
}
