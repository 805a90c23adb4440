/*
 * Shows the full list of score records for a chosen time and opens the detail screen each record
 * refers to. Nothing loads when the view is created: the list is fetched only when a
 * TimeChangeEvent arrives, using that event's time and the type "all". The reply comes back
 * through onDataSuccess under the tag "SCORE_LIST", and handleResponse builds a new ScoreAdapter
 * whose item clicks map each record's event type to a route and a bundle key.
 */
package com.mv2025.www.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mv2025.www.R;
import com.mv2025.www.adapter.ScoreAdapter;
import com.mv2025.www.api.ScoreApi;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.ScoreBean;
import com.mv2025.www.model.ScoreSignResponse;
import com.mv2025.www.model.TimeChangeEvent;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BalanceAllFragment extends BaseFragment {
    @BindView(R.id.recycle_view)
    RecyclerView recycle_view;
    @BindView(R.id.title)
    TextView title;
    private View rootView;
    private Unbinder unbinder;
    private ScoreAdapter adapter;
    /**
     * Replaced with each response; the item click listener reads it at tap time.
     */
    private List<ScoreBean> scoreList;

    /**
     * Sets only the header text and a vertical layout; the adapter is attached later, once data
     * arrives.
     */
    private void initRecyclerView() {
        title.setText("全部M币");
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle_view.setLayoutManager(layoutManager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Only events posted after createView registers are received, so the list stays empty until
     * one arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(TimeChangeEvent event) {
        // For an event with time T, the request carries the token, time T and type "all" and is
        // tagged "SCORE_LIST", the case handleResponse matches.
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("time", event.getTime());
        map.put("type", "all");
        ((CartPresenter) presenter).requestDataQuietly(ScoreApi.fetchRechargeScoreDetail(map), "SCORE_LIST", "");
    }

    @Override
    public BasePresenter createPresenter() {
        return initPresenter();
    }

    /**
     * super.onDataSuccess is the BaseFragment version, so calling it here does not loop back into
     * this class's override.
     */
    public void handleResponse(String tag, BaseResponse<Object> response) {
        super.onDataSuccess(tag, response);
        switch (tag) {
            case "SCORE_LIST":
                // Expects the data to be a ScoreSignResponse; a new adapter is set on every
                // response rather than updating the old one.
                scoreList = ((ScoreSignResponse) response.getData()).getScore_list();
                adapter = new ScoreAdapter(activity, scoreList);
                adapter.setItemClickListener(new ScoreAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        Bundle bundle = new Bundle();
                        String routeStr = "";
                        // The event type picks both the route and the key the id goes under; for
                        // example, "want_buy_single" with id 42 opens want_buy_detail with
                        // question_id 42 and type "single".
                        switch (scoreList.get(position).getEvent_type()) {
                            case "consult_multi":
                                bundle.putString("question_id", scoreList.get(position).getEvent_id());
                                bundle.putString("type", "multi");
                                routeStr = "mv2025://consult_detail";
                                break;
                            case "consult_single":
                                bundle.putString("question_id", scoreList.get(position).getEvent_id());
                                bundle.putString("type", "single");
                                routeStr = "mv2025://consult_detail";
                                break;
                            case "want_buy_multi":
                                bundle.putString("question_id", scoreList.get(position).getEvent_id());
                                bundle.putString("type", "multi");
                                routeStr = "mv2025://want_buy_detail";
                                break;
                            case "want_buy_single":
                                bundle.putString("question_id", scoreList.get(position).getEvent_id());
                                bundle.putString("type", "single");
                                routeStr = "mv2025://want_buy_detail";
                                break;
                            case "project":
                                bundle.putString("case_id", scoreList.get(position).getEvent_id());
                                routeStr = "mv2025://case_detail";
                                break;
                            case "demand":
                                bundle.putString("need_id", scoreList.get(position).getEvent_id());
                                routeStr = "mv2025://need_detail";
                                break;
                            // Articles also pass article_type_id, the only case that reads a
                            // second field of the record.
                            case "micro_article":
                                bundle.putString("article_id", scoreList.get(position).getEvent_id());
                                bundle.putString("article_type_id", scoreList.get(position).getArticle_type_id());
                                routeStr = "mv2025://article_detail";
                                break;
                            case "college":
                                bundle.putString("college_id", scoreList.get(position).getEvent_id());
                                routeStr = "mv2025://college_detail";
                                break;
                            case "resume":
                                bundle.putString("resume_id", scoreList.get(position).getEvent_id());
                                routeStr = "mv2025://resume_detail";
                                break;
                            case "recruitment":
                                bundle.putString("recruitment_id", scoreList.get(position).getEvent_id());
                                routeStr = "mv2025://recruitment_detail";
                                break;
                            // An unknown event type returns before any route is built, so tapping
                            // that item does nothing.
                            default:
                                return;
                        }
                        Router.build(routeStr).with(bundle).navigate(App.getInstance());
                    }
                });
                recycle_view.setAdapter(adapter);
                break;
        }
    }

    @Override
    protected View createView() {
        // Registration here is undone in onDestroyView, which checks isRegistered first.
        EventBus.getDefault().register(this);
        rootView = View.inflate(activity, R.layout.fragment_score_all, null);
        unbinder = ButterKnife.bind(this, rootView);
        //初始化列表
        initRecyclerView();
        return rootView;
    }

    /**
     * Stores the presenter in the inherited field; the cast to CartPresenter in the event handler
     * relies on this.
     */
    public CartPresenter initPresenter() {
        presenter = new CartPresenter(this);
        return (CartPresenter) presenter;
    }

    /**
     * Casts the result to BaseResponse and delegates; handleResponse runs the base handling first,
     * then reacts only to "SCORE_LIST".
     */
    @Override
    public void onDataSuccess(String tag, Object response) {
        handleResponse(tag, (BaseResponse<Object>) response);
    }
}
