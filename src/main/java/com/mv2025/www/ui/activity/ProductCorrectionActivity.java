/*
 * Shows a product's parameters and photos, and lets the user switch into a correction mode to edit
 * parameter values, add up to three photos, write a supplement and submit the result. onCreate
 * reads the product id, type and model from the intent, builds a header view holding the photo
 * grid and supplement field, and requests the parameter list. The "PARAM_LIST" reply clones the
 * server parameters into editParams, so edits can be compared against the untouched originals.
 * Several listeners recompute the commit button's state from parameter differences, the supplement
 * text and the photos. Submitting sends one multipart request, and a "FEEDBACK" reply closes the
 * screen.
 */
package com.mv2025.www.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mv2025.www.R;
import com.mv2025.www.adapter.IdCardAdapter2;
import com.mv2025.www.adapter.ParamEditAdapter;
import com.mv2025.www.api.ProductApi;
import com.mv2025.www.callback.DialogButton;
import com.mv2025.www.callback.DialogCallback;
import com.mv2025.www.config.AppConfig;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.ProductParamListResponse;
import com.mv2025.www.model.ProductParameterBean;
import com.mv2025.www.param.ApiClient;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.ProductCorrectionPhotoPresenter;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.ui.dialog.ConfirmDialog;
import com.mv2025.www.utils.ImageCompress;
import com.mv2025.www.utils.ImageCompressor;
import com.mv2025.www.utils.JsonUtils;
import com.mv2025.www.view.CustomGridView;
import com.mv2025.www.view.cropimage.CropImageActivity;

import okhttp3.RequestBody;

