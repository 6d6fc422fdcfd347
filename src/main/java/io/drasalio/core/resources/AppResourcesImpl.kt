/*
 * Implements AppResources over one Context, delegating each lookup to that context's Resources,
 * package name and theme.
 */
package io.drasalio.core.resources

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources

import dev.icerock.moko.resources.format

import io.drasalio.core.extensions.getCurrentDeviceLang
import io.drasalio.shared.common.model.ErrorResult

class AppResourcesImpl(val context: Context) : AppResources {
    private val resources = context.resources
    /**
     * Looks up a string resource id by name in this app's package; getIdentifier returns 0 when no
     * such string exists.
     */
    override fun getId(name: String): Int = resources.getIdentifier(name, "string", context.packageName)

    /**
     * Format arguments are passed only when present, so a string without arguments is returned
     * unformatted.
     */
    override fun getString(id: Int, vararg formatArgs: Any): String =
        if (formatArgs.isEmpty()) {
            resources.getString(id)
        } else {
            resources.getString(id, *formatArgs)
        }

    /**
     * Plain messages return their text as is, while Resource messages are formatted with their own
     * args and resolved to text against this context.
     */
    override fun getString(errorMessage: ErrorResult.ErrorMessage, vararg formatArgs: Any): String =
        when (errorMessage) {
            is ErrorResult.ErrorMessage.Plain -> errorMessage.text
            is ErrorResult.ErrorMessage.Resource -> errorMessage.resource.format(errorMessage.args).toString(context)
        }

    /**
     * getDimension gives pixels for the current display, and toInt drops the fraction, so 10.7
     * becomes 10.
     */
    override fun getDimen(id: Int): Int = resources.getDimension(id).toInt()

    override fun getColor(color: Int): Int = resources.getColor(color, context.theme)

    override fun getStringArray(id: Int): Array<String> = resources.getStringArray(id)

    override val displayDensity: Float
        get() = resources.displayMetrics.density

    override val currentLanguage: String
        get() = getCurrentDeviceLang()

    override val configuration: Configuration
        get() = context.resources.configuration

    override fun getIconByStringName(name: String): Int {
        // The name "main" maps to ic_launcher and any other name, e.g. "dark", to
        // ic_launcher_dark; the mipmap lookup returns 0 when no icon matches.
        val icon = when {
            name == "main" -> "ic_launcher"
            else -> "ic_launcher_$name"
        }

        return context.resources.getIdentifier(icon, "mipmap", context.packageName)
    }

    override val theme: Resources.Theme
        get() = context.theme
}
