/* Stand-in for the mobile-keys vendor SDK API (not served by any registry): written from its callers in this project. */
package com.assaabloy.mobilekeys.api.internal.readback;

import java.util.ArrayList;
import java.util.List;

/** One round of a readback (JSON): the server's command APDUs, or the applet's answers, as hex strings. */
public class Apdus {
    private String sessionId;
    private List<String> readbackApdus;

    public Apdus(String sessionId, List<String> readbackApdus) {
        this.sessionId = sessionId;
        this.readbackApdus = readbackApdus;
    }

    public String getSessionId() {
        return sessionId;
    }

    /** The APDUs of this round; none once the server is done. */
    public List<String> getReadbackApdus() {
        return readbackApdus == null ? new ArrayList<>() : readbackApdus;
    }
}
