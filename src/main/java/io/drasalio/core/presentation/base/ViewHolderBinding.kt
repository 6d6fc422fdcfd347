/*
 * Wraps a data binding in a RecyclerView view holder and attaches an item view model to it.
 * Calling bind then unbind sets the binding's viewModel variable and lifecycle owner, then clears
 * them, with the view model's callbacks around each step.
 */
package io.drasalio.core.presentation.base

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import io.drasalio.android.core.BR
import io.drasalio.core.presentation.base.viewmodel.BaseItemViewModel

class ViewHolderBinding<T : ViewDataBinding>(
  val parent: View,
  val binding: T,
) : RecyclerView.ViewHolder(binding.root) {
  /**
   * Stays true after unbind, so onSetup runs only on this holder's first bind.
   */
  private var reused = false
  var viewModel: BaseItemViewModel? = null
    private set
  /**
   * Looked up once from the parent's view tree at construction, and may be null.
   */
  private val parentLifecycleOwner = parent.lifecycleOwner

  fun bind(viewModel: BaseItemViewModel) {
    this.viewModel = viewModel
    if (!reused) viewModel.onSetup(binding)
    binding.setVariable(BR.viewModel, viewModel)
    // Applies the new variable at once, before onBind runs.
    binding.executePendingBindings()
    binding.lifecycleOwner = parentLifecycleOwner
    viewModel.onBind(binding)
    reused = true
  }

  fun unbind() {
    binding.setVariable(BR.viewModel, null)
    binding.lifecycleOwner = null
    binding.executePendingBindings()
    // Runs after the binding is cleared, with the outgoing view model.
    viewModel?.onUnbind(binding)
    viewModel = null
  }
}

private val View.lifecycleOwner: LifecycleOwner? get() = findViewTreeLifecycleOwner()
