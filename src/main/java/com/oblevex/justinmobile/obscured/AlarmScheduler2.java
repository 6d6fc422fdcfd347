/*
 * Schedules and cancels repeating alarms through AlarmManager, either for a PendingIntent the
 * caller supplies or for a service Intent built from a class and an action. The service variants
 * rebuild an identical PendingIntent, so cancelling matches the alarm set earlier for the same
 * service and action.
 */
package com.oblevex.justinmobile.obscured;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

public class AlarmScheduler2 {
    public static void setRepeatingAlarm(Context context, int interval, PendingIntent pendingIntent) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // ELAPSED_REALTIME counts from boot and does not wake the device; the first alarm is due
        // at once, then one every interval milliseconds.
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(), interval, pendingIntent);
    }

    public static void cancelAlarm(Context context, PendingIntent pendingIntent) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }

    public static void setRepeatingServiceAlarm(Context context, int interval, Class<?> targetService, String serviceAction) {
        Intent alarmIntent = new Intent(context, targetService).setAction(serviceAction);
        // Request code 0 and FLAG_UPDATE_CURRENT make repeated calls reuse one PendingIntent for
        // each service and action.
        PendingIntent pendingAlarmIntent = PendingIntent.getService(context, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        setRepeatingAlarm(context, interval, pendingAlarmIntent);
    }

    public static void cancelServiceAlarm(Context context, Class<?> targetService, String serviceAction) {
        Intent alarmIntent = new Intent(context, targetService).setAction(serviceAction);
        PendingIntent pendingAlarmIntent = PendingIntent.getService(context, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        cancelAlarm(context, pendingAlarmIntent);
    }
}
