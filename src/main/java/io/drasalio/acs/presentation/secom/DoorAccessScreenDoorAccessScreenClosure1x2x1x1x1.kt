/*
 * Supplies composable content for an AnimatedVisibilityScope that shows NoDoorsContent and passes
 * the caller's onIntent to it unchanged; the scope argument is not used.
 */
package io.drasalio.acs.presentation.secom

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import io.drasalio.acs.presentation.common.DoorAccessIntent
import io.drasalio.acs.presentation.secom.components.NoDoorsContent

internal class DoorAccessScreenDoorAccessScreenClosure1x2x1x1x1(
    private val onIntent: (DoorAccessIntent) -> Unit,
) :
    @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedVisibilityScope,
    ) {
        NoDoorsContent(onIntent)
    }
}
