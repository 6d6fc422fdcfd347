/*
 * Composes one row of a lazy list. It takes the DoorUiModel at the given index, renders it with
 * DoorView, and turns favorite clicks and swipes into intents.
 */
package io.drasalio.acs.presentation.secom

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.drasalio.acs.presentation.common.DoorAccessIntent
import io.drasalio.acs.presentation.secom.components.DoorView
import io.drasalio.acs.presentation.secom.model.DoorUiModel

class DoorAccessScreenDoorAccessScreenInvokeLambdaLambdaInlinedItemsDefaultClosure1x2x1x1x2x5x4x4(
    private val items: List<DoorUiModel>,
    private val onIntent: (DoorAccessIntent) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // Index must lie within items; otherwise the lookup throws.
        val model = items[index]
        // A favorite click sends the whole model, while a swipe sends only doorId to unlock it.
        // animateItem, called from the item scope, animates the row when the list changes.
        DoorView(
            door = model,
            onFavoriteClick = { onIntent(DoorAccessIntent.OnFavoriteClick(model)) },
            onSwiped = { onIntent(DoorAccessIntent.OnDoorUnlockClick(model.doorId)) },
            modifier = with(scope) { Modifier.animateItem() },
        )
    }
}
