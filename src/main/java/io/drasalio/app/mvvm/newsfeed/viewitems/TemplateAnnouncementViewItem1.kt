/*
 * A NewsfeedViewItem subclass that adds no fields of its own. Its main constructor passes the id,
 * components and prepared modules straight to the base class, and it declares a Parcelable CREATOR
 * typed to this subclass.
 */
package io.drasalio.app.mvvm.newsfeed.viewitems

import android.os.Parcel
import android.os.Parcelable
import io.drasalio.app.mvvm.newsfeed.modules.ModuleInteractor

/*
  Announcement template viewItem
 */
class TemplateAnnouncementViewItem1 : NewsfeedViewItem {
    constructor(id: String, componentViewItem: List<ComponentViewItem>, preparedModules: Map<String, ModuleInteractor>) : super(
        id,
        componentViewItem,
        preparedModules
    )

    constructor(parcel: Parcel) : super("", emptyList(), emptyMap()) {
        TODO("id")
    }

    /**
     * Delegates entirely, so the parcel layout is the base one: id, components with a count, then
     * modules with a count.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
    }

    /**
     * Zero means no file descriptors are written, matching the base class.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TemplateAnnouncementViewItem1> {
        override fun createFromParcel(parcel: Parcel): TemplateAnnouncementViewItem1 {
            return TemplateAnnouncementViewItem1(parcel)
        }

        /**
         * Returns a typed array of nulls with the requested size, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<TemplateAnnouncementViewItem1?> {
            return arrayOfNulls(size)
        }
    }
}
