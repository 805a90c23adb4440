// Stand-in for MobTech ShareSDK's ShareSDK entry point (not served by any registry).
package cn.sharesdk.framework;

public class ShareSDK {
    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
