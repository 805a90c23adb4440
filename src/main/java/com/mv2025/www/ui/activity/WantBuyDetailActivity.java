/*
 * Shows one want-buy request, tagged "multi" or "single" by the intent extra "type", together with
 * its chat with one other person, and lets the viewer reply, pay to leave a message, edit, close,
 * rate, collect, mark as real and share it. onCreate reads the request id and type, builds the
 * views and calls loadDetail. Each request goes through the CartPresenter, and its answer comes
 * back to handleResponse under a string key; the WANT_BUY_DETAIL case fills the page, decides
 * which person's chat to show (peopleId), may call loadChat, and starts a countdown. The fields
 * detail, userId, peopleId and shareSource are shared by almost every handler, so detail must have
 * arrived before most clicks or chat responses. A broadcast receiver, an EventBus subscriber and a
 * Timer trigger reloads, and when the intent carried a list position, EventBus events report
 * changes back out.
 */
package com.mv2025.www.ui.activity;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDrawable;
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

import com.bumptech.glide.request.RequestOptions;
import com.mv2025.www.R;
import com.mv2025.www.adapter.WantBuyReplyAdapter;
import com.mv2025.www.api.ConsultApi;
import com.mv2025.www.api.MainApi;
import com.mv2025.www.api.SessionApi;
import com.mv2025.www.api.UserApi;
import com.mv2025.www.api.WantBuyApi;
import com.mv2025.www.callback.DialogButton;
import com.mv2025.www.callback.ConsultCallback;
import com.mv2025.www.callback.DialogCallback;
import com.mv2025.www.callback.ReplyCallback;
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.ImageLoader2;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.CollectResponse;
import com.mv2025.www.model.ConsultWantBuyAnswerEvent;
import com.mv2025.www.model.ConsultWantBuyCollectEvent;
import com.mv2025.www.model.ConsultWantBuyPaticipantEvent;
import com.mv2025.www.model.ConsultWantBuyReadEvent;
import com.mv2025.www.model.ConsultWantBuyShareEvent;
import com.mv2025.www.model.QueryScoreResponse;
import com.mv2025.www.model.QuestionAnswerEvent;
import com.mv2025.www.model.ReadMessageEvent;
import com.mv2025.www.model.SupportResponse;
import com.mv2025.www.model.WantBuyDetailResponse;
import com.mv2025.www.model.WantBuySessionBean;
import com.mv2025.www.model.WantBuySessionResponse;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.ui.dialog.ConfirmDialog;
import com.mv2025.www.ui.dialog.WantBuyDialog;
import com.mv2025.www.ui.dialog.ReplyDialog2;
import com.mv2025.www.utils.NumberUtils;
import com.mv2025.www.utils.StringUtils;
import com.mv2025.www.utils.TimeUtils;
import com.mv2025.www.view.TipsToast;
import com.mv2025.www.view.RatingStarView;
import com.mv2025.www.view.RoundedImageView;
import com.mv2025.www.view.ScrollEditText;
import com.mv2025.www.view.SharePopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements SharePopupWindow.SharePikerListener, so the share popup calls copyLink and pickValue
 * on this activity. The popup registers it through setPikerListener each time it is shown.
 */
public class WantBuyDetailActivity extends BaseActivity implements SharePopupWindow.SharePikerListener {

