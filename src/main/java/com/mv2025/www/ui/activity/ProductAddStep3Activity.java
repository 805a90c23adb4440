/*
 * Drives the third step of adding a product: it loads the parameter rows for the module type, lets
 * the user fill them in and attach up to three photos, and then submits everything as one
 * multipart request. Typing a value starts a fuzzy model search whose hits appear in an overlay.
 * Picking a hit, or querying directly, runs an exact lookup; if the model already exists, the rows
 * are filled and locked and the correction popup becomes reachable. That popup collects text, a
 * phone number and up to five images, which are compressed on a worker thread. Every request goes
 * through the presenter with a string tag, and onDataSuccess routes each reply by that tag, while
 * pickMode decides whether a picked or captured image goes to the product or to the feedback.
 */
package com.mv2025.www.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.mv2025.www.adapter.FooterAdapter;
import com.mv2025.www.adapter.IdCardAdapter;
import com.mv2025.www.adapter.ParamAdapter;
import com.mv2025.www.api.MerchantApi;
import com.mv2025.www.api.ProductApi;
import com.mv2025.www.callback.DialogButton;
import com.mv2025.www.callback.DialogCallback;
import com.mv2025.www.config.AppConfig;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.FuzzyQueryResponse;
import com.mv2025.www.model.ProductParamBean;
import com.mv2025.www.model.ProductParamListResponse;
import com.mv2025.www.model.ProductParameterBean;
import com.mv2025.www.model.ProductParameterChildrenBean;
import com.mv2025.www.param.ApiClient;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.ProductAddStep3PhotoPresenter;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.ui.dialog.ConfirmDialog;
import com.mv2025.www.ui.dialog.CorrectionPopup;
import com.mv2025.www.utils.ImageCompress;
import com.mv2025.www.utils.ImageCompressor;
import com.mv2025.www.utils.JsonUtils;
import com.mv2025.www.view.TipsToast;
import com.mv2025.www.view.CustomGridView;

import pub.devrel.easypermissions.EasyPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 添加产品第三步：填写产品参数并上传照片
 */
