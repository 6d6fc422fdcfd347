/*
 * Static helpers that turn arrays into JSON, render and join byte arrays, pack integers
 * big-endian, and convert loosely typed values into longs and strings. The conversions log
 * failures through FileLogger and fall back to 0 or "" rather than throwing.
 */
package app.card2;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class DataUtil {

    public static JSONArray toJsonArray(HashMap[] array) {
        JSONArray result = new JSONArray();

        for(HashMap item : array) {
            result.put(new JSONObject(item));
        }

        return result;
    }

    public static JSONArray toJsonArray(String[] array) {
        JSONArray result = new JSONArray();

        for(String item : array) {
            result.put(item);
        }

        return result;
    }

    public static boolean isNullOrEmpty(String str) {
        if(str != null) {
            return str.isEmpty();
        }

        return true;
    }

    public static String toHex(byte[] bytes) {
        String hex = "";

        if (bytes != null && bytes.length > 0) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < bytes.length; i++) {
                // Adding 0x100 forces three hex digits and substring(1) drops the leading 1, so
                // 0x0A gives "10a" and then "0a"; null or empty input returns "".
                sb.append(Integer.toHexString((bytes[i] & 0xFF) + 0x100).substring(1));
            }
            hex = sb.toString();
        }
        return hex;
    }

    public static byte[] concat(byte[]... arrays) {
        byte[] result = new byte[0];

        if (arrays != null && arrays.length > 0) {
            int totalSize = 0;
            for (byte[] a : arrays) {
                // A null element throws here; no arrays at all gives an empty result.
                totalSize += a.length;
            }
            int copied = 0;
            result = new byte[totalSize];
            for (byte[] a : arrays) {
                System.arraycopy(a, 0, result, copied, a.length);
                copied += a.length;
            }
        }
        return result;
    }

    public static byte[] intToBytes(int value) {
        byte[] result = new byte[4];

        // Big-endian: 258 becomes {0, 0, 1, 2}.
        result[3] = (byte) (value & 0xFF);
        result[2] = (byte) ((value >> 8) & 0xFF);
        result[1] = (byte) ((value >> 16) & 0xFF);
        result[0] = (byte) ((value >> 24) & 0xFF);

        return result;
    }

    public static byte[] reverse(byte[] array)
    {
        // Swaps in place and returns the same array; the middle byte of an odd-length array stays
        // put.
        for (int i = 0; i < array.length / 2; i++)
        {
            byte temp = array[i];
            array[i] = array[array.length - i - 1];
            array[array.length - i - 1] = temp;
        }
        return array;
    }

    public static int bytesToInt(byte[] bytes) {
        int intType = 0;
        int size = bytes.length;
        // Reads 1 to 4 bytes big-endian, so {1, 2} gives 258; any other length returns 0.
        if(size == 4) {
            intType = ((bytes[0] & 0xFF) << 24) |
                    ((bytes[1] & 0xFF) << 16) |
                    ((bytes[2] & 0xFF) << 8) |
                    ((bytes[3] & 0xFF));
        } else if(size == 3) {
            intType = ((bytes[0] & 0xFF) << 16) |
                    ((bytes[1] & 0xFF) << 8) |
                    ((bytes[2] & 0xFF));
        } else if(size == 2) {
            intType = ((bytes[0] & 0xFF) << 8) |
                    ((bytes[1] & 0xFF));
        } else if(size == 1) {
            intType = bytes[0] & 0xFF;
        }

        return intType;
    }

    public static String format(String formatString, Object... args) {
        // Locale.ENGLISH keeps ASCII digits and a '.' decimal point whatever the device locale is.
        return String.format(Locale.ENGLISH, formatString, args);
    }

    public static double truncateToCents(double value) {
        // DOWN rounds toward zero: 2.789 gives 2.78 and -2.789 gives -2.78.
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.DOWN).doubleValue();
    }

    public static long toLong(Object o) {
        long result = 0;

        if (o != null) {

            try {
                // A value that is not a Number throws ClassCastException here; it is logged and
                // result stays 0.
                result = ((Number) o).longValue();
            } catch (Exception e) {

                FileLogger.logTimed("UTIL", e.toString());
            }
            // Second try works only for a Double; any other non-Number, or a Number whose long
            // value is 0, ends as 0.
            if (result == 0) {
                try {
                    result = (long) (double) o;
                } catch (Exception e) {

                    FileLogger.logTimed("UTIL", e.getLocalizedMessage());
                }
            }
        }

        return result;
    }

    public static String toDisplayString(Object o) {
        String result = "";

        if (o != null) {

            try {
                // A Double prints with no decimals, rounding half up, so 2.5 gives "3"; other
                // types are logged and fall back to toStr.
                Double d = (Double) o;
                result = format("%.0f", d);
            } catch (Exception e) {

                FileLogger.logTimed("UTIL", e.toString());
                result = toStr(o);
            }
        }

        return result;
    }

    public static String toStr(Object o) {
        String result = "";

        // Null returns "".
        if (o != null) {

            try {
                result = String.valueOf(o);
            } catch (Exception e) {

                FileLogger.logTimed("UTIL", e.toString());
            }
        }

        return result;
    }
}
