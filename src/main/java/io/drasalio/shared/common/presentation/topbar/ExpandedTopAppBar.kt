/*
 * Renders a full-width header that stacks a theme-dependent logo above a row holding the title and
 * any trailing content the caller passes in.
 */
package io.drasalio.shared.common.presentation.topbar

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.common.presentation.style.SpaceSize
import io.drasalio.shared.feature.myspace.presentation.model.SpaceViewItem

@Composable
fun ExpandedTopAppBar(
    title: String,
    modifier: Modifier = Modifier,
    item: SpaceViewItem? = null,
    content: @Composable RowScope.() -> Unit = {},
) {
    // The system dark-theme flag picks the dark or light logo URL; with no item, the logo model is
    // null.
    val logoUrl = if (isSystemInDarkTheme()) {
        item?.logoUrlDark
    } else {
        item?.logoUrlLight
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = SpacePadding.medium, top = SpacePadding.midSmall, end = SpacePadding.medium),
        verticalArrangement = Arrangement.spacedBy(SpacePadding.small)
    ) {
        AsyncImage(
            model = logoUrl,
            contentDescription = null,
            modifier = Modifier.height(SpaceSize.largeIconAreaSize),
            contentScale = ContentScale.FillHeight,
        )

        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = title,
                fontSize = titleTextSizeExpanded,
                style = MaterialTheme.typography.headlineLarge
            )

            // The weighted spacer takes all leftover width, so the title keeps its natural width
            // and content is pushed to the row's end.
            Spacer(Modifier.weight(1f))

            content()
        }
    }
}

private val titleTextSizeExpanded = 32.sp
