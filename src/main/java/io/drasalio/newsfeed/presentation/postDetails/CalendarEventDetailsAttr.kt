/*
 * Holds fixed Dp spacing constants: container padding plus vertical and horizontal margins.
 */
package io.drasalio.newsfeed.presentation.postDetails

import androidx.compose.ui.unit.Dp

internal data object CalendarEventDetailsAttr {
    val containerPadding: Dp = Dp(15f)
    val marginVertical: Dp = Dp(20f)
    val marginHorizontal: Dp = Dp(5f)
}
