package io.drasalio.newsfeed.presentation.post.compose.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import io.drasalio.android.newsfeed.R
import io.drasalio.shared.common.presentation.style.SpacePadding

/**
 * An event's facts under its title, in the feed and in the post detail: when it runs, where (the
 * place opens the map), its price and, when set, how many may join.
 */
@Composable
fun PostEventInfo(
    dateTime: String,
    location: String?,
    price: String,
    maxParticipants: Int?,
    onLocationClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(SpacePadding.small)) {
        Text(text = dateTime, style = MaterialTheme.typography.bodyMedium)
        location?.let {
            Text(
                text = it,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.primary,
                modifier = Modifier.clickable(onClick = onLocationClick),
            )
        }
        Text(text = "${stringResource(R.string.label_event_price)}: $price", style = MaterialTheme.typography.bodyMedium)
        maxParticipants?.let {
            Text(text = "${stringResource(R.string.label_event_capacity)}: $it", style = MaterialTheme.typography.bodyMedium)
        }
    }
}
