/*
 * Pairs a greeting title with its subtitle as immutable value data.
 */
package com.belretec.messenger.chat

data class GreetingMessages(val title: String, val subtitle: String)
