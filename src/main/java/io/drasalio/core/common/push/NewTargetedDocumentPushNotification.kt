/*
 * Resolves a document push to a deeplink by formatting documentId into one string-resource URL
 * template.
 */
package io.drasalio.core.common.push

import android.net.Uri
import io.drasalio.android.core.R
import io.drasalio.core.resources.AppResources

data class NewTargetedDocumentPushNotification(
    val documentId: String,
    val res: AppResources
) : PushNotification {
    override fun toDeeplinkUri(): Uri {
        return Uri.parse(res.getString(R.string.new_document_deeplink_url, documentId))
    }
}
