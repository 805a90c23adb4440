/*
 * Lists the user's spent score in a vertical list and opens the matching detail page when a row is
 * tapped. createView registers with EventBus, inflates and binds the layout and configures the
 * list; every TimeChangeEvent requests score details with type "cost" under the "SCORE_LIST" tag.
 * The reply passes from onDataSuccess to handleScoreList, which wraps the returned list in a new
 * ScoreAdapter whose click listener builds a route and Bundle from the row's event type.
 * onDestroyView releases the bindings and the EventBus registration.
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

public class ScoreCostFragment extends BaseFragment {
    /**
     * Package-private so ScoreCostFragment_ViewBinding can assign it; null outside the span
     * between binding in createView and unbinding in onDestroyView.
     */
    @BindView(R.id.recycle_view)
    RecyclerView recycle_view;
    @BindView(R.id.title)
    TextView title;

    private ScoreAdapter adapter;
    /**
     * Reassigned on each SCORE_LIST reply; the click listener looks it up at tap time, so
     * positions refer to the list the current adapter was built from.
     */
    private List<ScoreBean> scoreList;
    private View rootView;
    private Unbinder unbinder;

    /**
     * Depends on the bound views, so it is called only after ButterKnife.bind; the adapter is
     * attached later, once data arrives.
     */
    private void initViews() {
        title.setText("支出积分");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle_view.setLayoutManager(linearLayoutManager);

    }

    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when createView has not run, which would otherwise cause a NullPointerException.
        if (unbinder != null) {
            unbinder.unbind();
        }
        // EventBus rejects a second registration of the same object, and createView registers
        // every time it runs, so the registration is dropped here for a rebuilt view to register
        // anew.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    /**
     * Runs on the main thread for every TimeChangeEvent and fetches the spent entries for that
     * event's time; this is the only request this class makes, and its "SCORE_LIST" tag selects
     * the branch in handleScoreList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(TimeChangeEvent event) {

        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("time", event.getTime());
        // "cost" is what separates this request from ScoreAllFragment's "all" and
        // ScoreIncomeFragment's "income".
        params.put("type", "cost");

        ((CartPresenter) presenter).requestDataQuietly(
            ScoreApi.fetchScoreDetail(params), "SCORE_LIST", "");
    }



    /**
     * Event casts presenter to CartPresenter, so the presenter has to come from newPresenter.
     */
    @Override
    public BasePresenter createPresenter() {

        return newPresenter();
    }

    /**
     * Goes to super.onDataSuccess and not onDataSuccess, since the override in this class calls
     * back into this method and would loop forever; unknown tags hit the empty default.
     */
    public void handleScoreList(String tag, BaseResponse<Object> entity) {
        super.onDataSuccess(tag, entity);

        switch (tag) {
            case "SCORE_LIST":
                // Requires the data to be a ScoreSignResponse; anything else raises
                // ClassCastException.
                ScoreSignResponse response = (ScoreSignResponse) entity.getData();
                scoreList = response.getScore_list();
                // Each reply gets a fresh adapter rather than an update to the old one, and the
                // click listener is set on it anew.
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
                            // Unlisted event types return early, so tapping such a row does
                            // nothing and the empty pageType never reaches Router.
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
        // Inflates the same layout as ScoreAllFragment; only the title set in initViews tells the
        // two apart.
        rootView = View.inflate(activity, R.layout.fragment_score_all, null);
        // Must precede initViews, which uses title and recycle_view.
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }
    /**
     * Builds a CartPresenter for this fragment, keeps it in the inherited presenter field and
     * returns it.
     */
    public CartPresenter newPresenter() {
        presenter = new CartPresenter(this);
        return ((CartPresenter) presenter);
    }

    /**
     * The unchecked cast throws ClassCastException if entity is not a BaseResponse.
     */
    @Override
    public void onDataSuccess(String tag,Object entity) {
        handleScoreList(tag,(BaseResponse<Object>) entity);
    }
}
