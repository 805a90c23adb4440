/*
 * Screen where the user enters one product in one of four categories, Ace, Line, Lens or Light,
 * and submits it with up to three photos. On create it asks for the option lists (tag PARAMETER).
 * The brand popup sets brandCategory, which decides the visible parameter panel and which fields
 * the confirm button checks and sends. Typing a model sends a fuzzy query whose matches show in an
 * overlay list; picking one, or leaving the field, asks for that model's full parameters, which
 * fill the panel when the model already exists. Every reply comes back through onDataSuccess into
 * handleResponse, switched on the tag string given with each request.
 */
package com.mv2025.www.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mv2025.www.R;
import com.mv2025.www.adapter.BrandAdapter;
import com.mv2025.www.adapter.FooterAdapter;
import com.mv2025.www.adapter.IdCardAdapter;
import com.mv2025.www.api.MerchantApi;
import com.mv2025.www.callback.DialogButton;
import com.mv2025.www.callback.DialogCallback;
import com.mv2025.www.config.AppConfig;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.FuzzyQueryResponse;
import com.mv2025.www.model.ParamListResponse;
import com.mv2025.www.model.ProductParamBean;
import com.mv2025.www.param.ApiClient;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.UploadProductPresenter;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.ui.dialog.ConfirmDialog;
import com.mv2025.www.utils.DimenUtils;
import com.mv2025.www.view.TipsToast;
import com.mv2025.www.view.CommonPopupWindow;
import com.mv2025.www.view.CustomGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Implements CommonPopupWindow.ViewInterface so that both popups it builds hand their inflated
 * layout to getChildView, where their lists and click handlers are wired. The option lists,
 * focusedFieldId and queryMode below are shared state between the text watchers, the popup
 * handlers, onClick and handleResponse, so changing one path usually means checking the others
 * that read the same field.
 */
public class UploadProductActivity extends BaseActivity implements CommonPopupWindow.ViewInterface {

    /**
     * Free text field; it is only cleared, together with the rest of the form, after a successful
     * commit.
     */
    @BindView(R.id.et_content)
    EditText et_content;

    /**
     * Ace panel inputs. The EditTexts are typed by the user, while the TextViews get text only
     * from the option chooser popup or from a COMPLETE_PARAM reply. All of them are read when a
     * product of category Ace is committed and cleared after a successful commit.
     */
    @BindView(R.id.et_ace_module)
    EditText et_ace_module;
    @BindView(R.id.et_ace_frame)
    EditText et_ace_frame;
    @BindView(R.id.et_ace_resolution)
    EditText et_ace_resolution;
    @BindView(R.id.tv_ace_interface)
    TextView tv_ace_interface;
    @BindView(R.id.tv_ace_lens_interface)
    TextView tv_ace_lens_interface;
    @BindView(R.id.tv_ace_target_size)
    TextView tv_ace_target_size;
    @BindView(R.id.tv_ace_color)
    TextView tv_ace_color;
    @BindView(R.id.tv_ace_shutter)
    TextView tv_ace_shutter;
    @BindView(R.id.et_ace_set)
    EditText et_ace_set;
    @BindView(R.id.et_ace_chip)
    EditText et_ace_chip;
    @BindView(R.id.et_ace_chip_supplier)
    EditText et_ace_chip_supplier;
    @BindView(R.id.tv_ace_chip_type)
    TextView tv_ace_chip_type;
    @BindView(R.id.et_ace_chip_width)
    EditText et_ace_chip_width;
    @BindView(R.id.et_ace_chip_height)
    EditText et_ace_chip_height;
    @BindView(R.id.tv_ace_pixel_depth)
    TextView tv_ace_pixel_depth;
    @BindView(R.id.et_ace_weight)
    EditText et_ace_weight;
    @BindView(R.id.et_ace_shell_size)
    EditText et_ace_shell_size;
    @BindView(R.id.et_ace_horizontal)
    EditText et_ace_horizontal;
    @BindView(R.id.et_ace_vertical)
    EditText et_ace_vertical;
    @BindView(R.id.et_ace_power)
    EditText et_ace_power;
    @BindView(R.id.et_ace_exposure)
    EditText et_ace_exposure;
    /**
     * Container of the Ace inputs. onBrandClick leaves exactly one of the four panel containers
     * visible, and the Ace model focus listener only sends a query while this one is visible.
     */
    @BindView(R.id.ll_ace_param)
    LinearLayout ll_ace_param;

    /**
     * Line panel inputs, used the same way as the Ace group when brandCategory is Line.
     * et_line_horizontal_vertical is the one resolution field of this panel and is written and
     * sent as the vertical resolution value.
     */
    @BindView(R.id.et_line_module)
    EditText et_line_module;
    @BindView(R.id.et_line_frequency)
    EditText et_line_frequency;
    @BindView(R.id.et_line_resolution)
    EditText et_line_resolution;
    @BindView(R.id.tv_line_interface)
    TextView tv_line_interface;
    @BindView(R.id.tv_line_lens_interface)
    TextView tv_line_lens_interface;
    @BindView(R.id.tv_line_color)
    TextView tv_line_color;
    @BindView(R.id.tv_line_shutter)
    TextView tv_line_shutter;
    @BindView(R.id.et_line_set)
    EditText et_line_set;
    @BindView(R.id.et_line_chip)
    EditText et_line_chip;
    @BindView(R.id.et_line_chip_supplier)
    EditText et_line_chip_supplier;
    @BindView(R.id.tv_line_chip_type)
    TextView tv_line_chip_type;
    @BindView(R.id.et_line_chip_width)
    EditText et_line_chip_width;
    @BindView(R.id.et_line_chip_height)
    EditText et_line_chip_height;
    @BindView(R.id.tv_line_pixel_depth)
    TextView tv_line_pixel_depth;
    @BindView(R.id.et_line_weight)
    EditText et_line_weight;
    @BindView(R.id.et_line_shell_size)
    EditText et_line_shell_size;
    @BindView(R.id.et_line_horizontal_vertical)
    EditText et_line_horizontal_vertical;
    @BindView(R.id.et_line_power)
    EditText et_line_power;
    @BindView(R.id.ll_line_param)
    LinearLayout ll_line_param;

    /**
     * Lens panel inputs. Its requests carry the type value len while brandCategory holds Lens, so
     * both spellings appear for the same category.
     */
    @BindView(R.id.et_len_module)
    EditText et_len_module;
    @BindView(R.id.et_len_focal)
    EditText et_len_focal;
    @BindView(R.id.tv_len_target_size)
    TextView tv_len_target_size;
    @BindView(R.id.tv_len_interface)
    TextView tv_len_interface;
    @BindView(R.id.et_len_aperture)
    EditText et_len_aperture;
    @BindView(R.id.ll_len_param)
    LinearLayout ll_len_param;

    /**
     * Light panel inputs; the commit for Light requires all six of them besides the model.
     */
    @BindView(R.id.et_light_module)
    EditText et_light_module;
    @BindView(R.id.tv_light_color)
    TextView tv_light_color;
    @BindView(R.id.tv_light_type)
    TextView tv_light_type;
    @BindView(R.id.et_light_angel)
    EditText et_light_angel;
    @BindView(R.id.et_light_voltage)
    EditText et_light_voltage;
    @BindView(R.id.et_light_size)
    EditText et_light_size;
    @BindView(R.id.et_light_set)
    EditText et_light_set;
    @BindView(R.id.ll_light_param)
    LinearLayout ll_light_param;

