/*
 * Holds shared constants as static fields: a retry count, buffer-size bounds, two groups of small
 * integer codes in nested holder classes, four labels built when the class loads, and a table of
 * five labels keyed 0 to 4 that getStatusTexts exposes. Each holder has a private constructor and
 * a single INSTANCE, so its values are reached either statically or through that instance.
 */
package app.reflect;

import android.util.SparseArray;

public final class StatusLabels {

    public static final int MAX_RETRIES = 3;

    /**
     * 5 * 1024 * 1024 is 5,242,880 bytes. The int product fits without overflow and is then
     * widened to long.
     */
    public static final long MIN_BUFFER_BYTES = 5 * 1024 * 1024;

    /**
     * 15 * 1024 * 1024 is 15,728,640 bytes, three times the minimum.
     */
    public static final long MAX_BUFFER_BYTES = 15 * 1024 * 1024;
    public static final StatusLabels INSTANCE = new StatusLabels();

    /**
     * Static initializers run in textual order, so these labels and then STATUS_TEXTS call the
     * random helpers in this fixed sequence.
     */
    public static final String LABEL_ONE = StringDecoder.decodePair(
            "", (char)(0x9c699769 ^ WordStateRandom.nextInt()), (char)(0x75636 ^ SeedMixRandom.nextInt()));

    public static final String LABEL_TWO = StringDecoder.decodePair(
            "", (char)(0x9c6997b3 ^ WordStateRandom.nextInt()), (char)(0xe746d249 ^ LaggedRandom.nextInt()));

    public static final String LABEL_THREE = StringDecoder.decodeTriple(
            "", (char)(0x7f185eb2 ^ XorShiftRandom.nextInt()), (char)(0x7f185ec6 ^ XorShiftRandom.nextInt()),
            (char)(0xe746d24e ^ LaggedRandom.nextInt()));

    public static final String LABEL_FOUR = StringDecoder.decodeTriple(
            "", (char)(0x7f185e62 ^ XorShiftRandom.nextInt()), (char)(0x7f185eff ^ XorShiftRandom.nextInt()),
            (char)(0xe746d24c ^ LaggedRandom.nextInt()));

    /**
     * Built once and shared. getStatusTexts returns this same mutable table, so any change a
     * caller makes is seen by every other caller.
     */
    private static final SparseArray<String> STATUS_TEXTS = new StatusTextTable();

    private StatusLabels(){}

    public static final class StateCodes {

        /**
         * The five fields use the values 0 to 4 once each, declared out of numeric order.
         */
        public static final int STATE_ONE = 4;
        public static final int STATE_TWO = 3;
        public static final StateCodes INSTANCE = new StateCodes();

        public static final int STATE_ZERO = 0;
        public static final int STATE_THREE = 2;
        public static final int STATE_FOUR = 1;

        private StateCodes(){};

    }

    public static final class OutcomeCodes {

        /**
         * Codes 0 to 2, also declared out of numeric order.
         */
        public static final int CODE_ONE = 2;

        public static final int CODE_TWO = 1;
        public static final OutcomeCodes INSTANCE = new OutcomeCodes();

        private OutcomeCodes(){};

        public static final int CODE_ZERO = 0;

    }

    public final SparseArray<String> getStatusTexts(){
        return STATUS_TEXTS;
    }

    public static final class StatusTextTable extends SparseArray<String> {

        public StatusTextTable(){

            // The initial capacity of 5 matches the five entries appended below.
            super(5);

            // Keys are appended in ascending order, which lets SparseArray.append place each one
            // at the end without a search.
            append(0, StringDecoder.decodeTriple(
                    "", (char)(0x7566e ^ SeedMixRandom.nextInt()), (char)(0x7f185ee1 ^ XorShiftRandom.nextInt()),
                    (char)(0xe746d24e ^ LaggedRandom.nextInt())));

            append(1, StringDecoder.decodePair(
                    "", (char)(0xe746d279 ^ LaggedRandom.nextInt()), (char)(0x7563f ^ SeedMixRandom.nextInt())));

            append(2, StringDecoder.decodeTriple(
                    "", (char)(0xe746d203 ^ LaggedRandom.nextInt()), (char)(0x75639 ^ SeedMixRandom.nextInt()),
                    (char)(0xe746d249 ^ LaggedRandom.nextInt())));

            append(3, StringDecoder.decodeTriple(
                    "", (char)(0xe746d20e ^ LaggedRandom.nextInt()), (char)(0xe746d28d ^ LaggedRandom.nextInt()),
                    (char)(0x9c699733 ^ WordStateRandom.nextInt())));

            append(4, StringDecoder.decodeTriple(
                    "", (char)(0x7569d ^ SeedMixRandom.nextInt()), (char)(0x7f185e3c ^ XorShiftRandom.nextInt()),
                    (char)(0x9c699731 ^ WordStateRandom.nextInt())));
        }

    }
}
