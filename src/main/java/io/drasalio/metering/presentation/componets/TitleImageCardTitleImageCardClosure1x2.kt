/*
 * A composable lambda object that draws the image side of a title-image card. When invoked, it
 * fills the available space with a row that puts the icon at the row's end.
 */
package io.drasalio.metering.presentation.componets

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

/** The card's image side: [TitleImageCardInfo.icon] with the card's padding, at its vertical alignment. */
internal class TitleImageCardTitleImageCardClosure1x2(
    private val cardInfo: TitleImageCardInfo,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Row(
            modifier = Modifier.fillMaxSize().padding(cardInfo.padding),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = cardInfo.align,
        ) {
            // A null contentDescription marks the picture as decorative for accessibility; Fit
            // scales it to fit the bounds while keeping its aspect ratio.
            Image(painter = painterResource(cardInfo.icon), contentDescription = null, contentScale = ContentScale.Fit)
        }
    }
}
