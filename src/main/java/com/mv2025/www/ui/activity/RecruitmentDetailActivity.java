/*
 * Shows one job posting and lets the viewer act on it, with one layout for its publisher and
 * another for everyone else. Each onResume requests the detail through the CartPresenter.
 * Responses come back through onDataSuccess into handleResponse, where a tag picks the branch. The
 * DETAIL response is kept in detailResponse, and later clicks and the PUBLIC, COLLECT and
 * SHARE_SUCCESS branches read and change it, so they rely on DETAIL having arrived first. Sharing
 * runs from the popup through pickValue, shareToPlatform and reportShare, ending in SHARE_SUCCESS.
 * When the screen was opened with a list position, changes are posted on EventBus with that
 * position.
 */
package com.mv2025.www.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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

import com.mv2025.www.R;
import com.mv2025.www.api.MainApi;
import com.mv2025.www.api.RecruitmentApi;
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.ImageLoader2;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.CollectResponse;
import com.mv2025.www.model.RecruitmentCollectEvent;
import com.mv2025.www.model.RecruitmentDetailResponse;
import com.mv2025.www.model.RecruitmentReadEvent;
import com.mv2025.www.model.RecruitmentRefreshEvent;
import com.mv2025.www.model.RecruitmentShareEvent;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.utils.CountFormatter;
import com.mv2025.www.utils.StringUtils;
import com.mv2025.www.utils.TimeUtils;
import com.mv2025.www.view.CenterAlignImageSpan;
import com.mv2025.www.view.TipsToast;
import com.mv2025.www.view.RoundedImageView;
import com.mv2025.www.view.SharePopupWindow;
import com.mv2025.www.view.SwitchButton;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The share popup calls back into this activity through pickValue when a platform is chosen and
 * through copyLink when the link is to be copied.
 */
public class RecruitmentDetailActivity extends BaseActivity implements SharePopupWindow.SharePikerListener {

