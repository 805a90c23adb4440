/*
 * Sends the product photo steps to ProductAddActivity: take or pick a photo, crop the picked file,
 * and hide the blur once the popup closes.
 */
package com.mv2025.www.presenter;

import android.content.Intent;
import android.view.View;

import com.mv2025.www.ui.BaseView;
import com.mv2025.www.ui.activity.ProductAddActivity;

/**
 * 产品照片：拍照或选择，裁剪后加入列表
 */
public class ProductAddPhotoPresenter extends PhotoSelectPresenter {

	public ProductAddPhotoPresenter(BaseView view) {
		super(view);
	}

	@Override
	public void onCamera(View v) {
		((ProductAddActivity) view.getContextForPresenter()).takePhoto();
	}

	@Override
	public void onGallery(View v) {
		((ProductAddActivity) view.getContextForPresenter()).pickPhoto();
	}

	/**
	 * Cropping happens in the activity, which must be a ProductAddActivity for these casts to
	 * hold.
	 */
	@Override
	public void processPhoto(String originFilePath, Intent data) {
		((ProductAddActivity) view.getContextForPresenter()).cropPhoto(originFilePath);
	}

	@Override
	protected void onPopupDismissed() {
		((ProductAddActivity) view.getContextForPresenter()).hideBlur();
	}
}
