/*
 * Shows a swipeable gallery of image URLs from the launching Intent, using its own layout, and
 * saves the picture on the current page to storage. The save button's tag tracks the selected page
 * index. A click downloads that URL on a worker thread and stores the decoded bitmap through
 * BitmapSaver. A handler on the activity's thread then toasts the outcome based on the shared
 * bitmap field. Unlike a media-scanner-aware save, the stored path is discarded, so no broadcast
 * is sent.
 */
package com.mv2025.www.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import com.mv2025.www.view.TipsToast;
import android.widget.Toast;

public class GalleryForSendActivity extends FragmentActivity {
	private HackyViewPager viewPager;
	/**
	 * Page to open first: the "image_index" extra, or the saved position when the activity is
	 * recreated.
	 */
	private int imageIndex;
	public MProgressDialog progressDialog;
	private Button saveButton;
	/**
	 * currentUrl and bitmap are the only data passed from the click and worker thread to the
	 * handler.
	 */
	private String currentUrl;
	private Bitmap bitmap;

	/**
	 * Returns the response stream only for HTTP 200 and null for any other status; the connect
	 * attempt gives up after 10 seconds by throwing, which reaches the worker's catch block.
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
	 * Both branches dismiss the progress dialog.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// A null bitmap means decoding produced nothing, for instance when the server did not
			// answer 200.
			if (bitmap != null) {
				TipsToast.makeText(GalleryForSendActivity.this, "保存图片成功", Toast.LENGTH_SHORT).show();
				progressDialog.dismiss();
			} else {
				TipsToast.makeText(GalleryForSendActivity.this, "保存图片失败", Toast.LENGTH_SHORT).show();
				progressDialog.dismiss();
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_for_send_gallery);

		progressDialog = new MProgressDialog(GalleryForSendActivity.this, true);
		imageIndex = getIntent().getIntExtra("image_index", 0);
		// A missing extra gives null, which the adapter treats as an empty gallery.
		final ArrayList<String> imageUrls = (ArrayList<String>) getIntent().getSerializableExtra("image_urls");

		viewPager = (HackyViewPager) findViewById(R.id.pager);
		saveButton = (Button) findViewById(R.id.btn_save);
		GalleryForSendPagerAdapter pagerAdapter = new GalleryForSendPagerAdapter(
				getSupportFragmentManager(), imageUrls);
		viewPager.setAdapter(pagerAdapter);

		// Index 0 matches the pager's initial page, so saving without swiping targets the first
		// URL.
		saveButton.setTag(0);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				// arg0 is the newly selected page index.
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
		// Called after the listener is set, so a non-zero start page also moves the tag.
		viewPager.setCurrentItem(imageIndex);

		saveButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				int position = (Integer) saveButton.getTag();
				// The tag holds an Integer position, e.g. 1 selects the second URL.
				currentUrl = imageUrls.get(position);
				progressDialog.show();
				// Download and decode run off the activity's thread.
				new Thread() {
					@Override
					public void run() {
						try {
							bitmap = BitmapFactory.decodeStream(openUrlStream(currentUrl));
							// The returned path is not kept.
							BitmapSaver.saveBitmap(bitmap);
							// Sent even when bitmap is null; the handler then shows the failure
							// toast.
							handler.sendEmptyMessage(0);
						} catch (Exception e) {
							// Posted to the handler, not shown from the worker thread.
							handler.post(new Runnable() {
								@Override
								public void run() {
									TipsToast.makeText(GalleryForSendActivity.this, "无法连接网络", Toast.LENGTH_SHORT).show();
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

	private class GalleryForSendPagerAdapter extends FragmentStatePagerAdapter {
		public ArrayList<String> imageUrls;

		public GalleryForSendPagerAdapter(FragmentManager fm,ArrayList<String> imageUrls) {
			super(fm);
			this.imageUrls = imageUrls;
		}

		@Override
		public Fragment getItem(int position) {
			return GalleryItemFragment.newInstance(imageUrls.get(position));
		}

		@Override
		public int getCount() {
			// Null-safe count keeps the pager usable when no URL list was supplied.
			return imageUrls == null ? 0 : imageUrls.size();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putInt("STATE_POSITION", viewPager.getCurrentItem());
	}
}
