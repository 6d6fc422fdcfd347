package app.log;

import app.card2.DeviceInfo;
import app.card2.NetworkMonitor;
import app.store.LogStore;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.gson.JsonObject;
import com.belrevo.android.libsupremaac.AcLogStatusListener;

import java.util.HashMap;
import java.util.Objects;

public class EventLogger extends LogUploader {
    public static EventLogger instance;
    public Context context;
    public int logId = 0;
    public HashMap params = new HashMap();

    public static EventLogger getInstance() {
        if (instance == null) {
            instance = new EventLogger();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        setQueue(new LogStore(context, 0));
    }

    /**
     * Each new log starts with an empty params map that carries only its logId. Later report calls
     * add to this map.
     */
    @Override
    public int addLog() {
        this.params.clear();
        this.logId = super.addLog();
        Objects.toString(this.params);
        this.params.put("logId", "" + this.logId);
        return this.logId;
    }

    @Override
    public void setEnabled(Boolean enabled) {
        super.setEnabled(enabled);
    }

    @Override
    public void setPendingLog(String location) {
        super.setPendingLog(location);
    }

    /**
     * Only works after reportCode, reportBattery or reportStatus has set "code". Otherwise nothing
     * is recorded.
     */
    public void sendDeviceInfo(HashMap trace) {
        try {
            String code = (String) this.params.get("code");
            if (code == null) {
                return;
            }

            String model = DeviceInfo.getDeviceModel();
            PackageInfo pi = null;
            try {
                pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            String appVersion = pi.versionName + "." + pi.versionCode;
            JsonObject obj = new JsonObject();
            obj.addProperty("appVersion", appVersion);
            obj.addProperty("phoneModel", model);
            int osVersion = Build.VERSION.SDK_INT;
            obj.addProperty("osVersion", Integer.toString(osVersion));
            String seq = "";
            // These four codes are exactly the results for error 80 or 13. For them the connection
            // sequence is left empty.
            if (!code.equals("10080") && !code.equals("10013") && !code.equals("12080") && !code.equals("12013")) {
                seq = trace.toString();
            }
            obj.addProperty("connectionSequence", seq);
            // The device details are stored as one JSON string under "info".
            putParam("info", obj.toString());
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * The code is a two-digit prefix plus the error as three digits. Errors 80 and 13 get 10 on
     * network type 1 and 12 otherwise; all other errors get 11 or 13. For example, error 80 on
     * type 1 gives "10080", and error 5 otherwise gives "13005".
     */
    public void reportCode(int errorCode) {
        int networkType = NetworkMonitor.getInstance().getNetworkType();
        String routingPrefix = "";
        boolean wifiRouted = 1 == networkType ? true : false;
        if (80 == errorCode || 13 == errorCode) {
            if (wifiRouted) {
                routingPrefix = "10";
            } else {
                routingPrefix = "12";
            }
        } else if (wifiRouted) {
            routingPrefix = "11";
        } else {
            routingPrefix = "13";
        }
        String errorSuffix = String.format("%03d", new Object[]{Integer.valueOf(errorCode)});
        this.params.put("code", routingPrefix + errorSuffix);
        // The whole params map is rewritten to the current log each time.
        super.insertLog(this.logId, this.params);
    }

    /**
     * A failure here is swallowed, so the caller's flow continues.
     */
    public void putParam(String key, Object value) {
        try {
            this.params.put(key, value);
            super.insertLog(this.logId, this.params);
        } catch (Exception e) {
            e.toString();
        }
    }

    public void reportBattery(int errorCode, int level) {
        int networkType = NetworkMonitor.getInstance().getNetworkType();
        String routingPrefix = "";
        boolean wifiRouted = 1 == networkType ? true : false;
        if (80 == errorCode || 13 == errorCode) {
            if (wifiRouted) {
                routingPrefix = "10";
            } else {
                routingPrefix = "12";
            }
        } else if (wifiRouted) {
            routingPrefix = "11";
        } else {
            routingPrefix = "13";
        }
        String errorSuffix = String.format("%03d", new Object[]{Integer.valueOf(errorCode)});
        this.params.put("batt", level);
        this.params.put("code", routingPrefix + errorSuffix);
        super.insertLog(this.logId, this.params);
    }

    public void reportStatus() {
        int networkType = NetworkMonitor.getInstance().getNetworkType();
        String routingPrefix = "";
        boolean wifiRouted = 1 == networkType ? true : false;
        if (wifiRouted) {
            routingPrefix = "11";
        } else {
            routingPrefix = "13";
        }
        // A fixed status code: "11821" on network type 1, otherwise "13821".
        String errorSuffix = String.format("%03d", new Object[]{821});
        this.params.put("code", routingPrefix + errorSuffix);
        super.insertLog(this.logId, this.params);
    }

    @Override
    public void flush() {
        sendPending();
    }

    public void setListener(AcLogStatusListener l) {
        super.setStatusListener(l);
    }

    @Override
    public void sendPending() {
        super.sendPending();
    }
}
