/*
 * Shows a paged, pull-to-refresh list of short videos, filtered either by a label or by a product
 * and module, and keeps each row's counters in step with events from EventBus. refresh and
 * loadMore build the same filter map and send it through the CartPresenter under the tags REFRESH
 * and LOAD_MORE. handleResponse and onDataFailed take the answers by tag, fill videoList and stop
 * the list's spinners. Playing a video not yet recorded queues its id in recordIds and sends
 * VIDEO_RECORD, and each answer pops the oldest id. The bus subscription starts in onCreate and
 * ends in onDestroy, which also releases the players.
 */
package com.mv2025.www.ui.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;
import com.mv2025.www.adapter.VideoAdapter;
import com.mv2025.www.api.VideoApi;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.RecordableVideo;
import com.mv2025.www.model.VideoBean;
import com.mv2025.www.model.VideoCollectEvent;
import com.mv2025.www.model.VideoCommentEvent;
import com.mv2025.www.model.VideoCommentUnreadEvent;
import com.mv2025.www.model.VideoListResponse;
import com.mv2025.www.model.VideoRefreshEvent;
import com.mv2025.www.model.VideoShareEvent;
import com.mv2025.www.model.VideoSupportEvent;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.utils.StringUtils;
import com.mv2025.www.view.ShortGrayLineItemDivider;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoAreaActivity extends BaseActivity {

    /**
     * Required view, filled by ButterKnife.bind in onCreate, so it is null before that call.
     */
    @BindView(R.id.recycle_view)
    XRecyclerView recycle_view;

    /**
     * Next page number to ask for on load-more. refresh resets it to 2 once page 1 has arrived,
     * and each successful load-more adds one, so a failed load-more asks for the same page again.
     */
    private int page = 1;
    /**
     * Total count from the last REFRESH answer. LOAD_MORE never updates it, and the list stops
     * offering more once videoList.size() equals it.
     */
    private int totalSize;
    /**
     * Rows shown by the adapter, which is built over this list. The code only clears, adds to or
     * edits it in place and then calls notifyDataSetChanged; it never assigns a new list.
     */
    private List<VideoBean> videoList = new ArrayList<>();
    private VideoAdapter adapter;
    /**
     * Ids of the videos in VIDEO_RECORD requests not yet answered, oldest first. Each answer,
     * success or failure, belongs to the oldest one.
     */
    private List<String> recordIds = new ArrayList<>();

    String articleId;
    String labelId;
    String labelName;
    String productId;
    String moduleType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_area);
        ButterKnife.bind(this);
        // EventBus throws if the same object registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Extras are read before initView because the title and the filter of the first load both
        // depend on them.
        articleId = getIntent().getStringExtra("article_id");
        labelId = getIntent().getStringExtra("label_id");
        labelName = getIntent().getStringExtra("label_name");
        productId = getIntent().getStringExtra("product_id");
        moduleType = getIntent().getStringExtra("module_type");

        initView();
    }

    private void initView() {
        BackButtonListener();
        String title;
        // Product mode needs both productId and moduleType to be non-empty. If either is null or
        // empty, the screen uses the label; for example, a productId with a null moduleType still
        // gives the label title.
        if (productId == null || moduleType == null || productId.equals("") || moduleType.equals("")) {
            title = "视频专区-" + labelName;
        } else {
            title = "关联视频";
        }
        setTitle(title);

        recycle_view.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recycle_view.setRefreshProgressStyle(22);
        recycle_view.setLoadingMoreProgressStyle(7);
        recycle_view.setArrowImageView(R.drawable.iconfont_downgrey);
        recycle_view.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        recycle_view.getDefaultFootView().setLoadingHint("加载中");
        recycle_view.getDefaultFootView().setNoMoreHint("");
        recycle_view.addItemDecoration(new ShortGrayLineItemDivider(this));
        // The listener is set before the refresh() call below, so that call starts the first page
        // load through onRefresh.
        recycle_view.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refresh();
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        recycle_view.refresh();
        adapter = new VideoAdapter(this, videoList);
        recycle_view.setAdapter(adapter);
        adapter.setOnPlayListener(new VideoAdapter.OnVideoPlayListener() {
            @Override
            public void onVideoPlay(int position) {
                // A video already marked recorded sends nothing. Otherwise the id is queued before
                // the request so the answer can pop it; each play before that answer arrives
                // queues the id and sends the request again.
                if (!videoList.get(position).isIs_recorded()) {
                    recordIds.add(videoList.get(position).getShort_video_id());
                    Map<String, Object> map = new HashMap<>();
                    map.put("token", App.getInstance().getUserToken());
                    map.put("short_video_id", videoList.get(position).getShort_video_id());
                    ((CartPresenter) mPresenter).requestDataQuietly(VideoApi.recordVideo(map), "VIDEO_RECORD", "");
                }
            }
        });
    }

    /**
     * Asks for the page held in page, with the same filter as refresh. page moves on only when the
     * LOAD_MORE answer arrives: after a refresh page is 2, this sends "2", and success makes it 3.
     */
    private void loadMore() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        if (productId == null || moduleType == null || productId.equals("") || moduleType.equals("")) {
            map.put("type_id", labelId);
        } else {
            map.put("product_id", productId);
            map.put("module_type", moduleType);
        }
        map.put("page", page + "");
        ((CartPresenter) mPresenter).requestDataQuietly(VideoApi.videoZone(map), "LOAD_MORE", "");
    }

    /**
     * Applies a collect toggle to one row. The event's position is used only if it lies inside the
     * list and the row there still has the event's video id, so an event whose row has moved after
     * a refresh is dropped. The count goes up by one on collect and down by one on uncollect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VideoCollectEvent videoEvent) {
        if (videoList.isEmpty()) {
            return;
        }
        if (videoEvent.getPosition() != -1 && !StringUtils.isEmpty(videoEvent.getVideo_id())) {
            if (videoEvent.getPosition() < videoList.size() && videoList.get(videoEvent.getPosition()).getShort_video_id().equals(videoEvent.getVideo_id())) {
                videoList.get(videoEvent.getPosition()).setIs_collect(videoEvent.isCollect());
                int collectCount = videoList.get(videoEvent.getPosition()).getCollect_count();
                if (videoEvent.isCollect()) {
                    collectCount++;
                } else {
                    collectCount--;
                }
                videoList.get(videoEvent.getPosition()).setCollect_count(collectCount);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Uses the same position and id check as the collect handler. The comment count is taken as
     * given from the event, not counted up here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VideoCommentEvent videoEvent) {
        if (videoList.isEmpty()) {
            return;
        }
        if (videoEvent.getPosition() != -1 && !StringUtils.isEmpty(videoEvent.getVideoID())) {
            if (videoEvent.getPosition() < videoList.size() && videoList.get(videoEvent.getPosition()).getShort_video_id().equals(videoEvent.getVideoID())) {
                videoList.get(videoEvent.getPosition()).setDiscuss_count(videoEvent.getCommentCount());
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Clears the row's unread flag and redraws only when the flag was set, so a repeated event
     * causes no redraw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VideoCommentUnreadEvent videoEvent) {
        // Like the other handlers, this one ignores a position outside the list.
        if (videoEvent.getPosition() < 0 || videoEvent.getPosition() >= videoList.size()) {
            return;
        }
        if (videoList.get(videoEvent.getPosition()) != null && videoList.get(videoEvent.getPosition()).getShort_video_id().equals(videoEvent.getVideo_id())) {
            if (videoList.get(videoEvent.getPosition()).isHave_unread()) {
                videoList.get(videoEvent.getPosition()).setHave_unread(false);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Reloads from page 1 by the same path as a pull-down.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VideoRefreshEvent videoEvent) {
        recycle_view.refresh();
    }

    /**
     * Sharing only ever turns is_share on and adds one to the share count, so each matching event
     * adds one more, even for a row already shared.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VideoShareEvent videoEvent) {
        if (videoList.isEmpty()) {
            return;
        }
        if (videoEvent.getPosition() != -1 && !StringUtils.isEmpty(videoEvent.getVideoID())) {
            if (videoEvent.getPosition() < videoList.size() && videoList.get(videoEvent.getPosition()).getShort_video_id().equals(videoEvent.getVideoID())) {
                videoList.get(videoEvent.getPosition()).setIs_share(true);
                int shareCount = videoList.get(videoEvent.getPosition()).getShare_count();
                shareCount++;
                videoList.get(videoEvent.getPosition()).setShare_count(shareCount);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Works like the collect handler: support adds one to the count and withdrawing support takes
     * one away.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VideoSupportEvent videoEvent) {
        if (videoList.isEmpty()) {
            return;
        }
        if (videoEvent.getPosition() != -1 && !StringUtils.isEmpty(videoEvent.getVideo_id())) {
            if (videoEvent.getPosition() < videoList.size() && videoList.get(videoEvent.getPosition()).getShort_video_id().equals(videoEvent.getVideo_id())) {
                videoList.get(videoEvent.getPosition()).setIs_support(videoEvent.isSupport());
                int supportCount = videoList.get(videoEvent.getPosition()).getSupport_count();
                if (videoEvent.isSupport()) {
                    supportCount++;
                } else {
                    supportCount--;
                }
                videoList.get(videoEvent.getPosition()).setSupport_count(supportCount);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Stores the presenter in the inherited mPresenter. Every request call in this class casts
     * mPresenter to CartPresenter, which depends on this assignment.
     */
    protected CartPresenter initPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    /**
     * The cast throws ClassCastException if obj is not a BaseResponse.
     */
    @Override
    public void onDataSuccess(String tag, Object obj) {
        handleResponse(tag, (BaseResponse<Object>) obj);
    }

    public void handleResponse(String tag, BaseResponse<Object> response) {
        super.onDataSuccess(tag, response);
        switch (tag) {
            // A refresh replaces the whole list and sets page to 2 because page 1 has just been
            // loaded. For example, a total of 25 with 10 rows back leaves more to load, while a
            // first page that already holds every row sets no-more at once.
            case "REFRESH":
                page = 2;
                recycle_view.refreshComplete();
                VideoListResponse videoResponse = (VideoListResponse) response.getData();
                totalSize = videoResponse.getTotal_size();
                videoList.clear();
                videoList.addAll(videoResponse.getShort_video_list());
                adapter.notifyDataSetChanged();
                if (videoList.size() == totalSize) {
                    recycle_view.setNoMore(true);
                }
                break;
            // Appends the next page. No-more is set when the list size reaches the total from the
            // last refresh, for example 10 + 10 + 5 = 25.
            case "LOAD_MORE":
                recycle_view.loadMoreComplete();
                page += 1;
                videoResponse = (VideoListResponse) response.getData();
                videoList.addAll(videoResponse.getShort_video_list());
                adapter.notifyDataSetChanged();
                if (videoList.size() == totalSize) {
                    recycle_view.setNoMore(true);
                }
                break;
            case "VIDEO_RECORD":
                // Marks the item so onVideoPlay skips it next time, and bumps the shown view count
                // by one. The list may have changed since the request, so the item is found by id.
                RecordableVideo.markRecorded(videoList, recordIds.remove(0));
                break;
        }
    }

    /**
     * Each failure ends its pending state. A VIDEO_RECORD failure drops the oldest queued id so
     * later answers stay paired with their ids. REFRESH and LOAD_MORE failures stop the spinner so
     * the user can pull again. Other tags reach only the base handler.
     */
    @Override
    public void onDataFailed(String tag, String msg, int errorCode) {
        super.onDataFailed(tag, msg, errorCode);
        if (tag.equals("VIDEO_RECORD")) {
            recordIds.remove(0);
        } else if (tag.equals("REFRESH")) {
            recycle_view.refreshComplete();
        } else if (tag.equals("LOAD_MORE")) {
            recycle_view.loadMoreComplete();
        }
    }

    /**
     * Asks for page 1 with either the label filter or the product filter, under the tag REFRESH.
     */
    public void refresh() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        if (productId == null || moduleType == null || productId.equals("") || moduleType.equals("")) {
            map.put("type_id", labelId);
        } else {
            map.put("product_id", productId);
            map.put("module_type", moduleType);
        }
        map.put("page", "1");
        ((CartPresenter) mPresenter).requestDataQuietly(VideoApi.videoZone(map), "REFRESH", "");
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
     * Unregisters so no bus events reach this destroyed activity, then releases the players held
     * by GSYVideoManager.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // backFromWindowFull returns true when it has left full-screen playback. In that case back
        // only exits full screen and the activity stays open.
        if (GSYVideoManager.backFromWindowFull((Context) this)) {
            return;
        }
        super.onBackPressed();
    }
}
