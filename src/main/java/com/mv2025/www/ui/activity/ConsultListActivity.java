/*
 * Shows a paged, pull-to-refresh list of expert consultation questions, either for all modules or
 * narrowed to one module or one product. It gates opening a closed question behind a choice to
 * share it or to pay points. The list's refresh and load-more callbacks send requests through the
 * CartPresenter tagged "REFRESH" or "LOAD_MORE", and onDataSuccess routes each reply by that tag:
 * a refresh rebuilds the adapter, while a load-more appends to the list. Tapping a closed question
 * that someone else asked stores clickedPosition and asks the server whether it is readable. If it
 * is not, the share popup opens, and either a completed share or a confirmed payment is reported
 * to the server, whose reply opens ConsultDetailActivity. clickedPosition, the share fields and
 * readingCost are shared state that the "HAVE_RED" reply must set before sharing or paying.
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

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;
import com.mv2025.www.adapter.ConsultListAdapter;
import com.mv2025.www.api.ConsultApi2;
import com.mv2025.www.api.DiscoveryApi;
import com.mv2025.www.callback.DialogButton;
import com.mv2025.www.callback.DialogCallback;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.ConsultCheckHaveReadResponse;
import com.mv2025.www.model.ConsultListResponse;
import com.mv2025.www.model.ConsultWantBuyNewBean;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.ui.dialog.ConfirmDialog;
import com.mv2025.www.view.TipsToast;
import com.mv2025.www.view.SharePopupWindow;
import com.mv2025.www.view.ShortGrayLineItemDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements SharePikerListener so the share popup can call pickValue when a share target is
 * chosen, and copyLink, which here opens the points-payment confirmation.
 */
public class ConsultListActivity extends BaseActivity implements SharePopupWindow.SharePikerListener {
    @BindView(R.id.recycle_view)
    XRecyclerView recycle_view;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    @BindView(R.id.rl_blur)
    RelativeLayout rl_blur;

    /**
     * Next page number for load-more; the REFRESH handler sets it to 2 because a refresh always
     * fetches page 1, and each LOAD_MORE reply increments it.
     */
    private int page = 1;
    private ConsultListAdapter adapter;
    /**
     * Backing list handed to the adapter; cleared and refilled on refresh and appended to on
     * load-more, so clickedPosition and adapter positions index into it.
     */
    private List<ConsultWantBuyNewBean> questions = new ArrayList<>();
    private SharePopupWindow sharePopup;

    /**
     * Points price from the last read-check reply, shown in the payment confirmation built by
     * copyLink.
     */
    private int readingCost;

    private Timer timer;
    private TimerTask timerTask;

    /**
     * Share payload saved from the last read-check reply and read later by the share customize
     * callback once a platform is picked.
     */
    private String shareTitle;
    private String shareContent;
    private String shareUrl;
    private String shareImage;
    private String moduleType;
    private String moduleName;
    private String productId;
    private String productName;
    private boolean isLocal;

    /**
     * Index into questions of the closed question being unlocked; set on tap and read by the
     * share-success, pay and read-check handlers.
     */
    private int clickedPosition;