public class ProductAddStep3Activity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * The Rv Param List
     */
    @BindView(R.id.recycle_view)
    RecyclerView recycle_view;
    /**
     * 上传图片1
     */
    private ImageView photoPreview;
    /**
     * Grid of product photos inside the list header; its adapter is built over selectedPhotos
     * itself, so changing that list and calling notifyDataSetChanged redraws the grid.
     */
    private CustomGridView photoGrid;
    private IdCardAdapter photoAdapter;
    /**
     * Inflated once in setupViews but attached to paramAdapter only when the PARAM_LIST reply
     * arrives, so the photo section becomes the first row of the parameter list.
     */
    private View photoHeaderView;

    /**
     * Overlay that holds the fuzzy search hits; rl_blur2 below is the dim layer shown behind the
     * photo source popup and the correction popup.
     */
    @BindView(R.id.rl_blur)
    RelativeLayout rl_blur;
    @BindView(R.id.rl_blur2)
    RelativeLayout rl_blur2;
    @BindView(R.id.rv_query_result)
    RecyclerView rv_query_result;
    @BindView(R.id.tv_correction)
    TextView tv_correction;
    @BindView(R.id.commit)
    TextView commit;
    /**
     * Backs queryAdapter; FUZZY_QUERY clears and refills this same list instead of replacing it,
     * so the adapter keeps seeing the current hits.
     */
    private FooterAdapter queryAdapter;
    private List<String> queryResults = new ArrayList<>();
    /**
     * Row whose value started the last fuzzy search; clicking a hit writes the chosen model into
     * this row.
     */
    private int selectedParamIndex = 0;

    //本地图片
    public ArrayList<String> selectedPhotos = new ArrayList<>();
    /**
     * Cap checked both before the picker opens and again in addPhoto.
     */
    private int maxPhotoCount = 3;

    /**
     * Stays null until the PARAM_LIST reply; commit and hit clicks index into it, so they depend
     * on that reply having arrived.
     */
    private List<ProductParameterBean> paramList;
    private ParamAdapter paramAdapter;
    private String moduleType;
    private String brandName;
    /**
     * Set only when an exact lookup finds an existing model, and then sent with correction
     * feedback; otherwise it stays null.
     */
    private String productId;


    /**
     * Compressed paths shown in the correction popup; pickedPictures holds the raw selection
     * passed back to SelectPictureActivity, and a preview delete removes the same index from both
     * lists.
     */
    private ArrayList<String> feedbackImages = new ArrayList<>();
    /**
     * Either "PRODUCT" or "DIALOG", set just before each pick; openPicker, the camera result and
     * addPhoto all read it to route the image.
     */
    private String pickMode = "PRODUCT"; //DIALOG

    public ArrayList<String> pickedPictures = new ArrayList<>();
    private CorrectionPopup feedbackDialog;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_add_step3);

        ButterKnife.bind(this);
        // Restores the camera target path saved in onSaveInstanceState, so a capture result that
        // arrives after the activity was recreated can still find its file.
        if (savedInstanceState != null) {
            cameraImagePath = savedInstanceState.getString("camera_pic_path");
        }

        moduleType = getIntent().getStringExtra("module_type");
        brandName = getIntent().getStringExtra("brand_name");

        // setupViews must run before setupListeners, because photoPreview is created there.
        setupViews();//初始化view
        loadParamList();//获取参数列表
        setupListeners();//设置监听
    }

    private void setupViews() {
        BackButtonListener();
        setTitle(getResources().getString(R.string.add_product));
        setTitleRight("");

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle_view.setLayoutManager(manager);

        // 列表头部：产品照片
        photoHeaderView = View.inflate(ProductAddStep3Activity.this, R.layout.item_product_photos, null);
        photoPreview = (ImageView) photoHeaderView.findViewById(R.id.iv_photo);
        photoGrid = (CustomGridView) photoHeaderView.findViewById(R.id.gv_cards);
        //照片选择
        photoAdapter = new IdCardAdapter(this, selectedPhotos);
        photoGrid.setAdapter(photoAdapter);
        // Tapping a photo asks for confirmation; only the RIGHT button removes that entry and
        // recomputes whether commit is allowed.
        photoAdapter.setListener(new IdCardAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                ConfirmDialog dialog = new ConfirmDialog(ProductAddStep3Activity.this, new DialogCallback() {
                    @Override
                    public void callback(DialogButton button) {
                        switch (button) {
                            case RIGHT:
                                selectedPhotos.remove(position);
                                photoAdapter.notifyDataSetChanged();
                                updateCommitState();
                                break;
                            default:
                                break;
                        }
                    }
                });
                dialog.setConfirmTitle("");
                dialog.setCancelable(false);
                dialog.show();
            }
        });


        // Vertical list for the fuzzy hits inside rl_blur.
        LinearLayoutManager manager2 = new LinearLayoutManager(this);
        manager2.setOrientation(LinearLayoutManager.VERTICAL);
        rv_query_result.setLayoutManager(manager2);
        queryAdapter = new FooterAdapter(this, queryResults);
        rv_query_result.setAdapter(queryAdapter);
        queryAdapter.setOnItemClickListener(new FooterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Writes the chosen model into the row that started the search, closes the
                // overlay, then runs the exact lookup on that value so an existing product is
                // detected.
                String model = queryResults.get(position);
                paramList.get(selectedParamIndex).setParameter_value(model);
                rl_blur.setVisibility(View.GONE);

                queryByModel(paramList.get(selectedParamIndex).getParameter_value());
            }
        });
    }


    /**
     * The reply is tagged PARAM_LIST and builds paramAdapter in onDataSuccess.
     */
    private void loadParamList() {
        //获取参数列表
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("module_type", moduleType);
        ((ProductAddStep3PhotoPresenter) mPresenter).requestData(ProductApi.productParameters(map), "PARAM_LIST");
    }

    private void setupListeners() {
        photoPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                pickMode = "PRODUCT";
                // Taps are ignored silently once three photos are attached.
                if (selectedPhotos.size() < maxPhotoCount) {
                    checkPermissionAndPick();
                }
            }
        });


        // Builds the correction popup; its callbacks below handle photo picking, submission,
        // dismissal and photo deletion.
        LinearLayout complaintContentView = (LinearLayout) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.product_feedback, null);
        feedbackDialog = new CorrectionPopup(this, complaintContentView);
        feedbackDialog.setContentHint("");
        feedbackDialog.setSelectListener(new CorrectionPopup.PhotoSelectListener() {
            @Override
            public void select() {
                pickMode = "DIALOG";
                hideKeyboard();
                // Feedback images are capped at five, the same MAX_NUM that openPicker passes to
                // SelectPictureActivity.
                if (feedbackImages.size() < 5) {
                    checkPermissionAndPick();
                }
            }
        });


        feedbackDialog.setSubmitListener(new CorrectionPopup.CorrectionSubmitListener() {
            @Override
            public void onSubmit(String content, String content1) {
                // Text parts of the feedback request; productId is null here unless an exact
                // lookup matched.
                Map<String, RequestBody> map = new HashMap<>();
                map.put("token", ApiClient.buildTextBody(App.getInstance().getUserToken()));
                map.put("phone", ApiClient.buildTextBody(content1));
                map.put("content", ApiClient.buildTextBody(content));
                map.put("product_id", ApiClient.buildTextBody(productId));
                map.put("module_type", ApiClient.buildTextBody(moduleType));

                if (!feedbackImages.isEmpty()) {
                    // One part per image, with keys numbered from 0, so two images give two
                    // separately named parts.
                    for (int i = 0; i < feedbackImages.size(); i++) {
                        File image = new File(feedbackImages.get(i));
                        // 键中带上文件名，作为 multipart 的 filename
                        map.put("iamge" + i + "\"; filename=\"" + image.getName(),
                                ApiClient.buildImageBody(image));
                    }
                }
                ((ProductAddStep3PhotoPresenter) mPresenter).requestData(ProductApi.productFeedback(map), "FEEDBACK");
            }
        });


        // Closing the popup in any way also removes the dim layer.
        feedbackDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                rl_blur2.setVisibility(View.GONE);
            }
        });
        // Opens a preview screen with the whole list and the tapped index; a result code of 1002
        // on request 1001 means that index should be deleted.
        feedbackDialog.setPhotoDeleteListener(new CorrectionPopup.PhotoDeleteListener() {
            @Override
            public void onPhotoDelete(int position) {

                Intent intent = new Intent(ProductAddStep3Activity.this, PreviewPhotoDeleteActivity.class);
                intent.putStringArrayListExtra("images", feedbackImages);
                intent.putExtra("image_position", position);
                startActivityForResult(intent, 1001);
            }
        });
    }

    /**
     * 检查并请求权限
     */
    public void checkPermissionAndPick() {
        // Both storage read and camera are required; if granted, the dim layer and the presenter's
        // photo source popup are shown, otherwise a request with code 1003 is made and
        // onPermissionsGranted resumes the flow.
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            rl_blur2.setVisibility(View.VISIBLE);
            ((ProductAddStep3PhotoPresenter) mPresenter).showPhotoPopup();
        } else {
            EasyPermissions.requestPermissions(this, "允许Vendora读取文件", 1003, perms);
        }
    }

    /**
     * PRODUCT mode opens the system content chooser for one image (result 16); DIALOG mode opens
     * the multi-select screen, preloaded with the current picks and capped at five (result 0).
     */
    public void openPicker() {
        Intent intent;
        int requestCode;
        if (pickMode.equals("PRODUCT")) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.putExtra("return-data", true);
            requestCode = 16;
        } else {
            intent = new Intent(ProductAddStep3Activity.this, SelectPictureActivity.class);
            intent.putExtra("intent_selected_picture", pickedPictures);
            intent.putExtra("MAX_NUM", 5);
            requestCode = 0;
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Where the camera writes its photo; the capture result reads it from here, and it survives
     * recreation through the saved state.
     */
    private String cameraImagePath;

    public void openCamera() {
        // With no mounted external storage it shows a tip and takes no photo.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            ((ProductAddStep3PhotoPresenter) mPresenter).showSuccessTip("");
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String imagePath = DateFormat.format("", Calendar.getInstance(Locale.CHINA))
                + ".jpg";
        File appRootDir = new File(AppConfig.rootDir);
        if (!appRootDir.exists()) {
            appRootDir.mkdirs();
        }
        String picPath = AppConfig.rootDir + "/" + imagePath;
        File tempFile = new File(picPath);
        cameraImagePath = picPath;
        // The camera app receives a FileProvider content Uri for the target file, under the
        // authority of the package name plus ".fileprovider".
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", tempFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, 23);
    }


    public void onPicturePathReady(String picturePath) {
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Routes results by request code: 0 multi-select, 1001 preview delete, 16 content chooser,
        // 23 camera, 24 a result carrying a newPicturePath extra.
        switch (requestCode) {
            case 0:
                if (data == null) {
                    return;
                }
                // The returned selection replaces pickedPictures entirely, and the whole list is
                // compressed on a worker thread while the progress dialog shows.
                pickedPictures = (ArrayList<String>) data.getSerializableExtra("intent_selected_picture");
                ((ProductAddStep3PhotoPresenter) mPresenter).progressDialog.show();
                new Thread(new ImageCompressTask(pickedPictures)).start();
                break;
            case 1001:
                if (resultCode == 1002) {
                    // -1 is the default when the extra is missing, and then nothing is removed.
                    int imagePosition = data.getIntExtra("image_position", -1);
                    if (imagePosition != -1) {
                        feedbackImages.remove(imagePosition);
                        pickedPictures.remove(imagePosition);
                        feedbackDialog.setPhotos(feedbackImages);
                    }
                }
                break;
            case 16:
                if (data == null) {
                    return;
                }
                Uri uri = data.getData();
                // Turns the content Uri into a file path through the presenter helper; a null path
                // ends quietly.
                String picPath = ProductAddStep3PhotoPresenter.getPathFromUri(this, uri);
                if (picPath == null) {
                    return;
                }
                ((ProductAddStep3PhotoPresenter) mPresenter).processPhoto(picPath, data);
                break;
            case 23:
                String picPath1 = cameraImagePath;
                // resultCode is not checked here; whether the target file exists decides if a
                // capture happened. PRODUCT mode processes the file like a gallery pick, and
                // DIALOG mode appends it and recompresses the whole pick list.
                if (pickMode.equals("PRODUCT")) {
                    if (picPath1 == null || picPath1.equals("")) {
                        return;
                    }
                    File imgFile = new File(picPath1);
                    if (!imgFile.exists()) {
                        return;
                    }
                    ((ProductAddStep3PhotoPresenter) mPresenter).processPhoto(picPath1, data);
                } else {
                    if (picPath1 == null || !new File(picPath1).exists()) {
                        return;
                    }
                    //图片压缩
                    pickedPictures.add(picPath1);
                    ((ProductAddStep3PhotoPresenter) mPresenter).progressDialog.show();
                    new Thread(new ImageCompressTask(pickedPictures)).start();
                }
                break;
            case 24:
                if (data == null) {
                    return;
                }
                String cropPicturePath = data.getStringExtra("newPicturePath");
                // A missing newPicturePath shows a tip and adds nothing.
                if (cropPicturePath == null) {
                    ((ProductAddStep3PhotoPresenter) mPresenter).showSuccessTip("");
                    return;
                }
                addPhoto(cropPicturePath);
                onPicturePathReady(cropPicturePath);
                break;
            default:
                break;
        }
    }

    /**
     * Only PRODUCT mode changes state: the path is added below the three-photo cap, commit is
     * re-evaluated, and the list scrolls toward its end.
     */
    public void addPhoto(String picturePath) {
        if (pickMode.equals("PRODUCT")) {
            if (selectedPhotos.size() < maxPhotoCount) {
                selectedPhotos.add(picturePath);
                photoAdapter.notifyDataSetChanged();
                updateCommitState();
                recycle_view.smoothScrollToPosition(paramAdapter.getItemCount() - 1);
            }
        } else if (pickMode.equals("DIALOG")) {

        }
    }


    @OnClick({R.id.commit, R.id.tv_correction, R.id.rl_title_right, R.id.rl_blur, R.id.rl_blur2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commit:
                // Validation runs in two passes: first, a blank Model row puts that row's name in
                // the tip; otherwise fewer than five non-blank values fails. For example, six rows
                // with Model plus three others filled gives four, so the submit is rejected.
                String error_tip = null;
                // 型号未填写时提示该参数名
                for (int i = 0; i < paramList.size(); i++) {
                    // trim() is called on every value, so each row must have a non-null
                    // parameter_value.
                    if (paramList.get(i).getParameter_field().equals("Model") && paramList.get(i).getParameter_value().trim().equals("")) {
                        error_tip = "" + paramList.get(i).getParameter_name();
                        break;
                    }
                }
                if (error_tip == null) {
                    // 至少填写5个参数
                    int paramsNum = 0;
                    for (int i = 0; i < paramList.size(); i++) {
                        if (!paramList.get(i).getParameter_value().trim().equals("")) {
                            paramsNum++;
                        }
                    }
                    if (paramsNum < 5) {
                        error_tip = "";
                    }
                }
                if (error_tip != null) {
                    TipsToast.makeText(this, error_tip, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Every row is sent as a field/value pair, blanks included, serialized to one JSON
                // string in a single text part.
                List<ProductParameterChildrenBean> parameterListJson = new ArrayList<>();
                for (int i = 0; i < paramList.size(); i++) {
                    ProductParameterChildrenBean productGoBean = new ProductParameterChildrenBean();
                    productGoBean.setParameter_field(paramList.get(i).getParameter_field());
                    productGoBean.setParameter_value(paramList.get(i).getParameter_value());
                    parameterListJson.add(productGoBean);
                }
                String parameter_list = JsonUtils.toJson(parameterListJson);

                Map<String, RequestBody> addProductParams = new HashMap<>();
                addProductParams.put("token", ApiClient.buildTextBody(App.getInstance().getUserToken()));
                addProductParams.put("module_type", ApiClient.buildTextBody(moduleType));
                addProductParams.put("brand_name", ApiClient.buildTextBody(brandName));
                addProductParams.put("parameter_list", ApiClient.buildTextBody(parameter_list));
                if (!selectedPhotos.isEmpty()) {
                    // Photo parts use keys numbered from 0, each with the file name embedded in
                    // the key as the multipart filename.
                    for (int i = 0; i < selectedPhotos.size(); i++) {
                        File image = new File(selectedPhotos.get(i));
                        addProductParams.put("image" + i + "\"; filename=" + "\"" + image.getName(),
                                ApiClient.buildImageBody(image));
                    }
                }
                ((ProductAddStep3PhotoPresenter) mPresenter).requestData(MerchantApi.addProduct(addProductParams), "COMMIT_PRODUCT");

                break;
            case R.id.tv_correction:
                // Shows the correction popup centered over the window, with the dim layer behind
                // it.
                if (feedbackDialog != null) {
                    rl_blur2.setVisibility(View.VISIBLE);
                    feedbackDialog.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                }
                break;

            case R.id.rl_title_right:
                // Closes the earlier step screens through their static instances, switches the
                // product manage screen to page 2, then finishes this one.
                if (ProductAddStep2AuthorizedActivity.getInstance() != null) {
                    ProductAddStep2AuthorizedActivity.getInstance().finish();
                }
                if (ProductAddStep1Activity.getInstance() != null) {
                    ProductAddStep1Activity.getInstance().finish();
                }
                if (ProductManageActivity.getInstance() != null) {
                    ProductManageActivity.getInstance().setCurrentPage(2);
                }
                finish();
                break;
            case R.id.rl_blur:
                rl_blur.setVisibility(View.GONE);
                break;
            case R.id.rl_blur2:
                rl_blur2.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Commit is enabled only when at least one photo is attached; in the disabled state it is also
     * unfocusable and unclickable. It runs after photo changes and after the PARAM_LIST and
     * COMMIT_PRODUCT replies.
     */
    private void updateCommitState() {

        if (selectedPhotos.size() > 0) {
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




    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the camera target path so onCreate can restore it after recreation.
        outState.putString("camera_pic_path", cameraImagePath);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((ProductAddStep3PhotoPresenter) mPresenter).detachView();
        deleteTempImages();

        if (feedbackDialog != null && feedbackDialog.isShowing()) {
            feedbackDialog.dismiss();
        }
    }

    /**
     * File.deleteOnExit only registers each file for deletion when the VM shuts down, not now; the
     * list is cleared at once. The compression task also calls this before inserting its new
     * results.
     */
    private void deleteTempImages() {
        for (String path : feedbackImages) {
            File file = new File(path);
            file.deleteOnExit();
        }
        feedbackImages.clear();
    }

    /**
     * Stores the new presenter in mPresenter; every cast of mPresenter in this class relies on
     * that type.
     */
    protected ProductAddStep3PhotoPresenter initPresenter() {
        mPresenter = new ProductAddStep3PhotoPresenter(this);
        return (ProductAddStep3PhotoPresenter) mPresenter;
    }

    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // This callback can fire when only part of the set was granted, so both permissions are
        // checked again before the popup shows.
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
            return;
        }
        rl_blur2.setVisibility(View.VISIBLE);
        ((ProductAddStep3PhotoPresenter) mPresenter).showPhotoPopup();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to EasyPermissions, which dispatches to onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onDataSuccess(final String tag, Object object) {
        // Every reply is cast to BaseResponse and handed to the base class first; FUZZY_QUERY,
        // ACCURATE_QUERY, FEEDBACK and unknown tags return early, while PARAM_LIST and
        // COMMIT_PRODUCT fall through to updateCommitState.
        BaseResponse<Object> response = (BaseResponse<Object>) object;
        super.onDataSuccess(tag, response);
        switch (tag) {
            case "PARAM_LIST":
                paramList = ((ProductParamListResponse) response.getData()).getParameter_list();
                paramAdapter = new ParamAdapter(ProductAddStep3Activity.this, paramList);
                // The header is added before setAdapter, so the photo section is row zero of the
                // parameter list.
                paramAdapter.addHeaderView(photoHeaderView);
                recycle_view.setAdapter(paramAdapter);

                paramAdapter.setOnParamClickListener(new ParamAdapter.OnParamClickListener() {
                    @Override
                    public void onParamClick(int position, String parameter_value) {
                        // A blank value closes the hit overlay and starts no search.
                        if (parameter_value.equals("")) {
                            rl_blur.setVisibility(View.GONE);
                            return;
                        }
                        selectedParamIndex = position;

                        Map<String, Object> fuzzyQueryParams = new HashMap<>();
                        fuzzyQueryParams.put("token", App.getInstance().getUserToken());
                        fuzzyQueryParams.put("module_type", moduleType);
                        fuzzyQueryParams.put("brand_name", brandName);
                        fuzzyQueryParams.put("model", parameter_value);
                        ((ProductAddStep3PhotoPresenter) mPresenter).requestDataQuietly(MerchantApi.fuzzyProductQuery(fuzzyQueryParams), "FUZZY_QUERY", "");
                    }
                });


                paramAdapter.setOnParamQueryListener(new ParamAdapter.OnParamQueryListener() {
                    @Override
                    public void onParamQuery(String parameter_value) {
                        queryByModel(parameter_value);
                    }
                });

                paramAdapter.setOnParamEditListener(new ParamAdapter.OnParamEditListener() {
                    @Override
                    public void onParamEdit() {
                        hideKeyboard();
                    }
                });

                break;
            case "FUZZY_QUERY":
                // Every fuzzy reply hides the correction entry, so it returns only after a later
                // exact match.
                tv_correction.setVisibility(View.GONE);
                FuzzyQueryResponse fuzzyQueryResponse = (FuzzyQueryResponse) response.getData();
                if (fuzzyQueryResponse.getResult().isEmpty()) {
                    rl_blur.setVisibility(View.GONE);
                } else {
                    rl_blur.setVisibility(View.VISIBLE);
                    queryResults.clear();
                    queryResults.addAll(fuzzyQueryResponse.getResult());
                    queryAdapter.notifyDataSetChanged();
                }
                return;
            case "ACCURATE_QUERY":
                ProductParamBean productParamBean = (ProductParamBean) response.getData();
                // For an existing model, values are copied by index from the reply into paramList
                // and each row is locked, with the adapter switched to mode 1. This needs the
                // reply list to be no longer than paramList and in the same order.
                if (productParamBean.isExist()) {
                    productId = productParamBean.getProduct_id();
                    hideKeyboard();
                    TipsToast.makeText(this, "该型号已经存在，无须重复上传", Toast.LENGTH_SHORT);
                    for (int i = 0; i < productParamBean.getParameter_list().size(); i++) {
                        paramList.get(i).setParameter_value(productParamBean.getParameter_list().get(i).getParameter_value());
                        paramList.get(i).setLock(true);
                        paramAdapter.setMode(1);
                    }
                    paramAdapter.notifyDataSetChanged();
                    tv_correction.setVisibility(View.VISIBLE);
                } else {
                    tv_correction.setVisibility(View.GONE);
                }
                return;
            case "COMMIT_PRODUCT":
                ((ProductAddStep3PhotoPresenter) mPresenter).showSuccessTip(response.getMessage());
                selectedPhotos.clear();
                photoAdapter.notifyDataSetChanged();

                for (int i = 0; i < paramList.size(); i++) {
                    paramList.get(i).setParameter_value("");
                }
                paramAdapter.notifyDataSetChanged();
                break;
            case "FEEDBACK":
                // After feedback is sent, the popup is closed, its images dropped and its fields
                // reset.
                feedbackDialog.dismiss();
                feedbackImages.clear();
                feedbackDialog.reset();
                TipsToast.makeText(ProductAddStep3Activity.this, "提交成功，感谢您的反馈", Toast.LENGTH_SHORT).show();
                return;
            default:
                return;
        }
        updateCommitState();
    }

    /**
     * Exposes the correction popup to callers outside this class.
     */
    public CorrectionPopup getFeedbackDialog() {
        return feedbackDialog;
    }

    /**
     * Hides the dim layer for callers outside this class, such as when a photo source popup
     * closes.
     */
    public void hideBlurLayer() {
        rl_blur2.setVisibility(View.GONE);
    }

    /**
     * 压缩选中的反馈图片，完成后刷新反馈弹窗
     */
    private class ImageCompressTask implements Runnable {
        /**
         * The list passed in, usually pickedPictures itself, is read on the worker thread.
         */
        private ArrayList<String> sourcePaths;

        public ImageCompressTask(ArrayList<String> paths) {
            this.sourcePaths = paths;
        }

        @Override
        public void run() {
            try {
                final ArrayList<String> compressed = new ArrayList<>();
                // Each source is decoded through ImageCompress; null bitmaps are skipped and the
                // rest are written by ImageCompressor at quality 80, keeping source order. For
                // example, three picks with the second failing give two paths.
                for (String path : sourcePaths) {
                    ImageCompress imageCompress = new ImageCompress();
                    ImageCompress.CompressOptions options = new ImageCompress.CompressOptions();
                    options.sourcePath = path;
                    Bitmap bitmap = imageCompress.compressImage(ProductAddStep3Activity.this, options);
                    if (null == bitmap) {
                        continue;
                    }
                    String targetPath = ImageCompressor.compress(path, bitmap, 80);
                    compressed.add(targetPath);
                }
                // UI changes run on the main thread: the progress dialog closes, the previous
                // feedback images are dropped, and the new list replaces them. Because the whole
                // pick list is compressed each time, replacing instead of appending avoids
                // duplicates.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((ProductAddStep3PhotoPresenter) mPresenter).progressDialog.dismiss();
                        deleteTempImages();
                        feedbackImages.addAll(0, compressed);
                        feedbackDialog.setPhotos(feedbackImages);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Exact lookup by module type and model, tagged ACCURATE_QUERY; unlike the fuzzy search it
     * sends no brand name.
     */
    private void queryByModel(String parameter_value) {
        Map<String, Object> accurateQueryParams = new HashMap<>();
        accurateQueryParams.put("token", App.getInstance().getUserToken());
        accurateQueryParams.put("module_type", moduleType);
        accurateQueryParams.put("model", parameter_value);
        ((ProductAddStep3PhotoPresenter) mPresenter).requestData(MerchantApi.queryProduct(accurateQueryParams), "ACCURATE_QUERY");
    }

    @Override
    public void onBackPressed() {
        // Back first closes the fuzzy hit overlay if it is open, and only then leaves the screen.
        if (rl_blur.getVisibility() == View.VISIBLE) {
            rl_blur.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

}
