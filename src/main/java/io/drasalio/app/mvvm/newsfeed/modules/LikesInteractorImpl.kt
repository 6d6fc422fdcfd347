/*
 * Drives a newsfeed like button. It holds the like count from the item module and the liked state
 * from the user module, and sends a like or unlike request for a LikeAction through the action's
 * view model. Each Boolean result goes through likeLogic, which changes the count only when the
 * liked state actually flips and writes both values back into the module data. Only the modules
 * are parcelled, so a copy recreated by CREATOR starts from the updated values.
 */
package io.drasalio.app.mvvm.newsfeed.modules

import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.drasalio.app.mvvm.newsfeed.jsonmodels.Module
import io.drasalio.app.mvvm.newsfeed.jsonmodels.ModuleData
import io.drasalio.app.mvvm.newsfeed.jsonmodels.UserPermissions
import io.drasalio.app.mvvm.newsfeed.modules.actions.LikeAction
import io.drasalio.app.mvvm.newsfeed.modules.actions.ModuleInteractorAction
import io.drasalio.drasalio2.R

class LikesInteractorImpl(
    private val itemModule: Module,
    private val userModule: Module?
) : ModuleInteractor(), Parcelable {

    /**
     * Stays 0 when the item module has no counter.
     */
    private var likeCounter: Int = 0
    private var actionInProgress: Boolean = false
    var isLiked: Boolean = false

    init {
        itemModule.moduleData?.counter?.let { likeCounter = it }
        userModule?.moduleData?.liked?.let { this.isLiked = it }
    }

    /**
     * Example: count 5 and not liked, a true result gives 6 and liked. A second true leaves 6, so
     * repeated emissions are not counted twice, and a false result while not liked changes
     * nothing.
     */
    private fun likeLogic(liked: Boolean) {
        if (liked && !isLiked) {
            likeCounter++
            isLiked = true
        } else if (!liked && isLiked) {
            likeCounter--
            isLiked = false
        }
        // Writing back keeps the module data in step with these fields, since init reads them
        // again when the object is rebuilt from a parcel.
        userModule?.moduleData?.liked = isLiked
        itemModule.moduleData?.counter = likeCounter
    }

    override fun getContent(itemId: String): LiveData<String> {
        // Each call returns a new LiveData holding the count at that moment, and later likes do
        // not update it.
        val liveData: MutableLiveData<String> = MutableLiveData()
        liveData.value = likeCounter.toString()
        return liveData
    }

    override fun getContentTemplate(): Int = R.string.button_yes

    override fun getItemModuleData(): ModuleData? = itemModule.moduleData

    override fun getUserModuleData(): ModuleData? = userModule?.moduleData

    override fun doAction(action: ModuleInteractorAction) {
        // Taps are ignored while a request is pending. canDoAction confirms the action is a
        // LikeAction before the cast.
        if (!actionInProgress) {
            if (canDoAction(action)) {
                actionInProgress = true
                val likeAction: LikeAction = action as LikeAction
                // The current state chooses the request: liked sends unlike, otherwise like.
                if (isLiked) {
                    likeAction.viewModel.unlikePost(likeAction.postId, likeAction.liveData)
                } else {
                    likeAction.viewModel.likePost(likeAction.postId, likeAction.liveData)
                }
                // The observer clears the pending flag and treats the emitted Boolean as the new
                // liked state.
                likeAction.liveData.observe(likeAction.fragment) { aBoolean ->
                    actionInProgress = false
                    likeLogic(aBoolean)
                }
            }
        }
    }

    override fun canDoAction(action: ModuleInteractorAction): Boolean {
        // Returns false with no user module, no permissions or an action that is not a LikeAction.
        // Otherwise it requires the LIKES__LIKE permission.
        return if (userModule?.permissions == null) false else if (action is LikeAction) userModule.permissions!!.contains(
            UserPermissions.LIKES__LIKE
        ) else false
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Uses the layout that createFromParcel reads: item module, flag, then the user module
        // only when the flag is 1.
        itemModule.writeToParcel(dest, flags)
        // Presence flag for the optional user module
        if (userModule == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            userModule.writeToParcel(dest, flags)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LikesInteractorImpl> =
            object : Parcelable.Creator<LikesInteractorImpl> {
                override fun createFromParcel(parcel: Parcel): LikesInteractorImpl {
                    return LikesInteractorImpl(
                        Module.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else Module.CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<LikesInteractorImpl?> {
                    return arrayOfNulls(size)
                }
            }
    }

}
