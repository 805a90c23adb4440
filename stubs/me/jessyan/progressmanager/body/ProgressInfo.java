// Stand-in for JessYan's ProgressManager ProgressInfo (not served by any registry): how far one body has gone.
package me.jessyan.progressmanager.body;

public class ProgressInfo {
    private final long id;
    private long currentBytes, contentLength;
    private boolean finish;

    public ProgressInfo(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public boolean isFinish() {
        return finish;
    }

    /** Percent done, or -1 when the length is unknown. */
    public int getPercent() {
        return contentLength <= 0 ? -1 : (int) (currentBytes * 100 / contentLength);
    }

    public void update(long currentBytes, long contentLength) {
        this.currentBytes = currentBytes;
        this.contentLength = contentLength;
        finish = contentLength > 0 && currentBytes >= contentLength;
    }
}
