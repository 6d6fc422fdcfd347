/*
 * Binds a form message to its list-row view and turns its submission outcome into form updates and
 * a render call. A FormBinder ties the FormUploadManager to this message. Outcomes come either
 * from a state-change payload or from the message's own state when a binding is set. Every path
 * needs a binding to exist first.
 */
package com.belretec.messenger.chat

import android.view.View
import androidx.viewbinding.ViewBinding
import com.belretec.messenger.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

public class FormSubmissionViewModel(
  public val message: FormMessage,
  internal val formManager: FormUploadManager,
  coroutineScope: CoroutineScope,
) : BindableItem<FormMessage>(message) {
  private val bindingFunction: Function1<View, SubmitFormBinding> = { DixaFormBindingFunction.INSTANCE.invoke(it) as SubmitFormBinding }

  val formBinder: FormBinder

  /**
   * formBinder is assigned before the launch, so it is already set when the launched block, which
   * receives this instance, runs.
   */
  init {
    formBinder =
        FormBinder(
            formManager = formManager,
            form = message,
        )
    coroutineScope.launch(block = CollectFormResponsesLambda(this))
  }

  /**
   * The binding is always rebuilt from the view. Only an Outcome inside a
   * RespondableMessageStateChange is applied, and any other payload just refreshes the binding.
   */
  public override fun bindWithPayload(payload: Any, view: View) {
    binding = getBindingFactory().invoke(view)
    if (payload is RespondableMessageStateChange) {
      val newState = payload.newState
      if (newState is Outcome) {
        applyOutcome(newState)
        return
      }
    }
  }

  public override fun getLayoutId(): Int = R.layout.dixa_form

  /**
   * Skipped, LockedState3 and Responded5 render with true, while Pending and Failure render with
   * false. Only Failure hands its invalid inputs to the manager; the other outcomes that push
   * responses pass an empty map.
   */
  public fun applyOutcome(outcome: Outcome) {
    // If no binding is held yet, the outcome is dropped without any update.
    val binding: SubmitFormBinding = binding as SubmitFormBinding? ?: return
    when (outcome) {
      is Skipped -> {
        formBinder.render(binding, true)
        return
      }

      is LockedState3 -> {
        formManager.updateState(message.formId, outcome.responses, emptyMap())
        formBinder.render(binding, true)
        return
      }

      is Responded5 -> {
        formManager.updateState(message.formId, outcome.responses, emptyMap())
        formBinder.render(binding, true)
        return
      }

      is Pending -> {
        formBinder.render(binding, false)
        return
      }

      is Failure -> {
        formManager.updateState(message.formId, outcome.responses, outcome.invalidInputs)
        formBinder.render(binding, false)
        return
      }
    }
  }

  /**
   * The stored binding is used rather than the parameter, and the item's own state is applied
   * again.
   */
  public override fun setBinding(binding: ViewBinding) {
    applyOutcome((item as FormMessage).state)
  }

  public override fun getBindingFactory(): Function1<View, SubmitFormBinding> = bindingFunction
}
