/*
 * Draws a header for a lazy list with one equal-width SegmentedButton per ParcelDeliveryStatus
 * entry, followed by a spacer and a divider. The highlighted button comes from the state's
 * selected status. A click only sends an OnParcelDeliveryStatusChanged intent, so the highlight
 * moves only when a new state is passed in.
 */
package io.drasalio.shared.feature.packages.bringme.presentation.screen.mypackages

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import dev.icerock.moko.resources.compose.stringResource

import io.drasalio.shared.common.presentation.button.SegmentedButton
import io.drasalio.shared.common.presentation.style.SpaceBorder
import io.drasalio.shared.common.presentation.style.SpacePadding

// Sticky header of the package list: one segmented button per delivery status.
internal class StickyHeaderContent(
    private val state: BringmeMyPackagesState,
    private val onIntent: (BringmeMyPackagesIntent) -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val state = state
        val intent = onIntent
        // The background comes before the padding in the modifier chain, so it also fills the
        // horizontal padding area.
        Column(
            modifier = Modifier
                .background(color = MaterialTheme.colorScheme.background)
                .padding(horizontal = SpacePadding.medium),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(SpacePadding.small),
                verticalAlignment = Alignment.Top,
            ) {
                // Buttons appear in the declaration order of the enum entries.
                ParcelDeliveryStatus.entries.forEach { status ->
                    val statusTitle = stringResource(resource = status.titleResource)
                    // A button is highlighted only when its status equals the selected status.
                    val isSelected = state.selectedParcelDeliveryStatus == status
                    // weight(1f) gives each button an equal share of the width left after the
                    // small gaps. For example, three statuses would each get a third of that
                    // width.
                    SegmentedButton(
                        text = statusTitle,
                        selected = isSelected,
                        onClick = { intent(BringmeMyPackagesIntent.OnParcelDeliveryStatusChanged(status)) },
                        modifier = Modifier.weight(1f),
                    )
                }
            }
            // The spacer separates the buttons from the divider under them.
            Spacer(Modifier.height(SpacePadding.medium))
            HorizontalDivider(thickness = SpaceBorder.medium)
        }
    }
}
