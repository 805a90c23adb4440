/*
 * Shows the user's M-coin income entries for a chosen time and opens a detail screen when an entry
 * is tapped. createView registers the fragment with EventBus, inflates and binds the shared score
 * layout, and sets up the list. Each TimeChangeEvent asks the CartPresenter for "SCORE_LIST" data
 * of type "income". The reply returns through onDataSuccess to handleScoreList, which rebuilds the
 * adapter and click routing. onDestroy undoes the binding and the EventBus registration.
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

public class BalanceIncomeFragment extends BaseFragment {

    @BindView(R.id.recycle_view)
    RecyclerView recycle_view;

    @BindView(R.id.title)
    TextView title;

    private ScoreAdapter adapter;

    /**
     * Holds the latest reply's entries. The click listener indexes into this list, so it is
     * replaced together with the adapter.
     */
    private List<ScoreBean> scoreList;

    private View rootView;
    /**
     * Assigned in createView. It is null if the view was never built, which onDestroy checks for.
     */
    private Unbinder unbinder;

    public BalanceIncomeFragment() {
    }

    @Override
    protected View createView() {
        // Registers for TimeChangeEvent. Each event posted afterwards triggers a reload.
        EventBus.getDefault().register(this);
        // Inflated without a parent container, using the same layout as the spending list.
        rootView = View.inflate(activity, R.layout.fragment_score_all, null);
        // Binding must come before initViews, which uses the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }


    private void initViews() {
        // Header text specific to this list.
        title.setText("收入M币");
        // The layout manager is fixed here. The adapter arrives only with the first reply.
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(RecyclerView.VERTICAL);
        recycle_view.setLayoutManager(manager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This guard covers destruction without a created view. A second unbind call would throw
        // IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
        }
        // The check keeps unregister from running on a fragment that EventBus is not holding.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 接收Evnetbus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(TimeChangeEvent event) {
        // Delivered on the main thread. The map carries the user token, the event's time and the
        // type "income", and the reply is tagged "SCORE_LIST" for handleScoreList.
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("time", event.getTime());
        // "income" selects received entries. The spending fragment sends "cost" with an otherwise
        // identical request.
        map.put("type", "income");
        ((CartPresenter) presenter).requestDataQuietly(ScoreApi.fetchScoreDetail(map), "SCORE_LIST", "");
    }

    @Override
    public BasePresenter createPresenter() {
        // Delegates to newPresenter, which also keeps the instance in the inherited presenter
        // field that Event casts.
        return newPresenter();
    }

    @Override
    public void onDataSuccess(String apiTag, Object data) {
        // Success replies are cast to BaseResponse and dispatched by tag in handleScoreList.
        handleScoreList(apiTag, (BaseResponse<Object>) data);
    }

    public void handleScoreList(String apiTag, BaseResponse<Object> data) {
        // The base handling runs before the tag switch. Only "SCORE_LIST" changes the list, and
        // other tags are ignored.
        super.onDataSuccess(apiTag, data);
        switch (apiTag) {
            case "SCORE_LIST":
                // The payload is read as a ScoreSignResponse, and a new adapter is created from
                // its list on each reply.
                ScoreSignResponse response = (ScoreSignResponse) data.getData();
                scoreList = response.getScore_list();
                adapter = new ScoreAdapter(activity, scoreList);
                recycle_view.setAdapter(adapter);
                adapter.setItemClickListener(new ScoreAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        Bundle bundle = new Bundle();
                        // The event type of the tapped entry picks the route and the bundle key
                        // for its event id. Unlisted types do nothing.
                        switch (scoreList.get(position).getEvent_type()) {
                            // Consult and want-buy entries come in pairs that share a route and
                            // differ only in the "type" extra, "multi" or "single".
                            case "consult_multi":
                                bundle.putString("question_id", scoreList.get(position).getEvent_id());
                                bundle.putString("type", "multi");
                                // The application instance serves as the navigation context.
                                Router.build("mv2025://consult_detail").with(bundle).navigate(App.getInstance());
                                break;
                            case "consult_single":
                                bundle.putString("question_id", scoreList.get(position).getEvent_id());
                                bundle.putString("type", "single");
                                Router.build("mv2025://consult_detail").with(bundle).navigate(App.getInstance());
                                break;
                            case "want_buy_multi":
                                bundle.putString("question_id", scoreList.get(position).getEvent_id());
                                bundle.putString("type", "multi");
                                Router.build("mv2025://want_buy_detail").with(bundle).navigate(App.getInstance());
                                break;
                            case "want_buy_single":
                                bundle.putString("question_id", scoreList.get(position).getEvent_id());
                                bundle.putString("type", "single");
                                Router.build("mv2025://want_buy_detail").with(bundle).navigate(App.getInstance());
                                break;
                            // Project entries open the case detail screen using "case_id".
                            case "project":
                                bundle.putString("case_id", scoreList.get(position).getEvent_id());
                                Router.build("mv2025://case_detail").with(bundle).navigate(App.getInstance());
                                break;
                            case "demand":
                                bundle.putString("need_id", scoreList.get(position).getEvent_id());
                                Router.build("mv2025://need_detail").with(bundle).navigate(App.getInstance());
                                break;
                            // Articles also send article_type_id with the article id.
                            case "micro_article":
                                bundle.putString("article_id", scoreList.get(position).getEvent_id());
                                bundle.putString("article_type_id", scoreList.get(position).getArticle_type_id());
                                Router.build("mv2025://article_detail").with(bundle).navigate(App.getInstance());
                                break;
                            case "college":
                                bundle.putString("college_id", scoreList.get(position).getEvent_id());
                                Router.build("mv2025://college_detail").with(bundle).navigate(App.getInstance());
                                break;
                            case "resume":
                                bundle.putString("resume_id", scoreList.get(position).getEvent_id());
                                Router.build("mv2025://resume_detail").with(bundle).navigate(App.getInstance());
                                break;
                            case "recruitment":
                                bundle.putString("recruitment_id", scoreList.get(position).getEvent_id());
                                Router.build("mv2025://recruitment_detail").with(bundle).navigate(App.getInstance());
                                break;
                        }
                    }
                });
                break;
        }
    }

    public CartPresenter newPresenter() {
        // Stores the new presenter in the inherited field and returns it typed as CartPresenter.
        presenter = new CartPresenter(this);
        return (CartPresenter) presenter;
    }
}
