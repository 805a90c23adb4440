// Stand-in for MobTech ShareSDK's QZone platform (not served by any registry): its name for ShareSDK.getPlatform.
package cn.sharesdk.tencent.qzone;

public class QZone {
    public static final String NAME = "QZone";
}
