/*
 * Shows one vendor's detail page, built only from the VendorDetailState it is given. Every button
 * sends a VendorDetailIntent through onIntent and changes nothing here. Whoever calls it owns the
 * state and handles the intents, then recomposes the screen with new state. While state.isLoading
 * is true, placeholders and a progress bar stand in for the images, name and description, and the
 * stall-location section stays hidden. The occupancy section depends only on
 * state.occupancyVisible. The body scrolls as one column under a top bar whose title is the vendor
 * name.
 */
package io.drasalio.services.presentation.vendordetail

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.border
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import io.drasalio.shared.common.presentation.button.SpaceOutlinedSecondaryButton
import io.drasalio.shared.common.presentation.spacePlaceholder
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.common.presentation.topbar.SpaceTopAppBar

/**
 * Used twice on the logo: once as the ring's stroke width and once as inner padding, so the
 * clipped image sits just inside the ring and does not cover it.
 */
val LogoBorderWidth: Dp = 2.dp
/**
 * Also sets how far the logo hangs below the cover image, because its vertical offset is derived
 * from this size.
 */
val LogoIconSize: Dp = 72.dp

/**
 * Holds no data state of its own; only the scroll position is remembered here. The name,
 * description, images, phone, occupancy and stall location are all read from state.vendorViewItem.
 * When that item is null, text fields fall back to an empty string and images get a null model.
 */
