/*
 * Lists a merchant's technical-support experts and lets the user ask one a paid question.
 * requestExperts sends the list request through the CartPresenter, and replies come back through
 * onDataSuccess into handleResponse, which branches on the request tag. A QUERY_BALANCE reply
 * opens the question dialog when is_pay is true, or else a confirm dialog offering the recharge
 * route. A submitted question returns as ASK_EXPERT_QUESTION, which closes the dialog and routes
 * to the consult detail.
 */
package com.mv2025.www.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mv2025.www.R;
import com.mv2025.www.adapter.ExpertAdapter;
import com.mv2025.www.api.MainApi;
import com.mv2025.www.api.MerchantApi;
import com.mv2025.www.callback.ConsultCallback;
import com.mv2025.www.callback.DialogButton;
import com.mv2025.www.callback.DialogCallback;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.CompanyTechnicalSupportResponse;
import com.mv2025.www.model.ConsultCommitSuccessResponse;
import com.mv2025.www.model.ExpertsBean;
import com.mv2025.www.model.QueryBalanceResponse;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseFragment;
import com.mv2025.www.ui.activity.CompanyMemberActivity;
import com.mv2025.www.ui.dialog.ConfirmDialog;
import com.mv2025.www.ui.dialog.WantBuyDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompanyTechnicalSupportFragment extends BaseFragment {

    @BindView(R.id.recycle_view)
    RecyclerView recycle_view;
    private Unbinder unbinder;
    private View rootView;
    /**
     * Replaced by each TECHNICAL_SUPPORT reply; item clicks and question submission index into it.
     */
    private List<ExpertsBean> experts;
    private ExpertAdapter expertAdapter;
    /**
     * Index into experts whose user_id a question submission sends as expert_id.
     */
    private int selectedIndex;
    /**
     * Kept so the ASK_EXPERT_QUESTION reply can dismiss the dialog that submitted it.
     */
    private WantBuyDialog askDialog;

    private void setupRecyclerView() {
        recycle_view.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false));
    }

    /**
     * Requests the expert list under TECHNICAL_SUPPORT; merchant_id is added only when the host is
     * CompanyMemberActivity.
     */
    private void requestExperts() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        if(activity instanceof CompanyMemberActivity){
            params.put("merchant_id",((CompanyMemberActivity) activity).getCompanyId());
        }
        ((CartPresenter) presenter).requestData(MerchantApi.showMerchantExpert(params), "TECHNICAL_SUPPORT");
    }

    // 释放 presenter 和视图绑定
    @Override
    public void onDestroyView() {
        // Detaches the presenter; the unbinder check covers a view that never bound.
        super.onDestroyView();
        ((CartPresenter) presenter).detachView();
        if (unbinder != null) unbinder.unbind();
    }

    @Override
    public BasePresenter createPresenter() {
        return createCartPresenter();
    }

    /**
     * Runs the base success handling through super first, because calling the overridden
     * onDataSuccess would loop back here; unknown tags are then ignored.
     */
    public void handleResponse(String tag, BaseResponse<Object> response) {
        super.onDataSuccess(tag, response);
        switch (tag) {
            case "TECHNICAL_SUPPORT":
                // Each reply builds a fresh adapter; the click listener reads the experts field at
                // click time.
                experts = ((CompanyTechnicalSupportResponse) response.getData()).getExpert_list();
                expertAdapter = new ExpertAdapter(activity, experts);
                recycle_view.setAdapter(expertAdapter);
                expertAdapter.setItemClickListener(new ExpertAdapter.ItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        App.getInstance().openHisRoot(experts.get(position).getUser_id());
                    }
                });
                expertAdapter.setItemLongClickListener(new ExpertAdapter.ItemLongClickListener() {
                    @Override
                    public void onItemLongClick(int position) {
                    }
                });
                break;
            case "ASK_EXPERT_QUESTION":
                // The question id from the reply goes as a Bundle string to the consult_detail
                // route, with type single, and navigation uses the application instance.
                ConsultCommitSuccessResponse consultDetail = (ConsultCommitSuccessResponse) response.getData();
                ((CartPresenter) presenter).showSuccessTip("支付M币并提交成功");
                askDialog.dismiss();
                // 请求成功 进入路由详情
                Bundle bundle = new Bundle();
                bundle.putString("question_id", consultDetail.getQuestion_id());
                bundle.putString("type", "single");
                Router.build("mv2025://consult_detail")
                        .with(bundle)
                        .navigate(App.getInstance());
                break;
            case "QUERY_BALANCE":
                QueryBalanceResponse queryBalance = (QueryBalanceResponse) response.getData();
                // The question dialog sends content, theme and expert_id under
                // ASK_EXPERT_QUESTION.
                if (queryBalance.isIs_pay()) {
                    askDialog = new WantBuyDialog(activity, new ConsultCallback() {
                        @Override
                        public void onSubmit(String theme, String content) {
                            Map<String, Object> params = new HashMap<>();
                            params.put("token", App.getInstance().getUserToken());
                            params.put("expert_id", experts.get(selectedIndex).getUser_id());
                            params.put("content", content);
                            params.put("theme", theme);
                            ((CartPresenter) presenter).requestData(MainApi.expertSession(params), "ASK_EXPERT_QUESTION");
                        }
                    });
                    askDialog.setContentHint("请输入您想要提问的问题");
                    askDialog.setThemeHint("请输入提问的关联主题");
                    askDialog.setCommitText("提交问题");
                    askDialog.show();
                } else {
                    // Only the RIGHT button acts, routing to recharge; other buttons do nothing
                    // here, and setCancelable(false) keeps the user from closing it without
                    // choosing.
                    ConfirmDialog dialog = new ConfirmDialog(activity, new DialogCallback() {
                        @Override
                        public void callback(DialogButton button) {
                            switch (button) {
                                case RIGHT:
                                    Router.build("mv2025://score_recharge")
                                            .navigate(App.getInstance());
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
        }
    }

    @Override
    protected View createView() {
        // Binding has to come before setupRecyclerView, which uses recycle_view; the list is
        // requested as soon as the view exists.
        rootView = View.inflate(activity, R.layout.fragment_company_technical_support, null);
        unbinder = ButterKnife.bind(this, rootView);

        setupRecyclerView();
        requestExperts();
        return rootView;
    }

    public CartPresenter createCartPresenter() {
        presenter = new CartPresenter(this);
        return (CartPresenter) presenter;
    }

    @Override
    public void onDataSuccess(String tag, Object msg) {
        // Every presenter reply enters here; the cast assumes msg is a BaseResponse.
        handleResponse(tag, (BaseResponse) msg);
    }
}
