/*
 * Lays out a placeholder for a delivery address as two bodyLarge text lines, each passed through
 * spacePlaceholder with visible set to true and rounded corners, stacked from the top start with a
 * small gap between them.
 */
package io.drasalio.shared.feature.packages.bringme.presentation.screen.deliveryAddress

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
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
fun DeliveryAddressPlaceholder(
    modifier: Modifier = Modifier
) = Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
) {
    // The fixed sample text sets the width and height this line measures to, so its block takes
    // the size of a full street line.
    Text(
        modifier = Modifier
            .spacePlaceholder(
                visible = true,
                shape = RoundedCornerShape(SpacePadding.Small)
            ),
        text = "Sample Street 12/3, 100 00 Example City",
        style = MaterialTheme.typography.bodyLarge
    )
    // The XXSmall spacer keeps the two placeholder blocks apart.
    Spacer(modifier = Modifier
        .height(SpacePadding.XXSmall))
    // The shorter sample text makes this block narrower than the first.
    Text(
        modifier = Modifier
            .spacePlaceholder(
                visible = true,
                shape = RoundedCornerShape(SpacePadding.Small)
            ),
        text = "Czech Republic",
        style = MaterialTheme.typography.bodyLarge
    )
}
