/*
 * Push payload for a revoked access credential; toDeeplinkUri passes spaceId to the
 * credential-revoked URL string resource and parses the text into a Uri.
 */
package io.drasalio.core.common.push

import android.net.Uri
import androidx.core.net.toUri
import io.drasalio.android.core.R
import io.drasalio.core.resources.AppResources

data class AcsCredentialRevokedPushNotification(
    val spaceId: String,
    val res: AppResources
) : PushNotification {
    override fun toDeeplinkUri(): Uri = res.getString(
        id = R.string.acs_credential_revoked_deeplink_url,
        spaceId
    ).toUri()
}