    private TextView evaluateScoreText, scoreText, evaluateContentText;
    private RatingStarView ratingStarView;
    private TextView commitEvaluateButton, evaluatorName1, evaluatorName2;
    private MaterialRatingBar ratingBar;
    /**
     * Position passed in the intent extra "position"; -1 means none was given, and every EventBus
     * post guarded by position != -1 is then skipped.
     */
    private int position = -1;
    /**
     * Last WANT_BUY_DETAIL response. It is null until the first answer arrives, yet click
     * handlers, the send button and the chat cases read it without a check.
     */
    private WantBuyDetailResponse detail;
    private int counter = 0;
    /**
     * Copied from detail in WANT_BUY_DETAIL; tv_from uses them both for its label and to choose
     * where a tap on it navigates.
     */
    private String productId, productModel, moduleType, moduleName;
    /**
     * Pairs of normal and selected icons, swapped onto the counter TextViews as the check,
     * collect, share, real and participant states change.
     */
    @BindDrawable(R.mipmap.icon_check_count)
    Drawable checkNormal;
    @BindDrawable(R.mipmap.icon_check_count_select)
    Drawable checkSelect;
    @BindDrawable(R.mipmap.icon_collect_normal_small)
    Drawable uncollected;
    @BindDrawable(R.mipmap.icon_collect_red_small)
    Drawable collected;
    @BindDrawable(R.mipmap.icon_share_normal_small)
    Drawable shareNormal;
    @BindDrawable(R.mipmap.icon_share_red_small)
    Drawable shareSelect;
    @BindDrawable(R.mipmap.icon_real_select)
    Drawable support;
    @BindDrawable(R.mipmap.icon_real_normal)
    Drawable nonsupport;
    @BindDrawable(R.mipmap.icon_joiner)
    Drawable icPeopleNormal;
    @BindDrawable(R.mipmap.icon_joiner_select)
    Drawable icPeopleSelect;
    /**
     * Created in onCreate and replaced by startCountdown; countdownTask is the repeating tick that
     * moves currentTime toward overTime.
     */
    private Timer timer;
    private TimerTask countdownTask;
    /**
     * Broadcast action registered in onCreate. The receiver ignores any intent with another
     * action.
     */
    private String receiverAction = "com.mv2025.www.ui.activity.MineActivity";
    @BindView(R.id.recycle_view)
    RecyclerView recycle_view;
    @BindView(R.id.ll_check)
    LinearLayout ll_check;
    /**
     * Share card data. WANT_BUY_DETAIL and QUERY_SCORE both overwrite these, and the share
     * callbacks and copyLink read whatever was written last.
     */
    private String shareUrl, shareTitle, shareContent, shareImage;
    @BindView(R.id.scroll_view)
    NestedScrollView scroll_view;
    @BindView(R.id.rl_blur)
    RelativeLayout rl_blur;
    @BindView(R.id.ll_real)
    LinearLayout ll_real;
    @BindView(R.id.ll_phone_count)
    LinearLayout ll_phone_count;
    @BindView(R.id.ll_collect)
    LinearLayout ll_collect;
    @BindView(R.id.ll_share)
    LinearLayout ll_share;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.tv_from)
    TextView tv_from;
    @BindView(R.id.tv_close)
    TextView tv_close;
    @BindView(R.id.et_input)
    ScrollEditText et_input;
    @BindView(R.id.btn_send)
    RelativeLayout btn_send;
    @BindView(R.id.ll_input)
    LinearLayout ll_input;
    @BindView(R.id.ll_input_child)
    LinearLayout ll_input_child;
    @BindView(R.id.tv_answer)
    TextView tv_answer;
    /**
     * questionId and shareSource come from the intent. userId is the author from detail, and
     * peopleId is the other person whose chat is loaded. questionId is sent as question_id for
     * "multi" and as session_id otherwise.
     */
    private String questionId, userId, peopleId, shareSource;
    @BindView(R.id.iv_avatar)
    RoundedImageView iv_avatar;
    @BindView(R.id.ll_header)
    LinearLayout ll_header;
    @BindView(R.id.ll_chat)
    LinearLayout ll_chat;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_countdown)
    TextView tv_countdown;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_theme)
    TextView tv_theme;
    @BindView(R.id.iv_multi_single)
    ImageView iv_multi_single;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.iv_merchant)
    ImageView iv_merchant;
    @BindView(R.id.tv_over)
    TextView tv_over;
    @BindView(R.id.iv_expert)
    ImageView iv_expert;
    @BindView(R.id.rl_answer)
    RelativeLayout rl_answer;
    @BindView(R.id.tv_check)
    TextView tv_check;
    @BindView(R.id.tv_phone_count)
    TextView tv_phone_count;
    @BindView(R.id.tv_collect)
    TextView tv_collect;
    @BindView(R.id.tv_share)
    TextView tv_share;
    @BindView(R.id.tv_real)
    TextView tv_real;
    @BindView(R.id.tv_header)
    TextView tv_header;
    @BindView(R.id.tv_information)
    TextView tv_information;
    /**
     * The adapter is rebuilt with chatList in every WANT_BUY_DETAIL. The chat cases clear and
     * refill this list in place and then notify the adapter, instead of assigning a new list.
     */
    private WantBuyReplyAdapter chatAdapter;
    private List<WantBuySessionBean> chatList = new ArrayList<>();
    /**
     * Kept in a field so the WANT_BUY_EDIT case can dismiss the dialog after the edit succeeds.
     */
    private WantBuyDialog editDialog;
    private Drawable scoreIcon;
    private Drawable wordsIcon;
    private ReplyDialog2 replyDialog;
    private String replyContent;
    /**
     * Records why the share popup opened: "common" from the share button, "want_buy" when
     * QUERY_SCORE reported too few points. The SHARE_SUCCESS case checks it.
     */
    private String shareSource1 = "";
    /**
     * Time strings from detail. Each countdown tick adds one second to currentTime and stops when
     * it equals overTime exactly, so both must use the format that TimeUtils.formatMillis
     * produces.
     */
    private String currentTime, overTime;
    /**
     * Banner id from the intent. loadDetail sends it only while useBanner is still true.
     */
    private String bannerId;
    private SharePopupWindow sharePopup;
    /**
     * Footer inflated once in initViews holding the rating form and the shown evaluation. It is
     * added to each new adapter in WANT_BUY_DETAIL, so its views outlive the adapters.
     */
    private View footerView;
    private RelativeLayout evaluateLayout;
    private LinearLayout evaluateContainer;


    /**
     * Score sent by the evaluate button: the bar's rating times two, e.g. 3.5 stars gives 7.0. It
     * stays 0.0 until the bar is changed.
     */
    private float evaluateScore = 0.0f;
    /**
     * True only until the first WANT_BUY_DETAIL response, so banner_id goes out with the first
     * detail request and no later one.
     */
    private boolean useBanner = true;
    /**
     * Tells the server that a share finished on the given platform. The response arrives under
     * SHARE_SUCCESS, which raises the shown share count. event_type follows shareSource: "multi"
     * gives want_buy_multi, anything else gives want_buy_single.
     */
    private void reportShare(String platform) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("event_id", questionId);
        map.put("type", "find");
        map.put("event_type", shareSource.equals("multi") ? "want_buy_multi" : "want_buy_single");
        map.put("share_type", platform);
        ((CartPresenter) mPresenter).requestDataQuietly(MainApi.shareToGetScore(map), "SHARE_SUCCESS", "");
    }
    /**
     * Opens the OnekeyShare UI. When a platform name is given it is set on the share, and a null
     * name leaves the platform unset. Content is filled per platform in onShare from the share
     * fields at the moment the share runs, not when this method is called.
     */
    private void showShareDialog(String targetSharePlatform) {
        OnekeyShare oks = new OnekeyShare();
        if (targetSharePlatform != null) {
            oks.setPlatform(targetSharePlatform);
        }
        // Only onComplete reports to the server. Errors and cancels show a toast and nothing else.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
                // Maps the platform name to the share_type sent by reportShare: Wechat→wechat,
                // WechatMoments→moments, QZone→zone, QQ→qq, SinaWeibo→sina, Dingding→ding. Any
                // other platform completes without a report.
                if ("Wechat".equals(arg0.getName())) {
                    reportShare("wechat");
                }
                if ("WechatMoments".equals(arg0.getName())) {
                    reportShare("moments");
                }
                if ("QZone".equals(arg0.getName())) {
                    reportShare("zone");
                }
                if ("QQ".equals(arg0.getName())) {
                    reportShare("qq");
                }
                if ("SinaWeibo".equals(arg0.getName())) {
                    reportShare("sina");
                }
                if ("Dingding".equals(arg0.getName())) {
                    reportShare("ding");
                }
            }

            @Override
            public void onError(Platform arg0, int arg1, Throwable arg2) {
                TipsToast.makeText(WantBuyDetailActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform arg0, int arg1) {
                TipsToast.makeText(WantBuyDetailActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
            }
        });
        // 按平台设置分享内容
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // WeChat, Moments and DingTalk all get a webpage card with title, text, thumbnail
                // URL and link.
                if ("Wechat".equals(platform.getName())) {
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setTitle(shareTitle);//标题
                    paramsToShare.setText(shareContent);//内容
                    paramsToShare.setImageUrl(shareImage);//缩略图
                    paramsToShare.setUrl(shareUrl);//链接地址
                }

                if ("WechatMoments".equals(platform.getName())) {
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setTitle(shareTitle);//标题
                    paramsToShare.setText(shareContent);//内容
                    paramsToShare.setImageUrl(shareImage);//缩略图
                    paramsToShare.setUrl(shareUrl);//链接地址
                }
                // QZone and QQ take the link as the title URL. QZone also receives a fixed site
                // name and site URL.
                if ("QZone".equals(platform.getName())) {
                    paramsToShare.setTitle(shareTitle);
                    paramsToShare.setTitleUrl(shareUrl);
                    paramsToShare.setText(shareContent);
                    paramsToShare.setImagePath(shareImage);
                    paramsToShare.setSite("ExampleShop");
                    paramsToShare.setSiteUrl("www.exampleshop.example");
                }
                if ("QQ".equals(platform.getName())) {
                    paramsToShare.setTitle(shareTitle); // 标题
                    paramsToShare.setTitleUrl(shareUrl);
                    paramsToShare.setText(shareContent);
                    paramsToShare.setImageUrl(shareImage);
                }
                // When the Weibo client check fails, only the link is set. Otherwise the link is
                // appended straight to the text with no separator, e.g. content "abc" and URL "u"
                // give "abcu", and an image is added.
                if ("SinaWeibo".equals(platform.getName())) {
                    if (!platform.isClientValid()) {//设置分享链接
                        paramsToShare.setUrl(shareUrl);
                    } else {//设置分享图文
                        paramsToShare.setText(shareContent + shareUrl);
                        paramsToShare.setImageUrl(shareImage);
                    }
                }
                if ("Dingding".equals(platform.getName())) {
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setTitle(shareTitle);//标题
                    paramsToShare.setText(shareContent);//内容
                    paramsToShare.setImageUrl(shareImage);//缩略图
                    paramsToShare.setUrl(shareUrl);//链接地址
                }
            }
        });
        oks.show(this);
    }
    /**
     * Sets up the parts of the screen that don't depend on server data. The footer's views are
     * looked up on footerView because that layout is inflated on its own and is not part of the
     * activity's view tree that ButterKnife binds. It must run before loadDetail, since the
     * response handlers use these views, the popup and the listeners.
     */
    private void initViews() {
        setTitle("求购详情");
        BackButtonListener();
        footerView = LayoutInflater.from(this).inflate(R.layout.footer_want_buy_detail, null, false);
        evaluateLayout = (RelativeLayout) footerView.findViewById(R.id.rl_evaluate);
        evaluateContainer = (LinearLayout) footerView.findViewById(R.id.ll_evaluate);
        ratingBar = (MaterialRatingBar) footerView.findViewById(R.id.rating_star_solve);
        evaluateScoreText = (TextView) footerView.findViewById(R.id.tv_evaluate_score);
        commitEvaluateButton = (TextView) footerView.findViewById(R.id.commit_evaluate);
        evaluatorName1 = (TextView) footerView.findViewById(R.id.name01);
        evaluatorName2 = (TextView) footerView.findViewById(R.id.name02);
        ratingStarView = (RatingStarView) footerView.findViewById(R.id.ratingStarView);
        scoreText = (TextView) footerView.findViewById(R.id.tv_score);
        evaluateContentText = (TextView) footerView.findViewById(R.id.content);
        // Vertical list. It is built with the application context.
        recycle_view.setLayoutManager(new LinearLayoutManager(App.getInstance(), LinearLayoutManager.VERTICAL, false));
        // 禁用RecyclerView的嵌套滑动
        recycle_view.setNestedScrollingEnabled(false);
        // 分享
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        // One popup is reused by the share button and by the not-enough-points path, which change
        // its title and bottom row before each show. Dismissing it hides the rl_blur overlay that
        // both paths make visible.
        LinearLayout menuView = (LinearLayout) inflater.inflate(R.layout.popwindow_check_share, null);
        sharePopup = new SharePopupWindow(this, menuView);
        sharePopup.setAnimationStyle(R.style.BottomPopupAnimation);
        sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                rl_blur.setVisibility(View.GONE);
            }
        });
        // The watcher's three callbacks are empty, so typing triggers nothing.
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Send button. Audit status 0 or 3 shows a toast and opens real-name verification, 1 only
        // shows a toast, and any other value allows sending. Blank or whitespace-only input is
        // rejected with a toast. The request and its result key depend on whether the viewer has
        // answered or is the author.
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (App.getInstance().getSessionManager().getUser().getAudit_status() == 0 || App.getInstance().getSessionManager().getUser().getAudit_status() == 3) {
                    TipsToast.makeText(App.getInstance(), "请先进行实名认证，请通过后再回复信息。", Toast.LENGTH_SHORT).show();
                    Router.build("mv2025://real_name_authorize").navigate(App.getInstance());
                } else if (App.getInstance().getSessionManager().getUser().getAudit_status() == 1) {
                    TipsToast.makeText(App.getInstance(), "实名认证审核中，请通过后再回复信息。", Toast.LENGTH_SHORT).show();
                } else {
                    if (et_input.getText().toString().trim().equals("")) {
                        TipsToast.makeText(WantBuyDetailActivity.this, "请输入回复信息！", Toast.LENGTH_SHORT).show();
                    } else {
                        Map<String, Object> map = new HashMap<>();
                        map.put("token", App.getInstance().getUserToken());
                        // Answerers and the author reply in the existing chat (SEND_MESSAGE
                        // appends the returned message). For the author, people_id is the chat
                        // partner peopleId; for an answerer it is the author userId.
                        if (detail.isIs_answer() || App.getInstance().isCurrentUser(userId)) {
                            map.put("people_id", App.getInstance().isCurrentUser(userId) ? peopleId : userId);
                            map.put(shareSource.equals("multi") ? "question_id" : "session_id", questionId);
                            map.put("reply_content", et_input.getText().toString().trim());
                            ((CartPresenter) mPresenter).requestData(SessionApi.replySession(map), "SEND_MESSAGE");
                        } else {
                            // A first message from a non-answerer: "multi" requests are paid
                            // messages (WANT_BUT_LEAVE_WORD_PAY), and others are plain session
                            // replies (LEAVE_WORD_REPLY). Both reload the detail afterward.
                            if (shareSource.equals("multi")) {
                                map.put("content", et_input.getText().toString().trim());
                                map.put("question_id", questionId);
                                ((CartPresenter) mPresenter).requestData(MainApi.salesmanSession(map), "WANT_BUT_LEAVE_WORD_PAY");
                            } else {
                                map.put("reply_content", et_input.getText().toString().trim());
                                map.put("session_id", questionId);
                                ((CartPresenter) mPresenter).requestData(SessionApi.replySession(map), "LEAVE_WORD_REPLY");
                            }
                        }
                    }
                }
            }
        });
        // For a "multi" request the viewer has neither answered nor authored, tapping the input
        // row asks whether posting can be paid (QUERY_SCORE). That case either unlocks the field
        // or opens the share popup. The field itself runs the same check below.
        ll_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shareSource.equals("multi") && !detail.isIs_answer() && !App.getInstance().isCurrentUser(userId)) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("token", App.getInstance().getUserToken());
                    ((CartPresenter) mPresenter).requestDataQuietly(UserApi.payQuestionSalesman(map), "QUERY_SCORE", "");
                }
            }
        });
        et_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shareSource.equals("multi") && !detail.isIs_answer() && !App.getInstance().isCurrentUser(userId)) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("token", App.getInstance().getUserToken());
                    ((CartPresenter) mPresenter).requestDataQuietly(UserApi.payQuestionSalesman(map), "QUERY_SCORE", "");
                }
            }
        });
        // The first rating change enables the commit button and recolors it. The label shows the
        // doubled score as a float, e.g. 4.5 stars shows "9.0分".
        ratingBar.setOnRatingChangeListener(new me.zhanghai.android.materialratingbar.MaterialRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(me.zhanghai.android.materialratingbar.MaterialRatingBar ratingBar, float rating) {
                commitEvaluateButton.setBackgroundColor(getResources().getColor(R.color.theme_color));
                commitEvaluateButton.setTextColor(getResources().getColor(R.color.white_color));
                commitEvaluateButton.setFocusable(true);
                commitEvaluateButton.setEnabled(true);
                commitEvaluateButton.setClickable(true);
                evaluateScoreText.setText((rating * 2) + "分");
                evaluateScore = rating * 2;
            }
        });
        // The commit button stays disabled until a rating is chosen, so a score of 0.0 is never
        // sent from an untouched bar.
        commitEvaluateButton.setFocusable(false);
        commitEvaluateButton.setEnabled(false);
        commitEvaluateButton.setClickable(false);
        // Sends the evaluation with a fixed content string and questionId always under session_id,
        // whatever the type. The EVALUATE case reloads the detail.
        commitEvaluateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> map = new HashMap<>();
                map.put("token", App.getInstance().getUserToken());
                map.put("score", evaluateScore);
                map.put("evaluate_content", "处理态度");
                map.put("session_id", questionId);
                ((CartPresenter) mPresenter).requestData(SessionApi.evaluation(map), "EVALUATE");
            }
        });
        // 让ScrollView先于子视图获取焦点
        scroll_view.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        scroll_view.setFocusable(true);
        scroll_view.setFocusableInTouchMode(true);
        // Each touch moves focus to the scroll view, which takes the focus away from the input
        // field. Returning false leaves the event to the normal scroll handling.
        scroll_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.requestFocusFromTouch();
                return false;
            }
        });
    }
    /**
     * Requests the request's details; the answer arrives under WANT_BUY_DETAIL, which redraws the
     * whole page and may reload the chat. Many cases call it after a change to refresh the page.
     */
    private void loadDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put(shareSource.equals("multi") ? "question_id" : "session_id", questionId);
        // banner_id is added only when an id was passed and no detail response has been handled
        // yet.
        if (!StringUtils.isEmpty(bannerId) && useBanner) {
            map.put("banner_id", bannerId);
        }
        ((CartPresenter) mPresenter).requestDataQuietly(MainApi.sessionDetail(map), "WANT_BUY_DETAIL", "");

    }
    /**
     * Loads the chat with peopleId under WANT_BUY_SESSION. Every call happens in or after a
     * WANT_BUY_DETAIL response, because that case needs chatAdapter and detail.
     */
    private void loadChat() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put(shareSource.equals("multi") ? "question_id" : "session_id", questionId);
        map.put("people_id", peopleId);
        ((CartPresenter) mPresenter).requestDataQuietly(WantBuyApi.loadSessionChatRecords(map), "WANT_BUY_SESSION", "");
    }
    /**
     * Same request as loadChat, but the answer is handled under WANT_BUY_SESSION_02, which scrolls
     * to the bottom and posts no read event. The broadcast receiver uses it when a new message
     * arrives in the current chat.
     */
    private void refreshChat() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put(shareSource.equals("multi") ? "question_id" : "session_id", questionId);
        map.put("people_id", peopleId);
        ((CartPresenter) mPresenter).requestDataQuietly(WantBuyApi.loadSessionChatRecords(map), "WANT_BUY_SESSION_02", "");
    }
    /**
     * ButterKnife click handler for the bound views; it dispatches on the view id.
     */
    @OnClick({R.id.tv_edit, R.id.ll_share, R.id.tv_from, R.id.ll_collect, R.id.ll_real, R.id.ll_phone_count, R.id.rl_answer, R.id.iv_avatar, R.id.tv_close, R.id.tv_information, R.id.ll_check})
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.iv_avatar:
                App.getInstance().openHisRoot(userId);
                break;
            case R.id.ll_check:
                // Shows the raw check count from detail, not the possibly shortened "万" label.
                TipsToast.makeText(this, "已有" + detail.getCheck_count() + "人查看过", Toast.LENGTH_SHORT).show();
                break;
            case R.id.ll_phone_count:
                // "single" requests only show the participant count. For other types, the
                // participant list opens when there is at least one participant and the viewer is
                // the author or has answered; otherwise the count is shown. The toast reads the
                // label text, so a large count appears as the shortened "万" form.
                if (shareSource.equals("single")) {
                    TipsToast.makeText(this, "已有" + tv_phone_count.getText().toString() + "人参与", Toast.LENGTH_SHORT).show();
                } else {
                    if (detail.getPeople_count() == 0 || (!App.getInstance().isCurrentUser(userId) && !detail.isIs_answer())) {
                        TipsToast.makeText(this, "已有" + tv_phone_count.getText().toString() + "人参与", Toast.LENGTH_SHORT).show();
                    } else {
                        bundle = new Bundle();
                        bundle.putString("question_id", questionId);
                        bundle.putString("type", "want_buy");
                        bundle.putString("people_id", peopleId);
                        Router.build("mv2025://consult_want_participant").with(bundle).navigate(App.getInstance());
                    }
                }
                break;
            case R.id.ll_real:
                // Marks the request as real only when a chat partner is set, the viewer is not the
                // author and has answered. Otherwise it shows the count. The null check on
                // peopleId comes first so equals("") is never called on null.
                if (peopleId == null || peopleId.equals("")|| App.getInstance().isCurrentUser(userId) || !detail.isIs_answer()) {
                    TipsToast.makeText(this, "已有" + tv_real.getText().toString() + "人反馈信息真实", Toast.LENGTH_SHORT).show();
                } else {
                    Map<String, Object> map = new HashMap<>();
                    map.put("token", App.getInstance().getUserToken());
                    map.put("type", shareSource.equals("multi") ? "want_buy_multi" : "want_buy_single");
                    map.put("question_id", questionId);
                    ((CartPresenter) mPresenter).requestData(ConsultApi.supportSession(map), "SUPPORT");
                }
                break;
            case R.id.ll_collect:
                // Toggles the collect state on the server. The COLLECT case reads the new state
                // from the response and moves the count up or down by one.
                Map<String, Object> map = new HashMap<>();
                map.put("token", App.getInstance().getUserToken());
                map.put("type", shareSource.equals("multi") ? "want_buy_multi" : "want_buy_single");
                map.put("question_id", questionId);
                ((CartPresenter) mPresenter).requestData(ConsultApi.collectTopic(map), "COLLECT");
                break;
            case R.id.ll_share:
                // Opens the popup in "common" mode with the copy-link row shown, sharing the data
                // set by the last detail response.
                shareSource1 = "common";
                rl_blur.setVisibility(View.VISIBLE);
                sharePopup.setTitle("我想分享到:");
                sharePopup.setBottomVisible(View.VISIBLE);
                sharePopup.setCopyText("复制链接");
                sharePopup.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                sharePopup.setPikerListener(this);
                break;
            case R.id.rl_answer:
                // Same audit-status gate as the send button. For "multi" requests, answering
                // starts with the QUERY_SCORE check; other requests open a reply dialog whose text
                // is sent as a session reply under LEAVE_WORD_REPLY.
                if (App.getInstance().getSessionManager().getUser().getAudit_status() == 0 || App.getInstance().getSessionManager().getUser().getAudit_status() == 3) {
                    TipsToast.makeText(App.getInstance(), "请先进行实名认证，请通过后再回复信息。", Toast.LENGTH_SHORT).show();
                    Router.build("mv2025://real_name_authorize").navigate(App.getInstance());
                } else if (App.getInstance().getSessionManager().getUser().getAudit_status() == 1) {
                    TipsToast.makeText(App.getInstance(), "实名认证审核中，请通过后再回复信息。", Toast.LENGTH_SHORT).show();
                } else {
                    if (shareSource.equals("multi")) {
                        Map<String, Object> map01 = new HashMap<>();
                        map01.put("token", App.getInstance().getUserToken());
                        ((CartPresenter) mPresenter).requestDataQuietly(UserApi.payQuestionSalesman(map01), "QUERY_SCORE", "");
                    } else {
                        replyDialog = new ReplyDialog2(this, new ReplyCallback() {
                            @Override
                            public void onReply(String content) {
                                replyContent = content;
                                Map<String, Object> map = new HashMap<>();
                                map.put("token", App.getInstance().getUserToken());
                                map.put("reply_content", replyContent);
                                map.put("session_id", questionId);
                                ((CartPresenter) mPresenter).requestData(SessionApi.replySession(map), "LEAVE_WORD_REPLY");
                            }
                        });
                        replyDialog.setInputHint("请输入您想回复的内容");
                        replyDialog.setCommitText("提交回复");
                        replyDialog.show();
                    }
                }
                break;
            case R.id.tv_from:
                // Goes to the product page when the request came from a product; otherwise it
                // opens the want-buy list for its module type and name.
                if (productId != null && !productId.equals("")) {
                    bundle = new Bundle();
                    bundle.putString("product_type", moduleType);
                    bundle.putString("product_id", productId);
                    Router.build("mv2025://product_detail").with(bundle).navigate(App.getInstance());
                } else {
                    bundle = new Bundle();
                    bundle.putString("module_type", moduleType);
                    bundle.putString("module_name", moduleName);
                    Router.build("mv2025://want_buy_list").with(bundle).navigate(App.getInstance());
                }
                break;
            // Opens the merchant page using the merchant id from detail.
            case R.id.tv_information:
                bundle = new Bundle();
                bundle.putString("merchant_id", detail.getMerchant_id());
                Router.build("mv2025://company_detail").with(bundle).navigate(App.getInstance());
                break;
            case R.id.tv_edit:
                // The edit dialog is prefilled with the current theme and content. Submitting
                // sends both under WANT_BUY_EDIT, keyed by question_id or session_id according to
                // the type.
                editDialog = new WantBuyDialog(this, new ConsultCallback() {
                    @Override
                    public void onSubmit(String theme, String content) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("token", App.getInstance().getUserToken());
                        map.put("theme", theme);
                        map.put("content", content);
                        map.put(shareSource.equals("multi") ? "question_id" : "session_id", questionId);
                        ((CartPresenter) mPresenter).requestData(WantBuyApi.alterSession(map), "WANT_BUY_EDIT");
                    }
                });
                editDialog.setContentHint("请输入文字描述");
                editDialog.setCommitText("刷新置顶");
                editDialog.hideWarning();
                editDialog.setTheme(detail.getTheme());
                editDialog.setContent(detail.getContent());
                editDialog.show();
                break;
            case R.id.tv_close:
                // Only the RIGHT button closes the request. "multi" and other types call different
                // endpoints, but both results arrive under CLOSE_WANT_BUY.
                ConfirmDialog dialog = new ConfirmDialog(this, new DialogCallback() {
                    @Override
                    public void callback(DialogButton button) {
                        switch (button) {
                            case RIGHT:
                                Map<String, Object> map = new HashMap<>();
                                map.put("token", App.getInstance().getUserToken());
                                if (shareSource.equals("multi")) {
                                    map.put("question_id", questionId);
                                    ((CartPresenter) mPresenter).requestData(SessionApi.closeSalesmanQuestion(map), "CLOSE_WANT_BUY");
                                } else {
                                    map.put("session_id", questionId);
                                    ((CartPresenter) mPresenter).requestData(SessionApi.closeSession(map), "CLOSE_WANT_BUY");
                                }
                                break;
                        }
                    }
                });
                dialog.setConfirmTitle("确认结束求购吗？");
                // The dialog cannot be dismissed with back or an outside tap, so it closes only
                // through one of its buttons.
                dialog.setCancelable(false);
                dialog.show();
                break;
        }

    }
    /**
     * Runs on the main thread when another screen posts a chosen participant. It switches peopleId
     * and reloads the chat with that person.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ConsultWantBuyPaticipantEvent event) {
        peopleId = event.getPeopleID();
        loadChat();
    }

    /**
     * Every request in this activity casts mPresenter to CartPresenter, so the presenter created
     * here must stay a CartPresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return initPresenter(); //返回当前Presenter
    }
    /**
     * Assigns mPresenter as well as returning it, so it can be used before the base class stores
     * the return value.
     */
    protected CartPresenter initPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }
    /**
     * Every presenter result goes through here. The data is cast to BaseResponse without a check
     * and handed to handleResponse.
     */
    @Override
    public void onDataSuccess(String key, Object data) {
        handleResponse(key, (BaseResponse) data);
    }
    /**
     * Runs the base class handling first, then updates the page for the key named in the request.
     * Keys not listed are left to the base class alone.
     */
    public void handleResponse(String key, BaseResponse<Object> response) {
        super.onDataSuccess(key, response);
        switch (key) {
            case "LEAVE_WORD_REPLY":
                ((CartPresenter) mPresenter).showSuccessTip(response.getMessage());
                hideKeyboard(et_input);
                et_input.setText("");
                // The cancel() inside the condition stops the task in every case. The inner block,
                // which also stops the Timer, runs only when that call returns false, meaning the
                // task was no longer pending. The same pattern appears in several cases below.
                if (countdownTask != null && !countdownTask.cancel()) {
                    countdownTask.cancel();
                    timer.cancel();
                }
                // The reload shows the new message and, through WANT_BUY_DETAIL, recalculates the
                // input state and the chat partner.
                loadDetail();
                et_input.setText("");
                if (position != -1)
                    EventBus.getDefault().post(new ConsultWantBuyAnswerEvent(position, true, questionId));
                break;
            case "SEND_MESSAGE":
                // The server returns the new message, which is appended locally instead of
                // reloading the chat.
                WantBuySessionBean sessionBean = (WantBuySessionBean) response.getData();
                ((CartPresenter) mPresenter).showSuccessTip(response.getMessage());
                hideKeyboard(et_input);
                et_input.setText("");
                // The message goes at the end of the list. Only that index is notified, e.g. a
                // list of 3 grows to 4 and index 3 is inserted; the view then scrolls to it.
                chatList.add(sessionBean);
                chatAdapter.notifyItemInserted(chatList.size() - 1);
                recycle_view.scrollToPosition(chatList.size() - 1);
                break;
            case "WANT_BUT_LEAVE_WORD":
                ((CartPresenter) mPresenter).showSuccessTip(response.getMessage());
                EventBus.getDefault().post(new QuestionAnswerEvent());
                if (countdownTask != null && !countdownTask.cancel()) {
                    countdownTask.cancel();
                    timer.cancel();
                    loadDetail();
                    et_input.setText("");
                    hideKeyboard(et_input);
                } else {
                    loadDetail();
                    et_input.setText("");
                    hideKeyboard(et_input);
                }
                break;
            // After a paid message both branches reload the detail, clear the input and hide the
            // keyboard; only the first branch also stops the Timer.
            case "WANT_BUT_LEAVE_WORD_PAY":
                ((CartPresenter) mPresenter).showSuccessTip("支付积分成功");
                if (position != -1)
                    EventBus.getDefault().post(new ConsultWantBuyAnswerEvent(position, true, questionId));
                if (countdownTask != null && !countdownTask.cancel()) {
                    countdownTask.cancel();
                    timer.cancel();
                    loadDetail();
                    et_input.setText("");
                    hideKeyboard(et_input);
                } else {
                    loadDetail();
                    et_input.setText("");
                    hideKeyboard(et_input);
                }
                break;
            // Answers the points check started by taps on the input or the answer button. is_pay
            // true unlocks and focuses the input and shows the keyboard. Otherwise the share popup
            // opens in "want_buy" mode with this response's share data, and that data stays in the
            // share fields until the next detail response overwrites it.
            case "QUERY_SCORE":
                QueryScoreResponse data = (QueryScoreResponse) response.getData();
                if (data.isIs_pay()) {
                    et_input.setFocusable(true);
                    et_input.setFocusableInTouchMode(true);
                    et_input.requestFocus();
                    btn_send.setEnabled(true);
                    btn_send.setClickable(true);
                    showKeyboard(et_input);
                } else {
                    shareSource1 = "want_buy";
                    sharePopup.setTitle("积分不足，分享后可免费求购，我要分享到：");
                    sharePopup.setBottomVisible(View.GONE);
                    shareTitle = data.getShare_title();
                    shareContent = data.getShare_content();
                    shareUrl = data.getShare_url();
                    shareImage = data.getShare_image();
                    rl_blur.setVisibility(View.VISIBLE);
                    sharePopup.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    sharePopup.setPikerListener(this);
                }
                break;
            // Redraws the whole page from the detail, chooses who the chat is with, and sets up
            // the input row, counters, countdown and share data.
            case "WANT_BUY_DETAIL":
                detail = (WantBuyDetailResponse) response.getData();
                // From here on loadDetail no longer sends banner_id.
                useBanner = false;
                productId = detail.getProduct_id();
                productModel = detail.getProduct_model();
                moduleType = detail.getModule_type();
                moduleName = detail.getModule_name();
                // Source label: the product model when the request came from a product, the module
                // name for other "multi" requests, and hidden for the rest.
                if (productId != null && !productId.equals("")) {
                    tv_from.setVisibility(View.VISIBLE);
                    tv_from.setText("消息来源：产品-" + productModel + "详情页");
                } else {
                    if (shareSource.equals("multi")) {
                        tv_from.setVisibility(View.VISIBLE);
                        tv_from.setText("消息来源：动态-" + moduleName + "品类");
                    } else {
                        tv_from.setVisibility(View.GONE);
                    }
                }
                tv_theme.setText(detail.getTheme());
                ImageLoader2 imageLoader = ImageLoader2.with(iv_avatar);
                // Avatar loaded with the same drawable as placeholder and error image, no disk
                // cache, and Integer.MIN_VALUE as size, which Glide treats as the original size.
                RequestOptions options = imageLoader.createOptions(R.drawable.title_color, R.drawable.title_color).centerCrop().skipMemoryCache(false).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).override(Integer.MIN_VALUE, Integer.MIN_VALUE);
                imageLoader.load(detail.getAvatar(), options);
                userId = detail.getUser_id();
                // With participants, peopleId is chosen by role. For "multi": the author sees the
                // newest replier, an answerer sees their own id, and a non-answerer gets a locked
                // input with a paid-message hint (or none if closed). For other types, peopleId is
                // the other person and the reply input is open.
                if (detail.getPeople_count() != 0) {
                    if (shareSource.equals("multi")) {
                        if (App.getInstance().isCurrentUser(userId)) {
                            peopleId = detail.getNew_reply_people_id();
                            // The chat request is sent before chatAdapter is created further down.
                            // The chat cases use that adapter, so they depend on the response
                            // arriving after this case has finished.
                            loadChat();
                        } else {
                            if (!detail.isIs_answer()) {
                                if (!detail.isIs_close()) {
                                    ll_input.setVisibility(View.VISIBLE);
                                    et_input.setFocusable(false);
                                    et_input.setFocusableInTouchMode(false);
                                    btn_send.setEnabled(false);
                                    btn_send.setClickable(false);
                                    et_input.setHint("10积分留言（仅自己和楼主可见）");
                                } else {
                                    ll_input.setVisibility(View.GONE);
                                }
                            } else {
                                peopleId = App.getInstance().getSessionManager().getUserId();
                                loadChat();
                            }
                        }
                    } else {
                        peopleId = detail.getOther_people_id();
                        ll_input.setVisibility(View.VISIBLE);
                        et_input.setHint("回复...");
                        loadChat();
                    }
                } else {
                    // Without participants, only a non-author on an open request gets an input. It
                    // is typeable for non-"multi" requests, and locked behind the paid-message
                    // check for "multi".
                    if (!detail.isIs_close() && !App.getInstance().isCurrentUser(userId)) {
                        et_input.setVisibility(View.VISIBLE);
                        ll_input.setVisibility(View.VISIBLE);
                        if (!shareSource.equals("multi")) {
                            et_input.setFocusable(true);
                            et_input.setFocusableInTouchMode(true);
                            btn_send.setEnabled(true);
                            btn_send.setClickable(true);
                            et_input.setHint("回复...");
                        } else {
                            et_input.setFocusable(false);
                            et_input.setFocusableInTouchMode(false);
                            btn_send.setEnabled(false);
                            btn_send.setClickable(false);
                            et_input.setHint("10积分留言（仅自己和楼主可见）");
                        }
                    } else {
                        ll_input.setVisibility(View.GONE);
                    }
                }
                // A new adapter is built on each detail response with the shared list and footer.
                // It is attached to the list below, after the header fields are set.
                chatAdapter = new WantBuyReplyAdapter(this, chatList);
                chatAdapter.addFooter(footerView);
                chatAdapter.setListener(new WantBuyReplyAdapter.OnPeopleClickListener() {
                    @Override
                    public void onPeopleClick(String userId) {
                        App.getInstance().openHisRoot(userId);
                    }
                });
                if (detail.getUser_id().equals(App.getInstance().getSessionManager().getUserId())) {
                } else {
                }
                tv_name.setText(detail.getName());
                // The type icon depends on both the type and the closed flag: one icon pair for
                // closed requests, a "running" pair for open ones.
                if (detail.isIs_close())
                    iv_multi_single.setBackgroundResource(shareSource.equals("single") ? R.mipmap.icon_single : R.mipmap.icon_multi);
                else
                    iv_multi_single.setBackgroundResource(shareSource.equals("single") ? R.mipmap.icon_single_running : R.mipmap.icon_multi_running);
                // The address row is hidden when the server sends the placeholder "暂无".
                if (detail.getAddress().equals("暂无")) {
                    tv_address.setVisibility(View.GONE);
                } else {
                    tv_address.setVisibility(View.VISIBLE);
                    tv_address.setText(detail.getAddress());
                }
                tv_time.setText(TimeUtils.formatTime(detail.getCreate_time(), detail.getCurrent_time()));
                if (detail.isIs_merchant()) {
                    tv_information.setText(detail.getMerchant_name());
                    tv_information.setTextColor(Color.parseColor("#23A0F7"));
                    tv_information.setClickable(true);
                    iv_merchant.setVisibility(View.VISIBLE);
                } else {
                    tv_information.setText(detail.getPeople_message());
                    tv_information.setTextColor(getResources().getColor(R.color.text_default_color));
                    tv_information.setClickable(false);
                    iv_merchant.setVisibility(View.GONE);
                }
                if (detail.isIs_specialist()) {
                    iv_expert.setVisibility(View.VISIBLE);
                } else {
                    iv_expert.setVisibility(View.GONE);
                }
                tv_content.setText(detail.getContent());
                // Closed requests show an end message and hide close and edit. For open ones, only
                // the author sees close. With participants, editing is hidden and the countdown
                // starts; without them, the author sees a waiting message and may edit, while
                // others see how long the author has waited.
                if (detail.isIs_close()) {
                    tv_countdown.setText("求购已结束，感谢您的使用");
                    tv_close.setVisibility(View.GONE);
                    tv_edit.setVisibility(View.GONE);
                } else {
                    if (App.getInstance().isCurrentUser(detail.getUser_id()))
                        tv_close.setVisibility(View.VISIBLE);
                    else
                        tv_close.setVisibility(View.GONE);
                    if (detail.getPeople_count() > 0) {
                        tv_edit.setVisibility(View.GONE);
                        currentTime = detail.getCurrent_time();
                        overTime = detail.getOver_time();
                        // This local overTime hides the field. The field keeps the raw end time
                        // for the countdown, while the local holds the formatted remaining time.
                        String overTime = TimeUtils.getRemainingTime(detail.getCurrent_time(), detail.getOver_time(), 4);
                        SpannableString content = new SpannableString("距结束还有" + overTime);
                        // "距结束还有" is five characters, so characters 0–5 get the default style and
                        // the remaining time from index 5 to the end is red.
                        content.setSpan(new TextAppearanceSpan(App.getInstance(), R.style.style_default_color), 0, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        content.setSpan(new TextAppearanceSpan(App.getInstance(), R.style.style_red_color), 5, ("距结束还有" + overTime).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        tv_countdown.setText(content, TextView.BufferType.SPANNABLE);
                        // startCountdown reads the currentTime and overTime fields set just above,
                        // so they must be assigned first.
                        startCountdown();
                    } else {
                        if (detail.getUser_id().equals(App.getInstance().getSessionManager().getUserId())) {
                            tv_countdown.setText("答案正在来的路上，请耐心等待");
                            tv_edit.setVisibility(View.VISIBLE);
                        } else {
                            tv_countdown.setText("求购者已等待" + TimeUtils.getRemainingTime(detail.getCreate_time(), detail.getCurrent_time(), 3) + "，请尽快回复");
                            tv_edit.setVisibility(View.GONE);
                        }
                    }
                }

                recycle_view.setAdapter(chatAdapter);
                // Counts above 9999 are divided by 10000.0 and shown with "万": e.g. 12345 becomes
                // 1.2345 before NumberUtils.roundFloat formats it. The same rule is used for the
                // participant, collect, support and share counts.
                if (detail.getCheck_count() > 9999) {
                    tv_check.setText((NumberUtils.roundFloat(1, 4, (float) (detail.getCheck_count() / 10000.0))) + "万");
                } else {
                    tv_check.setText(detail.getCheck_count() + "");
                }
                if (detail.isIs_check()) {
                    tv_check.setTextColor(getResources().getColor(R.color.theme_text_color));
                    tv_check.setCompoundDrawablesWithIntrinsicBounds(null, checkSelect, null, null);
                } else {
                    tv_check.setTextColor(getResources().getColor(R.color.text_black_color));
                    tv_check.setCompoundDrawablesWithIntrinsicBounds(null, checkNormal, null, null);
                }
                if (detail.getPeople_count() > 9999) {
                    tv_phone_count.setText((NumberUtils.roundFloat(1, 4, (float) (detail.getPeople_count() / 10000.0))) + "万");
                } else {
                    tv_phone_count.setText(detail.getPeople_count() + "");
                }
                // The participant icon is highlighted only for a viewer who has answered and is
                // not the author.
                if (!App.getInstance().isCurrentUser(userId) && detail.isIs_answer()) {
                    tv_phone_count.setTextColor(getResources().getColor(R.color.theme_text_color));
                    tv_phone_count.setCompoundDrawablesWithIntrinsicBounds(null, icPeopleSelect, null, null);
                } else {
                    tv_phone_count.setTextColor(getResources().getColor(R.color.text_black_color));
                    tv_phone_count.setCompoundDrawablesWithIntrinsicBounds(null, icPeopleNormal, null, null);
                }
                if (detail.getCollect_count() > 9999) {
                    tv_collect.setText((NumberUtils.roundFloat(1, 4, (float) (detail.getCollect_count() / 10000.0))) + "万");
                } else {
                    tv_collect.setText(detail.getCollect_count() + "");
                }
                if (detail.isIs_collect()) {
                    tv_collect.setTextColor(getResources().getColor(R.color.theme_text_color));
                    tv_collect.setCompoundDrawablesWithIntrinsicBounds(null, collected, null, null);
                } else {
                    tv_collect.setTextColor(getResources().getColor(R.color.text_black_color));
                    tv_collect.setCompoundDrawablesWithIntrinsicBounds(null, uncollected, null, null);
                }
                // The "real" counter appears only for "multi" requests.
                if (shareSource.equals("multi")) {
                    ll_real.setVisibility(View.VISIBLE);
                    if (detail.getSupport_count() > 9999) {
                        tv_real.setText((NumberUtils.roundFloat(1, 4, (float) (detail.getSupport_count() / 10000.0))) + "万");
                    } else {
                        tv_real.setText(detail.getSupport_count() + "");
                    }
                    if (detail.isIs_support()) {
                        tv_real.setTextColor(getResources().getColor(R.color.theme_text_color));
                        tv_real.setCompoundDrawablesWithIntrinsicBounds(null, support, null, null);
                    } else {
                        tv_real.setTextColor(getResources().getColor(R.color.text_black_color));
                        tv_real.setCompoundDrawablesWithIntrinsicBounds(null, nonsupport, null, null);
                    }
                } else
                    ll_real.setVisibility(View.GONE);
                if (detail.getShare_count() > 9999) {
                    tv_share.setText((NumberUtils.roundFloat(1, 4, (float) (detail.getShare_count() / 10000.0))) + "万");
                } else {
                    tv_share.setText(detail.getShare_count() + "");
                }
                if (detail.isIs_share()) {
                    tv_share.setTextColor(getResources().getColor(R.color.theme_text_color));
                    tv_share.setCompoundDrawablesWithIntrinsicBounds(null, shareSelect, null, null);
                } else {
                    tv_share.setTextColor(getResources().getColor(R.color.text_black_color));
                    tv_share.setCompoundDrawablesWithIntrinsicBounds(null, shareNormal, null, null);
                }
                // Tells the list that opened this screen, through the position, that the request
                // has been read.
                if (position != -1)
                    EventBus.getDefault().post(new ConsultWantBuyReadEvent(position, questionId));
                // Restores the share fields from detail, replacing any data left from a
                // QUERY_SCORE response.
                shareTitle = detail.getShare_title();
                shareContent = detail.getShare_content();
                shareUrl = detail.getShare_url();
                shareImage = detail.getShare_image();
                break;
            // Replaces the chat with the server's list and shows the chat header, which names the
            // other person: the session's user name for the author, the author's name for anyone
            // else.
            case "WANT_BUY_SESSION":
                WantBuySessionResponse sessionResponse = (WantBuySessionResponse) response.getData();
                chatList.clear();
                chatList.addAll(sessionResponse.getChat_list());
                ll_chat.setVisibility(View.VISIBLE);
                chatAdapter.notifyDataSetChanged();
                ll_header.setVisibility(View.VISIBLE);
                if (App.getInstance().isCurrentUser(userId))
                    tv_header.setText(sessionResponse.getUser_name() + "与我的对话");
                else
                    tv_header.setText(detail.getName() + "与我的对话");
                // A closed request hides the input. If the chat is rated and the type is "single",
                // the result is shown read-only; if it is not rated, only the author of a "single"
                // request sees the rating form. An open request shows the reply input with an
                // empty field.
                if (detail.isIs_close()) {
                    ll_input.setVisibility(View.GONE);
                    if (sessionResponse.isIs_evaluate()) {
                        if (shareSource.equals("single")) {
                            evaluateContainer.setVisibility(View.VISIBLE);
                            evaluateLayout.setVisibility(View.GONE);
                            // The author is listed as "我" next to the other person's name, and for
                            // anyone else the author's name comes first with "我" second.
                            if (shareSource.equals("single") && App.getInstance().isCurrentUser(userId)) {
                                evaluatorName1.setText("我");
                                evaluatorName2.setText(detail.getOther_people_name());
                            }
                            if (shareSource.equals("single") && !App.getInstance().isCurrentUser(userId)) {
                                evaluatorName1.setText(detail.getName());
                                evaluatorName2.setText("我");
                            }
                            // The server score is out of ten and the stars show half of it, e.g. 7
                            // gives 3.5 stars.
                            ratingStarView.setRating(sessionResponse.getEvaluate_score() / 2.0f);
                            ratingStarView.setClickable(false);
                            ratingStarView.setEnabled(false);
                            ratingStarView.setFocusable(false);
                            scoreText.setText(sessionResponse.getEvaluate_score() + "分");
                            evaluateContentText.setText(sessionResponse.getEvaluate_content());
                        } else {
                            evaluateContainer.setVisibility(View.GONE);
                            evaluateLayout.setVisibility(View.GONE);
                        }
                    } else {
                        evaluateContainer.setVisibility(View.GONE);
                        if (shareSource.equals("single") && App.getInstance().isCurrentUser(userId)) {
                            evaluateLayout.setVisibility(View.VISIBLE);
                        } else {
                            evaluateLayout.setVisibility(View.GONE);
                        }
                    }
                } else {
                    ll_input.setVisibility(View.VISIBLE);
                    et_input.setText("");
                    et_input.setHint("回复...");
                }
                // A zero unread count posts a ReadMessageEvent carrying the request id and whether
                // the type is "single".
                if (sessionResponse.getTotal_no_read_num() == 0)
                    EventBus.getDefault().post(new ReadMessageEvent(questionId, shareSource.equals("single")));
                break;
            // Same update as WANT_BUY_SESSION, used for live refreshes from the receiver. It also
            // scrolls the page to the bottom of the list and posts no read event.
            case "WANT_BUY_SESSION_02":
                WantBuySessionResponse sessionResponse_02 = (WantBuySessionResponse) response.getData();
                chatList.clear();
                chatList.addAll(sessionResponse_02.getChat_list());
                ll_chat.setVisibility(View.VISIBLE);
                chatAdapter.notifyDataSetChanged();
                ll_header.setVisibility(View.VISIBLE);
                if (App.getInstance().isCurrentUser(userId))
                    tv_header.setText(sessionResponse_02.getUser_name() + "与我的对话");
                else
                    tv_header.setText(detail.getName() + "与我的对话");
                if (detail.isIs_close()) {
                    ll_input.setVisibility(View.GONE);
                    if (sessionResponse_02.isIs_evaluate()) {
                        if (shareSource.equals("single")) {
                            evaluateContainer.setVisibility(View.VISIBLE);
                            evaluateLayout.setVisibility(View.GONE);
                            if (shareSource.equals("single") && App.getInstance().isCurrentUser(userId)) {
                                evaluatorName1.setText("我");
                                evaluatorName2.setText(detail.getOther_people_name());
                            }
                            if (shareSource.equals("single") && !App.getInstance().isCurrentUser(userId)) {
                                evaluatorName1.setText(detail.getName());
                                evaluatorName2.setText("我");
                            }
                            ratingStarView.setRating(sessionResponse_02.getEvaluate_score() / 2.0f);
                            ratingStarView.setClickable(false);
                            ratingStarView.setEnabled(false);
                            ratingStarView.setFocusable(false);
                            scoreText.setText(sessionResponse_02.getEvaluate_score() + "分");
                            evaluateContentText.setText(sessionResponse_02.getEvaluate_content());
                        } else {
                            evaluateContainer.setVisibility(View.GONE);
                            evaluateLayout.setVisibility(View.GONE);
                        }
                    } else {
                        evaluateContainer.setVisibility(View.GONE);
                        if (shareSource.equals("single") && App.getInstance().isCurrentUser(userId)) {
                            evaluateLayout.setVisibility(View.VISIBLE);
                        } else {
                            evaluateLayout.setVisibility(View.GONE);
                        }
                    }
                } else {
                    ll_input.setVisibility(View.VISIBLE);
                    et_input.setText("");
                    et_input.setHint("回复...");
                }
                // Scrolls the outer scroll view so the end of the chat list, and the newest
                // message, is in view.
                scroll_view.smoothScrollTo(0, recycle_view.getBottom());
                break;
            case "SESSION_CLOSE":
                if (countdownTask != null && !countdownTask.cancel()) {
                    countdownTask.cancel();
                    timer.cancel();
                }
                loadDetail();
                break;
            // Sets result code 1003 for the caller, stops the countdown, posts a
            // QuestionAnswerEvent and reloads, so the page redraws in its closed state.
            case "CLOSE_WANT_BUY":
                setResult(1003);
                if (countdownTask != null && !countdownTask.cancel()) {
                    countdownTask.cancel();
                    timer.cancel();
                }
                EventBus.getDefault().post(new QuestionAnswerEvent());
                ((CartPresenter) mPresenter).showSuccessTip(response.getMessage());
                loadDetail();
                break;
            // The dialog is closed only after the server accepts the edit, so a failed request
            // leaves it open with the typed text.
            case "WANT_BUY_EDIT":
                EventBus.getDefault().post(new QuestionAnswerEvent());
                ((CartPresenter) mPresenter).showSuccessTip("求购修改成功");
                editDialog.dismiss();
                loadDetail();
                break;
            // The reload reaches the chat only when there are participants; the chat response then
            // shows the saved rating.
            case "EVALUATE":
                TipsToast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
                loadDetail();
                break;
            case "COLLECT":
                // The count is adjusted by one from detail instead of being reread, and written
                // back so the next toggle starts from it. It is shown unshortened, e.g. 10000
                // collects show "10001", not the "万" form.
                CollectResponse collectResponse = (CollectResponse) response.getData();
                int collectCount = detail.getCollect_count();
                if (collectResponse.isIs_collect()) {
                    TipsToast.makeText(this, "收藏成功", Toast.LENGTH_SHORT).show();
                    collectCount += 1;
                    tv_collect.setText(collectCount + "");
                    tv_collect.setCompoundDrawablesWithIntrinsicBounds(null, collected, null, null);
                    tv_collect.setTextColor(getResources().getColor(R.color.theme_text_color));
                } else {
                    TipsToast.makeText(this, "已取消收藏", Toast.LENGTH_SHORT).show();
                    collectCount -= 1;
                    tv_collect.setText(collectCount + "");
                    tv_collect.setCompoundDrawablesWithIntrinsicBounds(null, uncollected, null, null);
                    tv_collect.setTextColor(getResources().getColor(R.color.text_default_color));
                }
                detail.setCollect_count(collectCount);
                if (position != -1)
                    EventBus.getDefault().post(new ConsultWantBuyCollectEvent(position, collectResponse.isIs_collect(), questionId, shareSource.equals("single")));
                break;
            case "SHARE_SUCCESS":
                // Raises the share count by one and marks the share as done locally, using the
                // same "万" rule as the detail case, then posts a ConsultWantBuyShareEvent when a
                // position is set.
                if (shareSource1.equals("want_buy"))
                    TipsToast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
                else
                    TipsToast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
                detail.setIs_share(true);
                detail.setShare_count(detail.getShare_count() + 1);
                if (detail.getShare_count() > 9999) {
                    tv_share.setText((NumberUtils.roundFloat(1, 4, (float) (detail.getShare_count() / 10000.0))) + "万");
                } else {
                    tv_share.setText(detail.getShare_count() + "");
                }
                tv_share.setTextColor(getResources().getColor(R.color.theme_text_color));
                tv_share.setCompoundDrawablesWithIntrinsicBounds(null, shareSelect, null, null);
                if (position != -1)
                    EventBus.getDefault().post(new ConsultWantBuyShareEvent(position, questionId, shareSource));
                break;
            case "SUPPORT":
                // Same local ±1 update as COLLECT for the "real" count. No event is posted.
                SupportResponse supportResponse = (SupportResponse) response.getData();
                int supportCount = detail.getSupport_count();
                if (supportResponse.isIs_support()) {
                    TipsToast.makeText(this, "反馈信息真实成功", Toast.LENGTH_SHORT).show();
                    supportCount += 1;
                    tv_real.setText(supportCount + "");
                    tv_real.setCompoundDrawablesWithIntrinsicBounds(null, support, null, null);
                    tv_real.setTextColor(getResources().getColor(R.color.theme_text_color));
                } else {
                    TipsToast.makeText(this, "已取消反馈信息真实", Toast.LENGTH_SHORT).show();
                    supportCount -= 1;
                    tv_real.setText(supportCount + "");
                    tv_real.setCompoundDrawablesWithIntrinsicBounds(null, nonsupport, null, null);
                    tv_real.setTextColor(getResources().getColor(R.color.text_black_color));
                }
                detail.setSupport_count(supportCount);
                break;
        }
    }
    /**
     * Restarts the countdown. The old Timer is cancelled and a new one created, because a
     * cancelled Timer throws on schedule. Each tick runs on the Timer thread and posts its work to
     * the main thread, so currentTime and the views change only there.
     */
    public void startCountdown() {
        // Cancels the previous tick first so two tasks never advance currentTime at the same time.
        if (countdownTask != null) {
            countdownTask.cancel();
        }
        timer.cancel();
        timer = new Timer();
        countdownTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // One tick: currentTime is parsed to milliseconds, 1000 is added and it is
                        // formatted back, e.g. one second later each tick.
                        long timeOfMillisg = TimeUtils.toMillis(currentTime);
                        long timeOfMillisgNew = timeOfMillisg + 1000;
                        currentTime = TimeUtils.formatMillis(timeOfMillisgNew);
                        // When the formatted time equals overTime, the countdown ends: the page
                        // reloads, result 1003 is set and the task and Timer stop. The reload
                        // redraws the page from the server's state.
                        if (currentTime.equals(overTime)) {
                            loadDetail();
                            setResult(1003);
                            countdownTask.cancel();
                            timer.cancel();
                        } else {
                            // This code already runs on the main thread, and
                            // Activity.runOnUiThread then runs the Runnable at once, so the label
                            // updates in the same tick.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String content0 = TimeUtils.getRemainingTime(currentTime, overTime, 4);
                                    SpannableString content = new SpannableString("距结束还有" + content0);
                                    content.setSpan(new TextAppearanceSpan(App.getInstance(), R.style.style_default_color), 0, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                    content.setSpan(new TextAppearanceSpan(App.getInstance(), R.style.style_red_color), 5, ("距结束还有" + content0).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                    tv_countdown.setText(content, TextView.BufferType.SPANNABLE);
                                }
                            });
                        }
                    }
                });
            }
        };
        // The task runs immediately, with no delay, and then every 1000 ms on the Timer
        // created at the start of this method. The first tick already advances currentTime by one second past the
        // value shown in WANT_BUY_DETAIL.
        timer.schedule(countdownTask, 0, 1000);
    }
    /**
     * Order matters: views are bound before initViews uses them, the receiver and EventBus are
     * registered before any reload can be triggered, the extras and Timer are set before
     * loadDetail, and initViews runs before loadDetail because the detail handler uses its views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_want_buy_detail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(receiverAction);
        registerReceiver(receiver, filter);
        // questionId and shareSource have no null checks, and the request keys and many branches
        // depend on them.
        questionId = getIntent().getStringExtra("question_id");
        shareSource = getIntent().getStringExtra("type");
        // The countdown Timer; startCountdown replaces it each time the countdown starts.
        timer = new Timer();
        scoreIcon = getResources().getDrawable(R.mipmap.icon_cost_score);
        wordsIcon = getResources().getDrawable(R.mipmap.icon_words);
        // -1 when no position extra was passed, which turns off the EventBus updates.
        position = getIntent().getIntExtra("position", -1);
        bannerId = getIntent().getStringExtra("banner_id");
        initViews();
        loadDetail();
    }
    /**
     * Copies whichever share URL was set last: from the detail or from the not-enough-points
     * response.
     */
    @Override
    public void copyLink() {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("Label", shareUrl);
        cm.setPrimaryClip(mClipData);
        ((CartPresenter) mPresenter).showSuccessTip("链接复制成功");
    }
    /**
     * Maps the popup's values to platform names and opens the share UI for that platform. Unknown
     * values do nothing.
     */
    @Override
    public void pickValue(String value) {
        switch (value) {
            case "WeChat":
                showShareDialog(Wechat.NAME);
                break;
            case "Moments":
                showShareDialog(WechatMoments.NAME);
                break;
            case "QQ":
                showShareDialog(QQ.NAME);
                break;
            case "Zone":
                showShareDialog(QZone.NAME);
                break;
            case "Sina":
                showShareDialog(SinaWeibo.NAME);
                break;
            case "Ding":
                showShareDialog(Dingding.NAME);
                break;
        }
    }


    /**
     * Reacts to broadcasts of type "6" for this request. A message in the current chat refreshes
     * only the chat, a message from another person reloads the detail, and a broadcast without
     * people_id stops the countdown and reloads the detail.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(receiverAction)) {
                if (!intent.getStringExtra("type").equals("6"))
                    return;
                // getStringExtra is called twice here; the null check on the first call protects
                // the equals on the second.
                if (intent.getStringExtra("question_id") != null && intent.getStringExtra("question_id").equals(questionId)) {
                    if (intent.getStringExtra("people_id") != null) {
                        if (intent.getStringExtra("people_id").equals(peopleId)) {
                            refreshChat();
                        } else {
                            loadDetail();
                        }
                    } else {
                        if (countdownTask != null && !countdownTask.cancel()) {
                            countdownTask.cancel();
                            timer.cancel();
                        }
                        loadDetail();
                    }
                }
            }
        }
    };
    /**
     * Releases what onCreate set up: the receiver, the countdown task and Timer thread, any open
     * reply dialog, and the EventBus registration.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        // The pending task and the Timer thread are both stopped.
        if (countdownTask != null) {
            countdownTask.cancel();
        }
        timer.cancel();
        if (replyDialog != null && replyDialog.isShowing())
            replyDialog.dismiss();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    /**
     * When the request code is 1001 and the result is 1002, the countdown is stopped and the page
     * reloaded from the server.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1001 && resultCode == 1002) {
            if (countdownTask != null && !countdownTask.cancel()) {
                countdownTask.cancel();
                timer.cancel();
            }
            loadDetail();
        }
    }
}