    /**
     * Shows the chosen category and brand joined by an underscore. Empty text here blocks both the
     * model queries in the text watchers and the commit.
     */
    @BindView(R.id.tv_brand)
    TextView tv_brand;
    @BindView(R.id.ll_brand)
    LinearLayout ll_brand;
    /**
     * Tapping this opens the photo source popup through the presenter, but only while fewer than
     * maxPhotos photos are held.
     */
    @BindView(R.id.iv_photo)
    ImageView iv_photo;
    /**
     * Grid of the chosen photos, backed by imageAdapter over photoPaths; tapping a cell asks
     * whether to delete that photo.
     */
    @BindView(R.id.gv_cards)
    CustomGridView gv_cards;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    /**
     * Both popups are built anew on every open. paramPopup is the field option chooser and
     * brandPopup the category and brand picker; each item handler dismisses whichever instance the
     * field holds at that moment.
     */
    private CommonPopupWindow brandPopup, paramPopup;
    /**
     * paramAdapter lists chooserItems inside the chooser popup and is recreated with every
     * chooser; queryAdapter lists queryResults in the fuzzy query overlay and lives as long as the
     * activity.
     */
    private FooterAdapter paramAdapter, queryAdapter;
    private BrandAdapter brandAdapter;
    /**
     * brandCategory is the committed category and only ever holds Ace, Line, Lens or Light,
     * starting as Ace. tabCategory is the tab being browsed inside the brand popup and becomes
     * brandCategory only when a brand is tapped. selectedBrand is the bare brand, sent as provider
     * on commit.
     */
    private String brandCategory = "Ace", selectedBrand = "", tabCategory = "Ace";
    /**
     * Local file paths of the chosen photos, never more than maxPhotos entries through addPhoto;
     * each path becomes one image part of the commit request.
     */
    public ArrayList<String> photoPaths = new ArrayList<>();
    public ArrayList<String> pendingPaths = new ArrayList<>();
    private IdCardAdapter imageAdapter;
    /**
     * brandList is what the brand popup shows; it is refilled by copying one of the four per
     * category brand lists whenever the popup opens or a tab is tapped.
     */
    private List<String> brandList = new ArrayList<>(), pendingList = new ArrayList<>(), historyList = new ArrayList<>();
    /**
     * chooserItems is refilled from one option list each time a chooser opens, and the chooser's
     * click handler reads the picked value from it by position. queryResults holds the latest
     * non-empty fuzzy query matches.
     */
    private List<String> draftList = new ArrayList<>(), chooserItems = new ArrayList<>(), queryResults = new ArrayList<>();
    /**
     * Per category option lists; all stay empty until the PARAMETER reply replaces them with the
     * server's lists, so choosers and the brand popup opened earlier show no entries.
     */
    private List<String> aceBrands = new ArrayList<>(), lineBrands = new ArrayList<>(), lensBrands = new ArrayList<>(), lightBrands = new ArrayList<>();
    private List<String> aceShutters = new ArrayList<>(),lineShutters = new ArrayList<>(), lightTypes = new ArrayList<>(), aceColors = new ArrayList<>(),lineColors = new ArrayList<>(), lightColors = new ArrayList<>();
    private List<String> aceInterfaces = new ArrayList<>(), aceCameraInterfaces = new ArrayList<>(),lineInterfaces = new ArrayList<>(),lineCameraInterfaces = new ArrayList<>(), lensInterfaces = new ArrayList<>();
    private List<String> aceTargetSizes = new ArrayList<>(), lensTargetSizes = new ArrayList<>();
    private List<String> aceChipTypes = new ArrayList<>(),lineChipTypes = new ArrayList<>(), acePixelDepths = new ArrayList<>(), linePixelDepths = new ArrayList<>();
    /**
     * Target file of the pending camera capture. It is saved and restored with the instance state,
     * so a camera result delivered to a recreated activity can still find the file.
     */
    private String photoPath;
    /**
     * Overlay holding the fuzzy query result list; shown when a query returns matches, hidden on
     * an empty result, after a pick, or when the overlay itself is tapped.
     */
    @BindView(R.id.rl_blur)
    RelativeLayout rl_blur;
    @BindView(R.id.rv_query_result)
    RecyclerView rv_query_result;
    /**
     * Holds one of two kinds of view id: an et_*_module id, set when a fuzzy query is sent, or an
     * ll_* id, set when a chooser opens. The query result handler switches on the first kind and
     * the chooser handler on the second, so a click in either list only writes a field when its
     * own kind of id was set last.
     */
    private int focusedFieldId;
    // 1 after a model was picked from the query results: the next text change loads its full parameters
    private int queryMode = 0;
    /**
     * Photo cap: addPhoto and the photo button both stop at 3 photos.
     */
    private int maxPhotos = 3;

    /**
     * Builds a fresh chooser popup on every call. Through setViewOnclickListener(this) the
     * product_param_layout reaches getChildView, which makes paramAdapter over whatever
     * chooserItems holds at that moment, so callers must fill chooserItems and set focusedFieldId
     * before calling, as onClick does.
     */
    private void showParamPopup(View targetAnchor) {
        paramPopup = new CommonPopupWindow.Builder(this)
                .setView(R.layout.product_param_layout)
                .setWidthAndHeight(-1, getResources().getDimensionPixelOffset(R.dimen.y246))
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .setBackGroundLevel(0.5F)
                .create();
        // Drops the popup under the tapped field, shifted by -30 on the vertical axis so it
        // overlaps the anchor slightly.
        paramPopup.showAsDropDown(targetAnchor, 0, -30);
    }

