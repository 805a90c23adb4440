// Stand-in for MobTech's MobSDK (not served by any registry): the MobTech services' start-up; the stand-ins of
// ShareSDK and SMSSDK need none.
package com.mob;

import android.content.Context;

public class MobSDK {
    public static void init(Context context) {
    }

    public static void init(Context context, String appKey, String appSecret) {
    }
}
