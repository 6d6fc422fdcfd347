/*
 * Composable content for an AnimatedVisibility block. It draws the Dixa launcher button lifted
 * above a bottom inset taken from DixaState. A tap sends DixaIntent.OnClick carrying the activity,
 * so the view model can act on it.
 */
package io.drasalio.core.presentation.main

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import io.drasalio.core.presentation.compose.dixa.DixaLauncherButton

internal class MainActivitySetupDixaLauncherClosure1x2(
    private val state: DixaState,
    private val viewModel: DixaViewModel,
    private val activity: MainActivity,
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(contentScope: AnimatedVisibilityScope) {
        // The inset is animated as an Int pixel value, so when state.bottomPadding changes the
        // button slides rather than jumps.
        val bottomPadding = animateIntAsState(state.bottomPadding, label = "bottomPadding")
        // The pixel value is turned into dp with the current density; for example, 84 px at
        // density 2.0 gives 42 dp.
        DixaLauncherButton(
            { viewModel.onIntent(DixaIntent.OnClick(activity)) },
            Modifier.padding(bottom = with(LocalDensity.current) { bottomPadding.value.toDp() })
        )
    }
}
