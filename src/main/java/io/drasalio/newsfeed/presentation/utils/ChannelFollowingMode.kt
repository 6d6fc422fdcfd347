/*
 * Maps each channel-following filter mode to the string resource used as its label.
 */
package io.drasalio.newsfeed.presentation.utils

import io.drasalio.android.newsfeed.R
import io.drasalio.newsfeed.domain.model.ChannelFollowingMode

/**
 * Exhaustive when: adding a mode requires a label here.
 */
internal val ChannelFollowingMode.resId
    get() = when (this) {
        ChannelFollowingMode.ALL -> R.string.label_filter_all_categories
        ChannelFollowingMode.FOLLOWING -> R.string.label_filter_following
        ChannelFollowingMode.NOT_FOLLOWING -> R.string.label_filter_not_following
    }
