// Stand-in for the Aliyun OSS Android SDK's OSSClient (not served by any registry): instead of the cloud bucket, an
// upload is copied to <folder>/<bucket>/<objectKey> on this machine, where <folder> is the system property
// "oss.dir" (default: "oss" in the app's files folder). The copy runs off the main thread; progress, success and
// failure reach the request's callbacks on the main thread. The endpoint and the STS credentials are not used.
package com.alibaba.sdk.android.oss;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class OSSClient implements OSS {
    private final File folder;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public OSSClient(Context context, String endpoint, OSSAuthCredentialsProvider credentialProvider, ClientConfiguration conf) {
        folder = new File(System.getProperty("oss.dir", new File(context.getFilesDir(), "oss").getPath()));
    }

    @Override
    public void asyncPutObject(final PutObjectRequest request,
                               final OSSCompletedCallback<PutObjectRequest, PutObjectResult> completedCallback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File source = new File(request.getUploadFilePath());
                File target = new File(new File(folder, request.getBucketName()), request.getObjectKey());
                final long total = source.length();
                try {
                    target.getParentFile().mkdirs();
                    try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                        byte[] buffer = new byte[64 * 1024];
                        long done = 0;
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            final long current = done += n;
                            if (request.getProgressCallback() != null) handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    request.getProgressCallback().onProgress(request, current, total);
                                }
                            });
                        }
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            completedCallback.onSuccess(request, new PutObjectResult());
                        }
                    });
                } catch (final IOException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            completedCallback.onFailure(request, new ClientException(e), null);
                        }
                    });
                }
            }
        }).start();
    }
}
