/*
 * Handles broadcast intents whose string extra "REQUEST" names an action; for "ALARM_START" it
 * only records whether BLE scanning is enabled, to the regular log and a daily log file, and any
 * other value is logged as unknown.
 */
package com.belrevo.android.libsupremaac.ble;

import app.ble.gatt.BleController;
import app.card2.FileLogger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

public class ScanAlarmReceiver extends BroadcastReceiver {
    public final String TAG = "ScanAlarmReceiver";

    public static PowerManager.WakeLock wakeLock;

    public ScanAlarmReceiver() {
    }

    // Scan Start Alarm Event has received
    private void scanStartRequest(Context context, Intent intent) {
        FileLogger.logQuiet(TAG, "Start scan (alarm) Scan status: " + BleController.getInstance().isScanEnabled());
        FileLogger.writeDailyLog(context, TAG, "scanStartRequest Scan status: " + BleController.getInstance().isScanEnabled());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Intents without the extra are ignored without any log entry.
        String request = intent.getStringExtra("REQUEST");
        if (request != null)
        {
            switch (request){
                case "ALARM_START":
                    scanStartRequest(context, intent);
                    break;

                default:
                    FileLogger.logQuiet(TAG, "unknown request: " + request);
                    break;
            }
        }
    }
}
