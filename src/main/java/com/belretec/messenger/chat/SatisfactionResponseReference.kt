/*
 * When called with a submitted satisfaction response, it launches work in the view model's scope
 * and returns at once.
 */
package com.belretec.messenger.chat

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

public class SatisfactionResponseReference(
  private val receiver: ChatSearchViewModel,
) : (SatisfactionResponseSubmitted) -> Unit {
  public override fun invoke(event: SatisfactionResponseSubmitted) {
    receiver.viewModelScope.launch(block = HttpResponseSuccessLambda(receiver, event))
  }
}
