/*
 * Turns a signed, encrypted, base64 mobile key into a lock key object and uses it to open a door
 * over BLE or NFC through the Justin SDK. The constructor makes sure a key pair exists for the
 * installation UID and imports the API public key. Each openDoor call then runs getMobileKey
 * (verify signature, decrypt, hex-encode, validate) and hands the result to the BLE or NFC path.
 * The private key lives only in ISharedPreferences and is re-imported on every use, so the
 * constructor must have stored it before any other call works.
 */
package com.elririx.claysdk.internal;

import android.content.Context;
import android.util.Base64;

import com.elririx.claysdk.api.IClaySDK;
import com.elririx.claysdk.api.ILockDiscoveryCallback;
import com.elririx.claysdk.api.error.ClayErrorCode;
import com.elririx.claysdk.api.error.ClayException;
import com.elririx.claysdk.internal.shared_preferences.ISharedPreferences;
import com.oblevex.justinmobile.sdk.ble.IJustinBleMobileKeyRetriever;
import com.oblevex.justinmobile.sdk.ble.JustinBle;
import com.oblevex.justinmobile.sdk.exceptions.JustinException;
import com.oblevex.justinmobile.sdk.hce.IJustinHceMobileKeyRetriever;
import com.oblevex.justinmobile.sdk.hce.IJustinHceResultCallbacks;
import com.oblevex.justinmobile.sdk.hce.JustinHce;
import com.oblevex.justinmobile.sdk.model.MobileKey;
import com.oblevex.justinmobile.sdk.model.Result;
import com.bridabex.sdk.crypto.VirgilCrypto;
import com.bridabex.sdk.crypto.VirgilKeyPair;
import com.bridabex.sdk.crypto.VirgilPublicKey;
import com.bridabex.sdk.crypto.exceptions.CryptoException;
import com.bridabex.sdk.crypto.exceptions.VerificationException;

import java.util.LinkedList;
import java.util.List;
import java.util.regex.Pattern;

public class ClaySDK implements IClaySDK {

    // Internal variables
    private final Context mContext;
    private final VirgilCrypto mCrypto;
    private final ISharedPreferences mSharedPreferences;
    private final String mInstallationUID;
    /**
     * Verifies the signature part of every incoming MKEY in getBase64For.
     */
    private final VirgilPublicKey apiPublicKey;
    /**
     * Not final because it is created lazily on the first BLE opening and then reused.
     */
    private JustinBle mDeviceManager;

    public ClaySDK(Context context, VirgilCrypto crypto, ISharedPreferences sharedPrefs, String apiPublicKey, String installationUid) throws ClayException {
        this.mContext = context;
        this.mCrypto = crypto;
        this.mSharedPreferences = sharedPrefs;
        this.mInstallationUID = installationUid;

        // Any exception inside this block, including a failure while generating or storing the
        // private key, comes out as INVALID_API_PUBLIC_KEY.
        try {
            // Runs before the API key import, so the installation's key pair exists even if the
            // import then fails.
            savePrivateKeyFor(installationUid);
            if(apiPublicKey != null && !apiPublicKey.isEmpty()) {
                this.apiPublicKey = crypto.importPublicKey(decode(apiPublicKey));
            }
            else{
                throw new ClayException(ClayErrorCode.EMPTY_API_PUBLIC_KEY);
            }
        } catch (Exception e) {
            throw new ClayException(ClayErrorCode.INVALID_API_PUBLIC_KEY);
        }
    }

    private void savePrivateKeyFor(String installationUID) throws ClayException {
        try {
            String privKey = mSharedPreferences.getPrivateKey(installationUID);
            // A key pair is generated only when none is stored yet, so the same installation UID
            // keeps the same key across instances and getPublicKey stays stable.
            if (privKey == null) {
                VirgilKeyPair keyPair = mCrypto.generateKeyPair();
                byte[] pk = mCrypto.exportPrivateKey(keyPair.getPrivateKey());
                // Only the private key is saved; fetchKeyPair rebuilds the full pair, public half
                // included, from it.
                mSharedPreferences.savePrivateKey(Base64.encodeToString(pk, android.util.Base64.DEFAULT), installationUID);
            }
        } catch (Exception e) {
            throw new ClayException(ClayErrorCode.INVALID_API_PUBLIC_KEY);
        }
    }

