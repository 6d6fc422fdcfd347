/*
 * Handles the result of the join request started by NewsfeedModelImpl.joinEvent. On success it
 * tracks the join with the item id, sets the joined flag to true, saves the event to the calendar
 * through the model, and shows a rating dialog if an activity is current. On failure it shows a
 * toast, resets the flag to false and logs the exception.
 */
package io.drasalio.app.mvvm.newsfeed.models

import android.app.Activity
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.drasalio.app.controller.BaseActivity
import io.drasalio.app.controller.rating.ReviewModule
import io.drasalio.app.model.enums.AnalyticsEvent
import io.drasalio.app.model.model.analytics.AnalyticsData
import io.drasalio.app.model.utilities.Analytics
import io.drasalio.app.mvvm.app.AppComponent
import io.drasalio.app.mvvm.newsfeed.modules.actions.JoinLeaveEventAction

internal class NewsfeedModelImplJoinEventClosure(private val eventAction: JoinLeaveEventAction,
                                private val liveDataJoined: MutableLiveData<Boolean>,
                                private val model: NewsfeedModelImpl) : (Unit?, Exception?) -> Unit {

    override fun invoke(_data: Unit?, exception: Exception?) {
        if (exception == null) {
            val analyticsData = AnalyticsData().itemId(eventAction.itemId)
            Analytics.track(AnalyticsEvent.EVENT_JOIN, analyticsData)
            liveDataJoined.value = true
            // This goes through the model's permission check, so the event may not be saved yet if
            // calendar permission still has to be requested.
            model.saveEventToCalendar(eventAction.eventId, eventAction.startDate, eventAction.duration, eventAction.recurrencePattern, eventAction.eventName, eventAction.fragment)

            BaseActivity.currentActivity?.let {
                ReviewModule.showRatingDialog(it as Activity)
            }
        } else {
            // The application context is used so the toast does not depend on the event's fragment
            // still being attached.
            Toast.makeText(AppComponent.getInstance().mAppContext, exception.localizedMessage, Toast.LENGTH_SHORT).show()
            liveDataJoined.value = false
            FirebaseCrashlytics.getInstance().log("Error joining event - $exception")
        }
    }

}
