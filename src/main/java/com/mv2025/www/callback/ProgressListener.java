package com.mv2025.www.callback;

import com.bumptech.glide.load.engine.GlideException;

/**
 * Download progress of one url (image loading).
 */
public interface ProgressListener {
    void onProgress(String url, long bytesRead, long contentLength, boolean done, GlideException e);
}
