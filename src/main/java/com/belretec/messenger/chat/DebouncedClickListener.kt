package com.belretec.messenger.chat

import android.view.View

abstract class DebouncedClickListener(
    private val intervalMillis: Long
) : View.OnClickListener {

    abstract fun onDebouncedClick(v: View)

    override fun onClick(v: View) {
        // Drops a click that follows the last accepted one (shared by all listeners) within the interval
        if ((System.currentTimeMillis() - ClockHolder.lastTimestamp) in 1 until intervalMillis) return

        ClockHolder.lastTimestamp = System.currentTimeMillis()
        onDebouncedClick(v)
    }
}
