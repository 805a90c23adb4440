// Stand-in for czy1121's update library UpdateAgent (not served by any registry): runs the checker and the parser
// off the main thread, hands a found update to the prompter, and on update() downloads the APK from the update's
// URL into the app's cache, reporting progress to the download listener, then asks the system to install it.
package ezy.boost.update;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;
import androidx.core.content.FileProvider;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class UpdateAgent implements ICheckAgent, IUpdateAgent {
    private final UpdateManager.Builder builder;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String source;
    private Exception error;
    private UpdateInfo info;

    UpdateAgent(UpdateManager.Builder builder) {
        this.builder = builder;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    @Override
    public void setInfo(String info) {
        source = info;
    }

    void setError(Exception e) {
        error = e;
    }

    @Override
    public UpdateInfo getInfo() {
        return info;
    }

    void check() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                builder.checker.check(UpdateAgent.this, builder.url);
                if (error == null) {
                    try {
                        info = builder.parser.parse(source);
                    } catch (Exception e) {
                        error = e;
                    }
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (error == null && info != null && info.hasUpdate) {
                            builder.prompter.prompt(UpdateAgent.this);
                        } else if (builder.manual) {
                            Toast.makeText(builder.context, error == null ? "已经是最新版了" : "查询更新失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public void update() {
        final OnDownloadListener listener = builder.onDownloadListener;
        final File apk = new File(builder.context.getCacheDir(), "update/" + builder.context.getPackageName() + ".apk");
        if (listener != null) listener.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    apk.getParentFile().mkdirs();
                    HttpURLConnection connection = (HttpURLConnection) new URL(info.url).openConnection();
                    long total = connection.getContentLength() > 0 ? connection.getContentLength() : info.size, done = 0;
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            final int percent = total > 0 ? (int) (done * 100 / total) : 0;
                            if (listener != null) handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onProgress(percent);
                                }
                            });
                        }
                    } finally {
                        connection.disconnect();
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) listener.onFinish();
                            Uri uri = FileProvider.getUriForFile(builder.context, builder.context.getPackageName() + ".fileprovider", apk);
                            builder.context.startActivity(new Intent(Intent.ACTION_VIEW)
                                    .setDataAndType(uri, "application/vnd.android.package-archive")
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
                        }
                    });
                } catch (IOException e) {
                    Log.e("UpdateAgent", "download failed", e);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) listener.onFinish();
                            Toast.makeText(builder.context, "下载失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }).start();
    }
}
