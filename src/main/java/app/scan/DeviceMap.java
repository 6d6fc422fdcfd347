/*
 * Keeps device credentials in an insertion-ordered map keyed by serial number and sized for 100
 * entries. Callers can look one up, take the whole map or remove an entry.
 */
package app.scan;

import android.content.Context;

import app.card.DeviceCredential;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class DeviceMap extends ScanBase {

    public LinkedHashMap<String, DeviceCredential> devices;

    public DeviceMap(Context context) {
        super(context);
        SortOrder order = SortOrder.SORT_NONE;
        int cap = 100;
        this.devices = new LinkedHashMap<>(cap);
    }

    public DeviceCredential getDevice(String serialNumber) {
        return devices.get(serialNumber);
    }

    /**
     * Returns the live map, so changes the caller makes show up in this instance.
     */
    public HashMap<String, DeviceCredential> getDevices() {
        return devices;
    }

    public void removeDevice(String credential) {
        if (devices != null) {
            devices.remove(credential);
        }
    }
}
