/*
 * Ignores its Channel argument and returns null for every channel it is given.
 */
package io.drasalio.newsfeed.presentation.channels.discover

import io.drasalio.newsfeed.data.model.Channel

object DiscoverChannelsFragmentItemsListLambdaLambdaInlinedItemsDefaultClosure6x5x1 : Function1<Channel, Nothing?> {
  public override fun invoke(it: Channel): Nothing? = null
}
