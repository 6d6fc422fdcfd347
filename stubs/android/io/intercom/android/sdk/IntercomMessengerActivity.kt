// Stand-in for the Intercom SDK's messenger screen (see Intercom.kt): a plain screen that says what
// it stands in for, and which conversation a push opened.
package io.intercom.android.sdk

import android.app.Activity
import android.os.Bundle
import android.widget.TextView

class IntercomMessengerActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val conversation = intent.getStringExtra(EXTRA_CONVERSATION_ID)
        setContentView(TextView(this).apply {
            setPadding(48, 48, 48, 48)
            text = buildString {
                append("Support chat (stand-in for the Intercom messenger): no chat service is available here.")
                if (conversation != null) append("\nConversation: ").append(conversation)
                Intercom.clientOrNull()?.userId?.let { append("\nUser: ").append(it) }
            }
        })
    }

    companion object {
        const val EXTRA_CONVERSATION_ID = "conversation_id"
    }
}
