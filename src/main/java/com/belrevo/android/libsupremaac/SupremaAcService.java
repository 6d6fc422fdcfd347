/*
 * Runs an Android service that keeps one foreground notification up and forwards its lifecycle and
 * commands to a static ServiceListener. Most state is static, so the instance from getInstance and
 * the one the system creates in onCreate share the builder, manager, texts and icon. setAppInfo or
 * setNotificationInfo must supply a non-zero icon and a non-null name before an intent with the
 * "service" extra "SupremaAc_init" arrives; that start builds the notification and calls
 * startForeground. Later updates go through updateNotification, which shows at most one message
 * per delay window and shows the newest deferred one when the window ends.
 */
package com.belrevo.android.libsupremaac;

import app.card2.FileLogger;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

public class SupremaAcService extends Service {
    public String logTag = SupremaAcService.class.getSimpleName();
    public static Context appContext = null;

    public static String appName = "";
    public static String message = "";
    public static int smallIconRes = 0;
    public static int color = 0;
    /**
     * Epoch milliseconds until which new messages are deferred instead of shown; 0 means nothing
     * has been shown yet.
     */
    public long reservedUntil = 0L;
    /**
     * Latest message deferred during the current window; empty means none is waiting.
     */
    public String reservedMessage = "";

    public static SupremaAcService instance = null;
    public static ServiceListener listener = null;

    public interface ServiceListener {
        public void onServiceStop();
        public void onCommand(Intent intent, int flags, int startId);
        public void onBound();
    }

    /**
     * Records ctx as the shared context on every call, even when ctx is null, and creates an
     * instance with the constructor only when none exists; onCreate later replaces it with the
     * instance the system starts.
     */
    public static synchronized SupremaAcService getInstance(Context ctx) {
        appContext = ctx;
        if (null == instance) {
            instance = new SupremaAcService();
        }
        return instance;
    }

    /**
     * Reuses whatever context was stored last, so it returns the same singleton without needing a
     * caller's context.
     */
    public static SupremaAcService getCurrentInstance() {
        return getInstance(appContext);
    }

    public void setNotificationInfo(String appName,
                                    int smallIconRes,
                                    RemoteViews remoteViews) {
        this.appName = appName;
        this.smallIconRes = smallIconRes;
        this.remoteViews = remoteViews;
    }

    public void setAppInfo(String appName,
                           String message,
                           int smallIconRes) {
        this.appName = appName;
        this.message = message;
        this.smallIconRes = smallIconRes;

        FileLogger.logSilent(logTag, this.appName + " " + this.message + " " + this.smallIconRes);
    }

    public static Intent serviceIntent;

    /**
     * startForeground, notify and cancel all use this id, so each update replaces the same
     * notification.
     */
    public int notificationId = 999;
    public String channelId = "SUPREMA_FOREGROUND_SERVICE";
    public static Notification notification;
    public static NotificationCompat.Builder notificationBuilder;
    public static NotificationChannel notificationChannel;
    public static NotificationManager notificationManager;
    public static RemoteViews remoteViews;

