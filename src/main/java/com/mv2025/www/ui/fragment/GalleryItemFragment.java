/*
 * Shows one image, local or remote, in a zoomable view and passes taps on the photo to the host
 * activity. newInstance puts the URL in the arguments, and onCreate reads it back and builds the
 * display options. onCreateView inflates the layout and wraps the image in a PhotoViewAttacher,
 * and onActivityCreated then loads the image. That load uses imageView, loadingBar and
 * photoAttacher from onCreateView and imageUrl from onCreate, so the lifecycle order is what keeps
 * them set.
 */
package com.mv2025.www.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.mv2025.www.R;
import com.mv2025.www.ui.activity.FeedbackActivity;
import com.mv2025.www.ui.activity.PreviewPhotoActivity;
import com.mv2025.www.ui.activity.PreviewPhotoActivity2;
import com.mv2025.www.ui.activity.PreviewPhotoDeleteActivity;
import com.mv2025.www.view.gallery.PhotoViewAttacher;

public class GalleryItemFragment extends Fragment {
    private String imageUrl;
    private com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;

    /**
     * One placeholder drawable covers loading, an empty URI and failure. Memory and disk caching
     * let the same URL be shown again without another download.
     */
    private com.nostra13.universalimageloader.core.DisplayImageOptions createDisplayOptions() {
        return new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.photo_filter_image_empty)
                .showImageForEmptyUri(R.drawable.photo_filter_image_empty)
                .showImageOnFail(R.drawable.photo_filter_image_empty)
                .cacheInMemory(true).cacheOnDisk(true).build();
    }
    private ImageView imageView;
    private ProgressBar loadingBar;
    /**
     * Adds zoom and pan to imageView, and must be told through update() when a new bitmap arrives.
     */
    private PhotoViewAttacher photoAttacher;

    /**
     * The URL is stored under "url", which is the key onCreate() reads back when the fragment is
     * recreated.
     */
    public static GalleryItemFragment newInstance(String url) {
        final GalleryItemFragment f = new GalleryItemFragment();

        final Bundle args = new Bundle();
        args.putString("url", url);
        f.setArguments(args);

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_gallery_item, container, false);

        imageView = (ImageView) v.findViewById(R.id.image);
        photoAttacher = new PhotoViewAttacher(imageView);
        photoAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                if (getActivity() instanceof FeedbackActivity) {
                    return;
                }
                // The three preview activities show or hide their overlay on a tap. Any other
                // host, except FeedbackActivity, is finished, so a tap closes the viewer.
                if (getActivity() instanceof PreviewPhotoActivity) {
                    ((PreviewPhotoActivity) getActivity()).toggleLayer();
                } else if (getActivity() instanceof PreviewPhotoDeleteActivity) {
                    ((PreviewPhotoDeleteActivity) getActivity()).toggleLayer();
                } else if (getActivity() instanceof PreviewPhotoActivity2) {
                    ((PreviewPhotoActivity2) getActivity()).toggleLayer();
                } else {
                    getActivity().finish();
                }

            }

            @Override
            public void onOutsidePhotoTap() {

            }
        });
        loadingBar = (ProgressBar) v.findViewById(R.id.loading);

        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no arguments imageUrl stays null, so the string checks in onActivityCreated() then throw.
        imageUrl = getArguments() != null ? getArguments().getString("url") : null;
        displayOptions = createDisplayOptions();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!imageUrl.contains("http") && !imageUrl.contains("file:")) {
            imageUrl = "file://" + imageUrl;
        }

        // The listener drives the progress bar, showing it when loading starts and hiding it on
        // completion or failure.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imageUrl,imageView,displayOptions, new com.nostra13.universalimageloader.core.listener.ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {
                loadingBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                loadingBar.setVisibility(View.GONE);
                // Called after the bitmap is in place so the attacher works from the new image.
                photoAttacher.update();
            }

            @Override
            public void onLoadingFailed(String s, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
                // On failure the loading bar is hidden.
                loadingBar.setVisibility(View.GONE);
                switch (failReason.getType()) {
                    default:
                        return;
                }
            }

            // Cancellation changes nothing, so the loading bar keeps the visibility it had.
            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });
    }

}
