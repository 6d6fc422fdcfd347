/* Stand-in for the vendor SEOS access library (not served by any registry): written from its callers in this project. */
package com.assaabloy.seos.access.commands;

import com.assaabloy.seos.access.apdu.StatusWord;

/** The outcome of a command: its status, the applet's status word and the data it returned, if any. */
public final class CommandResult<T> {
    public enum Status { OK, FAILED }

    private final Status status;
    private final StatusWord statusWord;
    private final T responseData;

    public CommandResult(Status status, StatusWord statusWord, T responseData) {
        this.status = status;
        this.statusWord = statusWord;
        this.responseData = responseData;
    }

    public Status status() {
        return status;
    }

    public StatusWord statusWord() {
        return statusWord;
    }

    public T responseData() {
        return responseData;
    }

    public boolean hasResponseData() {
        return responseData != null;
    }
}