    public static String getReservedMessage(SupremaAcService cc) {
        return cc.reservedMessage;
    }
    /**
     * The extra 100 ms makes the check run after reservedUntil has passed, so the deferred message
     * is shown rather than deferred again.
     */
    public final void showReservedAfterDelay(long delay) {
        Thread timer = new Thread() {
            @Override
            public void run() {
                try {
                    sleep(delay+100);
                    // Takes the same monitor as updateNotification, so the read of reservedMessage
                    // cannot interleave with a deferral; the nested updateNotification call
                    // re-enters that monitor.
                    synchronized (SupremaAcService.this) {
                        String msg = getReservedMessage(SupremaAcService.this);
                        if (msg.length() > 0) {
                            FileLogger.logQuiet(logTag, "Delay Done : show reserved noti message : " + msg);
                            updateNotificationMessage(msg);
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        };
        timer.start();
    }

    /**
     * Example: at t=0 a call with "A" and delay 3000 sets reservedUntil to 3000, shows A and
     * starts a timer for 3100 ms. A call with "B" at t=1000 only stores B. At t=3100 the timer
     * passes B with delay 0; reservedUntil is now in the past, so B is shown and the window
     * resets.
     */
    public synchronized void updateNotification(String msg, long delay) {
        FileLogger.logQuiet(logTag, "updateNoti....... msg : " + msg + ", delay : " + delay);

        long now = System.currentTimeMillis();

        // skip showing noti
        if (reservedUntil != 0 ) {
            if (reservedUntil > now) {
                reservedMessage = msg;
                FileLogger.logQuiet(logTag, "reserved foreground noti message : " + reservedMessage);
                return;
            }
        }

        // Clearing the stored message here keeps the timer from showing a message older than the
        // one shown now.
        reservedUntil = now + delay;
        reservedMessage = "";
        updateForegroundNotification(msg);
        // After clearNotification, or before the first build, the builder is null and nothing is
        // posted, yet reservedUntil has already moved forward.
        if (notificationBuilder == null) {
            FileLogger.logTimed(logTag, "falied update, get foreground noti Builder :" + notificationBuilder);
            return;
        }
        FileLogger.logQuiet(logTag, "!!!!! update foreground noti msg : " + msg + ", delay : " + delay);
        notificationManager.notify(notificationId, notificationBuilder.build());
        showReservedAfterDelay(delay);

    }

    public void updateNotificationMessage(String msg) {
        updateNotification(msg, 0);
    }

    /**
     * Changes only the builder's fields; posting is left to the caller.
     */
    public final void updateForegroundNotification(String msg) {
        try {
            this.message = msg;
            // The listener gets the new text as the action of an otherwise empty intent, with
            // flags and startId both 0.
            if (this.listener != null) {
                Intent action = new Intent();
                action.setAction(this.message);
                this.listener.onCommand(action, 0,0);
            }
            if (this.message == null) {
                this.message = "";
            }

            if ((notificationBuilder != null) && (smallIconRes != 0) && (appName != null)) {
                if (remoteViews != null) {
                    // On API 31 and later the custom layout is set as the big (expanded) view, on
                    // older versions as the normal content view.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        notificationBuilder.setCustomBigContentView(remoteViews);
                    } else {
                        notificationBuilder.setCustomContentView(remoteViews);
                    }
                    notificationBuilder
                            .setSmallIcon(smallIconRes)
                            .setOnlyAlertOnce(true)
                            .setAutoCancel(false);
                } else {
                    notificationBuilder
                            .setSmallIcon(smallIconRes)
                            .setContentTitle(appName)
                            .setContentText(this.message)
                            .setOnlyAlertOnce(true)
                            .setAutoCancel(false);
                }
            }
        } catch (Exception e) {
            FileLogger.logTimed(logTag, "updateForegroundNoti: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Needs notificationManager, which onCreate sets; returns null when the icon is 0 or the name
     * is null.
     */
    public final Notification buildForegroundNotification() {
        if (smallIconRes == 0 || appName == null ) {
            FileLogger.logTimed(logTag, "noti build failed icon: " + smallIconRes + " color: " + color +
                    " app name: " + appName + " message: " + message);
            return null;
        }
        notificationChannel = new NotificationChannel(channelId, appName, NotificationManager.IMPORTANCE_DEFAULT);
        notificationChannel.setShowBadge(false);
        notificationManager.createNotificationChannel(notificationChannel);

        notificationBuilder = new NotificationCompat.Builder(appContext, channelId);
        if (appContext != null) {
            serviceIntent = new Intent(appContext, SupremaAcService.class);

            PendingIntent pendingIntent;
            // From API 31 on, a PendingIntent must state its mutability explicitly, so
            // FLAG_MUTABLE replaces FLAG_UPDATE_CURRENT there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Tapping the notification starts this service again with an intent that has no
                // "service" extra, so onStartCommand takes the update path rather than the build
                // path.
                pendingIntent = PendingIntent.getService(appContext, 0, serviceIntent, PendingIntent.FLAG_MUTABLE);
            } else {
                pendingIntent = PendingIntent.getService(appContext, 0, serviceIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            notificationBuilder.setContentIntent(pendingIntent);  //인텐트
        }
        FileLogger.logQuiet(logTag, "Success make noti Text: " + this.message);

        notificationBuilder.setPriority(4);
        notificationBuilder.setOnlyAlertOnce(false);
        if (remoteViews != null) {
            notificationBuilder.setCustomContentView(remoteViews);
        }

        notificationBuilder.setSmallIcon(smallIconRes)
                .setContentTitle(appName)
                .setContentText(this.message);

        return notificationBuilder.build(); // 노티피케이션 반환
    }

    public final synchronized void showForegroundNotification() {
        try {
            notification = buildForegroundNotification();  // 노티피케이션 정의하기
            if (notification != null) {
                startForeground(notificationId, notification); // id 값 지정 및 할당
                FileLogger.logQuiet(logTag, "start foreground noti");
            } else {
                FileLogger.logTimed(logTag, "falied show, get foreground noti " + this.notification);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.logTimed(logTag, "catch, get foreground noti " + this.notification);
        }
    }

    /**
     * Dropping the builder makes later updateNotification calls return without posting; stopSelf
     * runs even when the context is null.
     */
    public synchronized void clearNotification() {
        FileLogger.logQuiet(logTag, "clear notification");
        if (appContext != null) {
            try {
                notificationManager.cancel(notificationId);
                notificationBuilder = null;
            } catch (Exception e) {
                FileLogger.logTimed(logTag, "### clearNotification: " + e.getMessage());
                e.printStackTrace();
            }
        }
        this.stopSelf();
    }
    @Override
    public IBinder onBind(Intent _intent) {
        FileLogger.logQuiet(logTag, "Service On Bind");
        if (listener != null) {
            listener.onBound();
        }
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        synchronized (SupremaAcService.class) {
            // Locks the class, the same monitor getInstance uses, so the system-created instance
            // replaces any one made with the constructor.
            instance = this;
        }
        appContext = getApplicationContext();
        // Set here because buildForegroundNotification, updateNotification and clearNotification
        // all use it without a null check.
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            if (appContext != null) {
                FileLogger.logTimed(logTag, "Context is not null start init(context)");
                SupremaAc.getInstance().init(appContext, "");
            } else {
                FileLogger.logTimed(logTag, "Service Context is null");
                System.exit(0);
            }
            FileLogger.logQuiet(logTag, "Service onCreate. context:" + appContext);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FileLogger.logTimed(logTag, "Service Destory");
        // With a listener set, the listener handles shutdown; without one, the channel is deleted
        // and the foreground notification removed.
        if (this.listener != null) {
            this.listener.onServiceStop();
        } else {
            notificationManager.deleteNotificationChannel(channelId);
            stopForeground(true);
        }
    }

    public static String action = "";
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        try {
            FileLogger.logQuiet(logTag, "Service command start. intent:" +
                    intent + " flags: " + flags + " startId: " + startId);

            action = intent.getAction();
            if (this.listener != null) {
                FileLogger.logQuiet(logTag, "Call Service command Interface");
                // The listener is only called when the intent has an action.
                if (action != null) {
                    this.listener.onCommand(intent,flags, startId);
                }
            }
            if (appContext == null) {
                appContext = getApplicationContext();
            } else {
                FileLogger.logTimed(logTag, "mContext is not null");
            }
            String extraString = intent.getStringExtra("service");
            FileLogger.logQuiet(logTag, "extraString : " + extraString);
            if (extraString != null && extraString.equals("SupremaAc_init")) {
                FileLogger.logQuiet(logTag, "call showForegroundNoti");
                // Only this extra value builds the notification and enters the foreground state.
                showForegroundNotification();
            } else if (this.remoteViews != null) {
                FileLogger.logQuiet(logTag, "call updateNotificationMessage");
                updateNotificationMessage(action);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The system will not recreate the service after killing it unless start intents are still
        // pending.
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
}
