/*
 * Reads case_id and banner_id from the intent, requests the case detail through CartPresenter
 * under the tag CASE_DETAIL, and fills the screen when the answer arrives in onDataSuccess. detail
 * keeps that answer so the component list's click listener can later read the tapped entry and
 * open its product through Router.
 */
package com.mv2025.www.ui.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.adapter.CaseComponentAdapter;
import com.mv2025.www.api.ApplicationApi;
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.ImageLoader2;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.CaseDetailResponse;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.utils.StringUtils;
import com.mv2025.www.utils.TimeUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 案例详情: loads the case named by the "case_id" extra (and "banner_id" when opened from a banner)
 * from Application/applicationDetail and shows its theme, author, content and component list.
 */
public class CaseDetailActivity extends BaseActivity {

    /**
     * Sent as application_id in the request.
     */
    private String caseId;
    /**
     * Optional; it is sent only when it is not empty.
     */
    private String bannerId;
    /**
     * Null until the first CASE_DETAIL answer. The item click listener reads it.
     */
    private CaseDetailResponse detail;

    private TextView tv_theme;
    private ImageView iv_avatar;
    private TextView tv_name;
    private TextView tv_time;
    private TextView tv_from;
    private TextView tv_address;
    private TextView tv_content;
    private LinearLayout ll_component;
    private RecyclerView recycle_component;

    @Override
    protected BasePresenter createPresenter() {
        // requestDetail reaches this presenter through mPresenter, cast back to CartPresenter.
        return new CartPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_detail);
        caseId = getIntent().getStringExtra("case_id");
        bannerId = getIntent().getStringExtra("banner_id");
        BackButtonListener();
        setTitle("案例详情");
        tv_theme = findViewById(R.id.tv_theme);
        iv_avatar = findViewById(R.id.iv_avatar);
        tv_name = findViewById(R.id.tv_name);
        tv_time = findViewById(R.id.tv_time);
        tv_from = findViewById(R.id.tv_from);
        tv_address = findViewById(R.id.tv_address);
        tv_content = findViewById(R.id.tv_content);
        ll_component = findViewById(R.id.ll_component);
        recycle_component = findViewById(R.id.recycle_component);
        // The list gets a vertical layout before any adapter arrives.
        recycle_component.setLayoutManager(new LinearLayoutManager(this));
        // The request is sent once, on create. The views above must be found first, because the
        // answer fills them.
        requestDetail();
    }

    private void requestDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("application_id", caseId);
        // When the extra is absent or StringUtils.isEmpty judges it empty, banner_id is left out
        // of the request.
        if (!StringUtils.isEmpty(bannerId)) {
            map.put("banner_id", bannerId);
        }
        ((CartPresenter) mPresenter).requestData(ApplicationApi.caseDetail(map), "CASE_DETAIL");
    }

    @Override
    public void onDataSuccess(String tag, BaseResponse<Object> response) {
        super.onDataSuccess(tag, response);
        // Answers under any other tag are ignored.
        if (!"CASE_DETAIL".equals(tag)) {
            return;
        }
        detail = (CaseDetailResponse) response.getData();
        tv_theme.setText(detail.getTheme());
        ImageLoader2.with(iv_avatar).load(detail.getAvatar(), App.getInstance().getImageOptions().getDefaultAvatarOptions());
        tv_name.setText(detail.getUser_name());
        tv_time.setText(TimeUtils.formatTime(detail.getCreate_time(), detail.getCurrent_time()));
        tv_from.setText("案例专区：" + detail.getIndustry_name());
        // The literal 暂无 hides the address row; any other value is shown.
        if (detail.getAddress().equals("暂无")) {
            tv_address.setVisibility(View.GONE);
        } else {
            tv_address.setVisibility(View.VISIBLE);
            tv_address.setText(detail.getAddress());
        }
        // A null plan_content is shown as empty text. The content is treated as HTML.
        tv_content.setText(Html.fromHtml(detail.getPlan_content() == null ? "" : detail.getPlan_content()));
        CaseComponentAdapter componentAdapter = new CaseComponentAdapter(this, detail.getComponent_list());
        // A new adapter is built for each answer and replaces any earlier one.
        recycle_component.setAdapter(componentAdapter);
        componentAdapter.setListener(new CaseComponentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only components linked to a product open it.
                String productId = detail.getComponent_list().get(position).getProduct_id();
                // A null or empty product_id means the component is not linked, and the tap then
                // does nothing.
                if (productId != null && !productId.equals("")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("product_type", detail.getComponent_list().get(position).getModule_type());
                    bundle.putString("product_id", productId);
                    // The route receives product_type and product_id, and navigation runs from the
                    // application context rather than from this activity.
                    Router.build("mv2025://product_detail").with(bundle).navigate(App.getInstance());
                }
            }
        });
        // The component section is hidden when the list is empty. The adapter and this line both
        // need getComponent_list() to be non-null.
        ll_component.setVisibility(detail.getComponent_list().isEmpty() ? View.GONE : View.VISIBLE);
    }
}