    /**
     * Wires the four model fields, the photo grid and the query result list. Each model field gets
     * the same pair of listeners, differing only in the type value sent: ace_camera, line_camera,
     * len or light. It must run after ButterKnife.bind, since every view it touches is a bound
     * field.
     */
    private void initListeners() {
        this.BackButtonListener();
        this.setTitle(this.getResources().getString(R.string.upload_product));

        // Leaving the Ace model field with non-blank text, while the Ace panel is shown, asks for
        // that model's full parameters under the COMPLETE_PARAM tag. The reply is applied by
        // brandCategory, which matches the visible panel once a brand has been picked.
        this.et_ace_module.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // trim() here means a model of only spaces sends nothing on focus loss, while the
                // text watcher below compares the untrimmed text and does send it.
                if (!hasFocus && !UploadProductActivity.this.et_ace_module.getText().toString().trim().equals("") && UploadProductActivity.this.ll_ace_param.getVisibility() == View.VISIBLE) {
                    Map<String, Object> params = new HashMap();
                    params.put("token", App.getInstance().getUserToken());
                    params.put("type", "ace_camera");
                    params.put("model", UploadProductActivity.this.et_ace_module.getText().toString());
                    ((UploadProductPresenter) UploadProductActivity.this.mPresenter).requestData(MerchantApi.queryProduct(params), "COMPLETE_PARAM");
                }

            }
        });
        // Runs after every edit of the field, including the setText calls made by the query result
        // handler and by the form reset after a commit.
        this.et_ace_module.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // An empty field sends nothing, which is why clearing the model fields after a
                // commit triggers no query.
                if (!UploadProductActivity.this.et_ace_module.getText().toString().equals("")) {
                    // Without a chosen brand no request is made; each keystroke only shows a toast
                    // asking for one.
                    if (UploadProductActivity.this.tv_brand.getText().toString().equals("")) {
                        TipsToast.makeText(UploadProductActivity.this, "请选择品牌", Toast.LENGTH_SHORT).show();
                    } else {
                        Map params;
                        // queryMode 0 is ordinary typing: a fuzzy query for the current text,
                        // tagged FUZZY_QUERY. focusedFieldId records this field first so a pick
                        // from the results is written back here and not into another panel.
                        if (UploadProductActivity.this.queryMode == 0) {
                            UploadProductActivity.this.focusedFieldId = R.id.et_ace_module;
                            params = new HashMap();
                            params.put("token", App.getInstance().getUserToken());
                            params.put("type", "ace_camera");
                            params.put("model", UploadProductActivity.this.et_ace_module.getText().toString());
                            ((UploadProductPresenter) UploadProductActivity.this.mPresenter).requestData(MerchantApi.fuzzyProductQuery(params), "FUZZY_QUERY");
                        } else if (UploadProductActivity.this.queryMode == 1) {
                            // This branch sends the full parameter query once for the picked model
                            // and sets queryMode back to 0, so the next keystroke in any model
                            // field is a fuzzy query again.
                            params = new HashMap();
                            params.put("token", App.getInstance().getUserToken());
                            params.put("type", "ace_camera");
                            params.put("model", UploadProductActivity.this.et_ace_module.getText().toString());
                            ((UploadProductPresenter) UploadProductActivity.this.mPresenter).requestData(MerchantApi.queryProduct(params), "COMPLETE_PARAM");
                            UploadProductActivity.this.queryMode = 0;
                        }
                    }
                }

            }
        });
        // Same focus rule as the Ace field, applied to the Line panel with type line_camera.
        this.et_line_module.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus && !UploadProductActivity.this.et_line_module.getText().toString().trim().equals("") && UploadProductActivity.this.ll_line_param.getVisibility() == View.VISIBLE) {
                    Map<String, Object> params = new HashMap();
                    params.put("token", App.getInstance().getUserToken());
                    params.put("type", "line_camera");
                    params.put("model", UploadProductActivity.this.et_line_module.getText().toString());
                    ((UploadProductPresenter) UploadProductActivity.this.mPresenter).requestData(MerchantApi.queryProduct(params), "COMPLETE_PARAM");
                }

            }
        });
        // Same watcher logic as the Ace field, with type line_camera and focusedFieldId set to the
        // Line model field.
        this.et_line_module.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                if (!UploadProductActivity.this.et_line_module.getText().toString().equals("")) {
                    if (UploadProductActivity.this.tv_brand.getText().toString().equals("")) {
                        TipsToast.makeText(UploadProductActivity.this, "请选择品牌", Toast.LENGTH_SHORT).show();
                    } else {
                        Map params;
                        if (UploadProductActivity.this.queryMode == 0) {
                            UploadProductActivity.this.focusedFieldId = R.id.et_line_module;
                            params = new HashMap();
                            params.put("token", App.getInstance().getUserToken());
                            params.put("type", "line_camera");
                            params.put("model", UploadProductActivity.this.et_line_module.getText().toString());
                            ((UploadProductPresenter) UploadProductActivity.this.mPresenter).requestData(MerchantApi.fuzzyProductQuery(params), "FUZZY_QUERY");
                        } else if (UploadProductActivity.this.queryMode == 1) {
                            params = new HashMap();
                            params.put("token", App.getInstance().getUserToken());
                            params.put("type", "line_camera");
                            params.put("model", UploadProductActivity.this.et_line_module.getText().toString());
                            ((UploadProductPresenter) UploadProductActivity.this.mPresenter).requestData(MerchantApi.queryProduct(params), "COMPLETE_PARAM");
                            UploadProductActivity.this.queryMode = 0;
                        }
                    }
                }

            }
        });
        // Lens model focus rule: the type sent is len, while the panel and brandCategory use Lens.
        this.et_len_module.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus && !UploadProductActivity.this.et_len_module.getText().toString().trim().equals("") && UploadProductActivity.this.ll_len_param.getVisibility() == View.VISIBLE) {
                    Map<String, Object> params = new HashMap();
                    params.put("token", App.getInstance().getUserToken());
                    params.put("type", "len");
                    params.put("model", UploadProductActivity.this.et_len_module.getText().toString());
                    ((UploadProductPresenter) UploadProductActivity.this.mPresenter).requestData(MerchantApi.queryProduct(params), "COMPLETE_PARAM");
                }

            }
        });
        // Same watcher logic as the Ace field, with type len and focusedFieldId set to the Lens
        // model field.
        this.et_len_module.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                if (!UploadProductActivity.this.et_len_module.getText().toString().equals("")) {
                    if (UploadProductActivity.this.tv_brand.getText().toString().equals("")) {
                        TipsToast.makeText(UploadProductActivity.this, "请选择品牌", Toast.LENGTH_SHORT).show();
                    } else {
                        Map params;
                        if (UploadProductActivity.this.queryMode == 0) {
                            UploadProductActivity.this.focusedFieldId = R.id.et_len_module;
                            params = new HashMap();
                            params.put("token", App.getInstance().getUserToken());
                            params.put("type", "len");
                            params.put("model", UploadProductActivity.this.et_len_module.getText().toString());
                            ((UploadProductPresenter) UploadProductActivity.this.mPresenter).requestData(MerchantApi.fuzzyProductQuery(params), "FUZZY_QUERY");
                        } else if (UploadProductActivity.this.queryMode == 1) {
                            params = new HashMap();
                            params.put("token", App.getInstance().getUserToken());
                            params.put("type", "len");
                            params.put("model", UploadProductActivity.this.et_len_module.getText().toString());
                            ((UploadProductPresenter) UploadProductActivity.this.mPresenter).requestData(MerchantApi.queryProduct(params), "COMPLETE_PARAM");
                            UploadProductActivity.this.queryMode = 0;
                        }
                    }
                }

            }
        });
        // Light model focus rule, with type light and the Light panel visibility as its condition.
        this.et_light_module.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus && !UploadProductActivity.this.et_light_module.getText().toString().trim().equals("") && UploadProductActivity.this.ll_light_param.getVisibility() == View.VISIBLE) {
                    Map<String, Object> params = new HashMap();
                    params.put("token", App.getInstance().getUserToken());
                    params.put("type", "light");
                    params.put("model", UploadProductActivity.this.et_light_module.getText().toString());
                    ((UploadProductPresenter) UploadProductActivity.this.mPresenter).requestData(MerchantApi.queryProduct(params), "COMPLETE_PARAM");
                }

            }
        });
        // Same watcher logic as the Ace field, with type light and focusedFieldId set to the Light
        // model field.
        this.et_light_module.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                if (!UploadProductActivity.this.et_light_module.getText().toString().equals("")) {
                    if (UploadProductActivity.this.tv_brand.getText().toString().equals("")) {
                        TipsToast.makeText(UploadProductActivity.this, "请选择品牌", Toast.LENGTH_SHORT).show();
                    } else {
                        Map params;
                        if (UploadProductActivity.this.queryMode == 0) {
                            UploadProductActivity.this.focusedFieldId = R.id.et_light_module;
                            params = new HashMap();
                            params.put("token", App.getInstance().getUserToken());
                            params.put("type", "light");
                            params.put("model", UploadProductActivity.this.et_light_module.getText().toString());
                            ((UploadProductPresenter) UploadProductActivity.this.mPresenter).requestData(MerchantApi.fuzzyProductQuery(params), "FUZZY_QUERY");
                        } else if (UploadProductActivity.this.queryMode == 1) {
                            params = new HashMap();
                            params.put("token", App.getInstance().getUserToken());
                            params.put("type", "light");
                            params.put("model", UploadProductActivity.this.et_light_module.getText().toString());
                            ((UploadProductPresenter) UploadProductActivity.this.mPresenter).requestData(MerchantApi.queryProduct(params), "COMPLETE_PARAM");
                            UploadProductActivity.this.queryMode = 0;
                        }
                    }
                }

            }
        });
        // imageAdapter shows photoPaths; every change this class makes to that list is followed by
        // imageAdapter.notifyDataSetChanged so the grid stays in step.
        this.imageAdapter = new IdCardAdapter(this, this.photoPaths);
        this.gv_cards.setAdapter(this.imageAdapter);
        // Tapping a photo opens a confirm dialog; only the RIGHT button removes it, and any other
        // button leaves the list as it was.
        this.imageAdapter.setListener(new IdCardAdapter.OnItemClickListener() {
            public void onItemClick(final int position) {
                ConfirmDialog dialog = new ConfirmDialog(UploadProductActivity.this, new DialogCallback() {
                    public void callback(DialogButton button) {
                        switch(button) {
                            case RIGHT:
                                // position is captured when the photo is tapped. Removing it
                                // shifts the later photos down by one, so with three photos
                                // deleting index 1 moves the old index 2 to index 1.
                                UploadProductActivity.this.photoPaths.remove(position);
                                UploadProductActivity.this.imageAdapter.notifyDataSetChanged();
                                break;
                            default:
                                break;
                        }

                    }
                });
                dialog.setConfirmTitle("确认删除此照片？");
                dialog.setCancelable(false);
                dialog.show();
            }
        });
        // Query result list: queryAdapter stays bound to queryResults for the activity's life, and
        // FUZZY_QUERY replies refill that same list in place.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        this.rv_query_result.setLayoutManager(manager);
        this.queryAdapter = new FooterAdapter(this, this.queryResults);
        this.rv_query_result.setAdapter(this.queryAdapter);
        // Writes the picked model into the field that sent the query. queryMode is set to 1 before
        // setText because setText fires that field's text watcher at once, which then sends
        // COMPLETE_PARAM instead of another fuzzy query.
        this.queryAdapter.setOnItemClickListener(new FooterAdapter.OnItemClickListener() {
            public void onItemClick(int position) {
                switch(UploadProductActivity.this.focusedFieldId) {
                    case R.id.et_ace_module:
                        UploadProductActivity.this.queryMode = 1;
                        UploadProductActivity.this.et_ace_module.setText((CharSequence)UploadProductActivity.this.queryResults.get(position));
                        // Puts the cursor after the inserted text; for a picked model of 6
                        // characters such as ABC-12 the selection index is 6.
                        UploadProductActivity.this.et_ace_module.setSelection(UploadProductActivity.this.queryResults.get(position).length());
                        break;
                    case R.id.et_len_module:
                        UploadProductActivity.this.queryMode = 1;
                        UploadProductActivity.this.et_len_module.setText((CharSequence)UploadProductActivity.this.queryResults.get(position));
                        UploadProductActivity.this.et_len_module.setSelection(UploadProductActivity.this.queryResults.get(position).length());
                        break;
                    case R.id.et_light_module:
                        UploadProductActivity.this.queryMode = 1;
                        UploadProductActivity.this.et_light_module.setText((CharSequence)UploadProductActivity.this.queryResults.get(position));
                        UploadProductActivity.this.et_light_module.setSelection(UploadProductActivity.this.queryResults.get(position).length());
                        break;
                    case R.id.et_line_module:
                        UploadProductActivity.this.queryMode = 1;
                        UploadProductActivity.this.et_line_module.setText((CharSequence)UploadProductActivity.this.queryResults.get(position));
                        UploadProductActivity.this.et_line_module.setSelection(UploadProductActivity.this.queryResults.get(position).length());
                }

                // The overlay hides on every pick, also when focusedFieldId held a chooser id and
                // no field was written.
                UploadProductActivity.this.rl_blur.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Asks for every option list used by the brand popup and the choosers; the reply, tagged
     * PARAMETER, is stored by handleResponse. Called once from onCreate.
     */
    private void requestParams() {
        Map<String, Object> params = new HashMap();
        params.put("token", App.getInstance().getUserToken());
        ((UploadProductPresenter) this.mPresenter).requestData(MerchantApi.listParameters(params), "PARAMETER");
    }

    /**
     * Sets the shared mPresenter field itself as well as returning it, so every later cast of
     * mPresenter to UploadProductPresenter in this class sees this instance.
     */
    protected UploadProductPresenter buildPresenter() {
        this.mPresenter = new UploadProductPresenter(this);
        return (UploadProductPresenter) this.mPresenter;
    }

    /**
     * Appends a photo path unless maxPhotos are already held; with 3 photos a fourth call is
     * dropped without any message, and the grid is refreshed only when a path was added.
     */
    public void addPhoto(String photoPath) {
        if (this.photoPaths.size() < this.maxPhotos) {
            this.photoPaths.add(photoPath);
            this.imageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Handles every reply, keyed by the tag each request was sent with. super.onDataSuccess calls
     * the BaseActivity version, not the override further down, so it does not loop back into this
     * method.
     */
    public void handleResponse(String tag, BaseResponse<Object> responseEntity) {
        super.onDataSuccess(tag, responseEntity);
        switch(tag) {
            case "PARAMETER":
                // These option lists feed both the brand popup and every chooser. Until this
                // response arrives they are empty.
                ParamListResponse paramListResponse = (ParamListResponse)responseEntity.getData();
                // These assignments replace the field references with the reply's lists instead of
                // copying into them. brandList and chooserItems copy from them later, so a brand
                // popup already open keeps its old entries until a tab is tapped.
                this.aceBrands = paramListResponse.getAce_brand();
                this.lineBrands = paramListResponse.getLine_brand();
                this.lensBrands = paramListResponse.getLen_brand();
                this.lightBrands = paramListResponse.getLight_brand();
                this.aceInterfaces = paramListResponse.getAce_interface();
                this.aceCameraInterfaces = paramListResponse.getAce_camera_interface();
                this.aceTargetSizes = paramListResponse.getAce_target_size();
                this.aceColors = paramListResponse.getAce_color();
                this.aceShutters = paramListResponse.getAce_shutter();
                this.aceChipTypes = paramListResponse.getAce_chip_type();
                this.acePixelDepths = paramListResponse.getAce_pixel_depth();
                this.lineInterfaces = paramListResponse.getLine_interface();
                this.lineCameraInterfaces = paramListResponse.getLine_camera_interface();
                this.lineColors = paramListResponse.getLine_color();
                this.lineShutters = paramListResponse.getLine_shutter();
                this.lineChipTypes = paramListResponse.getLine_chip_type();
                this.linePixelDepths = paramListResponse.getLine_pixel_depth();
                this.lensInterfaces = paramListResponse.getLen_interface();
                this.lensTargetSizes = paramListResponse.getLen_target_size();
                this.lightTypes = paramListResponse.getLight_type();
                this.lightColors = paramListResponse.getLight_color();
                break;
            // Reply for one model's full parameters. Only an existing model changes anything: the
            // user is told it needs no new upload and the fields of the brandCategory panel are
            // filled; a model that does not exist leaves the form untouched.
            case "COMPLETE_PARAM":
                ProductParamBean param = (ProductParamBean)responseEntity.getData();
                if (param.isExist()) {
                    this.hideKeyboard();
                    TipsToast.makeText(this, "该型号已经存在，无须重复上传", Toast.LENGTH_SHORT).show();
                    // The fill follows brandCategory, not the type that was queried. The model
                    // field itself is not rewritten, so no text watcher runs from this branch.
                    switch(this.brandCategory) {
                        case "Ace":
                            this.et_ace_set.setText(param.getProduct_series());
                            this.et_ace_frame.setText(param.getFrame_rate());
                            this.et_ace_resolution.setText(param.getResolution());
                            this.tv_ace_shutter.setText(param.getShutter());
                            this.et_ace_chip.setText(param.getLight_sensitive_chips());
                            this.et_ace_chip_supplier.setText(param.getPhotosensitive_chip_supplier());
                            this.tv_ace_chip_type.setText(param.getPhotosensitive_chip_type());
                            this.et_ace_chip_width.setText(param.getPhotosensitive_chip_width());
                            this.et_ace_chip_height.setText(param.getPhotosensitive_chip_height());
                            this.tv_ace_target_size.setText(param.getTarget_size());
                            this.et_ace_horizontal.setText(param.getHorizontal_resolution());
                            this.et_ace_vertical.setText(param.getVertical_resolution());
                            this.et_ace_exposure.setText(param.getMin_exposure_time());
                            this.tv_ace_color.setText(param.getColor());
                            this.tv_ace_pixel_depth.setText(param.getPixel_depth());
                            this.tv_ace_interface.setText(param.getInterface());
                            this.et_ace_shell_size.setText(param.getShell_size());
                            this.tv_ace_lens_interface.setText(param.getCamera_interface());
                            this.et_ace_weight.setText(param.getWeight_typical());
                            this.et_ace_power.setText(param.getPower());
                            break;
                        // Line fill: frequency comes from getLine_frequency, the shared fields use
                        // the same getters as the Ace case.
                        case "Line":
                            this.et_line_frequency.setText(param.getLine_frequency());
                            this.et_line_resolution.setText(param.getResolution());
                            this.tv_line_interface.setText(param.getInterface());
                            this.tv_line_lens_interface.setText(param.getCamera_interface());
                            this.tv_line_color.setText(param.getColor());
                            this.tv_line_shutter.setText(param.getShutter());
                            this.et_line_set.setText(param.getProduct_series());
                            this.et_line_chip.setText(param.getLight_sensitive_chips());
                            this.et_line_chip_supplier.setText(param.getPhotosensitive_chip_supplier());
                            this.tv_line_chip_type.setText(param.getPhotosensitive_chip_type());
                            this.et_line_chip_width.setText(param.getPhotosensitive_chip_width());
                            this.et_line_chip_height.setText(param.getPhotosensitive_chip_height());
                            this.tv_line_pixel_depth.setText(param.getPixel_depth());
                            this.et_line_weight.setText(param.getWeight_typical());
                            this.et_line_shell_size.setText(param.getShell_size());
                            // The single Line resolution field takes the vertical resolution
                            // value, the same key the commit sends it under.
                            this.et_line_horizontal_vertical.setText(param.getVertical_resolution());
                            this.et_line_power.setText(param.getPower());
                            break;
                        // Lens fill touches only its four fields.
                        case "Lens":
                            this.et_len_focal.setText(param.getFocal_length());
                            this.tv_len_target_size.setText(param.getTarget_size());
                            this.tv_len_interface.setText(param.getCamera_interface());
                            this.et_len_aperture.setText(param.getAperture());
                            break;
                        // Light fill sets six fields; the model field keeps what the user typed.
                        case "Light":
                            this.et_light_set.setText(param.getProduct_series());
                            this.tv_light_type.setText(param.getType());
                            this.tv_light_color.setText(param.getColor());
                            this.et_light_angel.setText(param.getAngle());
                            this.et_light_size.setText(param.getSize());
                            this.et_light_voltage.setText(param.getVoltage());
                            break;
                        default:
                            return;
                    }
                }
                break;
            // After a successful upload the whole form is reset: category back to Ace, brand text
            // cleared, every field of all four panels emptied and the photos removed.
            case "COMMIT_PRODUCT":
                ((UploadProductPresenter) this.mPresenter).showSuccessTip(responseEntity.getMessage());
                // brandCategory returns to Ace and brandList to the Ace brands, matching the
                // initial state; tabCategory is taken from brandCategory the next time the brand
                // popup opens.
                this.brandCategory = "Ace";
                this.brandList.clear();
                this.brandList.addAll(this.aceBrands);
                // brandAdapter exists here: a commit needs text in tv_brand, and this class sets
                // that text only from the brand popup's click handler, which is created together
                // with brandAdapter.
                this.brandAdapter.notifyDataSetChanged();
                // tv_brand is cleared before the model fields; those clears fire the text
                // watchers, which return at once on empty text.
                this.tv_brand.setText("");
                this.et_ace_module.setText("");
                this.et_ace_frame.setText("");
                this.et_ace_resolution.setText("");
                this.tv_ace_interface.setText("");
                this.tv_ace_lens_interface.setText("");
                this.tv_ace_target_size.setText("");
                this.tv_ace_color.setText("");
                this.tv_ace_shutter.setText("");
                this.et_ace_set.setText("");
                this.et_ace_chip.setText("");
                this.et_ace_chip_supplier.setText("");
                this.tv_ace_chip_type.setText("");
                this.et_ace_chip_width.setText("");
                this.et_ace_chip_height.setText("");
                this.tv_ace_pixel_depth.setText("");
                this.et_ace_weight.setText("");
                this.et_ace_shell_size.setText("");
                this.et_ace_horizontal.setText("");
                this.et_ace_vertical.setText("");
                this.et_ace_exposure.setText("");
                this.et_ace_power.setText("");
                this.et_line_module.setText("");
                this.et_line_frequency.setText("");
                this.et_line_resolution.setText("");
                this.tv_line_interface.setText("");
                this.tv_line_lens_interface.setText("");
                this.tv_line_color.setText("");
                this.tv_line_shutter.setText("");
                this.et_line_set.setText("");
                this.et_line_chip.setText("");
                this.et_line_chip_supplier.setText("");
                this.tv_line_chip_type.setText("");
                this.et_line_chip_width.setText("");
                this.et_line_chip_height.setText("");
                this.tv_line_pixel_depth.setText("");
                this.et_line_weight.setText("");
                this.et_line_shell_size.setText("");
                this.et_line_horizontal_vertical.setText("");
                this.et_line_power.setText("");
                this.et_len_module.setText("");
                this.et_len_focal.setText("");
                this.tv_len_target_size.setText("");
                this.tv_len_interface.setText("");
                this.et_len_aperture.setText("");
                this.et_light_module.setText("");
                this.tv_light_color.setText("");
                this.tv_light_type.setText("");
                this.et_light_angel.setText("");
                this.et_light_voltage.setText("");
                this.et_light_size.setText("");
                this.et_light_set.setText("");
                this.et_content.setText("");
                // photoPaths is emptied and the grid refreshed, so the photo button works again up
                // to maxPhotos.
                this.photoPaths.clear();
                this.imageAdapter.notifyDataSetChanged();
                break;
            // Fuzzy matches for the text just typed. An empty result hides the overlay but leaves
            // queryResults as it was; a non-empty one replaces the whole list and shows the
            // overlay.
            case "FUZZY_QUERY":
                FuzzyQueryResponse queryVoice = (FuzzyQueryResponse)responseEntity.getData();
                if (queryVoice.getResult().isEmpty()) {
                    this.rl_blur.setVisibility(View.GONE);
                } else {
                    this.rl_blur.setVisibility(View.VISIBLE);
                    // clear and addAll change the list in place; queryAdapter was built over this
                    // list object in initListeners.
                    this.queryResults.clear();
                    this.queryResults.addAll(queryVoice.getResult());
                    this.queryAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }

    }

    /**
     * Starts a picker for any image type under request code 16; onActivityResult turns the
     * returned content Uri into a file path through the presenter.
     */
    public void openGallery() {
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("image/*");
        intent.putExtra("return-data", true);
        this.startActivityForResult(intent, 16);
    }

    public void onImagePicked(String filePath) {
    }

    /**
     * Starts the camera app writing to a new file under AppConfig.rootDir and keeps that path in
     * photoPath for request code 23. Without mounted external storage it only shows a tip and
     * starts nothing.
     */
    public void openCamera() {
        if (!Environment.getExternalStorageState().equals("mounted")) {
            ((UploadProductPresenter) this.mPresenter).showSuccessTip("请插入sd卡");
        } else {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            // The yyyyMMddhhmmss pattern gives 4+2+2+2+2+2 = 14 digits, followed by .jpg.
            String fileName = DateFormat.format("yyyyMMddhhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
            File file = new File(AppConfig.rootDir);
            // Creates the folder, with any missing parents, before a file path inside it is handed
            // to the camera.
            if (!file.exists()) {
                file.mkdirs();
            }

            this.photoPath = AppConfig.rootDir + "/" + fileName;
            File out = new File(this.photoPath);
            // The camera app gets a content Uri from FileProvider rather than a file path; the
            // authority, package name plus .fileprovider, has to match the provider declared for
            // the app.
            Uri uri = FileProvider.getUriForFile(this, this.getPackageName() + ".fileprovider", out);
            // output is the extra key the capture intent reads for where to write the full size
            // image.
            intent.putExtra("output", uri);
            // The result comes back as code 23, which reads photoPath rather than the returned
            // intent.
            this.startActivityForResult(intent, 23);
        }
    }

    /**
     * Base class presenter hook; delegates to buildPresenter so the field and the returned value
     * are the same object.
     */
    @Override
    protected BasePresenter createPresenter() {
        return this.buildPresenter();
    }

    /**
     * Callback for both popups: it receives each popup's inflated view and wires it by layout id.
     * The chooser layout gets a list over chooserItems; the brand layout gets the four category
     * tabs and a brand list.
     */
    @Override
    public void getChildView(View contentView, int layoutId) {
        switch(layoutId) {
            case R.layout.product_param_layout:
                RecyclerView rv_param = (RecyclerView)contentView.findViewById(R.id.rv_param);
                LinearLayoutManager manager1 = new LinearLayoutManager(this);
                manager1.setOrientation(LinearLayoutManager.VERTICAL);
                rv_param.setLayoutManager(manager1);
                // A new paramAdapter per chooser popup, reading chooserItems as filled by onClick
                // just before.
                this.paramAdapter = new FooterAdapter(this, this.chooserItems);
                rv_param.setAdapter(this.paramAdapter);
                this.paramAdapter.setOnItemClickListener(new FooterAdapter.OnItemClickListener() {
                    // Maps focusedFieldId, an ll_* id set by onClick, back to the TextView that
                    // opened the chooser. For example after tapping tv_ace_color, focusedFieldId
                    // is ll_ace_color, so picking position 2 writes chooserItems.get(2) into
                    // tv_ace_color.
                    public void onItemClick(int position) {
                        TextView target;
                        switch(UploadProductActivity.this.focusedFieldId) {
                            case R.id.ll_ace_chip_type:
                                target = UploadProductActivity.this.tv_ace_chip_type;
                                break;
                            case R.id.ll_ace_color:
                                target = UploadProductActivity.this.tv_ace_color;
                                break;
                            case R.id.ll_ace_interface:
                                target = UploadProductActivity.this.tv_ace_interface;
                                break;
                            case R.id.ll_ace_lens_interface:
                                target = UploadProductActivity.this.tv_ace_lens_interface;
                                break;
                            case R.id.ll_ace_pixel_depth:
                                target = UploadProductActivity.this.tv_ace_pixel_depth;
                                break;
                            case R.id.ll_ace_shutter:
                                target = UploadProductActivity.this.tv_ace_shutter;
                                break;
                            case R.id.ll_ace_target_size:
                                target = UploadProductActivity.this.tv_ace_target_size;
                                break;
                            case R.id.ll_len_interface:
                                target = UploadProductActivity.this.tv_len_interface;
                                break;
                            case R.id.ll_len_target_size:
                                target = UploadProductActivity.this.tv_len_target_size;
                                break;
                            case R.id.ll_light_color:
                                target = UploadProductActivity.this.tv_light_color;
                                break;
                            case R.id.ll_light_type:
                                target = UploadProductActivity.this.tv_light_type;
                                break;
                            case R.id.ll_line_chip_type:
                                target = UploadProductActivity.this.tv_line_chip_type;
                                break;
                            case R.id.ll_line_color:
                                target = UploadProductActivity.this.tv_line_color;
                                break;
                            case R.id.ll_line_interface:
                                target = UploadProductActivity.this.tv_line_interface;
                                break;
                            case R.id.ll_line_lens_interface:
                                target = UploadProductActivity.this.tv_line_lens_interface;
                                break;
                            case R.id.ll_line_pixel_depth:
                                target = UploadProductActivity.this.tv_line_pixel_depth;
                                break;
                            case R.id.ll_line_shutter:
                                target = UploadProductActivity.this.tv_line_shutter;
                                break;
                            // Any other id, such as a model field id left by a fuzzy query, only
                            // closes the popup without writing a value.
                            default:
                                UploadProductActivity.this.paramPopup.dismiss();
                                return;
                        }

                        target.setText((CharSequence)UploadProductActivity.this.chooserItems.get(position));
                        UploadProductActivity.this.paramPopup.dismiss();
                    }
                });
                break;
            case R.layout.select_brands_layout:
                TextView tv_ace = (TextView)contentView.findViewById(R.id.tv_ace);
                TextView tv_line = (TextView)contentView.findViewById(R.id.tv_line);
                TextView tv_lens = (TextView)contentView.findViewById(R.id.tv_lens);
                TextView tv_light = (TextView)contentView.findViewById(R.id.tv_light);
                RecyclerView rv_brands = (RecyclerView)contentView.findViewById(R.id.rv_brands);
                LinearLayoutManager manager = new LinearLayoutManager(this);
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                rv_brands.setLayoutManager(manager);
                // The popup opens on the committed category's brands; the tab taps below change
                // only tabCategory and the shown list.
                this.tabCategory = this.brandCategory;
                if (this.brandCategory.equals("Ace")) {
                    this.brandList.clear();
                    this.brandList.addAll(this.aceBrands);
                } else if (this.brandCategory.equals("Line")) {
                    this.brandList.clear();
                    this.brandList.addAll(this.lineBrands);
                } else if (this.brandCategory.equals("Lens")) {
                    this.brandList.clear();
                    this.brandList.addAll(this.lensBrands);
                } else if (this.brandCategory.equals("Light")) {
                    this.brandList.clear();
                    this.brandList.addAll(this.lightBrands);
                }

                // brandAdapter is recreated with every brand popup; COMMIT_PRODUCT later refreshes
                // the latest instance.
                this.brandAdapter = new BrandAdapter(this, this.brandList);
                rv_brands.setAdapter(this.brandAdapter);
                this.brandAdapter.setOnBrandClickListener(new BrandAdapter.OnBrandClickListener() {
                    // A brand tap commits the browsed tab: brandCategory takes tabCategory and
                    // tv_brand shows both joined, so the Line tab and a brand named X give Line_X.
                    public void onBrandClick(int position) {
                        UploadProductActivity.this.brandCategory = UploadProductActivity.this.tabCategory;
                        UploadProductActivity.this.selectedBrand = UploadProductActivity.this.brandList.get(position);
                        UploadProductActivity.this.tv_brand.setText(UploadProductActivity.this.brandCategory + "_" + UploadProductActivity.this.selectedBrand);
                        // Exactly one of the four panels is left VISIBLE and the rest GONE, so the
                        // focus listeners of the hidden panels send nothing.
                        if (UploadProductActivity.this.brandCategory.equals("Ace")) {
                            UploadProductActivity.this.ll_ace_param.setVisibility(View.VISIBLE);
                            UploadProductActivity.this.ll_line_param.setVisibility(View.GONE);
                            UploadProductActivity.this.ll_len_param.setVisibility(View.GONE);
                            UploadProductActivity.this.ll_light_param.setVisibility(View.GONE);
                        } else if (UploadProductActivity.this.brandCategory.equals("Line")) {
                            UploadProductActivity.this.ll_ace_param.setVisibility(View.GONE);
                            UploadProductActivity.this.ll_line_param.setVisibility(View.VISIBLE);
                            UploadProductActivity.this.ll_len_param.setVisibility(View.GONE);
                            UploadProductActivity.this.ll_light_param.setVisibility(View.GONE);
                        } else if (UploadProductActivity.this.brandCategory.equals("Lens")) {
                            UploadProductActivity.this.ll_ace_param.setVisibility(View.GONE);
                            UploadProductActivity.this.ll_line_param.setVisibility(View.GONE);
                            UploadProductActivity.this.ll_len_param.setVisibility(View.VISIBLE);
                            UploadProductActivity.this.ll_light_param.setVisibility(View.GONE);
                        } else if (UploadProductActivity.this.brandCategory.equals("Light")) {
                            UploadProductActivity.this.ll_ace_param.setVisibility(View.GONE);
                            UploadProductActivity.this.ll_line_param.setVisibility(View.GONE);
                            UploadProductActivity.this.ll_len_param.setVisibility(View.GONE);
                            UploadProductActivity.this.ll_light_param.setVisibility(View.VISIBLE);
                        }

                        UploadProductActivity.this.brandPopup.dismiss();
                    }
                });
                tv_ace.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // A category tab only switches the list. brandCategory changes only when
                        // a brand is picked afterwards.
                        UploadProductActivity.this.tabCategory = "Ace";
                        UploadProductActivity.this.brandList.clear();
                        UploadProductActivity.this.brandList.addAll(UploadProductActivity.this.aceBrands);
                        UploadProductActivity.this.brandAdapter.notifyDataSetChanged();
                    }
                });
                // The Line, Lens and Light tabs work like the Ace tab, each with its own brand
                // list.
                tv_line.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        UploadProductActivity.this.tabCategory = "Line";
                        UploadProductActivity.this.brandList.clear();
                        UploadProductActivity.this.brandList.addAll(UploadProductActivity.this.lineBrands);
                        UploadProductActivity.this.brandAdapter.notifyDataSetChanged();
                    }
                });
                tv_lens.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        UploadProductActivity.this.tabCategory = "Lens";
                        UploadProductActivity.this.brandList.clear();
                        UploadProductActivity.this.brandList.addAll(UploadProductActivity.this.lensBrands);
                        UploadProductActivity.this.brandAdapter.notifyDataSetChanged();
                    }
                });
                tv_light.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        UploadProductActivity.this.tabCategory = "Light";
                        UploadProductActivity.this.brandList.clear();
                        UploadProductActivity.this.brandList.addAll(UploadProductActivity.this.lightBrands);
                        UploadProductActivity.this.brandAdapter.notifyDataSetChanged();
                    }
                });
        }

    }

    /**
     * Collects a new photo path from one of three request codes and ignores any result that is not
     * RESULT_OK. Code 16 is the gallery, 23 the camera file in photoPath, 24 a path returned in
     * the newPicturePath extra.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            String picturePath;
            switch(requestCode) {
                case 16:
                    // A gallery result with no intent, or a Uri the presenter cannot turn into a
                    // path, ends here with nothing added.
                    if (data == null) {
                        return;
                    }

                    Uri uri = data.getData();
                    picturePath = UploadProductPresenter.getPathFromUri(this, uri);
                    if (picturePath == null) {
                        return;
                    }
                    break;
                case 23:
                    picturePath = this.photoPath;
                    // The camera path must be set and the file must exist, since only photoPath,
                    // not the returned intent, tells where the picture went.
                    if (picturePath == null || picturePath.equals("") || !(new File(picturePath)).exists()) {
                        return;
                    }
                    break;
                // Code 24 adds through addPhoto, so the maxPhotos cap applies; a missing path
                // shows a tip instead.
                case 24:
                    if (data != null) {
                        picturePath = data.getStringExtra("newPicturePath");
                        if (picturePath != null) {
                            this.addPhoto(picturePath);
                            this.onImagePicked(picturePath);
                        } else {
                            ((UploadProductPresenter) this.mPresenter).showSuccessTip("图片保存异常");
                        }
                    }
                // Request code 24 has no break, so it falls into default and returns. The photo is
                // added directly above and never reaches processPhoto. Codes 16 and 23 break
                // out of the switch and do go on to processPhoto.
                default:
                    return;
            }

            ((UploadProductPresenter) this.mPresenter).processPhoto(picturePath, data);
        }

    }

    /**
     * Single handler for every tap bound through ButterKnife. Chooser fields set focusedFieldId,
     * refill chooserItems and fall out of the switch to showParamPopup; the brand icon, photo
     * button, overlay and confirm button return before that point.
     */
    @OnClick({R.id.iv_brand, R.id.tv_ace_chip_type, R.id.tv_ace_color, R.id.tv_ace_pixel_depth, R.id.tv_ace_interface, R.id.tv_ace_lens_interface, R.id.tv_ace_target_size, R.id.tv_confirm, R.id.iv_photo, R.id.rl_blur, R.id.tv_light_type, R.id.tv_len_interface, R.id.tv_len_target_size, R.id.tv_line_shutter, R.id.tv_line_color, R.id.tv_line_chip_type, R.id.tv_line_pixel_depth, R.id.tv_line_lens_interface, R.id.tv_line_interface, R.id.tv_light_color, R.id.tv_ace_shutter})
    public void onClick(View view) {
        TextView target;
        switch(view.getId()) {
            case R.id.iv_brand:
                // A new brand popup each time, dropped under ll_brand with a 1dp gap converted to
                // pixels.
                this.brandPopup = (new CommonPopupWindow.Builder(this)).setView(R.layout.select_brands_layout).setWidthAndHeight(-1, this.getResources().getDimensionPixelOffset(R.dimen.y344)).setViewOnclickListener(this).setOutsideTouchable(true).setBackGroundLevel(0.5F).create();
                this.brandPopup.showAsDropDown(this.ll_brand, 0, DimenUtils.dpToPx(1.0F));
                return;
            case R.id.iv_photo:
                this.hideKeyboard();
                // The photo source popup only opens below maxPhotos; at 3 photos the tap just
                // hides the keyboard.
                if (this.photoPaths.size() < this.maxPhotos) {
                    ((UploadProductPresenter) this.mPresenter).showPhotoPopup();
                }
                return;
            case R.id.rl_blur:
                this.rl_blur.setVisibility(View.GONE);
                return;
            // Pattern shared by every chooser case: hide the keyboard, record the ll_* id for the
            // chooser's click handler, copy the option list into chooserItems, and keep the tapped
            // field as the popup anchor.
            case R.id.tv_ace_chip_type:
                this.hideKeyboard();
                this.focusedFieldId = R.id.ll_ace_chip_type;
                this.chooserItems.clear();
                this.chooserItems.addAll(this.aceChipTypes);
                target = this.tv_ace_chip_type;
                break;
            case R.id.tv_ace_color:
                this.hideKeyboard();
                this.focusedFieldId = R.id.ll_ace_color;
                this.chooserItems.clear();
                this.chooserItems.addAll(this.aceColors);
                target = this.tv_ace_color;
                break;
            case R.id.tv_ace_interface:
                this.hideKeyboard();
                this.focusedFieldId = R.id.ll_ace_interface;
                this.chooserItems.clear();
                this.chooserItems.addAll(this.aceInterfaces);
                target = this.tv_ace_interface;
                break;
            case R.id.tv_ace_lens_interface:
                this.hideKeyboard();
                this.focusedFieldId = R.id.ll_ace_lens_interface;
                this.chooserItems.clear();
                this.chooserItems.addAll(this.aceCameraInterfaces);
                target = this.tv_ace_lens_interface;
                break;
            case R.id.tv_ace_pixel_depth:
                this.hideKeyboard();
                this.focusedFieldId = R.id.ll_ace_pixel_depth;
                this.chooserItems.clear();
                this.chooserItems.addAll(this.acePixelDepths);
                target = this.tv_ace_pixel_depth;
                break;
            case R.id.tv_ace_shutter:
                this.hideKeyboard();
                this.focusedFieldId = R.id.ll_ace_shutter;
                this.chooserItems.clear();
                this.chooserItems.addAll(this.aceShutters);
                target = this.tv_ace_shutter;
                break;
            case R.id.tv_ace_target_size:
                this.hideKeyboard();
                this.focusedFieldId = R.id.ll_ace_target_size;
                this.chooserItems.clear();
                this.chooserItems.addAll(this.aceTargetSizes);
                target = this.tv_ace_target_size;
                break;
            // Commit: needs a brand, then the required fields of the brandCategory panel in a
            // fixed order, stopping at the first empty one with a toast, then at least one photo.
            // Only the panel for brandCategory is read; values left in the other panels are not
            // sent.
            case R.id.tv_confirm:
                this.hideKeyboard();
                if (this.tv_brand.getText().toString().equals("")) {
                    TipsToast.makeText(this, "请选择品牌", Toast.LENGTH_SHORT).show();
                    return;
                }

                Map params = new HashMap();
                // Every value here, the token too, is wrapped by ApiClient.buildTextBody, in the
                // same map that later takes the image bodies from buildImageBody.
                params.put("token", ApiClient.buildTextBody(App.getInstance().getUserToken()));
                String text;
                if (this.brandCategory.equals("Ace")) {
                    // Ace requires, in this order, frame rate, resolution, interface, lens
                    // interface and target size. The checks compare untrimmed text, so a value of
                    // only spaces passes; the other fields may be empty and are sent as empty
                    // strings.
                    if (this.et_ace_frame.getText().toString().equals("")) {
                        TipsToast.makeText(this, "请填写帧率", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (this.et_ace_resolution.getText().toString().equals("")) {
                        TipsToast.makeText(this, "请填写分辨率", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (this.tv_ace_interface.getText().toString().equals("")) {
                        TipsToast.makeText(this, "请选择相机接口", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (this.tv_ace_lens_interface.getText().toString().equals("")) {
                        TipsToast.makeText(this, "请选择镜头接口", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (this.tv_ace_target_size.getText().toString().equals("")) {
                        TipsToast.makeText(this, "请选择靶面尺寸", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    params.put("type", ApiClient.buildTextBody("ace_camera"));
                    params.put("model", ApiClient.buildTextBody(this.et_ace_module.getText().toString()));
                    params.put("frame_rate", ApiClient.buildTextBody(this.et_ace_frame.getText().toString()));
                    params.put("resolution", ApiClient.buildTextBody(this.et_ace_resolution.getText().toString()));
                    params.put("interface", ApiClient.buildTextBody(this.tv_ace_interface.getText().toString()));
                    params.put("camera_interface", ApiClient.buildTextBody(this.tv_ace_lens_interface.getText().toString()));
                    params.put("target_size", ApiClient.buildTextBody(this.tv_ace_target_size.getText().toString()));
                    params.put("color", ApiClient.buildTextBody(this.tv_ace_color.getText().toString()));
                    params.put("shutter", ApiClient.buildTextBody(this.tv_ace_shutter.getText().toString()));
                    // provider carries selectedBrand, not the tv_brand text, so the category
                    // prefix is not sent.
                    params.put("provider", ApiClient.buildTextBody(this.selectedBrand));
                    params.put("product_series", ApiClient.buildTextBody(this.et_ace_set.getText().toString()));
                    params.put("light_sensitive_chips", ApiClient.buildTextBody(this.et_ace_chip.getText().toString()));
                    params.put("photosensitive_chip_supplier", ApiClient.buildTextBody(this.et_ace_chip_supplier.getText().toString()));
                    params.put("photosensitive_chip_type", ApiClient.buildTextBody(this.tv_ace_chip_type.getText().toString()));
                    params.put("photosensitive_chip_width", ApiClient.buildTextBody(this.et_ace_chip_width.getText().toString()));
                    params.put("photosensitive_chip_height", ApiClient.buildTextBody(this.et_ace_chip_height.getText().toString()));
                    params.put("pixel_depth", ApiClient.buildTextBody(this.tv_ace_pixel_depth.getText().toString()));
                    params.put("weight_typical", ApiClient.buildTextBody(this.et_ace_weight.getText().toString()));
                    params.put("shell_size", ApiClient.buildTextBody(this.et_ace_shell_size.getText().toString()));
                    params.put("horizontal_resolution", ApiClient.buildTextBody(this.et_ace_horizontal.getText().toString()));
                    params.put("vertical_resolution", ApiClient.buildTextBody(this.et_ace_vertical.getText().toString()));
                    params.put("power", ApiClient.buildTextBody(this.et_ace_power.getText().toString()));
                    params.put("min_exposure_time", ApiClient.buildTextBody(this.et_ace_exposure.getText().toString()));
                } else if (this.brandCategory.equals("Line")) {
                    // Line requires line frequency, resolution, interface and lens interface; the
                    // frequency goes under the key frequency.
                    if (this.et_line_frequency.getText().toString().equals("")) {
                        TipsToast.makeText(this, "请填写行频", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (this.et_line_resolution.getText().toString().equals("")) {
                        TipsToast.makeText(this, "请填写分辨率", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (this.tv_line_interface.getText().toString().equals("")) {
                        TipsToast.makeText(this, "请选择相机接口", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (this.tv_line_lens_interface.getText().toString().equals("")) {
                        TipsToast.makeText(this, "请选择镜头接口", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    params.put("type", ApiClient.buildTextBody("line_camera"));
                    params.put("model", ApiClient.buildTextBody(this.et_line_module.getText().toString()));
                    params.put("frequency", ApiClient.buildTextBody(this.et_line_frequency.getText().toString()));
                    params.put("resolution", ApiClient.buildTextBody(this.et_line_resolution.getText().toString()));
                    params.put("interface", ApiClient.buildTextBody(this.tv_line_interface.getText().toString()));
                    params.put("camera_interface", ApiClient.buildTextBody(this.tv_line_lens_interface.getText().toString()));
                    params.put("color", ApiClient.buildTextBody(this.tv_line_color.getText().toString()));
                    params.put("shutter", ApiClient.buildTextBody(this.tv_line_shutter.getText().toString()));
                    params.put("provider", ApiClient.buildTextBody(this.selectedBrand));
                    params.put("product_series", ApiClient.buildTextBody(this.et_line_set.getText().toString()));
                    params.put("light_sensitive_chips", ApiClient.buildTextBody(this.et_line_chip.getText().toString()));
                    params.put("photosensitive_chip_supplier", ApiClient.buildTextBody(this.et_line_chip_supplier.getText().toString()));
                    params.put("photosensitive_chip_type", ApiClient.buildTextBody(this.tv_line_chip_type.getText().toString()));
                    params.put("photosensitive_chip_width", ApiClient.buildTextBody(this.et_line_chip_width.getText().toString()));
                    params.put("photosensitive_chip_height", ApiClient.buildTextBody(this.et_line_chip_height.getText().toString()));
                    params.put("pixel_depth", ApiClient.buildTextBody(this.tv_line_pixel_depth.getText().toString()));
                    params.put("weight_typical", ApiClient.buildTextBody(this.et_line_weight.getText().toString()));
                    params.put("shell_size", ApiClient.buildTextBody(this.et_line_shell_size.getText().toString()));
                    // The one Line resolution field goes under vertical_resolution, the key the
                    // COMPLETE_PARAM fill reads it back from.
                    params.put("vertical_resolution", ApiClient.buildTextBody(this.et_line_horizontal_vertical.getText().toString()));
                    params.put("power", ApiClient.buildTextBody(this.et_line_power.getText().toString()));
                } else if (this.brandCategory.equals("Lens")) {
                    // Lens requires focal length, aperture, target size and interface, and is sent
                    // with type len.
                    if (this.et_len_focal.getText().toString().equals("")) {
                        TipsToast.makeText(this, "请填写焦距", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (this.et_len_aperture.getText().toString().equals("")) {
                        TipsToast.makeText(this, "请填写光圈", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (this.tv_len_target_size.getText().toString().equals("")) {
                        TipsToast.makeText(this, "请选择靶面尺寸", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (this.tv_len_interface.getText().toString().equals("")) {
                        TipsToast.makeText(this, "请选择镜头接口", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    params.put("type", ApiClient.buildTextBody("len"));
                    params.put("model", ApiClient.buildTextBody(this.et_len_module.getText().toString()));
                    params.put("camera_interface", ApiClient.buildTextBody(this.tv_len_interface.getText().toString()));
                    params.put("focal_length", ApiClient.buildTextBody(this.et_len_focal.getText().toString()));
                    params.put("aperture", ApiClient.buildTextBody(this.et_len_aperture.getText().toString()));
                    params.put("target_size", ApiClient.buildTextBody(this.tv_len_target_size.getText().toString()));
                    params.put("provider", ApiClient.buildTextBody(this.selectedBrand));
                } else if (this.brandCategory.equals("Light")) {
                    // Light requires series, angle, voltage, size, type and color, in that order.
                    if (this.et_light_set.getText().toString().equals("")) {
                        TipsToast.makeText(this, "请填写产品系列", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (this.et_light_angel.getText().toString().equals("")) {
                        TipsToast.makeText(this, "请填写角度", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (this.et_light_voltage.getText().toString().equals("")) {
                        TipsToast.makeText(this, "请填写电压", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (this.et_light_size.getText().toString().equals("")) {
                        TipsToast.makeText(this, "请填写尺寸", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (this.tv_light_type.getText().toString().equals("")) {
                        TipsToast.makeText(this, "请选择光源类型", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (this.tv_light_color.getText().toString().equals("")) {
                        TipsToast.makeText(this, "请选择光源颜色", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    params.put("type", ApiClient.buildTextBody("light"));
                    params.put("model", ApiClient.buildTextBody(this.et_light_module.getText().toString()));
                    params.put("light_type", ApiClient.buildTextBody(this.tv_light_type.getText().toString()));
                    params.put("color", ApiClient.buildTextBody(this.tv_light_color.getText().toString()));
                    params.put("angle", ApiClient.buildTextBody(this.et_light_angel.getText().toString()));
                    params.put("voltage", ApiClient.buildTextBody(this.et_light_voltage.getText().toString()));
                    params.put("product_series", ApiClient.buildTextBody(this.et_light_set.getText().toString()));
                    params.put("size", ApiClient.buildTextBody(this.et_light_size.getText().toString()));
                    params.put("provider", ApiClient.buildTextBody(this.selectedBrand));
                }

                // The photo check comes after the field checks, so a form missing both reports the
                // field first.
                if (!this.photoPaths.isEmpty()) {
                    if (!this.photoPaths.isEmpty()) {
                        // One part per photo, keyed by index from 0; for i = 0 and a file named
                        // a.jpg the key is image0"; filename="a.jpg, with the quotes embedded in
                        // the key string.
                        for(int i = 0; i < this.photoPaths.size(); ++i) {
                            File file = new File(this.photoPaths.get(i));
                            // multipart part name carrying the file name
                            text = "image" + i + "\"; filename=\"" + file.getName();
                            params.put(text, ApiClient.buildImageBody(file));
                        }
                    }

                    ((UploadProductPresenter) this.mPresenter).requestData(MerchantApi.addProduct(params), "COMMIT_PRODUCT");
                    return;
                }

                // Reached only when photoPaths is empty; nothing is sent.
                TipsToast.makeText(this, "请上传至少1张产品图片", Toast.LENGTH_SHORT).show();
                return;
            // The Lens, Light and Line chooser cases follow the same pattern as the Ace ones, each
            // with its own option list and ll_* id.
            case R.id.tv_len_interface:
                this.hideKeyboard();
                this.focusedFieldId = R.id.ll_len_interface;
                this.chooserItems.clear();
                this.chooserItems.addAll(this.lensInterfaces);
                target = this.tv_len_interface;
                break;
            case R.id.tv_len_target_size:
                this.hideKeyboard();
                this.focusedFieldId = R.id.ll_len_target_size;
                this.chooserItems.clear();
                this.chooserItems.addAll(this.lensTargetSizes);
                target = this.tv_len_target_size;
                break;
            case R.id.tv_light_color:
                this.hideKeyboard();
                this.focusedFieldId = R.id.ll_light_color;
                this.chooserItems.clear();
                this.chooserItems.addAll(this.lightColors);
                target = this.tv_light_color;
                break;
            case R.id.tv_light_type:
                this.hideKeyboard();
                this.focusedFieldId = R.id.ll_light_type;
                this.chooserItems.clear();
                this.chooserItems.addAll(this.lightTypes);
                target = this.tv_light_type;
                break;
            case R.id.tv_line_chip_type:
                this.hideKeyboard();
                this.focusedFieldId = R.id.ll_line_chip_type;
                this.chooserItems.clear();
                this.chooserItems.addAll(this.lineChipTypes);
                target = this.tv_line_chip_type;
                break;
            case R.id.tv_line_color:
                this.hideKeyboard();
                this.focusedFieldId = R.id.ll_line_color;
                this.chooserItems.clear();
                this.chooserItems.addAll(this.lineColors);
                target = this.tv_line_color;
                break;
            case R.id.tv_line_interface:
                this.hideKeyboard();
                this.focusedFieldId = R.id.ll_line_interface;
                this.chooserItems.clear();
                this.chooserItems.addAll(this.lineInterfaces);
                target = this.tv_line_interface;
                break;
            case R.id.tv_line_lens_interface:
                this.hideKeyboard();
                this.focusedFieldId = R.id.ll_line_lens_interface;
                this.chooserItems.clear();
                this.chooserItems.addAll(this.lineCameraInterfaces);
                target = this.tv_line_lens_interface;
                break;
            case R.id.tv_line_pixel_depth:
                this.hideKeyboard();
                this.focusedFieldId = R.id.ll_line_pixel_depth;
                this.chooserItems.clear();
                this.chooserItems.addAll(this.linePixelDepths);
                target = this.tv_line_pixel_depth;
                break;
            case R.id.tv_line_shutter:
                this.hideKeyboard();
                this.focusedFieldId = R.id.ll_line_shutter;
                this.chooserItems.clear();
                this.chooserItems.addAll(this.lineShutters);
                target = this.tv_line_shutter;
                break;
            default:
                return;
        }

        // Only chooser cases reach here, with target set to the tapped field as the popup's
        // anchor.
        this.showParamPopup(target);
    }

    /**
     * Order matters: views are bound before initListeners touches them, and the option lists are
     * requested last, once the listeners exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity gets back the camera file path saved by onSaveInstanceState, so a
        // code 23 result still finds its file.
        if (savedInstanceState != null) {
            this.photoPath = savedInstanceState.getString("camera_pic_path");
        }
        this.setContentView(R.layout.activity_upload_product);
        ButterKnife.bind(this);
        this.initListeners();
        this.requestParams();
    }

    /**
     * Successful reply callback; the cast means every reply object must be a BaseResponse, whose
     * data handleResponse then casts per tag.
     */
    @Override
    public void onDataSuccess(String tag, Object responseEntity) {
        this.handleResponse(tag, (BaseResponse)responseEntity);
    }

    /**
     * Detaches this view from the presenter after the base class teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((UploadProductPresenter) this.mPresenter).detachView();
    }

    /**
     * Saves the pending camera path before the base call; onCreate reads the same key back.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("camera_pic_path", this.photoPath);
        super.onSaveInstanceState(outState);
    }
}
