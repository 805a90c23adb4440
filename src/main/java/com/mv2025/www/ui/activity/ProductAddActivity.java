/*
 * Runs a screen for entering a product: the user picks a module, picks or types a brand, fills
 * parameter rows, attaches up to three photos and submits everything as one multipart request.
 * onCreate reads the caller's extras, builds the list with a brand header and a photo footer, then
 * requests the module list and the brand list. Every server reply comes back through onDataSuccess
 * into handleResponse, which switches on the request tag. MODULE_LIST chains a parameter request,
 * edits to the Model row chain fuzzy and exact model queries, and the exact query's result feeds
 * updateCommitButton. Product photos pass from camera or gallery through the presenter, cropping
 * and addPhoto. Feedback photos pass through a selector and CompressTask into the correction
 * popup.
 */
package com.mv2025.www.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mv2025.www.R;
import com.mv2025.www.adapter.BrandAdapter2;
import com.mv2025.www.adapter.FooterAdapter;
import com.mv2025.www.adapter.IdCardAdapter;
import com.mv2025.www.adapter.ModuleAdapter3;
import com.mv2025.www.adapter.ParamAdapter;
import com.mv2025.www.api.MerchantApi;
import com.mv2025.www.api.BrandApi;
import com.mv2025.www.api.ProductApi;
import com.mv2025.www.callback.DialogButton;
import com.mv2025.www.callback.DialogCallback;
import com.mv2025.www.listener.KeyboardUtils;
import com.mv2025.www.config.AppConfig;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.BrandBean;
import com.mv2025.www.model.BrandListResponse;
import com.mv2025.www.model.BrandMatchResponse;
import com.mv2025.www.model.FuzzyQueryResponse;
import com.mv2025.www.model.ModuleBean;
import com.mv2025.www.model.ModuleListResponse;
import com.mv2025.www.model.ProductParamBean;
import com.mv2025.www.model.ProductParamListResponse;
import com.mv2025.www.model.ProductParameterBean;
import com.mv2025.www.model.ProductParameterChildrenBean;
import com.mv2025.www.param.ApiClient;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.ProductAddPhotoPresenter;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.ui.dialog.ConfirmDialog;
import com.mv2025.www.ui.dialog.CorrectionPopup;
import com.mv2025.www.ui.dialog.ProductPreviewDialog;
import com.mv2025.www.utils.DividerItemDecoration;
import com.mv2025.www.utils.ImageCompress;
import com.mv2025.www.utils.ImageCompressor;
import com.mv2025.www.utils.JsonUtils;
import com.mv2025.www.view.TipsToast;
import com.mv2025.www.view.CommonPopupWindow;
import com.mv2025.www.view.CustomGridView;
import com.mv2025.www.view.cropimage.CropImageActivity;

import pub.devrel.easypermissions.EasyPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Implements CommonPopupWindow.ViewInterface, so each popup built with
 * setViewOnclickListener(this) is filled in by getChildView, keyed on its layout id. Implements
 * PermissionCallbacks so that EasyPermissions can report the outcome of the storage and camera
 * request.
 */
