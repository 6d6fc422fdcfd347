/*
 * Flow collector that forwards each emitted value to the chat state store owned by a
 * FrontPageViewModel.
 */
package com.belretec.messenger.chat;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class ResultCollector implements FlowCollector {

  public final FrontPageViewModel target;

  public ResultCollector(FrontPageViewModel frontPageViewModel) {
    this.target = frontPageViewModel;
  }

  @Override
  public final Object emit(Object o, Continuation continuation) {
    ((ChatStateStore) target.getAllConversationsStateHolder())
        .onWsEvent((BaseEntity2) o);
    // Returns Unit directly and never suspends.
    return Unit.INSTANCE;
  }
}
