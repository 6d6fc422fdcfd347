package io.drasalio.acs.presentation.common

import io.drasalio.acs.presentation.secom.model.DoorUiModel
import io.drasalio.shared.common.viewmodel.VmState
import io.drasalio.shared.feature.acs.domain.model.AcsSystem

/**
 * Door access screen state.
 */
data class DoorAccessState(
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val doors: List<DoorUiModel> = emptyList(),
    val showingMaximumFavoritesReachedDialog: Boolean = false,
    val showingRemoveFavoriteConfirmationDialog: Boolean = false,
    val maximumFavorites: Int = 3,
    val acsSystem: AcsSystem,
) : VmState
