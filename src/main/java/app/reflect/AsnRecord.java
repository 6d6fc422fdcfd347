/*
 * Turns an ASN.1-encoded byte array into an immutable record holding a version, a value and a slot
 * number. parse reads one SEQUENCE whose first INTEGER is the version, and for version 1 the next
 * two INTEGERs are the value and the slot. EMPTY stands for "no record", and isPresent tells it
 * apart by identity.
 */
package app.reflect;

import com.assaabloy.mobilekeys.api.internal.InternalErrorCode;
import com.assaabloy.mobilekeys.api.internal.util.ApiException;
import com.assaabloy.seos.access.domain.SeosTag;

import java.io.IOException;
import java.util.Enumeration;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Sequence;

public class AsnRecord {
    public static final SeosTag SEOS_TAG = new SeosTag(0xFF01);
    /**
     * Marks an absent record. isPresent compares references, so a separately built AsnRecord with
     * the same fields still counts as present.
     */
    public static final AsnRecord EMPTY = new AsnRecord(1, null, -1);
    private final int version;
    private final String value;
    private final int slot;

    public AsnRecord(int version, String value, int slot) {
        this.version = version;
        this.value = value;
        this.slot = slot;
    }


    /**
     * Only the first object in the stream is read. A non-SEQUENCE or non-INTEGER element causes an
     * uncaught ClassCastException, because only IOException is converted to ApiException below.
     */
    public static AsnRecord parse(byte[] encodedRecordValue) {
        final String ERROR_MESSAGE = StringDecoder.decodePair("", (char) (ConstantSourceB.nextInt() ^ 0xe746d20e), (char) (ConstantSourceA.nextInt() ^ 0x9c699739));
        try (ASN1InputStream asnInputStream = new ASN1InputStream(encodedRecordValue)) {
            ASN1Encodable asn1Object = asnInputStream.readObject();
            ASN1Sequence wrapperSequence = (ASN1Sequence) asn1Object;
            Enumeration wrapperElements = wrapperSequence.getObjects();
            ASN1Integer version = (ASN1Integer) wrapperElements.nextElement();
            int versionInt = version.getValue().intValue();
            switch (versionInt) {
                case 1:
                    ASN1Integer value = (ASN1Integer) wrapperElements.nextElement();
                    ASN1Integer slot = (ASN1Integer) wrapperElements.nextElement();

                    // value is stored as the decimal text of its unsigned magnitude; for example,
                    // INTEGER 12345 gives "12345". intValue keeps only the low 32 bits of a larger
                    // slot number.
                    return new AsnRecord(versionInt, String.valueOf(value.getPositiveValue()), slot.getPositiveValue().intValue());
                default:
                    // Any other version, for example 2, raises ApiException whose message ends
                    // with that number.
                    throw new ApiException(InternalErrorCode.INTERNAL_ERROR, new StringBuilder(ERROR_MESSAGE).append(versionInt).toString());
            }
        } catch (IOException iOException) {
            // Stream read failures are wrapped, and the IOException is kept as the cause.
            throw new ApiException(InternalErrorCode.INTERNAL_ERROR, iOException, StringDecoder.decodeTriple("", (char) (ConstantSourceC.nextInt() ^ 0x7562d), (char) (ConstantSourceC.nextInt() ^ 0x756b4), (char) (ConstantSourceB.nextInt() ^ 0xe746d24b)));
        }
    }

    public String getValue2() {
        return value;
    }

    public boolean isPresent() {
        return this != EMPTY;
    }

    public int getSlot() {
        return slot;
    }

    public int getVersion() {
        return version;
    }
}
