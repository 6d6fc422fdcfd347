/*
 * Backs one poll answer input row: the answer text sits in a MutableStateFlow seeded from
 * answerText, onDeleteItem forwards this item's id to the supplied delete listener, and the row
 * uses the item_poll_answer_input layout.
 */
package io.drasalio.newsfeed.presentation.createPost

import io.drasalio.android.newsfeed.R
import io.drasalio.core.presentation.base.viewmodel.BaseItemViewModel

import kotlinx.coroutines.flow.MutableStateFlow

public class PollAnswerInputItemViewModel(
  answerText: String,
  deleteItemListener: Function1<Int, Unit>,
  withDeleteButton: Boolean = false,
  isEnabled: Boolean = true
) : BaseItemViewModel() {
  public val answer: MutableStateFlow<String>

  public val deleteItemListener: Function1<Int, Unit>

  public val onDeleteItem: Function0<Unit>

  public final val withDeleteButton: Boolean

  public final val isEnabled: Boolean

  init {
    this.deleteItemListener = deleteItemListener
    this.withDeleteButton = withDeleteButton
    this.isEnabled = isEnabled
    this.answer = MutableStateFlow(answerText)
    // The id is read when the lambda runs, not when it is created.
    this.onDeleteItem = { this.deleteItemListener.invoke(id) }
  }

  // Each item is identified by its own hash code.
  public override val id: Int
    get() {
      return hashCode()
    }

  public override val layout: Int
    get() {
      return R.layout.item_poll_answer_input
    }
}
