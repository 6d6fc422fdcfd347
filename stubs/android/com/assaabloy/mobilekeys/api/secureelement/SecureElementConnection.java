/* Stand-in for the mobile-keys vendor SDK API (not served by any registry): written from its callers in this project. */
package com.assaabloy.mobilekeys.api.secureelement;

import com.assaabloy.seos.access.apdu.ApduCommand;
import com.assaabloy.seos.access.apdu.ApduResult;

import java.io.IOException;

/** A connection to the secure element that holds the credential applet: opened for one exchange, then closed. */
public interface SecureElementConnection {
    enum UninstallResult { OK, FAILED, ASYNCHRONOUS }

    void open();

    void close();

    boolean isConnectionOpen();

    boolean requiresSelectAid();

    ApduResult select(byte[] aid) throws IOException;

    ApduResult select(byte[] aid, boolean skipAidVerification) throws IOException;

    ApduResult send(ApduCommand apduCommand) throws IOException;

    String getName();

    void registerListener(SecureElementListener listener);

    void unregisterListener(SecureElementListener listener);

    boolean removeVault();

    UninstallResult uninstall(AsynchronousUninstallParameters parameters);
}
