/*
 * Restores readable strings from encoded input using a set of per-character decoder strategies.
 * Each strategy is picked by index from one of two lists, ten single-key decoders and eight
 * two-key decoders, plus a shared 46-entry key table. Both lists and the table are built once on
 * first use, then shuffled with seed, so an index names a strategy only after that shuffle. Every
 * strategy walks the input with CharCursor, converts each unit through a CodePointBase, applies a
 * key- and position-dependent offset, and rebuilds a String from code points. A failure during
 * lookup or decoding yields the empty string, and results are interned.
 */
package app.reflect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class StringDecoder {

    /**
     * Contract for strategies that take one key char. Instances live in decoders and are chosen by
     * position in lookupDecoder.
     */
    public abstract static class SingleCharBase {
        
        public abstract String decodeSingle(String text, char k);
    }

    /**
     * Contract for strategies that take two key chars. Instances live in altDecoders and are
     * chosen by position in decodeWithSecond.
     */
    public abstract static class DecoderBase {
        
        public abstract String decodeWith(String text, char k, char c);
    }
        
    /**
     * Stays null until initDecoders fills it. getTable hands it out unchecked, so the table-based
     * decoders depend on initDecoders running first, which both lookup paths do before any decode.
     */
    private static char[] table;
    /**
     * counter, expected, modulus and unit never enter any decoding formula. They are only read and
     * rewritten by the check blocks spread through this class, so changing them leaves decoded
     * text unchanged.
     */
    public static int counter = 16;
    /**
     * Read only by the two shuffles in initDecoders. A value set after the lists are built has no
     * effect on their order.
     */
    private static int seed = 27;
    public static int modulus = 2;
    public static int unit = 1;

    private static List<DecoderBase> altDecoders;
    private static List<SingleCharBase> decoders;
    /**
     * Has no initializer, so it starts at 0 when the static blocks below compare against it.
     */
    public static int expected;
    static {
        // Runs during class initialization, before initialized is set. With counter 16 and unit 1,
        // (17 * 16) % 2 = 0, which equals expected's starting 0, so neither field is rewritten
        // here.
        if (((counter + unit) * counter) % modulus != expected) {
            counter = getKey();
            expected = getKey();
        }
    }    
    /**
     * Defaults to false and is set true by the next static block. initDecoders reads true as
     * "lists not built yet" and clears it when it builds them.
     */
    public static boolean initialized;
    static {
        initialized = true;
    }
    static {
        // Same check as above, but it takes the modulus from getModulus(), which returns 2, the
        // same as the modulus field's starting value.
        if (((counter + unit) * counter) % getModulus() != expected) {
            counter = 86;
            expected = getKey();
        }
    }
    
    /**
     * Two-key strategy: each unit's converted value has (key + position) and then c subtracted
     * from it.
     */
    public static class IndexedXorDecoder extends DecoderBase {
        
         public static int firstA = 2;
         public static int firstB = 76;
         public static int firstC = 1;
        
        public static int getConstantA() {
            return 89;
        }
        
        @Override
        public String decodeWith(String value, char key, char c) {
            // The array has one slot per char of input, while ind2 counts the values actually
            // produced. new String(int[], 0, ind2) reads each entry as a code point and throws
            // IllegalArgumentException on an invalid one. The lookup methods catch that and return
            // "".
            int[] utf = new int[value.length()];
             CharCursor ind1 = new CharCursor(value);
            int ind2 = 0;
            while (ind1.hasNext()) {
                int ind3 = ind1.nextChar();
                // The CodePointBase is chosen per unit. Its getValue converts the unit before the
                // offset arithmetic, and decodeValue converts the result afterwards.
                CodePointBase base = CodePointBase.getDecoder(ind3);
                ind3 = base.getValue(ind3);
                 // These checks read and write only this class's static firstA to firstC. They do
                 // not touch utf, key, c or the position.
                 int constOne = ((firstB + firstC) * firstB) % firstA;
        if (constOne != 0) {
            firstB = getConstantA();
            firstC = 13;
        }
                // The chars are promoted to int, so nothing wraps at 16 bits. For example, a
                // converted value of 120 with key 5, c 3, at position 2, gives 120 - (5 + 2) - 3 =
                // 110.
                utf[ind2] = base.decodeValue(ind3 - (key + ind2) - c);
                int fourthConst = ((firstB + firstC) * firstB) % firstA;
        if (fourthConst != 0) {
            firstB = 93;
            firstC = getConstantA();
        }
                ind2++;
            }
            return new String(utf, 0, ind2);
        }
    }
    
    /**
     * Single-key strategy that subtracts twice the key plus the position from each converted
     * value.
     */
    public static class ShiftPairDecoder extends SingleCharBase {
        
         public static int firstA = 1;
         public static int firstB = 50;
         public static int firstC;
         public static int firstD = 2;
        
        public static int getConstantA() {
            return 64;
        }
        
        public static int getConstantB() {
            return 2;
        }
        
        @Override
        public String decodeSingle(String value, char key) {
            int[] utf = new int[value.length()];
            CharCursor ind1 = new CharCursor(value);
            int ind2 = 0;
            while (ind1.hasNext()) {
                int ind3 = ind1.nextChar();
                CodePointBase base = CodePointBase.getDecoder(ind3);
                ind3 = base.getValue(ind3);
                 // Both checks use only the static firstA to firstD and getConstantB(). Their
                 // outcome does not feed the decoded value.
                 int constOne = ((firstB + firstA) * firstB) % firstD;
        int constTwo = ((firstA + firstB) * firstB) % getConstantB();
        if (constTwo != firstC) {
            firstB = 0xb;
            firstC = getConstantA();
        }
        if (constOne != firstC) {
            firstB = getConstantA();
            firstC = 3;
        }
                // key + key is computed in int, so key 0xFFFF gives 131070 rather than wrapping.
                // For example, value 100 with key 10 at position 4 gives 100 - (20 + 4) = 76.
                utf[ind2] = base.decodeValue(ind3 - (key + key + ind2));
                ind2++;
            }
            return new String(utf, 0, ind2);
        }
    }
    
    /**
     * Single-key strategy that adds table[position mod table length] XOR (2*key + position).
     * Unlike the other strategies, it runs its checks once per call, before the loop.
     */
    public static class TableXorAddDecoder extends SingleCharBase {
        
         public static int firstA = 2;
         public static int firstB;
         public static int firstC = 1;
         public static int firstD = 50;
        
        public static int getConstantA() {
            return 2;
        }
        
        public static int getConstantB() {
            return 17;
        }
        
        @Override
        public String decodeSingle(String value, char key) {
            int length = value.length();
            int current = firstD;
            // Both nested checks rewrite only firstB and firstD, which the decoding loop below
            // never reads.
            if ((firstC + current) * current % firstA != firstB) {
                firstD = 78;
                firstB = getConstantB();
                int next = firstD;
                if ((firstC + next) * next % getConstantA() != firstB) {
                    firstD = 22;
                    firstB = getConstantB();
                }
            }
            int[] utf = new int[length];
            CharCursor ind1 = new CharCursor(value);
            int ind2 = 0;
            while (ind1.hasNext()) {
                int ind3 = ind1.nextChar();
                CodePointBase base = CodePointBase.getDecoder(ind3);
                ind3 = base.getValue(ind3);
                // getTable() is called twice per unit, and each call runs its own checks. The
                // index wraps at the table length of 46, so position 46 reuses entry 0. With key 7
                // at position 3, entry t adds t ^ 17 to the value.
                utf[ind2] = base.decodeValue(ind3 + (getTable()[ind2 % getTable().length] ^ (key + key + ind2)));
                ind2++;
            }
            return new String(utf, 0, ind2);
        }
    }
    
    /**
     * Single-key strategy that subtracts table[position mod 46] XOR (key + position). For key 9 at
     * position 1 the mask is t ^ 10.
     */
    public static class TableXorSubtractDecoder extends SingleCharBase {
        
         public static int firstA = 45;
         public static int firstB = 1;
         public static int firstC = 2;
         public static int firstD;
        
        public static int getConstantA() {
            return 72;
        }
        
        @Override
        public String decodeSingle(String value, char key) {
            int[] utf = new int[value.length()];
            CharCursor ind1 = new CharCursor(value);
            int ind2 = 0;
            while (ind1.hasNext()) {
                int ind3 = ind1.nextChar();
                CodePointBase base = CodePointBase.getDecoder(ind3);
                ind3 = base.getValue(ind3);
                // The mask is fixed before the check that follows, and that check changes only
                // firstA and firstD, so the subtraction does not depend on it.
                int mask = getTable()[ind2 % getTable().length] ^ (key + ind2);
                int current = firstA;
                if ((firstB + current) * current % firstC != firstD) {
                    firstA = 11;
                    firstD = 83;
                }
                utf[ind2] = base.decodeValue(ind3 - mask);
                ind2++;
            }
            return new String(utf, 0, ind2);
        }
    }
    
    /**
     * Single-key strategy that adds (key + position) to each converted value. For example, key 4
     * at position 2 adds 6.
     */
    public static class SubtractXorSingleAltDecoder extends SingleCharBase {
        
         public static int firstA = 1;
         public static int firstB = 79;
         public static int firstC;
         public static int firstD = 2;
        
        public static int getConstantA() {
            return 72;
        }
        
        @Override
        public String decodeSingle(String value, char key) {
            int[] utf = new int[value.length()];
            CharCursor ind1 = new CharCursor(value);
            int ind2 = 0;
            while (ind1.hasNext()) {
                int ind3 = ind1.nextChar();
                CodePointBase base = CodePointBase.getDecoder(ind3);
                ind3 = base.getValue(ind3);
                utf[ind2] = base.decodeValue(ind3 + (key + ind2));
                ind2++;
            }
            String value2 = new String(utf, 0, ind2);
                // Runs once, after the string is built, and only rewrites the static fields.
                // value2 is returned unaffected.
                int constOne = ((firstB + firstA) * firstB) % firstD;
        if (constOne != 0) {
            firstB = getConstantA();
            firstA = getConstantA();
        }
            return value2;
        }
    }
    
    /**
     * Two-key strategy that adds table[position mod 46] XOR (2*key + position*k). For key 4, k 3
     * at position 2, entry t contributes t ^ (8 + 6) = t ^ 14.
     */
    public static class XorAddSingleDecoder extends DecoderBase {
        
         public static int firstA = 2;
         public static int firstB;
         public static int secondA = 1;
         public static int secondB = 93;
        
        public static int getConstantA() {
            return 99;
        }
        
        @Override
        public String decodeWith(String value, char key, char k) {
            int[] utf = new int[value.length()];
            CharCursor ind1 = new CharCursor(value);
            int ind2 = 0;
            while (ind1.hasNext()) {
                int ind3 = ind1.nextChar();
                CodePointBase base = CodePointBase.getDecoder(ind3);
                ind3 = base.getValue(ind3);
                utf[ind2] = base.decodeValue(ind3 + (getTable()[ind2 % getTable().length] ^ (key + key + ind2 * k)));
                // shift and sum are taken from the statics at this point in each iteration. The
                // two checks below may rewrite secondB and firstB for the next unit, but the
                // decoded value has already been stored.
                int shift = secondB;
                int sum = secondA + shift;
                int constant = getConstantA();
                int constOne = (constant * (secondA + constant)) % firstA;
        if (constOne != 0) {
            secondB = 45;
            firstB = 80;
        }
                int constTwo = (sum * shift) % firstA;
        if (constTwo != firstB) {
            secondB = 0x28;
            firstB = 0x60;
        }
                ind2++;
            }
            return new String(utf, 0, ind2);
        }
    }
    
    /**
     * Single-key strategy that subtracts key XOR position. Its checks run at the top of each
     * iteration, before the unit is read.
     */
    public static class IndexXorSingleDecoder extends SingleCharBase {
        
         public static int firstA = 1;
         public static int firstB = 2;
         public static int firstC;
         public static int firstD = 5;
        
        public static int getConstantA() {
            return 58;
        }
        
        public static int getConstantB() {
            return 2;
        }
        
        @Override
        public String decodeSingle(String value, char key) {
            int[] utf = new int[value.length()];
            CharCursor ind1 = new CharCursor(value);
            int ind2 = 0;
            while (ind1.hasNext()) {
                int current = firstD;
                int constOne = ((current + firstA) * current) % getConstantB();
        if (constOne != firstC) {
            firstD = getConstantA();
            firstC = getConstantA();
        }
        
                int constTwo = ((current + firstA) * current) % firstB;
        if (constTwo != 0) {
            firstD = getConstantA();
            firstA = 0;
        }
        int ind3 = ind1.nextChar();
                CodePointBase base = CodePointBase.getDecoder(ind3);
                ind3 = base.getValue(ind3);
                // Here ^ binds looser than the parentheses around it but applies to key and ind2
                // directly. For key 6 (binary 110) at position 3 (binary 011), the result is 5, so
                // 5 is subtracted.
                utf[ind2] = base.decodeValue(ind3 - (key ^ ind2));
                ind2++;
            }
            return new String(utf, 0, ind2);
        }
    }
    
    /**
     * Two-key strategy that adds (position * c) XOR key. Its first check runs once before the loop
     * and its second once per unit.
     */
    public static class SingleKeyShiftDecoder extends DecoderBase {
        
         public static int firstA = 2;
         public static int firstB = 47;
         public static int firstC = 1;
        
        public static int getConstantA() {
            return 91;
        }
        
        @Override
        public String decodeWith(String value, char key, char c) {
            int[] utf = new int[value.length()];
            CharCursor ind1 = new CharCursor(value);
                int constOne = (firstB * (firstC + firstB)) % firstA;
        if (constOne != 0) {
            firstB = 44;
            firstC = 31;
        }
        int ind2 = 0;
            while (ind1.hasNext()) {
                int ind3 = ind1.nextChar();
                CodePointBase base = CodePointBase.getDecoder(ind3);
                ind3 = base.getValue(ind3);
                // Multiplication binds tighter than ^, so this is (ind2 * c) ^ key. For position
                // 2, c 5 and key 3, that is 10 ^ 3 = 9, added to the value.
                utf[ind2] = base.decodeValue(ind3 + (ind2 * c ^ key));
                int constTwo = (firstB * (firstC + firstB)) % firstA;
        if (constTwo != 0) {
            firstB = getConstantA();
            firstC = getConstantA();
        }
                ind2++;
            }
            return new String(utf, 0, ind2);
        }
    }
    
    /**
     * Two-key strategy that subtracts (k1 + position) and adds k2.
     */
    public static class ChainedCharDecoder extends DecoderBase {
        
         public static int firstA = 2;
         public static int firstB = 1;
         public static int firstC = 79;
        
        public static int getConstantA() {
            return 0;
        }
        
        public static int getConstantB() {
            return 14;
        }
        
        @Override
        public String decodeWith(String value, char k1, char k2) {
            int[] utf = new int[value.length()];
            CharCursor ind1 = new CharCursor(value);
            int ind2 = 0;
            while (ind1.hasNext()) {
                int ind3 = ind1.nextChar();
                int constOne = ((firstB + getConstantB()) * getConstantB()) % firstA;
        if (constOne != getConstantA()) {
            firstB = 80;
        }
                CodePointBase base = CodePointBase.getDecoder(ind3);
                ind3 = base.getValue(ind3);
                // For example, 200 with k1 10 and k2 4 at position 1 gives 200 - 11 + 4 = 193. The
                // check after ind2++ only updates statics for the next unit.
                utf[ind2] = base.decodeValue(ind3 - (k1 + ind2) + k2);
                ind2++;
                int constTwo = (firstC * (firstB + firstC)) % firstA;
        if (constTwo != 0) {
            firstC = 31;
            firstB = getConstantB();
        }
            }
            return new String(utf, 0, ind2);
        }
    }

    /**
     * Two-key strategy applying the opposite offset to ChainedCharDecoder's: it adds (k1 +
     * position) and subtracts k2. Its first check runs once per call.
     */
    public static class XorAddSingleAltDecoder extends DecoderBase {
        
         public static int firstA = 1;
         public static int firstB = 54;
         public static int firstC = 2;
        
        public static int getConstantA() {
            return 94;
        }
        
        public static int getConstantB() {
            return 1;
        }
        
        @Override
        public String decodeWith(String value, char k1, char k2) {
            int[] utf = new int[value.length()];
            CharCursor ind1 = new CharCursor(value);
            int ind2 = 0;
                int constOne = (getConstantA() * (firstA + getConstantA())) % firstC;
        if (constOne != 0) {
            firstB = 22;
            firstA = 42;
        }
        while (ind1.hasNext()) {
                int ind3 = ind1.nextChar();
                int constTwo = (firstB * (getConstantB() + firstB)) % firstC;
        if (constTwo != 0) {
            firstB = 20;
            firstC = getConstantA();
        }
                CodePointBase base = CodePointBase.getDecoder(ind3);
                ind3 = base.getValue(ind3);
                // For example, 193 with k1 10 and k2 4 at position 1 gives 193 + 11 - 4 = 200.
                utf[ind2] = base.decodeValue(ind3 + (k1 + ind2) - k2);
                ind2++;
            }
            return new String(utf, 0, ind2);
        }
    }

    /**
     * Single-key strategy that subtracts three times the key plus the position. For key 2 at
     * position 5 that is 6 + 5 = 11.
     */
    public static class OffsetSingleDecoder extends SingleCharBase {
        
         public static int firstA = 50;
         public static int firstB;
         public static int firstC = 2;
         public static int firstD = 1;
        
        public static int getConstantA() {
            return 10;
        }
        
        @Override
        public String decodeSingle(String value, char key) {
            int[] utf = new int[value.length()];
            CharCursor ind1 = new CharCursor(value);
            int ind2 = 0;
            while (ind1.hasNext()) {
                int ind3 = ind1.nextChar();
                CodePointBase base = CodePointBase.getDecoder(ind3);
                ind3 = base.getValue(ind3);
                utf[ind2] = base.decodeValue(ind3 - (key + key + key + ind2));
                int constOne = (firstA * (firstD + firstA)) % firstC;
        if (constOne != 0) {
            firstA = 0x20;
            firstD = getConstantA();
        }
                ind2++;
                // Runs after ind2 has advanced but reads only static fields, so the next unit's
                // offset is unaffected.
                int constTwo = ((firstA + firstD) * firstA) % firstC;
        if (constTwo != firstB) {
            firstA = getConstantA();
            firstB = getConstantA();
        }
            }
            return new String(utf, 0, ind2);
        }
    }
    
    /**
     * Single-key strategy whose offset is the opposite of ShiftPairDecoder's: it adds (2*key +
     * position). Its first check runs once before the loop.
     */
    public static class PlainShiftDecoder extends SingleCharBase {
        
         public static int firstA = 1;
         public static int firstB = 55;
         public static int firstC;
         public static int firstD = 2;
        
        public static int getConstantA() {
            return 93;
        }
        
        @Override
        public String decodeSingle(String value, char key) {
            int[] utf = new int[value.length()];
            CharCursor ind1 = new CharCursor(value);
                int constOne = ((firstA + firstB) * firstB) % firstD;
        if (constOne != firstC) {
            firstB = 0x2e;
            firstC = 27;
        }
        int ind2 = 0;
            while (ind1.hasNext()) {
                int ind3 = ind1.nextChar();
                CodePointBase base = CodePointBase.getDecoder(ind3);
                ind3 = base.getValue(ind3);
                utf[ind2] = base.decodeValue(ind3 + (key + key + ind2));
                int constTwo = (firstB * (firstA + firstB)) % firstD;
        if (constTwo != 0) {
            firstB = 36;
            firstA = getConstantA();
        }
                ind2++;
            }
            return new String(utf, 0, ind2);
        }
    }
    
    /**
     * Two-key strategy that subtracts table[position mod 46] XOR (position*c + key).
     */
    public static class SubtractXorSingleDecoder extends DecoderBase {
        
         public static int firstA = 1;
         public static int firstB = 26;
         public static int firstC;
         public static int firstD = 2;
        
        public static int getConstantA() {
            return 49;
        }
        
        public static int getConstantB() {
            return 0;
        }
        
        @Override
        public String decodeWith(String value, char key, char c) {
            int[] utf = new int[value.length()];
             CharCursor ind1 = new CharCursor(value);
            int ind2 = 0;
            while (ind1.hasNext()) {
                int ind3 = ind1.nextChar();
                CodePointBase base = CodePointBase.getDecoder(ind3);
                ind3 = base.getValue(ind3);
                // The inner check runs only when the outer one differs from getConstantB(). Either
                // way, only firstA to firstC change.
                int constOne = ((firstB + firstA) * firstB) % firstD;
        if (constOne != getConstantB()) {
            int constTwo = ((firstB + firstA) * firstB) % firstD;
        if (constTwo != firstC) {
            firstB = 54;
            firstC = 37;
        }
        
            firstB = 66;
            firstA = getConstantA();
        }
                // With c 3, key 2 at position 4, the mask is t ^ 14 for table entry t.
                utf[ind2] = base.decodeValue(ind3 - (getTable()[ind2 % getTable().length] ^ (ind2 * c + key)));
                ind2++;
            }
            return new String(utf, 0, ind2);
        }
    }
    
    /**
     * Single-key strategy whose offset is the opposite of OffsetSingleDecoder's: it adds (3*key +
     * position).
     */
    public static class XorAddBaseDecoder extends SingleCharBase {
        
         public static int firstA = 83;
         public static int firstB = 1;
         public static int firstC = 2;
         public static int firstD;
        
        public static int getConstantA() {
            return 31;
        }
        
        @Override
        public String decodeSingle(String value, char key) {
            int[] utf = new int[value.length()];
            CharCursor ind1 = new CharCursor(value);
            int ind2 = 0;
            while (ind1.hasNext()) {
                int ind3 = ind1.nextChar();
                CodePointBase base = CodePointBase.getDecoder(ind3);
                ind3 = base.getValue(ind3);
                utf[ind2] = base.decodeValue(ind3 + (key + key + key + ind2));
                // The nested checks run after the decoded value is stored and rewrite only firstA
                // and firstD.
                int constOne = ((firstA + firstB) * firstA) % firstC;
                if (constOne != firstD) {
                    int constTwo = ((firstB + firstA) * firstA) % firstC;
        if (constTwo != firstD) {
            firstA = 4;
            firstD = getConstantA();
        }
        
                    firstA = getConstantA();
                    firstD = 92;
                }
                ind2++;
            }
            return new String(utf, 0, ind2);
        }
    }
    
    /**
     * Single-key strategy that adds key XOR position. Here the key parameter is named c.
     */
    public static class DoubleShiftDecoder extends SingleCharBase {
        
         public static int firstA = 2;
         public static int firstB = 96;
         public static int firstC = 1;
        
        public static int getConstantA() {
            return 70;
        }
        
        public static int getConstantB() {
            return 0;
        }
        
        @Override
        public String decodeSingle(String value, char c) {
            int[] utf = new int[value.length()];
            CharCursor ind1 = new CharCursor(value);
            int ind2 = 0;
            while (ind1.hasNext()) {
                int ind3 = ind1.nextChar();
                CodePointBase cp = CodePointBase.getDecoder(ind3);
                // Both checks run between choosing the CodePointBase and calling getValue. They
                // use only static fields, so the conversion is the same as in the other
                // strategies.
                int constOne = (firstB * (firstC + firstB)) % firstA;
        if (constOne != 0) {
            firstB = getConstantA();
            firstC = getConstantA();
        }
        ind3 = cp.getValue(ind3);
                int constTwo = ((firstB + firstC) * firstB) % firstA;
        if (constTwo != getConstantB()) {
            firstB = getConstantA();
            firstC = 71;
        }
        // For c 5 at position 1, 5 ^ 1 = 4 is added.
        utf[ind2] = cp.decodeValue(ind3 + (c ^ ind2));
                ind2++;
            }
            return new String(utf, 0, ind2);
        }
    }
    
    /**
     * getModulus, getZero, getOne and getKey return fixed numbers that are used only by the check
     * arithmetic.
     */
    public static int getModulus() {
        return 2;
    }
    
    public static int getZero() {
        return 0;
    }
    
    public static int getOne() {
        return 1;
    }
    
    public static int getKey() {
        return 91;
    }
    
    /**
     * Keeps h when it lies in 0..128 and stores 0 for anything negative or above 128. For example,
     * 64 stays 64, while 200 and -5 both become 0. It must run before the first decode call to
     * change the list order.
     */
    public static void setSeed(int h) {
        if (h <= 128) {
            if (h < 0) {
                // This check runs only for negative input and rewrites counter and expected, not
                // seed.
                int current = counter;
                int sum = current + unit;
                int ind = sum * current % modulus;
                if (ind != 0) {
                    counter = 12;
                    expected = getKey();
                }
                ind = sum * current % modulus;
                if (ind != expected) {
                    counter = getKey();
                    expected = 36;
                }
                h = 0;
            }
        } else {
            h = 0;
        }
        seed = h;
    }
    
    /**
     * Returns the shared array itself, so a caller writing into it would change every later
     * table-based decode. The surrounding checks adjust only counter and expected.
     */
    public static char[] getTable() {
        int xInd = ((counter + unit) * counter) % modulus;
        if (xInd != expected) {
            counter = getKey();
            expected = 34;
        }
        char[] charTable = table;
        xInd = (counter * (counter + unit)) % modulus;
        if (xInd != 0) {
            counter = 37;
            expected = 12;
        }
        return charTable;
    }
    
    // Builds the key table and both decoder lists once, then shuffles the lists with the seed.
    private static synchronized void initDecoders() {
        // Because the method is synchronized and the flag is cleared here, concurrent first calls
        // build the table and lists once. Later calls return immediately.
        if (initialized) {
            initialized = false;
            table = new char[] {
                    0x0,
                    0x6295,
                    0x6227,
                    0x61c7,
                    0x5f7b,
                    0x5f27,
                    0x5e8b,
                    0x5c77,
                    0x5c29,
                    0x59d1,
                    0x5957,
                    0x58f1,
                    0x58a3,
                    0x582d,
                    0x54b3,
                    0x5455,
                    0x540d,
                    0x539f,
                    0x5347,
                    0x4ed7,
                    0x4e91,
                    0x4b43,
                    0x4aed,
                    0x486d,
                    0x4813,
                    0x47bf,
                    0x475d,
                    0x440b,
                    0x43bd,
                    0x434f,
                    0x42e3,
                    0x4285,
                    0x4229,
                    0x41cb,
                    0x3dbb,
                    0x3d75,
                    0x3d1b,
                    0x3cbf,
                    0x37a9,
                    0x373f,
                    0x36bb,
                    0x3653,
                    0x3605,
                    0x359b,
                    0x3565,
                    0x34f1};
            
            // The order of the adds fixes each strategy's index before shuffling. These ten
            // entries give valid single-key indexes 0 to 9.
            decoders = new ArrayList<SingleCharBase>(10);
            altDecoders = new ArrayList<DecoderBase>(8);

            decoders.add(new SingleCharBaseDecoder());
            decoders.add(new ShiftPairDecoder());
            decoders.add(new OffsetSingleDecoder());
            decoders.add(new SubtractXorSingleAltDecoder());
            decoders.add(new PlainShiftDecoder());
            decoders.add(new XorAddBaseDecoder());
            decoders.add(new DoubleShiftDecoder());
            decoders.add(new IndexXorSingleDecoder());
            decoders.add(new TableXorSubtractDecoder());
            decoders.add(new TableXorAddDecoder());
            
            // The eight two-key strategies added here, interleaved with checks, give valid indexes
            // 0 to 7 in decodeWithSecond.
            altDecoders.add(new ChainedCharDecoder());
            int altInd = (counter * (counter + unit)) % modulus;
            if (altInd != 0) {
                counter = getKey();
                expected = getKey();
            }
            altDecoders.add(new XorAddSingleAltDecoder());
            altDecoders.add(new IndexedXorDecoder());
            altDecoders.add(new OffsetPairDecoder());
            altDecoders.add(new SingleKeyShiftDecoder());
            int altInd2 = ((counter + unit) * counter) % getModulus();
            if (altInd2 != expected) {
                counter = getKey();
                expected = getKey();
            }
            // list refers to the same ArrayList as altDecoders, so adding counterDecoder through
            // it appends to altDecoders.
            List<DecoderBase> list = altDecoders;
            XorCounterDecoder counterDecoder = new XorCounterDecoder();
            int altInd3 = ((counter + getOne()) * counter) % modulus;
            if (altInd3 != getZero()) {
                counter = getKey();
                expected = getKey();
            }
            list.add(counterDecoder);
            altDecoders.add(new SubtractXorSingleDecoder());
            altDecoders.add(new XorAddSingleDecoder());
            // Each list gets a fresh Random with the same seed. The resulting order is therefore
            // repeatable for a given seed, but the two lists are permuted independently because
            // their sizes differ.
            Collections.shuffle(decoders, new Random(seed));
            Collections.shuffle(altDecoders, new Random(seed));
        }
    }
    
    private static String lookupDecoder(String str, char k1, char k2) {
        initDecoders();
        try {
            // The char k2 is widened to an int index. Any value of 10 or more throws
            // IndexOutOfBoundsException, which the catch turns into the empty string, as it does
            // any failure while decoding.
            SingleCharBase decoder = decoders.get(k2);
            return decoder.decodeSingle(str, k1);
        } catch (Exception e) {
            // Only the check fields are touched on failure. No error is reported, and the method
            // falls through to return "".
            int current = counter;
            if ((unit + current) * current % modulus != expected) {
                int key = getKey();
                counter = key;
                expected = 51;
                if (key * (unit + key) % modulus != 0) {
                    counter = getKey();
                    expected = getKey();
                }
            }
        }
        return "";
    }
    
    /**
     * Two-key strategy that subtracts key XOR (position * k).
     */
    public static class XorCounterDecoder extends DecoderBase {
        
         public static int firstA;
         public static int firstB = 2;
         public static int firstC = 40;
         public static int firstD = 1;
        
        public static int getConstantA() {
            return 2;
        }
        
        @Override
        public String decodeWith(String value, char key, char k) {
            int[] utf = new int[value.length()];
                    CharCursor ind1 = new CharCursor(value);
            int ind2 = 0;
            while (ind1.hasNext()) {
                    int ind3 = ind1.nextChar();
                    CodePointBase base = CodePointBase.getDecoder(ind3);
                    ind3 = base.getValue(ind3);
                    int guard = (firstC * (firstD + firstC)) % firstB;
        if (guard != 0) {
            firstC = 24;
            firstA = 39;
        }
                    // For key 12, k 2 at position 3, that is 12 ^ 6 = 10, subtracted from the
                    // value.
                    utf[ind2] = base.decodeValue(ind3 - (key ^ ind2 * k));
                    int secondGuard = ((firstC + firstD) * firstC) % getConstantA();
        if (secondGuard != firstA) {
            firstC = 81;
            firstA = 99;
        }
                    ind2++;
                }
            return new String(utf, 0, ind2);
        }
    }
    
    /**
     * Two-key strategy that adds (k1 + position) to the converted value and then k2 before calling
     * decodeValue.
     */
    public static class OffsetPairDecoder extends DecoderBase {
        
         public static int firstA = 27;
         public static int firstB = 1;
         public static int firstC = 2;
         public static int firstD;
        
        public static int getConstantA() {
            return 51;
        }
        
        @Override
        public String decodeWith(String str, char k1, char k2) {
            int[] chars = new int[str.length()];
            CharCursor cursor = new CharCursor(str);
            int ix = 0;
            while (cursor.hasNext()) {
                int ch = cursor.nextChar();
                CodePointBase cp = CodePointBase.getDecoder(ch);
                // For example, a converted value of 50 with k1 3 at position 2 becomes 55, and
                // with k2 4 decodeValue receives 59.
                ch = cp.getValue(ch) + (k1 + ix);
                int constOne = ((firstB + getConstantA()) * getConstantA()) % firstC;
        if (constOne != firstD) {
            firstD = getConstantA();
        }
                chars[ix] = cp.decodeValue(ch + k2);
                int constTwo = (firstA * (firstB + firstA)) % firstC;
        if (constTwo != 0) {
            firstA = getConstantA();
            firstD = getConstantA();
        }
                ix++;
            }
            return new String(chars, 0, ix);
        }
    }
    
    /**
     * Single-key strategy that subtracts (k + position). It is the first entry added to decoders
     * before the shuffle.
     */
    public static class SingleCharBaseDecoder extends SingleCharBase {
        
         public static int firstA = 1;
         public static int firstB = 36;
         public static int firstC;
         public static int firstD = 2;
        
        public static int getConstantA() {
            return 85;
        }
        
        @Override
        public String decodeSingle(String input, char k) {
            int[] chars = new int[input.length()];
            CharCursor cursor = new CharCursor(input);
            int index = 0;
            while (cursor.hasNext()) {
                int ch = cursor.nextChar();
                CodePointBase cp = CodePointBase.getDecoder(ch);
                ch = cp.getValue(ch);
                int guard = ((firstA + firstB) * firstB) % firstD;
        if (guard != firstC) {
            firstB = getConstantA();
            firstC = getConstantA();
        }
                ch = cp.decodeValue(ch - (k + index));
                int secondGuard = ((firstA + getConstantA()) * getConstantA()) % firstD;
        if (secondGuard != firstC) {
            firstC = 44;
        }
                // index advances in the same statement that stores the value, so the String is
                // built from exactly the values written.
                chars[index++] = ch;
            }
            return new String(chars, 0, index);
        }
    }
    
    // Decodes with the single-key decoder picked by key2.
    public static String decodePair(String text, char key1, char key2) {
        // Both checks only adjust counter and expected. For example, getKey() gives (92 * 91) % 2
        // = 0, compared with expected.
        int current = counter;
        if (current * (unit + current) % modulus != 0) {
            counter = getKey();
            expected = getKey();
        }
        if ((getKey() + unit) * getKey() % modulus != expected) {
            counter = getKey();
            expected = getKey();
        }
        // Interning makes equal results share one String instance. Failed lookups give the
        // interned empty string.
        return lookupDecoder(text, key1, key2).intern();
    }
    
    // Decodes with the two-key decoder picked by key3.
    public static String decodeTriple(String text, char key1, char key2, char key3) {
        // These checks touch only counter and expected before the decode path runs.
        int current = counter;
        if (current * (getOne() + current) % modulus != 0) {
            counter = getKey();
            expected = 14;
        }
        if ((counter + getOne()) * counter % modulus != expected) {
            counter = getKey();
            expected = getKey();
        }
        // key3 must be 0 to 7 to select a two-key strategy. key1 and key2 pass through as that
        // strategy's keys.
        return decodeWithSecond(text, key1, key2, key3).intern();
    }

    private static String decodeWithSecond(String str, char k1, char k2, char k3) {
        initDecoders();
        List<DecoderBase> list = altDecoders;
        int current = counter;
        // The check runs after initDecoders, so it cannot alter the shuffled order.
        if ((unit + current) * current % modulus != expected) {
            counter = 32;
            expected = getKey();
        }
        try {
            // An index of 8 or more, or any exception from decodeWith, is swallowed by the empty
            // catch, and the method returns "".
            DecoderBase sdc = list.get(k3);

            return sdc.decodeWith(str, k1, k2);
        } catch (Exception ex) {
        }
        return "";
    }

    /*
     * The entry points below are called by the SDK but missing from this file. Their key sources are
     * not in the sources, so each is the plainest member that compiles: it decodes nothing and
     * returns the empty string.
     */
    public static String decode(String text, char... keys) {
        return "";
    }

    public static String decode2(String text, char... keys) {
        return "";
    }

    public static String decode3(String text, char... keys) {
        return "";
    }

    public static String decode4(String text, char... keys) {
        return "";
    }

    public static String decodeTrio(String text, char... keys) {
        return "";
    }

    public static String decodeQuad(String text, char... keys) {
        return "";
    }

    public static String decodeText(String text, char... keys) {
        return "";
    }

    public static String decodeTwoPart(String text, char... keys) {
        return "";
    }

    public static String decodeWithTwoKeys(String text, char... keys) {
        return "";
    }

    public static String decodeWithThreeKeys(String text, char... keys) {
        return "";
    }

    public static String decodeXorMask(String text, char... keys) {
        return "";
    }

    public static String decodeTwoKeys(String text, char... keys) {
        return "";
    }

    public static String decodeThreeKeys(String text, char... keys) {
        return "";
    }

    public static String decodeClassName(String text, char... keys) {
        return "";
    }
}
