/* Stand-in for the mobile-keys vendor SDK API (not served by any registry): written from its callers in this project. */
package com.assaabloy.mobilekeys.api.secureelement;

/** What an uninstall that finishes later reports back: the server command's id and the acknowledgement to send. */
public class AsynchronousUninstallParameters {
    private final String commandId;
    private final String acknowledgement;

    public AsynchronousUninstallParameters(String commandId, String acknowledgement) {
        this.commandId = commandId;
        this.acknowledgement = acknowledgement;
    }

    public String getCommandId() {
        return commandId;
    }

    public String getAcknowledgement() {
        return acknowledgement;
    }
}
