/*
 * Shows one resume fetched by id, lets its owner switch it between public and hidden or open the
 * editor, and lets any viewer collect it, share it, read its check and delivery counters, or call
 * the listed phone number. Every request goes through a CartPresenter with a string mark, and each
 * reply returns through onDataSuccess into handleResponse, which switches on that mark. The
 * "DETAIL" reply fills the cached resumeDetail, the three section lists and the share fields, and
 * the "PUBLIC", "COLLECT" and "SHARE_SUCCESS" handlers read and update that cached object. The
 * detail is reloaded on every onResume. When the activity was opened with a list position, it
 * posts EventBus events carrying that position and the resume id.
 */
package com.mv2025.www.ui.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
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

import com.luck.picture.lib.permissions.RxPermissions;
import com.mv2025.www.R;
import com.mv2025.www.adapter.ResumeCareerAdapter;
import com.mv2025.www.adapter.ResumeEducationAdapter;
import com.mv2025.www.adapter.ResumeProjectAdapter;
import com.mv2025.www.api.MainApi;
import com.mv2025.www.api.ResumeApi;
import com.mv2025.www.callback.DialogButton;
import com.mv2025.www.callback.DialogCallback;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.ImageLoader2;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.CollectResponse;
import com.mv2025.www.model.ResumeCareerBean;
import com.mv2025.www.model.ResumeCollectEvent;
import com.mv2025.www.model.ResumeDetailResponse;
import com.mv2025.www.model.ResumeEducationBean;
import com.mv2025.www.model.ResumeProjectBean;
import com.mv2025.www.model.ResumeReadEvent;
import com.mv2025.www.model.ResumeRefreshEvent;
import com.mv2025.www.model.ResumeShareEvent;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.ui.dialog.ConfirmDialog;
import com.mv2025.www.utils.CountFormatter;
import com.mv2025.www.utils.DialHelper;
import com.mv2025.www.utils.StringUtils;
import com.mv2025.www.utils.TimeUtils;
import com.mv2025.www.view.TipsToast;
import com.mv2025.www.view.RoundedImageView;
import com.mv2025.www.view.SharePopupWindow;
import com.mv2025.www.view.SwitchButton;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the share picker callbacks, so the popup created in initView reports the chosen
 * target to pickValue and copy requests to copyLink; the listener is attached each time the popup
 * is shown.
 */
