/*
 * Shows a full-width outlined button labelled with the discover-channels string, with horizontal
 * padding, that calls onClick when pressed.
 */
package io.drasalio.newsfeed.presentation.newsfeedList

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import io.drasalio.android.newsfeed.R
import io.drasalio.shared.common.presentation.button.SpaceOutlinedButton
import io.drasalio.shared.common.presentation.style.SpacePadding

@Composable
fun DiscoverChannelsItem(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // fillMaxWidth comes before padding, so the padding is inset within the full width rather than
    // added outside it.
    SpaceOutlinedButton(
        onClick = onClick,
        modifier = modifier.fillMaxWidth()
            .padding(horizontal = SpacePadding.Medium),
        content = {
            Text(text = stringResource(id = R.string.title_discovery_channels))
        }
    )
}
