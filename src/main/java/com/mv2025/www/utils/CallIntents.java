/*
 * Builds the ACTION_CALL intent that DialHelper starts from the application context.
 */
package com.mv2025.www.utils;

import android.content.Intent;
import android.net.Uri;

/**
 * 拨号操作intent创建工具类。
 */
public final class CallIntents {
    /**
     * 根据指定的号码生成一个拨号intent
     * @param number 一个电话号码
     * @return 拨号intent
     */
    public static Intent createDialIntent(String number){
        // FLAG_ACTIVITY_NEW_TASK is required because the intent is started from a non-activity
        // context.
        return new Intent(Intent.ACTION_CALL,Uri.parse(""+number))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
