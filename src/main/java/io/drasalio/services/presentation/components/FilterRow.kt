/*
 * Draws a full-width clickable filter bar: a filter icon, a label, and an arrow pushed to the far
 * end. The label shows the number of active filters once count is non-zero.
 */
package io.drasalio.services.presentation.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import io.drasalio.android.core.R as CoreR
import io.drasalio.android.services.R
import io.drasalio.shared.common.presentation.style.SpacePadding

/**
 * onClick fires on any tap in the row. count only changes the label text.
 */
@Composable
internal fun FilterRow(
  onClick: () -> Unit,
  count: Int,
  modifier: Modifier = Modifier,
) {
  // clickable comes before padding, so the padded area is also part of the touch target.
  Row(
    verticalAlignment = Alignment.CenterVertically,
    modifier = modifier
        .clickable { onClick() }
        .padding(all = SpacePadding.Medium),
  ) {
    Icon(painter = painterResource(id = CoreR.drawable.ic_filter), contentDescription = null)
    Spacer(Modifier.width(SpacePadding.MidSmall))
    Text(
        text = if (count == 0) {
          stringResource(R.string.button_filter)
        } else {
          stringResource(R.string.filter_with_count, count)
        },
        style = MaterialTheme.typography.bodyLarge,
    )
    // The weighted spacer takes the leftover width, so the arrow always sits at the row's end.
    Spacer(modifier = Modifier.weight(1f))
    Icon(painter = painterResource(id = CoreR.drawable.ic_right_arrow), contentDescription = null)
  }
}
