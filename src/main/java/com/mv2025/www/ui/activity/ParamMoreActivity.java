/*
 * Shows a product's parameter list fetched from the server and lets the user switch into a
 * correction mode, edit values, add a free-text supplement and submit only the changed values as
 * feedback. onCreate reads the product JSON from the intent, builds the footer and share popup,
 * then loadParamList sends a request whose result returns through onDataSuccess and handleData.
 * paramList keeps the server values as a baseline, while selectedParams holds clones that the
 * adapter displays and edits. Each edit or supplement change compares the two lists to enable or
 * disable the commit button. A separate share path runs from the popup through pickValue and
 * showShare to reportShare.
 */
package com.mv2025.www.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import okhttp3.RequestBody;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.dingding.friends.Dingding;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mv2025.www.R;
import com.mv2025.www.adapter.ParamEditAdapter;
import com.mv2025.www.api.MainApi;
import com.mv2025.www.api.ProductApi;
import com.mv2025.www.callback.DialogButton;
import com.mv2025.www.callback.DialogCallback;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.ProductBean;
import com.mv2025.www.model.ProductParamListResponse;
import com.mv2025.www.model.ProductParameterBean;
import com.mv2025.www.param.ApiClient;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.ui.dialog.ConfirmDialog;
import com.mv2025.www.utils.JsonUtils;
import com.mv2025.www.view.TipsToast;
import com.mv2025.www.view.SharePopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查看型号更多
 */
public class ParamMoreActivity extends BaseActivity implements SharePopupWindow.SharePikerListener {
    @BindView(R.id.rc_param)
    RecyclerView rc_param;
    @BindView(R.id.rl_blur)
    RelativeLayout rl_blur;
    @BindView(R.id.title_right)
    TextView title_right;
    @BindView(R.id.rl_commit)
    RelativeLayout rl_commit;
    @BindView(R.id.rl_correction)
    RelativeLayout rl_correction;
    @BindView(R.id.commit)
    TextView commit;
    /**
     * Footer row holding the supplement input; it is inflated once in onCreate and appended to the
     * adapter in handleData.
     */
    private View footerView;
    private EditText supplementEdit;
    private LinearLayout supplementLayout;
    private TextView supplementHint;

    /**
     * Raw product JSON from the intent; the parsed product supplies the id sent to the server and
     * all share title, text, image and URL fields.
     */
    private String productJson;
    private ProductBean product;
    /**
     * Sent unchanged as module_type or event_type in every request this screen makes.
     */
    private String moduleType;

    /**
     * Server baseline; it is never edited, so comparing against it shows which values the user
     * changed.
     */
    private ArrayList<ProductParameterBean> paramList;
    private ProductParamListResponse paramListResponse;
    /**
     * Clones shown and edited by the adapter; the adapter holds this same list object, so clearing
     * and refilling it in correction mode appears after notifyDataSetChanged.
     */
    private List<ProductParameterBean> selectedParams = new ArrayList<>();
    private ParamEditAdapter adapter;

