package io.drasalio.core.presentation.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * A [ViewsFragment] whose layout is a binding layout: [binding] holds its views while the view
 * exists.
 */
abstract class CoreBindableFragment<B : ViewDataBinding> : ViewsFragment() {

    lateinit var binding: B

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, layout, container, false)!!
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }
}
