/*
 * Inflates the subclass's data-binding layout, ties the binding to the view's lifecycle and sets
 * the view model on it before the view is returned. After that, subscribeToViewModel runs once for
 * each view that is created.
 */
package io.drasalio.core.presentation.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import io.drasalio.android.core.BR

/**
 * A dialog whose bound layout gets [viewModel] as its `viewModel` variable.
 */
abstract class BaseDialogFragment<VM : ViewModel, B : ViewDataBinding> : DialogFragment() {

    abstract val viewModel: VM

    @get:LayoutRes
    abstract val layout: Int

    /**
     * It is assigned only in onCreateView. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: B

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, layout, container, false)!!
        // Uses the view's lifecycle rather than the fragment's, so LiveData bindings stop when the
        // view is destroyed, even if the dialog fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setVariable(BR.viewModel, viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribeToViewModel()
    }

    open fun subscribeToViewModel() {}
}
