/*
 * Lists the providers for one need or one article. onCreate reads the ids from the intent, sets up
 * a list backed by providers and asks CartPresenter for "PROVIDER_LIST". onDataSuccess replaces
 * providers with the response and redraws the list, and a tap on a row routes on to that
 * provider's content. A PlanCommentUnreadEvent from the event bus clears one row's unread count,
 * which depends on the registration made in onCreate and dropped in onDestroy. needId decides the
 * mode throughout: non-null means a need, null means an article.
 */
package com.mv2025.www.ui.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.adapter.AvatarListAdapter;
import com.mv2025.www.api.ApplicationApi;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.AvatarBean;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.NeedProviderListRespones;
import com.mv2025.www.model.PlanCommentUnreadEvent;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.view.ShortGrayLineItemDivider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 方案提供者: the people who offered a plan for the owner's need ("need_id") or demand article
 * ("article_id", "article_type_id"), from Application/providePeopleMessage. A need's provider opens
 * their plans; an article's provider opens the micro article or short video they offered.
 */
public class NeedPlansProviderActivity extends BaseActivity {

    private String needId;
    private String articleId;
    private String articleTypeId;
    /**
     * Handed to the adapter in onCreate; it is only ever changed in place, followed by
     * notifyDataSetChanged.
     */
    private List<AvatarBean> providers = new ArrayList<>();
    private AvatarListAdapter adapter;

    @Override
    protected BasePresenter createPresenter() {
        return new CartPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_need_plans_provider);
        // Paired with the unregister in onDestroy; without it the bus would keep delivering events
        // to a destroyed activity.
        EventBus.getDefault().register(this);
        BackButtonListener();
        setTitle("方案提供者");
        needId = getIntent().getStringExtra("need_id");
        articleId = getIntent().getStringExtra("article_id");
        articleTypeId = getIntent().getStringExtra("article_type_id");
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new ShortGrayLineItemDivider(this));
        adapter = new AvatarListAdapter(this, providers);
        recyclerView.setAdapter(adapter);
        adapter.setClickListener(new AvatarListAdapter.OnAvatarClickListener() {
            @Override
            public void onItemClick(int position) {
                openProvider(position);
            }
        });
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        // needId takes precedence: when it is present, the article extras are ignored even if they
        // were passed. When it is absent, articleId and articleTypeId go into the map as they are,
        // null included.
        if (needId != null) {
            map.put("application_id", needId);
        } else {
            map.put("find_id", articleId);
            map.put("article_type_id", articleTypeId);
        }
        ((CartPresenter) mPresenter).requestData(ApplicationApi.providePeopleMessage(map), "PROVIDER_LIST");
    }

    private void openProvider(int position) {
        AvatarBean provider = providers.get(position);
        Bundle bundle = new Bundle();
        // Three destinations: in need mode, the need's plans with this provider's people_id and
        // row position; otherwise the provider's offering, a video when provide_type is
        // "short_video" and an article for any other value, including null.
        if (needId != null) {
            bundle.putString("need_id", needId);
            bundle.putString("people_id", provider.getPeople_id());
            bundle.putInt("position", position);
            Router.build("mv2025://need_plans").with(bundle).navigate(App.getInstance());
        } else if ("short_video".equals(provider.getProvide_type())) {
            bundle.putString("video_id", provider.getFind_id());
            Router.build("mv2025://video_detail").with(bundle).navigate(App.getInstance());
        } else {
            bundle.putString("article_id", provider.getFind_id());
            bundle.putString("article_type_id", provider.getArticle_type_id());
            Router.build("mv2025://article_detail").with(bundle).navigate(App.getInstance());
        }
    }

    @Override
    public void onDataSuccess(String tag, BaseResponse<Object> response) {
        // The super call runs for every tag. Only "PROVIDER_LIST" is handled here, and its data is
        // cast to NeedProviderListRespones, so a response under this tag must carry that type.
        super.onDataSuccess(tag, response);
        if ("PROVIDER_LIST".equals(tag)) {
            // Clearing before addAll makes a repeated response replace the rows rather than append
            // to them.
            providers.clear();
            providers.addAll(((NeedProviderListRespones) response.getData()).getPeople_list());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The provider's plans have been read: their unread badge goes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(PlanCommentUnreadEvent event) {
        // Positions at or beyond the list size are ignored, e.g. 4 when three providers are shown;
        // this also covers an event that arrives before the list has loaded.
        if (event.getPosition() < providers.size()) {
            providers.get(event.getPosition()).setNo_read_num(0);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
