/*
 * Sealed user actions a list screen sends to its view model.
 */
package io.drasalio.services.presentation.list

import io.drasalio.services.presentation.uiModel.ServiceViewItem
import io.drasalio.shared.common.viewmodel.VmIntent

sealed interface CommonListIntent : VmIntent {
    /**
     * Carries the list kind as a raw Int and a nullable vendor id.
     */
    data class OnAppeared(val listType: Int, val vendorId: String?) : CommonListIntent
    data object OnBackTapped : CommonListIntent
    data object OnFilterClicked : CommonListIntent
    data class OnItemClicked(val item: ServiceViewItem) : CommonListIntent
}
