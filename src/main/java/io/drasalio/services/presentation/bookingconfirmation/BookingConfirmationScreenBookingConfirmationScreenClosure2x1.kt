/*
 * Renders the booking confirmation screen as a composable lambda object built from a
 * BookingConfirmationState and an intent callback. A scrolling, padded column shows a cover image
 * card with a loading placeholder, the uppercased amenity title and the booking details. When a
 * total price exists, it also shows the price section and a purchase-terms disclaimer whose terms
 * phrase is a URL link. The same state flows down unchanged into each child section, and onIntent
 * is handed to them so user actions flow back up. Dialogs are emitted after the column, outside
 * its scroll and padding.
 */
package io.drasalio.services.presentation.bookingconfirmation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle

import coil.compose.AsyncImage

import io.drasalio.android.services.R
import io.drasalio.shared.common.presentation.style.SpaceElevation
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.common.presentation.style.space
import io.drasalio.shared.compose.placeholder.PlaceholderHighlight
import io.drasalio.shared.compose.placeholder.fade
import io.drasalio.shared.compose.placeholder.placeholder

internal class BookingConfirmationScreenBookingConfirmationScreenClosure2x1(
    private val state: BookingConfirmationState,
    private val onIntent: (BookingConfirmationIntent) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(SpacePadding.medium),
        ) {
            Card(
                modifier = Modifier
                    .fillMaxWidth(),
                shape = MaterialTheme.shapes.medium,
                colors = CardDefaults.elevatedCardColors(
                    containerColor = MaterialTheme.colorScheme.background,
                ),
                elevation = CardDefaults.cardElevation(
                    defaultElevation = SpaceElevation.small,
                ),
            ) {
                // Read once here so the composed modifier below closes over the current loading
                // flag. The placeholder is visible while the flag is true and hidden once it is
                // false.
                val isLoading = state.isLoading
                val placeholderShape = RoundedCornerShape(SpacePadding.small)
                // At 360dp width the 16:9 aspect ratio gives a 202.5dp tall image, cropped to fill
                // it and clipped to the card's medium shape.
                AsyncImage(
                    model = state.reservation?.coverUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(16 / 9f)
                        .clip(MaterialTheme.shapes.medium)
                        .composed {
                            // Running inside composed lets the modifier read MaterialTheme colors
                            // for the surface fill and the fading surfaceVariant highlight.
                            placeholder(
                                visible = isLoading,
                                color = MaterialTheme.colorScheme.surface,
                                shape = placeholderShape,
                                highlight = PlaceholderHighlight.fade(
                                    highlightColor = MaterialTheme.colorScheme.surfaceVariant,
                                ),
                            )
                        },
                    contentScale = ContentScale.Crop,
                )
            }

            Spacer(modifier = Modifier.height(SpacePadding.medium))

            // A null reservation or title yields an empty string, so an empty Text is still
            // composed here.
            Text(
                text = state.reservation?.amenityTitle?.uppercase().orEmpty(),
                style = MaterialTheme.typography.headlineLarge,
            )

            BookingDetails(
                state = state,
                onIntent = onIntent,
            )

            Spacer(modifier = Modifier.height(SpacePadding.midLarge))

            HorizontalDivider()

            // Both the price section and the disclaimer depend on totalPrice, so when it is null
            // neither is composed.
            if (state.totalPrice != null) {
                BookingConfirmationPriceSection(
                    state = state,
                    onIntent = onIntent,
                )

                val purchaseTermsString = stringResource(
                    id = R.string.button_purchase_terms,
                )
                // The terms phrase is passed as the format argument, so it appears inside message
                // and can be found there. That lets the text split into the part before it, the
                // link and the part after. Example: message "Read T now" with phrase "T" splits
                // into "Read ", "T" and " now".
                val message = stringResource(
                    id = R.string.label_see_purchase_terms,
                    purchaseTermsString,
                )
                val url = state.reservation?.termsUrl.orEmpty()
                val textMuted = MaterialTheme.space.secondaryText

                // Muted disclaimer text with the purchase terms part linking to the terms URL
                val styledDisclaimer = buildAnnotatedString {
                    withStyle(SpanStyle(color = textMuted)) {
                        append(message.substringBefore(purchaseTermsString))
                    }
                    // Only the terms phrase carries the URL annotation, styled in the primary
                    // color and underlined. With no interaction listener given, a tap opens the
                    // URL through the platform URI handler.
                    withLink(
                        link = LinkAnnotation.Url(
                            url = url,
                            styles = TextLinkStyles(
                                style = SpanStyle(
                                    color = MaterialTheme.colorScheme.primary,
                                    textDecoration = TextDecoration.Underline,
                                ),
                            ),
                        ),
                    ) {
                        append(purchaseTermsString)
                    }
                    withStyle(SpanStyle(color = textMuted)) {
                        // Inside the builder, length is the text appended so far, so this appends
                        // whatever follows the link in message. This only lines up if message
                        // starts with the part before purchaseTermsString; if the term is absent,
                        // substringBefore returns all of message and this substring is out of range.
                        append(message.substring(length))
                    }
                }
                BasicText(
                    text = styledDisclaimer,
                )
            }

            Spacer(modifier = Modifier.weight(1f))

            Spacer(modifier = Modifier.height(SpacePadding.large))

            // Receives the same state and callback as the other sections and follows the weighted
            // spacer and a fixed large gap.
            BookingButtonSection(
                state = state,
                onIntent = onIntent,
            )
        }

        // Placed after the Column, so the dialogs are emitted as its siblings in the caller's
        // layout and are not affected by its scrolling or padding.
        BookingConfirmationDialogs(
            state = state,
            onIntent = onIntent,
        )
    }
}
