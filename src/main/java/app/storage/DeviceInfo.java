/*
 * Turns a device-type hex code plus a model hex code, or an underscore-separated label, into a
 * device's names and flags. applyModelCode picks the main type, key and display name from the
 * device code. It then hands the model code to one per-device decode helper, which returns a
 * sub-type abbreviation and may also change variant or specialMode. When both main and sub type
 * are non-empty it builds fullName and shortName; otherwise resetFields sets every name to
 * "unknown". The constructors differ in whether they reset first and whether serial is set before
 * decoding, and both choices change the outcome.
 */
package app.storage;

import app.card2.DataUtil;
import app.card2.FileLogger;

public class DeviceInfo {
    public static String TAG = "d";

    public String typeKey = "";
    public String mainType = "";
    public String subType = "";
    public String fullName = "";
    public String shortName = "";
    public String displayName = "";
    /**
     * Defaults to 0. Only some device codes and the decode helpers that see a leading "1" write
     * it, so codes that don't set it keep the value already on the object.
     */
    public int variant = 0;
    public int specialMode = 0; // 0: normal, 1: special mode
    /**
     * Appended to fullName only when non-empty; resetFields leaves it as it is.
     */
    public String serial = "";

    public DeviceInfo() {
        resetFields();
    }

    /**
     * With an empty model code no decode helper runs, so subType keeps the "unknown" set by
     * resetFields and decoding still succeeds. Device "08" gives fullName "BS2-unknown", and an
     * unlisted device code gives "unknown-unknown".
     */
    public DeviceInfo(String devTypeHex) {
        resetFields();
        applyModelCode(devTypeHex, "");
    }

    /**
     * Fields start as empty strings here, not "unknown". So an unlisted device code, or a model
     * code no helper matches, leaves a part empty and applyModelCode falls back to resetFields.
     * modelHex must not be null.
     */
    public DeviceInfo(String devTypeHex, String modelHex) {
        applyModelCode(devTypeHex, modelHex);
    }

    /**
     * serial is set before decoding so fullName includes it: "08", "00", "1234" gives "BS2-OMPW
     * 1234".
     */
    public DeviceInfo(String devTypeHex, String modelHex, String serialHex) {
        this.serial = serialHex;
        applyModelCode(devTypeHex, modelHex);
    }

    public String getTypeKey() {
        return typeKey;
    }

    /**
     * Reads labels shaped as main_sub_number; only XP2 and XPD2 are recognized. A null label is
     * returned as is, and fewer than three parts gives "unknown". It updates mainType, subType,
     * typeKey and displayName but not fullName or shortName, and decodeSubType may also change
     * variant.
     */
    public String parseLabel(String raw) {
        if (raw == null) return raw;
        String[] parts = raw.split("_");
        if (parts == null || parts.length < 3) return "unknown";
        mainType = parts[0];
        switch (mainType) {
            case "XP2":
                subType = decodeSubType(parts[1]);
                typeKey = "xpass2";
                displayName = "XPass2";
                break;
            case "XPD2":
                subType = decodeSubType(parts[1]);
                typeKey = "d2";
                displayName = "XPass D2";
                break;
            default:
                FileLogger.logTimed(TAG, "mainType is problem: " + parts[1]);
                mainType = subType = "unknown";
                break;
        }

        try {
            if (mainType != "unknown" && subType != "unknown") {
                // The third part is read as hex: "XP2_01_1A" gives subType "GDB" and 0x1A = 26, so
                // "XP2-GDB 26". If it isn't hex, as in "XP2_01_Z9", the catch keeps it as written:
                // "XP2-GDB Z9".
                String hex = parts[2].trim();
                long num = Long.parseLong(hex, 16);
                return mainType + "-" + subType + " " + num;
            }
            return "unknown";
        } catch (NumberFormatException e) {
            return mainType + "-" + subType + " " + parts[2];
        }
    }

