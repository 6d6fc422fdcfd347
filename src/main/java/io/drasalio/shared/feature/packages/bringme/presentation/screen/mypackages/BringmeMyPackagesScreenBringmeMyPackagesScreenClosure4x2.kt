/*
 * Builds the full-size lazy list for the My Packages screen from the intent callback, the state
 * and the list of parcels to show. Fixed rows come first, in this order: a top item, a spacer, a
 * sticky header fed with state and onIntent, and the footer. After them comes either a single
 * empty-state item or one row per parcel. Parcel rows are keyed by transactionId and typed through
 * ItemContentTypeDefault.
 */
package io.drasalio.shared.feature.packages.bringme.presentation.screen.mypackages

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.drasalio.shared.feature.packages.bringme.domain.model.BringmeParcel

internal class BringmeMyPackagesScreenBringmeMyPackagesScreenClosure4x2(
    private val onIntent: (BringmeMyPackagesIntent) -> Unit,
    private val state: BringmeMyPackagesState,
    private val displayedParcels: List<BringmeParcel>,
) : @Composable (BoxScope) -> Unit {
    @Composable
    override fun invoke(box: BoxScope) {
        // The order of statements inside this lambda sets the order of rows in the list.
        val content = { lazy: LazyListScope ->
            lazy.item(content = { BringmeMyPackagesScreenBringmeMyPackagesScreenClosure4x2x1x1x1(onIntent)(this) })
            lazy.item {
                BringmeMyPackagesSpacer()
            }
            lazy.stickyHeader(content = { index -> StickyHeaderContent(state, onIntent)(this, index) })
            lazy.item {
                BringmeMyPackagesFooter()
            }
            // Show the empty state only once loading has finished without any parcels
            if(!state.loading && displayedParcels.isEmpty()) {
                // The constant key gives the empty-state row a stable identity across
                // recompositions.
                lazy.item(key = "noPackages") {
                    BringmeMyPackagesEmptyState()
                }
            } else {
                // This branch also runs while loading with no parcels, giving count 0, so the list
                // shows neither parcel rows nor the empty state.
                lazy.items(
                    count = displayedParcels.size,
                    key = ItemKeyLambda(
                        { parcel: BringmeParcel -> parcel.transactionId },
                        displayedParcels
                    ),
                    contentType = ItemContentTypeLambda(
                        ItemContentTypeDefault(),
                        displayedParcels
                    ),
                    itemContent = { index -> ItemContent(displayedParcels, onIntent)(this, index) }
                )
            }
            Unit
        }
        LazyColumn(modifier = Modifier.fillMaxSize(), content = content)
    }
}
