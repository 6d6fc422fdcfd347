/*
 * Declares the app's persisted settings and session state as read-write properties plus two
 * clearing operations. It covers onboarding and prompt flags, push and support-chat login state,
 * profile fields, theme, and access-card settings such as HID and ACS virtual cards and Bluetooth
 * sensitivity.
 */
package io.drasalio.core.data.preferences

import com.selbevia.origo.api.ble.OrigoRssiSensitivity

import io.drasalio.core.domain.model.AcsVirtualCard
import io.drasalio.core.domain.model.HidVirtualCardInfo
import io.drasalio.core.domain.model.ProfileDraft
import io.drasalio.shared.feature.util.domain.model.SignUpMethod

interface PreferencesRepository {
    /**
     * Offered beside clearUserDetails, so callers choose between wiping everything and wiping only
     * user details.
     */
    fun clearData()
    fun clearUserDetails()

    var shouldShowWelcomeScreen: Boolean

    var isDixaLoggedIn: Boolean
    var isIntercomLoggedIn: Boolean
    var isPhoneNumberRequiredWhenInvite: Boolean

    var deviceToken: String
    var firebaseToken: String
    var deviceTokenSent: Boolean
    /**
     * Nullable, unlike most properties here, so callers must handle the case where no calendar id
     * is set.
     */
    var preferredCalendarId: Long?
    var authMethod: SignUpMethod?
    var phone: String
    var myPupUserId: String?
    var timeZone: String
    var about: String
    var displayInPeopleSection: Boolean
    var baseCustomApiUrl: String
    var spacesDisplayed: List<String>
    var invitationCode: String
    var showPhoneScreenIfNotFilled: Boolean
    var dontRateTickets: List<String>
    var themeId: Int
    var isHidSettedUp: Boolean
    var allowHidBackground: Boolean
    var allowHidNfc: Boolean
    var allowAirfobBackground: Boolean
    var allowAirfobNfc: Boolean
    var hasShownNotificationPermission: Boolean
    var profileDraft: ProfileDraft?
    var hidVirtualCards: List<HidVirtualCardInfo>
    var acsVirtualCards: List<AcsVirtualCard>
    var btSensitivity: OrigoRssiSensitivity
    var hidLockServiceCodes: List<Int>
    var targetId: String
    var userEmail: String
    var customIconName: String
}
