/*
 * Places a phone call to the given number, starting the intent through the application context.
 */
package com.mv2025.www.utils;

public final class DialHelper {
    public static void dial(String number){
        AppContext.getAppContext().startActivity(CallIntents.createDialIntent(number));
    }
}
