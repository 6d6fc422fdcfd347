/*
 * Completion callback for a profile edit that receives either a response or an exception. A
 * response goes through DrasalioApi.processAuthResponse, whose callback dismisses the shared
 * progress dialog. It then reports any error, or sets the activity's result to RESULT_OK and
 * finishes it. A null response dismisses the dialog and alerts with e.
 */
package io.drasalio.app.controller.user

import android.app.Activity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.drasalio.app.controller.ProgressDialogWrapper
import io.drasalio.app.model.api.DrasalioApi
import io.drasalio.app.model.enums.AnalyticsEvent
import io.drasalio.app.model.responses.AuthResponse
import io.drasalio.app.model.utilities.Analytics
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.drasalio2.R

internal class EditProfileActivityEditProfileClosure(private val progress: ProgressDialogWrapper, private val activity: EditProfileActivity) :
    (AuthResponse?, Exception?) -> Unit {

    override fun invoke(response: AuthResponse?, e: Exception?) {

        response?.let {
            DrasalioApi.processAuthResponse(it) { error ->
                progress.dismiss()
                error?.let {
                    FirebaseCrashlytics.getInstance().recordException(error)
                    Utilities.displayAlert(activity, null, R.string.error_server_error)
                    return@processAuthResponse
                }

                Analytics.track(AnalyticsEvent.PROFILE_EDITED)

                activity.result = Activity.RESULT_OK
                activity.finish()
            }
            // Returning here keeps the null-response path below from also running.
            return
        }

        progress.dismiss()
        Utilities.displayAlert(activity, e)
    }
}
