/*
 * Shows a paged, pull-to-refresh list of short videos under a header that holds a scrolling
 * broadcast strip and a type filter, and keeps the list in step with events posted from elsewhere.
 * Each request goes through the CartPresenter with a tag ("REFRESH", "LOAD_MORE" or
 * "VIDEO_RECORD"), and the answer comes back to handleResponse or onDataFailed under that same
 * tag. A page-1 answer, or the cached JSON read at start, goes through bindVideoList, which resets
 * paging, rebuilds the adapter and fills the header; later pages are appended and advance the page
 * counter. EventBus handlers change flags and counters on the item at the event's position when
 * that item's id still matches. A scroll listener releases the player once the playing row leaves
 * the screen.
 */
package com.mv2025.www.ui.fragment;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gongwen.marqueen.SimpleMF;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;
import com.mv2025.www.adapter.TopicFilterAdapter;
import com.mv2025.www.adapter.TopicOrderAdapter;
import com.mv2025.www.adapter.VideoAdapter;
import com.mv2025.www.api.VideoApi;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.RecordableVideo;
import com.mv2025.www.model.TopicFilterItemBean;
import com.mv2025.www.model.TopicOrderItemBean;
import com.mv2025.www.model.VideoBean;
import com.mv2025.www.model.VideoCollectEvent;
import com.mv2025.www.model.VideoCommentEvent;
import com.mv2025.www.model.VideoListResponse;
import com.mv2025.www.model.VideoReadEvent;
import com.mv2025.www.model.VideoRefreshEvent;
import com.mv2025.www.model.VideoShareEvent;
import com.mv2025.www.model.VideoSupportEvent;
import com.mv2025.www.ui.BaseFragment;
import com.mv2025.www.utils.CacheManager;
import com.mv2025.www.utils.DividerItemDecoration;
import com.mv2025.www.utils.JsonUtils;
import com.mv2025.www.utils.StringUtils;
import com.mv2025.www.view.CommonPopupWindow;
import com.mv2025.www.view.ShortGrayLineItemDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements CommonPopupWindow.ViewInterface so that the filter and order popups call back
 * getChildView to fill their layouts.
 */
public class DiscoveryVideoFragment extends BaseFragment implements CommonPopupWindow.ViewInterface {

    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;
    @BindView(R.id.container)
    RelativeLayout container;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    /**
     * Null until the first bindVideoList, and replaced by a new instance on every bind; the
     * handlers and the scroll listener always use the current one.
     */
    private VideoAdapter videoAdapter;
    /**
     * One list shared with each VideoAdapter; handlers change its items in place and then notify
     * the adapter instead of replacing the list.
     */
    private List<VideoBean> videoList = new ArrayList<>();
    /**
     * Number of the next page to request: each bind sets it to 2, and each LOAD_MORE answer raises
     * it by one.
     */
    int page;
    /**
     * Total size reported by the server; once the loaded count equals it, loading more is turned
     * off.
     */
    int totalCount;

