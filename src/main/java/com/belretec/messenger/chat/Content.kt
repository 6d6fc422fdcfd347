/*
 * Wraps a SuccessState as a FormSubmissionResult, and two Content objects are equal exactly when
 * their data are equal.
 */
package com.belretec.messenger.chat

class Content(val data: SuccessState) : FormSubmissionResult() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Content) return false
        if (this.data != other.data) return false
        return true
    }

    override fun hashCode(): Int = this.data.hashCode()
    override fun toString(): String = "Content(data=" + this.data + ")"
}