    /**
     * Returns true when both a main type and a sub-type are present afterwards. devTypeHex is
     * matched as lowercase two-character text such as "0a", never "0A", and modelHex must not be
     * null.
     */
    public final boolean applyModelCode(String devTypeHex, String modelHex) {
        // A leading "a" turns on special mode and is stripped before decoding, so "a01" decodes as
        // "01".
        if (modelHex.startsWith("a")) {
            specialMode = 1;
            modelHex = modelHex.substring(1);
        }
        String code = devTypeHex;
        switch (code) {
            case "08":
                mainType = "bs2".toUpperCase();
                // With an empty model code the decoder is skipped and subType keeps whatever value
                // it already had.
                if (isNonEmpty(modelHex)) subType = decodeIdentMode(modelHex);
                typeKey = "bs2";
                displayName = "BioStation2";
                break;

            case "12":
                // variant is written before the decode call because some decode helpers overwrite
                // it with 12.
                variant = 20;
                mainType = "bln2".toUpperCase();
                if (isNonEmpty(modelHex)) subType = decodeBioCode(modelHex);
                typeKey = "bln2";
                displayName = "BioLite2";
                break;

            case "13":
            case "1a":
                mainType = "XP2";
                variant = -5;
                if (isNonEmpty(modelHex)) subType = decodeSubType(modelHex);
                displayName = "XPass2";
                // Model "03" decodes to "M", which relabels the device as Airfob Edge while
                // typeKey stays "xpass2".
                if (subType.equals("M")) {
                    mainType = "AE";
                    displayName = "Airfob Edge";
                }
                typeKey = "xpass2";
                break;

            case "15":
                mainType = "bep2".toUpperCase();
                if (isNonEmpty(modelHex)) subType = decodeAccessType(modelHex);
                typeKey = "bep2";
                displayName = "BioStation P2";
                break;

            case "18":
                mainType = "bsa2".toUpperCase();
                if (isNonEmpty(modelHex)) subType = decodeWiegand(modelHex);
                typeKey = "bsa2";
                displayName = "BioStation A2";
                break;

            case "19":
                variant = 0;
                mainType = "fl".toUpperCase();
                if (isNonEmpty(modelHex)) subType = decodeDbFlag(modelHex);
                typeKey = "fl";
                displayName = "Face Lite";
                break;

            case "0a":
                variant = 10;
                mainType = "fs2".toUpperCase();
                // Device "0a" with model "11": variant becomes 10, then decodeAwbCode sees the
                // leading "1", sets variant to 12 and reads "01" as "D", giving shortName "FS2-D".
                if (isNonEmpty(modelHex)) subType = decodeAwbCode(modelHex);
                typeKey = "fs2";
                displayName = "FaceStation2";
                break;

            case "0d":
                variant = 8;
                mainType = "bew2".toUpperCase();
                if (isNonEmpty(modelHex)) subType = decodeFaceCode(modelHex);
                typeKey = "bew2";
                displayName = "BioStation W2";
                break;

            case "20":
            case "22":
            case "1f":
                variant = 4;
                mainType = "xs2".toUpperCase();
                if (isNonEmpty(modelHex)) {
                    // The three codes share one main type but each has its own table: "1f" yields
                    // Q-prefixed names, "22" O-prefixed ones, and "20" the plain DPB/APB.
                    if (code.equals("1f")) subType = decodeQapbCode(modelHex);
                    else if (code.equals("22"))
                        subType = decodeOdpbCode(modelHex);
                    else subType = decodeApbCode(modelHex);
                }
                typeKey = "xs2";
                displayName = "XStation2";
                break;

            case "23":
                mainType = "bs3".toUpperCase();
                if (isNonEmpty(modelHex)) subType = decodeDbCode(modelHex);
                typeKey = "bs3";
                displayName = "BioStation3";
                break;

            case "1b":
            case "1c":
            case "ff":
                variant = -3;
                mainType = "XPD2";
                if (isNonEmpty(modelHex)) subType = decodeSubType(modelHex);
                typeKey = "d2";
                displayName = "XPass D2";
                break;

            // "1d" and "1e" give the same main type and key; they differ only in variant and in
            // the table used for the model code.
            case "1d":
                variant = 15;
                mainType = "fsf2".toUpperCase();
                if (isNonEmpty(modelHex)) subType = decodeOdbFlag(modelHex);
                typeKey = "fsf2";
                displayName = "FaceStation F2";
                break;

            case "1e":
                variant = 12;
                mainType = "fsf2".toUpperCase();
                if (isNonEmpty(modelHex)) subType = decodeAbCode(modelHex);
                typeKey = "fsf2";
                displayName = "FaceStation F2";
                break;

            case "2a":
                mainType = "ber2".toUpperCase();
                if (isNonEmpty(modelHex)) subType = decodeOdFlag(modelHex);
                typeKey = "ber2";
                displayName = "BioStation R2";
                break;

            case "2b":
                mainType = "bsl2".toUpperCase();
                if (isNonEmpty(modelHex)) subType = decodeMasterCode(modelHex);
                typeKey = "bsl2";
                displayName = "BioStation L2";
                break;

            case "a0":
                variant = 25;
                mainType = "AP";
                // decodeModelLetter may replace the 25 above with 14 and set specialMode for
                // models "02" and "03".
                if (isNonEmpty(modelHex)) subType = decodeModelLetter(modelHex);
                typeKey = "airf";
                displayName = "Airfob";
                break;

            default:
                // Main fields are left unchanged, so the result depends on the constructor:
                // "unknown" values still pass the check below, empty ones fail it.
                FileLogger.logTimed(TAG, "mainType is problem: " + devTypeHex);
                break;
        }

        // subType becomes empty whenever a decode helper doesn't recognize the model code, which
        // sends the object to resetFields and returns false. variant, specialMode and serial keep
        // any values already written.
        if (isNonEmpty(mainType) && isNonEmpty(subType)) {
            if (serial.length() > 0)
                fullName = DataUtil.format("%s-%s %s", mainType, subType, serial);
            else fullName = DataUtil.format("%s-%s", mainType, subType);
            // shortName never includes the serial.
            shortName = DataUtil.format("%s-%s", mainType, subType);
            return true;
        }
        resetFields();
        return false;
    }

