/*
 * Tracker is a ReportSink that passes each call unchanged to an AnalyticsTracker built from its
 * context and config. The private constructor means callers get instances through getInstance,
 * which caches them by DeviceUtils.hashKey(config).
 */
package app.reflect

import android.content.Context

class Tracker private constructor(context: Context, config: GattServiceConfig) : ReportSink {
    private val impl: AnalyticsTracker = AnalyticsTracker(context, config)

    override fun startEvent(pageName: String) {
        impl.startEvent(pageName)
    }

    override fun cancelEvent(pageName: String) {
        impl.cancelEvent(pageName)
    }

    override fun addAttributes(attrs: Map<String, *>) {
        impl.addAttributes(attrs)
    }

    override fun finishEvent(pageName: String, attrs: Map<String, *>?) {
        impl.finishEvent(pageName, attrs)
    }

    override fun runDeferred(call: () -> Unit) {
        impl.runDeferred(call)
    }

    companion object TrackerFactory {
        // One tracker per config, keyed by the config's hash key
        private val instances: MutableMap<String, Tracker> = LinkedHashMap()

        @JvmStatic
        fun getInstance(context: Context, config: GattServiceConfig): Tracker {
            var instance = instances[DeviceUtils.hashKey(config)]
            // On a miss, the new tracker is stored under the same key. Later calls whose config
            // gives an equal key get this instance, built with the first caller's context.
            if (instance == null) {
                instance = Tracker(context, config)
                instances[DeviceUtils.hashKey(config)] = instance
            }
            return instance
        }
    }
}
