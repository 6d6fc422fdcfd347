/*
 * Full-screen error view showing a failure image and a centred message, with an optional retry
 * button below. The whole layout scrolls so long messages stay reachable, and it is padded by the
 * shared medium spacing.
 */
package io.drasalio.core.presentation.compose.components

import androidx.compose.foundation.Image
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import io.drasalio.android.core.R
import io.drasalio.shared.common.presentation.style.SpacePadding

@Composable
fun ErrorScreen(
    message: String,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(SpacePadding.medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The weighted inner column groups the image and message and centres them vertically
        // within the space it gets, keeping the button at the bottom.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            // The image is decorative, so it has no content description; the message text carries
            // the meaning for accessibility.
            Image(
                painter = painterResource(R.drawable.img_fail),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
            )
            // The message is centred horizontally across the full width and spaced below the
            // image.
            Text(
                text = message,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = SpacePadding.medium),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge,
            )
        }

        // The button is only shown when there is an action to perform
        if (onClick != null) {
            // The button spans the full width to line up with the message.
            SpaceButton(
                onClick = onClick,
                modifier = Modifier.fillMaxWidth(),
            ) {
                // The label is always the retry string, whatever action onClick performs.
                Text(text = stringResource(R.string.retry))
            }
        }
    }
}
