/*
 * Click handler that opens the item image in a PhotoDialogFragment, except for carpool items,
 * which never get the dialog.
 */
package io.drasalio.app.controller.items

import android.view.View
import androidx.fragment.app.DialogFragment
import io.drasalio.app.controller.other.PhotoDialogFragment
import io.drasalio.app.model.enums.ItemType
import io.drasalio.drasalio2.R

internal class ItemDetailFragmentUpdateViewClosure(
        private val image: String?,
        private val fragment: ItemDetailFragment
) : (View) -> Unit {
    override fun invoke(v: View) {
        // Hide photo view when we are viewing carpool item
        if (fragment.item?.type != ItemType.CARPOOL) {
            // A null image skips the dialog; a null item gives a null type, which is not CARPOOL,
            // so the image still opens.
            image?.also {
                val dialog = PhotoDialogFragment.newInstance(it)
                dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogTheme)
                // The activity!! call throws if the fragment is detached.
                dialog.show(fragment.activity!!.supportFragmentManager, PhotoDialogFragment::class.java.simpleName)
            }
        }
    }
}
