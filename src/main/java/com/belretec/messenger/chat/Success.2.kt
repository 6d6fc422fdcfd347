/*
 * A Status holding a list of nullable results, compared by that list.
 */
package com.belretec.messenger.chat

public data class Success(public val data: List<Any?>) : Status()
