/*
 * Toggle state carrying any payload, printed under the name Success.
 */
package com.belretec.messenger.chat

data class Success2(val data: Any) : ToggleState() {
    override fun toString(): String = "Success(data=$data)"
}
