/*
 * Builds the byte packets that carry a card's data: either a short block masked with a one-time
 * code, or an AES-encrypted block preceded by a newly generated app public key. Both builders
 * first call deriveKeys, which makes an ECC key pair and combines its private key with the
 * caller's public key into a shared key. The first 16 bytes of that shared key become the AES key.
 * The builders log any exception and return null instead of throwing. One shared instance is
 * created lazily through getInstance.
 */
package app.card2;

import com.belrevo.android.libsupremaac.utils.ACExternalCore;

import java.util.Arrays;
import java.util.HashMap;

import app.card.CardData2;

public class CardPacketBuilder {

    public static CardPacketBuilder instance;
    public static String TAG = CardPacketBuilder.class.getSimpleName();

    public CardPacketBuilder() {
        // Runs a single key derivation on fixed-size buffers when the instance is built; its
        // result is not kept.
        byte[] ecsprivate = new byte[40];
        byte[] ecspublic = new byte[21];
        KeyCrypto.deriveSharedKey(ecsprivate, ecspublic);
    }

    public static CardPacketBuilder getInstance() {
        if (instance == null) {
            instance = new CardPacketBuilder();
        }
        return instance;
    }

    public byte[] buildCardPacket2(CardData2 card, long time, byte[] pubKey, byte[] data) {
        byte[] result = null;

        try {
            int encodingType = Integer.parseInt(card.getField("CARD_ENCODING_TYPE"));
            // A null pubKey makes deriveKeys return null, so the get below throws, the catch logs
            // it, and the method returns null.
            HashMap derivedKeys = deriveKeys(pubKey);
            byte[] encryptKey = (byte[]) derivedKeys.get("sharedKey");
            byte[] appPubKey = (byte[]) derivedKeys.get("publicKey");
            // Only the first 16 bytes of the shared key are used, and they are passed as both key
            // arguments to aesEncrypt.
            byte[] Key = Arrays.copyOfRange(encryptKey, 0, 16);
            if (encodingType == 0) {
                byte[] cardData = ByteUtils2.hexToBytes(card.getField("CARD_DATA"));
                FileLogger.logQuiet(TAG+"20201209@", "card : "+cardData.length+" bytes, PacketBuilder time : "+time+", serial : "+ByteUtils2.bytesToHex(data));

                // The serial is zero-padded to 16 bytes; data longer than 16 bytes throws here and
                // ends in a null result.
                byte[] serial = new byte[16];
                for(int i=0;i<data.length;i++) serial[i] = data[i];

                // The OTP value is narrowed to int, written as 4 bytes and then reversed, so its
                // byte order is the reverse of intToBytes4's output.
                byte[] otp = ByteUtils2.reverseBytes(ByteUtils2.intToBytes4((int) ACExternalCore.getInstance().getOTPData(serial, time)));
                byte[] format = new byte[]{0};
                byte[] enc_data = new byte[cardData.length];
                // XOR the card data with the repeating OTP bytes
                for(int i = 0, j = 0; i < cardData.length; i++){
                    enc_data[i] = (byte) (cardData[i] ^ otp[j++]);
                    // The 4 OTP bytes repeat over the data; for 10 bytes of card data the OTP
                    // indexes used are 0,1,2,3,0,1,2,3,0,1.
                    if(j == otp.length){
                        j = 0;
                    }
                }
                // Layout is one zero format byte, the 4 OTP bytes, then the masked data, so a
                // 10-byte card gives a 15-byte packet.
                return ByteUtils2.concatBytes(format, otp, enc_data);

            } else {
                byte[][] cardpacket = new byte[2][];
                cardpacket[0] = appPubKey;

                byte[][] encbytes = new byte[10][];
                // Stores the length of the one-byte encoding-type field, so this is 1; the check
                // on plaindata[0] below looks for that value.
                encbytes[0] = ByteUtils2.intToByte1(
                        ByteUtils2.intToByte1(Integer.parseInt(card.getField("CARD_ENCODING_TYPE"))).length);
                encbytes[1] = ByteUtils2.intToByte1(
                        Integer.parseInt(card.getField("CARD_ENCODING_TYPE")));
                // Uses the length of the CARD_DATA_BIT text, not its numeric value; for "26",
                // 2/256+1 gives 1.
                encbytes[2] = ByteUtils2.intToByte1(
                        card.getField("CARD_DATA_BIT").length() / 256 + 1);
                // Integer division truncates, so 26 bits gives 3.
                encbytes[3] = ByteUtils2.intToByte1(
                        Integer.parseInt(card.getField("CARD_DATA_BIT")) / 8);

                // The fields are joined as text with no separators, and getBytes uses the platform
                // default charset.
                String _carddata = card.getField("CARD_DATA")
                        + card.getField("START_DATE_EPOCH")
                        + card.getField("END_DATE_EPOCH")
                        + card.getField("REFRESH")
                        + card.getField("CARD_DATA_BIT")
                        + card.getField("CARD_ENCODING_TYPE")
                        + card.getField("FORMAT_CODE");

                byte[] carddata = _carddata.getBytes();
                encbytes[4] = ByteUtils2.intToByte1(carddata.length);

                byte[] signature = card.getSignatureBytes();
                byte[] signaturelength = ByteUtils2.intToByte1(signature.length);

                // Unlike the unencrypted branch, this OTP is seeded with the AES key instead of a
                // device serial.
                byte[] otp = ByteUtils2.reverseBytes(ByteUtils2.intToBytes4((int) ACExternalCore.getInstance().getOTPData(Key, time)));
                byte[] otplength = ByteUtils2.intToByte1(otp.length);

                encbytes[5] = carddata;
                encbytes[6] = signaturelength;
                encbytes[7] = signature;
                encbytes[8] = otplength;
                encbytes[9] = otp;

                // Plaintext order is length byte, encoding type, bit-length marker, byte count,
                // data length, data, signature length, signature, OTP length, OTP.
                byte[] plaindata = ByteUtils2.concatBytes(encbytes);
                byte[] enc_data = KeyCrypto.aesEncrypt(plaindata, Key, Key);
                cardpacket[1] = enc_data;

                // The packet is the app public key immediately followed by the ciphertext.
                byte[] packet = ByteUtils2.concatBytes(cardpacket);

                // This check only logs; the packet is still returned.
                if (plaindata[0] != (byte) 0x01) {
                    FileLogger.logQuiet(TAG, "Invalid read data");
                }

                FileLogger.logQuiet(TAG+"20201209@", "Encrypted Card !! card encrypt flow action");
                FileLogger.logSilent(TAG, "cardPacket Build : " + plaindata.length + " bytes");

                return packet;
            }
        } catch (Exception ee) {
            FileLogger.logTimed(TAG, "cardPacket Build failure : " + ee.getMessage());
        }

        return result;
    }

