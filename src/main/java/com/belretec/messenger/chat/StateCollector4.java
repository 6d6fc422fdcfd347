/*
 * Flow collector that writes each emitted value into the UI state of a ChatSearchViewModel.
 */
package com.belretec.messenger.chat;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class StateCollector4 implements FlowCollector {
  public final ChatSearchViewModel viewModel;

  public StateCollector4(ChatSearchViewModel chatSearchViewModel) {
    this.viewModel = chatSearchViewModel;
  }

  @Override
  public final Object emit(Object o, Continuation continuation) {
    // Casts the value to FormAction, which fails with ClassCastException for any other type. The
    // value then replaces the current UI state value.
    this.viewModel.getUiState().setValue((FormAction) o);
    return Unit.INSTANCE;
  }
}
