/*
 * Suspend function object that hides the given modal bottom sheet and ignores the coroutine scope
 * it receives.
 */
package io.drasalio.newsfeed.presentation.likes

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
internal class LikesListFragmentLikesListScreenClosure1x1x1x1(
    private val bottomSheetState: ModalBottomSheetState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends while the sheet animates to hidden.
        bottomSheetState.hide()
    }
}
