/*
 * Renders one calendar event from the newsfeed list as a tappable card. The card stacks an
 * uppercased alert label, the event title and a description whose links are clickable, with
 * spacers between them. The card and the description share one click callback. A themed preview
 * shows the card filled with sample text.
 */
package io.drasalio.newsfeed.presentation.newsfeedList.item

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp

import io.drasalio.android.newsfeed.R
import io.drasalio.core.presentation.compose.getDrasalioColors
import io.drasalio.core.presentation.text.LinkifyText
import io.drasalio.newsfeed.presentation.model.CalendarEventViewItem
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.common.presentation.style.AppTheme

@Composable
fun CalendarEventItem(
    item: CalendarEventViewItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is extended with horizontal padding, so any spacing the caller sets is
    // kept and this margin is added after it.
    Card(
        onClick = onClick,
        modifier = modifier.padding(horizontal = SpacePadding.small),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.tertiary,
        ),
    ) {
        Spacer(Modifier.height(SpacePadding.medium))

        // The label is read from a string resource and uppercased in code, so it shows in capitals
        // whatever case the resource uses; the extra letter spacing widens those capitals.
        Text(
            text = stringResource(R.string.label_alert).uppercase(),
            modifier = Modifier.padding(horizontal = SpacePadding.medium),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.headlineSmall.copy(
                letterSpacing = 1.sp,
            ),
        )

        Spacer(Modifier.height(SpacePadding.medium))

        // The title is limited to two lines and ends with an ellipsis when longer, so a long title
        // cannot push the description down in the card.
        Text(
            text = item.title,
            modifier = Modifier.padding(horizontal = SpacePadding.medium),
            color = MaterialTheme.colorScheme.onTertiaryContainer,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.headlineLarge,
        )

        Spacer(Modifier.height(SpacePadding.midSmall))
        // The description is clipped after three lines, without an ellipsis. It receives the same
        // onClick as the card, so taps on it go to the same handler.
        LinkifyText(
            text = item.description,
            modifier = Modifier.padding(horizontal = SpacePadding.medium),
            color = MaterialTheme.colorScheme.onTertiaryContainer,
            overflow = TextOverflow.Clip,
            maxLines = 3,
            style = MaterialTheme.typography.bodyLarge,
            onClick = onClick,
        )
        Spacer(Modifier.height(SpacePadding.medium))
    }
}

@Preview
@Composable
private fun CalendarEventView_Preview() {
    AppTheme(drasalioColors = { getDrasalioColors(it) }) {
        // Only id and spaceId are named; the four strings after them are positional and bind in
        // the constructor's parameter order.
        val item = CalendarEventViewItem(
            id = "id",
            spaceId = "spaceId",
            "Test announcement title",
            "Lorem ipsum dolor sit amet, consectetur adipiscing elit. " +
                "Suspendisse congue finibus lacus et ultricies." +
                " Vestibulum viverra metus nulla. Class aptent taciti sociosqu ad litora " +
                "torquent per conubia nostra, per inceptos himenaeos. Fusce commodo nisi " +
                "nec tortor bibendum, non accumsan neque rhoncus.",
            "date start",
            "date end"
        )
        CalendarEventItem(
            item = item,
            onClick = {},
        )
    }
}
