package com.belretec.messenger.chat

import android.animation.Animator
import android.animation.AnimatorSet

/**
 * Listener that starts the given [AnimatorSet] again when an animation ends,
 * so that it plays in a loop.
 */
class AnimatorLoopListener(private val animatorSet: AnimatorSet) : Animator.AnimatorListener {
    /**
     * Restarting on end makes the set loop without stopping; cancelling does not restart it.
     */
    override fun onAnimationEnd(animation: Animator) {
        animatorSet.start()
    }

    /**
     * Only the end callback matters here; the rest are left empty.
     */
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationStart(animation: Animator) {}
}
