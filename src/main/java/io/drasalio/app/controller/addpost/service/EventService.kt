/*
 * Decides whether a post draft needs a calendar event and either creates or updates it through
 * RequestService. Only the SPORT, EDUCATION, LEISURE and CARPOOL types produce an event. Any other
 * type sends a local "NO EVENT" broadcast instead.
 */
package io.drasalio.app.controller.addpost.service

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import io.drasalio.app.model.App
import io.drasalio.app.model.enums.AddPostType
import io.drasalio.app.model.enums.EventRepeat
import io.drasalio.app.model.model.event.Event
import io.drasalio.app.model.model.post.PostDraft
import java.util.Date

object EventService {
    /**
     * The broadcaster is bound to App.context when this object is first used.
     */
    private val mBroadcaster: LocalBroadcastManager = LocalBroadcastManager.getInstance(App.context)
    private val mRequestService = RequestService

    fun resolveEvent(addPostType: AddPostType?, postDraft: PostDraft?) {
        val event = createEventByPostType(addPostType, postDraft)
        if (event != null) {
            // A draft whose item already holds an event id is updated, and the draft goes along
            // with the update call.
            if (postDraft?.item?.event?.id != null) {
                mRequestService.apiUpdateEvent(event, postDraft)
            } else {
                mRequestService.apiCreateEvent(event)
            }
        } else {
            // Receivers must register for this exact action string to learn that no event was
            // made.
            val intent = Intent("NO EVENT")
            mBroadcaster.sendBroadcast(intent)
        }
    }

    // Repeating events get a fixed far-future end date
    private fun createEventByPostType(addPostType: AddPostType?, postDraft: PostDraft?): Event? {
        // All four event types build their event the same way, and each needs non-null start and
        // end dates or it throws.
        return when (addPostType) {
            AddPostType.SPORT -> {
                // The duration is in seconds: a start of 10:00 and an end of 11:30 give 5,400,000
                // ms, divided by 1000, which is 5400.
                val eventDuration = (postDraft!!.endDate!!.time - postDraft.startDate!!.time) / 1000
                if (postDraft.repeat != EventRepeat.NEVER) {
                    // The recurring event keeps the one-time duration, so each occurrence lasts as
                    // long as the first.
                    Event(startDate = postDraft.startDate!!, endDate = Date(64060588800000L), duration = eventDuration, recurrencePattern = postDraft.repeat.recurrencePattern)
                } else {
                    Event(startDate = postDraft.startDate!!, endDate = postDraft.endDate!!, duration = eventDuration)
                }
            }
            AddPostType.EDUCATION -> {
                val eventDuration = (postDraft!!.endDate!!.time - postDraft.startDate!!.time) / 1000
                if (postDraft.repeat != EventRepeat.NEVER) {
                    Event(startDate = postDraft.startDate!!, endDate = Date(64060588800000L), duration = eventDuration, recurrencePattern = postDraft.repeat.recurrencePattern)
                } else {
                    Event(startDate = postDraft.startDate!!, endDate = postDraft.endDate!!, duration = eventDuration)
                }
            }
            AddPostType.LEISURE -> {
                val eventDuration = (postDraft!!.endDate!!.time - postDraft.startDate!!.time) / 1000
                if (postDraft.repeat != EventRepeat.NEVER) {
                    Event(startDate = postDraft.startDate!!, endDate = Date(64060588800000L), duration = eventDuration, recurrencePattern = postDraft.repeat.recurrencePattern)
                } else {
                    Event(startDate = postDraft.startDate!!, endDate = postDraft.endDate!!, duration = eventDuration)
                }
            }
            AddPostType.CARPOOL -> {
                val eventDuration = (postDraft!!.endDate!!.time - postDraft.startDate!!.time) / 1000
                if (postDraft.repeat != EventRepeat.NEVER) {
                    Event(startDate = postDraft.startDate!!, endDate = Date(64060588800000L), duration = eventDuration, recurrencePattern = postDraft.repeat.recurrencePattern)
                } else {
                    Event(startDate = postDraft.startDate!!, endDate = postDraft.endDate!!, duration = eventDuration)
                }
            }
            else -> {
                // A null type also lands here, so a null draft is never dereferenced.
                null
            }
        }
    }
}
