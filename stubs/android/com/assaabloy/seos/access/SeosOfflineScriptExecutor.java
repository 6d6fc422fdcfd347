/* Stand-in for the vendor SEOS access library (not served by any registry): written from its callers in this project. */
package com.assaabloy.seos.access;

import com.assaabloy.mobilekeys.api.secureelement.SecureElementConnection;
import com.assaabloy.seos.access.apdu.ApduCommand;
import com.assaabloy.seos.access.apdu.ApduResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Runs a script of command APDUs, prepared and secured by the key server, against the selected applet. */
public class SeosOfflineScriptExecutor {
    private final SecureElementConnection connection;

    public SeosOfflineScriptExecutor(SecureElementConnection connection) {
        this.connection = connection;
    }

    /** Sends the commands in order and returns their results; stops after the first one the applet refuses. */
    public List<ApduResult> execute(List<ApduCommand> commands) throws IOException {
        List<ApduResult> results = new ArrayList<>();
        for (ApduCommand command : commands) {
            ApduResult result = connection.send(command);
            results.add(result);
            if (!result.isValidStatus()) {
                break;
            }
        }
        return results;
    }
}
