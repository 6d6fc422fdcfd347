/*
 * Runs the server side of an admin exchange over BLE GATT, with each AdvData object holding one
 * peer's state: its public key, token, key pair, packet and current ProtocolStep. Peer writes go
 * to handleWriteWithAdminMode, which stores a key or manufacturer data, or reads a result byte
 * that advances, reports or ends the step. Peer reads go to onCharacteristicReadRequest, which
 * picks a send method by step and, for several steps, moves to the next step after sending. Each
 * send method stores a fresh key pair, encrypts a step code plus payload with getEncryptedData,
 * puts the second key in front and passes the frame to GattServerManager.sendReadResponse, using
 * an empty frame when encryption yields null.
 */
package app.ble.gatt;

import app.ble.AdvData;
import app.card.CardData2;
import app.card.DeviceCredential;
import app.card2.ByteUtils2;
import app.card2.FileLogger;
import app.crypto.EccCipher;
import app.storage.ProtocolConstants;
import com.belrevo.android.libsupremaac.SupremaAc;

import app.ble.BytePair;
import java.util.Arrays;
import java.util.HashMap;

public class ApbAdminHandler {
    public final String logTag = "a";

    /**
     * Shared instance, created lazily by getInstance and reused on every later call.
     */
    public static ApbAdminHandler instance;

    public static ApbAdminHandler getInstance() {
        if (instance == null) {
            instance = new ApbAdminHandler();
        }
        return instance;
    }

