/*
 * Pulses the container's own alpha between 1 and 0.4 so its placeholder rows read as loading, and
 * restores full opacity once it is hidden or detached. startShimmer creates at most one animator
 * at a time, and stopShimmer, reached only from the visibility and detach callbacks, cancels it
 * and clears the field so a later startShimmer can begin a fresh pulse.
 */
package com.belretec.messenger.ui.customview.shimmer

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * Holds the grey placeholder rows shown while content loads; [startShimmer] makes them pulse
 * until the container is hidden or leaves the window.
 */
class ShimmerContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private var pulse: ValueAnimator? = null

    fun startShimmer() {
        // A second call while already pulsing is ignored, so two animators never fight over alpha.
        if (pulse != null) return
        pulse = ValueAnimator.ofFloat(1f, 0.4f).apply {
            duration = 800
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener { alpha = it.animatedValue as Float }
            start()
        }
    }

    private fun stopShimmer() {
        pulse?.cancel()
        pulse = null
        // Cancel leaves alpha wherever the pulse last put it, for example 0.55, so it is reset to
        // fully opaque here.
        alpha = 1f
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Also called when an ancestor changes visibility, with changedView set to that ancestor;
        // only this view's own change stops the pulse.
        if (changedView == this && visibility != VISIBLE) stopShimmer()
    }

    override fun onDetachedFromWindow() {
        stopShimmer()
        super.onDetachedFromWindow()
    }
}
