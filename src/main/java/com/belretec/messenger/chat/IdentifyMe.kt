/*
 * Data class wrapping one untyped value as a BaseEntity2 subtype.
 */
package com.belretec.messenger.chat

data class IdentifyMe(val type: Any) : BaseEntity2()
