/*
 * Chat push payload; its deeplink comes from the chat conversation URL string resource given
 * conversationId, so the Uri depends on conversationId alone.
 */
package io.drasalio.core.common.push

import android.net.Uri
import androidx.core.net.toUri
import io.drasalio.android.core.R
import io.drasalio.core.resources.AppResources

data class ChatPushNotification(
    val conversationId: String,
    val userId: String,
    val imageUrl: String,
    val res: AppResources
) : PushNotification {

    override fun toDeeplinkUri(): Uri {
        return res.getString(
            id = R.string.chat_conversation_deeplink_url,
            conversationId
        ).toUri()
    }
}
