/*
 * Shows a space's address either as a clickable, primary-coloured text or as a placeholder block,
 * depending on a flag the caller passes. Each instance keeps the screen state and intent callback
 * it was built with, and calling invoke chooses one of the two layouts. A tap on the real address
 * sends OnAddressClicked through the callback and does nothing else here.
 */
package io.drasalio.shared.feature.myspace.presentation.screen.spaceDetails

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip

import io.drasalio.shared.common.presentation.spacePlaceholder
import io.drasalio.shared.common.presentation.style.SpacePadding

internal class SpaceAddressAnimatedContent(
    private val state: SpaceDetailsState,
    private val onIntent: (SpaceDetailsIntent) -> Unit,
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        showPlaceholder: Boolean,
    ) {
        when (showPlaceholder) {
            // When formattedAddress is null the let block is skipped and nothing is drawn, not
            // even an empty row.
            false -> state.formattedAddress?.let { formattedSpaceAddress ->
                Text(
                    modifier = Modifier
                        .offset(x = -SpacePadding.tiny)
                        .clip(MaterialTheme.shapes.small)
                        .clickable(
                            onClick = { onIntent(SpaceDetailsIntent.OnAddressClicked) },
                        )
                        .padding(SpacePadding.tiny),
                    text = formattedSpaceAddress,
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.bodyLarge,
                )
            }

            // The placeholder is only drawn when the flag is true, whatever formattedAddress
            // holds.
            true -> Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // This tiny gap matches the top padding of the real text, so the placeholder
                // starts at the same height as the address.
                Spacer(modifier = (Modifier.height(SpacePadding.tiny)))
                Text(
                    modifier = Modifier.spacePlaceholder(true, RoundedCornerShape(SpacePadding.small)),
                    text = "Address placeholder",
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
        }
    }
}
