package com.mv2025.www.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mv2025.www.R;
import com.mv2025.www.api.UserApi;
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.ImageLoader2;
import com.mv2025.www.manager.ImageOptions;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.UserBean;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.view.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * The "mine" tab: the signed-in user's card (name, phone, score, balance, real-name status) and
 * the entries to the account, content, merchant and audit screens. Without a login every entry
 * but the settings leads to the login screen.
 */
public class MineRootActivity extends BaseActivity {

    /**
     * Tag passed with the request and matched in onDataSuccess, tying the response to the branch
     * that fills the card.
     */
    private static final String USER_INFO = "USER_INFO";

    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.container)
    RelativeLayout container;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.nick_name)
    TextView nick_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.avatar)
    RoundedImageView avatar;
    @BindView(R.id.iv_grade)
    ImageView iv_grade;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.tv_credit_score)
    TextView tv_credit_score;
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.tv_authorize_status)
    TextView tv_authorize_status;
    @BindView(R.id.ll_business_authentication)
    LinearLayout ll_business_authentication;
    @BindView(R.id.ll_audit)
    LinearLayout ll_audit;
    @BindView(R.id.ll_business_power)
    LinearLayout ll_business_power;
    @BindView(R.id.ll_staff_manage)
    LinearLayout ll_staff_manage;
    @BindView(R.id.view_need_offset)
    View mViewNeedOffset;
    @BindView(R.id.tv_unread_count)
    TextView tv_unread_count;
    @BindView(R.id.iv_unread_consult)
    ImageView iv_unread_consult;
    @BindView(R.id.iv_unread_want_buy)
    ImageView iv_unread_want_buy;
    @BindView(R.id.tv_topic_unread_count)
    TextView tv_topic_unread_count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_root);
        // Must run after setContentView, because binding looks the ids up in the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without a token no request is made, and the card keeps whatever it last showed.
        if (App.getInstance().hasUserToken()) {
            Map<String, Object> param = new HashMap<>();
            param.put("token", App.getInstance().getUserToken());
            ((CartPresenter) mPresenter).requestData(UserApi.userInfo(param), USER_INFO);
        }
    }

    @Override
    public void onDataSuccess(String tag, Object data) {
        super.onDataSuccess(tag, data);
        // Responses under any other tag are handled only by the superclass.
        if (USER_INFO.equals(tag)) {
            UserBean user = (UserBean) ((BaseResponse) data).getData();
            // The session copy of the user is refreshed on every resume that succeeds, before the
            // views are updated.
            App.getInstance().getSessionManager().saveUser(user);
            nick_name.setText(user.getUser_name());
            tv_phone.setText(user.getUser_phone());
            ImageLoader2.with(avatar).load(user.getAvatar(), new ImageOptions().getDefaultAvatarOptions());
            // Appending "" turns the value into a String, so setText shows the number itself
            // rather than treating an int as a string resource id.
            tv_credit_score.setText(user.getScore() + "");
            tv_balance.setText(user.getRecharge_score() + "");
            // The array order is the mapping for audit status: 0 unauthorized, 1 authorizing, 2
            // authorized, 3 rejected. A status of 2 shows the authorized text; a value outside
            // 0..3 throws ArrayIndexOutOfBoundsException.
            String[] status = {getString(R.string.unauthorized), getString(R.string.authorizing),
                    getString(R.string.authorized), getString(R.string.rejected)};
            tv_authorize_status.setText(status[user.getAudit_status()]);
            // The business power entry is shown only when the user is a business manager and
            // removed from the layout otherwise.
            ll_business_power.setVisibility(user.is_business_manager() ? View.VISIBLE : View.GONE);
        }
    }

    public void onClick(View view) {
        // The settings entry is the one exception to the login check; any other tap without a
        // token opens login_verification and returns before a route is chosen.
        if (view.getId() != R.id.ll_setting && !App.getInstance().hasUserToken()) {
            Router.build("mv2025://login_verification").navigate(App.getInstance());
            return;
        }
        String route;
        // rl_top and container both open personal_info, and ll_my_article and ll_my_topic both
        // open mine_topic.
        switch (view.getId()) {
            case R.id.rl_top:
            case R.id.container:
                route = "personal_info";
                break;
            case R.id.tv_credit_score:
                route = "mine_score";
                break;
            case R.id.tv_balance:
                route = "mine_balance";
                break;
            case R.id.ll_setting:
                route = "application_setting";
                break;
            case R.id.ll_feedback:
                route = "feedback";
                break;
            case R.id.ll_invite_friend:
                route = "invite_friend";
                break;
            case R.id.tv_collection:
                route = "mine_collection";
                break;
            case R.id.tv_follow_people:
                route = "mine_follow";
                break;
            case R.id.ll_my_fans:
                route = "mine_fans";
                break;
            case R.id.tv_history:
                route = "mine_browser_history";
                break;
            case R.id.ll_my_message:
                route = "mine_message";
                break;
            case R.id.ll_my_article:
            case R.id.ll_my_topic:
                route = "mine_topic";
                break;
            case R.id.ll_my_QA:
                route = "mine_question_answer";
                break;
            case R.id.ll_my_leave_word:
                route = "mine_leave_word";
                break;
            case R.id.ll_business_authentication:
                route = "business_authorize";
                break;
            case R.id.ll_staff_manage:
                route = "company_staff_manage";
                break;
            case R.id.ll_product_manage:
                route = "product_manage";
                break;
            case R.id.ll_brand:
                route = "brand_manage";
                break;
            case R.id.ll_product_audit:
                route = "product_audit";
                break;
            case R.id.ll_correction_audit:
                route = "correction_audit";
                break;
            // Any id not listed above lands here. A tap on such a view, for example ll_brand_audit
            // or ll_audit, opens brand_audit.
            default:
                route = "brand_audit";
                break;
        }
        // The route is opened with the application context, not this activity.
        Router.build("mv2025://" + route).navigate(App.getInstance());
    }

    protected CartPresenter newPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    /**
     * Delegates to newPresenter, which also stores the presenter in mPresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }
}
