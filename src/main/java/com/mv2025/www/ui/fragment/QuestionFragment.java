/*
 * Shows the current user's answered consultations in two lists, single and multi, and puts a
 * share-or-pay step in front of opening some multi items. Every server reply arrives through
 * onDataSuccess and is dispatched by its tag in handleResult. "REFRESH" rebuilds both lists.
 * "HAVE_RED" either opens the detail or stores the share fields and opens the share popup.
 * "SHARE_SUCCESS" and "CONSULT_CHECK_PAY" open the detail in check mode. The tapped position is
 * kept in selectedIndex so these later steps find the same multiList entry, and EventBus events
 * reload the lists.
 */
package com.mv2025.www.ui.fragment;

import android.content.Context;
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
import androidx.recyclerview.widget.RecyclerView;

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

import com.mv2025.www.R;
import com.mv2025.www.adapter.ConsultInfoAdapter;
import com.mv2025.www.adapter.ConsultInfoSingleAdapter;
import com.mv2025.www.api.ConsultApi2;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.callback.DialogButton;
import com.mv2025.www.callback.DialogCallback;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.AnswerListResponse;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.ComplainEvent;
import com.mv2025.www.model.ConsultCheckHaveReadResponse;
import com.mv2025.www.model.ConsultInfo;
import com.mv2025.www.model.QuestionAnswerEvent;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseFragment;
import com.mv2025.www.ui.activity.ConsultDetailActivity;
import com.mv2025.www.ui.dialog.ConfirmDialog;
import com.mv2025.www.view.TipsToast;
import com.mv2025.www.view.SharePopupWindow;
import com.mv2025.www.view.GrayRectItemDivider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the share popup's SharePikerListener: pickValue receives the chosen platform and
 * copyLink receives the choice to pay with points instead.
 */
public class QuestionFragment extends BaseFragment implements SharePopupWindow.SharePikerListener {

    View rootView;
    private Unbinder unbinder;
    @BindView(R.id.ll_single)
    LinearLayout ll_single;
    @BindView(R.id.ll_multi)
    LinearLayout ll_multi;
    @BindView(R.id.recycle_view_single)
    RecyclerView recycle_view_single;
    @BindView(R.id.recycle_view_multi)
    RecyclerView recycle_view_multi;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    @BindView(R.id.rl_blur)
    RelativeLayout rl_blur;

    /**
     * Both lists are null until the first "REFRESH" reply and are replaced outright, not updated,
     * on every later reply.
     */
    private List<ConsultInfo> singleList, multiList;
    private ConsultInfoAdapter multiAdapter;
    private ConsultInfoSingleAdapter singleAdapter;

    private SharePopupWindow sharePopupWindow;

    private String shareTitle, shareContent, shareImage, shareUrl;
    /**
     * Holds the multiList position of the last tapped closed item that belongs to someone else. It
     * is set only in the multi detail click and read by the "HAVE_RED", share, pay and detail
     * steps.
     */
    private int selectedIndex; //选中的项目
    /**
     * Holds the points price from the latest "HAVE_RED" reply that did not grant access; copyLink
     * shows it in the pay confirmation.
     */
    private int readingCost;

    /**
     * Reads the bound views, so it must run after ButterKnife.bind in createView. Builds the share
     * popup once for the fragment's lifetime; its dismiss listener hides the blur overlay that
     * "HAVE_RED" shows together with the popup.
     */
    private void initViews() {

        recycle_view_single.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recycle_view_multi.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recycle_view_single.addItemDecoration(new GrayRectItemDivider(activity));
        recycle_view_multi.addItemDecoration(new GrayRectItemDivider(activity));

        //底部弹窗
        LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout popWindow = (LinearLayout) mInflater.inflate(
                R.layout.popwindow_check_share, null);
        sharePopupWindow = new SharePopupWindow(activity, popWindow);
        sharePopupWindow.setAnimationStyle(R.style.BottomPopupAnimation);
        sharePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                rl_blur.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Requests the answer list with the session token, and the reply comes back tagged "REFRESH".
     * It runs on first creation and from both EventBus subscribers.
     */
    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        ((CartPresenter) presenter).requestDataQuietly(ConsultApi2.fetchMyAnswerList(params), "REFRESH", "");
    }

