/*
 * Shows a swipeable full-screen gallery of the image URLs passed in the launching Intent and lets
 * the user save the picture on the current page. onCreate builds a pager with one
 * GalleryItemFragment per URL and keeps the selected page index in the save button's tag. It also
 * restores the page after the activity is recreated. A click downloads the tagged URL on a new
 * thread, decodes it and stores it through BitmapSaver, then signals the handler. The handler
 * reads the shared bitmap and savedPath fields on the activity's thread to report the result and
 * have the media scanner index the file.
 */
package com.mv2025.www.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mv2025.www.R;
import com.mv2025.www.ui.fragment.GalleryItemFragment;
import com.mv2025.www.utils.BitmapSaver;
import com.mv2025.www.view.MProgressDialog;
import com.mv2025.www.view.gallery.HackyViewPager;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import com.mv2025.www.view.TipsToast;
import android.widget.Toast;

public class GalleryActivity extends FragmentActivity {
	private HackyViewPager viewPager;
	/**
	 * Starting page, taken from the "image_index" extra or, after recreation, from the saved
	 * state.
	 */
	private int imageIndex;
	public MProgressDialog progressDialog;
	private Button saveButton;
	/**
	 * currentUrl, bitmap and savedPath are written by the download thread and read by the handler;
	 * the empty message carries no data, so these fields are the only handoff.
	 */
	private String currentUrl;
	private Bitmap bitmap;
	private String savedPath;

	/**
	 * Opens a GET connection with a 10-second connect timeout and returns the body stream only on
	 * HTTP 200; any other status yields null, and connection errors propagate to the caller's
	 * catch block.
	 */
	protected InputStream openUrlStream(String url) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url)
				.openConnection();
		conn.setConnectTimeout(10000);
		conn.setRequestMethod("GET");
		if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
			// return stream
			return conn.getInputStream();
		} else
			return null;
	}

	/**
	 * Runs on the thread that created the activity, so toasts, the scanner broadcast and dialog
	 * dismissal happen off the download thread. The progress dialog is dismissed on success and on
	 * failure.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (bitmap != null) {
				// Tells the media scanner about the file BitmapSaver reported, so gallery apps can
				// list the saved picture.
				Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				intent.setData(Uri.fromFile(new File(savedPath)));
				sendBroadcast(intent);
				TipsToast.makeText(GalleryActivity.this, "保存图片成功", Toast.LENGTH_SHORT).show();
				progressDialog.dismiss();
			} else {
				TipsToast.makeText(GalleryActivity.this, "保存图片失败", Toast.LENGTH_SHORT).show();
				progressDialog.dismiss();
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gallery);

		progressDialog = new MProgressDialog(GalleryActivity.this, true);
		imageIndex = getIntent().getIntExtra("image_index", 0);
		// May be null; the adapter's getCount then reports zero pages.
		final ArrayList<String> imageUrls = (ArrayList<String>) getIntent().getSerializableExtra("image_urls");

		viewPager = (HackyViewPager) findViewById(R.id.pager);
		saveButton = (Button) findViewById(R.id.btn_save);
		GalleryPagerAdapter pagerAdapter = new GalleryPagerAdapter(
				getSupportFragmentManager(), imageUrls);
		viewPager.setAdapter(pagerAdapter);

		// The tag starts at 0 to match the pager's first page, so a click before any swipe saves
		// the first image.
		saveButton.setTag(0);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				saveButton.setTag(arg0);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
		// activity被回收后重建时，恢复viewpager呈现的位置
		if (savedInstanceState != null) {
			imageIndex = savedInstanceState.getInt("STATE_POSITION");
		}
		// The listener is already registered, so moving to a non-zero start page here also updates
		// the tag through onPageSelected.
		viewPager.setCurrentItem(imageIndex);

		saveButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// For example, after swiping to the third page the tag is 2 and imageUrls.get(2)
				// is downloaded.
				int position = (Integer) saveButton.getTag();
				currentUrl = imageUrls.get(position);
				// Shown before the worker starts; the success message, the failure message and the
				// exception path all dismiss it.
				progressDialog.show();
				new Thread() {
					@Override
					public void run() {
						try {
							bitmap = BitmapFactory.decodeStream(openUrlStream(currentUrl));
							savedPath = BitmapSaver.saveBitmap(bitmap);
							// The message has no payload; the handler decides between success and
							// failure by checking whether bitmap is null.
							handler.sendEmptyMessage(0);
						} catch (Exception e) {
							// Like the handler's toasts, this one and the dismissal run on the
							// handler's thread, not the worker thread.
							handler.post(new Runnable() {
								@Override
								public void run() {
									TipsToast.makeText(GalleryActivity.this, "无法连接网络", Toast.LENGTH_SHORT).show();
									progressDialog.dismiss();
								}
							});
							e.printStackTrace();
						}
					}
				}.start();
			}
		});
	}

	private class GalleryPagerAdapter extends FragmentStatePagerAdapter {
		public ArrayList<String> imageUrls;

		public GalleryPagerAdapter(FragmentManager fm,ArrayList<String> imageUrls) {
			super(fm);
			this.imageUrls = imageUrls;
		}

		@Override
		public Fragment getItem(int position) {
			// Each page gets a new fragment built from its URL.
			return GalleryItemFragment.newInstance(imageUrls.get(position));
		}

		@Override
		public int getCount() {
			return imageUrls == null ? 0 : imageUrls.size();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// The key matches the one onCreate reads back.
		outState.putInt("STATE_POSITION", viewPager.getCurrentItem());
	}
}
