/*
 * Payload-free ping event: every instance equals every other, hashes to 0 and prints a null
 * timestamp.
 */
package com.belretec.messenger.chat

class PingEvent : BaseEntity2() {
    override fun equals(other: Any?): Boolean {
        return other is PingEvent
    }

    override fun hashCode(): Int {
        return 0
    }

    override fun toString(): String {
        return "Ping(timestamp=null)"
    }
}
