/*
 * Contract for a full-screen list of display items: the strategy names the screen and its
 * analytics, maps domain items through its adapter, and loads pages on request.
 */
package io.drasalio.app.view.displayitems.strategy

import android.content.Context
import com.mikepenz.fastadapter.items.AbstractItem
import io.drasalio.app.model.enums.AnalyticsScreen
import io.drasalio.app.model.model.analytics.AnalyticsData
import io.drasalio.app.view.displayitems.DisplayItemsAdapter

interface DisplayItemsListStrategy {

    val analyticsScreen: AnalyticsScreen

    val analyticsData: AnalyticsData?

    val displayItemsAdapter: DisplayItemsAdapter

    val withEndlessScrolling: Boolean

    fun getScreenTitle(context: Context): String

    /**
     * When isIncremental is true the page is appended rather than replacing the list; onComplete
     * signals that loading ended.
     */
    fun loadItems(page: Int, isIncremental: Boolean, onComplete: () -> Unit)
    fun onClick(item: AbstractItem<*, *>): Boolean
}
