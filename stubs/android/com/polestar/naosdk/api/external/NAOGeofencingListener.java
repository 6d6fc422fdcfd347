// Stand-in for the Pole Star NAO indoor positioning SDK (com.polestar.naosdk, not served by any registry):
// what a geofencing handle reports: fired alerts and errors.
package com.polestar.naosdk.api.external;

public interface NAOGeofencingListener {
    void onFireNaoAlert(NaoAlert alert);

    void onError(NAOERRORCODE errorCode, String message);
}
