/*
 * Serves two photo slots on BrandNewModuleAuthorizeActivity with one popup. showPhotoPopupWithFlag
 * records whether the next picked file is cropped, or is compressed and shown straight away.
 */
package com.mv2025.www.presenter;

import android.content.Intent;
import android.view.View;

import com.mv2025.www.ui.BaseView;
import com.mv2025.www.ui.activity.BrandNewModuleAuthorizeActivity;

/**
 * 代理证明与品牌 logo 照片：logo 裁剪后显示，代理证明压缩后显示
 */
public class BrandNewModuleAuthorizePresenter extends PhotoSelectPresenter {

	/** 选好的图片是否先裁剪 */
	private boolean crop;

	public BrandNewModuleAuthorizePresenter(BaseView view) {
		super(view);
	}

	/**
	 * The flag is set before the popup opens because processPhoto reads it later, and it stays set
	 * until the next call.
	 */
	public void showPhotoPopupWithFlag(boolean crop) {
		this.crop = crop;
		showPhotoPopup();
	}

	@Override
	public void onCamera(View v) {
		((BrandNewModuleAuthorizeActivity) view.getContextForPresenter()).openCamera();
	}

	@Override
	public void onGallery(View v) {
		((BrandNewModuleAuthorizeActivity) view.getContextForPresenter()).openGallery();
	}

	@Override
	public void processPhoto(String originFilePath, Intent data) {
		BrandNewModuleAuthorizeActivity activity = (BrandNewModuleAuthorizeActivity) view.getContextForPresenter();
		if (crop) {
			activity.openCropImage(originFilePath);
			return;
		}
		// A null path from compressPhoto means there is no picture, so the activity is not told at
		// all.
		String filePath = compressPhoto(originFilePath);
		if (filePath != null) {
			activity.showSelectedImage(filePath);
			activity.onPicturePicked(filePath);
		}
	}

	@Override
	protected void onPopupDismissed() {
		((BrandNewModuleAuthorizeActivity) view.getContextForPresenter()).hideBlurLayer();
	}
}
