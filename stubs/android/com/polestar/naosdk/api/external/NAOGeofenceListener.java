// Stand-in for the Pole Star NAO indoor positioning SDK (com.polestar.naosdk, not served by any registry):
// a geofencing listener that also hears each geofence entered and left.
package com.polestar.naosdk.api.external;

public interface NAOGeofenceListener extends NAOGeofencingListener {
    void onEnterGeofence(int id, String name);

    void onExitGeofence(int id, String name);
}
