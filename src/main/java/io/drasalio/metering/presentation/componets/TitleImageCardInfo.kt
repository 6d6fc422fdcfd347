/*
 * Immutable bundle of resource ids, padding, alignment and colors that describes one
 * title-and-image card.
 */
package io.drasalio.metering.presentation.componets

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Immutable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color

/**
 * The constructor is private, so code outside this class cannot call it directly.
 */
@Immutable
data class TitleImageCardInfo private constructor(
    @StringRes val title: Int,
    @StringRes val description: Int,
    @DrawableRes val icon: Int,
    val padding: PaddingValues,
    val align: Alignment.Vertical,
    val background: Color,
    val foreground: Color
)
