/*
 * Opens the system document picker for a request id and returns that id with the chosen document,
 * or with null when nothing was picked.
 */
package com.belretec.messenger.chat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

class FilePickerContract(host: ChatFragment) : ActivityResultContract<String, Pair<String, Uri?>>() {
    private val host: ChatFragment = host
    /**
     * Set by createIntent, so parseResult before any launch throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var requestId: String

    override fun parseResult(resultCode: Int, intent: Intent?): Pair<String, Uri?> {
        if (resultCode == Activity.RESULT_OK && intent != null) {
            intent.data?.also { uri ->
                host.context?.contentResolver?.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)

                return Pair(requestId, uri)
            }
        }

        // Reached on cancel or missing data: after createIntent("a1"), a cancelled pick yields
        // ("a1", null).
        return Pair(requestId, null)
    }

    override fun createIntent(context: Context, input: String): Intent {
        this.requestId = input

        return Intent(Intent.ACTION_OPEN_DOCUMENT).putExtra(
            Intent.EXTRA_MIME_TYPES,
            arrayOf(
                "image/jpg", "image/jpeg", "image/png", "text/plain", "image/heic", "image/webp",
                "application/pdf", "image/gif"
            )
        ).setType("*/*")
    }
}
