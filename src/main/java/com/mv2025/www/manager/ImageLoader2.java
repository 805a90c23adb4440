package com.mv2025.www.manager;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads images into one ImageView through Glide, with the RequestOptions that the caller gives
 * (see ImageOptions for the shared ones).
 */
public class ImageLoader2 {

    private final ImageView imageView;

    private ImageLoader2(ImageView imageView) {
        this.imageView = imageView;
    }

    /**
     * Each call makes a new loader bound to that view. Nothing is cached.
     */
    public static ImageLoader2 with(ImageView imageView) {
        return new ImageLoader2(imageView);
    }

    /**
     * Uses nothing from the view, so the options can be shared across loaders.
     */
    public RequestOptions createOptions(int placeholder, int error) {
        return new RequestOptions().placeholder(placeholder).error(error);
    }

    public void load(String url, RequestOptions options) {
        // Glide.with(imageView) ties the request to the view's lifecycle.
        Glide.with(imageView).load(url).apply(options).into(imageView);
    }

    public void loadResource(int resId, RequestOptions options) {
        Glide.with(imageView).load(resId).apply(options).into(imageView);
    }
}
