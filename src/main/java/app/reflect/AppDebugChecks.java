/*
 * Reports whether the app runs as a debug build or is debuggable: isDebugBuild is always false,
 * while isAppDebuggable reads the debuggable flag from the application info.
 */
package app.reflect;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public final class AppDebugChecks {
    private AppDebugChecks() {
    }

    public static boolean isDebugBuild() {
        return false;
    }

    public static boolean isAppDebuggable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
