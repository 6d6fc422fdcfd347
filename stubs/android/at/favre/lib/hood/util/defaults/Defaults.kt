// Stand-in for the "Under the Hood" debug-page library (at.favre.lib.hood, no registry serves it):
// settings kept in shared preferences, a clear-data button and the build/device info sections.
package at.favre.lib.hood.util.defaults

import android.app.ActivityManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.widget.TextView
import at.favre.lib.hood.interfaces.PageEntry
import at.favre.lib.hood.interfaces.actions.ButtonDefinition
import at.favre.lib.hood.interfaces.values.SpinnerElement

/** A setting that a spinner row shows and changes. */
class SpinnerAction(
    val label: String,
    val preferences: SharedPreferences,
    val key: String,
    val default: String?,
    val elements: List<SpinnerElement>
)

/** A setting that a switch row shows and changes. */
class SwitchAction(val preferences: SharedPreferences, val key: String, val label: String, val default: Boolean)

object DefaultConfigActions {
    @JvmStatic
    fun <T> getDefaultSharedPrefBackedSpinnerAction(
        label: String, preferences: SharedPreferences, key: String, default: String?, elements: List<SpinnerElement>
    ) = SpinnerAction(label, preferences, key, default, elements)

    @JvmStatic
    fun getBoolSharedPreferencesConfigAction(preferences: SharedPreferences, key: String, label: String, default: Boolean) =
        SwitchAction(preferences, key, label, default)
}

object DefaultButtonDefinitions {
    @JvmStatic
    fun getClearAppDataAction() = ButtonDefinition("Clear app data") { view, _ ->
        (view.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).clearApplicationUserData()
    }
}

object DefaultProperties {
    private fun section(lines: List<String>) = PageEntry { context ->
        TextView(context).apply { text = lines.joinToString("\n") }
    }

    @JvmStatic
    fun createSectionAppVersionInfoFromBuildConfig(buildConfig: Class<*>) =
        section(buildConfig.fields.map { "${it.name}: ${it.get(null)}" })

    @JvmStatic
    fun createSectionBasicDeviceInfo() =
        section(listOf("Model: ${Build.MANUFACTURER} ${Build.MODEL}", "Android: ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})"))

    @JvmStatic
    fun createDetailedDeviceInfo(context: Context): PageEntry {
        val metrics = context.resources.displayMetrics
        return section(listOf("Screen: ${metrics.widthPixels}x${metrics.heightPixels} px, ${metrics.densityDpi} dpi"))
    }
}
