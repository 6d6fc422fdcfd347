/*
 * Supplies an argument-free navigation action from the access-system screen to its settings
 * screen, created only through the companion function.
 */
package io.drasalio.app.mvvm.access.view

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.drasalio.drasalio2.R

class HidAccessSystemFragmentDirections private constructor() {
    companion object {
        fun actionHidAccessSystemFragmentToHidSettingsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_hidAccessSystemFragment_to_hidSettingsFragment)
    }
}
