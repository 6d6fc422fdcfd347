package io.drasalio.services.presentation.bookamenity

import io.drasalio.shared.common.model.ErrorResult
import io.drasalio.shared.common.viewmodel.VmEvent

sealed interface BookAmenityEvent : VmEvent {
    data class Error(val error: ErrorResult) : BookAmenityEvent
    data object NavigateBack : BookAmenityEvent
    /** The booking was made: its id, and its net price, VAT and currency (-1 / "" when unknown). */
    data class BookedOk(val id: String, val net: Float, val vat: Float, val currencyCode: String) : BookAmenityEvent
}
