/*
 * Shows a merchant's technical-support detail: name, score with a star rating, and a list of staff
 * experts, loaded with the merchant id and module type passed in the intent. handleResponse routes
 * replies by key. A QUERY_BALANCE reply either offers a recharge route when is_pay is false or
 * opens a question dialog, whose submit sends expertSession for the expert at selectedExpertIndex.
 * The ASK_EXPERT_QUESTION reply then closes that dialog and opens the consult detail for the new
 * question id.
 */
package com.mv2025.www.ui.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mv2025.www.R;
import com.mv2025.www.adapter.ExpertAdapter;
import com.mv2025.www.api.MainApi;
import com.mv2025.www.api.MerchantApi;
import com.mv2025.www.callback.ConsultCallback;
import com.mv2025.www.callback.DialogButton;
import com.mv2025.www.callback.DialogCallback;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.CompanyTechnicalSupportDetailResponse;
import com.mv2025.www.model.ConsultCommitSuccessResponse;
import com.mv2025.www.model.ExpertsBean;
import com.mv2025.www.model.QueryBalanceResponse;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.ui.dialog.ConfirmDialog;
import com.mv2025.www.ui.dialog.WantBuyDialog;
import com.mv2025.www.view.RatingStarView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description 企业技术支持详情
 */
public class CompanyTechnicalSupportDetailActivity extends BaseActivity {

