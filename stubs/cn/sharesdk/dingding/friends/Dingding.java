// Stand-in for MobTech ShareSDK's Dingding platform (not served by any registry): its name for ShareSDK.getPlatform.
package cn.sharesdk.dingding.friends;

public class Dingding {
    public static final String NAME = "Dingding";
}
