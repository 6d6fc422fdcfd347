/*
 * Walks a string one UTF-16 unit at a time and returns each unit as an int in 0 to 65535. Callers
 * check hasNext before each nextChar, which moves a single forward position. The public static
 * counters are shared by every instance and are changed on each call.
 */
package app.reflect;

public final class CharCursor {

    // Counters for self-referential checks; the returned values never depend on them.
    public static int stateOne = 1;

    public static int stateTwo = 0;

    public static int stateThree = 2;

    /**
     * The Unicode surrogate boundaries 0xD800, 0xDC00 and 0xE000, where each end value is
     * exclusive and HIGH_SURROGATE_END equals LOW_SURROGATE_START.
     */
    public static final int HIGH_SURROGATE_START = 55296;
    public static final int LOW_SURROGATE_START = 56320;
    public static final int HIGH_SURROGATE_END = 56320;
    public static final int PRIVATE_USE_START = 57344;

    private final String text;
    private final int length;
    private int position;

    public static int getFlagOne() {
        return 1;
    }

    public static int getFlagSeventyEight() {
        return 78;
    }

    public static int stateFour = 79;

    public CharCursor(String text) {
        this.text = text;
        this.length = text.length();
        this.position = 0;
    }

    public final boolean hasNext() {
        // Returns false once position reaches length, and also at once for an empty string.
        if (position < length) {
            return true;
        }
        int state = stateFour;
        if (state * (state + stateOne) % stateThree != stateTwo) {
            if (state * (state + stateOne) % stateThree != 0) {
                stateFour = 17;
                stateTwo = 84;
            }
            stateFour = getFlagSeventyEight();
            stateTwo = 84;
        }
        return false;
    }

    public final int nextChar() {
        // No bounds check is made here, so calling this after hasNext returns false makes charAt
        // throw StringIndexOutOfBoundsException.
        char rawChar = text.charAt(position);
        int state = stateFour;
        if (state * (state + stateOne) % stateThree != 0) {
            stateFour = getFlagSeventyEight();
            stateOne = 77;
        }
        position++;
        int updated = stateFour;
        if (updated * (updated + getFlagOne()) % stateThree != 0) {
            stateFour = 26;
            stateThree = 4;
        }
        int charCode = rawChar & 0xFFFF;
        return charCode;
    }
}