    private SharePopupWindow sharePopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_param_more);
        ButterKnife.bind(this);

        productJson = getIntent().getStringExtra("ProductJson");
        moduleType = getIntent().getStringExtra("module_type");
        product = JsonUtils.parseObject(productJson, ProductBean.class);
        // Without product JSON, setup stops here, so the footer, share popup, views and the list
        // request are all skipped.
        if (productJson == null || productJson.equals("")) {
            return;
        }
        footerView = View.inflate(this, R.layout.footer_param_more, null);
        supplementEdit = footerView.findViewById(R.id.et_param_supplement);
        supplementLayout = footerView.findViewById(R.id.ll_param_supplement);
        supplementHint = footerView.findViewById(R.id.tv_param_supplement);

        // Re-evaluates whether commit may be pressed each time the supplement text changes.
        supplementEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty supplement enables commit only if some value differs from the baseline,
                // while any non-empty supplement enables it on its own; for example, no edited
                // values plus text "abc" enables it, and clearing the text disables it again.
                if (supplementEdit.getText().toString().isEmpty()) {
                    // Stops at the first differing pair, so changed ends false only when every
                    // pair is equal. This relies on selectedParams holding one clone per paramList
                    // entry in the same order, as correction mode builds it.
                    for (int i = 0; i < paramList.size(); i++) {
                        if (!paramList.get(i).getParameter_value().equals(selectedParams.get(i).getParameter_value())) {
                            changed = true;
                            break;
                        } else {
                            changed = false;
                        }
                    }
                    if (changed) {
                        commit.setBackgroundResource(R.color.theme_color);
                        commit.setTextColor(getResources().getColor(R.color.white_color));
                        commit.setFocusable(true);
                        commit.setEnabled(true);
                        commit.setClickable(true);
                    } else {
                        commit.setBackgroundResource(R.color.line_color);
                        commit.setTextColor(getResources().getColor(R.color.text_hint_color));
                        commit.setFocusable(false);
                        commit.setEnabled(false);
                        commit.setClickable(false);
                    }
                } else {
                    commit.setBackgroundResource(R.color.theme_color);
                    commit.setTextColor(getResources().getColor(R.color.white_color));
                    commit.setFocusable(true);
                    commit.setEnabled(true);
                    commit.setClickable(true);
                }
            }
        });

        // The share popup reuses one inflated layout; dismissing it hides the blur overlay that
        // onClick shows together with it.
        LinearLayout layout = (LinearLayout) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popwindow_card_share, null);
        sharePopup = new SharePopupWindow(this, layout);
        sharePopup.setAnimationStyle(R.style.BottomPopupAnimation);
        sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                rl_blur.setVisibility(View.GONE);
            }
        });

        // initViews must run after the footer is inflated above, because it hides
        // supplementLayout, which lives in that footer.
        initViews();

        loadParamList();
    }

    /**
     * Sets the title, back handling, share icon and a vertical list; the supplement area stays
     * hidden until correction mode is entered.
     */
    private void initViews() {
        setTitle(getResources().getString(R.string.specification));
        BackButtonListener();
        setTitleRightBackground(R.mipmap.param_share);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rc_param.setLayoutManager(layoutManager);
        supplementLayout.setVisibility(View.GONE);
    }

    /**
     * Shared by the supplement watcher and the parameter listener; it holds the result of
     * whichever comparison ran last.
     */
    boolean changed = false;

    /**
     * A non-null platformName makes the share go straight to that platform instead of offering a
     * chooser; pickValue only calls this with a non-null name.
     */
    private void showShare(String platformName) {
        OnekeyShare share = new OnekeyShare();
        //直接调用某个平台
        if (platformName != null) {
            share.setPlatform(platformName);
        }

        // 执行结果回调
        share.setCallback(new PlatformActionListener() {
            // A completed share shows a toast, then maps the platform name to the code reportShare
            // sends; platforms not in this chain are not reported.
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                TipsToast.makeText(ParamMoreActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                if ("Wechat".equals(platform.getName())) {
                    reportShare("wechat");
                } else if ("WechatMoments".equals(platform.getName())) {
                    reportShare("moments");
                } else if ("QZone".equals(platform.getName())) {
                    reportShare("zone");
                } else if ("QQ".equals(platform.getName())) {
                    reportShare("qq");
                } else if ("SinaWeibo".equals(platform.getName())) {
                    reportShare("sina");
                } else if ("Dingding".equals(platform.getName())) {
                    reportShare("ding");
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                TipsToast.makeText(ParamMoreActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                TipsToast.makeText(ParamMoreActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
            }
        });

        // 不同平台单独配置分享
        share.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            // Fills the share parameters per platform from the product's share fields; several
            // platforms use the same numeric share type with title, text, image and URL.
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                if ("Wechat".equals(platform.getName())) {
                    paramsToShare.setShareType(4);
                    paramsToShare.setTitle(product.getShare_title());
                    paramsToShare.setText(product.getShare_content());
                    paramsToShare.setImageUrl(product.getShare_image());
                    paramsToShare.setUrl(product.getShare_url());
                }
                if ("WechatMoments".equals(platform.getName())) {
                    paramsToShare.setShareType(4);
                    paramsToShare.setTitle(product.getShare_title());
                    paramsToShare.setText(product.getShare_content());
                    paramsToShare.setImageUrl(product.getShare_image());
                    paramsToShare.setUrl(product.getShare_url());
                }
                if ("QZone".equals(platform.getName())) {
                    paramsToShare.setTitle(product.getShare_title());
                    paramsToShare.setTitleUrl(product.getShare_url());
                    paramsToShare.setText(product.getShare_content());
                    paramsToShare.setImagePath(product.getShare_image());
                    paramsToShare.setSite("DemoSite");
                    paramsToShare.setSiteUrl("www.demosite.example");
                }
                if ("QQ".equals(platform.getName())) {
                    paramsToShare.setTitle(product.getShare_title());
                    paramsToShare.setTitleUrl(product.getShare_url());
                    paramsToShare.setText(product.getShare_content());
                    paramsToShare.setImageUrl(product.getShare_image());
                }
                // Without a valid client only the URL is set; with one, the URL is appended to the
                // text and an image is added.
                if ("SinaWeibo".equals(platform.getName())) {
                    if (!platform.isClientValid()) {
                        paramsToShare.setUrl(product.getShare_url());
                    } else {
                        paramsToShare.setText(product.getShare_content() + product.getShare_url());
                        paramsToShare.setImageUrl(product.getShare_image());
                    }
                }
                if ("Dingding".equals(platform.getName())) {
                    paramsToShare.setShareType(4);
                    paramsToShare.setTitle(product.getShare_title());
                    paramsToShare.setText(product.getShare_content());
                    paramsToShare.setImageUrl(product.getShare_image());
                    paramsToShare.setUrl(product.getShare_url());
                }
            }
        });

        share.show(this);
    }

    /**
     * The tag PARAM_LIST is how handleData recognises the reply; product and the presenter must
     * already exist when this runs.
     */
    private void loadParamList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("product_id", product.getProduct_id());
        params.put("module_type", moduleType);
        params.put("token", App.getInstance().getUserToken());
        ((CartPresenter) mPresenter).requestData(ProductApi.feedbackProductParameters(params), "PARAM_LIST");
    }

    /**
     * Stores the presenter in mPresenter as well as returning it, so every later cast of
     * mPresenter finds a CartPresenter.
     */
    protected CartPresenter newPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    @Override
    public void onDataSuccess(String type, Object mData) {
        handleData(type, (BaseResponse) mData);
    }

    /**
     * Calls the base handler first, then switches on the tag that the request was sent with.
     */
    public void handleData(String tag, BaseResponse<Object> model) {
        super.onDataSuccess(tag, model);
        switch (tag) {
            case "PARAM_LIST":
                paramListResponse = ((ProductParamListResponse) model.getData());
                paramList = paramListResponse.getParameter_list();
                try {
                    // View mode copies only entries whose value is not "-"; for example, [A=1,
                    // B=-, C=3] shows A and C. Cloning keeps later edits out of paramList. A clone
                    // failure ends the loop and leaves only the copies made so far.
                    for (int i = 0; i < paramList.size(); i++) {
                        if (!paramList.get(i).getParameter_value().equals("-")) {
                            selectedParams.add(paramList.get(i).clone());
                        }
                    }
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                // Entries are marked locked before the adapter first sees them; correction mode
                // unlocks them.
                for (int i = 0; i < selectedParams.size(); i++) {
                    selectedParams.get(i).setLock(true);
                }
                adapter = new ParamEditAdapter(ParamMoreActivity.this, selectedParams);
                adapter.addFooterView(footerView);
                rc_param.setAdapter(adapter);
                // The id is used as an index into selectedParams. The new value is stored there,
                // then every pair is compared; for example, with baseline [A=1, B=2], changing B
                // to 5 enables commit, and changing it back to 2 disables it.
                adapter.setListener(new ParamEditAdapter.OnParamChangeListener() {
                    @Override
                    public void onParamChanged(int id, String value) {
                        selectedParams.get(id).setParameter_value(value);
                        for (int i = 0; i < paramList.size(); i++) {
                            if (!paramList.get(i).getParameter_value().equals(selectedParams.get(i).getParameter_value())) {
                                changed = true;
                                break;
                            } else {
                                changed = false;
                            }
                        }
                        if (changed) {
                            commit.setBackgroundResource(R.color.theme_color);
                            commit.setTextColor(getResources().getColor(R.color.white_color));
                            commit.setFocusable(true);
                            commit.setEnabled(true);
                            commit.setClickable(true);
                        } else {
                            commit.setBackgroundResource(R.color.line_color);
                            commit.setTextColor(getResources().getColor(R.color.text_hint_color));
                            commit.setFocusable(false);
                            commit.setEnabled(false);
                            commit.setClickable(false);
                        }
                    }
                });
                break;
            // The server message is shown as a success tip and the screen closes.
            case "FEEDBACK":
                ((CartPresenter) mPresenter).showSuccessTip(model.getMessage());
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Reports a completed share in the background under the tag SHARE_SUCCESS. handleData has no
     * case for that tag, so any result that reaches it falls to default.
     */
    private void reportShare(String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("event_id", product.getProduct_id());
        params.put("type", "product");
        params.put("event_type", moduleType);
        params.put("share_type", type);
        ((CartPresenter) mPresenter).requestDataQuietly(MainApi.shareToGetScore(params), "SHARE_SUCCESS", "");
    }

    @Override
    public void copyLink() {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("Label", product.getShare_url()));
        ((CartPresenter) mPresenter).showSuccessTip("链接复制成功");
    }

    /**
     * Builds the single CartPresenter that every cast of mPresenter in this class relies on.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @OnClick({R.id.rl_title_right, R.id.rl_correction, R.id.commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_title_right:
                // The overlay and popup are shown together, and the listener is set each time so
                // that pickValue and copyLink reach this activity.
                rl_blur.setVisibility(View.VISIBLE);
                sharePopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                sharePopup.setPikerListener(this);
                break;
            case R.id.rl_correction:
                // Does nothing until the PARAM_LIST reply has set the baseline and the adapter.
                if (paramList == null || adapter == null) {
                    break;
                }
                // Enters correction mode. The commit bar becomes visible but stays disabled until
                // a value or the supplement changes.
                setTitle(getResources().getString(R.string.specification) + "纠错");
                rl_correction.setBackgroundColor(getResources().getColor(R.color.text_hint_color));
                rl_commit.setVisibility(View.VISIBLE);
                commit.setBackgroundResource(R.color.line_color);
                commit.setTextColor(getResources().getColor(R.color.text_hint_color));
                commit.setFocusable(false);
                commit.setEnabled(false);
                commit.setClickable(false);
                // Refills the list with a clone of every entry, including "-" ones, in server
                // order. Index i then names the same parameter in both lists, which all the
                // comparisons depend on.
                selectedParams.clear();
                try {
                    for (int i = 0; i < paramList.size(); i++) {
                        selectedParams.add(paramList.get(i).clone());
                    }
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                for (int i = 0; i < selectedParams.size(); i++) {
                    selectedParams.get(i).setLock(false);
                }
                adapter.notifyDataSetChanged();
                supplementLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.commit:
                // Only the RIGHT button submits; any other button just closes the dialog.
                ConfirmDialog confirmDialog = new ConfirmDialog(this, new DialogCallback() {
                    @Override
                    public void callback(DialogButton btn) {
                        switch (btn) {
                            case RIGHT:
                                // Each field is sent as a text request body.
                                Map<String, RequestBody> params = new HashMap<>();
                                params.put("token", ApiClient.buildTextBody(App.getInstance().getUserToken()));
                                params.put("product_id", ApiClient.buildTextBody(product.getProduct_id()));
                                params.put("module_type", ApiClient.buildTextBody(moduleType));
                                params.put("supplement", ApiClient.buildTextBody(supplementEdit.getText().toString()));
                                List<ProductParameterBean> list = new ArrayList<>();
                                // Keeps only the entries whose value differs from the baseline;
                                // for example, if only B changed, the JSON holds [B], and if only
                                // the supplement was filled in, it is an empty list.
                                for (int i = 0; i < selectedParams.size(); i++) {
                                    if (!selectedParams.get(i).getParameter_value().equals(paramList.get(i).getParameter_value())) {
                                        list.add(selectedParams.get(i));
                                    }
                                }
                                params.put("product_feedback", ApiClient.buildTextBody(JsonUtils.toJson(list)));
                                ((CartPresenter) mPresenter).requestData(ProductApi.productFeedback(params), "FEEDBACK");
                                break;
                            default:
                                break;
                        }
                    }
                });
                confirmDialog.setConfirmTitle("确认提交此次参数纠错吗？");
                // The dialog cannot be dismissed without choosing a button.
                confirmDialog.setCancelable(false);
                confirmDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((CartPresenter) mPresenter).detachView();
        if (sharePopup != null) {
            if (sharePopup.isShowing()) {
                sharePopup.dismiss();
            }
        }
    }

    @Override
    public void pickValue(String value) {
        String platformName = null;
        switch (value) {
            case "WeChat":
                platformName = Wechat.NAME;
                break;
            case "Moments":
                platformName = WechatMoments.NAME;
                break;
            case "QQ":
                platformName = QQ.NAME;
                break;
            case "Zone":
                platformName = QZone.NAME;
                break;
            case "Sina":
                platformName = SinaWeibo.NAME;
                break;
            case "Ding":
                platformName = Dingding.NAME;
                break;
            default:
                return;
        }
        showShare(platformName);
    }
}
