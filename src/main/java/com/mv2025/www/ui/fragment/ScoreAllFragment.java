/*
 * Shows the user's full score history in a vertical list and opens a detail page when a row is
 * tapped. createView registers the fragment with EventBus, inflates and binds the layout, and sets
 * up the list. Each TimeChangeEvent then asks the CartPresenter for score details with type "all"
 * and tag "SCORE_LIST". The reply comes back through onDataSuccess into handleScoreList, which
 * builds a fresh ScoreAdapter and a click listener that turns each row's event type into a route
 * and a Bundle. onDestroyView undoes the binding and the EventBus registration.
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
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.ScoreBean;
import com.mv2025.www.model.ScoreSignResponse;
import com.mv2025.www.model.TimeChangeEvent;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScoreAllFragment extends BaseFragment {
    /**
     * Package-private so the generated ScoreAllFragment_ViewBinding can assign it directly; null
     * before createView binds the layout and again after onDestroyView unbinds it.
     */
    @BindView(R.id.recycle_view)
    RecyclerView recycle_view;
    @BindView(R.id.title)
    TextView title;

    private View rootView;
    private Unbinder unbinder;

    private ScoreAdapter adapter;
    /**
     * Replaced on every SCORE_LIST response; the click listener reads this field when a row is
     * tapped, so a position indexes the list most recently handed to the adapter.
     */
    private List<ScoreBean> scoreList;

    /**
     * Must run after ButterKnife.bind, because title and recycle_view are null until then; the
     * list gets its layout manager here but has no adapter until the first response.
     */
    private void initViews() {
        title.setText("全部积分");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle_view.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null if createView never ran, so the guard avoids a NullPointerException.
        if (unbinder != null) {
            unbinder.unbind();
        }
        // EventBus throws if an object registers while already registered, and createView
        // registers on each call, so unregistering here lets a recreated view register again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread for each posted TimeChangeEvent and reloads the list for that
     * event's time; this class requests score data only from here, and the "SCORE_LIST" tag is
     * what handleScoreList later switches on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(TimeChangeEvent event) {

        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("time", event.getTime());
        // The only parameter that differs from ScoreCostFragment and ScoreIncomeFragment, which
        // send "cost" and "income".
        params.put("type", "all");

        ((CartPresenter) presenter).requestDataQuietly(
            ScoreApi.fetchScoreDetail(params), "SCORE_LIST", "");
    }

    /**
     * Event casts the presenter field to CartPresenter, so the presenter must be the one
     * newPresenter creates and stores.
     */
    @Override
    public BasePresenter createPresenter() {

        return newPresenter();
    }
    /**
     * Calls super.onDataSuccess rather than onDataSuccess, because this class's override forwards
     * straight back here and would recurse without end; any tag other than "SCORE_LIST" falls to
     * the empty default.
     */
    public void handleScoreList(String tag, BaseResponse<Object> entity) {
        super.onDataSuccess(tag, entity);

        switch (tag) {
            case "SCORE_LIST":
                // Assumes the response data is a ScoreSignResponse; any other type throws
                // ClassCastException here.
                ScoreSignResponse response = (ScoreSignResponse) entity.getData();
                scoreList = response.getScore_list();
                // A new adapter is built for every response instead of updating the old one, so
                // the click listener is attached again each time.
                adapter = new ScoreAdapter(activity, scoreList);
                recycle_view.setAdapter(adapter);
                adapter.setItemClickListener(new ScoreAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        String pageType = "";
                        Bundle bundle = new Bundle();
                        switch (scoreList.get(position).getEvent_type()){
                            case "consult_single":
                                bundle.putString("question_id", scoreList.get(position).getEvent_id());
                                bundle.putString("type", "single");
                                pageType = "mv2025://consult_detail";
                                break;
                            case "consult_multi":
                                bundle.putString("question_id", scoreList.get(position).getEvent_id());
                                bundle.putString("type", "multi");
                                pageType = "mv2025://consult_detail";
                                break;
                            case "want_buy_single":
                                bundle.putString("question_id", scoreList.get(position).getEvent_id());
                                bundle.putString("type", "single");
                                pageType = "mv2025://want_buy_detail";
                                break;
                            case "want_buy_multi":
                                bundle.putString("question_id", scoreList.get(position).getEvent_id());
                                bundle.putString("type", "multi");
                                pageType = "mv2025://want_buy_detail";
                                break;
                            case "project":
                                bundle.putString("case_id", scoreList.get(position).getEvent_id());
                                pageType = "mv2025://case_detail";
                                break;
                            case "demand":
                                bundle.putString("need_id", scoreList.get(position).getEvent_id());
                                pageType = "mv2025://need_detail";
                                break;
                            case "micro_article":
                                bundle.putString("article_id", scoreList.get(position).getEvent_id());
                                bundle.putString("article_type_id", scoreList.get(position).getArticle_type_id());
                                pageType = "mv2025://article_detail";
                                break;
                            case "college":
                                bundle.putString("college_id", scoreList.get(position).getEvent_id());
                                pageType = "mv2025://college_detail";
                                break;
                            case "resume":
                                bundle.putString("resume_id", scoreList.get(position).getEvent_id());
                                pageType = "mv2025://resume_detail";
                                break;
                            case "recruitment":
                                bundle.putString("recruitment_id", scoreList.get(position).getEvent_id());
                                pageType = "mv2025://recruitment_detail";
                                break;
                            // Any other event type leaves the row inert: the method returns before
                            // Router is reached, so the empty pageType is never used.
                            default:
                                return;
                        }

                        Router.build(pageType)
                            .with(bundle)
                            .navigate(App.getInstance());
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected View createView() {
        EventBus.getDefault().register(this);
        rootView = View.inflate(activity, R.layout.fragment_score_all, null);
        // Binding must come before initViews, which dereferences title and recycle_view.
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }
    /**
     * Creates the CartPresenter with this fragment as its view, stores it in the inherited
     * presenter field and returns it.
     */
    public CartPresenter newPresenter() {
        presenter = new CartPresenter(this);
        return ((CartPresenter) presenter);
    }

    /**
     * Casts the untyped entity to BaseResponse; an argument of another type throws
     * ClassCastException before handleScoreList runs.
     */
    @Override
    public void onDataSuccess(String tag,Object entity) {
        handleScoreList(tag,(BaseResponse<Object>) entity);
    }
}