public class ProductAddActivity extends BaseActivity
        implements CommonPopupWindow.ViewInterface, EasyPermissions.PermissionCallbacks {
    /**
     * Main list. ParamAdapter shows one row per parameter, with the brand selector as its header
     * and the photo, description and supplement section as its footer.
     */
    @BindView(R.id.recycle_view)
    RecyclerView recycle_view;
    /**
     * Dimming overlay shown while any popup is open. Each popup's dismiss listener hides it, and
     * tapping it hides it too.
     */
    @BindView(R.id.rl_blur2)
    RelativeLayout rl_blur2;
    /**
     * Opens the feedback popup. Every fuzzy or exact query response hides it.
     */
    @BindView(R.id.tv_correction)
    TextView tv_correction;
    @BindView(R.id.iv_arrow)
    ImageView iv_arrow;
    @BindView(R.id.rl_expand)
    RelativeLayout rl_expand;
    @BindView(R.id.tv_module)
    TextView tv_module;
    /**
     * Submit button. It is switched on and off only through updateCommitButton and disablecommit.
     */
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.add_module)
    TextView add_module;
    /**
     * Bar holding the submit button. The keyboard listener hides it while the soft keyboard is up.
     */
    @BindView(R.id.rl_commit)
    RelativeLayout rl_commit;
    private ParamAdapter paramAdapter;
    private View footerView;
    private View brandHeaderView;
    private CommonPopupWindow moduleDropdown;
    /**
     * Filled by the MODULE_LIST response. The module dropdown adapter is built over this list, so
     * a module's select flag drives the highlight there.
     */
    private List<ModuleBean> moduleList;
    private int pickedIndex = 0;
    /**
     * Index of the initially chosen module. It stays 0, the first module, unless the module_type
     * extra matches an entry.
     */
    private int moduleIndex = 0;

    /**
     * Parameter rows being edited. The same list object is handed to ParamAdapter and to the
     * preview dialog. The code here only clears, refills and mutates it.
     */
    private List<ProductParameterBean> paramList = new ArrayList<>();

    private LinearLayout brandSelectLayout;
    private TextView brandSelectValue;
    private TextView agentLabel;
    private CommonPopupWindow brandPopup;
    /**
     * Stays null until BRAND_LIST arrives, unless the brand popup is opened first, in which case
     * getChildView puts an empty list here. Each BrandBean carries a select flag and an agent
     * flag, and both are read elsewhere.
     */
    private List<BrandBean> brandList;
    private BrandAdapter2 brandAdapter;
    /**
     * Free-text brand field in the brand popup footer. Its text is sent for BRAND_MATCH and is
     * used as the brand name when the server does not know it.
     */
    private EditText newBrandEdit;

    private FooterAdapter fuzzyAdapter;
    /**
     * Suggestions from FUZZY_QUERY. The list is cleared and refilled in place because fuzzyAdapter
     * was built over it.
     */
    private List<String> fuzzyResults = new ArrayList<>();
    private CommonPopupWindow fuzzyQueryPopup;
    private RecyclerView fuzzyQueryRecycler;
    /**
     * Parameter row that a chosen fuzzy suggestion is written into. It is set when that row
     * triggers the fuzzy query.
     */
    private int fuzzyParamIndex = 0;

    private ImageView photoButton;
    private TextView photoCountText;
    private CustomGridView photoGrid;
    private EditText describeEdit;
    private EditText paramSupplementEdit;
    private RelativeLayout paramSupplementLayout;
    private TextView paramSupplementLabel;

    private IdCardAdapter photoAdapter;
    /**
     * Product photos in display order. Each entry is either a local file path or a remote address
     * starting with "http". addPhoto and the photo button keep the count at or below
     * maxPhotoCount.
     */
    public ArrayList<String> photoPaths = new ArrayList<>();
    /**
     * Starts as a copy of the server's image list, slot for slot with photoPaths. Deleting a
     * remote photo blanks its slot instead of removing it, so the slots keep their positions. At
     * submit, blank slots are kept only as far as there are new local uploads.
     */
    public ArrayList<String> photoUrls = new ArrayList<>();
    private int maxPhotoCount = 3;
    /**
     * File the camera app is told to write to. It is saved in onSaveInstanceState and restored in
     * onCreate, so request 23 can still find the file if the activity was recreated while the
     * camera was open.
     */
    private String cameraPicPath;
    private CorrectionPopup feedbackDialog;
    /**
     * Compressed images attached to the feedback popup. The popup's select listener opens the
     * picker only while there are fewer than five.
     */
    private ArrayList<String> feedbackPhotoPaths = new ArrayList<>();

    /**
     * moduleType, moduleName and brandName hold the current selection. They are sent with every
     * model query and with the final submit, and brandName starts from the brand_name extra.
     */
    private String moduleType;
    private String moduleName;
    private String brandName;
    /**
     * A non-empty value switches the screen into editing an existing product: parameters are
     * requested under REJECTED_PARAM_LIST and product_id is added to the submit.
     */
    private String editProductId; // 从驳回产品进入时的产品ID

    private ProductPreviewDialog commitDialog;

    /**
     * Stores the presenter in mPresenter, which every request in this class casts back to
     * ProductAddPhotoPresenter.
     */
    protected ProductAddPhotoPresenter newPresenter() {
        mPresenter = new ProductAddPhotoPresenter(this);
        return (ProductAddPhotoPresenter) mPresenter;
    }

    /**
     * Returns the feedback popup, or null before bindListeners has created it.
     */
    public CorrectionPopup getFeedbackDialog() {
        return feedbackDialog;
    }

    /**
     * Recomputes the photo count label and the submit state. With photos, submit needs a brand
     * text and a model, and it is blocked only when the model already exists under an agent brand.
     * Without photos, submit needs an existing model under a non-agent brand. Example: 0 photos,
     * model found, brand not agent gives enabled. 2 photos and no brand gives disabled. 2 photos,
     * model found, agent brand gives disabled.
     */
    private void updateCommitButton() {
        if (photoPaths.size() > 0) {
            photoCountText.setText("(正反侧的产品照片:" + photoPaths.size() + "/" + maxPhotoCount + ")");
            if (brandSelectValue.getText().toString().equals("") || TextUtils.isEmpty(modelName)) {
                disablecommit();
                return;
            } else {
                if (productExists) {
                    boolean isAgent = false;
                    // The agent flag is looked up by brandName. If several entries share the name,
                    // the last one wins.
                    for (int i = 0; i < brandList.size(); i++) {
                        if (brandList.get(i).getBrand_name().equals(brandName)) {
                            isAgent = brandList.get(i).is_agent();
                        }
                    }
                    if (isAgent) {
                        disablecommit();
                        return;
                    }
                }
            }

        } else {
            photoCountText.setText("(正反侧的产品照片)");
            if (!productExists) {
                disablecommit();
                return;
            }
            boolean isAgent = false;
            for (int i = 0; i < brandList.size(); i++) {
                if (brandList.get(i).getBrand_name().equals(brandName)) {
                    isAgent = brandList.get(i).is_agent();
                }
            }
            if (isAgent) {
                disablecommit();
                return;
            }
        }
        commit.setBackgroundResource(R.color.theme_color);
        commit.setTextColor(getResources().getColor(R.color.white_color));
        commit.setFocusable(true);
        commit.setEnabled(true);
        commit.setClickable(true);
    }

    private void disablecommit() {
        commit.setBackgroundResource(R.color.line_color);
        commit.setTextColor(getResources().getColor(R.color.text_hint_color));
        commit.setFocusable(false);
        commit.setEnabled(false);
        commit.setClickable(false);
    }

    /**
     * Set only from an ACCURATE_QUERY reply. It is cleared whenever a parameter row is tapped and
     * after a successful submit, so a changed model has to be verified again.
     */
    private boolean productExists = false; // 标记型号是否已存在，用于控制提交按钮状态
    /**
     * Last value entered into the Model row. Brand changes re-run the exact query with it unless
     * it is empty.
     */
    private String modelName;

    /**
     * Product id returned when an exact query finds the model.
     */
    private String existingProductId; // 已存在型号的产品id

    /**
     * Dispatches every reply by tag. PARAM_LIST, REJECTED_PARAM_LIST and COMMIT_PRODUCT break and
     * so end with updateCommitButton. All other tags return before it, and ACCURATE_QUERY calls it
     * itself. Unknown tags do nothing beyond the base class handling.
     */
    public void handleResponse(String tag, BaseResponse<Object> response) {
        // The base class sees every reply first, before this class handles it by tag.
        super.onDataSuccess(tag, response);

        switch (tag) {
            // When the module_type extra matches several modules, the last match is chosen. If
            // nothing matches, index 0 is used. The parameter request is issued only from here, so
            // it always carries a known moduleType.
            case "MODULE_LIST":
                ModuleListResponse moduleListResponse = (ModuleListResponse) response.getData();
                moduleList = moduleListResponse.getModule_list();
                if (moduleTypeArg != null && !moduleTypeArg.equals("")) {
                    for (int i = 0; i < moduleList.size(); i++) {
                        if (moduleList.get(i).getModule_type().equals(moduleTypeArg)) {
                            moduleIndex = i;
                        }
                    }
                }
                moduleList.get(moduleIndex).setSelect(true);
                tv_module.setText(moduleList.get(moduleIndex).getModule_name());
                moduleName = moduleList.get(moduleIndex).getModule_name();
                moduleType = moduleList.get(moduleIndex).getModule_type();

                // 模块列表获取完毕，获取该模块的（产品）参数列表
                Map<String, Object> map = new HashMap<>();
                map.put("token", App.getInstance().getUserToken());
                map.put("module_type", moduleType);
                // In edit mode the product id goes with the request, and the distinct tag makes
                // the reply prefill editable values instead of starting locked.
                if (editProductId != null && !editProductId.equals("")) {
                    map.put("product_id", editProductId);
                    ((ProductAddPhotoPresenter) mPresenter).requestData(ProductApi.productParameters(map),
                            "REJECTED_PARAM_LIST");
                } else {
                    ((ProductAddPhotoPresenter) mPresenter).requestData(ProductApi.productParameters(map),
                            "PARAM_LIST");
                }
                return;
            // Only stores the list. The brand popup adapter is built from it each time the popup
            // opens.
            case "BRAND_LIST":
                BrandListResponse brandListResponse = (BrandListResponse) response.getData();
                brandList = brandListResponse.getBrand_list();
                return;
            // Fresh parameter set for a new product: every row is locked and the supplement field
            // is greyed out until the user taps a row or picks a brand.
            case "PARAM_LIST":
                ProductParamListResponse productParamListResponse = (ProductParamListResponse) response.getData();
                paramList.clear();
                paramList.addAll(productParamListResponse.getParameter_list());
                for (int i = 0; i < paramList.size(); i++) {
                    paramList.get(i).setLock(true);
                }
                paramSupplementEdit.setText("");
                paramSupplementEdit.setEnabled(false);
                paramSupplementEdit.setClickable(false);
                paramSupplementEdit
                        .setTextColor(getResources().getColor(R.color.text_default_color));
                paramSupplementLabel
                        .setTextColor(getResources().getColor(R.color.text_default_color));
                paramSupplementLayout.setBackgroundResource(R.drawable.title_color);
                paramAdapter.notifyDataSetChanged();

                // photoPaths and photoUrls are both filled from the same server image list, so
                // their slots line up one to one.
                photoPaths.clear();
                photoPaths.addAll(productParamListResponse.getImage_list());
                photoAdapter.notifyDataSetChanged();

                photoUrls.clear();
                photoUrls.addAll(productParamListResponse.getImage_list());

                // Replaces any earlier row listener. Tapping a row unlocks all rows and the
                // supplement field, records the typed model, and asks quietly for fuzzy matches.
                paramAdapter.setOnParamClickListener(new ParamAdapter.OnParamClickListener() {
                    @Override
                    public void onParamClick(int index, String value) {
                        // Clearing the flag before updateCommitButton makes the button reflect
                        // that the edited model has not been verified yet.
                        productExists = false;
                        updateCommitButton();
                        for (int i = 0; i < paramList.size(); i++) {
                            paramList.get(i).setLock(false);
                        }
                        paramSupplementEdit.setEnabled(true);
                        paramSupplementEdit.setClickable(true);
                        paramSupplementEdit.setTextColor(getResources().getColor(R.color.text_black_color));
                        paramSupplementLabel
                                .setTextColor(getResources().getColor(R.color.text_black_color));
                        paramSupplementLayout.setBackgroundResource(R.color.transparent);
                        modelName = value;
                        // An empty value closes any open suggestion list and skips the query, so
                        // an empty model is never searched.
                        if (value.equals("")) {
                            if (fuzzyQueryPopup != null && fuzzyQueryPopup.isShowing()) {
                                fuzzyQueryPopup.dismiss();
                            }
                            return;
                        }

                        // Remembered so that a suggestion picked later is written back into the
                        // row that asked for it.
                        fuzzyParamIndex = index;

                        // 模糊检索型号
                        Map<String, Object> map = new HashMap<>();
                        map.put("token", App.getInstance().getUserToken());
                        map.put("module_type", moduleType);
                        map.put("brand_name", brandName);
                        map.put("model", value);
                        ((ProductAddPhotoPresenter) mPresenter).requestDataQuietly(
                                MerchantApi.fuzzyProductQuery(map), "FUZZY_QUERY", "");
                    }
                });
                // A query event from a row runs the exact match at once and records the value as
                // the model.
                paramAdapter.setOnParamQueryListener(new ParamAdapter.OnParamQueryListener() {
                    @Override
                    public void onParamQuery(String value) {
                        modelName = value;
                        queryByModel(value);
                    }
                });
                paramAdapter.setOnParamEditListener(new ParamAdapter.OnParamEditListener() {
                    @Override
                    public void onParamEdit() {
                        hideKeyboard();
                    }
                });

                // 重置品牌选择
                if (brandList != null && !brandList.isEmpty()) {
                    brandSelectValue.setText("");
                    agentLabel.setVisibility(View.GONE);
                    brandName = "";
                    for (int i = 0; i < brandList.size(); i++) {
                        brandList.get(i).setSelect(false);
                    }
                }
                break;
            // Editing a product: the rows stay unlocked, and the supplement and description are
            // prefilled from the server.
            case "REJECTED_PARAM_LIST":
                ProductParamListResponse rejectedParamListResponse = (ProductParamListResponse) response
                        .getData();
                paramList.clear();
                paramList.addAll(rejectedParamListResponse.getParameter_list());
                for (int i = 0; i < paramList.size(); i++) {
                    paramList.get(i).setLock(false);
                }
                paramSupplementEdit.setText(rejectedParamListResponse.getParam_supplement());
                paramSupplementEdit.setEnabled(true);
                paramSupplementEdit.setClickable(true);
                paramSupplementEdit.setTextColor(getResources().getColor(R.color.text_black_color));
                paramSupplementLabel
                        .setTextColor(getResources().getColor(R.color.text_black_color));
                paramSupplementLayout.setBackgroundResource(R.color.transparent);
                describeEdit.setText(rejectedParamListResponse.getDescribe());
                paramAdapter.notifyDataSetChanged();

                // The model is taken from the row whose field is "Model", so later brand changes
                // can re-run the exact query with it.
                for (int i = 0; i < paramList.size(); i++) {
                    if (paramList.get(i).getParameter_field().equals("Model")) {
                        modelName = paramList.get(i).getParameter_value();
                    }
                }

                photoPaths.clear();
                photoPaths.addAll(rejectedParamListResponse.getImage_list());
                photoAdapter.notifyDataSetChanged();

                photoUrls.clear();
                photoUrls.addAll(rejectedParamListResponse.getImage_list());

                // Same behaviour as the PARAM_LIST listener, except that it also redraws the rows
                // right away so the unlocked state shows.
                paramAdapter.setOnParamClickListener(new ParamAdapter.OnParamClickListener() {
                    @Override
                    public void onParamClick(int index, String value) {
                        productExists = false;
                        updateCommitButton();
                        for (int i = 0; i < paramList.size(); i++) {
                            paramList.get(i).setLock(false);
                        }
                        paramSupplementEdit.setEnabled(true);
                        paramSupplementEdit.setClickable(true);
                        paramSupplementEdit.setTextColor(getResources().getColor(R.color.text_black_color));
                        paramSupplementLabel
                                .setTextColor(getResources().getColor(R.color.text_black_color));
                        paramSupplementLayout.setBackgroundResource(R.color.transparent);
                        paramAdapter.notifyDataSetChanged();
                        modelName = value;
                        if (value.equals("")) {
                            if (fuzzyQueryPopup != null && fuzzyQueryPopup.isShowing()) {
                                fuzzyQueryPopup.dismiss();
                            }
                            return;
                        }

                        fuzzyParamIndex = index;

                        // 模糊检索型号
                        Map<String, Object> map = new HashMap<>();
                        map.put("token", App.getInstance().getUserToken());
                        map.put("module_type", moduleType);
                        map.put("brand_name", brandName);
                        map.put("model", value);
                        ((ProductAddPhotoPresenter) mPresenter).requestDataQuietly(
                                MerchantApi.fuzzyProductQuery(map), "FUZZY_QUERY", "");
                    }
                });
                paramAdapter.setOnParamQueryListener(new ParamAdapter.OnParamQueryListener() {
                    @Override
                    public void onParamQuery(String value) {
                        modelName = value;
                        queryByModel(value);
                    }
                });
                paramAdapter.setOnParamEditListener(new ParamAdapter.OnParamEditListener() {
                    @Override
                    public void onParamEdit() {
                        hideKeyboard();
                    }
                });

                // 回显已选品牌
                if (brandList != null && !brandList.isEmpty()) {
                    brandSelectValue.setText(brandName);
                    for (int i = 0; i < brandList.size(); i++) {
                        if (brandName
                                .equals(brandList.get(i).getBrand_name())) {
                            brandList.get(i).setSelect(true);
                            if (brandList.get(i).is_agent()) {
                                agentLabel.setVisibility(View.VISIBLE);
                            } else {
                                agentLabel.setVisibility(View.GONE);
                            }
                        }
                    }
                }
                break;

            // After a successful feedback submit, the popup is closed and emptied so the next
            // opening starts blank.
            case "FEEDBACK":
                feedbackDialog.dismiss();
                feedbackPhotoPaths.clear();
                feedbackDialog.reset();
                TipsToast.makeText(ProductAddActivity.this, "提交成功，感谢您的反馈", Toast.LENGTH_SHORT).show();
                return;

            // The exact model query decides productExists. When the model exists, the server's
            // values are copied into the rows by position: entry i of its list goes to row i.
            // Every row except Model is locked, so only the model can still be changed.
            case "ACCURATE_QUERY":
                ProductParamBean productParamBeanAccurate = (ProductParamBean) response.getData();

                productExists = productParamBeanAccurate.isExist();
                updateCommitButton();
                if (productParamBeanAccurate.isExist()) {
                    existingProductId = productParamBeanAccurate.getProduct_id();

                    hideKeyboard();
                    // The agent flag here comes from the brand marked selected in the list, not
                    // from brandName. A typed brand clears every selection, and then the non-agent
                    // message is shown.
                    boolean isAgent = false;
                    for (int i = 0; i < brandList.size(); i++) {
                        if (brandList.get(i).isSelect()) {
                            isAgent = brandList.get(i).is_agent();
                        }
                    }
                    if (isAgent) {
                        TipsToast.makeText(this, "该型号已经存在，无须重复上传", Toast.LENGTH_SHORT).show();
                    } else {
                        TipsToast.makeText(this, "该型号已经存在，您可以直接添加此型号", Toast.LENGTH_SHORT).show();
                    }

                    for (int i = 0; i < productParamBeanAccurate.getParameter_list().size(); i++) {
                        ProductParameterBean productParameterBean = productParamBeanAccurate.getParameter_list().get(i);
                        paramList.get(i).setParameter_value(productParameterBean.getParameter_value());
                        if (!paramList.get(i).getParameter_field().equals("Model")) {
                            paramList.get(i).setLock(true);
                        } else {
                            paramList.get(i).setLock(false);
                        }
                        paramAdapter.setMode(0);
                    }
                    paramSupplementEdit.setEnabled(false);
                    paramSupplementEdit.setClickable(false);
                    paramSupplementEdit.setTextColor(getResources().getColor(R.color.text_default_color));
                    paramSupplementLabel
                            .setTextColor(getResources().getColor(R.color.text_default_color));
                    paramSupplementLayout.setBackgroundResource(R.drawable.title_color);
                    paramAdapter.notifyDataSetChanged();
                }

                // The correction entry is hidden after every exact query.
                tv_correction.setVisibility(View.GONE);
                return;

            // Shows up to four suggestions in a popup anchored under the brand selector. An empty
            // result closes the popup instead.
            case "FUZZY_QUERY":
                tv_correction.setVisibility(View.GONE);

                FuzzyQueryResponse fuzzyQueryResponse = (FuzzyQueryResponse) response.getData();
                fuzzyResults.clear();
                fuzzyResults.addAll(fuzzyQueryResponse.getResult());

                if (!fuzzyResults.isEmpty()) {
                    rl_blur2.setVisibility(View.VISIBLE);
                    fuzzyQueryPopup.showAsDropDown(brandSelectLayout,
                            getResources().getDimensionPixelOffset(R.dimen.x80),
                            getResources().getDimensionPixelOffset(R.dimen.y94));
                } else {
                    if (fuzzyQueryPopup != null && fuzzyQueryPopup.isShowing()) {
                        fuzzyQueryPopup.dismiss();
                    }
                }

                fuzzyAdapter.notifyDataSetChanged();
                // The scrollbar appears only when the list is clipped, which happens at more than
                // four rows.
                if (fuzzyResults.size() > 4) {
                    fuzzyQueryRecycler.setScrollBarSize(getResources().getDimensionPixelSize(R.dimen.x2));
                } else {
                    fuzzyQueryRecycler.setScrollBarSize(0);
                }
                // Height is one y80 row per item plus one pixel per divider, capped at four rows.
                // With y80 at 80px: 6 results give 80*4+3=323, and 2 results give 80*2+1=161. Zero
                // results give -1, but in that case the popup has already been dismissed.
                ViewGroup.LayoutParams layoutParams = fuzzyQueryRecycler.getLayoutParams();
                layoutParams.height = fuzzyResults.size() > 4
                        ? getResources().getDimensionPixelOffset(R.dimen.y80) * 4
                        + (4 - 1)
                        * 1
                        : getResources().getDimensionPixelOffset(R.dimen.y80)
                        * fuzzyResults.size()
                        + (fuzzyResults.size() - 1)
                        * 1;
                fuzzyQueryRecycler.setLayoutParams(layoutParams);
                return;

            // Answer to a typed brand. A known brand takes the server's spelling of the name, and
            // an unknown one keeps the text as typed. Either way the list selection is cleared and
            // the agent badge hidden, because the typed brand is not one of the list entries.
            case "BRAND_MATCH":
                BrandMatchResponse brandMatchResponse = (BrandMatchResponse) response.getData();
                if (brandMatchResponse.isIs_exist()) {
                    brandName = brandMatchResponse.getBrand_name();
                    brandPopup.dismiss();
                    brandSelectValue.setText(brandMatchResponse.getBrand_name());
                    agentLabel.setVisibility(View.GONE);
                    for (int i = 0; i < paramList.size(); i++) {
                        paramList.get(i).setLock(false);
                    }
                    for (int i = 0; i < brandList.size(); i++) {
                        brandList.get(i).setSelect(false);
                    }
                    brandAdapter.notifyDataSetChanged();
                    paramAdapter.notifyDataSetChanged();
                    paramSupplementEdit.setEnabled(true);
                    paramSupplementEdit.setClickable(true);
                    paramSupplementEdit.setTextColor(getResources().getColor(R.color.text_black_color));
                    paramSupplementLabel
                            .setTextColor(getResources().getColor(R.color.text_black_color));
                    paramSupplementLayout.setBackgroundResource(R.color.transparent);
                } else {
                    brandName = newBrandEdit.getText().toString();
                    brandPopup.dismiss();
                    brandSelectValue.setText(newBrandEdit.getText().toString());
                    agentLabel.setVisibility(View.GONE);
                    for (int i = 0; i < paramList.size(); i++) {
                        paramList.get(i).setLock(false);
                    }
                    for (int i = 0; i < brandList.size(); i++) {
                        brandList.get(i).setSelect(false);
                    }
                    brandAdapter.notifyDataSetChanged();
                    paramAdapter.notifyDataSetChanged();

                    paramSupplementEdit.setEnabled(true);
                    paramSupplementEdit.setClickable(true);
                    paramSupplementEdit.setTextColor(getResources().getColor(R.color.text_black_color));
                    paramSupplementLabel
                            .setTextColor(getResources().getColor(R.color.text_black_color));
                    paramSupplementLayout.setBackgroundResource(R.color.transparent);
                }

                // With no model entered there is nothing to verify against the new brand.
                if (TextUtils.isEmpty(modelName)) {
                    return;
                }

                // 精准匹配型号
                queryByModel(modelName);
                return;

            // Clears photos, values and texts after a successful submit. The fall-through to
            // updateCommitButton then disables submit, because there are no photos and
            // productExists is false.
            case "COMMIT_PRODUCT":
                committed = true;
                ((ProductAddPhotoPresenter) mPresenter).showSuccessTip(response.getMessage());
                photoPaths.clear();
                photoAdapter.notifyDataSetChanged();
                for (int i = 0; i < paramList.size(); i++) {
                    paramList.get(i).setParameter_value("");
                }
                paramAdapter.notifyDataSetChanged();
                paramSupplementEdit.setText("");
                describeEdit.setText("");
                productExists = false;
                break;
            default:
                return;
        }

        updateCommitButton();
    }

    /**
     * Read by the title-right handler to pick which page of the product list to show.
     */
    private boolean committed = false; // 是否已成功提交过产品

    /**
     * Exact lookup of a model under the current module and brand. It uses requestData rather than
     * the fuzzy query's requestDataQuietly, and the reply is handled as ACCURATE_QUERY.
     */
    private void queryByModel(String value) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("module_type", moduleType);
        map.put("brand_name", brandName);
        map.put("model", value);
        ((ProductAddPhotoPresenter) mPresenter).requestData(
                MerchantApi.queryProduct(map), "ACCURATE_QUERY");
    }

    /**
     * deleteOnExit only registers each file for deletion when the VM exits and does not delete it
     * now. Clearing the list right after leaves feedbackPhotoPaths ready for a freshly compressed
     * set.
     */
    private void deleteTempFiles() {
        for (String path : feedbackPhotoPaths) {
            File file = new File(path);
            file.deleteOnExit();
        }
        feedbackPhotoPaths.clear();
    }

    /**
     * Module type the caller asked for. It is matched against the module list in the MODULE_LIST
     * reply.
     */
    private String moduleTypeArg;
    /**
     * Decides where the next picked or captured photo goes. The photo button sets it to PRODUCT
     * and the feedback popup's select listener sets it to DIALOG, each before the permission
     * request.
     */
    private String pickMode = "PRODUCT"; // PRODUCT:选产品形象照 DIALOG：选反馈照片
    /**
     * Raw selections for the feedback popup. They are sent back to the selector as its
     * intent_selected_picture extra, camera shots in DIALOG mode are appended, and the whole list
     * is recompressed on each change.
     */
    public ArrayList<String> selectedPictures = new ArrayList<>();

    /**
     * Inflates the brand header and the footer and looks up their child views. bindListeners uses
     * these views, so it must run after this method.
     */
    private void initViews() {
        BackButtonListener();
        setTitleRight("产品管理");
        setTitle("添加产品");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recycle_view.setLayoutManager(linearLayoutManager);

        brandHeaderView = View.inflate(this, R.layout.select_brand_header, null);
        footerView = View.inflate(this, R.layout.add_product_footer, null);
        brandSelectLayout = brandHeaderView.findViewById(R.id.ll_brand_select);
        brandSelectValue = brandHeaderView.findViewById(R.id.tv_brand_select_value);
        agentLabel = brandHeaderView.findViewById(R.id.tv_agent);
        photoButton = footerView.findViewById(R.id.iv_photo);
        photoCountText = footerView.findViewById(R.id.tv_photo_count);
        photoGrid = footerView.findViewById(R.id.gv_cards);
        describeEdit = footerView.findViewById(R.id.et_describe);
        paramSupplementEdit = footerView.findViewById(R.id.et_param_supplement);
        paramSupplementLayout = footerView.findViewById(R.id.ll_param_supplement);
        paramSupplementLabel = footerView.findViewById(R.id.tv_param_supplement);

        photoAdapter = new IdCardAdapter(this, photoPaths);
        photoGrid.setAdapter(photoAdapter);
        // The adapter's own item callback asks for confirmation before deleting. A plain tap on a
        // grid cell opens the preview instead.
        photoAdapter.setListener(new IdCardAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                ConfirmDialog confirmDialog = new ConfirmDialog(ProductAddActivity.this, new DialogCallback() {
                    @Override
                    public void callback(DialogButton buttonName) {
                        switch (buttonName) {
                            // Only the RIGHT button deletes. Any other button leaves the photos
                            // unchanged.
                            case RIGHT:
                                photoPaths.remove(position);
                                photoAdapter.notifyDataSetChanged();
                                if (photoPaths.size() > 0) {
                                    photoCountText.setText("(正反侧的产品照片:" + photoPaths.size() + "/" + maxPhotoCount + ")");
                                } else {
                                    photoCountText.setText("(正反侧的产品照片)");
                                }
                                updateCommitButton();

                                // Remote slots are blanked rather than removed, while photoPaths
                                // shrinks. Example: photoUrls [u0,u1,""], delete 0 gives
                                // ["",u1,""]. Deleting 0 again, where photoPaths now shows u1,
                                // finds slot 0 already blank and blanks slot 1, giving ["","",""].
                                for (int i = 0; i < photoUrls.size(); i++) {
                                    // 远程资源不动，占着位置
                                    if (position == i && photoUrls.get(position).startsWith("http")) {
                                        photoUrls.set(i, "");
                                    } else if (position == i && photoUrls.get(position).equals("")) {
                                        // When the slot at this position is already empty, the
                                        // next non-empty slot (position+1, otherwise position+2)
                                        // is blanked instead. Slots past the end of photoUrls are
                                        // skipped.
                                        if (position + 1 < photoUrls.size() && !photoUrls.get(position + 1).equals("")) {
                                            photoUrls.set(position + 1, "");
                                        } else if (position + 2 < photoUrls.size()) {
                                            photoUrls.set(position + 2, "");
                                        }
                                    }
                                }
                                break;
                        }
                    }
                });
                confirmDialog.setConfirmTitle("确认删除此照片？");
                confirmDialog.setCancelable(false);
                confirmDialog.show();
            }
        });

        photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ProductAddActivity.this, PreviewPhotoDeleteActivity.class);
                // Request 1001 is used only by this preview, and the result handler removes the
                // item from photoPaths.
                intent.putStringArrayListExtra("images", photoPaths);
                intent.putExtra("image_position", position);
                startActivityForResult(intent, 1001);
            }
        });

        // The header sits before the parameter rows and the footer after them, so the last adapter
        // position is the footer.
        paramAdapter = new ParamAdapter(this, paramList);
        paramAdapter.addHeaderView(brandHeaderView);
        paramAdapter.addFooterView(footerView);

        recycle_view.setAdapter(paramAdapter);
    }

    /**
     * Starts the module and brand requests together. The brand request is quiet, and the replies
     * may arrive in either order.
     */
    private void loadModulesAndBrands() {
        ((ProductAddPhotoPresenter) mPresenter).requestData(ProductApi.collectModuleList(), "MODULE_LIST");
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        ((ProductAddPhotoPresenter) mPresenter).requestDataQuietly(ProductApi.brandList(map), "BRAND_LIST", "");
    }

    /**
     * Wires the photo button, the feedback popup, the brand selector, the fuzzy popup and the
     * keyboard listener. All of them depend on views found in initViews.
     */
    private void bindListeners() {
        photoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                pickMode = "PRODUCT";
                // Once three photos are attached, the button does nothing.
                if (photoPaths.size() < maxPhotoCount) {
                    requestPhotoPermission();
                }
            }
        });

        // The feedback popup is built once and reused. Its state is reset only after a successful
        // FEEDBACK reply.
        LayoutInflater mLaInf = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout view = (LinearLayout) mLaInf.inflate(R.layout.product_feedback, null);
        feedbackDialog = new CorrectionPopup(this, view);
        feedbackDialog.setContentHint("参数1应该为...");
        feedbackDialog.setSelectListener(new CorrectionPopup.PhotoSelectListener() {
            @Override
            public void select() {
                pickMode = "DIALOG";
                hideKeyboard();
                if (feedbackPhotoPaths.size() < 5) {
                    requestPhotoPermission();
                }
            }
        });
        feedbackDialog.setSubmitListener(new CorrectionPopup.CorrectionSubmitListener() {
            @Override
            public void onSubmit(String content, String phone) {
                // Text fields and images go into one multipart map. Each image key carries its
                // file name after the part name, so the part header includes a filename.
                Map map = new HashMap<>();
                map.put("token", ApiClient.buildTextBody(App.getInstance().getUserToken()));
                map.put("phone", ApiClient.buildTextBody(phone));
                map.put("content", ApiClient.buildTextBody(content));
                if (!feedbackPhotoPaths.isEmpty()) {
                    for (int i = 0; i < feedbackPhotoPaths.size(); i++) {
                        File file = new File(feedbackPhotoPaths.get(i));
                        map.put("iamge" + i + "\"; filename=\"" + file.getName(),
                                ApiClient.buildImageBody(file));
                    }
                }
                ((ProductAddPhotoPresenter) mPresenter).requestData(
                        ProductApi.productFeedback(map), "FEEDBACK");
            }
        });
        feedbackDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                rl_blur2.setVisibility(View.GONE);
            }
        });
        // Deleting from the feedback popup goes through the same preview screen, under request
        // 1004.
        feedbackDialog.setPhotoDeleteListener(new CorrectionPopup.PhotoDeleteListener() {
            @Override
            public void onPhotoDelete(int index) {
                Intent intent = new Intent(ProductAddActivity.this, PreviewPhotoDeleteActivity.class);
                intent.putStringArrayListExtra("images", feedbackPhotoPaths);
                intent.putExtra("image_position", index);
                startActivityForResult(intent, 1004);
            }
        });

        // The brand popup is rebuilt on every tap, so getChildView recreates its adapter, footer
        // and height each time.
        brandSelectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                brandPopup = new CommonPopupWindow.Builder(ProductAddActivity.this)
                        .setView(R.layout.select_brand_popup_layout)
                        .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setViewOnclickListener(ProductAddActivity.this)
                        .setOutsideTouchable(true)
                        .create();
                brandPopup.showAsDropDown(brandSelectLayout,
                        getResources().getDimensionPixelOffset(R.dimen.x80),
                        0);
                rl_blur2.setVisibility(View.VISIBLE);
                brandPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        rl_blur2.setVisibility(View.GONE);
                        hideKeyboard();
                    }
                });
            }
        });

        // Built once, with setFocusable(false) and INPUT_METHOD_NEEDED, so the row being typed in
        // keeps the keyboard while suggestions show. onDismiss turns focus back off because
        // picking an item turns it on first.
        fuzzyQueryPopup = new CommonPopupWindow.Builder(this)
                .setView(R.layout.fuzzy_query_layout)
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .create();
        fuzzyQueryPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        fuzzyQueryPopup.setFocusable(false);
        fuzzyQueryPopup.setBackgroundDrawable(new BitmapDrawable());
        fuzzyQueryPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                rl_blur2.setVisibility(View.GONE);
                fuzzyQueryPopup.setFocusable(false);
            }
        });

        // Hides the submit bar while the keyboard is up. When the keyboard hides, the rows are
        // redrawn and the bar comes back.
        KeyboardUtils.setKeyboardListener(this, new KeyboardUtils.KeyboardListener2() {
            @Override
            public void onKeyboardShow(int keyboardHeight) {
                rl_commit.setVisibility(View.GONE);
            }

            @Override
            public void onKeyboardHide(int keyboardHeight) {
                paramAdapter.notifyDataSetChanged();
                rl_commit.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The first back press closes the preview dialog if it is showing. Only a later press leaves
     * the screen.
     */
    @Override
    public void onBackPressed() {
        if (commitDialog != null && commitDialog.isShowing()) {
            commitDialog.dismiss();
            return;
        }

        super.onBackPressed();
    }

    @OnClick({R.id.commit, R.id.rl_title_right, R.id.tv_correction, R.id.rl_blur2, R.id.rl_expand,
            R.id.add_module})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_blur2:
                rl_blur2.setVisibility(View.GONE);
                break;
            // Closes the earlier step screens if they are still alive. The product list is sent to
            // page 2 after a successful submit, otherwise to page 0.
            case R.id.rl_title_right:
                if (ProductAddStep2AuthorizedActivity.getInstance() != null) {
                    ProductAddStep2AuthorizedActivity.getInstance().finish();
                }
                if (ProductAddStep1Activity.getInstance() != null) {
                    ProductAddStep1Activity.getInstance().finish();
                }
                if (ProductManageActivity.getInstance() != null) {
                    ProductManageActivity.getInstance().setCurrentPage(committed ? 2 : 0);
                }
                finish();
                break;
            // The module dropdown is rebuilt on every tap and anchored left of the arrow by x330.
            case R.id.rl_expand:
                moduleDropdown = new CommonPopupWindow.Builder(this)
                        .setView(R.layout.follow_friend_white_layout)
                        .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setViewOnclickListener(this)
                        .setOutsideTouchable(true)
                        .create();
                moduleDropdown.showAsDropDown(iv_arrow,
                        -getResources().getDimensionPixelOffset(R.dimen.x330),
                        getResources().getDimensionPixelOffset(R.dimen.y32));
                rl_blur2.setVisibility(View.VISIBLE);
                moduleDropdown.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        rl_blur2.setVisibility(View.GONE);
                    }
                });
                break;
            case R.id.tv_correction:
                if (feedbackDialog != null) {
                    rl_blur2.setVisibility(View.VISIBLE);
                    feedbackDialog.showAtLocation(this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                }
                break;
            // Blocks submit when any row whose field is "Model" is blank after trimming. The
            // message uses that row's display name.
            case R.id.commit:
                // 检测型号
                for (int i = 0; i < paramList.size(); i++) {
                    if (paramList.get(i).getParameter_field().equals("Model")) {
                        if (paramList.get(i).getParameter_value().trim().equals("")) {
                            TipsToast.makeText(this, "请填写" + paramList.get(i).getParameter_name(), Toast.LENGTH_SHORT)
                                    .show();
                            return;
                        }
                    }
                }

                // Shows a preview of the whole entry. The dialog callback closes it and then
                // builds and sends the multipart submit.
                commitDialog = new ProductPreviewDialog(this, moduleName, brandName,
                        paramSupplementEdit.getText().toString(), paramList, photoPaths,
                        describeEdit.getText().toString(),
                        new DialogCallback() {

                            @Override
                            public void callback(DialogButton buttonName) {
                                commitDialog.dismiss();

                                // Parameters are sent as a JSON list of field and value pairs, in
                                // row order.
                                List<ProductParameterChildrenBean> parameterChildrenBeanList = new ArrayList<>();
                                for (int i = 0; i < paramList.size(); i++) {
                                    ProductParameterChildrenBean productParameterChildrenBean = new ProductParameterChildrenBean();
                                    productParameterChildrenBean
                                            .setParameter_field(paramList.get(i).getParameter_field());
                                    productParameterChildrenBean
                                            .setParameter_value(paramList.get(i).getParameter_value());
                                    parameterChildrenBeanList.add(productParameterChildrenBean);
                                }

                                String jsonList = JsonUtils.toJson(parameterChildrenBeanList);

                                Map map = new HashMap<>();
                                map.put("token", ApiClient.buildTextBody(App.getInstance().getUserToken()));
                                // Only local paths are uploaded as files, as image0, image1 and so
                                // on, in photo order. Remote photos travel only inside image_list.
                                List<String> localPhotos = new ArrayList<>();
                                for (int i = 0; i < photoPaths.size(); i++) {
                                    if (!photoPaths.get(i).startsWith("http")) {
                                        localPhotos.add(photoPaths.get(i));
                                    }
                                }
                                for (int i = 0; i < localPhotos.size(); i++) {
                                    File file = new File(localPhotos.get(i));
                                    map.put("image" + i + "\"; filename=\"" + file.getName(),
                                            ApiClient.buildImageBody(file));
                                }
                                // Keeps one blank slot per uploaded file and drops the rest.
                                // Example: ["",u1,""] with one local photo keeps the first blank
                                // (left 1→0), keeps u1, removes the last blank, and sends ["",u1].
                                int left = localPhotos.size();
                                // 先移除空的远程地址
                                for (int i = 0; i < photoUrls.size(); i++) {
                                    if (photoUrls.get(i).equals("")) {
                                        if (left == 0) {
                                            photoUrls.remove(i);
                                            // Steps back because the removal shifted the next
                                            // element into index i.
                                            i--;
                                        } else {
                                            left--;
                                        }
                                    }
                                }

                                map.put("module_type", ApiClient.buildTextBody(moduleType));

                                map.put("brand_name", ApiClient.buildTextBody(brandName));
                                map.put("parameter_list", ApiClient.buildTextBody(jsonList));
                                // product_id is sent only in edit mode, which tells the server the
                                // submit is for an existing product.
                                if (editProductId != null && !editProductId.equals("")) {
                                    map.put("product_id", ApiClient.buildTextBody(editProductId));
                                }
                                map.put("image_list", ApiClient.buildTextBody(JsonUtils.toJson(photoUrls)));
                                map.put("describe", ApiClient.buildTextBody(describeEdit.getText().toString()));
                                map.put("param_supplement",
                                        ApiClient.buildTextBody(paramSupplementEdit.getText().toString()));
                                ((ProductAddPhotoPresenter) mPresenter).requestData(
                                        MerchantApi.addProduct(map), "COMMIT_PRODUCT");
                            }
                        });
                commitDialog.show();
                break;
            case R.id.add_module:
                Router.build("mv2025://module_add_apply").navigate(App.getInstance());
                break;
        }
    }

    /**
     * Restores the camera path before anything else reads it. It then reads the extras, builds the
     * views and issues the first requests, and the reply handlers write into those views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_add);
        ButterKnife.bind(this);
        if (savedInstanceState != null) {
            cameraPicPath = savedInstanceState.getString("camera_pic_path");
        }
        moduleTypeArg = getIntent().getStringExtra("module_type");
        moduleName = getIntent().getStringExtra("module_name");
        brandName = getIntent().getStringExtra("brand_name");
        editProductId = getIntent().getStringExtra("product_id");

        initViews();
        loadModulesAndBrands();
        bindListeners();
    }

    /**
     * Fills each popup after CommonPopupWindow inflates its layout. The three layouts used here
     * are brands, modules and fuzzy suggestions.
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        switch (layoutResId) {
            case R.layout.select_brand_popup_layout:
                RecyclerView brandRecycleView = view.findViewById(R.id.recycle_view);
                brandRecycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                // If the popup opens before BRAND_LIST arrives, it shows only the new-brand
                // footer. The reply later replaces this list reference.
                if (brandList == null) {
                    brandList = new ArrayList<>();
                }
                brandAdapter = new BrandAdapter2(this, brandList);
                View newBrandView = View.inflate(this, R.layout.add_product_select_new_brand, null);
                newBrandEdit = newBrandView.findViewById(R.id.et_brand);
                final TextView confirmView = newBrandView.findViewById(R.id.tv_confirm);
                newBrandEdit.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    // Confirm is active only while the typed brand text is non-empty.
                    @Override
                    public void afterTextChanged(Editable s) {
                        if (newBrandEdit.getText().toString().equals("")) {
                            confirmView.setBackgroundResource(R.color.line_color);
                            confirmView.setTextColor(
                                    getResources().getColor(R.color.text_hint_color));
                            confirmView.setFocusable(false);
                            confirmView.setEnabled(false);
                            confirmView.setClickable(false);
                        } else {
                            confirmView.setBackgroundResource(R.color.theme_color);
                            confirmView.setTextColor(getResources().getColor(R.color.white_color));
                            confirmView.setFocusable(true);
                            confirmView.setEnabled(true);
                            confirmView.setClickable(true);
                        }
                    }
                });
                // Asks the server whether the typed brand exists. The answer comes back as
                // BRAND_MATCH.
                confirmView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("brand_name", newBrandEdit.getText().toString());
                        ((ProductAddPhotoPresenter) mPresenter).requestData(BrandApi.queryBrand(map),
                                "BRAND_MATCH");
                    }
                });

                brandAdapter.addFooter(newBrandView);
                brandRecycleView.setAdapter(brandAdapter);
                brandRecycleView.addItemDecoration(new DividerItemDecoration(
                        this, 0,
                        getResources().getDimensionPixelOffset(R.dimen.y1),
                        getResources().getColor(R.color.line_color)));
                if (brandList.size() > 4) {
                    brandRecycleView.setScrollBarSize(getResources().getDimensionPixelSize(R.dimen.x2));
                } else {
                    brandRecycleView.setScrollBarSize(0);
                }
                ViewGroup.LayoutParams layoutParams = brandRecycleView.getLayoutParams();
                // Same height rule as the suggestion list: one y80 row plus one pixel per divider,
                // capped at four rows. For example, 10 brands at 80px give 323.
                layoutParams.height = brandList.size() > 4
                        ? getResources().getDimensionPixelOffset(R.dimen.y80) * 4
                        + (4 - 1)
                        * 1
                        : getResources().getDimensionPixelOffset(R.dimen.y80)
                        * brandList.size()
                        + (brandList.size() - 1)
                        * 1;
                brandRecycleView.setLayoutParams(layoutParams);
                brandAdapter.setListener(new BrandAdapter2.OnBrandClickListener() {

                    // Choosing an unselected brand moves the selection, updates the label and
                    // agent badge, and unlocks the rows. Tapping the current brand only closes the
                    // popup. Both cases re-run the exact query if a model is set.
                    @Override
                    public void onBrandClick(int position) {
                        if (!brandList.get(position).isSelect()) {
                            for (int i = 0; i < brandList.size(); i++) {
                                if (position == i) {
                                    brandList.get(position).setSelect(true);
                                    brandSelectValue.setText(brandList.get(position).getBrand_name());
                                    brandName = brandList.get(position).getBrand_name();
                                    if (brandList.get(position).is_agent()) {
                                        agentLabel.setVisibility(View.VISIBLE);
                                    } else {
                                        agentLabel.setVisibility(View.GONE);
                                    }
                                } else {
                                    brandList.get(i).setSelect(false);
                                }
                            }
                            for (int i = 0; i < paramList.size(); i++) {
                                paramList.get(i).setLock(false);
                            }
                            paramAdapter.notifyDataSetChanged();
                            paramSupplementEdit.setEnabled(true);
                            paramSupplementEdit.setClickable(true);
                            paramSupplementEdit.setTextColor(getResources().getColor(R.color.text_black_color));
                            paramSupplementLabel
                                    .setTextColor(getResources().getColor(R.color.text_black_color));
                            paramSupplementLayout.setBackgroundResource(R.color.transparent);
                        }
                        brandAdapter.notifyDataSetChanged();
                        brandPopup.dismiss();

                        if (TextUtils.isEmpty(modelName)) {
                            return;
                        }

                        // 精准匹配型号
                        queryByModel(modelName);
                    }
                });
                break;
            case R.layout.follow_friend_white_layout:
                RecyclerView recycleView = view.findViewById(R.id.recycle_view);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                recycleView.setLayoutManager(linearLayoutManager);
                // Module dropdown over moduleList. It must not open before MODULE_LIST has
                // arrived, because the size checks below read the list.
                final ModuleAdapter3 moduleAdapter = new ModuleAdapter3(this, moduleList);
                recycleView.setAdapter(moduleAdapter);
                recycleView.addItemDecoration(new DividerItemDecoration(
                        this, 0,
                        getResources().getDimensionPixelOffset(R.dimen.y1),
                        getResources().getColor(R.color.line_color)));
                // The scrollbar shows only past four modules, which is when the list is clipped.
                if (moduleList.size() > 4) {
                    recycleView.setScrollBarSize(getResources().getDimensionPixelSize(R.dimen.x4));
                } else {
                    recycleView.setScrollBarSize(0);
                }
                ViewGroup.LayoutParams layoutParams1 = recycleView.getLayoutParams();
                layoutParams1.height = moduleList.size() > 4
                        ? getResources().getDimensionPixelOffset(R.dimen.y80) * 4
                        + (4 - 1)
                        * 1
                        : getResources().getDimensionPixelOffset(R.dimen.y80)
                        * moduleList.size()
                        + (moduleList.size() - 1)
                        * 1;
                recycleView.setLayoutParams(layoutParams1);
                moduleAdapter.setListener(new ModuleAdapter3.ItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // A new module refreshes the parameters under the PARAM_LIST tag even in
                        // edit mode, so the rows come back locked. The product_id goes along when
                        // one is set.
                        if (!moduleList.get(position).isSelect()) {
                            for (int i = 0; i < moduleList.size(); i++) {
                                if (position == i) {
                                    moduleList.get(position).setSelect(true);
                                    tv_module.setText(moduleList.get(position).getModule_name());
                                    moduleName = moduleList.get(position).getModule_name();
                                    moduleType = moduleList.get(position).getModule_type();
                                } else {
                                    moduleList.get(i).setSelect(false);
                                }
                            }

                            Map<String, Object> map = new HashMap<>();
                            map.put("token", App.getInstance().getUserToken());
                            map.put("module_type", moduleType);
                            if (editProductId != null && !editProductId.equals("")) {
                                map.put("product_id", editProductId);
                            }
                            ((ProductAddPhotoPresenter) mPresenter).requestData(
                                    ProductApi.productParameters(map), "PARAM_LIST");
                        }
                        moduleAdapter.notifyDataSetChanged();
                        moduleDropdown.dismiss();
                    }
                });
                break;
            case R.layout.fuzzy_query_layout:
                // A picked suggestion becomes the value of the row that asked for it, then runs
                // the exact query and becomes the current model.
                fuzzyQueryRecycler = view.findViewById(R.id.recycle_view);
                fuzzyQueryRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                fuzzyAdapter = new FooterAdapter(this, fuzzyResults);
                fuzzyQueryRecycler.setAdapter(fuzzyAdapter);
                fuzzyAdapter.setOnItemClickListener(new FooterAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Focus is turned on just before the dismiss, and the dismiss listener
                        // turns it back off.
                        fuzzyQueryPopup.setFocusable(true);
                        String model = fuzzyResults.get(position);
                        paramList.get(fuzzyParamIndex).setParameter_value(model);
                        queryByModel(paramList.get(fuzzyParamIndex).getParameter_value());
                        modelName = paramList.get(fuzzyParamIndex).getParameter_value();
                        fuzzyQueryPopup.dismiss();
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Presenter callback for every successful reply. It casts the payload to BaseResponse and
     * passes it on.
     */
    @Override
    public void onDataSuccess(String tag, Object e) {
        handleResponse(tag, (BaseResponse<Object>) e);
    }

    /**
     * Runs off the UI thread: it compresses each selected image, drops those that fail to decode,
     * and saves the rest at quality 80. Back on the UI thread it closes the wait dialog, discards
     * the previous compressed set and shows the new one in the feedback popup.
     */
    private class CompressTask implements Runnable {

        private ArrayList<String> imagePaths;

        public CompressTask(ArrayList<String> paths) {
            imagePaths = paths;
        }

        @Override
        public void run() {
            try {
                final ArrayList<String> compressImages = new ArrayList<>();
                for (String imagePath : imagePaths) {
                    ImageCompress compress = new ImageCompress();
                    ImageCompress.CompressOptions options = new ImageCompress.CompressOptions();
                    options.sourcePath = imagePath;

                    Bitmap bitmap = compress.compressImage(
                            ProductAddActivity.this, options);

                    if (bitmap == null) {
                        continue;
                    }
                    String newPath = ImageCompressor.compress(imagePath, bitmap, 80);
                    compressImages.add(newPath);
                }

                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // 压缩工作做完了，取消图片压缩等待框
                        ((ProductAddPhotoPresenter) mPresenter).progressDialog.dismiss();
                        // The previous compressed files are discarded first, so the list holds
                        // only the new set. The old set was built from the same selections.
                        deleteTempFiles();
                        feedbackPhotoPaths.addAll(0, compressImages);
                        feedbackDialog.setPhotos(feedbackPhotoPaths);
                    }

                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Request codes: 0 is the picture selector, 1001 and 1004 are the photo previews, 23 is the
     * camera, 16 is the gallery and 24 is the crop screen. Result code 1002 from a preview means
     * the shown image was deleted.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Uri imgUri = null;
        String realPath = null;

        switch (requestCode) {
            // Selector result for the feedback popup. The returned selection replaces
            // selectedPictures and is compressed in the background behind the wait dialog.
            case 0:
                if (null == intent) {
                    break;
                }
                // 处理选择指定图片返回
                selectedPictures = (ArrayList<String>) intent
                        .getSerializableExtra("intent_selected_picture");
                ((ProductAddPhotoPresenter) mPresenter).progressDialog.show();
                new Thread(new CompressTask(selectedPictures)).start();
                break;
            case 1001:
                // 预览删除返回
                if (resultCode == 1002) {
                    int position = intent.getIntExtra("image_position", -1);
                    if (position != -1) {
                        photoPaths.remove(position);
                        photoAdapter.notifyDataSetChanged();
                        updateCommitButton();
                        if (photoPaths.size() > 0) {
                            photoCountText.setText("(正反侧的产品照片:" + photoPaths.size() + "/" + maxPhotoCount + ")");
                        } else {
                            photoCountText.setText("(正反侧的产品照片)");
                        }
                        break;
                    }
                }
                break;
            case 1004:
                if (resultCode == 1002) {
                    int position = intent.getIntExtra("image_position", -1);
                    if (position != -1) {
                        feedbackPhotoPaths.remove(position);
                        // Removes the same index from selectedPictures. The two lists match
                        // position for position when every selection compressed.
                        selectedPictures.remove(position);
                        feedbackDialog.setPhotos(feedbackPhotoPaths);
                    }
                }
                break;
            // The camera writes into cameraPicPath, and intent may be null. In PRODUCT mode the
            // file goes to the presenter. In DIALOG mode it joins the selections, and the whole
            // set is recompressed.
            case 23:
                // 拍照完毕
                realPath = cameraPicPath;
                if (pickMode.equals("PRODUCT")) {
                    if (realPath == null || realPath.equals("")) {
                        break;
                    }
                    File f = new File(realPath);
                    // 判断照片文件是否存在
                    if (!f.exists()) {
                        break;
                    }
                    ((ProductAddPhotoPresenter) mPresenter).processPhoto(realPath, intent);
                } else {
                    if (realPath == null || !new File(realPath).exists()) {
                        break;
                    }
                    selectedPictures.add(realPath);
                    ((ProductAddPhotoPresenter) mPresenter).progressDialog.show();
                    new Thread(new CompressTask(selectedPictures)).start();
                }
                break;
            // The gallery is used only in PRODUCT mode, through pickPhoto. The chosen content Uri
            // is resolved to a file path before processing.
            case 16:
                // 选取照片
                if (null == intent) {
                    break;
                }
                imgUri = intent.getData();
                realPath = ProductAddPhotoPresenter.getPathFromUri(this, imgUri);
                if (realPath == null) {
                    break;
                }
                ((ProductAddPhotoPresenter) mPresenter).processPhoto(realPath, intent);
                break;
            // The crop screen returns the saved file's path. A missing path shows an error tip
            // instead of adding a photo.
            case 24:
                // 照片裁剪完毕
                if (intent != null) {
                    final String newPicturePath = intent
                            .getStringExtra("newPicturePath");
                    if (newPicturePath != null) {
                        addPhoto(newPicturePath);
                        onPhotoAdded(newPicturePath);
                    } else {
                        ((ProductAddPhotoPresenter) mPresenter).showSuccessTip("图片保存异常");
                    }
                }
                break;
        }
    }

    public void onPhotoAdded(String photoPath) {

    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Forwards the result so that EasyPermissions can call onPermissionsGranted or
     * onPermissionsDenied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Needs both storage read and camera access. When both are granted, the presenter's photo
     * chooser opens with the overlay. Otherwise they are requested under code 1003, and the flow
     * continues in onPermissionsGranted.
     */
    public void requestPhotoPermission() {
        String[] needPermissions = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        };
        if (EasyPermissions.hasPermissions(this, needPermissions)) {
            rl_blur2.setVisibility(View.VISIBLE);
            ((ProductAddPhotoPresenter) mPresenter).showPhotoPopup();
        } else {
            EasyPermissions.requestPermissions(this, "允许DemoApp读取文件",
                    1003, needPermissions);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // The callback can report a partial grant, so both permissions are checked again before
        // the chooser opens.
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
            return;
        }
        rl_blur2.setVisibility(View.VISIBLE);
        ((ProductAddPhotoPresenter) mPresenter).showPhotoPopup();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    /**
     * Passes the photo path and a rate extra to the crop screen. The result returns under request
     * 24.
     */
    public void cropPhoto(String photoPath) {
        Intent intent = new Intent(this, CropImageActivity.class);
        intent.putExtra("photoPath", photoPath);
        intent.putExtra("rate", 0.56);
        startActivityForResult(intent, 24);
    }

    /**
     * In PRODUCT mode it appends below the three-photo cap, refreshes submit and the count label,
     * and scrolls to the footer where the photos are.
     */
    public void addPhoto(String newPicturePath) {
        if (pickMode.equals("PRODUCT")) {
            if (photoPaths.size() < maxPhotoCount) {
                photoPaths.add(newPicturePath);
                photoAdapter.notifyDataSetChanged();
                updateCommitButton();
                // The last adapter position is the footer, because it was added after the
                // parameter rows.
                recycle_view.smoothScrollToPosition(paramAdapter.getItemCount() - 1);
                if (photoPaths.size() > 0) {
                    photoCountText.setText("(正反侧的产品照片:" + photoPaths.size() + "/" + maxPhotoCount + ")");
                } else {
                    photoCountText.setText("(正反侧的产品照片)");
                }
            }
        } else if (pickMode.equals("DIALOG")) {
        }
    }

    /**
     * PRODUCT mode uses the system content picker, whose result comes back as 16. Feedback mode
     * uses the in-app selector with up to five pictures and the current selections, whose result
     * comes back as 0.
     */
    public void pickPhoto() {
        Intent intent;
        int requestCode;
        if (pickMode.equals("PRODUCT")) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.putExtra("return-data", true);
            requestCode = 16;
        } else {
            intent = new Intent(this, SelectPictureActivity.class);
            intent.putExtra("intent_selected_picture", selectedPictures);
            intent.putExtra("MAX_NUM", 5);
            requestCode = 0;
        }
        startActivityForResult(intent, requestCode);
    }

    public void takePhoto() {
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {// 判断是否有SD卡
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The file name is a local timestamp. In DateFormat patterns, "hh" gives the hour in
            // 12-hour form.
            String fileName = DateFormat.format("yyyyMMddhhmmss", Calendar.getInstance(Locale.CHINA))
                    + ".jpg";
            File dir = new File(AppConfig.rootDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            cameraPicPath = AppConfig.rootDir + "/" + fileName;
            File f = new File(cameraPicPath);
            // The authority is the package name plus ".fileprovider". It has to match a provider
            // declared for this app, or getUriForFile throws.
            Uri u = FileProvider.getUriForFile(this,
                    this.getPackageName() + ".fileprovider", f);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
            startActivityForResult(intent, 23);
        } else {
            ((ProductAddPhotoPresenter) mPresenter)
                    .showSuccessTip("请插入sd卡");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Keeps the camera target across recreation. onCreate reads it back under the same key.
        outState.putString("camera_pic_path", cameraPicPath);
        super.onSaveInstanceState(outState);
    }

    /**
     * Detaches the presenter, marks the feedback temp files for deletion, and closes the feedback
     * popup if it is still showing when the screen goes away.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((ProductAddPhotoPresenter) mPresenter).detachView();
        deleteTempFiles();
        if (feedbackDialog != null && feedbackDialog.isShowing()) {
            feedbackDialog.dismiss();
        }
    }

    /**
     * hideBlur and showBlur let code outside this class toggle the overlay that the popups here
     * also control.
     */
    public void hideBlur() {
        rl_blur2.setVisibility(View.GONE);
    }

    public void showBlur() {
        rl_blur2.setVisibility(View.VISIBLE);
    }
}
