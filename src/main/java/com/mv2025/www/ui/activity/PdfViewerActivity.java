/*
 * Displays a PDF named by intent extras, opening a copy already in the public Downloads folder or
 * else fetching it with DownloadManager. During a download a one-thread scheduler posts a tick
 * every 100 ms to a main-thread Handler, which reads the byte counts and moves a progress dialog.
 * A download-complete broadcast then loads the file or reports failure. Each successful display
 * sends a read record whose reply becomes an EventBus event. With a share URL, the title bar's
 * right button opens a share popup; its choice picks a platform, and completed shares are reported
 * to the server.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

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

import com.github.barteksc.pdfviewer.PDFView;
import com.mv2025.www.R;
import com.mv2025.www.api.DocumentApi;
import com.mv2025.www.api.MainApi;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.PdfDownloadSuccessEvent;
import com.mv2025.www.model.PdfRecordEvent;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.utils.FileUtils;
import com.mv2025.www.utils.LogUtils;
import com.mv2025.www.utils.StringUtils;
import com.mv2025.www.view.TipsToast;
import com.mv2025.www.view.SharePopupWindow;

import pub.devrel.easypermissions.EasyPermissions;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows a PDF named by the launching intent, downloading it first through DownloadManager when no
 * copy exists under Download/ExampleApp/File/ on external storage, and offers sharing when a share URL was
 * passed.
 */