    private byte[] getBase64For(String base64MKEYValue) throws ClayException {
        try {
            // Input layout is signature, separator, payload, all base64-encoded as one value.
            byte[] combinedSignature = decode(base64MKEYValue);

            // extract both the signature and mkey from the combined signature
            List<byte[]> splitByteArray = extractSignature(combinedSignature);
            if (splitByteArray.size() < 2) {
                throw new ClayException(ClayErrorCode.INVALID_BASE64_MKEY);
            } else {

                // split result consists of 2 byte arrays in which the:
                //      API signature is at index 0
                //      Salto MKEY data is at index 1
                byte[] apiSignature = splitByteArray.get(0);
                // This payload is still encrypted for this installation's public key; getHexKey
                // decrypts it.
                byte[] data = splitByteArray.get(1);

                // verify the signature using the data
                // and the public key received from the API
                if (mCrypto.verifySignature(apiSignature, data, apiPublicKey)) {
                    // Only a payload whose signature checks out against the API public key is
                    // passed on to decryption.
                    return data;
                } else {
                    throw new ClayException(ClayErrorCode.INVALID_BASE64_MKEY);
                }
            }
        } catch (IllegalArgumentException | VerificationException exception) {
            // IllegalArgumentException comes from Base64.decode on malformed input;
            // VerificationException from the signature check.
            throw new ClayException(ClayErrorCode.INVALID_BASE64_MKEY);
        }
    }

    private String getHexKey(byte[] base64DecodedValue, VirgilKeyPair keyPair) throws ClayException {
        byte[] decrypted;
        try {
            // Uses the installation's private key, so only payloads encrypted for the public key
            // returned by getPublicKey can be decrypted.
            decrypted = mCrypto.decrypt(base64DecodedValue, keyPair.getPrivateKey());
        } catch (Exception e) {
            throw new ClayException(ClayErrorCode.DECRYPT_FAILED_ERROR);
        }
        // Example: decrypted bytes 0x1F, 0xA0 become "1FA0", the form MobileKey is built from.
        return toHex(decrypted);
    }

    @Override
    public String getPublicKey() throws ClayException {
        VirgilKeyPair keyPair = fetchKeyPair();
        byte[] encodedPublicKey;
        try {
            encodedPublicKey = mCrypto.exportPublicKey(keyPair.getPublicKey());
        } catch (CryptoException e) {
            throw new ClayException(ClayErrorCode.INVALID_PRIVATE_KEY_ERROR);
        }

        // Base64.DEFAULT inserts line breaks, so the returned text can contain newlines.
        return Base64.encodeToString(encodedPublicKey, android.util.Base64.DEFAULT);
    }

    /**
     * This method attempts to open a Door for the base64EncodedMKEY.
     * @param base64EncodedMKEY BLE peripherals base64 encoded MKEY.
     * @param discoveryCallback A callback to get informed about the opening state. i.e. access granted or denied
     * @throws ClayException throws a new ClayException with the respective ClayErrorCode.
     */
    @Override
    public void openDoor(String base64EncodedMKEY, ILockDiscoveryCallback discoveryCallback) throws ClayException {
        // The two-argument form always uses BLE.
        this.openDoor(base64EncodedMKEY, discoveryCallback, com.elririx.claysdk.api.ClaySDK.OPENING_METHOD.BLE);
    }

