/*
 * Extension helpers for showing and hiding views, animated expand and collapse, soft-keyboard
 * control, plain or HTML text rendering, and dimming buttons. ViewVisibilityUtils forwards some of
 * them as plain functions. Both animated helpers do nothing when the parent is not a ViewGroup.
 */
package com.belretec.messenger.chat

import android.content.Context
import android.os.IBinder
import android.text.method.LinkMovementMethod
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.app.Activity

/**
 * Hiding uses GONE rather than INVISIBLE, so the view also gives up its layout space.
 */
fun View.setVisible(show: Boolean) {
    if (show) {
        visibility = View.VISIBLE
    } else {
        hideImmediately()
    }
}

fun View.hide() {
    visibility = View.GONE
}

fun View.showWithAnimation() {
    val parent = this.parent as? ViewGroup ?: return

    val transition = AutoTransition().apply {
        duration = 300
        interpolator = AccelerateDecelerateInterpolator()
    }

    TransitionManager.beginDelayedTransition(parent, transition)

    visibility = View.VISIBLE
    // Resetting the height to WRAP_CONTENT undoes the zero height left by collapseWithAnimation.
    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
    requestLayout()
}

fun View.hideImmediately() {
    visibility = View.GONE
}

fun View.hideKeyboard() {
    // Prefers the root view's window token and falls back to the Activity's decor view; in any
    // other case the token is null.
    val token:IBinder? = this.rootView?.windowToken ?: run{
        this.context.let { context ->
            if (context is Activity) {
                context.window?.decorView?.windowToken
            } else {
                null
            }
        }
    }

    this.context?.let { context ->
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(token, 0)
    }
}

fun EditText.showKeyboard() {
    requestFocus()
    this.context?.let { context ->
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }
}

fun TextView.setFormattedText(text: String, contentType: String?) {
    when (contentType) {
        "text/plain" -> this.text = text.trim()
        "text/html" -> {
            // Auto-linking is turned off so that setting the text does not replace the link spans
            // built by htmlToLinkedText; LinkMovementMethod then makes those spans clickable.
            autoLinkMask = 0

            // The text is trimmed before conversion and again after it, so the shown text has no
            // surrounding whitespace.
            text.trim().htmlToLinkedText().trim().let {
                this.text = it
                movementMethod = LinkMovementMethod.getInstance()
            }
        }

        else -> {
            // A null or unknown content type is logged and then shown as trimmed plain text.
            Logger.breadcrumbs("TextView.formatText unsupported contentType $contentType")
            this.text = text.trim()
        }
    }
}

internal fun Button.setButtonEnabled(isEnabled: Boolean) {
    // A disabled button is drawn at one tenth opacity.
    alpha = if (isEnabled) 1f else 0.1f
    this@setButtonEnabled.isEnabled = isEnabled
}

fun View.collapseWithAnimation() {
    val parent = this.parent as? ViewGroup ?: return

    val transition = AutoTransition().apply {
        duration = 300
        interpolator = AccelerateDecelerateInterpolator()
    }

    TransitionManager.beginDelayedTransition(parent, transition)

    // The height shrinks to zero over the 300 ms transition, and after the same delay the view is
    // set to GONE so it leaves the layout.
    layoutParams.height = 0
    requestLayout()
    postDelayed({ this@collapseWithAnimation.hide() }, 300)
}

/** The functions above as their Java-style callers name them (`ViewVisibilityUtils.setVisible(view, show)`). */
object ViewVisibilityUtils {
    fun setVisible(view: View, show: Boolean) = view.setVisible(show)
    fun hideKeyboard(view: View) = view.hideKeyboard()
    fun setFormattedText(view: TextView, text: String, contentType: String?) = view.setFormattedText(text, contentType)
    fun setButtonEnabled(button: Button, isEnabled: Boolean) = button.setButtonEnabled(isEnabled)
}
