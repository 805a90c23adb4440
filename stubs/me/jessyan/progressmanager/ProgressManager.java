// Stand-in for JessYan's ProgressManager (not served by any registry): an OkHttp interceptor that counts the bytes
// of a request body sent to a URL that has listeners, and reports the progress (or the failure) to them on the
// main thread.
package me.jessyan.progressmanager;

import android.os.Handler;
import android.os.Looper;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import me.jessyan.progressmanager.body.ProgressInfo;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public final class ProgressManager {
    private static final ProgressManager INSTANCE = new ProgressManager();
    private final Map<String, List<ProgressListener>> requestListeners = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private ProgressManager() {
    }

    public static ProgressManager getInstance() {
        return INSTANCE;
    }

    /**
     * Only request bodies are wrapped here, and only request listeners can be added; the library
     * also wraps response bodies and takes response listeners for downloads.
     */
    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addNetworkInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                String url = request.url().toString();
                List<ProgressListener> up = listeners(requestListeners, url);
                if (up != null && request.body() != null) {
                    request = request.newBuilder().method(request.method(), new ProgressRequestBody(request.body(), up)).build();
                }
                return chain.proceed(request);
            }
        });
    }

    public void addRequestListener(String url, ProgressListener listener) {
        add(requestListeners, url, listener);
    }

    private synchronized void add(Map<String, List<ProgressListener>> map, String url, ProgressListener listener) {
        List<ProgressListener> list = map.get(url);
        if (list == null) map.put(url, list = new ArrayList<>());
        list.add(listener);
    }

    private synchronized List<ProgressListener> listeners(Map<String, List<ProgressListener>> map, String url) {
        List<ProgressListener> list = map.get(url);
        return list == null ? null : new ArrayList<>(list);
    }

    private void report(final List<ProgressListener> listeners, final long id, final Exception e) {
        if (listeners == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (ProgressListener l : listeners) l.onError(id, e);
            }
        });
    }

    private void report(final List<ProgressListener> listeners, long id, long current, long total) {
        final ProgressInfo info = new ProgressInfo(id);
        info.update(current, total);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (ProgressListener l : listeners) l.onProgress(info);
            }
        });
    }

    private class ProgressRequestBody extends RequestBody {
        private final RequestBody delegate;
        private final List<ProgressListener> listeners;
        private final long id = System.currentTimeMillis();

        ProgressRequestBody(RequestBody delegate, List<ProgressListener> listeners) {
            this.delegate = delegate;
            this.listeners = listeners;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    try {
                        super.write(source, byteCount);
                    } catch (IOException e) {
                        report(listeners, id, e);
                        throw e;
                    }
                    written += byteCount;
                    // Progress is posted after every write here, while the library throttles its
                    // reports to a refresh interval.
                    report(listeners, id, written, total);
                }
            });
            delegate.writeTo(counting);
            counting.flush();
        }
    }
}
