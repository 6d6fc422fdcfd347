/*
 * Keeps one stored info record per kind and site id, stamped with app, OS and device details. init
 * reads the app version and opens the record store, and must run before send or enqueue. send
 * replaces a record with a freshly built payload, while enqueue loads the existing one, merges the
 * new info into it and saves it back.
 */
package app.log;

import app.card2.DeviceInfo;
import app.model.DeviceRecord;
import app.store.RecordStore;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.HashMap;

public class LogReporter {
    public static LogReporter instance;
    public RecordStore storage;
    public String appVersion = "";

    public static LogReporter getInstance() {
        if (instance == null) {
            instance = new LogReporter();
        }
        return instance;
    }

    /**
     * issuedAt is the current epoch time in milliseconds as a string; the info map is stored as
     * given under info.
     */
    public final HashMap buildPayload(String siteId, int code, HashMap info) {
        HashMap result = new HashMap();
        result.put("appVersion", appVersion);
        result.put("sdkVersion", "2.3.25");
        result.put("osVersion", DeviceInfo.describeOs());
        result.put("model", DeviceInfo.getDeviceModel());
        result.put("issuedAt", System.currentTimeMillis() + "");
        result.put("siteId", siteId);
        result.put("info", info);
        return result;
    }

    public void send(int kind, String siteId, HashMap info) {
        this.storage.saveInfo(kind, siteId, buildPayload(siteId, kind, info));
    }

    public void init(Context context) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Joined as versionName.versionCode; if the package lookup fails appVersion stays
            // empty but the store is still created.
            this.appVersion = pi.versionName + "." + pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        this.storage = new RecordStore(context);
    }

    public void enqueue(int kind, String siteId, HashMap info) {
        HashMap<String, Object> raw = this.storage.loadInfo(kind, siteId);
        DeviceRecord cur = new DeviceRecord(kind, siteId, raw);
        cur.mergeInfo(info);
        this.storage.saveInfo(kind, siteId, cur.getInfo());
    }
}
