/*
 * Holds a card's fields as strings and serializes them into the code-length-value packet that
 * BleManager.sendCardData encrypts. The map constructor reads Gson-parsed card data. The string
 * constructor, chosen by mode, stores the values as given, RSA-encrypts and Base64-encodes them,
 * or Base64-decodes and RSA-decrypts them. buildPacket emits eight fields in a fixed order through
 * buildFieldPacket, which prefixes each with its code from fieldCodes. getSignatureBytes picks a
 * signature slice layout from the CARD_ENCRYPTION_TYPE flag that the map constructor sets.
 */
package app.card;

import android.os.SystemClock;
import android.util.Base64;

import app.card2.ByteUtils2;
import app.card2.DataUtil;
import app.card2.FileLogger;
import app.card2.KeyCrypto;

import com.google.gson.internal.LinkedTreeMap;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class CardData2 {
    public String TAG = "a";
    /**
     * Static, so every buildPacket call on any instance overwrites it.
     */
    public static byte[] cachedPacket;

    /**
     * One-byte codes written before each field; CARD_TYPE and CARD_ENCRYPTION_TYPE have no code
     * and never reach the packet.
     */
    public final Map<String, Integer> fieldCodes = new HashMap<String, Integer>() {{
        this.put("CARD_DATA", 0x01);       // 1
        this.put("START_DATE_EPOCH", 0x02);// 2
        this.put("END_DATE_EPOCH", 0x03);  // 3
        this.put("REFRESH", 0x04);         // 4
        this.put("FORMAT_CODE", 0x05);     // 5
        this.put("SIGNATURE", 0x06);       // 6
        this.put("CARD_DATA_BIT", 0x07);   // 7
        this.put("CARD_ENCODING_TYPE", 0x08);   // 8
    }};

    public final Map<String, String> fields;

    public String getField(String key) {
        return fields.get(key);
    }


    /**
     * Mode 0x65 encrypts, 0x66 decrypts, and any other value stores the arguments unchanged. If
     * the encrypt or decrypt branch throws, the fields put before the failure stay and the rest
     * are absent, so buildFieldPacket later emits nothing for them.
     */
    public CardData2(String cardNumber, String startDate, String endDate, String refresh
            , String cardNumberBit, String encType, String formatCode, String signature, int mode) {
        if (mode == 0x65) {
            fields = new HashMap<String, String>() {{
                try {
                    // Base64.DEFAULT output ends with a newline, and that newline stays in the
                    // stored value.
                    this.put("CARD_DATA", Base64.encodeToString(KeyCrypto.rsaEncryptString(cardNumber), Base64.DEFAULT));
                    this.put("START_DATE_EPOCH", Base64.encodeToString(KeyCrypto.rsaEncryptString(startDate), Base64.DEFAULT));
                    this.put("END_DATE_EPOCH", Base64.encodeToString(KeyCrypto.rsaEncryptString(endDate), Base64.DEFAULT));
                    this.put("REFRESH", Base64.encodeToString(KeyCrypto.rsaEncryptString(refresh), Base64.DEFAULT));
                    this.put("FORMAT_CODE", Base64.encodeToString(KeyCrypto.rsaEncryptString(formatCode), Base64.DEFAULT));
                    this.put("SIGNATURE", Base64.encodeToString(KeyCrypto.rsaEncryptString(signature), Base64.DEFAULT));
                    this.put("CARD_DATA_BIT", Base64.encodeToString(KeyCrypto.rsaEncryptString(cardNumberBit), Base64.DEFAULT));
                    this.put("CARD_ENCODING_TYPE", Base64.encodeToString(KeyCrypto.rsaEncryptString(encType), Base64.DEFAULT));
                } catch (Exception e) {
                    e.printStackTrace();
                    FileLogger.logTimed(getTag(CardData2.this), "AcCard: " + e.getMessage());
                }
            }};
        } else if (mode == 0x66) {
            fields = new HashMap<String, String>() {{
                try {
                    this.put("CARD_DATA", KeyCrypto.rsaDecrypt(Base64.decode(cardNumber.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT)));
                    this.put("START_DATE_EPOCH", KeyCrypto.rsaDecrypt(Base64.decode(startDate.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT)));
                    this.put("END_DATE_EPOCH", KeyCrypto.rsaDecrypt(Base64.decode(endDate.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT)));
                    this.put("REFRESH", KeyCrypto.rsaDecrypt(Base64.decode(refresh.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT)));
                    this.put("FORMAT_CODE", KeyCrypto.rsaDecrypt(Base64.decode(formatCode.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT)));
                    this.put("SIGNATURE", KeyCrypto.rsaDecrypt(Base64.decode(signature.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT)));
                    this.put("CARD_DATA_BIT", KeyCrypto.rsaDecrypt(Base64.decode(cardNumberBit.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT)));
                    this.put("CARD_ENCODING_TYPE", KeyCrypto.rsaDecrypt(Base64.decode(encType.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT)));
                } catch (Exception e) {
                    e.printStackTrace();
                    FileLogger.logTimed(getTag(CardData2.this), "AcCard: " + e.getMessage());
                }
            }};
        } else {
            fields = new HashMap<String, String>() {{
                this.put("CARD_DATA", cardNumber);
                this.put("START_DATE_EPOCH", startDate);
                this.put("END_DATE_EPOCH", endDate);
                this.put("REFRESH", refresh);
                this.put("FORMAT_CODE", formatCode);
                this.put("SIGNATURE", signature);
                this.put("CARD_DATA_BIT", cardNumberBit);
                this.put("CARD_ENCODING_TYPE", encType);
            }};

        }
        FileLogger.logQuiet(TAG, "restore type2:CARD_DATA, size : " + this.fields.size());
    }

    /**
     * Expects "cardData" to be a Gson LinkedTreeMap. A different type throws ClassCastException,
     * and a missing entry makes the field reads throw NullPointerException.
     */
    public CardData2(HashMap<String, Object> cardHashMap) {
        LinkedTreeMap acCardData = (LinkedTreeMap) cardHashMap.get("cardData");
        String cardType = DataUtil.toStr(cardHashMap.get("cardType"));

        fields = new HashMap<String, String>() {{
            this.put("CARD_DATA", DataUtil.toStr(acCardData.get("cardNumber")));
            this.put("START_DATE_EPOCH", DataUtil.toDisplayString(acCardData.get("startDate")));
            this.put("END_DATE_EPOCH", DataUtil.toDisplayString(acCardData.get("endDate")));
            this.put("REFRESH", DataUtil.toDisplayString(acCardData.get("refresh")));
            this.put("FORMAT_CODE", DataUtil.toStr(acCardData.get("formatCode")));
            this.put("SIGNATURE", DataUtil.toStr(acCardData.get("signature")));
            this.put("CARD_DATA_BIT", DataUtil.toDisplayString(acCardData.get("cardNumberBit")));
            this.put("CARD_ENCODING_TYPE", DataUtil.toStr(acCardData.get("encType")));
        }};
        // a signature shorter than 70 characters marks the short signature layout
        this.fields.put("CARD_ENCRYPTION_TYPE", ((String) acCardData.get("signature")).length() < 70 ? "1" : "0");
        // An empty card type falls back to "0".
        if (!cardType.isEmpty()) {
            this.fields.put("CARD_TYPE", cardType);
        } else {
            this.fields.put("CARD_TYPE", "0");
        }
    }

    /**
     * Keeps the low 8 bits and returns one byte, e.g. 300 → 0x2C.
     */
    public final byte[] encodeByte(Integer input) {
        return ByteUtils2.hexToBytes(DataUtil.format("%02X", new Object[]{input & 255}));
    }
    /**
     * Keeps the low 16 bits as two big-endian bytes, e.g. 300 → 0x01 0x2C.
     */
    public final byte[] encodeShort(Integer input) {
        return ByteUtils2.hexToBytes(DataUtil.format("%04X", new Object[]{input & '\uffff'}));
    }

    /**
     * A key missing from fieldCodes unboxes null and throws; buildPacket passes only listed keys.
     */
    public final byte[] encodeField(String key) {
        return this.fieldCodes != null && this.fieldCodes.size() > 0 ? ByteUtils2.hexToBytes(DataUtil.format("%02X", new Object[]{this.fieldCodes.get(key) & 255})) : new byte[0];
    }

    /**
     * The order differs from the code numbering: CARD_DATA_BIT (7) and CARD_ENCODING_TYPE (8) come
     * before FORMAT_CODE (5) and SIGNATURE (6). Null or empty fields add no bytes.
     */
    public byte[] buildPacket() {
        cachedPacket = ByteUtils2.concatBytes(new byte[][]{
                this.buildFieldPacket("CARD_DATA"),
                this.buildFieldPacket("START_DATE_EPOCH"),
                this.buildFieldPacket("END_DATE_EPOCH"),
                this.buildFieldPacket("REFRESH"),
                this.buildFieldPacket("CARD_DATA_BIT"),
                this.buildFieldPacket("CARD_ENCODING_TYPE"),
                this.buildFieldPacket("FORMAT_CODE"),
                this.buildFieldPacket("SIGNATURE")
        });
        return cachedPacket;
    }

    /**
     * A flag of "1" selects the short layout; anything else, including a missing flag on
     * string-constructed cards, selects the long layout.
     */
    public byte[] getSignatureBytes() {
        String isEnc = getField("CARD_ENCRYPTION_TYPE");
        String sign = getField("SIGNATURE");
        return "1".equals(isEnc) ? parseShortSignature(sign) : parseLongSignature(sign);
    }

    // field packet: code byte | length (2 bytes for CARD_DATA, else 1) | value bytes
    public final byte[] buildFieldPacket(String key) {
        byte[] fieldPacket = new byte[0];
        if (this.fields != null && this.fields.size() > 0) {
            String value = this.fields.get(key);
            if (value == null) {
                return fieldPacket;
            }
            if (value.length() <= 0) {
                return fieldPacket;
            }
            long startTime = SystemClock.elapsedRealtime();
            // Example: CARD_DATA "12345" gives 01 00 05 followed by the five ASCII bytes, and
            // REFRESH "10" gives 04 02 '1' '0'. The length counts characters, which equals the
            // byte count only for ASCII values.
            int dataLen = value.length();
            byte[] packetData = ByteUtils2.concatBytes(new byte[][]{this.encodeField(key), (key == "CARD_DATA") ? this.encodeShort(dataLen) : this.encodeByte(dataLen), value.getBytes()});
            long endTime = SystemClock.elapsedRealtime();
            FileLogger.logQuiet(TAG, key + "-packet delay " + (endTime - startTime) + " :: len " + dataLen);
            return packetData;
        } else {
            return new byte[0];
        }
    }

    public static String getTag(CardData2 card) {
        return card.TAG;
    }

    /**
     * Returns an empty string when encryption throws.
     */
    public String getEncryptedField(String input) {
        String data = "";
        try {
            data = Base64.encodeToString(KeyCrypto.rsaEncryptString(this.fields.get(input)), Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.logTimed(this.TAG, "getEncryptedCardData: " + e.getMessage());
        }
        return data;
    }

    /**
     * With at least 46 decoded bytes, returns 20 bytes around the offset in byte 3, followed by
     * the last 20 bytes, 40 in all. For example, byte 3 = 32 takes indices 16–35. An offset that
     * falls outside the array makes copyOfRange throw. Shorter input gives null.
     */
    public final byte[] parseShortSignature(String signature) {
        byte[] sign = Base64.decode(signature, Base64.DEFAULT);
        if (sign.length >= 46) {
            byte fc = 16;
            byte fd = 4;
            return ByteUtils2.concatBytes(new byte[][]{Arrays.copyOfRange(sign, sign[3] - fc, sign[3] + fd), Arrays.copyOfRange(sign, sign.length - 20, sign.length)});
        }

        return null;
    }
    /**
     * With at least 70 decoded bytes, returns 32 bytes ending 4 past the offset in byte 3,
     * followed by the last 32 bytes, 64 in all. For example, byte 3 = 36 takes indices 8–39.
     * Shorter input gives null.
     */
    public final byte[] parseLongSignature(String signature) {
        byte[] sign = Base64.decode(signature, Base64.DEFAULT);
        if (sign.length >= 70) {
            byte fc = 28;
            byte fd = 4;
            return ByteUtils2.concatBytes(new byte[][]{Arrays.copyOfRange(sign, sign[3] - fc, sign[3] + fd), Arrays.copyOfRange(sign, sign.length - 32, sign.length)});
        }

        return null;
    }

    @Override
    public String toString() {
        // Gives, for example, "[9]#12345, time : <start>", or an empty string when there are no
        // fields.
        return this.fields != null && this.fields.size() > 0 ? "[" + this.fields.size() + "]#" + this.fields.get("CARD_DATA") + ", time : " + this.fields.get("START_DATE_EPOCH") : "";
    }
}
