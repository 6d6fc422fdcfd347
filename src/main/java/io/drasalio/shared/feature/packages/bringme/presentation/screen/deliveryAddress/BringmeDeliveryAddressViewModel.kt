/*
 * Turns screen intents into state updates and one-off events: appearing loads the delivery address
 * once, while back and help presses only emit navigation events. Loading raises the loading flag,
 * calls the use case, then either stores the first box's address or emits an error, and finally
 * clears the flag.
 */
package io.drasalio.shared.feature.packages.bringme.presentation.screen.deliveryAddress

import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.viewmodel.BaseIntentViewModel
import io.drasalio.shared.feature.packages.bringme.domain.usecase.GetBringmeDeliveryAddressUseCase

class BringmeDeliveryAddressViewModel(
    private val getDeliveryAddress: GetBringmeDeliveryAddressUseCase
) : BaseIntentViewModel<BringmeDeliveryAddressState, BringmeDeliveryAddressIntent, BringmeDeliveryAddressEvent>(
    BringmeDeliveryAddressState()
) {

    /**
     * Guards initialize so that a repeated OnAppeared does not reload the address.
     */
    private var hasAppeared = false

    override suspend fun applyIntent(intent: BringmeDeliveryAddressIntent) {
        when (intent) {
            BringmeDeliveryAddressIntent.OnAppeared -> initialize()
            BringmeDeliveryAddressIntent.OnBackPressed -> _events.emit(BringmeDeliveryAddressEvent.GoBack)
            BringmeDeliveryAddressIntent.OnHowToUsePressed -> _events.emit(
                BringmeDeliveryAddressEvent.OpenLink(HOW_TO_USE_URL)
            )
        }
    }

    private suspend fun initialize() {
        if (hasAppeared) return
        hasAppeared = true
        loadDeliveryAddress()
    }

    private suspend fun loadDeliveryAddress() {
        update { copy(loading = true) }
        when (val deliveryAddressResult = getDeliveryAddress.invoke()) {
            is Result.Success -> {
                // An empty box list stores null here instead of failing.
                update { copy(deliveryAddress = deliveryAddressResult.data.boxes.firstOrNull()?.address) }
            }

            is Result.Error -> _events.emit(BringmeDeliveryAddressEvent.Error(deliveryAddressResult.error))
        }
        // Runs after either branch, so a returned error still clears the loading flag.
        update { copy(loading = false) }
    }

    private companion object {
        /**
         * Fixed help page address sent with the OpenLink event.
         */
        const val HOW_TO_USE_URL =
            "https://helpdesk.example/servicedesk/customer/portal/5/topic/91812a15-5be5-41b5-9d74-87221c798c5e/article/823459842"
    }
}
