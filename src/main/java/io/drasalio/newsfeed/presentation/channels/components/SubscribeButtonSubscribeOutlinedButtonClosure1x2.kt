/*
 * Captures a subscription flag and a content modifier. When invoked as a composable lambda, it
 * renders SubscribeContent with the big 16 dp icon and labelMedium text, the same output as
 * SubscribeButtonSubscribeOutlinedButtonClosure1x1.
 */
package io.drasalio.newsfeed.presentation.channels.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class SubscribeButtonSubscribeOutlinedButtonClosure1x2(
    private val isSubscribed: Boolean,
    private val contentModifier: Modifier
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = SubscribeContent(
        isSubscribed = isSubscribed,
        iconSize = SubscribeButtonTokens.iconSizeBig,
        textStyle = MaterialTheme.typography.labelMedium,
        contentModifier = contentModifier
    )
}
