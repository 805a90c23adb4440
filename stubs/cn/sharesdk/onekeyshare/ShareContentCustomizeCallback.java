// Stand-in for MobTech ShareSDK's OnekeyShare ShareContentCustomizeCallback (not served by any registry): fills the
// share's content for a platform.
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
