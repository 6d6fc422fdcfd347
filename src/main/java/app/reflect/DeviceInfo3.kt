package app.reflect

import android.content.Context
import android.os.Build
import org.json.JSONObject

/**
 * Written from its caller (`AnalyticsTracker`): adds the phone's and the app's details to an event's payload. The
 * payload's other names are hidden strings and the vendor's names for these are not in the tree: these are Android's.
 */
class DeviceInfo3(private val context: Context) {
    fun fillInfo(payload: JSONObject) {
        payload.put("manufacturer", Build.MANUFACTURER).put("model", Build.MODEL).put("os_version", Build.VERSION.RELEASE)
            .put("app_id", context.packageName)
        DeviceUtils.getPackageInfo(context.packageManager, context.packageName)?.let { payload.put("app_version", it.versionName) }
    }
}
