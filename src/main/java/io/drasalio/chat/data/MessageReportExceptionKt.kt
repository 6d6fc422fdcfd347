/*
 * Reports a MessageReportException to Crashlytics. It tags the report with the reporter as user
 * ID, sets every field as a custom key, records the exception and then asks for pending reports to
 * be uploaded.
 */
@file:JvmName("MessageReportExceptionKt")

package io.drasalio.chat.data

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.crashlytics.ktx.setCustomKeys
import com.google.firebase.ktx.Firebase

fun MessageReportException.report() {
    with(Firebase.crashlytics) {
        setUserId(reporterId)
        setCustomKeys {
            // A null messageId is stored as UNKNOWN_ID, so the key is always present.
            key(MessageReportException.Companion.MESSAGE_ID, messageId ?: MessageReportException.Companion.UNKNOWN_ID)
            key(MessageReportException.Companion.REPORTER_ID, reporterId)
            key(MessageReportException.Companion.SENDER_ID, senderId)
            key(MessageReportException.Companion.SPACE_ID, spaceId)
            key(MessageReportException.Companion.REASON, reason)

            // Optional fields add a key only when non-null.
            content?.let { key(MessageReportException.Companion.CONTENT, it) }
            image?.let { key(MessageReportException.Companion.IMAGE, it) }
            spaceName?.let { key(MessageReportException.Companion.SPACE_NAME, it) }
        }

        // Keys are set first because Crashlytics attaches the current custom keys when the
        // exception is recorded.
        recordException(this@report)
        sendUnsentReports()
    }
}
