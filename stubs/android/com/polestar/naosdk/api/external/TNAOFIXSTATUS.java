// Stand-in for the Pole Star NAO indoor positioning SDK (com.polestar.naosdk, not served by any registry):
// the state of the position fix.
package com.polestar.naosdk.api.external;

public enum TNAOFIXSTATUS {
    NAO_FIX_UNAVAILABLE,
    NAO_TEMPORARY_UNAVAILABLE,
    NAO_OUT_OF_SERVICE,
    NAO_FIX_AVAILABLE
}
