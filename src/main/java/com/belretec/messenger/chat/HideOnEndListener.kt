package com.belretec.messenger.chat

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Hides the faded-out status views of a chat row once their fade ends (BaseItem's animation);
 * no file declares it, written from its user.
 */
class HideOnEndListener(private val views: List<View>) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        views.forEach { it.visibility = View.GONE }
    }
}
