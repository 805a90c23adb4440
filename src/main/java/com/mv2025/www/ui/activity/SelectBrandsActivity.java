/*
 * Shows PhotoSelectPresenter's photo popup as soon as the screen is created. takePhoto launches
 * the camera with request code 23 and writes into a new file, and pickImageFromGallery asks for
 * any image with code 16. onActivityResult turns either result into a file path and passes it,
 * with the result intent, to the presenter's processPhoto. addImage collects paths, and
 * onPicturePicked returns the chosen path and that list, then closes.
 */
package com.mv2025.www.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.mv2025.www.config.AppConfig;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.PhotoSelectPresenter;
import com.mv2025.www.ui.BaseActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Picks a brand image from the camera or the gallery through PhotoSelectPresenter's menu; the
 * compressed image's path goes back to the caller under "image_path".
 */
public class SelectBrandsActivity extends BaseActivity {
    /**
     * Paths gathered through addImage are returned under "images" by onPicturePicked.
     */
    private ArrayList<String> images = new ArrayList<>();
    /**
     * Set by takePhoto and read back when a result with code 23 arrives, because the camera writes
     * to this file instead of returning a path.
     */
    private String cameraPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((PhotoSelectPresenter) mPresenter).showPhotoPopup();
    }

    @Override
    protected BasePresenter createPresenter() {
        return new PhotoSelectPresenter(this);
    }

    public void takePhoto() {
        new File(AppConfig.rootDir).mkdirs();
        // The name is the current millisecond count plus ".jpg", so photos taken in separate
        // milliseconds get separate files under AppConfig.rootDir.
        cameraPath = AppConfig.rootDir + "/" + System.currentTimeMillis() + ".jpg";
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The authority is the package name plus ".fileprovider", so a provider with that
        // authority has to be declared for getUriForFile to succeed.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(cameraPath)));
        startActivityForResult(intent, 23);
    }

    public void pickImageFromGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, 16);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks return here, and the presenter is never called.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Code 23 takes the saved camera path. Any other code resolves the returned Uri, and a
        // null intent gives a null path that is skipped.
        String path = requestCode == 23 ? cameraPath : data == null ? null : PhotoSelectPresenter.getPathFromUri(this, data.getData());
        if (path != null) {
            ((PhotoSelectPresenter) mPresenter).processPhoto(path, data);
        }
    }

    public void addImage(String filePath) {
        images.add(filePath);
    }

    /**
     * The result carries the chosen path under "image_path" and the collected list under "images".
     * finish then returns both to the caller.
     */
    public void onPicturePicked(String filePath) {
        setResult(RESULT_OK, new Intent().putExtra("image_path", filePath).putStringArrayListExtra("images", images));
        finish();
    }
}
