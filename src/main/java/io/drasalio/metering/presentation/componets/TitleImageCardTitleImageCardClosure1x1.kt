/*
 * A composable lambda object that draws the text column of a title-image card. It captures the
 * title, style, card info, click handler and button text as fields and lays them out each time it
 * is invoked. The button's content is handed to another closure object built from buttonText.
 */
package io.drasalio.metering.presentation.componets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import io.drasalio.shared.common.presentation.style.SpacePadding

/**
 * The card's text side: the upper-cased title on one line, the description, and at the bottom the
 * button with [buttonText] that does what a tap on the card does.
 */
internal class TitleImageCardTitleImageCardClosure1x1(
    private val title: String,
    private val titleStyle: TextStyle,
    private val cardInfo: TitleImageCardInfo,
    private val onClick: () -> Unit,
    private val buttonText: String,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier.padding(SpacePadding.midLarge),
            verticalArrangement = Arrangement.spacedBy(SpacePadding.small),
        ) {
            // With maxLines set to 1, a longer title is clipped rather than wrapped.
            Text(text = title, style = titleStyle, maxLines = 1)
            // The description is a string resource id from cardInfo, resolved here against the
            // current configuration.
            Text(text = stringResource(cardInfo.description), style = MaterialTheme.typography.bodyMedium)
            // The weighted spacer takes the column's free height and pushes the button to the
            // bottom; it does this only when the parent gives the column a bounded height.
            Spacer(modifier = Modifier.weight(1f))
            // this is the button's RowScope, passed into the inner closure so its content is
            // placed inside the button's row.
            Button(onClick = onClick) { TitleImageCardTitleImageCardClosure1x1x1x1(buttonText)(this) }
        }
    }
}
