/* Stand-in for the vendor SEOS access library (not served by any registry): written from its callers in this project. */
package com.assaabloy.seos.access;

import com.assaabloy.mobilekeys.api.secureelement.SecureElementConnection;

/**
 * Opens sessions with the credential applet over a secure element connection. A session needs the applet's
 * mutual authentication and secure messaging, whose keys and key derivation are the vendor's and are not in
 * the tree, so no session is established.
 */
public class SeosConnection {
    private final SecureElementConnection connection;

    public SeosConnection(SecureElementConnection connection) {
        this.connection = connection;
    }

    public Session establishSession(SessionParameters sessionParameters) throws SessionException {
        throw new SessionException("no session with " + connection.getName() + ": the applet's authentication keys are the vendor's");
    }
}
