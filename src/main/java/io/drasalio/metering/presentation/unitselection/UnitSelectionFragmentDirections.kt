/*
 * Builds the navigation action R.id.to_hub, passing the chosen unit's id as the "unitId" string
 * argument. The constructor is private, so callers go through the companion toHub factory.
 */
package io.drasalio.metering.presentation.unitselection

import android.os.Bundle
import androidx.navigation.NavDirections
import io.drasalio.android.metering.R

class UnitSelectionFragmentDirections private constructor() {
    private data class ToHub(
        val unitId: String
    ) : NavDirections {
        override val actionId: Int = R.id.to_hub

        /**
         * Builds a new Bundle on every read.
         */
        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                result.putString("unitId", this.unitId)
                return result
            }
    }

    companion object {
        fun toHub(unitId: String): NavDirections = ToHub(unitId)
    }
}
