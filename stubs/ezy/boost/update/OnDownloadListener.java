// Stand-in for czy1121's update library OnDownloadListener (not served by any registry): the download's start,
// progress in percent and end.
package ezy.boost.update;

public interface OnDownloadListener {
    void onStart();

    void onProgress(int progress);

    void onFinish();
}
