/*
 * Connects an event bus to one typed listener: registering stores it and subscribes for
 * listenerClass, each event goes with it to the callback, and unregistering clears and
 * unsubscribes.
 */
package app.reflect

import android.content.Context
import com.assaabloy.mobilekeys.api.EventReceiver

open class EventReceiverRegistry<ListenerType>(
        context: Context,
        private val listenerClass: Class<*>,
        private val callback: EventCallback<ListenerType>
) : EventReceiver {
    private val eventBus: EventBus = EventBus.getInstance(context.applicationContext)
    /**
     * Only one listener is held; registering again replaces the previous one.
     */
    private var listener: ListenerType? = null

    override fun onEvent(event: Any) {
        // Events that arrive while no listener is set are dropped.
        listener?.also {
            callback.handle(it, event)
        }
    }

    open fun registerReceiver(listener: ListenerType) {
        this.listener = listener
        eventBus.register(this, listenerClass)
    }

    open fun unregisterReceiver() {
        this.listener = null
        eventBus.unregister(this, listenerClass)
    }

    interface EventCallback<T> {
        fun handle(listener: T, event: Any)
    }
}
