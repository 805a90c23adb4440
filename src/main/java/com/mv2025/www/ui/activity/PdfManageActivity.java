/*
 * Lists the merchant's uploaded documents in a paged swipe list, with per-row edit and delete
 * actions, a delete-all button and in-app downloads. Server replies from the presenter arrive in
 * onDataSuccess and are routed by request flag to handleResponse, which rebuilds or extends
 * pdfList and the adapter. EventBus events from the upload, update, viewer and download flows
 * trigger a full refresh or a local view-count bump. A download goes through DownloadManager: a
 * scheduled task polls progress into a dialog through a main-thread handler, and a completion
 * broadcast marks the row as downloaded.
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
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mv2025.www.R;
import com.mv2025.www.adapter.PdfManageAdapter;
import com.mv2025.www.api.DocumentApi;
import com.mv2025.www.callback.DialogButton;
import com.mv2025.www.callback.DialogCallback;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.PdfBean;
import com.mv2025.www.model.PdfDeleteEvent;
import com.mv2025.www.model.PdfDownloadSuccessEvent;
import com.mv2025.www.model.PdfListResponse;
import com.mv2025.www.model.PdfRecordEvent;
import com.mv2025.www.model.PdfUpdateSuccessEvent;
import com.mv2025.www.model.PdfUploadSuccessEvent;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.ui.dialog.ConfirmDialog;
import com.mv2025.www.utils.FileUtils;
import com.mv2025.www.utils.LogUtils;
import com.mv2025.www.utils.StringUtils;
import com.mv2025.www.view.TipsToast;
import com.mv2025.www.view.GrayLineItemDivider;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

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
 * Acts as both the row-tap listener for the swipe list and the EasyPermissions callback target;
 * both permission callbacks and the row-tap handler are empty, so real taps come through the
 * adapter listeners set in handleResponse.
 */
