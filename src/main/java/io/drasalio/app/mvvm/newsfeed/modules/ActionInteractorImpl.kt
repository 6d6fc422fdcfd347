/*
 * Wraps a post's item module and the viewer's optional user module, and runs a delete-post action
 * only when the user module's permissions include ACTION_DELETE. doAction first asks canDoAction,
 * then hands the action's post id, position, LiveData and fragment to the action's view model. The
 * two modules are written to and read back from a Parcel in one fixed order, so the interactor can
 * travel through Android state.
 */
package io.drasalio.app.mvvm.newsfeed.modules

import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.drasalio.app.mvvm.newsfeed.jsonmodels.Module
import io.drasalio.app.mvvm.newsfeed.jsonmodels.ModuleData
import io.drasalio.app.mvvm.newsfeed.jsonmodels.UserPermissions
import io.drasalio.app.mvvm.newsfeed.modules.actions.DeletePostAction
import io.drasalio.app.mvvm.newsfeed.modules.actions.ModuleInteractorAction
import io.drasalio.drasalio2.R

class ActionInteractorImpl(
    val itemModule: Module,
    val userModule: Module?
) : ModuleInteractor(), Parcelable {

    val canEdit: Boolean
    val canDelete: Boolean

    /**
     * Both flags fall back to false when there is no user module or it carries no permission list;
     * otherwise each flag tracks whether its own permission is in that list.
     */
    init {
        if (userModule?.permissions == null) {
            canEdit = false
            canDelete = false
        } else {
            canEdit = userModule.permissions?.contains(
                UserPermissions.ACTION_EDIT
            ) ?: false
            canDelete = userModule.permissions?.contains(
                UserPermissions.ACTION_DELETE
            ) ?: false
        }
    }

    override fun getItemModuleData(): ModuleData? {
        return itemModule.moduleData
    }

    override fun getUserModuleData(): ModuleData? {
        return userModule?.moduleData
    }

    override fun getContent(itemId: String): LiveData<String> =
        MutableLiveData()

    override fun describeContents(): Int = 0

    /**
     * Layout is item module, then a 0/1 marker, then the user module only when the marker is 1;
     * createFromParcel must read in this same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        itemModule.writeToParcel(out, flags)
        if (userModule == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            userModule.writeToParcel(out, flags)
        }
    }

    override fun getContentTemplate(): Int = R.string.button_yes

    override fun doAction(action: ModuleInteractorAction) {
        // canDoAction returns false for any action type other than DeletePostAction, so such
        // actions are dropped without effect.
        if (!canDoAction(action)) return
        if (action is DeletePostAction) {
            action.viewModel.deletePost(
                action.postId,
                action.position,
                action.liveData,
                action.fragment
            )
        }
    }

    override fun canDoAction(action: ModuleInteractorAction): Boolean {

        val permissions = userModule?.permissions ?: return false
        if (action is DeletePostAction)
            return permissions.contains(
                UserPermissions.ACTION_DELETE
            )
        return false
    }


    companion object CREATOR : Parcelable.Creator<ActionInteractorImpl> {
        override fun createFromParcel(parcel: Parcel): ActionInteractorImpl {
            return ActionInteractorImpl(Module.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Module.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<ActionInteractorImpl?> {
            return arrayOfNulls(size)
        }
    }
}
