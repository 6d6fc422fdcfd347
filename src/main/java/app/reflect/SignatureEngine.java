/*
 * Wraps a Bouncy Castle Signer chosen by an algorithm byte and drives it through calls that report
 * errors with ApduException.fail codes. The constructor picks the signer and decides whether it
 * uses message recovery. setMode must then initialise the signer with a ready key and set ready,
 * which the signing, verifying and length methods check. Without recovery, message bytes arrive
 * through writeBuffer and the call's own input, then transmit signs or the six-argument verify
 * checks. With recovery, signToBuffer signs, and beginVerify stores and parses a signature that
 * the three-argument verify then checks against the rest of the message.
 */
package app.reflect;

import java.lang.reflect.Field;

import org.bouncycastle.crypto.CryptoException;
import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.crypto.Signer;
import org.bouncycastle.crypto.SignerWithRecovery;
import org.bouncycastle.crypto.digests.MD5Digest;
import org.bouncycastle.crypto.digests.RIPEMD160Digest;
import org.bouncycastle.crypto.digests.SHA1Digest;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.engines.RSAEngine;
import org.bouncycastle.crypto.signers.DSADigestSigner;
import org.bouncycastle.crypto.signers.ECDSASigner;
import org.bouncycastle.crypto.signers.ISO9796d2Signer;
import org.bouncycastle.crypto.signers.RSADigestSigner;

public class SignatureEngine extends ResponseFactory {
    
    /**
     * Built once in the constructor and reset at the end of each signing or verifying call, so
     * input from one operation does not carry into the next.
     */
    public Signer signer;
    public BlockCipher2 key;
    /**
     * Set by beginVerify for the later three-argument verify, and null until beginVerify has run.
     */
    public byte[] signature;
    public byte algorithm;
    /**
     * Set only by setMode after signer.init returns; the signing, verifying and length methods
     * report code 4 while it is false.
     */
    public boolean ready;
    /**
     * True only for algorithm -47; it decides which of the paired sign and verify methods are
     * allowed.
     */
    public boolean messageRecovery;

    public SignatureEngine(byte algorithm) {
        this.algorithm = algorithm;

        messageRecovery = false;

        // ISO 9796-2 with message recovery
        if (algorithm == -47) {
            // This case is checked before the switch so that it sets messageRecovery, which cases
            // 9 and 12 do not, even though they also build ISO 9796-2 signers.
            this.signer = new ISO9796d2Signer(new RSAEngine(), new SHA1Digest());
            messageRecovery = true;
            return;
        }

        switch (algorithm) {
            case 10:
                signer = new RSADigestSigner(new SHA1Digest());
            break;
            case 11:
                signer = new RSADigestSigner(new MD5Digest());
            break;
            case 13:
                signer = new RSADigestSigner(new RIPEMD160Digest());
            break;
            case 17:
                signer = new DSADigestSigner(new ECDSASigner(), new SHA1Digest());
            break;
            case 24:
                signer = new DSADigestSigner(new ECDSASigner(), new SHA256Digest());
            break;
            case 9:
                signer = new ISO9796d2Signer(new RSAEngine(), new SHA1Digest());
            break;
            case 12:
                signer = new ISO9796d2Signer(new RSAEngine(), new RIPEMD160Digest());
            break;
            default:
                // For an unlisted algorithm no signer is assigned, so signer stays null.
                ApduException.fail((short) 3);
                return;
        }
    }

    @Override
    public short getSignatureLength() throws ApduException {

        if (!ready)
            ApduException.fail((short) 4);

        if (!key.isReady())
            ApduException.fail((short) 2);

        int signatureSize = 0;

        switch (algorithm) {
            case 17:
            case 24:
                // Doubles readLength, shifts it right by 3 and adds 8; for example, 256 gives 8 +
                // 64 = 72.
                signatureSize = 8 + (((2 * (key.readLength())) >> 3)) ;
            break;
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
                // Shifts readLength right by 3; for example, 1024 gives 128.
                signatureSize = (int) ( (key.readLength()) >> 3);
            break;

            default:
                // Algorithm -47 is not listed here, so it reports 0.
                return 0;
        }
        return (short) signatureSize;
    }

    public boolean verify(byte[] buffer, short offset, short length) throws ApduException {

        // This is the recovery-mode check, and beginVerify must have stored a signature before it
        // is called.
        if(!messageRecovery)
            ApduException.fail((short) 5);
        
        if(signature == null)
            ApduException.fail((short) 5);
        
        if(!ready)
            ApduException.fail((short) 4);

        signer.update(buffer, offset, length);
        // Checks the signature stored by beginVerify once the remaining message bytes have been
        // fed in.
        boolean result = signer.verifySignature(signature);
        signer.reset();

        return result;
    }

    public short verifyRecovered(byte[] buffer, short offset, short length, byte[] output, short outOffset) throws ApduException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public short transmit(byte[] buffer, short offset, short length, byte[] output, short outOffset) throws ApduException {

        // Only non-recovery algorithms sign here; recovery mode signs through signToBuffer.
        if(messageRecovery)
            ApduException.fail((short) 5);
        
        if(!ready)
            ApduException.fail((short) 4);

        signer.update(buffer, offset, length);

        int len = 0;

        try {

            byte[] sig = signer.generateSignature();
            
            // The output array needs room for sig.length bytes starting at outOffset.
            ByteOps.copy(sig, (short) 0, output, outOffset, (short) sig.length);

            len = sig.length;

        } catch (CryptoException ex) {
            ApduException.fail((short) 5);
            return -1;
        } catch (DataLengthException ex) {
            ApduException.fail((short) 1);
            return -1;
        } finally {
            // Runs on success and on failure, so the next operation starts with an empty signer.
            signer.reset();
        }
        return (short)  len;
    }

