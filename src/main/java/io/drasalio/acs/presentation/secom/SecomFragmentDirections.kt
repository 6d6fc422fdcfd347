/*
 * Builds navigation directions for the SECOM-to-web-view action; the class cannot be instantiated,
 * and the directions carry no arguments.
 */
package io.drasalio.acs.presentation.secom

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.drasalio.android.acs.R

class SecomFragmentDirections private constructor() {
  companion object {
    public fun actionFragmentSecomToFragmentWebview(): NavDirections =
        ActionOnlyNavDirections(R.id.action_fragmentSecom_to_fragmentWebview)
  }
}
