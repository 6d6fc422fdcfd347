/*
 * Keeps app settings and session values as key-value entries, with each repository property backed
 * by a getter and setter pair on one key from the companion object. Most values live in the
 * `preferences` store; only `baseCustomApiUrl` uses `globalPreferences`, so `clearData` leaves it
 * in place. Card lists and the profile draft are stored as JSON strings through Gson, and a failed
 * read falls back to an empty list or null. Bluetooth sensitivity is stored as an Int from 0 to 2
 * through the two private extension functions at the end. Each property picks its own default for
 * a missing key.
 */
package io.drasalio.core.data.preferences

import co.touchlab.crashkios.crashlytics.CrashlyticsKotlin
import co.touchlab.kermit.Logger

import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.reflect.TypeToken
import com.selbevia.origo.api.ble.OrigoRssiSensitivity

import io.drasalio.android.core.R
import io.drasalio.core.domain.model.AcsVirtualCard
import io.drasalio.core.domain.model.HidVirtualCardInfo
import io.drasalio.core.domain.model.ProfileDraft
import io.drasalio.core.extensions.EMPTY
import io.drasalio.shared.feature.util.domain.model.SignUpMethod

import kotlinx.datetime.TimeZone

/**
 * Every access reads from or writes to a helper; no values are cached in fields. Two instances
 * built on the same helpers therefore always see the same data.
 */
