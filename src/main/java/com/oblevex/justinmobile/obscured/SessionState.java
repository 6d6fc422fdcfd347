/*
 * Holds session data; reset clears the session id, the payload and the inherited data.
 */
package com.oblevex.justinmobile.obscured;

public final class SessionState extends SessionBase {

    public String sessionId;
    public KeyPayload payload;

    @Override public void reset() {
        sessionId = null;
        super.data = null;
        payload = null;
    }
}