    private View rootView;
    private Unbinder unbinder;
    private SimpleMarqueeView<String> marqueeView;
    private LinearLayout broadcastLayout;
    private TextView filterView;
    private TextView orderView;
    /**
     * Current filter sent as type_id; the filter popup changes it, and each bind marks the filter
     * item with this id as selected.
     */
    private String typeId = "total";
    /**
     * Sort order sent as order_id; only the order popup changes it.
     */
    private String orderId = "1";
    private String orderContent = "";
    private CommonPopupWindow filterPopup;
    private CommonPopupWindow orderPopup;
    LinearLayoutManager layoutManager;
    private List<String> countList;
    /**
     * Taken from the response's type list only when the broadcast list is non-empty; otherwise it
     * keeps its earlier value and stays null until then.
     */
    private List<TopicFilterItemBean> filterList;
    private List<TopicOrderItemBean> orderList;
    /**
     * Ids of the videos in VIDEO_RECORD requests not yet answered, oldest first. Each answer,
     * success or failure, belongs to the oldest one.
     */
    private List<String> recordIds = new ArrayList<>();


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Unbinds views, stops receiving events and releases all players when the view goes away.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null if createView never ran.
        if (unbinder != null)
            unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
    }

    /**
     * Applies a collect change posted elsewhere. The event carries a list position and a video id,
     * and the item changes only if the position is in range and that item's id still matches,
     * because a refresh may have reordered the list since.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VideoCollectEvent event) {

        // Nothing to update before a bind has filled the list.
        if (videoList.isEmpty())
            return;

        if (event.getPosition() != -1 && !StringUtils.isEmpty(event.getVideo_id())) {
            if (event.getPosition() < videoList.size() && videoList.get(event.getPosition()).getShort_video_id().equals(event.getVideo_id())) {
                videoList.get(event.getPosition()).setIs_collect(event.isCollect());
                int collect_count = videoList.get(event.getPosition()).getCollect_count();
                // Collecting adds one and uncollecting takes one away; e.g. a count of 5 becomes 6
                // or 4.
                if (event.isCollect()) {
                    collect_count += 1;
                } else {
                    collect_count -= 1;
                }
                videoList.get(event.getPosition()).setCollect_count(collect_count);
                videoAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Sets the discussion count to the total the event carries rather than adding to it, after the
     * same position-and-id check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VideoCommentEvent event) {

        if (videoList.isEmpty())
            return;

        if (event.getPosition() != -1 && !StringUtils.isEmpty(event.getVideoID())) {
            if (event.getPosition() < videoList.size() && videoList.get(event.getPosition()).getShort_video_id().equals(event.getVideoID())) {
                videoList.get(event.getPosition()).setDiscuss_count(event.getCommentCount());
                videoAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Unlike the other handlers, this one has no empty-id check; position -1 is ignored. The view
     * count rises on every read, not only the first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VideoReadEvent event) {

        if (videoList.isEmpty())
            return;


        if (event.getPosition() != -1 && event.getPosition() < videoList.size() && videoList.get(event.getPosition()).getShort_video_id().equals(event.getVideo_id())) {
            if (!videoList.get(event.getPosition()).isIs_read()) {
                videoList.get(event.getPosition()).setIs_read(true);
            }
            videoList.get(event.getPosition()).setCheck_count(videoList.get(event.getPosition()).getCheck_count() + 1);
            videoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Starts the list's refresh, which runs the loading listener's onRefresh and so reloads page 1
     * with the current filter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VideoRefreshEvent event) {

        recyclerview.refresh();

    }

    /**
     * Sharing only ever adds: the flag is set to true and the count rises by one on every matching
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VideoShareEvent event) {

        if (videoList.isEmpty())
            return;

        if (event.getPosition() != -1 && !StringUtils.isEmpty(event.getVideoID())) {

            if (event.getPosition() < videoList.size() && videoList.get(event.getPosition()).getShort_video_id().equals(event.getVideoID())) {
                videoList.get(event.getPosition()).setIs_share(true);
                int share_count = videoList.get(event.getPosition()).getShare_count() + 1;
                videoList.get(event.getPosition()).setShare_count(share_count);
                videoAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Works like the collect handler: the support flag follows the event, and the count goes up by
     * one for true and down by one for false, e.g. 10 becomes 11 or 9.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VideoSupportEvent event) {

        if (videoList.isEmpty())
            return;

        if (event.getPosition() != -1 && !StringUtils.isEmpty(event.getVideo_id())) {
            if (event.getPosition() < videoList.size() && videoList.get(event.getPosition()).getShort_video_id().equals(event.getVideo_id())) {
                videoList.get(event.getPosition()).setIs_support(event.isSupport());
                int support_count = videoList.get(event.getPosition()).getSupport_count();
                if (event.isSupport()) {
                    support_count += 1;
                } else {
                    support_count -= 1;
                }
                videoList.get(event.getPosition()).setSupport_count(support_count);
                videoAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Returns the CartPresenter from initPresenter; the casts to CartPresenter in the request
     * methods depend on this.
     */
    @Override
    public BasePresenter createPresenter() {
        return initPresenter();
    }

    /**
     * Casts every answer to BaseResponse and passes it on with its request tag.
     */
    @Override
    public void onDataSuccess(String url, Object response) {
        handleResponse(url, (BaseResponse<Object>) response);
    }

    /**
     * Dispatches on the tag given when the request was made; for any other tag only the base class
     * handling runs.
     */
    public void handleResponse(String url, BaseResponse<Object> entity) {
        super.onDataSuccess(url, entity);
        switch (url) {
            // Page-1 results replace the list, and unfiltered ones are cached as JSON, so the next
            // launch can show them before the network answers.
            case "REFRESH":
                VideoListResponse videoListResponse = (VideoListResponse) entity.getData();
                bindVideoList(videoListResponse);
                if ("total".equals(typeId))
                    CacheManager.getInstance("topic_video_list").put("topic_video_list", JsonUtils.toJson(videoListResponse));
                break;
            case "LOAD_MORE":
                // Ends the footer's loading state before the new items are appended.
                recyclerview.loadMoreComplete();
                // The page just received is now loaded: after a bind sets 2, a successful
                // LOAD_MORE fetches page 2 and moves page to 3.
                page++;
                VideoListResponse moreResponse = (VideoListResponse) entity.getData();
                videoList.addAll(moreResponse.getShort_video_list());
                videoAdapter.notifyDataSetChanged();
                // Once the loaded count equals the server's total, e.g. 45 of 45, the footer shows
                // that there is no more.
                if (videoList.size() == totalCount) {
                    recyclerview.setNoMore(true);
                }
                break;
            case "VIDEO_RECORD":
                // The list may have changed since the request, so the played item is found by id.
                RecordableVideo.markRecorded(videoList, recordIds.remove(0));
                break;
        }
    }

    /**
     * A failed VIDEO_RECORD drops the oldest pending id without marking its video, so that video
     * sends a record request again on its next play.
     */
    @Override
    public void onDataFailed(String url, String msg, int code) {
        super.onDataFailed(url, msg, code);
        if (url.equals("VIDEO_RECORD")) {
            recordIds.remove(0);
        }
    }

    /**
     * Rebuilds the list, paging, adapter and header from a page-1 response, whether it comes fresh
     * from the server or is parsed from the cache.
     */
    private void bindVideoList(VideoListResponse videoListResponse) {
        // The list now holds page 1, so the next load-more asks for page 2.
        page = 2;
        recyclerview.refreshComplete();
        totalCount = videoListResponse.getTotal_size();
        videoList.clear();
        videoList.addAll(videoListResponse.getShort_video_list());
        // Turns off load-more when page 1 already holds everything, e.g. a filter with 3 videos
        // and a total of 3.
        if (videoList.size() == totalCount) {
            recyclerview.setNoMore(true);
        }

        updateEmptyState();

        // Because each bind makes a new adapter, the play listener below has to be set again every
        // time.
        videoAdapter = new VideoAdapter(activity, videoList);
        recyclerview.setAdapter(videoAdapter);

        countList = videoListResponse.getCount_list();
        // The broadcast strip is shown only for a non-empty count list, and the filter list is
        // refreshed only in this branch.
        if (countList != null && !countList.isEmpty()) {
            // Stops flipping left over from the previous bind before the new factory is swapped
            // in.
            if (marqueeView.isFlipping()) {
                marqueeView.stopFlipping();
            }
            broadcastLayout.setVisibility(View.VISIBLE);
            SimpleMF<String> marqueeFactory = new SimpleMF<String>(activity);
            marqueeFactory.setData(countList);
            marqueeView.setMarqueeFactory(marqueeFactory);
            // A single message is shown without flipping.
            if (countList.size() > 1) {
                marqueeView.startFlipping();
            }

            filterList = videoListResponse.getType_list();
            // Marks the filter whose id equals typeId and clears the others, so the popup shows
            // the current choice after a refresh.
            for (int i = 0; i < filterList.size(); i++) {
                if (filterList.get(i).getType_id().equals(typeId)) {
                    filterList.get(i).setSelect(true);
                } else {
                    filterList.get(i).setSelect(false);
                }
            }
        } else {
            broadcastLayout.setVisibility(View.GONE);
        }

        videoAdapter.setVideoListener(new VideoAdapter.VideoListener() {
        });


        // Sends one record request when a video that is not yet marked as recorded starts playing.
        // The id is queued in recordIds before the request goes out, so the answer can be matched
        // to it.
        videoAdapter.setOnPlayListener(new VideoAdapter.OnVideoPlayListener() {
            @Override
            public void onVideoPlay(int position) {
                // Videos already marked as recorded send nothing.
                if (videoList.get(position).isIs_recorded())
                    return;

                recordIds.add(videoList.get(position).getShort_video_id());

                Map<String, Object> map = new HashMap<>();
                map.put("token", App.getInstance().getUserToken());
                map.put("short_video_id", videoList.get(position).getShort_video_id());
                ((CartPresenter) presenter).requestDataQuietly(VideoApi.recordVideo(map), "VIDEO_RECORD", "");
            }
        });


    }

    /**
     * Called only from bindVideoList, so appending a page never changes the empty view.
     */
    private void updateEmptyState() {
        rl_no_data.setVisibility(videoList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Always asks for page 1 with the current filter and order; the answer comes back tagged
     * REFRESH.
     */
    public void refreshVideos() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("page", "1");
        map.put("type_id", typeId);
        map.put("order_id", orderId);
        ((CartPresenter) presenter).requestDataQuietly(VideoApi.findVideo(map), "REFRESH", "");
    }

    /**
     * Asks for the page counter as it stands; only a successful answer advances it, so after a
     * failure the same page is requested again.
     */
    public void loadMoreVideos() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("page", page + "");
        map.put("type_id", typeId);
        map.put("order_id", orderId);
        ((CartPresenter) presenter).requestDataQuietly(VideoApi.findVideo(map), "LOAD_MORE", "");
    }

    /**
     * Inflates and binds the layout, registers for events, sets up the list with its loading and
     * scroll listeners, adds the header and finally runs initView.
     */
    @Override
    protected View createView() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.fragment_discovery_video, null);
        // Fills the @BindView fields; every line below relies on them.
        unbinder = ButterKnife.bind(this, rootView);
        // The check prevents a second registration, which EventBus rejects, when the view is
        // created again.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setRefreshProgressStyle(22);
        recyclerview.setLoadingMoreProgressStyle(7);
        recyclerview.setLoadingMoreEnabled(true);
        recyclerview.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerview.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        recyclerview.getDefaultFootView().setLoadingHint("加载中");
        recyclerview.addItemDecoration(new ShortGrayLineItemDivider(activity));
        // Pulling down pauses any playing video before page 1 is reloaded; reaching the end asks
        // for the next page.
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                com.shuyu.gsyvideoplayer.GSYVideoManager.onPause();
                refreshVideos();
            }

            @Override
            public void onLoadMore() {
                loadMoreVideos();
            }
        });

        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {

            int firstVisible;
            int lastVisible;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


                // The minus one and the plus one below both account for the header row added by
                // recyclerview.addHeaderView(header). For example, first item 3 gives firstVisible 2, and data
                // position 4 gives list position 5.
                firstVisible = layoutManager.findFirstVisibleItemPosition() - 1;
                lastVisible = layoutManager.findLastVisibleItemPosition();

                // Acts only while the player reports a play position of zero or more.
                if (com.shuyu.gsyvideoplayer.GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = com.shuyu.gsyvideoplayer.GSYVideoManager.instance().getPlayPosition() + 1;
                    //对应的播放列表TAG

                    if (com.shuyu.gsyvideoplayer.GSYVideoManager.instance().getPlayTag().equals("RecyclerView2List")
                            && (position < firstVisible || position > lastVisible)) {

                        //滑出了上面或下面就释放，全屏时不释放
                        if (!com.shuyu.gsyvideoplayer.GSYVideoManager.backFromWindowFull(getActivity())) {
                            // Rebinds every row after the release so that the row that was playing
                            // is drawn again.
                            com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
                            videoAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });


        // Inflated against container only to get layout parameters; it is not attached there
        // (false) and goes into the list through addHeaderView below.
        View header = LayoutInflater.from(activity).inflate(R.layout.discovery_header, container, false);
        marqueeView = (SimpleMarqueeView) header.findViewById(R.id.marqueeView);
        broadcastLayout = (LinearLayout) header.findViewById(R.id.ll_broadcast);
        filterView = (TextView) header.findViewById(R.id.tv_filter);
        // Each tap builds a new popup, and CommonPopupWindow fills its content by calling
        // getChildView with this fragment.
        filterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Does nothing if the filter list was never set, i.e. no bind has yet received a
                // non-empty broadcast list.
                if (filterList == null || filterList.isEmpty())
                    return;

                filterPopup = new CommonPopupWindow.Builder(activity)
                        .setView(R.layout.black_popupwindow_layout)
                        .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setViewOnclickListener(DiscoveryVideoFragment.this)
                        .setOutsideTouchable(true)
                        .create();
                // Drops the popup below the filter label, shifted left by the x128 dimension.
                filterPopup.showAsDropDown(filterView, -getResources().getDimensionPixelOffset(R.dimen.x128), 0);
            }
        });

        orderView = (TextView) header.findViewById(R.id.tv_order);
        // Hidden at creation, so this label and its popup cannot be reached while it stays hidden.
        orderView.setVisibility(View.GONE);
        orderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (orderList.isEmpty())
                    return;

                orderPopup = new CommonPopupWindow.Builder(activity)
                        .setView(R.layout.order_black_popupwindow_layout)
                        .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setViewOnclickListener(DiscoveryVideoFragment.this)
                        .setOutsideTouchable(true)
                        .create();
                orderPopup.showAsDropDown(orderView, -getResources().getDimensionPixelOffset(R.dimen.x128), 0);
            }
        });


        // The header becomes the first row, ahead of every video.
        recyclerview.addHeaderView(header);


        // Runs last because bindVideoList writes to the header views and the list set up above.
        initView();
        return rootView;
    }

    /**
     * Shows the cached unfiltered list at once if there is one; otherwise it starts a refresh to
     * fetch page 1.
     */
    @Override
    protected void initView() {
        super.initView();

        String videoListString = CacheManager.getInstance("topic_video_list").getString("topic_video_list", "");
        if (StringUtils.isEmpty(videoListString)) {
            recyclerview.refresh();
        } else {
            // The parsed cache goes through the same bind as a fresh answer, so page, total and
            // header are set the same way.
            VideoListResponse videoListResponse = JsonUtils.parseObject(videoListString, VideoListResponse.class);
            bindVideoList(videoListResponse);
        }

    }

    /**
     * Stores a new CartPresenter in presenter and returns it; each call replaces the previous one.
     */
    public CartPresenter initPresenter() {
        presenter = new CartPresenter(this);
        return (CartPresenter) presenter;
    }

    /**
     * Called back by CommonPopupWindow with the popup's inflated view and layout id; each case
     * builds a vertical list of filter or order items inside it.
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        switch (layoutResId) {
            case R.layout.black_popupwindow_layout:
                RecyclerView listView = (RecyclerView) view.findViewById(R.id.recycle_view);
                LinearLayoutManager manager = new LinearLayoutManager(activity);
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                listView.setLayoutManager(manager);
                TopicFilterAdapter topicFilterAdapter = new TopicFilterAdapter(activity, filterList);
                listView.setAdapter(topicFilterAdapter);
                listView.addItemDecoration(new DividerItemDecoration(activity,
                        0, getResources().getDimensionPixelOffset(R.dimen.y1), Color.parseColor("#5A5A5C")));
                // More than four items get a scroll bar; four or fewer get none.
                if (filterList.size() > 4) {
                    listView.setScrollBarSize(getResources().getDimensionPixelSize(R.dimen.x4));
                } else {
                    listView.setScrollBarSize(0);
                }
                ViewGroup.LayoutParams params = listView.getLayoutParams();
                // The height fits at most four rows plus one pixel for each gap between them: with
                // row height h, 3 items give 3h + 2 and 6 items give 4h + 3.
                params.height = filterList.size() > 4 ? getResources().getDimensionPixelOffset(R.dimen.y80) * 4 + 3 : getResources().getDimensionPixelOffset(R.dimen.y80) * filterList.size() + filterList.size() - 1;
                listView.setLayoutParams(params);
                topicFilterAdapter.setOnItemClickListener(new TopicFilterAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {

                        // Tapping the filter that is already selected does nothing and leaves the
                        // popup open.
                        if (filterList.get(position).isSelect())
                            return;

                        // Selects the tapped filter, clears the others and starts a refresh once;
                        // refreshVideos reads the new typeId when the refresh runs.
                        for (int i = 0; i < filterList.size(); i++) {
                            if (position == i) {
                                filterList.get(position).setSelect(true);
                                typeId = filterList.get(position).getType_id();
                                recyclerview.refresh();
                            } else {
                                filterList.get(i).setSelect(false);
                            }
                        }
                        topicFilterAdapter.notifyDataSetChanged();
                        filterPopup.dismiss();
                    }
                });
                break;
            case R.layout.order_black_popupwindow_layout:
                RecyclerView orderListView = (RecyclerView) view.findViewById(R.id.recycle_view);
                LinearLayoutManager orderManager = new LinearLayoutManager(activity);
                orderManager.setOrientation(LinearLayoutManager.VERTICAL);
                orderListView.setLayoutManager(orderManager);
                TopicOrderAdapter topicOrderAdapter = new TopicOrderAdapter(activity, orderList);
                orderListView.setAdapter(topicOrderAdapter);
                orderListView.addItemDecoration(new DividerItemDecoration(activity,
                        0, getResources().getDimensionPixelOffset(R.dimen.y1), Color.parseColor("#5A5A5C")));
                // Same sizing rules as the filter list above.
                if (orderList.size() > 4) {
                    orderListView.setScrollBarSize(getResources().getDimensionPixelSize(R.dimen.x4));
                } else {
                    orderListView.setScrollBarSize(0);
                }
                ViewGroup.LayoutParams orderParams = orderListView.getLayoutParams();
                orderParams.height = orderList.size() > 4 ? getResources().getDimensionPixelOffset(R.dimen.y80) * 4 + 3 : getResources().getDimensionPixelOffset(R.dimen.y80) * orderList.size() + orderList.size() - 1;
                orderListView.setLayoutParams(orderParams);
                topicOrderAdapter.setOnItemClickListener(new TopicOrderAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Tapping the order that is already selected does nothing and leaves the
                        // popup open.
                        if (orderList.get(position).isSelect())
                            return;
                        for (int i = 0; i < orderList.size(); i++) {
                            if (position == i) {
                                orderList.get(position).setSelect(true);
                                orderId = orderList.get(position).getOrder_id();
                                orderContent = orderList.get(position).getOrder_content();
                                // Besides the new orderId, the label shows the first two
                                // characters of the chosen order's text.
                                orderView.setText(orderContent.substring(0, 2));
                                recyclerview.refresh();
                            } else {
                                orderList.get(i).setSelect(false);
                            }
                        }
                        topicOrderAdapter.notifyDataSetChanged();
                        orderPopup.dismiss();
                    }
                });
                break;

        }
    }

    /**
     * Bound to rl_top by the binding class; it scrolls the list back to its first row and hides
     * the button.
     */
    @OnClick({R.id.rl_top})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_top:
                recyclerview.scrollToPosition(0);
                rl_top.setVisibility(View.GONE);
                break;
        }
    }

}
