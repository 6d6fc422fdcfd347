/* Stand-in for the vendor SEOS access library (not served by any registry): written from its callers in this project. */
package com.assaabloy.seos.access.domain;

import com.assaabloy.seos.access.apdu.ApduResult;

/** The applet's answer to the selection that opened a session. */
public final class SelectionResult {
    private final ApduResult selectResponse;

    public SelectionResult(ApduResult selectResponse) {
        this.selectResponse = selectResponse;
    }

    public ApduResult selectResponse() {
        return selectResponse;
    }
}
