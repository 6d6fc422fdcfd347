/*
 * Each createSession call builds a new BleGattConnector, passes its six arguments straight
 * through, and returns it as a BaseGattSession.
 */
package app.reflect;

import android.content.Context;

import com.assaabloy.mobilekeys.api.ble.util.UuidPair;

import java.util.Map;

/** Factory that creates the BLE GATT connector session. */
public class SessionFactoryHolder {
    public BaseGattSession createSession(final Context context, final BleConnectionState worker, final Map<Integer, UuidPair> attributeTypeMap, final SessionListener stateChangedListener, final ConfigProvider configProvider, final ConfigProvider.Priority priority) {
        return new BleGattConnector(context, worker, attributeTypeMap, stateChangedListener, configProvider, priority);
    }
}
