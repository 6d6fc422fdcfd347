/*
 * Builds the three brand colors for Compose: tooling previews get fixed light or dark values,
 * while the running app reads them from the current theme's attributes through
 * attributeColorResource.
 */
package io.drasalio.core.presentation.compose

import androidx.annotation.AttrRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import com.google.android.material.color.MaterialColors
import io.drasalio.android.core.R
import io.drasalio.shared.common.presentation.style.DrasalioColors

@Composable
public fun getDrasalioColors(dark: Boolean): DrasalioColors {
    // Only this preview branch uses `dark`; at runtime the theme attributes alone decide the
    // colors.
    val colors: DrasalioColors = if (LocalInspectionMode.current) {
        when (dark) {
            // DESIGN MODE MOCK COLORS
            true -> DrasalioColors(
                primary = Color(0xFFD68646),
                primaryLight = Color(0xFF50351E),
                primaryDark = Color(0xFFF39850),
            )

            false -> DrasalioColors(
                primary = Color(0xFFCC8248),
                primaryLight = Color(0xFFFAF3ED),
                primaryDark = Color(0xFF97551D),
            )
        }
    } else {
        // DYNAMIC COLORS
        DrasalioColors(
        primary = attributeColorResource(R.attr.colorDrasalio),
        primaryLight = attributeColorResource(R.attr.colorDrasalioLight),
        primaryDark = attributeColorResource(R.attr.colorDrasalioDark)
        )
    }
    return colors
}

@Composable
public fun attributeColorResource(@AttrRes attrId: Int): Color {
    val context = LocalContext.current
    // Keyed on context and attrId, so the theme lookup reruns only when either changes, not on
    // every recomposition.
    return remember(context, attrId) {
        // An attribute the theme does not define yields the yellow fallback rather than an
        // exception.
        val argb = MaterialColors.getColor(context, attrId, Color.Yellow.toArgb())
        Color(argb)
    }
}
