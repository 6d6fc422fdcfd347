/* Stand-in for the mobile-keys vendor SDK API (not served by any registry): written from its callers in this project. */
package com.assaabloy.mobilekeys.api.ble;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import app.reflect.BleKeyService;

import com.assaabloy.mobilekeys.api.util.AndroidComponentUtil;

/** The SDK's BLE scan service: the concrete BleKeyService, and how the reader connection controller starts and stops it. */
public class BleScanService extends BleKeyService {
    public static void startScanning(Context context) {
        AndroidComponentUtil.toggleComponent(context, BleScanService.class, true);
        context.startService(new Intent(context, BleScanService.class));
    }

    /** Starts the service in the foreground, showing the notification. */
    public static void startForegroundScanning(Context context, Notification notification) {
        AndroidComponentUtil.toggleComponent(context, BleScanService.class, true);
        context.startForegroundService(
                new Intent(context, BleScanService.class).putExtra(BleKeyService.notificationExtraKey, notification));
    }

    public static void stopScanning(Context context) {
        BleKeyService.stop(context);
    }
}