@Composable
fun VendorDetailScreen(
    state: VendorDetailState,
    onIntent: (VendorDetailIntent) -> Unit,
    snackbarHost: @Composable () -> Unit = {}
) {
    // The snackbarHost passed in is forwarded unchanged, so the caller decides which snackbars
    // this screen shows.
    Scaffold(
        topBar = {
            SpaceTopAppBar(
                title = {

                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Falls back to an empty title while vendorViewItem is null, so the bar
                        // keeps its layout during loading.
                        Text(
                            text = state.vendorViewItem?.name ?: ""
                        )
                    }
                },
                navigationIcon = {
                    Box(
                        modifier = Modifier
                            .padding(SpacePadding.small)
                    ) {
                        // Back navigation is only reported as an intent; this screen does not pop
                        // anything itself.
                        IconButton(
                            onClick = { onIntent(VendorDetailIntent.OnBackPressed) }
                        ) {
                            // Its contentDescription is null, so accessibility services get no
                            // label for the back action from this icon.
                            Icon(
                                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                contentDescription = null,
                                modifier = Modifier.size(24.dp)
                            )
                        }
                    }
                }
            )
        },
        snackbarHost = snackbarHost
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(innerPadding)
                .padding(vertical = SpacePadding.medium),
            horizontalAlignment = Alignment.Start
        ) {

            // This inner column adds the medium horizontal inset to everything down to the
            // occupancy block. The stall-location section sits outside it, so it pads its own
            // texts while its divider runs the full width.
            Column(
                modifier = Modifier
                    .padding(horizontal = SpacePadding.medium)
            ) {

                // The Box stacks the logo over the cover. Its size comes from the cover's 16:9
                // height, because the logo's offset does not take up layout space.
                Box(
                    contentAlignment = Alignment.TopStart,
                    modifier = Modifier
                        .fillMaxWidth()
                ) {
                    // The cover is cropped to a 16:9 frame and clipped to the medium shape. While
                    // loading, a placeholder is drawn over that frame.
                    AsyncImage(
                        model = state.vendorViewItem?.coverUrl,
                        contentDescription = state.vendorViewItem?.name,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(16f / 9f)
                            .clip(MaterialTheme.shapes.medium)

                            .spacePlaceholder(
                                visible = state.isLoading,
                                shape = RoundedCornerShape(SpacePadding.small)
                            )
                    )

                    // The logo is centred on the cover's bottom edge and then pushed down by 72 /
                    // 2.75, about 26.2 dp, so part of it overhangs the cover. The border is drawn
                    // in the background colour before the padding and circle clip, which gives a 2
                    // dp ring around the image.
                    AsyncImage(
                        model = state.vendorViewItem?.logoUrl,
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier
                            .size(LogoIconSize)
                            .align(Alignment.BottomCenter)
                            .offset(y = LogoIconSize / 2.75f)
                            .border(
                                width = LogoBorderWidth,
                                color = MaterialTheme.colorScheme.background,
                                shape = CircleShape
                            )
                            .padding(LogoBorderWidth)
                            .clip(CircleShape)

                            .spacePlaceholder(
                                visible = state.isLoading,
                                shape = RoundedCornerShape(SpacePadding.small)
                            )
                    )
                }
                // Because the offset logo takes no layout space, this spacer is the only gap
                // between the cover's bottom edge and the name below, into which the overhanging
                // logo extends.
                Spacer(Modifier.size(SpacePadding.large))

                // Switches between a full-width progress bar and the bold vendor name as isLoading
                // changes, animating the swap instead of cutting between them.
                AnimatedContent(
                    targetState = state.isLoading,
                    label = "VendorNameLoadingAnimation"
                ) {
                    // Here it is the isLoading value handed in by AnimatedContent, not the outer
                    // state.
                    if (it) {
                        LinearProgressIndicator(
                            modifier = Modifier
                                .fillMaxWidth()

                        )
                    } else {
                        Text(
                            text = state.vendorViewItem?.name ?: "",
                            style = MaterialTheme.typography.headlineSmall,
                            color = MaterialTheme.colorScheme.onSurface,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }

                Spacer(Modifier.size(SpacePadding.medium))

                // Same loading switch as the name, but it swaps a description-sized placeholder
                // block for the real text.
                AnimatedContent(
                    targetState = state.isLoading,
                    label = "VendorDescriptionLoadingAnimation",
                    contentAlignment = Alignment.TopStart
                ) {
                    // The placeholder is forced visible here, since this branch only exists while
                    // loading.
                    if (it) {
                        Column(
                            modifier = Modifier
                                .padding(0.dp)
                                .fillMaxWidth()
                                .clip(MaterialTheme.shapes.medium)
                                .spacePlaceholder(
                                    visible = true,
                                    shape = RoundedCornerShape(SpacePadding.small)
                                ),
                        ) {
                            // Six empty bodyMedium lines give the block the height of six lines of
                            // description text. The placeholder therefore covers about as much
                            // space as typical text, without any real content.
                            repeat(6) {

                                Text(
                                    text = "",
                                    style = MaterialTheme.typography.bodyMedium
                                )
                            }
                        }
                    } else {
                        // An absent description renders as empty text, so the divider and buttons
                        // below move up.
                        Text(
                            text = state.vendorViewItem?.description ?: "",
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }

                Spacer(Modifier.size(SpacePadding.medium))
                HorizontalDivider()
                Spacer(Modifier.size(SpacePadding.large))

                // The website, email and call buttons only send intents. Opening a browser, mail
                // app or dialler happens wherever the intents are handled.
                SpaceOutlinedSecondaryButton(
                    onClick = {
                        onIntent(VendorDetailIntent.OnButtonWebsiteClicked)
                    },
                    modifier = Modifier
                        .fillMaxWidth(),
                ) {
                    Text(
                        text = "WEBSITE",
                        style = MaterialTheme.typography.labelMedium,
                    )
                }
                Spacer(Modifier.size(SpacePadding.medium))

                // Both buttons take weight 1f, so they split the row width that is left after the
                // spacer equally.
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    SpaceOutlinedSecondaryButton(
                        onClick = {
                            onIntent(VendorDetailIntent.OnButtonEmailClicked)
                        },
                        modifier = Modifier
                            .weight(1f),
                    ) {
                        Text(
                            text = "EMAIL",
                            style = MaterialTheme.typography.labelMedium,
                        )
                    }
                    Spacer(Modifier.size(SpacePadding.medium))
                    // This button is enabled only when the phone value is neither null nor blank.
                    // A missing, empty or whitespace-only number disables it, while email and
                    // website are always enabled.
                    SpaceOutlinedSecondaryButton(
                        onClick = {
                            onIntent(VendorDetailIntent.OnButtonPhoneClicked)
                        },
                        modifier = Modifier
                            .weight(1f),
                        enabled = state.vendorViewItem?.phone.isNullOrBlank().not()
                    ) {
                        Text(
                            text = "CALL",
                            style = MaterialTheme.typography.labelMedium,

                            )
                    }

                }

                // Occupancy appears and disappears by its own flag, independent of isLoading, and
                // AnimatedVisibility animates the change.
                AnimatedVisibility(
                    visible = state.occupancyVisible
                ) {
                    Column {
                        Spacer(Modifier.size(SpacePadding.extraLarge))
                        HorizontalDivider()
                        Spacer(Modifier.size(SpacePadding.extraLarge))
                        Text(
                            text = "OCCUPANCY",
                            style = MaterialTheme.typography.labelSmall,
                            color = MaterialTheme.colorScheme.onSurface
                        )
                        Spacer(Modifier.size(SpacePadding.large))
                        // padStart(1, '0') only pads a text shorter than one character, so a value
                        // such as 7 shows as "7". A null item is printed through the string
                        // template as the text "null".
                        Text(
                            text = "${state.vendorViewItem?.occupancy}"
                                .padStart(1, '0'),
                            style = MaterialTheme.typography.titleMedium
                        )
                    }
                }
            }

            // The whole stall-location and map section stays hidden while loading and animates in
            // once isLoading turns false.
            AnimatedVisibility(
                visible = state.isLoading.not()
            ) {
                Column {
                    Spacer(Modifier.size(SpacePadding.extraLarge))
                    HorizontalDivider()
                    Spacer(Modifier.size(SpacePadding.large))
                    Text(
                        modifier = Modifier
                            .padding(horizontal = SpacePadding.medium),
                        text = "STALL LOCATION",
                        style = MaterialTheme.typography.labelSmall
                    )
                    Spacer(Modifier.size(SpacePadding.medium))
                    // padStart(2, '0') pads single-character values to two digits: 5 becomes "05",
                    // while 12 or "A12" stay unchanged.
                    Text(
                        modifier = Modifier
                            .padding(horizontal = SpacePadding.medium),
                        text = "${state.vendorViewItem?.stallLocation}".padStart(2, '0'),
                        style = MaterialTheme.typography.titleMedium
                    )
                    Spacer(Modifier.size(SpacePadding.huge))

                    // The map card spans the width left after the extra-large side padding and
                    // keeps a 5:4 ratio. For example, 320 dp of width gives a card 256 dp tall.
                    Surface(
                        color = MaterialTheme.colorScheme.primaryContainer,
                        tonalElevation = 8.dp,
                        shape = MaterialTheme.shapes.large,
                        modifier = Modifier
                            .padding(horizontal = SpacePadding.extraLarge)
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .aspectRatio(5f / 4f)
                    ) {
                        // The label box takes its natural height first, and the image's weight(1f)
                        // then fills whatever card height remains, so the map shrinks rather than
                        // pushing the label out.
                        Column {
                            AsyncImage(
                                model = state.vendorViewItem?.eventMapImageUrl,
                                contentDescription = state.vendorViewItem?.name,
                                contentScale = ContentScale.Crop,
                                modifier = Modifier
                                    .weight(1f)
                                    .clip(MaterialTheme.shapes.medium),
                            )
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth(),
                                contentAlignment = Alignment.Center
                            ) {
                                Text(
                                    text = "VIEW MADE _ 24",
                                    style = MaterialTheme.typography.labelMedium,
                                )
                            }
                        }
                    }
                    // These two spacers together form the bottom margin, so the map card can be
                    // scrolled clear of the screen's bottom edge.
                    Spacer(Modifier.size(SpacePadding.huge))
                    Spacer(Modifier.size(SpacePadding.extraLarge))
                }
            }
        }
    }
}
