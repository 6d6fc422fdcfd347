/*
 * Shows the Play in-app review prompt to eligible users, at most once while its preference flag
 * stays set. A user qualifies once registered over a week ago, and the current building must
 * enable review requests. The review request and launch then run asynchronously, and the flag is
 * written only after launch completes.
 */
package io.drasalio.app.controller.rating

import android.app.Activity

import com.google.android.play.core.review.ReviewManagerFactory

import io.drasalio.app.model.enums.AnalyticsEvent
import io.drasalio.app.model.model.building.Building
import io.drasalio.app.model.model.user.User
import io.drasalio.app.model.utilities.Analytics
import io.drasalio.app.model.utilities.Preferences
import io.drasalio.app.model.utilities.Utilities

import org.threeten.bp.LocalDateTime

object ReviewModule {
    fun showRatingDialog(activity: Activity) {
        val building = Building.current
        val user = User.current ?: return

        val registeredAt = user.registeredAt ?: return
        val now = LocalDateTime.now()
        val registrationOfUserDate = Utilities.toLocalDateTime(registeredAt)
        val registrationWeekAgo = registrationOfUserDate?.plusWeeks(1)

        // The registration must be more than a week old: a user registered on 1 March at 10:00
        // passes only after 8 March at 10:00.
        if (registrationWeekAgo?.isBefore(now)!! && !wasAlreadyShown()) {
            if (building?.reviewRequestEnabled == true) {
                val manager = ReviewManagerFactory.create(activity)
                val request = manager.requestReviewFlow()
                // A failed request leaves the flag unset, so a later call can try again.
                request.addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        val reviewInfo = task.result
                        val flow = manager.launchReviewFlow(activity, reviewInfo)
                        // The result is ignored, so the flag is set however the launch ends.
                        flow.addOnCompleteListener { _ ->
                            markAlreadyShown()
                            Analytics.track(AnalyticsEvent.RATING_MODAL_TRIGGERED)
                        }
                    }
                }
            }
        }
    }

    private fun markAlreadyShown() {
        Preferences.preferenceManager.edit().putBoolean("rating_dialog_showed", true).apply()
    }

    /**
     * Returns false when the key was never written.
     */
    private fun wasAlreadyShown(): Boolean {
        return Preferences.preferenceManager.getBoolean("rating_dialog_showed", false)
    }
}
