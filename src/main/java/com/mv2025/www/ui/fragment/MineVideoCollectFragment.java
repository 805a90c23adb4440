/*
 * Lists the signed-in user's collected short videos in a pull-to-refresh, paged list, keeps each
 * row's counters in step with events posted elsewhere, and reports a video's first play to the
 * server. createView builds the list, registers with EventBus and starts a refresh. The list's
 * loading listener calls refresh or loadMore, which send requests through the CartPresenter tagged
 * "REFRESH" or "LOAD_MORE". handleResponse and onDataFailed route each answer by that tag.
 * videoList is shared with the adapter and changed in place, while page, totalSize and the
 * recordIds queue carry paging and record state between calls.
 */
package com.mv2025.www.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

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
import com.mv2025.www.ui.BaseFragment;
import com.mv2025.www.utils.StringUtils;
import com.mv2025.www.view.ShortGrayLineItemDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The EventBus registration made in createView is undone in onDestroyView together with the view
 * bindings.
 */
public class MineVideoCollectFragment extends BaseFragment {

    /**
     * Shown only while videoList is empty after a refresh; see updateEmptyView.
     */
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;

    @BindView(R.id.recycle_view)
    XRecyclerView recycle_view;

    private View rootView;
    private Unbinder unbinder;

    /**
     * Built over the same videoList instance, so every in-place change to the list needs a
     * notifyDataSetChanged call to show.
     */
    private VideoAdapter adapter;
    /**
     * Total count reported by the last successful refresh; paging stops once videoList.size()
     * reaches it.
     */
    private int totalSize;

    /**
     * Number of the next page loadMore asks for. A successful refresh sets it to 2, and each
     * successful load-more adds one.
     */
    private int page = 1;

    private List<VideoBean> videoList = new ArrayList<>();

    /**
     * Ids of the videos in VIDEO_RECORD requests not yet answered, oldest first. Each answer,
     * success or failure, belongs to the oldest one.
     */
    private List<String> recordIds = new ArrayList<>();

    /**
     * Asks for the page held in page; the counter moves only when the answer succeeds, so a failed
     * load-more asks for the same page next time.
     */
    private void loadMore() {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("token", App.getInstance().getUserToken());
        parameters.put("page", String.valueOf(page));

        ((CartPresenter) presenter).requestDataQuietly(VideoApi.collectedVideos(parameters), "LOAD_MORE", "");
    }