    /**
     * Server-reported total count of questions; when questions reaches exactly this size,
     * load-more is switched off.
     */
    private int totalSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consult_list);
        ButterKnife.bind(this);
        timer = new Timer();
        // A missing or empty module_type means the all-modules list; product_id and local only
        // take effect when a module type is also given.
        moduleType = getIntent().getStringExtra("module_type");
        moduleName = getIntent().getStringExtra("module_name");
        productId = getIntent().getStringExtra("product_id");
        productName = getIntent().getStringExtra("product_name");
        isLocal = getIntent().getBooleanExtra("local", false);
        initView();
    }

    /**
     * Requests page 1 with the same filters loadMore uses. With moduleType empty the filter is
     * "total"; product_id and is_local are sent only when both moduleType and productId are
     * non-empty. Example: module_type "x" with no product_id sends only token, page and
     * module_type.
     */
    private void refreshData() {

        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("page", "1");
        if (moduleType != null && !moduleType.equals("")) {
            params.put("module_type", moduleType);
            if (productId != null && !productId.equals("")) {
                params.put("product_id", productId);
                params.put("is_local", isLocal);
            }
        } else {
            params.put("module_type", "total");
        }
        ((CartPresenter) mPresenter).requestDataQuietly(DiscoveryApi.moduleExpertsQuestionList(params), "REFRESH", "");
    }

    /**
     * Requests the page held in page, so it relies on a prior REFRESH reply having set page to 2;
     * the reply is handled under "LOAD_MORE".
     */
    private void loadMore() {

        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("page", page);
        if (moduleType != null && !moduleType.equals("")) {
            params.put("module_type", moduleType);
            if (productId != null && !productId.equals("")) {
                params.put("product_id", productId);
                params.put("is_local", isLocal);
            }
        } else {
            params.put("module_type", "total");
        }
        ((CartPresenter) mPresenter).requestDataQuietly(DiscoveryApi.moduleExpertsQuestionList(params), "LOAD_MORE", "");
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Stores the presenter in mPresenter so every request in this class can cast it back to
     * CartPresenter.
     */
    protected CartPresenter newPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    private void initView() {
        BackButtonListener();
        String title;
        // The title is the consult-area string, followed by the product name when a product id is
        // given, otherwise by the module name when only a module type is given.
        if (moduleType != null && !moduleType.equals("")) {
            if (productId != null && !productId.equals("")) {
                title = getResources().getString(R.string.consult_area) + "-" + productName;
            } else {
                title = getResources().getString(R.string.consult_area) + "-" + moduleName;
            }
        } else {
            title = getResources().getString(R.string.consult_area);
        }
        setTitle(title);

        recycle_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycle_view.addItemDecoration(new ShortGrayLineItemDivider(this));
        recycle_view.setRefreshProgressStyle(22);
        recycle_view.setLoadingMoreProgressStyle(7);
        recycle_view.setArrowImageView(R.drawable.iconfont_downgrey);
        recycle_view.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        recycle_view.getDefaultFootView().setLoadingHint("加载中");
        recycle_view.getDefaultFootView().setNoMoreHint("");
        // Pull and scroll gestures drive all loading: onRefresh fetches page 1 and onLoadMore
        // fetches the next page.
        recycle_view.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        // Triggers onRefresh programmatically so the first page loads without a pull gesture.
        recycle_view.refresh();

        // The popup is built once and reused for every closed-question tap; only its title, bottom
        // option and listener change per tap.
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        LinearLayout popup_view = (LinearLayout) inflater.inflate(R.layout.popwindow_check_share, null);
        sharePopup = new SharePopupWindow(this, popup_view);
        sharePopup.setAnimationStyle(R.style.BottomPopupAnimation);

        // rl_blur is made visible when the popup opens, so hiding it here covers every way the
        // popup can close.
        sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                rl_blur.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Called only after a refresh; load-more only adds items, so it cannot change emptiness.
     */
    private void updateEmptyView() {
        rl_no_data.setVisibility(questions.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Reports a completed share for the question at clickedPosition; the "SHARE_SUCCESS" reply
     * then opens that question's detail.
     */
    private void submitShareSuccess() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("question_id", questions.get(clickedPosition).getQuestion_id());
        ((CartPresenter) mPresenter).requestDataQuietly(ConsultApi2.submitShareQuestion(params), "SHARE_SUCCESS", "");
    }

    @Override
    public void onDataSuccess(String flag, Object obj) {
        super.onDataSuccess(flag, obj);
        BaseResponse<Object> result = (BaseResponse<Object>) obj;
        switch (flag) {
            // Reply to the read check sent on tapping a closed question. is_have true opens it
            // directly; otherwise the share payload and price are saved and the share popup is
            // shown over the blur layer.
            case "HAVE_RED":
                ConsultCheckHaveReadResponse checkRed = (ConsultCheckHaveReadResponse) result.getData();
                if (checkRed.isIs_have()) {
                    Intent pay = new Intent(App.getInstance(), ConsultDetailActivity.class);
                    pay.putExtra("question_id", questions.get(clickedPosition).getQuestion_id());
                    pay.putExtra("type", questions.get(clickedPosition).isIs_single() ? "single" : "multi");
                    // Request code 1001 lets onActivityResult reload the list when the detail
                    // screen finishes with result 1003.
                    startActivityForResult(pay, 1001);
                } else {
                    shareTitle = checkRed.getShare_title();
                    shareContent = checkRed.getShare_content();
                    shareUrl = checkRed.getShare_url();
                    shareImage = checkRed.getShare_image();
                    readingCost = checkRed.getReading_cost();
                    rl_blur.setVisibility(View.VISIBLE);
                    sharePopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    sharePopup.setPikerListener(this);
                    // is_pay decides whether the points option is offered: when true the bottom
                    // option is shown with the cost in its text, e.g. a cost of 20 puts 20 in the
                    // label; when false it is hidden and the title says points are insufficient,
                    // so sharing is the only way in.
                    if (checkRed.isIs_pay()) {
                        sharePopup.setBottomVisible(View.VISIBLE);
                        sharePopup.setCopyText("算了，支付" + checkRed.getReading_cost() + "积分直接查看");
                        sharePopup.setTitle("分享并免费查看，我要分享到：");
                    } else {
                        sharePopup.setBottomVisible(View.GONE);
                        sharePopup.setTitle("积分不足，分享后可免费查看，我要分享到：");
                    }
                }
                break;
            // The server accepted the share, so the unlocked question is opened.
            case "SHARE_SUCCESS":
                Intent success = new Intent(App.getInstance(), ConsultDetailActivity.class);
                success.putExtra("question_id", questions.get(clickedPosition).getQuestion_id());
                success.putExtra("type", questions.get(clickedPosition).isIs_single() ? "single" : "multi");
                startActivityForResult(success, 1001);
                break;
            // The points payment from copyLink was accepted, so the question is opened.
            case "CONSULT_CHECK_PAY":
                Intent pay = new Intent(App.getInstance(), ConsultDetailActivity.class);
                pay.putExtra("question_id", questions.get(clickedPosition).getQuestion_id());
                pay.putExtra("type", questions.get(clickedPosition).isIs_single() ? "single" : "multi");
                startActivityForResult(pay, 1001);
                break;
            case "REFRESH":
                // This reply was page 1, so the next load-more must ask for page 2.
                page = 2;
                recycle_view.refreshComplete();
                ConsultListResponse refreshResponse = (ConsultListResponse) result.getData();
                totalSize = refreshResponse.getExperts_question_total_size();
                questions.clear();
                questions.addAll(refreshResponse.getExperts_question_list());
                // If the first page already holds everything, e.g. totalSize 8 and 8 items,
                // load-more is turned off at once.
                if (questions.size() == totalSize) {
                    recycle_view.setNoMore(true);
                }
                // A new adapter and click listener are installed on every refresh, both over the
                // same questions list.
                adapter = new ConsultListAdapter(this, questions);
                recycle_view.setAdapter(adapter);
                adapter.setItemClickListener(new ConsultListAdapter.ItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Only closed questions asked by someone other than the signed-in user go
                        // through the read check; open questions and the user's own open directly.
                        if (questions.get(position).isIs_close() && !questions.get(position).getUser_id().equals(App.getInstance().getSessionManager().getUserId())) {
                            clickedPosition = position;
                            Map<String, Object> params = new HashMap<>();
                            params.put("token", App.getInstance().getUserToken());
                            params.put("question_id", questions.get(position).getQuestion_id());
                            ((CartPresenter) mPresenter).requestData(ConsultApi2.fetchHaveQuestionReadPackage(params), "HAVE_RED");
                        } else {
                            Intent detail = new Intent(App.getInstance(), ConsultDetailActivity.class);
                            detail.putExtra("question_id", questions.get(position).getQuestion_id());
                            detail.putExtra("type", questions.get(position).isIs_single() ? "single" : "multi");
                            startActivityForResult(detail, 1001);
                        }
                    }
                });
                updateEmptyView();
                break;
            case "LOAD_MORE":
                recycle_view.loadMoreComplete();
                // Advances past the page just received, e.g. after page 2 arrives page becomes 3.
                page++;
                ConsultListResponse listResponse = (ConsultListResponse) result.getData();
                questions.addAll(listResponse.getExperts_question_list());
                adapter.notifyDataSetChanged();
                // Same exact-size check as refresh, so loading stops once the appended total
                // matches totalSize.
                if (questions.size() == totalSize) {
                    recycle_view.setNoMore(true);
                }
                break;
        }
    }

    @Override
    public void onDataFailed(String flag, String msg, int code) {
        super.onDataFailed(flag, msg, code);
        switch (flag) {
            case "REFRESH":
                recycle_view.refreshComplete();
                break;
            case "LOAD_MORE":
                recycle_view.loadMoreComplete();
                break;
        }
    }

    @Override
    public void pickValue(String value) {
        String name;
        switch (value) {
            case "WeChat":
                name = Wechat.NAME;
                break;
            case "Moments":
                name = WechatMoments.NAME;
                break;
            case "QQ":
                name = QQ.NAME;
                break;
            case "Zone":
                name = QZone.NAME;
                break;
            case "Sina":
                name = SinaWeibo.NAME;
                break;
            case "Ding":
                name = Dingding.NAME;
                break;
            default:
                return;
        }
        shareToPlatform(name);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            if (resultCode == 1003) {
                recycle_view.refresh();
            }
        }
    }

    /**
     * Builds a one-key share for the named platform, reports success to the server on completion,
     * and fills the share fields per platform from values saved by the read-check reply.
     */
    private void shareToPlatform(String name) {
        OnekeyShare oks = new OnekeyShare();
        if (name != null) {
            oks.setPlatform(name);
        }
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                TipsToast.makeText(App.getInstance(), "分享成功", Toast.LENGTH_SHORT).show();
                // Only a completed share unlocks the question; error and cancel just show a toast.
                submitShareSuccess();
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
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // These are the SDK's platform names, matching the constants chosen in pickValue;
                // each platform receives the fields its share type uses.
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
                    paramsToShare.setSite("ExampleSite");
                    paramsToShare.setSiteUrl("www.site.example");
                }
                if ("QQ".equals(platform.getName())) {
                    paramsToShare.setTitle(shareTitle);
                    paramsToShare.setTitleUrl(shareUrl);
                    paramsToShare.setText(shareContent);
                    paramsToShare.setImageUrl(shareImage);
                }
                if ("SinaWeibo".equals(platform.getName())) {
                    // Without the platform's client installed the content and link are put in the
                    // url field; with it they are joined into the text together with the image.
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

        // 启动分享GUI
        oks.show(this);
    }

    @Override
    public void copyLink() {
        ConfirmDialog dialog = new ConfirmDialog(ConsultListActivity.this, new DialogCallback() {
            @Override
            public void callback(DialogButton button) {
                switch (button) {
                    case RIGHT:
                        Map<String, Object> params = new HashMap<>();
                        params.put("token", App.getInstance().getUserToken());
                        params.put("question_id", questions.get(clickedPosition).getQuestion_id());
                        ((CartPresenter) mPresenter).requestDataQuietly(ConsultApi2.submitBuyReadPackage(params), "CONSULT_CHECK_PAY", "");
                        break;
                }
            }
        });
        dialog.setConfirmTitle("确认支付" + readingCost + "积分查看？");
        // Back presses and outside taps don't close the dialog, so the user must pick a button.
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timerTask != null && !timerTask.cancel()) {
            timerTask.cancel();
            timer.cancel();
        }
    }
}
