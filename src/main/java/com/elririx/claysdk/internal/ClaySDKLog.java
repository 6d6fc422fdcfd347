package com.elririx.claysdk.internal;

import android.util.Log;

/**
 * The SDK's error log: every failure that it swallows is written to logcat under the caller's tag.
 */
public final class ClaySDKLog {

    private ClaySDKLog() {
    }

    public static void logError(String tag, Exception e) {
        Log.e(tag, String.valueOf(e.getMessage()), e);
    }
}
