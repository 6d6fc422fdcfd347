/*
 * Represents a form message in a conversation, with its sender, form id and type, optional labels,
 * field list, pre-submit data and version, and travels between Android components as a Parcelable.
 * writeToParcel fixes the order in which MessageCreator, exposed as CREATOR, must read the values
 * back. equals, hashCode and toString cover all ten fields.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

class FormRequest : ConversationItem {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FormRequest> = MessageCreator()
    }

    val conversationId: String
    val messageId: String
    val sender: ParcelableModel
    val timestamp: String?
    val formId: String
    val labels: Labels?
    val formType: String
    val fields: ArrayList<Parcelable>
    val preSubmit: PreSubmit?
    val formVersion: Int?

    constructor(
        conversationId: String, messageId: String, sender: ParcelableModel, timestamp: String?, formId: String,
        labels: Labels?, formType: String, fields: ArrayList<Parcelable>, preSubmit: PreSubmit?, formVersion: Int?
    ) : super() {
        this.conversationId = conversationId
        this.messageId = messageId
        this.sender = sender
        this.timestamp = timestamp
        this.formId = formId
        this.labels = labels
        this.formType = formType
        this.fields = fields
        this.preSubmit = preSubmit
        this.formVersion = formVersion
    }

    /**
     * getTypeName returns the conversation id, getLabel the message id and getDetail the
     * timestamp.
     */
    override fun getTypeName(): String? {
        return this.conversationId
    }

    override fun getLabel(): String? {
        return this.messageId
    }

    override fun getDetail(): String? {
        return this.timestamp
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FormRequest) return false
        if (conversationId != other.conversationId) return false
        if (messageId != other.messageId) return false
        if (sender != other.sender) return false
        if (timestamp != other.timestamp) return false
        if (formId != other.formId) return false
        if (labels != other.labels) return false
        if (formType != other.formType) return false
        // ArrayList equality depends on order, so the same fields listed in another order make two
        // requests unequal.
        if (fields != other.fields) return false
        if (preSubmit != other.preSubmit) return false
        if (formVersion != other.formVersion) return false
        return true
    }

    override fun hashCode(): Int {
        // Folds the same fields as equals with the factor 31, and each null field adds 0, so equal
        // requests always hash alike.
        return ((((((((conversationId.hashCode() * 31 + messageId.hashCode()) * 31 +
                sender.hashCode()) * 31 + (timestamp?.hashCode() ?: 0)) * 31 +
                formId.hashCode()) * 31 + (labels?.hashCode() ?: 0)) * 31 +
                formType.hashCode()) * 31 + fields.hashCode()) * 31 +
                (preSubmit?.hashCode() ?: 0)) * 31 + (formVersion?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "FormRequest(conversationId=$conversationId, messageId=$messageId, sender=$sender, " +
                "timestamp=$timestamp, formId=$formId, labels=$labels, formType=$formType, " +
                "fields=$fields, preSubmit=$preSubmit, formVersion=$formVersion)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(conversationId)
        dest.writeString(messageId)
        dest.writeParcelable(sender, flags)
        // writeString accepts null, so a missing timestamp needs no flag, unlike labels, preSubmit
        // and formVersion below.
        dest.writeString(timestamp)
        dest.writeString(formId)
        // Each nullable parcelable and the version get a presence int first: 0 means absent with
        // nothing after it, and 1 means the value follows.
        if (labels == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            labels.writeToParcel(dest, flags)
        }
        dest.writeString(formType)
        // The count comes first so the reader knows how many parcelables follow; a list of two
        // writes 2 and then both items.
        dest.writeInt(fields.size)
        for (field in fields) {
            dest.writeParcelable(field, flags)
        }
        if (preSubmit == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            preSubmit.writeToParcel(dest, flags)
        }
        // For example, formVersion 3 writes 1 then 3, while null writes only 0.
        if (formVersion == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(formVersion)
        }
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }
}
