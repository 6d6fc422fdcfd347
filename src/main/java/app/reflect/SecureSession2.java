/*
 * Runs a secure-messaging session that derives an encryption key and a MAC key from key-agreement
 * data, then protects commands and checks responses with a MAC chained through a counter. create
 * runs deriveKeys and builds the starting chain. Each command-side verifyMac or response-side
 * processResponse first advances the 8-byte counter at the end of the chain by the step
 * checkTransition picks, then computes a truncated CMAC over the chain and the padded inputs.
 * buildCommand and verifyStatusWord wrap these two for whole tag lists, and reset returns the
 * chain and state to their starting values.
 */
package app.reflect;

import com.assaabloy.seos.access.apdu.ApduCommand;
import com.assaabloy.seos.access.apdu.StatusWord;
import com.assaabloy.seos.access.commands.KekProtected;
import com.assaabloy.seos.access.crypto.EncryptionAlgorithm;
import com.assaabloy.seos.access.crypto.HashAlgorithm;
import com.assaabloy.seos.access.crypto.KeyDerivationResult;
import com.assaabloy.seos.access.crypto.SessionEstablishmentResult;
import com.assaabloy.seos.access.crypto.SymmetricKey;
import com.assaabloy.seos.access.crypto.SymmetricKeyBc;
import com.assaabloy.seos.access.crypto.SymmetricKeyPair;
import com.assaabloy.seos.access.internal.util.ArrayUtils;
import com.assaabloy.seos.access.internal.util.FluentOutputStream;
import com.assaabloy.seos.access.internal.util.HexUtils;
import com.assaabloy.seos.access.util.SeosException;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;

