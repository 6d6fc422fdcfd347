/*
 * Scroll listener for the fields RecyclerView. Each time scrolling comes to rest, it asks the
 * PagerSnapHelper which view it snapped to and gives that view focus, so focus follows the page
 * the user swiped to.
 */
package io.drasalio.app.controller.payment

import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import io.drasalio.drasalio2.R

class AddPaymentCardFragmentOnViewCreatedClosure6(private val pagerSnapHelper: PagerSnapHelper, private val fragment: AddPaymentCardFragment): RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val snapView = pagerSnapHelper.findSnapView(fragment.view?.findViewById<RecyclerView>(R.id.fieldsRecyclerView)!!.layoutManager)
            snapView?.requestFocus()
        }
    }
}
