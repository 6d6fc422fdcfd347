/*
 * Lists the events the overview view model accepts through onIntent. Events with no data are
 * singleton objects. Events with one value are inline value classes wrapping a unit id, a mode
 * flag or a bar index.
 */
package io.drasalio.metering.presentation.overview

import io.drasalio.core.presentation.base.viewmodel.VMIntent

public sealed interface OverviewIntent : VMIntent {
  public object Appeared : OverviewIntent

  @JvmInline
  public value class UpdateUnitId(val newId: String) : OverviewIntent

  @JvmInline
  public value class OnModeClick(val wasDay: Boolean) : OverviewIntent

  @JvmInline
  public value class OnBarClick(val index: Int) : OverviewIntent

  public object DismissError : OverviewIntent
}
