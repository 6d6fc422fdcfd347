/*
 * Runs the shipment overview screen: applyIntent sends each intent to a handler that either
 * changes the screen state or invalidates the shipments pager. A successful logout sets
 * isLoggedOut, which stays true until a ClearLoggedOut intent resets it. Errors from logout or
 * from opening the return URL stay in state until DismissError clears them.
 */
package io.drasalio.mypup.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn

import io.drasalio.core.presentation.base.viewmodel.BaseIntentViewModel
import io.drasalio.core.presentation.paging.DefaultPager
import io.drasalio.mypup.domain.model.common.ShipmentOverview
import io.drasalio.mypup.domain.usecase.MyPupLogoutUseCase
import io.drasalio.mypup.domain.usecase.OpenReturnUrlUseCase
import io.drasalio.mypup.paging.CombinedPage
import io.drasalio.mypup.paging.CombinedShipmentPagingSource
import io.drasalio.shared.common.model.Result

import kotlinx.coroutines.flow.Flow

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class OverviewViewModel(
  private val logoutMyPup: MyPupLogoutUseCase,
  private val openReturnUrl: OpenReturnUrlUseCase,
) : BaseIntentViewModel<OverviewState, OverviewIntent>(OverviewState()), KoinComponent {
  override suspend fun applyIntent(intent: OverviewIntent) =
    when (intent) {
      is OverviewIntent.Appeared -> onAppeared()
      is OverviewIntent.Logout -> logout()
      is OverviewIntent.ClearLoggedOut -> { state = state.copy(isLoggedOut = false) }
      is OverviewIntent.OpenReturnUrl -> openReturnUrl()
      is OverviewIntent.Refresh -> onRefresh()
      is OverviewIntent.DismissError -> updateState { copy(error = null) }
    }

  private fun onAppeared() {
    onRefresh()
  }

  /**
   * Appeared also ends here, so showing the screen and refreshing both reload the list the same
   * way.
   */
  private fun onRefresh() {
    shipmentsPager.invalidate()
  }

  /**
   * Only an Error result changes state; any other result leaves it unchanged.
   */
  private suspend fun openReturnUrl() {
    // Calls the use case property, not this function
    when (val result = openReturnUrl.invoke()) {
      is Result.Error -> updateState { copy(error = result.error) }
      else -> {}
    }
  }

  private suspend fun logout() {
    // On Error the user stays on the overview and the error is shown.
    when (val result = logoutMyPup()) {
      is Result.Success -> { state = state.copy(isLoggedOut = true) }
      is Result.Error -> {
        updateState { copy(error = result.error) }
      }
    }
  }

  /**
   * The factory lambda gets a CombinedShipmentPagingSource from Koin through KoinComponent.get.
   */
  private val shipmentsPager =
    DefaultPager<CombinedPage, ShipmentOverview> { get<CombinedShipmentPagingSource>() }

  /**
   * Because this is a getter, each read calls cachedIn again in viewModelScope.
   */
  val shipments: Flow<PagingData<ShipmentOverview>>
    get() = shipmentsPager.flow.cachedIn(viewModelScope)
}
