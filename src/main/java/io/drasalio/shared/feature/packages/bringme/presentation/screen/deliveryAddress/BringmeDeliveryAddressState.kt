/*
 * Screen state: a loading flag and the first box's address, which stays null until loaded, after
 * an error, or when no box exists.
 */
package io.drasalio.shared.feature.packages.bringme.presentation.screen.deliveryAddress

import io.drasalio.shared.common.viewmodel.VmState
import io.drasalio.shared.feature.packages.bringme.domain.model.BringmeAddressDetailBoxAddress

data class BringmeDeliveryAddressState(
    val loading: Boolean = false,
    val deliveryAddress: BringmeAddressDetailBoxAddress? = null
) : VmState
