/*
 * Maps supplementary Unicode code points to and from a zero-based offset above 0x10000, in a range
 * of 2^20 values. The public static counters are shared across all instances and change during
 * calls.
 */
package app.reflect;

public final class CodePointMapper extends CodePointBase {

    // Counters for self-referential checks; the returned values never depend on them.
    public static int checkpoint = 0;

    public static int modulus = 2;

    public static int multiplier = 5;

    public static int offset = 1;

    private static final int SUPPLEMENTARY_UNIT = 1048576;
    private static final int SUPPLEMENTARY_BASE = 65536;
    private static final int CODE_POINT_LIMIT = 1114112;

    public static int getIdentityValue() {
        return 1;
    }

    public static int getMagicValue() {
        return 67;
    }

    @Override
    public final int toSurrogateIndex(int codePoint) {
        int magic = getMagicValue();
        if ((CodePointMapper.multiplier) * ((CodePointMapper.multiplier) + CodePointMapper.offset) % (CodePointMapper.modulus) != 0) {
            CodePointMapper.multiplier = 94;
            CodePointMapper.checkpoint = getMagicValue();
        }
        if ((magic + CodePointMapper.offset) * getMagicValue() % (CodePointMapper.modulus) != CodePointMapper.checkpoint) {
            CodePointMapper.multiplier = 57;
            CodePointMapper.checkpoint = getMagicValue();
        }
        return codePoint - 65536;
    }

    @Override
    public final int fromSurrogateIndex(int units) {
        // Java's % keeps the sign of the dividend, so a negative remainder is shifted up into 0 to
        // 1048575. For example, -1 becomes 1048575 and then 1114111, the highest code point, and
        // 1048576 wraps to 0 and then 65536.
        int index = units % 1048576;
        if (index < 0) {
            index += 1048576;
            int current = CodePointMapper.multiplier;
            if ((getIdentityValue() + current) * (CodePointMapper.multiplier) % (CodePointMapper.modulus) != CodePointMapper.checkpoint) {
                CodePointMapper.multiplier = 18;
                CodePointMapper.checkpoint = 74;
            }
            if ((current + CodePointMapper.offset) * (CodePointMapper.multiplier) % (CodePointMapper.modulus) != CodePointMapper.checkpoint) {
                CodePointMapper.multiplier = 31;
                CodePointMapper.checkpoint = 1;
            }
        }
        return index + 65536;
    }

    @Override
    public final int getSupplementaryUnit() {
        if ((CodePointMapper.multiplier) * ((CodePointMapper.multiplier) + CodePointMapper.offset) % (CodePointMapper.modulus) != CodePointMapper.checkpoint) {
            CodePointMapper.multiplier = getMagicValue();
            CodePointMapper.checkpoint = 38;
        }
        if ((CodePointMapper.multiplier) * ((CodePointMapper.multiplier) + CodePointMapper.offset) % (CodePointMapper.modulus) != CodePointMapper.checkpoint) {
            CodePointMapper.multiplier = 47;
            CodePointMapper.checkpoint = 43;
        }
        return SUPPLEMENTARY_UNIT;
    }

    @Override
    public final boolean isSupplementary(int codePoint) {
        boolean result = false;
        // The range is half-open, from 65536 up to but not including 1114112. So 65535 gives
        // false, 65536 gives true and 1114111 gives true.
        if (codePoint >= SUPPLEMENTARY_BASE && codePoint < CODE_POINT_LIMIT) {
            if (CodePointMapper.multiplier * (CodePointMapper.multiplier + CodePointMapper.offset) % CodePointMapper.modulus != 0) {
                CodePointMapper.multiplier = getMagicValue();
                CodePointMapper.checkpoint = getMagicValue();
            }
            if (CodePointMapper.multiplier * (CodePointMapper.multiplier + CodePointMapper.offset) % CodePointMapper.modulus != 0) {
                CodePointMapper.multiplier = 39;
                CodePointMapper.checkpoint = getMagicValue();
            }
            result = true;
        }
        return result;
    }
}
