/*
 * Supplies navigation directions from the settings screen to six destinations, each an
 * ActionOnlyNavDirections that wraps one action id and carries no arguments.
 */
package io.drasalio.app.controller.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.drasalio.drasalio2.R

/**
 * The private constructor blocks instances, so callers reach the factories through the companion.
 */
class SettingsFragmentDirections private constructor() {
    companion object {
        /**
         * Each call returns a fresh object; navigating with it only works while the current
         * destination defines this action id.
         */
        fun actionSettingsFragmentToLanguagesFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_settingsFragment_to_languagesFragment)

        fun actionSettingsFragmentToChangePasswordFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_settingsFragment_to_changePasswordFragment)

        fun actionSettingsFragmentToPaymentMethodsFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_settingsFragment_to_paymentMethodsFragment)

        fun actionSettingsFragmentToNotificationSettingsFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_settingsFragment_to_notificationSettingsFragment)

        fun actionSettingsFragmentToTermsFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_settingsFragment_to_termsFragment)

        /**
         * Same pattern, for the HID settings destination.
         */
        fun actionSettingsFragmentToHidSettingsFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_settingsFragment_to_hidSettingsFragment)
    }
}
