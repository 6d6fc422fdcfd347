// Stand-in for the Pole Star NAO indoor positioning SDK (com.polestar.naosdk, not served by any registry):
// the sensors that positioning asks the user to turn on.
package com.polestar.naosdk.api.external;

public interface NAOSensorsListener {
    void requiresCompassCalibration();

    void requiresWifiOn();

    void requiresBLEOn();

    void requiresLocationOn();
}
