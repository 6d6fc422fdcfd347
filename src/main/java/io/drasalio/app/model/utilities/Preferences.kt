/*
 * Gives typed property access to the app's stored settings, each under a fixed key in the default
 * shared preferences, while Debug keeps its settings in a separate "debug_config" file. Every
 * getter returns a default when nothing is stored. Most setters use apply, which writes in the
 * background, but appLanguageCode uses commit. Both preference objects are built from App.context
 * when first touched, so App.context must be ready before any property is read.
 */
package io.drasalio.app.model.utilities

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.selbevia.origo.api.ble.OrigoRssiSensitivity
import io.drasalio.app.model.App
import io.drasalio.app.model.Endpoint
import io.drasalio.core.utils.DayNightMode
import io.drasalio.drasalio2.BuildConfig
import io.drasalio.drasalio2.R
import java.util.ArrayList
import java.util.Date

object Preferences {
    val preferenceManager: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(App.context)

    object Keys {
        const val LANGUAGE = "app_language_code"
        const val DAY_NIGHT_MODE = "day_night_mode"
        const val LAST_USED_PAYMENT_METHOD = "last_used_payment_method"
    }

    object Defaults {
        /**
         * A bare null has type Nothing?, so it serves as the default for a String? read.
         */
        val LANGUAGE = null
        val LAST_USED_PAYMENT_METHOD = null
        /**
         * Day/night mode is stored as the enum name and turned back into the enum with valueOf in
         * the getter.
         */
        val DAY_NIGHT_MODE = DayNightMode.DEFAULT.name
        /**
         * Default for hidLockServiceCodes; when nothing is stored, the getter returns the list
         * [2].
         */
        val DEFAULT_LOCK_SERVICE_CODE = "2"
    }

    var themeId: Int
        get() = preferenceManager.getInt("theme_id", R.style.DefaultTheme)
        set(themeId) = preferenceManager.edit().putInt("theme_id", themeId).apply()

    var appLanguageCode: String?
        get() = preferenceManager.getString(Keys.LANGUAGE, Defaults.LANGUAGE)
        set(newValue) {
            preferenceManager.edit().putString(Keys.LANGUAGE, newValue).commit()
        }

    /**
     * A stored string that names no DayNightMode constant makes valueOf throw
     * IllegalArgumentException.
     */
    var dayNightMode: DayNightMode
        get() = DayNightMode.valueOf(preferenceManager.getString(Keys.DAY_NIGHT_MODE, Defaults.DAY_NIGHT_MODE)!!)
        set(newValue) = preferenceManager.edit().putString(Keys.DAY_NIGHT_MODE, newValue.name).apply()

    var refreshToken: String?
        get() = preferenceManager.getString("refresh_token", null)
        set(token) = preferenceManager.edit().putString("refresh_token", token).apply()

    var loggedUserId: String?
        get() = preferenceManager.getString("logged_user_id", null)
        set(uid) = preferenceManager.edit().putString("logged_user_id", uid).apply()

    var currentBuildingId: String?
        get() = preferenceManager.getString("current_building_id", null)
        set(bid) = preferenceManager.edit().putString("current_building_id", bid).apply()

    var deviceToken: String?
        get() = preferenceManager.getString("device_token", null)
        set(token) = preferenceManager.edit().putString("device_token", token).apply()

    var deviceId: String?
        get() = preferenceManager.getString("device_id", null)
        set(deviceId) = preferenceManager.edit().putString("device_id", deviceId).apply()

    var lastSentDeviceToken: String?
        get() = preferenceManager.getString("last_sent_firebase_token", null)
        set(token) = preferenceManager.edit().putString("last_sent_firebase_token", token).apply()

    var lastSentDeviceLang: String?
        get() = preferenceManager.getString("last_sent_device_lang", null)
        set(lang) = preferenceManager.edit().putString("last_sent_device_lang", lang).apply()

    var lastUsedPaymentMethod: String?
        get() = preferenceManager.getString(Keys.LAST_USED_PAYMENT_METHOD, Defaults.LAST_USED_PAYMENT_METHOD)
        set(newValue) = preferenceManager.edit().putString(Keys.LAST_USED_PAYMENT_METHOD, newValue).apply()

