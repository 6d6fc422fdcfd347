// Stand-in for the Pole Star NAO indoor positioning SDK (com.polestar.naosdk, not served by any registry):
// an alert that a geofence fires, by its name.
package com.polestar.naosdk.api.external;

public class NaoAlert {
    private final String name;

    public NaoAlert(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
