/*
 * Lays out up to three horizontal item rows (services, amenities and exclusive services) in one
 * column from a VendorDetailState, showing each only when its list has entries. Each tap, on a
 * row's view-all action or on a single item, becomes a VendorDetailIntent passed to onIntent. Each
 * row has its own size tokens for its item cards.
 */
package io.drasalio.services.presentation.vendordetail

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import io.drasalio.android.services.R
import io.drasalio.services.presentation.components.ServiceItem
import io.drasalio.services.presentation.components.ServiceItemRow
import io.drasalio.services.presentation.services.ServicesTokens
import io.drasalio.shared.common.presentation.style.SpacePadding

/** Services, amenities and exclusive services rows shown inside the vendor detail's animated section. */
internal class VendorDetailSectionsContent(
    private val state: VendorDetailState,
    private val onIntent: (VendorDetailIntent) -> Unit
) {
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope
    ) {
        // Shadowing the properties with locals means the click lambdas below capture these values
        // directly.
        val state = state
        val onIntent = onIntent
        Column {
            // An empty list drops the whole row, title and view-all action included. With no
            // services, the amenities row comes first and still gets the medium top padding.
            if (state.services.isNotEmpty()) {
                ServiceItemRow(
                    stringResource(R.string.title_services),
                    state.services,
                    { onIntent(VendorDetailIntent.OnViewAllServices) },
                    Modifier.padding(top = SpacePadding.medium),
                ) { ServiceItem(it, { onIntent(VendorDetailIntent.OnServiceClicked(it)) }, ServicesTokens.servicesMinHeight, ServicesTokens.servicesWidth) }
            }
            // Amenity cards take the amenities height and width tokens, so they can differ in size
            // from service cards.
            if (state.amenities.isNotEmpty()) {
                ServiceItemRow(
                    stringResource(R.string.title_amenities),
                    state.amenities,
                    { onIntent(VendorDetailIntent.OnViewAllAmenities) },
                    Modifier.padding(top = SpacePadding.medium),
                ) { ServiceItem(it, { onIntent(VendorDetailIntent.OnAmenityClicked(it)) }, ServicesTokens.amenitiesMinHeight, ServicesTokens.amenitiesWidth) }
            }
            // Exclusive service cards use the vendors height and width tokens, not the services
            // ones.
            if (state.exclusiveServices.isNotEmpty()) {
                ServiceItemRow(
                    stringResource(R.string.title_exclusive),
                    state.exclusiveServices,
                    { onIntent(VendorDetailIntent.OnViewAllExclusiveServices) },
                    Modifier.padding(top = SpacePadding.medium),
                ) { serviceItem ->
                    ServiceItem(
                        serviceItem,
                        {
                            // The named serviceItem is captured, so the tapped item itself is
                            // carried in OnExclusiveServiceClicked.
                            onIntent(
                                VendorDetailIntent.OnExclusiveServiceClicked(
                                    serviceItem
                                )
                            )
                        },
                        ServicesTokens.vendorsMinHeight,
                        ServicesTokens.vendorsWidth
                    )
                }
            }
        }
    }
}