    /**
     * Called only after a refresh, so rows added by load-more never toggle the placeholder.
     */
    private void updateEmptyView() {
        rl_no_data.setVisibility(videoList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Unbinding clears the bound view fields. Unregistering stops events from reaching a fragment
     * whose list view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (unbinder != null) {
            unbinder.unbind();
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // Releases every player held by GSYVideoManager, so playback does not outlive the view.
        com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
    }


    /*****************************************************************
     * The mark of EventBus thread starts
     *****************************************************************/


    /**
     * 收藏
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VideoCollectEvent event) {

        if (videoList.isEmpty()) {
            return;
        }

        // The row must still sit at the event's position and carry the event's id. Without the id
        // check, an event sent before a refresh reordered the list would update the wrong video.
        if (event.getPosition() != -1 && !StringUtils.isEmpty(event.getVideo_id()) && event.getPosition() < videoList.size() && videoList.get(event.getPosition()).getShort_video_id().equals(event.getVideo_id())) {
            videoList.get(event.getPosition()).setIs_collect(event.isCollect());
            // Adjusted locally by one instead of refetched: collecting adds 1, uncollecting
            // subtracts 1, e.g. 5 becomes 6 or 4.
            int collect_count = videoList.get(event.getPosition()).getCollect_count();
            if (event.isCollect()) {
                collect_count++;
            } else {
                collect_count--;
            }
            videoList.get(event.getPosition()).setCollect_count(collect_count);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 评论
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VideoCommentEvent event) {

        if (videoList.isEmpty()) {
            return;
        }

        if (event.getPosition() != -1 && !StringUtils.isEmpty(event.getVideoID()) && event.getPosition() < videoList.size() && videoList.get(event.getPosition()).getShort_video_id().equals(event.getVideoID())) {
            // Takes the absolute count carried by the event rather than adding to the old value.
            videoList.get(event.getPosition()).setDiscuss_count(event.getCommentCount());
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VideoCommentUnreadEvent event) {

        // Unlike the other handlers, this tests for a non-negative position and a non-null row. It
        // redraws only when the unread flag was actually set.
        if (event.getPosition() >= 0 && event.getPosition() < videoList.size() && videoList.get(event.getPosition()) != null && videoList.get(event.getPosition()).getShort_video_id().equals(event.getVideo_id()) && videoList.get(event.getPosition()).isHave_unread()) {
            videoList.get(event.getPosition()).setHave_unread(false);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 普通刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VideoRefreshEvent event) {
        // Starts the list's own refresh, which reaches refresh() through the loading listener set
        // in createView.
        recycle_view.refresh();
    }

    /**
     * 分享
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VideoShareEvent event) {
        if (videoList.isEmpty()) {
            return;
        }
        if (event.getPosition() != -1 && !StringUtils.isEmpty(event.getVideoID()) && event.getPosition() < videoList.size() && videoList.get(event.getPosition()).getShort_video_id().equals(event.getVideoID())) {
            // Sharing only ever raises the count; there is no matching decrement.
            videoList.get(event.getPosition()).setIs_share(true);
            int share_count = videoList.get(event.getPosition()).getShare_count();
            share_count += 1;
            videoList.get(event.getPosition()).setShare_count(share_count);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 点赞
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VideoSupportEvent event) {
        if (videoList.isEmpty()) {
            return;
        }

        if (event.getPosition() != -1 && !StringUtils.isEmpty(event.getVideo_id()) && event.getPosition() < videoList.size() && videoList.get(event.getPosition()).getShort_video_id().equals(event.getVideo_id())) {
            // Same one-step adjustment as for collecting, e.g. 12 becomes 13 on support and 11 on
            // withdrawal.
            videoList.get(event.getPosition()).setIs_support(event.isSupport());
            int support_count = videoList.get(event.getPosition()).getSupport_count();
            if (event.isSupport()) {
                support_count++;
            } else {
                support_count--;
            }
            videoList.get(event.getPosition()).setSupport_count(support_count);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public BasePresenter createPresenter() {
        // Also stores the presenter in the inherited field; loadMore, refresh and the play
        // listener cast that field to CartPresenter.
        return initPresenter();
    }

    /*****************************************************************
     * The mark of onDataSuccess method starts
     *****************************************************************/

    @Override
    public void onDataSuccess(String action, Object response) {
        // Every successful answer passes through handleResponse, which calls the base class before
        // acting on the tag.
        handleResponse(action, (BaseResponse<Object>) response);
    }

    public void handleResponse(String action, BaseResponse<Object> response) {
        super.onDataSuccess(action, response);

        switch (action) {
            case "REFRESH":
                // Page 1 has just arrived, so the next load-more must ask for page 2.
                page = 2;
                recycle_view.refreshComplete();

                VideoListResponse videoListResponse = (VideoListResponse) response.getData();
                totalSize = videoListResponse.getTotal_size();

                videoList.clear();
                videoList.addAll(videoListResponse.getShort_video_list());
                adapter.notifyDataSetChanged();

                // The no-more flag is set only on an exact match. For example, with a totalSize of
                // 25 and pages of 10, the flag is set after the third page brings the list to 25.
                if (videoList.size() == totalSize) {
                    recycle_view.setNoMore(true);
                }

                updateEmptyView();
                break;
            case "LOAD_MORE":
                recycle_view.loadMoreComplete();
                // Moves the counter past the page just received: after the refresh, page 2 arrives
                // and page becomes 3.
                ++page;
                VideoListResponse moreResponse = (VideoListResponse) response.getData();
                videoList.addAll(moreResponse.getShort_video_list());
                adapter.notifyDataSetChanged();
                if (videoList.size() == totalSize) {
                    recycle_view.setNoMore(true);
                }
                break;
            case "VIDEO_RECORD":
                // The list may have changed since the request, so the played row is found by id.
                RecordableVideo.markRecorded(videoList, recordIds.remove(0));
                break;
        }
    }

    @Override
    public void onDataFailed(String action, String message, int code) {
        super.onDataFailed(action, message, code);
        // A failed record request still consumes the oldest queued id, keeping later answers
        // matched to their own videos.
        if (action.equals("VIDEO_RECORD")) {
            recordIds.remove(0);
        }
        // Ending the spinner lets the user pull or scroll again to retry.
        if (action.equals("REFRESH")) {
            recycle_view.refreshComplete();
        } else if (action.equals("LOAD_MORE")) {
            recycle_view.loadMoreComplete();
        }
    }

    /**
     * Always asks for page 1; handleResponse replaces the whole list with the answer.
     */
    public void refresh() {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("token", App.getInstance().getUserToken());
        parameters.put("page", "1");

        ((CartPresenter) presenter).requestDataQuietly(VideoApi.collectedVideos(parameters), "REFRESH", "");
    }


    @Override
    protected View createView() {

        // Shares its layout with other screens and must contain rl_no_data and recycle_view for
        // the binding to succeed.
        rootView = LayoutInflater.from(activity).inflate(R.layout.fragment_mine_merchant_collection, null);

        unbinder = ButterKnife.bind(this, rootView);

        // The guard prevents a second registration, and the exception it would raise, if the view
        // is created again while still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        recycle_view.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));

        recycle_view.setRefreshProgressStyle(22);
        recycle_view.setLoadingMoreProgressStyle(7);
        recycle_view.setArrowImageView(R.drawable.iconfont_downgrey);
        recycle_view.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        recycle_view.getDefaultFootView().setLoadingHint("加载中");
        recycle_view.getDefaultFootView().setNoMoreHint("");

        recycle_view.addItemDecoration(new ShortGrayLineItemDivider(activity));

        // Connects the list's pull and scroll gestures to refresh and loadMore.
        recycle_view.setLoadingListener(
                new XRecyclerView.LoadingListener() {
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

        adapter = new VideoAdapter(activity, videoList);
        recycle_view.setAdapter(adapter);

        adapter.setOnPlayListener(new VideoAdapter.OnVideoPlayListener() {
            @Override
            public void onVideoPlay(int position) {

                // Only videos not yet marked recorded send a report. The id is queued before the
                // request is sent, so the queue order matches the send order.
                if (!videoList.get(position).isIs_recorded()) {
                    recordIds.add(videoList.get(position).getShort_video_id());

                    Map<String, Object> locationParameters = new HashMap<>();
                    locationParameters.put("token", App.getInstance().getUserToken());
                    locationParameters.put("short_video_id", videoList.get(position).getShort_video_id());
                    ((CartPresenter) presenter).requestDataQuietly(VideoApi.recordVideo(locationParameters), "VIDEO_RECORD", "");
                }

            }
        });

        return rootView;
    }

    /**
     * Creates a new CartPresenter bound to this fragment each time it is called.
     */
    public CartPresenter initPresenter() {
        presenter = new CartPresenter(this);
        return (CartPresenter) presenter;
    }
}