    /**
     * 0 stands for "no date", so a date exactly at the epoch reads back as null, and setting null
     * stores 0.
     */
    var termsChangedDate: Date?
        get() {
            val dateNum = preferenceManager.getLong("terms_changed_date", 0L)

            return if (dateNum == 0L) null else Date(dateNum)
        }
        set(date) = preferenceManager.edit().putLong("terms_changed_date", date?.time ?: 0L).apply()

    /**
     * Unlike the other string settings, a missing icon reads as an empty string, not null.
     */
    var currentIcon: String?
        get() = preferenceManager.getString("key_current_icon", "")
        set(newValue) = preferenceManager.edit().putString("key_current_icon", newValue).apply()

    var allowHidBackground: Boolean
        get() = preferenceManager.getBoolean("key_hid_allow_background", false)
        set(allow) = preferenceManager.edit().putBoolean("key_hid_allow_background", allow).apply()

    var allowHidUnlocked: Boolean
        get() = preferenceManager.getBoolean("key_allowHidUnlocked", false)
        set(allow) = preferenceManager.edit().putBoolean("key_allowHidUnlocked", allow).apply()

    var allowHidNfc: Boolean
        get() = preferenceManager.getBoolean("key_allowHidNfc", false)
        set(allow) = preferenceManager.edit().putBoolean("key_allowHidNfc", allow).apply()

    /**
     * Same rule as dayNightMode: the enum name is stored, and an unknown name makes valueOf throw.
     */
    var btSensitivity: OrigoRssiSensitivity
        get() = OrigoRssiSensitivity.valueOf(preferenceManager.getString("key_btSensitivity", OrigoRssiSensitivity.NORMAL.name)!!)
        set(btSens) = preferenceManager.edit().putString("key_btSensitivity", btSens.name).apply()

    var glideDiskCacheVersion: Int
        get() = preferenceManager.getInt("glide_disk_cache_version", 0)
        set(value) = preferenceManager.edit().putInt("glide_disk_cache_version", value).apply()

    /**
     * Stored as one comma-separated string, e.g. [2, 5] is kept as "2,5".
     */
    var hidLockServiceCodes: ArrayList<Int>
        get() {
            val arrayList = arrayListOf<Int>()

            // A stored "" splits into [""], which the blank check skips, so an empty list reads
            // back empty rather than as the default [2].
            preferenceManager.getString("hidLockServiceCodes", Defaults.DEFAULT_LOCK_SERVICE_CODE)?.split(",")?.forEach {
                // an empty list is stored as an empty string
                if (it.isNotBlank()) {
                    // A piece that is not an integer throws NumberFormatException.
                    arrayList.add(it.toInt())
                }
            }

            return arrayList
        }
        set(lockServiceCodes) {
            var commaSeparatedString = ""

            // For [2, 5] this builds "2,5,"; for an empty list it stays "", and dropLast on ""
            // leaves it empty.
            lockServiceCodes.forEach {
                commaSeparatedString += "$it,"
            }

            // delete last comma
            commaSeparatedString = commaSeparatedString.dropLast(1)

            preferenceManager.edit().putString("hidLockServiceCodes", commaSeparatedString).apply()
        }

    /**
     * Debug settings live in their own private "debug_config" file, apart from the default
     * preferences.
     */
    object Debug {
        val manager: SharedPreferences = App.context.getSharedPreferences("debug_config", Context.MODE_PRIVATE)

        object Keys {
            const val ENDPOINT = "endpoint"

            const val ENDPOINT_URL = "endpoint_url"

            const val LEAK_CANARY = "leak_canary"
        }

        object Defaults {
            /**
             * The default endpoint depends on the build flavor: PREPROD for "preprod", STAGING for
             * every other flavor.
             */
            val ENDPOINT = if (BuildConfig.FLAVOR == "preprod") Endpoint.PREPROD.name else Endpoint.STAGING.name
            /**
             * LeakCanary defaults to on only in debug builds of the "staging" flavor.
             */
            val LEAK_CANARY = BuildConfig.DEBUG && BuildConfig.FLAVOR == "staging"
        }

        var endpoint: String
            get() = manager.getString(Keys.ENDPOINT, Defaults.ENDPOINT)!!
            set(newValue) = manager.edit().putString(Keys.ENDPOINT, newValue).apply()

        var leakCanary: Boolean
            get() = manager.getBoolean(Keys.LEAK_CANARY, Defaults.LEAK_CANARY)
            set(newValue) = manager.edit().putBoolean(Keys.LEAK_CANARY, newValue).apply()
    }
}
