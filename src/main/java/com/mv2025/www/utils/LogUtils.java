/*
 * Forwards messages to Android's error and debug logs while enabled is true; nothing in this class
 * changes that flag.
 */
package com.mv2025.www.utils;

import android.util.Log;

public class LogUtils {

  private static boolean enabled = true;

  public static void error(String content) {
    if (enabled) {
      Log.e("", content);
    }
  }

  public static void debug(String content) {
    if (enabled) {
      Log.d("", content);
    }
  }

}
