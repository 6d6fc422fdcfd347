/*
 * Forwards only strings holding a non-whitespace character; empty or blank strings are dropped.
 */
package com.belretec.messenger.chat

import kotlinx.coroutines.flow.FlowCollector

public class WrappingCollector(
  private val collector: FlowCollector<String>,
) : FlowCollector<String> {
  public override suspend fun emit(value: String) {
    val isBlank: Boolean = value.isBlank()
    if (!isBlank) {
      collector.emit(value)
    }
  }
}
