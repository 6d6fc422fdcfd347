/*
 * Opens Origo BLE readers on proximity and on request. A scan from a reader in proximity range
 * triggers a lookup of the closest reader. That reader is opened only if it passes the
 * motion-range check and the five-second gap since the last proximity open has passed. The
 * timestamp field is the only state shared between calls. The public entry point skips that gap
 * and opens by application-specific range instead. Session, range and connection callbacks only
 * log and defer to the superclass.
 */
package io.drasalio.core.domain.hid

import co.touchlab.kermit.Logger

import com.selbevia.origo.api.ble.OrigoManualOpeningTrigger
import com.selbevia.origo.api.ble.OrigoOpenRequestedBy
import com.selbevia.origo.api.ble.OrigoOpeningStatus
import com.selbevia.origo.api.ble.OrigoOpeningTriggerAction
import com.selbevia.origo.api.ble.OrigoOpeningType
import com.selbevia.origo.api.ble.OrigoReader

class OpenLockTrigger : OrigoManualOpeningTrigger() {
    private val logger = Logger.withTag("Origo_SDK")

    // Open Lock Timeout
    private val timeout = 5000L
    /**
     * Starting at 0 lets the first proximity open pass the timeout check against any current clock
     * value.
     */
    private var lastOpenedTime: Long = 0

    override fun onScanReceived(reader: OrigoReader): OrigoOpeningTriggerAction {
        // Open Closest Reader which is in proximity range
        if (reader.isInProximityRange) {
            openClosestValidReader()
        }

        // The scan result never asks the SDK to open; any opening is started directly through
        // openReader in openClosestValidReader.
        return OrigoOpeningTriggerAction.noOpening()
    }

    private fun openClosestValidReader() {
        val closestReader = getClosestReader()
        // check reader in motion range
        if (!validReader(closestReader)) return

        // The comparison is strict. If the last open was at 10000 ms, the next one is allowed only
        // once the clock passes 15000 ms, and at exactly 15000 it is still blocked.
        if (lastOpenedTime + timeout < System.currentTimeMillis()) {
            // Update lastOpenedTime
            lastOpenedTime = System.currentTimeMillis()

            // Open Reader
            openReader(
                    closestReader,
                    OrigoOpeningType.PROXIMITY,
                    OrigoOpenRequestedBy.WIDGET,
            )
            logger.d { "Open reader" }
        } else {
            logger.d { "timeout! wait for next open reader" }
        }
    }

    /** To open closest lock reader */
    fun openClosestReader() {
        // get closest reader
        val closestReader = getClosestReader()
        // Comparing with true treats a null reader as not in range. A non-null reader outside that
        // range matches neither branch and is skipped without a log.
        if (closestReader?.isInApplicationSpecificRange == true) {
            openReader(
                    closestReader,
                    OrigoOpeningType.APPLICATION_SPECIFIC,
                    OrigoOpenRequestedBy.WIDGET,
            )
            logger.d { "Open reader from Notification" }
        } else if (closestReader == null) {
            logger.d { "openClosestReader: Closest reader is NULL" }
        }
    }

    /**
     * Returns false only for a non-null reader outside motion range, after reporting OUT_OF_RANGE
     * through onReaderConnectionFailed with a null reader. A null reader yields true.
     */
    private fun validReader(bleReader: OrigoReader?): Boolean {
        //  check reader in motion range
        if (bleReader != null && !bleReader.isInMotionRange) {
            logger.d { "Reader out of range" }
            onReaderConnectionFailed(
                    null,
                    OrigoOpeningType.APPLICATION_SPECIFIC,
                    OrigoOpeningStatus.OUT_OF_RANGE
            )
            return false
        }
        return true
    }

    override fun onSessionFinished(
            readerAddress: String?,
            openingStatus: OrigoOpeningStatus?,
            openingType: OrigoOpeningType?
    ) {
        super.onSessionFinished(readerAddress, openingStatus, openingType)
        // Only statuses outside these three reach the debug log below.
        if (openingStatus == OrigoOpeningStatus.SUCCESS ||
                        openingStatus == OrigoOpeningStatus.TIMED_OUT ||
                        openingStatus == OrigoOpeningStatus.OUT_OF_RANGE
        ) {
            return
        }
        // A null status is logged as "null", because the status list above doesn't match null.
        logger.d(openingStatus?.name ?: "null")
    }

    override fun onReadersInRange() {
        logger.d { "onReadersInRange" }

        super.onReadersInRange()
    }

    override fun onNoReadersInRange() {
        logger.e { "onNoReadersInRange" }

        super.onNoReadersInRange()
    }

    override fun onReaderConnectionFailed(
            reader: OrigoReader?,
            origoOpeningType: OrigoOpeningType?,
            origoOpeningStatus: OrigoOpeningStatus?
    ) {
        super.onReaderConnectionFailed(reader, origoOpeningType, origoOpeningStatus)
        // A null status appears as "null" in this message through the string template.
        logger.e("onReaderConnectionFailed: ${origoOpeningStatus?.name}")
    }
}