class PreferencesRepositoryImpl(
    private val preferences: PreferencesHelper,
    private val globalPreferences: PreferencesHelperGlobal,
    private val gson: Gson
) : PreferencesRepository {
    /**
     * Tagged logger used by the card-list properties when JSON reading or writing fails.
     */
    private val jsonLogger = Logger.withTag("JsonSerializer")

    override var invitationCode: String
        get() = preferences.getString(KEY_INVITATION_CODE) ?: String.EMPTY
        set(value) = preferences.putString(KEY_INVITATION_CODE, value)
    override var isPhoneNumberRequiredWhenInvite: Boolean
        get() = preferences.getBoolean(KEY_IS_PHONE_NUMBER_REQUIRED_WHEN_INVITE, false)
        set(value) = preferences.putBoolean(KEY_IS_PHONE_NUMBER_REQUIRED_WHEN_INVITE, value)
    /**
     * A missing key reads as null. Setting null writes an empty string rather than removing the
     * key, so later reads pass "" to SignUpMethod.fromString instead of returning null straight
     * away.
     */
    override var authMethod: SignUpMethod?
        get() = preferences.getString(KEY_AUTH_METHOD)?.let {
            SignUpMethod.fromString(it)
        }
        set(value) = preferences.putString(KEY_AUTH_METHOD, value?.stringValue ?: String.EMPTY)
    /**
     * Stored in the global helper, unlike the other properties, so `clearData` does not reset it.
     */
    override var baseCustomApiUrl: String
        get() = globalPreferences.getString(KEY_BASE_CUSTOM_URL) ?: String.EMPTY
        set(value) = globalPreferences.putString(KEY_BASE_CUSTOM_URL, value)
    override var firebaseToken: String
        get() = preferences.getString(KEY_FIREBASE_TOKEN) ?: String.EMPTY
        set(value) = preferences.putString(KEY_FIREBASE_TOKEN, value)
    override var userEmail: String
        get() = preferences.getString(KEY_USER_EMAIL) ?: String.EMPTY
        set(value) = preferences.putString(KEY_USER_EMAIL, value)
    /**
     * When the key has never been set, this returns the device's current zone id, for example
     * "Europe/Berlin". That fallback is not written back, so it follows device changes until a
     * value is set.
     */
    override var timeZone: String
        get() = preferences.getString(KEY_TIME_ZONE) ?: TimeZone.currentSystemDefault().id
        set(value) = preferences.putString(KEY_TIME_ZONE, value)
    override var deviceToken: String
        get() =
            preferences.getString(KEY_DEVICE_TOKEN) ?: String.EMPTY
        set(value) = preferences.putString(KEY_DEVICE_TOKEN, value)
    override var about: String
        get() =
            preferences.getString(KEY_ABOUT) ?: String.EMPTY
        set(value) = preferences.putString(KEY_ABOUT, value)
    override var phone: String
        get() =
            preferences.getString(KEY_PHONE) ?: String.EMPTY
        set(value) = preferences.putString(KEY_PHONE, value)
    override var displayInPeopleSection: Boolean
        get() =
            preferences.getBoolean(KEY_DISPLAY_IN_PEOPLE, false)
        set(value) = preferences.putBoolean(KEY_DISPLAY_IN_PEOPLE, value)
    override var targetId: String
        get() =
            preferences.getString(KEY_TARGET_ID) ?: String.EMPTY
        set(value) = preferences.putString(KEY_TARGET_ID, value)
    override var themeId: Int
        get() =
            preferences.getInt(KEY_THEME, R.style.DrasalioTheme)
        set(value) = preferences.putInt(KEY_THEME, value)
    /**
     * The helper is given "main" as its default. The empty-string fallback is used only if the
     * helper still returns null.
     */
    override var customIconName: String
        get() =
            preferences.getString(KEY_ICON, "main") ?: String.EMPTY
        set(value) = preferences.putString(KEY_ICON, value)
    /**
     * Stored as a string set, so duplicates collapse: ["a", "b", "a"] reads back as two entries.
     * The order after reading depends on the set the helper returns.
     */
    override var dontRateTickets: List<String>
        get() =
            preferences.getStringSet(KEY_TICKETS_ID)?.toList() ?: emptyList()
        set(value) = preferences.putStringSet(KEY_TICKETS_ID, value.toSet())
    /**
     * Decoded from a JSON array. A missing key gives an empty list. Any exception is reported and
     * logged, then an empty list is returned, so unreadable data looks like no cards but stays
     * stored until the next write.
     */
    override var acsVirtualCards: List<AcsVirtualCard>
        get() {
            return try {
                preferences.getString(KEY_ACS_CARDS)?.let {
                    // The anonymous TypeToken subclass keeps the element type. Without it, Gson
                    // would build generic map objects instead of AcsVirtualCard instances.
                    gson.fromJson<List<AcsVirtualCard>>(it, object : TypeToken<List<AcsVirtualCard>>() {}.type)
                } ?: emptyList()
            } catch (exception: Exception) {
                CrashlyticsKotlin.sendHandledException(exception)
                jsonLogger.i("Acs cards")
                emptyList()
            }
        }
        set(value) {
            // Only JsonIOException is caught. In that case the key is overwritten with "[]", so
            // the next read decodes to an empty list. Other exceptions reach the caller.
            try {
                preferences.putStringInBackground(
                    KEY_ACS_CARDS, gson.toJson(value)
                )
            } catch (exception: JsonIOException) {
                CrashlyticsKotlin.sendHandledException(exception)
                jsonLogger.i("Acs cards")
                preferences.putString(KEY_ACS_CARDS, "[]")

            }
        }
    /**
     * A missing key is decoded as "[]", which gives an empty list. Failures are only logged with
     * the exception, not sent to Crashlytics, and then an empty list is returned.
     */
    override var hidVirtualCards: List<HidVirtualCardInfo>
        get() = try {
            jsonLogger.e { "is preferences null = ${preferences == null}" }
            val json = preferences.getString(KEY_HID_CARDS)
            jsonLogger.e { "is json null = ${json == null}" }
            val type = PreferencesRepositoryImplHidVirtualCardsTypeClosure()
            jsonLogger.e { "is type null = ${false}" }
            val innerType = type.type
            jsonLogger.e { "is innerType null = ${innerType == null}" }
            jsonLogger.e { "is gson null = ${gson == null}" }
            // Uses the type from PreferencesRepositoryImplHidVirtualCardsTypeClosure. Gson returns
            // null for JSON text such as "null", which the next line turns into an empty list.
            val result = gson.fromJson<List<HidVirtualCardInfo>>(json ?: "[]", innerType)
            result ?: emptyList()

        } catch (exception: Exception) {
            jsonLogger.e(exception) { "hidVirtualCards crash" }
            emptyList()
        }
        set(value) {
            // Same failure handling as the ACS card setter: on JsonIOException the key is reset to
            // "[]".
            try {
                preferences.putStringInBackground(KEY_HID_CARDS, gson.toJson(value))
            } catch (exception: JsonIOException) {
                CrashlyticsKotlin.sendHandledException(exception)
                jsonLogger.e { "Acs cards" }
                preferences.putString(KEY_HID_CARDS, "[]")
            }
        }
    /**
     * If the helper returns null, the list falls back to a single code, 2.
     */
    override var hidLockServiceCodes: List<Int>
        get() = preferences.getIntList(
            KEY_HID_LOCK_CODES, 2
        ) ?: listOf(2)
        set(value) = preferences.putIntList(
            KEY_HID_LOCK_CODES, value
        )
    override var allowHidBackground: Boolean
        get() = preferences.getBoolean(KEY_ALLOW_HID_BACKGROUND, false)
        set(value) = preferences.putBoolean(KEY_ALLOW_HID_BACKGROUND, value)
    /**
     * Defaults to true. The other HID and airfob flags default to false.
     */
    override var allowHidNfc: Boolean
        get() = preferences.getBoolean(KEY_ALLOW_HID_NFC, true)
        set(value) = preferences.putBoolean(KEY_ALLOW_HID_NFC, value)
    override var isHidSettedUp: Boolean
        get() = preferences.getBoolean(KEY_IS_HID_SETTED_UP, false)
        set(value) = preferences.putBoolean(KEY_IS_HID_SETTED_UP, value)
    override var allowAirfobBackground: Boolean
        get() =
            preferences.getBoolean(KEY_ALLOW_AIRFOB_BACKGROUND, false)
        set(value) = preferences.putBoolean(KEY_ALLOW_AIRFOB_BACKGROUND, value)
    override var allowAirfobNfc: Boolean
        get() =
            preferences.getBoolean(KEY_ALLOW_AIRFOB_NFC, false)
        set(value) = preferences.putBoolean(KEY_ALLOW_AIRFOB_NFC, value)
    override var deviceTokenSent: Boolean
        get() = preferences.getBoolean(KEY_DEVICE_TOKEN_SENT, false)
        set(value) = preferences.putBoolean(KEY_DEVICE_TOKEN_SENT, value)
    override var shouldShowWelcomeScreen: Boolean
        get() = preferences.getBoolean(KEY_SHOULD_SHOW_WELCOME_SCREEN, false)
        set(value) = preferences.putBoolean(KEY_SHOULD_SHOW_WELCOME_SCREEN, value)
    override var hasShownNotificationPermission: Boolean
        get() = preferences.getBoolean(KEY_HAS_SHOWN_NOTIFICATION_PERMISSION, false)
        set(value) = preferences.putBoolean(KEY_HAS_SHOWN_NOTIFICATION_PERMISSION, value)
    override var spacesDisplayed: List<String>
        get() = preferences.getStringSet(KEY_SPACE_DISPLAYED)?.toList() ?: emptyList()
        set(value) = preferences.putStringSet(KEY_SPACE_DISPLAYED, value.toSet())

    /**
     * A missing key gives 1, which maps to NORMAL. Writing uses the inverse mapping, so LOW,
     * NORMAL and HIGH store 0, 1 and 2.
     */
    override var btSensitivity: OrigoRssiSensitivity
        get() = preferences.getInt(KEY_HID_BT_SENSITIVITY, 1).getBtSensitivityByInt()
        set(value) = preferences.putInt(KEY_HID_BT_SENSITIVITY, value.getBtSensitivityByHid())

    override var showPhoneScreenIfNotFilled: Boolean
        get() = preferences.getBoolean(KEY_SHOW_PHONE_SCREEN_IF_NOT_FILLED, false)
        set(value) = preferences.putBoolean(KEY_SHOW_PHONE_SCREEN_IF_NOT_FILLED, value)

    override var isIntercomLoggedIn: Boolean
        get() = preferences.getBoolean(KEY_IS_INTERCOM_LOGGED_IN, false)
        set(value) = preferences.putBoolean(KEY_IS_INTERCOM_LOGGED_IN, value)
    override var isDixaLoggedIn: Boolean
        get() = preferences.getBoolean(KEY_IS_DIXA_LOGGED_IN, false)
        set(value) = preferences.putBoolean(KEY_IS_DIXA_LOGGED_IN, value)
    /**
     * Setting null removes the key, so the getter returns null again rather than an empty string.
     */
    override var myPupUserId: String?
        get() = preferences.getString(KEY_MY_PUP_USER_ID)
        set(value) {
            if (value != null) {
                preferences.putString(KEY_MY_PUP_USER_ID, value)
            } else {
                preferences.remove(KEY_MY_PUP_USER_ID)
            }
        }
    /**
     * Null removes the key, so a cleared calendar reads back as null and not as a stored number.
     */
    override var preferredCalendarId: Long?
        get() = preferences.getLong(KEY_PREFERRED_CALENDAR_ID)
        set(value) {
            if (value != null) {
                preferences.putLong(KEY_PREFERRED_CALENDAR_ID, value)
            } else {
                preferences.remove(KEY_PREFERRED_CALENDAR_ID)
            }
        }
    override var profileDraft: ProfileDraft?
        get() {
            return try {
                // A missing key passes an empty string to Gson, which returns null for empty
                // input, so an absent draft reads as null. Parse errors are reported and also give
                // null.
                gson.fromJson(preferences.getString(KEY_PROFILE_DRAFT) ?: String.EMPTY , ProfileDraft::class.java)
            } catch (exception: Exception) {
                CrashlyticsKotlin.sendHandledException(exception)
                null
            }
        }
        set(value) {
            // Null deletes the stored draft. If serializing fails with JsonIOException, the key is
            // removed rather than given a placeholder, so the next read returns null.
            if (value != null) {
                try {
                    preferences.putStringInBackground(KEY_PROFILE_DRAFT, gson.toJson(value))
                } catch (exception: JsonIOException) {
                    CrashlyticsKotlin.sendHandledException(exception)
                    preferences.remove(KEY_PROFILE_DRAFT)
                }
            } else {
                preferences.remove(KEY_PROFILE_DRAFT)
            }
        }

    /**
     * Clears only the main helper. The custom API URL kept in the global helper survives this
     * call.
     */
    override fun clearData() {
        preferences.clearData()
    }
    /**
     * Removes just three keys. Afterwards `about` and `phone` read as empty strings and
     * `displayInPeopleSection` reads as false, while every other value stays.
     */
    override fun clearUserDetails() {
        preferences.remove(KEY_ABOUT)
        preferences.remove(KEY_DISPLAY_IN_PEOPLE)
        preferences.remove(KEY_PHONE)
    }

    /**
     * The string values are the names stored on the device. Changing one orphans any data already
     * saved under the old name, and that property then reads its default.
     */
    companion object {
        private const val KEY_INVITATION_CODE = "invitationCode"
        private const val KEY_IS_PHONE_NUMBER_REQUIRED_WHEN_INVITE =
            "isPhoneNumberRequiredWhenInvite"
        private const val KEY_AUTH_METHOD = "authMethod"
        private const val KEY_BASE_CUSTOM_URL = "baseCustomUrl"
        private const val KEY_FIREBASE_TOKEN = "firebaseToken"
        private const val KEY_USER_EMAIL = "userEmail"
        private const val KEY_TIME_ZONE = "timeZone"
        private const val KEY_DEVICE_TOKEN = "deviceToken"
        private const val KEY_ABOUT = "about"
        private const val KEY_PHONE = "phone"
        private const val KEY_DISPLAY_IN_PEOPLE = "displayInPeople"
        private const val KEY_TARGET_ID = "targetId"
        private const val KEY_THEME = "theme"
        private const val KEY_ICON = "icon"
        private const val KEY_TICKETS_ID = "tickets_id"
        private const val KEY_ACS_CARDS = "acsCards"
        private const val KEY_HID_CARDS = "hidCards"
        private const val KEY_HID_LOCK_CODES = "hid_lock_codes"
        private const val KEY_ALLOW_HID_BACKGROUND = "allowHidBackground"
        private const val KEY_ALLOW_HID_NFC = "allowHidNfc"
        private const val KEY_IS_HID_SETTED_UP = "isHidSettedUp"
        private const val KEY_ALLOW_AIRFOB_BACKGROUND = "allowAirfobBackground"
        private const val KEY_ALLOW_AIRFOB_NFC = "allowAirfobNfc"
        private const val KEY_DEVICE_TOKEN_SENT = "deviceTokenSent"
        private const val KEY_SHOULD_SHOW_WELCOME_SCREEN = "shouldShowWelcomeScreen"
        private const val KEY_PASS_RECOVERY_CODE = "passRecoveryCode"
        private const val KEY_SPACE_DISPLAYED = "spacesDisplayed"
        private const val KEY_SHOW_PHONE_SCREEN_IF_NOT_FILLED = "showPhoneScreenIfNotFilled"
        private const val KEY_HAS_SHOWN_NOTIFICATION_PERMISSION = "hasShownNotificationPermission"
        private const val KEY_IS_INTERCOM_LOGGED_IN = "isIntercomLoggedIn"
        private const val KEY_IS_DIXA_LOGGED_IN = "isDixaLoggedIn"
        private const val KEY_MY_PUP_USER_ID = "myPupUserId"
        private const val KEY_HID_BT_SENSITIVITY = "allowHidSensitivity"
        private const val KEY_PREFERRED_CALENDAR_ID = "preferredCalendarId"
        private const val KEY_PROFILE_DRAFT = "profileDraft"
    }

    /**
     * Must stay the exact inverse of getBtSensitivityByInt, or a saved level would read back as a
     * different level. The `when` covers every enum constant, so a new constant will not compile
     * until it is mapped here.
     */
    private fun OrigoRssiSensitivity.getBtSensitivityByHid() = when(this){
        OrigoRssiSensitivity.LOW -> 0
        OrigoRssiSensitivity.NORMAL -> 1
        OrigoRssiSensitivity.HIGH -> 2
    }

    /**
     * Any number outside 0 to 2, for example a stored 5, maps to NORMAL. That is the same level as
     * the missing-key default of 1.
     */
    private fun Int.getBtSensitivityByInt() = when(this){
        0 -> OrigoRssiSensitivity.LOW
        1 -> OrigoRssiSensitivity.NORMAL
        2 -> OrigoRssiSensitivity.HIGH
        else -> OrigoRssiSensitivity.NORMAL
    }
}
