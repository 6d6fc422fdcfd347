/*
 * The two intents DixaViewModel handles: follow launcher visibility, or open the messenger.
 */
package io.drasalio.core.presentation.main

import android.app.Activity
import io.drasalio.core.presentation.base.viewmodel.VMIntent

sealed interface DixaIntent : VMIntent {
    data object Appeared : DixaIntent

    class OnClick(val activity: Activity) : DixaIntent
}
