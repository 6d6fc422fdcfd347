/*
 * Recognises SEOS selection identifiers, either the exact applet AID or anything longer that
 * starts with a fixed prefix. It also wraps response bytes in a select reply: an 0x6F template
 * holding an 0x84 element, followed by the success status word.
 */
package app.reflect;

import com.assaabloy.mobilekeys.common.tools.HexUtils;
import com.assaabloy.seos.access.apdu.ApduResult;
import com.assaabloy.seos.access.apdu.StatusWord;
import com.assaabloy.seos.access.util.SeosConstants;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

public final class SeosApduUtils {

    private static final byte[] applicationPrefix;
    private static final int RESPONSE_TAG = 0x84;
    private static final int RESPONSE_CLASS = 0x6F;

    static {
        applicationPrefix = HexUtils.toBytes(
        StringDecoder.decodeThreeKeys("",
            (char) (TwineRandom.randomTwine() ^ 0x7565c),
            (char) (TwineRandom.randomTwine() ^ 0x756d0),
            (char) (XorShiftRandom.randomXorShift() ^ 0x7f185ee4)
                                            )
                                            );

    }

    private SeosApduUtils() {
    }


    public static boolean isSeosSelection(byte[] aid) {
        return Arrays.equals(SeosConstants.getSeosAppletAid(), aid) || startsWithPrefix(aid);
    }


    public static ApduResult wrapResponse(byte[] response) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        baos.write(RESPONSE_CLASS);
        // Lengths are single bytes, since write(int) keeps only the low 8 bits. A 3-byte response
        // gives 6F 05 84 03, the 3 bytes, then the status word.
        baos.write(response.length + 2);
        baos.write(RESPONSE_TAG);
        baos.write(response.length);
        baos.write(response, 0, response.length);

        byte[] statusWord = StatusWord.NO_ERROR.toBytes();
        baos.write(statusWord, 0, 2);

        return new ApduResult(baos.toByteArray());
    }


    public static boolean startsWithPrefix(byte[] data) {
        // Data exactly as long as the prefix returns false; it must be strictly longer.
        return data.length > applicationPrefix.length
                && Arrays.equals(applicationPrefix, Arrays.copyOf(data, applicationPrefix.length));
    }
}
