/*
 * Keeps a map of scanned BLE devices keyed by address and counts the active ones, reporting
 * changes to a listener and a status notifier. upsert parses each buffer with the default vendor
 * data, then creates or refreshes the entry and adjusts the count. removeStaleEntries drops
 * entries older than the scan timeout. Subclasses build entries and wrap them as Reader objects.
 */
package app.reflect

import com.assaabloy.mobilekeys.api.ble.Reader
import com.assaabloy.mobilekeys.api.ble.ScanConfiguration
import java.util.Collections
import org.slf4j.Logger

abstract class AbstractDeviceCache<T : BleDevice>(
    private val config: ScanConfiguration,
    connectionEvent: BleConnectionState,
    internal val listener: DeviceEventListener,
    internal val notifier: StatusNotifier
) {

    internal val logger: Logger = LoggerFactory2.getLogger(AbstractDeviceCache::class.java)

    private val entries: MutableMap<String, T> = Collections.synchronizedMap(LinkedHashMap())

    private val sweeper = EntrySweeper(entries, TimestampCallbackAdapter(this))
    private val scheduler = DelayedTask(connectionEvent, sweeper, config.scanCleanupInterval())
    private val defaultVendorData = AdvertisementData(config.defaultAdvertisementVendorData())

    /**
     * Number of stored entries whose scanner config is active; upsert raises and lowers it,
     * removeStaleEntries lowers it, and clear resets it.
     */
    internal var activeCount = 0


    abstract fun wrapEntry(device: T): Reader
    abstract fun createEntry(address: String, info: DeviceInfo): T


    open fun startCleanup() {
        scheduler.cancel()
    }

    open fun stopCleanup() {
        scheduler.cancel()
        rescheduleCleanup()
    }

    private fun rescheduleCleanup() {
        scheduler.scheduleNow()
    }


    // Most recent entries first
    private fun sortedByTimestamp(): List<T> {
        return entries.values.sortedByDescending { it.signalTracker.timestamp }
    }

    fun getSortedEntries(): List<T> {
        return sortedByTimestamp()
    }


    fun removeStaleEntries(now: Long) {
        val shouldNotify = entries.isEmpty()
        // With a timeout of 5000 and now 20000, entries stamped before 15000 are removed, while
        // one stamped exactly 15000 stays.
        val older = now - config.scanTimeout()

        entries.entries.removeAll { (_, device) ->
            if (older > device.signalTracker.timestamp) {
                if (device.scanner.config.isActive) {
                    // The notifier hears onNoActiveDevices once the count falls below 1.
                    if (--activeCount < 1) {
                        notifier.onNoActiveDevices()
                    }
                }
                listener.onConnectionEvent(wrapEntry(device))
                true
            } else false
        }

        // Fires only when this call emptied a map that held entries beforehand.
        if (entries.isEmpty() && !shouldNotify) {
            notifier.onLastEntryRemoved()
        }
    }


    fun findByAddress(address: String): T? {
        for (device in entries.values) {
            // The match ignores case, and the first hit in iteration order wins.
            if (device.address().equals(address, true)) return device
        }
        return null
    }


    open fun clear() {
        entries.clear()
        activeCount = 0
    }


    fun upsert(buffer: PooledBuffer): Reader {
        val wasEmpty = entries.isEmpty()
        val address = buffer.tag
        val data = buffer.data
        val info = defaultVendorData.parseBeacon(data)

        var isNew = false
        val device = entries.getOrPut(address) {
            isNew = true
            createEntry(address, info)
        }

        if (isNew) {
            if (device.scanner.config.isActive) activeCount++
        } else {
            // The stored entry's state is read before applyScanResult runs; an active entry whose
            // new beacon is inactive lowers the count by one.
            val wasActive = device.scanner.config.isActive
            val nowActive = info.config.isActive
            if (wasActive != nowActive) {
                if (nowActive) activeCount++
                else if (wasActive) activeCount--
            }
        }

        device.applyScanResult(buffer, info, config.rssiSensitivity)

        if (wasEmpty) {
            notifier.onFirstEntryAdded()
        }

        // The current state is reported on every upsert, not only when it changes.
        if (activeCount > 0) {
            notifier.onActiveDevices()
        } else {
            notifier.onNoActiveDevices()
        }

        val wrapped = wrapEntry(device)
        if (isNew) {
            listener.onStatusEvent(wrapped)
        } else {
            listener.onCommandEvent(wrapped)
        }

        return wrapped
    }

}
