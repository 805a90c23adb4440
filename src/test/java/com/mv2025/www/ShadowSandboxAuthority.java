package com.mv2025.www;

import android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority;
import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host fix for Robolectric: LocalActivityManager (MainActivity hosts its tab pages with it) asks
 * the package manager for the SDK sandbox's package, which Robolectric's package manager does not
 * answer. No intent of this app is a sandbox one.
 */
@Implements(value = SdkSandboxActivityAuthority.class, isInAndroidSdk = false)
public class ShadowSandboxAuthority {
    /**
     * Always answering false keeps LocalActivityManager from asking the package manager for the
     * sandbox package while it starts the tab pages.
     */
    @Implementation
    protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
        return false;
    }
}
