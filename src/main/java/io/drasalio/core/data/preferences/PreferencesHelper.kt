package io.drasalio.core.data.preferences

import android.content.SharedPreferences
import androidx.core.content.edit

/**
 * Setters write synchronously with commit, so the value is on disk when they return; clearData and
 * putStringInBackground use apply instead.
 */
class PreferencesHelper(private val preferences: SharedPreferences) {
    /**
     * Clears all data.
     */
    fun clearData() {
        // Applied asynchronously, so a read on another instance right after may still see old
        // data.
        preferences.edit {
            clear()
        }
    }

    /**
     * Removes value.
     */
    fun remove(key: String) {
        preferences.edit(commit = true) {
            remove(key)
        }
    }

    /**
     * Checks if provided key is available.
     */
    operator fun contains(key: String): Boolean = preferences.contains(key)

    /** Boolean **/

    /**
     * Returns boolean from SharedPreferences.
     */
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean =
        preferences.getBoolean(key, defaultValue)

    /**
     * Puts boolean in SharedPreferences.
     */
    fun putBoolean(key: String, value: Boolean) {
        preferences.edit(commit = true) {
            putBoolean(key, value)
        }
    }

    /** Strings **/

    /**
     * Returns string from SharedPreferences.
     */
    fun getString(key: String, defaultValue: String? = null): String? =
        preferences.getString(key, defaultValue)

    /**
     * Puts string in SharedPreferences.
     */
    fun putString(key: String, value: String) {
        preferences.edit(commit = true) {
            putString(key, value)
        }
    }

    /**
     * Puts string in SharedPreferences, writing it to disk in the background.
     */
    fun putStringInBackground(key: String, value: String) {
        // Uses apply: the in-memory value updates at once, the disk write happens later.
        preferences.edit {
            putString(key, value)
        }
    }

    /**
     * Returns set of strings from SharedPreferences.
     */
    fun getStringSet(key: String): Set<String>? = preferences.getStringSet(key, emptySet())

    /**
     * Puts set of strings in SharedPreferences.
     */
    fun putStringSet(key: String, value: Set<String>) {
        preferences.edit(commit = true) {
            putStringSet(key, value)
        }
    }

    /** Integers **/

    /**
     * Returns list of integers from SharedPreferences.
     */
    fun getIntList(key: String, default: Int): List<Int>? =
        preferences.getStringSet(key, setOf(default.toString()))
            ?.map { it.toInt() }

    /**
     * Puts list of integers in SharedPreferences as a set.
     */
    fun putIntList(key: String, value: List<Int>) {
        preferences.edit(commit = true) {
            putStringSet(key, value.map { it.toString() }.toMutableSet())
        }
    }

    /**
     * Returns integer from SharedPreferences.
     */
    fun getInt(key: String, defaultValue: Int = 0) = preferences.getInt(key, defaultValue)

    /**
     * Puts integer in SharedPreferences.
     */
    fun putInt(key: String, value: Int) {
        preferences.edit(commit = true) {
            putInt(key, value)
        }
    }

    /** Longs **/

    /**
     * Returns long from SharedPreferences.
     */
    fun getLong(key: String, defaultValue: Long = 0) = preferences.getLong(key, defaultValue)

    /**
     * Puts long in SharedPreferences.
     */
    fun putLong(key: String, value: Long) {
        preferences.edit(commit = true) {
            putLong(key, value)
        }
    }
}
