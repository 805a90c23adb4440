/*
 * Shows the want-to-buy requests the signed-in user has received, in two sections: requests sent
 * to the user alone and requests sent to everyone. createView binds the layout, initViews prepares
 * both lists, and loadData asks the presenter for the received session list under the action
 * "REFRESH". The presenter's success callback reaches onDataSuccess, which hands off to
 * handleRefreshResult. That method stores both lists, hides each empty section, builds fresh
 * adapters with click handlers and then updates the empty view. The two "all" buttons open the
 * full list screen for one section through the router.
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
import com.mv2025.www.model.WantBuyInfo;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseFragment;
import com.mv2025.www.ui.activity.WantBuyDetailActivity;
import com.mv2025.www.view.GrayRectItemDivider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LeaveWordReceiveFragment extends BaseFragment {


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
    @BindView(R.id.tv_single_tag)
    TextView tv_single_tag;
    @BindView(R.id.tv_multi_tag)
    TextView tv_multi_tag;

    /**
     * Set in createView; onDestroy releases the bindings through it, and the null check there
     * covers a fragment whose view was never created.
     */
    private Unbinder unbinder;

    /**
     * Both lists stay null until the first REFRESH result arrives; updateEmptyView and the click
     * handlers read them, and they are only reached after handleRefreshResult has assigned them.
     */
    private List<WantBuyInfo> singleList;
    private List<WantBuyInfo> multiList;

    private WantBuyInfoSingleAdapter singleAdapter;
    private WantBuyInfoAdapter multiAdapter;

    private void initViews() {
        recycle_view_single.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recycle_view_multi.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));

        recycle_view_single.addItemDecoration(new GrayRectItemDivider(activity));
        recycle_view_multi.addItemDecoration(new GrayRectItemDivider(activity));

        // The same texts are sent as the title in onClick, so the full-list screen repeats the
        // section heading.
        tv_single_tag.setText("某人向我发起的求购");
        tv_multi_tag.setText("某人向全体发起的求购");
    }

    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        // No page number is sent, and handleRefreshResult has no load-more branch, so each
        // response replaces both lists outright.
        map.put("token", App.getInstance().getUserToken());
        ((CartPresenter) presenter).requestDataQuietly(SessionApi.receivedSessionList(map), "REFRESH", "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((CartPresenter) presenter).detachView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void updateEmptyView() {
        // The no-data view shows only when both sections are empty; if just one list is empty,
        // handleRefreshResult hides that section and this view stays gone.
        rl_no_data.setVisibility(singleList.isEmpty() && multiList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public BasePresenter createPresenter() {
        // Delegates to initPresenter, which also stores the new presenter in the inherited
        // presenter field that loadData and onDestroy cast to CartPresenter.
        return initPresenter();
    }

    public void handleRefreshResult(String action, BaseResponse<Object> response) {
        // The base handler runs first for every action; only "REFRESH" gets further handling, and
        // any other action passes through the switch with no effect.
        super.onDataSuccess(action, response);
        switch (action) {
            case "REFRESH":
                // Both lists in the response must be non-null, since isEmpty is called on them
                // straight away.
                LeaveWordLaunchListResponse data = (LeaveWordLaunchListResponse) response.getData();

                singleList = data.getSession_single_list();
                multiList = data.getSession_multi_list();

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

                // New adapters are built on every refresh instead of updating old ones, so the
                // listeners below are attached again each time.
                singleAdapter = new WantBuyInfoSingleAdapter(activity, singleList);
                multiAdapter = new WantBuyInfoAdapter(activity, multiList);

                recycle_view_single.setAdapter(singleAdapter);
                recycle_view_multi.setAdapter(multiAdapter);

                singleAdapter.setAvatarListener(new WantBuyInfoSingleAdapter.OnAvatarClickListener() {
                    @Override
                    public void onAvatarClick(int position) {
                        // The listeners read the singleList and multiList fields at click time, so
                        // after a later refresh they index the same list the new adapter shows.
                        App.getInstance().openHisRoot(singleList.get(position).getUser_id());
                    }
                });
                singleAdapter.setInfoListener(new WantBuyInfoSingleAdapter.OnInfoClickListener() {
                    @Override
                    public void onInfoClick(int position) {
                        Intent intent = new Intent(App.getInstance(), WantBuyDetailActivity.class);
                        intent.putExtra("question_id", singleList.get(position).getQuestion_id());
                        intent.putExtra("type", "single");
                        // Request code 1001 is shared by both sections; the "type" extra is what
                        // tells the detail screen whether the question came from the single or the
                        // multi list.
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

                updateEmptyView();

                break;
        }
    }


    View rootView;

    @Override
    protected View createView() {
        rootView = View.inflate(activity, R.layout.fragment_leave_word_receive, null);
        // Binding must come before initViews and loadData, because both touch the bound views; the
        // returned Unbinder is kept for onDestroy.
        unbinder = ButterKnife.bind(this, rootView);

        initViews();
        loadData();

        return rootView;
    }

    public CartPresenter initPresenter() {
        presenter = new CartPresenter(this);
        return (CartPresenter) presenter;
    }

    /**
     * Both buttons send type2 "join" and differ only in type1 and title; the default branch
     * returns so an unknown id never navigates.
     */
    @OnClick({R.id.tv_single_all, R.id.tv_multi_all})
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.tv_single_all:
                bundle.putString("type1", "single");
                bundle.putString("type2", "join");
                bundle.putString("title", "某人向我发起的求购");
                break;
            case R.id.tv_multi_all:
                bundle.putString("type1", "multi");
                bundle.putString("type2", "join");
                bundle.putString("title", "某人向全体发起的求购");
                break;
            default:
                return;
        }
        Router.build("mv2025://my_want_buy_list").with(bundle).navigate(App.getInstance());
    }

    @Override
    public void onDataSuccess(String action, Object response) {
        // Every success delivered here is cast to BaseResponse; handleRefreshResult decides the
        // data type by the action.
        handleRefreshResult(action, (BaseResponse<Object>) response);
    }
}
