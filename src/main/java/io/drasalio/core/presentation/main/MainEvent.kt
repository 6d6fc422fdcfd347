/*
 * A closed set of main-screen events; each subtype carries only the data needed to handle it.
 */
package io.drasalio.core.presentation.main

sealed class MainEvent {
    data class ChangeMessagesVisibility(val visible: Boolean) : MainEvent()
    class OnShowSnackbar(val message: String) : MainEvent()
    data object RecreateActivity : MainEvent()

    data object ShowUpdateDialog : MainEvent()
}
