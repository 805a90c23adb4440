/*
 * Shows one company's documents in a paged pull-to-refresh list and lets the user open each one,
 * see its related products, or download it. The company id comes from the "company_id" extra.
 * Refresh and load-more requests go through CartPresenter, and their results come back by type tag
 * to handleResponse or onDataFailed, which fill pdfList in place for the adapter built on that
 * same list. A download is handed to the system DownloadManager. A single-thread scheduler then
 * polls its progress every 100 ms through a main-thread Handler that drives a ProgressDialog, and
 * a completion broadcast marks the row downloaded. EventBus events reload the list or raise a
 * row's view count, and onDestroy unregisters the listeners and stops the poller.
 */
package com.mv2025.www.ui.activity;

import android.Manifest;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;
import com.mv2025.www.adapter.PdfManageAdapter;
import com.mv2025.www.api.DocumentApi;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.PdfBean;
import com.mv2025.www.model.PdfDownloadSuccessEvent;
import com.mv2025.www.model.PdfListResponse;
import com.mv2025.www.model.PdfRecordEvent;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.utils.FileUtils;
import com.mv2025.www.utils.LogUtils;
import com.mv2025.www.utils.StringUtils;
import com.mv2025.www.view.GrayLineItemDivider;

import pub.devrel.easypermissions.EasyPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the EasyPermissions callbacks so that results routed through
 * onRequestPermissionsResult reach onPermissionsGranted and onPermissionsDenied.
 */
