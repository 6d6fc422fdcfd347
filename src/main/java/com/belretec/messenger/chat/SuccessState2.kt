/*
 * Success notice wrapping data; equality and hash depend only on data.
 */
package com.belretec.messenger.chat

data class SuccessState2<T>(val data: T): BaseNotice() {
    override fun toString(): String {
        return "Success(data=$data)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuccessState2<*>) return false

        return data == other.data
    }

    override fun hashCode(): Int {
        // A null data hashes to 0 through Kotlin's nullable hashCode.
        return data.hashCode()
    }
}
