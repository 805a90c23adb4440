/*
 * Runs a three-step picker in a dialog: choose or type a module, then a brand, then a product
 * model, and hand the result to a ComponentSelectListener. Module and brand grids toggle a single
 * selected bean in the lists passed in. Typed text in the matching input takes priority over grid
 * taps. Moving from step one to step two is driven by the caller: the module button only reports
 * moduleType to ModuleTypeListener, and a later call to setBrands swaps in the brand grid. Product
 * searches go out through OnSubmitListener.onSubmit, and the caller answers with setTotalCount,
 * setProducts, appendProducts and setPageNumber.
 */
package com.mv2025.www.ui.dialog;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;
import com.mv2025.www.adapter.BrandAdapter2;
import com.mv2025.www.adapter.ComponentProductAdapter;
import com.mv2025.www.adapter.ModuleAdapter3;
import com.mv2025.www.adapter.OnSubmitListener;
import com.mv2025.www.listener.ComponentSelectListener;
import com.mv2025.www.listener.ModuleTypeListener;
import com.mv2025.www.model.BrandBean;
import com.mv2025.www.model.ComponentProductBean;
import com.mv2025.www.model.ModuleBean;
import com.mv2025.www.ui.activity.ProductShowInMerchantActivity;
import com.mv2025.www.utils.StringUtils;
import com.mv2025.www.view.TipsToast;
import com.mv2025.www.view.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class AddComponentDialog extends Dialog {

    /**
     * Used for inflating views and reading resources. It is also checked against
     * ProductShowInMerchantActivity, and that check changes how the inputs and the confirm button
     * behave.
     */
    private Context context;

    /**
     * Receives the chosen moduleType when the step-one button is tapped; it is the only listener
     * that is null-checked before use.
     */
    private ModuleTypeListener callback;
    private ComponentSelectListener confirmListener;
    /**
     * Receives every product query as (moduleType, moduleName, brandName, productModel, page); the
     * results come back through setProducts or appendProducts.
     */
    private OnSubmitListener productLoader;

    /**
     * Current selections, shared by all three steps. Each starts as "", and the button updaters
     * call equals on them, so they are expected to stay non-null.
     */
    private String moduleType = "";  // 模组类型
    private String moduleName = "";  // 模组型号
    private String brandName = "";   // 品牌
    private String productModel = ""; // 产品型号
    private String productId = "";   // 产品ID
    /**
     * Backing list for productAdapter. setProducts, appendProducts and item taps change it in
     * place rather than reassigning it, and the product text watcher searches it for an exact
     * model match.
     */
    private List<ComponentProductBean> products = new ArrayList<>();
    /**
     * Lists handed in by the caller. Grid taps set the select flags on their beans in place, and
     * setBrands replaces the contents of brands.
     */
    private List<ModuleBean> modules;
    private List<BrandBean> brands;

    /**
     * Page sent by loadNextPage. The dialog never advances it itself, so the caller must call
     * setPageNumber with the next page before a load-more fires.
     */
    private int pageNumber = 1;
    /**
     * Total reported by the caller. Once the number of loaded products equals it, the product list
     * is marked as having no more pages.
     */
    private int totalCount;

    private ModuleAdapter3 moduleAdapter;
    private BrandAdapter2 brandAdapter;
    private ComponentProductAdapter productAdapter;

    TextView step01Text;
    TextView step02Text;
    TextView step03Text;
    TextView moduleNextButton;
    TextView brandNextButton;
    TextView productConfirmButton;
    LinearLayout moduleLayout;
    LinearLayout brandLayout;
    LinearLayout productLayout;
    LinearLayout closeLayout;
    RecyclerView moduleList;
    RecyclerView brandList;
    XRecyclerView productList;
    EditText moduleInput;
    EditText brandInput;
    EditText productInput;
    RelativeLayout step01Layout;
    RelativeLayout step02Layout;
    RelativeLayout step03Layout;




    /**
     * Builds the whole view tree right away, so setProducts, setBrands and the other setters work
     * as soon as the constructor returns, even before show.
     */
    public AddComponentDialog(Context context, ModuleTypeListener callback, ComponentSelectListener confirmListener, OnSubmitListener productLoader, List<ModuleBean> modules, List<BrandBean> brands) {
        super(context, R.style.CommonDialog);
        this.context = context;
        this.callback = callback;
        this.confirmListener = confirmListener;
        this.productLoader = productLoader;
        this.modules = modules;
        this.brands = brands;
        initView();
    }

    /**
     * Inflates the layout with no parent and binds the views. When hosted by
     * ProductShowInMerchantActivity it hides the module and brand inputs, so only grid choices
     * apply there. It then wires the listeners and adapters and sets the content view.
     */
    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_add_component, null);

        step01Text = view.findViewById(R.id.step_01);
        step01Layout = view.findViewById(R.id.rl_step_01);
        step02Text = view.findViewById(R.id.step_02);
        step02Layout = view.findViewById(R.id.rl_step_02);
        step03Text = view.findViewById(R.id.step_03);
        step03Layout = view.findViewById(R.id.rl_step_03);

        moduleNextButton = view.findViewById(R.id.module_next);
        brandNextButton = view.findViewById(R.id.brand_next);
        productConfirmButton = view.findViewById(R.id.product_confirm);

        moduleLayout = view.findViewById(R.id.ll_module);
        brandLayout = view.findViewById(R.id.ll_brand);
        productLayout = view.findViewById(R.id.ll_product);

        closeLayout = view.findViewById(R.id.ll_del);

        moduleList = view.findViewById(R.id.recyclerView_module);
        brandList = view.findViewById(R.id.recyclerView_brand);
        productList = view.findViewById(R.id.recyclerView_model);

        moduleInput = view.findViewById(R.id.module_input);
        brandInput = view.findViewById(R.id.brand_input);
        productInput = view.findViewById(R.id.product_input);

        if (context instanceof ProductShowInMerchantActivity) {
            moduleInput.setVisibility(View.GONE);
            brandInput.setVisibility(View.GONE);
        }

        initListeners();
        initAdapters();

        super.setContentView(view);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initListeners() {

        moduleList.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));
        brandList.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));
        productList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        moduleList.addItemDecoration(new GridSpacingItemDecoration(3, context.getResources().getDimensionPixelOffset(R.dimen.x16), false));
        brandList.addItemDecoration(new GridSpacingItemDecoration(3, context.getResources().getDimensionPixelOffset(R.dimen.x16), false));

        // More than nine modules means more than three full rows in the three-column grid, so a
        // scrollbar of size x4 is shown; otherwise the scrollbar size is set to 0.
        if (modules.size() > 9) {
            moduleList.setScrollBarSize(context.getResources().getDimensionPixelSize(R.dimen.x4));
        } else {
            moduleList.setScrollBarSize(0);
        }

        // Pull-to-refresh is turned off; only load-more is used, and it calls loadNextPage.
        productList.setPullRefreshEnabled(false);
        productList.setLoadingMoreProgressStyle(7);
        productList.getDefaultFootView().setLoadingHint("加载中");
        productList.getDefaultFootView().setNoMoreHint("");
        productList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {}

            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });

        // Sets the starting state of all three buttons. With every selection field still "", all
        // three start disabled.
        updateModuleNextButton();
        updateBrandNextButton();
        updateProductConfirmButton();

        moduleInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typed module text replaces moduleName but leaves moduleType as it was, so a
                // typed module can go out with an empty or earlier type.
                moduleName = moduleInput.getText().toString().trim();
                updateModuleNextButton();
            }
        });

        brandInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                brandName = brandInput.getText().toString().trim();
                updateBrandNextButton();
            }
        });

        productInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // For non-empty text: if no products are loaded, the text is taken as a free model
                // with no ID and page 1 is queried. Otherwise an exact match against a loaded
                // model adopts that product's ID without a new query, and no match falls back to
                // the free-text query. Example: with loaded models [A100, B200], typing B200 sets
                // productId to B200's ID and sends nothing.
                if (!productInput.getText().toString().trim().equals("")) {

                    if (products.isEmpty()) {
                        productModel = productInput.getText().toString().trim();
                        productId = "";
                        productLoader.onSubmit(moduleType, moduleName, brandName, productModel, 1);
                    } else {
                        boolean hasSame = false;
                        for (int i=0; i<products.size(); i++) {
                            if (products.get(i).getModel().equals(productInput.getText().toString().trim())) {
                                hasSame = true;
                                productModel = products.get(i).getModel();
                                productId = products.get(i).getProduct_id();
                                break;
                            }
                        }
                        if (!hasSame) {
                            productModel = productInput.getText().toString().trim();
                            productId = "";
                            productLoader.onSubmit(moduleType, moduleName, brandName, productModel, 1);
                        }
                    }

                } else {
                    // Clearing the text drops the model and the ID. It queries page 1 with a blank
                    // model only when a brand has been chosen.
                    productModel = productInput.getText().toString().trim();
                    productId = "";
                    if (!StringUtils.isEmpty(brandName)) {
                        productLoader.onSubmit(moduleType, moduleName, brandName, productModel, 1);
                    }
                }

                // Under ProductShowInMerchantActivity, every edit disables confirm, so only
                // tapping a list item can enable it. Elsewhere, any non-empty model enables it.
                if (context instanceof ProductShowInMerchantActivity) {
                    if (productConfirmButton.isFocusable() && productConfirmButton.isEnabled() && productConfirmButton.isClickable()) {
                        productConfirmButton.setBackgroundResource(R.color.line_color);
                        productConfirmButton.setTextColor(context.getResources().getColor(R.color.text_hint_color));
                        productConfirmButton.setFocusable(false);
                        productConfirmButton.setEnabled(false);
                        productConfirmButton.setClickable(false);
                    }
                } else {
                    updateProductConfirmButton();
                }


            }
        });

        moduleNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only reports the type. The dialog stays on step one until the caller supplies
                // brands through setBrands.
                if (callback != null) {
                    callback.onModuleTypeSelected(moduleType);
                }
            }
        });

        brandNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switches to step three, moves the highlight to its indicator, and queries page 1
                // for the chosen brand; productModel may still be blank here.
                brandLayout.setVisibility(View.GONE);
                productLayout.setVisibility(View.VISIBLE);

                step02Layout.setBackgroundResource(R.mipmap.icon_component_normal);
                step03Layout.setBackgroundResource(R.mipmap.icon_component_select);
                step02Text.setTextColor(context.getResources().getColor(R.color.text_hint_color));
                step03Text.setTextColor(context.getResources().getColor(R.color.orange_text_color));

                productLoader.onSubmit(moduleType, moduleName, brandName, productModel, 1);
            }
        });

        // productId stays "" when the typed model matches no product in the list.
        productConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmListener.onComponentSelected(moduleType, moduleName, brandName, productId, productModel);
                dismiss();
            }
        });

        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        step01Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returning to step one works only while another step is showing. It clears
                // brandName, productModel, productId and the product input, then refreshes the
                // brand and confirm buttons; the module choice is kept.
                if (moduleLayout.getVisibility() == View.GONE) {

                    moduleLayout.setVisibility(View.VISIBLE);
                    brandLayout.setVisibility(View.GONE);
                    productLayout.setVisibility(View.GONE);

                    step01Layout.setBackgroundResource(R.mipmap.icon_component_select);
                    step02Layout.setBackgroundResource(R.mipmap.icon_component_normal);
                    step03Layout.setBackgroundResource(R.mipmap.icon_component_normal);
                    step01Text.setTextColor(context.getResources().getColor(R.color.orange_text_color));
                    step02Text.setTextColor(context.getResources().getColor(R.color.text_hint_color));
                    step03Text.setTextColor(context.getResources().getColor(R.color.text_hint_color));

                    brandName = "";
                    brandInput.requestFocusFromTouch();
                    brandInput.setFocusable(true);
                    brandInput.setFocusableInTouchMode(true);
                    brandInput.requestFocus();
                    brandInput.findFocus();

                    productModel = "";
                    productId = "";
                    // Setting the text fires the product watcher. With empty text, the watcher
                    // queries only if brandName is set, and since brandName was cleared above, no
                    // query goes out.
                    productInput.setText(productModel);

                    updateBrandNextButton();
                    updateProductConfirmButton();
                }
            }
        });
    }

    private void initAdapters() {

        moduleAdapter = new ModuleAdapter3(context, modules);
        moduleAdapter.setListener(new ModuleAdapter3.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Grid taps are ignored while the module input holds text, so typed text wins.
                // Tapping the selected module clears the choice and gives focus back to the input.
                // Tapping another module selects it, clears every other flag so only the tapped
                // one stays selected, and makes the input non-focusable while the choice holds.
                if (moduleInput.getText().toString().trim().equals("")) {
                    ModuleBean moduleBean = modules.get(position);
                    if (moduleBean.isSelect()) {
                        moduleBean.setSelect(false);
                        moduleType = "";
                        moduleName = "";
                        moduleInput.requestFocusFromTouch();
                        moduleInput.setFocusable(true);
                        moduleInput.setFocusableInTouchMode(true);
                        moduleInput.requestFocus();
                        moduleInput.findFocus();
                    } else {
                        moduleBean.setSelect(true);
                        moduleType = moduleBean.getModule_type();
                        moduleName = moduleBean.getModule_name();

                        for (int i=0; i<modules.size(); i++) {
                            if (i != position) {
                                modules.get(i).setSelect(false);
                            }
                        }

                        moduleInput.setFocusable(false);
                    }
                    // The whole grid is refreshed, because other items' flags may have changed as
                    // well.
                    moduleAdapter.notifyDataSetChanged();
                    updateModuleNextButton();
                }

            }
        });
        moduleList.setAdapter(moduleAdapter);

        brandAdapter = new BrandAdapter2(context, brands);
        brandAdapter.setListener(new BrandAdapter2.OnBrandClickListener() {
            @Override
            public void onBrandClick(int position) {
                // Follows the same toggle rules as the module grid, applied to brandName. A
                // selected brand name longer than 11 characters is also shown in full in a toast.
                if (brandInput.getText().toString().trim().equals("")) {
                    BrandBean brandBean = brands.get(position);
                    if (brandBean.isSelect()) {
                        brandBean.setSelect(false);
                        brandName = "";

                        brandInput.requestFocusFromTouch();
                        brandInput.setFocusable(true);
                        brandInput.setFocusableInTouchMode(true);
                        brandInput.requestFocus();
                        brandInput.findFocus();

                    } else {
                        brandBean.setSelect(true);
                        brandName = brandBean.getBrand_name();

                        if (brandBean.getBrand_name().length() > 11) {
                            TipsToast.makeText(context, brandBean.getBrand_name(), Toast.LENGTH_SHORT).show();
                        }


                        for (int i=0; i<brands.size(); i++) {
                            if (i != position) {
                                brands.get(i).setSelect(false);
                            }
                        }
                        brandInput.setFocusable(false);
                    }
                    brandAdapter.notifyDataSetChanged();
                    updateBrandNextButton();
                }

            }
        });
        brandList.setAdapter(brandAdapter);

        productAdapter = new ComponentProductAdapter(context, products);
        productAdapter.setListener(new ComponentProductAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // setText runs before products.clear, so the watcher still finds this model in the
                // list, keeps productId and sends no query. The list is emptied afterwards.
                productModel = products.get(position).getModel();
                productId = products.get(position).getProduct_id();
                productInput.setText(productModel);
                productInput.setSelection(productModel.length());

                products.clear();
                productAdapter.notifyDataSetChanged();

                // Under ProductShowInMerchantActivity, the watcher has just disabled confirm
                // during setText, so it is re-enabled here. This is the only place confirm becomes
                // enabled in that host.
                if (context instanceof ProductShowInMerchantActivity) {
                    productConfirmButton.setBackgroundResource(R.color.theme_color);
                    productConfirmButton.setTextColor(context.getResources().getColor(R.color.white_color));
                    productConfirmButton.setFocusable(true);
                    productConfirmButton.setEnabled(true);
                    productConfirmButton.setClickable(true);
                }
            }
        });
        productList.setAdapter(productAdapter);
    }

    /**
     * Called by load-more; it sends pageNumber as the caller last set it.
     */
    private void loadNextPage() {

        productLoader.onSubmit(moduleType, moduleName, brandName, productModel, pageNumber);
    }

    /**
     * Enables the button with theme colours when moduleName is non-empty, otherwise greys it out
     * and disables it. The brand and product updaters below apply the same rule to brandName and
     * productModel.
     */
    private void updateModuleNextButton() {
        if (!moduleName.equals("")) {
            moduleNextButton.setBackgroundResource(R.color.theme_color);
            moduleNextButton.setTextColor(context.getResources().getColor(R.color.white_color));
            moduleNextButton.setFocusable(true);
            moduleNextButton.setEnabled(true);
            moduleNextButton.setClickable(true);
        } else {
            moduleNextButton.setBackgroundResource(R.color.line_color);
            moduleNextButton.setTextColor(context.getResources().getColor(R.color.text_hint_color));
            moduleNextButton.setFocusable(false);
            moduleNextButton.setEnabled(false);
            moduleNextButton.setClickable(false);
        }
    }

    private void updateBrandNextButton() {
        if (!brandName.equals("")) {
            brandNextButton.setBackgroundResource(R.color.theme_color);
            brandNextButton.setTextColor(context.getResources().getColor(R.color.white_color));
            brandNextButton.setFocusable(true);
            brandNextButton.setEnabled(true);
            brandNextButton.setClickable(true);
        } else {
            brandNextButton.setBackgroundResource(R.color.line_color);
            brandNextButton.setTextColor(context.getResources().getColor(R.color.text_hint_color));
            brandNextButton.setFocusable(false);
            brandNextButton.setEnabled(false);
            brandNextButton.setClickable(false);
        }
    }

    private void updateProductConfirmButton() {
        if (!productModel.equals("")) {
            productConfirmButton.setBackgroundResource(R.color.theme_color);
            productConfirmButton.setTextColor(context.getResources().getColor(R.color.white_color));
            productConfirmButton.setFocusable(true);
            productConfirmButton.setEnabled(true);
            productConfirmButton.setClickable(true);
        } else {
            productConfirmButton.setBackgroundResource(R.color.line_color);
            productConfirmButton.setTextColor(context.getResources().getColor(R.color.text_hint_color));
            productConfirmButton.setFocusable(false);
            productConfirmButton.setEnabled(false);
            productConfirmButton.setClickable(false);
        }
    }

    /**
     * Must be called before setProducts or appendProducts, because both compare the loaded count
     * against this value to decide when no more pages remain.
     */
    public void setTotalCount(int count) {
        totalCount = count;
    }

    /**
     * Treats the list as a first page: it ends any refresh and replaces the contents. It shows a
     * scrollbar only when there are more than four items, and it marks no more pages once the
     * count equals totalCount. Example: with totalCount 3, three items stop load-more at once.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void setProducts(List<ComponentProductBean> products) {
        productList.refreshComplete();
        this.products.clear();
        this.products.addAll(products);

        if (this.products.size() > 4) {
            productList.setScrollBarSize(context.getResources().getDimensionPixelSize(R.dimen.x4));
        } else {
            productList.setScrollBarSize(0);
        }

        productAdapter.notifyDataSetChanged();

        if (this.products.size() == totalCount) {
            productList.setNoMore(true);
        }
    }

    public void setPageNumber(int number) {
        pageNumber = number;
    }

    /**
     * Adds a following page and ends the load-more spinner. Example: with totalCount 25, pages of
     * 10, 10 and 5 reach 25 on the third call and set no more pages.
     */
    public void appendProducts(List<ComponentProductBean> products) {
        productList.loadMoreComplete();

        this.products.addAll(products);
        productAdapter.notifyDataSetChanged();

        if (this.products.size() == totalCount) {
            productList.setNoMore(true);
        }
    }

    /**
     * Clears every brand's select flag and moves to step two; the caller calls this after
     * onModuleTypeSelected. The new contents go into the same list object the constructor
     * received, so the caller's list changes too.
     */
    public void setBrands(List<BrandBean> brands) {
        this.brands.clear();
        this.brands.addAll(brands);
        for (int i=0; i<this.brands.size(); i++) {
            this.brands.get(i).setSelect(false);
        }

        if (brands.size() > 9) {
            brandList.setScrollBarSize(context.getResources().getDimensionPixelSize(R.dimen.x4));
        } else {
            brandList.setScrollBarSize(0);
        }

        brandAdapter.notifyDataSetChanged();

        moduleLayout.setVisibility(View.GONE);
        brandLayout.setVisibility(View.VISIBLE);

        step01Layout.setBackgroundResource(R.mipmap.icon_component_normal);
        step02Layout.setBackgroundResource(R.mipmap.icon_component_select);

        step01Text.setTextColor(context.getResources().getColor(R.color.text_hint_color));
        step02Text.setTextColor(context.getResources().getColor(R.color.orange_text_color));
    }

    /**
     * Hides the soft keyboard, using the window token of the focused text view, before closing.
     * Confirm and close both call dismiss, so they pass through here as well.
     */
    @Override
    public void dismiss() {
        View view = getCurrentFocus();
        if (view instanceof TextView) {

            final InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        super.dismiss();
    }
}