    @BindView(R.id.avatar)
    RoundedImageView avatar;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_duty)
    TextView tv_duty;
    @BindView(R.id.tv_position)
    TextView tv_position;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_salary)
    TextView tv_salary;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_experience)
    TextView tv_experience;
    @BindView(R.id.tv_education)
    TextView tv_education;
    @BindView(R.id.tv_category)
    TextView tv_category;
    @BindView(R.id.tv_merchant_name)
    TextView tv_merchant_name;
    @BindView(R.id.tv_industry)
    TextView tv_industry;
    @BindView(R.id.tv_detail)
    TextView tv_detail;
    @BindView(R.id.merchant_avatar)
    RoundedImageView merchant_avatar;
    @BindView(R.id.tv_merchant)
    TextView tv_merchant;
    @BindView(R.id.tv_merchant_intro)
    TextView tv_merchant_intro;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.sb_default)
    SwitchButton sb_default;
    @BindView(R.id.rl_public)
    RelativeLayout rl_public;
    @BindView(R.id.rl_count)
    RelativeLayout rl_count;
    @BindView(R.id.rl_commit)
    RelativeLayout rl_commit;
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.tv_check)
    TextView tv_check;
    @BindView(R.id.tv_delivery)
    TextView tv_delivery;
    @BindView(R.id.tv_collect)
    TextView tv_collect;
    @BindView(R.id.tv_share)
    TextView tv_share;
    @BindDrawable(R.mipmap.icon_check_count_select)
    Drawable checkSelect;
    @BindDrawable(R.mipmap.icon_joiner_select)
    Drawable icPeopleSelect;
    @BindDrawable(R.mipmap.icon_collect_red_small)
    Drawable collectSelect;
    @BindDrawable(R.mipmap.icon_share_red_small)
    Drawable shareSelect;
    @BindDrawable(R.mipmap.icon_check_count)
    Drawable checkNormal;
    @BindDrawable(R.mipmap.icon_joiner)
    Drawable icPeopleNormal;
    @BindDrawable(R.mipmap.icon_collect_normal_small)
    Drawable collectNormal;
    @BindDrawable(R.mipmap.icon_share_normal_small)
    Drawable shareNormal;
    @BindView(R.id.rl_blur)
    RelativeLayout rl_blur;
    @BindView(R.id.ll_check)
    LinearLayout ll_check;
    @BindView(R.id.ll_delivery)
    LinearLayout ll_delivery;
    @BindView(R.id.ll_share)
    LinearLayout ll_share;
    @BindView(R.id.ll_collect)
    LinearLayout ll_collect;
    /**
     * Built once in initViews and reused each time the share item is clicked.
     */
    private SharePopupWindow sharePopup;
    private String recruitmentId;
    /**
     * Index of this posting in the list that opened the screen, or -1 when the intent carried
     * none; read events, collect events, share events and the delivery screen all get this value.
     */
    private int position = -1;
    /**
     * Last DETAIL payload; null until the first response arrives, and the collect and share
     * branches update its counters in place so later toggles build on them.
     */
    private RecruitmentDetailResponse detailResponse;
    /**
     * Copied from the detail response; they stay null until DETAIL has loaded, and both the share
     * callback and copyLink read them.
     */
    private String shareTitle, shareText, shareImageUrl, shareUrl;

    private Animation blinkAnimation;
    /**
     * Cleared by the first DETAIL response, so loadDetail sends the banner id only on the first
     * request.
     */
    private boolean firstLoad = true;
    /**
     * Reports a finished share under the server's share_type code; the reply comes back tagged
     * SHARE_SUCCESS, and that branch raises the share count.
     */
    private void reportShare(String platformName) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("event_id", recruitmentId);
        params.put("type", "find");
        params.put("event_type", "recruitment");
        // The value is one of the short codes chosen in the onComplete callback of
        // shareToPlatform, such as "wechat" or "ding".
        params.put("share_type", platformName);
        ((CartPresenter) mPresenter).requestDataQuietly(MainApi.shareToGetScore(params), "SHARE_SUCCESS", "");
    }

    /**
     * Sets up the screen parts that don't depend on server data; onCreate calls it after
     * ButterKnife binding, so rl_blur is already bound when the dismiss listener uses it.
     */
    private void initViews() {
        setTitle("招聘详情");
        BackButtonListener();

        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the popup content gets no layout params from a
        // container.
        LinearLayout mMenuView = (LinearLayout) mLayoutInflater.inflate(R.layout.popwindow_card_share, null);
        sharePopup = new SharePopupWindow(RecruitmentDetailActivity.this, mMenuView);
        sharePopup.setAnimationStyle(R.style.BottomPopupAnimation);
        // rl_blur is shown when the popup opens and hidden here on every dismiss, however the
        // popup was closed.
        sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                rl_blur.setVisibility(View.GONE);
            }
        });
        // blinks the delivery count while there are unread resumes
        blinkAnimation = new AlphaAnimation(0.1f, 1.0f);
        // Fades from 10% to full opacity in 900 ms, then back again, without end, so one
        // dim-bright-dim cycle takes 1.8 s.
        blinkAnimation.setDuration(900);
        blinkAnimation.setRepeatCount(Animation.INFINITE);
        blinkAnimation.setRepeatMode(Animation.REVERSE);
    }

    /**
     * Opens the one-key share for a single platform; a null name leaves the platform unset on
     * OnekeyShare.
     */
    private void shareToPlatform(String platformName) {
        OnekeyShare oks = new OnekeyShare();
        // pickValue always passes a name, so this check only matters for other callers.
        if (platformName != null) {
            oks.setPlatform(platformName);
        }

        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, final HashMap<String, Object> hashMap) {
                if ("Wechat".equals(platform.getName())) {
                    reportShare("wechat");
                } else if ("WechatMoments".equals(platform.getName())) {
                    reportShare("moments");
                } else if ("QZone".equals(platform.getName())) {
                    reportShare("zone");
                } else if ("QQ".equals(platform.getName())) {
                    reportShare("qq");
                } else if ("SinaWeibo".equals(platform.getName())) {
                    reportShare("sina");
                } else if ("Dingding".equals(platform.getName())) {
                    reportShare("ding");
                }
            }

            @Override
            public void onError(Platform platform, final int i, final Throwable throwable) {
                TipsToast.makeText(RecruitmentDetailActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform platform, final int i) {
                TipsToast.makeText(RecruitmentDetailActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
            }
        });
        // Fills the share content for each platform just before sending, using the share fields
        // set by the last DETAIL response.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // WeChat, Moments and DingTalk all get the same webpage card: title, text, image
                // and link.
                if ("Wechat".equals(platform.getName())) {
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setTitle(shareTitle);
                    paramsToShare.setText(shareText);
                    paramsToShare.setImageUrl(shareImageUrl);
                    paramsToShare.setUrl(shareUrl);
                }
                if ("WechatMoments".equals(platform.getName())) {
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setTitle(shareTitle);
                    paramsToShare.setText(shareText);
                    paramsToShare.setImageUrl(shareImageUrl);
                    paramsToShare.setUrl(shareUrl);
                }
                // QZone and QQ carry the link as a title URL instead of a webpage URL; QZone also
                // passes the image URL through setImagePath.
                if ("QZone".equals(platform.getName())) {
                    paramsToShare.setTitle(shareTitle);
                    paramsToShare.setTitleUrl(shareUrl);
                    paramsToShare.setText(shareText);
                    paramsToShare.setImagePath(shareImageUrl);
                    paramsToShare.setSite("JobSite");
                    paramsToShare.setSiteUrl("www.jobsite.example");
                }
                if ("QQ".equals(platform.getName())) {
                    paramsToShare.setTitle(shareTitle);
                    paramsToShare.setTitleUrl(shareUrl);
                    paramsToShare.setText(shareText);
                    paramsToShare.setImageUrl(shareImageUrl);
                }
                // For Weibo, the text and link are joined into one string, placed in the URL field
                // when no valid client is present and in the text, with the image, when one is.
                if ("SinaWeibo".equals(platform.getName())) {
                    if (!platform.isClientValid()) {
                        paramsToShare.setUrl(shareText + shareUrl);
                    } else {
                        paramsToShare.setText(shareText + shareUrl);
                        paramsToShare.setImageUrl(shareImageUrl);
                    }
                }
                if ("Dingding".equals(platform.getName())) {
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setTitle(shareTitle);
                    paramsToShare.setText(shareText);
                    paramsToShare.setImageUrl(shareImageUrl);
                    paramsToShare.setUrl(shareUrl);
                }
            }
        });
        oks.show(this);
    }

    /**
     * Asks for the posting again and tags the reply DETAIL; onResume calls it each time the screen
     * comes forward, and the PUBLIC branch calls it after a change.
     */
    private void loadDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("recruitment_id", recruitmentId);
        // The banner id goes only into the first request, and only if the intent carried a
        // non-empty one; later reloads leave it out.
        if(!StringUtils.isEmpty(bannerId)&&firstLoad) {
            params.put("banner_id", bannerId);
        }
        ((CartPresenter) mPresenter).requestData(RecruitmentApi.fetchRecruitmentDetail(params), "DETAIL");
    }

    /**
     * Creates the CartPresenter and stores it in the inherited mPresenter, which every request
     * here casts back to CartPresenter.
     */
    protected CartPresenter initPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    /**
     * Single dispatcher for every tagged reply; a tag not listed here is still passed to the base
     * class but does nothing more.
     */
    public void handleResponse(String tag, BaseResponse<Object> response) {
        // The reply is given to the base class first, before any branch touches the views.
        super.onDataSuccess(tag, response);
        switch (tag) {
            case "DETAIL":
                // The cast holds only because the DETAIL request is built by
                // fetchRecruitmentDetail; the object is kept for the other branches and click
                // handlers.
                detailResponse = (RecruitmentDetailResponse) response.getData();
                firstLoad = false;
                tv_position.setText(detailResponse.getRequire_position());
                // A negotiable salary of "面议" is shown as it is, and any other value gets a
                // per-month suffix; for example "8000" becomes "8000/月".
                tv_salary.setText(detailResponse.getSalary().equals("面议") ? detailResponse.getSalary() : String.format("%s/月", detailResponse.getSalary()));
                tv_address.setText(detailResponse.getAddress());
                tv_experience.setText(detailResponse.getRequire_workday());
                tv_education.setText(detailResponse.getRequire_education());
                tv_category.setText(detailResponse.getWork_type());
                // Publisher view: edit link and public switch shown, the own-delivery row hidden,
                // and the submit button greyed and disabled, showing whether the posting is
                // published or hidden.
                if (App.getInstance().isCurrentUser(detailResponse.getUser_id())) {
                    tv_edit.setVisibility(View.VISIBLE);
                    rl_public.setVisibility(View.VISIBLE);
                    rl_count.setVisibility(View.GONE);
                    commit.setBackgroundResource(R.color.line_color);
                    commit.setTextColor(getResources().getColor(R.color.text_hint_color));
                    commit.setFocusable(false);
                    commit.setEnabled(false);
                    commit.setClickable(false);
                    sb_default.setChecked(detailResponse.isIs_public());
                    commit.setText(detailResponse.isIs_public() ? "已发布" : "已隐藏招聘");
                } else {
                    tv_edit.setVisibility(View.GONE);
                    rl_public.setVisibility(View.GONE);
                    // Visitor who has already applied: the row that opens their resume appears and
                    // the button is locked as "已投递"; otherwise the row is hidden and the button is
                    // active as "投递简历".
                    if (detailResponse.isIs_join()) {
                        rl_count.setVisibility(View.VISIBLE);
                        commit.setText("已投递");
                        commit.setBackgroundResource(R.color.line_color);
                        commit.setTextColor(getResources().getColor(R.color.text_hint_color));
                        commit.setFocusable(false);
                        commit.setEnabled(false);
                        commit.setClickable(false);
                    } else {
                        rl_count.setVisibility(View.GONE);
                        commit.setText("投递简历");
                        commit.setBackgroundResource(R.color.theme_color);
                        commit.setTextColor(getResources().getColor(R.color.white_color));
                        commit.setFocusable(true);
                        commit.setEnabled(true);
                        commit.setClickable(true);
                    }
                }
                tv_time.setText(TimeUtils.formatTime(detailResponse.getCreate_time(), detailResponse.getCurrent_time()));
                ImageLoader2.with(avatar).load(detailResponse.getAvatar(), App.getInstance().getImageOptions().getDefaultAvatarOptions());
                tv_user_name.setText(detailResponse.getUser_name());
                // An empty duty falls back to "人事".
                tv_duty.setText(StringUtils.isEmpty(detailResponse.getDuty()) ? "人事" : detailResponse.getDuty());
                tv_merchant_name.setText(detailResponse.getMerchant_name());
                tv_detail.setText(detailResponse.getDescribe());
                // The industry line is hidden when the required industry is empty, so an empty
                // value leaves no blank row.
                tv_industry.setVisibility(!StringUtils.isEmpty(detailResponse.getRequire_industry())? View.VISIBLE : View.GONE);
                tv_industry.setText(detailResponse.getRequire_industry());
                ImageLoader2.with(merchant_avatar).load(detailResponse.getLogo_image(), App.getInstance().getImageOptions().getLinePlaceholderOptions());
                // vip_state 0 gets the grey badge and 1 or 2 the coloured one; for any other value
                // tv_merchant is not set in this pass and keeps whatever it showed before.
                switch (detailResponse.getVip_state()) {
                    case 0:
                        // A trailing space is added so the badge image can take its place; for
                        // "ABC" the string is "ABC " and the span covers index 3 to 4.
                        String name = detailResponse.getMerchant_name() + " ";
                        SpannableString nameSpannableString = new SpannableString(name);
                        Drawable vipDrawable = getResources().getDrawable(R.mipmap.vip_merchant_small_gray_icon);
                        // Left edge x8 and right edge x36 leave a gap before a badge x28 wide,
                        // with a height of y28.
                        vipDrawable.setBounds(getResources().getDimensionPixelSize(R.dimen.x8), 0, getResources().getDimensionPixelSize(R.dimen.x36), getResources().getDimensionPixelSize(R.dimen.y28));
                        nameSpannableString.setSpan(new CenterAlignImageSpan(vipDrawable), nameSpannableString.length() - 1, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        builder.append(nameSpannableString);
                        tv_merchant.setText(builder);
                        break;
                    case 2:
                    case 1:
                        String name1 = detailResponse.getMerchant_name() + " ";
                        SpannableString nameSpannableString1 = new SpannableString(name1);
                        Drawable vipDrawable1 = getResources().getDrawable(R.mipmap.vip_merchant_small_icon);
                        vipDrawable1.setBounds(getResources().getDimensionPixelSize(R.dimen.x8), 0, getResources().getDimensionPixelSize(R.dimen.x36), getResources().getDimensionPixelSize(R.dimen.y28));
                        nameSpannableString1.setSpan(new CenterAlignImageSpan(vipDrawable1), nameSpannableString1.length() - 1, name1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        SpannableStringBuilder builder1 = new SpannableStringBuilder();
                        builder1.append(nameSpannableString1);
                        tv_merchant.setText(builder1);
                        break;
                }
                tv_merchant_intro.setText(detailResponse.getMerchant_describe());
                // Each stat below pairs a count with a highlighted or normal colour and icon,
                // chosen by whether the current user has already viewed, applied, collected or
                // shared.
                tv_check.setText(CountFormatter.format(detailResponse.getCheck_count()));
                if (detailResponse.isIs_check()) {
                    tv_check.setTextColor(getResources().getColor(R.color.theme_text_color));
                    tv_check.setCompoundDrawablesWithIntrinsicBounds(null, checkSelect, null, null);
                } else {
                    tv_check.setTextColor(getResources().getColor(R.color.text_black_color));
                    tv_check.setCompoundDrawablesWithIntrinsicBounds(null, checkNormal, null, null);
                }
                tv_delivery.setText(CountFormatter.format(detailResponse.getJoin_people_count()));
                if (detailResponse.isIs_join()) {
                    tv_delivery.setTextColor(getResources().getColor(R.color.theme_text_color));
                    tv_delivery.setCompoundDrawablesWithIntrinsicBounds(null, icPeopleSelect, null, null);
                } else {
                    tv_delivery.setTextColor(getResources().getColor(R.color.text_black_color));
                    tv_delivery.setCompoundDrawablesWithIntrinsicBounds(null, icPeopleNormal, null, null);
                }
                tv_collect.setText(CountFormatter.format(detailResponse.getCollect_count()));
                if (detailResponse.isIs_collect()) {
                    tv_collect.setTextColor(getResources().getColor(R.color.theme_text_color));
                    tv_collect.setCompoundDrawablesWithIntrinsicBounds(null, collectSelect, null, null);
                } else {
                    tv_collect.setTextColor(getResources().getColor(R.color.text_black_color));
                    tv_collect.setCompoundDrawablesWithIntrinsicBounds(null, collectNormal, null, null);
                }
                tv_share.setText(CountFormatter.format(detailResponse.getShare_count()));
                if (detailResponse.isIs_share()) {
                    tv_share.setTextColor(getResources().getColor(R.color.theme_text_color));
                    tv_share.setCompoundDrawablesWithIntrinsicBounds(null, shareSelect, null, null);
                } else {
                    tv_share.setTextColor(getResources().getColor(R.color.text_black_color));
                    tv_share.setCompoundDrawablesWithIntrinsicBounds(null, shareNormal, null, null);
                }
                // The blink applies only to the publisher of a posting with at least one delivery;
                // it starts when unread resumes exist and is cancelled otherwise.
                if(detailResponse.getJoin_people_count()>0&&App.getInstance().isCurrentUser(detailResponse.getUser_id())) {
                    if(detailResponse.isHave_unread()) {
                        tv_delivery.startAnimation(blinkAnimation);
                    }else{
                        blinkAnimation.cancel();
                    }
                }
                // Stored for the share callback and for copyLink, which read these fields later,
                // after the popup is used.
                shareTitle = detailResponse.getShare_title();
                shareText = detailResponse.getShare_content();
                shareImageUrl = detailResponse.getShare_image();
                shareUrl = detailResponse.getShare_url();
                // Tells the opening list that this item was read, but only when a list position
                // came with the intent.
                if (position != -1) {
                    EventBus.getDefault().post(new RecruitmentReadEvent(position, recruitmentId));
                }
                break;
            // Runs after the public switch request succeeds and reads is_public from the data
            // loaded before the change.
            case "PUBLIC":
                // Before the reload, detailResponse still holds the old state, so its inverse is
                // the new one; the tip follows the switch.
                sb_default.setChecked(!detailResponse.isIs_public());
                if (sb_default.isChecked()) {
                    ((CartPresenter) mPresenter).showSuccessTip("已公开招聘");
                } else {
                    ((CartPresenter) mPresenter).showSuccessTip("已隐藏招聘");
                }
                // Reloads so detailResponse and the button text catch up with the new public
                // state, then posts a refresh event to other screens.
                loadDetail();
                EventBus.getDefault().post(new RecruitmentRefreshEvent());
                break;
            // The server reply says whether the posting is now collected, and the local count
            // moves by one to match.
            case "COLLECT":
                CollectResponse collectResponse = (CollectResponse) response.getData();
                // Starts from the count kept in detailResponse; for example 5 becomes 6 on collect
                // and 4 on uncollect, with no floor at zero.
                int collectCount = detailResponse.getCollect_count();
                if (collectResponse.isIs_collect()) {
                    collectCount++;
                    TipsToast.makeText(RecruitmentDetailActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                    tv_collect.setCompoundDrawablesWithIntrinsicBounds(null, collectSelect, null, null);
                    tv_collect.setTextColor(getResources().getColor(R.color.theme_text_color));
                } else {
                    collectCount--;
                    TipsToast.makeText(RecruitmentDetailActivity.this, "已取消收藏", Toast.LENGTH_SHORT).show();
                    tv_collect.setCompoundDrawablesWithIntrinsicBounds(null, collectNormal, null, null);
                    tv_collect.setTextColor(getResources().getColor(R.color.text_default_color));
                }
                tv_collect.setText(CountFormatter.format(collectCount));
                // Written back so the next toggle starts from the updated number rather than the
                // loaded one.
                detailResponse.setCollect_count(collectCount);
                if (position != -1) {
                    EventBus.getDefault().post(new RecruitmentCollectEvent(position, collectResponse.isIs_collect(), recruitmentId));
                }
                break;
            // Comes from reportShare after a share completes; every success adds one to the share
            // count and marks the item as shared.
            case "SHARE_SUCCESS":
                TipsToast.makeText(RecruitmentDetailActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                detailResponse.setIs_share(true);
                // The count rises by one each time, even if this user had shared before; for
                // example 3 becomes 4.
                detailResponse.setShare_count(detailResponse.getShare_count() + 1);
                tv_share.setText(CountFormatter.format(detailResponse.getShare_count()));
                tv_share.setTextColor(getResources().getColor(R.color.theme_text_color));
                tv_share.setCompoundDrawablesWithIntrinsicBounds(null, shareSelect, null, null);
                if (position != -1) {
                    EventBus.getDefault().post(new RecruitmentShareEvent(position, recruitmentId));
                }
                break;
        }
    }

    /**
     * Called by the popup; it copies shareUrl, which is null until DETAIL has loaded.
     */
    @Override
    public void copyLink() {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label", shareUrl);
        cmb.setPrimaryClip(clipData);
        ((CartPresenter) mPresenter).showSuccessTip("链接复制成功");
    }

    /**
     * The base activity gets its presenter here, which initPresenter also stores in mPresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    /**
     * Read from the intent in onCreate and sent only with the first detail request.
     */
    private String bannerId;

    /**
     * Every branch except tv_edit, sb_default and ll_collect reads detailResponse, and ll_share
     * relies on share fields that only DETAIL sets, so a click before the first DETAIL reply
     * reaches them before they are set.
     */
    @OnClick({R.id.rl_count, R.id.ll_check, R.id.ll_delivery, R.id.ll_share, R.id.ll_collect, R.id.commit, R.id.tv_edit, R.id.sb_default, R.id.rl_publisher, R.id.ll_merchant})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_edit:
                Bundle bundle = new Bundle();
                bundle.putString("recruitment_id", recruitmentId);
                Router.build("mv2025://recruitment_edit").with(bundle).navigate(App.getInstance());
                break;
            // Sends the switch state as it reads when this handler runs; the reply arrives in the
            // PUBLIC branch.
            case R.id.sb_default:
                Map<String, Object> params = new HashMap<>();
                params.put("token", App.getInstance().getUserToken());
                params.put("is_public", sb_default.isChecked());
                params.put("recruitment_id", recruitmentId);
                ((CartPresenter) mPresenter).requestData(RecruitmentApi.submitPublicRecruitment(params), "PUBLIC");
                break;
            // Only a toast with the view count; nothing is requested.
            case R.id.ll_check:
                TipsToast.makeText(RecruitmentDetailActivity.this, "已有" + detailResponse.getCheck_count() + "人查看过", Toast.LENGTH_SHORT).show();
                break;
            // The publisher opens the list of delivered resumes when there is at least one; in
            // every other case a toast shows the delivery count.
            case R.id.ll_delivery:
                if(App.getInstance().isCurrentUser(detailResponse.getUser_id())){
                    if(detailResponse.getJoin_people_count()>0){
                        Bundle bundle_2 = new Bundle();
                        bundle_2.putString("recruitment_id", recruitmentId);
                        Router.build("mv2025://delivery_resume_list").with(bundle_2).navigate(App.getInstance());
                    }else{
                        TipsToast.makeText(RecruitmentDetailActivity.this, "该招聘已有" + detailResponse.getJoin_people_count() + "人投递", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    TipsToast.makeText(RecruitmentDetailActivity.this, "该招聘已有" + detailResponse.getJoin_people_count() + "人投递", Toast.LENGTH_SHORT).show();
                }
                break;
            // Shows the dim overlay and the popup at the bottom, then registers this activity as
            // the picker listener on every open.
            case R.id.ll_share:
                rl_blur.setVisibility(View.VISIBLE);
                sharePopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                sharePopup.setPikerListener(this);
                break;
            // One request toggles the state; the server decides collect or uncollect, and the
            // COLLECT branch updates the view.
            case R.id.ll_collect:
                Map<String, Object> params_1 = new HashMap<>();
                params_1.put("token", App.getInstance().getUserToken());
                params_1.put("recruitment_id", recruitmentId);
                ((CartPresenter) mPresenter).requestData(RecruitmentApi.fetchCollectRecruitment(params_1), "COLLECT");
                break;
            // Gates applying on the user's audit status, read from the session user three times.
            case R.id.commit:
                // Status 0 or 3 shows a toast asking for real-name authentication first and opens
                // the authorization screen.
                if(App.getInstance().getSessionManager().getUser().getAudit_status()==0 ||
                        App.getInstance().getSessionManager().getUser().getAudit_status()==3) {
                    TipsToast.makeText(App.getInstance(), "请先进行实名认证，请通过后再投递简历。", Toast.LENGTH_SHORT).show();
                    Router.build("mv2025://real_name_authorize").navigate(App.getInstance());
                }else if(App.getInstance().getSessionManager().getUser().getAudit_status()==1){
                    TipsToast.makeText(App.getInstance(), "实名认证审核中，请通过后再投递简历。", Toast.LENGTH_SHORT).show();
                    return;
                }else {
                    Bundle bundle_1 = new Bundle();
                    bundle_1.putString("recruitment_id", recruitmentId);
                    bundle_1.putInt("position", position);
                    Router.build("mv2025://delivery_resume").with(bundle_1).navigate(App.getInstance());
                }
                break;
            // Visible only to a visitor who has applied; opens that visitor's own resume by its id
            // from the detail.
            case R.id.rl_count:
                Bundle bundle_1 = new Bundle();
                bundle_1.putString("resume_id", detailResponse.getMy_resume_id());
                Router.build("mv2025://resume_detail").with(bundle_1).navigate(App.getInstance());
                break;
            case R.id.rl_publisher:
                App.getInstance().openHisRoot(detailResponse.getUser_id());
                break;
            // The company page needs a token; without one the login screen opens and the handler
            // returns.
            case R.id.ll_merchant:
                if (!App.getInstance().hasUserToken()) {
                    Router.build("mv2025://login_verification").navigate(App.getInstance());
                    return;
                }
                Bundle bundle_2 = new Bundle();
                bundle_2.putString("merchant_id", detailResponse.getMerchant_id());
                Router.build("mv2025://company_detail").with(bundle_2).navigate(App.getInstance());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recruitment_detail);
        ButterKnife.bind(this);
        // Posting id, list position (default -1) and optional banner id come from the intent; all
        // three are set before onResume makes the first request.
        recruitmentId = getIntent().getStringExtra("recruitment_id");
        position = getIntent().getIntExtra("position", -1);
        bannerId = getIntent().getStringExtra("banner_id");
        initViews();
    }

    /**
     * Each presenter reply arrives here and is cast to BaseResponse before dispatch.
     */
    @Override
    public void onDataSuccess(String tag, Object data) {
        handleResponse(tag, (BaseResponse<Object>) data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Loading here instead of in onCreate refreshes the screen after returning from edit, delivery
     * or other screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadDetail();
    }

    /**
     * Turns the popup's choice into a ShareSDK platform name; an unknown value returns without
     * sharing.
     */
    @Override
    public void pickValue(String strValue) {
        String platFormName;
        switch (strValue) {
            case "WeChat":
                platFormName = Wechat.NAME;
                break;
            case "Moments":
                platFormName = WechatMoments.NAME;
                break;
            case "QQ":
                platFormName = QQ.NAME;
                break;
            case "Zone":
                platFormName = QZone.NAME;
                break;
            case "Sina":
                platFormName = SinaWeibo.NAME;
                break;
            case "Ding":
                platFormName = Dingding.NAME;
                break;
            default:
                return;
        }
        shareToPlatform(platFormName);
    }
}
