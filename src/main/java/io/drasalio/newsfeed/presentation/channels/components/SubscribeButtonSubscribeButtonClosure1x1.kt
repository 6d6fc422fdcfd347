/*
 * Captures a subscription flag and a content modifier. When invoked as a composable lambda, it
 * renders SubscribeContent with the small 12 dp icon and bodySmall text.
 */
package io.drasalio.newsfeed.presentation.channels.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class SubscribeButtonSubscribeButtonClosure1x1(
    private val isSubscribed: Boolean,
    private val contentModifier: Modifier
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = SubscribeContent(
        isSubscribed = isSubscribed,
        iconSize = SubscribeButtonTokens.iconSizeSmall,
        textStyle = MaterialTheme.typography.bodySmall,
        contentModifier = contentModifier
    )
}
