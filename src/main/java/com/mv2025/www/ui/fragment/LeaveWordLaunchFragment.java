/*
 * Shows the purchase requests the signed-in user has started, in two lists: those addressed to one
 * person and those addressed to everyone. The lists are loaded when the view is created and again
 * whenever a QuestionAnswerEvent arrives. Both requests use the REFRESH tag, which handleResponse
 * uses to rebuild both adapters and their click listeners. Section headers hide when their list is
 * empty, and a no-data layout appears only when both lists are empty. The "all" links open the
 * full list screen for one kind.
 */
package com.mv2025.www.ui.fragment;

import android.content.Intent;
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
import butterknife.Unbinder;

import com.mv2025.www.R;
import com.mv2025.www.adapter.WantBuyInfoAdapter;
import com.mv2025.www.adapter.WantBuyInfoSingleAdapter;
import com.mv2025.www.api.SessionApi;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.LeaveWordLaunchListResponse;
import com.mv2025.www.model.QuestionAnswerEvent;
import com.mv2025.www.model.WantBuyInfo;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseFragment;
import com.mv2025.www.ui.activity.WantBuyDetailActivity;
import com.mv2025.www.view.GrayRectItemDivider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LeaveWordLaunchFragment extends BaseFragment {
    /**
     * Kept so the inflated layout can be returned from createView after binding.
     */
    View rootView;
    private Unbinder unbinder;

    @BindView(R.id.recycle_view_single)
    RecyclerView recycle_view_single;
    @BindView(R.id.recycle_view_multi)
    RecyclerView recycle_view_multi;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;

    @BindView(R.id.ll_single)
    LinearLayout ll_single;
    @BindView(R.id.ll_multi)
    LinearLayout ll_multi;

    @BindView(R.id.tv_single_tag)
    TextView tv_single_tag;
    @BindView(R.id.tv_multi_tag)
    TextView tv_multi_tag;


    private WantBuyInfoSingleAdapter singleAdapter;
    private WantBuyInfoAdapter multiAdapter;

    /**
     * Replaced on each REFRESH response. The click listeners read these lists by position, so they
     * must match what the adapters were built with.
     */
    private List<WantBuyInfo> singleList;
    private List<WantBuyInfo> multiList;

    @Override
    protected View createView() {
        rootView = View.inflate(activity, R.layout.fragment_leave_word_receive, null);

        unbinder = ButterKnife.bind(this, rootView);

        // Registered before the first request, so a QuestionAnswerEvent posted while that request
        // is pending still triggers a reload.
        EventBus.getDefault().register(this);

        initViews();
        // Sends the first load as soon as the views are set up; the result comes back through
        // onDataSuccess under the REFRESH tag.
        requestList();

        return rootView;
    }


    private void initViews() {
        recycle_view_single.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recycle_view_multi.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));

        // Both lists get the same divider so their rows are spaced the same way.
        recycle_view_single.addItemDecoration(new GrayRectItemDivider(activity));
        recycle_view_multi.addItemDecoration(new GrayRectItemDivider(activity));

        // These header captions are the same strings onClick passes as titles, so the list
        // screen's heading matches the section that was tapped.
        tv_single_tag.setText("我向某人发起的求购");
        tv_multi_tag.setText("我向全体发起的求购");

    }


    /**
     * Only the user token is sent, and the response holds both the single and the multi lists.
     */
    private void requestList() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        ((CartPresenter) presenter).requestDataQuietly(SessionApi.mySessionList(map),
                "REFRESH", "");
    }



    @OnClick({R.id.tv_single_all, R.id.tv_multi_all})
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        String title = "";
        switch (view.getId()) {
            case R.id.tv_single_all:
                // type1 picks the single or multi list and type2 is always "launch" here, so the
                // list screen shows requests the user started.
                bundle.putString("type1", "single");
                bundle.putString("type2", "launch");
                title = "我向某人发起的求购";
                break;
            case R.id.tv_multi_all:
                bundle.putString("type1", "multi");
                bundle.putString("type2", "launch");
                title = "我向全体发起的求购";
                break;
            // Any other id exits before the route is built, so no navigation happens with an empty
            // bundle.
            default:
                return;
        }
        bundle.putString("title", title);
        Router.build("mv2025://my_want_buy_list")
                .with(bundle)
                .navigate(App.getInstance());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((CartPresenter) presenter).detachView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(QuestionAnswerEvent event) {
        // Any question or answer change reloads both lists fully; the event's contents are not
        // read.
        requestList();
    }


    @Override
    public BasePresenter createPresenter() {
        return createCartPresenter();
    }

    public void handleResponse(String tag, BaseResponse<Object> response) {
        super.onDataSuccess(tag, response);
        switch (tag) {
            case "REFRESH":
                // The response must hold non-null single and multi lists, because isEmpty is
                // called on both.
                LeaveWordLaunchListResponse launchResponse = (LeaveWordLaunchListResponse) response.getData();
                singleList = launchResponse.getSession_single_list();
                multiList = launchResponse.getSession_multi_list();
                if (singleList.isEmpty())
                    ll_single.setVisibility(View.GONE);
                else
                    ll_single.setVisibility(View.VISIBLE);
                if (multiList.isEmpty())
                    ll_multi.setVisibility(View.GONE);
                else
                    ll_multi.setVisibility(View.VISIBLE);
                // New adapters are built on each refresh instead of updating the old ones, so
                // every listener below is attached again each time.
                singleAdapter = new WantBuyInfoSingleAdapter(activity, singleList);
                multiAdapter = new WantBuyInfoAdapter(activity, multiList);
                recycle_view_single.setAdapter(singleAdapter);
                recycle_view_multi.setAdapter(multiAdapter);
                singleAdapter.setAvatarListener(new WantBuyInfoSingleAdapter.OnAvatarClickListener() {
                    @Override
                    public void onAvatarClick(int position) {
                        // Tapping an avatar opens that user's page, using the user_id from the
                        // row.
                        App.getInstance().openHisRoot(singleList.get(position).getUser_id());
                    }
                });
                singleAdapter.setInfoListener(new WantBuyInfoSingleAdapter.OnInfoClickListener() {
                    @Override
                    public void onInfoClick(int position) {
                        Intent intent = new Intent(App.getInstance(), WantBuyDetailActivity.class);
                        intent.putExtra("question_id", singleList.get(position).getQuestion_id());
                        intent.putExtra("type", "single");
                        // Both lists start the detail screen with request code 1001; only the
                        // "type" extra, single or multi, tells them apart.
                        startActivityForResult(intent, 1001);
                    }
                });

                multiAdapter.setAvatarListener(new WantBuyInfoAdapter.OnAvatarClickListener() {
                    @Override
                    public void onAvatarClick(int position) {
                        App.getInstance().openHisRoot(multiList.get(position).getUser_id());
                    }
                });
                multiAdapter.setContainerListener(new WantBuyInfoAdapter.OnContainerClickListener() {
                    @Override
                    public void onContainerClick(int position) {
                        Intent intent = new Intent(App.getInstance(), WantBuyDetailActivity.class);
                        intent.putExtra("question_id", multiList.get(position).getQuestion_id());
                        intent.putExtra("type", "multi");
                        startActivityForResult(intent, 1001);
                    }
                });

                // Called after both lists are set, because the check needs both of them.
                updateEmptyView();
                break;
        }
    }

    private void updateEmptyView() {
        // For example, one single request and no multi requests keep the no-data layout hidden; it
        // shows only when both counts are zero.
        rl_no_data.setVisibility(singleList.isEmpty() && multiList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public CartPresenter createCartPresenter() {
        presenter = new CartPresenter(this);
        return (CartPresenter) presenter;
    }

    @Override
    public void onDataSuccess(String tag, Object response) {
        // Casts every successful response and routes it through the tag switch.
        handleResponse(tag, (BaseResponse<Object>) response);
    }
}