    /**
     * Acts only when the shared SDK instance reports it is not initialized and result is 1. It
     * then writes the result into the packet's distance and reports a successful registration
     * return with the peer key. Any exception is swallowed, so a failure here does nothing.
     */
    public final void onDeviceRegistered(int result, AdvData advData) {
        FileLogger.logSilent(logTag, "APBDeviceRegisteSuccess value: " + advData.getKey().toString());
        try {
            DeviceCredential packet = advData.getPacket();
            if (!SupremaAc.getInstance().isInitialized()) {
                if (result == 1) {
                    packet.setDistance(result);
                    GattServerManager.getInstance().handleRegisterReturn(packet, advData.getKey(), true);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * The step is set to TAGGING before the response is built, so reads that arrive later find no
     * matching branch in onCharacteristicReadRequest.
     */
    public void startTagging(int result, HashMap<String, byte[]> adv, AdvData advData) {
        advData.setState(AdvData.ProtocolStep.TAGGING);
        sendTaggingData(advData, adv);
    }

    /**
     * Sends AdvData.buildPacket() under codeSeven. The new key pair is stored in advData before
     * encryption, because getEncryptedData reads getFirstKey() from the same object.
     */
    public void sendDeviceTypeData(AdvData advData) {
        FileLogger.logQuiet(logTag, "handleReceivedSendDeviceTypeData");
        try {
            byte[] mTransmit = new byte[0];
            BytePair keyPair = EccCipher.getInstance().generateKeyPair();
            advData.setKeyPair(keyPair);
            byte[] plain = advData.buildPacket();
            byte[] encrypted = getEncryptedData(ProtocolConstants.codeSeven, plain, advData);
            byte[] mP = advData.getSecondKey();
            if ((encrypted != null) && (mP != null)) {
                // The frame is the second key followed by the ciphertext. If either part is null,
                // the empty array is sent instead.
                mTransmit = ByteUtils2.concatBytes(mP, encrypted);
            }
            GattServerManager.getInstance().sendReadResponse(advData, mTransmit);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses which stored card to send. Normally it is the first card. When the advertised device
     * type is "a0" and at least two cards exist, it is the second, so three cards with type "a0"
     * send cards[1]. The card's data goes out length-prefixed and encrypted under codeTen.
     */
    public void sendTaggingData(AdvData advData, HashMap<String, byte[]> adv) {
        FileLogger.logQuiet(logTag, "handleReceivedSendTaggingData");
        try {
            byte[] mTransmit = new byte[0];
            HashMap<String, Object>[] cards = SupremaAc.getInstance().getAllCards();
            // A null card list returns before any read response is sent. The other failure paths
            // in this method do send an empty frame.
            if (cards == null) return;
            String deviceType = AdvDataParser.getDeviceType(adv);
            // main card
            CardData2 card = new CardData2(cards[0]);
            if (deviceType.equals("a0")) {
                if (cards.length >= 2) {
                    card = new CardData2(cards[1]);
                }
            }
            byte[] plain = getApbCardData(card);
            if (plain != null) {
                // Encryption is attempted only once the peer key has been written. Without it, the
                // empty frame is sent.
                if (advData.getKey() != null) {
                    BytePair keyPair = EccCipher.getInstance().generateKeyPair();
                    advData.setKeyPair(keyPair);
                    byte[] encrypted = getEncryptedData(ProtocolConstants.codeTen, plain, advData);
                    byte[] mP = advData.getSecondKey();
                    FileLogger.logQuiet(logTag, "mP" + ByteUtils2.bytesToHexString(mP));
                    if ((encrypted != null) && (mP != null)) {
                        mTransmit = ByteUtils2.concatBytes(mP, encrypted);
                    }
                }
            }
            GattServerManager.getInstance().sendReadResponse(advData, mTransmit);
        } catch (Exception e) {
            // Any exception still answers the read with an empty frame, for example an empty card
            // array failing at cards[0].
            FileLogger.logTimed(logTag, "sendTaggingData failed: " + e);
            GattServerManager.getInstance().sendReadResponse(advData, new byte[0]);
        }
    }

    /**
     * Decodes a write in this order. At 40 bytes or more, the whole value is stored as the peer
     * key. A first byte of 0x81 stores the remaining bytes as manufacturer data. A first byte of
     * 0x80 takes the result from the second byte. Otherwise the first byte is the result. Example:
     * {0x80, 0x01} gives result 1, and {0x05} gives result 5. The result, together with the
     * current step, then decides whether to advance, report or disconnect.
     */
    public void handleWriteWithAdminMode(byte[] value, AdvData advData) {
        FileLogger.logQuiet(logTag, "handleReceivedWriteWithAdminMode value:" + ByteUtils2.bytesToHexString(value));
        if (advData != null) {
            try {
                // An empty write throws here. The exception is caught below, so nothing changes.
                byte result = value[0];
                // Length is tested before the marker byte, so a 40-byte write starting with 0x81
                // is still taken as a key.
                if (value.length >= 40) {
                    advData.setKey(value);
                    return;
                } else {
                    if (result == (byte) 0x81) {
                        advData.setManufData(Arrays.copyOfRange(value, 1, value.length));
                        return;
                    } else if (result == (byte) 0x80) {
                        // the result code follows in the next byte
                        result = value[1];
                    }
                }
                FileLogger.logQuiet(logTag, "handleReceivedWriteWithAdminMode result:" + result);
                FileLogger.logQuiet(logTag, "handleReceivedWriteWithAdminMode APBState: " + advData.getState().toString());
                if (result == 1) {
                    // A successful REGISTER_START moves to REGISTER, so the next read sends the
                    // encrypted register payload.
                    if (advData.getState().equals(AdvData.ProtocolStep.REGISTER_START)) {
                        byte[] publicKey = advData.getKey();
                        String id = ByteUtils2.bytesToHexString(publicKey);
                        advData.setState(AdvData.ProtocolStep.REGISTER);
                    } else if (advData.getState().equals(AdvData.ProtocolStep.SET_UUID)) {
                        advData.setState(AdvData.ProtocolStep.REGISTER_COMPLETE);
                    } else if (advData.getState().equals(AdvData.ProtocolStep.REGISTER_COMPLETE)) {
                        onDeviceRegistered(result, advData);
                        BleController.getInstance().disconnectDevice(advData.getAddress());
                    } else if (advData.getState().equals(AdvData.ProtocolStep.DELETE_COMPLETE)) {
                        GattServerManager.getInstance().updateRegistration(advData.getPacket(), true);
                        BleController.getInstance().disconnectDevice(advData.getAddress());
                    }
                    else if (!advData.getState().equals(AdvData.ProtocolStep.NONE)) {
                        if(advData.getState().equals(AdvData.ProtocolStep.SET_DEVICE_TYPE_COMPLETE)) {
                            BleController.getInstance().stopScanner(true);
                        }
                    } else {
                        BleController.getInstance().disconnectDevice(advData.getAddress());
                    }
                } else {
                    // A non-1 result during any registration step reports a failed return, passing
                    // the raw written bytes, then disconnects. Steps not listed in this chain,
                    // such as TAGGING, are left unchanged.
                    if ((advData.getState().equals(AdvData.ProtocolStep.REGISTER_START))
                            || (advData.getState().equals(AdvData.ProtocolStep.REGISTER_COMPLETE))
                            || (advData.getState().equals(AdvData.ProtocolStep.REGISTER))
                            || (advData.getState().equals(AdvData.ProtocolStep.SET_UUID_COMPLETE))
                            || (advData.getState().equals(AdvData.ProtocolStep.SET_UUID))
                    ) {
                        GattServerManager.getInstance().handleRegisterReturn(advData.getPacket(), value, true);
                        BleController.getInstance().disconnectDevice(advData.getAddress());
                    } else if (advData.getState().equals(AdvData.ProtocolStep.DELETE_COMPLETE)) {
                        GattServerManager.getInstance().updateRegistration(advData.getPacket(), false);
                        BleController.getInstance().disconnectDevice(advData.getAddress());
                    } else if((advData.getState().equals(AdvData.ProtocolStep.SET_DEVICE_TYPE_COMPLETE))
                            || (advData.getState().equals(AdvData.ProtocolStep.SET_DEVICE_TYPE))) {
                        // A device-type failure stops the scanner with false, mirroring the true
                        // passed on success.
                        BleController.getInstance().stopScanner(false);
                        BleController.getInstance().disconnectDevice(advData.getAddress());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the CARD_DATA hex field, decodes it, and puts intToByte1 of the decoded length in
     * front. Example: "0a0b0c" decodes to 3 bytes, so intToByte1(3) comes before them. It returns
     * null on any failure, and sendTaggingData then sends an empty frame.
     */
    public byte[] getApbCardData(CardData2 card) {
        FileLogger.logQuiet(logTag, "getAPBCardData: ");
        byte[] mTransmit = null;
        try {
            byte[] data;
            String hex = card.getField("CARD_DATA");
            data = ByteUtils2.hexToBytes(hex);
            byte[] cardLength = ByteUtils2.intToByte1(data.length);
            // data 생성
            mTransmit = ByteUtils2.concatBytes(cardLength, data);
        }
        catch (Exception e) {
            FileLogger.logTimed(logTag, "getApbCardData failed: " + e);
        }
        return mTransmit;
    }

    /**
     * Returns null unless plain, the first key, the peer public key and the token are all present.
     * A shared secret is computed from the peer key and the first key, and its first 16 bytes are
     * passed as both key arguments to encryptAes. The plaintext is the token XORed with secret
     * bytes 16 to 19, then the type code, then the payload. Exceptions also yield null.
     */
    public byte[] getEncryptedData(byte[] type, byte[] plain, AdvData advData) {
        FileLogger.logQuiet(logTag, "getEncryptedDataForSendDevice");
        byte[] encrypted;
        try {
            byte[] firstKey = advData.getFirstKey();
            byte[] publicKey = advData.getKey();
            byte[] token = advData.getToken();
            if ((plain != null) && (firstKey != null) && (publicKey != null) && (token != null)) {
                byte[] fullKey = EccCipher.getInstance().computeSharedSecret(publicKey, firstKey);
                if (fullKey != null) {
                    byte[] key = Arrays.copyOfRange(fullKey, 0, 16);
                    byte[] mToEnc = ByteUtils2.concatBytes(ByteUtils2.xorBytes(token, Arrays.copyOfRange(fullKey, 16, 20)), type, plain);
                    encrypted = EccCipher.getInstance().encryptAes(mToEnc, key, key);
                    return encrypted;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Send methods and step changes per step: REGISTER sends, then moves to SET_UUID. SET_UUID
     * sends, then moves to REGISTER_COMPLETE. DELETE moves to DELETE_COMPLETE. SET_DEVICE_TYPE
     * moves to SET_DEVICE_TYPE_COMPLETE. REGISTER_START and the COMPLETE steps keep their step
     * until a write changes it. Steps without a branch send no response from here.
     */
    public void onCharacteristicReadRequest(int offset, AdvData advData) {
        FileLogger.logQuiet(logTag, "apbAdminOnCharacteristicReadRequest " + advData.getState());
        if (advData.getState().equals(AdvData.ProtocolStep.REGISTER_START)) {
            sendRegisterStartData(advData);
        } else if (advData.getState().equals(AdvData.ProtocolStep.REGISTER)) {
            sendRegisterDeviceData(advData);
            advData.setState(AdvData.ProtocolStep.SET_UUID);
        } else if (advData.getState().equals(AdvData.ProtocolStep.SET_UUID)) {
            sendSetUuidData(advData);
            advData.setState(AdvData.ProtocolStep.REGISTER_COMPLETE);
        } else if (advData.getState().equals(AdvData.ProtocolStep.REGISTER_COMPLETE)) {
            sendResultCompleteData(advData);
        } else if (advData.getState().equals(AdvData.ProtocolStep.DELETE)) {
            sendRemoveData(advData);
            advData.setState(AdvData.ProtocolStep.DELETE_COMPLETE);
        } else if (advData.getState().equals(AdvData.ProtocolStep.DELETE_COMPLETE)) {
            sendRemoveCompleteData(advData);
        } else if (advData.getState().equals(AdvData.ProtocolStep.SET_DEVICE_TYPE)) {
            sendDeviceTypeData(advData);
            advData.setState(AdvData.ProtocolStep.SET_DEVICE_TYPE_COMPLETE);
        }
    }

    /**
     * Encrypts AdvData.buildPayload() under headerOne. The peer key is logged only when present,
     * and encryption itself returns null without it.
     */
    public void sendRegisterDeviceData(AdvData advData) {
        FileLogger.logQuiet(logTag, "handleReceivedSendRegisterDeviceData");
        try {
            byte[] mTransmit = new byte[0];
            BytePair keyPair = EccCipher.getInstance().generateKeyPair();
            advData.setKeyPair(keyPair);
            byte[] plain = advData.buildPayload();
            byte[] encrypted = getEncryptedData(ProtocolConstants.headerOne, plain, advData);
            byte[] mP = advData.getSecondKey();
            byte[] publicKey = advData.getKey();
            if (publicKey != null) {
                FileLogger.logQuiet(logTag, "handleReceivedSendRegisterDeviceData publicKey: " + ByteUtils2.bytesToHex(publicKey));
            }
            if ((encrypted != null) && (mP != null)) {
                mTransmit = ByteUtils2.concatBytes(mP, encrypted);
            }
            GattServerManager.getInstance().sendReadResponse(advData, mTransmit);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends only the type code codeThirteen with an empty payload. This requires the peer key
     * written earlier; without it an empty frame is sent.
     */
    public void sendRegisterStartData(AdvData advData) {
        FileLogger.logQuiet(logTag, "handleReceivedRegisterStartData");
        try {
            byte[] mTransmit = new byte[0];
            FileLogger.logQuiet(logTag, "handleReceivedRegisterStartData publicKey: " + ByteUtils2.bytesToHex(advData.getKey()));
            if (advData.getKey() != null) {
                BytePair keyPair = EccCipher.getInstance().generateKeyPair();
                advData.setKeyPair(keyPair);
                byte[] encrypted = getEncryptedData(ProtocolConstants.codeThirteen, new byte[0], advData);
                byte[] mP = advData.getSecondKey();
                if ((encrypted != null) && (mP != null)) {
                    mTransmit = ByteUtils2.concatBytes(mP, encrypted);
                }
            }
            GattServerManager.getInstance().sendReadResponse(advData, mTransmit);
        } catch (Exception e) {
            FileLogger.logTimed(logTag, e.getLocalizedMessage());
        }
    }

    /**
     * Replaces the peer key with the hex-decoded session id of the stored packet before encrypting
     * codeEight with no payload. The key written by the peer is therefore not used for this reply.
     */
    public void sendRemoveCompleteData(AdvData advData) {
        FileLogger.logQuiet(logTag, "handleReceivedSendRemoveCompleteData");
        try {
            byte[] mTransmit = new byte[0];
            byte[] publicKey = ByteUtils2.hexToBytes(advData.getPacket().getSessionId());
            FileLogger.logQuiet(logTag, "handleReceivedSendRemoveCompleteData publicKey: " + advData.getPacket().getSessionId());
            if (publicKey != null) {
                advData.setKey(publicKey);
                BytePair keyPair = EccCipher.getInstance().generateKeyPair();
                advData.setKeyPair(keyPair);
                byte[] encrypted = getEncryptedData(ProtocolConstants.codeEight, new byte[0], advData);
                byte[] mP = advData.getSecondKey();
                if ((encrypted != null) && (mP != null)) {
                    mTransmit = ByteUtils2.concatBytes(mP, encrypted);
                }
            }
            GattServerManager.getInstance().sendReadResponse(advData, mTransmit);
        } catch (Exception e) {
        }
    }

    /**
     * The session id overrides the peer key only when it is not null; otherwise the key already in
     * advData is used. Sends headerTwo with an empty payload.
     */
    public void sendRemoveData(AdvData advData) {
        FileLogger.logQuiet(logTag, "handleReceivedSendRemoveData");
        try {
            byte[] mTransmit = new byte[0];
            String sessionId = advData.getPacket().getSessionId();
            if (sessionId != null) {
                advData.setKey(ByteUtils2.hexToBytes(sessionId));
            }
            FileLogger.logQuiet(logTag, "handleReceivedSendRemoveData publicKey: " + advData.getPacket().getSessionId());
            BytePair keyPair = EccCipher.getInstance().generateKeyPair();
            advData.setKeyPair(keyPair);
            byte[] encrypted = getEncryptedData(ProtocolConstants.headerTwo, new byte[0], advData);
            byte[] mP = advData.getSecondKey();
            if ((encrypted != null) && (mP != null)) {
                mTransmit = ByteUtils2.concatBytes(mP, encrypted);
            }
            GattServerManager.getInstance().sendReadResponse(advData, mTransmit);
        } catch (Exception e) {
        }
    }

    /**
     * Encrypts AdvData.buildRegisterCommand() under codeNine.
     */
    public void sendSetUuidData(AdvData advData) {
        FileLogger.logQuiet(logTag, "handleReceivedSendSetUUID");
        try {
            byte[] mTransmit = new byte[0];
            BytePair keyPair = EccCipher.getInstance().generateKeyPair();
            advData.setKeyPair(keyPair);
            byte[] plain = advData.buildRegisterCommand();
            byte[] encrypted = getEncryptedData(ProtocolConstants.codeNine, plain, advData);
            byte[] mP = advData.getSecondKey();
            FileLogger.logQuiet(logTag, "handleReceivedSendSetUUID publicKey: " + advData.getPacket().getSessionId());
            if ((encrypted != null) && (mP != null)) {
                mTransmit = ByteUtils2.concatBytes(mP, encrypted);
            }
            GattServerManager.getInstance().sendReadResponse(advData, mTransmit);
        } catch (Exception e) {
        }
    }

    /**
     * Sends codeEight with no payload, the same code as sendRemoveCompleteData, but under the peer
     * key already held rather than one taken from the session id.
     */
    public void sendResultCompleteData(AdvData advData) {
        FileLogger.logQuiet(logTag, "handleReceivedSendToResultComplete");
        try {
            byte[] mTransmit = new byte[0];
            BytePair keyPair = EccCipher.getInstance().generateKeyPair();
            advData.setKeyPair(keyPair);
            byte[] encrypted = getEncryptedData(ProtocolConstants.codeEight, new byte[0], advData);
            byte[] mP = advData.getSecondKey();
            byte[] publicKey = advData.getKey();
            if (publicKey != null) {
                FileLogger.logQuiet(logTag, "handleReceivedSendToResultComplete publicKey: " + ByteUtils2.bytesToHex(publicKey));
            }
            if ((encrypted != null) && (mP != null)) {
                mTransmit = ByteUtils2.concatBytes(mP, encrypted);
            }
            GattServerManager.getInstance().sendReadResponse(advData, mTransmit);
        } catch (Exception e) {
        }
    }

}
