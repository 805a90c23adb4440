/*
 * Shows the detail screen for one consultation question. It loads the question by id through the
 * presenter, and each QUESTION_DETAIL response rebuilds the header, the countdown line, the action
 * buttons and the reply list. What appears depends on whether the viewer asked the question,
 * whether it is closed and whether it has been answered. User actions send tagged requests, and
 * most success cases request the detail again so the screen follows the server's state. While an
 * answered question is open, a one-second Timer advances a local copy of the server time and
 * reloads when it reaches the end time.
 */
package com.mv2025.www.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mv2025.www.R;
import com.mv2025.www.adapter.QuestionReplyAdapter;
import com.mv2025.www.api.ConsultApi;
import com.mv2025.www.api.ConsultApi2;
import com.mv2025.www.api.MainApi;
import com.mv2025.www.callback.ConsultCallback;
import com.mv2025.www.callback.DialogButton;
import com.mv2025.www.callback.DialogCallback;
import com.mv2025.www.callback.RatingCallback;
import com.mv2025.www.callback.ReplyCallback;
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.ImageLoader2;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.QuestionAnswerEvent;
import com.mv2025.www.model.QuestionDetailResponse;
import com.mv2025.www.model.QuestionMessageBean;
import com.mv2025.www.model.ReadMessageEvent;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.ui.dialog.ConfirmDialog;
import com.mv2025.www.ui.dialog.EvaluateDialog;
import com.mv2025.www.ui.dialog.ReplyDialog2;
import com.mv2025.www.ui.dialog.WantBuyDialog;
import com.mv2025.www.utils.TimeUtils;
import com.mv2025.www.view.TipsToast;
import com.mv2025.www.view.RatingStarView;
import com.mv2025.www.view.RoundedImageView;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class QuestionDetailActivity extends BaseActivity {
    private String userId;
    private String questionId;
    /**
     * Response from the most recent detail load. The edit dialog reads its theme and content back
     * from it, and the reply branch checks its answered flag.
     */
    private QuestionDetailResponse detail;
    private List<QuestionMessageBean> answerList;
    /**
     * Copied from each detail load for the source link. An empty or null productId sends the click
     * to the consult list, and moduleType is passed under a different key in each of the two
     * routes.
     */
    private String productId, productModel,moduleType, moduleName;
    private String replyContent;
    /**
     * Replaced together with countdownTask in startCountdown, because a refresh starts a fresh
     * countdown.
     */
    private Timer timer;
    private TimerTask countdownTask;
    /**
     * Time strings in whatever format TimeUtils parses. currentTime starts at the server's current
     * time and gains 1000 ms per tick. overTime is the end time it is compared against.
     */
    private String currentTime;
    private String overTime;
    /**
     * Set from the launching intent or by the broadcast receiver. The next QUESTION_DETAIL success
     * posts a ReadMessageEvent once and clears the flag, so one trigger marks the question read
     * only once.
     */
    private boolean unread;
    private int lastStatus = -1;
    private int lastType = -1;

    @BindView(R.id.tv_close)
    TextView tv_close;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.iv_avatar)
    RoundedImageView iv_avatar;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_from)
    TextView tv_from;
    @BindView(R.id.tv_identity1)
    TextView tv_identity1;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_real_name)
    TextView tv_real_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.line_top)
    View line_top;
    @BindView(R.id.tv_theme)
    TextView tv_theme;
    @BindView(R.id.rl_answer)
    RelativeLayout rl_answer;
    @BindView(R.id.tv_answer)
    TextView tv_answer;
    @BindView(R.id.line_bottom)
    View line_bottom;
    @BindView(R.id.tv_countdown)
    TextView tv_countdown;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_over)
    TextView tv_over;
    @BindView(R.id.recycle_view)
    RecyclerView recycle_view;

    /**
     * Footer views are inflated once and reused. They are filled and attached only when a loaded
     * question is both closed and evaluated.
     */
    private View footerView;
    private TextView footerName;
    private TextView footerOtherName;
    private RatingStarView ratingView;
    private TextView scoreText;
    private TextView evaluateContent;
    private ReplyDialog2 replyDialog;
    private WantBuyDialog editDialog;
    private QuestionReplyAdapter answerAdapter;
    /**
     * Action string that the receiver below is registered for in onCreate.
     */
    private String actionMine = "com.mv2025.www.ui.activity.MineActivity";
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Refreshes only for broadcasts whose type extra is "5" and whose question_id matches
            // this screen's question. It sets unread first so that the resulting load also posts
            // the read event.
            if (intent.getAction().equals(actionMine) && intent.getStringExtra("type").equals("5") && intent.getStringExtra("question_id").equals(questionId)){
                unread = true;
                requestDetail();
            }
        }
    };

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to initPresenter, which also stores the presenter in mPresenter. Every
        // CartPresenter cast in this class relies on that.
        return initPresenter();
    }


    private void initViews() {
        BackButtonListener();
        //初始化 RecyclerView
        recycle_view.setLayoutManager(new LinearLayoutManager(App.getInstance(), LinearLayoutManager.VERTICAL, false));
        recycle_view.setNestedScrollingEnabled(false);

        // Inflated without a parent. The lookups below keep references so handleData can fill the
        // same footer on every load.
        footerView = LayoutInflater.from(this).inflate(R.layout.footer_consult_detail, null, false);
        footerName = footerView.findViewById(R.id.name01);
        footerOtherName = footerView.findViewById(R.id.name02);
        ratingView = footerView.findViewById(R.id.ratingStarView);
        scoreText = footerView.findViewById(R.id.tv_score);
        evaluateContent = footerView.findViewById(R.id.content);
    }

    /**
     * 请求问题详情数据
     */
    private void requestDetail() {
        // The detail request carries only the user token and the question id. The tag
        // "QUESTION_DETAIL" routes the reply back to handleDataSuccess.
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("question_id", questionId);
        ((CartPresenter) mPresenter).requestDataQuietly(MainApi.questionDetail(params), "QUESTION_DETAIL", "");
    }

    protected CartPresenter initPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    /**
     * Dispatches on the tag given when the request was made. A tag not listed here gets only the
     * super call.
     */
    public void handleDataSuccess(String tag, BaseResponse<Object> data) {
        super.onDataSuccess(tag, data);
        switch (tag) {
            case "QUESTION_DETAIL":
                //更新数据
                handleData(data);
                // Posts the read event after the screen is filled, and only once for each time the
                // flag is set.
                if (unread) {
                    unread = false;
                    EventBus.getDefault().post(new ReadMessageEvent(questionId, true));
                }
                break;
            case "EVALUATE":
                //刷新页面
                requestDetail();
                break;
            case "QUESTION_REPLY":
                ((CartPresenter) mPresenter).showSuccessTip("提交成功");
                // replyDialog was created by the reply click that sent this request.
                replyDialog.dismiss();
                //销毁定时器
                if (countdownTask != null && !countdownTask.cancel()) {
                    countdownTask.cancel();
                    timer.cancel();
                }
                //刷新页面
                requestDetail();
                break;
            case "COMMIT_ANSWER":
                ((CartPresenter) mPresenter).showSuccessTip(data.getMessage());
                // Result code 1003 is stored now and delivered to the caller when this screen
                // finishes.
                setResult(1003);
                requestDetail();
                break;
            case "CONSULT_EDIT":
                // The edit dialog is closed only on success, so a failed edit leaves the user's
                // input in place.
                if (editDialog != null && editDialog.isShowing()) {
                    editDialog.dismiss();
                }
                setResult(1003);
                requestDetail();
                // Lets subscribers elsewhere know that the question has changed.
                EventBus.getDefault().post(new QuestionAnswerEvent());
                break;
            case "QUESTION_CLOSE":
                //销毁定时器
                if (countdownTask != null && !countdownTask.cancel()) {
                    countdownTask.cancel();
                    timer.cancel();
                }
                //刷新页面
                requestDetail();
                EventBus.getDefault().post(new QuestionAnswerEvent());
                break;

        }
    }

    @Override
    public void onDataSuccess(String tag, Object data) {
        // Unchecked cast. Any data that is not a BaseResponse would throw ClassCastException here.
        handleDataSuccess(tag, (BaseResponse<Object>) data);
    }

    private void handleData(BaseResponse<Object> data) {
        // The payload is assumed to be a QuestionDetailResponse for this tag.
        detail = (QuestionDetailResponse) data.getData();
        setTitle(detail.getTheme());


        userId = detail.getUser_id();
        productId = detail.getProduct_id();
        productModel = detail.getProduct_model();
        moduleType = detail.getModule_type();
        moduleName = detail.getModule_name();

        //如果productId为空，则隐藏消息来源
        if (productId == null || productId.equals("")){
            tv_from.setVisibility(View.GONE);
        }else {
            tv_from.setVisibility(View.VISIBLE);
            // The label names the product model. For example, model "A1" gives "消息来源：产品-A1详情页".
            tv_from.setText("消息来源：产品-"+ productModel +"详情页");
        }

        tv_theme.setText(detail.getTheme());
        ImageLoader2 imageLoader = ImageLoader2.with(iv_avatar);
        // Both drawable arguments use the same resource. Disk caching is off, so the avatar is
        // fetched again on each load. override with Integer.MIN_VALUE is Glide's original-size
        // value.
        RequestOptions options = imageLoader.createOptions(R.drawable.title_color,R.drawable.title_color).centerCrop().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.NONE).override(Integer.MIN_VALUE, Integer.MIN_VALUE);
        imageLoader.load(detail.getAvatar(),options);

        //如果用户id和当前身份id匹配
        if (detail.getUser_id().equals(App.getInstance().getSessionManager().getUserId())){
            tv_name.setText(detail.getName());
            // The asker of a closed question with no answers sees the cost shown as returned,
            // along with the other party's name. For example, cost score 10 gives "退回10币-向…发起".
            // Otherwise the asker sees it as spent.
            if (detail.isIs_close() && detail.getAnswer_list().isEmpty()){
                tv_identity1.setText("退回"+detail.getCost_score()+"币"+"-向"+detail.getOther_people_name()+"发起");
            }else {
                tv_identity1.setText("支出"+detail.getCost_score()+"币");
            }
        }else {
            tv_name.setText(detail.getName());
            // A viewer who is not the asker sees the income score and the asker's counterpart
            // name.
            tv_identity1.setText("支出"+detail.getIncome_score()+"币"+"-向"+detail.getOther_people_name()+"发起");
        }

        tv_address.setText(detail.getAddress());
        // The time is formatted against the server's current time from the response, not the
        // device clock.
        tv_time.setText(TimeUtils.formatTime(detail.getCreate_time(),detail.getCurrent_time()));
        tv_content.setText(detail.getContent());

        //判断是否已经结束
        if (detail.isIs_close()) {
            tv_countdown.setText("咨询已结束，感谢您的使用");
            tv_close.setVisibility(View.GONE);
            tv_edit.setVisibility(View.GONE);

            //如果是提问者，而且尚未评价
            if (detail.getUser_id().equals(App.getInstance().getSessionManager().getUserId()) && !detail.isIs_evaluate()){
                // Both branches hide the action bar. The branches differ only in the label text
                // and in whether the over notice is shown.
                rl_answer.setVisibility(View.GONE);
                tv_answer.setText("评价");
            }else {
                rl_answer.setVisibility(View.GONE);
                tv_over.setVisibility(View.VISIBLE);
            }

        } else {
            // Not yet answered. The asker may still close or edit the question, while any other
            // viewer sees how long the asker has waited and a reply button.
            if (!detail.isIs_answer()) {
                if (detail.getUser_id().equals(App.getInstance().getSessionManager().getUserId())){
                    tv_countdown.setText("答案正在来的路上，请耐心等待");
                    rl_answer.setVisibility(View.GONE);
                    tv_close.setVisibility(View.VISIBLE);
                    tv_edit.setVisibility(View.VISIBLE);
                }else {
                    tv_close.setVisibility(View.GONE);
                    tv_edit.setVisibility(View.GONE);

                    // Waiting time is measured from the creation time to the server's current
                    // time.
                    String s = TimeUtils.getRemainingTime(detail.getCreate_time(), detail.getCurrent_time(),3);
                    tv_countdown.setText("提问者已等待"+s+"，"+"请尽快回复");

                    rl_answer.setVisibility(View.VISIBLE);
                    tv_answer.setText("回复");
                }
            } else {
                tv_close.setVisibility(View.GONE);
                tv_edit.setVisibility(View.GONE);

                // These copies are what the countdown task advances and compares, independent of
                // later changes to detail.
                currentTime = detail.getCurrent_time();
                overTime = detail.getOver_time();

                String s = TimeUtils.getRemainingTime(detail.getCurrent_time(), detail.getOver_time(),4);

                // The prefix "距结束还有" is 5 characters long. Characters 0 to 5 get the default style
                // and the rest gets the red style. For example, if s is "2小时", the text is 8
                // characters long and red covers indices 5 to 8.
                SpannableString spannableString = new SpannableString("距结束还有" + s);

                spannableString.setSpan(new TextAppearanceSpan(App.getInstance(), R.style.style_default_color), 0, 5,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new TextAppearanceSpan(App.getInstance(), R.style.style_red_color), 5, ("距结束还有" + s).length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                tv_countdown.setText(spannableString, TextView.BufferType.SPANNABLE);
                //开启倒计时
                startCountdown();

                rl_answer.setVisibility(View.VISIBLE);
                tv_answer.setText("回复");
            }
        }

        //初始化回复列表
        answerList = detail.getAnswer_list();

        for (int i=0;i<answerList.size();i++){
            answerList.get(i).setIs_close(detail.isIs_close());
        }

        // A new adapter is built on every load. That is why the listeners below are set again each
        // time and the footer goes only onto the current adapter.
        answerAdapter = new QuestionReplyAdapter(App.getInstance(), answerList,detail.getUser_id(),detail.getName(),detail.getOther_people_name(),detail.getGender(),detail.getIncome_score(),detail.getCheck_score(),detail.isIs_evaluate());
        //如果咨询结束了
        if (detail.isIs_close()) {
            //如果评价了，增加评价视图，没评价不增加
            if (detail.isIs_evaluate()){
                footerName.setText(detail.getName());
                footerOtherName.setText(detail.getOther_people_name());
                // The score is halved for the star view. For example, an evaluate score of 8 shows
                // 4.0 stars and the text "8分".
                ratingView.setRating(detail.getEvaluate_score() / 2.0F);
                // Turned off so the shown rating cannot be changed by touch.
                ratingView.setClickable(false);
                ratingView.setEnabled(false);
                ratingView.setFocusable(false);

                scoreText.setText(detail.getEvaluate_score()+"分");
                evaluateContent.setText(detail.getEvaluate_content());

                answerAdapter.addFooterView(footerView);
            }
        }
        recycle_view.setAdapter(answerAdapter);


        // Ending from a reply row uses the same confirm flow and QUESTION_CLOSE request as the
        // close button. The row position is not used.
        answerAdapter.setEndSessionListener(new QuestionReplyAdapter.OnEndSessionClickListener() {
            @Override
            public void onEndSessionClick(int position) {
                ConfirmDialog confirm = new ConfirmDialog(QuestionDetailActivity.this, new DialogCallback() {
                    @Override
                    public void callback(DialogButton action) {
                        switch (action) {
                            // Only the RIGHT action sends the close request. Any other action does
                            // nothing here.
                            case RIGHT: {
                                Map<String, Object> params = new HashMap<>();
                                params.put("token", App.getInstance().getUserToken());
                                params.put("question_id", questionId);
                                ((CartPresenter) mPresenter).requestData(ConsultApi2.closeSession(params), "QUESTION_CLOSE");
                            }
                            break;
                        }
                    }
                });
                confirm.setConfirmTitle("确认结束对话？");
                confirm.setCancelable(false);
                confirm.show();
            }
        });

        answerAdapter.setAdoptListener(new QuestionReplyAdapter.OnAdoptClickListener() {
            @Override
            public void onAdoptClick() {
                // The chosen rating is sent as a float under "score". Success reloads the detail
                // through the EVALUATE case.
                EvaluateDialog dialog = new EvaluateDialog(QuestionDetailActivity.this, new RatingCallback() {
                    @Override
                    public void onRating(float score) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("token", App.getInstance().getUserToken());
                        params.put("score", score);
                        params.put("question_id", questionId);
                        ((CartPresenter) mPresenter).requestData(ConsultApi2.submitEvaluation(params), "EVALUATE");
                    }
                });
                dialog.show();
            }
        });

        //更新上下横线视图
        if (answerList.isEmpty()) {
            line_top.setVisibility(View.GONE);
            line_bottom.setVisibility(View.GONE);
        } else {
            line_top.setVisibility(View.VISIBLE);
            line_bottom.setVisibility(View.VISIBLE);

            // Adds top margin to the bottom line when the viewer is not the asker, or when the
            // question is closed and evaluated. Nothing in this class resets it, so once applied
            // the margin stays for later loads on the same screen.
            if (!detail.getUser_id().equals(App.getInstance().getSessionManager().getUserId()) || (detail.isIs_close() && detail.isIs_evaluate())){
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) line_bottom.getLayoutParams();
                params.topMargin = getResources().getDimensionPixelOffset(R.dimen.y24);
                line_bottom.setLayoutParams(params);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_detail);
        // Binding must follow setContentView so that the annotated views can be found.
        ButterKnife.bind(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction(actionMine);
        // Registered here and unregistered in onDestroy. The two calls must stay paired.
        registerReceiver(refreshReceiver, filter);

        // The question id comes only from the launching intent. unread defaults to false when the
        // extra is absent.
        questionId = getIntent().getStringExtra("question_id");
        unread = getIntent().getBooleanExtra("unread", false);
        // A Timer is created here and replaced each time the countdown starts, since a cancelled
        // Timer cannot schedule new tasks.
        timer = new Timer();

        initViews();
        // The first load. Every text and button state waits for this response.
        requestDetail();
    }

    /**
     * Called from handleData for an open, answered question. The old task and Timer are cancelled
     * first, so repeated loads do not leave several tasks ticking.
     */
    public void startCountdown() {
        if (countdownTask != null) {
            countdownTask.cancel();
        }
        timer.cancel();
        timer = new Timer();
        countdownTask = new TimerTask() {
            @Override
            public void run() {
                // The Timer runs on its own thread, so each tick hops to the UI thread before
                // touching the fields and views.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //当前时间每秒前进一秒
                        long newCurrent = TimeUtils.toMillis(currentTime) + 1000;
                        // The first tick runs at delay 0, so the shown time is already one second
                        // past the server time on the first repaint.
                        currentTime = TimeUtils.formatMillis(newCurrent);

                        // The check uses string equality rather than an ordering, so it stops only
                        // on the tick where the formatted strings match. Then it reloads, sets
                        // result 1003 and cancels both the task and the Timer.
                        if (currentTime.equals(overTime)) {
                            requestDetail();
                            setResult(1003);
                            countdownTask.cancel();
                            timer.cancel();
                        } else {
                            // This already runs on the UI thread, and runOnUiThread then executes
                            // the action at once.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String s = TimeUtils.getRemainingTime(currentTime, overTime, 4);

                                    SpannableString spannableString = new SpannableString("距结束还有" + s);

                                    spannableString.setSpan(new TextAppearanceSpan(App.getInstance(), R.style.style_default_color), 0, 5,
                                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                    spannableString.setSpan(new TextAppearanceSpan(App.getInstance(), R.style.style_red_color), 5, ("距结束还有" + s).length(),
                                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                                    tv_countdown.setText(spannableString, TextView.BufferType.SPANNABLE);
                                }
                            });
                        }
                    }
                });
            }
        };

        // Starts at once and repeats every 1000 ms until cancelled.
        timer.schedule(countdownTask, 0, 1000);
    }

    /**
     * One handler for the five views bound by ButterKnife. The case is chosen by the view id.
     */
    @OnClick({R.id.rl_answer,R.id.tv_close,R.id.iv_avatar,R.id.tv_edit,R.id.tv_from})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_from:
                //如果产品id为空，则链接跳转到咨询大厅
                Bundle bundle;
                // With no product, the link opens the consult list filtered by module type and
                // name. Otherwise it opens the product detail with the product id.
                if (productId == null || productId.equals("")) {
                    bundle = new Bundle();
                    bundle.putString("module_type",moduleType);
                    bundle.putString("module_name",moduleName);
                    Router.build("mv2025://consult_list").with(bundle).navigate(App.getInstance());
                }else {
                    bundle = new Bundle();
                    bundle.putString("product_type",moduleType);
                    bundle.putString("product_id",productId);
                    Router.build("mv2025://product_detail").with(bundle).navigate(App.getInstance());
                }
                break;
            case R.id.tv_edit:
                // Prefilled from the last loaded detail. Submitting sends the new theme and
                // content under tag CONSULT_EDIT, and that success case dismisses this dialog.
                editDialog = new WantBuyDialog(this, new ConsultCallback() {
                    @Override
                    public void onSubmit(String subject, String content) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("token", App.getInstance().getUserToken());
                        params.put("question_id", questionId);
                        params.put("content", content);
                        params.put("theme", subject);
                        ((CartPresenter) mPresenter).requestData(ConsultApi.alterQuestion(params), "CONSULT_EDIT");
                    }
                });
                editDialog.setContentHint("请输入您想要提问的问题");
                editDialog.setThemeHint("请输入提问的关联主题");
                editDialog.setCommitText("重新提交");

                editDialog.setTheme(detail.getTheme());
                editDialog.setContent(detail.getContent());

                editDialog.hideWarning();
                editDialog.show();
                break;
            case R.id.tv_close:
                ConfirmDialog confirm = new ConfirmDialog(this, new DialogCallback() {
                    @Override
                    public void callback(DialogButton action) {
                        switch (action) {
                            case RIGHT: {
                                Map<String, Object> params = new HashMap<>();
                                params.put("token", App.getInstance().getUserToken());
                                params.put("question_id", questionId);
                                ((CartPresenter) mPresenter).requestData(ConsultApi2.closeSession(params), "QUESTION_CLOSE");
                            }
                            break;
                        }
                    }
                });
                confirm.setConfirmTitle("确认结束对话？");
                confirm.setCancelable(false);
                confirm.show();
                break;
            case R.id.iv_avatar:
                // Uses the asker's user id saved from the last detail load.
                App.getInstance().openHisRoot(userId);
                break;
            case R.id.rl_answer:
                // Gate on the user's audit status. Status 0 or 3 shows a real-name prompt and
                // opens the authorization route. Status 1 shows an under-review notice. In both
                // cases the click goes no further, and any other status continues.
                if (App.getInstance().getSessionManager().getUser().getAudit_status() == 0 || App.getInstance().getSessionManager().getUser().getAudit_status() == 3) {
                    TipsToast.makeText(App.getInstance(), "请先进行实名认证，请通过后再抢答。", Toast.LENGTH_SHORT).show();

                    Router.build("mv2025://real_name_authorize").navigate(App.getInstance());
                    return;
                } else if (App.getInstance().getSessionManager().getUser().getAudit_status() == 1) {
                    TipsToast.makeText(App.getInstance(), "实名认证审核中，请通过后再抢答。", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The action is chosen by the label text that handleData set, so those labels
                // double as screen state. Both branches build the same reply dialog, which sends
                // the content under tag QUESTION_REPLY.
                if (tv_answer.getText().toString().equals("回复")) {
                    if (!detail.isIs_answer()){
                        replyDialog = new ReplyDialog2(QuestionDetailActivity.this, new ReplyCallback() {
                            @Override
                            public void onReply(String content) {
                                replyContent = content;
                                Map<String, Object> params = new HashMap<>();
                                params.put("token", App.getInstance().getUserToken());
                                params.put("question_id", questionId);
                                params.put("reply_content", content);
                                ((CartPresenter) mPresenter).requestData(ConsultApi2.replySession(params), "QUESTION_REPLY");

                            }
                        });
                    }else {
                        //回复
                        replyDialog = new ReplyDialog2(QuestionDetailActivity.this, new ReplyCallback() {
                            @Override
                            public void onReply(String content) {
                                replyContent = content;
                                Map<String, Object> params = new HashMap<>();
                                params.put("token", App.getInstance().getUserToken());
                                params.put("question_id", questionId);
                                params.put("reply_content", content);
                                ((CartPresenter) mPresenter).requestData(ConsultApi2.replySession(params), "QUESTION_REPLY");

                            }
                        });
                    }


                    replyDialog.setInputHint("请输入您想回复的内容");
                    replyDialog.setCommitText("提交回复");

                    replyDialog.show();
                }

                // The evaluate label opens the evaluation screen with request code 1001.
                // onActivityResult reloads the detail when that screen returns 1002.
                if (tv_answer.getText().toString().equals("评价")){
                    //前往评价页面
                    Intent intent = new Intent(this, QuestionAnswerEvaluateActivity.class);
                    intent.putExtra("question_id", questionId);
                    startActivityForResult(intent, 1001);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1001:
                // Only result 1002 from the evaluation screen triggers the reload. Any other code
                // leaves the screen as it is.
                if (resultCode == 1002) {
                    //销毁定时器
                    if (countdownTask != null && !countdownTask.cancel()) {
                        countdownTask.cancel();
                        timer.cancel();
                    }
                    //刷新页面
                    requestDetail();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁定时器
        if (countdownTask != null && !countdownTask.cancel()) {
            countdownTask.cancel();
            timer.cancel();
        }
        //关闭对话框
        if (replyDialog != null && replyDialog.isShowing()) {
            // Dismissed here so that the dialog does not outlive its activity.
            replyDialog.dismiss();
        }
        unregisterReceiver(refreshReceiver);
    }
}
