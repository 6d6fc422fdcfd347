/*
 * Empty-state message for event lists: a centred title and description, plus a variant that fades
 * the same message in when it first enters composition.
 */
package io.drasalio.newsfeed.presentation.eventList.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import io.drasalio.android.newsfeed.R
import io.drasalio.shared.common.presentation.style.SpacePadding

/** What the event list and the calendar's day show when there are no events. */
@Composable
fun NoEvents(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(SpacePadding.small),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // TextAlign centres the text within its own lines as well as the column centring the
        // block, so text that wraps stays centred.
        Text(stringResource(R.string.no_events), style = MaterialTheme.typography.headlineMedium, textAlign = TextAlign.Center)
        Text(stringResource(R.string.no_events_description), style = MaterialTheme.typography.bodyMedium, textAlign = TextAlign.Center)
    }
}

/** [NoEvents], fading in once shown. */
@Composable
fun NoEventsWithAnimation(modifier: Modifier = Modifier) {
    // visible starts false and is set to true by the first effect, so AnimatedVisibility sees a
    // change and runs fadeIn; starting at true would show the message with no animation.
    var visible by remember { mutableStateOf(false) }
    LaunchedEffect(Unit) { visible = true }
    // Only an enter transition is given, since visible is never set back to false here; leaving
    // and re-entering composition resets the remembered flag and fades in again.
    AnimatedVisibility(visible = visible, modifier = modifier, enter = fadeIn()) {
        NoEvents()
    }
}
