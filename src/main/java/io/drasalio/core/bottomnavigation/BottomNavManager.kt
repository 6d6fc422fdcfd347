package io.drasalio.core.bottomnavigation

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavController
import io.drasalio.core.stateful.Stateful

/**
 * Drives the earlier app's tab bar: the host's items become tabs, and selecting a tab navigates
 * [controller] to the tab's destination. The selected tab is kept across recreation.
 */
class BottomNavManager(
    private val host: BottomNavHost,
    private val view: BottomNavigationView,
    private val controller: NavController,
    @IdRes val containerId: Int
) : Stateful {

    private val items = host.provideItems()

    private val homeIndex = items.indexOfFirst { it is BottomNavDestinationItem }

    /** The number of conversations with unread messages, as the host last reported it. */
    var unreadConversationsCount: Int = 0

    /** The index of the selected tab; setting a destination tab navigates to it. */
    var tabSelected: Int = -1
        set(index) {
            val item = items.getOrNull(index) as? BottomNavDestinationItem ?: return
            field = index
            view.select(index)
            if (controller.currentDestination?.id != item.destinationId) {
                controller.navigate(item.destinationId)
            }
        }

    /** Whether the first tab (home) is selected; setting it to true selects it. */
    var homeSelected: Boolean
        get() = tabSelected == homeIndex
        set(selected) {
            if (selected) tabSelected = homeIndex
        }

    init {
        view.setItems(items) { tabSelected = it }
        view.select(homeIndex)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(KEY_TAB_SELECTED, tabSelected)
    }

    override fun onRestoreInstanceState(savedState: Bundle) {
        tabSelected = savedState.getInt(KEY_TAB_SELECTED, tabSelected)
    }

    private companion object {
        const val KEY_TAB_SELECTED = "bottomNavManager.tabSelected"
    }
}