public class ResumeDetailActivity extends BaseActivity implements SharePopupWindow.SharePikerListener {
    @BindView(R.id.avatar)
    RoundedImageView avatar;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_gender)
    TextView tv_gender;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_experience)
    TextView tv_experience;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_email)
    TextView tv_email;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.tv_position)
    TextView tv_position;
    @BindView(R.id.tv_salary)
    TextView tv_salary;
    @BindView(R.id.tv_category)
    TextView tv_category;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_industry)
    TextView tv_industry;

    @BindView(R.id.rl_public)
    RelativeLayout rl_public;
    @BindView(R.id.rl_commit)
    RelativeLayout rl_commit;
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.sb_default)
    SwitchButton sb_default;

    @BindView(R.id.ll_career)
    LinearLayout ll_career;
    @BindView(R.id.ll_project)
    LinearLayout ll_project;
    @BindView(R.id.ll_education)
    LinearLayout ll_education;
    @BindView(R.id.ll_evaluate)
    LinearLayout ll_evaluate;
    @BindView(R.id.tv_evaluate)
    TextView tv_evaluate;
    @BindView(R.id.rv_career)
    RecyclerView rv_career;
    @BindView(R.id.rv_project)
    RecyclerView rv_project;
    @BindView(R.id.rv_education)
    RecyclerView rv_education;

    @BindView(R.id.ll_check)
    LinearLayout ll_check;
    @BindView(R.id.tv_check)
    TextView tv_check;
    @BindView(R.id.ll_delivery)
    LinearLayout ll_delivery;
    @BindView(R.id.tv_delivery)
    TextView tv_delivery;
    @BindView(R.id.ll_collect)
    LinearLayout ll_collect;
    @BindView(R.id.tv_collect)
    TextView tv_collect;
    @BindView(R.id.ll_share)
    LinearLayout ll_share;
    @BindView(R.id.tv_share)
    TextView tv_share;

    /**
     * Paired normal and selected icons for the four counters; handleResponse puts one of each pair
     * above its counter text, depending on the matching flag in the detail response.
     */
    @BindDrawable(R.mipmap.icon_check_count)
    Drawable checkNormal;
    @BindDrawable(R.mipmap.icon_check_count_select)
    Drawable checkSelect;
    @BindDrawable(R.mipmap.icon_collect_normal_small)
    Drawable collectNormal;
    @BindDrawable(R.mipmap.icon_collect_red_small)
    Drawable collectSelect;
    @BindDrawable(R.mipmap.icon_delivery_normal_small)
    Drawable icPeopleNormal;
    @BindDrawable(R.mipmap.icon_delivery_red_small)
    Drawable icPeopleSelect;
    @BindDrawable(R.mipmap.icon_share_normal_small)
    Drawable shareNormal;
    @BindDrawable(R.mipmap.icon_share_red_small)
    Drawable shareSelect;

    @BindView(R.id.rl_blur)
    RelativeLayout rl_blur;

    /**
     * Stays null until the first "DETAIL" reply; the collect and share-success handlers
     * dereference it without a check.
     */
    private ResumeDetailResponse resumeDetail;
    private String resumeId;
    /**
     * -1 means the activity was not opened with a list position, and then no EventBus events are
     * posted.
     */
    private int position = -1;
    /**
     * Sent with the detail request only while firstLoad is still true.
     */
    private String bannerId;

    /**
     * These three lists are the same instances handed to the adapters in initView, so
     * handleResponse refills them in place; assigning new lists here would leave the adapters
     * showing the old ones.
     */
    private List<ResumeCareerBean> careerList = new ArrayList<>();
    private ResumeCareerAdapter careerAdapter;

    private List<ResumeProjectBean> projectList = new ArrayList<>();
    private ResumeProjectAdapter projectAdapter;

    private List<ResumeEducationBean> educationList = new ArrayList<>();
    private ResumeEducationAdapter educationAdapter;

    /**
     * Cleared by the first "DETAIL" reply, which stops bannerId from being sent on later reloads.
     */
    private boolean firstLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resume_detail);
        ButterKnife.bind(this);
        // The extras are read before initView, and loadDetail (run from onResume, after onCreate)
        // needs resumeId already set.
        resumeId = getIntent().getStringExtra("resume_id");
        position = getIntent().getIntExtra("position", -1);
        bannerId = getIntent().getStringExtra("banner_id");
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including a return from the edit screen, so edits made there show
        // up without extra wiring.
        loadDetail();
    }

    private void initView() {
        setTitle("简历详情");
        BackButtonListener();
        // Each section list gets a vertical linear layout and has nested scrolling turned off, so
        // scroll gestures on these lists are not sent as nested scroll events to a parent.
        rv_career.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_education.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_project.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_career.setNestedScrollingEnabled(false);
        rv_education.setNestedScrollingEnabled(false);
        rv_project.setNestedScrollingEnabled(false);
        // Adapters are bound before any data arrives; they start with empty lists and are filled
        // when the "DETAIL" reply triggers notifyDataSetChanged.
        careerAdapter = new ResumeCareerAdapter(this, careerList);
        rv_career.setAdapter(careerAdapter);
        projectAdapter = new ResumeProjectAdapter(this, projectList);
        rv_project.setAdapter(projectAdapter);
        educationAdapter = new ResumeEducationAdapter(this, educationList);
        rv_education.setAdapter(educationAdapter);

        careerAdapter.setListener(new ResumeCareerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
        projectAdapter.setItemClickListener(new ResumeProjectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
        educationAdapter.setItemClickListener(new ResumeEducationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
        // The share popup is built once here and reused; its layout is inflated with no parent,
        // because a PopupWindow supplies its own container.
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        LinearLayout popupLayout = (LinearLayout) inflater.inflate(R.layout.popwindow_card_share, null);
        sharePopupWindow = new SharePopupWindow(this, popupLayout);
        sharePopupWindow.setAnimationStyle(R.style.BottomPopupAnimation);
        // rl_blur is made visible when the popup opens in onClick, and this listener hides it
        // again however the popup is dismissed.
        sharePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                rl_blur.setVisibility(View.GONE);
            }
        });
    }

    private SharePopupWindow sharePopupWindow;

    /**
     * Share title, text, image and link, copied from the detail reply; they stay null until the
     * first "DETAIL" reply arrives.
     */
    private String shareTitle;
    private String shareContent;
    private String shareImage;
    private String shareUrl;

    /**
     * Maps the picker's key to the share platform's NAME constant and starts a share; for example
     * "Moments" resolves to WechatMoments.NAME.
     */
    @Override
    public void pickValue(String myValue) {
        String name = null;
        switch (myValue) {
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
            // An unknown key returns here, so share is never called with a null name from this
            // path.
            default:
                return;
        }
        share(name);
    }

    /**
     * Builds a one-key share restricted to the given platform, with a callback that reports a
     * completed share and a hook that fills per-platform share parameters from the share fields.
     */
    private void share(String name) {
        OnekeyShare oks = new OnekeyShare();
        if (name != null) {
            oks.setPlatform(name);
        }
        // A completed share is reported to the server through shareSuccess with a short type code
        // per platform, e.g. a platform named "QZone" sends "zone"; a platform not listed here
        // sends nothing.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                if ("Wechat".equals(platform.getName())) {
                    shareSuccess("wechat");
                } else if ("WechatMoments".equals(platform.getName())) {
                    shareSuccess("moments");
                } else if ("QZone".equals(platform.getName())) {
                    shareSuccess("zone");
                } else if ("QQ".equals(platform.getName())) {
                    shareSuccess("qq");
                } else if ("SinaWeibo".equals(platform.getName())) {
                    shareSuccess("sina");
                } else if ("Dingding".equals(platform.getName())) {
                    shareSuccess("ding");
                }
            }

            // Errors and cancellations only show a toast; no request is made and the share counter
            // stays unchanged.
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                TipsToast.makeText(ResumeDetailActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                TipsToast.makeText(ResumeDetailActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
            }
        });
        // Runs when the share is about to go out; it fills parameters by matching the platform
        // name, so each platform gets its own set of fields.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // Both chat platforms and the one below "Dingding" share as a web page with title,
                // text, image and link.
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

                // These two platforms take the link as the title link; QZone also gets site fields
                // and takes the image through setImagePath instead of setImageUrl.
                if ("QZone".equals(platform.getName())) {
                    paramsToShare.setTitle(shareTitle);
                    paramsToShare.setTitleUrl(shareUrl);
                    paramsToShare.setText(shareContent);
                    paramsToShare.setImagePath(shareImage);
                    paramsToShare.setSite("DemoApp");
                    paramsToShare.setSiteUrl("www.demoapp.example");
                }

                if ("QQ".equals(platform.getName())) {
                    paramsToShare.setTitle(shareTitle);
                    paramsToShare.setTitleUrl(shareUrl);
                    paramsToShare.setText(shareContent);
                    paramsToShare.setImageUrl(shareImage);
                }

                if ("SinaWeibo".equals(platform.getName())) {
                    // without the Weibo client installed, text and link go in as the url
                    if (!platform.isClientValid()) {
                        paramsToShare.setUrl(shareContent + shareUrl);
                    } else {
                        paramsToShare.setText(shareContent + shareUrl);
                        paramsToShare.setImageUrl(shareImage);
                    }
                }

                // Shares as a web page with the same four fields as the chat platforms.
                if ("Dingding".equals(platform.getName())) {
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setTitle(shareTitle);
                    paramsToShare.setText(shareContent);
                    paramsToShare.setImageUrl(shareImage);
                    paramsToShare.setUrl(shareUrl);
                }
            }
        });
        // Shows the share in this activity; results arrive through the callback set above.
        oks.show(this);
    }

    /**
     * Puts shareUrl on the clipboard as plain text and shows a success tip.
     */
    @Override
    public void copyLink() {
        ClipboardManager clip = (ClipboardManager) this.getSystemService(CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label", shareUrl);
        clip.setPrimaryClip(clipData);
        ((CartPresenter) mPresenter).showSuccessTip("链接复制成功");
    }

    /**
     * Builds the detail request from the user token and resumeId and sends it under the "DETAIL"
     * mark; the reply is handled in handleResponse.
     */
    private void loadDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("resume_id", resumeId);
        // the banner id is only sent until the first detail response arrives
        if (!StringUtils.isEmpty(bannerId) && firstLoad) {
            params.put("banner_id", bannerId);
        }
        ((CartPresenter) mPresenter).requestData(ResumeApi.fetchResumeDetail(params), "DETAIL");
    }

    /**
     * Creates the CartPresenter that every request in this activity is cast to;
     * createResumePresenter also stores it in mPresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createResumePresenter();
    }

    protected CartPresenter createResumePresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    /**
     * Every presenter reply enters here and is treated as a BaseResponse before being routed by
     * its mark.
     */
    @Override
    public void onDataSuccess(String mark, Object response) {
        BaseResponse req = (BaseResponse) response;
        handleResponse(mark, req);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Handlers that read resumeDetail (collect, share results) assume a "DETAIL" response has
     * already arrived; check and delivery taps do nothing before that, while resumeDetail is null.
     */
    @OnClick(value = {R.id.sb_default, R.id.tv_edit, R.id.ll_check, R.id.ll_delivery, R.id.ll_share, R.id.tv_phone,
            R.id.ll_collect})
    public void onClick(View view) {
        Bundle bundle;
        String routerString;
        switch (view.getId()) {
            // The switch has already toggled by the time the click arrives, so its current checked
            // state is sent as the new is_public value.
            case R.id.sb_default:
                Map<String, Object> params = new HashMap<>();
                params.put("token", App.getInstance().getUserToken());
                params.put("is_public", sb_default.isChecked());
                params.put("resume_id", resumeId);
                ((CartPresenter) mPresenter).requestData(ResumeApi.submitPublicResume(params), "PUBLIC");
                break;
            // Opens the edit screen through the router with the resume id; the updated resume
            // shows because onResume reloads the detail.
            case R.id.tv_edit:
                bundle = new Bundle();
                bundle.putString("resume_id", resumeId);
                routerString = "mv2025://resume_edit";
                Router.build(routerString).with(bundle).navigate(App.getInstance());
                break;
            // Shows how many people have viewed the resume, using the count from the last detail
            // reply.
            case R.id.ll_check:
                if (resumeDetail == null) {
                    break;
                }
                TipsToast.makeText(this, "已有" + resumeDetail.getCheck_count() + "人查看过", Toast.LENGTH_SHORT).show();
                break;
            case R.id.ll_delivery:
                if (resumeDetail == null) {
                    break;
                }
                // Only the resume's owner, and only with at least one delivery, gets the delivery
                // list; otherwise a toast shows the delivery count, e.g. a count of 0 shows the
                // toast even for the owner.
                if (App.getInstance().isCurrentUser(resumeDetail.getUser_id())) {
                    if (resumeDetail.getDelivery_count() > 0) {
                        bundle = new Bundle();
                        bundle.putString("resume_id", resumeId);
                        routerString = "mv2025://delivery_recruitment_list";
                        Router.build(routerString).with(bundle).navigate(App.getInstance());
                    } else {
                        TipsToast.makeText(this, "该简历已投递" + resumeDetail.getDelivery_count() + "家公司", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    TipsToast.makeText(this, "该简历已投递" + resumeDetail.getDelivery_count() + "家公司", Toast.LENGTH_SHORT).show();
                }
                break;
            // Sends the collect request under the "COLLECT" mark; the reply says whether the
            // resume is now collected, and the counter is updated locally from that.
            case R.id.ll_collect:
                Map<String, Object> paramsCollect = new HashMap<>();
                paramsCollect.put("token", App.getInstance().getUserToken());
                paramsCollect.put("resume_id", resumeId);
                ((CartPresenter) mPresenter).requestData(ResumeApi.fetchCollectResume(paramsCollect), "COLLECT");
                break;
            // Shows the blur layer and the bottom share popup, then sets this activity as the
            // picker listener so pickValue and copyLink receive its choices.
            case R.id.ll_share:
                rl_blur.setVisibility(View.VISIBLE);
                sharePopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                sharePopupWindow.setPikerListener(this);
                break;
            case R.id.tv_phone:
                // Skips empty text and the placeholder shown when there is no phone, so only a
                // real number leads to the permission request.
                if (!StringUtils.isEmpty(tv_phone.getText().toString()) && !"暂无".equals(tv_phone.getText().toString())) {
                    RxPermissions rxPermissions = new RxPermissions(this);
                    // Requests the call permission first; on a grant, a confirm dialog that cannot
                    // be cancelled appears, and only its right-hand button dials.
                    rxPermissions.request(Manifest.permission.CALL_PHONE)
                            .subscribe(new Observer<Boolean>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(Boolean granted) {
                                    if (granted) {
                                        ConfirmDialog dialog = new ConfirmDialog(ResumeDetailActivity.this, new DialogCallback() {
                                            @Override
                                            public void callback(DialogButton button) {
                                                switch (button) {
                                                    case RIGHT:
                                                        // Dials the text currently shown in tv_phone,
                                                        // trimmed, rather than a value kept from the detail
                                                        // reply.
                                                        DialHelper.dial(tv_phone.getText().toString().trim());
                                                        break;
                                                    default:
                                                        break;
                                                }
                                            }
                                        });
                                        dialog.setConfirmTitle("确认拨打此电话？");
                                        dialog.setCancelable(false);
                                        dialog.show();
                                    } else {
                                        // A denied permission shows a toast from a string resource
                                        // and nothing is dialed.
                                        Toast.makeText(ResumeDetailActivity.this, getString(R.string.call_phone), Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                }
                break;
        }
    }

    /**
     * Handles each reply by its mark; the "PUBLIC", "COLLECT" and "SHARE_SUCCESS" branches use the
     * resumeDetail cached by an earlier "DETAIL" reply.
     */
    public void handleResponse(String mark, BaseResponse<Object> response) {
        // Passes the reply to the base class handling before this activity's own mark-specific
        // handling.
        super.onDataSuccess(mark, response);
        int read;
        switch (mark) {
            case "DETAIL":
                resumeDetail = (ResumeDetailResponse) response.getData();
                // Cleared on every detail reply, so only the first request can carry banner_id.
                firstLoad = false;
                ImageLoader2.with(avatar).load(resumeDetail.getAvatar(), App.getInstance().getImageOptions().getDefaultAvatarOptions());
                tv_user_name.setText(resumeDetail.getUser_name());
                tv_gender.setText(resumeDetail.getGender());
                tv_age.setText(resumeDetail.getAge());
                tv_experience.setText(resumeDetail.getWorkday());
                tv_location.setText(resumeDetail.getLocation());
                tv_phone.setText(resumeDetail.getPhone());
                tv_email.setText(resumeDetail.getEmail());
                tv_time.setText(TimeUtils.formatTime(resumeDetail.getCreate_time(), resumeDetail.getCurrent_time()));

                // Owner-only controls are the edit link, the public switch and its status label;
                // for other users all three are hidden.
                if (App.getInstance().isCurrentUser(resumeDetail.getUser_id())) {
                    tv_edit.setVisibility(View.VISIBLE);
                    rl_public.setVisibility(View.VISIBLE);

                    rl_commit.setVisibility(View.VISIBLE);
                    sb_default.setChecked(resumeDetail.isIs_public());
                    commit.setText(resumeDetail.isIs_public() ? "已发布" : "已隐藏简历");
                } else {
                    tv_edit.setVisibility(View.GONE);
                    rl_public.setVisibility(View.GONE);
                    rl_commit.setVisibility(View.GONE);
                }

                tv_position.setText(resumeDetail.getExpected_position());

                // A negotiable salary is shown as the server sends it; any other value gets a
                // per-month suffix, e.g. "8000" becomes "8000/月".
                String shower = null;
                if (resumeDetail.getSalary().equals("面议")) {
                    shower = resumeDetail.getSalary();
                } else {
                    shower = String.format("%s/月", resumeDetail.getSalary());
                }
                tv_salary.setText(shower);
                tv_category.setText(resumeDetail.getWork_type());
                tv_address.setText(resumeDetail.getAddress());
                tv_status.setText(resumeDetail.getResume_status());

                // The span covers indices 0 to 5, the five-character label prefix, so only the
                // label takes the hint style and the industry name keeps the normal text style.
                String text = "期望行业：" + resumeDetail.getIndustry();
                SpannableString spannableString = new SpannableString(text);
                TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(App.getInstance(), R.style.style_hint_color);
                spannableString.setSpan(textAppearanceSpan, 0, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tv_industry.setText(spannableString, TextView.BufferType.SPANNABLE);

                // Each list is cleared and refilled in place, then its adapter is notified, so
                // repeated reloads do not append duplicates.
                careerList.clear();
                careerList.addAll(resumeDetail.getCareerList());
                careerAdapter.notifyDataSetChanged();

                projectList.clear();
                projectList.addAll(resumeDetail.getProjectList());
                projectAdapter.notifyDataSetChanged();

                educationList.clear();
                educationList.addAll(resumeDetail.getEducationList());
                educationAdapter.notifyDataSetChanged();

                // A section with no entries is hidden entirely rather than shown as an empty
                // header.
                if (careerList.isEmpty()) {
                    ll_career.setVisibility(View.GONE);
                } else {
                    ll_career.setVisibility(View.VISIBLE);
                }

                if (projectList.isEmpty()) {
                    ll_project.setVisibility(View.GONE);
                } else {
                    ll_project.setVisibility(View.VISIBLE);
                }

                if (educationList.isEmpty()) {
                    ll_education.setVisibility(View.GONE);
                } else {
                    ll_education.setVisibility(View.VISIBLE);
                }

                // The self-evaluation block is shown only when the reply has non-empty evaluation
                // text.
                if (StringUtils.isEmpty(resumeDetail.getEvaluate())) {
                    ll_evaluate.setVisibility(View.GONE);
                } else {
                    ll_evaluate.setVisibility(View.VISIBLE);
                    tv_evaluate.setText(resumeDetail.getEvaluate());
                }

                // Each counter gets the highlighted color and selected icon when its flag is set,
                // otherwise the plain color and normal icon.
                tv_check.setText(CountFormatter.format(resumeDetail.getCheck_count()));
                if (resumeDetail.isIs_check()) {
                    tv_check.setTextColor(getResources().getColor(R.color.theme_text_color));
                    tv_check.setCompoundDrawablesWithIntrinsicBounds(null, checkSelect, null, null);
                } else {
                    tv_check.setTextColor(getResources().getColor(R.color.text_black_color));
                    tv_check.setCompoundDrawablesWithIntrinsicBounds(null, checkNormal, null, null);
                }

                tv_delivery.setText(CountFormatter.format(resumeDetail.getDelivery_count()));
                if (resumeDetail.isIs_delivery()) {
                    tv_delivery.setTextColor(getResources().getColor(R.color.theme_text_color));
                    tv_delivery.setCompoundDrawablesWithIntrinsicBounds(null, icPeopleSelect, null, null);
                } else {
                    tv_delivery.setTextColor(getResources().getColor(R.color.text_black_color));
                    tv_delivery.setCompoundDrawablesWithIntrinsicBounds(null, icPeopleNormal, null, null);
                }

                tv_collect.setText(CountFormatter.format(resumeDetail.getCollect_count()));
                if (resumeDetail.isIs_collect()) {
                    tv_collect.setTextColor(getResources().getColor(R.color.theme_text_color));
                    tv_collect.setCompoundDrawablesWithIntrinsicBounds(null, collectSelect, null, null);
                } else {
                    tv_collect.setTextColor(getResources().getColor(R.color.text_black_color));
                    tv_collect.setCompoundDrawablesWithIntrinsicBounds(null, collectNormal, null, null);
                }

                tv_share.setText(CountFormatter.format(resumeDetail.getShare_count()));
                if (resumeDetail.isIs_share()) {
                    tv_share.setTextColor(getResources().getColor(R.color.theme_text_color));
                    tv_share.setCompoundDrawablesWithIntrinsicBounds(null, shareSelect, null, null);
                } else {
                    tv_share.setTextColor(getResources().getColor(R.color.text_black_color));
                    tv_share.setCompoundDrawablesWithIntrinsicBounds(null, shareNormal, null, null);
                }

                // Share fields are refreshed on every detail reply, so pickValue and copyLink use
                // the latest title, text, image and link.
                shareTitle = resumeDetail.getShare_title();
                shareContent = resumeDetail.getShare_content();
                shareImage = resumeDetail.getShare_image();
                shareUrl = resumeDetail.getShare_url();

                // Tells subscribers that the resume at this list position was opened; skipped when
                // there is no position.
                if (position != -1) {
                    ResumeReadEvent event = new ResumeReadEvent(position, resumeId);
                    EventBus.getDefault().post(event);
                }

                break;
            // Sets the switch to the opposite of the last loaded is_public, shows the matching
            // tip, then reloads the detail so the cached state catches up.
            case "PUBLIC":
                sb_default.setChecked(!resumeDetail.isIs_public());
                if (sb_default.isChecked()) {
                    ((CartPresenter) mPresenter).showSuccessTip("已公开简历");
                } else {
                    ((CartPresenter) mPresenter).showSuccessTip("已隐藏简历");
                }
                loadDetail();

                // Posted after every public-state change, whatever the list position is.
                ResumeRefreshEvent refreshEvent = new ResumeRefreshEvent();
                EventBus.getDefault().post(refreshEvent);
                break;
            // The collect count is moved by one according to the reply's new state, e.g. 3 with
            // is_collect true becomes 4, and is stored back into resumeDetail so the next toggle
            // starts from the updated value.
            case "COLLECT":
                CollectResponse collectResponse = (CollectResponse) response.getData();
                int collect_count = resumeDetail.getCollect_count();
                if (collectResponse.isIs_collect()) {
                    ++collect_count;
                    TipsToast.makeText(ResumeDetailActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                    tv_collect.setCompoundDrawablesWithIntrinsicBounds(null, collectSelect, null, null);
                    tv_collect.setTextColor(getResources().getColor(R.color.theme_text_color));
                } else {
                    --collect_count;
                    TipsToast.makeText(ResumeDetailActivity.this, "已取消收藏", Toast.LENGTH_SHORT).show();
                    tv_collect.setCompoundDrawablesWithIntrinsicBounds(null, collectNormal, null, null);
                    tv_collect.setTextColor(getResources().getColor(R.color.text_default_color));
                }

                tv_collect.setText(CountFormatter.format(collect_count));
                resumeDetail.setCollect_count(collect_count);

                // The event carries the list position, the new collect state and the resume id; it
                // is skipped when there is no position.
                read = position;
                if (read != -1) {
                    ResumeCollectEvent event = new ResumeCollectEvent(read, collectResponse.isIs_collect(), resumeId);
                    EventBus.getDefault().post(event);
                }
                break;
            // Marks the resume as shared and raises the share count by one locally, e.g. 5 becomes
            // 6, instead of reloading the detail.
            case "SHARE_SUCCESS":
                TipsToast.makeText(ResumeDetailActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                resumeDetail.setIs_share(true);
                resumeDetail.setShare_count(resumeDetail.getShare_count() + 1);
                tv_share.setText(CountFormatter.format(resumeDetail.getShare_count()));
                tv_share.setTextColor(getResources().getColor(R.color.theme_text_color));
                tv_share.setCompoundDrawablesWithIntrinsicBounds(null, shareSelect, null, null);

                // Posts the share event only when the activity was opened with a list position.
                if (position != -1) {
                    ResumeShareEvent event = new ResumeShareEvent(position, resumeId);
                    EventBus.getDefault().post(event);
                }
                break;
        }
    }

    /**
     * Reports a completed share for this resume with the platform code from the share callback; it
     * is sent quietly under the "SHARE_SUCCESS" mark, and handleResponse then updates the share
     * counter.
     */
    private void shareSuccess(String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("event_id", resumeId);
        // The fixed "find" type and "resume" event type go with every report; only the share_type
        // value changes between platforms.
        params.put("type", "find");
        params.put("event_type", "resume");
        params.put("share_type", type);
        ((CartPresenter) mPresenter).requestDataQuietly(MainApi.shareToGetScore(params), "SHARE_SUCCESS", "");
    }
}
