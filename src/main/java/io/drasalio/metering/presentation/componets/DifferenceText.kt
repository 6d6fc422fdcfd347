/*
 * Shows how one measurement changed from a previous one, as a row with the difference formatted
 * for the stat type, a colored arrow for its direction, and the change as a percentage of the
 * previous value. The Measurement overload only unwraps both values and passes them to the Float
 * version, which does all the work.
 */
package io.drasalio.metering.presentation.componets

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowDropDown
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import io.drasalio.core.presentation.compose.utils.PreviewWrapperColumn
import io.drasalio.core.presentation.icon.ArrowDropUp
import io.drasalio.core.presentation.icon.SwitchLeft
import io.drasalio.metering.domain.model.Measurement
import io.drasalio.metering.domain.model.StatType
import io.drasalio.metering.util.format
import io.drasalio.shared.common.presentation.style.SpaceColors
import java.util.Locale
import kotlin.math.abs

@Composable
fun DifferenceText(
    type: StatType,
    current: Measurement,
    prev: Measurement,
    modifier: Modifier = Modifier,
    style: TextStyle = MaterialTheme.typography.bodyMedium
) = DifferenceText(type, current.value, prev.value, modifier, style)

@Composable
fun DifferenceText(
    type: StatType,
    currentValue: Float,
    prevValue: Float,
    modifier: Modifier = Modifier,
    style: TextStyle = MaterialTheme.typography.bodyMedium
) {
    // The percentage below divides by prevValue, so a zero previous value is rejected here rather
    // than giving an infinite or NaN ratio.
    if (prevValue == 0f) {
        throw IllegalStateException("You cannot pass previous items with value of zero")
    }

    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
    ) {
        val diff = currentValue - prevValue
        val diffStr = type.format(diff)

        Text(diffStr, style = style)

        // Only the sign of diff picks the style: a drop is green with a down arrow, a rise is red
        // with an up arrow, and an exact tie is yellow. For 4.9 against 5.0, diff is about -0.1,
        // so it is green.
        val (color, icon) = when {
            diff < 0 -> SpaceColors.colorGreen600 to Icons.Rounded.ArrowDropDown
            diff > 0 -> SpaceColors.colorRed600 to Icons.Rounded.ArrowDropUp
            else -> SpaceColors.colorYellow600 to Icons.Rounded.SwitchLeft
        }

        Icon(
            icon,
            contentDescription = null,
            modifier = Modifier.size(DifferenceTextTokens.dailyChangeIconSize),
            tint = color
        )

        // Only the magnitude is shown, because the icon already gives the direction. For 4.9
        // against 3.6 this is 1.3 / 3.6 ≈ 0.361, shown as 36.1% with the default locale's decimal
        // separator.
        val ratio = abs(diff) / prevValue
        Text(
            text = "%.1f%%".format(Locale.getDefault(), ratio * 100),
            color = color,
            style = style
        )
    }
}

@Composable
@Preview
private fun DifferenceTextPreview() = PreviewWrapperColumn {
    // The three samples cover a rise, a fall and no change.
    DifferenceText(
        type = StatType.ELECTRICITY,
        currentValue = 4.9f,
        prevValue = 3.6f
    )
    DifferenceText(
        type = StatType.ELECTRICITY,
        currentValue = 4.9f,
        prevValue = 5.0f
    )
    DifferenceText(
        type = StatType.ELECTRICITY,
        currentValue = 4.9f,
        prevValue = 4.9f
    )
}

private object DifferenceTextTokens {
    val dailyChangeIconSize = 16.dp
}
