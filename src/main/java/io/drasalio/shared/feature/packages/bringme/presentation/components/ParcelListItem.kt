/*
 * Renders one parcel as a clickable card row: a package icon on a colored badge, the parcel
 * description with a localized event label under it, and a trailing chevron. The parcel's event
 * type picks both the badge color and the label, and each choice is cached with remember, keyed on
 * the parcel. One remembered interaction source is passed both to the platform click effect and to
 * clickable.
 */
package io.drasalio.shared.feature.packages.bringme.presentation.components

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource
import io.drasalio.shared.MR
import io.drasalio.shared.common.presentation.platformSpecificClickEffect
import io.drasalio.shared.common.presentation.style.SpaceElevation
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.common.presentation.style.space
import io.drasalio.shared.feature.packages.bringme.domain.model.BringmeParcel
import io.drasalio.shared.feature.packages.bringme.domain.model.EventType

/**
 * Badge color for deposit events; every other event type, including UPDATE, gets the picked-up
 * color.
 */
private val parcelDepositColor: Color = Color(0xFF3FC683)
private val parcelPickedUpColor: Color = Color(0xFF262626)

/**
 * Size of the glyph itself; the badge padding is added around it.
 */
private val parcelIconSize = 20.dp

@Composable
fun ParcelListItem(
    bringmeParcel: BringmeParcel,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Recomputed only when the parcel key changes; the else branch maps both PICKUP and UPDATE to
    // the dark color.
    val iconBgColor = remember(bringmeParcel) { when (bringmeParcel.eventType) {
        EventType.DEPOSIT -> parcelDepositColor
        else -> parcelPickedUpColor
    }}

    // This when has no else branch, so as an expression it must cover every EventType value, and a
    // new value needs its own label here before this compiles.
    val parcelStatusStringResource = remember(bringmeParcel) { when (bringmeParcel.eventType) {
        EventType.DEPOSIT -> MR.strings.package_event_deposit
        EventType.PICKUP -> MR.strings.package_event_picked_up
        EventType.UPDATE -> MR.strings.package_event_update
    }}

    // Remembered so the same instance survives recomposition, and both the click effect and
    // clickable observe the same presses.
    val interactionSource = remember { MutableInteractionSource() }

    Card(
        modifier = modifier,
        shape = MaterialTheme.shapes.medium,
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.outlineVariant),
        elevation = CardDefaults.cardElevation(SpaceElevation.none)
    ) {
        // clickable comes before padding, so the whole padded row, not just its content, responds
        // to taps.
        Row(
            modifier = Modifier
                .platformSpecificClickEffect(interactionSource)
                .clickable(
                    interactionSource = interactionSource,
                    indication = LocalIndication.current,
                    onClick = onClick
                )
                .padding(SpacePadding.medium),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // background is applied before padding, so the colored badge spans the 20dp glyph plus
            // midSmall on each side.
            Icon(
                painter = painterResource(MR.images.ic_package),
                contentDescription = null,
                modifier = Modifier
                    .background(iconBgColor, MaterialTheme.shapes.medium)
                    .padding(SpacePadding.midSmall)
                    .size(parcelIconSize),
                tint = Color.White
            )

            Spacer(Modifier.width(SpacePadding.medium))

            Column(
                verticalArrangement = Arrangement.spacedBy(SpacePadding.tiny),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = bringmeParcel.description,
                    style = MaterialTheme.typography.headlineMedium
                )

                Text(
                    text = stringResource(parcelStatusStringResource),
                    color = MaterialTheme.space.secondaryText,
                    style = MaterialTheme.typography.bodySmall
                )
            }

            Spacer(Modifier.width(SpacePadding.medium))
            // The weighted spacer takes the leftover width and pushes the chevron to the row's
            // end, while the fixed spacer before it keeps a medium gap after the text.
            Spacer(Modifier.weight(1f))

            // Decorative like the package icon, so it has no content description.
            Icon(
                painter = painterResource(MR.images.chevron_right),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onBackground
            )
        }
    }
}
