/*
 * Shows another user's profile page. loadHisInfo sends a "HIS_INFO" request for the user_id extra,
 * and handleResponse fills the header, counters, follow button, industry labels and a tabbed list
 * of that user's posts from the HisRootResponse it gets back. The tabs come from the response's
 * theme type list, and each tab change refills the shared discoverList from the matching per-type
 * list, which topicAdapter draws in rv_topic. Clicks on closed consult questions and project cases
 * first ask the server for read access, and may open a share popup whose completed share or points
 * payment leads to the detail screen. EventBus events then patch flags and counters in
 * discoverList by position, mostly after matching the row's id.
 */
package com.mv2025.www.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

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
import com.mv2025.www.adapter.DiscoverySearchAdapter;
import com.mv2025.www.adapter.HisIndustryLabelAdapter;
import com.mv2025.www.api.ApplicationApi;
import com.mv2025.www.api.ConsultApi2;
import com.mv2025.www.api.MainApi;
import com.mv2025.www.api.SocialApi;
import com.mv2025.www.api.VideoApi;
import com.mv2025.www.callback.DialogButton;
import com.mv2025.www.callback.DialogCallback;
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.ImageLoader2;
import com.mv2025.www.model.ArticleCollectEvent;
import com.mv2025.www.model.ArticleReadEvent;
import com.mv2025.www.model.ArticleShareEvent;
import com.mv2025.www.model.ArticleSupportEvent;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.CaseNeedCollectEvent;
import com.mv2025.www.model.CaseNeedContactEvent;
import com.mv2025.www.model.CaseNeedReadEvent;
import com.mv2025.www.model.CaseNeedShareEvent;
import com.mv2025.www.model.CaseSupportEvent;
import com.mv2025.www.model.CollegeCollectEvent;
import com.mv2025.www.model.CollegeReadEvent;
import com.mv2025.www.model.CollegeShareEvent;
import com.mv2025.www.model.CollegeSupportEvent;
import com.mv2025.www.model.ConsultCheckHaveReadResponse;
import com.mv2025.www.model.ConsultWantBuyAnswerEvent;
import com.mv2025.www.model.ConsultWantBuyCollectEvent;
import com.mv2025.www.model.ConsultWantBuyReadEvent;
import com.mv2025.www.model.ConsultWantBuyShareEvent;
import com.mv2025.www.model.DiscoverySearchBean;
import com.mv2025.www.model.FriendShipResponse;
import com.mv2025.www.model.HisRootResponse;
import com.mv2025.www.model.NeedProvidePlanEvent;
import com.mv2025.www.model.RecordableVideo;
import com.mv2025.www.model.RecruitmentCollectEvent;
import com.mv2025.www.model.RecruitmentDeliveryEvent;
import com.mv2025.www.model.RecruitmentReadEvent;
import com.mv2025.www.model.RecruitmentShareEvent;
import com.mv2025.www.model.ResumeCollectEvent;
import com.mv2025.www.model.ResumeDeliveryEvent;
import com.mv2025.www.model.ResumeReadEvent;
import com.mv2025.www.model.ResumeShareEvent;
import com.mv2025.www.model.TopicTypeBean;
import com.mv2025.www.model.VideoCollectEvent;
import com.mv2025.www.model.VideoCommentEvent;
import com.mv2025.www.model.VideoCommentUnreadEvent;
import com.mv2025.www.model.VideoShareEvent;
import com.mv2025.www.model.VideoSupportEvent;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.ui.BaseFragment;
import com.mv2025.www.ui.dialog.ConfirmDialog;
import com.mv2025.www.ui.fragment.WhiteTestCardFragment;
import com.mv2025.www.utils.NumberUtils;
import com.mv2025.www.utils.DimenUtils;
import com.mv2025.www.utils.StringUtils;
import com.mv2025.www.view.CenterAlignImageSpan;
import com.mv2025.www.view.TipsToast;
import com.mv2025.www.view.RoundedImageView;
import com.mv2025.www.view.SharePopupWindow;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HisRootActivity extends BaseActivity implements SharePopupWindow.SharePikerListener {

    /**
     * Read once from the "user_id" intent extra. It is sent as people_id in the profile and follow
     * requests, passed to the letter, card and more-topics screens, and compared with the current
     * user to hide the action buttons on one's own page.
     */
    String userId;
    /**
     * Follow relation as the server reports it. 0 shows the follow label, 1 the cancel-follow
     * label and 2 the mutual-follow label. The rl_follow click uses it to choose between addFriend
     * and deleteFriend.
     */
    int friendShip = 0;
    /**
     * Creates the presenter and also stores it in mPresenter. Every request in this class casts
     * mPresenter back to CartPresenter, so it must stay this type.
     */
    protected CartPresenter newPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    /**
     * Delegates to newPresenter, so the base class and this class's requests use the same
     * instance.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @BindView(R.id.avatar)
    RoundedImageView avatar;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_merchant)
    ImageView iv_merchant;
    @BindView(R.id.iv_audit)
    ImageView iv_audit;
    @BindView(R.id.iv_expert)
    ImageView iv_expert;
    @BindView(R.id.tv_information)
    TextView tv_information;
    @BindView(R.id.tv_follow_count)
    TextView tv_follow_count;
    @BindView(R.id.tv_fans_count)
    TextView tv_fans_count;
    @BindView(R.id.tv_support_count)
    TextView tv_support_count;
    @BindView(R.id.tv_topic_count)
    TextView tv_topic_count;
    @BindView(R.id.tv_follow)
    TextView tv_follow;
    @BindView(R.id.tv_occupation)
    TextView tv_occupation;
    @BindView(R.id.tv_intro)
    TextView tv_intro;
    @BindView(R.id.rv_label)
    RecyclerView rv_label;
    /**
     * Rebuilt from the response's industry labels on each "HIS_INFO" answer.
     */
    private HisIndustryLabelAdapter labelAdapter;
    @BindView(R.id.rv_topic)
    RecyclerView rv_topic;
    /**
     * Created only when the theme type list is not empty, and handed discoverList itself. Tab
     * changes and events mutate that same list and then call notifyDataSetChanged instead of
     * building a new adapter.
     */
    private DiscoverySearchAdapter topicAdapter;
    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    /**
     * Overwritten on every getTitleView call, so it only ever refers to the last tab title built.
     */
    private BadgePagerTitleView badgeTitle;
    private CommonNavigatorAdapter navigatorAdapter;
    private CommonNavigator commonNavigator;
    @BindView(R.id.ll_more_topic)
    LinearLayout ll_more_topic;
    @BindView(R.id.rl_follow)
    RelativeLayout rl_follow;
    @BindView(R.id.rl_private_letter)
    RelativeLayout rl_private_letter;
    @BindView(R.id.rl_vCard)
    RelativeLayout rl_vCard;
    @BindView(R.id.ll_topic)
    LinearLayout ll_topic;
    @BindView(R.id.rl_blur)
    RelativeLayout rl_blur;

    /**
     * Null until the first "HIS_INFO" answer. The page listener, the follow answers and the clicks
     * all read it, so they rely on that answer having arrived first.
     */
    private HisRootResponse rootResponse;
    /**
     * One WhiteTestCardFragment per theme type, created without arguments, so the pager has
     * exactly as many pages as there are tabs.
     */
    private List<BaseFragment> fragmentList;
    /**
     * Tab titles in theme type order, so index i names the page at index i. The navigator's
     * getCount returns its size.
     */
    private List<String> topicNames = new ArrayList<>();
    /**
     * Rows of the selected tab. It is cleared and refilled in place on each tab change, and every
     * click, share step and event handler indexes into it by position.
     */
    private List<DiscoverySearchBean> discoverList = new ArrayList<>();
    private TopicPagerAdapter pagerAdapter;
    /**
     * Built once in initRecyclerViews and shown again for every read check that needs a share.
     */
    private SharePopupWindow sharePopup;
    /**
     * Theme type of the selected tab. It is passed to the more-topics screen as topicType and
     * stays null when the profile has no theme types.
     */
    private String topicType;

    /**
     * Set from the last read-check answer just before the share popup opens. The ShareSDK content
     * callback in shareTo reads it when a platform sends.
     */
    private String shareTitle;
    private String shareContent;
    private String shareUrl;
    private String shareImage;
    /**
     * Only the "HAVE_RED" consult path sets this. copyLink shows it in the confirm title.
     */
    private int readingCost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_his_root);
        // Registered before the request goes out, so events posted by screens opened from this
        // page reach the handlers below. onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Binding must come before initRecyclerViews and initViewPager, which both use the bound
        // views.
        ButterKnife.bind(this);
        userId = getIntent().getStringExtra("user_id");
        initRecyclerViews();
        initViewPager();
        // Runs last because its answer fills the views and the popup prepared by the two calls
        // above.
        loadHisInfo();
    }

    /**
     * Sets the layout managers for the label strip and the post list, and builds the share popup
     * once so the read-check answers can show it.
     */
    private void initRecyclerViews() {
        // 行业标签（水平方向）
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rv_label.setLayoutManager(layoutManager);

        // 动态（垂直方向）
        rv_topic.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_topic.setNestedScrollingEnabled(false);

        // 分享弹窗
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent because the layout becomes the popup's content rather than
        // part of the activity's view tree.
        LinearLayout parent = (LinearLayout) inflater.inflate(R.layout.popwindow_card_share, null);
        sharePopup = new SharePopupWindow(this, parent);
        // The bottom row starts hidden. The "HAVE_RED" answer shows it only when the viewer can
        // pay points instead of sharing.
        sharePopup.setBottomVisible(View.GONE);
        sharePopup.setAnimationStyle(R.style.BottomPopupAnimation);
        // However the popup is dismissed, the rl_blur overlay that was shown with it gets hidden
        // again.
        sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() { rl_blur.setVisibility(View.GONE); }
        });
    }

    /**
     * Sets the page title and back handling, and installs the listener that swaps discoverList's
     * contents whenever a different page is selected.
     */
    private void initViewPager() {
        // 标题（支持返回键）
        setTitle("个人主页");
        BackButtonListener();

        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Cleared first so the new tab shows only rows of its own type.
                discoverList.clear();
                // Pauses any playing video, since the row that was playing it may leave the list.
                GSYVideoManager.onPause();
                // rootResponse is read here. The pager only gets pages in initFragments, which
                // runs while handling a "HIS_INFO" answer.
                topicType = rootResponse.getTheme_type_list().get(position).getTheme_type();
                // Picks the response list whose name matches the theme type string. A type not
                // listed leaves the tab empty. Example: a tab whose theme type is "college" shows
                // getCollege_list(), and one typed "short_video" shows getShort_video_list().
                if (rootResponse.getTheme_type_list().get(position).getTheme_type().equals("project"))
                    discoverList.addAll(rootResponse.getProject_list());
                else if (rootResponse.getTheme_type_list().get(position).getTheme_type().equals("demand"))
                    discoverList.addAll(rootResponse.getDemand_list());
                else if (rootResponse.getTheme_type_list().get(position).getTheme_type().equals("want_buy"))
                    discoverList.addAll(rootResponse.getWant_buy_list());
                else if (rootResponse.getTheme_type_list().get(position).getTheme_type().equals("consult"))
                    discoverList.addAll(rootResponse.getConsult_list());
                else if (rootResponse.getTheme_type_list().get(position).getTheme_type().equals("micro_article_new"))
                    discoverList.addAll(rootResponse.getMicro_article_list());
                else if (rootResponse.getTheme_type_list().get(position).getTheme_type().equals("college"))
                    discoverList.addAll(rootResponse.getCollege_list());
                else if (rootResponse.getTheme_type_list().get(position).getTheme_type().equals("resume"))
                    discoverList.addAll(rootResponse.getResume_list());
                else if (rootResponse.getTheme_type_list().get(position).getTheme_type().equals("recruitment"))
                    discoverList.addAll(rootResponse.getRecruitment_list());
                else if (rootResponse.getTheme_type_list().get(position).getTheme_type().equals("short_video"))
                    discoverList.addAll(rootResponse.getShort_video_list());

                // topicAdapter is created in the same "HIS_INFO" pass that gives the pager its
                // adapter.
                topicAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Requests the profile of userId from SocialApi.othersPage with the session token. The tag
     * "HIS_INFO" selects its branch in handleResponse.
     */
    private void loadHisInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("people_id", userId);
        ((CartPresenter) mPresenter).requestData(SocialApi.othersPage(params), "HIS_INFO");
    }

    /**
     * Makes one placeholder page per theme type and attaches a fresh TopicPagerAdapter. It is
     * called on every "HIS_INFO" answer that has theme types, replacing the earlier list and
     * adapter.
     */
    private void initFragments() {
        fragmentList = new ArrayList<>();

        for (int i = 0; i < rootResponse.getTheme_type_list().size(); i++) {
            WhiteTestCardFragment fragment = new WhiteTestCardFragment();
            fragmentList.add(fragment);
        }

        // The support fragment manager lets the adapter add the page fragments to this activity.
        pagerAdapter = new TopicPagerAdapter(getSupportFragmentManager(), fragmentList);
        view_pager.setAdapter(pagerAdapter);
    }

    /**
     * Serves the page fragments by index. Its count decides how many pages the ViewPager has,
     * while the indicator's tab count comes separately from topicNames.
     */
    public class TopicPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        private List<BaseFragment> fragments;
        public TopicPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            // The list is kept by reference, so getCount follows any later change to the same
            // list.
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * Every successful presenter answer arrives here. The cast assumes data is a BaseResponse,
     * whatever the tag.
     */
    @Override
    public void onDataSuccess(String type, Object data) {
        handleResponse(type, (BaseResponse) data);
    }

    /**
     * Dispatches on the tag each request was sent with, after first letting the base class handle
     * the answer. A tag with no case here falls through the switch with no effect.
     */
    public void handleResponse(String type, BaseResponse<Object> baseResponse) {
        super.onDataSuccess(type, baseResponse);
        switch (type) {
            case "HIS_INFO":
                // Replaces the whole profile. Every view set below is redrawn from this object.
                rootResponse = (HisRootResponse) baseResponse.getData();

                // The title is set again on each answer with the same text that initViewPager
                // used.
                setTitle("个人主页");

                // 头像
                ImageLoader2.with(avatar).load(rootResponse.getAvatar(), App.getInstance().getImageOptions().getLinePlaceholderOptions());

                // 名字
                if (rootResponse.getIdentity().equals("visitor"))
                    tv_name.setText(rootResponse.getUser_name());
                else
                    tv_name.setText(rootResponse.getReal_name());

                // 职位信息
                if (rootResponse.isIs_merchant()) {
                    // vip_state 0 gets the gray badge, and 1 and 2 get the colored one. Any other
                    // value skips both, leaving tv_information with its earlier text but still
                    // merchant-colored and clickable.
                    switch (rootResponse.getVip_state()) {
                        case 0: {
                            // 非会员
                            String text = rootResponse.getMerchant_name() + " ";
                            SpannableString ss_1 = new SpannableString(text);
                            Drawable drawable = getResources().getDrawable(R.mipmap.vip_merchant_small_gray_icon);
                            // Bounds run from x8 to x32 across and from 0 to y24 down, so the icon
                            // is drawn x8 pixels in from the start of the replaced space.
                            drawable.setBounds(getResources().getDimensionPixelSize(R.dimen.x8), 0, getResources().getDimensionPixelSize(R.dimen.x32), getResources().getDimensionPixelSize(R.dimen.y24));
                            CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable);
                            // 开始替换
                            ss_1.setSpan(imageSpan, ss_1.length() - 1, ss_1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                            spannableStringBuilder.append(ss_1);
                            tv_information.setText(spannableStringBuilder);
                            break;
                        }
                        case 1:
                        case 2: {
                            // 会员
                            String text = rootResponse.getMerchant_name() + " ";
                            SpannableString ss_1 = new SpannableString(text);
                            Drawable drawable = getResources().getDrawable(R.mipmap.vip_merchant_small_icon);
                            drawable.setBounds(getResources().getDimensionPixelSize(R.dimen.x8), 0, getResources().getDimensionPixelSize(R.dimen.x32), getResources().getDimensionPixelSize(R.dimen.y24));
                            CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable);
                            // 开始替换
                            ss_1.setSpan(imageSpan, ss_1.length() - 1, ss_1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                            spannableStringBuilder.append(ss_1);
                            tv_information.setText(spannableStringBuilder);
                            break;
                        }
                    }
                    // Merchant text turns blue and clickable. The tv_information click in onClick
                    // then opens the company page.
                    tv_information.setTextColor(Color.parseColor("#23A0F7"));
                    tv_information.setClickable(true);
                    iv_merchant.setVisibility(View.VISIBLE);
                    iv_audit.setVisibility(View.GONE);
                } else {
                    // Non-merchants show their occupation text without a click action. The audit
                    // badge shows for every identity except "visitor".
                    tv_information.setText(rootResponse.getPeople_message());
                    tv_information.setTextColor(getResources().getColor(R.color.text_default_color));
                    tv_information.setClickable(false);
                    iv_merchant.setVisibility(View.GONE);
                    if (!rootResponse.getIdentity().equals("visitor"))
                        iv_audit.setVisibility(View.VISIBLE);
                    else
                        iv_audit.setVisibility(View.GONE);
                }
                // The expert badge simply follows the response's specialist flag.
                if (rootResponse.isIs_specialist()) {
                    iv_expert.setVisibility(View.VISIBLE);
                }
                else {
                    iv_expert.setVisibility(View.GONE);
                }

                // Each counter above 9999 is shown in ten-thousands with the suffix 万. Example:
                // 12345 becomes 1.2345, which is passed to NumberUtils.roundFloat with scale 1 and
                // BigDecimal.ROUND_HALF_UP. 9999 and below print as plain integers. The same rule
                // is used for topics, follows, fans and supports.
                if (rootResponse.getTheme_count() > 9999)
                    tv_topic_count.setText(NumberUtils.roundFloat(1, BigDecimal.ROUND_HALF_UP, (float) (rootResponse.getTheme_count() / 10000.0)) + "万");
                else
                    tv_topic_count.setText(rootResponse.getTheme_count() + "");
                if (rootResponse.getFollow_count() > 9999)
                    tv_follow_count.setText(NumberUtils.roundFloat(1, BigDecimal.ROUND_HALF_UP, (float) (rootResponse.getFollow_count() / 10000.0)) + "万");
                else
                    tv_follow_count.setText(rootResponse.getFollow_count() + "");
                if (rootResponse.getFans_count() > 9999)
                    tv_fans_count.setText(NumberUtils.roundFloat(1, BigDecimal.ROUND_HALF_UP, (float) (rootResponse.getFans_count() / 10000.0)) + "万");
                else
                    tv_fans_count.setText(rootResponse.getFans_count() + "");
                if (rootResponse.getSupport_count() > 9999)
                    tv_support_count.setText(NumberUtils.roundFloat(1, BigDecimal.ROUND_HALF_UP, (float) (rootResponse.getSupport_count() / 10000.0)) + "万");
                else
                    tv_support_count.setText(rootResponse.getSupport_count() + "");

                // On the viewer's own page all three action buttons are hidden, so the follow
                // state set below has no visible button.
                if (App.getInstance().isCurrentUser(userId)) {
                    rl_follow.setVisibility(View.GONE);
                    rl_private_letter.setVisibility(View.GONE);
                    rl_vCard.setVisibility(View.GONE);
                } else {
                    rl_follow.setVisibility(View.VISIBLE);
                    // Private letters need both the viewer's audit status to equal 2 and the
                    // profile owner to be audited.
                    if (App.getInstance().getSessionManager().getUser().getAudit_status() == 2 && rootResponse.is_audit()) {
                        rl_private_letter.setVisibility(View.VISIBLE);
                    } else {
                        rl_private_letter.setVisibility(View.GONE);
                    }
                    // The business-card button follows the profile's isOpen flag.
                    if (rootResponse.isOpen())
                        rl_vCard.setVisibility(View.VISIBLE);
                    else
                        rl_vCard.setVisibility(View.GONE);
                }

                // 关注、取关
                if (rootResponse.getFriend_ship().equals("0")) {
                    // friend_ship arrives as the string "0", "1" or "2". The other two branches
                    // set the cancel-follow and mutual-follow looks for 1 and 2. Any other string
                    // leaves friendShip and the button as they were.
                    friendShip = 0;
                    tv_follow.setText(getResources().getString(R.string.follow));
                    tv_follow.setTextColor(getResources().getColor(R.color.theme_text_color));
                    rl_follow.setBackgroundResource(R.drawable.red_stroke_transparent_solid_corner_bg);
                } else if (rootResponse.getFriend_ship().equals("1")) {
                    friendShip = 1;
                    tv_follow.setText(getResources().getString(R.string.cancel_follow));
                    tv_follow.setTextColor(getResources().getColor(R.color.text_black_color));
                    rl_follow.setBackgroundResource(R.drawable.corner_stroke_gray_bg);
                } else if (rootResponse.getFriend_ship().equals("2")) {
                    friendShip = 2;
                    tv_follow.setText(getResources().getString(R.string.mutual_follow));
                    tv_follow.setTextColor(getResources().getColor(R.color.theme_text_color));
                    rl_follow.setBackgroundResource(R.drawable.red_stroke_transparent_solid_corner_bg);
                }

                // 职业名称
                if (rootResponse.getPeople_message().isEmpty())
                    tv_occupation.setText("暂无");
                else
                    tv_occupation.setText(rootResponse.getPeople_message());

                // 简介
                if (rootResponse.getWords().isEmpty())
                    tv_intro.setText("暂无");
                else
                    tv_intro.setText(rootResponse.getWords());

                // 行业标签
                labelAdapter = new HisIndustryLabelAdapter(HisRootActivity.this, rootResponse.getIndustry_label());
                // A new label adapter is attached on every answer. The horizontal manager from
                // initRecyclerViews lays out the labels.
                rv_label.setAdapter(labelAdapter);

                // 动态
                if (rootResponse.getTheme_type_list().isEmpty()) {
                    // With no theme types the whole posts section is hidden, and no pages, tabs or
                    // topicAdapter are built on this answer.
                    ll_topic.setVisibility(View.GONE);
                } else {
                    // Names are rebuilt in theme type order, so tab index, page index and theme
                    // type index all agree.
                    topicNames.clear();
                    for (int i = 0; i < rootResponse.getTheme_type_list().size(); i++) {
                        topicNames.add(rootResponse.getTheme_type_list().get(i).getTheme_name());
                    }
                    // initFragments must come before initNavigator, which reads view_pager's
                    // current item and binds the indicator to the pager.
                    initFragments();
                    initNavigator();

                    // The first tab's rows are loaded here with the same type mapping that
                    // onPageSelected uses for later tab changes.
                    discoverList.clear();
                    topicType = rootResponse.getTheme_type_list().get(0).getTheme_type();
                    if (rootResponse.getTheme_type_list().get(0).getTheme_type().equals("project"))
                        discoverList.addAll(rootResponse.getProject_list());
                    else if (rootResponse.getTheme_type_list().get(0).getTheme_type().equals("demand"))
                        discoverList.addAll(rootResponse.getDemand_list());
                    else if (rootResponse.getTheme_type_list().get(0).getTheme_type().equals("want_buy"))
                        discoverList.addAll(rootResponse.getWant_buy_list());
                    else if (rootResponse.getTheme_type_list().get(0).getTheme_type().equals("consult"))
                        discoverList.addAll(rootResponse.getConsult_list());
                    else if (rootResponse.getTheme_type_list().get(0).getTheme_type().equals("micro_article_new"))
                        discoverList.addAll(rootResponse.getMicro_article_list());
                    else if (rootResponse.getTheme_type_list().get(0).getTheme_type().equals("college"))
                        discoverList.addAll(rootResponse.getCollege_list());
                    else if (rootResponse.getTheme_type_list().get(0).getTheme_type().equals("resume"))
                        discoverList.addAll(rootResponse.getResume_list());
                    else if (rootResponse.getTheme_type_list().get(0).getTheme_type().equals("recruitment"))
                        discoverList.addAll(rootResponse.getRecruitment_list());
                    else if (rootResponse.getTheme_type_list().get(0).getTheme_type().equals("short_video"))
                        discoverList.addAll(rootResponse.getShort_video_list());

                    // Each profile answer makes a new adapter over the same discoverList object.
                    topicAdapter = new DiscoverySearchAdapter(HisRootActivity.this, discoverList);
                    rv_topic.setAdapter(topicAdapter);
                    topicAdapter.setItemClickListener(new DiscoverySearchAdapter.ItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Every row click from a guest, whatever the row's type, goes to the
                            // login route instead.
                            if (!App.getInstance().hasUserToken()) {
                                Router.build("mv2025://login_verification").navigate(App.getInstance());
                            } else {
                                if (discoverList.get(position).getType().equals("consult")) {
                                    // A closed question asked by someone else needs a read check
                                    // first. selectedIndex remembers the row so the "HAVE_RED"
                                    // answer, the share report and the pay step can find it. The
                                    // viewer's own questions and open questions go straight to the
                                    // detail screen.
                                    if (discoverList.get(position).isIs_close() &&
                                            !discoverList.get(position).getUser_id().equals(App.getInstance().getSessionManager().getUserId())) {
                                        selectedIndex = position;
                                        Map<String, Object> params = new HashMap<>();
                                        params.put("token", App.getInstance().getUserToken());
                                        params.put("question_id", discoverList.get(position).getQuestion_id());
                                        ((CartPresenter) mPresenter).requestData(ConsultApi2.fetchHaveQuestionReadPackage(params), "HAVE_RED");
                                    } else {
                                        // Consult and want-buy details start for result with code
                                        // 1001. The type extra is "single" or "multi" depending on
                                        // the row's is_single flag.
                                        Intent consultIntent = new Intent(App.getInstance(), ConsultDetailActivity.class);
                                        consultIntent.putExtra("question_id", discoverList.get(position).getQuestion_id());
                                        consultIntent.putExtra("position", position);
                                        consultIntent.putExtra("type", discoverList.get(position).isIs_single() ? "single" : "multi");
                                        startActivityForResult(consultIntent, 1001);
                                    }
                                } else if (discoverList.get(position).getType().equals("want_buy")) {
                                    // Want-buy rows never go through a read check.
                                    Intent wantBuyIntent = new Intent(App.getInstance(), WantBuyDetailActivity.class);
                                    wantBuyIntent.putExtra("question_id", discoverList.get(position).getQuestion_id());
                                    wantBuyIntent.putExtra("position", position);
                                    wantBuyIntent.putExtra("type", discoverList.get(position).isIs_single() ? "single" : "multi");
                                    startActivityForResult(wantBuyIntent, 1001);
                                } else if(discoverList.get(position).getType().equals("project")) {
                                    // 工程案例
                                    selectedIndex = position;
                                    // Project rows always go through a read check tagged
                                    // "HAVE_RED02", keyed by the row's application id.
                                    Map<String, Object> params = new HashMap<>();
                                    params.put("token", App.getInstance().getUserToken());
                                    params.put("application_id", discoverList.get(position).getApplication_id());
                                    ((CartPresenter) mPresenter).requestData(ApplicationApi.haveProjectReadPackage(params), "HAVE_RED02");
                                } else if(discoverList.get(position).getType().equals("demand")) {
                                    // 需求
                                    Bundle bundle = new Bundle();
                                    // Demand rows pass their application id as need_id to the
                                    // need-detail route.
                                    bundle.putString("need_id", discoverList.get(position).getApplication_id());
                                    bundle.putInt("position", position);
                                    Router.build("mv2025://need_detail").with(bundle).navigate(App.getInstance());
                                } else if(discoverList.get(position).getType().equals("new_micro_article")) {
                                    // 文章
                                    GSYVideoManager.onPause();

                                    // Article rows pause video playback and send find_id and
                                    // article_type_id to the article-detail route.
                                    Bundle bundle = new Bundle();
                                    bundle.putString("article_id", discoverList.get(position).getFind_id());
                                    bundle.putString("article_type_id", discoverList.get(position).getArticle_type_id());
                                    bundle.putInt("position", position);
                                    Router.build("mv2025://article_detail").with(bundle).navigate(App.getInstance());
                                } else if(discoverList.get(position).getType().equals("college")) {
                                    // 学院
                                    Bundle bundle = new Bundle();
                                    // College, resume and recruitment rows each pass their own id
                                    // field and the row position to their detail route.
                                    bundle.putString("college_id", discoverList.get(position).getCollege_id());
                                    bundle.putInt("position", position);
                                    Router.build("mv2025://college_detail").with(bundle).navigate(App.getInstance());
                                } else if(discoverList.get(position).getType().equals("resume")) {
                                    // 简历
                                    Bundle bundle = new Bundle();
                                    bundle.putString("resume_id", discoverList.get(position).getResume_id());
                                    bundle.putInt("position", position);
                                    Router.build("mv2025://resume_detail").with(bundle).navigate(App.getInstance());
                                } else if(discoverList.get(position).getType().equals("recruitment")) {
                                    // 招聘
                                    Bundle bundle = new Bundle();
                                    // Recruitment is the last type with a branch. Rows of any
                                    // other type, short_video included, do nothing when clicked.
                                    bundle.putString("recruitment_id", discoverList.get(position).getRecruitment_id());
                                    bundle.putInt("position", position);
                                    Router.build("mv2025://recruitment_detail").with(bundle).navigate(App.getInstance());
                                }
                            }
                        }
                    });
                    topicAdapter.setPlayListener(new DiscoverySearchAdapter.PlayListener() {
                        @Override
                        public void onVideoPlay(int position) {
                            // 记录播放
                            if (!discoverList.get(position).isIs_recorded()) {
                                // "VIDEO_RECORD" reads this id when its answer arrives, so it
                                // is added before the request.
                                recordIds.add(discoverList.get(position).getShort_video_id());
                                // The request carries the token and the row's short_video_id. Its
                                // answer or failure is matched to the ids queued in recordIds.
                                Map<String, Object> params = new HashMap<>();
                                params.put("token", App.getInstance().getUserToken());
                                params.put("short_video_id", discoverList.get(position).getShort_video_id());
                                ((CartPresenter) mPresenter).requestDataQuietly(VideoApi.recordVideo(params), "VIDEO_RECORD", "");
                            }
                        }
                    });
                }
                break;
            case "FOLLOW":
                // A successful follow, whether from state 0 or 2, sets friendShip to 1 and shows
                // the cancel-follow look. The fans count rises by one locally and is reformatted
                // with the same ten-thousand rule.
                friendShip = 1;
                tv_follow.setText(getResources().getString(R.string.cancel_follow));
                tv_follow.setTextColor(getResources().getColor(R.color.text_black_color));
                rl_follow.setBackgroundResource(R.drawable.corner_stroke_gray_bg);
                rootResponse.setFans_count(rootResponse.getFans_count() + 1);
                if (rootResponse.getFans_count() > 9999)
                    tv_fans_count.setText(NumberUtils.roundFloat(1, BigDecimal.ROUND_HALF_UP, (float) (rootResponse.getFans_count() / 10000.0)) + "万");
                else
                    tv_fans_count.setText(rootResponse.getFans_count() + "");
                break;
            case "CANCEL_FOLLOW":
                // The unfollow answer returns the new relation as a numeric string, and parseInt
                // throws on anything that is not numeric. 0 shows the follow label and 2 the
                // mutual label. 1 keeps friendShip at 1 but leaves the button as it was.
                FriendShipResponse shipResponse = (FriendShipResponse) baseResponse.getData();
                friendShip = Integer.parseInt(shipResponse.getFriend_ship());
                if (friendShip == 0) {
                    tv_follow.setText(getResources().getString(R.string.follow));
                    tv_follow.setTextColor(getResources().getColor(R.color.theme_text_color));
                    rl_follow.setBackgroundResource(R.drawable.red_stroke_transparent_solid_corner_bg);
                } else if (friendShip == 2) {
                    tv_follow.setText(getResources().getString(R.string.mutual_follow));
                    tv_follow.setTextColor(getResources().getColor(R.color.theme_text_color));
                    rl_follow.setBackgroundResource(R.drawable.red_stroke_transparent_solid_corner_bg);
                }
                // The fans count drops by one locally, whatever relation came back. Example: 10000
                // becomes 9999 and switches back to the plain integer form.
                rootResponse.setFans_count(rootResponse.getFans_count() - 1);
                if (rootResponse.getFans_count() > 9999)
                    tv_fans_count.setText(NumberUtils.roundFloat(1, BigDecimal.ROUND_HALF_UP, (float) (rootResponse.getFans_count() / 10000.0)) + "万");
                else
                    tv_fans_count.setText(rootResponse.getFans_count() + "");
                break;
            case "SHARE_GET_SCORE":
                // This answers the share report sent from requestShareScore. shareSource "consult"
                // opens the question at selectedIndex, and any other value opens the case detail
                // for that row.
                TipsToast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
                if (shareSource.equals("consult")) {
                    Intent consultIntent = new Intent(App.getInstance(), ConsultDetailActivity.class);
                    consultIntent.putExtra("question_id", discoverList.get(selectedIndex).getQuestion_id());
                    consultIntent.putExtra("position", selectedIndex);
                    consultIntent.putExtra("type", discoverList.get(selectedIndex).isIs_single() ? "single" : "multi");
                    startActivityForResult(consultIntent, 1001);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("case_id", discoverList.get(selectedIndex).getApplication_id());
                    bundle.putInt("position", selectedIndex);
                    Router.build("mv2025://case_detail").with(bundle).navigate(App.getInstance());
                }
                break;
            case "HAVE_RED":
                // is_have means the viewer may already read the question, so it opens at once.
                // Otherwise the share details are stored and the popup opens.
                ConsultCheckHaveReadResponse haveResponse = (ConsultCheckHaveReadResponse) baseResponse.getData();
                if (haveResponse.isIs_have()) {
                    Intent consultIntent = new Intent(App.getInstance(), ConsultDetailActivity.class);
                    consultIntent.putExtra("question_id", discoverList.get(selectedIndex).getQuestion_id());
                    consultIntent.putExtra("position", selectedIndex);
                    consultIntent.putExtra("type", discoverList.get(selectedIndex).isIs_single() ? "single" : "multi");
                    startActivityForResult(consultIntent, 1001);
                } else {
                    shareSource = "consult";
                    shareTitle = haveResponse.getShare_title();
                    shareContent = haveResponse.getShare_content();
                    shareUrl = haveResponse.getShare_url();
                    shareImage = haveResponse.getShare_image();
                    readingCost = haveResponse.getReading_cost();
                    // The overlay appears with the popup, and the dismiss listener from
                    // initRecyclerViews hides it.
                    rl_blur.setVisibility(View.VISIBLE);
                    sharePopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    // This activity is registered as the popup's listener on each showing, so
                    // pickValue and copyLink receive the choices.
                    sharePopup.setPikerListener(this);
                    // With is_pay set, the bottom row offers paying reading_cost points instead of
                    // sharing, which leads to copyLink. Otherwise the bottom row is hidden and
                    // only sharing is offered.
                    if (haveResponse.isIs_pay()) {
                        sharePopup.setBottomVisible(View.VISIBLE);
                        sharePopup.setCopyText("算了，支付" + haveResponse.getReading_cost() + "积分直接查看");
                        sharePopup.setTitle("分享并免费查看，我要分享到：");
                    } else {
                        sharePopup.setBottomVisible(View.GONE);
                        sharePopup.setTitle("积分不足，分享后可免费查看，我要分享到：");
                    }
                }
                break;
            case "CONSULT_CHECK_PAY":
                // copyLink's purchase answer. The question at selectedIndex opens with the same
                // extras as a direct open.
                Intent consultIntent = new Intent(App.getInstance(), ConsultDetailActivity.class);
                consultIntent.putExtra("question_id", discoverList.get(selectedIndex).getQuestion_id());
                consultIntent.putExtra("position", selectedIndex);
                consultIntent.putExtra("type", discoverList.get(selectedIndex).isIs_single() ? "single" : "multi");
                startActivityForResult(consultIntent, 1001);
                break;
            case "HAVE_RED02":
                // Project checks use is_pay as the switch. When it is false, the popup offers
                // sharing only, with the pay row hidden and readingCost left unchanged.
                ConsultCheckHaveReadResponse response = (ConsultCheckHaveReadResponse) baseResponse.getData();
                if (response.isIs_pay()) {
                    // 已支付
                    Bundle bundle = new Bundle();
                    bundle.putString("case_id", discoverList.get(selectedIndex).getApplication_id());
                    bundle.putInt("position", selectedIndex);
                    Router.build("mv2025://case_detail").with(bundle).navigate(App.getInstance());
                } else {
                    shareSource = "case";
                    shareTitle = response.getShare_title();
                    shareContent = response.getShare_content();
                    shareUrl = response.getShare_url();
                    shareImage = response.getShare_image();
                    rl_blur.setVisibility(View.VISIBLE);
                    sharePopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    sharePopup.setPikerListener(this);
                    sharePopup.setBottomVisible(View.GONE);
                    sharePopup.setTitle("积分不足，分享后可免费查看，我要分享到：");
                }
                break;
            case "VIDEO_RECORD":
                // The flag stops a second record request for this video, and the view count goes
                // up by one locally. The list may have changed since the request, so the video is
                // found by id.
                RecordableVideo.markRecorded(discoverList, recordIds.remove(0));
                break;
        }
    }

    /**
     * Failures go to the base class first. Only "VIDEO_RECORD" needs local cleanup. A failed read
     * check leaves selectedIndex set and opens nothing.
     */
    @Override
    public void onDataFailed(String type, String msg, int code) {
        super.onDataFailed(type, msg, code);
        if (type.equals("VIDEO_RECORD")) {
            recordIds.remove(0);
        }
    }

    /**
     * Builds the tab strip from topicNames and ties it to view_pager. It has to run after the
     * pager has its adapter, because it reads the current item and ViewPagerHelper then relays the
     * pager's scroll and selection to the indicator.
     */
    public void initNavigator() {
        // 头部
        commonNavigator = new CommonNavigator(this);
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return topicNames.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The badge wrapper is returned as the tab view, with the colored title inside it.
                badgeTitle = new BadgePagerTitleView(context);
                SimplePagerTitleView title = new ColorTransitionPagerTitleView(context);
                // ColorTransitionPagerTitleView moves between the normal and selected colors as
                // the pager scrolls.
                title.setNormalColor(context.getResources().getColor(R.color.text_black_color));
                title.setSelectedColor(context.getResources().getColor(R.color.theme_text_color));
                title.setTextSize(14f);
                title.setText(topicNames.get(index));
                title.setGravity(Gravity.CENTER);
                title.getPaint().setFakeBoldText(false);

                // Tapping a tab jumps to its page without animation. The page listener from
                // initViewPager then refills discoverList.
                title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        view_pager.setCurrentItem(index, false);
                    }
                });

                badgeTitle.setInnerPagerTitleView(title);

                return badgeTitle;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                // The indicator line is 2dp, converted to pixels.
                indicator.setLineHeight(DimenUtils.dpToPx(2.0F));
                indicator.setColors(context.getResources().getColor(R.color.second_theme_color));
                return indicator;
            }
        };
        // The adapter has to be set before the navigator is attached to the indicator view.
        commonNavigator.setAdapter(navigatorAdapter);
        magic_indicator.setNavigator(commonNavigator);
        // Puts the indicator on the pager's current page before binding, so the first tab starts
        // selected.
        magic_indicator.onPageSelected(view_pager.getCurrentItem());
        // Divider drawing between tab titles is switched off.
        commonNavigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
        ViewPagerHelper.bind(magic_indicator, view_pager);
    }

    /**
     * Article collect changes a row only when the position is in range, the article id is not
     * empty and the row's find_id matches. Collect adds one and uncollect takes one away. Example:
     * 5 becomes 6 when isCollect is true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ArticleCollectEvent article) {
        if (discoverList.isEmpty()) {
            return;
        }
        if (article.getPosition() != -1 && !StringUtils.isEmpty(article.getArticle_id()) && article.getPosition() < discoverList.size()) {
            if (discoverList.get(article.getPosition()).getFind_id().equals(article.getArticle_id())) {
                discoverList.get(article.getPosition()).setIs_collect(article.isCollect());
                int collectCount = discoverList.get(article.getPosition()).getCollect_count();
                if (article.isCollect()) {
                    collectCount = collectCount + 1;
                } else {
                    collectCount = collectCount - 1;
                }
                discoverList.get(article.getPosition()).setCollect_count(collectCount);
                topicAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Whether an event's list position points into the current list; events posted from other
     * lists, or with position -1, fall outside it.
     */
    private boolean inList(int position) {
        // Example: with 3 rows, positions 0 to 2 pass, and -1 or 3 fail.
        return position >= 0 && position < discoverList.size();
    }

    /**
     * The read flag is set only once, but the check count rises on every matching event. Two reads
     * of the same article add two.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ArticleReadEvent article) {
        if (discoverList.isEmpty()) {
            return;
        }
        // Positions outside the current list are ignored.
        if (inList(article.getPosition())) {
            if (discoverList.get(article.getPosition()).getFind_id().equals(article.getArticle_id())) {
                if (!discoverList.get(article.getPosition()).isIs_read())
                    discoverList.get(article.getPosition()).setIs_read(true);
                discoverList.get(article.getPosition()).setCheck_count(discoverList.get(article.getPosition()).getCheck_count() + 1);
                topicAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Each matching share event sets is_share and adds one, so repeated events keep counting.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ArticleShareEvent article) {
        if (discoverList.isEmpty()) {
            return;
        }
        if (article.getPosition() != -1 && !StringUtils.isEmpty(article.getArticleID()) && article.getPosition() < discoverList.size()) {
            if (discoverList.get(article.getPosition()).getFind_id().equals(article.getArticleID())) {
                discoverList.get(article.getPosition()).setIs_share(true);
                int shareCount = discoverList.get(article.getPosition()).getShare_count();
                shareCount = shareCount + 1;
                discoverList.get(article.getPosition()).setShare_count(shareCount);
                topicAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Support mirrors collect: the flag copies the event, and the count moves by one in the
     * event's direction. Example: 3 becomes 2 when isSupport is false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ArticleSupportEvent article) {
        if (discoverList.isEmpty()) {
            return;
        }
        if (article.getPosition() != -1 && !StringUtils.isEmpty(article.getArticle_id()) && article.getPosition() < discoverList.size()) {
            if (discoverList.get(article.getPosition()).getFind_id().equals(article.getArticle_id())) {
                discoverList.get(article.getPosition()).setIs_support(article.isSupport());
                int supportCount = discoverList.get(article.getPosition()).getSupport_count();
                if (article.isSupport()) {
                    supportCount = supportCount + 1;
                } else {
                    supportCount = supportCount - 1;
                }
                discoverList.get(article.getPosition()).setSupport_count(supportCount);
                topicAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Positions outside the current list, or at an item with another id, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CaseNeedCollectEvent caseNeed) {
        if (!inList(caseNeed.getPosition())
                || !caseNeed.getProject_id().equals(discoverList.get(caseNeed.getPosition()).getApplication_id())) return;
        // Case collect copies the event's flag, then moves collect_count by one. Example: 0
        // becomes -1 if an uncollect arrives for an uncollected row.
        discoverList.get(caseNeed.getPosition()).setIs_collect(caseNeed.isCollect());
        int collectCount = discoverList.get(caseNeed.getPosition()).getCollect_count();
        if (caseNeed.isCollect()) {
            collectCount = collectCount + 1;
        } else {
            collectCount = collectCount - 1;
        }
        discoverList.get(caseNeed.getPosition()).setCollect_count(collectCount);
        topicAdapter.notifyDataSetChanged();
    }

    /**
     * Contact counts only the first time. Once is_contact is set, later matching events change
     * nothing and skip the redraw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CaseNeedContactEvent caseNeed) {
        if (!inList(caseNeed.getPosition())) return;
        if (discoverList.get(caseNeed.getPosition()).getApplication_id().equals(caseNeed.getProject_id())) {
            if (!discoverList.get(caseNeed.getPosition()).isIs_contact()) {
                discoverList.get(caseNeed.getPosition()).setIs_contact(true);
                discoverList.get(caseNeed.getPosition()).setContact_count(discoverList.get(caseNeed.getPosition()).getContact_count() + 1);
                topicAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Case and need rows match the event's project id against application_id. Like the other read
     * events, the flag is set once and the count rises every time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CaseNeedReadEvent caseNeed) {
        if (!inList(caseNeed.getPosition())) return;
        if (discoverList.get(caseNeed.getPosition()).getApplication_id().equals(caseNeed.getProject_id())) {
            if (!discoverList.get(caseNeed.getPosition()).isIs_read())
                discoverList.get(caseNeed.getPosition()).setIs_read(true);
            discoverList.get(caseNeed.getPosition()).setCheck_count(discoverList.get(caseNeed.getPosition()).getCheck_count() + 1);
            topicAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The guard compares the event's getProjectID, a differently named getter from the other case
     * events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CaseNeedShareEvent caseNeed) {
        if (!inList(caseNeed.getPosition())
                || !caseNeed.getProjectID().equals(discoverList.get(caseNeed.getPosition()).getApplication_id())) return;
        discoverList.get(caseNeed.getPosition()).setIs_share(true);
        int shareCount = discoverList.get(caseNeed.getPosition()).getShare_count();
        shareCount = shareCount + 1;
        discoverList.get(caseNeed.getPosition()).setShare_count(shareCount);
        topicAdapter.notifyDataSetChanged();
    }

    /**
     * Case support needs the same position and id match as case collect before the count changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CaseSupportEvent caseNeed) {
        if (!inList(caseNeed.getPosition())
                || !caseNeed.getProject_id().equals(discoverList.get(caseNeed.getPosition()).getApplication_id())) return;
        discoverList.get(caseNeed.getPosition()).setIs_support(caseNeed.isSupport());
        int supportCount = discoverList.get(caseNeed.getPosition()).getSupport_count();
        if (caseNeed.isSupport()) {
            supportCount = supportCount + 1;
        } else {
            supportCount = supportCount - 1;
        }
        discoverList.get(caseNeed.getPosition()).setSupport_count(supportCount);
        topicAdapter.notifyDataSetChanged();
    }

    /**
     * College rows match on college_id. A position of -1 or an empty id is ignored before any list
     * access.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CollegeCollectEvent college) {
        if (discoverList.isEmpty()) {
            return;
        }
        if (college.getPosition() != -1 && !StringUtils.isEmpty(college.getCollege_id()) && college.getPosition() < discoverList.size()) {
            if (discoverList.get(college.getPosition()).getCollege_id().equals(college.getCollege_id())) {
                discoverList.get(college.getPosition()).setIs_collect(college.isCollect());
                int collectCount = discoverList.get(college.getPosition()).getCollect_count();
                if (college.isCollect()) {
                    collectCount = collectCount + 1;
                } else {
                    collectCount = collectCount - 1;
                }
                discoverList.get(college.getPosition()).setCollect_count(collectCount);
                topicAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The position is compared with the list size, and the row's college_id with the event's,
     * before the read flag and count change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CollegeReadEvent college) {
        if (discoverList.isEmpty()) {
            return;
        }
        if (college.getPosition() < discoverList.size()) {
            if (discoverList.get(college.getPosition()).getCollege_id().equals(college.getCollege_id())) {
                if (!discoverList.get(college.getPosition()).isIs_read())
                    discoverList.get(college.getPosition()).setIs_read(true);
                discoverList.get(college.getPosition()).setCheck_count(discoverList.get(college.getPosition()).getCheck_count() + 1);
                topicAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * A matching college share sets is_share and adds one share each time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CollegeShareEvent college) {
        if (discoverList.isEmpty()) {
            return;
        }
        if (college.getPosition() != -1 && !StringUtils.isEmpty(college.getCollegeID()) && college.getPosition() < discoverList.size()) {
            if (discoverList.get(college.getPosition()).getCollege_id().equals(college.getCollegeID())) {
                discoverList.get(college.getPosition()).setIs_share(true);
                int shareCount = discoverList.get(college.getPosition()).getShare_count();
                shareCount = shareCount + 1;
                discoverList.get(college.getPosition()).setShare_count(shareCount);
                topicAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * College support moves support_count by one toward the event's isSupport value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CollegeSupportEvent college) {
        if (discoverList.isEmpty()) {
            return;
        }
        if (college.getPosition() != -1 && !StringUtils.isEmpty(college.getCollege_id()) && college.getPosition() < discoverList.size()) {
            if (discoverList.get(college.getPosition()).getCollege_id().equals(college.getCollege_id())) {
                discoverList.get(college.getPosition()).setIs_support(college.isSupport());
                int supportCount = discoverList.get(college.getPosition()).getSupport_count();
                if (college.isSupport()) {
                    supportCount = supportCount + 1;
                } else {
                    supportCount = supportCount - 1;
                }
                discoverList.get(college.getPosition()).setSupport_count(supportCount);
                topicAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The first answer sets is_answer and adds one to people_count. Later matching events change
     * nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ConsultWantBuyAnswerEvent consultWantBuy) {
        if (!inList(consultWantBuy.getPosition())) return;
        if (discoverList.get(consultWantBuy.getPosition()).getQuestion_id().equals(consultWantBuy.getQuestion_id())) {
            if (!discoverList.get(consultWantBuy.getPosition()).isIs_answer()) {
                discoverList.get(consultWantBuy.getPosition()).setIs_answer(true);
                discoverList.get(consultWantBuy.getPosition()).setPeople_count(discoverList.get(consultWantBuy.getPosition()).getPeople_count() + 1);
                topicAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Only the position is checked, with no id comparison, before the row at that position takes
     * the collect change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ConsultWantBuyCollectEvent consultWantBuy) {
        if (!inList(consultWantBuy.getPosition())) return;
        discoverList.get(consultWantBuy.getPosition()).setIs_collect(consultWantBuy.isCollect());
        int collectCount = discoverList.get(consultWantBuy.getPosition()).getCollect_count();
        if (consultWantBuy.isCollect()) {
            collectCount = collectCount + 1;
        } else {
            collectCount = collectCount - 1;
        }
        discoverList.get(consultWantBuy.getPosition()).setCollect_count(collectCount);
        topicAdapter.notifyDataSetChanged();
    }

    /**
     * Consult and want-buy rows match on question_id. The read flag is set once, and check_count
     * rises on every match.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ConsultWantBuyReadEvent consultWantBuy) {
        if (!inList(consultWantBuy.getPosition())) return;
        if (discoverList.get(consultWantBuy.getPosition()).getQuestion_id().equals(consultWantBuy.getQuestion_id())) {
            if (!discoverList.get(consultWantBuy.getPosition()).isIs_read())
                discoverList.get(consultWantBuy.getPosition()).setIs_read(true);
            discoverList.get(consultWantBuy.getPosition()).setCheck_count(discoverList.get(consultWantBuy.getPosition()).getCheck_count() + 1);
            topicAdapter.notifyDataSetChanged();
        }
    }

    /**
     * As with collect, only the position is checked before is_share is set and the share count
     * rises by one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ConsultWantBuyShareEvent consultWantBuy) {
        if (!inList(consultWantBuy.getPosition())) return;
        discoverList.get(consultWantBuy.getPosition()).setIs_share(true);
        int shareCount = discoverList.get(consultWantBuy.getPosition()).getShare_count();
        shareCount = shareCount + 1;
        discoverList.get(consultWantBuy.getPosition()).setShare_count(shareCount);
        topicAdapter.notifyDataSetChanged();
    }

    /**
     * The first plan for a need sets is_provide and adds one to provide_count. Repeats are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(NeedProvidePlanEvent needProvidePlanEvent) {
        if (!inList(needProvidePlanEvent.getPosition())) return;
        if (discoverList.get(needProvidePlanEvent.getPosition()).getApplication_id().equals(needProvidePlanEvent.getProject_id())) {
            if (!discoverList.get(needProvidePlanEvent.getPosition()).isIs_provide()) {
                discoverList.get(needProvidePlanEvent.getPosition()).setIs_provide(true);
                discoverList.get(needProvidePlanEvent.getPosition()).setProvide_count(discoverList.get(needProvidePlanEvent.getPosition()).getProvide_count() + 1);
                topicAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Recruitment rows match on recruitment_id, and the position is compared only with the list
     * size. Collect adds one and uncollect takes one away.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RecruitmentCollectEvent recruitmentCollectEvent) {
        if (recruitmentCollectEvent.getPosition() < discoverList.size()) {
            if (discoverList.get(recruitmentCollectEvent.getPosition()).getRecruitment_id().equals(recruitmentCollectEvent.getRecruitment_id())) {
                discoverList.get(recruitmentCollectEvent.getPosition()).setIs_collect(recruitmentCollectEvent.isCollect());
                int collectCount = discoverList.get(recruitmentCollectEvent.getPosition()).getCollect_count();
                if (recruitmentCollectEvent.isCollect()) {
                    collectCount = collectCount + 1;
                } else {
                    collectCount = collectCount - 1;
                }
                discoverList.get(recruitmentCollectEvent.getPosition()).setCollect_count(collectCount);
                topicAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * A delivery counts once: is_join blocks later increments of join_people_count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RecruitmentDeliveryEvent recruitmentDeliveryEvent) {
        if (recruitmentDeliveryEvent.getPosition() < discoverList.size()) {
            if (discoverList.get(recruitmentDeliveryEvent.getPosition()).getRecruitment_id().equals(recruitmentDeliveryEvent.getRecruitment_id())) {
                if (!discoverList.get(recruitmentDeliveryEvent.getPosition()).isIs_join()) {
                    discoverList.get(recruitmentDeliveryEvent.getPosition()).setIs_join(true);
                    discoverList.get(recruitmentDeliveryEvent.getPosition()).setJoin_people_count(discoverList.get(recruitmentDeliveryEvent.getPosition()).getJoin_people_count() + 1);
                    topicAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Recruitment reads use inList, then match on recruitment_id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RecruitmentReadEvent recruitmentReadEvent) {
        if (!inList(recruitmentReadEvent.getPosition())) {
            return;
        }
        if (discoverList.get(recruitmentReadEvent.getPosition()).getRecruitment_id().equals(recruitmentReadEvent.getRecruitment_id())) {
            if (!discoverList.get(recruitmentReadEvent.getPosition()).isIs_read())
                discoverList.get(recruitmentReadEvent.getPosition()).setIs_read(true);
            discoverList.get(recruitmentReadEvent.getPosition()).setCheck_count(discoverList.get(recruitmentReadEvent.getPosition()).getCheck_count() + 1);
            topicAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The position is compared with the list size. No id is compared before is_share is set and
     * the share count rises.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RecruitmentShareEvent recruitmentShareEvent) {
        if (recruitmentShareEvent.getPosition() < discoverList.size()) {
            discoverList.get(recruitmentShareEvent.getPosition()).setIs_share(true);
            int shareCount = discoverList.get(recruitmentShareEvent.getPosition()).getShare_count();
            shareCount = shareCount + 1;
            discoverList.get(recruitmentShareEvent.getPosition()).setShare_count(shareCount);
            topicAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Resume rows match on resume_id before collect changes apply.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ResumeCollectEvent resumeCollectEvent) {
        if (resumeCollectEvent.getPosition() < discoverList.size()) {
            if (discoverList.get(resumeCollectEvent.getPosition()).getResume_id().equals(resumeCollectEvent.getResume_id())) {
                discoverList.get(resumeCollectEvent.getPosition()).setIs_collect(resumeCollectEvent.isCollect());
                int collectCount = discoverList.get(resumeCollectEvent.getPosition()).getCollect_count();
                if (resumeCollectEvent.isCollect()) {
                    collectCount = collectCount + 1;
                } else {
                    collectCount = collectCount - 1;
                }
                discoverList.get(resumeCollectEvent.getPosition()).setCollect_count(collectCount);
                topicAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * A resume delivery counts once: is_delivery blocks later increments of delivery_count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ResumeDeliveryEvent resumeDeliveryEvent) {
        if (resumeDeliveryEvent.getPosition() < discoverList.size()) {
            if (discoverList.get(resumeDeliveryEvent.getPosition()).getResume_id().equals(resumeDeliveryEvent.getResume_id())) {
                if (!discoverList.get(resumeDeliveryEvent.getPosition()).isIs_delivery()) {
                    discoverList.get(resumeDeliveryEvent.getPosition()).setIs_delivery(true);
                    discoverList.get(resumeDeliveryEvent.getPosition()).setDelivery_count(discoverList.get(resumeDeliveryEvent.getPosition()).getDelivery_count() + 1);
                    topicAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Resume reads use inList, then match on resume_id. The flag is set once and the count rises
     * every time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ResumeReadEvent resumeReadEvent) {
        if (!inList(resumeReadEvent.getPosition())) {
            return;
        }
        if (discoverList.get(resumeReadEvent.getPosition()).getResume_id().equals(resumeReadEvent.getResume_id())) {
            if (!discoverList.get(resumeReadEvent.getPosition()).isIs_read())
                discoverList.get(resumeReadEvent.getPosition()).setIs_read(true);
            discoverList.get(resumeReadEvent.getPosition()).setCheck_count(discoverList.get(resumeReadEvent.getPosition()).getCheck_count() + 1);
            topicAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Resume shares compare the position with the list size only, then set is_share and add one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ResumeShareEvent resumeShareEvent) {
        if (resumeShareEvent.getPosition() < discoverList.size()) {
            discoverList.get(resumeShareEvent.getPosition()).setIs_share(true);
            int shareCount = discoverList.get(resumeShareEvent.getPosition()).getShare_count();
            shareCount = shareCount + 1;
            discoverList.get(resumeShareEvent.getPosition()).setShare_count(shareCount);
            topicAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Video rows match on short_video_id. After the change, pagerAdapter is the adapter notified.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VideoCollectEvent videoCollectEvent) {
        if (discoverList.isEmpty()) {
            return;
        }
        if (videoCollectEvent.getPosition() != -1 && !StringUtils.isEmpty(videoCollectEvent.getVideo_id()) && videoCollectEvent.getPosition() < discoverList.size()) {
            if (discoverList.get(videoCollectEvent.getPosition()).getShort_video_id().equals(videoCollectEvent.getVideo_id())) {
                discoverList.get(videoCollectEvent.getPosition()).setIs_collect(videoCollectEvent.isCollect());
                int collectCount = discoverList.get(videoCollectEvent.getPosition()).getCollect_count();
                if (videoCollectEvent.isCollect()) {
                    collectCount = collectCount + 1;
                } else {
                    collectCount = collectCount - 1;
                }
                discoverList.get(videoCollectEvent.getPosition()).setCollect_count(collectCount);
                pagerAdapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VideoCommentEvent videoCommentEvent) {
        if (discoverList.isEmpty()) {
            return;
        }
        if (videoCommentEvent.getPosition() != -1 && !StringUtils.isEmpty(videoCommentEvent.getVideoID()) && videoCommentEvent.getPosition() < discoverList.size()) {
            if (discoverList.get(videoCommentEvent.getPosition()).getShort_video_id().equals(videoCommentEvent.getVideoID())) {
                // The comment count is replaced with the event's total rather than incremented, so
                // repeated events do not inflate it.
                discoverList.get(videoCommentEvent.getPosition()).setDiscuss_count(videoCommentEvent.getCommentCount());
                pagerAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The unread flag is cleared only if it is set, so repeated events notify just once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VideoCommentUnreadEvent videoCommentUnreadEvent) {
        // Positions outside the current list are ignored.
        if (inList(videoCommentUnreadEvent.getPosition())) {
            if (discoverList.get(videoCommentUnreadEvent.getPosition()).getShort_video_id().equals(videoCommentUnreadEvent.getVideo_id())) {
                if (discoverList.get(videoCommentUnreadEvent.getPosition()).isHave_unread()) {
                    discoverList.get(videoCommentUnreadEvent.getPosition()).setHave_unread(false);
                    pagerAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * A matching video share sets is_share and adds one share per event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VideoShareEvent videoShareEvent) {
        if (discoverList.isEmpty()) {
            return;
        }
        if (videoShareEvent.getPosition() != -1 && !StringUtils.isEmpty(videoShareEvent.getVideoID()) && videoShareEvent.getPosition() < discoverList.size()) {
            if (discoverList.get(videoShareEvent.getPosition()).getShort_video_id().equals(videoShareEvent.getVideoID())) {
                discoverList.get(videoShareEvent.getPosition()).setIs_share(true);
                int shareCount = discoverList.get(videoShareEvent.getPosition()).getShare_count();
                shareCount = shareCount + 1;
                discoverList.get(videoShareEvent.getPosition()).setShare_count(shareCount);
                pagerAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Video support copies the event's flag and moves support_count by one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VideoSupportEvent videoSupportEvent) {
        if (discoverList.isEmpty()) {
            return;
        }
        if (videoSupportEvent.getPosition() != -1 && !StringUtils.isEmpty(videoSupportEvent.getVideo_id()) && videoSupportEvent.getPosition() < discoverList.size()) {
            if (discoverList.get(videoSupportEvent.getPosition()).getShort_video_id().equals(videoSupportEvent.getVideo_id())) {
                discoverList.get(videoSupportEvent.getPosition()).setIs_support(videoSupportEvent.isSupport());
                int supportCount = discoverList.get(videoSupportEvent.getPosition()).getSupport_count();
                if (videoSupportEvent.isSupport()) {
                    supportCount = supportCount + 1;
                } else {
                    supportCount = supportCount - 1;
                }
                discoverList.get(videoSupportEvent.getPosition()).setSupport_count(supportCount);
                pagerAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Which read check opened the share popup: "consult" from "HAVE_RED", "case" from
     * "HAVE_RED02". It is null until one of them has run. requestShareScore and the
     * "SHARE_GET_SCORE" answer branch on it.
     */
    private String shareSource;

    /**
     * Back presses are handed to GSYVideoManager.a first. When it returns true, the page stays open.
     */
    @Override
    public void onBackPressed() {
        if (GSYVideoManager.backFromWindowFull((Context) this)) {
            return;
        }

        super.onBackPressed();
    }

    /**
     * Teardown order: base class first, then the presenter is detached, the EventBus registration
     * from onCreate is removed if still present, and every GSY video player is released.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((CartPresenter) mPresenter).detachView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        GSYVideoManager.releaseAllVideos();
    }

    /**
     * Maps the popup's choice to a ShareSDK platform name and starts the share. The local
     * shareSource hides the field of the same name, so the read-check source kept in the field is
     * left untouched. Unknown values return without sharing. Example: "Moments" becomes
     * WechatMoments.NAME.
     */
    @Override
    public void pickValue(String value) {
        String shareSource = "";
        switch (value) {
            case "WeChat":
                shareSource = Wechat.NAME;
                break;
            case "Moments":
                shareSource = WechatMoments.NAME;
                break;
            case "QQ":
                shareSource = QQ.NAME;
                break;
            case "Zone":
                shareSource = QZone.NAME;
                break;
            case "Sina":
                shareSource = SinaWeibo.NAME;
                break;
            case "Ding":
                shareSource = Dingding.NAME;
                break;
            default:
                return;
        }

        shareTo(shareSource);
    }

    /**
     * Reports a finished share for the row at selectedIndex. Questions go to submitShareQuestion
     * with question_id, ignoring the platform label. Cases go to shareToGetScore with the
     * application id, type "find", event_type "project" and the label as share_type. Both answers
     * come back as "SHARE_GET_SCORE".
     */
    private void requestShareScore(String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        if (shareSource.equals("consult")) {
            params.put("question_id", discoverList.get(selectedIndex).getQuestion_id());
            ((CartPresenter) mPresenter).requestDataQuietly(ConsultApi2.submitShareQuestion(params), "SHARE_GET_SCORE", "");
        } else {
            params.put("event_id", discoverList.get(selectedIndex).getApplication_id());
            params.put("type", "find");
            params.put("event_type", "project");
            params.put("share_type", type);
            ((CartPresenter) mPresenter).requestDataQuietly(MainApi.shareToGetScore(params), "SHARE_GET_SCORE", "");
        }
    }

    /**
     * Builds a one-platform OnekeyShare whose callbacks compare platform names as strings.
     * pickValue always passes one of the six NAME constants.
     */
    private void shareTo(String shareSource) {
        OnekeyShare oks = new OnekeyShare();

        if (shareSource != null) {
            oks.setPlatform(shareSource);
        }

        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Only a completed share reports back, and the platform name picks the label sent
                // as share_type. Example: "WechatMoments" sends "moments".
                if ("Wechat".equals(platform.getName())) {
                    requestShareScore("wechat");
                }
                if ("WechatMoments".equals(platform.getName())) {
                    requestShareScore("moments");
                }
                if("QZone".equals(platform.getName())) {
                    requestShareScore("zone");
                }
                if("QQ".equals(platform.getName())) {
                    requestShareScore("qq");
                }
                if("SinaWeibo".equals(platform.getName())) {
                    requestShareScore("sina");
                }
                if("Dingding".equals(platform.getName())) {
                    requestShareScore("ding");
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // Failure and cancel only show a toast. The popup state and selectedIndex stay as
                // they were, so the viewer can pick again.
                TipsToast.makeText(HisRootActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                TipsToast.makeText(HisRootActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
            }
        });

        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback(){
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // The content is filled at send time from the share fields stored by the last read
                // check. WeChat, Moments and DingTalk send it as a web page with title, text,
                // image and link.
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

                // QZone takes the link as the title URL and the image through setImagePath, along
                // with fixed site values.
                if("QZone".equals(platform.getName())) {
                    paramsToShare.setTitle(shareTitle);
                    paramsToShare.setTitleUrl(shareUrl);
                    paramsToShare.setText(shareContent);
                    paramsToShare.setImagePath(shareImage);
                    paramsToShare.setSite("ExampleSite");
                    paramsToShare.setSiteUrl("www.site.example");
                }

                // QQ uses the title URL for the link and an image URL, with no share type set.
                if("QQ".equals(platform.getName())) {
                    paramsToShare.setTitle(shareTitle);
                    paramsToShare.setTitleUrl(shareUrl);
                    paramsToShare.setText(shareContent);
                    paramsToShare.setImageUrl(shareImage);
                }

                if("SinaWeibo".equals(platform.getName())) {
                    // Without a valid Weibo client, the text and link together go into the URL
                    // parameter. With a client, they go into the text along with the image.
                    if (!platform.isClientValid()) {
                        paramsToShare.setUrl(shareContent + shareUrl);
                    } else {
                        paramsToShare.setText(shareContent + shareUrl);
                        paramsToShare.setImageUrl(shareImage);
                    }
                }

                if("Dingding".equals(platform.getName())) {
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setTitle(shareTitle);
                    paramsToShare.setText(shareContent);
                    paramsToShare.setImageUrl(shareImage);
                    paramsToShare.setUrl(shareUrl);
                }
            }
        });

        // Shown over this activity once both callbacks are in place.
        oks.show(this);
    }

    // 分享
    private int selectedIndex;

    /**
     * One handler for the header and action views, dispatched on view id. The bundle built first
     * carries user_id, and some branches replace it with their own.
     */
    @OnClick({R.id.avatar, R.id.rl_follow, R.id.ll_more_topic, R.id.rl_private_letter, R.id.rl_vCard, R.id.tv_information})
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("user_id", userId);
        switch (view.getId()) {
            case R.id.avatar:
                // 查大图
                GSYVideoManager.onPause();

                // The avatar opens as a one-image preview list starting at index 0.
                ArrayList<String> imageList = new ArrayList<>();
                imageList.add(rootResponse.getAvatar());

                Intent previewIntent = new Intent(this, PreviewPhotoActivity2.class);
                previewIntent.putStringArrayListExtra("images", imageList);
                previewIntent.putExtra("image_position", 0);
                startActivity(previewIntent);

                break;
            case R.id.rl_follow:
                Map<String, Object> params = new HashMap<>();
                params.put("token", App.getInstance().getUserToken());
                params.put("people_id", userId);
                // From state 0 or 2 the tap sends addFriend, and from state 1 it sends
                // deleteFriend. The answers arrive as "FOLLOW" and "CANCEL_FOLLOW" and update
                // friendShip there, not here.
                if (friendShip == 0) {
                    // 关注
                    ((CartPresenter) mPresenter).requestData(SocialApi.addFriend(params), "FOLLOW");
                } else if (friendShip == 1) {
                    // 取关
                    ((CartPresenter) mPresenter).requestData(SocialApi.deleteFriend(params), "CANCEL_FOLLOW");
                } else if (friendShip == 2) {
                    // 互粉
                    ((CartPresenter) mPresenter).requestData(SocialApi.addFriend(params), "FOLLOW");
                }
                break;
            case R.id.ll_more_topic:
                // 更多动态
                GSYVideoManager.onPause();

                // More topics opens the list with type "person", the selected tab's topicType, and
                // userId as publishID.
                bundle.putString("type", "person");
                bundle.putString("topicType", topicType);
                bundle.putString("publishID", userId);
                Router.build("mv2025://topic_any_all").with(bundle).navigate(App.getInstance());

                break;
            case R.id.rl_private_letter:
                // 私信
                GSYVideoManager.onPause();

                // The private letter gets a fresh bundle with the real name as user_name, even for
                // visitor profiles.
                bundle = new Bundle();
                bundle.putString("user_id", userId);
                bundle.putString("user_name", rootResponse.getReal_name());
                Router.build("mv2025://private_letter_detail").with(bundle).navigate(App.getInstance());

                break;
            case R.id.rl_vCard:
                // 人脉名片
                GSYVideoManager.onPause();

                bundle = new Bundle();
                bundle.putString("user_id", userId);
                Router.build("mv2025://his_vCard").with(bundle).navigate(App.getInstance());

                break;
            case R.id.tv_information:
                // 查看企业详情
                GSYVideoManager.onPause();

                // Guests go to login. Everyone else opens the company page for the profile's
                // merchant_id.
                if (!App.getInstance().hasUserToken()) {
                    Router.build("mv2025://login_verification").navigate(App.getInstance());
                } else {
                    bundle = new Bundle();
                    bundle.putString("merchant_id", rootResponse.getMerchant_id());
                    Router.build("mv2025://company_detail").with(bundle).navigate(App.getInstance());
                }

                break;
            default:
                break;
        }
    }

    /**
     * Shows the overlay that dims the page behind popups. hideBlur reverses it.
     */
    public void showBlur() {
        rl_blur.setVisibility(View.VISIBLE);
    }

    public void hideBlur() {
        rl_blur.setVisibility(View.GONE);
    }

    /**
     * Listener callback from the share popup. Here it asks for confirmation to spend readingCost
     * points on the question at selectedIndex.
     */
    @Override
    public void copyLink() {
        // 支付积分查看
        ConfirmDialog confirmDialog = new ConfirmDialog (this, new DialogCallback() {
            @Override
            public void callback(DialogButton button) {
                // Only the RIGHT button sends the purchase, which is answered under
                // "CONSULT_CHECK_PAY". Any other button sends nothing.
                switch (button) {
                    case RIGHT:
                        Map<String, Object> params = new HashMap<>();
                        params.put("token", App.getInstance().getUserToken());
                        params.put("question_id", discoverList.get(selectedIndex).getQuestion_id());
                        ((CartPresenter) mPresenter).requestDataQuietly(ConsultApi2.submitBuyReadPackage(params), "CONSULT_CHECK_PAY", "");
                        break;
                }
            }
        });
        confirmDialog.setConfirmTitle("确认支付" + readingCost + "积分查看？");
        // Not cancelable, so only the dialog's buttons can close it.
        confirmDialog.setCancelable(false);
        confirmDialog.show();
    }

    /**
     * Ids of the videos in "VIDEO_RECORD" requests not yet answered, oldest first. Each answer,
     * success or failure, belongs to the oldest one.
     */
    private List<String> recordIds = new ArrayList<>();
}
