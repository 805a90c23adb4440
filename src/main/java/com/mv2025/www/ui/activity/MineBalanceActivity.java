/*
 * Shows the user's M-coin amounts and a paged ledger, and links to recharge, withdrawal and a
 * balance info page. Each onResume reloads page 1 under the "BALANCE" tag, which refreshes the two
 * amounts and replaces the ledger. Scrolling to the end asks for the page in the page field under
 * "LOAD_MORE", which appends to the ledger. Both requests go to the same endpoint, and
 * onDataSuccess splits the handling by tag. Pull to refresh is off, so coming back to the screen
 * is what reloads it.
 */
package com.mv2025.www.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;
import com.mv2025.www.adapter.ScoreAdapter;
import com.mv2025.www.api.UserApi;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.MineBalanceDataResponse;
import com.mv2025.www.model.ScoreBean;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的余额: the M-coin balance and earnings, the ledger (paged) and the ways to recharge, withdraw and
 * see a month's detail.
 */
public class MineBalanceActivity extends BaseActivity {

    @BindView(R.id.view_need_offset)
    View mViewNeedOffset;
    @BindView(R.id.rc_score)
    XRecyclerView rc_score;
    @BindView(R.id.title_right)
    TextView title_right;
    @BindView(R.id.score_recharge)
    TextView score_recharge;
    @BindView(R.id.score_reward)
    TextView score_reward;
    @BindView(R.id.tv_earn)
    TextView tv_earn;
    @BindView(R.id.rl_recharge)
    RelativeLayout rl_recharge;
    @BindView(R.id.rl_withdraw)
    RelativeLayout rl_withdraw;
    @BindView(R.id.ll_score_detail)
    LinearLayout ll_score_detail;

    private ScoreAdapter scoreAdapter;
    private List<ScoreBean> scoreList = new ArrayList<>();
    /**
     * Kept as the server's string and parsed on each answer so it can be compared with the ledger
     * size.
     */
    private String totalSize;
    /**
     * The next ledger page for load more; a first-page answer sets it to 2, and each appended page
     * raises it by one.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_balance);
        ButterKnife.bind(this);
        StatusBarUtils.offsetView(this, mViewNeedOffset);
        setTitle("我的M币");
        BackButtonListener();
        setTitleRight("明细");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rc_score.setLayoutManager(layoutManager);
        // Refresh is turned off, so the empty onRefresh below is never reached through a pull.
        rc_score.setPullRefreshEnabled(false);
        rc_score.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                loadBalance(page, "LOAD_MORE");
            }

            @Override
            public void onRefresh() {

            }
        });
        scoreAdapter = new ScoreAdapter(this, scoreList);
        rc_score.setAdapter(scoreAdapter);
    }

    @Override
    protected BasePresenter createPresenter() {
        mPresenter = new CartPresenter(this);
        return mPresenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so amounts changed by a recharge or withdrawal made
        // on another screen show up when the user comes back.
        loadBalance(1, "BALANCE");
    }

    /**
     * The page parameter shadows the field; callers pass either 1 or the field's current value.
     */
    private void loadBalance(int page, String tag) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("page", page);
        ((CartPresenter) mPresenter).requestDataQuietly(UserApi.showRechargeScore(params), tag, "");
    }

    @Override
    public void onDataSuccess(String tag, Object data) {
        super.onDataSuccess(tag, data);
        MineBalanceDataResponse bean = (MineBalanceDataResponse) ((BaseResponse) data).getData();
        if (tag.equals("BALANCE")) {
            // Page 1 has just arrived, so the next load more must ask for page 2 whatever the
            // field held before.
            page = 2;
            scoreList.clear();
            // Concatenating with "" turns the returned amounts into text for setText.
            score_recharge.setText("" + bean.getRecharge_score());
            score_reward.setText("" + bean.getIncome_score());
        } else {
            page++;
            rc_score.loadMoreComplete();
        }
        totalSize = bean.getTotal_size();
        scoreList.addAll(bean.getScore_list());
        scoreAdapter.notifyDataSetChanged();
        // The heading above the ledger is hidden while there are no entries.
        ll_score_detail.setVisibility(scoreList.isEmpty() ? View.GONE : View.VISIBLE);
        // Example: a total_size of "12" with 12 entries loaded turns load more off; totalSize must
        // hold digits for parseInt to succeed.
        rc_score.setNoMore(scoreList.size() >= Integer.parseInt(totalSize));
    }

    @Override
    public void onDataFailed(String tag, String msg, int code) {
        super.onDataFailed(tag, msg, code);
        // A failed first-page load leaves the old amounts and entries on screen.
        if (tag.equals("LOAD_MORE")) {
            rc_score.loadMoreComplete();
        }
    }

    /**
     * Three routes: the recharge row, the withdrawal row and the title bar's right-hand item,
     * which opens the balance info page.
     */
    @OnClick({R.id.rl_recharge, R.id.rl_withdraw, R.id.rl_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_recharge:
                Router.build("mv2025://score_recharge").navigate(App.getInstance());
                break;
            case R.id.rl_withdraw:
                Router.build("mv2025://score_withdraw_deposit").navigate(App.getInstance());
                break;
            case R.id.rl_title_right:
                Router.build("mv2025://balance_info").navigate(App.getInstance());
                break;
        }
    }
}
