package app.reflect

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Written from its user (AbstractDeviceCache): reads a scan record, its AD structures of length, type and data, for
 * the device's name (type 09) and the readers' service data (type 16: protocol id, then `AdvertisementData2`'s form).
 * A device whose record holds none has the scan's default advertisement.
 */
class AdvertisementData(private val default: AdvertisementData2) {

    fun parseBeacon(record: ByteArray?): DeviceInfo {
        var name: String? = null
        var advertisement: AdvertisementData2? = null
        val bytes = ByteBuffer.wrap(record ?: ByteArray(0)).order(ByteOrder.LITTLE_ENDIAN)
        while (bytes.remaining() > 1) {
            val length = bytes.get().toInt() and 0xFF
            if (length == 0 || length > bytes.remaining()) break
            val type = bytes.get().toInt() and 0xFF
            val data = ByteArray(length - 1).also { bytes.get(it) }
            when (type) {
                0x09 -> name = String(data)
                0x16 -> if (data.size > 2) {
                    val service = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN)
                    advertisement = AdvertisementData2.parse(service, service.short, null) ?: advertisement
                }
            }
        }
        val config = advertisement ?: default
        return DeviceInfo(name ?: config.deviceName, config)
    }

    /** Whether the device's advertisement is the readers' (not the default). */
    fun isReader(info: DeviceInfo): Boolean = info.config !== default
}
