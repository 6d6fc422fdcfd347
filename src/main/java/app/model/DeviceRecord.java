/*
 * Holds one stored report keyed by a timestamp and a device id, plus a map of extra fields.
 * mergeInfo folds string pairs into the nested map kept under the "info" key of that map.
 */
package app.model;

import com.google.gson.internal.LinkedTreeMap;

import java.util.HashMap;

public class DeviceRecord {

    public long timestamp;
    public String deviceId;
    public HashMap<String, Object> info;

    public DeviceRecord() {}

    public DeviceRecord(long timestamp, String deviceId, HashMap info) {
        this.timestamp = timestamp;
        this.deviceId = deviceId;
        this.info = info;
    }

    public HashMap getInfo() {
        return info;
    }

    /**
     * Entries in value overwrite entries with the same key, and nothing happens when info is null.
     * A missing nested map is replaced by an empty one before the copy.
     */
    public void mergeInfo(HashMap<String, String> value) {

        if (this.info != null) {
            LinkedTreeMap myV = null;
            try {
                // A value that is not a Gson LinkedTreeMap throws ClassCastException here, so it
                // is dropped for an empty map.
                myV = (LinkedTreeMap) info.get("info");
            } catch (Exception e) {
                myV = new LinkedTreeMap<>();
            }
            if (myV == null) {
                myV = new LinkedTreeMap<>();
            }
            for (String key : value.keySet()) {
                myV.put(key, value.get(key));
            }
            info.put("info", myV);
        }
    }

    public String getDeviceId() {
        return deviceId;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
