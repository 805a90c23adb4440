/*
 * Shows the signed-in user's points screen: the current score, a daily sign-in button with a
 * seven-step streak bar, a paged list of point records, and share entries that can earn points.
 * Each onResume asks the presenter for page 1 under the flag SCORE_SIGN. Responses arrive in
 * onDataSuccess and go to handleData, which switches on the flag string and fills both the views
 * and the share fields. A share runs in order: a click sets shareType and opens a bottom popup,
 * the popup hands the picked target to pickValue, and shareTo builds the share from the field
 * group that shareType selects.
 */
package com.mv2025.www.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.mv2025.www.adapter.ScoreAdapter;
import com.mv2025.www.api.UserApi;
import com.mv2025.www.callback.DialogButton;
import com.mv2025.www.callback.DialogCallback;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.ScoreBean;
import com.mv2025.www.model.ScoreSignResponse;
import com.mv2025.www.model.SignResponse;
import com.mv2025.www.model.UserBean;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.ui.dialog.ConfirmDialog;
import com.mv2025.www.utils.StatusBarUtils;
import com.mv2025.www.view.TipsToast;
import com.mv2025.www.view.CommonPopupWindow;
import com.mv2025.www.view.ScoreRuleDialog;
import com.mv2025.www.view.SharePopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements CommonPopupWindow.ViewInterface so the more-menu popup calls back into getChildView
 * to wire its rows. It also implements SharePikerListener, so both share popups report a picked
 * target through pickValue and a copy request through copyLink.
 */
public class MineScoreActivity extends BaseActivity implements CommonPopupWindow.ViewInterface, SharePopupWindow.SharePikerListener {