import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.digests.SHA1Digest;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.paddings.BlockCipherPadding;
import org.bouncycastle.crypto.paddings.ISO7816d4Padding;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class SecureSession2 extends SecureSessionBase {

    private static final Logger LOG = LoggerFactory.getLogger(SecureSession2.class);

    /**
     * Width of the counter kept in the last bytes of the MAC chain.
     */
    private static final int LONG_LENGTH = Long.BYTES;

    /**
     * Keys are cut as fixed 16-byte slices of the KDF output, whatever algorithm.keySize()
     * returns.
     */
    private static final int KEY_LENGTH = 16;

    /**
     * Written before the one-byte counter in every KDF input.
     */
    private static final byte[] KDF_PREFIX = HexUtils.toBytes("000000");

    private final EncryptionAlgorithm algorithm;

    /**
     * Unchanged copy of the starting chain, read by reset and establishSession.
     */
    private byte[] initialChain;

    private byte[] macChain;

    /**
     * Optional second key pair, used by establishKek and reported by establishSession.
     */
    private SymmetricKeyPair sessionKeys;

    private final BlockCipherPadding padding = new ISO7816d4Padding();

    /**
     * Direction of the last MAC step; INITIALIZED holds only before the first step or after reset.
     */
    public enum SessionState2 {
        INITIALIZED,
        COMMAND,
        RESPONSE
    }

    private SessionState2 state = SessionState2.INITIALIZED;

    private SecureSession2(EncryptionAlgorithm algorithm, SymmetricKey encryptionKey, SymmetricKey macKey, byte[] macChain) {
        this(algorithm, encryptionKey, macKey, null, null, macChain);
    }

    public SecureSession2(EncryptionAlgorithm algorithm,
                          SymmetricKey encryptionKey,
                          SymmetricKey macKey,
                          SymmetricKey sessionEncKey,
                          SymmetricKey sessionMacKey,
                          byte[] macChain) {
        super(encryptionKey, macKey, true, new byte[algorithm.blockSize()]);
        this.algorithm = algorithm;
        // Each field gets its own copy, so advancing macChain never alters the value that reset
        // restores.
        initialChain = ArrayUtils.copy(macChain);
        this.macChain = ArrayUtils.copy(macChain);
        // If only one session key is given, it is dropped; the pair is kept only when both are
        // non-null.
        if (sessionEncKey != null && sessionMacKey != null) {
            sessionKeys = new SymmetricKeyPair(sessionEncKey, sessionMacKey);
        }
    }

    private boolean hasSessionKeys() {
        return sessionKeys != null;
    }

    @Override
    public void establishKek(KekProtected command) {
        // Without session keys, the command is left as it is.
        if (hasSessionKeys()) {
            command.protect(sessionKeys);
        }
    }

    @Override
    public void installKeyPair(SymmetricKeyPair keys) {
        // Null keeps any pair already installed.
        if (keys != null) {
            sessionKeys = keys;
        }
    }

    @Override
    public SessionEstablishmentResult establishSession() {
        // Session keys are reported as null when none were set.
        SymmetricKey encryptionKey = sessionKeys != null ? sessionKeys.encryptionKey() : null;
        SymmetricKey macKey = sessionKeys != null ? sessionKeys.macKey() : null;

        return new SessionEstablishmentResult(algorithm,
                new KeyDerivationResult(getEncryptionKey(), getMacKey(), encryptionKey, macKey),
                initialChain);
    }

    @Override
    public TagList buildCommand(ApduCommand command, byte[] tagBytes, Byte le) {
        KeyBlob crypto = KeyBlob.create(TagList.TagType.CRYPTOGRAM, encrypt(tagBytes));

        // The length-expected entry is created without data.
        KeyBlob lengthExpected = KeyBlob.create(TagList.TagType.LENGTH_EXPECTED);

        byte[] dataWithoutMac = new FluentOutputStream()
                .write(crypto.toBytes())
                .write(lengthExpected.toBytes())
                .toByteArray();
        // The MAC covers the command header plus the serialized cryptogram and length-expected
        // entries, and the call counts as a command step on the chain.
        KeyBlob mac = new KeyBlob(TagList.TagType.MAC, verifyMac(command.getHeader(), dataWithoutMac));

        return new TagList(crypto, lengthExpected, mac);
    }

    @Override
    public void verifyStatusWord(TagList commandBytes, StatusWord expectedStatus) {
        byte[] actualMac = commandBytes.findEntry(TagList.TagType.MAC).getData();
        byte[] responseWithoutMac = commandBytes.toBytesWithoutMac();

        // Recomputing the MAC counts as a response step, so responses must be checked once each,
        // in order with their commands, to keep the counter in step.
        byte[] expectedMac = processResponse(responseWithoutMac);
        CryptoUtils.verifyMac(expectedMac, actualMac);

        // The secured status word is compared after the MAC; a missing entry is treated as a
        // mismatch.
        KeyBlob securedSw = commandBytes.findEntry(TagList.TagType.STATUS_WORD);
        StatusWord actualStatus = securedSw != null ? StatusWord.parse(securedSw.getData()) : null;
        if (actualStatus == null || !actualStatus.equals(expectedStatus)) {
            throw new SeosException("Secured status word does not match plain SW, " +
                    "secured: " + (actualStatus != null ? actualStatus.toHexString() : "null") +
                    ", plain: " + expectedStatus.toHexString());
        }
    }

    @Override
    public byte[] verifyMac(byte[] header, byte[] data) {
        SessionState2 aim = SessionState2.COMMAND;
        // The counter moves before the MAC is computed, so the MAC uses the new counter value.
        advanceMacChain(checkTransition(aim));
        state = aim;

        byte[] hdr = padData(header);
        byte[] cip = padData(data);
        // The MAC input is the chain, then the padded header, then the padded data, with each part
        // padded to whole blocks on its own.
        byte[] dataToMac = new FluentOutputStream()
                .write(macChain)
                .write(hdr)
                .write(cip)
                .toByteArray();

        byte[] mac = cmac(dataToMac);
        return CryptoUtils.truncateMac(mac);
    }

    @Override
    public byte[] processResponse(byte[] data) {
        SessionState2 aim = SessionState2.RESPONSE;
        advanceMacChain(checkTransition(aim));
        state = aim;

        byte[] padded = padData(data);
        byte[] toMac = new FluentOutputStream()
                .write(macChain)
                .write(padded)
                .toByteArray();

        byte[] mac = cmac(toMac);
        return CryptoUtils.truncateMac(mac);
    }

    @Override
    public void reset() {
        // Copying keeps initialChain intact for later resets.
        macChain = ArrayUtils.copy(initialChain);
        state = SessionState2.INITIALIZED;
    }

    /**
     * Always appends ISO 7816-4 padding (0x80 then zeros), a full block when the data is already
     * aligned: with block size 16, 5 bytes gain 11 padding bytes, while 16 bytes gain 16 and
     * become 32.
     */
    private byte[] padData(byte[] data) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        os.write(data, 0, data.length);

        int blockSize = algorithm.blockSize();
        if (data.length % blockSize != 0) {
            blockSize -= data.length % blockSize;
        }
        byte[] paddingBytes = new byte[blockSize];
        padding.addPadding(paddingBytes, 0);
        os.write(paddingBytes, 0, blockSize);

        return os.toByteArray();
    }

    /**
     * Treats the last 8 chain bytes as a big-endian long, adds increment and writes it back in
     * place, leaving the leading bytes alone. For example, a counter ending 00 05 plus 2 ends 00
     * 07; the long wraps on overflow, and a chain shorter than 8 bytes makes copyOfRange throw.
     */
    public final void advanceMacChain(int increment) {
        byte[] chain = this.macChain;
        int chainLength = chain.length;
        int from = chainLength - LONG_LENGTH;
        byte[] counter = Arrays.copyOfRange(chain, from, chainLength);
        long state = bytesToLong(counter);
        state += increment;
        byte[] newState = longToBytes(state);
        System.arraycopy(newState, 0, this.macChain, from, newState.length);
    }

    /**
     * Returns the counter step for moving to aim. From INITIALIZED, COMMAND steps 1 and RESPONSE
     * steps 2; after that, changing direction steps 1 and repeating a direction steps 2. So
     * commands always land on odd offsets from the start value and responses on even ones: two
     * commands in a row go +1 then +2.
     */
    public final int checkTransition(SessionState2 aim) {
        if (aim == SessionState2.INITIALIZED) {
            throw new IllegalArgumentException("Can't go to INITIALIZED state");
        }
        if (this.state == SessionState2.INITIALIZED) {
            return aim == SessionState2.RESPONSE ? 2 : 1;
        }
        return this.state == aim ? 2 : 1;
    }

    /**
     * Reads the first 8 bytes big-endian; fewer bytes throw BufferUnderflowException.
     */
    public static long bytesToLong(byte[] bytes) {
        return ByteBuffer.wrap(bytes).getLong();
    }

    public static byte[] longToBytes(long value) {
        return ByteBuffer.allocate(LONG_LENGTH).putLong(value).array();
    }

    public final void setMacChain(byte[] chain) {
        // Stores a copy, so later changes to the caller's array do not reach the session.
        this.macChain = ArrayUtils.copy(chain);
    }

    public final byte[] getMacChain() {
        // Returns a copy, so callers cannot move the live counter.
        return ArrayUtils.copy(macChain);
    }

    public final void setState(SessionState2 state) {
        // Changes the direction without moving the counter, which alters the step the next
        // checkTransition returns.
        this.state = state;
    }

    public final SessionState2 getState() {
        return state;
    }

    /**
     * Creates secure session for the given arguments. KDF initialization counter is assumed to be 1.
     *
     * @param algorithm      encryption algorithm
     * @param hashAlgorithm  KDF algorithm
     * @param sessionData    data of the key agreement
     * @return the secure session
     */
    public static SecureSession2 create(EncryptionAlgorithm algorithm,
                                       HashAlgorithm hashAlgorithm,
                                       AkeSessionData sessionData) {
        KeyDerivationResult keys = deriveKeys(algorithm, hashAlgorithm, sessionData);

        // Initial MAC chain: first halves of the two random values, the ICC's first
        byte[] inputCard = combineHalves(sessionData.getRandomIfd(), sessionData.getRandomIcc(), algorithm.blockSize());
        return new SecureSession2(algorithm, keys.encryptionKey(), keys.macKey(), inputCard);
    }

    public static KeyDerivationResult deriveKeys(EncryptionAlgorithm algorithm,
                                                             HashAlgorithm hashAlgorithm,
                                                             AkeSessionData sessionData) {
        FluentOutputStream keyStream = new FluentOutputStream();
        // Hashes one input per counter value, starting at 1, until the stream holds at least twice
        // keySize bytes. With keySize 16, SHA-256 stops after one 32-byte round, and SHA-1 stops
        // after two rounds totalling 40 bytes.
        for (byte counter = 1; keyStream.size() < algorithm.keySize() * 2; counter++) {
            // Each round hashes the prefix and counter, the first keySize/2 bytes of the ephemeral
            // key and of the session seed (zero-filled if shorter), the algorithm id twice, then
            // the ICC and IFD randoms.
            byte[] kpi = new FluentOutputStream()
                    .write(KDF_PREFIX)
                    .write(counter)
                    .write(Arrays.copyOf(sessionData.getEphemeralKey(), algorithm.keySize() / 2))
                    .write(Arrays.copyOf(sessionData.getSessionSeed(), algorithm.keySize() / 2))
                    .write(algorithm.algorithmId())
                    .write(algorithm.algorithmId())
                    .write(sessionData.getRandomIcc())
                    .write(sessionData.getRandomIfd())
                    .toByteArray();
            // A fresh digest for each round keeps rounds independent.
            Digest digest = createDigest(hashAlgorithm);
            digest.update(kpi, 0, kpi.length);
            byte[] out = new byte[digest.getDigestSize()];
            digest.doFinal(out, 0);
            keyStream.write(out);
        }

        byte[] keyData = keyStream.toByteArray();
        // The encryption key is bytes 0 to 15 and the MAC key bytes 16 to 31; any stream past 32
        // bytes is discarded.
        byte[] encryptionKey = Arrays.copyOfRange(keyData, 0, KEY_LENGTH);
        byte[] macKey = Arrays.copyOfRange(keyData, KEY_LENGTH, 2 * KEY_LENGTH);

        return new KeyDerivationResult(new SymmetricKeyBc(algorithm, encryptionKey),
                new SymmetricKeyBc(algorithm, macKey));
    }

    /**
     * Concatenates the first length/2 bytes of b and then those of a, each zero-filled if shorter;
     * length 16 gives 8 bytes of b followed by 8 bytes of a.
     */
    public static byte[] combineHalves(byte[] a, byte[] b, int length) {
        FluentOutputStream os = new FluentOutputStream();

        int part = length / 2;
        byte[] aPart = Arrays.copyOf(b, part);
        byte[] bPart = Arrays.copyOf(a, part);
        return os.write(aPart).write(bPart).toByteArray();
    }

    public static Digest createDigest(HashAlgorithm algorithm) {
        // Only SHA_1 and SHA_256 return a digest; any other value falls through to the
        // SeosException.
        switch (algorithm) {
            case SHA_1:
                return new SHA1Digest();
            case SHA_256:
                return new SHA256Digest();
        }
        throw new SeosException("Hash algorithm not supported: " + algorithm);
    }
}
