package com.belretec.messenger.chat

/**
 * Represents a response.
 *
 * @property message the response message.
 * @property email the user's email.
 * @property name the user's name.
 */
data class Responded3(
    val message: String,
    val email: String?,
    val name: String?,
) : MessageStateType()
