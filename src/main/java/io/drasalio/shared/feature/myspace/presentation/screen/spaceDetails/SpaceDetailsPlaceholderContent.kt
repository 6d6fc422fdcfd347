package io.drasalio.shared.feature.myspace.presentation.screen.spaceDetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import io.drasalio.shared.common.presentation.spacePlaceholder
import io.drasalio.shared.common.presentation.style.SpacePadding

@Composable
internal fun NamePlaceholder(modifier: Modifier = Modifier) {
    // The literal string only sets the block's width; the displayMedium style sets its height.
    Text(
        text = "Beautiful Space",
        style = MaterialTheme.typography.displayMedium,
        modifier = modifier
            .spacePlaceholder(shape = RoundedCornerShape(SpacePadding.small))
    )
}

@Composable
internal fun DescriptionPlaceholder(modifier: Modifier = Modifier) {
    // Built once and chained with then() on each line, so all four lines share one shape; starting
    // from Modifier.Companion keeps the caller's modifier off the lines.
    val placeholderModifier = Modifier.Companion
        .spacePlaceholder(shape = RoundedCornerShape(SpacePadding.small))
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // fillMaxWidth comes before the placeholder, so the block spans the column rather than the
        // width of "TEXT".
        Text(
            text = "TEXT",
            style = MaterialTheme.typography.bodyLarge,
            modifier = Modifier
                .fillMaxWidth()
                .then(placeholderModifier)
        )
        // Three midSmall spacers separate the four lines.
        Spacer(modifier = Modifier.height(SpacePadding.midSmall))
        Text(
            text = "TEXT",
            style = MaterialTheme.typography.bodyLarge,
            modifier = Modifier
                .fillMaxWidth()
                .then(placeholderModifier)
        )
        Spacer(modifier = Modifier.height(SpacePadding.midSmall))
        Text(
            text = "TEXT",
            style = MaterialTheme.typography.bodyLarge,
            modifier = Modifier
                .fillMaxWidth()
                .then(placeholderModifier)
        )
        Spacer(modifier = Modifier.height(SpacePadding.midSmall))
        // A fraction of 0.7f shortens the last line: a 300dp column gives a 210dp block.
        Text(
            text = "TEXT",
            style = MaterialTheme.typography.bodyLarge,
            modifier = Modifier
                .fillMaxWidth(fraction = 0.7f)
                .then(placeholderModifier)
        )
    }
}
