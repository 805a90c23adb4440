/*
 * Keeps progress listeners as weak references in a synchronized static list, so being listed here
 * does not keep them alive. The private dispatcher is itself a ProgressListener that forwards each
 * progress event to listeners whose references are still set. It also drops entries whose listener
 * was collected. removeListener drops a listener's entry, which it finds by identity.
 */
package com.mv2025.www.manager;

import com.bumptech.glide.load.engine.GlideException;
import com.mv2025.www.callback.ProgressListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProgressListenerHub {
    // 监听器以弱引用保存
    private static List<WeakReference<ProgressListener>> listeners = Collections.synchronizedList(new ArrayList<>());

    private static final ProgressListener dispatcher = new ProgressListener() {

        @Override
        public void onProgress(String url, long bytesRead, long contentLength, boolean done, GlideException e) {
            if (null != listeners && 0 != listeners.size()) {
                for (int i = 0; i < listeners.size(); i++) {
                    ProgressListener listener = listeners.get(i).get();
                    if (null == listener) {
                        // A cleared reference means its listener was garbage-collected, so the
                        // entry is pruned here during dispatch instead of in a separate pass.
                        listeners.remove(i);
                    } else {
                        listener.onProgress(url, bytesRead, contentLength, done, e);
                    }
                }
            }
        }
    };

    /**
     * 移除事件器
     */
    public static void removeListener(ProgressListener listener) {
        if (null == listener) return;
        WeakReference<ProgressListener> listenerRef = findListenerReference(listener);
        if (null != listenerRef) listeners.remove(listenerRef);
    }

    /**
     * Compares with ==, so only the same instance matches, not an equal one; returns the first
     * match, or null when none is found.
     */
    private static WeakReference<ProgressListener> findListenerReference(ProgressListener listener) {
        if (null == listener) return null;
        if (null != listeners && 0 != listeners.size()) {
            for (int i = 0; i < listeners.size(); i++) {
                WeakReference<ProgressListener> ref = listeners.get(i);
                ProgressListener listen = ref.get();
                if (listen == listener) {
                    return ref;
                }
            }
        }
        return null;
    }
}
