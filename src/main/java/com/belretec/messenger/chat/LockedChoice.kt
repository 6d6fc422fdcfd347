/*
 * Status recording the chosen option, with equality, hashing and text based only on
 * chosenOptionId.
 */
package com.belretec.messenger.chat

class LockedChoice(
    val chosenOptionId: String
) : BaseStatus() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Any object that is not a LockedChoice, including null, is unequal.
        if (other !is LockedChoice) return false
        if (this.chosenOptionId != other.chosenOptionId) return false
        return true
    }

    override fun hashCode(): Int {
        return this.chosenOptionId.hashCode()
    }

    override fun toString(): String {
        return "Locked(" +
                "chosenOptionId=" + this.chosenOptionId +
                ')'
    }
}
