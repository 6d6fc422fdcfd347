/*
 * The intents the likes view model handles: one shows the non-profile dialog and one hides it.
 */
package io.drasalio.newsfeed.presentation.likes

import io.drasalio.core.presentation.base.viewmodel.VMIntent

sealed interface LikesListIntent : VMIntent {
    data object ShowNonProfileDialog : LikesListIntent
    data object HideNonProfileDialog : LikesListIntent
}
