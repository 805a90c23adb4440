// Stand-in for MobTech ShareSDK's OnekeyShare (not served by any registry): show() lets the app fill the share for
// the chosen platform, then, with no share service to send it, reports an error to the callback.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

public class OnekeyShare {
    private String platform;
    private PlatformActionListener callback;
    private ShareContentCustomizeCallback customizeCallback;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        customizeCallback = callback;
    }

    public void show(Context context) {
        Platform target = new Platform(platform);
        if (customizeCallback != null) customizeCallback.onShare(target, new Platform.ShareParams());
        if (callback != null) callback.onError(target, Platform.ACTION_SHARE, new Throwable("ShareSDK stand-in: no share service"));
    }
}
