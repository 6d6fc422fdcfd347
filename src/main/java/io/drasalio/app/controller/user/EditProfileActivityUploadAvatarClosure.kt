/*
 * Callback for the avatar upload. A returned avatar string is set on the activity's
 * currentRequest, when one exists, and the chain moves on to updateRoomNumber; a null avatar
 * dismisses the dialog and alerts with e.
 */
package io.drasalio.app.controller.user

import io.drasalio.app.controller.ProgressDialogWrapper
import io.drasalio.app.model.utilities.Utilities

internal class EditProfileActivityUploadAvatarClosure(private val progress: ProgressDialogWrapper, private val activity: EditProfileActivity) : (String?, Exception?) -> Unit {

    override fun invoke(avatar: String?, e: Exception?) {

        avatar?.let {
            activity.currentRequest?.avatar = avatar
            activity.updateRoomNumber(progress)
            return
        }

        progress.dismiss()
        Utilities.displayAlert(activity, e)
    }
}
