package io.drasalio.newsfeed.domain.model

/** Which channels the channel filter lists: all, the followed ones, or the ones not followed. */
enum class ChannelFollowingMode {
    ALL,
    FOLLOWING,
    NOT_FOLLOWING;

    companion object {
        /** The mode a filter starts in: all channels. */
        val default = ALL
    }
}
