// Stand-in for czy1121's update library UpdateManager (not served by any registry): its Builder collects the
// version URL, the checker (by default an HTTP GET of the URL), the app's parser, prompter and download listener,
// and check() runs them through an UpdateAgent.
package ezy.boost.update;

import android.content.Context;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateManager {
    public static Builder create(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        final Context context;
        String url;
        boolean manual;
        IUpdateChecker checker = new IUpdateChecker() {
            @Override
            public void check(ICheckAgent agent, String url) {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    try (InputStream in = connection.getInputStream()) {
                        agent.setInfo(new String(UpdateAgent.readAll(in), "UTF-8"));
                    } finally {
                        connection.disconnect();
                    }
                } catch (Exception e) {
                    ((UpdateAgent) agent).setError(e);
                }
            }
        };
        IUpdateParser parser;
        IUpdatePrompter prompter;
        OnDownloadListener onDownloadListener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setChecker(IUpdateChecker checker) {
            this.checker = checker;
            return this;
        }

        public Builder setParser(IUpdateParser parser) {
            this.parser = parser;
            return this;
        }

        public Builder setPrompter(IUpdatePrompter prompter) {
            this.prompter = prompter;
            return this;
        }

        /** Manual checks also tell the user when there is no update or the check failed. */
        public Builder setManual(boolean manual) {
            this.manual = manual;
            return this;
        }

        /** The id of the download's notification; the stand-in reports the download to the listener only. */
        public Builder setNotifyId(int notifyId) {
            return this;
        }

        public Builder setOnDownloadListener(OnDownloadListener listener) {
            onDownloadListener = listener;
            return this;
        }

        public void check() {
            new UpdateAgent(this).check();
        }
    }
}
