package com.belretec.messenger.chat

import android.animation.Animator
import android.animation.AnimatorSet

/**
 * Listener that starts the given [AnimatorSet] again when an animation ends,
 * so that it plays in a loop.
 */
class AnimatorLoopListener(private val animatorSet: AnimatorSet) : Animator.AnimatorListener {
    private var cancelled = false

    /**
     * Restarting on end makes the set loop without stopping; cancelling does not restart it.
     */
    override fun onAnimationEnd(animation: Animator) {
        if (!cancelled) animatorSet.start()
    }

    /**
     * Cancel and start track whether the loop was cancelled; repeat is left empty.
     */
    override fun onAnimationCancel(animation: Animator) { cancelled = true }
    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationStart(animation: Animator) { cancelled = false }
}