    private void updateEmptyView() {
        // The placeholder appears only when both lists are empty. If one list has items it stays
        // hidden, even though the empty section itself is gone.
        if (singleList.isEmpty() && multiList.isEmpty()) {
            rl_no_data.setVisibility(View.VISIBLE);
        } else {
            rl_no_data.setVisibility(View.GONE);
        }
    }

    /**
     * Reports that the question at selectedIndex was shared. The reply, tagged "SHARE_SUCCESS",
     * opens that question's detail.
     */
    private void reportShareSuccess() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("question_id", multiList.get(selectedIndex).getQuestion_id());
        ((CartPresenter) presenter).requestDataQuietly(ConsultApi2.submitShareQuestion(params), "SHARE_SUCCESS", "");
    }

    /**
     * Shares the title, text, image and URL stored by the last "HAVE_RED" reply. A null name would
     * make OnekeyShare show its platform grid, but pickValue always passes a concrete platform
     * name.
     */
    private void shareToPlatform(String name) {
        OnekeyShare oks = new OnekeyShare();

        //指定分享的平台，如果为null则会调用九宫格
        if (name != null) {
            oks.setPlatform(name);
        }
        // Only onComplete reports the share to the server; cancel and error just show a toast.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onCancel(Platform platform, int action) {
                TipsToast.makeText(App.getInstance(), "分享取消", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                TipsToast.makeText(App.getInstance(), "分享成功", Toast.LENGTH_SHORT).show();
                reportShareSuccess();
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                TipsToast.makeText(App.getInstance(), "分享失败", Toast.LENGTH_SHORT).show();
            }
        });
        // Sets share parameters by platform name just before sending. A platform that matches none
        // of the names below gets nothing set here.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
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
                    paramsToShare.setSite("Example Site");
                    paramsToShare.setSiteUrl("www.site.example");
                }
                if ("QQ".equals(platform.getName())) {
                    paramsToShare.setTitle(shareTitle);
                    paramsToShare.setTitleUrl(shareUrl);
                    paramsToShare.setText(shareContent);
                    paramsToShare.setImageUrl(shareImage);
                }

                if ("SinaWeibo".equals(platform.getName())) {
                    // Without a valid Weibo client, the content and link are joined into the URL
                    // field. With one, they go as text together with the image.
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

    //按请求类型处理返回结果
    public void handleResult(String type, BaseResponse<Object> result) {
        // Runs the base onDataSuccess before dispatching on the tag; unknown tags fall to default
        // and do nothing.
        super.onDataSuccess(type, result);
        switch (type) {
            case "REFRESH":
                AnswerListResponse answerListResponse = (AnswerListResponse) result.getData();

                singleList = answerListResponse.getAnswer_join_single_list();
                multiList = answerListResponse.getAnswer_join_multi_list();

                // Each section is hidden on its own when its list is empty. For example, 3 single
                // items and 0 multi items shows only the single section.
                if (singleList.isEmpty()) {
                    ll_single.setVisibility(View.GONE);
                } else {
                    ll_single.setVisibility(View.VISIBLE);
                }

                if (multiList.isEmpty()) {
                    ll_multi.setVisibility(View.GONE);
                } else {
                    ll_multi.setVisibility(View.VISIBLE);
                }

                // New adapters are built on every refresh, so the listeners below are attached
                // again each time. They read singleList and multiList as they stand at click time.
                singleAdapter = new ConsultInfoSingleAdapter(activity, singleList);
                multiAdapter = new ConsultInfoAdapter(activity, multiList);

                recycle_view_single.setAdapter(singleAdapter);
                recycle_view_multi.setAdapter(multiAdapter);

                singleAdapter.setAvatarListener(new ConsultInfoSingleAdapter.OnAvatarClickListener() {
                    @Override
                    public void onAvatarClick(int position) {
                        App.getInstance().openHisRoot(singleList.get(position).getUser_id());
                    }
                });
                singleAdapter.setDetailListener(new ConsultInfoSingleAdapter.OnDetailClickListener() {
                    @Override
                    public void onDetailClick(int position) {
                        Bundle bundle = new Bundle();
                        bundle.putString("question_id", singleList.get(position).getQuestion_id());
                        bundle.putString("type", "single");
                        Router.build("mv2025://consult_detail").with(bundle).navigate(App.getInstance());
                    }
                });

                multiAdapter.setAvatarListener(new ConsultInfoAdapter.OnAvatarClickListener() {
                    @Override
                    public void onAvatarClick(int position) {
                        App.getInstance().openHisRoot(multiList.get(position).getUser_id());
                    }
                });
                multiAdapter.setDetailListener(new ConsultInfoAdapter.OnDetailClickListener() {
                    @Override
                    public void onDetailClick(int position) {
                        // A multi item is gated only when it is closed and was posted by a user
                        // other than the current one. An open item, or a closed item the user
                        // posted, opens the detail directly.
                        if (multiList.get(position).isIs_close()
                                && !(multiList.get(position).getUser_id()).equals(App.getInstance().getSessionManager().getUserId())) {

                            // Remembered so the "HAVE_RED" reply and the later share or pay steps
                            // act on this same item.
                            selectedIndex = position;

                            Map<String, Object> params = new HashMap<>();
                            params.put("token", App.getInstance().getUserToken());
                            params.put("question_id", multiList.get(position).getQuestion_id());
                            ((CartPresenter) presenter).requestData(ConsultApi2.fetchHaveQuestionReadPackage(params), "HAVE_RED");
                        } else {
                            Intent intent = new Intent(App.getInstance(), ConsultDetailActivity.class);
                            intent.putExtra("question_id", multiList.get(position).getQuestion_id());
                            startActivityForResult(intent, 1001);
                        }
                    }
                });

                updateEmptyView();
                break;
            case "HAVE_RED":
                ConsultCheckHaveReadResponse response = (ConsultCheckHaveReadResponse) result.getData();
                // When isIs_have is true the detail opens at once. Otherwise the share fields and
                // cost are stored and the share popup is shown.
                if (response.isIs_have()) {
                    Intent intent = new Intent(App.getInstance(), ConsultDetailActivity.class);
                    intent.putExtra("question_id", multiList.get(selectedIndex).getQuestion_id());
                    startActivityForResult(intent, 1001);
                } else {
                    shareTitle = response.getShare_title();
                    shareContent = response.getShare_content();
                    shareUrl = response.getShare_url();
                    shareImage = response.getShare_image();
                    readingCost = response.getReading_cost();

                    // The blur overlay is hidden again by the dismiss listener set in initViews.
                    // The picker listener is attached right after showing, before the user can
                    // pick anything.
                    rl_blur.setVisibility(View.VISIBLE);
                    sharePopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    sharePopupWindow.setPikerListener(this);

                    // When isIs_pay is true, the bottom pay option is shown with the cost; a cost
                    // of 20 puts 20 into that text. Otherwise the option is hidden and the title
                    // offers only sharing.
                    if (response.isIs_pay()) {
                        sharePopupWindow.setBottomVisible(View.VISIBLE);
                        sharePopupWindow.setCopyText("算了，支付" + response.getReading_cost() + "积分直接查看");
                        sharePopupWindow.setTitle("分享并免费查看，我要分享到：");
                    } else {
                        sharePopupWindow.setBottomVisible(View.GONE);
                        sharePopupWindow.setTitle("积分不足，分享后可免费查看，我要分享到：");
                    }
                }
                break;
            // Both success paths open the detail with type "CHECK" for the item at selectedIndex.
            // The index is read against whatever multiList the latest "REFRESH" set.
            case "SHARE_SUCCESS":
                Intent intent = new Intent(App.getInstance(), ConsultDetailActivity.class);
                intent.putExtra("question_id", multiList.get(selectedIndex).getQuestion_id());
                intent.putExtra("type", "CHECK");
                startActivityForResult(intent, 1001);
                break;
            case "CONSULT_CHECK_PAY":
                intent = new Intent(App.getInstance(), ConsultDetailActivity.class);
                intent.putExtra("question_id", multiList.get(selectedIndex).getQuestion_id());
                intent.putExtra("type", "CHECK");
                startActivityForResult(intent, 1001);
                break;

            default:
                break;
        }
    }

    /**
     * Registers with EventBus, then inflates and binds the layout, builds the views and starts the
     * first load. Binding must come before initViews because initViews uses the bound fields.
     */
    @Override
    protected View createView() {
        EventBus.getDefault().register(this);
        rootView = View.inflate(activity, R.layout.fragment_question, null);
        unbinder = ButterKnife.bind(this, rootView);

        initViews();
        loadData();

        return rootView;
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Stores the presenter in the inherited field, which the rest of the class casts back to
     * CartPresenter.
     */
    public CartPresenter newPresenter() {
        presenter = new CartPresenter(this);
        return (CartPresenter) presenter;
    }

    /**
     * Every presenter reply is cast to BaseResponse and handed to handleResult.
     */
    @Override
    public void onDataSuccess(String type, Object data) {
        handleResult(type, (BaseResponse) data);
    }

    /**
     * Detaches the presenter and clears the view bindings. Unregistering from EventBus is guarded
     * by isRegistered.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ((CartPresenter) presenter).detachView();
        if (unbinder != null)
            unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * Both subscribers run on the main thread and simply reload the lists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ComplainEvent complainEvent) {
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN) //回答后刷新列表
    public void Event(QuestionAnswerEvent complainEvent) {
        loadData();
    }


    /**
     * Maps the popup's value to a ShareSDK platform name; for example, "Moments" becomes
     * WechatMoments.NAME. An unrecognized value returns without sharing.
     */
    @Override
    public void pickValue(String value) {
        String platform = "";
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
     * Asks the user to confirm paying readingCost points. Only the RIGHT button submits the
     * purchase, tagged "CONSULT_CHECK_PAY". The dialog cannot be cancelled, so one of its buttons
     * must be pressed.
     */
    @Override
    public void copyLink() {
        ConfirmDialog confirmDialog = new ConfirmDialog(activity, new DialogCallback() {
            @Override
            public void callback(DialogButton button) {

                switch (button) {
                    case RIGHT:
                        Map<String, Object> params = new HashMap<>();
                        params.put("token", App.getInstance().getUserToken());
                        params.put("question_id", multiList.get(selectedIndex).getQuestion_id());
                        ((CartPresenter) presenter).requestDataQuietly(ConsultApi2.submitBuyReadPackage(params), "CONSULT_CHECK_PAY", "");
                        break;
                    default:
                        break;
                }
            }
        });

        confirmDialog.setConfirmTitle("确认支付" + readingCost + "积分查看？");
        confirmDialog.setCancelable(false);
        confirmDialog.show();
    }

    /**
     * Opens the full consult list for the tapped section, passing type1, type2 "join" and a title
     * in the bundle; any other view id returns without navigating.
     */
    @OnClick({R.id.tv_single_all, R.id.tv_multi_all})
    public void onClick(View view) {
        String title = "";
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_multi_all:
                bundle.putString("type1", "multi"); //多人咨询查看全部
                bundle.putString("type2", "join");
                title = "某人向全体发起的咨询";
                break;
            case R.id.tv_single_all:
                bundle.putString("type1", "single"); //向我发起的咨询
                bundle.putString("type2", "join");
                title = "某人向我发起的咨询";
                break;
            default:
                return;
        }
        bundle.putString("title", title);
        Router.build("mv2025://my_consult_list").with(bundle).navigate(App.getInstance());
    }
}
