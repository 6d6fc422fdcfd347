/*
 * Points to a backing object by its id and ReferenceType.
 */
package io.drasalio.app.view.displayitems.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Reference(val id: String, val type: ReferenceType) : Parcelable
