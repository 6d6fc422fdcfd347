/*
 * Collects analytics records in an in-memory queue and uploads them to the backend in batches.
 * Callers add events with track, or pair startTracking with endTracking to record when a screen
 * opens and how long it stayed open, in seconds. startSending runs a timer that calls send every
 * 15 seconds, and send posts up to the first 50 queued records. Those records are removed only
 * after the server accepts them. Every change to the queue happens under a lock on the instance,
 * because the timer thread and callers touch it together.
 */
package io.drasalio.app.model.utilities

import android.util.Log

import io.drasalio.app.model.api.DrasalioApi
import io.drasalio.app.model.api.process
import io.drasalio.app.model.enums.AnalyticsEvent
import io.drasalio.app.model.enums.AnalyticsScreen
import io.drasalio.app.model.model.analytics.AnalyticsData
import io.drasalio.app.model.model.analytics.AnalyticsRecord
import io.drasalio.app.model.requests.AnalyticsBatchRequest

import java.util.Date
import java.util.Timer

import kotlin.math.min

class Analytics {

    /**
     * Holds the single shared instance, which the companion's lazy property reads on first use.
     */
    private object Holder {
        val INSTANCE = Analytics()
    }

    companion object {
        val instance by lazy { Holder.INSTANCE }

        fun track(event: AnalyticsEvent, data: AnalyticsData? = null) {
            instance.track(event, data)
        }

        fun startTracking(screen: AnalyticsScreen, data: AnalyticsData? = null) {
            instance.startTracking(screen, data)
        }

        fun endTracking(screen: AnalyticsScreen) {
            instance.endTracking(screen)
        }
    }

    /**
     * Records waiting for upload, oldest first; send reads and trims it from the front.
     */
    private var queue = ArrayList<AnalyticsRecord>()
    private var isSending: Boolean = false
    private var timer: Timer? = null
    /**
     * Counts consecutive failed uploads; it resets on success and after the queue is dropped.
     */
    private var errorCount = 0

    private var lastScreenOpenedDate: Date? = null
    private var lastScreen: AnalyticsScreen? = null
    private var lastScreenData: AnalyticsData? = null

    fun track(event: AnalyticsEvent, data: AnalyticsData? = null) {
        val record = AnalyticsRecord.create(event, data)
        synchronized(this) { queue.add(record) }
    }

    fun startTracking(screen: AnalyticsScreen, data: AnalyticsData? = null) {
        // Only one screen is timed at a time, so a start while another screen is open is ignored
        // rather than queued.
        if (lastScreen != null) return

        val eventData = data ?: AnalyticsData()
        // The passed data object is itself modified and kept for the matching end event.
        eventData.screen = screen
        lastScreen = screen
        lastScreenOpenedDate = Date()
        lastScreenData = eventData

        track(AnalyticsEvent.SCREEN_START, eventData)
    }

    fun endTracking(screen: AnalyticsScreen) {
        if (lastScreen == null || lastScreen != screen) return

        // Milliseconds are converted to seconds, so a screen opened 2500 ms ago gives 2.5.
        val duration = (Date().time - lastScreenOpenedDate!!.time).toDouble() / 1000.0
        track(AnalyticsEvent.SCREEN_END, lastScreenData!!.duration(duration))

        lastScreen = null
        lastScreenOpenedDate = null
        lastScreenData = null
    }

    private fun send() {
        // No upload runs while a batch is in flight or before a token exists; records just stay
        // queued.
        if (isSending || DrasalioApi.authToken == null) return

        // Take the first 50 items from the queue and send them to the API.
        val sendCount = synchronized(this) { min(queue.size, 50) }

        if (sendCount == 0) return

        val eventsToSend = synchronized(this) { queue.take(sendCount) }

        isSending = true
        DrasalioApi.analyticsService.post(AnalyticsBatchRequest(eventsToSend)).process(Unit::class.java) { response, error ->
            isSending = false
            if (error == null) {
                Log.e("ANALYTICS", "SENT")
                errorCount = 0

                // Remove the elements we just sent.
                synchronized(this) {
                    // Only the sent prefix is removed, so records added during the request
                    // survive: with 70 queued, 50 sent and 5 added meanwhile, 25 remain.
                    if (queue.size > sendCount) queue = ArrayList(queue.drop(sendCount))
                    else queue.clear()
                }

            } else {
                Log.e("ANALYTICS", "FAIL: $error")

                // After failing to send many times in a row the whole
                // queue is dropped to prevent memory leaks.
                errorCount++
                if (errorCount >= 20) {
                    // Log that we're cleaning the queue and clear.
                    synchronized(this) {
                        Log.d("ANALYTICS", "Cleaning queue to prevent memory leaks after failing to send analytics many times. Cleared ${queue.size} items.")
                        queue.clear()
                    }
                    errorCount = 0
                }
            }
        }
    }

    fun startSending() {
        // Do not allow duplicates to be started.
        if (timer != null) return

        // With an initial delay of 0, the first batch goes out right away, then every 15000 ms on
        // the timer's own thread.
        timer = kotlin.concurrent.fixedRateTimer(name = "analytics-timer", initialDelay = 0, period = 15000) {
            send()
        }
    }

    fun stopSending() {
        // Clearing the timer lets a later startSending create a new one.
        timer?.cancel()
        timer = null
        // Send one last batch of pending records.
        send()
    }
}
