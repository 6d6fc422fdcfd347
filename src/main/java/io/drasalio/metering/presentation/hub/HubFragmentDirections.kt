/*
 * Builds the navigation action from the hub to the overview. toOverview wraps the unit id and stat
 * type in a private NavDirections whose bundle stores them under the keys unitId and statType.
 */
package io.drasalio.metering.presentation.hub

import android.os.Bundle
import androidx.navigation.NavDirections
import io.drasalio.android.metering.R
import io.drasalio.metering.domain.model.StatType

/**
 * The hub's way on: the overview of one kind of consumption of the unit.
 */
class HubFragmentDirections private constructor() {
    private data class ToOverview(val unitId: String, val type: StatType) : NavDirections {
        override val actionId: Int = R.id.to_overview

        override val arguments: Bundle
            get() = Bundle().apply {
                putString("unitId", unitId)
                // The enum is stored as Serializable, so the destination must read it with the key
                // statType and cast it back.
                putSerializable("statType", type)
            }
    }

    companion object {
        fun toOverview(unitId: String, type: StatType): NavDirections = ToOverview(unitId, type)
    }
}
