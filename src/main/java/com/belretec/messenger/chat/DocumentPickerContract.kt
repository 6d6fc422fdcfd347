/*
 * Opens the system document picker limited to listed image, text and PDF types, and returns the
 * picked Uri paired with the launch input string.
 */
package com.belretec.messenger.chat

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.activity.result.contract.ActivityResultContract

class DocumentPickerContract : ActivityResultContract<String, Pair<String, Uri?>?>() {

    /**
     * Set in createIntent and read back in parseResult, so createIntent must run first.
     */
    private var lastInput:String? = null
    override fun createIntent(context: Context, input: String): Intent {
         lastInput = input;
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/jpg", "image/jpeg", "image/png", "text/plain","image/heic","image/webp","application/pdf","image/gif")).type = "*/*"
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Pair<String, Uri?>? {
        if (resultCode == RESULT_OK && intent != null) {
            // Cancelled or data-less results give null; a null lastInput becomes an empty string.
            intent?.data?.let { return Pair(lastInput.orEmpty(), it) }
        }
        return null
    }
}
