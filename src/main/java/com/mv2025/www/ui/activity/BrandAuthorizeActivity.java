/*
 * Collects a brand authorization image and submits it with the brand name. onCreate reads the
 * brand name, id and agent image from the intent, and a non-empty id preloads that remote image.
 * Tapping upload checks permissions and asks the presenter for a photo popup. Gallery (16) and
 * camera (23) results go to the presenter's processPhoto, while a crop result (24) becomes the
 * selected image. imagePath is the shared state: empty means no image and keeps commit disabled,
 * and commit sends it as a URL or a file under the BRAND_AUTHORIZE tag.
 */
package com.mv2025.www.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import okhttp3.RequestBody;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mv2025.www.R;
import com.mv2025.www.config.AppConfig;
import com.mv2025.www.api.BrandApi;
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.ImageLoader2;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.param.ApiClient;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.BrandAuthorizePresenter;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.utils.LogUtils;
import com.mv2025.www.view.RoundedImageView;
import com.mv2025.www.view.cropimage.CropImageActivity;

import pub.devrel.easypermissions.EasyPermissions;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BrandAuthorizeActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Overlay shown while the photo popup is up; tapping it, or calling hideLoadingMask, hides it
     * again.
     */
    @BindView(R.id.rl_blur)
    RelativeLayout rl_blur;

    @BindView(R.id.tv_brand_name)
    TextView tv_brand_name;

    @BindView(R.id.tv_upload_photo)
    TextView tv_upload_photo;

    @BindView(R.id.select_photo)
    LinearLayout select_photo;

    @BindView(R.id.id_card)
    RoundedImageView id_card;

    @BindView(R.id.tv_delete)
    TextView tv_delete;

    @BindView(R.id.commit)
    TextView commit;

    private String brandName;
    private String brandId;
    /**
     * Existing agent image URL from the intent, used as the starting image when a brand id is
     * present.
     */
    private String brandAgentImage;
    /**
     * Current image: empty for none, an http URL for the existing remote image, or a local file
     * path after picking. Commit is enabled only when it is non-empty.
     */
    private String imagePath = "";
    /** Output file of the last camera launch; kept apart from imagePath until a shot is taken. */
    private String cameraPath = "";
    int activeRequest = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_authorize);
        ButterKnife.bind(this);

        brandName = getIntent().getStringExtra("brand_name");
        brandId = getIntent().getStringExtra("brand_id");
        brandAgentImage = getIntent().getStringExtra("brand_agent_image");

        initToolbar();
        loadBrandInfo();
    }

    private void initToolbar() {
        BackButtonListener();

        setTitle(getResources().getString(R.string.brand_authorize));
    }

    private void loadBrandInfo() {
        tv_brand_name.setText(brandName);

        // With a brand id, the existing remote image becomes the current image and the preview
        // replaces the upload prompt. Without one, the screen starts empty with commit disabled.
        if (brandId != null && !brandId.equals("")) {
            imagePath = brandAgentImage;
            tv_upload_photo.setVisibility(View.GONE);
            select_photo.setVisibility(View.VISIBLE);

            ImageLoader2.with(id_card).load(imagePath, App.getInstance().getImageOptions().getLinePlaceholderOptions());
        }

        updateSubmitButton();
    }

    /**
     * Greys and disables commit when no image is set; otherwise shows it in the theme colour and
     * enables it.
     */
    private void updateSubmitButton() {
        if (!imagePath.equals("")) {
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

    /**
     * Assigns mPresenter as well as returning it; the BrandAuthorizePresenter casts in this class
     * depend on that.
     */
    protected BrandAuthorizePresenter initPresenter() {
        mPresenter = new BrandAuthorizePresenter(this);
        return (BrandAuthorizePresenter) mPresenter;
    }

    public void checkPermissionsAndPick() {
        String[] perms = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        // Shows the photo popup when both storage and camera are granted; otherwise it requests
        // them with code 1003, and a grant arrives in onPermissionsGranted().
        if (EasyPermissions.hasPermissions(this, perms)) {
            rl_blur.setVisibility(View.VISIBLE);
            ((BrandAuthorizePresenter) mPresenter).showPhotoPopup();
        } else {
            EasyPermissions.requestPermissions(this, "允许ExampleApp读取文件", 1003, perms);
        }
    }

    public void hideLoadingMask() {
        rl_blur.setVisibility(View.GONE);
    }

    @Override
    @SuppressLint("NewApi")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.error(requestCode + "-----" + resultCode);

        // Each request code pairs with a launcher in this class: 16 with openGallery, 23 with
        // openCamera and 24 with cropImage. Each branch decides from the returned data or file
        // rather than from resultCode.
        switch (requestCode) {
            case 16:
                // 相册返回
                if (data == null) {
                    break;
                }
                // Turns the content URI into a file path; a null path skips processing.
                String galleryPath = BrandAuthorizePresenter.getPathFromUri(this, data.getData());
                if (galleryPath != null) {
                    ((BrandAuthorizePresenter) mPresenter).processPhoto(galleryPath, data);
                }
                break;
            case 23:
                // 拍摄返回
                if (cameraPath != null && !cameraPath.equals("")) {
                    File imageFile = new File(cameraPath);
                    if (imageFile.exists()) {
                        ((BrandAuthorizePresenter) mPresenter).processPhoto(cameraPath, data);
                    }
                }
                break;
            case 24:
                // 裁剪返回
                if (data != null) {
                    String newPicturePath = data.getStringExtra("newPicturePath");
                    if (newPicturePath != null) {
                        onImageSelected(newPicturePath);
                        onCropSaved(newPicturePath);
                    } else {
                        ((BrandAuthorizePresenter) mPresenter).showSuccessTip("图片保存异常");
                    }
                }
                break;
        }
    }

    /**
     * Starts CropImageActivity on photoPath with a 0.87 rate extra; the result arrives as request
     * code 24.
     */
    public void cropImage(String photoPath) {
        Intent intent = new Intent(this, CropImageActivity.class);
        intent.putExtra("photoPath", photoPath);
        intent.putExtra("rate", 0.87);
        startActivityForResult(intent, 24);
    }

    /**
     * Picks any image through the system content chooser; the URI returns under request code 16.
     */
    public void openGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 16);
    }

    public void openCamera() {
        // Requires mounted external storage; otherwise it shows a tip and returns without
        // launching.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            ((BrandAuthorizePresenter) mPresenter).showSuccessTip("请插入sd卡");
            return;
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The file name comes from the current time and is placed under AppConfig.rootDir, which
        // is created first if missing.
        String imageName = DateFormat.format("yyyyMMddhhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
        File path = new File(AppConfig.rootDir);
        if (!path.exists()) {
            path.mkdirs();
        }
        // Recorded before launch because the result for code 23 is matched back to this path.
        cameraPath = AppConfig.rootDir + "/" + imageName;

        File file = new File(cameraPath);
        // The camera receives a FileProvider content URI, whose authority must match the provider
        // declared as the package name plus .fileprovider.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file));
        startActivityForResult(intent, 23);
    }

    public void onCropSaved(String path) {
    }

    public void onImageSelected(String imagePath) {
        // Makes imagePath the chosen image, swaps the upload prompt for the preview, loads it into
        // id_card and re-checks the commit button. The parameter shadows the field, which is why
        // this.imagePath is used.
        this.imagePath = imagePath;
        tv_upload_photo.setVisibility(View.GONE);
        select_photo.setVisibility(View.VISIBLE);

        ImageLoader2.with(id_card).load(this.imagePath, App.getInstance().getImageOptions().getLinePlaceholderOptions());

        updateSubmitButton();
    }

    public void handleResult(String tag, BaseResponse<Object> resp) {
        // The base class sees the reply first; only BRAND_AUTHORIZE is handled.
        super.onDataSuccess(tag, resp);

        switch (tag) {
            case "BRAND_AUTHORIZE":
                // On success, this screen and any live ModuleApplyAddActivity close, and the brand
                // manager shows page 2. It switches in place if live; otherwise the router opens
                // it.
                finish();
                ModuleApplyAddActivity applyAddActivity = ModuleApplyAddActivity.getInstance();
                if (applyAddActivity != null) {
                    applyAddActivity.finish();
                }
                BrandManageActivity manageActivity = BrandManageActivity.getInstance();
                if (manageActivity != null) {
                    manageActivity.selectPage(2);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", 2);
                    Router.build("mv2025://brand_manage")
                            .with(bundle)
                            .navigate(App.getInstance());
                }
                break;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // EasyPermissions can report a partial grant, so the popup opens only once both
        // permissions are held.
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) return;
        rl_blur.setVisibility(View.VISIBLE);
        ((BrandAuthorizePresenter) mPresenter).showPhotoPopup();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    /**
     * Forwards results to EasyPermissions, which calls onPermissionsGranted() when granted or onPermissionsDenied() when denied; onPermissionsDenied() does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @OnClick({R.id.commit, R.id.rl_blur, R.id.tv_delete, R.id.tv_upload_photo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commit:
                Map<String, RequestBody> params = new HashMap<>();
                // token and brand_name are always sent as text parts.
                params.put("token", ApiClient.buildTextBody(App.getInstance().getUserToken()));
                params.put("brand_name", ApiClient.buildTextBody(brandName));

                // An http path is the unchanged remote image and goes as text in select_image;
                // anything else is a local file uploaded as an image.
                if (imagePath.startsWith("http")) {
                    params.put("select_image", ApiClient.buildTextBody(imagePath));
                } else {
                    File file = new File(imagePath);
                    // The key carries a filename clause after the part name: for a.jpg it reads
                    // brand_image"; filename="a.jpg.
                    params.put("brand_image\"; filename=\"" + file.getName(), ApiClient.buildImageBody(file));
                }

                // When a brand id is present it is sent with the upload; without one the field is
                // omitted.
                if (brandId != null && !brandId.equals("")) {
                    params.put("brand_management_id", ApiClient.buildTextBody(brandId));
                }

                ((BrandAuthorizePresenter) mPresenter).requestData(BrandApi.uploadBrandRecord(params), "BRAND_AUTHORIZE");
                break;
            case R.id.rl_blur:
                // Tapping the overlay only hides it.
                rl_blur.setVisibility(View.GONE);
                break;
            case R.id.tv_delete:
                // Clearing to empty returns the screen to its no-image state and disables commit.
                imagePath = "";
                select_photo.setVisibility(View.GONE);
                tv_upload_photo.setVisibility(View.VISIBLE);

                updateSubmitButton();
                break;
            case R.id.tv_upload_photo:
                // Hides the keyboard before the permission check or the popup.
                hideKeyboard();
                checkPermissionsAndPick();
                break;
            default:
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    @Override
    public void onDataSuccess(String tag, Object object) {
        handleResult(tag, (BaseResponse<Object>) object);
    }
}
