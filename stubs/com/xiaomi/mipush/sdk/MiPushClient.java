// Stand-in for Xiaomi MiPush's MiPushClient (not served by any registry): push registration and aliases. With no
// Xiaomi push service, it registers nobody, and no message or command result arrives.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    public static void registerPush(Context context, String appID, String appToken) {
    }

    public static void setAlias(Context context, String alias, String category) {
    }

    public static void unsetAlias(Context context, String alias, String category) {
    }
}
