/*
 * Routes each event to the receivers registered for its exact runtime class and delivers it
 * asynchronously on the main thread. post wraps the event in an Envelope and sends it through a
 * Handler bound to the main looper. The handler's handleMessage passes it to dispatchToReceivers,
 * which looks the receivers up again and calls each one. getInstance creates the single instance
 * lazily. The type-to-receivers map is static and guarded by its own monitor.
 */
package app.reflect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.assaabloy.mobilekeys.api.EventReceiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;

public class EventBus {
    private static EventBus instance;
    /**
     * Keys are exact classes, so an event of a subclass does not reach receivers registered for
     * its superclass.
     */
    private static final Map<Class<?>, Set<EventReceiver>> receiversByType = new HashMap();
    private final Handler handler;
    /**
     * Guards only creation of the singleton; the receiver map uses itself as its monitor.
     */
    private static final Object lock = new Object();
    private static final Logger logger = LoggerHelper.loggerFor(EventBus.class);

    private static class Envelope {
        public Object event;

        private Envelope() {
        }
    }

    private EventBus(Context context) {
        // Posted events are delivered on the main thread
        class EventHandler extends Handler {
            public EventHandler(Looper looper) {
                super(looper);
            }

            @Override // android.os.Handler
            public void handleMessage(Message message) {
                // A false result means no receiver was called, and the message then falls through
                // to the default Handler processing.
                if (EventBus.deliverMessage(EventBus.this, (Envelope) message.obj)) {
                    return;
                }
                super.handleMessage(message);
            }
        }
        // Binding to the main looper makes every onEvent call run on the main thread, whatever
        // thread called post.
        this.handler = new EventHandler(context.getMainLooper());
    }

    public static boolean deliverMessage(EventBus eventBus, Envelope envelope) {
        return eventBus.dispatchToReceivers(envelope);
    }

    public static EventBus getInstance(Context context) {
        EventBus eventBus;
        synchronized (lock) {
            if (instance == null) {
                // Only the first call's context is used, and only for its main looper; later calls
                // ignore their argument.
                instance = new EventBus(context.getApplicationContext());
            }
            eventBus = instance;
        }
        return eventBus;
    }

    /**
     * Returns true when at least one receiver was called. Receivers run while the map monitor is
     * held, so post, register and unregister on other threads wait until they finish.
     */
    private boolean dispatchToReceivers(Envelope envelope) {
        boolean delivered;
        synchronized (receiversByType) {
            Set<EventReceiver> set = receiversByType.get(envelope.event.getClass());
            delivered = false;
            if (set != null) {
                delivered = false;
                if (!set.isEmpty()) {
                    // Iterates over a copy, so a receiver that registers or unregisters inside
                    // onEvent does not disturb the loop. That call re-enters the monitor on the
                    // same thread.
                    ArrayList arrayList = new ArrayList(set);
                    envelope.event.getClass();
                    receiversByType.size();
                    logger.getClass();
                    Iterator<EventReceiver> it = arrayList.iterator();
                    while (it.hasNext()) {
                        ((EventReceiver) it.next()).onEvent(envelope.event);
                        delivered = true;
                    }
                }
            }
        }
        return delivered;
    }

    public void post(Object obj) {
        synchronized (receiversByType) {
            // Drops the event when no receiver set exists for its class. Because unregister
            // removes empty sets, a set found here is never empty. The lookup is repeated at
            // delivery, so a receiver unregistered in between is not called. A null event throws
            // at getClass.
            if (receiversByType.get(obj.getClass()) != null) {
                Envelope envelope = new Envelope();
                envelope.event = obj;
                Message obtainMessage = this.handler.obtainMessage(0, envelope);
                this.handler.sendMessage(obtainMessage);
            }
        }
    }

    public void register(EventReceiver eventReceiver, Class<?> cls) {
        synchronized (receiversByType) {
            logger.getClass();
            Set<EventReceiver> set = receiversByType.get(cls);
            if (set == null) {
                set = new HashSet<>();
                receiversByType.put(cls, set);
            }
            // The HashSet ignores a repeated registration of the same receiver, so a single
            // unregister removes it.
            set.add(eventReceiver);
        }
    }

    public void unregister(EventReceiver eventReceiver, Class<?> cls) {
        synchronized (receiversByType) {
            logger.getClass();
            Set<EventReceiver> set = receiversByType.get(cls);
            if (set != null) {
                set.remove(eventReceiver);
                if (set.isEmpty()) {
                    // Removing the empty set makes post drop later events of this class instead of
                    // queueing them.
                    receiversByType.remove(cls);
                }
            }
        }
    }
}
