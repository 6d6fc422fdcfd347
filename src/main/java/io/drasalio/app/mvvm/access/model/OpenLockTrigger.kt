/*
 * Decides when the Origo SDK should open a lock and reports each outcome. On every scan it tells
 * the SDK not to open by itself; when the scanned reader is in proximity range, it opens the
 * closest reader as a proximity opening instead, limited by a cooldown kept in lastOpenedTime.
 * openClosestReader is a manual path for the widget and notification and has no cooldown. Session
 * results and failures become analytics events, with a short vibration on success.
 */
package io.drasalio.app.mvvm.access.model

import android.content.Context
import android.media.AudioAttributes
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.selbevia.origo.api.ble.OrigoManualOpeningTrigger
import com.selbevia.origo.api.ble.OrigoOpenRequestedBy
import com.selbevia.origo.api.ble.OrigoOpeningStatus
import com.selbevia.origo.api.ble.OrigoOpeningTriggerAction
import com.selbevia.origo.api.ble.OrigoOpeningType
import com.selbevia.origo.api.ble.OrigoReader

import io.drasalio.app.model.App
import io.drasalio.app.model.enums.AnalyticsEvent
import io.drasalio.app.model.model.user.User
import io.drasalio.app.model.utilities.Analytics

class OpenLockTrigger : OrigoManualOpeningTrigger() {
    private val tag = "Origo_SDK"
    /**
     * Minimum gap in milliseconds between automatic proximity openings, so one opening at most
     * every 5 seconds.
     */
    private val timeout = 5000L
    /**
     * Epoch milliseconds of the last automatic opening; starting at 0 lets the first valid scan
     * open at once.
     */
    private var lastOpenedTime = 0L

    /**
     * Opens the closest valid reader when a scanned reader is in proximity range,
     * at most once per timeout; never asks the SDK to open by itself
     */
    override fun onScanReceived(bleReader: OrigoReader): OrigoOpeningTriggerAction {
        // Without a signed-in user no opening is attempted.
        User.current ?: return OrigoOpeningTriggerAction.noOpening()

        // The range check applies to the scanned reader, but the opening targets closestReader,
        // which may be a different reader.
        if (bleReader.isInProximityRange) {
            openClosestValidReader()
        }

        return OrigoOpeningTriggerAction.noOpening()
    }

    private fun openClosestValidReader() {
        val bleReader = closestReader
        // Cooldown example: last opening at 10000 and now 14000 gives 15000 < 14000, which is
        // false, so it is skipped; at 15001 it passes.
        if (validReader(bleReader) && lastOpenedTime + timeout < System.currentTimeMillis()) {
            // The timestamp is set before openReader, so an opening that then fails still starts
            // the cooldown.
            lastOpenedTime = System.currentTimeMillis()
            openReader(bleReader, OrigoOpeningType.PROXIMITY, OrigoOpenRequestedBy.WIDGET)
        }
    }

    /**
     * Open the door from widget and the notification
     */
    fun openClosestReader() {
        val bleReader = closestReader

        // A reader outside application-specific range is skipped silently; only a null reader is
        // logged.
        if (bleReader != null && bleReader.isInApplicationSpecificRange)
            openReader(bleReader, OrigoOpeningType.APPLICATION_SPECIFIC, OrigoOpenRequestedBy.WIDGET)
        else if (bleReader == null)
            FirebaseCrashlytics.getInstance().log("OpenLockTrigger: openClosestReader: closest reader instance is NULL")
    }

    /**
     * Check the reader validity
     * @param bleReader
     * @return true if the reader is valid
     */
    private fun validReader(bleReader: OrigoReader?): Boolean {
        // A reader outside motion range is rejected. It is tracked as lock not found, and it is
        // also passed to this class's onReaderConnectionFailed, which adds an error event.
        if (bleReader != null && !bleReader.isInMotionRange) {
            Analytics.track(AnalyticsEvent.ACCESS_SYSTEM_LOCK_NOT_FOUND)
            onReaderConnectionFailed(null, OrigoOpeningType.APPLICATION_SPECIFIC, OrigoOpeningStatus.OUT_OF_RANGE)
            return false
        }

        return true
    }

    /**
     * These lifecycle and range overrides only delegate to the base class.
     */
    override fun onStart() {
        super.onStart()
    }

    override fun onCreate() {
        super.onCreate()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onReadersInRange() {
        super.onReadersInRange()
    }

    override fun onNoReadersInRange() {
        super.onNoReadersInRange()
    }

    override fun onSessionFinished(readerAddress: String?, openingStatus: OrigoOpeningStatus?, openingType: OrigoOpeningType?) {
        super.onSessionFinished(readerAddress, openingStatus, openingType)

        // Timeout and out-of-range both count as lock not found; a null status falls to else and
        // is tracked as an error. No toast is shown here.
        when (openingStatus) {
            OrigoOpeningStatus.SUCCESS -> {
                vibrate(200)
                Analytics.track(AnalyticsEvent.ACCESS_SYSTEM_DOOR_OPENED)
            }
            OrigoOpeningStatus.TIMED_OUT -> {
                Analytics.track(AnalyticsEvent.ACCESS_SYSTEM_LOCK_NOT_FOUND)
            }
            OrigoOpeningStatus.OUT_OF_RANGE -> {
                Analytics.track(AnalyticsEvent.ACCESS_SYSTEM_LOCK_NOT_FOUND)
            }
            else ->
                Analytics.track(AnalyticsEvent.ACCESS_SYSTEM_ERROR)
        }
    }

    override fun onReaderConnectionFailed
            (reader: OrigoReader?, openingType: OrigoOpeningType?, openingStatus: OrigoOpeningStatus?) {
        super.onReaderConnectionFailed(reader, openingType, openingStatus)

        Analytics.track(AnalyticsEvent.ACCESS_SYSTEM_ERROR)
    }

    /**
     * Vibrate the device
     * @param duration in millis
     */
    private fun vibrate(duration: Long) {
        val vib = App.context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

        // On Android 8.0 and later the vibration uses notification audio attributes; older
        // versions vibrate by duration only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            vib.vibrate(
                    VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE),
                    AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                            .build())
        else
            vib.vibrate(duration)
    }
}
