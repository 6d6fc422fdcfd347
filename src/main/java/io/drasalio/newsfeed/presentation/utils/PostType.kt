/*
 * Maps post types to string resources: one property for filter titles, another for type names.
 */
package io.drasalio.newsfeed.presentation.utils

import io.drasalio.android.newsfeed.R
import io.drasalio.newsfeed.domain.model.PostType

/**
 * Null means no type filter and maps to the all-posts title; EVENT uses the plural events title
 * here.
 */
internal val PostType?.resId
    get() = when (this) {
        null -> R.string.title_all_posts
        PostType.POST -> R.string.title_post
        PostType.ANNOUNCEMENT -> R.string.post_type_announcement
        PostType.EVENT -> R.string.title_events
        PostType.POLL -> R.string.post_type_poll
    }

internal val PostType.nameRes
    get() = when (this) {
        PostType.POST -> R.string.title_post
        PostType.ANNOUNCEMENT -> R.string.post_type_announcement
        PostType.EVENT -> R.string.title_event
        PostType.POLL -> R.string.post_type_poll
    }
