/*
 * Lets ProductAddStep3Activity take or pick a product photo, compresses the picked file here
 * without cropping, and hands the compressed path to the activity.
 */
package com.mv2025.www.presenter;

import android.content.Intent;
import android.view.View;

import com.mv2025.www.ui.BaseView;
import com.mv2025.www.ui.activity.ProductAddStep3Activity;

/**
 * 产品照片：拍照或选择，压缩后加入列表
 */
public class ProductAddStep3PhotoPresenter extends PhotoSelectPresenter {

	public ProductAddStep3PhotoPresenter(BaseView view) {
		super(view);
	}

	@Override
	public void onCamera(View v) {
		((ProductAddStep3Activity) view.getContextForPresenter()).openCamera();
	}

	@Override
	public void onGallery(View v) {
		((ProductAddStep3Activity) view.getContextForPresenter()).openPicker();
	}

	@Override
	public void processPhoto(String originFilePath, Intent data) {
		// On a null path nothing is added; otherwise the same path is first shown in the list and
		// then reported through onPicturePathReady.
		String filePath = compressPhoto(originFilePath);
		if (filePath != null) {
			((ProductAddStep3Activity) view.getContextForPresenter()).addPhoto(filePath);
			((ProductAddStep3Activity) view.getContextForPresenter()).onPicturePathReady(filePath);
		}
	}

	@Override
	protected void onPopupDismissed() {
		((ProductAddStep3Activity) view.getContextForPresenter()).hideBlurLayer();
	}
}
