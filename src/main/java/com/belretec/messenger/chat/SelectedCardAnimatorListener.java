/*
 * Animator listener for a customer-satisfaction item that makes its selected-button background
 * card visible when the animation starts; cancel, end and repeat do nothing.
 */
package com.belretec.messenger.chat;

import android.animation.Animator;

import com.google.android.material.card.MaterialCardView;

public final class SelectedCardAnimatorListener implements Animator.AnimatorListener {
    public final DixaItemCustomerSatisfactionBinding binding;

    public SelectedCardAnimatorListener(DixaItemCustomerSatisfactionBinding customerSatisfactionBinding) {
        this.binding = customerSatisfactionBinding;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        // Acting at start shows the card before the first animated frame. Because cancel and end
        // are empty, the card stays visible afterwards.
        MaterialCardView card = this.binding.cardViewSelectedButtonBackground;
        ViewVisibilityUtils.INSTANCE.setVisible(card, true);
    }
}
