/*
 * Callback for the phone-number step. An exception dismisses the shared progress dialog and shows
 * an alert; otherwise the number is stored on uBuilding and the chain continues with
 * activity.editProfile, passing the same dialog.
 */
package io.drasalio.app.controller.user

import io.drasalio.app.controller.ProgressDialogWrapper
import io.drasalio.app.model.model.userbuilding.UserBuilding
import io.drasalio.app.model.utilities.Utilities

internal class EditProfileActivityUpdatePhoneNumberClosure(private val progress: ProgressDialogWrapper, private val activity: EditProfileActivity, private val uBuilding: UserBuilding, private val phoneNumber: String) : (Unit, Exception?) -> Unit {

    override fun invoke(response: Unit, e: Exception?) {

        e?.let {
            progress.dismiss()
            Utilities.displayAlert(activity, e)
            return
        }

        uBuilding.phoneNumber = phoneNumber
        activity.editProfile(progress)
    }
}
