/*
 * Base screen for payment confirmations: it inflates a shared layout and sets the confirmation
 * title in the toolbar. isRepeatedConfirmation hides the confirmation label and changes how far OK
 * navigates back. Subclasses fill a container with label/value rows through inflateDetails.
 */
package io.drasalio.app.controller.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import io.drasalio.app.controller.NoLogoFragment
import io.drasalio.app.model.utilities.clickWithDebounce
import io.drasalio.core.extensions.goneWhen
import io.drasalio.core.extensions.hostToolbar
import io.drasalio.core.toolbar.AppBarConfiguration
import io.drasalio.drasalio2.R

abstract class PaymentConfirmationFragment(
    var isRepeatedConfirmation: Boolean = false
) : NoLogoFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_payment_confirmation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On a repeated confirmation the confirmation label is hidden.
        requireView().findViewById<View>(R.id.label_confirmation).goneWhen(isRepeatedConfirmation)

        requireView().findViewById<View>(R.id.button_ok).clickWithDebounce {
            // A repeated confirmation pops one extra back stack entry, so OK removes two entries
            // instead of one.
            if (isRepeatedConfirmation) {
                findNavController().popBackStack()
            }
            findNavController().popBackStack()
        }
    }

    override fun onResume() {
        super.onResume()
        hostToolbar.configuration = AppBarConfiguration(activity?.getString(R.string.title_confirmation), false)
    }

    fun inflateDetails(containerView: ViewGroup, details: List<Pair<String, String>>) {
        // Existing rows are cleared first, so calling this again replaces the list rather than
        // appending to it.
        containerView.removeAllViews()
        for (pair in details) {
            // Each row is inflated against the container for its layout params but not attached,
            // then added in the order of the pairs.
            val view = layoutInflater.inflate(R.layout.list_item_payment_detail, containerView, false)
            view.findViewById<TextView>(R.id.textView_label).text = pair.first
            view.findViewById<TextView>(R.id.textView_value).text = pair.second
            containerView.addView(view)
        }
    }
}
