/* Stand-in for the mobile-keys vendor SDK API (not served by any registry): written from its callers in this project. */
package com.assaabloy.mobilekeys.endpointApi.dto;

import java.util.ArrayList;
import java.util.List;

/** Command APDUs (hex) of the key exchange with the applet; whether the reader session stays open afterwards. */
public class AkeCommand extends SetupCommand {
    private List<String> commands;
    private boolean keepSession;

    public List<String> getCommands() {
        return commands == null ? new ArrayList<>() : commands;
    }

    public boolean isKeepSession() {
        return keepSession;
    }
}
