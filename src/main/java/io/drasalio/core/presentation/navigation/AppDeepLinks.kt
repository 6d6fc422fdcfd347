/*
 * Builds a deep-link URI by appending the post id unencoded.
 */
package io.drasalio.core.presentation.navigation

import android.net.Uri

data object AppDeepLinks {
    fun toEventPostDetail(postId: String): Uri =
        Uri.parse("https://deeplink.example/newsfeed/event/$postId")
}
