/*
 * Passes the camera and gallery choices for the brand authorization photo, the crop of the picked
 * file and the popup's closing on to BrandAuthorizeActivity.
 */
package com.mv2025.www.presenter;

import android.content.Intent;
import android.view.View;

import com.mv2025.www.ui.BaseView;
import com.mv2025.www.ui.activity.BrandAuthorizeActivity;

/**
 * 品牌授权书照片：拍照或从相册选择，裁剪后显示
 */
public class BrandAuthorizePresenter extends PhotoSelectPresenter {

	public BrandAuthorizePresenter(BaseView view) {
		super(view);
	}

	@Override
	public void onCamera(View v) {
		((BrandAuthorizeActivity) view.getContextForPresenter()).openCamera();
	}

	@Override
	public void onGallery(View v) {
		((BrandAuthorizeActivity) view.getContextForPresenter()).openGallery();
	}

	/**
	 * Each picked photo goes to cropping; nothing is compressed here, and the view must be a
	 * BrandAuthorizeActivity.
	 */
	@Override
	public void processPhoto(String originFilePath, Intent data) {
		((BrandAuthorizeActivity) view.getContextForPresenter()).cropImage(originFilePath);
	}

	@Override
	protected void onPopupDismissed() {
		((BrandAuthorizeActivity) view.getContextForPresenter()).hideLoadingMask();
	}
}
