/*
 * Shows one consultation question with its poster, status, counters and the chat between the
 * poster and one participant, and lets the viewer answer, reply, edit, close, collect, share,
 * complain about and rate it. Every server call goes through the CartPresenter with a string tag,
 * and handleResponse branches on that tag. loadDetail drives the flow: its CONSULT_DETAIL response
 * fills the page, picks peopleId, rebuilds the chat adapter, may start the one-second countdown
 * and, when there are participants, loads that session. Most actions that change the question stop
 * the countdown, reload the detail and post EventBus events carrying position so the opening list
 * can update its row.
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
import android.text.Spannable;
import android.text.SpannableString;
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
import com.mv2025.www.adapter.ConsultSessionAdapter;
import com.mv2025.www.api.ConsultApi;
import com.mv2025.www.api.MainApi;
import com.mv2025.www.api.ConsultApi2;
import com.mv2025.www.api.UserApi;
import com.mv2025.www.callback.ConsultCallback;
import com.mv2025.www.callback.ConsultListener;
import com.mv2025.www.callback.DialogButton;
import com.mv2025.www.callback.DialogCallback;
import com.mv2025.www.callback.ReplyCallback;
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.ImageLoader2;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.CollectResponse;
import com.mv2025.www.model.ConsultDetailResponse;
import com.mv2025.www.model.ConsultFinishEvent;
import com.mv2025.www.model.ConsultSessionBean;
import com.mv2025.www.model.ConsultSessionResponse;
import com.mv2025.www.model.ConsultWantBuyAnswerEvent;
import com.mv2025.www.model.ConsultWantBuyCollectEvent;
import com.mv2025.www.model.ConsultWantBuyPaticipantEvent;
import com.mv2025.www.model.ConsultWantBuyReadEvent;
import com.mv2025.www.model.ConsultWantBuyShareEvent;
import com.mv2025.www.model.MyBalanceResponse;
import com.mv2025.www.model.QuestionAnswerEvent;
import com.mv2025.www.model.ReadMessageEvent;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.ui.dialog.ConfirmDialog;
import com.mv2025.www.ui.dialog.ConsultDialog;
import com.mv2025.www.ui.dialog.ReplyDialog2;
import com.mv2025.www.ui.dialog.WantBuyDialog;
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
 * 咨询详情
 */

public class ConsultDetailActivity extends BaseActivity implements SharePopupWindow.SharePikerListener {

    /**
     * Header above the chat list. It starts hidden and is made visible by either session response,
     * which also writes into tv_header the names of the two sides of the conversation.
     */
    @BindView(R.id.ll_header)
    LinearLayout ll_header;

    @BindView(R.id.tv_header)
    TextView tv_header;

    /**
     * The drawables below come in pairs swapped on the counter row. The select variant marks that
     * the viewer has checked, answered, collected or shared; the normal one marks that they have
     * not.
     */
    @BindDrawable(R.mipmap.icon_check_count_select)
    Drawable checkSelect;

    @BindDrawable(R.mipmap.icon_check_count)
    Drawable checkNormal;

    @BindDrawable(R.mipmap.icon_joiner)
    Drawable icPeopleNormal;

    @BindDrawable(R.mipmap.icon_joiner_select)
    Drawable icPeopleSelect;

    @BindDrawable(R.mipmap.icon_collect_red_small)
    Drawable collected;

    @BindDrawable(R.mipmap.icon_collect_normal_small)
    Drawable uncollected;

    @BindDrawable(R.mipmap.icon_share_red_small)
    Drawable shareSelect;

    @BindDrawable(R.mipmap.icon_share_normal_small)
    Drawable shareNormal;

    @BindView(R.id.tv_theme)
    TextView tv_theme;
    @BindView(R.id.tv_over)
    TextView tv_over;

    @BindView(R.id.iv_avatar)
    RoundedImageView iv_avatar;

    @BindView(R.id.tv_address)
    TextView tv_address;

    @BindView(R.id.tv_close)
    TextView tv_close;

    @BindView(R.id.tv_edit)
    TextView tv_edit;

    @BindView(R.id.ll_input)
    LinearLayout ll_input;

