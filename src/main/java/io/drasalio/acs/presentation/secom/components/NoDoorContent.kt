/*
 * Shows an empty state when there are no doors: a bird animation, an uppercased heading, a
 * centered explanation and a try again button. The button sends DoorAccessIntent.OnGoBack through
 * onIntent, so the caller's intent handler decides what happens next. The column fills the space
 * it is given and scrolls vertically, so the content stays reachable when it is taller than the
 * screen.
 */
package io.drasalio.acs.presentation.secom.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import io.drasalio.acs.presentation.common.DoorAccessIntent
import io.drasalio.android.acs.R
import io.drasalio.core.presentation.compose.components.BirdAnimation
import io.drasalio.core.presentation.compose.components.SpaceButton
import io.drasalio.shared.common.presentation.style.LocalSpaceResources
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.common.presentation.style.SpaceSize

@Composable
fun NoDoorsContent(onIntent: (DoorAccessIntent) -> Unit, modifier: Modifier = Modifier) {
    // fillMaxSize comes before verticalScroll, so the scroll area fills the parent. Padding is
    // applied after it, so the padding sits inside the scrolled content and moves with it.
    Column(
        modifier =
            modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(SpacePadding.medium),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        BirdAnimation(Modifier.size(SpaceSize.birdAnimationSize))

        Spacer(modifier = Modifier.height(SpacePadding.medium))

        Text(
            text = stringResource(R.string.no_doors).uppercase(),
            style = MaterialTheme.typography.displayMedium
        )

        Spacer(modifier = Modifier.height(SpacePadding.xSmall))

        // The secondary text color is read from the LocalSpaceResources composition local here, so
        // it follows whatever the surrounding theme provides.
        Text(
            text = stringResource(R.string.no_doors_description),
            style = MaterialTheme.typography.bodyLarge,
            color = LocalSpaceResources.current.secondaryText,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(SpacePadding.medium))

        // remember keyed on onIntent keeps one click lambda across recompositions until onIntent
        // changes. That gives SpaceButton a stable onClick, while a new handler still gets its own
        // lambda.
        SpaceButton(onClick = remember(onIntent) { { onIntent(DoorAccessIntent.OnGoBack) } }) {
            Text(text = stringResource(R.string.try_again))
        }
    }
}
