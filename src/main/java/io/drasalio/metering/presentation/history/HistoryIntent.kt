/*
 * Defines the three actions the history screen sends to its view model.
 */
package io.drasalio.metering.presentation.history

import io.drasalio.core.presentation.base.viewmodel.VMIntent

sealed interface HistoryIntent: VMIntent {

  object Appeared : HistoryIntent

  object Refresh : HistoryIntent

  object DismissError : HistoryIntent
}
