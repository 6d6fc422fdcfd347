/*
 * View helpers for chat screens: a top-to-bottom gradient background, connection feedback through
 * a snackbar and a refresh button, and start padding scaled from a spacing dimension. Both
 * connection helpers decide by the FormAction subtype, and only Connected counts as the enabled
 * case.
 */
package com.belretec.messenger.chat

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.belretec.messenger.R
import kotlin.NoWhenBranchMatchedException

/**
 * Builds a new GradientDrawable on each call, with the first color at the top and the second at
 * the bottom.
 */
fun View.applyGradientBackground(gradientColors: Pair<Int, Int>) {
    val colors = intArrayOf(gradientColors.first, gradientColors.second)
    val gradientDrawable = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        gradientType = GradientDrawable.LINEAR_GRADIENT
        orientation = GradientDrawable.Orientation.TOP_BOTTOM
        setColors(colors)
    }
    background = gradientDrawable
}

fun BaseFragment.applyConnectionState(
    connectionState: FormAction,
    container: FrameLayout
) {
    // Any FormAction other than these three throws NoWhenBranchMatchedException.
    when (connectionState) {
        is Connected -> {
            // Connected passes true, while ConnectedStateOk passes false.
            showConnectionSnackbar(true, container)
        }
        is ConnectingState -> {
            // Nothing changes while connecting
        }
        is ConnectedStateOk -> {
            showConnectionSnackbar(false, container)
        }
        else -> throw NoWhenBranchMatchedException()
    }
}

fun ErrorBinding.bindRefreshButton(connectionState: FormAction) {
    // Only Connected enables the button; every other state disables it and shows the no-connection
    // text.
    val enable = connectionState is Connected
    val buttonColor =
        if (enable) {
            R.drawable.dixa_rounded_corners
        } else {
            R.color.dixa_white_00
        }
    val buttonTextResId =
        if (enable) {
            R.string.dixa_frontpage_refresh_button
        } else {
            R.string.dixa_no_connection
        }

    refreshButton.isEnabled = enable
    // One case sets a drawable and the other a color resource, and setBackgroundResource accepts
    // either kind.
    refreshButton.setBackgroundResource(buttonColor)
    refreshButton.setText(buttonTextResId)
}

fun TextView.setStartPadding(multiplier: Int) {
    // The dimension is truncated before it is multiplied, so 8.5px with a multiplier of 2 gives
    // 16, not 17; the other three paddings stay unchanged.
    setPaddingRelative(
        context.resources.getDimension(R.dimen.dixa_small_spacing).toInt() * multiplier,
        paddingTop,
        paddingEnd,
        paddingBottom
    )
}
