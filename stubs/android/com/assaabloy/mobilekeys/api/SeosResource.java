/* Stand-in for the mobile-keys vendor SDK API (not served by any registry): written from its callers in this project. */
package com.assaabloy.mobilekeys.api;

import com.assaabloy.seos.access.apdu.ApduCommand;
import com.assaabloy.seos.access.apdu.ApduResult;

import java.io.Closeable;

/** A reader's side of an APDU exchange: opened, then each command read is answered by a write. */
public interface SeosResource extends Closeable {
    void open() throws SeosResourceException;

    /** The next command, or null when the reader has no more. */
    ApduCommand read() throws SeosResourceException;

    void write(ApduResult result) throws SeosResourceException;
}
