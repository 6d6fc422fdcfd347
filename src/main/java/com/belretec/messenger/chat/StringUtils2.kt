/*
 * Builds a string from str in a builder presized to capacity.
 */
package com.belretec.messenger.chat

object StringUtils2 {
    @JvmStatic
    fun concat(str: String, capacity: Int, str2: String): String {
        val stringBuilder = StringBuilder(capacity)
        stringBuilder.append(str)
        return stringBuilder.toString()
    }
}
