/*
 * A view component that shows one text value in `dateTextView`. `initialize` copies the stored
 * `dateText` into the inflated view. `deactivate` and `reactivate` detach the root view from the
 * container and attach it again.
 */
package io.drasalio.app.view.components

import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import io.drasalio.drasalio2.R
import io.drasalio.drasalio2.databinding.ComponentDateBinding

class DateViewComponent(key: String) : ViewComponent(key) {

    private lateinit var binding: ComponentDateBinding

    /**
     * The setter writes through to the view, so assigning it before `initialize` throws, because
     * `binding` is not yet set.
     */
    var dateText: String = ""
        set(value) {
            field = value
            binding.dateTextView.text = value
        }

    override fun initialize(fragment: Fragment, container: ViewGroup): View {
        super.initialize(fragment, container)
        binding = inflate(fragment.layoutInflater, container)
        binding.dateTextView.text = dateText
        return binding.root
    }

    override fun deactivate() {
        super.deactivate()
        container.removeView(binding.root)
    }

    override fun reactivate() {
        super.reactivate()
        container.addView(binding.root)
    }

    override fun getLayoutRes(): Int = R.layout.component_date
}
