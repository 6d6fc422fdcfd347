/*
 * Turns a poll-vote push into an in-app deep link built from a string resource and the post id
 * alone.
 */
package io.drasalio.core.common.push

import android.net.Uri
import io.drasalio.android.core.R
import io.drasalio.core.resources.AppResources

data class NotifyReporterWhenNewVoteOnAPoll(
    val postId: String,
    val pollId: String,
    val userId: String,
    val imageUrl: String,
    val res: AppResources
) : PushNotification {
    override fun toDeeplinkUri(): Uri {
        return Uri.parse(res.getString(R.string.new_poll_deeplink_url, postId))
    }
}
