/*
 * Lets a merchant choose the products shown on their home page. onCreate binds the list and
 * requests the module list. When the MODULE_BRAND answer arrives, the modules are stored and the
 * recommended product list is requested, so the list always waits for the modules. Tapping a row's
 * contrast button opens a filter dialog for that row. The dialog's callbacks request brands for a
 * module, run paged fuzzy searches, or replace that row's product. Every answer comes back through
 * onDataSuccess, keyed by a string tag. After a replacement succeeds, an event is posted and the
 * list is loaded again.
 */
package com.mv2025.www.ui.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mv2025.www.R;
import com.mv2025.www.adapter.OnSubmitListener;
import com.mv2025.www.adapter.ProductAdapter;
import com.mv2025.www.api.ApplicationApi;
import com.mv2025.www.api.MerchantApi;
import com.mv2025.www.listener.ComponentSelectListener;
import com.mv2025.www.listener.ModuleTypeListener;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.BrandBean;
import com.mv2025.www.model.CaseComponentBean;
import com.mv2025.www.model.CollectionResponse;
import com.mv2025.www.model.ComponentFuzzyQueryResponse;
import com.mv2025.www.model.ComponentModuleBrandResponse;
import com.mv2025.www.model.MerchantReloadEvent;
import com.mv2025.www.model.ModuleBean;
import com.mv2025.www.model.ProductBean;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.ui.dialog.AddComponentDialog;
import com.mv2025.www.utils.JsonUtils;
import com.mv2025.www.view.ShortGrayLineItemDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ProductShowInMerchantActivity extends BaseActivity {
  /**
   * Refilled in place from each PRODUCT_LIST response, and read by the item click handler to build
   * the detail screen's extras.
   */
  private List<ProductBean> productList = new ArrayList<>();
  /**
   * Set from the MODULE_BRAND response and passed to every filter dialog. It is already set before
   * any product row exists, because the product list is only requested after that response.
   */
  private List<ModuleBean> moduleList;
  /**
   * Brands for the module most recently picked in a dialog. Each BRAND_FILTER response replaces
   * it, and the next dialog starts with it.
   */
  private List<BrandBean> brandList = new ArrayList<>();
  private ProductAdapter productAdapter;
  private AddComponentDialog filterDialog;
  /**
   * Next fuzzy-search page once a response lands. It is set to the requested page when a query
   * starts, becomes 2 after a first page arrives, and goes up by one after each further page.
   */
  int pageNumber;
  @BindView(R.id.recycler_view)
  RecyclerView recycler_view;

  /**
   * whichOne is the position of the row whose contrast button opened the dialog. The selection
   * callback captures it, and it is sent as the order of the product to replace. Each call builds
   * a new dialog into filterDialog, so later responses go to the newest dialog.
   */
  private void showFilterDialog(final int whichOne) {
    filterDialog = new AddComponentDialog(this, new ModuleTypeListener() {
      @Override
      public void onModuleTypeSelected(String moduleType) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("module_type", moduleType);
        map.put("type", "merchant_recommend_product");
        ((CartPresenter) mPresenter).requestData(ApplicationApi.selectSystemBrand(map), "BRAND_FILTER");
      }
    }, new ComponentSelectListener() {
      @Override
      public void onComponentSelected(String module_type, String module_name, String brand_name, String product_id, String model) {
        CaseComponentBean bean = new CaseComponentBean();
        bean.setModule_type(module_type);
        bean.setModule_name(module_name);
        bean.setBrand_name(brand_name);
        bean.setProduct_id(product_id);
        bean.setModel(model);

        replaceProduct(bean, whichOne);
      }
    }, new OnSubmitListener() {
      @Override
      public void onSubmit(String module_type, String module_name, String brand_name, String model, int pageNo) {
        loadFuzzyQuery(module_type, module_name, brand_name, model, pageNo);
      }
    }, moduleList, brandList);
    // Outside touches do not dismiss it, and the fuzzy-query results are only applied while it is
    // still showing.
    filterDialog.setCanceledOnTouchOutside(false);
    filterDialog.show();
  }

  private void replaceProduct(CaseComponentBean bean, int whichOne) {
    Map<String, Object> map = new HashMap<>();
    map.put("token", App.getInstance().getUserToken());
    // The row position from showFilterDialog tells the server which listed product the chosen one
    // replaces.
    map.put("order", whichOne);
    map.put("module_type", bean.getModule_type());
    map.put("brand_name", bean.getBrand_name());
    map.put("product_id", bean.getProduct_id());
    ((CartPresenter) mPresenter).requestData(MerchantApi.setRecommendedProduct(map), "REPLACE_PRODUCT");
  }

  private void loadFuzzyQuery(String module_type, String module_name, String brand_name, String model, int pageNo) {
    this.pageNumber = pageNo;
    // The two branches differ only in the tag, which tells the handler whether to replace or
    // append the dialog's results. A pageNo of 1 or less always asks for page 1. Both requests go
    // through requestDataQuietly.
    if (pageNo > 1) {
      Map map = new HashMap();
      map.put("token", App.getInstance().getUserToken());
      map.put("module_type", module_type);
      map.put("module_name", module_name);
      map.put("brand_name", brand_name);
      map.put("model", model);
      map.put("page", "" + pageNo);
      map.put("type", "merchant_recommend_product");
      ((CartPresenter) mPresenter).requestDataQuietly(ApplicationApi.fuzzyQuery(map), "FUZZY_QUERY_LOAD_MORE", "");
    } else {
      Map<String, Object> map = new HashMap<>();
      map.put("token", App.getInstance().getUserToken());
      map.put("module_type", module_type);
      map.put("module_name", module_name);
      map.put("brand_name", brand_name);
      map.put("model", model);
      map.put("page", "1");
      map.put("type", "merchant_recommend_product");
      ((CartPresenter) mPresenter).requestDataQuietly(ApplicationApi.fuzzyQuery(map), "FUZZY_QUERY", "");
    }
  }

  private void initViews() {
    BackButtonListener();
    setTitle("主页展示");
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    recycler_view.setLayoutManager(linearLayoutManager);
    recycler_view.addItemDecoration(new ShortGrayLineItemDivider(this));
  }

  /**
   * First request on the screen. Its response stores the modules and then triggers loadProductList
   * through the second switch in handleResponse.
   */
  private void loadModuleBrands(){
    Map<String, Object> map = new HashMap<>();
    map.put("token", App.getInstance().getUserToken());
    map.put("type", "merchant_recommend_product");
    ((CartPresenter) mPresenter).requestData(ApplicationApi.selectSystemModule(map), "MODULE_BRAND");
  }

  private void loadProductList() {
    Map<String, Object> map = new HashMap<>();
    map.put("token", App.getInstance().getUserToken());
    ((CartPresenter) mPresenter).requestData(MerchantApi.listRecommendedProducts(map), "PRODUCT_LIST");
  }

  /**
   * Stores the presenter in mPresenter as well as returning it, which the CartPresenter casts
   * throughout this class rely on.
   */
  protected CartPresenter newPresenter() {
    mPresenter = new CartPresenter(this);
    return (CartPresenter) mPresenter;
  }

  public void handleResponse(String message, BaseResponse<Object> response) {
    // The base handler runs first for every tag; a tag not listed here gets no further handling.
    super.onDataSuccess(message, response);
    switch (message) {
      case "MODULE_BRAND":
        ComponentModuleBrandResponse moduleBrandResponse = (ComponentModuleBrandResponse) response.getData();
        moduleList = moduleBrandResponse.getModule_list();
        break;
      case "PRODUCT_LIST":
        CollectionResponse productListResponse = (CollectionResponse) response.getData();
        // The adapter and its listeners are built anew on every list load, including the reload
        // after a replacement.
        productList.clear();
        productList.addAll(productListResponse.getProduct_list());
        for (ProductBean bean : productList) {
          bean.setContrast(true);
        }
        productAdapter = new ProductAdapter(this, productList);
        productAdapter.setItemListener(new ProductAdapter.OnItemClickListener() {
          @Override
          public void onItemClick(int position) {
            Bundle bundle = new Bundle();
            // The detail screen gets the whole bean as JSON plus its position, module type and id.
            // Navigation starts from the application context.
            bundle.putString("Product", JsonUtils.toJson(productList.get(position)));
            bundle.putInt("position", position);
            bundle.putString("product_type", productList.get(position).getModule_type());
            bundle.putString("product_id", productList.get(position).getProduct_id());
            Router.build("mv2025://product_detail")
                .with(bundle)
                .navigate(App.getInstance());
          }
        });
        productAdapter.setContrastListener(new ProductAdapter.OnContrastClickListener() {
          @Override
          public void onContrastClick(int position) {
            // This position becomes whichOne for the dialog, and later the order that
            // replaceProduct sends.
            showFilterDialog(position);
          }
        });
        recycler_view.setAdapter(productAdapter);
        break;
      case "BRAND_FILTER":
        ComponentModuleBrandResponse brandFilterResponse = (ComponentModuleBrandResponse) response.getData();
        brandList = brandFilterResponse.getBrand_list();
        // Hands the brands to the current dialog, the one created for the latest contrast click.
        filterDialog.setBrands(brandList);
        break;
      case "FUZZY_QUERY":
        ComponentFuzzyQueryResponse fuzzyQueryResponse = (ComponentFuzzyQueryResponse) response.getData();
        // After a first page, the next page to fetch is 2. Results only reach the dialog if it is
        // still open; pageNumber changes either way.
        pageNumber = 2;
        if (filterDialog != null && filterDialog.isShowing()) {
          filterDialog.setProducts(fuzzyQueryResponse.getProduct_list());
          filterDialog.setPageNumber(pageNumber);
          filterDialog.setTotalCount(fuzzyQueryResponse.getTotal_size());
        }
        break;
      case "FUZZY_QUERY_LOAD_MORE":
        ComponentFuzzyQueryResponse loadMoreResponse = (ComponentFuzzyQueryResponse) response.getData();
        // Example: a request for page 3 sets pageNumber to 3 and this step makes it 4. The new
        // products are appended, and the total stays as the first page set it.
        pageNumber += 1;
        if (filterDialog != null && filterDialog.isShowing()) {
          filterDialog.appendProducts(loadMoreResponse.getProduct_list());
          filterDialog.setPageNumber(pageNumber);
        }
        break;
      case "REPLACE_PRODUCT":
        ((CartPresenter) mPresenter).showSuccessTip("企业主页展示产品设置成功");
        // Posts a MerchantReloadEvent on the default bus for any subscribers. This screen's own
        // list is reloaded by the second switch below.
        EventBus.getDefault().post(new MerchantReloadEvent());
        break;
    }

    // Runs after the data handling above. Arriving modules start the first product load, and a
    // successful replacement reloads the list to show the new product.
    switch (message) {
      case "MODULE_BRAND":
      case "REPLACE_PRODUCT":
        loadProductList();
        break;
      default:
        break;
    }
  }

  @Override
  protected BasePresenter createPresenter() {
    return newPresenter();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_product_show_in_merchant);
    ButterKnife.bind(this);
    initViews();
    // Only modules are requested here; the product list follows from their response.
    loadModuleBrands();
  }

  @Override
  public void onDataSuccess(String message, Object data) {
    // Every result is cast to BaseResponse and routed to handleResponse.
    handleResponse(message, (BaseResponse) data);
  }
}
