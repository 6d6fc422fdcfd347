/*
 * User and lifecycle actions the screen sends to the delivery address view model.
 */
package io.drasalio.shared.feature.packages.bringme.presentation.screen.deliveryAddress

import io.drasalio.shared.common.viewmodel.VmIntent

sealed interface BringmeDeliveryAddressIntent : VmIntent {
    /**
     * Repeats are ignored; only the first one triggers loading.
     */
    data object OnAppeared : BringmeDeliveryAddressIntent
    data object OnBackPressed : BringmeDeliveryAddressIntent
    data object OnHowToUsePressed : BringmeDeliveryAddressIntent
}
