/*
 * Push notification whose deeplink URI comes from a string resource filled in with the space id
 * and card provider.
 */
package io.drasalio.core.common.push

import android.net.Uri
import io.drasalio.android.core.R
import io.drasalio.core.resources.AppResources

data class VirtualCardCreatedPushNotification(
    val spaceId: String,
    val cardProvider: String,
    val res: AppResources,
) : PushNotification {

    override fun toDeeplinkUri(): Uri = Uri.parse(res.getString(R.string.virtual_card_created_deeplink_url, spaceId, cardProvider))
}
