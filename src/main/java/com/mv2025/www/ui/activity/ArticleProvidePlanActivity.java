/*
 * Lets the user attach a plan to an article named by the article_id and article_type_id intent
 * extras. The user can either pick one of their published items or jump to the video or article
 * release screens. On create it registers with EventBus and sends an IS_RELEASE request whose
 * answer enables or greys out the picker. A picked item arrives as an ArticleRelateTopicEvent
 * carrying JSON; it becomes the only list entry and unlocks the commit button, which sends a
 * RELATE request built from the item's type. Server replies pass through onDataSuccess into
 * handleResult by tag, and a successful RELATE posts events and closes the screen.
 */
package com.mv2025.www.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mv2025.www.R;
import com.mv2025.www.adapter.DiscoverySearchAdapter;
import com.mv2025.www.api.ApplicationApi;
import com.mv2025.www.api.ArticleApi;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.ArticleProvideCountChangeEvent;
import com.mv2025.www.model.ArticleProvidePlanEvent;
import com.mv2025.www.model.ArticleRelateTopicEvent;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.DiscoverySearchBean;
import com.mv2025.www.model.IsReleaseCaseReponse;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.utils.JsonUtils;
import com.mv2025.www.utils.StringUtils;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ArticleProvidePlanActivity extends BaseActivity {
    @BindView(R.id.ll_select_case)
    LinearLayout ll_select_case;
    @BindView(R.id.ll_del)
    LinearLayout ll_del;
    @BindView(R.id.ll_release_video)
    LinearLayout ll_release_video;
    @BindView(R.id.ll_release_article)
    LinearLayout ll_release_article;
    @BindView(R.id.case_name)
    TextView case_name;
    @BindView(R.id.recycle_view)
    RecyclerView recycle_view;
    @BindView(R.id.rl_commit)
    RelativeLayout rl_commit;
    @BindView(R.id.commit)
    TextView commit;

    /**
     * Both ids come from intent extras and are null when an extra is absent. They are passed
     * unchanged to the release screens and to the RELATE request.
     */
    private String articleId;
    private String articleTypeId;
    /**
     * -1 means the caller gave no position; in that case a successful RELATE skips
     * ArticleProvideCountChangeEvent.
     */
    private int relatePosition = -1;
    /**
     * Holds at most one item: the topic event clears it before adding, and ll_del empties it. The
     * commit branch reads index 0 and returns early while the list is empty. Every change is
     * followed by notifyDataSetChanged on the adapter built from this list.
     */
    private List<DiscoverySearchBean> searchResults = new ArrayList<>();
    private DiscoverySearchAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_provide_plan);
        ButterKnife.bind(this);
        // The check avoids EventBus's exception for registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        articleId = getIntent().getStringExtra("article_id");
        articleTypeId= getIntent().getStringExtra("article_type_id");
        // Defaults to -1 when the extra is missing.
        relatePosition = getIntent().getIntExtra("position", -1);
        initView();
        checkIsRelease();
    }

    private void initView() {
        setTitle("提供方案");
        BackButtonListener();
        recycle_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new DiscoverySearchAdapter(this, searchResults);
        recycle_view.setAdapter(adapter);
        adapter.setItemClickListener(new DiscoverySearchAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Clicks on the selected item are ignored.
            }
        });
    }

    /**
     * Sends only the user token; the reply comes back in handleResult under tag IS_RELEASE. The
     * cast holds because createPresenter installs a CartPresenter.
     */
    private void checkIsRelease(){
        Map<String, Object> map_request = new HashMap<>();
        map_request.put("token", App.getInstance().getUserToken());
        ((CartPresenter) mPresenter).requestData(ApplicationApi.havePublishFind(map_request),"IS_RELEASE");
    }

    /**
     * Any ArticleProvidePlanEvent closes this screen, including the one this activity posts after
     * a successful RELATE.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ArticleProvidePlanEvent event) {
        finish();
    }

    /**
     * Runs on the main thread because it changes views. An empty payload leaves the screen as it
     * is. Otherwise the parsed item replaces the list and the screen switches to its selected
     * state: list and delete shown, release options hidden, commit area shown and enabled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ArticleRelateTopicEvent event) {
        String json = event.getJson();
        if (StringUtils.isEmpty(json)){
            return;
        }
        searchResults.clear();
        DiscoverySearchBean searchBean = JsonUtils.parseObject(json, DiscoverySearchBean.class);
        searchResults.add(searchBean);
        adapter.notifyDataSetChanged();

        recycle_view.setVisibility(View.VISIBLE);
        ll_release_video.setVisibility(View.GONE);
        ll_release_article.setVisibility(View.GONE);
        ll_del.setVisibility(View.VISIBLE);
        ll_select_case.setBackgroundResource(R.drawable.red_stroke_solid_bg);
        // The label shows the chosen item's theme after a fixed prefix.
        case_name.setText("已选择：" + searchBean.getTheme());
        case_name.setTextColor(getResources().getColor(R.color.text_black_color));
        ll_select_case.setFocusable(true);
        ll_select_case.setEnabled(true);
        ll_select_case.setClickable(true);

        rl_commit.setVisibility(View.VISIBLE);
        commit.setBackgroundResource(R.color.theme_color);
        commit.setTextColor(getResources().getColor(R.color.white_color));
        commit.setFocusable(true);
        commit.setEnabled(true);
        commit.setClickable(true);
    }

    protected CartPresenter initPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    /**
     * Three branches fill bundle and path and then break to the shared navigate call at the end.
     * The ll_del, commit and unknown-id branches return before it, so bundle and path are read
     * only after being set.
     */
    @OnClick({R.id.ll_select_case, R.id.ll_del, R.id.ll_release_video, R.id.ll_release_article, R.id.commit})
    public void onClick(View v) {
        Bundle bundle;
        String path;
        switch (v.getId()) {
            case R.id.ll_select_case:
                bundle = new Bundle();
                // The picker is opened with a "from" entry naming this activity.
                bundle.putString("from", "ArticleProvidePlanActivity");
                path = "mv2025://mine_topic";
                break;
            case R.id.ll_del:
                // Restores the unselected state: picker enabled in the theme colour with its
                // default text, release options shown, list and commit hidden and disabled. The
                // picker is re-enabled even if IS_RELEASE had greyed it out.
                ll_select_case.setBackgroundColor(getResources().getColor(R.color.theme_color));
                case_name.setText("从已发布的动态中选取");
                case_name.setTextColor(getResources().getColor(R.color.white_color));
                ll_select_case.setFocusable(true);
                ll_select_case.setEnabled(true);
                ll_select_case.setClickable(true);

                ll_del.setVisibility(View.GONE);
                searchResults.clear();
                adapter.notifyDataSetChanged();
                recycle_view.setVisibility(View.GONE);
                ll_release_article.setVisibility(View.VISIBLE);
                ll_release_video.setVisibility(View.VISIBLE);
                rl_commit.setVisibility(View.GONE);
                commit.setBackgroundResource(R.color.line_color);
                commit.setTextColor(getResources().getColor(R.color.text_hint_color));
                commit.setFocusable(false);
                commit.setEnabled(false);
                commit.setClickable(false);

                // Pauses any playback the removed item may have started.
                GSYVideoManager.onPause();
                return;
            case R.id.ll_release_video:
                bundle = new Bundle();
                // Both release routes carry the target article ids and list position under the
                // same three relate_ keys.
                bundle.putInt("relate_position", relatePosition);
                bundle.putString("relate_article_id", articleId);
                bundle.putString("relate_article_type_id", articleTypeId);
                path = "mv2025://release_video";
                break;
            case R.id.ll_release_article:
                bundle = new Bundle();
                bundle.putInt("relate_position", relatePosition);
                bundle.putString("relate_article_id", articleId);
                bundle.putString("relate_article_type_id", articleTypeId);
                path = "mv2025://release_article";
                break;
            case R.id.commit:
                // The commit button is already disabled while the list is empty; this return also
                // keeps get(0) below from running on an empty list.
                if (searchResults.isEmpty()) {
                    return;
                }
                Map<String, Object> map_request = new HashMap<>();
                map_request.put("token", App.getInstance().getUserToken());
                map_request.put("related_find_id", articleId);
                map_request.put("related_article_type_id", articleTypeId);
                // The item's type picks the provided ids. "short_video" sends short_video_id with
                // article type "6". "new_micro_article" sends find_id with the item's own
                // article_type_id. Any other type sends neither field.
                String type = searchResults.get(0).getType();
                if (type.equals("short_video")){
                    map_request.put("provide_find_id", searchResults.get(0).getShort_video_id());
                    map_request.put("provide_article_type_id", "6");
                }else if (type.equals("new_micro_article")){
                    map_request.put("provide_find_id", searchResults.get(0).getFind_id());
                    map_request.put("provide_article_type_id", searchResults.get(0).getArticle_type_id());
                }
                ((CartPresenter) mPresenter).requestData(ArticleApi.relatedArticle(map_request),"RELATE");
                return;
            default:
                return;
        }
        // Navigation uses the application instance as its context.
        com.mv2025.www.routerlib.Router.build(path).with(bundle).navigate(App.getInstance());
    }

    @Override
    protected void onDestroy() {
        // Unregisters so events stop reaching a destroyed activity, then releases every player
        // GSYVideoManager still holds.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses shared playback whenever this screen leaves the foreground.
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDataSuccess(String TAG, Object data) {
        handleResult(TAG, (BaseResponse) data);
    }

    public void handleResult(String TAG, BaseResponse<Object> data) {
        super.onDataSuccess(TAG, data);
        switch (TAG) {
            case "IS_RELEASE":
                // The IS_RELEASE payload is cast to IsReleaseCaseReponse. have_find decides
                // whether the picker is usable, and both states show the same label text.
                IsReleaseCaseReponse response = (IsReleaseCaseReponse) data.getData();
                boolean have_find = response.isHave_find();
                if (have_find){
                    ll_select_case.setBackgroundColor(getResources().getColor(R.color.theme_color));
                    case_name.setText("从已发布的动态中选取");
                    case_name.setTextColor(getResources().getColor(R.color.white_color));
                    ll_select_case.setFocusable(true);
                    ll_select_case.setEnabled(true);
                    ll_select_case.setClickable(true);
                }else {
                    ll_select_case.setBackgroundColor(getResources().getColor(R.color.line_color));
                    case_name.setText("从已发布的动态中选取");
                    case_name.setTextColor(getResources().getColor(R.color.text_hint_color));
                    ll_select_case.setFocusable(false);
                    ll_select_case.setEnabled(false);
                    ll_select_case.setClickable(false);
                }
                break;
            case "RELATE":
                ((CartPresenter) mPresenter).showSuccessTip("提交成功");
                // Both events are posted before finish. Because this activity is subscribed to
                // ArticleProvidePlanEvent, the post also reaches its own handler, which calls
                // finish.
                EventBus.getDefault().post(new ArticleProvidePlanEvent());
                // The count event carries the position, article id and type id received at start.
                if (relatePosition != -1){
                    EventBus.getDefault().post(new ArticleProvideCountChangeEvent(relatePosition, articleId, articleTypeId));
                }
                finish();
                break;
        }
    }
}
