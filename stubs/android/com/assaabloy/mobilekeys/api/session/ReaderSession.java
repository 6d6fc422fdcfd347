/* Stand-in for the mobile-keys vendor SDK API (not served by any registry): written from its callers in this project. */
package com.assaabloy.mobilekeys.api.session;

import com.assaabloy.seos.access.apdu.ApduCommand;
import com.assaabloy.seos.access.apdu.ApduResult;

import java.io.Closeable;

/** A session with the key vault's applet, as a reader talks to it: command APDUs in, responses out. */
public interface ReaderSession extends Closeable {
    ApduResult process(ApduCommand command);

    boolean isSessionOpen();

    @Override
    void close();
}
