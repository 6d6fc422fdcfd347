/*
 * Draws a loading skeleton for the services screen: three titled sections, each a horizontally
 * scrolling row of three cards. Every shape is an empty Box drawn by the placeholder modifier,
 * filled with the surface colour and a fading surfaceVariant highlight. PlaceholderServicesScreen
 * pairs each section with a width and height from ServicesTokens and passes them to
 * PlaceholderRow, which repeats PlaceholderItem with that size. The only state is the scroll
 * position each row remembers for itself.
 */
package io.drasalio.services.presentation.services.components

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.Dp

import io.drasalio.core.presentation.compose.utils.PreviewWrapperScreen
import io.drasalio.services.presentation.services.ServicesTokens
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.compose.placeholder.PlaceholderHighlight
import io.drasalio.shared.compose.placeholder.fade
import io.drasalio.shared.compose.placeholder.placeholder

import kotlinx.collections.immutable.persistentListOf

@Composable
fun PlaceholderServicesScreen(modifier: Modifier = Modifier) {
    // Main modifier
    val screenModifier = modifier.padding(SpacePadding.medium)

    // Title bars and rows are siblings in this Column, so the midLarge gap separates a title from
    // its row as well as one section from the next.
    Column(
        modifier = screenModifier,
        verticalArrangement = Arrangement.spacedBy(SpacePadding.midLarge),
        horizontalAlignment = Alignment.Start
    ) {
        // Data structure to loop placeholder rows
        val rows = remember {
            // remember keeps one list across recompositions. The pair order fixes section order
            // top to bottom: services, amenities, vendors. Each pair is width to min height.
            persistentListOf(
                ServicesTokens.servicesWidth to ServicesTokens.servicesMinHeight,
                ServicesTokens.amenitiesWidth to ServicesTokens.amenitiesMinHeight,
                ServicesTokens.vendorsWidth to ServicesTokens.vendorsMinHeight,
            )
        }
        // Each pair emits a title bar and then a row, so three pairs give the Column six children.
        rows.forEach { (width, height) ->
            // Row title
            Box(
                modifier = Modifier.height(SpacePadding.midLarge).fillMaxWidth(0.42f).composed {
                    // Inside composed the block can read MaterialTheme.colorScheme. The title bar
                    // takes 42% of the screen's padded width.
                    placeholder(
                        visible = true,
                        color = MaterialTheme.colorScheme.surface,
                        shape = RoundedCornerShape(SpacePadding.small),
                        highlight = PlaceholderHighlight.fade(
                            highlightColor = MaterialTheme.colorScheme.surfaceVariant
                        )
                    )
                }
            )
            // The token named min height is used as the fixed image height inside PlaceholderItem.
            PlaceholderRow(width = width, height = height)
        }
    }
}

@Composable
private fun PlaceholderRow(
    width: Dp,
    height: Dp,
    modifier: Modifier = Modifier
) {
    // Cards wider than the screen can be scrolled sideways. Each row keeps its own scroll state.
    Row(
        modifier = modifier.horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(SpacePadding.medium),
        verticalAlignment = Alignment.Top
    ) {
        // Always three cards per row, all the same size.
        repeat(3) {
            PlaceholderItem(width = width, height = height)
        }
    }
}

@Composable
private fun PlaceholderItem(
    width: Dp,
    height: Dp,
    modifier: Modifier = Modifier
) {
    // IntrinsicSize.Max makes the column as wide as its widest child, the image of the given
    // width. The text bars' fractions resolve against that width: for a width of 200dp, the title
    // bar is 84dp and the description bar 138dp.
    Column(
        modifier = modifier.width(IntrinsicSize.Max),
        verticalArrangement = Arrangement.spacedBy(SpacePadding.small),
        horizontalAlignment = Alignment.Start
    ) {
        // Image
        Box(
            modifier = Modifier.size(width, height).composed {
                // This is the image block, sized exactly to the token width and height.
                placeholder(
                    visible = true,
                    color = MaterialTheme.colorScheme.surface,
                    shape = RoundedCornerShape(SpacePadding.small),
                    highlight = PlaceholderHighlight.fade(
                        highlightColor = MaterialTheme.colorScheme.surfaceVariant
                    )
                )
            }
        )

        // Main title
        Box(
            modifier = Modifier.height(SpacePadding.medium).fillMaxWidth(0.42f).composed {
                // The title bar is medium tall and 42% of the card width.
                placeholder(
                    visible = true,
                    color = MaterialTheme.colorScheme.surface,
                    shape = RoundedCornerShape(SpacePadding.small),
                    highlight = PlaceholderHighlight.fade(
                        highlightColor = MaterialTheme.colorScheme.surfaceVariant
                    )
                )
            }
        )

        // Description
        Box(
            modifier = Modifier.height(SpacePadding.midSmall).fillMaxWidth(0.69f).composed {
                // The description bar is shorter, at midSmall, and wider, at 69% of the card
                // width.
                placeholder(
                    visible = true,
                    color = MaterialTheme.colorScheme.surface,
                    shape = RoundedCornerShape(SpacePadding.small),
                    highlight = PlaceholderHighlight.fade(
                        highlightColor = MaterialTheme.colorScheme.surfaceVariant
                    )
                )
            }
        )
    }
}

@Composable
private fun ServicesPlaceholderScreenPreview() {
    // Wraps the screen in PreviewWrapperScreen so it renders with the default modifier.
    PreviewWrapperScreen {
        PlaceholderServicesScreen()
    }
}