    @BindView(R.id.iv_multi_single)
    ImageView iv_multi_single;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.tv_information)
    TextView tv_information;

    @BindView(R.id.iv_expert)
    ImageView iv_expert;

    @BindView(R.id.iv_merchant)
    ImageView iv_merchant;

    @BindView(R.id.tv_content)
    TextView tv_content;

    /**
     * Either a fixed status sentence chosen from the detail response, or a styled countdown that
     * startCountdown rewrites every second while the consult is open and has participants.
     */
    @BindView(R.id.tv_countdown)
    TextView tv_countdown;

    @BindView(R.id.tv_check)
    TextView tv_check;

    @BindView(R.id.tv_phone_count)
    TextView tv_phone_count;

    @BindView(R.id.tv_collect)
    TextView tv_collect;

    @BindView(R.id.tv_real)
    TextView tv_real;

    @BindView(R.id.tv_share)
    TextView tv_share;

    @BindView(R.id.tv_from)
    TextView tv_from;

    @BindView(R.id.ll_check)
    LinearLayout ll_check;

    @BindView(R.id.ll_phone_count)
    LinearLayout ll_phone_count;

    @BindView(R.id.ll_collect)
    LinearLayout ll_collect;

    @BindView(R.id.ll_real)
    LinearLayout ll_real;

    @BindView(R.id.ll_share)
    LinearLayout ll_share;

    /**
     * Shows the question's cost_score followed by "币". Its colour is the default text colour when
     * the consult is closed and the theme text colour while it is running.
     */
    @BindView(R.id.tv_identity1)
    TextView tv_identity1;

    @BindView(R.id.iv_refund)
    ImageView iv_refund;

    @BindView(R.id.iv_adopted)
    ImageView iv_adopted;

    @BindView(R.id.scroll_view)
    NestedScrollView scroll_view;

    @BindView(R.id.recycle_view)
    RecyclerView recycle_view;

    @BindView(R.id.ll_chat)
    LinearLayout ll_chat;

    @BindView(R.id.ll_input_child)
    LinearLayout ll_input_child;

    /**
     * Its action depends on the current text of tv_answer: "抢答" submits a first answer, "回复"
     * submits a reply, and any other text makes a tap do nothing.
     */
    @BindView(R.id.rl_answer)
    RelativeLayout rl_answer;

    @BindView(R.id.tv_answer)
    TextView tv_answer;

    @BindView(R.id.btn_send)
    RelativeLayout btn_send;

    @BindView(R.id.rl_complain)
    RelativeLayout rl_complain;

    /**
     * Overlay made visible when the share popup opens and hidden again by the popup's dismiss
     * listener.
     */
    @BindView(R.id.rl_blur)
    RelativeLayout rl_blur;

    @BindView(R.id.et_input)
    ScrollEditText et_input;

    @BindView(R.id.ll_multi)
    LinearLayout ll_multi;
    /**
     * Inflated once in initViews and attached to every chat adapter that a detail response
     * creates, so the views found inside it stay valid across reloads.
     */
    private View footerView;
    private LinearLayout evaluateContainer;
    /**
     * Rating form for a closed single consult that has not been rated yet; evaluateContainer below
     * shows a rating that already exists.
     */
    private RelativeLayout evaluateLayout;
    private TextView evaluateLeftName;
    private TextView evaluateRightName;
    private TextView evaluateScoreLabel;
    private RatingStarView evaluateRatingStar;
    private TextView evaluateContentText;

    private TextView complainLeftName;
    private TextView complainRightName;
    private LinearLayout complainLayout;
    private TextView complainContentText;

    /**
     * Star input in the rating form; each change turns the value into a score on a ten-point scale
     * kept in evaluateScore.
     */
    private MaterialRatingBar evaluateRatingBar;
    private TextView evaluateScoreText;
    private TextView commitEvaluateButton;

    /**
     * Left drawable of the status line when a closed multi consult with participants adopted no
     * answer and the viewer is the poster.
     */
    private Drawable unadoptedDrawable;

    /**
     * user_id of the question, copied from each detail response. The isCurrentUser(userId) checks
     * compare the viewer against this value, so it must be set before they run.
     */
    private String userId;
    private String questionId;
    /**
     * Read from the intent "type" extra and never changed; the code tests it against "multi" and
     * "single" to choose request endpoints, labels and layouts.
     */
    private String consultType;
    /**
     * Sent as banner_id only on the first detail request; firstLoad stops it from being sent
     * again.
     */
    private String bannerId;
    private String productId;
    private String productModel;

    /**
     * Participant whose chat record is requested as people_id. It is chosen by the detail response
     * and replaced by the participant event or by a tap on the adopted counter.
     */
    private String peopleId;

    /**
     * Server time strings from the detail response. startCountdown advances currentTime by one
     * second per tick and stops when it equals overTime as a string, so both must use the format
     * that TimeUtils.formatMillis produces.
     */
    private String currentTime;
    private String overTime;

    private String shareTitle;
    private String shareText;
    private String shareImage;
    private String shareUrl;
    private String moduleType ;
    private String moduleName;

    private ConsultDialog bonusDialog;
    private WantBuyDialog editConsultDialog;

    private ConsultDetailResponse consultDetail;
    private ConsultSessionAdapter chatAdapter;

    /**
     * Action string for the push broadcast filter registered in onCreate.
     */
    private String receiverAction = "com.mv2025.www.ui.activity.MineActivity";

    /**
     * Row index passed in by the caller. At -1, the default, no list-update events are posted
     * after reads, answers, shares or collects.
     */
    private int position = -1;

    /**
     * Shared with ConsultSessionAdapter; responses clear and refill this same list instance, then
     * notify the adapter, rather than replacing the list.
     */
    private List<ConsultSessionBean> chatList = new ArrayList<>();

    /**
     * Replaced by startCountdown on each start; onCreate creates the first one so that the cancel
     * at the start of startCountdown has an object to act on.
     */
    private Timer countdownTimer;
    private TimerTask countdownTask;

    private SharePopupWindow sharePopupWindow;

    /**
     * Set from the bonus string when the multi edit dialog is submitted.
     */
    private int bonusScore;

    int counter = 0;

    /**
     * Ten-point score from the rating bar. A rating of 3.5 stars is stored as 7.0 and sent as
     * "score".
     */
    private float evaluateScore = 0f;

    /**
     * "abnormal" is set just before loading the adopted answer's session from the counter row, so
     * the next session response adds the best-answer toast; both session responses reset it to
     * "normal".
     */
    private String answerState = "normal";

    /**
     * True until the first CONSULT_DETAIL response is handled.
     */
    private boolean firstLoad = true;

    /**
     * Registered in onCreate and unregistered in onDestroy, so it acts only while this screen
     * exists.
     */
    private BroadcastReceiver resultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // This is a push broadcast for this question. Type "5" is the only type acted on. A
            // matching question with the people_id of the open conversation refreshes only the
            // chat list. With no people_id, the countdown is stopped and the whole detail is
            // reloaded. A matching question with any other people_id stops the running countdown
            // task and falls through to a full reload.
            if (intent.getAction().equals(receiverAction)) {
                if (intent.getStringExtra("type").equals("5")) {
                    if ((intent.getStringExtra("question_id") != null) && (intent.getStringExtra("question_id").equals(questionId))) {
                        if (intent.getStringExtra("people_id") != null){
                            if (intent.getStringExtra("people_id").equals(peopleId)){
                                loadSessionUpdate();
                                return;
                            }
                            // Cancelling only the task leaves the old Timer alive; the reload
                            // below may start a new countdown, and startCountdown cancels that old
                            // Timer first.
                            if (countdownTask != null) {
                                countdownTask.cancel();
                            }
                        }else{
                            // The cancel() in the condition already cancels the task. It returns
                            // false when no further runs were left to prevent, and only then is
                            // the Timer cancelled too.
                            if (countdownTask != null && !countdownTask.cancel()) {
                                countdownTask.cancel();
                                countdownTimer.cancel();
                            }
                        }

                        loadDetail();

                    }
                }
            }
        }
    };

    /**
     * Reports a finished share so the server can count it. SHARE_SUCCESS, handled quietly, then
     * updates the share counter. A multi consult is reported as event_type "consult_multi" and any
     * other type as "consult_single".
     */
    private void reportShare(String shareType) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("event_id", questionId);
        map.put("type", "find");
        map.put("event_type", consultType.equals("multi") ? "consult_multi" : "consult_single");
        map.put("share_type", shareType);

        ((CartPresenter) mPresenter).requestDataQuietly(MainApi.shareToGetScore(map), "SHARE_SUCCESS", "");
    }

    /**
     * Opens the share sheet for one platform name, or for the platform picker when the name is
     * null. pickValue never passes null, since it returns early on unknown keys.
     */
    private void shareToPlatform(String platformName) {
        OnekeyShare oks = new OnekeyShare();

        if (platformName != null) {
            oks.setPlatform(platformName);
        }

        // Maps the platform name of a completed share to the share_type code the server expects,
        // for example "WechatMoments" to "moments" and "Dingding" to "ding". A name not in the
        // list is not reported.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // 回调信息
                if ("Wechat".equals(platform.getName())) {
                    reportShare("wechat");
                }

                if ("WechatMoments".equals(platform.getName())) {
                    reportShare("moments");
                }

                if ("QZone".equals(platform.getName())) {
                    reportShare("zone");
                }

                if ("QQ".equals(platform.getName())) {
                    reportShare("qq");
                }

                if ("SinaWeibo".equals(platform.getName())) {
                    reportShare("sina");
                }

                if ("Dingding".equals(platform.getName())) {
                    reportShare("ding");
                }
            }

            // Failures and cancels only show a toast; neither reports to the server nor changes
            // the share counter.
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                //错误时的提示
                TipsToast.makeText(ConsultDetailActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                //取消分享时的提示
                TipsToast.makeText(ConsultDetailActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
            }
        });

        // Fills the share parameters per platform from the share fields that the last detail
        // response stored, so sharing before that response sends null values.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams shareParams) {
                // This platform and "WechatMoments" and "Dingding" below share a web page: title,
                // text, image URL and link.
                if ("Wechat".equals(platform.getName())) {
                    shareParams.setShareType(Platform.SHARE_WEBPAGE);
                    shareParams.setTitle(shareTitle);
                    shareParams.setText(shareText);
                    shareParams.setImageUrl(shareImage);
                    shareParams.setUrl(shareUrl);
                }

                if ("WechatMoments".equals(platform.getName())) {
                    shareParams.setShareType(Platform.SHARE_WEBPAGE);
                    shareParams.setTitle(shareTitle);
                    shareParams.setText(shareText);
                    shareParams.setImageUrl(shareImage);
                    shareParams.setUrl(shareUrl);
                }

                // For "QZone" the link goes into the title URL and the image is set as an image
                // path, not as an image URL; site name and site URL are also set.
                if ("QZone".equals(platform.getName())) {
                    shareParams.setTitle(shareTitle);
                    shareParams.setTitleUrl(shareUrl);
                    shareParams.setText(shareText);
                    shareParams.setImagePath(shareImage);
                    shareParams.setSite("ExampleApp");
                    shareParams.setSiteUrl("www.exampleapp.example");
                }

                // For "QQ" the link also goes into the title URL, with the image given as a URL.
                if ("QQ".equals(platform.getName())) {
                    shareParams.setTitle(shareTitle);
                    shareParams.setTitleUrl(shareUrl);
                    shareParams.setText(shareText);
                    shareParams.setImageUrl(shareImage);
                }

                // When isClientValid() is false, the text followed by the link is put into the URL
                // field. With a valid client the same joined string becomes the text, and the
                // image URL is added.
                if ("SinaWeibo".equals(platform.getName())) {
                    if (!platform.isClientValid()) {
                        shareParams.setUrl(shareText + shareUrl);
                    } else {
                        shareParams.setText(shareText + shareUrl);
                        shareParams.setImageUrl(shareImage);
                    }
                }

                if ("Dingding".equals(platform.getName())) {
                    shareParams.setShareType(Platform.SHARE_WEBPAGE);
                    shareParams.setTitle(shareTitle);
                    shareParams.setText(shareText);
                    shareParams.setImageUrl(shareImage);
                    shareParams.setUrl(shareUrl);
                }
            }
        });

        oks.show(this);
    }

    /**
     * Sets up the views that ButterKnife does not bind and all listeners that do not depend on the
     * detail response. It must run after ButterKnife.bind in onCreate and before the first
     * response arrives, because that response uses footerView and its children.
     */
    private void initViews() {
        setTitle("咨询详情");

        BackButtonListener();

        // Inflated without a parent; it is only placed on screen when a chat adapter adds it as
        // its footer.
        footerView = LayoutInflater.from(this).inflate(R.layout.footer_consult_detail, null ,false);

        evaluateLayout = (RelativeLayout) footerView.findViewById(R.id.rl_evaluate);
        evaluateContainer = (LinearLayout) footerView.findViewById(R.id.ll_evaluate);


        evaluateLeftName = (TextView) footerView.findViewById(R.id.name01);
        evaluateRightName = (TextView) footerView.findViewById(R.id.name02);

        complainLeftName = (TextView) footerView.findViewById(R.id.name03);
        complainRightName = (TextView) footerView.findViewById(R.id.name04);
        complainContentText = (TextView) footerView.findViewById(R.id.complain_content);

        evaluateRatingStar = (RatingStarView) footerView.findViewById(R.id.ratingStarView);
        evaluateScoreLabel = (TextView) footerView.findViewById(R.id.tv_score);
        evaluateContentText = (TextView) footerView.findViewById(R.id.content);

        complainLayout = (LinearLayout) footerView.findViewById(R.id.ll_complain);



        evaluateRatingBar = (MaterialRatingBar) footerView.findViewById(R.id.rating_star_solve);
        evaluateScoreText = (TextView) footerView.findViewById(R.id.tv_evaluate_score);
        commitEvaluateButton = (TextView) footerView.findViewById(R.id.commit_evaluate);


        // Nested scrolling is turned off so the list scrolls together with the surrounding
        // NestedScrollView instead of on its own.
        recycle_view.setLayoutManager(new LinearLayoutManager(App.getInstance(), LinearLayoutManager.VERTICAL, false));
        recycle_view.setNestedScrollingEnabled(false);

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

        // Send button for the inline input. Audit status 0 or 3 sends the viewer to real-name
        // authorization, 1 only shows a pending notice, and any other status sends the trimmed
        // text. It reads consultDetail, so it relies on a detail response having arrived.
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (App.getInstance().getSessionManager().getUser().getAudit_status() == 0 || App.getInstance().getSessionManager().getUser().getAudit_status() == 3) {
                    TipsToast.makeText(App.getInstance(), "请先进行实名认证，请通过后再回复信息。", Toast.LENGTH_SHORT).show();
                    Router.build("mv2025://real_name_authorize").navigate(App.getInstance());
                } else if (App.getInstance().getSessionManager().getUser().getAudit_status() == 1) {

                    TipsToast.makeText(App.getInstance(), "实名认证审核中，请通过后再回复信息。", Toast.LENGTH_SHORT).show();
                } else {
                    // Input made only of whitespace counts as empty, because the check trims
                    // first.
                    if (et_input.getText().toString().trim().equals("")) {
                        TipsToast.makeText(ConsultDetailActivity.this, "请输入回复信息！", Toast.LENGTH_SHORT).show();
                    } else {
                        Map<String, Object> map = new HashMap<>();
                        map.put("token", App.getInstance().getUserToken());
                        // Viewers who have already answered, and the question's own user, send a
                        // follow-up. Its SEND_MESSAGE response appends the returned message to the
                        // chat without reloading the detail.
                        if (consultDetail.isIs_answer() || App.getInstance().isCurrentUser(userId)) {
                            map.put("question_id", questionId);
                            map.put("reply_content", et_input.getText().toString().trim());

                            if (consultType.equals("multi")) {
                                // For a multi follow-up, people_id is peopleId when the question's
                                // user is sending and userId for anyone else.
                                map.put("people_id", App.getInstance().isCurrentUser(userId) ? peopleId:userId);

                                ((CartPresenter) mPresenter).requestData(MainApi.additionalAnswerExpertsQuestion(map), "SEND_MESSAGE");
                            } else {

                                ((CartPresenter) mPresenter).requestData(ConsultApi2.replySession(map), "SEND_MESSAGE");
                            }
                        } else {
                            // A viewer who has not answered yet starts a conversation: multi goes
                            // to the answer endpoint with tag COMMIT_ANSWER, single to the session
                            // reply endpoint with tag COMMIT_REPLY. Both responses reload the
                            // whole detail.
                            if (consultType.equals("multi")) {
                                map.put("question_id", questionId);
                                map.put("reply_content", et_input.getText().toString().trim());

                                ((CartPresenter) mPresenter).requestData(MainApi.answerExpertsQuestion(map), "COMMIT_ANSWER");
                            } else {
                                map.put("question_id", questionId);
                                map.put("reply_content", et_input.getText().toString().trim());

                                ((CartPresenter) mPresenter).requestData(ConsultApi2.replySession(map), "COMMIT_REPLY");
                            }
                        }
                    }
                }
            }
        });

        // Any change of rating enables and colours the submit button. The shown and stored score
        // is the star value doubled, so 4 stars shows "8.0分".
        evaluateRatingBar.setOnRatingChangeListener(new MaterialRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(MaterialRatingBar ratingBar, float rating) {
                commitEvaluateButton.setBackgroundColor(getResources().getColor(R.color.theme_color));
                commitEvaluateButton.setTextColor(getResources().getColor(R.color.white_color));

                commitEvaluateButton.setFocusable(true);
                commitEvaluateButton.setEnabled(true);
                commitEvaluateButton.setClickable(true);

                evaluateScoreText.setText(rating * 2 + "分");

                evaluateScore = rating * 2;
            }
        });

        // The submit button starts disabled, so the rating can only be submitted after the rating
        // bar has been moved at least once.
        commitEvaluateButton.setFocusable(false);
        commitEvaluateButton.setEnabled(false);
        commitEvaluateButton.setClickable(false);

        commitEvaluateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends evaluateScore together with the fixed "解决能力" label as evaluate_content.
                // The EVALUATE response only reloads the detail.
                Map<String, Object> map = new HashMap<>();
                map.put("token", App.getInstance().getUserToken());
                map.put("score", evaluateScore);
                map.put("evaluate_content", "解决能力");
                map.put("question_id", questionId);

                ((CartPresenter) mPresenter).requestData(ConsultApi2.submitEvaluation(map), "EVALUATE");
            }
        });

        // The scroll view takes focus before its children, and a touch requests focus for it,
        // which draws focus away from et_input. Returning false lets the touch still scroll.
        scroll_view.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        scroll_view.setFocusable(true);
        scroll_view.setFocusableInTouchMode(true);
        scroll_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                view.requestFocusFromTouch();
                return false;
            }
        });

        LayoutInflater inflater = (LayoutInflater)
                this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The share popup is built once here; its picks arrive through pickValue and copyLink once
        // ll_share sets this activity as the listener.
        LinearLayout menuView = (LinearLayout) inflater.inflate(R.layout.popwindow_card_share, null);
        sharePopupWindow = new SharePopupWindow(this, menuView);
        sharePopupWindow.setAnimationStyle(R.style.BottomPopupAnimation);


        sharePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                rl_blur.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Requests the question detail without a loading indicator. Most state on the page is rebuilt
     * from the CONSULT_DETAIL response, so every mutating action ends by calling this again.
     */
    private void loadDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("question_id", questionId);
        if (!StringUtils.isEmpty(bannerId) && firstLoad) {
            map.put("banner_id", bannerId);
        }

        ((CartPresenter) mPresenter).requestDataQuietly(MainApi.expertsQuestionDetail(map), "CONSULT_DETAIL", "");
    }

    /**
     * Fetches the viewer's balance before the multi edit dialog opens; the MY_BALANCE response
     * builds and shows that dialog.
     */
    private void loadMyBalance(){
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());

        ((CartPresenter) mPresenter).requestData(UserApi.checkRechargeScore(map), "MY_BALANCE");
    }


    /**
     * Loads the chat between the question and peopleId. Its CONSULT_SESSION response also rebuilds
     * the input bar and the rating and complaint footer.
     */
    private void loadSession() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("question_id", questionId);
        map.put("people_id", peopleId);

        ((CartPresenter) mPresenter).requestDataQuietly(ConsultApi.answerPeopleChatRecord(map), "CONSULT_SESSION", "");
    }


    /**
     * Same request as loadSession with tag CONSULT_SESSION_02, used when a push concerns the open
     * conversation. That response also scrolls to the bottom and takes the footer names from the
     * session instead of the viewer's role.
     */
    private void loadSessionUpdate() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("question_id", questionId);
        map.put("people_id", peopleId);

        ((CartPresenter) mPresenter).requestDataQuietly(ConsultApi.answerPeopleChatRecord(map), "CONSULT_SESSION_02", "");
    }


    /**
     * Stops any running countdown and reloads the detail, so the closed state is drawn from fresh
     * data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ConsultFinishEvent event) {
        if (countdownTask != null && !countdownTask.cancel()) {
            countdownTask.cancel();
            countdownTimer.cancel();
        }

        loadDetail();
    }

    /**
     * Switches the shown conversation to the chosen participant without reloading the detail.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ConsultWantBuyPaticipantEvent event) {
        peopleId = event.getPeopleID();

        loadSession();
    }

    /**
     * Single handler for the bound views. Most branches read consultDetail or the fields it fills,
     * so they rely on a detail response having arrived.
     */
    @OnClick({R.id.rl_answer, R.id.tv_from, R.id.iv_avatar, R.id.tv_information, R.id.tv_edit, R.id.tv_close,
            R.id.ll_check, R.id.ll_phone_count, R.id.ll_collect, R.id.ll_real, R.id.ll_share, R.id.rl_complain})
    public void onClick(View view) {
        switch (view.getId()) {
            // Reachable only when the poster is a merchant, because the detail response makes
            // tv_information unclickable otherwise.
            case R.id.tv_information: {
                Bundle bundle = new Bundle();
                bundle.putString("merchant_id", consultDetail.getMerchant_id());

                Router.build("mv2025://company_detail").with(bundle).navigate(App.getInstance());
            }
            break;

            case R.id.iv_avatar:
                App.getInstance().openHisRoot(userId);
                break;

            // Toast text is built from the raw check count, not from the possibly shortened "万"
            // text shown on the counter.
            case R.id.ll_check: {
                TipsToast.makeText(this, new StringBuilder().append("已有").append(consultDetail.getCheck_count()).append("人查看过").toString(), Toast.LENGTH_SHORT).show();
            }
            break;

            // A single consult only shows a toast with the shown count. A multi consult with
            // participants opens the participant list for this question and the current peopleId;
            // with zero participants it shows the toast instead.
            case R.id.ll_phone_count: {
                if (consultType.equals("single")) {
                    TipsToast.makeText(this, new StringBuilder().append("已有").append(tv_phone_count.getText().toString()).append("人参与").toString(), Toast.LENGTH_SHORT).show();

                } else {
                    if (consultDetail.getPeople_count() != 0) {
                        Bundle bundle = new Bundle();
                        bundle.putString("question_id", questionId);
                        bundle.putString("people_id", peopleId);
                        bundle.putString("type", "consult");

                        Router.build("mv2025://consult_want_participant").with(bundle).navigate(App.getInstance());
                    } else {
                        TipsToast.makeText(this, new StringBuilder().append("已有").append(tv_phone_count.getText().toString()).append("人参与").toString(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
            break;

            // Toggles the collect state on the server; the COLLECT response reports the new state
            // and adjusts the counter locally.
            case R.id.ll_collect: {
                Map<String, Object> map = new HashMap<>();
                map.put("token", App.getInstance().getUserToken());
                map.put("type", consultType.equals("multi") ? "consult_multi" : "consult_single");
                map.put("question_id", questionId);

                ((CartPresenter) mPresenter).requestData(ConsultApi.collectTopic(map), "COLLECT");
            }
            break;

            // The listener is set on every open; picks go to pickValue and copyLink.
            case R.id.ll_share: {
                rl_blur.setVisibility(View.VISIBLE);
                sharePopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                sharePopupWindow.setPikerListener(this);
            }
            break;

            // With an adopted answer and a non-empty best answer id, loads that answerer's session
            // marked "abnormal" so the response adds the best-answer toast. Otherwise it shows a
            // toast with the adopted count text.
            case R.id.ll_real: {
                if (consultDetail.isIs_adopted() && !consultDetail.getBest_answer_people_id().equals("")) {
                    answerState = "abnormal";
                    peopleId = consultDetail.getBest_answer_people_id();
                    loadSession();
                } else {
                    TipsToast.makeText(this, new StringBuilder().append(tv_real.getText().toString()).append("条答案被采纳").toString(), Toast.LENGTH_SHORT).show();
                }
            }
            break;

            // A non-empty product id opens that product; otherwise the consult list for the
            // question's module type and name opens.
            case R.id.tv_from: {
                if (productId != null && !productId.equals("")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("product_type", moduleType);
                    bundle.putString("product_id", productId);

                    Router.build("mv2025://product_detail").with(bundle).navigate(App.getInstance());
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("module_type", moduleType);
                    bundle.putString("module_name", moduleName);

                    Router.build("mv2025://consult_list").with(bundle).navigate(App.getInstance());
                }
            }
            break;

            // Both labels repeat the audit-status gate of the send button before a ReplyDialog2
            // opens for the text.
            case R.id.rl_answer: {
                if (tv_answer.getText().toString().equals("抢答")) {
                    if (App.getInstance().getSessionManager().getUser().getAudit_status() == 0 || App.getInstance().getSessionManager().getUser().getAudit_status() == 3) {
                        TipsToast.makeText(App.getInstance(), "请先进行实名认证，请通过后再抢答。", Toast.LENGTH_SHORT).show();
                        Router.build("mv2025://real_name_authorize").navigate(App.getInstance());
                    } else if (App.getInstance().getSessionManager().getUser().getAudit_status() == 1) {

                        TipsToast.makeText(App.getInstance(), "实名认证审核中，请通过后再抢答。", Toast.LENGTH_SHORT).show();
                    } else {
                        // The typed content is sent as a first answer; the COMMIT_ANSWER response
                        // reloads the detail and notifies the list.
                        ReplyDialog2 replyDialog = new ReplyDialog2(this, new ReplyCallback() {
                            @Override
                            public void onReply(String content) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("token", App.getInstance().getUserToken());
                                map.put("question_id", questionId);
                                map.put("reply_content", content);

                                ((CartPresenter) mPresenter).requestData(MainApi.answerExpertsQuestion(map), "COMMIT_ANSWER");
                            }
                        });
                        replyDialog.setInputHint("请输入您想要抢答的内容");
                        replyDialog.setCommitText("提交答案");
                        replyDialog.show();
                    }
                } else if (tv_answer.getText().toString().equals("回复")) {
                    if (App.getInstance().getSessionManager().getUser().getAudit_status() == 0 || App.getInstance().getSessionManager().getUser().getAudit_status() == 3) {
                        TipsToast.makeText(App.getInstance(), "请先进行实名认证，请通过后再回复信息。", Toast.LENGTH_SHORT).show();
                        Router.build("mv2025://real_name_authorize").navigate(App.getInstance());
                    } else if (App.getInstance().getSessionManager().getUser().getAudit_status() == 1) {

                        TipsToast.makeText(App.getInstance(), "实名认证审核中，请通过后再回复信息。", Toast.LENGTH_SHORT).show();
                    } else {
                        // The reply path sends to the session reply endpoint with tag COMMIT_REPLY
                        // instead.
                        ReplyDialog2 replyDialog = new ReplyDialog2(this, new ReplyCallback() {
                            @Override
                            public void onReply(String content) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("token", App.getInstance().getUserToken());
                                map.put("question_id", questionId);
                                map.put("reply_content", content);

                                ((CartPresenter) mPresenter).requestData(ConsultApi2.replySession(map), "COMMIT_REPLY");
                            }
                        });
                        replyDialog.setInputHint("请输入您想回复的内容");
                        replyDialog.setCommitText("提交回复");
                        replyDialog.show();
                    }
                }
            }
            break;

            // Request code 1001 pairs with onActivityResult, where result 1002 reloads the page
            // and 1003 also notifies other screens.
            case R.id.rl_complain: {
                Intent intent = new Intent(this, ComplainActivity.class);
                intent.putExtra("question_id", questionId);
                startActivityForResult(intent, 1001);
            }
            break;

            // A multi edit first fetches the balance, since the dialog needs it to show the bonus
            // limit. A single edit opens a prefilled theme and content dialog right away.
            case R.id.tv_edit: {
                if (consultType.equals("multi")) {
                    loadMyBalance();
                } else {
                    editConsultDialog = new WantBuyDialog(this, new ConsultCallback() {
                        @Override
                        public void onSubmit(String theme, String content) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("token", App.getInstance().getUserToken());
                            map.put("question_id", questionId);
                            map.put("content", content);
                            map.put("theme", theme);

                            ((CartPresenter) mPresenter).requestData(ConsultApi.alterQuestion(map), "CONSULT_EDIT");
                        }
                    });
                    editConsultDialog.setContentHint("请输入您想要提问的问题");
                    editConsultDialog.setThemeHint("请输入提问的关联主题");
                    editConsultDialog.setCommitText("刷新置顶");
                    editConsultDialog.setTheme(consultDetail.getTheme());
                    editConsultDialog.setContent(consultDetail.getContent());
                    editConsultDialog.refresh();
                    editConsultDialog.show();
                }
            }
            break;

            // A single consult is closed after confirmation through the session close endpoint. A
            // multi consult with participants opens the adopt screen instead, and one without
            // participants is closed after confirmation with an empty addition_content.
            case R.id.tv_close: {
                if (consultType.equals("single")) {
                    ConfirmDialog confirmDialog = new ConfirmDialog(this, new DialogCallback() {
                        @Override
                        public void callback(DialogButton button) {
                            switch (button) {
                                // Only the RIGHT button of the confirm dialog acts; every other
                                // button closes it without a request.
                                case RIGHT: {
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("token", App.getInstance().getUserToken());
                                    map.put("question_id", questionId);

                                    ((CartPresenter) mPresenter).requestData(ConsultApi2.closeSession(map), "SINGLE_CLOSE_CONSULT");
                                }
                                break;
                                default:
                                    break;
                            }
                        }
                    });
                    confirmDialog.setConfirmTitle("确认结束咨询吗？");
                    confirmDialog.setCancelable(false);
                    confirmDialog.show();
                } else {
                    if (consultDetail.getPeople_count() != 0) {
                        Bundle bundle = new Bundle();
                        bundle.putString("question_id", questionId);

                        Router.build("mv2025://consult_adopt").with(bundle).navigate(App.getInstance());
                    } else {
                        ConfirmDialog confirmDialog = new ConfirmDialog(this, new DialogCallback() {
                            @Override
                            public void callback(DialogButton button) {
                                switch (button) {
                                    case RIGHT: {
                                        Map<String, Object> map = new HashMap<>();
                                        map.put("token", App.getInstance().getUserToken());
                                        map.put("question_id", questionId);
                                        map.put("addition_content", "");
                                        ((CartPresenter) mPresenter).requestData(ConsultApi.closeExpertsQuestion(map), "CLOSE_CONSULT");
                                    }
                                    break;
                                    default:
                                        break;
                                }
                            }
                        });
                        confirmDialog.setConfirmTitle("确认结束咨询吗？");
                        confirmDialog.setCancelable(false);
                        confirmDialog.show();
                    }
                }
            }
            break;

        }
    }

    /**
     * Handles the complaint screen's result. 1002 restarts the page state; 1003 does the same,
     * passes 1003 back to this screen's caller and posts QuestionAnswerEvent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            switch (resultCode) {
                case 1002:

                    // Same stop pattern as elsewhere: the cancel() in the condition cancels the
                    // task, and the Timer is also cancelled only when that call returns false.
                    if (countdownTask != null && !countdownTask.cancel()) {
                        countdownTask.cancel();
                        countdownTimer.cancel();
                    }
                    loadDetail();
                    break;

                case 1003:
                    setResult(1003);

                    if (countdownTask != null && !countdownTask.cancel()) {
                        countdownTask.cancel();
                        countdownTimer.cancel();
                    }
                    loadDetail();

                    EventBus.getDefault().post(new QuestionAnswerEvent());
                    break;
            }
        }
    }

    /**
     * The base activity calls this to get its presenter; all requests here cast mPresenter to
     * CartPresenter, so this must keep returning one.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Assigns mPresenter as well as returning it, so the field is set even before the base class
     * stores the return value.
     */
    protected CartPresenter newPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    /**
     * Receives every successful response by tag after the base handler has run, and applies it to
     * the page. Tags with no case are ignored.
     */
    public void handleResponse(String type, BaseResponse<Object> response) {
        super.onDataSuccess(type, response);
        switch (type) {
            case "CONSULT_DETAIL": {
                // The response replaces the held detail on every load; click handlers and later
                // responses read this object.
                consultDetail = (ConsultDetailResponse) response.getData();
                // Cleared here, so only the first detail request carries banner_id.
                firstLoad = false;

                productId = consultDetail.getProduct_id();
                productModel = consultDetail.getProduct_model();
                moduleType = consultDetail.getModule_type();
                moduleName = consultDetail.getModule_name();

                // Source line: a product link when a product id is present, else the module name
                // for multi, else hidden for single.
                if (productId != null && !productId.equals("")) {
                    tv_from.setVisibility(View.VISIBLE);
                    tv_from.setText(new StringBuilder().append("消息来源：产品-").append(productModel).append("详情页").toString());
                } else {
                    if (consultType.equals("multi")) {
                        tv_from.setVisibility(View.VISIBLE);
                        tv_from.setText(new StringBuilder().append("消息来源：动态-").append(moduleName).append("品类").toString());
                    } else {
                        tv_from.setVisibility(View.GONE);
                    }
                }

                tv_theme.setText(consultDetail.getTheme());

                // Loads the avatar centre-cropped with a placeholder; Integer.MIN_VALUE is Glide's
                // original-size marker, so no resize is requested, and the disk cache is skipped.
                ImageLoader2 imageLoader = ImageLoader2.with(iv_avatar);
                RequestOptions options = imageLoader.createOptions(R.drawable.title_color, R.drawable.title_color).centerCrop().skipMemoryCache(false)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).override(Integer.MIN_VALUE, Integer.MIN_VALUE);
                imageLoader.load(consultDetail.getAvatar(), options);

                tv_name.setText(consultDetail.getName());

                // The address line is hidden when the server sends "暂无".
                if (consultDetail.getAddress().equals("暂无")) {
                    tv_address.setVisibility(View.GONE);
                } else {
                    tv_address.setVisibility(View.VISIBLE);
                    tv_address.setText(consultDetail.getAddress());
                }

                tv_time.setText(TimeUtils.formatTime(consultDetail.getCreate_time(), consultDetail.getCurrent_time()));
                // Merchants get their name in a link colour and a clickable field that leads to
                // the company page; others get people_message in the default colour and an
                // unclickable field.
                if (consultDetail.isIs_merchant()) {
                    tv_information.setText(consultDetail.getMerchant_name());
                    tv_information.setTextColor(Color.parseColor("#23A0F7"));
                    tv_information.setClickable(true);

                    iv_merchant.setVisibility(View.VISIBLE);
                } else {
                    tv_information.setText(consultDetail.getPeople_message());
                    tv_information.setTextColor(getResources().getColor(R.color.text_default_color));
                    tv_information.setClickable(false);

                    iv_merchant.setVisibility(View.GONE);
                }

                if (consultDetail.isIs_specialist()) {
                    iv_expert.setVisibility(View.VISIBLE);
                } else {
                    iv_expert.setVisibility(View.GONE);
                }

                tv_content.setText(consultDetail.getContent());

                userId = consultDetail.getUser_id();

                // Picks peopleId and the input bar for the current viewer, then loads that
                // conversation. With zero participants no session is loaded.
                if (consultDetail.getPeople_count() != 0) {
                    if (consultType.equals("multi")) {
                        // A closed multi consult with an adopted answer shows the best answer's
                        // conversation and hides the input.
                        if (consultDetail.isIs_close() && consultDetail.isIs_adopted()) {
                            ll_input.setVisibility(View.GONE);

                            peopleId = consultDetail.getBest_answer_people_id();
                            answerState = "normal";
                        } else {
                            // A viewer who is not the question's user and has not answered sees
                            // the newest replier's conversation, with the input enabled under the
                            // "开启新对话" hint.
                            if (!App.getInstance().isCurrentUser(userId) && !consultDetail.isIs_answer()) {
                                // 尚未参与的用户可开启新对话
                                peopleId = consultDetail.getNew_reply_people_id();

                                ll_input.setVisibility(View.VISIBLE);
                                et_input.setFocusable(true);
                                et_input.setFocusableInTouchMode(true);
                                btn_send.setEnabled(true);
                                btn_send.setClickable(true);
                                et_input.setHint("开启新对话");
                            } else {
                                // The question's user sees the newest replier's conversation; an
                                // answerer sees their own, identified by the session user id.
                                peopleId = App.getInstance().isCurrentUser(userId) ? consultDetail.getNew_reply_people_id() : App.getInstance().getSessionManager().getUserId();
                            }
                        }
                    } else {
                        // A single consult always shows the conversation with other_people_id.
                        peopleId = consultDetail.getOther_people_id();

                        ll_input.setVisibility(View.VISIBLE);
                        et_input.setHint("回复...");
                    }
                    loadSession();
                } else {
                    // Without participants there is nothing to load: the input is hidden when the
                    // consult is closed or belongs to the viewer, and otherwise shown to let them
                    // start.
                    if (consultDetail.isIs_close() || App.getInstance().isCurrentUser(userId)) {
                        ll_input.setVisibility(View.GONE);
                    } else {
                        et_input.setVisibility(View.VISIBLE);
                        ll_input.setVisibility(View.VISIBLE);

                        if (consultType.equals("multi")) {
                            et_input.setFocusable(true);
                            et_input.setFocusableInTouchMode(true);
                            btn_send.setEnabled(true);
                            btn_send.setClickable(true);
                            et_input.setHint("开启新对话");
                        } else {
                            et_input.setFocusable(true);
                            et_input.setFocusableInTouchMode(true);
                            btn_send.setEnabled(true);
                            btn_send.setClickable(true);
                            et_input.setHint("回复...");
                        }
                    }
                }

                // A new adapter is made on each detail response and holds the shared chatList and
                // footerView. It is set on the list only after the status text below is built.
                chatAdapter = new ConsultSessionAdapter(this, chatList, userId);
                chatAdapter.addFooterView(footerView);
                chatAdapter.setPeopleListener(new ConsultSessionAdapter.OnPeopleClickListener() {
                    @Override
                    public void onPeopleClick(String peopleId) {
                        App.getInstance().openHisRoot(peopleId);
                    }
                });

                if (consultType.equals("multi")) {
                    if (consultDetail.isIs_close()) {
                        tv_identity1.setText(consultDetail.getCost_score() + "币");
                        tv_identity1.setTextColor(getResources().getColor(R.color.text_default_color));

                        iv_multi_single.setBackgroundResource(R.mipmap.icon_multi);
                    } else {
                        tv_identity1.setText(consultDetail.getCost_score() + "币");
                        tv_identity1.setTextColor(getResources().getColor(R.color.theme_text_color));

                        iv_multi_single.setBackgroundResource(R.mipmap.icon_multi_running);
                    }
                } else {
                    if (consultDetail.isIs_close()) {
                        tv_identity1.setText(consultDetail.getCost_score() + "币");
                        tv_identity1.setTextColor(getResources().getColor(R.color.text_default_color));

                        iv_multi_single.setBackgroundResource(R.mipmap.icon_single);
                    } else {
                        tv_identity1.setText(consultDetail.getCost_score() + "币");
                        tv_identity1.setTextColor(getResources().getColor(R.color.theme_text_color));

                        iv_multi_single.setBackgroundResource(R.mipmap.icon_single_running);
                    }
                }

                // Refund badge handling only runs for a closed consult of the viewer's own: multi
                // without an adopted answer, or single without participants. Each refund status
                // picks a background for iv_refund, which stays hidden.
                if (consultType.equals("multi")) {
                    if (consultDetail.isIs_close() && !consultDetail.isIs_adopted() && App.getInstance().isCurrentUser(userId)) {
                        switch (consultDetail.getRefund_status()) {
                            case 0:
                                iv_refund.setVisibility(View.GONE);
                                iv_refund.setBackgroundResource(R.mipmap.icon_refunding);
                                break;

                            case 1:
                                iv_refund.setVisibility(View.GONE);
                                iv_refund.setBackgroundResource(R.mipmap.icon_refund_success);
                                break;

                            case 2:
                                iv_refund.setVisibility(View.GONE);
                                iv_refund.setBackgroundResource(R.mipmap.icon_refund_failed);
                                break;

                            default:
                                iv_refund.setVisibility(View.GONE);
                                break;
                        }
                    }
                } else {
                    if (consultDetail.isIs_close() && consultDetail.getPeople_count() == 0 && App.getInstance().isCurrentUser(userId)) {
                        switch (consultDetail.getRefund_status()) {
                            case 0:
                                iv_refund.setVisibility(View.GONE);
                                iv_refund.setBackgroundResource(R.mipmap.icon_refunding);
                                break;

                            case 1:
                                iv_refund.setVisibility(View.GONE);
                                iv_refund.setBackgroundResource(R.mipmap.icon_refund_success);
                                break;

                            case 2:
                                iv_refund.setVisibility(View.GONE);
                                iv_refund.setBackgroundResource(R.mipmap.icon_refund_failed);
                                break;

                            default:
                                iv_refund.setVisibility(View.GONE);
                                break;
                        }
                    }
                }

                // For a closed consult the close and edit buttons are hidden and the status line
                // gets one fixed sentence from the type, adoption, participants, refund status and
                // the viewer's role.
                if (consultDetail.isIs_close()) {
                    tv_close.setVisibility(View.GONE);
                    tv_edit.setVisibility(View.GONE);

                    if (consultType.equals("multi")) {
                        // No adopted answer with participants: the poster sees the unadopted
                        // notice in the theme colour. Others see it in the default colour, with
                        // the complain button only if they answered and have not complained yet.
                        if (!consultDetail.isIs_adopted()) {
                            if (consultDetail.getPeople_count() != 0) {
                                if (consultDetail.getUser_id().equals(App.getInstance().getSessionManager().getUserId())) {
                                    tv_countdown.setText("咨询已结束，未采纳任何答案");
                                    tv_countdown.setTextColor(getResources().getColor(R.color.theme_text_color));
                                    tv_countdown.setCompoundDrawablesWithIntrinsicBounds(unadoptedDrawable, null, null, null);
                                }else{
                                    tv_countdown.setText("咨询已结束，未采纳任何答案");
                                    tv_countdown.setTextColor(getResources().getColor(R.color.text_default_color));

                                    if (consultDetail.isIs_complain() || !consultDetail.isIs_answer()) {
                                        rl_complain.setVisibility(View.GONE);
                                    } else {
                                        rl_complain.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                // No participants: the poster sees a refund status message and
                                // anyone else sees "咨询已过期".
                                if (consultDetail.getUser_id().equals(App.getInstance().getSessionManager().getUserId())) {
                                    switch (consultDetail.getRefund_status()) {
                                        case 0:
                                            tv_countdown.setText("M币退还中，请耐心等待平台审核");
                                            break;

                                        case 1:
                                            // Refund status 1 with a cost of 0 means nothing was
                                            // paid, so the poster sees the repost message rather
                                            // than a refund success.
                                            if (consultDetail.getCost_score() == 0) {
                                                tv_countdown.setText("咨询已过期，您可重新发布");
                                            } else {
                                                tv_countdown.setText("M币退还成功，感谢您的使用");
                                            }
                                            break;

                                        case 2:
                                            tv_countdown.setText("M币退还失败，如有问题可联系我们");
                                            break;

                                        default:
                                            tv_countdown.setText("咨询已过期，您可重新发布");
                                            break;
                                    }
                                } else {
                                    tv_countdown.setText("咨询已过期");
                                }

                                tv_countdown.setTextColor(getResources().getColor(R.color.text_default_color));
                            }
                        } else {
                            // With an adopted answer, a non-poster who answered and has not
                            // complained sees the complain button unless they are the best
                            // answerer.
                            if (!consultDetail.getUser_id().equals(App.getInstance().getSessionManager().getUserId())) {
                                if (consultDetail.isIs_answer()) {
                                    if (!consultDetail.isIs_complain()) {
                                        if (App.getInstance().isCurrentUser(consultDetail.getBest_answer_people_id())) {
                                            rl_complain.setVisibility(View.GONE);
                                            tv_countdown.setText("咨询已结束，感谢您的使用");
                                        } else {
                                            rl_complain.setVisibility(View.VISIBLE);
                                            tv_countdown.setText("最佳答案已选定，感谢您的参与");
                                        }

                                    } else {
                                        tv_countdown.setText("最佳答案已选定，感谢您的参与");
                                    }
                                } else {
                                    tv_countdown.setText("咨询已结束，感谢您的使用");
                                }
                            } else {
                                tv_countdown.setText("咨询已结束，感谢您的使用");
                            }
                        }
                    } else {
                        // Single consults use the same refund messages when nobody joined, and a
                        // fixed thank-you when someone did.
                        if (consultDetail.getPeople_count() == 0) {
                            if (App.getInstance().isCurrentUser(userId)) {
                                switch (consultDetail.getRefund_status()) {
                                    case 0:
                                        tv_countdown.setText("M币退还中，请耐心等待平台审核");
                                        break;

                                    case 1:
                                        if (consultDetail.getCost_score() == 0) {
                                            tv_countdown.setText("咨询已过期，您可重新发布");
                                        } else {
                                            tv_countdown.setText("M币退还成功，感谢您的使用");
                                        }
                                        break;

                                    case 2:
                                        tv_countdown.setText("M币退还失败，如有问题可联系我们");
                                        break;

                                    default:
                                        tv_countdown.setText("咨询已过期，您可重新发布");
                                        break;
                                }
                            } else {
                                tv_countdown.setText("咨询已过期");
                            }
                        } else {
                            tv_countdown.setText("咨询已结束，感谢您的使用");
                        }
                    }
                } else {
                    // Open consult: copies the server times for the countdown, then shows close
                    // and edit only to the poster.
                    currentTime = consultDetail.getCurrent_time();
                    overTime = consultDetail.getOver_time();

                    if (consultType.equals("multi")) {
                        // Multi without participants shows no countdown. The poster sees a waiting
                        // message, others see how long the poster has waited.
                        if (consultDetail.getPeople_count() == 0) {
                            if (consultDetail.getUser_id().equals(App.getInstance().getSessionManager().getUserId())) {
                                tv_countdown.setText("答案正在来的路上，请耐心等待");
                                tv_close.setVisibility(View.VISIBLE);
                                tv_edit.setVisibility(View.VISIBLE);
                            } else {
                                // The time waited is the time between creation and the server's
                                // current time. The 3 is passed through unchanged to
                                // getRemainingTime.
                                tv_countdown.setText(new StringBuilder().append("咨询者已等待").append(TimeUtils.getRemainingTime(consultDetail.getCreate_time(), consultDetail.getCurrent_time(), 3)).append("，请尽快回复").toString());
                                tv_close.setVisibility(View.GONE);
                                tv_edit.setVisibility(View.GONE);
                            }
                        } else {
                            if (App.getInstance().isCurrentUser(userId)) {
                                tv_close.setVisibility(View.VISIBLE);
                                tv_edit.setVisibility(View.VISIBLE);
                            } else {
                                tv_close.setVisibility(View.GONE);
                                tv_edit.setVisibility(View.GONE);
                            }

                            // The first 5 characters are the fixed "距结束还有" prefix in the default
                            // style and the rest is red. For a timeText of 6 characters the red
                            // span covers indexes 5 to 11.
                            String timeText = TimeUtils.getRemainingTime(consultDetail.getCurrent_time(), consultDetail.getOver_time(), 4);
                            SpannableString spannableString = new SpannableString(new StringBuilder().append("距结束还有").append(timeText).toString());
                            spannableString.setSpan(new TextAppearanceSpan(App.getInstance(),
                                    R.style.style_default_color), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(new TextAppearanceSpan(App.getInstance(),
                                    R.style.style_red_color), 5, new StringBuilder().append("距结束还有").append(timeText).toString().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            tv_countdown.setText(spannableString, TextView.BufferType.SPANNABLE);

                            // Starts ticking from the copied server time; the first tick runs at
                            // once and advances currentTime by a second.
                            startCountdown();
                        }

                        if (!consultDetail.getUser_id().equals(App.getInstance().getSessionManager().getUserId())) {
                            consultDetail.getPeople_count();
                        }
                    } else {
                        // Single consults count down only once someone has joined; before that the
                        // poster sees a waiting message and others the waited time.
                        if (consultDetail.getPeople_count() != 0) {
                            if (consultDetail.getUser_id().equals(App.getInstance().getSessionManager().getUserId())) {
                                tv_close.setVisibility(View.VISIBLE);
                                tv_edit.setVisibility(View.VISIBLE);
                            } else {
                                tv_close.setVisibility(View.GONE);
                                tv_edit.setVisibility(View.GONE);
                            }

                            String timeText = TimeUtils.getRemainingTime(currentTime, overTime, 4);
                            SpannableString spannableString = new SpannableString(new StringBuilder().append("距结束还有").append(timeText).toString());
                            spannableString.setSpan(new TextAppearanceSpan(App.getInstance(),
                                    R.style.style_default_color), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(new TextAppearanceSpan(App.getInstance(),
                                    R.style.style_red_color), 5, new StringBuilder().append("距结束还有").append(timeText).toString().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            tv_countdown.setText(spannableString, TextView.BufferType.SPANNABLE);

                            startCountdown();
                        } else {
                            if (consultDetail.getUser_id().equals(App.getInstance().getSessionManager().getUserId())) {
                                tv_countdown.setText("答案正在来的路上，请耐心等待");
                                tv_close.setVisibility(View.VISIBLE);
                                tv_edit.setVisibility(View.VISIBLE);
                            } else {
                                tv_close.setVisibility(View.GONE);
                                tv_edit.setVisibility(View.GONE);
                                tv_countdown.setText(new StringBuilder().append("提问者已等待").append(TimeUtils.getRemainingTime(consultDetail.getCreate_time(), consultDetail.getCurrent_time(), 3)).append("，请尽快回复").toString());
                            }
                        }
                    }
                }

                // Setting the new adapter rebinds the list, so an earlier adapter's items are
                // dropped.
                recycle_view.setAdapter(chatAdapter);

                // Counts of 10000 and above are shown in units of ten thousand with the "万"
                // suffix. Example: 12345 becomes NumberUtils.roundFloat(1, 4, 1.2345f) followed by
                // "万". At 9999 or below the plain number is shown.
                if (consultDetail.getCheck_count() > 9999) {
                    tv_check.setText(new StringBuilder().append(NumberUtils.roundFloat(1, 4, (float) ((double) consultDetail.getCheck_count() / 10000.00))).append("万").toString());
                } else {
                    tv_check.setText(consultDetail.getCheck_count() + "");
                }

                if (consultDetail.isIs_check()) {
                    tv_check.setTextColor(getResources().getColor(R.color.theme_text_color));
                    tv_check.setCompoundDrawablesWithIntrinsicBounds(null, checkSelect, null, null);
                } else {
                    tv_check.setTextColor(getResources().getColor(R.color.text_black_color));
                    tv_check.setCompoundDrawablesWithIntrinsicBounds(null, checkNormal, null, null);
                }

                // Participants, collects, adopted answers and shares use the same rule as the
                // check count: above 9999 shown in "万" units, otherwise the plain number.
                if (consultDetail.getPeople_count() > 9999) {
                    tv_phone_count.setText(new StringBuilder().append(NumberUtils.roundFloat(1, 4, (float) ((double) consultDetail.getPeople_count() / 10000.00))).append("万").toString());
                } else {
                    tv_phone_count.setText(consultDetail.getPeople_count() + "");
                }

                // The question's own user always sees the normal participant icon; others see the
                // selected one only after they have answered.
                if (App.getInstance().isCurrentUser(userId)) {
                    tv_phone_count.setTextColor(getResources().getColor(R.color.text_black_color));
                    tv_phone_count.setCompoundDrawablesWithIntrinsicBounds(null, icPeopleNormal, null, null);
                } else {
                    if (consultDetail.isIs_answer()) {
                        tv_phone_count.setTextColor(getResources().getColor(R.color.theme_text_color));
                        tv_phone_count.setCompoundDrawablesWithIntrinsicBounds(null, icPeopleSelect, null, null);
                    } else {
                        tv_phone_count.setTextColor(getResources().getColor(R.color.text_black_color));
                        tv_phone_count.setCompoundDrawablesWithIntrinsicBounds(null, icPeopleNormal, null, null);
                    }
                }

                if (consultDetail.getCollect_count() > 9999) {
                    tv_collect.setText(new StringBuilder().append(NumberUtils.roundFloat(1, 4, (float) ((double) consultDetail.getCollect_count() / 10000.00))).append("万").toString());
                } else {
                    tv_collect.setText(consultDetail.getCollect_count() + "");
                }

                if (consultDetail.isIs_collect()) {
                    tv_collect.setTextColor(getResources().getColor(R.color.theme_text_color));
                    tv_collect.setCompoundDrawablesWithIntrinsicBounds(null, collected, null, null);
                } else {
                    tv_collect.setTextColor(getResources().getColor(R.color.text_black_color));
                    tv_collect.setCompoundDrawablesWithIntrinsicBounds(null, uncollected, null, null);
                }

                // The adopted counter exists only for multi consults and is hidden for single
                // ones.
                if (consultType.equals("multi")) {
                    ll_real.setVisibility(View.VISIBLE);

                    tv_real.setText(consultDetail.getAdopt_count() + "");

                    if (consultDetail.getAdopt_count() > 9999) {
                        tv_real.setText(new StringBuilder().append(NumberUtils.roundFloat(1, 4, (float) ((double) consultDetail.getAdopt_count() / 10000.00))).append("万").toString());
                    } else {
                        tv_real.setText(consultDetail.getAdopt_count() + "");
                    }
                } else {
                    ll_real.setVisibility(View.GONE);
                }

                if (consultDetail.getShare_count() > 9999) {
                    tv_share.setText(new StringBuilder().append(NumberUtils.roundFloat(1, 4, (float) ((double) consultDetail.getShare_count() / 10000.00))).append("万").toString());
                } else {
                    tv_share.setText(consultDetail.getShare_count() + "");
                }


                if (consultDetail.isIs_share()) {
                    tv_share.setTextColor(getResources().getColor(R.color.theme_text_color));
                    tv_share.setCompoundDrawablesWithIntrinsicBounds(null, shareSelect, null, null);
                } else {
                    tv_share.setTextColor(getResources().getColor(R.color.text_black_color));
                    tv_share.setCompoundDrawablesWithIntrinsicBounds(null, shareNormal, null, null);
                }

                // Stored for shareToPlatform and copyLink, which read these fields when the user
                // shares.
                shareTitle = consultDetail.getShare_title();
                shareText = consultDetail.getShare_content();
                shareImage = consultDetail.getShare_image();
                shareUrl = consultDetail.getShare_url();

                // Tells the list that opened this screen to mark the row at position as read.
                if (position != -1) {
                    EventBus.getDefault().post(new ConsultWantBuyReadEvent(position, questionId));
                }
            }
            break;

            // After a first answer: clears the input, stops the countdown, returns 1003 to the
            // caller, reloads the detail and tells the list that the row was answered.
            case "COMMIT_ANSWER": {
                ((CartPresenter) mPresenter).showSuccessTip(response.getMessage());

                et_input.setText("");
                hideKeyboard(et_input);

                if (countdownTask != null && !countdownTask.cancel()) {
                    countdownTask.cancel();
                    countdownTimer.cancel();
                }

                setResult(1003);
                loadDetail();

                if (position != -1) {
                    EventBus.getDefault().post(new ConsultWantBuyAnswerEvent(position, true, questionId));
                }
            }
            break;

            // A reply does the same as an answer but does not set a result for the caller.
            case "COMMIT_REPLY": {
                ((CartPresenter) mPresenter).showSuccessTip(response.getMessage());

                if (countdownTask != null && !countdownTask.cancel()) {
                    countdownTask.cancel();
                    countdownTimer.cancel();
                }

                loadDetail();

                et_input.setText("");
                hideKeyboard(et_input);

                if (position != -1) {
                    EventBus.getDefault().post(new ConsultWantBuyAnswerEvent(position, true, questionId));
                }
            }
            break;

            // Shows the message, stops the countdown and reloads the detail.
            case "COMMIT_QUESTION_CONTINUE": {
                ((CartPresenter) mPresenter).showSuccessTip(response.getMessage());

                if (countdownTask != null && !countdownTask.cancel()) {
                    countdownTask.cancel();
                    countdownTimer.cancel();
                }

                loadDetail();
            }
            break;

            case "EVALUATE": {
                loadDetail();
            }
            break;

            // Updates share state locally rather than reloading, so the counter and icon change at
            // once. Going from 9999 to 10000 switches the text to the "万" form.
            case "SHARE_SUCCESS": {
                TipsToast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
                consultDetail.setIs_share(true);
                consultDetail.setShare_count(consultDetail.getShare_count() + 1);

                if (consultDetail.getShare_count() > 9999) {
                    tv_share.setText(new StringBuilder().append(NumberUtils.roundFloat(1, 4, (float) ((double) consultDetail.getShare_count() / 10000.00))).append("万").toString());
                } else {
                    tv_share.setText(consultDetail.getShare_count() + "");
                }

                tv_share.setTextColor(getResources().getColor(R.color.theme_text_color));
                tv_share.setCompoundDrawablesWithIntrinsicBounds(null, shareSelect, null, null);


                if (position != -1) {
                    EventBus.getDefault().post(new ConsultWantBuyShareEvent(position, questionId, consultType));
                }
            }
            break;

            // Adjusts the held collect count by one in the direction the server reports and posts
            // the new state to the list. The text here is always the plain number, even past 9999.
            case "COLLECT": {
                CollectResponse collectResponse = (CollectResponse) response.getData();

                int collect = consultDetail.getCollect_count();
                if (collectResponse.isIs_collect()) {
                    TipsToast.makeText(this, "收藏成功", Toast.LENGTH_SHORT).show();

                    tv_collect.setText(new StringBuilder().append(collect + 1).append("").toString());
                    tv_collect.setCompoundDrawablesWithIntrinsicBounds(null, collected, null, null);
                    tv_collect.setTextColor(getResources().getColor(R.color.theme_text_color));

                    consultDetail.setCollect_count(collect + 1);

                    if (position != -1) {
                        EventBus.getDefault().post(new ConsultWantBuyCollectEvent(position, collectResponse.isIs_collect(), questionId, consultType.equals("single")));
                    }
                } else {
                    TipsToast.makeText(this, "已取消收藏", Toast.LENGTH_SHORT).show();

                    tv_collect.setText(new StringBuilder().append(collect - 1).append("").toString());
                    tv_collect.setCompoundDrawablesWithIntrinsicBounds(null, uncollected, null, null);
                    tv_collect.setTextColor(getResources().getColor(R.color.text_default_color));

                    consultDetail.setCollect_count(collect - 1);

                    if (position != -1) {
                        EventBus.getDefault().post(new ConsultWantBuyCollectEvent(position, collectResponse.isIs_collect(), questionId, consultType.equals("single")));
                    }
                }
            }
            break;

            // Replaces the chat with the full record from the server, then rebuilds the header,
            // input bar and footer for the current peopleId.
            case "CONSULT_SESSION": {
                ConsultSessionResponse dataBean = (ConsultSessionResponse) response.getData();

                chatList.clear();

                chatList.addAll(dataBean.getChat_list());

                chatAdapter.notifyDataSetChanged();

                ll_header.setVisibility(View.VISIBLE);
                ll_chat.setVisibility(View.VISIBLE);

                // Header names: a viewer outside the conversation sees "poster与participant的对话",
                // the participant sees "poster与我的对话", and the poster sees "participant与我的对话". The
                // adopted badge shows when the session is adopted.
                if (dataBean.isIs_adopted()) {
                    if (answerState.equals("normal")) {
                        iv_adopted.setVisibility(View.VISIBLE);

                        if (!App.getInstance().isCurrentUser(userId)) {
                            if (!App.getInstance().isCurrentUser(peopleId)) {
                                tv_header.setText(new StringBuilder().append(consultDetail.getName()).append("与").append(dataBean.getUser_name()).append("的对话").toString());
                            } else {
                                tv_header.setText(new StringBuilder().append(consultDetail.getName()).append("与我的对话").toString());
                            }
                        } else {
                            tv_header.setText(new StringBuilder().append(dataBean.getUser_name()).append("与我的对话").toString());
                        }
                    } else {
                        TipsToast.makeText(this, "当前答案为最佳答案", Toast.LENGTH_SHORT).show();

                        iv_adopted.setVisibility(View.VISIBLE);

                        if (!App.getInstance().isCurrentUser(userId)) {
                            if (!App.getInstance().isCurrentUser(peopleId)) {
                                tv_header.setText(new StringBuilder().append(consultDetail.getName()).append("与").append(dataBean.getUser_name()).append("的对话").toString());
                            } else {
                                tv_header.setText(new StringBuilder().append(consultDetail.getName()).append("与我的对话").toString());
                            }
                        } else {
                            tv_header.setText(new StringBuilder().append(dataBean.getUser_name()).append("与我的对话").toString());
                        }
                    }
                } else {
                    iv_adopted.setVisibility(View.GONE);

                    if (!App.getInstance().isCurrentUser(userId)) {
                        if (!App.getInstance().isCurrentUser(peopleId)) {
                            tv_header.setText(new StringBuilder().append(consultDetail.getName()).append("与").append(dataBean.getUser_name()).append("的对话").toString());
                        } else {
                            tv_header.setText(new StringBuilder().append(consultDetail.getName()).append("与我的对话").toString());
                        }
                    } else {
                        tv_header.setText(new StringBuilder().append(dataBean.getUser_name()).append("与我的对话").toString());
                    }
                }


                // While open, an answered consult keeps the input only for the poster and the
                // shown participant. An unanswered one keeps it for everyone, with the "开启新对话"
                // hint for non-posters.
                if (!consultDetail.isIs_close()) {
                    if (consultDetail.isIs_answer()) {
                        if (App.getInstance().isCurrentUser(userId) || App.getInstance().isCurrentUser(peopleId)) {
                            ll_input.setVisibility(View.VISIBLE);
                            et_input.setText("");
                            et_input.setHint("回复...");
                        } else {
                            ll_input.setVisibility(View.GONE);
                        }
                    } else {
                        if (!App.getInstance().isCurrentUser(userId)) {
                            ll_input.setVisibility(View.VISIBLE);
                            et_input.setText("");
                            et_input.setHint("开启新对话");
                        } else {
                            ll_input.setVisibility(View.VISIBLE);
                            et_input.setHint("回复...");
                        }
                    }
                } else {
                    // When closed the input hides. The footer shows the rating form to the poster
                    // of an unrated single consult, or the stored rating for a rated single one.
                    ll_input.setVisibility(View.GONE);

                    if (!dataBean.isIs_evaluate()) {
                        evaluateContainer.setVisibility(View.GONE);

                        if (consultType.equals("single") && App.getInstance().isCurrentUser(userId)) {
                            evaluateLayout.setVisibility(View.VISIBLE);
                        } else {
                            evaluateLayout.setVisibility(View.GONE);
                        }
                    } else {
                        if (consultType.equals("single")) {
                            evaluateContainer.setVisibility(View.VISIBLE);
                            evaluateLayout.setVisibility(View.GONE);

                            evaluateContainer.setVisibility(View.VISIBLE);

                            evaluateLayout.setVisibility(View.GONE);

                            if (consultType.equals("single") && App.getInstance().isCurrentUser(userId)) {
                                evaluateLeftName.setText("我");
                                evaluateRightName.setText(consultDetail.getOther_people_name());
                            }

                            if (consultType.equals("single") && !App.getInstance().isCurrentUser(userId)) {
                                evaluateLeftName.setText(consultDetail.getName());
                                evaluateRightName.setText("我");
                            }

                            // The stored score is on a ten-point scale, so it is halved for the
                            // stars: a score of 8 shows 4 stars and "8分".
                            evaluateRatingStar.setRating(dataBean.getEvaluate_score() / 2f);
                            evaluateRatingStar.setClickable(false);
                            evaluateRatingStar.setEnabled(false);
                            evaluateRatingStar.setFocusable(false);

                            evaluateScoreLabel.setText(dataBean.getEvaluate_score() + "分");
                            evaluateContentText.setText(dataBean.getEvaluate_content());
                        } else {
                            evaluateContainer.setVisibility(View.GONE);
                            evaluateLayout.setVisibility(View.GONE);
                        }
                    }

                    // The complaint block shows only for the shown participant who is not the best
                    // answerer and has complained, with "我" as the left name.
                    if (App.getInstance().isCurrentUser(peopleId) && !App.getInstance().isCurrentUser(consultDetail.getBest_answer_people_id()) && consultDetail.isIs_complain()) {
                        complainLayout.setVisibility(View.VISIBLE);
                        complainLeftName.setText("我");
                        complainRightName.setText(consultDetail.getName());
                        complainContentText.setText(consultDetail.getComplain_content());
                    } else {
                        complainLayout.setVisibility(View.GONE);
                    }
                }


                // When the server reports no unread messages, the read state is posted so other
                // screens can clear their markers.
                if (dataBean.getTotal_no_read_num() == 0) {
                    EventBus.getDefault().post(new ReadMessageEvent(questionId, consultType.equals("single")));
                }

                // Reset after use, so only the response right after an adopted-counter tap shows
                // the best-answer toast.
                answerState = "normal";
            }

            break;

            // Push-driven refresh of the open conversation. It mirrors CONSULT_SESSION with the
            // differences noted below, and posts no read event.
            case "CONSULT_SESSION_02": {
                ConsultSessionResponse dataBean = (ConsultSessionResponse) response.getData();

                chatList.clear();

                chatList.addAll(dataBean.getChat_list());

                chatAdapter.notifyDataSetChanged();

                ll_header.setVisibility(View.VISIBLE);
                ll_chat.setVisibility(View.VISIBLE);

                if (dataBean.isIs_adopted()) {
                    if (answerState.equals("normal")) {
                        iv_adopted.setVisibility(View.VISIBLE);

                        if (!App.getInstance().isCurrentUser(userId)) {
                            if (!App.getInstance().isCurrentUser(peopleId)) {
                                tv_header.setText(new StringBuilder().append(consultDetail.getName()).append("与").append(dataBean.getUser_name()).append("的对话").toString());
                            } else {
                                tv_header.setText(new StringBuilder().append(consultDetail.getName()).append("与我的对话").toString());
                            }
                        } else {
                            tv_header.setText(new StringBuilder().append(dataBean.getUser_name()).append("与我的对话").toString());
                        }
                    } else {
                        TipsToast.makeText(this, "当前答案为最佳答案", Toast.LENGTH_SHORT).show();

                        iv_adopted.setVisibility(View.VISIBLE);

                        if (!App.getInstance().isCurrentUser(userId)) {
                            if (!App.getInstance().isCurrentUser(peopleId)) {
                                tv_header.setText(new StringBuilder().append(consultDetail.getName()).append("与").append(dataBean.getUser_name()).append("的对话").toString());
                            } else {
                                tv_header.setText(new StringBuilder().append(consultDetail.getName()).append("与我的对话").toString());
                            }
                        } else {
                            tv_header.setText(new StringBuilder().append(dataBean.getUser_name()).append("与我的对话").toString());
                        }
                    }
                } else {
                    iv_adopted.setVisibility(View.GONE);

                    if (!App.getInstance().isCurrentUser(userId)) {
                        if (!App.getInstance().isCurrentUser(peopleId)) {
                            tv_header.setText(new StringBuilder().append(consultDetail.getName()).append("与").append(dataBean.getUser_name()).append("的对话").toString());
                        } else {
                            tv_header.setText(new StringBuilder().append(consultDetail.getName()).append("与我的对话").toString());
                        }
                    } else {
                        tv_header.setText(new StringBuilder().append(dataBean.getUser_name()).append("与我的对话").toString());
                    }
                }


                if (!consultDetail.isIs_close()) {
                    if (consultDetail.isIs_answer()) {
                        if (App.getInstance().isCurrentUser(userId) || App.getInstance().isCurrentUser(peopleId)) {
                            ll_input.setVisibility(View.VISIBLE);
                            et_input.setText("");
                            et_input.setHint("回复...");
                        } else {
                            ll_input.setVisibility(View.GONE);
                        }
                    } else {
                        if (!App.getInstance().isCurrentUser(userId)) {
                            ll_input.setVisibility(View.VISIBLE);
                            et_input.setText("");
                            et_input.setHint("开启新对话");
                        } else {
                            ll_input.setVisibility(View.VISIBLE);
                            et_input.setHint("回复...");
                        }
                    }
                } else {
                    ll_input.setVisibility(View.GONE);

                    if (!dataBean.isIs_evaluate()) {
                        evaluateContainer.setVisibility(View.GONE);

                        if (consultType.equals("single") && App.getInstance().isCurrentUser(userId)) {
                            evaluateLayout.setVisibility(View.VISIBLE);
                        } else {
                            evaluateLayout.setVisibility(View.GONE);
                        }
                    } else {
                        if (consultType.equals("single")) {
                            evaluateContainer.setVisibility(View.VISIBLE);
                            evaluateLayout.setVisibility(View.GONE);

                            evaluateContainer.setVisibility(View.VISIBLE);

                            evaluateLayout.setVisibility(View.GONE);

                            // Names come from the poster and the session user rather than from the
                            // viewer's role.
                            evaluateLeftName.setText(consultDetail.getName());
                            evaluateRightName.setText(dataBean.getUser_name());

                            evaluateRatingStar.setRating(dataBean.getEvaluate_score() / 2f);
                            evaluateRatingStar.setClickable(false);
                            evaluateRatingStar.setEnabled(false);
                            evaluateRatingStar.setFocusable(false);

                            evaluateScoreLabel.setText(dataBean.getEvaluate_score() + "分");
                            evaluateContentText.setText(dataBean.getEvaluate_content());
                        } else {
                            evaluateContainer.setVisibility(View.GONE);
                            evaluateLayout.setVisibility(View.GONE);
                        }
                    }

                    if (App.getInstance().isCurrentUser(peopleId) && !App.getInstance().isCurrentUser(consultDetail.getBest_answer_people_id()) && consultDetail.isIs_complain()) {
                        complainLayout.setVisibility(View.VISIBLE);
                        // The left complaint name is the session user's name rather than "我".
                        complainLeftName.setText(dataBean.getUser_name());
                        complainRightName.setText(consultDetail.getName());
                        complainContentText.setText(consultDetail.getComplain_content());
                    } else {
                        complainLayout.setVisibility(View.GONE);
                    }
                }

                // Scrolls the page to the bottom of the list so the newest pushed message is in
                // view.
                scroll_view.smoothScrollTo(0, recycle_view.getBottom());

                answerState = "normal";
            }

            break;

            // Appends the sent message returned by the server at the end of the shared list and
            // scrolls to it, without reloading the detail.
            case "SEND_MESSAGE": {
                ConsultSessionBean chatBean = (ConsultSessionBean) response.getData();

                ((CartPresenter) mPresenter).showSuccessTip(response.getMessage());

                hideKeyboard(et_input);

                et_input.setText("");

                chatList.add(chatBean);

                chatAdapter.notifyItemInserted(chatList.size() - 1);
                recycle_view.scrollToPosition(chatList.size() - 1);
            }
            break;


            // Shows the refund notice only when nobody had joined, then reloads, returns 1003,
            // stops the countdown and notifies other screens.
            case "SINGLE_CLOSE_CONSULT": {
                if (consultDetail.getPeople_count() == 0) {
                    TipsToast.makeText(this, "提交成功，审核通过后将退还M币", Toast.LENGTH_SHORT).show();
                }

                loadDetail();
                setResult(1003);

                if (countdownTask != null && !countdownTask.cancel()) {
                    countdownTask.cancel();
                    countdownTimer.cancel();
                }

                EventBus.getDefault().post(new QuestionAnswerEvent());
            }
            break;

            case "CLOSE_CONSULT": {
                setResult(1003);

                if (countdownTask != null && !countdownTask.cancel()) {
                    countdownTask.cancel();
                    countdownTimer.cancel();
                }

                loadDetail();
                EventBus.getDefault().post(new QuestionAnswerEvent());
            }
            break;

            // Same restart sequence as closing: stop the countdown, return 1003, reload and
            // notify.
            case "ADOPT_ANSWER": {
                if (countdownTask != null && !countdownTask.cancel()) {
                    countdownTask.cancel();
                    countdownTimer.cancel();
                }

                setResult(1003);
                loadDetail();
                EventBus.getDefault().post(new QuestionAnswerEvent());
            }
            break;

            // Builds the multi edit dialog from the balance. Without participants the bonus can be
            // changed up to balance plus the cost already paid; with participants it is locked to
            // the paid cost.
            case "MY_BALANCE":{
                MyBalanceResponse dataBean = (MyBalanceResponse) response.getData();

                // The paid cost counts toward the limit. With a balance of 50 and a cost of 20 the
                // hint shows 70 and the field starts at 20.
                int refundCount = (int) consultDetail.getCost_score();

                bonusDialog = new ConsultDialog(this, new ConsultListener() {
                    @Override
                    public void onCommit(String theme, String content, String bonus) {
                        // bonus is parsed with Integer.parseInt, so it must be a decimal integer
                        // string.
                        bonusScore = Integer.parseInt(bonus);

                        Map<String, Object> map = new HashMap<>();
                        map.put("token", App.getInstance().getUserToken());
                        map.put("theme", theme);
                        map.put("content", content);
                        map.put("bonus", bonus);
                        map.put("question_id", questionId);

                        ((CartPresenter) mPresenter).requestData(ConsultApi.alterQuestion(map), "CONSULT_EDIT");
                    }
                });


                if (consultDetail.getPeople_count() == 0) {
                    bonusDialog.setScoreHint(new StringBuilder().append("最多可悬赏").append(dataBean.getBalance() + refundCount).toString());
                    bonusDialog.setScore(refundCount);
                    bonusDialog.setWarningText("温馨提示：重新编辑咨询<font color = '#FF9900'>M币</font>将自动多退少补");
                } else {
                    bonusDialog.lockScore((int) consultDetail.getCost_score());
                    bonusDialog.setWarningText("温馨提示：因已有用户参与咨询，重新编辑不能修改<font color = '#FF9900'>M币</font>");
                }

                bonusDialog.setThemeText(consultDetail.getTheme());
                bonusDialog.setContentText(consultDetail.getContent());
                bonusDialog.setCommitText("重新提交");
                bonusDialog.show();
            }
            break;


            // Closes whichever edit dialog is still showing, then stops the countdown, returns
            // 1003, reloads and notifies other screens.
            case "CONSULT_EDIT": {
                ((CartPresenter) mPresenter).showSuccessTip("咨询修改成功");

                if (bonusDialog != null && bonusDialog.isShowing()) {
                    bonusDialog.dismiss();
                }

                if (editConsultDialog != null && editConsultDialog.isShowing()) {
                    editConsultDialog.dismiss();
                }

                if (countdownTask != null && !countdownTask.cancel()) {
                    countdownTask.cancel();
                    countdownTimer.cancel();
                }

                setResult(1003);
                loadDetail();
                EventBus.getDefault().post(new QuestionAnswerEvent());
            }

            break;
        }
    }

    /**
     * Ticks once a second by adding 1000 to the TimeUtils.toMillis value of currentTime and
     * storing the TimeUtils.formatMillis result back. When the new string equals overTime it stops
     * itself, reloads, returns 1003 and notifies; otherwise it redraws the remaining time.
     */
    public void startCountdown() {
        // Each call cancels the earlier task with its Timer, which a cancel path may already have
        // cancelled, and schedules the new task on a new Timer, so two tasks never tick the same
        // currentTime.
        countdownTimer.cancel();
        countdownTimer = new Timer();
        countdownTask = new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the Timer's thread, so the time update and view changes
                // are moved onto the UI thread.
                ConsultDetailActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                long currentData = TimeUtils.toMillis(currentTime);

                                long timeStamp = currentData + 1 * 1000;

                                currentTime = TimeUtils.formatMillis(timeStamp);

                                // Only an exact string match ends the countdown. For example, a
                                // currentTime one second before overTime makes them equal on the
                                // next tick.
                                if (currentTime.equals(overTime)) {
                                    countdownTask.cancel();
                                    countdownTimer.cancel();

                                    loadDetail();
                                    setResult(1003);
                                    EventBus.getDefault().post(new QuestionAnswerEvent());
                                } else {
                                    // This already runs on the UI thread, so runOnUiThread
                                    // executes the Runnable at once.
                                    ConsultDetailActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            String timeText = TimeUtils.getRemainingTime(currentTime, overTime, 4);
                                            SpannableString spannableString = new SpannableString(new StringBuilder().append("距结束还有").append(timeText).toString());
                                            spannableString.setSpan(new TextAppearanceSpan(App.getInstance(),
                                                    R.style.style_default_color), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                            spannableString.setSpan(new TextAppearanceSpan(App.getInstance(),
                                                    R.style.style_red_color), 5, new StringBuilder().append("距结束还有").append(timeText).toString().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                            tv_countdown.setText(spannableString, TextView.BufferType.SPANNABLE);
                                        }
                                    });
                                }
                            }
                        }
                );
            }
        };

        // No initial delay and a one-second period; the first advance happens as soon as the task
        // is scheduled.
        countdownTimer.schedule(countdownTask, 0, 1 * 1000);
    }

    /**
     * Entry point for presenter results; the unchecked cast assumes every response is a
     * BaseResponse.
     */
    @Override
    public void onDataSuccess(String type, Object receptionResponse) {
        handleResponse(type, (BaseResponse<Object>) receptionResponse);
    }

    /**
     * Puts the shareUrl from the last detail response on the clipboard.
     */
    @Override
    public void copyLink() {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        ClipData cd = ClipData.newPlainText("Label", shareUrl);

        cm.setPrimaryClip(cd);

        ((CartPresenter) mPresenter).showSuccessTip("链接复制成功");
    }

    /**
     * Turns a popup key into a platform name and shares to it.
     */
    @Override
    public void pickValue(String data) {
        String platform;


        switch (data) {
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

            // An unknown key returns without opening the share sheet.
            default:
                return;
        }

        shareToPlatform(platform);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_consult_detail);

        // Views must be bound before initViews, which uses the bound list, input and scroll view.
        ButterKnife.bind(this);

        // Registers for the finish and participant events handled by the Event methods; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(receiverAction);
        registerReceiver(resultReceiver, intentFilter);

        questionId = getIntent().getStringExtra("question_id");
        consultType = getIntent().getStringExtra("type");
        // -1 when the caller passes no position, which turns off all list-update events.
        position = getIntent().getIntExtra("position", -1);
        bannerId = getIntent().getStringExtra("banner_id");

        // startCountdown replaces this Timer with a new one for each countdown task.
        countdownTimer = new Timer();

        unadoptedDrawable = getResources().getDrawable(R.mipmap.icon_unadopted);

        // Listeners are set up before the first detail request, which then fills the page.
        initViews();
        loadDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The countdown is stopped so no tick runs after the screen is gone.
        if (countdownTask != null && !countdownTask.cancel()) {
            countdownTask.cancel();
            countdownTimer.cancel();
        }

        unregisterReceiver(resultReceiver);

        // EventBus is unregistered only if still registered, since unregistering a subscriber that
        // is not registered is not a valid call.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
