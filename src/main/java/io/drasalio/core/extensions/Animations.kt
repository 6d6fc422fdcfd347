/*
 * Expands and collapses views by setting layoutParams.height on every animation frame, and turns
 * them with relative rotation. Both height animations end with the height back on WRAP_CONTENT, so
 * the view sizes itself again once the animation is over.
 */
@file:JvmName("AnimationsKt")

package io.drasalio.core.extensions

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import androidx.core.animation.doOnEnd
import androidx.core.view.isGone
import androidx.core.view.isVisible

/** Shows the view, growing its height from 0 to its measured height over [duration] ms. */
fun View.expand(duration: Long) {
    // Measures the natural height at the parent's exact width. The parent must be a View, or the
    // cast throws.
    measure(
        View.MeasureSpec.makeMeasureSpec((parent as View).width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
    )
    val target = measuredHeight
    // The height is set to zero before the view is shown, so it never appears at full height for a
    // frame.
    layoutParams.height = 0
    isVisible = true
    ValueAnimator.ofInt(0, target).apply {
        this.duration = duration
        addUpdateListener { layoutParams.height = it.animatedValue as Int; requestLayout() }
        doOnEnd { layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT; requestLayout() }
    }.start()
}

/** Shrinks the view's height to 0 over [duration] ms, then hides it. */
fun View.collapse(duration: Long) {
    ValueAnimator.ofInt(height, 0).apply {
        this.duration = duration
        addUpdateListener { layoutParams.height = it.animatedValue as Int; requestLayout() }
        doOnEnd { isGone = true; layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT }
    }.start()
}

fun View.rotateClockwise(duration: Long, degrees: Float) {
    // rotationBy adds to the current angle, so two calls with 90 degrees leave the view at 180.
    animate().rotationBy(degrees).setDuration(duration).start()
}

fun View.rotateCounterClockwise(duration: Long, degrees: Float) {
    animate().rotationBy(-degrees).setDuration(duration).start()
}
