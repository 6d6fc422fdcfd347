/* Stand-in for the mobile-keys vendor SDK API (not served by any registry): written from its callers in this project. */
package com.assaabloy.mobilekeys.endpointApi.dto;

/** A command of the key server during endpoint setup (JSON): its kind and its id, which the answer is posted to. */
public abstract class SetupCommand {
    private SetupCommandType commandType;
    private String commandId;

    public SetupCommandType getCommandType() {
        return commandType;
    }

    public String getCommandId() {
        return commandId;
    }
}
