/*
 * Declares the lookups callers use to reach app resources: strings, error messages, dimensions,
 * colours, string arrays, identifiers by name, launcher icons, display density, language,
 * configuration and theme.
 */
package io.drasalio.core.resources

import android.content.res.Configuration
import android.content.res.Resources

import io.drasalio.shared.common.model.ErrorResult

interface AppResources {
    val displayDensity: Float
    val currentLanguage: String
    val configuration: Configuration
    val theme: Resources.Theme
    fun getId(name: String): Int
    fun getString(id: Int, vararg formatArgs: Any): String
    fun getString(errorMessage: ErrorResult.ErrorMessage, vararg formatArgs: Any): String
    fun getDimen(id: Int): Int
    fun getColor(color: Int): Int
    fun getStringArray(id: Int): Array<String>
    /**
     * Returns a launcher-icon resource id resolved from a short name.
     */
    fun getIconByStringName(name: String): Int
}