    /**
     * This method attempts to open a Door for the base64EncodedMKEY.
     * @param base64EncodedMKEY BLE peripherals base64 encoded MKEY
     * @param discoveryCallback A callback to get informed about the opening state. i.e. access granted or denied
     * @param method Whether to open the door over BLE or NFC.
     * @throws ClayException throws a new ClayException with the respective ClayErrorCode.
     */
    @Override
    public void openDoor(String base64EncodedMKEY, ILockDiscoveryCallback discoveryCallback, com.elririx.claysdk.api.ClaySDK.OPENING_METHOD method) throws ClayException {
        // The key is fully checked before the switch, so a bad MKEY throws before any BLE or NFC
        // work starts.
        MobileKey mobileKey = getMobileKey(base64EncodedMKEY);

        switch (method){
            case BLE:
                openDoorBLE(mobileKey, discoveryCallback);
                break;
            case NFC:
                openDoorNFC(mobileKey, discoveryCallback);
                break;
        }
    }

    /**
     * Chains getBase64For, fetchKeyPair, getHexKey and the MobileKey constructor; each stage has
     * its own ClayErrorCode, and a key that parses but fails isValid is rejected with
     * INVALID_MKEY_ERROR like one that does not parse.
     */
    private MobileKey getMobileKey(String base64EncodedMKEY) throws ClayException {

        byte[] base64DecodedValue = getBase64For(base64EncodedMKEY);

        VirgilKeyPair keyPair = fetchKeyPair();

        String hexKey = getHexKey(base64DecodedValue, keyPair);

        MobileKey saltoKey;

        try {
            saltoKey = new MobileKey(hexKey);
        } catch (Exception e) {
            throw new ClayException(ClayErrorCode.INVALID_MKEY_ERROR);
        }

        if (!saltoKey.isValid()) {
            throw new ClayException(ClayErrorCode.INVALID_MKEY_ERROR);
        }
        return saltoKey;
    }

    private void openDoorBLE(MobileKey mobileKey, ILockDiscoveryCallback discoveryCallback) throws  ClayException{
        if (mDeviceManager == null) {
            try {
                // Created once per ClaySDK instance and cached in mDeviceManager for later
                // openings.
                mDeviceManager = JustinBle.getInstance(mContext);
            } catch (JustinException e) {
                if(e.getErrorCode() >= 504 && e.getErrorCode() <= 507){
                    ClayException exception = new ClayException(e);
                    // Codes 504 to 507 keep the Justin exception as cause but carry the ClaySDK
                    // initialization error code instead.
                    exception.setErrorCode(ClayErrorCode.JUSTIN_BLE_INITIALIZATION_KEY.getValue());
                    throw exception;
                }
                else{
                    throw new ClayException(e);
                }
            }
        }

        try {
            // The retriever hands back the same already-validated key every time it is asked;
            // results reach the caller through the DiscoveryCallback wrapper.
            mDeviceManager.startOpening(new IJustinBleMobileKeyRetriever() {
                @Override
                public MobileKey retrieve() {
                    // Set the scanned MKEY on the provided SDK instance.
                    return mobileKey;
                }
            }, new DiscoveryCallback(discoveryCallback));
        } catch (Exception e) {
            // Any failure while starting the opening is reduced to GENERIC_ERROR, and the original
            // exception is not kept.
            throw new ClayException(ClayErrorCode.GENERIC_ERROR);
        }
    }

    private void openDoorNFC(MobileKey mobileKey, ILockDiscoveryCallback callback) throws ClayException {
        try {
            // Registers the key provider and result handlers with JustinHce; the door is then
            // opened by the NFC exchange, not by this call.
            JustinHce.initialize(mContext, new IJustinHceMobileKeyRetriever() {
                @Override
                public MobileKey retrieve(String lockId) {
                    // The caller is told which lock asked before the key is returned to it.
                    callback.onNFCPeripheralFound(lockId);
                    return mobileKey;
                }
            }, new IJustinHceResultCallbacks() {
                @Override
                public void onSuccess(Result result, String lockId) {
                    callback.onSuccess(result);
                }
                @Override
                public void onFailure(JustinException e, String lockId) {
                    // Justin error codes are converted through ClayErrorCode.forInt so the caller
                    // only sees ClayException.
                    callback.onFailure(new ClayException(ClayErrorCode.forInt(e.getErrorCode())));
                }
            }, false);
        }
        catch(Exception ex){
            // A Justin failure during initialization goes to the callback instead of being thrown;
            // any other exception is thrown as GENERIC_ERROR.
            if(ex instanceof JustinException) {
                int errorCode = ((JustinException)ex).getErrorCode();
                ClayErrorCode error = ClayErrorCode.forInt(errorCode);
                ClayException exception = new ClayException(error);
                callback.onFailure(exception);
            }
            else {
                throw new ClayException(ClayErrorCode.GENERIC_ERROR);
            }
        }
    }

