/*
 * Custom bottom bar built on BaseTransientBottomBar: make creates it with an empty FrameLayout as
 * content and sets its duration, init inflates the snackbar layout into the bar's view, and the
 * setters fill in message, icon and dismiss behaviour before the caller shows it. Each setter
 * returns this, so calls can be chained.
 */
package com.belretec.messenger.chat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.StringRes
import com.google.android.material.snackbar.BaseTransientBottomBar

class DixaSnackbar(
    parent: ViewGroup,
    content: View
) : BaseTransientBottomBar<DixaSnackbar>(parent, content, CALLBACK) {
    val binding: DixaSnackbarBinding

    /**
     * Inflates with attachToParent true into the bar's own view, so binding exists before any
     * setter runs.
     */
    init {
        val inflater = LayoutInflater.from(context)
        val contentContainer = view as ViewGroup
        binding = DixaSnackbarBinding.inflate(inflater, contentContainer, true)
    }

    fun setMessage(@StringRes message: Int): DixaSnackbar {
        // Resolves the string resource through the view's context, so it follows that context's
        // locale and configuration.
        binding.textViewMessage.text = view.context.resources.getString(message)
        return this
    }

    fun setMessage(message: String): DixaSnackbar {
        binding.textViewMessage.text = message
        return this
    }

    fun setIcon(icon: Int): DixaSnackbar {
        binding.imageViewIcon.setImageResource(icon)
        return this
    }

    fun setDismissOnClick(): DixaSnackbar {
        binding.imageViewDismiss.visibility = View.VISIBLE
        binding.imageViewDismiss.setClickListener { dismiss() }
        return this
    }

    /**
     * Replaces any listener set by setDismissOnClick and leaves the dismiss icon's visibility
     * unchanged.
     */
    fun setDismissListener(dismissCallback: (View) -> Unit): DixaSnackbar {
        binding.imageViewDismiss.setClickListener(dismissCallback)
        return this
    }

    companion object Helpers {
        @JvmField
        val CALLBACK = SnackbarContentCallback()

        /** A snackbar on [parent] shown for [duration] (a BaseTransientBottomBar length). */
        fun make(parent: ViewGroup, duration: Int): DixaSnackbar =
            DixaSnackbar(parent, FrameLayout(parent.context)).setDuration(duration)
    }
}