public class CompanyPdfActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.recycle_view)
    XRecyclerView recycle_view;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;

    private PdfManageAdapter adapter;

    private String companyId;
    /**
     * Next page for load-more. Each refresh sets it to 2 and each successful load-more raises it,
     * so a failed load-more asks for the same page again.
     */
    private int page = 1;
    /**
     * Total document count reported by the last refresh; once pdfList reaches it, load-more is
     * switched off.
     */
    private int totalSize;
    /**
     * Backing list shared with the adapter, so it is changed in place rather than replaced.
     */
    private List<PdfBean>pdfList = new ArrayList<>();

    /**
     * Row of the most recent download, read by checkDownloadStatus to mark that row when the
     * download completes.
     */
    private int clickedPosition;

    /**
     * Id of the most recently enqueued download; both the progress poll and the completion check
     * filter on it.
     */
    private long downloadId;
    private DownloadManager downloadManager;
    private ProgressDialog progressDialog ;
    /**
     * Message code that tags the poller's ticks for progressHandler.
     */
    private final int progressWhat = 100 ;
    private ScheduledExecutorService scheduler;
    /**
     * Set once the completion receiver has been registered, so onDestroy only unregisters a
     * receiver that was actually registered.
     */
    private boolean downloadStarted = false;
    private Future<?>scheduledTask;

    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_pdf);
        // Guarded because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ButterKnife.bind(this);

        companyId = getIntent().getStringExtra("company_id");
        // One worker thread is enough, since it only posts progress ticks.
        scheduler = Executors.newScheduledThreadPool(1);
        initViews();
    }

    protected CartPresenter initPresenter() {
        // Assigns the shared mPresenter field as well as returning it, which the (CartPresenter)
        // casts below rely on.
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    private void initViews(){
        setTitle("企业文档");
        BackButtonListener();
        recycle_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycle_view.setRefreshProgressStyle(22);
        recycle_view.setLoadingMoreProgressStyle(7);
        recycle_view.setArrowImageView(R.drawable.iconfont_downgrey);
        recycle_view.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        recycle_view.getDefaultFootView().setLoadingHint("加载中");
        recycle_view.getDefaultFootView().setNoMoreHint("");
        recycle_view.addItemDecoration(new GrayLineItemDivider(this));
        recycle_view.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                requestRefresh();
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        // Starts the first load through the refresh listener set just above; pdfList is filled
        // when the response arrives.
        recycle_view.refresh();
        adapter = new PdfManageAdapter(this,pdfList);
        recycle_view.setAdapter(adapter);
        adapter.setItemListener(new PdfManageAdapter.OnPdfItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opening a document needs a signed-in user; without a token the login screen
                // opens instead and nothing is passed on.
                if (!App.getInstance().hasUserToken()){
                    Router.build("mv2025://login_verification").navigate(App.getInstance());
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("pdf_id", pdfList.get(position).getPdf_id());
                bundle.putString("pdf_name", pdfList.get(position).getPdf_name());
                bundle.putString("pdf_url", pdfList.get(position).getPdf_url());
                bundle.putString("share_title",pdfList.get(position).getShare_title());
                bundle.putString("share_content",pdfList.get(position).getShare_content());
                bundle.putString("share_image",pdfList.get(position).getShare_image());
                bundle.putString("share_url",pdfList.get(position).getShare_url());
                Router.build("mv2025://pdf_viewer").with(bundle).navigate(App.getInstance());
            }
        });
        adapter.setRelateListener(new PdfManageAdapter.OnRelateClickListener() {
            @Override
            public void onRelateClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("pdf_id", pdfList.get(position).getPdf_id());
                Router.build("mv2025://pdf_related_product").with(bundle).navigate(App.getInstance());
            }
        });
        adapter.setDownloadListener(new PdfManageAdapter.OnDownloadClickListener() {
            @Override
            public void onDownloadClick(int position) {
                // Remembered so the completion handler can mark this row once the download
                // finishes.
                clickedPosition = position;
                startDownload(clickedPosition);
            }
        });
    }

    private void requestRefresh() {
        Map<String, Object> map = new HashMap<>();
        map.put("token",App.getInstance().getUserToken());
        map.put("merchant_id",companyId);
        // Refresh always asks for page 1; the reply then resets page to 2 for the next load-more.
        map.put("page","1");
        ((CartPresenter) mPresenter).requestDataQuietly(DocumentApi.showNormalDocument(map), "REFRESH","");
    }

    private void loadMore() {
        Map<String, Object> map = new HashMap<>();
        map.put("token",App.getInstance().getUserToken());
        map.put("merchant_id",companyId);
        // Example: after a refresh page is 2, so the first load-more asks for page 2 and its
        // success moves page to 3.
        map.put("page",page);
        ((CartPresenter) mPresenter).requestDataQuietly(DocumentApi.showNormalDocument(map), "LOAD_MORE","");
    }

    @Override
    public void onDataSuccess(String type, Object data) {
        // Every success is cast to BaseResponse and dispatched by its type tag.
        handleResponse(type, (BaseResponse) data);
    }

    public void handleResponse(String type, BaseResponse<Object> response) {
        // The base handling runs first, then the type tag set by the request picks the branch.
        super.onDataSuccess(type, response);
        switch (type) {
            case "REFRESH": {
                page = 2;
                recycle_view.refreshComplete();
                PdfListResponse pdfListResponse = (PdfListResponse) response.getData();
                // Refresh replaces the rows, whereas LOAD_MORE below appends to them.
                pdfList.clear();
                pdfList.addAll(pdfListResponse.getPdf_list());
                totalSize = pdfListResponse.getTotal_size();
                // Example: a total of 25 with 25 rows loaded turns load-more off, and so does an
                // empty list with a total of 0.
                if (pdfList.size()==totalSize) {
                    recycle_view.setNoMore(true);//没有更多了
                }
                if (pdfList.isEmpty()){
                    rl_no_data.setVisibility(View.VISIBLE);
                } else {
                    rl_no_data.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
                // Recomputes each row's downloaded flag, so the flags reflect the files currently
                // on disk for the newly loaded rows.
                refreshDownloadedState();
                break;
            }
            case "LOAD_MORE": {
                page++;
                recycle_view.loadMoreComplete();
                PdfListResponse pdfListResponse = (PdfListResponse) response.getData();
                pdfList.addAll(pdfListResponse.getPdf_list());
                adapter.notifyDataSetChanged();
                refreshDownloadedState();
                // totalSize here is the value from the last refresh, because load-more replies do
                // not update it.
                if (pdfList.size()==totalSize){
                    recycle_view.setNoMore(true);
                }
                break;
            }
        }

    }

    @Override
    public void onDataFailed(String type, String msg, int code) {
        super.onDataFailed(type, msg, code);
        switch (type) {
            // Ending the spinner lets the user pull or scroll again; page stays unchanged, so the
            // next load-more repeats the same request.
            case "REFRESH":
                recycle_view.refreshComplete();
                break;
            case "LOAD_MORE":
                recycle_view.loadMoreComplete();
                break;
        }
    }

    /**
     * Marks each row downloaded if a file with its pdf_name exists under the public Download/ExampleApp/File
     * folder, which is where startDownload saves it; needs storage permission, otherwise it asks
     * instead.
     */
    public void refreshDownloadedState() {
        // Read and write storage permissions are checked together, the same pair that
        // startDownload needs.
        String []perm={Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE};
        boolean hasPermissionR = EasyPermissions.hasPermissions(this, perm);
        if (hasPermissionR) {
            for (int i = 0; i < pdfList.size(); i++) {
                if (FileUtils.pathExists(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/ExampleApp/File/" + pdfList.get(i).getPdf_name()))
                    pdfList.get(i).setIs_downloaded(true);
                else {
                    pdfList.get(i).setIs_downloaded(false);
                }
            }
            adapter.notifyDataSetChanged();
        } else {
            // Request code 1003 is shared with startDownload; since onPermissionsGranted does
            // nothing, the flags are only recomputed on the next list load.
            EasyPermissions.requestPermissions(this, "允许MV2025读写文件", 1003, perm);
        }
    }

    /**
     * Built in a field initializer, so it is bound to the main thread's looper, and handleMessage
     * may touch progressDialog even though the ticks come from the scheduler thread.
     */
    private Handler progressHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == progressWhat) {
                // This query reads only this app's current download, identified by downloadId.
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);
                Cursor c = downloadManager.query(query);
                if (c != null && c.moveToFirst()) {
                    //byte
                    long downloadedSoFar = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    long totalSize = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    c.close();
                    // Guards the division. For example, 512000 of 2048000 bytes gives 512000 * 100
                    // / 2048000 = 25 percent on the dialog's default 0 to 100 scale.
                    if (totalSize != 0) {
                        int progress = (int) (downloadedSoFar * 100 / totalSize);

                        if(progressDialog != null){
                            //更新进度
                            progressDialog.setProgress(progress);
                        }
                    }

                    // Once the byte counts match, polling stops; the dialog itself is closed by
                    // checkDownloadStatus when the completion broadcast arrives.
                    if (totalSize == downloadedSoFar){
                        scheduledTask.cancel(true);
                    }

                }
            }
            return true;
        }
    });

    /**
     * Registered in startDownload for DownloadManager's completion broadcast.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent){
            checkDownloadStatus();//检查下载状态
        }
    };

    private void checkDownloadStatus() {
        DownloadManager.Query query = new DownloadManager.Query();
        // Like the progress poll, this reads only the download started last, since downloadId is
        // overwritten on each start.
        query.setFilterById(downloadId);//筛选下载任务，传入任务ID，可变参数
        Cursor c = downloadManager.query(query);
        // If there is no row for this id, nothing is updated.
        if(c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            long downloadedSoFar = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            long totalSize = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));

            LogUtils.error("checkStatus:downloadedSoFar " + downloadedSoFar+"  totalSize"+totalSize);
            switch(status){
                case DownloadManager.STATUS_PAUSED:
                    LogUtils.error(">>>下载暂停");
                case DownloadManager.STATUS_PENDING:
                    LogUtils.error(">>>下载延迟");
                case DownloadManager.STATUS_RUNNING:
                    LogUtils.error(">>>正在下载");
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    LogUtils.error(">>>下载完成");
                    // Marks the row saved in clickedPosition, which is the row of the last
                    // download started.
                    pdfList.get(clickedPosition).setIs_downloaded(true);
                    adapter.notifyDataSetChanged();
                    // A null dialog means it was already closed, so there is nothing left to
                    // dismiss.
                    if (progressDialog == null) return;
                    progressDialog.dismiss();
                    progressDialog = null ;
                    break;
                case DownloadManager.STATUS_FAILED:
                    LogUtils.error(">>>下载失败");
                    ((CartPresenter) mPresenter).showErrorTip("下载失败");
                    if (progressDialog == null) return;
                    progressDialog.dismiss();
                    progressDialog = null ;
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(PdfDownloadSuccessEvent event) {
        requestRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(PdfRecordEvent event) {
        String pdfID = event.getPdfID();
        // An empty id matches no row, so it is ignored.
        if (StringUtils.isEmpty(pdfID)) return;
        // Only the first row with the matching id gets its count raised by one.
        for (int i = 0; i < pdfList.size(); i++) {
            if(pdfID.equals(pdfList.get(i).getPdf_id())) {
                pdfList.get(i).setCheckCount(pdfList.get(i).getCheckCount() + 1);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    public void startDownload(int position){

        String []perm={Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE};
        boolean hasPermissionR = EasyPermissions.hasPermissions(this, perm);
        // Without storage permission nothing is queued; the user is asked instead and must tap
        // download again after granting.
        if (hasPermissionR) {//文件写权限
            // The URL is both the source and, through its file extension, the basis for the MIME
            // type set below; a URL ending in .pdf yields application/pdf.
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(pdfList.get(position).getPdf_url()));//获取文档路径
            request.setAllowedOverRoaming(false);   //设置漫游条件下是否可以下载
            //设置文件类型
            request.setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(pdfList.get(position).getPdf_url())));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);// 下载时，通知栏显示途中
            request.setVisibleInDownloadsUi(true);//显示下载界面
            // Saves under the same Download/ExampleApp/File/<pdf_name> path that
            // refreshDownloadedState checks, so changing either one breaks the downloaded flags.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "ExampleApp/File/" + pdfList.get(position).getPdf_name());

            downloadManager = (DownloadManager) this.getSystemService(DOWNLOAD_SERVICE);//获取下载管理器
            // Each start overwrites downloadId, so an earlier download still in flight is no
            // longer tracked here.
            downloadId = downloadManager.enqueue(request);//将下载请求放入队列
            progressDialog = new ProgressDialog(this,ProgressDialog.THEME_HOLO_LIGHT);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setMessage("下载中...");
            progressDialog.setIndeterminate(false);
            // Not cancelable, so the dialog stays until checkDownloadStatus dismisses it on
            // success or failure.
            progressDialog.setCancelable(false);

            downloadStarted = true;
            this.registerReceiver(downloadReceiver,new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

            // Ticks every 100 ms starting at once; each tick only posts a message, and the
            // progress is read on the main thread in progressHandler.
            scheduledTask = scheduler.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    Message message = progressHandler.obtainMessage();
                    message.what = progressWhat;
                    progressHandler.sendMessage(message);
                }
            }, 0, 100, TimeUnit.MILLISECONDS);

            progressDialog.show();
        } else {
            EasyPermissions.requestPermissions(this, "允许MV2025读写文件", 1003, perm);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // downloadStarted keeps unregisterReceiver from running when no download ever registered
        // the receiver, which would throw.
        if (downloadReceiver!= null && downloadStarted) {
            unregisterReceiver(downloadReceiver);
        }

        // Stops the poller first, then shuts the scheduler down so its thread can end.
        if (scheduledTask != null && !scheduledTask.isCancelled()) {
            scheduledTask.cancel(true);
        }

        if (scheduler != null && !scheduler.isShutdown()) {
            scheduler.shutdown();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }
}
