/*
 * Scrolls a ChatKit MessagesList to adapter position 0, which this extension treats as the latest
 * message.
 */
package io.drasalio.chat.extensions

import com.stfalcon.chatkit.messages.MessagesList

fun MessagesList.scrollToLastMessage() {
    this.scrollToPosition(0)
}
