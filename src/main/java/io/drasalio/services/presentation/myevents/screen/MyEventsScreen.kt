package io.drasalio.services.presentation.myevents.screen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.drasalio.android.services.R
import io.drasalio.shared.common.presentation.SpaceHeader
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.android.core.R as CoreR

/**
 * Holds the screen's spacing constant; it is private, so only this file uses it.
 */
private data object MyEventsScreen {
    val SectionPadding = 12.dp
}

// Fixed list items shown by the my-events list.
internal object MyEventsScreenItems {
    /**
     * Each item is a LazyItemScope lambda so it can be passed straight to a lazy list's item call.
     */
    val sectionSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(MyEventsScreen.SectionPadding))
    }

    /**
     * Shown when the list has nothing to show; it spans the full width so the centred text sits in
     * the middle of the row.
     */
    val emptyItemsText: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(CoreR.string.error_no_items),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge,
        )
    }

    val headerSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(SpacePadding.midLarge))
    }

    val bookingsHeader: @Composable LazyItemScope.() -> Unit = {
        SpaceHeader(stringResource(R.string.title_my_bookings))
    }

    val eventsHeader: @Composable LazyItemScope.() -> Unit = {
        SpaceHeader(stringResource(R.string.title_my_events))
    }
}