    /**
     * Created anew on every SCORE_SIGN response and attached to rc_score; LOAD_MORE responses only
     * call notifyDataSetChanged on it.
     */
    private ScoreAdapter scoreAdapter;
    /**
     * Total record count from the server, kept as a string and parsed with Integer.parseInt each
     * time it is compared with scoreList.size() to decide whether more pages remain.
     */
    private String totalSize;
    /**
     * Overlay made visible just before a share popup opens; each popup's dismiss listener hides it
     * again.
     */
    @BindView(R.id.rl_blur)
    RelativeLayout rl_blur;
    /**
     * Popup for the invite share; besides the share targets it gets a title and the QR code from
     * the last SCORE_SIGN response.
     */
    private SharePopupWindow inviteFriendPopup;
    /**
     * Popup shared by the app share and the post-sign-in share; shareType, set before it opens,
     * tells the two uses apart.
     */
    private SharePopupWindow cardSharePopup;
    @BindView(R.id.rl_invite_friend)
    RelativeLayout rl_invite_friend;
    @BindView(R.id.rl_share_app)
    RelativeLayout rl_share_app;
    @BindView(R.id.rc_score)
    XRecyclerView rc_score;
    @BindView(R.id.score_reward)
    TextView score_reward;
    @BindView(R.id.title_right)
    TextView title_right;
    @BindView(R.id.ll_sign)
    LinearLayout ll_sign;
    @BindView(R.id.tv_sign)
    TextView tv_sign;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.score_recharge)
    TextView score_recharge;
    @BindView(R.id.tv_sign_days)
    TextView tv_sign_days;
    @BindView(R.id.iv_1)
    TextView iv_1;
    @BindView(R.id.iv_2)
    TextView iv_2;
    @BindView(R.id.iv_3)
    TextView iv_3;
    @BindView(R.id.iv_4)
    TextView iv_4;
    @BindView(R.id.iv_5)
    TextView iv_5;
    @BindView(R.id.iv_6)
    TextView iv_6;
    @BindView(R.id.iv_7)
    TextView iv_7;
    @BindView(R.id.view_need_offset)
    View mViewNeedOffset;
    /**
     * One of "app", "invite" or "sign" once a share starts; the share callback, copyLink and
     * reportShareSuccess all read it at the moment they run, so it must be set before the popup
     * opens.
     */
    private String shareType;
    /**
     * Filled from each SCORE_SIGN response and used when shareType is "app".
     */
    private String appUrl, appTitle, appContent, appImage;
    /**
     * Filled from each SCORE_SIGN response and used when shareType is "invite".
     */
    private String inviteUrl, inviteTitle, inviteContent, inviteImage;
    /**
     * Filled only from a SIGN response, so these stay unset until the user signs in from this
     * screen; they serve every shareType other than "app" and "invite".
     */
    private String signUrl, signTitle, signContent, signImage;
    private String qrCode;
    /**
     * Backing list of the adapter. SCORE_SIGN clears and refills it, and LOAD_MORE appends to it.
     * It stays the same instance, so the item click listener's positions index the same data the
     * adapter shows.
     */
    private List<ScoreBean> scoreList = new ArrayList<>();
    /**
     * Number of the next page loadMore will request; SCORE_SIGN resets it to 2 and each successful
     * LOAD_MORE adds one.
     */
    private int page = 1;

    /**
     * Stores the new CartPresenter in the inherited mPresenter and returns it; every later call
     * casts mPresenter back to CartPresenter.
     */
    protected CartPresenter newPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_score);
        // The offset view is set after ButterKnife.bind, so mViewNeedOffset is already bound at
        // this call.
        ButterKnife.bind(this);
        StatusBarUtils.offsetView(this, mViewNeedOffset);
        // Views and popups are built here before any request goes out; the first request is sent
        // from onResume, which runs after onCreate, so handleData always finds the popups and list
        // ready.
        initViews();
        initTitleBar();
    }

    private void initViews() {
        // Title text reads "My points".
        setTitle("我的积分");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);  //设置为竖向
        rc_score.setLayoutManager(layoutManager);
        // Pull-to-refresh is off, so only onLoadMore ever fires and onRefresh below is left empty;
        // the list is refreshed instead by loadSignInfo on each resume.
        rc_score.setPullRefreshEnabled(false);
        rc_score.setLoadingMoreProgressStyle(7);
        rc_score.getDefaultFootView().setLoadingHint("加载中");
        // An empty no-more hint means the footer shows no text once setNoMore(true) is reached.
        rc_score.getDefaultFootView().setNoMoreHint("");
        rc_score.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                // Triggered by XRecyclerView when the user scrolls to the footer, unless
                // setNoMore(true) has been applied.
                loadMore();
            }

            @Override
            public void onRefresh() {

            }
        });

        // Each popup gets its own inflated view, inflated without a parent because a PopupWindow
        // supplies its own container.
        LinearLayout inviteFriendView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.popwindow_invite_friend_share, null);
        LinearLayout cardShareView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.popwindow_card_share, null);

        inviteFriendPopup = new SharePopupWindow(this, inviteFriendView);
        cardSharePopup = new SharePopupWindow(this, cardShareView);

        inviteFriendPopup.setAnimationStyle(R.style.BottomPopupAnimation);
        cardSharePopup.setAnimationStyle(R.style.BottomPopupAnimation);

        // Hiding the overlay in the dismiss listener, rather than after a pick, covers every way
        // the popup can close.
        inviteFriendPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                rl_blur.setVisibility(View.GONE);
            }
        });

        cardSharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                rl_blur.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    private void initTitleBar() {
        // Wires the back button and puts the "more" icon on the right of the title bar; a tap on
        // rl_title_right opens the more menu in onClick.
        BackButtonListener();
        setTitleRightBackground(R.mipmap.icon_more_white);
    }

    /**
     * Always requests page 1, passed as the string "1", with the SCORE_SIGN flag. The quiet
     * request variant is used because this runs on every resume; handleData then resets paging,
     * sign state and the list from the answer.
     */
    private void loadSignInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("page", "1");
        ((CartPresenter) mPresenter).requestDataQuietly(UserApi.showSign(params), "SCORE_SIGN", "");
    }

    /**
     * Sends the current page under the LOAD_MORE flag. page only advances when the answer
     * succeeds, so after a failure the next scroll asks for the same page again. For example, with
     * page at 2, a failed call leaves it at 2, while a successful one moves it to 3.
     */
    private void loadMore() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("page", page);
        ((CartPresenter) mPresenter).requestDataQuietly(UserApi.showSign(params), "LOAD_MORE", "");
    }

    @Override
    public void onResume() {
        super.onResume();
        loadSignInfo();
    }

    /**
     * Marks the first signDays of the seven day markers as signed, with the theme text colour, and
     * the rest as unsigned, with white text. For example, 3 gives iv_1 to iv_3 the signed drawable
     * and iv_4 to iv_7 the unsigned one. Any value outside 0 to 7 matches no case, so the markers
     * keep whatever look they had before.
     */
    private void updateSignProgress(int signDays) {
        switch (signDays) {
            // Zero days resets all seven markers, which matters when a streak restarts while this
            // screen is reused.
            case 0:
                iv_1.setBackgroundResource(R.drawable.unsign);
                iv_2.setBackgroundResource(R.drawable.unsign);
                iv_3.setBackgroundResource(R.drawable.unsign);
                iv_4.setBackgroundResource(R.drawable.unsign);
                iv_5.setBackgroundResource(R.drawable.unsign);
                iv_6.setBackgroundResource(R.drawable.unsign);
                iv_7.setBackgroundResource(R.drawable.unsign);
                iv_1.setTextColor(getResources().getColor(R.color.white_color));
                iv_2.setTextColor(getResources().getColor(R.color.white_color));
                iv_3.setTextColor(getResources().getColor(R.color.white_color));
                iv_4.setTextColor(getResources().getColor(R.color.white_color));
                iv_5.setTextColor(getResources().getColor(R.color.white_color));
                iv_6.setTextColor(getResources().getColor(R.color.white_color));
                iv_7.setTextColor(getResources().getColor(R.color.white_color));
                break;
            case 1:
                iv_1.setBackgroundResource(R.drawable.signed);
                iv_2.setBackgroundResource(R.drawable.unsign);
                iv_3.setBackgroundResource(R.drawable.unsign);
                iv_4.setBackgroundResource(R.drawable.unsign);
                iv_5.setBackgroundResource(R.drawable.unsign);
                iv_6.setBackgroundResource(R.drawable.unsign);
                iv_7.setBackgroundResource(R.drawable.unsign);
                iv_1.setTextColor(getResources().getColor(R.color.second_theme_color));
                iv_2.setTextColor(getResources().getColor(R.color.white_color));
                iv_3.setTextColor(getResources().getColor(R.color.white_color));
                iv_4.setTextColor(getResources().getColor(R.color.white_color));
                iv_5.setTextColor(getResources().getColor(R.color.white_color));
                iv_6.setTextColor(getResources().getColor(R.color.white_color));
                iv_7.setTextColor(getResources().getColor(R.color.white_color));
                break;
            case 2:
                iv_1.setBackgroundResource(R.drawable.signed);
                iv_2.setBackgroundResource(R.drawable.signed);
                iv_3.setBackgroundResource(R.drawable.unsign);
                iv_4.setBackgroundResource(R.drawable.unsign);
                iv_5.setBackgroundResource(R.drawable.unsign);
                iv_6.setBackgroundResource(R.drawable.unsign);
                iv_7.setBackgroundResource(R.drawable.unsign);
                iv_1.setTextColor(getResources().getColor(R.color.second_theme_color));
                iv_2.setTextColor(getResources().getColor(R.color.second_theme_color));
                iv_3.setTextColor(getResources().getColor(R.color.white_color));
                iv_4.setTextColor(getResources().getColor(R.color.white_color));
                iv_5.setTextColor(getResources().getColor(R.color.white_color));
                iv_6.setTextColor(getResources().getColor(R.color.white_color));
                iv_7.setTextColor(getResources().getColor(R.color.white_color));
                break;
            case 3:
                iv_1.setBackgroundResource(R.drawable.signed);
                iv_2.setBackgroundResource(R.drawable.signed);
                iv_3.setBackgroundResource(R.drawable.signed);
                iv_4.setBackgroundResource(R.drawable.unsign);
                iv_5.setBackgroundResource(R.drawable.unsign);
                iv_6.setBackgroundResource(R.drawable.unsign);
                iv_7.setBackgroundResource(R.drawable.unsign);
                iv_1.setTextColor(getResources().getColor(R.color.second_theme_color));
                iv_2.setTextColor(getResources().getColor(R.color.second_theme_color));
                iv_3.setTextColor(getResources().getColor(R.color.second_theme_color));
                iv_4.setTextColor(getResources().getColor(R.color.white_color));
                iv_5.setTextColor(getResources().getColor(R.color.white_color));
                iv_6.setTextColor(getResources().getColor(R.color.white_color));
                iv_7.setTextColor(getResources().getColor(R.color.white_color));
                break;
            case 4:
                iv_1.setBackgroundResource(R.drawable.signed);
                iv_2.setBackgroundResource(R.drawable.signed);
                iv_3.setBackgroundResource(R.drawable.signed);
                iv_4.setBackgroundResource(R.drawable.signed);
                iv_5.setBackgroundResource(R.drawable.unsign);
                iv_6.setBackgroundResource(R.drawable.unsign);
                iv_7.setBackgroundResource(R.drawable.unsign);
                iv_1.setTextColor(getResources().getColor(R.color.second_theme_color));
                iv_2.setTextColor(getResources().getColor(R.color.second_theme_color));
                iv_3.setTextColor(getResources().getColor(R.color.second_theme_color));
                iv_4.setTextColor(getResources().getColor(R.color.second_theme_color));
                iv_5.setTextColor(getResources().getColor(R.color.white_color));
                iv_6.setTextColor(getResources().getColor(R.color.white_color));
                iv_7.setTextColor(getResources().getColor(R.color.white_color));
                break;
            case 5:
                iv_1.setBackgroundResource(R.drawable.signed);
                iv_2.setBackgroundResource(R.drawable.signed);
                iv_3.setBackgroundResource(R.drawable.signed);
                iv_4.setBackgroundResource(R.drawable.signed);
                iv_5.setBackgroundResource(R.drawable.signed);
                iv_6.setBackgroundResource(R.drawable.unsign);
                iv_7.setBackgroundResource(R.drawable.unsign);
                iv_1.setTextColor(getResources().getColor(R.color.second_theme_color));
                iv_2.setTextColor(getResources().getColor(R.color.second_theme_color));
                iv_3.setTextColor(getResources().getColor(R.color.second_theme_color));
                iv_4.setTextColor(getResources().getColor(R.color.second_theme_color));
                iv_5.setTextColor(getResources().getColor(R.color.second_theme_color));
                iv_6.setTextColor(getResources().getColor(R.color.white_color));
                iv_7.setTextColor(getResources().getColor(R.color.white_color));
                break;
            case 6:
                iv_1.setBackgroundResource(R.drawable.signed);
                iv_2.setBackgroundResource(R.drawable.signed);
                iv_3.setBackgroundResource(R.drawable.signed);
                iv_4.setBackgroundResource(R.drawable.signed);
                iv_5.setBackgroundResource(R.drawable.signed);
                iv_6.setBackgroundResource(R.drawable.signed);
                iv_7.setBackgroundResource(R.drawable.unsign);
                iv_1.setTextColor(getResources().getColor(R.color.second_theme_color));
                iv_2.setTextColor(getResources().getColor(R.color.second_theme_color));
                iv_3.setTextColor(getResources().getColor(R.color.second_theme_color));
                iv_4.setTextColor(getResources().getColor(R.color.second_theme_color));
                iv_5.setTextColor(getResources().getColor(R.color.second_theme_color));
                iv_6.setTextColor(getResources().getColor(R.color.second_theme_color));
                iv_7.setTextColor(getResources().getColor(R.color.white_color));
                break;
            // Seven days fills the whole bar; larger counts fall through the switch without
            // changing anything.
            case 7:
                iv_1.setBackgroundResource(R.drawable.signed);
                iv_2.setBackgroundResource(R.drawable.signed);
                iv_3.setBackgroundResource(R.drawable.signed);
                iv_4.setBackgroundResource(R.drawable.signed);
                iv_5.setBackgroundResource(R.drawable.signed);
                iv_6.setBackgroundResource(R.drawable.signed);
                iv_7.setBackgroundResource(R.drawable.signed);
                iv_1.setTextColor(getResources().getColor(R.color.second_theme_color));
                iv_2.setTextColor(getResources().getColor(R.color.second_theme_color));
                iv_3.setTextColor(getResources().getColor(R.color.second_theme_color));
                iv_4.setTextColor(getResources().getColor(R.color.second_theme_color));
                iv_5.setTextColor(getResources().getColor(R.color.second_theme_color));
                iv_6.setTextColor(getResources().getColor(R.color.second_theme_color));
                iv_7.setTextColor(getResources().getColor(R.color.second_theme_color));
                break;
        }
    }


    /**
     * Builds a one-off OnekeyShare for the given platform name. What is shared is decided later,
     * in the customize callback, from shareType and the matching field group, so the fields must
     * already hold server values when the user picks a target.
     */
    private void shareTo(String platform) {
        OnekeyShare oks = new OnekeyShare();
        // pickValue returns before calling here for unknown labels, so from this class the
        // platform name is never null.
        if (platform != null) {
            oks.setPlatform(platform);
        }

        // Of the three outcomes, only a completed share is reported back to the server; errors and
        // cancels just show a toast.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
                // 分享成功的回调
                TipsToast.makeText(MineScoreActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                // Reports the share so the server can grant points; the reply leads to a reload of
                // the score.
                reportShareSuccess();
            }

            @Override
            public void onError(Platform arg0, int arg1, Throwable arg2) {
                // 分享失败的回调

                TipsToast.makeText(MineScoreActivity.this, "分享失败", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onCancel(Platform arg0, int arg1) {
                // 分享取消的回调
                TipsToast.makeText(MineScoreActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
            }
        });

        // Runs per platform just before sending, and reads shareType at that time. Each platform
        // block below picks from three groups: "app" uses the app fields, "invite" the invite
        // fields, and any other value the sign fields.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

            @Override
            public void onShare(Platform platform, cn.sharesdk.framework.Platform.ShareParams paramsToShare) {

                // For Wechat the share is a web page card, so title, text, image URL and target
                // URL are all set.
                if ("Wechat".equals(platform.getName())) {
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    switch (shareType) {
                        case "app":
                            paramsToShare.setTitle(appTitle);
                            paramsToShare.setText(appContent);
                            paramsToShare.setImageUrl(appImage);
                            paramsToShare.setUrl(appUrl);
                            break;
                        case "invite":
                            paramsToShare.setTitle(inviteTitle);
                            paramsToShare.setText(inviteContent);
                            paramsToShare.setImageUrl(inviteImage);
                            paramsToShare.setUrl(inviteUrl);
                            break;
                        default:
                            paramsToShare.setTitle(signTitle);
                            paramsToShare.setText(signContent);
                            paramsToShare.setImageUrl(signImage);
                            paramsToShare.setUrl(signUrl);
                            break;
                    }
                }
                // Moments uses the same web page card layout and field choice as Wechat.
                if ("WechatMoments".equals(platform.getName())) {
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    switch (shareType) {
                        case "app":
                            paramsToShare.setTitle(appTitle);
                            paramsToShare.setText(appContent);
                            paramsToShare.setImageUrl(appImage);
                            paramsToShare.setUrl(appUrl);
                            break;
                        case "invite":
                            paramsToShare.setTitle(inviteTitle);
                            paramsToShare.setText(inviteContent);
                            paramsToShare.setImageUrl(inviteImage);
                            paramsToShare.setUrl(inviteUrl);
                            break;
                        default:
                            paramsToShare.setTitle(signTitle);
                            paramsToShare.setText(signContent);
                            paramsToShare.setImageUrl(signImage);
                            paramsToShare.setUrl(signUrl);
                            break;
                    }
                }
                // QZone takes the link through setTitleUrl and passes the image field through
                // setImagePath instead of setImageUrl. The site name and site URL after the switch
                // are set for every share type.
                if ("QZone".equals(platform.getName())) {
                    switch (shareType) {
                        case "app":
                            paramsToShare.setTitle(appTitle);
                            paramsToShare.setTitleUrl(appUrl);
                            paramsToShare.setText(appContent);
                            paramsToShare.setImagePath(appImage);
                            break;
                        case "invite":
                            paramsToShare.setTitle(inviteTitle);
                            paramsToShare.setTitleUrl(inviteUrl);
                            paramsToShare.setText(inviteContent);
                            paramsToShare.setImagePath(inviteImage);
                            break;
                        default:
                            paramsToShare.setTitle(signTitle);
                            paramsToShare.setTitleUrl(signUrl);
                            paramsToShare.setText(signContent);
                            paramsToShare.setImagePath(signImage);
                            break;
                    }
                    paramsToShare.setSite("DemoSite");
                    paramsToShare.setSiteUrl("www.demosite.example");
                }
                // QQ, like QZone, carries the link in setTitleUrl, but the image goes through
                // setImageUrl.
                if ("QQ".equals(platform.getName())) {
                    switch (shareType) {
                        case "app":
                            paramsToShare.setTitle(appTitle);
                            paramsToShare.setTitleUrl(appUrl);
                            paramsToShare.setText(appContent);
                            paramsToShare.setImageUrl(appImage);
                            break;
                        case "invite":
                            paramsToShare.setTitle(inviteTitle);
                            paramsToShare.setTitleUrl(inviteUrl);
                            paramsToShare.setText(inviteContent);
                            paramsToShare.setImageUrl(inviteImage);
                            break;
                        default:
                            paramsToShare.setTitle(signTitle);
                            paramsToShare.setTitleUrl(signUrl);
                            paramsToShare.setText(signContent);
                            paramsToShare.setImageUrl(signImage);
                            break;
                    }
                }
                // For SinaWeibo the link is not a separate field: when the client app is present,
                // the text becomes the content immediately followed by the URL, with no separator
                // between them.
                if ("SinaWeibo".equals(platform.getName())) {
                    if (!platform.isClientValid()) {
                        paramsToShare.setUrl((shareType.equals("app") ? appContent : inviteContent) + (shareType.equals("app") ? appUrl : inviteUrl));
                    } else {
                        switch (shareType) {
                            case "app":
                                paramsToShare.setText(appContent + appUrl);
                                paramsToShare.setImageUrl(appImage);
                                break;
                            case "invite":
                                paramsToShare.setText(inviteContent + inviteUrl);
                                paramsToShare.setImageUrl(inviteImage);
                                break;
                            default:
                                paramsToShare.setText(signContent + signUrl);
                                paramsToShare.setImageUrl(signImage);
                                break;
                        }
                    }
                }
                // Dingding uses the same web page card layout and field choice as Wechat.
                if ("Dingding".equals(platform.getName())) {
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    switch (shareType) {
                        case "app":
                            paramsToShare.setTitle(appTitle);
                            paramsToShare.setText(appContent);
                            paramsToShare.setImageUrl(appImage);
                            paramsToShare.setUrl(appUrl);
                            break;
                        case "invite":
                            paramsToShare.setTitle(inviteTitle);
                            paramsToShare.setText(inviteContent);
                            paramsToShare.setImageUrl(inviteImage);
                            paramsToShare.setUrl(inviteUrl);
                            break;
                        default:
                            paramsToShare.setTitle(signTitle);
                            paramsToShare.setText(signContent);
                            paramsToShare.setImageUrl(signImage);
                            paramsToShare.setUrl(signUrl);
                            break;
                    }
                }
            }
        });


        // 启动分享GUI
        oks.show(this);
    }

    /**
     * Bound by ButterKnife to the four clickable areas; each case starts a separate flow.
     */
    @OnClick({R.id.ll_sign, R.id.rl_invite_friend, R.id.rl_share_app, R.id.rl_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_title_right:
                // A new menu popup is built on every tap. Passing this to setViewOnclickListener
                // makes the popup call getChildView to fill its rows. The field is assigned here
                // so those rows' click listeners can dismiss the popup later.
                moreMenuPopup = new CommonPopupWindow.Builder(this)
                        .setView(R.layout.quick_operation_white_layout)
                        .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setViewOnclickListener(this)
                        .setOutsideTouchable(true)
                        .create();
                moreMenuPopup.showAsDropDown(title_right);
                break;
            case R.id.ll_sign:
                // Sign-in uses requestData rather than the quiet variant, and its answer arrives
                // in handleData under the SIGN flag.
                Map<String, Object> signParams = new HashMap<>();
                signParams.put("token", App.getInstance().getUserToken());
                ((CartPresenter) mPresenter).requestData(UserApi.sign(signParams), "SIGN");
                break;
            case R.id.rl_invite_friend:
                // shareType must be set before the popup opens so that any later pick or copy uses
                // the invite fields; the QR code passed in comes from the most recent SCORE_SIGN
                // response.
                shareType = "invite";
                rl_blur.setVisibility(View.VISIBLE);
                inviteFriendPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                inviteFriendPopup.setPikerListener(this);
                inviteFriendPopup.setTitle("邀请好友：");
                inviteFriendPopup.loadQrCode(qrCode);
                break;
            case R.id.rl_share_app:
                // Same popup flow as the invite share but with the app fields and no QR code.
                shareType = "app";
                rl_blur.setVisibility(View.VISIBLE);
                cardSharePopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                cardSharePopup.setPikerListener(this);
                break;
        }
    }

    @Override
    public void pickValue(String value) {
        String shareTo = null;
        switch (value) {
            case "Sina":
                shareTo = SinaWeibo.NAME;
                break;
            case "WeChat":
                shareTo = Wechat.NAME;
                break;
            case "Moments":
                shareTo = WechatMoments.NAME;
                break;
            case "QQ":
                shareTo = QQ.NAME;
                break;
            case "Zone":
                shareTo = QZone.NAME;
                break;
            case "Ding":
                shareTo = Dingding.NAME;
                break;
            default:
                return;
        }
        shareTo(shareTo);
    }

    @Override
    public void copyLink() {
        String link = shareType.equals("app") ? appUrl : shareType.equals("invite") ? inviteUrl : signUrl;
        ClipboardManager cm = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setPrimaryClip(ClipData.newPlainText("Label", link));
        ((CartPresenter) mPresenter).showSuccessTip("链接复制成功");
    }

    /**
     * Invite shares are never reported. For "app" or "sign" the share_type parameter names the
     * kind of share. Since this class only sets shareType to those three values, every call that
     * goes past the first check sends one of the two types.
     */
    private void reportShareSuccess() {
        if (shareType.equals("invite")) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        if (shareType.equals("app")) {
            params.put("share_type", "app");
        } else if (shareType.equals("sign")) {
            params.put("share_type", "sign");
        }
        ((CartPresenter) mPresenter).requestData(UserApi.shareScore(params), "SHARE_APP_SUCCESS");
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        if (layoutResId == R.layout.quick_operation_white_layout) {
            Drawable drawable_1 = getResources().getDrawable(R.mipmap.income_detail);
            Drawable drawable_2 = getResources().getDrawable(R.mipmap.give_score);
            Drawable drawable_3 = getResources().getDrawable(R.mipmap.score_rule);
            RelativeLayout rl_1 = view.findViewById(R.id.rl_1);
            RelativeLayout rl_2 = view.findViewById(R.id.rl_2);
            RelativeLayout rl_3 = view.findViewById(R.id.rl_3);
            TextView text_1 = view.findViewById(R.id.text_1);
            TextView text_2 = view.findViewById(R.id.text_2);
            TextView text_3 = view.findViewById(R.id.text_3);
            rl_1.setVisibility(View.VISIBLE);
            rl_2.setVisibility(View.VISIBLE);
            rl_3.setVisibility(View.VISIBLE);
            text_1.setText("某月明细");
            text_2.setText("转增好友");
            text_3.setText("积分规则");
            text_1.setCompoundDrawablesWithIntrinsicBounds(drawable_1, null, null, null);
            text_2.setCompoundDrawablesWithIntrinsicBounds(drawable_2, null, null, null);
            text_3.setCompoundDrawablesWithIntrinsicBounds(drawable_3, null, null, null);
            text_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each row first dismisses the menu, so the dropdown is not still open over
                    // the title bar when the user comes back.
                    moreMenuPopup.dismiss();
                    // Navigation goes through Router with the application instance as context and
                    // no extras.
                    Router.build("mv2025://score_info").navigate(App.getInstance());
                }
            });
            text_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    moreMenuPopup.dismiss();
                    Router.build("mv2025://score_give").navigate(App.getInstance());
                }
            });
            text_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    moreMenuPopup.dismiss();
                    // The rules dialog is built with the activity as context because a dialog
                    // needs an activity window to show in.
                    new ScoreRuleDialog(MineScoreActivity.this).show();
                }
            });
        }
    }

    /**
     * Set in onClick each time the menu opens and read by the row listeners wired in getChildView.
     */
    private CommonPopupWindow moreMenuPopup;

    @Override
    public void onDataSuccess(String flag, Object data) {
        BaseResponse response = (BaseResponse) data;
        handleData(flag, response);
    }

    @Override
    public void onDataFailed(String flag, String msg, int code) {
        super.onDataFailed(flag, msg, code);
        switch (flag) {
            case "LOAD_MORE":
                rc_score.loadMoreComplete();
                break;
        }
    }

    /**
     * Calls the base success handling first, then updates this screen according to the flag that
     * started the request.
     */
    public void handleData(String flag, BaseResponse<Object> response) {
        super.onDataSuccess(flag, response);
        switch (flag) {
            case "SIGN":
                // The sign-in answer carries the content for the sign share, which is kept in the
                // sign fields for the dialog's share option.
                SignResponse signResponse = (SignResponse) response.getData();
                signUrl = signResponse.getSign_url();
                signImage = signResponse.getSign_image();
                signContent = signResponse.getSign_content();
                signTitle = signResponse.getSign_title();
                // Reloads page 1 so the button, streak and score reflect the sign-in that just
                // succeeded.
                loadSignInfo();
                // Only the RIGHT button acts: it sets shareType to "sign" and opens the card
                // popup, so a later pick shares the sign fields. Any other button just closes the
                // dialog.
                ConfirmDialog confirmDialog = new ConfirmDialog(this, new DialogCallback() {
                    @Override
                    public void callback(DialogButton dialogButton) {
                        switch (dialogButton) {
                            case RIGHT:
                                shareType = "sign";
                                rl_blur.setVisibility(View.VISIBLE);
                                cardSharePopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                                cardSharePopup.setPikerListener(MineScoreActivity.this);
                                break;
                        }
                    }
                });
                // The prompt tells the user that sharing after signing in doubles that day's
                // sign-in points and asks whether to share.
                confirmDialog.setConfirmTitle("签到成功，分享后当日签到积分加倍！是否分享？");
                // The dialog cannot be dismissed with back, so the user must choose one of its
                // buttons.
                confirmDialog.setCancelable(false);
                confirmDialog.show();
                break;
            case "SHARE_APP_SUCCESS":
                loadSignInfo();
                break;
            case "LOAD_MORE":
                // Advanced only on success, so page keeps pointing at the next unread page.
                page++;
                rc_score.loadMoreComplete();
                ScoreSignResponse nextPage = (ScoreSignResponse) response.getData();
                // New rows are appended to the same list the adapter holds. When the list size
                // then equals total_size the footer is marked as done. For example, with
                // total_size "23" and 23 rows held, setNoMore(true) stops further loads.
                scoreList.addAll(nextPage.getScore_list());
                scoreAdapter.notifyDataSetChanged();
                if (scoreList.size() == Integer.parseInt(totalSize)) {
                    rc_score.setNoMore(true);
                }
                break;
            case "SCORE_SIGN":
                page = 2;//第1页已加载，下次从第2页开始
                // The response also carries the total count, the app and invite share content, the
                // QR code, the sign state, the streak and the scores.
                ScoreSignResponse scoreSignResponse = (ScoreSignResponse) response.getData();
                totalSize = scoreSignResponse.getTotal_size();
                appUrl = scoreSignResponse.getApp_url();
                appTitle = scoreSignResponse.getApp_title();
                appContent = scoreSignResponse.getApp_content();
                appImage = scoreSignResponse.getApp_image();

                inviteUrl = scoreSignResponse.getInvite_url();
                inviteTitle = scoreSignResponse.getInvite_title();
                inviteContent = scoreSignResponse.getInvite_content();
                inviteImage = scoreSignResponse.getInvite_image();
                qrCode = scoreSignResponse.getQr_code();
                // When the user has already signed in today, the button is greyed out and disabled
                // so a second SIGN request cannot be sent; otherwise it is restored in theme
                // colours.
                if (scoreSignResponse.is_sign()) {
                    ll_sign.setBackgroundColor(getResources().getColor(R.color.line_color));
                    tv_sign.setTextColor(getResources().getColor(R.color.text_hint_color));
                    imageView.setBackgroundResource(R.mipmap.icon_signed);
                    ll_sign.setClickable(false);
                    ll_sign.setFocusable(false);
                    ll_sign.setEnabled(false);
                    tv_sign.setText(getResources().getString(R.string.signed));
                } else {
                    ll_sign.setBackgroundColor(getResources().getColor(R.color.second_theme_color));
                    tv_sign.setTextColor(getResources().getColor(R.color.white_color));
                    imageView.setBackgroundResource(R.mipmap.icon_sign);
                    ll_sign.setClickable(true);
                    ll_sign.setFocusable(true);
                    ll_sign.setEnabled(true);
                    tv_sign.setText(getResources().getString(R.string.sign));
                }
                // sign_days arrives as a string and is parsed before it drives both the streak
                // label ("signed in N days in a row") and the marker bar.
                int signDays = Integer.parseInt(scoreSignResponse.getSign_days());
                tv_sign_days.setText("已连续签到" + signDays + "天");
                updateSignProgress(signDays);


                // Clearing first means a reload replaces the list rather than adding page 1 a
                // second time after earlier pages.
                scoreList.clear();
                scoreList.addAll(scoreSignResponse.getScore_list());
                // setNoMore(false) is needed here because a previous load may have marked the end,
                // and a fresh page 1 must allow paging again.
                if (scoreList.size() == Integer.parseInt(totalSize)) {
                    rc_score.setNoMore(true);
                } else {
                    rc_score.setNoMore(false);
                }
                // A new adapter is attached on each reload. Its click listener reads scoreList,
                // which is the same instance the adapter shows, so a tapped position always
                // matches a row on screen.
                scoreAdapter = new ScoreAdapter(this, scoreList);
                rc_score.setAdapter(scoreAdapter);

                scoreAdapter.setItemClickListener(new ScoreAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        Bundle bundle = new Bundle();
                        // The record's event_type chooses the detail route and the bundle key for
                        // event_id, and article records also pass their article type id. The
                        // single and multi variants of consult and want_buy share a route and
                        // differ only in the "type" extra. Unknown types do nothing.
                        switch (scoreList.get(position).getEvent_type()) {
                            case "micro_article":
                                bundle.putString("article_id", scoreList.get(position).getEvent_id());
                                bundle.putString("article_type_id", scoreList.get(position).getArticle_type_id());
                                Router.build("mv2025://article_detail").with(bundle).navigate(App.getInstance());
                                break;
                            case "college":
                                bundle.putString("college_id", scoreList.get(position).getEvent_id());
                                Router.build("mv2025://college_detail").with(bundle).navigate(App.getInstance());
                                break;
                            case "recruitment":
                                bundle.putString("recruitment_id", scoreList.get(position).getEvent_id());
                                Router.build("mv2025://recruitment_detail").with(bundle).navigate(App.getInstance());
                                break;
                            case "resume":
                                bundle.putString("resume_id", scoreList.get(position).getEvent_id());
                                Router.build("mv2025://resume_detail").with(bundle).navigate(App.getInstance());
                                break;
                            case "project":
                                bundle.putString("case_id", scoreList.get(position).getEvent_id());
                                Router.build("mv2025://case_detail").with(bundle).navigate(App.getInstance());
                                break;
                            case "demand":
                                bundle.putString("need_id", scoreList.get(position).getEvent_id());
                                Router.build("mv2025://need_detail").with(bundle).navigate(App.getInstance());
                                break;
                            case "consult_single":
                                bundle.putString("question_id", scoreList.get(position).getEvent_id());
                                bundle.putString("type", "single");
                                Router.build("mv2025://consult_detail").with(bundle).navigate(App.getInstance());
                                break;
                            case "consult_multi":
                                bundle.putString("question_id", scoreList.get(position).getEvent_id());
                                bundle.putString("type", "multi");
                                Router.build("mv2025://consult_detail").with(bundle).navigate(App.getInstance());
                                break;
                            case "want_buy_single":
                                bundle.putString("question_id", scoreList.get(position).getEvent_id());
                                bundle.putString("type", "single");
                                Router.build("mv2025://want_buy_detail").with(bundle).navigate(App.getInstance());
                                break;
                            case "want_buy_multi":
                                bundle.putString("question_id", scoreList.get(position).getEvent_id());
                                bundle.putString("type", "multi");
                                Router.build("mv2025://want_buy_detail").with(bundle).navigate(App.getInstance());
                                break;
                            default:
                                break;

                        }
                    }
                });
                // Shows the score and writes score, recharge score and total score into the saved
                // session user, so screens that read the session see the same values.
                score_reward.setText(""+scoreSignResponse.getScore());
                UserBean userBean = App.getInstance().getSessionManager().getUser();
                userBean.setScore(scoreSignResponse.getScore());
                userBean.setRecharge_score(scoreSignResponse.getRecharge_score());
                userBean.setTotal_score(scoreSignResponse.getTotal_score());
                App.getInstance().getSessionManager().saveUser(userBean);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches this view from the presenter once the activity is destroyed.
        super.onDestroy();
        ((CartPresenter) mPresenter).detachView();
    }
}
