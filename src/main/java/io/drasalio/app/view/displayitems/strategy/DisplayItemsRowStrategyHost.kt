/*
 * Callbacks that switch a row between content, empty and error display, with optional custom text
 * for the last two.
 */
package io.drasalio.app.view.displayitems.strategy

import android.view.View
import androidx.fragment.app.Fragment

interface DisplayItemsRowStrategyHost {

    val fragment: Fragment

    fun showContentRowState(row: View, showViewAll: Boolean)

    fun showEmptyRowState(row: View, customText: String? = null)

    fun showErrorRowState(row: View, customText: String? = null)
}
