/*
 * A shipment update push that becomes a deeplink by formatting shipmentId into a string resource.
 */
package io.drasalio.core.common.push

import android.net.Uri
import androidx.core.net.toUri
import io.drasalio.android.core.R
import io.drasalio.core.resources.AppResources

data class MyPupShipmentUpdatePushNotification(
    val shipmentId: String,
    val userId: String,
    val res: AppResources
) : PushNotification {
    /**
     * Only shipmentId fills the URL pattern.
     */
    override fun toDeeplinkUri(): Uri {
        return res.getString(R.string.mypup_shipment_update_deeplink_url, shipmentId).toUri()
    }
}
