/*
 * A form state that carries a token string, compared by value.
 */
package com.belretec.messenger.chat

data class Verified(
    val token: String,
) : FormStateBase()
