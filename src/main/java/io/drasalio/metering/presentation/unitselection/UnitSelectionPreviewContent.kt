/*
 * Composable contents for the unit selection: a placeholder row of two bars, and two preview
 * setups of UnitSelectionScreen, one with two sample units and one loading with no units.
 */
package io.drasalio.metering.presentation.unitselection

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.drasalio.metering.domain.model.SpaceUnit
import io.drasalio.shared.common.presentation.spacePlaceholder
import io.drasalio.shared.common.presentation.style.SpacePadding
import kotlinx.collections.immutable.persistentListOf

// The contents that the unit selection's placeholder row and previews show (the compiled lambdas
// of UnitSelectionScreen.kt).

/** A unit row while the units load: its name and description as placeholder lines. */
@Composable
internal fun UnitItemPlaceholderContent() {
    Column(
        modifier = Modifier.padding(SpacePadding.medium),
        verticalArrangement = Arrangement.spacedBy(SpacePadding.small),
    ) {
        // Widths of one half and three tenths of the row make the two lines read as a name and a
        // shorter description.
        Box(Modifier.fillMaxWidth(0.5f).height(SpacePadding.medium).spacePlaceholder())
        Box(Modifier.fillMaxWidth(0.3f).height(SpacePadding.medium).spacePlaceholder())
    }
}

@Composable
internal fun UnitSelectionScreenPreviewContent() {
    // Two sample units with null as their last argument; the callbacks do nothing because previews
    // take no input.
    UnitSelectionScreen(
        isLoading = false,
        onReload = {},
        items = persistentListOf(SpaceUnit("1", "Flat 4", "Fourth floor", null), SpaceUnit("2", "Flat 9", "Ninth floor", null)),
        onItemClick = {},
    )
}

@Composable
internal fun UnitSelectionScreenPlaceholderPreviewContent() {
    // Loading with an empty list, to preview the loading state.
    UnitSelectionScreen(isLoading = true, onReload = {}, items = persistentListOf(), onItemClick = {})
}
