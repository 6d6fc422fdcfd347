/*
 * Draws the screen shown when there are no conversations. A centred column holds a header with a
 * new-message action, an illustration, a title, a description and an add button. The header and
 * the button call the same onNewMessageClick callback. Each element gets an animateAppearance
 * index from 0 to 3, and the two texts share index 2. The illustration is picked by isLight, which
 * defaults to the current theme, so callers can force either variant.
 */
package io.drasalio.chat.presentation.conversationList

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import io.drasalio.android.chat.R
import io.drasalio.chat.presentation.components.MessagesLabel
import io.drasalio.core.presentation.compose.components.SpaceButton
import io.drasalio.core.presentation.compose.getDrasalioColors
import io.drasalio.shared.common.presentation.animation.animateAppearance
import io.drasalio.shared.common.presentation.style.AppTheme
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.common.presentation.style.space
import io.drasalio.shared.common.presentation.style.theme


/**
 * Same name as the composable below. It only holds the fixed spacer heights that the composable
 * reads.
 */
data object NoMessagesScreen {
    val spacerTitle = 60.dp
    val spacerBottom = 80.dp
}



/**
 * The column is centred both ways, so the space left over after the weighted image is split evenly
 * above and below the content.
 */
@Composable
fun NoMessagesScreen(
    onNewMessageClick: () -> Unit,
    modifier: Modifier = Modifier,
    isLight: Boolean = MaterialTheme.theme.isLight(),
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
        modifier = modifier,
    ) {
        // Fills the width so its action sits across the whole top of the column.
        MessagesLabel(
            onNewMessageClick = onNewMessageClick,
            modifier = Modifier.fillMaxWidth()
                .animateAppearance(0),
        )
        Spacer(Modifier.height(NoMessagesScreen.spacerTitle))

        // weight(1f) lets the image take the column height that the other children leave over.
        // sizeIn caps it at 240dp. A null contentDescription makes accessibility services treat it
        // as decorative.
        Image(
            painter = painterResource(
                if (isLight) R.drawable.messages_light
                else R.drawable.messages_dark
            ),
            contentDescription = null,
            modifier = Modifier.weight(1f)
                .sizeIn(maxHeight = 240.dp)
                .animateAppearance(1),
        )
        Spacer(Modifier.height(SpacePadding.large))

        // Title and description use the same animation index, so they appear as one step.
        Text(
            text = stringResource(R.string.title_no_messages_yet),
            style = MaterialTheme.typography.displayMedium,
            textAlign = TextAlign.Center,
            modifier = Modifier.animateAppearance(2),
        )
        Spacer(Modifier.height(SpacePadding.midSmall))

        Text(
            text = stringResource(R.string.description_no_messages_yet),
            color = MaterialTheme.space.secondaryText,
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Center,
            modifier = Modifier.animateAppearance(2),
        )
        Spacer(Modifier.height(SpacePadding.large))

        // The button has no text, so the icon's content description is the only label
        // accessibility services get.
        SpaceButton(
            onClick = onNewMessageClick,
            modifier = Modifier.animateAppearance(3),
        ) {
            // ic_add is used for both theme variants, unlike the illustration above.
            Icon(
                painter = painterResource(R.drawable.ic_add),
                contentDescription = stringResource(R.string.desc_new_message),
            )
        }
        Spacer(Modifier.height(NoMessagesScreen.spacerBottom))
    }
}

/**
 * Preview with a no-op click callback, wrapped in AppTheme so the theme values the screen reads
 * are available.
 */
@Preview
@Composable
private fun NoMessagesScreenPreview() {
    AppTheme(
        drasalioColors = { isDark -> getDrasalioColors(!isDark) },
    ) {
        NoMessagesScreen(onNewMessageClick = {})
    }
}
