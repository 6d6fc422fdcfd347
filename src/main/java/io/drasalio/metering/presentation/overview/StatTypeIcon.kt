/*
 * Shows the category drawable for a stat type as a decorative image with no content description.
 * The drawable is chosen by an exhaustive when, and the modifier is passed straight to the Image.
 */
package io.drasalio.metering.presentation.overview

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import io.drasalio.android.metering.R
import io.drasalio.metering.domain.model.StatType

/** The category picture of a kind of meter, as the overview's header shows it. */
@Composable
fun StatTypeIcon(
    type: StatType,
    modifier: Modifier = Modifier,
) = Image(
    painter = painterResource(
        when (type) {
            // The when has no else branch, so a new StatType needs a drawable here before the code
            // compiles.
            StatType.WATER -> R.drawable.category_water
            StatType.ELECTRICITY -> R.drawable.category_electricity
            StatType.HEATING -> R.drawable.category_heating
        }
    ),
    contentDescription = null,
    modifier = modifier,
)
