/*
 * Builds a DixaSnackbar from the dixa_snackbar layout and the given duration.
 */
package com.belretec.messenger.chat

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import com.belretec.messenger.R

/**
 * Inflate a view to create a Snackbar.
 */
abstract class SnackbarFactory {
    companion object {
        @JvmStatic
        fun makeSnackbar(vg: ViewGroup, duration: Int): DixaSnackbar {
            val inflated = LayoutInflater.from(vg.context)
                .inflate(R.layout.dixa_snackbar, vg, false)
            val sb = DixaSnackbar(vg, inflated)
            // The background is cleared and the padding zeroed so that only the inflated layout's
            // own look shows.
            sb.view.setBackgroundColor(Color.TRANSPARENT)
            sb.view.setPadding(0, 0, 0, 0)
            sb.setDuration(duration)
            return sb
        }
    }
}
