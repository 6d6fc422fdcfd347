// Stand-in for the "Under the Hood" debug-page library (at.favre.lib.hood, no registry serves it):
// a section with the app's requested permissions and install info.
package at.favre.lib.hood.util

import android.content.Context
import android.content.pm.PackageManager
import android.widget.TextView
import at.favre.lib.hood.interfaces.PageEntry

class PackageInfoAssembler(private vararg val types: Type) {
    enum class Type { PERMISSIONS, APK_INSTALL_INFO }

    fun createSection(context: Context, @Suppress("UNUSED_PARAMETER") expanded: Boolean) = PageEntry { ctx ->
        val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
        val lines = mutableListOf<String>()
        if (Type.PERMISSIONS in types) lines += info.requestedPermissions.orEmpty().map { "Permission: $it" }
        if (Type.APK_INSTALL_INFO in types) lines += listOf("Installed: ${info.firstInstallTime}", "Updated: ${info.lastUpdateTime}")
        TextView(ctx).apply { text = lines.joinToString("\n") }
    }
}
