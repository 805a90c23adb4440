/*
 * Gives QuestionAnswerEvaluateActivity the camera and picture selector for evaluation photos;
 * everything after the choice, including the popup's closing, keeps PhotoSelectPresenter's
 * inherited behaviour.
 */
package com.mv2025.www.presenter;

import android.view.View;

import com.mv2025.www.ui.BaseView;
import com.mv2025.www.ui.activity.QuestionAnswerEvaluateActivity;

/**
 * 评价照片：拍照或多选，页面压缩后显示
 */
public class QuestionAnswerEvaluatePhotoPresenter extends PhotoSelectPresenter {

	public QuestionAnswerEvaluatePhotoPresenter(BaseView view) {
		super(view);
	}

	@Override
	public void onCamera(View v) {
		((QuestionAnswerEvaluateActivity) view.getContextForPresenter()).openCamera();
	}

	@Override
	public void onGallery(View v) {
		((QuestionAnswerEvaluateActivity) view.getContextForPresenter()).openPictureSelector();
	}
}
