/*
 * Click handler that forwards the clicked view unchanged to the fragment's mainButtonClicked.
 */
package io.drasalio.app.controller.items

import android.view.View

internal class ItemDetailFragmentUpdateViewClosure2(private val receiver: ItemDetailFragment) : (View) -> Unit {
    override fun invoke(v: View) = receiver.mainButtonClicked(v)
}
