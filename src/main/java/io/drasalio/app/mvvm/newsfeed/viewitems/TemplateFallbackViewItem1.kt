/*
 * A NewsfeedViewItem subclass that adds nothing to the base state. Its main constructor forwards
 * the id, components and prepared modules as given, and the companion CREATOR exposes a Parcelable
 * factory and array creation typed to this class.
 */
package io.drasalio.app.mvvm.newsfeed.viewitems

import android.os.Parcel
import android.os.Parcelable
import io.drasalio.app.mvvm.newsfeed.modules.ModuleInteractor

/*
  Fallback template viewItem
 */
class TemplateFallbackViewItem1 : NewsfeedViewItem {
    constructor(id: String, componentViewItem: List<ComponentViewItem>, preparedModules: Map<String, ModuleInteractor>) : super(
        id,
        componentViewItem,
        preparedModules
    )

    constructor(parcel: Parcel) : super("", emptyList(), emptyMap()) {
        TODO("id")
    }

    /**
     * Only the base fields are written, in the base order: id, components, then module keys and
     * interactors.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
    }

    /**
     * Zero indicates that no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TemplateFallbackViewItem1> {
        override fun createFromParcel(parcel: Parcel): TemplateFallbackViewItem1 {
            return TemplateFallbackViewItem1(parcel)
        }

        /**
         * Returns an array of nulls sized as requested, which the caller fills.
         */
        override fun newArray(size: Int): Array<TemplateFallbackViewItem1?> {
            return arrayOfNulls(size)
        }
    }
}