public class PdfViewerActivity extends BaseActivity implements SharePopupWindow.SharePikerListener, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.pdfView)
    PDFView pdfView;
    @BindView(R.id.rl_blur)
    RelativeLayout rl_blur;
    /**
     * Single-thread scheduler created in onCreate; it only times the progress ticks, while the
     * cursor and dialog work run on the Handler's thread. onDestroy shuts it down.
     */
    ScheduledExecutorService scheduler;
    /**
     * Handle to the repeating tick, cancelled by the Handler once bytes downloaded equal the
     * total, or in onDestroy.
     */
    Future<?> progressTask;
    private SharePopupWindow sharePopup;
    /**
     * Copied from the launching intent's extras in onCreate; pdfName is also the file name under
     * Downloads/ExampleApp/File/, so two documents with the same name map to one stored file.
     */
    private String pdfUrl, pdfName, pdfId, shareTitle, shareContent, shareUrl, shareImage;
    private DownloadManager downloadManager;
    /**
     * Set only when a download is enqueued; both the progress Handler and checkDownloadStatus
     * filter their queries by it.
     */
    private long downloadId;//下载请求的id,唯一的,用于查询下载信息
    /**
     * Marks progress tick messages; messages with any other code are ignored but still reported as
     * handled.
     */
    private final int progressMessage= 100;
    /**
     * Set to null after the dialog is dismissed on success or failure, so later ticks skip
     * updating it.
     */
    private ProgressDialog progressDialog; //进度条
    /**
     * Records whether downloadReceiver was registered, so onDestroy unregisters it only then;
     * unregistering a receiver that was never registered throws IllegalArgumentException.
     */
    private boolean downloadStarted = false;
    /**
     * Built without an explicit Looper while the activity's fields are initialised on the main
     * thread, so ticks posted from the scheduler thread are handled on the main thread, where the
     * dialog may be touched.
     */
    private Handler progressHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == progressMessage) {
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);
                // Relies on downloadManager, which startDownload assigns before it schedules any
                // tick.
                Cursor c = downloadManager.query(query);
                if (c!=null && c.moveToFirst()) {
                    // bytes downloaded so far
                    long downloadedSoFar = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    // total size of the file
                    long totalSize = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    c.close();
                    // update views only if we know how much have we downloaded
                    if (0 != totalSize) {
                        // Multiplying before dividing keeps whole percents exact in long
                        // arithmetic: 512000 of 2048000 bytes gives 51200000 / 2048000 = 25.
                        int percent = (int) (downloadedSoFar * 100 / totalSize);
                        if (progressDialog != null){
                            progressDialog.setProgress(percent);
                        }
                    }
                    // stop polling once everything has been downloaded
                    if (totalSize == downloadedSoFar) {
                        // Only stops the ticks; the completion broadcast, not this check,
                        // dismisses the dialog and loads the file.
                        progressTask.cancel(true);
                    }
                }
            }
            return true;
        }
    });

    /**
     * Reports a completed share under the "SHARE_SUCCESS" flag, naming the document by pdfId and
     * the target by the short code the caller passes; handleResponse shows the success toast when
     * the reply arrives.
     */
    private void sendShareStat(String type) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", App.getInstance().getUserToken());
        paramsMap.put("event_id", pdfId);
        paramsMap.put("type", "pdf");
        paramsMap.put("share_type", type);
        paramsMap.put("event_type", "");
        mPresenter.requestDataQuietly(MainApi.shareToGetScore(paramsMap), "SHARE_SUCCESS", "");
    }

    /**
     * Opens the sharing UI, preselecting plat when it is non-null. The content callback fills
     * parameters by platform name and the result callback maps the same names to statistic codes;
     * a platform matching none of these names gets no parameters set here and sends no statistic.
     */
    private void share(String plat) {
        OnekeyShare oks = new OnekeyShare();
        if (plat != null) {
            oks.setPlatform(plat);
        }
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // For example a completed share on the platform named "WechatMoments" sends the
                // code "moments".
                if ("Wechat".equals(platform.getName())) {
                    sendShareStat("wechat");
                } else if ("WechatMoments".equals(platform.getName())) {
                    sendShareStat("moments");
                } else if ("QZone".equals(platform.getName())) {
                    sendShareStat("zone");
                } else if ("QQ".equals(platform.getName())) {
                    sendShareStat("qq");
                } else if ("SinaWeibo".equals(platform.getName())) {
                    sendShareStat("sina");
                } else if ("Dingding".equals(platform.getName())) {
                    sendShareStat("ding");
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                TipsToast.makeText(PdfViewerActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                TipsToast.makeText(PdfViewerActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
            }
        });
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                if ("Wechat".equals(platform.getName())) {//微信
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setTitle(shareTitle);
                    paramsToShare.setText(shareContent);
                    paramsToShare.setImageUrl(shareImage);
                    paramsToShare.setUrl(shareUrl);
                }
                if ("WechatMoments".equals(platform.getName())) {//朋友圈
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setTitle(shareTitle);
                    paramsToShare.setText(shareContent);
                    paramsToShare.setImageUrl(shareImage);
                    paramsToShare.setUrl(shareUrl);
                }

                if ("QZone".equals(platform.getName())) {//QQ空间
                    paramsToShare.setTitle(shareTitle);
                    paramsToShare.setTitleUrl(shareUrl);
                    paramsToShare.setText(shareContent);
                    paramsToShare.setImagePath(shareImage);
                    paramsToShare.setSite("ExampleApp");
                    paramsToShare.setSiteUrl("www.exampleapp.example");
                }
                if ("QQ".equals(platform.getName())) {//QQ
                    paramsToShare.setTitle(shareTitle);
                    paramsToShare.setTitleUrl(shareUrl);
                    paramsToShare.setText(shareContent);
                    paramsToShare.setImageUrl(shareImage);
                }
                if ("SinaWeibo".equals((platform.getName()))){
                    // Without the native client installed, text and link go together in the URL
                    // field; with it they go into the text, alongside the image.
                    if (!platform.isClientValid()) {
                        paramsToShare.setUrl(shareContent+shareUrl);
                    } else {
                        paramsToShare.setText(shareContent+shareUrl);
                        paramsToShare.setImageUrl(shareImage);
                    }
                }
                if ("Dingding".equals(platform.getName())) {//钉钉
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setTitle(shareTitle);
                    paramsToShare.setText(shareContent);
                    paramsToShare.setImageUrl(shareImage);
                    paramsToShare.setUrl(shareUrl);
                }
            }
        });
        // 启动分享GUI
        oks.show(this);
    }

    @Override
    public void pickValue(String value) {
        String plat;
        switch (value) {
            case "Zone":
                plat = QZone.NAME;
                break;
            case "QQ":
                plat = QQ.NAME;
                break;
            case "WeChat":
                plat = Wechat.NAME;
                break;
            case "Moments":
                plat = WechatMoments.NAME;
                break;
            case "Sina":
                plat = SinaWeibo.NAME;
                break;
            case "Ding":
                plat = Dingding.NAME;
                break;
            default:
                return;
        }
        share(plat);
    }

    @Override
    public void copyLink() {

    }

    /**
     * Sets the title and back button and builds the share popup only when a share URL exists;
     * dismissing the popup hides the dim overlay shown while it is open. The progress dialog is
     * prepared here but shown only when a download starts, and the user cannot cancel it.
     */
    private void initViews() {
        setTitle(pdfName);
        BackButtonListener();
        if (!StringUtils.isEmpty(shareUrl)) {
            setTitleRightBackground(R.mipmap.param_share);
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            LinearLayout menuView = (LinearLayout) inflater.inflate(R.layout.popwindow_card_share, null);
            sharePopup = new SharePopupWindow(this, menuView);
            sharePopup.setBottomVisible(View.GONE);
            sharePopup.setAnimationStyle(R.style.BottomPopupAnimation);
            sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    rl_blur.setVisibility(View.GONE);
                }
            });
        }
        progressDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("下载中...");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
    }

    private void loadPdf() {
        // The open-or-download decision, including the permission check, lives in startDownload.
        startDownload();
    }

    /**
     * Tells the server this document was read; the "PDF_RECORD" reply makes handleResponse post a
     * PdfRecordEvent carrying pdfId to EventBus subscribers.
     */
    private void recordPdfView() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", App.getInstance().getUserToken());
        paramsMap.put("pdf_id", pdfId);
        mPresenter.requestDataQuietly(DocumentApi.readRecord(paramsMap), "PDF_RECORD", "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_viewer);
        ButterKnife.bind(this);
        pdfUrl = getIntent().getStringExtra("pdf_url");
        pdfName = getIntent().getStringExtra("pdf_name");
        pdfId = getIntent().getStringExtra("pdf_id");
        shareTitle = getIntent().getStringExtra("share_title");
        shareContent = getIntent().getStringExtra("share_content");
        shareImage = getIntent().getStringExtra("share_image");
        shareUrl = getIntent().getStringExtra("share_url");
        // Must exist before loadPdf, because startDownload schedules the progress ticks on it.
        scheduler = Executors.newScheduledThreadPool(1);

        // Order matters: startDownload shows the progress dialog that initViews creates.
        initViews();
        loadPdf();
    }

    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    /**
     * Stores the presenter in mPresenter, which the quiet requests and the error tip in this class
     * go through.
     */
    protected CartPresenter initPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    @Override
    public void onDataSuccess(String flag, Object data) {
        // Casts every payload to BaseResponse before dispatching on the flag.
        handleResponse(flag, (BaseResponse) data);
    }

    public void handleResponse(String flag, BaseResponse<Object> response) {
        // The base class handles the response first; the flag then picks this screen's reaction,
        // and unknown flags are ignored.
        super.onDataSuccess(flag, response);
        switch (flag) {
            case "SHARE_SUCCESS":
                TipsToast.makeText(PdfViewerActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                break;
            case "PDF_RECORD":
                EventBus.getDefault().post(new PdfRecordEvent(pdfId));
                break;
        }
    }

    @OnClick({R.id.rl_title_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_title_right:
                // The overlay is shown before the popup; the dismiss listener set in initViews
                // hides it again.
                rl_blur.setVisibility(View.VISIBLE);
                sharePopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                sharePopup.setPikerListener(this);
                sharePopup.setBottomVisible(View.GONE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cleanup runs receiver first, then the repeating tick, then the scheduler.
        super.onDestroy();
        if (downloadReceiver != null && downloadStarted)
            unregisterReceiver(downloadReceiver);
        if (progressTask != null && !progressTask.isCancelled())
            progressTask.cancel(true);
        if (scheduler != null && !scheduler.isShutdown())
            scheduler.shutdown();
    }

    /**
     * Needs both storage permissions; without them it requests them with code 1003 and returns
     * without loading anything. With them, a stored copy is opened at once, otherwise a download
     * is enqueued with polling, a completion receiver and the progress dialog.
     */
    public void startDownload() {
        String permissions[] = {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, permissions)) {
            // A file already at Downloads/ExampleApp/File/<pdfName> opens directly, with no
            // download, receiver or dialog.
            if (FileUtils.pathExists(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/ExampleApp/File/" + pdfName)){
                pdfView.fromFile(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/ExampleApp/File/" + pdfName)).
                        load();
                recordPdfView();
            }else {
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(pdfUrl));
                request.setAllowedOverRoaming(false); //设置漫游条件下是否可以下载
                // The MIME type comes from the URL's extension; a URL ending in .pdf gives
                // application/pdf.
                request.setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(pdfUrl)));   //根据URL后缀设置文件类型
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);  //下载过程中通知栏有通知消息
                request.setVisibleInDownloadsUi(true);
                // This destination must stay the same as the path checked above and the path
                // checkDownloadStatus opens.
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "ExampleApp/File/" + pdfName);

                downloadManager = (DownloadManager)getSystemService(DOWNLOAD_SERVICE);
                // The returned id is what both status queries filter on.
                downloadId = downloadManager.enqueue(request);
                // Set together with registration so onDestroy knows the receiver needs
                // unregistering.
                downloadStarted = true;
                registerReceiver(downloadReceiver,new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                // Initial delay 0 and period 100 ms: the first tick fires at once, then about ten
                // per second until cancelled.
                progressTask = scheduler.scheduleAtFixedRate(new Runnable() {
                    @Override
                    public void run() {
                        Message m = progressHandler.obtainMessage();
                        m.what = progressMessage;
                        progressHandler.sendMessage(m);
                    }
                },0,100, TimeUnit.MILLISECONDS );
                progressDialog.show();
            }
        } else {
            EasyPermissions.requestPermissions(this, "允许ExampleApp读写文件", 1003, permissions);
        }
    }

    /**
     * The broadcast's own download id is not read; checkDownloadStatus looks up downloadId itself
     * and acts on that download's current status.
     */
    private BroadcastReceiver downloadReceiver  = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
            checkDownloadStatus();
        }
    };

    /**
     * Reads this download's status and byte counts. Success loads the saved file, records the
     * view, closes the dialog and posts PdfDownloadSuccessEvent; failure shows an error tip and
     * closes the dialog.
     */
    private void checkDownloadStatus() {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);//筛选下载任务，传入任务ID，可变参数
        Cursor c = downloadManager.query(query);
        if (c.moveToFirst()) {//游标移动到第一条
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            long downloadedSoFar =
                    c.getLong(c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            long totalSize =
                    c.getLong(c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            String error ="checkStatus:downloadedSoFar "+downloadedSoFar+"  totalSize"+totalSize;
            LogUtils.error(error);
            // Paused and pending statuses run on into the running case, logging each label below
            // them, and then leave without action.
            switch (status) {
                case DownloadManager.STATUS_PAUSED:
                    LogUtils.error(">>>下载暂停");
                case DownloadManager.STATUS_PENDING:
                    LogUtils.error(">>>下载延迟");
                case DownloadManager.STATUS_RUNNING:
                    LogUtils.error(">>>正在下载");
                    //正在下载，不做任何事情
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    LogUtils.error(">>>下载完成");
                    // Opens from the same path the request's destination was built from.
                    pdfView.fromFile(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/ExampleApp/File/" + pdfName)).
                            load();
                    recordPdfView();
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                    EventBus.getDefault().post(new PdfDownloadSuccessEvent());
                    break;
                case DownloadManager.STATUS_FAILED:
                    LogUtils.error(">>>下载失败");
                    mPresenter.showErrorTip("下载失败");
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }
}
