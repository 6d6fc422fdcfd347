/*
 * Makes an AnimatorSet loop by starting it again each time a watched animation ends. The start,
 * cancel and repeat callbacks do nothing.
 */
package com.belretec.messenger.chat

import android.animation.Animator
import android.animation.AnimatorSet

class LoopAnimatorListener(
    private val animatorSet: AnimatorSet
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) = Unit
    override fun onAnimationEnd(animation: Animator) {
        animatorSet.start()
    }
    override fun onAnimationCancel(animation: Animator) = Unit
    override fun onAnimationRepeat(animation: Animator) = Unit
}
