/*
 * Schedules a one-shot wakeup alarm that starts the given service again about a minute later.
 * scheduleAlarm builds an Intent aimed at the service's own class and wraps it in a PendingIntent.
 * A non-null notification is both attached as an extra and the switch to a foreground-service
 * PendingIntent. The alarm time is the long returned by a static no-argument method looked up by
 * reflection, plus INTERVAL_MS. Every Throwable, checked or not, reaches the caller unchanged
 * through sneakyThrow.
 */
package app.reflect;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class AlarmScheduler<T extends Service> {
    /**
     * Milliseconds added to the reflected base time: 60000 ms is 60 s.
     */
    private static final int INTERVAL_MS = 60000;

    /**
     * AlarmManager replaces an earlier alarm when it is set again with an equal PendingIntent, and
     * the request code is part of that equality.
     */
    private int requestCode;

    public AlarmScheduler() {
        // Default request code 0x63, which is 99 in decimal.
        this.requestCode = 0x63;
    }

    public AlarmScheduler(int code) {
        this.requestCode = code;
    }

    private void scheduleAlarm(T service, Notification notification) {
        try {
            Intent intent = new Intent(service.getApplicationContext(), service.getClass())
                    .setPackage(service.getPackageName())
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            if (notification != null) {
                intent
                        .putExtra(BleKeyService.notificationExtraKey, notification);
            }

            PendingIntent pendingIntent;
            // FLAG_ONE_SHOT lets the PendingIntent be sent only once. From API 31 (S) a mutability
            // flag is required, so FLAG_MUTABLE is added only on those versions.
            int flags = PendingIntent.FLAG_ONE_SHOT;

            // With a notification the service is started with getForegroundService, and otherwise
            // with getService; both use the same request code and flags.
            pendingIntent = notification != null ? PendingIntent
                    .getForegroundService(service, requestCode,
                            intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? (flags | PendingIntent.FLAG_MUTABLE) : flags)
                    : PendingIntent.getService(service, requestCode, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? (flags | PendingIntent.FLAG_MUTABLE) : flags);

            // The system service name is built at runtime from two chars. The cast to AlarmManager
            // throws ClassCastException if another service comes back, and the catch below
            // rethrows it.
            AlarmManager am = (AlarmManager) service.getSystemService(StringDecoder.decodePair("", (char) (ConstantSourceB.nextInt() ^ 0xe746d28a), (char) (ConstantSourceA.nextInt() ^ 0x9c699735)));

            Class<?> clazz = Class.forName(StringDecoder.decodePair("", (char) (ConstantSourceA2.nextInt() ^ 0x7f185e12), (char) (ConstantSourceA2.nextInt() ^ 0x7f185ee4)));

            // getMethod only finds public methods, and invoke(null) below requires the method to
            // be static and to take no arguments.
            Method method = clazz.getMethod(StringDecoder.decodeTriple("", (char) (ConstantSourceA.nextInt() ^ 0x9c699701), (char) (ConstantSourceA2.nextInt() ^ 0x7f185e4d), (char) (ConstantSourceD.nextInt() ^ 0x7563f)));

            Object dateInstance = null;

            try {
                dateInstance = method.invoke(null);
            } catch (InvocationTargetException e) {
                // Unwrapping InvocationTargetException makes the caller see the reflected method's
                // own exception.
                throw e.getCause();
            }

            // A non-Long result fails with ClassCastException, and null fails with
            // NullPointerException on unboxing.
            long now = (Long) (dateInstance);

            // ELAPSED_REALTIME_WAKEUP counts milliseconds since boot and wakes the device. A base
            // of 1,000,000 fires at 1,060,000.
            am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    now + INTERVAL_MS, pendingIntent);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void schedule(T service, Notification notification) {
        scheduleAlarm(service, notification);
    }

    /**
     * Does exactly what schedule does; the notification argument alone decides the foreground
     * path.
     */
    public void scheduleForeground(T service, Notification notification) {
        scheduleAlarm(service, notification);
    }

    // rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // The cast to the erased type E is unchecked, so it cannot fail. The RuntimeException
        // return type lets callers write throw sneakyThrow(...).
        throw (E) thrown;
    }
}
