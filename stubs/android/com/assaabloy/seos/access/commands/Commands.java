/* Stand-in for the vendor SEOS access library (not served by any registry): written from its callers in this project. */
package com.assaabloy.seos.access.commands;

import com.assaabloy.seos.access.domain.Metadata;
import com.assaabloy.seos.access.domain.Oid;

import java.util.Map;

/** The applet's commands that the SDK runs in a session. */
public final class Commands {
    private Commands() {
    }

    /** Lists the applications (keys) in the applet by OID, with their metadata. */
    public static Command<Map<Oid, Metadata>> listAdf(boolean withMetadata, boolean withApplicationDefinitions) {
        return new Command<>("LIST_ADF", withMetadata, withApplicationDefinitions);
    }

    /** Reads one of the applet's data objects. */
    public static Command<Object> getSeosObject(SeosObjects object) {
        return new Command<>("GET_SEOS_OBJECT", object);
    }

    /** Enables or disables the application (key) of the given OID. */
    public static Command<Void> enableDisableAdf(Oid oid, boolean enabled) {
        return new Command<>("ENABLE_DISABLE_ADF", oid, enabled);
    }
}
