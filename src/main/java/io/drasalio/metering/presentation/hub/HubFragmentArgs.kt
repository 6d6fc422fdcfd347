package io.drasalio.metering.presentation.hub

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The hub's navigation arguments: the unit whose meters it shows (sent by the unit selection).
 */
data class HubFragmentArgs(val unitId: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HubFragmentArgs =
            HubFragmentArgs(requireNotNull(bundle.getString("unitId")) { "Required argument \"unitId\" is missing" })
    }
}
