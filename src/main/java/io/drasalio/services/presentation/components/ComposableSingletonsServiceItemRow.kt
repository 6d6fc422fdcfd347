/*
 * Holds one composable lambda for the content of a "view all" button. composableLambdaInstance
 * creates it once with a fixed key and tracking turned off. It is then cast to the RowScope,
 * Composer and Int shape that Row-based content slots take, so callers can reuse the same instance
 * on every recomposition.
 */
package io.drasalio.services.presentation.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import io.drasalio.android.core.R as CoreR
import io.drasalio.android.services.R
import io.drasalio.shared.common.presentation.style.SpacePadding

/**
 * Internal, so only this module can use the shared lambda.
 */
internal object ComposableSingletonsServiceItemRow {
  // Content of the "view all" text button: label, small gap, chevron icon
  @Suppress("UNCHECKED_CAST")
  internal var lambda1: Function3<RowScope, Composer?, Int, Unit> = composableLambdaInstance(
      1_193_448_793, false, @Composable { _: RowScope ->
    Text(text = stringResource(R.string.button_view_all), style = MaterialTheme.typography.bodyMedium)
    // The small spacer keeps the label and the chevron apart inside the row.
    Spacer(modifier = Modifier.size(size = SpacePadding.XXSmall))
    // Chevron drawable from the core module's resources, and decorative, so it has no description.
    Icon(painter = painterResource(id = CoreR.drawable.ic_chevron_right_drawable), contentDescription = null)
  }) as Function3<RowScope, Composer?, Int, Unit>
}
