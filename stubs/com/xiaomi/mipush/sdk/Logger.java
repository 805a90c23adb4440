// Stand-in for Xiaomi MiPush's Logger (not served by any registry): the push SDK's log settings; the stand-in
// writes no log.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;

public class Logger {
    public static void setLogger(Context context, LoggerInterface logger) {
    }

    public static void disablePushFileLog(Context context) {
    }
}
