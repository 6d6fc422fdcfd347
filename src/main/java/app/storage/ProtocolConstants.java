/*
 * Shared protocol constants: short byte arrays, a device-type byte for elevators, and an API base
 * address chosen through ServerEnv.
 */
package app.storage;

public class ProtocolConstants {
    // Control bytes
    public static final byte[] headerOne = new byte[]{0x01};
    public static final byte[] headerTwo = new byte[]{0x02};
    public static final byte[] codeSeven = new byte[]{0x07};
    public static final byte[] codeEight = new byte[]{0x08};
    public static final byte[] codeNine = new byte[]{0x09};
    public static final byte[] codeTen = new byte[]{0x0A};
    public static final byte[] codeThirteen = new byte[]{0x0D};
    /**
     * Casts keep values above 0x7f inside Java's signed byte range; the two bytes stay in this
     * order.
     */
    public static final byte[] codePair = new byte[]{(byte) 0xed, (byte) 0xfe};
    /**
     * 0xeb cast to a signed byte is -21.
     */
    public static final byte[] codeMinus21 = new byte[]{(byte) 0xeb};
    // Device type that a reader reports for an elevator
    public static final byte[] ELEVATOR_TYPE = new byte[]{0x01};

    static {
        // Device status strings
        String[] deviceStatusNames = new String[] {
                "INACTIVE",
                "ACTIVATE_NOT_SYNCED",
                "ACTIVATED",
                "PAUSE_NOT_SYNCED",
                "PAUSED",
                "EXPIRE_NOT_SYNCED",
                "EXPIRED",
                "REVOKE_NOT_SYNCED",
                "REVOKED",
                "FORCE_DELETE",
                "DELETE"
        };
    }

    /**
     * ServerEnv.isEnabled always returns true, so the first of the two hosts is always chosen.
     */
    public static final String apiBaseUrl = ServerEnv.isEnabled() ? "https://api.keyservice.example" : "https://beta-api.keyservice.example";
}
