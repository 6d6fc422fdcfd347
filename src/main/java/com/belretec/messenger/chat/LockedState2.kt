/*
 * ResponseState with an index and comment whose toString uses the name Locked.
 */
package com.belretec.messenger.chat

data class LockedState2(val index: Int, val comment: String) : ResponseState() {

    override fun toString(): String = "Locked(index=$index, comment=$comment)"
}