public class PdfManageActivity extends BaseActivity implements SwipeItemClickListener, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView recycler_view;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;
    @BindView(R.id.rl_add)
    RelativeLayout rl_add;
    private PdfManageAdapter adapter;
    /**
     * Next page to ask for on load-more; a refresh always requests page 1 and then sets this to 2,
     * so each load-more sends 2, 3, and so on.
     */
    private int page = 1;
    /**
     * Replaced wholesale on each refresh reply and appended to on load-more; row positions from
     * the adapter and swipe menu index straight into it.
     */
    private List<PdfBean> pdfList = new ArrayList<>();

    private void initView() {
        setTitle("文档管理");
        setTitleRightBackground(R.drawable.icon_clear_message);
        BackButtonListener();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setSwipeItemClickListener(this);
        recycler_view.setSwipeMenuCreator(menuCreator);
        recycler_view.setSwipeMenuItemClickListener(menuItemClickListener);
        recycler_view.addItemDecoration(new GrayLineItemDivider(this));
        recycler_view.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshList();
            }
        });
        // Loads the first page as soon as the views are wired, so the list fills without a pull
        // gesture.
        refreshList();
    }

    private void refreshList() {
        Map<String, Object> info = new HashMap<>();
        info.put("token", App.getInstance().getUserToken());
        // The page is sent as the string "1" here but as an int in loadMore.
        info.put("page", "1");
        ((CartPresenter) mPresenter).requestDataQuietly(DocumentApi.showMerchantDocument(info), "REFRESH", "");
    }

    private void loadMore() {
        Map<String, Object> info = new HashMap<>();
        info.put("token", App.getInstance().getUserToken());
        info.put("page", page);
        ((CartPresenter) mPresenter).requestDataQuietly(DocumentApi.showMerchantDocument(info), "LOAD_MORE", "");
    }

    private SwipeMenuCreator menuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            // Both buttons share one width so the right-side menu has two equal columns.
            int width = getResources().getDimensionPixelSize(R.dimen.x70);
            SwipeMenuItem updateItem = new SwipeMenuItem(PdfManageActivity.this)
                    .setBackgroundColor(Color.parseColor("#C7C7CB"))
                    .setText("编辑")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // Order of addMenuItem sets the index menuBridge.getPosition reports: edit is 0,
            // delete is 1.
            rightMenu.addMenuItem(updateItem);
            SwipeMenuItem deleteItem = new SwipeMenuItem(PdfManageActivity.this)
                    .setBackground(R.drawable.selector_red)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);
        }
    };

    /**
     * Row of the last swipe-menu click, kept as a field and read at once to pick the document for
     * edit or delete.
     */
    private int adapterPosition;
    private SwipeMenuItemClickListener menuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // The menu is closed before acting so the row does not stay open after navigating away
            // or after the list reloads.
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection();
            adapterPosition = menuBridge.getAdapterPosition();
            int position = menuBridge.getPosition();
            if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
                if (position == 0) {//编辑
                    Bundle bundle = new Bundle();
                    bundle.putString("pdf_id", pdfList.get(adapterPosition).getPdf_id());
                    bundle.putString("pdf_name", pdfList.get(adapterPosition).getPdf_name());
                    Router.build("mv2025://pdf_update").with(bundle).navigate(App.getInstance());
                } else if (position == 1) {//删除
                    Map<String, Object> info = new HashMap<>();
                    info.put("token", App.getInstance().getUserToken());
                    info.put("pdf_id", pdfList.get(adapterPosition).getPdf_id());
                    ((CartPresenter) mPresenter).requestData(DocumentApi.deleteDocument(info), "DELETE_PDF");
                }
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(PdfDownloadSuccessEvent event) {
        refreshList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(PdfRecordEvent event) {
        String pdfID = event.getPdfID();
        if (!StringUtils.isEmpty(pdfID)) {
            for (int i = 0; i < pdfList.size(); i++) {
                if (pdfID.equals(pdfList.get(i).getPdf_id())) {
                    pdfList.get(i).setCheckCount(pdfList.get(i).getCheckCount() + 1);//需要更新查看次数
                    adapter.notifyDataSetChanged();
                    break;//中断循环
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(PdfUpdateSuccessEvent event) {
        refreshList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(PdfUploadSuccessEvent event) {
        refreshList();
    }

    /**
     * Builds the CartPresenter that every request in this class casts mPresenter to.
     */
    protected CartPresenter initPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    @Override
    public void onItemClick(View itemView, int position) {

    }

    /**
     * Calls the base handler first, then branches on the flag passed with each request; unknown
     * flags do nothing.
     */
    public void handleResponse(String flag, BaseResponse<Object> result) {
        super.onDataSuccess(flag, result);
        switch (flag) {
            case "REFRESH":
                // Page 1 is now loaded, so the next load-more asks for page 2.
                page = 2;
                PdfListResponse listData = (PdfListResponse) result.getData();
                totalSize = listData.getTotal_size();
                pdfList = listData.getPdf_list();
                refresh_layout.setRefreshing(false);
                // The two flags of loadMoreFinish follow the data: empty list gives (true, false);
                // all items loaded gives (false, false); more pending gives (false, true). For
                // example, with a total of 25 and a first page of 10, load-more stays enabled.
                if (pdfList.isEmpty()) {
                    recycler_view.loadMoreFinish(true, false);
                    TipsToast.makeText(this, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    if (pdfList.size() == totalSize) {
                        recycler_view.loadMoreFinish(false, false);
                    } else {
                        recycler_view.loadMoreFinish(false, true);
                    }
                }
                // A fresh adapter is built on each refresh, so the three listeners below are set
                // again every time; they read the pdfList field when tapped, so they see the
                // current list.
                adapter = new PdfManageAdapter(this, pdfList);
                recycler_view.setAdapter(adapter);
                adapter.setItemListener(new PdfManageAdapter.OnPdfItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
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
                        selectedPosition = position;
                        startDownload(selectedPosition);
                    }
                });
                // Runs after the adapter exists, because checkDownloadedFiles calls
                // adapter.notifyDataSetChanged.
                checkDownloadedFiles();
                break;
            case "LOAD_MORE":
                // Advances the page counter before the append; with a total of 25 and pages of 10,
                // two load-mores reach 25 and the second turns load-more off.
                page += 1;
                PdfListResponse moreData = (PdfListResponse) result.getData();
                // Adds the new page to pdfList, the list handed to the adapter on the last
                // refresh, and rescans the download folder so the new rows get their flag.
                pdfList.addAll(moreData.getPdf_list());
                adapter.notifyDataSetChanged();
                checkDownloadedFiles();
                if (pdfList.size() == totalSize) {
                    recycler_view.loadMoreFinish(false, false);
                } else {
                    recycler_view.loadMoreFinish(false, true);
                }
                break;
            case "DELETE_PDF":
                // Both the single delete and the delete-all request land here; other screens get a
                // PdfDeleteEvent and this list reloads from page 1.
                EventBus.getDefault().post(new PdfDeleteEvent());
                ((CartPresenter) mPresenter).showSuccessTip("删除成功");
                refreshList();
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }


    private DownloadManager downloadManager;
    private long downloadId;
    /**
     * Registered only inside startDownload, once a download has been queued; on the completion
     * broadcast it reads the final state of downloadId.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkDownloadStatus();
        }
    };
    private ProgressDialog progressDialog;
    /**
     * Single-thread pool created in onCreate that runs the progress poll; shut down in onDestroy.
     */
    ScheduledExecutorService scheduler;
    Future<?> downloadTask;
    private final int progressWhat = 100;
    /**
     * Row to mark downloaded on success; like downloadId, it holds only the latest download, so a
     * second start replaces the first one's tracking.
     */
    private int selectedPosition;
    /**
     * Set when the receiver is registered so onDestroy unregisters it only in that case.
     */
    private boolean downloading = false;
    /**
     * Document count reported by the server, compared with pdfList.size() to decide whether more
     * pages exist.
     */
    private int totalSize;

    /**
     * Without both storage permissions it only asks for them and queues nothing, so the user must
     * tap download again after granting.
     */
    public void startDownload(int adapterPos) {
        String permissions[] = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        if (EasyPermissions.hasPermissions(this, permissions)) {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(pdfList.get(adapterPos).getPdf_url()));
            request.setAllowedOverRoaming(false);
            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(pdfList.get(adapterPos).getPdf_url());
            // The MIME type comes from the URL's file extension.
            String mimeType = mimeTypeMap.getMimeTypeFromExtension(fileExtension);
            request.setMimeType(mimeType);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
            request.setVisibleInDownloadsUi(true);
            // The file is saved under the document's name in the public Download/ExampleApp/File folder.
            // checkDownloadedFiles looks for that same path, so the two must stay in step.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "ExampleApp/File/" + pdfList.get(adapterPos).getPdf_name());
            downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);

            // The id returned here is the only link between this activity and the queued download;
            // the handler and checkDownloadStatus both query by it.
            downloadId = downloadManager.enqueue(request);

            progressDialog = new ProgressDialog(PdfManageActivity.this, 3);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setMessage("下载中...");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            downloading = true;
            registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            // Every 100 ms a message goes to progressHandler instead of touching the dialog from
            // the pool thread, because the handler runs its messages on the main thread.
            downloadTask = scheduler.scheduleAtFixedRate(new Runnable() {
                public void run() {
                    Message message = progressHandler.obtainMessage();
                    message.what = progressWhat;
                    progressHandler.sendMessage(message);
                }
            }, 0, 100, TimeUnit.MILLISECONDS);
            progressDialog.show();
        } else {
            EasyPermissions.requestPermissions(PdfManageActivity.this, "允许ExampleApp读写文件", 1003, permissions);
        }
    }

    // 定时读取下载进度并刷新进度框
    private Handler progressHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == progressWhat) {
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);
                Cursor c = downloadManager.query(query);
                if (c != null && c.moveToFirst()) {
                    long downloadedSoFar = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    long totalSize = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    c.close();
                    if (totalSize != 0) {
                        int progress = (int) ((downloadedSoFar * 100) / totalSize);
                        if (progressDialog != null) {
                            progressDialog.setProgress(progress);
                        }
                    }
                    // Once the byte counts match, the polling stops; the dialog itself is closed
                    // by checkDownloadStatus on the completion broadcast.
                    if (totalSize == downloadedSoFar) {
                        downloadTask.cancel(true);
                    }
                }
            }
            return true;
        }
    });

    /**
     * Reads the final status of downloadId: success marks the selected row and closes the dialog,
     * failure shows an error tip and closes it, and paused, pending and running fall through to
     * logging only.
     */
    private void checkDownloadStatus() {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor c = downloadManager.query(query);
        if (c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            long downloadedSoFar = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            long totalSize = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            LogUtils.error("checkStatus:downloadedSoFar " + downloadedSoFar + "  totalSize" + totalSize);
            switch (status) {
                case DownloadManager.STATUS_PAUSED:
                    LogUtils.error(">>>下载暂停");
                case DownloadManager.STATUS_PENDING:
                    LogUtils.error(">>>下载延迟");
                case DownloadManager.STATUS_RUNNING:
                    LogUtils.error(">>>正在下载");
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    LogUtils.error(">>>下载完成");
                    pdfList.get(selectedPosition).setIs_downloaded(true);
                    adapter.notifyDataSetChanged();
                    // The dialog is nulled after dismissal, so a repeated broadcast for the same
                    // id still marks the row but skips the dismiss.
                    if (progressDialog == null) {
                        return;
                    }
                    progressDialog.dismiss();
                    progressDialog = null;
                    break;
                case DownloadManager.STATUS_FAILED:
                    LogUtils.error(">>>下载失败");
                    ((CartPresenter) mPresenter).showErrorTip("下载失败");
                    if (progressDialog == null) {
                        return;
                    }
                    progressDialog.dismiss();
                    progressDialog = null;
                    break;
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    /**
     * rl_add opens the upload screen; the title-bar button offers delete-all, and does nothing
     * when the list is empty.
     */
    @OnClick({R.id.rl_add, R.id.rl_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_add:
                Router.build("mv2025://pdf_upload").navigate(App.getInstance());
                break;
            case R.id.rl_title_right:
                if (pdfList.isEmpty()) {
                    return;
                }
                ConfirmDialog deleteDialog = new ConfirmDialog(this, new DialogCallback() {
                    @Override
                    public void callback(DialogButton button) {
                        switch (button) {
                            // Only the right button sends the delete; it passes the literal
                            // "total" in place of a document id, and the reply goes through the
                            // same "DELETE_PDF" branch as a single delete.
                            case RIGHT:
                                Map<String, Object> info = new HashMap<>();
                                info.put("token", App.getInstance().getUserToken());
                                info.put("pdf_id", "total");
                                ((CartPresenter) mPresenter).requestData(DocumentApi.deleteDocument(info), "DELETE_PDF");
                                break;
                        }
                    }
                });
                deleteDialog.setConfirmTitle("确认删除所有文档？");
                deleteDialog.setCancelable(false);
                deleteDialog.show();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which reports it to the empty onPermissionsGranted
        // and onPermissionsDenied callbacks.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 检查是否已下载，本地是否存在
     */
    public void checkDownloadedFiles() {
        String permissions[] = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        if (EasyPermissions.hasPermissions(this, permissions)) {
            // Sets the flag both ways for every row, so a file removed from disk clears the mark
            // on the next check; without permission the flags are left as they were.
            for (int i = 0; i < pdfList.size(); i++) {
                if (FileUtils.pathExists(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/ExampleApp/File/" + pdfList.get(i).getPdf_name())) {
                    pdfList.get(i).setIs_downloaded(true);
                } else {
                    pdfList.get(i).setIs_downloaded(false);
                }
            }
            adapter.notifyDataSetChanged();
        } else {
            EasyPermissions.requestPermissions(PdfManageActivity.this, "允许ExampleApp读写文件", 1003, permissions);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_manage);
        ButterKnife.bind(this);
        // Guarded so a repeated onCreate on the same instance does not register twice, which
        // EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The pool must exist before startDownload schedules the poll on it.
        scheduler = Executors.newScheduledThreadPool(1);
        initView();
    }

    @Override
    public void onDataSuccess(String flag, Object result) {
        // Every presenter reply is cast to BaseResponse here and routed by its flag.
        handleResponse(flag, (BaseResponse<Object>) result);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Unregisters only when startDownload registered the receiver.
        if (downloadReceiver != null && downloading) {
            unregisterReceiver(downloadReceiver);
        }
        // Stops the polling task and the pool so no messages reach the handler after the activity
        // is gone.
        if (downloadTask != null && !downloadTask.isCancelled()) {
            downloadTask.cancel(true);
        }
        if (scheduler != null && !scheduler.isShutdown()) {
            scheduler.shutdown();
        }
    }
}
