// Stand-in for MobTech ShareSDK's PlatformDb (not served by any registry): the signed-in user's data; with nobody
// signed in it is empty.
package cn.sharesdk.framework;

public class PlatformDb {
    public String exportData() {
        return "{}";
    }
}
