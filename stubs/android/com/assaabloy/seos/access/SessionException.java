/* Stand-in for the vendor SEOS access library (not served by any registry): written from its callers in this project. */
package com.assaabloy.seos.access;

import com.assaabloy.seos.access.util.SeosException;

/** A session with the applet could not be opened (selection or mutual authentication failed). */
public class SessionException extends SeosException {
    public SessionException(String message) {
        super(message);
    }

    public SessionException(String message, Throwable cause) {
        super(message, cause);
    }
}
