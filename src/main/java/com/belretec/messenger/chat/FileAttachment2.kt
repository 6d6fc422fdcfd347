/*
 * Wraps file details as a message part, with an id made from a random UUID when each instance is
 * created. getContent returns that id. equals, hashCode and toString all use both fileDetails and
 * the id.
 */
package com.belretec.messenger.chat

import java.util.UUID

public class FileAttachment2(
    val fileDetails: FileDetails
) : MessagePart() {
    /**
     * The id is new for each instance, so two separate instances with equal fileDetails still
     * compare unequal.
     */
    public val attachmentId: String = UUID.randomUUID().toString()

    override fun getContent(): String = attachmentId

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FileAttachment2) return false
        if (fileDetails != other.fileDetails) return false
        if (attachmentId != other.attachmentId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = fileDetails.hashCode()
        // The hash combines the same two fields that equals compares, using the usual multiplier
        // of 31.
        result = 31 * result + attachmentId.hashCode()
        return result
    }

    override fun toString(): String {
        return "Attachment(fileDetails=$fileDetails, id=$attachmentId)"
    }
}
