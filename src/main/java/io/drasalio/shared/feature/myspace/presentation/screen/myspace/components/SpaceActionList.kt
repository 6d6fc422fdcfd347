/*
 * Draws the space screen's actions as a vertical list of tappable rows. Each row takes its title
 * from the action and its subtitle from the optional label resource. Its leading icon is either
 * loaded from a URL or taken from a resource. A tap does not change state here; it only passes the
 * action back through onIntent as MySpaceIntent.Action, for the view model to route.
 */
package io.drasalio.shared.feature.myspace.presentation.screen.myspace.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil3.compose.AsyncImage
import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource
import io.drasalio.shared.common.presentation.SpaceListItem
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.common.presentation.style.SpaceSize
import io.drasalio.shared.feature.myspace.presentation.screen.myspace.MySpaceAction
import io.drasalio.shared.feature.myspace.presentation.screen.myspace.MySpaceIntent
import io.drasalio.shared.feature.myspace.presentation.screen.myspace.getString

/**
 * The actions as list rows (the row form of [EvenOddGrid], matching [SpaceActionListPlaceholder]);
 * a tap sends MySpaceIntent.Action for that action.
 */
@Composable
fun SpaceActionList(
    actions: List<MySpaceAction>,
    onIntent: (MySpaceIntent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // A plain Column composes every row at once, with a small gap between rows. An empty list
    // draws nothing.
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(SpacePadding.small)) {
        // Rows follow the order of the list. The subtitle is left out when actionLabel is null.
        // Remote icons keep their colours and are scaled to fit. Resource icons are tinted with
        // the primary colour. Both kinds share largeIconAreaSize, so the row titles line up.
        actions.forEach { action ->
            SpaceListItem(
                onItemTapped = { onIntent(MySpaceIntent.Action(action = action)) },
                title = action.title.getString(),
                subtitle = action.actionLabel?.let { stringResource(it) },
                leadingContent = {
                    when (val icon = action.icon) {
                        is MySpaceAction.Icon.Remote -> AsyncImage(
                            model = icon.url,
                            contentDescription = null,
                            modifier = Modifier.size(SpaceSize.largeIconAreaSize),
                            contentScale = ContentScale.Fit,
                        )
                        is MySpaceAction.Icon.Resource -> Icon(
                            painter = painterResource(icon.resource),
                            contentDescription = null,
                            modifier = Modifier.size(SpaceSize.largeIconAreaSize),
                            tint = MaterialTheme.colorScheme.primary,
                        )
                    }
                },
            )
        }
    }
}
