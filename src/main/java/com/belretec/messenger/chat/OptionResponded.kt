/*
 * Holds a chosen option id as a BaseStatus. Equality and hash depend on that id alone, so two
 * instances with the same id match as keys in sets and maps.
 */
package com.belretec.messenger.chat

public class OptionResponded(chosenOptionId: String) : BaseStatus() {
    public val chosenOptionId: String

    init {
        this.chosenOptionId = chosenOptionId
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OptionResponded) return false
        if (this.chosenOptionId != other.chosenOptionId) return false
        return true
    }

    override fun hashCode(): Int {
        return this.chosenOptionId.hashCode()
    }

    override fun toString(): String {
        return "Responded(chosenOptionId=" + this.chosenOptionId + ')'
    }
}
