/*
 * Parcelable pair of a nullable id and subType, shown by toString with the label "System".
 */
package com.belretec.messenger.chat

import kotlinx.parcelize.Parcelize

@Parcelize
data class SystemIdentifier(val id: String?, val subType: String?) : ParcelableModel() {
    override fun toString(): String = "System(id=$id, subType=$subType)"
}
