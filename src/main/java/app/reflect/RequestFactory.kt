/*
 * Builds two stores on the same context, each keyed by the same hash of the config.
 */
package app.reflect

import android.content.Context

class RequestFactory(private val context: Context, private val config: GattServiceConfig) {

    fun createRequest(): LocalStore {
        return LocalDataStore(context, DeviceUtils.hashKey(config))
    }

    fun createClient(): CounterStore {
        return AppPrefsStore(context, DeviceUtils.hashKey(config))
    }
}
