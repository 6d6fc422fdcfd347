package io.drasalio.shared.feature.premoving.presentation.screen.checklist

import io.drasalio.shared.common.viewmodel.VmIntent

/**
 * User actions the Pre-Moving Checklist Screen Model accepts.
 *
 * [OnAppeared] is sent when the screen appears. [OnMarkAsDoneTapped] /
 * [OnSkipTapped] mark the current step done or skipped. [OnCallTapped] /
 * [OnSendEmailTapped] / [OnLinkTapped] carry a phone number, an email
 * address or a web link the user tapped.
 */
interface PremovingChecklistIntent : VmIntent {
    /**
     * Has no payload, so it may arrive on every appearance, not only the first.
     */
    data object OnAppeared : PremovingChecklistIntent

    /**
     * Carries no step id, so it always applies to the current step.
     */
    data object OnMarkAsDoneTapped : PremovingChecklistIntent

    data object OnSkipTapped : PremovingChecklistIntent

    data class OnCallTapped(val phoneNumber: String) : PremovingChecklistIntent

    /**
     * Mirrors the Email event one-to-one; null subject or body means the tapped item supplied
     * none.
     */
    data class OnSendEmailTapped(val email: String, val subject: String?, val body: String?) : PremovingChecklistIntent

    data class OnLinkTapped(val url: String) : PremovingChecklistIntent
}
