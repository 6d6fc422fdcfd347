/*
 * Event identified only by an id string. That id is passed to the base class and alone drives
 * equality, hashing and the Pong(id=...) text.
 */
package com.belretec.messenger.chat

class PongEvent(private val id: String) : BaseEntity2(id) {

    override fun getId(): String = id

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PongEvent) return false

        if (this.id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString() = "Pong(id=$id)"
}
