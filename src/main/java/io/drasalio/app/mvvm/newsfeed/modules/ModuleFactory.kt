/*
 * Maps a module's type string to the matching interactor, passing the item module and the optional
 * user module to its constructor. The factory holds no state; when parcelled it writes one
 * placeholder int, which its creator reads back.
 */
package io.drasalio.app.mvvm.newsfeed.modules

import android.os.Parcel
import android.os.Parcelable
import io.drasalio.app.mvvm.newsfeed.jsonmodels.Module

class ModuleFactory : Parcelable {

    fun <T : ModuleInteractor?> createInteractorByName(
        moduleI: Module,
        moduleU: Module?
    ): T? {
        // Any type not listed returns null. The cast to T is unchecked, so the caller must ask for
        // the interactor type that matches the type string.
        return when (moduleI.type) {
            "likes" -> {
                LikesInteractorImpl(moduleI, moduleU) as T
            }
            "actions" -> {
                ActionInteractorImpl(moduleI, moduleU) as T
            }
            "event" -> {
                EventInteractorImpl(moduleI, moduleU) as T
            }
            "poll" -> {
                PollInteractorImpl(moduleI, moduleU) as T
            }
            "comments" -> {
                CommentsInteractorImpl(moduleI, moduleU) as T
            }
            "author" -> {
                AuthorInteractorImpl(moduleI, moduleU) as T
            }
            else -> null
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes a single placeholder value, and createFromParcel must read exactly this one int
        // to stay aligned with the parcel.
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ModuleFactory> =
            object : Parcelable.Creator<ModuleFactory> {
                override fun createFromParcel(parcel: Parcel): ModuleFactory? {
                    // Consumes the placeholder value written by writeToParcel
                    parcel.readInt()
                    return ModuleFactory()
                }

                override fun newArray(size: Int): Array<ModuleFactory?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
