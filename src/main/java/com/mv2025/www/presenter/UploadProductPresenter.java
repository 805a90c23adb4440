/*
 * Lets UploadProductActivity take or pick a product photo and compresses the picked file before it
 * is added; the popup's closing keeps the inherited behaviour.
 */
package com.mv2025.www.presenter;

import android.content.Intent;
import android.view.View;

import com.mv2025.www.ui.BaseView;
import com.mv2025.www.ui.activity.UploadProductActivity;

/**
 * 产品照片：拍照或从相册选择，压缩后加入列表
 */
public class UploadProductPresenter extends PhotoSelectPresenter {

	public UploadProductPresenter(BaseView view) {
		super(view);
	}

	@Override
	public void onCamera(View v) {
		((UploadProductActivity) view.getContextForPresenter()).openCamera();
	}

	@Override
	public void onGallery(View v) {
		((UploadProductActivity) view.getContextForPresenter()).openGallery();
	}

	@Override
	public void processPhoto(String originFilePath, Intent data) {
		// Compression is used, not cropping: a null result adds nothing, otherwise the path is
		// added to the list and then passed to onImagePicked.
		String filePath = compressPhoto(originFilePath);
		if (filePath != null) {
			((UploadProductActivity) view.getContextForPresenter()).addPhoto(filePath);
			((UploadProductActivity) view.getContextForPresenter()).onImagePicked(filePath);
		}
	}
}
