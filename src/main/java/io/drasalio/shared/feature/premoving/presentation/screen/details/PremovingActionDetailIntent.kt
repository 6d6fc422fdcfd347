/*
 * Declares the closed set of user events that the premoving action detail screen sends upward
 * through its onIntent callback, in two groups: navigation and checklist.
 */
package io.drasalio.shared.feature.premoving.presentation.screen.details

import io.drasalio.shared.common.viewmodel.VmIntent

sealed interface PremovingActionDetailIntent : VmIntent {
    // Navigation
    data object OnBackTapped                                                                                : PremovingActionDetailIntent
    data class OnAppeared              (val actionIndex: Int)                                               : PremovingActionDetailIntent

    // Checklist
    data object OnMarkAsDoneTapped                                                                          : PremovingActionDetailIntent
    /**
     * Subject and body are nullable, so an email can be requested with only an address. The screen
     * passes all three values on unchanged from the checklist content.
     */
    data class OnSendEmailTapped       (val email: String, val subject: String?, val body: String?)         : PremovingActionDetailIntent
    data class OnCallTapped            (val phoneNumber: String)                                            : PremovingActionDetailIntent
    data class OnLinkTapped            (val url: String)                                                    : PremovingActionDetailIntent
}
