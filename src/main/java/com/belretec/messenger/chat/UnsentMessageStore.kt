/*
 * Loads unsent messages that are stored as a JSON list in shared preferences and decodes them with
 * a Moshi list adapter. Any failure yields an empty list.
 */
package com.belretec.messenger.chat

import android.content.Context
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class UnsentMessageStore(context: Context, moshi: Moshi) {

    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    internal val prefs = context.getSharedPreferences("dixa_unsent_messages_preferences", 0)

    internal val adapter = moshi.adapter<List<UnsentMessage>>(
        Types.newParameterizedType(List::class.java, UnsentMessage::class.java)
    )

    fun loadUnsentMessages(): List<UnsentMessage> {
        return try {
            // A missing key or a null result from fromJson both end up as an empty list.
            prefs.getString("unsent_messages", null)?.let(adapter::fromJson).orEmpty()
        } catch (e: Exception) {
            Logger.log("can't parse saved unsent messages", throwable = e)
            emptyList()
        }
    }

}