    @BindView(R.id.tv_company_name)
    TextView tv_company_name;
    @BindView(R.id.ratingStarView)
    RatingStarView ratingStarView;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.rc_salesman)
    RecyclerView rc_salesman;

    /**
     * Null until the COMPANY_TECHNICAL_SUPPORT reply, and replaced on each later reply.
     */
    private List<ExpertsBean> expertList;
    private String companyName;
    private WantBuyDialog inputDialog;
    /**
     * Read from the intent and sent only with a submitted question, not with the detail request.
     */
    private String productId,moduleType;
    /**
     * Picks the expert used in the question request; as an int field it starts at 0.
     */
    private int selectedExpertIndex;
    private String merchantId;
    @BindView(R.id.rl_blur)
    RelativeLayout rl_blur;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_technical_support_detail);
        ButterKnife.bind(this);
        // getStringExtra returns null for a missing extra, and that null is then passed on in the
        // request parameters or the title.
        productId = getIntent().getStringExtra("product_id");
        moduleType = getIntent().getStringExtra("module_type");
        companyName = getIntent().getStringExtra("company_name");
        merchantId = getIntent().getStringExtra("merchant_id");
        initView();
        requestDetail();
    }

    private void initView(){
        BackButtonListener();
        setTitle(companyName);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rc_salesman.setLayoutManager(mLayoutManager);
    }

    private void requestDetail(){
        Map<String,Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("merchant_id",merchantId);
        params.put("module_type",moduleType);
        // The key must match the COMPANY_TECHNICAL_SUPPORT case in handleResponse.
        mPresenter.requestData(MerchantApi.getMerchantExpertDetail(params), "COMPANY_TECHNICAL_SUPPORT");
    }

    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    @Override
    public void onDataSuccess(String key, Object data) {
        // Assumes every reply object is a BaseResponse before it is routed.
        handleResponse(key,(BaseResponse<Object>) data);
    }

    protected CartPresenter initPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    public void handleResponse(String key,BaseResponse<Object> baseResponse) {
        super.onDataSuccess(key,baseResponse);

        switch (key) {
            case "COMPANY_TECHNICAL_SUPPORT":
                CompanyTechnicalSupportDetailResponse companyTechnicalSupportDetailResponse = (CompanyTechnicalSupportDetailResponse) baseResponse.getData();
                tv_company_name.setText(companyTechnicalSupportDetailResponse.getMerchant_name());
                // The score is halved for the star view, so a score of 7 shows 3.5 stars.
                ratingStarView.setRating(companyTechnicalSupportDetailResponse.getScore()/2f);
                // Concatenation turns the number into text, since setText with a bare int would
                // look it up as a string resource.
                tv_score.setText(""+companyTechnicalSupportDetailResponse.getScore());
                expertList = companyTechnicalSupportDetailResponse.getStaff_list();


                ExpertAdapter salesmanAdapter = new ExpertAdapter(this, expertList);
                rc_salesman.setAdapter(salesmanAdapter);
                salesmanAdapter.setItemClickListener(new ExpertAdapter.ItemClickListener() {
                    @Override
                    public void onItemClick(int pos) {
                        // expertList is read at tap time, so taps use whichever list the latest
                        // reply stored.
                        App.getInstance().openHisRoot(expertList.get(pos).getUser_id());
                    }
                });

                salesmanAdapter.setItemLongClickListener(new ExpertAdapter.ItemLongClickListener() {
                    @Override
                    public void onItemLongClick(int pos) {
                    }
                });


                break;

            case "QUERY_BALANCE":
                QueryBalanceResponse balanceResponse = (QueryBalanceResponse) baseResponse.getData();
                // When is_pay is false, a recharge prompt is shown and the method returns before
                // any question dialog is built.
                if(!balanceResponse.isIs_pay()){
                    ConfirmDialog dialog1 = new ConfirmDialog(this, new DialogCallback() {
                        @Override
                        public void callback(DialogButton button) {
                            switch (button){
                                case RIGHT:
                                    // Only RIGHT acts; the other button just closes the prompt.
                                    Router.build("mv2025://score_recharge").navigate(App.getInstance());
                                    break;
                            }
                        }
                    });
                    dialog1.setConfirmTitle("M\u5e01\u4e0d\u8db3\uff0c\u662f\u5426\u524d\u5f80\u5145\u503c\uff1f");
                    dialog1.setCancelable(false);
                    dialog1.setCancelText("\u653e\u5f03");
                    dialog1.setSureText("\u524d\u5f80");
                    dialog1.show();
                    return;
                }

                // The dialog is kept in a field so the ASK_EXPERT_QUESTION reply can dismiss it
                // later.
                inputDialog = new WantBuyDialog(CompanyTechnicalSupportDetailActivity.this, new ConsultCallback() {
                    @Override
                    public void onSubmit(String theme, String content) {
                        Map<String,Object> params = new HashMap<>();
                        params.put("token",App.getInstance().getUserToken());
                        // The expert is looked up when the user submits, using selectedExpertIndex
                        // against the current expertList.
                        params.put("expert_id",expertList.get(selectedExpertIndex).getUser_id());
                        params.put("product_id",productId);
                        params.put("module_type",moduleType);
                        params.put("content",content);
                        params.put("theme",theme);
                        mPresenter.requestData(MainApi.expertSession(params),"ASK_EXPERT_QUESTION");
                    }
                });
                inputDialog.setContentHint("\u8bf7\u8f93\u5165\u60a8\u60f3\u8981\u63d0\u95ee\u7684\u95ee\u9898");
                inputDialog.setThemeHint("\u8bf7\u8f93\u5165\u63d0\u95ee\u7684\u5173\u8054\u4e3b\u9898");
                inputDialog.setCommitText("\u63d0\u4ea4\u95ee\u9898");
                inputDialog.show();
                break;

            case "ASK_EXPERT_QUESTION":
                ConsultCommitSuccessResponse askExpertSuccessResponse = (ConsultCommitSuccessResponse) baseResponse.getData();
                mPresenter.showSuccessTip("\u652f\u4ed8\u5e76\u63d0\u4ea4\u6210\u529f");
                // Relies on inputDialog having been built by an earlier QUERY_BALANCE reply.
                inputDialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putString("question_id",askExpertSuccessResponse.getQuestion_id());
                // The type "single" and the returned question id are passed to the consult detail
                // route.
                bundle.putString("type","single");
                Router.build("mv2025://consult_detail").with(bundle).navigate(App.getInstance());
                break;
        }
    }

}
