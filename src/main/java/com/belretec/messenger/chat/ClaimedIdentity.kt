package com.belretec.messenger.chat

/**
 * Class model that represents a claimed identity.
 *
 * @property name Identifier's name.
 * @property email Identifier's email.
 */
class ClaimedIdentity(internal val name: String, internal val email: String) : BaseAction() {

    /**
     * Equality is by name and email only, matching hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClaimedIdentity) return false

        if (name != other.name) return false
        if (email != other.email) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + email.hashCode()
        return result
    }

    override fun toString(): String {
        // The email appears in plain text, so this string reaches any log it is passed to.
        return "Claimed(name=$name, email=$email)"
    }
}
