/*
 * Click handler that shows the event image in a PhotoDialogFragment styled with DialogTheme.
 */
package io.drasalio.app.controller.items

import android.view.View
import androidx.fragment.app.DialogFragment
import io.drasalio.app.controller.other.PhotoDialogFragment
import io.drasalio.drasalio2.R

internal class EventDetailFragmentUpdateViewClosure(
        private val image: String?,
        private val fragment: EventDetailFragment
) : (View) -> Unit {
    override fun invoke(v: View) {
        // A null image makes the click do nothing.
        image?.also {
            val dialog = PhotoDialogFragment.newInstance(it)
            dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogTheme)
            // The activity!! call throws if the fragment is detached; the dialog is tagged with
            // its class name.
            dialog.show(fragment.activity!!.supportFragmentManager, PhotoDialogFragment::class.java.simpleName)
        }
    }
}
