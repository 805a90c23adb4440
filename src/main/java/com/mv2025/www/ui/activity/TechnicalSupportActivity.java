/*
 * Shows the technical experts for one product and keeps each row in step with changes reported
 * over EventBus. onCreate registers with the default bus, reads product_id and product_type from
 * the intent and requests the expert list. Presenter answers come back through onDataSuccess,
 * which dispatches on the request tag in handleResponse. The list and its adapter exist only after
 * the TECHNICAL_SUPPORT answer arrives; the four Event methods then edit rows in place and refresh
 * the adapter. A QUERY_BALANCE answer with is_pay set opens a question dialog, whose submission
 * sends ASK_EXPERT_QUESTION, and that success opens the consultation detail.
 */
package com.mv2025.www.ui.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mv2025.www.R;
import com.mv2025.www.adapter.TechnicalExpertsAdapter;
import com.mv2025.www.api.MainApi;
import com.mv2025.www.callback.ConsultCallback;
import com.mv2025.www.callback.DialogButton;
import com.mv2025.www.callback.DialogCallback;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.ConsultCommitSuccessResponse;
import com.mv2025.www.model.MerchantCollectEvent;
import com.mv2025.www.model.MerchantReadEvent;
import com.mv2025.www.model.MerchantShareEvent;
import com.mv2025.www.model.MerchantSupportEvent;
import com.mv2025.www.model.QueryBalanceResponse;
import com.mv2025.www.model.TechnicalExpertsBean;
import com.mv2025.www.model.TechnicalSupportResponse;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.ui.dialog.ConfirmDialog;
import com.mv2025.www.ui.dialog.WantBuyDialog;
import com.mv2025.www.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TechnicalSupportActivity extends BaseActivity {

    @BindView(R.id.rc_experts)
    RecyclerView rc_experts;

    @BindView(R.id.rl_blur)
    RelativeLayout rl_blur;

    /**
     * Assigned only in the TECHNICAL_SUPPORT branch of handleResponse. The event handlers edit its
     * rows and then call notifyDataSetChanged on the adapter built from it.
     */
    List<TechnicalExpertsBean> experts;
    private TechnicalExpertsAdapter expertsAdapter;

    /**
     * Read from the intent in onCreate and sent with both the expert list request and any
     * submitted question.
     */
    private String productId, productType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_technical_support);
        ButterKnife.bind(this);
        // Registration is guarded because EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        productId = getIntent().getStringExtra("product_id");
        productType = getIntent().getStringExtra("product_type");
        initView();
        requestExperts();
    }

    private void initView() {
        setTitle("技术支持");
        BackButtonListener();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rc_experts.setLayoutManager(linearLayoutManager);
    }

    /**
     * The TECHNICAL_SUPPORT tag routes the result to that branch of handleResponse. The token
     * comes from the app's current session.
     */
    private void requestExperts() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("product_id", productId);
        map.put("module_type", productType);
        ((CartPresenter)mPresenter).requestData(MainApi.recommendExperts(map), "TECHNICAL_SUPPORT");
    }

    /**
     * Events whose position is outside the list or whose row belongs to another merchant are
     * ignored. The count moves by one in the direction of the new state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MerchantCollectEvent event) {
        if (event.getPosition() < 0 || event.getPosition() >= experts.size()
                || !experts.get(event.getPosition()).getMerchant_id().equals(event.getMerchant_id())) {
            return;
        }
        experts.get(event.getPosition()).setCollect(event.isCollect());
        // For example, a row with collect_count 3 becomes 4 on a collect event and 2 on an
        // uncollect event.
        int count = experts.get(event.getPosition()).getCollect_count();
        if (event.isCollect()) {
            count++;
        } else {
            count--;
        }
        experts.get(event.getPosition()).setCollect_count(count);
        expertsAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MerchantReadEvent event) {
        // Unlike the collect and support handlers, this one replaces the read count with the
        // event's value instead of adjusting it, and it only ever sets the read flag to true.
        if (event.getPosition() >= 0 && event.getPosition() < experts.size()
                && experts.get(event.getPosition()).getMerchant_id().equals(event.getMerchant_id())) {
            experts.get(event.getPosition()).setCheck(true);
            experts.get(event.getPosition()).setCheck_count(event.getCount());
            expertsAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MerchantShareEvent event) {
        if (event.getPosition() < 0 || event.getPosition() >= experts.size()
                || !experts.get(event.getPosition()).getMerchant_id().equals(event.getMerchantID())) {
            return;
        }
        // Sharing only adds: the flag is set and the count rises by one, e.g. from 7 to 8,
        // whatever the row's earlier state.
        experts.get(event.getPosition()).setShare(true);
        int count = experts.get(event.getPosition()).getShare_count();
        count = count + 1;
        experts.get(event.getPosition()).setShare_count(count);
        expertsAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MerchantSupportEvent event) {
        // These checks run in order, so the lookup below happens only with a non-empty list, a
        // position other than -1 below the size, and a non-empty merchant id.
        if (experts.isEmpty()) {
            return;
        }
        if (event.getPosition() == -1 || StringUtils.isEmpty(event.getMerchant_id())) {
            return;
        }
        if (event.getPosition() >= experts.size()) {
            return;
        }
        // For example, support_count 10 becomes 11 when the event says supported and 9 when it
        // says unsupported.
        if (experts.get(event.getPosition()).getMerchant_id().equals(event.getMerchant_id())) {
            experts.get(event.getPosition()).setSupport(event.isSupport());
            int count = experts.get(event.getPosition()).getSupport_count();
            if (event.isSupport()) {
                count++;
            } else {
                count--;
            }
            experts.get(event.getPosition()).setSupport_count(count);
            expertsAdapter.notifyDataSetChanged();
        }
    }

    protected CartPresenter newPresenter() {
        return (CartPresenter) (mPresenter = new CartPresenter(this));
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the bus stops delivering merchant events to
        // a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDataSuccess(String tag, Object data) {
        // Every presenter result is cast to BaseResponse and handed to handleResponse, which still
        // calls the base onDataSuccess before its own tag handling.
        handleResponse(tag, (BaseResponse<Object>) data);
    }

    private WantBuyDialog questionDialog;
    public void handleResponse(String tag, BaseResponse<Object> data) {
        super.onDataSuccess(tag, data);
        switch (tag) {
            case "TECHNICAL_SUPPORT":
                // Each answer replaces the list and builds a new adapter, so row edits made
                // earlier by the event handlers are discarded.
                experts = ((TechnicalSupportResponse)data.getData()).getExperts_list();
                expertsAdapter = new TechnicalExpertsAdapter(this, experts);
                rc_experts.setAdapter(expertsAdapter);
                expertsAdapter.setUserClickListener(new TechnicalExpertsAdapter.OnUserClickListener() {
                    @Override
                    public void onUserClick(String id) {
                        App.getInstance().openHisRoot(id);
                    }
                });
                expertsAdapter.setSalesmanListener(new TechnicalExpertsAdapter.OnSalesmanClickListener() {

                });
                // The row position and merchant id go to the company detail screen together. The
                // Merchant event handlers here match rows by that same position and merchant id
                // pair.
                expertsAdapter.setPositionClickListener(new TechnicalExpertsAdapter.OnPositionClickListener() {
                    @Override
                    public void onPositionClick(int position) {
                        Bundle bundle = new Bundle();
                        bundle.putString("company_name", experts.get(position).getMerchant_name());
                        bundle.putInt("position", position);
                        bundle.putString("merchant_id", experts.get(position).getMerchant_id());
                        Router.build("mv2025://company_detail").with(bundle).navigate(App.getInstance());
                    }
                });
                break;
            case "QUERY_BALANCE":
                // is_pay decides whether the user may ask a question or is offered a recharge
                // instead.
                if (((QueryBalanceResponse) data.getData()).isIs_pay()) {
                    questionDialog = new WantBuyDialog(this, new ConsultCallback() {
                        @Override
                        public void onSubmit(String theme, String content) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("token", App.getInstance().getUserToken());
                            // The expert asked is the staff member at staffPosition within the
                            // expert group at groupPosition.
                            map.put("expert_id", experts.get(groupPosition).getStaff_list().get(staffPosition).getUser_id());
                            map.put("product_id", productId);
                            map.put("module_type", productType);
                            map.put("content", content);
                            map.put("theme", theme);
                            ((CartPresenter) mPresenter).requestData(MainApi.expertSession(map), "ASK_EXPERT_QUESTION");
                        }
                    });
                    questionDialog.setContentHint("请输入您想要提问的问题");
                    questionDialog.setThemeHint("请输入提问的关联主题");
                    questionDialog.setCommitText("提交问题");
                    questionDialog.show();
                } else {
                    ConfirmDialog dialog = new ConfirmDialog(this, new DialogCallback() {
                        @Override
                        public void callback(DialogButton button) {
                            switch(button) {
                                // Only the right button acts here, opening the recharge screen.
                                case RIGHT:
                                    Router.build("mv2025://score_recharge").navigate(App.getInstance());
                                    break;
                            }
                        }
                    });
                    dialog.setConfirmTitle("M币不足，是否前往充值？");
                    dialog.setCancelable(false);
                    dialog.setCancelText("放弃");
                    dialog.setSureText("前往");
                    dialog.show();
                }
                break;
            case "ASK_EXPERT_QUESTION":
                ConsultCommitSuccessResponse response = (ConsultCommitSuccessResponse)data.getData();
                ((CartPresenter) mPresenter).showSuccessTip("支付并提交成功");
                // questionDialog is the dialog opened in the QUERY_BALANCE branch. The returned
                // question_id then opens its consultation detail with type single.
                questionDialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putString("question_id", response.getQuestion_id());
                bundle.putString("type", "single");
                Router.build("mv2025://consult_detail").with(bundle).navigate(App.getInstance());
                break;
        }
    }

    /**
     * Both start at 0, and together they choose which staff member's user_id is sent as expert_id
     * when a question is submitted.
     */
    private int groupPosition;
    private int staffPosition;
}
