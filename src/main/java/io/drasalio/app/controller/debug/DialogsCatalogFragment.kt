/*
 * A debug screen that demonstrates Material alert dialogs. onCreateView inflates the layout and
 * passes this fragment to the binding, so the layout's buttons call the two public show methods.
 * Each method builds a dialog from the fragment's context and shows it immediately.
 */
package io.drasalio.app.controller.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import io.drasalio.app.controller.NoLogoFragment
import io.drasalio.core.extensions.hostToolbar
import io.drasalio.core.toolbar.AppBarConfiguration
import io.drasalio.drasalio2.R
import io.drasalio.drasalio2.databinding.FragmentDialogsCatalogBinding

class DialogsCatalogFragment : NoLogoFragment() {

    private lateinit var binding: FragmentDialogsCatalogBinding

    /**
     * The title is set on each resume because the toolbar is shared with the host and other
     * screens may replace its configuration.
     */
    override fun onResume() {
        super.onResume()
        hostToolbar.configuration = (
                AppBarConfiguration(title = "Dialogs Catalog")
        )
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FragmentDialogsCatalogBinding.inflate(inflater, container, false)

        // Gives the layout a reference to this fragment, so its click bindings can call
        // showSimpleAlertDialog and showCustomViewAlertDialog.
        binding.fragment = this

        return binding.root
    }


    fun showSimpleAlertDialog() {
        // context!! throws if the fragment is detached, so these methods should only run from its
        // own visible layout.
        val context = context!!
        MaterialAlertDialogBuilder(context)
                .setTitle("Simple Alert Dialog")
                .setMessage("Nothing special.")
                .setPositiveButton("Meh", null)
                .show()
    }

    fun showCustomViewAlertDialog() {
        val context = context!!
        val dialog = MaterialAlertDialogBuilder(context)
                .setTitle("Custom View Alert Dialog")
                .setPositiveButton("Neat", null)
                .setView(R.layout.dialog_custom_view_demo)
                .show()
        // findViewById on the dialog only finds the custom view after show() has inflated it,
        // which is why the text is set after the builder chain and not before.
        dialog.findViewById<TextInputEditText>(R.id.editText)!!.setText("Hello World!")
    }
}
