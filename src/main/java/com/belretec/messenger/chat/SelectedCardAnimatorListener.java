package com.belretec.messenger.chat;

import android.animation.Animator;

import com.google.android.material.card.MaterialCardView;

/**
 * Shows the selected-button card background when the bound animation starts. End, cancel and
 * repeat do nothing, so the card stays visible.
 */
public final class SelectedCardAnimatorListener implements Animator.AnimatorListener {
    public final CustomerSatisfactionBinding binding;

    public SelectedCardAnimatorListener(CustomerSatisfactionBinding customerSatisfactionBinding) {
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
        MaterialCardView card = this.binding.cardViewSelectedButtonBackground;
        // The final 0 is View.VISIBLE.
        ViewVisibilityUtils.setVisibility(card, "cardViewSelectedButtonBackground", card, "<this>", 0);
    }
}
