/*
 * Wraps a post's item module and the viewer's optional user module, and opens a profile screen
 * through the action's NavController when the user module grants AUTHOR__DETAIL. doAction builds
 * the navigation arguments from either the action's user or its service provider, then navigates
 * to the action's destination. canDoAction refuses every other action type. The two modules are
 * parcelled as item module, presence marker, then the optional user module.
 */
package io.drasalio.app.mvvm.newsfeed.modules

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.drasalio.app.mvvm.newsfeed.jsonmodels.Module
import io.drasalio.app.mvvm.newsfeed.jsonmodels.ModuleData
import io.drasalio.app.mvvm.newsfeed.jsonmodels.UserPermissions
import io.drasalio.app.mvvm.newsfeed.modules.actions.ModuleInteractorAction
import io.drasalio.app.mvvm.newsfeed.modules.actions.OpenUserProfileFragmentAction
import io.drasalio.drasalio2.R

class AuthorInteractorImpl(
    val itemModule: Module,
    val userModule: Module?

) : ModuleInteractor(), Parcelable {

    /**
     * Each call returns a fresh LiveData that this class never gives a value.
     */
    override fun getContent(itemId: String): LiveData<String> =
        MutableLiveData()

    override fun describeContents(): Int = 0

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
        if (!canDoAction(action)) return

        if (action is OpenUserProfileFragmentAction) {
            val user = action.user
            val serviceProvider = action.serviceProvider
            var args: Bundle? = null
            // A user takes precedence: when both are set only userId is passed, and when neither
            // is set args stays null and navigation happens with no arguments.
            when {
                user != null -> {
                    args = bundleOf("userId" to user.id)
                }
                serviceProvider != null -> {
                    args =
                        bundleOf("ARG_SERVICE_PROVIDER_PROFILE" to serviceProvider)
                }
            }

            action.navController.navigate(action.destId, args, action.navOptions)
        }
    }

    override fun canDoAction(action: ModuleInteractorAction): Boolean {
        // A missing user module, or one without a permission list, refuses every action.
        val permissions = userModule?.permissions ?: return false
        if (action is OpenUserProfileFragmentAction)
            return permissions.contains(
                UserPermissions.AUTHOR__DETAIL
            )
        return false
    }

    override fun getItemModuleData(): ModuleData? {
        return itemModule.moduleData
    }

    override fun getUserModuleData(): ModuleData? {
        return userModule?.moduleData
    }

    companion object CREATOR : Parcelable.Creator<AuthorInteractorImpl> {
        /**
         * Kotlin evaluates the arguments left to right, so the item module is read before the
         * marker, matching the order writeToParcel used.
         */
        override fun createFromParcel(parcel: Parcel): AuthorInteractorImpl {
            return AuthorInteractorImpl(Module.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Module.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<AuthorInteractorImpl?> {
            return arrayOfNulls(size)
        }
    }
}
