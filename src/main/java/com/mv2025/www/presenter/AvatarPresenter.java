/*
 * Hands each step of choosing an avatar to PersonalInfoActivity: the camera, the gallery, cropping
 * the chosen file and clearing the blur when the popup closes.
 */
package com.mv2025.www.presenter;

import android.content.Intent;
import android.view.View;

import com.mv2025.www.ui.BaseView;
import com.mv2025.www.ui.activity.PersonalInfoActivity;

/**
 * 头像：拍照或从相册选择，裁剪后由页面上传
 */
public class AvatarPresenter extends PhotoSelectPresenter {

	/**
	 * The view's activity must be a PersonalInfoActivity, because every method casts it to that
	 * class.
	 */
	public AvatarPresenter(BaseView view) {
		super(view);
	}

	@Override
	public void onCamera(View v) {
		((PersonalInfoActivity) view.getContextForPresenter()).openCamera();
	}

	@Override
	public void onGallery(View v) {
		((PersonalInfoActivity) view.getContextForPresenter()).pickImageFromGallery();
	}

	@Override
	public void processPhoto(String originFilePath, Intent data) {
		((PersonalInfoActivity) view.getContextForPresenter()).startCropImage(originFilePath);
	}

	@Override
	protected void onPopupDismissed() {
		((PersonalInfoActivity) view.getContextForPresenter()).hideBlur();
	}
}
