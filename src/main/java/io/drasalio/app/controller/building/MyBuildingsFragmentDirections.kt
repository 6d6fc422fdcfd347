/*
 * Navigation actions out of MyBuildingsFragment, one to the QR scanner and one to nearby
 * buildings. Neither action takes arguments, and the private constructor leaves only the companion
 * functions usable.
 */
package io.drasalio.app.controller.building

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.drasalio.drasalio2.R

class MyBuildingsFragmentDirections private constructor() {
  companion object {
    fun actionMyBuildingsFragmentToBuildingQRScannerFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_myBuildingsFragment_to_buildingQRScannerFragment)

    fun actionMyBuildingsFragmentToNearbyBuildingsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_myBuildingsFragment_to_nearbyBuildingsFragment)
  }
}
