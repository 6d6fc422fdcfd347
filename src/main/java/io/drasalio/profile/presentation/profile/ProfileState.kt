/*
 * Holds one snapshot of the profile screen for the UI. By default it describes an empty,
 * non-loading profile with units shown. Nullable fields hold space or payment data that may be
 * absent.
 */
package io.drasalio.profile.presentation.profile

import io.drasalio.shared.common.viewmodel.VmState

data class ProfileState(
    val isLoading: Boolean = false,
    val avatarUrl: String = "",
    val name: String = "",
    val description: String = "",
    val units: List<String> = emptyList(),
    val currentSpaceId: String? = null,
    val currentSpaceName: String = "",
    val currentSpacePortfolioName: String? = null,
    val currentSpaceImageUrl: String? = null,
    val unitsVisible: Boolean = true,
    val paymentsUrl: String? = null,
) : VmState
