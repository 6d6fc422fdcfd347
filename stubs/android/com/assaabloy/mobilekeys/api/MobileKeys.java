/* Stand-in for the mobile-keys vendor SDK API (not served by any registry): written from its callers in this project. */
package com.assaabloy.mobilekeys.api;

import java.util.List;

/** The key vault of this device and its registration with the key server. */
public interface MobileKeys {
    /** The session parameters of the SDK's own work on the vault: the applet's default (administration) selection. */
    com.assaabloy.seos.access.SessionParameters ADMIN_SESSION_PARAMS = new com.assaabloy.seos.access.SessionParameters.Builder().build();

    void activateKey(MobileKey mobileKey) throws MobileKeysException;

    void deactivateKey(MobileKey mobileKey) throws MobileKeysException;

    void addListener(MobileKeysListener listener);

    void removeListener(MobileKeysListener listener);

    void applicationStartup(MobileKeysCallback callback, ApplicationProperty... properties);

    void endpointSetup(MobileKeysCallback callback, String invitationCode, EndpointSetupConfiguration configuration);

    void endpointSetup(MobileKeysCallback callback, String invitationCode, ApplicationProperty... properties);

    void endpointUpdate(MobileKeysCallback callback);

    void unregisterEndpoint(MobileKeysCallback callback);

    String generateOtp(MobileKey mobileKey) throws MobileKeysException;

    EndpointInfo getEndpointInfo() throws MobileKeysException;

    long getOtpCounter(MobileKey mobileKey) throws MobileKeysException;

    boolean isEndpointSetupComplete() throws MobileKeysException;

    List<MobileKey> listMobileKeys() throws MobileKeysException;

    void scheduleReadback();

    com.assaabloy.mobilekeys.api.session.ReaderSession openReaderSession() throws MobileKeysException;

    /** The applet's record of the last authentication with a reader. */
    com.assaabloy.seos.access.domain.AuthenticationInfo getLastAuthenticationInfo() throws MobileKeysException;

    /** A session on the vault's applet with the given selection, for the app's own SEOS commands. */
    com.assaabloy.seos.access.Session openSeosAccessApiSession(com.assaabloy.seos.access.SessionParameters sessionParameters) throws MobileKeysException;
}