    public int getSpecialMode() {
        return specialMode;
    }

    /**
     * Single-digit codes are left-padded, so "2" matches "02"; longer codes are compared as given.
     * "02" and "03" also force variant 14 and specialMode 1. Unmatched codes are logged and give
     * "".
     */
    public final String decodeModelLetter(String code) {
        if (code.length() == 1) code = "0" + code;
        switch (code) {
            case "01":
                return "M";
            case "02":
                variant = 14;
                specialMode = 1;
                return "B";
            case "03":
                variant = 14;
                specialMode = 1;
                return "H";
        }
        FileLogger.logTimed(TAG, "subType is problem: " + code);
        return "";
    }

    public String getFullName() {
        return fullName;
    }

    public final String decodeAccessType(String code) {
        if (code.length() == 1) code = "0" + code;
        switch (code) {
            case "00":
                return "OD";
            case "01":
                return "OA";
            case "02":
                return "ODS";
        }
        return "";
    }

    public String getShortName() {
        return shortName;
    }

    /**
     * Only "00" is recognized; anything else gives "" and makes the device "2a" decode fail.
     */
    public final String decodeOdFlag(String code) {
        if (code.length() == 1) code = "0" + code;
        switch (code) {
            case "00":
                return "OD";
        }
        return "";
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * A two-digit code starting with "1" sets variant 12 and is then read with that digit replaced
     * by "0", so "13" gives "ODP". Padding runs first, so a lone "1" becomes "01" and does not
     * trigger this.
     */
    public final String decodeFaceCode(String code) {
        if (code.length() == 1) code = "0" + code;
        if (code.startsWith("1")) {
            variant = 12;
            StringBuilder sb = new StringBuilder(code);
            sb.setCharAt(0, '0');
            code = sb.toString();
        }
        switch (code) {
            case "00":
                return "OAPB";
            case "01":
                return "OHPB";
            case "02":
                return "ODPB";
            case "03":
                return "ODP";
            case "04":
                return "OAP";
            case "05":
                return "OHP";
        }
        return "";
    }

    public int getVariant() {
        return variant;
    }

    /**
     * Plain lookup for device "12"; unmatched codes give "".
     */
    public final String decodeBioCode(String code) {
        if (code.length() == 1) code = "0" + code;
        switch (code) {
            case "00":
                return "OAB";
            case "01":
                return "ODB";
            case "02":
                return "PAB";
        }
        return "";
    }

    /**
     * Same leading-"1" rule as decodeFaceCode: "10" sets variant 12 and gives "APWB".
     */
    public final String decodeDbCode(String code) {
        if (code.length() == 1) code = "0" + code;
        if (code.startsWith("1")) {
            variant = 12;
            StringBuilder sb = new StringBuilder(code);
            sb.setCharAt(0, '0');
            code = sb.toString();
        }
        switch (code) {
            case "00":
                return "APWB";
            case "01":
                return "DB";
        }
        return "";
    }

    /**
     * Sets the six name fields to "unknown" but leaves variant, specialMode and serial untouched.
     */
    public final void resetFields() {
        typeKey = "unknown";
        mainType = "unknown";
        subType = "unknown";
        fullName = "unknown";
        shortName = "unknown";
        displayName = "unknown";
    }

    public final String decodeWiegand(String code) {
        if (code.length() == 1) code = "0" + code;
        switch (code) {
            case "00":
                return "OMPW";
            case "01":
                return "OIPW";
        }
        return "";
    }

    /**
     * Same table as decodeWiegand, used for device "08" instead of "18".
     */
    public final String decodeIdentMode(String code) {
        if (code.length() == 1) code = "0" + code;
        switch (code) {
            case "00":
                return "OMPW";
            case "01":
                return "OIPW";
        }
        return "";
    }

    public final String decodeMasterCode(String code) {
        if (code.length() == 1) code = "0" + code;
        switch (code) {
            case "00":
                return "OM";
        }
        return "";
    }

    /**
     * Both "00" and "10" give "DB"; only "10" also sets variant 12.
     */
    public final String decodeDbFlag(String code) {
        if (code.length() == 1) code = "0" + code;
        if (code.startsWith("1")) {
            variant = 12;
            StringBuilder sb = new StringBuilder(code);
            sb.setCharAt(0, '0');
            code = sb.toString();
        }
        switch (code) {
            case "00":
                return "DB";
        }
        return "";
    }

    public final String decodeAwbCode(String code) {
        if (code.length() == 1) code = "0" + code;
        if (code.startsWith("1")) {
            variant = 12;
            StringBuilder sb = new StringBuilder(code);
            sb.setCharAt(0, '0');
            code = sb.toString();
        }
        switch (code) {
            case "00":
                return "AWB";
            case "01":
                return "D";
            case "02":
                return "DS";
        }
        return "";
    }

    /**
     * "01" is not in the table, so it gives "" and the decode fails.
     */
    public final String decodeAbCode(String code) {
        if (code.length() == 1) code = "0" + code;
        switch (code) {
            case "00":
                return "AB";
            case "02":
                return "DB";
        }
        return "";
    }

    /**
     * Only "01" gives a non-empty sub-type; "00", "02" and anything else return "", which makes
     * device "1d" reset and fail.
     */
    public final String decodeOdbFlag(String code) {
        if (code.length() == 1) code = "0" + code;
        switch (code) {
            case "00":
                return "";
            case "01":
                return "ODB";
            case "02":
                return "";
        }
        return "";
    }

    /**
     * Shared by applyModelCode and parseLabel. "13" sets variant 12 and is read as "03", giving
     * "M". Unmatched codes are logged and give "".
     */
    public final String decodeSubType(String code) {
        if (code.length() == 1) code = "0" + code;
        if (code.startsWith("1")) {
            variant = 12;
            StringBuilder sb = new StringBuilder(code);
            sb.setCharAt(0, '0');
            code = sb.toString();
        }
        switch (code) {
            case "00":
                return "MDB";
            case "01":
                return "GDB";
            case "02":
                return "GKDB";
            case "03":
                return "M";
        }
        FileLogger.logTimed(TAG, "subType is problem: " + code);
        return "";
    }

    public final String decodeApbCode(String code) {
        if (code.length() == 1) code = "0" + code;
        switch (code) {
            case "00":
                return "DPB";
            case "01":
                return "APB";
        }
        return "";
    }

    public final String decodeOdpbCode(String code) {
        if (code.length() == 1) code = "0" + code;
        switch (code) {
            case "00":
                return "ODPB";
            case "01":
                return "OAPB";
        }
        return "";
    }

    /**
     * Table for device "1f"; unmatched codes give "".
     */
    public final String decodeQapbCode(String code) {
        if (code.length() == 1) code = "0" + code;
        switch (code) {
            case "00":
                return "QDPB";
            case "01":
                return "QAPB";
        }
        return "";
    }

    /**
     * Treats null the same as an empty string.
     */
    public final boolean isNonEmpty(String s) {
        return s != null && s.length() > 0;
    }
}
