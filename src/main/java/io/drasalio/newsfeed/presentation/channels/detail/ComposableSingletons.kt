/*
 * Holds two composable lambdas. The first renders ChannelDetailScreen with the first
 * Channel.testing entry and no-op callbacks, and the second wraps it in a Material 3 Surface.
 */
package io.drasalio.newsfeed.presentation.channels.detail

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

import io.drasalio.newsfeed.data.model.Channel

object `ComposableSingletons$ChannelDetailFragmentKt` {

    internal val `lambda-1`: @Composable () -> Unit = {
        val channel =
            Channel.testing
                .first()
        val onBackClick: () -> Unit = { }
        val onGoToChannelClick: () -> Unit = { }

        ChannelDetailScreen(
            false,
            false,
            channel,
            onBackClick,
            onGoToChannelClick,
        )
    }

    /**
     * The lambda-1 reference is read only when this lambda runs, so it does not depend on the
     * order in which the fields are declared.
     */
    internal val `lambda-2`: @Composable () -> Unit = {
        Surface(
            content = `lambda-1`,
        )
    }
}
