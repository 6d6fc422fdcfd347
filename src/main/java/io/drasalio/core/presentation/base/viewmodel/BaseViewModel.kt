/*
 * Base view model that sends one-off UI events (toast, snackbar, hide keyboard) through a buffered
 * channel exposed as a flow, and holds a loading flag. Each request launches its own coroutine in
 * viewModelScope to send into the channel.
 */
package io.drasalio.core.presentation.base.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.drasalio.core.domain.errors.getMessage
import io.drasalio.shared.common.model.ErrorResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import org.koin.core.component.KoinComponent

abstract class BaseViewModel : ViewModel(), KoinComponent {

  private val internalEventChannel = Channel<InternalEvent>(Channel.BUFFERED)
  /**
   * receiveAsFlow hands each event to only one collector, and events sent while nothing collects
   * wait in the buffer.
   */
  val internalEventFlow = internalEventChannel.receiveAsFlow()

  val isLoading = MutableStateFlow(false)

  sealed class InternalEvent {
    data object HideKeyboardEvent: InternalEvent()
    class ShowSnackBarEvent(val message: String) : InternalEvent()
    class ShowToastEvent(val message: String) : InternalEvent()
  }

  /**
   * A null message launches nothing, and the call returns null.
   */
  fun showToast(message: String?) = message?.let {
      viewModelScope.launch {
          internalEventChannel.send(InternalEvent.ShowToastEvent(it))
      }
    }

  fun showSnackBarMessage(message: String?)  = message?.let {
      viewModelScope.launch {
          internalEventChannel.send(InternalEvent.ShowSnackBarEvent(it))
      }
    }

  fun showSnackBarMessage(error: ErrorResult) =
    showSnackBarMessage(error.getMessage())

  fun hideKeyboard() =
    viewModelScope.launch {
      internalEventChannel.send(InternalEvent.HideKeyboardEvent)
    }
}
