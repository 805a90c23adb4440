/*
 * Shows a paged list of the user's collected products of one module type, and lets the user pick
 * products to compare. Pull-to-refresh asks the cart presenter for page 1 under the tag
 * "COLLECTION". Load-more asks for the current page under "LOAD_MORE". Both replies come back
 * through onDataSuccess into handleResponse, which rebuilds or extends the list. The picked
 * products live in contrastProducts, which is kept in step with each product's contrast flag by
 * the adapter's contrast button and by ContrastEvent posts; the compare button shows their count
 * as a badge and opens the compare screen. Each request sends productType as module_type, so
 * setProductType should run before createView starts the first refresh.
 */
package com.mv2025.www.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;
import com.mv2025.www.adapter.ProductAdapter;
import com.mv2025.www.api.ProductApi;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.CollectEvent;
import com.mv2025.www.model.CollectionResponse;
import com.mv2025.www.model.ContrastEvent;
import com.mv2025.www.model.ProductBean;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseFragment;
import com.mv2025.www.utils.JsonUtils;
import com.mv2025.www.view.BadgeButton;
import com.mv2025.www.view.ShortGrayLineItemDivider;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectionProductFragment extends BaseFragment
{

  @BindView(R.id.rc_lens)
  XRecyclerView rc_product;

  @BindView(R.id.rl_vs)
  RelativeLayout rl_vs;

  @BindView(R.id.reb_point)
  BadgeButton reb_point;

  @BindView(R.id.rl_no_data)
  RelativeLayout rl_no_data;

  private Unbinder unbinder;
  private View rootView;

  /**
   * Rows currently shown; cleared and refilled on refresh, appended to on load-more, and handed to
   * the adapter, so each change here is followed by notifyDataSetChanged.
   */
  private List<ProductBean> products = new ArrayList<>();

  /**
   * Products picked for comparison, matched to rows by product id; the list survives a refresh,
   * after which matching new rows are marked again.
   */
  public List<ProductBean> contrastProducts = new ArrayList<>();

  /**
   * Row index that the COLLECT and CANCEL_COLLECT replies update.
   */
  int clickedPosition = 0;

  private ProductAdapter adapter;

  /**
   * Total item count from the server, kept as a string and parsed to decide when no pages remain.
   */
  private String totalSize;

  private String productType;

  /**
   * Next page for load-more: set to 2 after each refresh and incremented after each page arrives,
   * so after a refresh and two load-mores it is 4.
   */
  private int page = 1;

  /**
   * Sets up layout, divider and listeners, then calls refresh, which fires onRefresh and so the
   * first loadCollection request.
   */
  private void initRecyclerView()
  {
    LinearLayoutManager manager = new LinearLayoutManager(activity);
    manager.setOrientation(RecyclerView.VERTICAL);
    rc_product.setLayoutManager(manager);
    rc_product.setRefreshProgressStyle(22);
    rc_product.setLoadingMoreProgressStyle(7);
    rc_product.setArrowImageView(R.drawable.iconfont_downgrey);
    rc_product.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
    rc_product.getDefaultFootView().setLoadingHint("加载中");
    rc_product.getDefaultFootView().setNoMoreHint("");
    rc_product.addItemDecoration(new ShortGrayLineItemDivider(activity));
    // Show the contrast button only while the list is idle and something is selected
    rc_product.setOnScrollListener(new RecyclerView.OnScrollListener()
    {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState)
      {
        super.onScrollStateChanged(recyclerView, newState);
        switch (newState)
        {
          case RecyclerView.SCROLL_STATE_IDLE: {
            if (!contrastProducts.isEmpty())
              rl_vs.setVisibility(View.VISIBLE);
            else
              rl_vs.setVisibility(View.GONE);
          }
          break;
          case RecyclerView.SCROLL_STATE_DRAGGING:
          case RecyclerView.SCROLL_STATE_SETTLING: {
            rl_vs.setVisibility(View.GONE);
          }
          break;
        }
      }
    });
    // Each path must end with refreshComplete or loadMoreComplete, which handleResponse or
    // onDataFailed calls for the matching tag.
    rc_product.setLoadingListener(new XRecyclerView.LoadingListener()
    {
      @Override
      public void onRefresh()
      {
        loadCollection();
      }

      @Override
      public void onLoadMore()
      {
        loadMore();
      }
    });
    rc_product.refresh();
  }

  /**
   * Always asks for page 1; the "COLLECTION" reply replaces the whole list and resets page.
   */
  private void loadCollection()
  {
    Map<String, Object> map = new HashMap<>();
    map.put("token", App.getInstance().getUserToken());
    map.put("page", "1");
    map.put("module_type", productType);
    ((CartPresenter) presenter).requestDataQuietly(ProductApi.showCollectProduct(map), "COLLECTION", "");
  }

  private void loadMore()
  {
    Map<String, Object> map = new HashMap<>();
    map.put("token", App.getInstance().getUserToken());
    map.put("page", page);
    map.put("module_type", productType);
    ((CartPresenter) presenter).requestDataQuietly(ProductApi.showCollectProduct(map), "LOAD_MORE", "");
  }

  /**
   * Called after each refresh, so the placeholder shows only when the server returned no products.
   */
  private void updateEmptyView()
  {
    rl_no_data.setVisibility(this.products.isEmpty() ? View.VISIBLE : View.GONE);
  }

  @Override
  protected View createView()
  {
    // The check stops a repeated createView on the same instance from registering twice, which the
    // event bus rejects with an exception.
    if (!EventBus.getDefault().isRegistered(this))
      EventBus.getDefault().register(this);
    rootView = View.inflate(activity, R.layout.fragment_collection, null);
    unbinder = ButterKnife.bind(this, rootView);
    initRecyclerView();
    return rootView;
  }

  public void setProductType(String type)
  {
    this.productType = type;
  }

  @Override
  public void onResume()
  {
    super.onResume();
    // The start and end calls pair up so analytics can time the visit to this screen.
    MobclickAgent.onPageStart("CollectionProduct");
  }

  @Override
  public void onPause()
  {
    super.onPause();
    MobclickAgent.onPageEnd("CollectionProduct");
  }

  // Releases the presenter, the view bindings and the event bus registration
  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    ((CartPresenter) presenter).detachView();
    if (unbinder != null) unbinder.unbind();
    if (EventBus.getDefault().isRegistered(this))
      EventBus.getDefault().unregister(this);
  }

  /**
   * Flips the collected flag of the product at the event's position and moves its count by one;
   * e.g. a count of 5 with a collect event becomes 6, and with an uncollect event becomes 4. The
   * position is used directly as an index into products.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void Event(CollectEvent event)
  {
    products.get(event.getPosition()).setCollect(event.isCollect());
    int count = products.get(event.getPosition()).getCollect_count();
    if (event.isCollect())
    {
      count++;
    }
    else
    {
      count--;
    }
    products.get(event.getPosition()).setCollect_count(count);
    adapter.notifyDataSetChanged();
  }

  /**
   * Marks or unmarks each row whose id equals the event's id, adds it to or removes it from
   * contrastProducts, then redraws the list, the compare button and its badge count.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void Event(ContrastEvent event)
  {
    if (event.isContrast())
    {
      for (int i = 0; i < products.size(); i++)
      {
        if (event.getProductID().equals(products.get(i).getProduct_id()))
        {
          products.get(i).setContrast(true);
          contrastProducts.add(products.get(i));
        }
      }
    }
    else
    {
      for (int i = 0; i < products.size(); i++)
      {
        if (event.getProductID().equals(products.get(i).getProduct_id()))
        {
          products.get(i).setContrast(false);
          for (int j = 0; j < contrastProducts.size(); j++)
          {
            if (contrastProducts.get(j).getProduct_id().equals(products.get(i).getProduct_id()))
            {
              contrastProducts.remove(j);
            }
          }
        }
      }
    }
    adapter.notifyDataSetChanged();
    if (contrastProducts.isEmpty())
    {
      rl_vs.setVisibility(View.GONE);
      reb_point.setBadgeVisible(false);
    }
    else
    {
      rl_vs.setVisibility(View.VISIBLE);
      reb_point.setBadgeVisible(true);
      reb_point.setBadgeText(contrastProducts.size() + "");
    }
  }

  /**
   * Passes the picked products as JSON plus the module type to the compare screen through the
   * router.
   */
  @OnClick({R.id.rl_vs})
  public void onClick(View v)
  {
    if (v.getId() == R.id.rl_vs)
    {
      Bundle bundle = new Bundle();
      bundle.putString("contrast_products", JsonUtils.toJson(contrastProducts));
      bundle.putString("product_type", productType);
      Router.build("mv2025://product_contrast").with(bundle).navigate(App.getInstance());
    }
  }

  /**
   * Stores the new presenter in the inherited presenter field, which the request and cleanup code
   * cast back to CartPresenter.
   */
  public CartPresenter initPresenter()
  {
    presenter = new CartPresenter(this);
    return (CartPresenter) presenter;
  }

  @Override
  public BasePresenter createPresenter()
  {
    return initPresenter();
  }

  @Override
  public void onDataSuccess(String tag, Object response)
  {
    handleResponse(tag, (BaseResponse) response);
  }

  /**
   * Ends the spinner that matches the failed request so the list can be pulled or scrolled again;
   * other tags leave the list unchanged.
   */
  @Override
  public void onDataFailed(String tag, String msg, int code)
  {
    super.onDataFailed(tag, msg, code);
    switch (tag)
    {
      case "COLLECTION":
        rc_product.refreshComplete();
        break;
      case "LOAD_MORE":
        rc_product.loadMoreComplete();
        break;
    }
  }

  /**
   * Lets the base class see each reply first, then updates list state by tag.
   */
  public void handleResponse(String tag, BaseResponse<Object> result)
  {
    super.onDataSuccess(tag, result);
    switch (tag)
    {
      case "COLLECTION":
      {
        // Page 1 is now loaded, so the next load-more asks for page 2.
        page = 2;
        rc_product.refreshComplete();
        CollectionResponse response = (CollectionResponse) result.getData();
        totalSize = response.getTotal_size();
        products.clear();
        this.products.addAll(response.getProduct_list());
        // Fresh rows arrive without the contrast flag, so any row whose id is already picked is
        // marked again.
        for (ProductBean p : products)
          for (ProductBean c : contrastProducts)
            if (c.getProduct_id().equals(p.getProduct_id()))
              p.setContrast(true);
        // Turns load-more off once the list holds every item; e.g. 20 rows with a total of "20"
        // shows no more.
        if (products.size() == Integer.parseInt(totalSize))
          rc_product.setNoMore(true);
        // A new adapter on each refresh; its listeners read products and contrastProducts at click
        // time.
        adapter = new ProductAdapter(activity, products);
        updateEmptyView();
        adapter.setContrastListener(new ProductAdapter.OnContrastClickListener()
        {
          @Override
          public void onContrastClick(int position)
          {
            // Unpicking drops each entry with this row's id from contrastProducts; picking adds
            // the row object itself.
            if (products.get(position).isContrast())
            {
              products.get(position).setContrast(false);
              for (int j = 0; j < contrastProducts.size(); j++)
              {
                if (contrastProducts.get(j).getProduct_id().equals(products.get(position).getProduct_id()))
                {
                  contrastProducts.remove(j);
                }
              }
            }
            else
            {
              products.get(position).setContrast(true);
              contrastProducts.add(products.get(position));
            }
            // Shares the badge and button update with the ContrastEvent handler so both paths show
            // the same count.
            adapter.notifyDataSetChanged();
            if (contrastProducts.isEmpty())
            {
              rl_vs.setVisibility(View.GONE);
              reb_point.setBadgeVisible(false);
            }
            else
            {
              rl_vs.setVisibility(View.VISIBLE);
              reb_point.setBadgeVisible(true);
              reb_point.setBadgeText(contrastProducts.size() + "");
            }
          }
        });
        adapter.setItemListener(new ProductAdapter.OnItemClickListener()
        {
          @Override
          public void onItemClick(int position)
          {
            // The detail screen receives the product as JSON plus its row position, type and id.
            Bundle bundle = new Bundle();
            bundle.putString("Product", JsonUtils.toJson(products.get(position)));
            bundle.putInt("position", position);
            bundle.putString("product_type", productType);
            bundle.putString("product_id", products.get(position).getProduct_id());
            Router.build("mv2025://product_detail").with(bundle).navigate(App.getInstance());
          }
        });
        rc_product.setAdapter(adapter);
      }
      break;
      case "LOAD_MORE":
      {
        rc_product.loadMoreComplete();
        // Counts the page just received so the next load-more asks for the one after it.
        page++;
        CollectionResponse response = (CollectionResponse) result.getData();
        products.addAll(response.getProduct_list());
        adapter.notifyDataSetChanged();
        if (products.size() == Integer.parseInt(totalSize))
          rc_product.setNoMore(true);
      }
      break;
      // Clears the collected flag on the row at clickedPosition and redraws; COLLECT below sets
      // it.
      case "CANCEL_COLLECT":
      {
        products.get(clickedPosition).setCollect(false);
        adapter.notifyDataSetChanged();
      }
      break;
      case "COLLECT":
      {
        products.get(clickedPosition).setCollect(true);
        adapter.notifyDataSetChanged();
      }
      break;
    }
  }

}
