/*
 * Shows a confirmation dialog for cancelling event participation, with a picture, an uppercase
 * title and two equal-width buttons. Dismissing the dialog and the cancel button both call the
 * close callback, and only the confirm button calls the confirm callback.
 */
package io.drasalio.newsfeed.presentation.post.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import io.drasalio.core.presentation.compose.components.SpaceButton
import io.drasalio.core.presentation.compose.components.SpaceButtonOutlined
import io.drasalio.shared.common.presentation.dialog.SpaceDialog
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.common.presentation.style.SpaceType

/**
 * Holds no state of its own, so whether the dialog stays on screen is left to the caller reacting
 * to the two callbacks.
 */
@Composable
fun PostEventCancelParticipationDialog(
    onCancelParticipationDialogClose: () -> Unit,
    onCancelParticipationDialogConfirm: () -> Unit,
    modifier: Modifier = Modifier
) {
    SpaceDialog(
        onDismissRequest = onCancelParticipationDialogClose,
        modifier = modifier.fillMaxWidth()
    ) {
        // A null contentDescription leaves the image without an accessibility label. aspectRatio
        // 1.3f makes the height the width divided by 1.3, so 260dp wide gives 200dp tall.
        Image(
            painter = painterResource(io.drasalio.android.core.R.drawable.img_leave),
            contentDescription = null,
            modifier = Modifier
                .padding(top = SpacePadding.medium, bottom = SpacePadding.large)
                .aspectRatio(1.3f)
                .fillMaxWidth()
        )
        // Kotlin's uppercase() uses the invariant locale, so the title's case conversion does not
        // follow the device language.
        Text(
            stringResource(io.drasalio.android.newsfeed.R.string.title_cancel_participation).uppercase(),
            fontFamily = SpaceType.barlowFontFamily,
            style = MaterialTheme.typography.titleLarge,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .padding(bottom = SpacePadding.large)
                .fillMaxWidth()
        )
        Row(
            verticalAlignment = Alignment.Top,
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(SpacePadding.small)
        ) {
            // Both buttons take weight .5f, so they split the row's width evenly after the small
            // spacing between them.
            SpaceButtonOutlined(
                onClick = onCancelParticipationDialogClose,
                content = {
                    Text(stringResource(io.drasalio.android.core.R.string.action_cancel))
                },
                modifier = Modifier.weight(.5f)
            )
            SpaceButton(
                onClick = onCancelParticipationDialogConfirm,
                content = { Text(stringResource(io.drasalio.android.core.R.string.action_confirm)) },
                modifier = Modifier.weight(.5f)
            )
        }
    }
}
