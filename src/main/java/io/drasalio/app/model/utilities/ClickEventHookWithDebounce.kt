/*
 * Drops clicks that arrive within debounceTime milliseconds of the last accepted one and forwards
 * the rest to onClickWithDebounce.
 */
package io.drasalio.app.model.utilities

import android.os.SystemClock
import android.view.View
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.listeners.ClickEventHook

/*
    Prevent double clicks for event hooks.
 */
abstract class ClickEventHookWithDebounce<Item : IItem<*, *>>(private val debounceTime: Long = 600) :
    ClickEventHook<Item>() {

    private var lastClickTime: Long = 0

    override fun onClick(v: View, position: Int, fastAdapter: FastAdapter<Item>, item: Item) {
        if (SystemClock.elapsedRealtime() - lastClickTime < debounceTime) {
            return
        }
        onClickWithDebounce(v, position, fastAdapter, item)
        // The timestamp is taken after the handler returns, so a slow handler lengthens the
        // blocked window; every item this hook instance serves shares the timer.
        lastClickTime = SystemClock.elapsedRealtime()
    }

    abstract fun onClickWithDebounce(v: View, position: Int, fastAdapter: FastAdapter<Item>, item: Item)
}
