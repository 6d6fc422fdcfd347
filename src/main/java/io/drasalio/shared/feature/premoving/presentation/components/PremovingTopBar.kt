/*
 * Renders the header of the pre-moving screens from any PremovingState: a branded welcome row with
 * a logo, a title and an optional settings button, then a sentence telling the user how many days
 * remain until the move. Each of the two sections uses AnimatedContent to switch between a
 * placeholder and the real content, keyed on whether the state fields it needs are non-null, so
 * the header animates as data arrives. PremovingTopBar picks the logo for the current system theme
 * and hands it to WelcomeTitle, which lays out the row.
 */
package io.drasalio.shared.feature.premoving.presentation.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp

import coil3.compose.AsyncImage

import dev.icerock.moko.resources.compose.pluralStringResource
import dev.icerock.moko.resources.compose.stringResource

import io.drasalio.shared.MR
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.common.presentation.style.SpaceSize
import io.drasalio.shared.common.presentation.style.SpaceType
import io.drasalio.shared.feature.premoving.presentation.screen.welcome.PremovingWelcomeTitlePlaceholder
import io.drasalio.shared.feature.premoving.presentation.screen.welcome.TimeUntilMovingPlaceholder

@Composable
internal fun <T : PremovingState> PremovingTopBar(
    state: T,
    modifier: Modifier = Modifier,
    onSettingsTapped: (() -> Unit)? = null,
) {

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(SpacePadding.midLarge),
        horizontalAlignment = Alignment.Start,
    ) {
        // The target is true only once a title and at least one logo URL are present, so the
        // lambda parameter named loading is true when the data is ready.
        AnimatedContent(
            targetState = state.title != null && (state.logoUrlDark != null || state.logoUrlLight != null),
        ) { loading ->
            when (loading) {
                true ->
                    WelcomeTitle(
                        title = state.title.orEmpty(),
                        logoUrl = if (isSystemInDarkTheme()) {
                            // A dark theme prefers the dark logo and falls back to the light one;
                            // the light theme below mirrors this.
                            state.logoUrlDark
                                ?: state.logoUrlLight.orEmpty()
                        } else {
                            state.logoUrlLight
                                ?: state.logoUrlDark.orEmpty()
                        },
                        onSettingsTapped = onSettingsTapped,
                    )
                // Shown until both the title and a logo are available.
                false -> PremovingWelcomeTitlePlaceholder()
            }
        }
        AnimatedContent(
            targetState = state.timeUntilMovingInWholeDays != null
        ) { loading ->
            when (loading) {
                true -> {
                    // The property is re-read through ?.let because it is nullable on the state.
                    // With a value of 3, pluralStringResource picks the plural form for quantity 3
                    // and formats 3 into it.
                    val daysUntilMove = state.timeUntilMovingInWholeDays?.let {
                        pluralStringResource(MR.plurals.days_until_move, it, it)
                    }
                    Text(
                        buildAnnotatedString {
                            withStyle(MaterialTheme.typography.bodyLarge.toSpanStyle()) {
                                append(stringResource(MR.strings.label_moving_in))
                            }
                            // Only the day count is bold; the label and the name keep plain
                            // bodyLarge.
                            withStyle(
                                MaterialTheme.typography.bodyLarge
                                    .copy(fontWeight = FontWeight.Bold)
                                    .toSpanStyle()
                            ) {
                                // The surrounding spaces separate the bold count from the label
                                // before it and the name after it.
                                append(" $daysUntilMove ")
                            }
                            withStyle(MaterialTheme.typography.bodyLarge.toSpanStyle()) {
                                append("${state.userFirstName}!")
                            }
                        },
                        modifier = Modifier.padding(bottom = SpacePadding.small)
                    )
                }
                // This uses the same bottom padding as the real text.
                false -> TimeUntilMovingPlaceholder(modifier = Modifier.padding(bottom = SpacePadding.small))
            }
        }
    }
}

@Composable
private fun WelcomeTitle(
    title: String,
    logoUrl: String,
    modifier: Modifier = Modifier,
    onSettingsTapped: (() -> Unit)? = null,
) {
    // The row height equals the logo size, so the logo fills the row vertically.
    Row(
        modifier = modifier
            .height(SpaceSize.hugeIconAreaSize)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(SpacePadding.midSmall),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Crop fills the square, and the clip rounds it to the large theme shape; the title
        // doubles as the image's content description.
        AsyncImage(
            model = logoUrl,
            contentDescription = title,
            modifier = Modifier
                .size(SpaceSize.hugeIconAreaSize)
                .clip(MaterialTheme.shapes.large),
            contentScale = ContentScale.Crop,
        )
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.SpaceEvenly,
        ) {
            val fontSize = 22.sp

            // One style is shared by both title lines; the second line only raises the weight to
            // SemiBold.
            val style = TextStyle(
                fontSize = fontSize,
                fontWeight = FontWeight.Normal,
                fontFamily = SpaceType.robotoFontFamily,
                lineHeight = 26.sp,
            )

            Text(
                text = "${ stringResource(MR.strings.title_welcome_to) } ",
                style = style,
            )
            Text(
                text = title,
                style = style.copy(
                    fontWeight = FontWeight.SemiBold,
                ),
            )
        }

        // The weighted spacer takes the leftover width, pushing the settings button to the end
        // edge.
        Spacer(Modifier.weight(1f))

        // The button appears only when a callback is given; its icon has no content description.
        onSettingsTapped?.let {
            IconButton(
                onClick = it,
                content = {
                    Icon(
                        Icons.Default.Settings,
                        null,
                        tint = MaterialTheme.colorScheme.onSurface,
                    )
                },
            )
        }
    }
}
