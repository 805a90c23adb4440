/*
 * Lists the questions the user has launched, split into a one-person list and an all-members list,
 * each in its own RecyclerView section. createView registers on the EventBus, binds views, sets up
 * both lists and requests page 1. The presenter's reply comes back through onDataSuccess to
 * handleResponse under the tag "REFRESH", which rebuilds both adapters and their click listeners.
 * ComplainEvent and QuestionAnswerEvent re-run the same request, and onDestroyView detaches the
 * presenter, unbinds views and unregisters from the bus.
 */
package com.mv2025.www.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mv2025.www.R;
import com.mv2025.www.adapter.ConsultInfoAdapter;
import com.mv2025.www.adapter.ConsultInfoSingleAdapter;
import com.mv2025.www.api.ConsultApi2;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.ComplainEvent;
import com.mv2025.www.model.ConsultInfo;
import com.mv2025.www.model.QuestionAnswerEvent;
import com.mv2025.www.model.QuestionListResponse;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseFragment;
import com.mv2025.www.ui.activity.ConsultDetailActivity;
import com.mv2025.www.view.GrayRectItemDivider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AnswerFragment extends BaseFragment {
    @BindView(R.id.ll_single)
    LinearLayout ll_single;
    @BindView(R.id.ll_multi)
    LinearLayout ll_multi;
    @BindView(R.id.recycle_view_single)
    RecyclerView recycle_view_single;
    @BindView(R.id.recycle_view_multi)
    RecyclerView recycle_view_multi;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    @BindView(R.id.rl_blur)
    RelativeLayout rl_blur;
    View rootView;
    private Unbinder unbinder;
    /**
     * Replaced on each refresh; the click listeners read these fields at tap time, so a tapped
     * position is looked up in the list from the latest response.
     */
    private List<ConsultInfo> singleList;
    private List<ConsultInfo> multiList;
    private ConsultInfoSingleAdapter singleAdapter;
    private ConsultInfoAdapter multiAdapter;

    /**
     * Runs once per view creation, before any data arrives, so later refreshes only swap adapters
     * and add no further dividers.
     */
    private void initRecyclerViews() {
        recycle_view_single.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recycle_view_multi.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recycle_view_single.addItemDecoration(new GrayRectItemDivider(activity));
        recycle_view_multi.addItemDecoration(new GrayRectItemDivider(activity));
    }

    /**
     * Asks for page 1 with the user's token; the "REFRESH" tag passed along is the case
     * handleResponse matches, so changing one means changing the other.
     */
    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("page", "1");
        ((CartPresenter) presenter).requestDataQuietly(ConsultApi2.fetchMyQuestionList(map), "REFRESH", "");
    }

    @Override
    public BasePresenter createPresenter() {
        return initPresenter();
    }

    public void handleResponse(String tag, BaseResponse<Object> response) {
        // Calls the BaseFragment version directly, so the base handling runs first without looping
        // back through this class's onDataSuccess override.
        super.onDataSuccess(tag, response);
        switch (tag) {
            case "REFRESH":
                // Expects the data to be a QuestionListResponse with both lists non-null, since
                // isEmpty is called on each; each section is hidden when its own list is empty.
                QuestionListResponse responseData = (QuestionListResponse) response.getData();
                singleList = responseData.getQuestion_launch_single_list();
                multiList = responseData.getQuestion_launch_multi_list();
                //检查列表是否为空来决定是否显示
                if (singleList.isEmpty()) {
                    ll_single.setVisibility(View.GONE);
                } else {
                    ll_single.setVisibility(View.VISIBLE);
                }
                if (multiList.isEmpty()) {
                    ll_multi.setVisibility(View.GONE);
                } else {
                    ll_multi.setVisibility(View.VISIBLE);
                }
                //初始化列表
                singleAdapter = new ConsultInfoSingleAdapter(activity, singleList);
                // Fresh adapters are built on every refresh rather than updated in place, so the
                // listeners below must be attached again each time.
                multiAdapter = new ConsultInfoAdapter(activity, multiList);
                recycle_view_single.setAdapter(singleAdapter);
                recycle_view_multi.setAdapter(multiAdapter);
                //点击事件
                singleAdapter.setAvatarListener(new ConsultInfoSingleAdapter.OnAvatarClickListener() {
                    @Override
                    public void onAvatarClick(int position) {
                        App.getInstance().openHisRoot(singleList.get(position).getUser_id());
                    }
                });
                // One-person questions open through the router with type "single", while the
                // all-members ones below start ConsultDetailActivity directly for a result with
                // request code 1001.
                singleAdapter.setDetailListener(new ConsultInfoSingleAdapter.OnDetailClickListener() {
                    @Override
                    public void onDetailClick(int position) {
                        Bundle bundle = new Bundle();
                        bundle.putString("question_id", singleList.get(position).getQuestion_id());
                        bundle.putString("type", "single");
                        Router.build("mv2025://consult_detail").with(bundle).navigate(App.getInstance());
                    }
                });
                multiAdapter.setAvatarListener(new ConsultInfoAdapter.OnAvatarClickListener() {
                    @Override
                    public void onAvatarClick(int position) {
                        App.getInstance().openHisRoot(multiList.get(position).getUser_id());
                    }
                });
                multiAdapter.setDetailListener(new ConsultInfoAdapter.OnDetailClickListener() {
                    @Override
                    public void onDetailClick(int position) {
                        Intent intent = new Intent(App.getInstance(), ConsultDetailActivity.class);
                        intent.putExtra("question_id", multiList.get(position).getQuestion_id());
                        startActivityForResult(intent, 1001);
                    }
                });
                // Runs after both lists are assigned; for example, an empty single list with three
                // multi entries hides only the single section and keeps the no-data view hidden.
                updateEmptyView();
                break;
        }
    }

    private void updateEmptyView() {
        if (singleList.isEmpty() && multiList.isEmpty()) {
            rl_no_data.setVisibility(View.VISIBLE);
        } else {
            rl_no_data.setVisibility(View.GONE);
        }
    }

    @Override
    protected View createView() {
        // Registration here is undone in onDestroyView, which checks isRegistered first.
        EventBus.getDefault().register(this);
        rootView = View.inflate(activity, R.layout.fragment_answer, null);
        // Binding must come before initRecyclerViews, which uses the bound RecyclerViews.
        unbinder = ButterKnife.bind(this, rootView);
        //列表初始化
        initRecyclerViews();
        //加载数据
        loadData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((CartPresenter) presenter).detachView();
        // unbinder stays null only if createView never ran for this instance.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public CartPresenter initPresenter() {
        presenter = new CartPresenter(this);
        return (CartPresenter) presenter;
    }

    /**
     * Both events trigger the same full reload of page 1; ThreadMode.MAIN delivers them on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ComplainEvent event) {
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(QuestionAnswerEvent event) {
        loadData();
    }

    @OnClick({R.id.tv_multi_all, R.id.tv_single_all})
    public void onClick(View view) {
        // Both "see all" links share this handler: the clicked id picks the title and type1, while
        // type2 is "launch" for both; any other id returns without navigating.
        Bundle bundle = new Bundle();
        String title = "";
        switch (view.getId()) {
            case R.id.tv_single_all:
                title = "我向某人发起的咨询";
                bundle.putString("type1", "single");
                bundle.putString("type2", "launch");
                break;
            case R.id.tv_multi_all:
                title = "我向全体发起的咨询";
                bundle.putString("type1", "multi");
                bundle.putString("type2", "launch");
                break;
            default:
                return;
        }
        bundle.putString("title", title);
        Router.build("mv2025://my_consult_list").with(bundle).navigate(App.getInstance());
    }

    @Override
    public void onDataSuccess(String tag, Object response) {
        // Casts the result to BaseResponse and delegates; tags other than "REFRESH" get only the
        // base handling inside handleResponse.
        handleResponse(tag, (BaseResponse<Object>) response);
    }
}
