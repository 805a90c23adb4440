/*
 * Shows a paged list of documents related to the product and module type passed in the intent
 * extras. Pull-to-refresh sends a page-1 request tagged "REFRESH", and scrolling to the end sends
 * the current page tagged "LOAD_MORE". The presenter reports back through onDataSuccess or
 * onDataFailed with that tag, and handleResponse uses it to either replace or append to pdfList,
 * the list the adapter displays. A PdfRecordEvent raises the view count of the matching document.
 * Tapping an item sends the user to login if they have no token, otherwise to the PDF viewer.
 */
package com.mv2025.www.ui.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;
import com.mv2025.www.adapter.PdfListAdapter;
import com.mv2025.www.api.DocumentApi;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.PdfBean;
import com.mv2025.www.model.PdfListResponse;
import com.mv2025.www.model.PdfRecordEvent;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.utils.StringUtils;
import com.mv2025.www.view.GrayLineItemDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PdfAreaActivity extends BaseActivity {

    @BindView(R.id.recycle_view)
    XRecyclerView recycle_view;
    /**
     * Next page loadMore will request; refresh always asks for page 1 and then sets this to 2.
     */
    private int page = 1;
    /**
     * Total item count, set only from a REFRESH response; when the list size equals it, no more
     * pages are offered.
     */
    private int totalSize;
    String productId,moduleType;
    private PdfListAdapter adapter;
    /**
     * The adapter gets this same list instance, so it is cleared and refilled in place rather than
     * reassigned.
     */
    private List<PdfBean> pdfList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_area);
        ButterKnife.bind(this);
        // EventBus throws if the same subscriber is registered twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        productId =getIntent().getStringExtra("product_id");
        moduleType =getIntent().getStringExtra("module_type");

        initViews();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(PdfRecordEvent event) {
        String pdfID=event.getPdfID();
        if (!StringUtils.isEmpty(pdfID)){
            for (int i=0;i<pdfList.size();i++){
                if (pdfID.equals(pdfList.get(i).getPdf_id())){
                    pdfList.get(i).setCheckCount(pdfList.get(i).getCheckCount()+1);
                    adapter.notifyDataSetChanged();
                    break;

                }
            }

        }
    }

    private void initViews() {
        setTitle("关联文档");
        BackButtonListener();

        recycle_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycle_view.setRefreshProgressStyle(22);
        recycle_view.setLoadingMoreProgressStyle(7);//设置加载更多旋转图案
        recycle_view.setArrowImageView(R.drawable.iconfont_downgrey);
        recycle_view.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        recycle_view.getDefaultFootView().setLoadingHint("加载中");
        recycle_view.getDefaultFootView().setNoMoreHint("");
        recycle_view.addItemDecoration(new GrayLineItemDivider(this));
        recycle_view.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refresh();
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        // Starts the first load through the listener above, which calls refresh().
        recycle_view.refresh();

        adapter = new PdfListAdapter(this, pdfList);
        recycle_view.setAdapter(adapter);

        adapter.setClickListener(new PdfListAdapter.OnPdfClickListener() {
            @Override

            public void onItemClick(int position) {
                // Without a user token the viewer is not opened; the login route is shown instead.
                if (!App.getInstance().hasUserToken()) {
                    Router.build("mv2025://login_verification").navigate(App.getInstance());
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putString("pdf_id", pdfList.get(position).getPdf_id());
                bundle.putString("pdf_name", pdfList.get(position).getPdf_name());
                bundle.putString("pdf_url", pdfList.get(position).getPdf_url());
                bundle.putString("share_title", pdfList.get(position).getShare_title());
                bundle.putString("share_content", pdfList.get(position).getShare_content());
                bundle.putString("share_image", pdfList.get(position).getShare_image());
                bundle.putString("share_url", pdfList.get(position).getShare_url());

                Router.build("mv2025://pdf_viewer").with(bundle).navigate(App.getInstance());

            }
        });


    }

    //加载更多
    private void loadMore() {

        // Uses the current page; page only advances on a successful response, so a failed load
        // retries the same page next time.
        Map map = new HashMap();
        map.put("token", App.getInstance().getUserToken());
        map.put("product_id", productId);
        map.put("module_type", moduleType);
        map.put("page", "" + page);

        ((CartPresenter) mPresenter).requestDataQuietly(DocumentApi.productRelatedDocument(map), "LOAD_MORE", "");
    }

    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    /**
     * The presenter stored here is cast back to CartPresenter by refresh and loadMore.
     */
    protected CartPresenter initPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    @Override
    public void onDataSuccess(String id, Object results) {
        handleResponse(id, (BaseResponse<Object>) results);

    }

    public void handleResponse(String id, BaseResponse<Object> mAppPageData) {
        // The base class handling runs first, then the tag chooses whether to replace or append.
        super.onDataSuccess(id, mAppPageData);

        switch (id) {

            case "REFRESH": {
                // Page 1 has just arrived, so the next load-more asks for page 2.
                page = 2;
                recycle_view.refreshComplete();

                PdfListResponse data = (PdfListResponse) mAppPageData.getData();
                totalSize = data.getTotal_size();
                pdfList.clear();
                pdfList.addAll(data.getPdf_list());
                adapter.notifyDataSetChanged();
                // For example, if totalSize is 25 and pages of 10 arrive, sizes go 10, 20, 25, and
                // only the exact match at 25 stops further loading.
                if (pdfList.size() == totalSize)
                    recycle_view.setNoMore(true);

            }
            break;
            case "LOAD_MORE": {
                recycle_view.loadMoreComplete();
                // Example: after a refresh page is 2, this load fetched page 2, so the next one
                // asks for page 3.
                page++;
                PdfListResponse data = (PdfListResponse) mAppPageData.getData();
                pdfList.addAll(data.getPdf_list());
                adapter.notifyDataSetChanged();
                if (pdfList.size() == totalSize)
                    recycle_view.setNoMore(true);

            }
            break;
        }
    }

    @Override
    public void onDataFailed(String id, String msg, int code) {
        // A failure only stops the matching spinner; the list and page stay as they were.
        super.onDataFailed(id, msg, code);
        switch (id) {
            case "REFRESH":
                recycle_view.refreshComplete();
                break;
            case "LOAD_MORE":
                recycle_view.loadMoreComplete();
                break;
        }
    }

    public void refresh() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("product_id", productId);
        map.put("module_type", moduleType);
        map.put("page", "1");

        ((CartPresenter) mPresenter).requestDataQuietly(DocumentApi.productRelatedDocument(map), "REFRESH", "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching this activity after it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
