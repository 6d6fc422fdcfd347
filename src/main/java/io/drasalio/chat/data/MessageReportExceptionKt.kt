/*
 * Records a message-report exception in Firebase Crashlytics, attaching the reporter as user id
 * and the report fields as custom keys, then uploads pending reports.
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
            // A null messageId becomes UNKNOWN_ID, so this key is always set.
            key(MessageReportException.MESSAGE_ID, messageId ?: MessageReportException.UNKNOWN_ID)
            key(MessageReportException.REPORTER_ID, reporterId)
            key(MessageReportException.SENDER_ID, senderId)
            key(MessageReportException.SPACE_ID, spaceId)
            key(MessageReportException.REASON, reason)

            // Optional fields add a key only when non-null.
            content?.let { key(MessageReportException.CONTENT, it) }
            image?.let { key(MessageReportException.IMAGE, it) }
            spaceName?.let { key(MessageReportException.SPACE_NAME, it) }
        }

        // Keys are set first so they accompany this recorded exception.
        recordException(this@report)
        sendUnsentReports()
    }
}
