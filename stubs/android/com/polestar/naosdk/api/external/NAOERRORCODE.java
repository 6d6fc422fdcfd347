// Stand-in for the Pole Star NAO indoor positioning SDK (com.polestar.naosdk, not served by any registry):
// the errors it reports.
package com.polestar.naosdk.api.external;

public enum NAOERRORCODE {
    GENERIC_ERROR,
    INVALID_API_KEY,
    NETWORK_ERROR
}
