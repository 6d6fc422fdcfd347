package io.drasalio.core.domain.model

import io.drasalio.shared.feature.myspace.domain.model.TenantAddress

/**
 * Domain view of a tenant; name comes only from company details, so individuals get null.
 */
data class TenantDetail(
    val isCompany: Boolean,
    val name: String?,
    val address: TenantAddress
) {
}
