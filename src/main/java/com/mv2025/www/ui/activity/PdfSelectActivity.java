/*
 * Lets the user pick a PDF file listed in the device's MediaStore and hands it back to the caller.
 * initViews fills the list from files, shows a progress dialog and starts a thread that runs
 * loadPdfFiles. The scan writes into foundFiles, and the handler copies those into files and
 * closes the dialog on the main thread. Tapping a row returns that FileInfo with result code 1002
 * and closes the screen.
 */
package com.mv2025.www.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.provider.MediaStore;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mv2025.www.R;
import com.mv2025.www.adapter.FileAdapter;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.model.FileInfo;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PdfSelectActivity extends BaseActivity {
    private List<FileInfo> files = new ArrayList<>();
    /** Filled by the background scan; handed to files on the main thread when message 1 arrives. */
    private List<FileInfo> foundFiles = new ArrayList<>();
    private FileAdapter adapter;
    @BindView(R.id.rv_doc)
    RecyclerView rvDoc;
    private ProgressDialog progressDialog;
    /**
     * Runs on the main thread. Message 1 means the background scan has finished filling
     * foundFiles.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                progressDialog.dismiss();
                files.addAll(foundFiles);
                adapter.notifyDataSetChanged();
            }
        }
    };

    private void initViews() {
        setTitle("选择文档");
        BackButtonListener();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvDoc.setLayoutManager(manager);
        // The adapter holds the files list itself, so adding to files and notifying is enough to
        // show new rows.
        adapter = new FileAdapter(this, files, false);
        rvDoc.setAdapter(adapter);
        adapter.setItemClickListener(new FileAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent i = new Intent();
                // FileInfo goes into the intent as a Parcelable, so this cast fails at run time
                // unless it implements that interface.
                i.putExtra("file", (Parcelable) files.get(position));
                // The caller must check for result code 1002 to read the "file" extra.
                PdfSelectActivity.this.setResult(1002, i);
                PdfSelectActivity.this.finish();
            }
        });
        progressDialog = new ProgressDialog(this,ProgressDialog.THEME_HOLO_LIGHT);
        progressDialog.setMessage("正在加载中...");
        // Touching outside won't close the dialog while the scan runs; only message 1 or onDestroy
        // dismisses it.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        // The MediaStore query runs off the main thread. Its rows reach files, which the adapter
        // shows, only once message 1 arrives.
        new Thread() {
            @Override
            public void run() {
                super.run();
                loadPdfFiles();
                // Sent after loadPdfFiles returns, so foundFiles is complete before the main
                // thread reads it.
                handler.sendEmptyMessage(1);
            }
        }.start();

    }

    protected CartPresenter initPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_select);
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * Runs on the scan thread. type chooses a filter on the _data path by extension: 1 .doc/.docx,
     * 2 .xls/.xlsx, 3 .ppt/.pptx, 4 .pdf.
     */
    public void queryFiles(int type) {
        String[] projection = {MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.MIME_TYPE, MediaStore.Files.FileColumns.SIZE, MediaStore.Files.FileColumns.DATE_MODIFIED, MediaStore.Files.FileColumns.DATA};
        String searchArgs = "";
        // 按文件后缀选择存储上的文档文件
        switch (type) {
            case 1:
                searchArgs = "(_data LIKE '%.doc' or _data LIKE '%.docx')";
                break;
            case 2:
                searchArgs = "(_data LIKE '%.xls' or _data LIKE '%.xlsx')";
                break;
            case 3:
                searchArgs = "(_data LIKE '%.ppt' or _data LIKE '%.pptx')";
                break;
            case 4:
                searchArgs = "(_data LIKE '%.pdf')";
                break;
            default:
                break;
        }
        // The selection is passed with no arguments and no sort order, so rows come back in the
        // provider's default order.
        Cursor cursor = getContentResolver().query(MediaStore.Files.getContentUri("external"), projection, searchArgs, null, null);
        if (cursor != null) {
            // Throws if the result has no data column.
            int pathIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
            while (cursor.moveToNext()) {
                String path = cursor.getString(pathIndex);
                FileInfo fileInfo = FileUtils.toFileInfo(new File(path));
              // Only PDF results are kept; for types 1 to 3 each row is read and turned into a
              // FileInfo, then dropped.
              switch (type) {
                    case 4:
                        foundFiles.add(fileInfo);
                    break;
                    default:
                        break;
                }
            }
            // Closed after every row is read; a null cursor skips reading and leaves foundFiles
            // unchanged.
            cursor.close();
        }
    }

    /**
     * 加载Pdf文档
     */
    public void loadPdfFiles() {

        // Type 4 is the only type whose rows reach foundFiles.
        queryFiles(4);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending completion message and closes the dialog with the activity. The scan
        // thread itself keeps running; a message it sends later finds the dialog closed.
        handler.removeMessages(1);
        progressDialog.dismiss();
    }
}