    public short beginVerify(byte[] buffer, short offset, short length) throws ApduException {

        if(!messageRecovery)
            ApduException.fail((short) 5);

        if(!ready)
            ApduException.fail((short) 4);

        // The stored copy outlives the caller's buffer until verify uses it.
        signature = ArrayUtil.makeTransientByteArray(length, (byte) 1);
        ByteOps.copy(buffer, offset, signature, (short) 0, length);

        int len;

        try {
            ((SignerWithRecovery) signer).updateWithRecoveredMessage(signature);
            // Returns the number of message bytes recovered from the signature.
            len = ((SignerWithRecovery) signer).getRecoveredMessage().length;
        } catch (Exception ex) {
            ApduException.fail((short) 1);
            return -1;
        }
        return (short) len;
    }

    @Override
    public void initCipher(BlockCipher2 csp, byte mode, byte[] input, short inOffset, short length) throws ApduException {
        // This class takes no cipher setup, so this method always reports code 1.
        ApduException.fail((short) 1);
    }

    @Override
    public byte getFlags() {
        // Reports the algorithm byte that was given to the constructor.
        return algorithm;
    }

    @Override
    public void writeBuffer(byte[] buffer, short offset, short length) throws ApduException {
        if(!ready)
            ApduException.fail((short) 4);
        // Adds message bytes to the signer ahead of transmit, verify or signToBuffer, which add
        // their own input and then finish.
        signer.update(buffer, offset, length);
    }

    public void updateRecovered(byte[] buffer, short offset, short length, byte[] output, short outOffset, short maxLimit) throws ApduException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public short signToBuffer(byte[] buffer, short offset, short length, byte[] output, short outOffset, short[] actualLenOut, short actualLenOffset) throws ApduException {

        if(!messageRecovery)
            ApduException.fail((short) 5);
      
        if(!ready)
            ApduException.fail((short) 4);

        signer.update(buffer, offset, length);

        int len = 0;

        try {

            byte[] sig = signer.generateSignature();

            ByteOps.copy(sig, (short) 0, output, outOffset, (short) sig.length);

            short actualLength = key.readLength();

            // Reads the signer's non-public messageLength field by reflection; a failure here
            // falls to the last catch and reports code 5.
            Field f = signer.getClass().getDeclaredField("messageLength");
            f.setAccessible(true);
            int recoveredMsgLen = f.getInt(signer);

            //Check lengths if it fits in the given signature cypher length
            int bytesDiff = 8 * (recoveredMsgLen + 20) + 20 - actualLength;

            // Example: messageLength 130 with readLength 1024 gives 8*150 + 20 - 1024 = 196, so
            // the length drops by 203/8 = 25 to 105; messageLength 10 gives a negative difference
            // and stays 10.
            if (bytesDiff > 0) {
               recoveredMsgLen -= (bytesDiff+7)/8;
            }
            
            // The adjusted length goes into the caller's array, while the return value is the full
            // signature length.
            actualLenOut[actualLenOffset] = (short) recoveredMsgLen;

            len = sig.length;

        } catch (CryptoException ex) {
            ApduException.fail((short) 5);
            return -1;
        } catch (DataLengthException ex) {
            ApduException.fail((short) 1);
            return -1;
        } catch (Exception ex) {
            ApduException.fail((short) 5);
            return -1;
        } finally {
            signer.reset();
        }
        return (short) len;
    }

    @Override
    public boolean verify(byte[] buffer, short offset, short length, byte[] sig, short sigOffset, short sigLen) throws ApduException {
        
        // Only non-recovery algorithms verify here, with the signature passed in directly.
        if(messageRecovery)
            ApduException.fail((short) 5);
        
        if(!ready)
            ApduException.fail((short) 4);
        
        signer.update(buffer, offset, length);
        // verifySignature takes a whole array, so the slice is copied out first.
        byte[] sigMsg = new byte[sigLen];
        ByteOps.copy(sig, sigOffset, sigMsg, (short) 0, sigLen);

        boolean result = signer.verifySignature(sigMsg);
        signer.reset();

        return result;
    }

    
    @Override
    public void setMode(BlockCipher2 key, byte mode) throws ApduException {
        
        // Both a null key and a key that is not ready report code 2.
        if(key == null)
            ApduException.fail((short) 2);
        
        if(!key.isReady())
            ApduException.fail((short) 2);
        
        if(!(key instanceof AbstractRsaCipher))
           ApduException.fail((short) 1);
        
        // Mode 1 initialises the signer for signing, and any other value initialises it for
        // verifying.
        signer.init(mode == 1, ((AbstractRsaCipher) key).toCipherParameters());
        
        // The key is stored only after init, so getSignatureLength and signToBuffer read the same
        // key the signer was initialised with.
        this.key = key;
        this.ready = true;
        
    }

}
