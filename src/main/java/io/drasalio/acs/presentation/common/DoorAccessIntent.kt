/*
 * Actions fed into door access handling: appearing, unlocking a door by id, toggling a favorite,
 * going back, answering the maximum-favorites and remove-favorite dialogs, and reloading the
 * doors.
 */
package io.drasalio.acs.presentation.common

import io.drasalio.acs.presentation.secom.model.DoorUiModel
import io.drasalio.shared.common.viewmodel.VmIntent

sealed interface DoorAccessIntent : VmIntent {
  data object OnAppeared : DoorAccessIntent
  data class OnDoorUnlockClick(val doorId: String) : DoorAccessIntent
  data class OnFavoriteClick(val door: DoorUiModel) : DoorAccessIntent
  data object OnGoBack : DoorAccessIntent
  data object OnMaximumFavoritesReachedDialogDismissed : DoorAccessIntent
  data object OnRemoveFavoriteConfirmationDialogConfirmed : DoorAccessIntent
  data object OnRemoveFavoriteConfirmationDialogDismissed : DoorAccessIntent
  data object OnReloadDoors : DoorAccessIntent
}
