/*
 * Lets a page take or pick a photo and turns the chosen file into a compressed copy.
 * showPhotoPopup shows a bottom menu and dims the window until it closes; menu taps are forwarded
 * to SelectBrandsActivity, and processPhoto compresses a path and hands the result back to that
 * activity. The static helpers turn a content, document or file Uri into a file system path. Both
 * the view and its context must be a SelectBrandsActivity for the forwarding calls to succeed.
 */
package com.mv2025.www.presenter;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.mv2025.www.R;
import com.mv2025.www.ui.BaseView;
import com.mv2025.www.ui.activity.SelectBrandsActivity;
import com.mv2025.www.utils.ImageCompress;
import com.mv2025.www.utils.ImageCompressor;
import com.mv2025.www.view.MProgressDialog;
import com.mv2025.www.view.PhotoPopupWindow;

/**
 * 图片拍照&选择功能
 */
public class PhotoSelectPresenter extends BasePresenter implements PhotoPopupWindow.SelectPhotoListener {
	/**
	 * Set anew by each showPhotoPopup and null before the first; getPopupWindow returns it.
	 */
	private PhotoPopupWindow photoPopup;

	private boolean popupDismissed;

	/** 处理图片时显示的进度框 */
	public MProgressDialog progressDialog;

	/* 构造器 */
	public PhotoSelectPresenter(BaseView view) {
		attachView(view);
		progressDialog = new MProgressDialog(view.getContextForPresenter(), false);
	}

	public void displayProgress() {
		progressDialog.show();
	}

	public void dismissProgress() {
		progressDialog.dismiss();
	}

	public PhotoPopupWindow getPopupWindow() {
		return photoPopup;
	}

	/**
	 * 菜单关闭后调用，子类在此隐藏页面的遮罩
	 */
	protected void onPopupDismissed() {
	}

