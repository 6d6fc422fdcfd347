/*
 * Notice carrying an error reason. Its toString prints Error(reason=...).
 */
package com.belretec.messenger.chat

data class ErrorState2(val reason: String) : BaseNotice() {
    override fun toString(): String = "Error(reason=$reason)"
}
