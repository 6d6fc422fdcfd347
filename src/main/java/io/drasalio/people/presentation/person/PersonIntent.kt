/*
 * Intents from the person card to its view model.
 */
package io.drasalio.people.presentation.person

import io.drasalio.shared.common.viewmodel.VmIntent

/** What the person card asks of its view model. */
sealed interface PersonIntent : VmIntent {
    /**
     * Id and important flag as read from the fragment's arguments.
     */
    data class OnAppeared(val id: String, val isImportantContact: Boolean) : PersonIntent
    data object OnChatClick : PersonIntent
    data object OnBlockUserClick : PersonIntent
    /**
     * One of the three reason strings set in onItemClick.
     */
    data class OnReportUserClick(val reason: String) : PersonIntent
    data object OnBackClicked : PersonIntent
    data object OnEmailClick : PersonIntent
    data object OnPhoneClick : PersonIntent
}
