/*
 * Draws one parcel row of a lazy list: it looks up the item by index, renders it as a
 * ParcelListItem, and turns a click into an OnParcelClicked intent for onIntent.
 */
package io.drasalio.shared.feature.packages.bringme.presentation.screen.mypackages

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.feature.packages.bringme.domain.model.BringmeParcel
import io.drasalio.shared.feature.packages.bringme.presentation.components.ParcelListItem

// Content of one parcel row in the package list.
class ItemContent(
    private val items: List<Any>,
    private val onIntent: (BringmeMyPackagesIntent) -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // Each item reached through this index must be a BringmeParcel, or this cast throws a
        // ClassCastException.
        val parcel = items[index] as BringmeParcel
        ParcelListItem(
            bringmeParcel = parcel,
            onClick = { onIntent(BringmeMyPackagesIntent.OnParcelClicked(parcel)) },
            modifier = with(scope) {
                // with(scope) is needed because animateItem can only be called inside
                // LazyItemScope.
                Modifier
                    .padding(bottom = SpacePadding.midSmall)
                    .padding(horizontal = SpacePadding.medium)
                    .animateItem()
            },
        )
    }
}
