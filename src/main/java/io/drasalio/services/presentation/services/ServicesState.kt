package io.drasalio.services.presentation.services

import io.drasalio.services.presentation.uiModel.ServiceViewItem
import io.drasalio.shared.common.viewmodel.VmState

/**
 * The services home: the exclusive services, the amenity sections and the active vendors, each the
 * first page, and the space's logos.
 */
data class ServicesState(
    val isLoading: Boolean = false,
    val services: List<ServiceViewItem> = emptyList(),
    val amenities: List<ServiceViewItem> = emptyList(),
    val vendorsActive: List<ServiceViewItem> = emptyList(),
    val companyLogoLight: String? = null,
    val companyLogoDark: String? = null,
) : VmState
