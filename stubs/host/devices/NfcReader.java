// Stand-in for a door reader that reads a phone's access card over NFC (a device, not rebuilt).
// It talks to the phone's card emulation service with the command APDUs of the card protocol:
// select, a challenge that carries the reader's ElGamal key (prime, generator and public value as
// little-endian 32-bit numbers), then the authentication request. From the answer it recovers the
// AES session key, decrypts the card packet and reads its fields (code, length, value).
package devices;

import android.nfc.cardemulation.HostApduService;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class NfcReader {

    /** The Mersenne prime 2^31 - 1 and its primitive root 7. */
    private static final BigInteger PRIME = BigInteger.valueOf(2147483647L);
    private static final BigInteger GENERATOR = BigInteger.valueOf(7);
    private static final byte[] SELECT = {0x00, (byte) 0xA4, 0x04, 0x00, 0x07, (byte) 0xF0, 0x44, 0x4F, 0x4F, 0x52, 0x30, 0x31};
    private static final byte[] REQUEST_AUTH = {0x00, (byte) 0x82, 0x00, 0x00};
    private static final int SUCCESS = 0x9000;

    private final BigInteger secret = new BigInteger(30, new SecureRandom()).add(BigInteger.TWO);

    /** Fields of the card packet that the phone sent, by code; empty when the phone refused. */
    public Map<Integer, String> read(HostApduService phone) throws Exception {
        Map<Integer, String> fields = new LinkedHashMap<>();
        if (status(phone.processCommandApdu(SELECT, null)) != SUCCESS
                || status(phone.processCommandApdu(challenge(), null)) != SUCCESS) {
            return fields;
        }
        byte[] answer = phone.processCommandApdu(REQUEST_AUTH, null);
        if (status(answer) != SUCCESS || answer.length < 32 + 16 + 2) {
            return fields;
        }
        ByteBuffer shares = ByteBuffer.wrap(answer, 0, 32);
        ByteBuffer key = ByteBuffer.allocate(16);
        for (int i = 0; i < 4; i++) {
            BigInteger b = unsigned(shares.getInt());
            BigInteger c = unsigned(shares.getInt());
            key.putInt(c.multiply(b.modPow(secret, PRIME).modInverse(PRIME)).mod(PRIME).intValue());
        }
        Cipher aes = Cipher.getInstance("AES/CBC/NoPadding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.array(), "AES"), new IvParameterSpec(new byte[16]));
        ByteBuffer packet = ByteBuffer.wrap(aes.doFinal(Arrays.copyOfRange(answer, 32, answer.length - 2)));
        while (packet.remaining() > 2 && packet.get(packet.position()) != 0) {
            int code = packet.get() & 0xff;
            int length = code == 0x01 ? packet.getShort() & 0xffff : packet.get() & 0xff;
            byte[] value = new byte[length];
            packet.get(value);
            fields.put(code, new String(value, StandardCharsets.UTF_8));
        }
        return fields;
    }

    private byte[] challenge() {
        ByteBuffer data = ByteBuffer.allocate(5 + 12).order(ByteOrder.LITTLE_ENDIAN);
        data.put(new byte[]{0x00, (byte) 0x84, 0x00, 0x00, 12});
        data.putInt(PRIME.intValue()).putInt(GENERATOR.intValue()).putInt(GENERATOR.modPow(secret, PRIME).intValue());
        return data.array();
    }

    private static BigInteger unsigned(int value) {
        return BigInteger.valueOf(value & 0xffffffffL);
    }

    private static int status(byte[] answer) {
        return answer == null || answer.length < 2 ? -1
                : ((answer[answer.length - 2] & 0xff) << 8) | (answer[answer.length - 1] & 0xff);
    }
}