    private static List<byte[]> extractSignature(byte[] combinedArray) throws ClayException {
        List<byte[]> result = new LinkedList<>();
        // split byte array
        String strFull = new String(combinedArray, Config.getStandardCharsetISO());
        // split takes the separator literally and only at its first occurrence; everything after
        // it stays in the second segment.
        String[] segments = strFull.split(Pattern.quote(new String(Config.CUSTOM_PARAM_KEY_SIGNATURE, Config.getStandardCharsetISO())), 2);
        // With no separator present split returns one segment and the input is rejected; with the
        // separator at the very end the payload segment is empty, since a positive limit keeps
        // trailing empty strings.
        if(segments.length >= 2) {
            // Example: "SIG|sep|DATA|sep|X" yields "SIG" and "DATA|sep|X".
            result.add(segments[0].getBytes(Config.getStandardCharsetISO()));
            result.add(segments[1].getBytes(Config.getStandardCharsetISO()));
            return result;
        } else {
            // Otherwise, we return an error
            throw new ClayException(ClayErrorCode.INVALID_MKEY_ERROR);
        }
    }

    private VirgilKeyPair fetchKeyPair() throws ClayException {
        // Read from storage on every call, so the value saved by savePrivateKeyFor is what gets
        // imported.
        String password = mSharedPreferences.getPrivateKey(mInstallationUID);
        if(password == null)
        {
            throw new ClayException(ClayErrorCode.PRIVATE_KEY_IS_NULL_ERROR);
        }
        // Null and empty stored keys are reported with separate error codes.
        if(password.isEmpty())
        {
            throw new ClayException(ClayErrorCode.PRIVATE_KEY_IS_EMPTY_ERROR);
        }
        // The stored value is base64 text, so decoding its bytes in the default charset gives the
        // exported private key.
        byte[] key = Base64.decode(password.getBytes(), android.util.Base64.DEFAULT);
        VirgilKeyPair keyPair;
        try {
            // Importing the private key yields the whole pair, which is how getPublicKey gets the
            // public half.
            keyPair = mCrypto.importPrivateKey(key);
        } catch (Exception e) {
            throw new ClayException(ClayErrorCode.INVALID_PRIVATE_KEY_ERROR);
        }
        return keyPair;
    }

    private byte[] decode(String data)
    {
        return Base64.decode(data, android.util.Base64.DEFAULT);
    }

    private String toHex(byte[] buffer) {
        StringBuilder out = new StringBuilder(buffer.length * 2);
        for (byte aBuffer : buffer) {
            // The byte is sign-extended to int before shifting, so both nibbles are masked;
            // example 0xA0 (-96) gives 0xA and 0x0, appended as "A0".
            out.append(DIGITS[(aBuffer >>> 4) & 0x0f]).append(DIGITS[aBuffer & 0x0f]);
        }
        return out.toString();
    }
    /**
     * Uppercase digits, so keys always come out as uppercase hex.
     */
    private static final char[] DIGITS = {
            '0',
            '1',
            '2',
            '3',
            '4',
            '5',
            '6',
            '7',
            '8',
            '9',
            'A',
            'B',
            'C',
            'D',
            'E',
            'F' };
}
