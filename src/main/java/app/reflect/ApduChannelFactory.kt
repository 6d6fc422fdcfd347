package app.reflect

import com.assaabloy.mobilekeys.api.MobileKeys
import com.assaabloy.mobilekeys.api.SeosResource
import com.assaabloy.mobilekeys.api.SeosResourceException
import com.assaabloy.seos.access.apdu.StatusWord

object ApduChannelFactory {

    @JvmStatic
    fun runSession(
        mobile: MobileKeys,
        lifecycle: ApduHandler2,
        resource: SeosResource,
        material: KeyMaterial4
    ): Boolean = CloseScope().use { scope ->
        scope.register(resource)
        val session = scope.register(createSession(mobile, lifecycle, material))
        try {
            resource.open()
            generateSequence { resource.read() }.forEach { apdu ->
                resource.write(session.process(apdu))
            }
            true
        } catch (e: SeosResourceException) {
            val unknown = StatusWord.UNKNOWN
            lifecycle.handleStatus(unknown)?.let { lifecycle.getLogger().debug("{}", it) }
            false
        }
    }

    @JvmStatic
    fun createSession(
        mobile: MobileKeys,
        lifecycle: ApduHandler2,
        material: KeyMaterial4
    ): MobileKeysReaderSession =
        MobileKeysReaderSession(mobile, lifecycle, material)
}
