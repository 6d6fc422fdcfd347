package app.card2;

import android.os.Build;
import android.text.TextUtils;

public class DeviceInfo {

    /**
     * Get Android os Version.
     *
     * @return system os Version.
     */
    public static String describeOs() {
        String androidPhoneOs = Build.VERSION.RELEASE;
        int version = Build.VERSION.SDK_INT;
        return "Android SDK: " + version + " (" + androidPhoneOs + ")";
    }

    /**
     * Capitalize the first letter of each word.
     *
     * @param s text to capitalize
     * @return capitalized text
     */
    public static String capitalizeWords(final String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        final char[] chars = s.toCharArray();
        boolean capitalize = true;
        final StringBuilder sb = new StringBuilder();
        for (final char ch : chars) {
            if (capitalize && Character.isLetter(ch)) {
                sb.append(Character.toUpperCase(ch));
                capitalize = false;
            } else {
                if (Character.isWhitespace(ch)) {
                    capitalize = true;
                }
                sb.append(ch);
            }
        }
        return sb.toString();
    }

    /**
     * Get device model and capitalize.
     *
     * @return manufacturer and model
     */
    public static String getDeviceModel() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalizeWords(model);
        } else {
            return capitalizeWords(manufacturer) + " " + model;
        }
    }
}
