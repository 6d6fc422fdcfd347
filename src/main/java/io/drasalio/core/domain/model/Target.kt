/*
 * Pairs a target id with an optional Role, maps to and from TargetDto, and parcels by hand.
 * Writing and reading must match order: id string, an int flag, then the role name only when the
 * flag is 1.
 */
package io.drasalio.core.domain.model

import android.os.Parcel
import android.os.Parcelable
import io.drasalio.core.data.core.model.TargetDto
import io.drasalio.shared.feature.myspace.domain.model.Role

data class Target(
  val targetId: String,
  val role: Role? = null,
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(targetId)
    // presence flag for the optional role, followed by its name
    dest.writeInt(role?.let { 1 } ?: run { 0 })
    role?.let { dest.writeString(it.name) }
  }

  companion object CREATOR : Parcelable.Creator<Target> {
    override fun createFromParcel(parcel: Parcel): Target {
      // A zero flag means no role string follows, so none is read; otherwise Role.valueOf rebuilds
      // the enum by name.
      return Target(parcel.readString()!!,
        parcel.readInt().let { if (it == 0) null else Role.valueOf(parcel.readString()!!) })
    }

    override fun newArray(size: Int): Array<Target?> {
      return arrayOfNulls(size)
    }
  }
}

fun TargetDto.toDomain(): Target = Target(this.targetId, this.role)
fun Target.toDto(): TargetDto = TargetDto(this.targetId, this.role)
