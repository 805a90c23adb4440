/*
 * Opens the camera or gallery on ProductDetailActivity for feedback photos; nothing else is
 * overridden, so the picked files and the popup's closing keep PhotoSelectPresenter's inherited
 * behaviour.
 */
package com.mv2025.www.presenter;

import android.view.View;

import com.mv2025.www.ui.BaseView;
import com.mv2025.www.ui.activity.ProductDetailActivity;

/**
 * 反馈照片：拍照或多选，页面压缩后显示
 */
public class ProductDetailPhotoPresenter extends PhotoSelectPresenter {

	public ProductDetailPhotoPresenter(BaseView view) {
		super(view);
	}

	@Override
	public void onCamera(View v) {
		((ProductDetailActivity) view.getContextForPresenter()).openCamera();
	}

	@Override
	public void onGallery(View v) {
		((ProductDetailActivity) view.getContextForPresenter()).openGallery();
	}
}
