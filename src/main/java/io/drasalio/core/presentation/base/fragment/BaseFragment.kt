/*
 * The parent inflates the layout and creates the binding, and only then is the view model set on
 * it. Once the view exists, the top bar's leading button is chosen and subscribeToViewModel runs.
 * For a BaseViewModel, the internal events are collected in the view's lifecycle scope, and only
 * while the view is at least STARTED. Each newly created view therefore collects the events again,
 * and no event is handled against a destroyed view.
 */
package io.drasalio.core.presentation.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.content.getSystemService
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import io.drasalio.android.core.BR
import io.drasalio.core.presentation.base.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * A bound screen with its view model: the layout's `viewModel` variable is set to [viewModel],
 * and the toasts, snackbars and keyboard requests of a [BaseViewModel] are carried out here.
 */
abstract class BaseFragment<VM : ViewModel, B : ViewDataBinding> : CoreBindableFragment<B>() {

    abstract val viewModel: VM

    /** Whether the top bar shows a back button on this screen. */
    open val showBackToolbarButton: Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        super.onCreateView(inflater, container, savedInstanceState).also {
            // The super call is what assigns binding, so this line must come after it.
            binding.setVariable(BR.viewModel, viewModel)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (showBackToolbarButton) topBar.showBackButton() else topBar.hideLeading()
        // The event handling lives in this method. A subclass that overrides it must call super to
        // keep the toasts, snackbars and keyboard requests.
        subscribeToViewModel()
    }

    open fun subscribeToViewModel() {
        // A plain ViewModel has no event flow, so nothing is collected.
        val vm = viewModel as? BaseViewModel ?: return
        vm.internalEventFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { event ->
                when (event) {
                    // Uses the window token of this fragment's view. If the input method service
                    // is not found, the safe call skips the request.
                    BaseViewModel.InternalEvent.HideKeyboardEvent ->
                        requireContext().getSystemService<InputMethodManager>()
                            ?.hideSoftInputFromWindow(requireView().windowToken, 0)
                    is BaseViewModel.InternalEvent.ShowSnackBarEvent ->
                        Snackbar.make(requireView(), event.message, Snackbar.LENGTH_LONG).show()
                    is BaseViewModel.InternalEvent.ShowToastEvent ->
                        Toast.makeText(requireContext(), event.message, Toast.LENGTH_LONG).show()
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
