/*
 * Closes the progress dialog and reports the add-card service result: on success it shows a
 * success toast and leaves the screen by popping the back stack; otherwise it toasts the
 * exception's localized message.
 */
package io.drasalio.app.controller.payment

import android.widget.Toast
import androidx.navigation.fragment.findNavController
import io.drasalio.app.controller.ProgressDialogWrapper
import io.drasalio.drasalio2.R

internal class AddPaymentCardFragmentCallAddCardServiceClosure(
        private val progress: ProgressDialogWrapper,
        private val fragment: AddPaymentCardFragment
):((Unit?, Exception?)->Unit) {

    override fun invoke(unused: Unit?, exception: Exception?) {
        // This runs before the context check, so the dialog closes even when the fragment is
        // already detached.
        progress.dismiss()
        // The result can arrive after the user has left the screen; nothing is shown then.
        val context = fragment.context ?: return

        if (exception == null) {
            Toast.makeText(context, R.string.label_success, Toast.LENGTH_SHORT).show()
            fragment.findNavController().popBackStack()
        } else {
            Toast.makeText(context, exception.localizedMessage, Toast.LENGTH_SHORT).show()
        }
    }

}
