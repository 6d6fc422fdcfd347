/*
 * Maps a one-byte code to a new BlockCipher2 implementation, first checking the requested length
 * against the sizes allowed for that code. Codes 1-3 and 13-15 build CipherAdapter, 4 and 5 build
 * RsaCipher2 with false and true, 6 builds RsaCipher, 7 DsaKeyWrapper, 8 DsaPrivateKeyWrapper, 9
 * and 11 EcPrivateKeyEngine, and 10 and 12 EcPointCodec. Rejected lengths go to ApduException.fail
 * with 1, unknown codes with 3.
 */
package app.reflect;

/** Factory that builds the {@link BlockCipher2} implementation for a given code (0x01 - 0x0F).
 */
public class FrameFactory {

    /**
     * Several sizes share one value under different names, such as SIZE_128_A, SIZE_128_B and
     * SIZE_128_C all being 128, so one code family's accepted set can be edited without touching
     * another's.
     */
    public static final short SIZE_192_A = 192;
    public static final short SIZE_256 = 256;
    public static final short SIZE_128_A = 128;
    public static final short SIZE_160 = 160;
    public static final short SIZE_128_B = 128;
    public static final short SIZE_112 = 112;
    public static final short SIZE_163 = 163;
    public static final short SIZE_192_B = 192;
    public static final short SIZE_113 = 113;
    public static final short SIZE_131 = 131;
    public static final short SIZE_193 = 193;
    /**
     * Codes are compile-time byte constants, which lets createFrame use them directly as switch
     * case labels.
     */
    public static final byte CODE_15 = 15;
    public static final short LENGTH_1024_A = 1024;
    public static final byte CODE_7 = 7;
    public static final short LENGTH_2048 = 2048;
    public static final byte CODE_11 = 11;
    public static final short LENGTH_512_A = 512;
    public static final byte CODE_3 = 3;
    public static final short LENGTH_768_A = 768;
    public static final byte CODE_13 = 13;
    public static final short LENGTH_768_B = 768;
    public static final byte CODE_5 = 5;
    public static final short LENGTH_1536 = 1536;
    public static final byte CODE_9 = 9;
    public static final short SIZE_128_C = 128;
    public static final byte CODE_1 = 1;
    public static final short LENGTH_1024_B = 1024;
    public static final byte CODE_14 = 14;
    public static final short LENGTH_896 = 896;
    public static final byte CODE_6 = 6;
    public static final short LENGTH_1984 = 1984;
    public static final byte CODE_10 = 10;
    public static final short SIZE_192_C = 192;
    public static final byte CODE_2 = 2;
    public static final short LENGTH_512_B = 512;
    public static final byte CODE_12 = 12;
    public static final short LENGTH_736 = 736;
    public static final byte CODE_4 = 4;
    public static final short LENGTH_1280 = 1280;
    public static final byte CODE_8 = 8;
    public static final short SIZE_64 = 64;

    /** Create a {@link BlockCipher2} for the given {@code code}.
     *
     * @param code code in the range 0x01 - 0x0F.
     * @param operationLength length passed to the created instance; validated for codes 1-3 and 9-15.
     * @param decrypt not used.
     * @return a new {@link BlockCipher2} instance for the given code.
     * @throws ApduException if the code or length is rejected.
     */
    public static BlockCipher2 createFrame(byte code, short operationLength, boolean decrypt) throws ApduException {
        BlockCipher2 frame;
        switch (code) {
        // Accepts 64, 128 or 192, and the code itself is passed on so CipherAdapter receives which
        // of the three codes was chosen.
        case CODE_1: case CODE_2: case CODE_3:
            if (operationLength != SIZE_64 && operationLength != SIZE_128_A && operationLength != SIZE_192_A) {
                ApduException.fail((short) 1);
            }
            frame = new CipherAdapter(code, operationLength);
            break;
        // Codes 4 through 8 pass operationLength through with no check here, so any value reaches
        // the constructor.
        case CODE_4:
            frame = new RsaCipher2(false, operationLength);
            break;
        case CODE_5:
            frame = new RsaCipher2(true, operationLength);
            break;
        case CODE_6:
            frame = new RsaCipher(operationLength);
            break;
        case CODE_7:
            frame = new DsaKeyWrapper(operationLength);
            break;
        case CODE_8:
            frame = new DsaPrivateKeyWrapper(operationLength);
            break;
        // Codes 9 and 10 accept 113, 131, 163 or 193; for example, code 9 with 160 fails every
        // inequality and reaches fail((short) 1).
        case CODE_9:
            if (operationLength != SIZE_113 && operationLength != SIZE_131
                    && operationLength != SIZE_163 && operationLength != SIZE_193) {
                ApduException.fail((short) 1);
            }
            frame = new EcPrivateKeyEngine(code, operationLength);
            break;
        case CODE_10:
            if (operationLength != SIZE_113 && operationLength != SIZE_131
                    && operationLength != SIZE_163 && operationLength != SIZE_193) {
                ApduException.fail((short) 1);
            }
            frame = new EcPointCodec(code, operationLength);
            break;
        // Codes 11 and 12 accept 112, 128, 160, 192 or 256, so the same 160 that code 9 rejects
        // builds an EcPrivateKeyEngine here.
        case CODE_11:
            if (operationLength != SIZE_112 && operationLength != SIZE_128_B
                    && operationLength != SIZE_160 && operationLength != SIZE_192_C && operationLength != SIZE_256) {
                ApduException.fail((short) 1);
            }
            frame = new EcPrivateKeyEngine(code, operationLength);
            break;
        case CODE_12:
            if (operationLength != SIZE_112 && operationLength != SIZE_128_B
                    && operationLength != SIZE_160 && operationLength != SIZE_192_C && operationLength != SIZE_256) {
                ApduException.fail((short) 1);
            }
            frame = new EcPointCodec(code, operationLength);
            break;
        // Codes 13-15 share the CipherAdapter constructor with codes 1-3 but allow 128, 192 or
        // 256, so 64 is valid only for the lower group.
        case CODE_13:
        case CODE_14:
        case CODE_15: {
            if (operationLength != SIZE_128_B && operationLength != SIZE_192_B && operationLength != SIZE_256) {
                ApduException.fail((short) 1);
            }
            frame = new CipherAdapter(code, operationLength);
            break;
        }
        // Any code outside 1-15, including 0 and negative bytes, lands here with reason 3.
        default:
            ApduException.fail((short) 3);
            // Assigning null keeps frame definitely assigned on this path, which Java requires
            // before the return below compiles.
            frame = null;
        }
        return frame;
    }
}
