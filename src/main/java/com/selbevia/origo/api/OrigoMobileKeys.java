package com.selbevia.origo.api;

import java.util.List;

/** The device's key vault: start-up, set-up with an invitation code, updates and the key list. */
public interface OrigoMobileKeys {
    /** Where a request is served: the SDK itself, the SEOS vault, a wallet, or indoor positioning. */
    enum Target {
        DEFAULT,
        SEOS_SDK,
        GOOGLE_WALLET,
        OIP
    }

    void applicationStartup(OrigoMobileKeysCallback callback);

    void endpointSetup(OrigoMobileKeysCallback callback, String invitationCode);

    void endpointUpdate(OrigoMobileKeysCallback callback);

    void unregisterEndpoint(OrigoMobileKeysCallback callback);

    boolean isEndpointSetupComplete() throws OrigoMobileKeysException;

    List<OrigoMobileKey> listMobileKeys() throws OrigoMobileKeysException;
}
