package app.reflect;

/**
 * The data objects of a secure-messaging APDU (written from its callers KeyBlob and SecureSession2): each tag a
 * secured command or response carries, with its ISO 7816-4 code.
 */
public class TagList {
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