	/**
	 * 根据URI得到物理路径
	 */
	@SuppressLint("NewApi")
	public static String getPathFromUri(final Context context, final Uri uri) {

		// Document Uris exist from API 19, so older releases skip straight to the scheme checks.
		final boolean needToCheckUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
		Uri contentUri = null;
		// Android 4.4 之后的文档 Uri 需要单独解析
		if (needToCheckUri && DocumentsContract.isDocumentUri(context, uri)) {
			if (isExternalStorageDocument(uri)) {
				final String docId = DocumentsContract.getDocumentId(uri);
				final String[] split = docId.split(":");
				if ("primary".equalsIgnoreCase(split[0])) {
					// For docId "primary:DCIM/a.jpg" this returns the external storage root plus
					// "/DCIM/a.jpg"; other volumes fall through to the final null.
					return Environment.getExternalStorageDirectory() + "/" + split[1];
				}
			}
			else if (isDownloadsDocument(uri)) {
				final String id = DocumentsContract.getDocumentId(uri);
				// Ids of the form "raw:/path" carry the file path directly.
				if (id != null && id.startsWith("raw:")) {
					// For "raw:/storage/x.pdf" the part after the four-character prefix,
					// "/storage/x.pdf", is returned.
					return id.substring(4);
				}
				// A downloads id that is not numeric cannot be resolved here and yields null.
				try {
					return getDataColumn(context,
							ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id)),
							null, null);
				}
				catch (NumberFormatException e) {
					return null;
				}
			}
			else if (isMediaDocument(uri)) {
				final String docId = DocumentsContract.getDocumentId(uri);
				final String[] split = docId.split(":");
				// For docId "image:42" the images collection is queried with _id=42; types other
				// than image, video or audio leave the Uri null.
				final String type = split[0];

				if ("image".equals(type)) {
					contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				}
				else if ("video".equals(type)) {
					contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
				}
				else if ("audio".equals(type)) {
					contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
				}
				return getDataColumn(context, contentUri, "_id=?", new String[] {split[1]});
			}
		}
		else if ("content".equalsIgnoreCase(uri.getScheme())) {
			if (isGooglePhotosUri(uri)) {
				// Google Photos Uris are answered with their last path segment instead of a query.
				return uri.getLastPathSegment();
			}
			return getDataColumn(context, uri, null, null);
		}
		else if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		return null;
	}

	/**
	 * Reads the MediaStore data column of the first matching row, or null when the query gives no
	 * cursor or no rows; the cursor is closed on every path, exceptions included.
	 */
	public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
		Cursor cursor = null;
		final String column = MediaStore.Images.Media.DATA;
		final String[] projection = {column,};

		try {
			cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
			if (cursor != null && cursor.moveToFirst()) {
				final int column_index = cursor.getColumnIndexOrThrow(column);
				return cursor.getString(column_index);
			}
		}
		finally {
			if (cursor != null) cursor.close();
		}
		return null;
	}

	/**
	 * @param uri
	 * @return 是否是 Google 相册
	 */
	public static boolean isGooglePhotosUri(Uri uri) {
		return "com.google.android.apps.photos.content".equals(uri.getAuthority());
	}

	/**
	 * @param uri
	 * @return 是否是 download
	 */
	public static boolean isDownloadsDocument(Uri uri) {
		return "com.android.providers.downloads.documents".equals(uri.getAuthority());
	}

	/**
	 * @param uri
	 * @return 是否是 外部储存器
	 */
	public static boolean isExternalStorageDocument(Uri uri) {
		return "com.android.externalstorage.documents".equals(uri.getAuthority());
	}

	/**
	 * @param uri
	 * @return 是否是 Android 自带媒体文件
	 */
	public static boolean isMediaDocument(Uri uri) {
		return "com.android.providers.media.documents".equals(uri.getAuthority());
	}

	/**
	 * 回收Bitmap
	 */
	public void recycleBitmap(Bitmap bitmap) {
		// Null and already recycled bitmaps are left alone.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}

	/**
	 * 处理图片：压缩后保存，并回调给 SelectBrandsActivity
	 */
	public void processPhoto(String originFilePath, Intent data) {
		// A null path from compression means nothing is added and no callback runs.
		String filePath = compressPhoto(originFilePath);
		if (filePath == null) { // 压缩失败则不处理
			return;
		}
		/**
		 * 回调选择完成 传递图片路径给 SelectBrandsActivity
		 */
		((SelectBrandsActivity) view.getContextForPresenter()).addImage(filePath);
		((SelectBrandsActivity) view).onPicturePicked(filePath);
	}

	/**
	 * 压缩图片并保存，返回保存后的路径，压缩失败时为 null
	 */
	protected String compressPhoto(String originFilePath) {
		// 1、压缩图片
		ImageCompress compress = new ImageCompress();
		ImageCompress.CompressOptions options = new ImageCompress.CompressOptions();
		options.sourcePath = originFilePath;
		// Only the source path is set, so every other option keeps its default.
		Bitmap compressed = compress.compressImage(view.getContextForPresenter(), options);
		if (compressed == null) {
			return null;
		}
		String filePath = ImageCompressor.compress(originFilePath, compressed, 80);
		// The decoded bitmap is not needed once saved, so it is recycled before the path is
		// returned.
		recycleBitmap(compressed);
		return filePath;
	}

	/**
	 * 显示拍照／相册 菜单
	 */
	public void showPhotoPopup() {
		// One params object is kept: alpha 0.5 dims the page while the menu shows, and the dismiss
		// listener sets the same object back to 1.
		final WindowManager.LayoutParams params = view.getContextForPresenter().getWindow().getAttributes();
		popupDismissed = false;
		LayoutInflater inflater = (LayoutInflater) view.getContextForPresenter().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.bottom_photo_select_popupwindow, null);
		photoPopup = new PhotoPopupWindow(view.getContextForPresenter(), linearLayout);
		// 设置弹出窗体的动画效果
		photoPopup.setAnimationStyle(R.style.BottomPopupAnimation);
		// 显示窗口
		photoPopup.showAtLocation(view.getContextForPresenter().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
		photoPopup.setOnSelectPhotoListener(this);

		// 给Window添加背景遮罩
		params.alpha = 0.5f;
		view.getContextForPresenter().getWindow().setAttributes(params);
		/* 设置popup 退出 的监听 */
		photoPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// 清除背景遮罩
				params.alpha = 1f;
				view.getContextForPresenter().getWindow().setAttributes(params);
				// The hook runs only after the dim is cleared, so subclasses see the restored
				// window.
				onPopupDismissed();
			}
		});
	}

	/**
	 * Camera taps go to the page's takePhoto and gallery taps to pickImageFromGallery, so this
	 * presenter must serve a SelectBrandsActivity.
	 */
	@Override
	public void onCamera(View v) {

		((SelectBrandsActivity) view.getContextForPresenter()).takePhoto();
	}

	@Override
	public void onGallery(View v) {

		((SelectBrandsActivity) view.getContextForPresenter()).pickImageFromGallery();
	}
}
