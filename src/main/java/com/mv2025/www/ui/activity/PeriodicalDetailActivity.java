/*
 * Shows one periodical, fetched by the "periodical_id" extra, and keeps its counters in step with
 * the server and with other screens. onCreate requests the detail, and onDataSuccess hands it to
 * showDetail. showDetail stores it in detail and fills the counters, banner and related list;
 * onDataSuccess then posts a read event. Clicks, the comment event and the share callbacks all
 * read or change that stored detail, so clicks and comment events are ignored until it has
 * arrived. Each change is posted on EventBus with position so the opening list can update its row,
 * and share picks arrive through SharePikerListener.
 */
package com.mv2025.www.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.mv2025.www.adapter.RelatedContentAdapter;
import com.mv2025.www.api.MainApi;
import com.mv2025.www.api.PeriodicalApi;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.PeriodicalCommentEvent;
import com.mv2025.www.model.PeriodicalDetailRelatedBean;
import com.mv2025.www.model.PeriodicalDetailRelatedContentBean;
import com.mv2025.www.model.PeriodicalDetailResponse;
import com.mv2025.www.model.PeriodicalReadEvent;
import com.mv2025.www.model.PeriodicalShareEvent;
import com.mv2025.www.model.PeriodicalSupportEvent;
import com.mv2025.www.model.SupportResponse;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.utils.StringUtils;
import com.mv2025.www.view.SharePopupWindow;
import com.mv2025.www.view.TipsToast;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Periodical detail: its pages in a banner, the related videos and articles below, and the
 * support, comment and share rows. Changes are posted back to the list row at "position".
 */
