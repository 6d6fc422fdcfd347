/*
 * A sealed set of intents sent through onIntent. OnAppeared carries a transactionId, while the
 * other three carry no data.
 */
package io.drasalio.shared.feature.packages.bringme.presentation.screen.detail

import io.drasalio.shared.common.viewmodel.VmIntent

sealed interface BringmeDetailIntent : VmIntent {
    data class OnAppeared(val transactionId: String) : BringmeDetailIntent
    data object OnCopyCodeClicked : BringmeDetailIntent
    data object OnBackPressed : BringmeDetailIntent
    data object OnTryAgain : BringmeDetailIntent
}
