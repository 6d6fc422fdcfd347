/*
 * Renders a door card as a bordered column: a header row with the door's name and a favorite
 * toggle, then a swipeable button below it. The favorite icon, its content description and its
 * tint all follow door.favorite. Tapping the icon only calls onFavoriteClick, so the icon changes
 * only when the caller passes a door with a new favorite value. Swipes go straight to
 * DoorSwipeableButton through onSwiped.
 */
package io.drasalio.acs.presentation.secom.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import dev.icerock.moko.resources.compose.painterResource
import io.drasalio.acs.presentation.secom.model.DoorUiModel
import io.drasalio.android.acs.R
import io.drasalio.shared.MR
import io.drasalio.shared.common.presentation.style.SpaceBorder
import io.drasalio.shared.common.presentation.style.SpaceColors
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.common.presentation.style.SpaceShapes

@Composable public fun DoorView(
    door: DoorUiModel,
    onFavoriteClick: () -> Unit,
    onSwiped: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The border is drawn before the padding, so the padding insets the content inside the rounded
    // outline.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .border(
                width = SpaceBorder.medium,
                color = MaterialTheme.colorScheme.outlineVariant,
                shape = SpaceShapes.appShapes.extraLarge,
            )
            .padding(SpacePadding.medium),
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = door.name,
                style = MaterialTheme.typography.headlineLarge,
            )
            // The weighted spacer takes all leftover width, which pushes the favorite button to
            // the row's right end.
            Spacer(modifier = Modifier.weight(1F))

            // Keyed on door.favorite, so each flip of the flag animates between the two icon
            // states. Reading the lambda's isFavorite rather than door.favorite lets the outgoing
            // content keep its old icon during the transition.
            AnimatedContent(
                targetState = door.favorite,
                label = "FavoriteToggleAnimation",
            ) { isFavorite ->
                IconButton(
                    onClick = onFavoriteClick,
                ) {
                    // When isFavorite is true this shows the full heart in actionRed with the
                    // remove description; when false it shows the empty heart in onBackground with
                    // the add description.
                    Icon(
                        painter = painterResource(
                            imageResource = if (isFavorite) MR.images.heart_full else MR.images.heart_empty,
                        ),
                        contentDescription = stringResource(
                            id = if (isFavorite) R.string.remove_from_favorites else R.string.add_to_favorites,
                        ),
                        tint = if (isFavorite) SpaceColors.actionRed else MaterialTheme.colorScheme.onBackground,
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(SpacePadding.medium))
        DoorSwipeableButton(
            door = door,
            onSwiped = onSwiped,
        )
    }
}
