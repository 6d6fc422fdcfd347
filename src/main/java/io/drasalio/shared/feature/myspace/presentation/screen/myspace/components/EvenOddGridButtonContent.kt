/*
 * Wraps one MySpaceAction as a composable lambda over an AnimatedVisibilityScope, showing it as a
 * GridButton of fixed height that sends the action's intent to onIntent on click.
 */
package io.drasalio.shared.feature.myspace.presentation.screen.myspace.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import io.drasalio.shared.feature.myspace.presentation.screen.myspace.MySpaceAction
import io.drasalio.shared.feature.myspace.presentation.screen.myspace.MySpaceIntent

internal class EvenOddGridButtonContent(
    private val mySpaceAction: MySpaceAction,
    private val onIntent: (MySpaceIntent) -> Unit,
    private val buttonHeight: Dp
) : @Composable (AnimatedVisibilityScope) -> Unit  {
    @Composable
    override fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope
    ) {
        // The scope argument goes unused, so the button depends only on the constructor values.
        GridButton(
            action = mySpaceAction,
            onClick = { onIntent(mySpaceAction.intent) },
            modifier = Modifier.height(buttonHeight)
        )
    }
}
