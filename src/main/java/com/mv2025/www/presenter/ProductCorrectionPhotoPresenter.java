/*
 * Routes the camera and gallery choices for the correction photo to ProductCorrectionActivity,
 * asks it to crop each picked file, and hides its loading layer when the popup closes.
 */
package com.mv2025.www.presenter;

import android.content.Intent;
import android.view.View;

import com.mv2025.www.ui.BaseView;
import com.mv2025.www.ui.activity.ProductCorrectionActivity;

/**
 * 纠错照片：拍照或从相册选择，裁剪后加入列表
 */
public class ProductCorrectionPhotoPresenter extends PhotoSelectPresenter {

	/**
	 * This works only when the view's activity is a ProductCorrectionActivity, because each method
	 * casts to it.
	 */
	public ProductCorrectionPhotoPresenter(BaseView view) {
		super(view);
	}

	@Override
	public void onCamera(View v) {
		((ProductCorrectionActivity) view.getContextForPresenter()).takePhoto();
	}

	@Override
	public void onGallery(View v) {
		((ProductCorrectionActivity) view.getContextForPresenter()).openGallery();
	}

	@Override
	public void processPhoto(String originFilePath, Intent data) {
		((ProductCorrectionActivity) view.getContextForPresenter()).startCrop(originFilePath);
	}

	@Override
	protected void onPopupDismissed() {
		((ProductCorrectionActivity) view.getContextForPresenter()).hideLoading();
	}
}
