// Stand-in for the Pole Star NAO indoor positioning SDK (com.polestar.naosdk, not served by any registry):
// the end of a site data synchronization.
package com.polestar.naosdk.api.external;

public interface NAOSyncListener {
    void onSynchronizationSuccess();

    void onSynchronizationFailure(NAOERRORCODE errorCode, String message);
}
