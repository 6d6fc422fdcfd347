/*
 * Renders the delivery address card as a lazy list item with medium padding, sending its
 * view-detail click to onIntent as OnDeliveryAddressViewDetailClicked.
 */
package io.drasalio.shared.feature.packages.bringme.presentation.screen.mypackages

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.feature.packages.bringme.presentation.components.DeliveryAddressCard

// List item showing the delivery address card.
internal class BringmeMyPackagesScreenBringmeMyPackagesScreenClosure4x2x1x1x1(
    private val onIntent: (BringmeMyPackagesIntent) -> Unit,
) : @Composable (LazyItemScope) -> Unit {

    /**
     * The lazy list calls this with its item scope. The only captured value is onIntent, set at
     * construction, so changing the callback needs a new instance.
     */
    @Composable
    override fun invoke(scope: LazyItemScope) {
        DeliveryAddressCard(
            onViewDetailClick = {
                onIntent(BringmeMyPackagesIntent.OnDeliveryAddressViewDetailClicked)
            },
            modifier = Modifier.padding(SpacePadding.medium),
        )
    }
}
