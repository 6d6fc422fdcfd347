/*
 * Wraps one string as a TimeAgo value; as a data class, two instances are equal when their strings
 * match.
 */
package com.belretec.messenger.chat

data class Time(
        val hoursWithMinutes: String) : TimeAgo()