public class PeriodicalDetailActivity extends BaseActivity implements SharePopupWindow.SharePikerListener {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_check)
    TextView tv_check;
    @BindView(R.id.tv_support)
    TextView tv_support;
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    @BindView(R.id.tv_share)
    TextView tv_share;
    @BindView(R.id.dot_container)
    LinearLayout dot_container;
    @BindView(R.id.recycle_view)
    RecyclerView recycle_view;
    @BindView(R.id.rl_blur)
    RelativeLayout rl_blur;

    /**
     * Sent with every request and compared with incoming comment events. It comes only from the
     * intent.
     */
    private String periodicalId;
    /**
     * Index of the row in the opening list, echoed in every posted event. It is -1 when the caller
     * passed none.
     */
    private int position;
    /**
     * Null until the "DETAIL" response arrives. The support, share and comment counts are kept
     * here and edited in place after each action.
     */
    private PeriodicalDetailResponse detail;
    /**
     * Flattened rows of all related groups. The same list is handed to the adapter and read back
     * by index in the item click.
     */
    private List<PeriodicalDetailRelatedContentBean> contents = new ArrayList<>();
    private SharePopupWindow sharePopup;
    /**
     * Lower-cased name of the last chosen share target, sent with the score request after a share
     * completes.
     */
    private String shareType;

    @Override
    protected BasePresenter createPresenter() {
        // Every presenter call in this class casts mPresenter to CartPresenter, which holds only
        // because one is created here.
        mPresenter = new CartPresenter(this);
        return mPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_periodical_detail);
        ButterKnife.bind(this);
        // Registered here and removed in onDestroy, so comment counts changed on the comment
        // screen reach this page while it is alive.
        EventBus.getDefault().register(this);
        setTitle("期刊详情");
        BackButtonListener();
        periodicalId = getIntent().getStringExtra("periodical_id");
        position = getIntent().getIntExtra("position", -1);
        recycle_view.setLayoutManager(new LinearLayoutManager(this));
        recycle_view.setNestedScrollingEnabled(false);
        // The share popup is built once and reused. Dismissing it in any way hides the dim overlay
        // that the share click shows.
        LinearLayout layout = (LinearLayout) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popwindow_card_share, null);
        sharePopup = new SharePopupWindow(this, layout);
        sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                rl_blur.setVisibility(View.GONE);
            }
        });
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("periodical_id", periodicalId);
        ((CartPresenter) mPresenter).requestData(PeriodicalApi.periodicalDetail(params), "DETAIL");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The comment list posts the new count for this periodical; the row here follows it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(PeriodicalCommentEvent event) {
        // Events for other periodicals, or events that arrive before the detail loads, are
        // ignored. The stored count is updated too, so later reads agree with the row.
        if (detail != null && periodicalId != null && periodicalId.equals(event.getPeriodicalID())) {
            detail.setDiscuss_count(event.getCommentCount());
            tv_comment.setText("" + event.getCommentCount());
        }
    }

    public void onClick(View view) {
        // Every action reads or changes the loaded detail, so clicks before the response arrives
        // are dropped.
        if (detail == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_support:
                Map<String, Object> params = new HashMap<>();
                params.put("token", App.getInstance().getUserToken());
                // No desired state is sent. The request carries only the token and id, and the
                // resulting state is read from the "SUPPORT" response.
                params.put("periodical_id", periodicalId);
                ((CartPresenter) mPresenter).requestData(PeriodicalApi.supportPeriodical(params), "SUPPORT");
                break;
            case R.id.rl_comment:
                Intent intent = new Intent(this, PeriodicalCommentListActivity.class);
                intent.putExtra("periodical_id", periodicalId);
                intent.putExtra("position", position);
                startActivity(intent);
                break;
            case R.id.rl_share:
                rl_blur.setVisibility(View.VISIBLE);
                sharePopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                // The listener is set each time the popup opens. pickValue or copyLink then runs
                // for the chosen target.
                sharePopup.setPikerListener(this);
                break;
        }
    }

    @Override
    public void onDataSuccess(String tag, BaseResponse<Object> response) {
        switch (tag) {
            case "DETAIL":
                showDetail((PeriodicalDetailResponse) response.getData());
                // Posted after each successful detail load, carrying the list position and the id.
                EventBus.getDefault().post(new PeriodicalReadEvent(position, periodicalId));
                break;
            case "SUPPORT":
                boolean support = ((SupportResponse) response.getData()).isIs_support();
                detail.setIs_support(support);
                // The local count moves by one in the direction of the returned state. A count of
                // 12 becomes 13 when support is true, and 11 when it is false.
                detail.setSupport_count(detail.getSupport_count() + (support ? 1 : -1));
                tv_support.setText("" + detail.getSupport_count());
                tv_support.setSelected(support);
                EventBus.getDefault().post(new PeriodicalSupportEvent(position, support, periodicalId));
                break;
        }
    }

    private void showDetail(PeriodicalDetailResponse response) {
        // Stored first, so the banner and item click handlers, which run later, read this
        // response.
        detail = response;
        tv_title.setText(response.getPeriodical_name());
        tv_check.setText("" + response.getCheck_count());
        tv_support.setText("" + response.getSupport_count());
        tv_support.setSelected(response.isIs_support());
        tv_comment.setText("" + response.getDiscuss_count());
        tv_share.setText("" + response.getShare_count());
        List<String> images = new ArrayList<>();
        // A missing image list leaves the banner empty. Otherwise images holds one URL per list
        // entry in the same order, so a banner index is also an index into the detail's image
        // list.
        if (response.getImage_list() != null) {
            for (int i = 0; i < response.getImage_list().size(); i++) {
                images.add(response.getImage_list().get(i).getImage());
            }
        }
        banner.setImages(images).setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Images load through Glide with the application context, so a load is not tied to
                // this activity's lifecycle.
                com.bumptech.glide.Glide.with(context.getApplicationContext()).load(path).into(imageView);
            }
        }).setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int index) {
                Bundle bundle = new Bundle();
                bundle.putString("article_id", detail.getImage_list().get(index).getFind_id());
                bundle.putString("article_type_id", detail.getImage_list().get(index).getArticle_type_id());
                Router.build("mv2025://article_detail").with(bundle).navigate(App.getInstance());
            }
        }).start();
        // The adapter shows a type header above the first row of each group, so the groups are
        // laid out one after another with their type on each row.
        contents.clear();
        // Each group's type and type name are copied onto its rows. For group A with two rows and
        // group B with one, contents becomes A, A, B.
        if (response.getPeriodical_related_list() != null) {
            for (PeriodicalDetailRelatedBean related : response.getPeriodical_related_list()) {
                for (PeriodicalDetailRelatedContentBean content : related.getContent_list()) {
                    content.setType(related.getType());
                    content.setType_name(related.getType_name());
                    contents.add(content);
                }
            }
        }
        // A new adapter is built on each load over the shared contents list, which was cleared and
        // refilled just above.
        RelatedContentAdapter adapter = new RelatedContentAdapter(this, contents);
        adapter.setOnItemClickListener(new RelatedContentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                PeriodicalDetailRelatedContentBean content = contents.get(index);
                Bundle bundle = new Bundle();
                // Rows with a short video id open the video page. All others are treated as
                // articles and opened by find id and article type.
                if (!StringUtils.isEmpty(content.getShort_video_id())) {
                    bundle.putString("video_id", content.getShort_video_id());
                    Router.build("mv2025://video_detail").with(bundle).navigate(App.getInstance());
                } else {
                    bundle.putString("article_id", content.getFind_id());
                    bundle.putString("article_type_id", content.getArticle_type_id());
                    Router.build("mv2025://article_detail").with(bundle).navigate(App.getInstance());
                }
            }
        });
        recycle_view.setAdapter(adapter);
    }

    @Override
    public void pickValue(String value) {
        String platform = null;
        // The raw value is matched case-sensitively below and also stored lower-cased. For
        // example, "WeChat" becomes "wechat" in the score request.
        shareType = value.toLowerCase();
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
        }
        // An unrecognised value leaves no platform, so nothing is shown, though shareType has
        // already been overwritten.
        if (platform == null) {
            return;
        }
        OnekeyShare oks = new OnekeyShare();
        oks.setPlatform(platform);
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                // A completed share is counted locally at once and posted to the list. The score
                // request is then sent quietly, and the count does not wait for its result.
                detail.setShare_count(detail.getShare_count() + 1);
                tv_share.setText("" + detail.getShare_count());
                EventBus.getDefault().post(new PeriodicalShareEvent(position, periodicalId));
                Map<String, Object> params = new HashMap<>();
                params.put("token", App.getInstance().getUserToken());
                params.put("event_id", periodicalId);
                params.put("type", "find");
                params.put("event_type", "periodical");
                params.put("share_type", shareType);
                ((CartPresenter) mPresenter).requestDataQuietly(MainApi.shareToGetScore(params), "SHARE_SUCCESS", "");
            }

            @Override
            public void onError(Platform platform, int action, Throwable t) {
                // Failure and cancel only show a toast. The counters and the server are left
                // unchanged.
                TipsToast.makeText(PeriodicalDetailActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform platform, int action) {
                TipsToast.makeText(PeriodicalDetailActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
            }
        });
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // The shared item is a web page built from the share fields of the loaded detail,
                // which are read when the share runs.
                paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                paramsToShare.setTitle(detail.getShare_title());
                paramsToShare.setText(detail.getShare_content());
                paramsToShare.setImageUrl(detail.getShare_image());
                paramsToShare.setUrl(detail.getShare_url());
            }
        });
        oks.show(this);
    }

    @Override
    public void copyLink() {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the detail's share URL as plain text. The label only describes the clipboard
        // entry.
        cm.setPrimaryClip(ClipData.newPlainText("Label", detail.getShare_url()));
        ((CartPresenter) mPresenter).showSuccessTip("链接复制成功");
    }
}
