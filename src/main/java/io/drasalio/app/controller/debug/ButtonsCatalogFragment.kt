/*
 * A debug screen that displays the app's button styles, sets its toolbar title each time it
 * resumes, and shows a Snackbar when a button is clicked.
 */
package io.drasalio.app.controller.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.snackbar.Snackbar
import io.drasalio.app.controller.NoLogoFragment
import io.drasalio.core.extensions.hostToolbar
import io.drasalio.core.toolbar.AppBarConfiguration
import io.drasalio.drasalio2.databinding.FragmentButtonsCatalogBinding

class ButtonsCatalogFragment : NoLogoFragment() {

    private lateinit var binding: FragmentButtonsCatalogBinding

    /**
     * The toolbar is shared with the host, so the title is set on every resume rather than once,
     * which restores it after another screen has changed it.
     */
    override fun onResume() {
        super.onResume()
        hostToolbar.configuration = (
                AppBarConfiguration(title = "Buttons Catalog")
        )
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FragmentButtonsCatalogBinding.inflate(inflater, container, false)

        // The layout binds its click handlers and state to these variables, so onButtonClicked is
        // reached through the binding, not through code here.
        binding.fragment = this
        binding.enabledState = true

        return binding.root
    }


    fun onButtonClicked() {
        // view!! throws if this runs while the fragment has no view, so it must only be triggered
        // from the inflated layout.
        Snackbar.make(view!!, "Button clicked", Snackbar.LENGTH_SHORT).show()
    }
}
