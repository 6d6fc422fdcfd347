/*
 * Shows the selected-button icon of the bound customer satisfaction layout when an animation
 * starts; the cancel, end and repeat callbacks do nothing.
 */
package com.belretec.messenger.chat;

import android.animation.Animator;
import android.view.View;
import android.widget.ImageView;

public final class SelectedIconAnimatorListener implements Animator.AnimatorListener {
    /**
     * Layout binding whose icon this listener changes; it is kept for the listener's whole
     * lifetime.
     */
    public final DixaItemCustomerSatisfactionBinding binding;

    public SelectedIconAnimatorListener(DixaItemCustomerSatisfactionBinding customerSatisfactionBinding) {
        this.binding = customerSatisfactionBinding;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
    }

    /**
     * Nothing hides the icon here, so it stays visible once the animation finishes.
     */
    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    /**
     * Runs once for each start of the animation, so restarting it only sets the icon visible
     * again.
     */
    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        ImageView icon = this.binding.imageViewSelectedButtonIcon;
        // The icon becomes visible at the start and stays visible if the animation is cancelled.
        ViewUtils.INSTANCE.applyVisibility(icon, "imageViewSelectedButtonIcon", icon, "<this>", View.VISIBLE);
    }
}
