/*
 * Lists the signed-in user's own short videos in a pull-to-refresh, paged list, mirrors counter
 * changes announced on EventBus, and reports a video's first play to the server. createView builds
 * the list, registers for events, starts a refresh and reads a topic id when hosted by
 * MineTopicActivity. The list's listener calls refresh or loadMore, which send tagged requests
 * through the CartPresenter. handleResponse and onDataFailed dispatch answers by tag, updating
 * videoList, which the adapter shares, along with page, totalSize and the recordIds queue.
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
import com.mv2025.www.ui.activity.MineTopicActivity;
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
 * Registers with EventBus in createView and unregisters in onDestroyView.
 */
public class MineVideoFragment extends BaseFragment {

    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;

    @BindView(R.id.recycle_view)
    XRecyclerView recycle_view;

    private View rootView;
    private Unbinder unbinder;

    /**
     * Reads videoList directly, so in-place edits appear only after notifyDataSetChanged.
     */
    private VideoAdapter adapter;
    /**
     * Server total from the last refresh, compared with videoList.size() to stop paging.
     */
    private int totalSize;

    /**
     * Next page for loadMore. A successful refresh resets it to 2, each successful load-more adds
     * one, and a failure leaves it unchanged.
     */
    private int page = 1;

    private List<VideoBean> videoList = new ArrayList<>();

    /**
     * Ids of the videos in VIDEO_RECORD requests not yet answered, oldest first. Each answer,
     * success or failure, belongs to the oldest one.
     */
    private List<String> recordIds = new ArrayList<>();

    /**
     * Filled in createView from MineTopicActivity's from field; stays null under any other host
     * activity.
     */
    private String topicId;

    private void loadMore() {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("token", App.getInstance().getUserToken());
        parameters.put("page", String.valueOf(page));

        ((CartPresenter) presenter).requestDataQuietly(VideoApi.myVideo(parameters), "LOAD_MORE", "");
    }


    /**
     * Updated after refreshes only.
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
     * Undoes the bindings and event registration made in createView, then releases all
     * GSYVideoManager players.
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

        // Updates only when the event's position is in range and the row there still has the
        // event's id, so events from before a refresh are dropped.
        if (event.getPosition() != -1 && !StringUtils.isEmpty(event.getVideo_id()) && event.getPosition() < videoList.size() && videoList.get(event.getPosition()).getShort_video_id().equals(event.getVideo_id())) {
            videoList.get(event.getPosition()).setIs_collect(event.isCollect());
            // A single step per event: collecting turns 3 into 4, uncollecting turns 3 into 2.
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
            // Overwrites the discussion count with the event's value.
            videoList.get(event.getPosition()).setDiscuss_count(event.getCommentCount());
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VideoCommentUnreadEvent event) {

        // Guards the index on both sides and checks for a null row; nothing is redrawn unless the
        // unread flag was set.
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
        // Routes through the list's refresh so the header animation and the refresh() request
        // happen together.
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
            // Each matching share event raises the count by exactly one.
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
            // Counts move one step per event in the direction of event.isSupport().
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
        // The returned presenter is also kept in the presenter field, which the request methods
        // cast to CartPresenter.
        return initPresenter();
    }

    /*****************************************************************
     * The mark of onDataSuccess method starts
     *****************************************************************/

    @SuppressWarnings("unchecked")
    @Override
    public void onDataSuccess(String action, Object response) {
        handleResponse(action, (BaseResponse<Object>) response);
    }

    public void handleResponse(String action, BaseResponse<Object> response) {
        // The base class sees the answer before the tag-specific handling below.
        super.onDataSuccess(action, response);

        switch (action) {
            case "REFRESH":
                // Page 1 is now loaded, so the next load-more requests page 2.
                page = 2;
                recycle_view.refreshComplete();
                VideoListResponse videoListResponse = (VideoListResponse) response.getData();
                totalSize = videoListResponse.getTotal_size();

                videoList.clear();
                videoList.addAll(videoListResponse.getShort_video_list());
                adapter.notifyDataSetChanged();

                // Equality ends paging. For example, a totalSize of 7 with 7 rows returned sets
                // no-more at once.
                if (videoList.size() == totalSize) {
                    recycle_view.setNoMore(true);
                }

                updateEmptyView();
                break;
            case "LOAD_MORE":
                recycle_view.loadMoreComplete();
                // Advances only on success; after page 2 arrives, page becomes 3.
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
        // Dropping the oldest queued id on failure keeps each later record answer paired with its
        // own video.
        if (action.equals("VIDEO_RECORD")) {
            recordIds.remove(0);
        }
        // Stops the matching spinner so the gesture can be retried.
        if (action.equals("REFRESH")) {
            recycle_view.refreshComplete();
        } else if (action.equals("LOAD_MORE")) {
            recycle_view.loadMoreComplete();
        }
    }

    /**
     * Requests page 1; a successful answer replaces the whole list.
     */
    public void refresh() {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("token", App.getInstance().getUserToken());
        parameters.put("page", "1");

        ((CartPresenter) presenter).requestDataQuietly(VideoApi.myVideo(parameters), "REFRESH", "");
    }


    @Override
    protected View createView() {

        // The layout must provide rl_no_data and recycle_view for the binding to succeed.
        rootView = LayoutInflater.from(activity).inflate(R.layout.fragment_mine_merchant_collection, null);

        unbinder = ButterKnife.bind(this, rootView);

        // Skips registration when already registered, since a repeat would raise an exception.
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

        // The list's pull and bottom-scroll gestures call refresh and loadMore here.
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

                // Only unrecorded videos are reported. The id joins the queue before the request
                // goes out, so it sits in send order.
                if (!videoList.get(position).isIs_recorded()) {
                    recordIds.add(videoList.get(position).getShort_video_id());

                    Map<String, Object> locationParameters = new HashMap<>();
                    locationParameters.put("token", App.getInstance().getUserToken());
                    locationParameters.put("short_video_id", videoList.get(position).getShort_video_id());
                    ((CartPresenter) presenter).requestDataQuietly(VideoApi.recordVideo(locationParameters), "VIDEO_RECORD", "");
                }

            }
        });

        // Any other host leaves topicId null.
        if (getActivity() instanceof MineTopicActivity) {
            topicId = ((MineTopicActivity) getActivity()).from;
        }

        return rootView;
    }

    /**
     * Each call replaces the presenter field with a new CartPresenter for this fragment.
     */
    public CartPresenter initPresenter() {
        presenter = new CartPresenter(this);
        return (CartPresenter) presenter;
    }
}
