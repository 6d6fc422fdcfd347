/*
 * Lists the allowed string values of a message's type field, letting lint check String properties
 * annotated with MessageType.
 */
package io.drasalio.chat.data.model.firestore

import androidx.annotation.StringDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE, AnnotationTarget.PROPERTY, AnnotationTarget.VALUE_PARAMETER)
@StringDef(MessageType.TEXT, MessageType.IMAGE, MessageType.START)
internal annotation class MessageType {

    companion object {

        const val TEXT = "text"

        const val IMAGE = "image"

        const val START = "start"

    }

}
