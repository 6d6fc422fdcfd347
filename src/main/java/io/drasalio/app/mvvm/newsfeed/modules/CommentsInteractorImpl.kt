/*
 * Wraps a post's item module and the viewer's optional user module, and opens the comments screen
 * when the user module grants COMMENTS__LIST. doAction passes the post and building ids to the
 * destination, plus whether the user may also add comments. Listing and adding are therefore
 * checked against separate permissions. Other action types do nothing, and the modules are
 * parcelled in the same item, marker, optional-user order as the other interactors.
 */
package io.drasalio.app.mvvm.newsfeed.modules

import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.drasalio.app.mvvm.newsfeed.jsonmodels.Module
import io.drasalio.app.mvvm.newsfeed.jsonmodels.ModuleData
import io.drasalio.app.mvvm.newsfeed.jsonmodels.UserPermissions
import io.drasalio.app.mvvm.newsfeed.modules.actions.ModuleInteractorAction
import io.drasalio.app.mvvm.newsfeed.modules.actions.OpenCommentsFragmentAction
import io.drasalio.drasalio2.R

class CommentsInteractorImpl(
    private val itemModule: Module,
    private val userModule: Module?
) : ModuleInteractor(), Parcelable {

    /**
     * Returns a new empty LiveData on every call.
     */
    override fun getContent(itemId: String): LiveData<String> =
        MutableLiveData()

    override fun getItemModuleData(): ModuleData? {
        return itemModule.moduleData
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        itemModule.writeToParcel(out, flags)
        // The int marker lets createFromParcel see that the user module is absent before trying to
        // read one.
        if (userModule == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            userModule.writeToParcel(out, flags)
        }
    }

    override fun getContentTemplate(): Int = R.string.button_yes

    override fun doAction(action: ModuleInteractorAction) {
        if (!canDoAction(action)) return
        if (action is OpenCommentsFragmentAction) {
            // The !! relies on canDoAction having returned true, which requires userModule and its
            // permissions to be non-null. Example: a user holding COMMENTS__LIST but not
            // COMMENTS__ADD reaches the screen with canAddComent false.
            val args =
                bundleOf(
                    "postID" to action.postId,
                    "buildingID" to action.buildingId,
                    "canAddComent" to userModule?.permissions!!.contains(
                        UserPermissions.COMMENTS__ADD
                    )
                )
            action.navController.navigate(action.destinationId, args, action.navOptions)
        }
    }

    override fun canDoAction(action: ModuleInteractorAction): Boolean {
        // A missing user module, or one without a permission list, refuses every action.
        val permissions = userModule?.permissions ?: return false
        if (action is OpenCommentsFragmentAction)
            return permissions.contains(
                UserPermissions.COMMENTS__LIST
            )
        return false
    }

    override fun getUserModuleData(): ModuleData? {
        return userModule?.moduleData
    }

    companion object CREATOR : Parcelable.Creator<CommentsInteractorImpl> {
        override fun createFromParcel(parcel: Parcel): CommentsInteractorImpl {
            return CommentsInteractorImpl(Module.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Module.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<CommentsInteractorImpl?> {
            return arrayOfNulls(size)
        }
    }


}
