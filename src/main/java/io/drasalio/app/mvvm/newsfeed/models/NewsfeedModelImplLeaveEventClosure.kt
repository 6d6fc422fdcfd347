/*
 * Handles the result of NewsfeedModelImpl.leaveEvent, mirroring the join closure with inverted
 * values. On success it tracks the leave and sets the joined flag to false. On failure it restores
 * the flag to true so the UI stays joined.
 */
package io.drasalio.app.mvvm.newsfeed.models

import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.drasalio.app.model.enums.AnalyticsEvent
import io.drasalio.app.model.model.analytics.AnalyticsData
import io.drasalio.app.model.utilities.Analytics
import io.drasalio.app.mvvm.app.AppComponent
import io.drasalio.app.mvvm.newsfeed.modules.actions.JoinLeaveEventAction

internal class NewsfeedModelImplLeaveEventClosure(private val eventAction: JoinLeaveEventAction,
                                 private val liveDataJoined: MutableLiveData<Boolean>,
                                 private val model: NewsfeedModelImpl) : (Unit?, Exception?) -> Unit {

    override fun invoke(_data: Unit?, exception: Exception?) {
        if (exception == null) {
            val analyticsData = AnalyticsData().itemId(eventAction.itemId)
            Analytics.track(AnalyticsEvent.EVENT_LEAVE, analyticsData)
            liveDataJoined.value = false
            // Calendar removal uses eventId and may only request permission, just as saving does
            // after a join.
            model.removeEventFromCalendar(eventAction.eventId, eventAction.fragment)
        } else {
            Toast.makeText(AppComponent.getInstance().mAppContext, exception.localizedMessage, Toast.LENGTH_SHORT).show()
            liveDataJoined.value = true
            FirebaseCrashlytics.getInstance().log("Error leaving event - $exception")
        }
    }

}
