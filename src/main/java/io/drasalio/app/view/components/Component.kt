/*
 * Makes a single string key into a LayoutEntry that can go in a Parcel: writeToParcel writes only
 * the key, and CREATOR reads that one string back to rebuild it.
 */
package io.drasalio.app.view.components

import android.os.Parcel
import android.os.Parcelable

class Component(val key: String): LayoutEntry(){
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Component> {
            override fun createFromParcel(parcel: Parcel): Component {
                // The !! throws if the parcel holds a null string at this position.
                return Component(parcel.readString()!!)
            }
    
            override fun newArray(size: Int): Array<Component?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(key)
    }
}