    /**
     * Builds the same encrypted layout as the non-zero branch of buildCardPacket2, but ends the
     * plaintext after the signature with no OTP fields, and the packet is app public key plus
     * ciphertext.
     */
    public byte[] buildEncryptedCardPacket(CardData2 card, byte[] pubKey) {
        byte[] result = null;

        try {
            byte[][] arrays = new byte[2][];
            HashMap derivedKeys = deriveKeys(pubKey);
            byte[] encryptKey = (byte[]) derivedKeys.get("sharedKey");
            byte[] appPubKey = (byte[]) derivedKeys.get("publicKey");
            FileLogger.logSilent(TAG, "app pubkey : " + ByteUtils2.bytesToHex(appPubKey));
            byte[] Key = Arrays.copyOfRange(encryptKey, 0, 16);
            arrays[0] = appPubKey;

            byte[][] encbytes = new byte[8][];
            encbytes[0] = ByteUtils2.intToByte1(
                    ByteUtils2.intToByte1(
                            Integer.parseInt(card.getField("CARD_ENCODING_TYPE"))).length);
            encbytes[1] = ByteUtils2.intToByte1(
                    Integer.parseInt(card.getField("CARD_ENCODING_TYPE")));
            encbytes[2] = ByteUtils2.intToByte1(
                    card.getField("CARD_DATA_BIT").length() / 256 + 1);
            encbytes[3] = ByteUtils2.intToByte1(
                    Integer.parseInt(card.getField("CARD_DATA_BIT")) / 8);

            String _carddata = card.getField("CARD_DATA")
                    + card.getField("START_DATE_EPOCH")
                    + card.getField("END_DATE_EPOCH")
                    + card.getField("REFRESH")
                    + card.getField("CARD_DATA_BIT")
                    + card.getField("CARD_ENCODING_TYPE")
                    + card.getField("FORMAT_CODE");
            byte[] carddata = _carddata.getBytes();
            encbytes[4] = ByteUtils2.intToByte1(carddata.length);
            encbytes[5] = carddata;

            byte[] signature = card.getSignatureBytes();
            encbytes[6] = ByteUtils2.intToByte1(signature.length); //signature length
            encbytes[7] = signature;

            byte[] plaindata = ByteUtils2.concatBytes(encbytes);

            byte[] enc_data = KeyCrypto.aesEncrypt(plaindata, Key, Key);

            FileLogger.logSilent(TAG, "enc data: " + ByteUtils2.bytesToHex(enc_data));
            arrays[1] = enc_data;

            byte[] packet = ByteUtils2.concatBytes(arrays);

            if (plaindata[0] != (byte) 0x01) {
                FileLogger.logQuiet(TAG, "Invalid read data");
            }

            return packet;
        } catch (Exception ee) {
            FileLogger.logTimed(TAG, "cardPacket Build failure : " + ee.getMessage());
        }

        return result;
    }

    /**
     * Returns null for a null firmwareKey; otherwise returns a map holding "publicKey",
     * "privateKey" and "sharedKey". A new pair is generated on each call, so each packet carries a
     * different app public key.
     */
    public final HashMap deriveKeys(byte[] firmwareKey) {
        HashMap result = null;

        if (firmwareKey != null) {
            result = KeyCrypto.generateEccKeys();
            byte[] appPubKey = (byte[]) result.get("publicKey");
            byte[] privateKey = (byte[]) result.get("privateKey");
            byte[] encryptKey = KeyCrypto.deriveSharedKey(firmwareKey,
                    privateKey); // shared key from the firmware key and the app private key
            result.put("sharedKey", encryptKey);
            FileLogger.logSilent(TAG, "getEncryptKey : firmwareKey: " + ByteUtils2.bytesToHex(firmwareKey));
        }

        return result;
    }
}
