/*
 * Display model for a space with its address, roles and theme-specific logos.
 */
package io.drasalio.shared.feature.myspace.presentation.model

import io.drasalio.shared.feature.myspace.domain.model.Address
import io.drasalio.shared.feature.myspace.domain.model.Role

data class SpaceViewItem(
    val id: String,
    val userId: String,
    val name: String,
    val description: String?,
    val type: String?,
    val header: String?,
    val logoUrlLight: String?,
    val logoUrlDark: String?,
    val portfolioId: String,
    val portfolioName: String?,
    val gatewayId: String?,
    val address: Address?,
    val roles: List<Role>
) {
    /**
     * Prefers the logo for the requested theme and falls back to the other one, so isLight true
     * with only logoUrlDark set returns logoUrlDark.
     */
    fun logoUrl(isLight: Boolean): String? =
        when {
            isLight -> logoUrlLight
            else -> logoUrlDark
        } ?: logoUrlLight ?: logoUrlDark
}
