package com.mv2025.www.manager;

import com.bumptech.glide.load.engine.j;
import com.mv2025.www.R;

public class ImageOptions {

    public com.bumptech.glide.c.f getDefaultAvatarOptions() {
        return new com.bumptech.glide.c.f()
                .a(R.mipmap.default_small_avatar)
                .b(R.mipmap.default_small_avatar)
                .f()
                .b(false)
                .a(j.e)
                .a(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    /**
     * Same chain as the avatar options, but it shows the video placeholder background while
     * loading and on failure.
     */
    public com.bumptech.glide.c.f getVideoPlaceholderOptions() {
        return new com.bumptech.glide.c.f()
                .a(R.drawable.video_placeholder_bg)
                .b(R.drawable.video_placeholder_bg)
                .f()
                .b(false)
                .a(j.e)
                .a(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    /**
     * Same chain again, using the line colour resource as placeholder and error, so a failed load
     * shows a flat colour.
     */
    public com.bumptech.glide.c.f getLinePlaceholderOptions() {
        return new com.bumptech.glide.c.f()
                .a(R.color.line_color)
                .b(R.color.line_color)
                .f()
                .b(false)
                .a(j.e)
                .a(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }
}
