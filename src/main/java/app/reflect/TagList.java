package app.reflect;

/**
 * The data objects of a secure-messaging APDU (written from its callers KeyBlob and SecureSession2): each tag a
 * secured command or response carries, with its ISO 7816-4 code.
 */
public class TagList {
    private final KeyBlob[] entries;

    public TagList(KeyBlob... entries) {
        this.entries = entries.clone();
    }

    /** The first entry of the type, or null. */
    public KeyBlob findEntry(TagType type) {
        for (KeyBlob entry : entries) {
            if (entry.getKeyType() == type) {
                return entry;
            }
        }
        return null;
    }

    /** The encoded entries in order, leaving out the MAC: the data that the MAC covers. */
    public byte[] toBytesWithoutMac() {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        for (KeyBlob entry : entries) {
            if (entry.getKeyType() != TagType.MAC) {
                byte[] bytes = entry.toBytes();
                out.write(bytes, 0, bytes.length);
            }
        }
        return out.toByteArray();
    }

    public enum TagType {
        CRYPTOGRAM((byte) 0x87),
        LENGTH_EXPECTED((byte) 0x97),
        MAC((byte) 0x8E),
        STATUS_WORD((byte) 0x99);

        private final byte code;

        TagType(byte code) {
            this.code = code;
        }

        public byte getCode() {
            return code;
        }
    }
}
