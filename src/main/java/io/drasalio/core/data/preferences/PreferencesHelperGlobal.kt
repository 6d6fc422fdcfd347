package io.drasalio.core.data.preferences

import android.content.SharedPreferences
import androidx.core.content.edit

/**
 * Settings that outlive a signed-in user (such as the custom API URL): kept in the global file,
 * which clearing the user's data leaves in place.
 */
class PreferencesHelperGlobal(private val preferences: SharedPreferences) {

    fun getString(key: String, defaultValue: String? = null): String? =
        preferences.getString(key, defaultValue)

    fun putString(key: String, value: String) {
        preferences.edit(commit = true) {
            putString(key, value)
        }
    }
}
