/*
 * Renders the error state of the box detail screen: a centered server-error message and, when a
 * refresh callback is given, a try-again button that calls it.
 */
package io.drasalio.shared.feature.packages.bringme.presentation.screen.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import dev.icerock.moko.resources.compose.stringResource

import io.drasalio.shared.MR
import io.drasalio.shared.common.presentation.animation.animateAppearance
import io.drasalio.shared.common.presentation.button.SpaceButton
import io.drasalio.shared.common.presentation.style.SpacePadding

@Composable
fun BoxDetailErrorContent(
    onRefresh: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    // Centers the children both ways within the full area, with the caller's modifier applied
    // before fillMaxSize.
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            modifier = Modifier.fillMaxWidth().animateAppearance(0),
            textAlign = TextAlign.Center,
            text = stringResource(MR.strings.error_server_error),
            style = MaterialTheme.typography.displayMedium,
        )
        // A null callback leaves out both the button and the large spacer above it, so no gap
        // remains under the message.
        if (onRefresh != null) {
            Spacer(Modifier.height(SpacePadding.large))
            SpaceButton(
                onClick = onRefresh,
                modifier = Modifier.animateAppearance(3),
            ) {
                Text(text = stringResource(MR.strings.button_try_again))
            }
        }
        // This trailing spacer stays in either case, so the centered group's visible content sits
        // higher by half its height.
        Spacer(Modifier.height(SpacePadding.extraLarge))
    }
}
