/*
 * Holds the screen state for the list: loading flag, filter action visibility, title string
 * resource and rows. By default the list is empty and not loading, with the all-services title.
 */
package io.drasalio.services.presentation.list

import io.drasalio.android.services.R
import io.drasalio.services.presentation.uiModel.ServiceViewItem
import io.drasalio.shared.common.viewmodel.VmState

data class CommonListState(
    val isLoading: Boolean = false,
    val filterVisible: Boolean = false,
    val title: Int = R.string.title_all_services,
    val items: List<ServiceViewItem> = emptyList()
) : VmState
