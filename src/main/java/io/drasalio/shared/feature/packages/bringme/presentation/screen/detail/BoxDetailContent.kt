/*
 * Renders the detail view for one selected parcel as a vertically scrolling column: the box name,
 * the depositor name, the event status, a pickup QR code and a tappable manual pickup code. Each
 * data-bound piece sits in AnimatedContent keyed on state.loading, so it animates from a
 * placeholder to real content when loading ends. The only thing sent back to the caller is
 * OnCopyCodeClicked, passed through onIntent when the code row is tapped after loading. Missing
 * parcel fields fall back to empty text, the unknown status label, or no QR code.
 */
package io.drasalio.shared.feature.packages.bringme.presentation.screen.detail

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource
import io.drasalio.shared.MR
import io.drasalio.shared.common.presentation.SpaceHeader
import io.drasalio.shared.common.presentation.SpaceQRCode
import io.drasalio.shared.common.presentation.spacePlaceholder
import io.drasalio.shared.common.presentation.style.SpaceBorder
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.common.presentation.style.space
import io.drasalio.shared.feature.packages.bringme.domain.model.EventType

/**
 * Used for the QR code, its loading placeholder and the width of the pickup code row, so all three
 * share the same 240 dp base size.
 */
private val qrCodeSize = 240.dp

@Composable
fun BoxDetailContent(
    state: BringmeDetailState,
    onIntent: (BringmeDetailIntent) -> Unit,
    modifier: Modifier = Modifier
) {
    // Keyed on selectedParcel, so the label lookup reruns only when the parcel changes. A null
    // parcel or a null eventType both reach the null branch and show the unknown label.
    val parcelStatusStringResource = remember(state.selectedParcel) {
        when (state.selectedParcel?.eventType) {
            EventType.DEPOSIT -> MR.strings.package_event_deposit
            EventType.PICKUP -> MR.strings.package_event_picked_up
            EventType.UPDATE -> MR.strings.package_event_update
            null -> MR.strings.label_unknown
        }
    }
    // In dark theme the QR code gets a plain white backdrop instead of the dark theme background.
    // In light theme it uses the theme background.
    val qrCodeBackground =
        if (isSystemInDarkTheme()) Color.White else MaterialTheme.colorScheme.background
    Column(
        modifier = modifier
            .padding(horizontal = SpacePadding.medium)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The lambda reads isLoading rather than state.loading, so the outgoing and incoming
        // content each draw their own phase during the transition.
        AnimatedContent(state.loading) { isLoading ->
            if (isLoading) {
                BoxNamePlaceholder()
            } else {
                // The box name is uppercased. If the parcel, its location or boxName is null, the
                // header shows empty text.
                Text(
                    text = state.selectedParcel?.location?.boxName?.uppercase()
                        ?: "",
                    style = MaterialTheme.typography.displayLarge
                )
            }
        }
        Spacer(Modifier.height(SpacePadding.midLarge))
        SpaceHeader(stringResource(MR.strings.parcel_details))
        Spacer(Modifier.height(SpacePadding.medium))
        Text(
            text = "${stringResource(MR.strings.label_description)}:",
            style = MaterialTheme.typography.bodyLarge
        )
        Spacer(Modifier.height(SpacePadding.XXSmall))
        AnimatedContent(state.loading) {
            if (it) {
                DepositorPlaceholder()
            } else {
                // The depositor name is shown under the Description label. It is empty when the
                // parcel or depositor is null.
                Text(
                    text = state.selectedParcel?.depositor?.name ?: "",
                    style = MaterialTheme.typography.bodyLarge,
                    color = MaterialTheme.space.secondaryText
                )
            }
        }
        Spacer(Modifier.height(SpacePadding.midSmall))
        Text(
            text = "${stringResource(MR.strings.title_status)}:",
            style = MaterialTheme.typography.bodyLarge
        )
        Spacer(Modifier.height(SpacePadding.XXSmall))
        AnimatedContent(state.loading) {
            if (it) {
                PackageStatusPlaceholder()
            } else {
                Text(
                    text = stringResource(parcelStatusStringResource),
                    style = MaterialTheme.typography.bodyLarge,
                    color = MaterialTheme.space.secondaryText
                )
            }
        }
        Spacer(Modifier.height(SpacePadding.large))
        HorizontalDivider(thickness = SpaceBorder.medium)
        Spacer(Modifier.height(SpacePadding.extraLarge))
        // The Column aligns children to Start, so this align call is what centers the QR block
        // horizontally.
        AnimatedContent(
            state.loading,
            Modifier.align(Alignment.CenterHorizontally)
        ) { isLoading ->
            if (isLoading) {
                // The placeholder is exactly qrCodeSize. The loaded QR code adds midLarge padding
                // outside that size, so the final block is larger by twice that padding on each
                // axis.
                Box(
                    modifier = Modifier
                        .size(qrCodeSize)
                        .spacePlaceholder(
                            true,
                            RoundedCornerShape(SpacePadding.small)
                        )
                )
            } else {
                // When pickupCodes is null, nothing is emitted in this slot. The background is
                // applied before the padding, so the rounded backdrop also covers the padding
                // margin around the code.
                state.selectedParcel?.pickupCodes?.let { pickupCodes ->
                    SpaceQRCode(
                        content = pickupCodes.pickupCodeQrContent,
                        modifier = Modifier
                            .background(
                                qrCodeBackground,
                                shape = MaterialTheme.shapes.large
                            )
                            .padding(SpacePadding.midLarge)
                            .size(qrCodeSize)
                    )
                }
            }
        }
        Spacer(Modifier.height(SpacePadding.extraLarge))
        // Modifier order matters here: the background is drawn first, then clip, so the click
        // ripple stays inside the rounded medium shape. Fixing the width to qrCodeSize lines the
        // row up with the QR code's base width.
        Box(
            modifier = Modifier
                .width(qrCodeSize)
                .background(
                    color = MaterialTheme.colorScheme.outlineVariant,
                    shape = MaterialTheme.shapes.medium
                )
                .clip(MaterialTheme.shapes.medium)
                .clickable(enabled = !state.loading) {
                    // This is only reachable once loading is done, because clickable is disabled
                    // while state.loading is true.
                    onIntent(BringmeDetailIntent.OnCopyCodeClicked)
                }
                .align(Alignment.CenterHorizontally),
        ) {
            AnimatedContent(
                state.loading,
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(vertical = SpacePadding.midSmall)
            ) { isLoading ->
                if (isLoading) {
                    PickupCodePlaceholder()
                } else {
                    Text(
                        text = state.selectedParcel?.pickupCodes?.manualPickupCode ?: "",
                        style = MaterialTheme.typography.headlineLarge
                    )
                }
            }
            // Drawn after the code text in the same Box, so the icon layers at the row's end edge
            // on top of it. Its contentDescription gives the copy action an accessibility label.
            Icon(
                painter = painterResource(MR.images.ic_copy),
                contentDescription = stringResource(MR.strings.button_copy),
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(
                        horizontal = SpacePadding.medium,
                        vertical = SpacePadding.midSmall
                    ),
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
        // Trailing space below the code row so it does not sit flush against the bottom of the
        // scrolled content.
        Spacer(Modifier.height(SpacePadding.large))
    }
}
