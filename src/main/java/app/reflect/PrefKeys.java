/*
 * Holds string keys built at run time by StringDecoder.decodePair from characters produced by XOR
 * with generator values. The class has no instances.
 */
package app.reflect;

import android.content.Context;

public class PrefKeys {
    private static final String PREF_KEY = StringDecoder.decodePair("", (char) (0x7f185e4d ^ ConstantSourceA2.nextInt()), (char) (0x9c699734 ^ ConstantSourceA.nextInt()));

    private PrefKeys() {
    }

    public static String getPackageKey(Context context) {
        // Recomputes the key on every call with new generator draws, whereas PREF_KEY is computed
        // once when the class loads.
        int firstChar = 0xe746d266 ^ ConstantSourceB.nextInt();
        int seed = ConstantSourceA.nextInt();
        int secondChar = 0x9c699732 ^ seed;
        return StringDecoder.decodePair("", (char) firstChar, (char) secondChar);
    }
}
