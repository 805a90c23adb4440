package com.mv2025.www.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mv2025.www.R;
import com.mv2025.www.api.BannerApi;
import com.mv2025.www.callback.DialogButton;
import com.mv2025.www.callback.DialogCallback;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.AdvertConditionResponse;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.ui.dialog.ConfirmDialog;
import com.mv2025.www.view.TipsToast;

import java.util.HashMap;
import java.util.Map;

public class AdvertConditionActivity extends BaseActivity {

    @BindView(R.id.btn_merchant_audit)
    Button btn_merchant_audit;
    @BindView(R.id.btn_advert)
    Button btn_advert;
    @BindView(R.id.btn_product)
    Button btn_product;
    @BindView(R.id.btn_topic)
    Button btn_topic;
    @BindView(R.id.commit)
    TextView commit;

    /**
     * Null until the first "ADVERT_CONDITION" response arrives; the click handlers ignore taps on
     * the advert, product and topic buttons until then.
     */
    private AdvertConditionResponse advertCondition;
    /**
     * Value of the "from" intent extra read in onCreate; it is null when the starter set none, and
     * it is only used when commit passes it on to the next screen.
     */
    private String from;

    private void initTitle(){
        BackButtonListener();
        setTitle("领取广告位");
    }

    /**
     * Sends the stored user token as the only parameter; the reply comes back through
     * onDataSuccess tagged "ADVERT_CONDITION", the only pathway showCondition acts on.
     */
    private void requestCondition() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("token", App.getInstance().getUserToken());
        ((CartPresenter) mPresenter).requestData(BannerApi.getBannerCondition(params), "ADVERT_CONDITION");
    }

    /**
     * Also stores the new presenter in mPresenter, so the casts of mPresenter to CartPresenter in
     * requestCondition hold.
     */
    protected CartPresenter newPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    /**
     * Every response goes to the base handler first; buttons are restyled only for the
     * "ADVERT_CONDITION" pathway, whose data is expected to be an AdvertConditionResponse, and
     * other pathways stop after the base call.
     */
    public void showCondition(String pathway, BaseResponse<Object> response) {
        super.onDataSuccess(pathway, response);
        switch (pathway) {
            case "ADVERT_CONDITION":
                advertCondition = (AdvertConditionResponse) response.getData();
                // When is_all is set, every step shows as done in grey and cannot be clicked, and
                // commit becomes the enabled action in theme colours.
                if (advertCondition.isIs_all()){
                    btn_merchant_audit.setClickable(false);
                    btn_merchant_audit.setBackgroundResource(R.drawable.corner_stroke_gray_bg);
                    btn_merchant_audit.setTextColor(getResources().getColor(R.color.text_hint_color));
                    btn_merchant_audit.setText("已完成");

                    btn_advert.setClickable(false);
                    btn_advert.setBackgroundResource(R.drawable.corner_stroke_gray_bg);
                    btn_advert.setTextColor(getResources().getColor(R.color.text_hint_color));
                    btn_advert.setText("已完成");

                    btn_product.setClickable(false);
                    btn_product.setBackgroundResource(R.drawable.corner_stroke_gray_bg);
                    btn_product.setTextColor(getResources().getColor(R.color.text_hint_color));
                    btn_product.setText("已完成");

                    btn_topic.setClickable(false);
                    btn_topic.setBackgroundResource(R.drawable.corner_stroke_gray_bg);
                    btn_topic.setTextColor(getResources().getColor(R.color.text_hint_color));
                    btn_topic.setText("已完成");

                    commit.setBackgroundResource(R.color.theme_color);
                    commit.setTextColor(getResources().getColor(R.color.white_color));
                    commit.setFocusable(true);
                    commit.setEnabled(true);
                    commit.setClickable(true);
                } else {
                    // Merchant status 0 or 3 leaves the merchant step clickable with the "去完成"
                    // label. Status 1 shows it as under review and 2 as done, both unclickable;
                    // any other value leaves the button as it was.
                    if (advertCondition.getMerchant_status() == 0 || advertCondition.getMerchant_status() == 3){
                        btn_merchant_audit.setClickable(true);
                        btn_merchant_audit.setBackgroundResource(R.drawable.red_stroke_transparent_solid_corner_bg);
                        btn_merchant_audit.setTextColor(getResources().getColor(R.color.theme_text_color));
                        btn_merchant_audit.setText("去完成");
                    } else if (advertCondition.getMerchant_status() == 1){
                        btn_merchant_audit.setClickable(false);
                        btn_merchant_audit.setBackgroundResource(R.drawable.corner_stroke_gray_bg);
                        btn_merchant_audit.setTextColor(getResources().getColor(R.color.text_hint_color));
                        btn_merchant_audit.setText("审核中");
                    } else if (advertCondition.getMerchant_status() == 2){
                        btn_merchant_audit.setClickable(false);
                        btn_merchant_audit.setBackgroundResource(R.drawable.corner_stroke_gray_bg);
                        btn_merchant_audit.setTextColor(getResources().getColor(R.color.text_hint_color));
                        btn_merchant_audit.setText("已完成");
                    }

                    // The advert, product and topic steps follow the same pattern: a set flag
                    // shows the step as done and unclickable. Otherwise the button stays clickable
                    // with a red outline and the "去完成" label.
                    if (advertCondition.isBanner_manager()){
                        btn_advert.setClickable(false);
                        btn_advert.setBackgroundResource(R.drawable.corner_stroke_gray_bg);
                        btn_advert.setTextColor(getResources().getColor(R.color.text_hint_color));
                        btn_advert.setText("已完成");
                    } else {
                        btn_advert.setClickable(true);
                        btn_advert.setBackgroundResource(R.drawable.red_stroke_transparent_solid_corner_bg);
                        btn_advert.setTextColor(getResources().getColor(R.color.theme_text_color));
                        btn_advert.setText("去完成");
                    }

                    if (advertCondition.isHave_product()){
                        btn_product.setClickable(false);
                        btn_product.setBackgroundResource(R.drawable.corner_stroke_gray_bg);
                        btn_product.setTextColor(getResources().getColor(R.color.text_hint_color));
                        btn_product.setText("已完成");
                    } else {
                        btn_product.setClickable(true);
                        btn_product.setBackgroundResource(R.drawable.red_stroke_transparent_solid_corner_bg);
                        btn_product.setTextColor(getResources().getColor(R.color.theme_text_color));
                        btn_product.setText("去完成");
                    }

                    if (advertCondition.isHave_merchant_find()){
                        btn_topic.setClickable(false);
                        btn_topic.setBackgroundResource(R.drawable.corner_stroke_gray_bg);
                        btn_topic.setTextColor(getResources().getColor(R.color.text_hint_color));
                        btn_topic.setText("已完成");
                    } else {
                        btn_topic.setClickable(true);
                        btn_topic.setBackgroundResource(R.drawable.red_stroke_transparent_solid_corner_bg);
                        btn_topic.setTextColor(getResources().getColor(R.color.theme_text_color));
                        btn_topic.setText("去完成");
                    }

                    commit.setBackgroundResource(R.color.line_color);
                    commit.setTextColor(getResources().getColor(R.color.text_hint_color));
                    commit.setFocusable(false);
                    commit.setEnabled(false);
                    commit.setClickable(false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * The merchant step routes to business authorisation without needing advertCondition. The
     * other three steps do nothing until advertCondition has loaded.
     */
    @OnClick({R.id.btn_merchant_audit, R.id.btn_advert, R.id.btn_product, R.id.btn_topic, R.id.commit})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_merchant_audit:
                Router.build("mv2025://business_authorize").navigate(App.getInstance());
                break;
            case R.id.btn_advert:
                if (advertCondition == null) return;
                // Only merchant status 2 passes this check; 0, 1, 3 or any other value shows the
                // toast and routes to business authorisation instead.
                if (advertCondition.getMerchant_status() != 2){
                    TipsToast.makeText(this, "请先入驻企业", Toast.LENGTH_SHORT).show();
                    Router.build("mv2025://business_authorize").navigate(App.getInstance());
                    return;
                }
                // Informational dialog only; neither button triggers an action
                ConfirmDialog dialog = new ConfirmDialog(this, new DialogCallback() {
                    @Override
                    public void callback(DialogButton dialogButton) {
                        switch (dialogButton){
                            case LEFT:
                                break;
                            case RIGHT:
                                break;
                        }
                    }
                });
                // Even with merchant status 2, the advert step never navigates; it only explains
                // that advert management permission must be assigned by the company admin.
                dialog.setConfirmTitle("当前操作需要广告位管理权限，请找企业主管理员前往“企业主页-人员管理”界面中为您分配广告位管理权限");
                dialog.setSureText("好的");
                // The cancel button is hidden and setCancelable(false) is called, so the single
                // "好的" button is the one choice offered.
                dialog.setCancelVisibility(View.GONE);
                dialog.setCancelable(false);
                dialog.show();
                break;
            case R.id.btn_product:
                if (advertCondition == null) return;
                if (advertCondition.getMerchant_status() != 2){
                    TipsToast.makeText(this, "请先入驻企业", Toast.LENGTH_SHORT).show();
                    Router.build("mv2025://business_authorize").navigate(App.getInstance());
                    return;
                }
                // Product managers, as read from the session's user, go straight to product
                // management. Anyone else gets a one-button dialog whose callback does nothing for
                // either button.
                if (App.getInstance().getSessionManager().getUser().is_product_manager()){
                    Router.build("mv2025://product_manage").navigate(App.getInstance());
                } else {
                    ConfirmDialog dialog1 = new ConfirmDialog(this, new DialogCallback() {
                        @Override
                        public void callback(DialogButton dialogButton) {
                            switch (dialogButton){
                                case LEFT:
                                    break;
                                case RIGHT:
                                    break;
                            }
                        }
                    });
                    dialog1.setConfirmTitle("当前操作需要产品管理权限，请找企业主管理员前往“企业主页-人员管理”界面中为您分配产品管理权限");
                    dialog1.setSureText("好的");
                    dialog1.setCancelVisibility(View.GONE);
                    dialog1.setCancelable(false);
                    dialog1.show();
                }
                break;
            case R.id.btn_topic:
                if (advertCondition == null) return;
                if (advertCondition.getMerchant_status() != 2){
                    TipsToast.makeText(this, "请先入驻企业", Toast.LENGTH_SHORT).show();
                    Router.build("mv2025://business_authorize").navigate(App.getInstance());
                    return;
                }
                // With merchant status 2, the topic step always opens the release screen.
                Router.build("mv2025://release").navigate(App.getInstance());
                break;
            case R.id.commit:
                // Commit forwards "from" to advert selection and then finishes, so going back from
                // the next screen does not land on this one.
                Bundle data = new Bundle();
                data.putString("from", from);
                Router.build("mv2025://advert_select").with(data).navigate(App.getInstance());
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advert_condition);
        ButterKnife.bind(this);
        // Read here so commit can forward it later; it is not refreshed on resume.
        from = getIntent().getStringExtra("from");
        initTitle();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Conditions are requested on every resume, not only once, so returning from a screen
        // opened by onClick refreshes the buttons with current state.
        requestCondition();
    }

    @Override
    public void onDataSuccess(String pathway, Object data) {
        showCondition(pathway, (BaseResponse<Object>) data);
    }

}
