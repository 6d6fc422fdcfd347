/*
 * Wraps a non-null result value of any type as a FormBase outcome.
 */
package com.belretec.messenger.chat

data class SuccessResult<out T : Any>(
    val data: T
) : FormBase()
