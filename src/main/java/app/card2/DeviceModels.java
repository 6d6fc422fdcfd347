/*
 * Keeps several private lists of device model strings, grouped into named arrays. A model can
 * appear in more than one list: SM-G930 is in both SUPPORTED_MODEL_GOOGLE and
 * SUPPORTED_MODEL_SMALL. The support check does not read any of the lists.
 */
package app.card2;

public class DeviceModels {
    private static final String[] SUPPORTED_MODEL_BASIC = new String[] {
            "SM-G960", "SM-G973", "SM-G975", "SM-G970", "SM-G977"
    };
    private static final String[] SUPPORTED_MODEL_GOOGLE = new String[] {
            "SM-G930", "SM-G935", "SM-A600", "SM-A700", "SM-A520"
    };

    private static final String[] SUPPORTED_MODEL_VERSION_LIST = new String[]{
        "LM-V409N", "CLT-L29", "Nexus 5X"
    };

    private static final String[] SUPPORTED_MODEL_EXTRA = new String[] {
            "LM-V409N"
    };

    private static final String[] SUPPORTED_MODEL_IRIS_ENROLL_ERROR = new String[] {
            "SM-A510"
    };

    private static final String[] SUPPORTED_MODEL_SMALL = new String[] {
            "SM-G930", "SM-G935", "SM-A600", "SM-A700"
    };

    private static final String[] SUPPORTED_MODEL_LARGE = new String[] {
          "SM-N950", "SM-G955"
    };

    private static final String[] SUPPORTED_MODEL_UNSTABLE = new String[] {
          "SM-N920", "SM-A520", "LG-F700"
    };

    /**
     * Returns true without consulting any of the arrays above, so every caller gets the same
     * answer on every device.
     */
    public static boolean isSupportedDevice() {
        return true;
    }
}
