/*
 * A news feed item that carries an id, an ordered list of component items and string-keyed module
 * interactors, and can be passed through a Parcel. writeToParcel writes the id, then a count and
 * each component, then a count and each key with its interactor. createFromParcel must read them
 * back in that same order. equals compares sizes, the id, components by position and modules by
 * key.
 */
package io.drasalio.app.mvvm.newsfeed.viewitems

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import io.drasalio.app.mvvm.newsfeed.modules.ModuleInteractor

open class NewsfeedViewItem(
    val id: String,
    val componentsViewItems: List<ComponentViewItem>,
    val modules: Map<String, ModuleInteractor>
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (other !is NewsfeedViewItem) return false
        // Sizes are checked first so the index loop below cannot run past the end of the other
        // list.
        if (this.componentsViewItems.size != other?.componentsViewItems?.size) {
            return false
        }
        if (this.modules.size != other?.modules?.size) {
            return false
        }
        if (this.id != other?.id) {
            return false
        }
        for (idx in this.componentsViewItems.indices) {
            if (this.componentsViewItems[idx] != other.componentsViewItems[idx]) {
                return false
            }
        }
        // Modules are matched by key lookup, so map order is ignored. For example, {"a": x}
        // against {"b": x} gives other["a"] as null, which differs from x, so the result is false.
        for (it in this.modules.keys) {
            val interactor = other.modules[it] as ModuleInteractor?
            if ((this.modules[it] as ModuleInteractor?) != interactor) {
                return false
            }
        }
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + componentsViewItems.hashCode()
        result = 31 * result + modules.hashCode()
        return result
    }

    companion object CREATOR : Parcelable.Creator<NewsfeedViewItem> {
        override fun createFromParcel(parcel: Parcel): NewsfeedViewItem {
            val id = parcel.readString()!!
            // The count read first sets the list length, and each component is rebuilt from the
            // bytes that follow.
            val componentViewItems = List(parcel.readInt()) {
                parcelableCreator<ComponentViewItem>().createFromParcel(parcel)
            }
            val modules = LinkedHashMap<String?, ModuleInteractor?>()
            // LinkedHashMap keeps the written key order, and a repeated key overwrites the earlier
            // entry.
            repeat(parcel.readInt()) {
                modules[parcel.readString()] = parcel.readParcelable(NewsfeedViewItem::class.java.classLoader)
            }
            // Entries are stored as read, without null checks
            @Suppress("UNCHECKED_CAST")
            return NewsfeedViewItem(id, componentViewItems, modules as Map<String, ModuleInteractor>)
        }

        override fun newArray(size: Int): Array<NewsfeedViewItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)

        dest.writeInt(componentsViewItems.size)
        componentsViewItems.forEach {
            it.writeToParcel(dest, flags)
        }

        dest.writeInt(modules.size)
        // Each key is written just before its interactor, matching the pairwise reads in
        // createFromParcel.
        modules.keys.forEach {
            dest.writeString(it)
            dest.writeParcelable(modules[it], flags)
        }
    }
}
