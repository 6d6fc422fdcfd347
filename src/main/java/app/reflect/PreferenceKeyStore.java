/*
 * Remembers one string in SharedPreferences, built from a key prefix and an int. saveIfChanged
 * writes it and returns true only when it differs from the stored string.
 */
package app.reflect;

import android.content.SharedPreferences;

public class PreferenceKeyStore {
    private static final String lastValueKey =
            StringDecoder.decodeQuad("", (char) (ConstantSourceD.nextInt() ^ 0x756bd),
                    (char) (ConstantSourceD.nextInt() ^ 0x756aa),
                    (char) (ConstantSourceD.nextInt() ^ 0x7563b));
    private final SharedPreferences preferences;
    private final String keyPrefix;

    public PreferenceKeyStore(String keyPrefix, SharedPreferences preferences) {
        this.keyPrefix = keyPrefix;
        this.preferences = preferences;
    }

    private String keyFor(int zone) {
        // Plain concatenation of the decimal int, e.g. prefix "zone" and 12 give "zone12".
        return keyPrefix +""+ zone;
    }

    public boolean saveIfChanged(int value) {
        // A missing entry reads as the empty string; newValue always holds at least the digits of
        // value, so a first call always counts as a change.
        String  lastValue = preferences.getString(StringDecoder.decodeTrio("",
                        (char) (ConstantSourceD.nextInt() ^ 0x7561e),
                        (char) (ConstantSourceD.nextInt() ^ 0x75639)), "");
        String newValue = keyFor(value);

        if(!lastValue.equals(newValue)) {
            SharedPreferences.Editor editor = preferences.edit();

            // commit writes synchronously, so the stored value is in place before true is
            // returned.
            editor.putString(StringDecoder.decodeTrio("",
                    (char) (WordStateRandom.nextInt() ^ 0x9c69974c),
                    (char) (ConstantSourceD.nextInt() ^ 0x7563e)), newValue).commit();

            return true;
        } else {
            return false;
        }
    }
}
