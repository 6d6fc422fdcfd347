/*
 * Supplies a navigation action with no arguments, leading from the Flexipass screen to the web
 * view destination.
 */
package io.drasalio.acs.presentation.flexipass

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.drasalio.android.acs.R

class FlexipassFragmentDirections private constructor() {
  companion object {
    fun actionFragmentFlexipassToFragmentWebview(): NavDirections =
        ActionOnlyNavDirections(R.id.action_fragmentFlexipass_to_fragmentWebview)
  }
}
