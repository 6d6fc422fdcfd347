/*
 * Collects scanned credentials into a map keyed by serial number and passes each admitted one to
 * the listener. The map is static, so every instance reads and writes the same one.
 */
package app.scan;

import app.card.DeviceCredential;
import app.card2.FileLogger;

import android.content.Context;

import com.belrevo.android.libsupremaac.SupremaAc;

import java.util.HashMap;

public class ScanManager extends ScanBase {

    public static HashMap<String, DeviceCredential> deviceMap;
    public SupremaAc.DataCallback listener;
    public static DeviceCredential currentDevice;
    public String filter = "";
    public String tag = "c";

    public ScanManager(Context context) {
        super(context);
        SortOrder order = SortOrder.SORT_NONE;
        Integer lifeTime = 60 * 1000;
        int cap = 100;
        // Replaces the shared map, which drops devices gathered through any earlier instance.
        deviceMap = new HashMap<>(cap);
    }

    public DeviceCredential getDevice(String serialNumber) {
        if (deviceMap != null && deviceMap != null) {
            return deviceMap.get(serialNumber);
        }
        return null;
    }

    public HashMap<String, DeviceCredential> getDevices() {
        return deviceMap;
    }

    public void addDevice(DeviceCredential credential) {
        // A credential is admitted when filter is "all", when its key version is 2, or when its
        // key index is 1 under "INTELLIGENT" and not 1 under any other filter. With the default
        // empty filter, version 1 with index 1 is dropped and index 0 passes. A repeated serial
        // number replaces the earlier entry.
        if (credential != null && listener != null &&
                (filter.equals("all") ||
                        credential.getKeyVersion() == 2 ||
                        (filter.equals("INTELLIGENT") ?
                                credential.getKeyIndex() == 1 : credential.getKeyIndex() != 1))) {
            deviceMap.put(credential.getSerialNumber(), credential);
            listener.onResult2(credential, false, false);
        }

    }

    public DeviceCredential getCurrentDevice() {
        return currentDevice;
    }

    public void clearDevices() {
        deviceMap.clear();
        FileLogger.logQuiet(tag, "AcP ++remove All scanning devices." + deviceMap.size());
    }

}
