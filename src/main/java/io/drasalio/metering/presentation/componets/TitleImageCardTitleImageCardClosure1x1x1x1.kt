/*
 * Shows a given button label as centered white text in the theme's medium label style, as a
 * composable function of a RowScope.
 */
package io.drasalio.metering.presentation.componets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign

/**
 * The label is its only state, so every call renders the same text.
 */
internal class TitleImageCardTitleImageCardClosure1x1x1x1(private val buttonText: String) :
    @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        Text(
            text = buttonText,
            color = Color.White,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelMedium
        )
    }
}
