/*
 * Payload-free intents named after the activity lifecycle callbacks, sent as VMIntent values.
 */
package io.drasalio.core.presentation.main

import io.drasalio.core.presentation.base.viewmodel.VMIntent

sealed interface MainIntent : VMIntent {
    data object OnCreate : MainIntent
    data object OnResume : MainIntent
    data object OnPause : MainIntent
}