import pub.devrel.easypermissions.EasyPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ProductCorrectionActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.rl_correction)
    RelativeLayout rl_correction;
    @BindView(R.id.rl_commit)
    RelativeLayout rl_commit;
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.recycle_view)
    RecyclerView recycle_view;
    private ParamEditAdapter paramAdapter;
    private View headerView;
    private CustomGridView gridView;
    private String productId;
    private String productType;
    private String productModel;
    private IdCardAdapter2 photoAdapter;
    /**
     * Working copies of serverParams, index-aligned with it; every change check compares the two
     * lists position by position.
     */
    private List<ProductParameterBean> editParams = new ArrayList<>();
    /**
     * Baseline values from the server. Set only when the PARAM_LIST reply arrives, and never
     * edited afterwards.
     */
    private List<ProductParameterBean> serverParams;
    /**
     * Grid contents: the server image URLs from image_list first, then local file paths added by
     * addPhoto. On submit, entries starting with "http" count as already uploaded and the rest are
     * sent as files.
     */
    public ArrayList<String> photoPaths = new ArrayList<>();
    /**
     * Starts as a copy of image_list. A deleted server photo is blanked to "" rather than removed,
     * so the remaining entries keep their positions until submit cleans the list.
     */
    public ArrayList<String> uploadedUrls = new ArrayList<>();
    /**
     * Cap enforced both by addPhoto and by the add-photo icon's click handler.
     */
    private int maxPhotos = 3;
    @BindView(R.id.rl_blur2)
    RelativeLayout rl_blur2;
    private EditText et_param_supplement;
    private LinearLayout ll_param_supplement;
    private TextView tv_param_supplement;
    private ImageView iv_photo;
    public ArrayList<String> pickedPictures = new ArrayList<>();
    /**
     * Shared by the supplement watcher and the parameter listener. Each rescan sets it true at the
     * first differing value and false after each equal one. If serverParams is empty, the loop
     * never runs and the previous value remains.
     */
    boolean changed = false;

    @Override
    protected BasePresenter createPresenter() {
        // initPresenter also stores the new presenter in mPresenter, which every later cast of
        // mPresenter relies on.
        return initPresenter();
    }

    /**
     * Builds the header view that handleResponse later attaches as the parameter list's footer.
     * initListeners uses iv_photo and et_param_supplement, so this must run first.
     */
    private void initViews() {
        BackButtonListener();
        setTitle(productModel+"参数详情");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle_view.setLayoutManager(layoutManager);
        headerView = View.inflate(this, R.layout.item_product_photos, null);
        iv_photo = (ImageView) headerView.findViewById(R.id.iv_photo);
        gridView = (CustomGridView) headerView.findViewById(R.id.gv_cards);
        et_param_supplement = (EditText) headerView.findViewById(R.id.et_param_supplement);
        ll_param_supplement = (LinearLayout) headerView.findViewById(R.id.ll_param_supplement);
        tv_param_supplement = (TextView) headerView.findViewById(R.id.tv_param_supplement);

        photoAdapter = new IdCardAdapter2(this, photoPaths);
        gridView.setAdapter(photoAdapter);
        photoAdapter.setOnDeleteListener(new IdCardAdapter2.OnDeleteListener() {
            @Override
            public void onDelete(final int position) {
                // Only the dialog's RIGHT button deletes; any other button leaves the photo in
                // place.
                ConfirmDialog confirmDialog = new ConfirmDialog(ProductCorrectionActivity.this, new DialogCallback() {
                    @Override
                    public void callback(DialogButton button) {
                        switch (button) {
                            case RIGHT:
                                // Removes by grid position; the matching uploadedUrls entry is
                                // cleared below.
                                photoPaths.remove(position);
                                photoAdapter.notifyDataSetChanged();
                                // The button state here depends only on whether any photos remain,
                                // not on parameter edits or the supplement text.
                                if (photoPaths.isEmpty()) {
                                    commit.setBackgroundResource(R.color.line_color);
                                    commit.setTextColor(getResources().getColor(R.color.text_hint_color));
                                    commit.setFocusable(false);
                                    commit.setEnabled(false);
                                    commit.setClickable(false);
                                } else {
                                    commit.setBackgroundResource(R.color.theme_color);
                                    commit.setTextColor(getResources().getColor(R.color.white_color));
                                    commit.setFocusable(true);
                                    commit.setEnabled(true);
                                    commit.setClickable(true);
                                }
                                // 清空对应的图片地址: the grid shows the server photos still kept
                                // (the non-empty entries, in order) before the local ones
                                for (int i = 0, shown = 0; i < uploadedUrls.size(); i++) {
                                    // The && skips blank slots without counting them. Example:
                                    // uploadedUrls ["u1","","u3"] with the grid showing u1, u3 and
                                    // a local file. Deleting position 1 passes i=0 (shown becomes
                                    // 1), skips i=1, and blanks u3 at i=2. Deleting the local file
                                    // at position 2 matches no slot, so nothing is blanked.
                                    if (!uploadedUrls.get(i).equals("") && shown++ == position) {
                                        uploadedUrls.set(i, "");
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });

                confirmDialog.setConfirmTitle("确认删除此照片？");
                confirmDialog.setCancelable(false);
                confirmDialog.show();
            }
        });
        // Opens a full preview of photoPaths starting at the tapped index, under request code
        // 1001.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(ProductCorrectionActivity.this, PreviewPhotoActivity2.class);
                intent.putStringArrayListExtra("images", photoPaths);
                intent.putExtra("image_position", i);
                startActivityForResult(intent, 1001);
            }
        });
    }

    /**
     * Sends the product id, module type and user token. The reply comes back through onDataSuccess
     * tagged "PARAM_LIST".
     */
    private void requestParamList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("product_id", productId);
        params.put("module_type", productType);
        params.put("token", App.getInstance().getUserToken());
        ((ProductCorrectionPhotoPresenter) mPresenter).requestData(ProductApi.feedbackProductParameters(params), "PARAM_LIST");
    }

    /**
     * Puts the header into view-only mode: the add-photo icon is hidden and the supplement field
     * is cleared and disabled. rl_correction reverses each of these.
     */
    private void initListeners() {
        iv_photo.setVisibility(View.GONE);
        // 点击同步照片
        iv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                // Ignores taps while the presenter's photo popup is already showing, so it is not
                // opened twice.
                if (((ProductCorrectionPhotoPresenter) mPresenter).getPopupWindow()!=null&&((ProductCorrectionPhotoPresenter) mPresenter).getPopupWindow().isShowing()) {
                    return;
                }
                // Once three photos are present, the tap does nothing.
                if (photoPaths.size()<maxPhotos) {
                    pickPhoto();
                }
            }
        });

        et_param_supplement.setText("");
        et_param_supplement.setEnabled(false);
        et_param_supplement.setClickable(false);
        et_param_supplement.setTextColor(getResources().getColor(R.color.text_default_color));
        tv_param_supplement.setTextColor(getResources().getColor(R.color.text_default_color));

        // 补充说明不为空或参数有改动时，提交按钮才可以点亮
        et_param_supplement.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Parameters are rescanned only when the supplement is empty; any non-empty text
                // enables commit straight away.
                if (et_param_supplement.getText().toString().isEmpty()) {
                    for (int i = 0; i < serverParams.size(); i++) {
                        // 检查是否有差异
                        if (!serverParams.get(i).getParameter_value().equals(editParams.get(i).getParameter_value())) {
                            changed = true;
                            break;
                        } else {
                            changed = false;
                        }
                    }
                    // The button is disabled only when the supplement is empty and no parameter
                    // differs from the server value.
                    if (!changed) {
                        commit.setBackgroundResource(R.color.line_color);
                        commit.setTextColor(getResources().getColor(R.color.text_hint_color));
                        commit.setFocusable(false);
                        commit.setEnabled(false);
                        commit.setClickable(false);
                        return;
                    }
                }
                commit.setBackgroundResource(R.color.theme_color);
                commit.setTextColor(getResources().getColor(R.color.white_color));
                commit.setFocusable(true);
                commit.setEnabled(true);
                commit.setClickable(true);
            }
        });
    }

    @Override
    public void onDataSuccess(String action, Object data) {
        // The cast assumes the presenter always delivers a BaseResponse.
        handleResponse(action, (BaseResponse<Object>) data);
    }

    public void handleResponse(String action, BaseResponse<Object> response) {
        // The base class handles the response first; afterwards the action tag picks the branch.
        super.onDataSuccess(action, response);
        switch (action) {
            case "PARAM_LIST":
                ProductParamListResponse paramListResponse = (ProductParamListResponse) response.getData();
                serverParams = paramListResponse.getParameter_list(); // 接口获取数据
                try{
                    for (int i = 0; i < serverParams.size(); i++) {
                        // Cloning keeps edits out of serverParams, which stays the baseline for
                        // every comparison. If a clone throws, the loop stops and editParams holds
                        // only the copies made so far.
                        editParams.add(serverParams.get(i).clone());
                    }
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                // Locked rows show their values read-only until rl_correction unlocks them.
                for (int i = 0; i < editParams.size(); i++) {
                    //全部加锁
                    editParams.get(i).setLock(true);
                }
                paramAdapter = new ParamEditAdapter(this, editParams);
                // The header sits at the end of the list, which is why addPhoto scrolls to the
                // last item.
                paramAdapter.addFooterView(headerView);
                recycle_view.setAdapter(paramAdapter);
                // photoPaths and uploadedUrls are both filled from image_list, so their leading
                // entries correspond one to one.
                photoPaths.clear();
                photoPaths.addAll(paramListResponse.getImage_list());
                photoAdapter.notifyDataSetChanged();
                uploadedUrls.clear();
                uploadedUrls.addAll(paramListResponse.getImage_list());

                paramAdapter.setListener(new ParamEditAdapter.OnParamChangeListener() {
                    @Override
                    public void onParamChanged(int position, String value) {
                        // Stores the edited value, then rescans all parameters. Here the button
                        // reflects parameter differences only, ignoring the supplement text and
                        // the photos.
                        editParams.get(position).setParameter_value(value);
                        // 更新按钮状态
                        for (int i = 0; i < serverParams.size(); i++) {
                            // 检查是否有差异
                            if (!serverParams.get(i).getParameter_value().equals(editParams.get(i).getParameter_value())) {
                                changed = true;
                                break;
                            } else {
                                changed = false;
                            }
                        }
                        if (changed) {
                            commit.setBackgroundResource(R.color.theme_color);
                            commit.setTextColor(getResources().getColor(R.color.white_color));
                            commit.setFocusable(true);
                            commit.setEnabled(true);
                            commit.setClickable(true);
                        } else {
                            commit.setBackgroundResource(R.color.line_color);
                            commit.setTextColor(getResources().getColor(R.color.text_hint_color));
                            commit.setFocusable(false);
                            commit.setEnabled(false);
                            commit.setClickable(false);
                        }
                    }
                });
                break;

            // Shows the server's message and closes the screen.
            case "FEEDBACK":
                ((ProductCorrectionPhotoPresenter) mPresenter).showSuccessTip(response.getMessage());
                finish();
                break;
        }
    }

    @OnClick({R.id.commit, R.id.rl_correction})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.commit:
                ConfirmDialog confirmDialog = new ConfirmDialog(this, new DialogCallback() {
                    @Override
                    public void callback(DialogButton button) {
                        switch (button) {
                            case RIGHT:
                                // Each entry is a multipart part keyed by its form field name.
                                final Map<String, RequestBody> params = new HashMap<>();
                                params.put("token", ApiClient.buildTextBody(App.getInstance().getUserToken()));
                                params.put("product_id", ApiClient.buildTextBody(productId));
                                params.put("module_type", ApiClient.buildTextBody(productType));
                                List<ProductParameterBean> paramList = new ArrayList<>();
                                // 检查差异
                                for (int i = 0; i < editParams.size(); i++) {
                                    if (!editParams.get(i).getParameter_value().equals(serverParams.get(i).getParameter_value())) {
                                        paramList.add(editParams.get(i));
                                    }
                                }
                                params.put("product_feedback", ApiClient.buildTextBody(JsonUtils.toJson(paramList)));
                                // The supplement is always sent, even when empty.
                                params.put("supplement", ApiClient.buildTextBody(et_param_supplement.getText().toString()));
                                int imgNum = 0;
                                List<String> imgPaths = new ArrayList<>();
                                // Local files are told apart from server images only by the
                                // missing "http" prefix.
                                for (int i = 0; i < photoPaths.size(); i++) {
                                    if (!photoPaths.get(i).startsWith("http")) {
                                        imgNum ++;
                                        imgPaths.add(photoPaths.get(i));
                                    }
                                }
                                for (int i = 0; i < imgPaths.size(); i++) {
                                    File imgFile = new File(imgPaths.get(i));
                                    // The key embeds the file name into the part name, so the
                                    // first local file a.jpg is sent under image0";
                                    // filename="a.jpg.
                                    params.put("image" + (i) + "\"; filename=\"" + imgFile.getName(), ApiClient.buildImageBody(imgFile));
                                }
                                //图片地址参数数据清洗
                                for (int i = 0; i < uploadedUrls.size(); i++) {
                                    if (uploadedUrls.get(i).equals("")) {
                                        if (imgNum == 0) {
                                            uploadedUrls.remove(i);
                                            // Stepping back makes the loop check the element that
                                            // shifted into slot i.
                                            i--;
                                        } else {
                                            imgNum--;
                                        }
                                    }
                                }
                                // This cleaning changes uploadedUrls itself, not a copy, before
                                // the request is sent.
                                params.put("image_list", ApiClient.buildTextBody(JsonUtils.toJson(uploadedUrls)));
                                ((ProductCorrectionPhotoPresenter) mPresenter).requestData(ProductApi.productFeedback(params), "FEEDBACK");
                                break;
                            default:
                                break;
                        }
                    }
                });
                confirmDialog.setConfirmTitle("确认提交此次参数纠错吗？");
                confirmDialog.setCancelable(false);
                confirmDialog.show();
                break;

            case R.id.rl_correction:
                // Nothing to edit until PARAM_LIST has returned.
                if (paramAdapter == null) {
                    break;
                }
                // Entering correction mode changes the title, shows the commit bar and the
                // add-photo icon, and enables the supplement field. It then leaves commit disabled
                // until something changes.
                setTitle(productModel+"参数纠错");
                rl_correction.setBackgroundColor(getResources().getColor(R.color.text_hint_color));
                rl_commit.setVisibility(View.VISIBLE);
                iv_photo.setVisibility(View.VISIBLE);
                et_param_supplement.setText("");
                et_param_supplement.setEnabled(true);
                et_param_supplement.setClickable(true);
                et_param_supplement.setTextColor(getResources().getColor(R.color.text_black_color));
                tv_param_supplement.setTextColor(getResources().getColor(R.color.text_black_color));
                commit.setBackgroundResource(R.color.line_color); //初始化时补充说明置空，并且禁止掉提交按钮，显示灰色
                commit.setTextColor(getResources().getColor(R.color.text_hint_color));
                commit.setFocusable(false);
                commit.setEnabled(false);
                commit.setClickable(false);
                for (int i = 0; i < editParams.size(); i++) {
                    //全部解锁
                    editParams.get(i).setLock(false);
                }
                // Both adapters must be refreshed so the unlocked rows and the editable photo grid
                // are redrawn.
                paramAdapter.notifyDataSetChanged();
                photoAdapter.setEditable(true);
                photoAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_correction);
        // Bind views using butterknife
        ButterKnife.bind(this);
        // Restores the camera output path, so a capture result that arrives after the activity is
        // recreated can still find its file.
        if (savedInstanceState != null) {
            cameraPicPath = savedInstanceState.getString("camera_pic_path");
        }
        // Get initial values from intent
        productId = getIntent().getStringExtra("product_id");
        productType = getIntent().getStringExtra("product_type");
        productModel = getIntent().getStringExtra("product_model");
        initViews();
        // The reply arrives later through handleResponse, which uses the headerView built in
        // initViews.
        requestParamList();
        initListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((ProductCorrectionPhotoPresenter) mPresenter).detachView();
        // releaseResources has no body, so this call does nothing.
        releaseResources();
    }
    protected ProductCorrectionPhotoPresenter initPresenter() {
        mPresenter = new ProductCorrectionPhotoPresenter(this);
        return (ProductCorrectionPhotoPresenter) mPresenter;
    }

    private void releaseResources(){
    }


    /**
     * Set by takePhoto before the camera opens, read back in the request-code-23 branch, and saved
     * across recreation.
     */
    private String cameraPicPath;// 拍摄的照片存放路径

    /**
     * Needs both storage read and camera permission. With both granted, shows the blur overlay and
     * the presenter's photo popup; otherwise requests them first.
     */
    public void pickPhoto() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if(EasyPermissions.hasPermissions(this, perms)){

            rl_blur2.setVisibility(View.VISIBLE);
            ((ProductCorrectionPhotoPresenter) mPresenter).showPhotoPopup();

        }else{
            // Request code 1003; once both are granted, onPermissionsGranted opens the same popup.
            EasyPermissions.requestPermissions(this, "允许MV2025读取文件",1003, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The callback can arrive with only one of the two permissions granted, so both are
        // rechecked before the popup opens.
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
            return;
        }
        rl_blur2.setVisibility(View.VISIBLE);
        ((ProductCorrectionPhotoPresenter) mPresenter).showPhotoPopup();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String filePath = null;
        String picturePath = null;
        switch (requestCode) {
            // The picker returns a list of paths under "intent_selected_picture". They are
            // compressed on a worker thread while the presenter's progress dialog shows.
            case 0:  //相册选图
                if (data == null) {
                    return;
                }
                pickedPictures = (ArrayList<String>) data.getSerializableExtra("intent_selected_picture");
                ((ProductCorrectionPhotoPresenter) mPresenter).progressDialog.show();
                Thread workThread = new Thread(new CompressTask(pickedPictures));
                workThread.start();
                break;
            // Result from startCrop: the cropped file's path is added to the grid, and a missing
            // path shows an error tip instead.
            case 24:
                // 调用裁剪回来
                if (data != null) {
                    picturePath = data.getStringExtra("newPicturePath");
                    if (picturePath != null) {
                        //添加照片进入适配器
                        addPhoto(picturePath);
                        onPhotoSelected(picturePath);
                    } else {
                        ((ProductCorrectionPhotoPresenter) mPresenter).showSuccessTip("图片保存异常");
                    }
                }
                break;
            case 23:// 拍照选图
                // The camera writes to cameraPicPath through EXTRA_OUTPUT, so the file's
                // existence, not the intent data, shows whether a photo was taken.
                if (cameraPicPath != null && !cameraPicPath.equals("") && new File(cameraPicPath).exists()) {
                    filePath = cameraPicPath;
                } else {
                    return;
                }
                ((ProductCorrectionPhotoPresenter) mPresenter).processPhoto(filePath, data);
                break;

            case 16: { // 系统相册选图
                if (data == null) {
                    return;
                }
                Uri uri = data.getData();
                // Resolves the content URI to a file path; if that fails, the result is dropped
                // without a message.
                filePath = ProductCorrectionPhotoPresenter.getPathFromUri(this, uri);
                if (filePath == null) {
                    return;
                }
                ((ProductCorrectionPhotoPresenter) mPresenter).processPhoto(filePath, data);
                break;
            }
        }
    }

    /**
     * Compresses each picked image at quality 80, then closes the progress dialog and adds the
     * compressed files to the grid. An image whose bitmap cannot be decoded is skipped, and any
     * exception stops the rest of the batch.
     */
    private class CompressTask implements Runnable {

        private ArrayList<String> pictures;

        public CompressTask(ArrayList<String> pictures) {
            this.pictures = pictures;
        }

        @Override
        public void run() {

            try {
                final ArrayList<File> files = new ArrayList<>();
                for (String origin : pictures) {
                    ImageCompress imageCompress = new ImageCompress();
                    ImageCompress.CompressOptions options = new ImageCompress.CompressOptions();
                    options.sourcePath = origin;
                    Bitmap bitmap = imageCompress.compressImage(ProductCorrectionActivity.this, options);
                    // An image whose bitmap cannot be decoded is left out, and the rest of the
                    // batch goes on.
                    if (bitmap == null) {
                        continue;
                    }

                    // Writes a compressed copy at quality 80 and keeps the path of the new file,
                    // not the original.
                    File file = new File(ImageCompressor.compress(origin, bitmap, 80));
                    files.add(file);
                }
                // Views may only be touched on the main thread. addPhoto still enforces the
                // three-photo cap, so files past the cap are not added.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((ProductCorrectionPhotoPresenter) mPresenter).progressDialog.dismiss();
                        for (File file : files) {
                            addPhoto(file.getPath());
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 选从相册图片
    public void openGallery() {
        // The chosen image comes back under request code 16.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT); // 调用系统图片
        intent.setType("image/*");
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 16);

    }

    // 拍照
    public void takePhoto() {
        // Without mounted external storage, the user sees a tip and the camera is not opened.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            ((ProductCorrectionPhotoPresenter) mPresenter).showSuccessTip("请插入sd卡");
            return;
        }
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // The file name is built from the current local time to the second, so captures within the
        // same second share a name.
        String fileName = DateFormat.format("yyyyMMddhhmmss",
                Calendar.getInstance(Locale.CHINA)) + ".jpg";
        // 首先要判断工程文件夹下是否存在此文件夹，不存在新建此文件夹
        File parent = new File(AppConfig.rootDir);
        if (!parent.exists()) {
            parent.mkdirs();
        }
        cameraPicPath = AppConfig.rootDir + "/" + fileName;

        File pictureFile = new File(cameraPicPath);
        // FileProvider's authority is the package name plus ".fileprovider". The camera app writes
        // the full-size image to this file.
        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider
                .getUriForFile(
                        this, getPackageName() + ".fileprovider",
                        pictureFile));
        startActivityForResult(takePhotoIntent, 23);
    }

    /**
     * Called after a cropped image has been added, but does nothing.
     */
    public void onPhotoSelected(String picturePath) {
    }

    // 调用裁剪
    public void startCrop(String picturePath) {
        Intent cropIntent = new Intent(this, CropImageActivity.class);
        cropIntent.putExtra("photoPath", picturePath);
        /***** 裁剪的区域比例 *****/
        cropIntent.putExtra("rate", 0.56);
        startActivityForResult(cropIntent, 24);
    }

    // 接收图片后
    public void addPhoto(String filePath) {
        // Paths past maxPhotos are dropped without a message.
        if (photoPaths.size() < maxPhotos) {
            this.photoPaths.add(filePath);
            photoAdapter.notifyDataSetChanged();
            // Scrolls to the last item, which is the footer holding the photo grid.
            recycle_view.smoothScrollToPosition(paramAdapter.getItemCount() - 1);

            // Adding a photo always enables commit, whatever the state of the parameters or the
            // supplement.
            commit.setBackgroundResource(R.color.theme_color);
            commit.setTextColor(getResources().getColor(R.color.white_color));
            commit.setFocusable(true);
            commit.setEnabled(true);
            commit.setClickable(true);
        }
    }

    // 隐藏遮罩层
    public void hideLoading() {
        // Hides the blur overlay that pickPhoto and onPermissionsGranted show.
        rl_blur2.setVisibility(View.GONE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the camera path, which onCreate restores after recreation.
        outState.putString("camera_pic_path", cameraPicPath);
        super.onSaveInstanceState(outState);
    }

}
