package io.drasalio.app.mvvm.access.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import io.drasalio.app.controller.NoLogoFragment
import io.drasalio.drasalio2.R
import io.drasalio.drasalio2.databinding.FragmentEmptyBinding

/**
 * Placeholder screen that only shows the empty layout; the same binding, and so the same root
 * view, is reused when the view is recreated.
 */
class EmptyFragment : NoLogoFragment() {

    private var binding: FragmentEmptyBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, getLayout(), container, false)
            // The owner is the fragment itself, not its view lifecycle, so bound data follows the
            // fragment's lifetime.
            binding?.lifecycleOwner = this
        }
        return binding?.root!!
    }

    private fun getLayout(): Int {
        return R.layout.fragment_empty
    }
}
