/*
 * Shows a sign-up step screen with a scrollable block holding a title, a label, a divider and a
 * progress indicator, and two full-width buttons pinned below it. The route adds the outer padding
 * and full size and passes both callbacks straight through. The screen keeps no state of its own
 * and only forwards button clicks to its caller.
 */
package io.drasalio.auth.presentation.screen.wellDone

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import io.drasalio.android.auth.R
import io.drasalio.auth.presentation.common.SignUpProgress
import io.drasalio.auth.presentation.common.SignUpProgressState
import io.drasalio.core.presentation.compose.components.SpaceButton
import io.drasalio.core.presentation.compose.components.SpaceDivider
import io.drasalio.core.presentation.compose.getDrasalioColors
import io.drasalio.shared.common.presentation.button.SpaceTextButton
import io.drasalio.shared.common.presentation.style.AppTheme
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.common.presentation.style.space

/**
 * Padding comes before fillMaxSize, so the column fills the space left inside the padding.
 */
@Composable
fun WellDoneRoute(
    onShouldContinue: () -> Unit,
    onShouldShowProblemDialog: () -> Unit
) = WellDoneScreen(onShouldContinue, onShouldShowProblemDialog, modifier = Modifier.padding(SpacePadding.Medium).fillMaxSize())

/**
 * The default Modifier lets the preview render without the route's padding and sizing.
 */
@Composable
private fun WellDoneScreen(
    onShouldContinue: () -> Unit,
    onShouldShowProblemDialog: () -> Unit,
    modifier: Modifier = Modifier
) = Column(
    modifier = modifier,
    verticalArrangement = Arrangement.spacedBy(SpacePadding.Medium),
    horizontalAlignment = Alignment.Start
) {
    // weight(1f) gives this column all the height the buttons leave, which bounds verticalScroll,
    // so long content scrolls here instead of pushing the buttons off screen.
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()).weight(1f),
        verticalArrangement = Arrangement.spacedBy(SpacePadding.Medium),
        horizontalAlignment = Alignment.Start
    ) {
        // Kotlin's uppercase() is locale-invariant, so the title's casing does not follow the
        // device language.
        Text(
            stringResource(R.string.title_well_done).uppercase(),
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.displayLarge
        )

        Text(
            stringResource(R.string.label_almost_done),
            color = MaterialTheme.space.secondaryText,
            style = MaterialTheme.typography.bodyLarge
        )

        SpaceDivider(modifier = Modifier.padding(vertical = SpacePadding.MidLarge))

        // The stage is fixed, so this screen always shows the CreateAccount step.
        SignUpProgress(SignUpProgressState.CreateAccount)
    }

    SpaceButton(onShouldContinue, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.button_next)) }

    SpaceTextButton(onShouldShowProblemDialog, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.button_having_a_problem)) }
}

/**
 * Empty lambdas let the layout render in the theme without any navigation.
 */
@Preview
@Composable
private fun WellDoneScreenPreview() = AppTheme(drasalioColors = { getDrasalioColors(it) }) {
    WellDoneScreen(onShouldContinue = {}, onShouldShowProblemDialog = {})
}
