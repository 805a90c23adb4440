/*
 * Builds Glide request options for three kinds of image loads: small avatars, video thumbnails and
 * line-coloured placeholders. Each getter returns a fresh RequestOptions that shows the same
 * resource while loading and on error, crops to fill the view, keeps the memory cache on, lets
 * Glide pick the disk cache strategy, and loads at original size. Callers apply the result to
 * their own Glide request.
 */
package com.mv2025.www.manager;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mv2025.www.R;

public class ImageOptions {

    public com.bumptech.glide.request.RequestOptions getDefaultAvatarOptions() {
        return new com.bumptech.glide.request.RequestOptions()
                .placeholder(R.mipmap.default_small_avatar)
                .error(R.mipmap.default_small_avatar)
                .centerCrop()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    public com.bumptech.glide.request.RequestOptions getVideoPlaceholderOptions() {
        return new com.bumptech.glide.request.RequestOptions()
                .placeholder(R.drawable.video_placeholder_bg)
                .error(R.drawable.video_placeholder_bg)
                .centerCrop()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    public com.bumptech.glide.request.RequestOptions getLinePlaceholderOptions() {
        return new com.bumptech.glide.request.RequestOptions()
                .placeholder(R.color.line_color)
                .error(R.color.line_color)
                .centerCrop()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }
}
