package io.drasalio.app.controller.building

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.drasalio.drasalio2.R

/**
 * Holds navigation actions from NearbyBuildingsFragment; the private constructor leaves only the
 * companion functions.
 */
class NearbyBuildingsFragmentDirections private constructor() {
  companion object {
    /**
     * @return A generated Directions object you can pass into findNavController().navigate()
     */
    fun actionNearbyBuildingsFragmentToBuildingQRScannerFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_nearbyBuildingsFragment_to_buildingQRScannerFragment)
  }
}
