/*
 * Answers reader commands over NFC card emulation and streams an encrypted credential back in
 * pieces. processApdu matches the first four bytes of each command against COMMAND_HEADERS. Select
 * resets the session, and key commands store the reader's public key. Device-info, serial and
 * device-type commands record reader details, and repeated credential requests return the
 * encrypted card packet chunk by chunk. Static counters and buffers are shared by every instance,
 * so processedLength, totalLength and the key fields carry state from one command to the next. The
 * ReleaseGuard callbacks mark the connection and reset the session when the guard is released.
 */
package nfc.apdu;

import app.card.CardData2;
import app.card.DeviceCredential;
import app.card2.ByteUtils2;
import app.card2.CardAccess;
import app.card2.CardPacketBuilder;
import app.card2.DataUtil;
import app.card2.DeviceModels;
import app.card2.FileLogger;
import app.card2.KeyCrypto;
import app.card2.NfcDataBuffer;
import app.log.EventLogger;
import app.network.api.ServiceManager;
import app.storage.EncryptedStore;
import app.storage.ProtocolConstants;
import app.storage.ReleaseGuard;
import app.storage.ServerEnv;

import android.content.Context;

import com.belrevo.android.libsupremaac.SupremaAc;
import com.belrevo.android.libsupremaac.nfc.AcNFCService;

import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class NfcApduHandler {
    public static final String TAG = "a";

    /**
     * Only used on Select, where its onTimeout is called before the session cache is rebuilt.
     */
    public AcNFCService.TimeoutCallback nfcService;

    /**
     * Registers a guard listener with the ReleaseGuard singleton, so the guard's start and release
     * drive this handler's session state.
     */
    public NfcApduHandler(AcNFCService.TimeoutCallback b) {
        nfcService = b;

        nfcGuard = new GuardCallback(this) {
            @Override
            public void onGuardStarted() {
                // Marks the connection as established in the shared cache once the guard starts
                // after card data is released.
                AcNFCService.cache.put("NFC_CONNECTED", 1);
                FileLogger.logQuiet(TAG, "start nfcGuard time");
            }

            @Override
            public void onGuardReleased() {
                FileLogger.logQuiet(TAG, "release nfc guard time");
                // Releasing the guard clears the counters and buffers, so the next credential
                // request starts from a fresh packet.
                NfcApduHandler.resetSession(owner);
            }
        };
        ReleaseGuard.getInstance().setStartListener(nfcGuard);
    }

    /**
     * Static helper so the anonymous guard and permit callbacks can reset the state of a given
     * handler.
     */
    public static void resetSession(NfcApduHandler nfcApduHandler) {
        nfcApduHandler.resetState();
    }

    public SupremaAc.NfcEventListener nfcEventListener;

    /**
     * Holds a single byte written by the device-info command; getDeviceInfoLength reads it back.
     */
    public byte[] deviceInfo = new byte[1];

    public GuardCallback nfcGuard = null;

    /**
     * Carries the owning handler into the anonymous listener, so onGuardReleased can reset that
     * instance.
     */
    public abstract class GuardCallback implements ReleaseGuard.GuardCallback {
        public NfcApduHandler owner;

        public GuardCallback(NfcApduHandler owner) {
            this.owner = owner;
        }
    }

    public static SupremaAc.NfcEventListener getEventListener(NfcApduHandler nfcApduHandler) {
        return nfcApduHandler.nfcEventListener;
    }

    /**
     * The indexes 0 to 9 pick entries of COMMAND_HEADERS in processApdu.
     */
    public static final Integer INDEX_0 = 0;
    public static final Integer INDEX_1 = INDEX_0 + 1;
    public static final Integer INDEX_2 = INDEX_1 + 1;
    public static final Integer INDEX_3 = INDEX_2 + 1;
    public static final Integer INDEX_4 = INDEX_3 + 1;
    public static final Integer INDEX_5 = INDEX_4 + 1;
    public static final Integer INDEX_6 = INDEX_5 + 1;
    public static final Integer INDEX_7 = INDEX_6 + 1;
    public static final Integer INDEX_8 = INDEX_7 + 1;
    public static final Integer INDEX_9 = INDEX_8 + 1;


    /**
     * Only the first four bytes of a command (class, instruction, P1, P2) are compared; any
     * payload starts at offset 5, after the length byte at offset 4.
     */
    public static final byte[][] COMMAND_HEADERS = {
            {
                    0x00, (byte) 0xA4, 0x04, 0x00
            }, // SelectFile
            {
                    0x00, (byte) 0x84, 0x00, 0x00
            }, // GetChallenge
            {
                    0x00, (byte) 0x82, 0x00, 0x00
            }, // Request Auth
            {
                    0x00, (byte) 0xDA, (byte) 0x11, 0x00
            }, // RSA Public Key
            {
                    0x00, (byte) 0xDA, (byte) 0x11, 0x01
            }, // ECC Public Key
            {
                    0x00, (byte) 0xCA, (byte) 0x12, 0x00
            }, // GetMobileCredentialData
            {
                    0x00, (byte) 0xDA, (byte) 0x13, 0x00
            }, // Device Info
            {
                    0x00, (byte) 0xDA, (byte) 0x14, 0x00
            }, // Serial number
            {
                    0x00, (byte) 0xDA, (byte) 0x14, 0x01
            }, // Device type
            {
                    0x00, (byte) 0xDA, (byte) 0x14, 0x02
            } // Elevator check
    };

    /**
     * Shared by RSA key receipt and both card-data chunkers: processedLength counts bytes already
     * handled out of totalLength, and each flow resets them before use.
     */
    public static int rsaChunkSize = 0;
    public static int rsaRemaining = 0;
    public static int totalLength = 0;
    public static int processedLength = 0;
    /**
     * The chunk size is 128 bytes on devices where DeviceModels.isSupportedDevice is true; the
     * last chunk is shorter.
     */
    public static int currentChunkLength = 128;

    /**
     * Filled by the serial-number command and cleared on Select; "0" blocks the card data, and an
     * empty value skips the serial checks.
     */
    public static String serialNumber = "";
    public static String deviceTypeData = "";

    public static boolean isElevatorDevice = false;

    /**
     * Set by a successful permit callback, then returned once in the elevator-check reply instead
     * of freshly built card bytes.
     */
    public static byte[] pendingData = null;

    /**
     * Masks to 0..255, so a stored byte 0xFF reads as 255, not -1.
     */
    public final int getDeviceInfoLength() {
        return deviceInfo[0] & 0xFF;
    }

    /**
     * Status words appended to data: 90 00 marks the last or only piece, 62 F1 an outgoing partial
     * chunk, and 63 F1 asks the reader to send the next RSA key chunk.
     */
    public static final byte[] CONTINUE_RESPONSE = {(byte) 0x63, (byte) 0xF1};
    public static final byte[] PART_RESPONSE = {(byte) 0x62, (byte) 0xF1};
    public static final byte[] SUCCESS_RESPONSE = {(byte) 0x90, 0x00};
    /**
     * Returns true only if the current card passes the local check and either the access check
     * returns 1 or the permit request answers 0 within the wait. Errors go to the event listener,
     * and for card type "2" also to EventLogger.
     */
    public final boolean checkAccessLevel(String cardType, long l) {
        CountDownLatch countDownLatch = new CountDownLatch(1);
        final AtomicBoolean finished = new AtomicBoolean(false);
        // One-element array so the anonymous callback can write the result that this method
        // returns.
        final boolean[] result = {false};
        try {
            int cardStatus = CardAccess.checkCurrentCard();
            //Card Status
            if (cardStatus != 1) {
                if (getEventListener(this) != null) {
                    getEventListener(this).onError(cardStatus);
                }
                if (cardType.equals("2")) {
                    EventLogger.getInstance().reportCode(cardStatus);
                }
                return result[0];
            }

            int accessStatus = CardAccess.checkAccessByCard(l, serialNumber);

            AcNFCService.cache.put("ACCESS_LEVEL_STATUS", accessStatus);

            // Status 1 means access is granted locally, so the latch is released at once and no
            // network request is made.
            if (accessStatus == 1) {
                result[0] = true;
                FileLogger.logQuiet(TAG, "## Accessible & Available Card");
                countDownLatch.countDown();
            } else {
                // Otherwise the server is asked for a permit for the stored serial number; the
                // callback runs asynchronously and releases the latch.
                ServiceManager.getInstance().requestPermit(serialNumber, new ServiceManager.PermitCallback<byte[]>() {
                    @Override
                    public void onPermit(int resultCode, byte[] data, String error) {
                        // The callback and the timeout path both try to flip finished; only the
                        // first one acts, so a late callback after a timeout changes nothing.
                        if (!finished.compareAndSet(false, true)) {
                            return;
                        }
                        int finalStatus = accessStatus;
                        if (resultCode == 0) {
                            if (data != null && data.length > 0) {
                                pendingData = data;
                            }
                            result[0] = true;
                        } else {
                            // A result of -1 is replaced by the local access status, so the
                            // reported error is the local code.
                            if (resultCode == -1) {
                                resultCode = accessStatus;
                            }
                            finalStatus = resultCode;
                            if (getEventListener(NfcApduHandler.this) != null) {
                                getEventListener(NfcApduHandler.this).onError(resultCode);
                            }
                            if (cardType.equals("2")) {
                                EventLogger.getInstance().reportCode(resultCode);
                            }
                            // A refused permit clears the chunk counters and cached packet, so a
                            // retry rebuilds the data.
                            resetSession(NfcApduHandler.this);
                        }

                        AcNFCService.cache.put("ACCESS_LEVEL_STATUS2", finalStatus);
                        countDownLatch.countDown();
                    }
                });
            }
            // After 3 seconds the caller claims finished and returns false. If the callback has
            // already claimed it, the caller waits until the callback releases the latch, so
            // result[0] is complete.
            if (!countDownLatch.await(3, TimeUnit.SECONDS)) {
                if (finished.compareAndSet(false, true)) {
                    return false;
                }
                countDownLatch.await();
            }
            return result[0];
        } catch (Exception e) {
            e.printStackTrace();
            return result[0];
        }
    }

    /**
     * Encrypted card packet cached between credential requests; resetState clears it so the next
     * request rebuilds it.
     */
    public static byte[] cardData = null;

    /**
     * Encrypts the card packet with the given key and stores the result in the static cardData. It
     * also restarts the chunk counters at 0 of the new length, or returns null if encryption
     * yields nothing.
     */
    public byte[] buildCardPacket(CardData2 cardData, byte[] deviceKey, int encryptType) {
        byte[] packetData = cardData.buildPacket();

        if (ServerEnv.isDevBuild) {
            NfcDataBuffer.getInstance().append(NfcDataBuffer.DATA_BUILD_TAG + " : CONFIGURE_PACKET_DATA");
        }

        KeyCrypto.BytePair tAenAndEkey = KeyCrypto.process(encryptType, deviceKey, packetData);

        if (ServerEnv.isDevBuild) {
            NfcDataBuffer.getInstance().append(NfcDataBuffer.DATA_BUILD_TAG + " : ENCRYPT_PACKET_DATA");
        }

        byte[] cardFormatData = null;

        if (tAenAndEkey != null && packetData != null) {

            // The output is the pair's second part followed by its first, e.g. 16 and 256 bytes
            // give a 272-byte buffer whose first 16 bytes are the second part.
            cardFormatData = NfcApduHandler.cardData = new byte[tAenAndEkey.second.length + tAenAndEkey.first.length];
            System.arraycopy(tAenAndEkey.second, 0, cardFormatData, 0, tAenAndEkey.second.length);
            System.arraycopy(tAenAndEkey.first, 0, cardFormatData, tAenAndEkey.second.length, tAenAndEkey.first.length);

            if (ServerEnv.isDevBuild) {
                NfcDataBuffer.getInstance().append(NfcDataBuffer.DATA_BUILD_TAG + " : CONCAT_PACKET_DATA");
            }

            // Resetting here makes the following chunk loop start at offset 0 of this packet,
            // whatever an earlier RSA key receipt left in the counters.
            processedLength = 0;
            totalLength = cardFormatData.length;
            FileLogger.logQuiet(TAG, "len : " + totalLength + ">> card data (origin)" + ByteUtils2.bytesToHexString(cardFormatData));

            return cardFormatData;
        } else {
            FileLogger.logQuiet(TAG, "nfc ignore - fail to make card format.. ");
        }
        return null;
    }

    /**
     * Dispatches one reader command and returns its reply bytes. The reply is the default 90 00
     * unless a branch returns or sets another; the Select branch can return null while the guard
     * is active.
     */
    public byte[] processApdu(CardData2 cardData2, byte[] command, Context context, SupremaAc.NfcEventListener listener) {
        // Short, empty or unmatched commands get this plain success status.
        byte[] response = new byte[]{(byte) 0x90, 0x00};

        if (listener != null) {
            nfcEventListener = listener;
        }

        if (command != null) {
            FileLogger.logQuiet(TAG, "process  : " + ByteUtils2.bytesToHexString(command));
        }

        // When the activation check fails, every command is answered with 90 00 and no state
        // changes.
        if (!SupremaAc.getInstance().checkActivated()) {
            FileLogger.logQuiet(TAG, "skip nfc event, now on the expired card.");
            return response;
        }

        if (command == null || command.length < 4) {
            return response;
        }

        byte[] commandHeader = new byte[4];
        System.arraycopy(command, 0, commandHeader, 0, 4);

        // Select starts a new session, unless the release guard is still active, in which case
        // null is returned and nothing is reset.
        if (Arrays.equals(commandHeader, COMMAND_HEADERS[INDEX_0])) {
            if (ReleaseGuard.getInstance().isGuardActive()) {
                FileLogger.logQuiet(TAG, "## isGuard.. return!!!!");
                return null;
            }

            if (nfcService != null) {
                nfcService.onTimeout();
            }
            // clear data
            AcNFCService.cache = new HashMap<>();
            AcNFCService.cache.put("NFC_CONNECTING", 1);
            AcNFCService.cache.put("NFC_CONNECTED", 0);
            AcNFCService.cache.put("NFC_SEND_DATA", 0);
            AcNFCService.cache.put("ACCESS_LEVEL_STATUS", 0);
            AcNFCService.cache.put("ACCESS_LEVEL_STATUS2", 0);
            AcNFCService.cache.put("NFC_SUCCESS", 0);

            serialNumber = "";
            deviceTypeData = "";



            // Clears the counters and cached packet; the stored key fields are replaced by the
            // next key command.
            resetState();
            FileLogger.logQuiet(TAG, "## 0xA4 - SelectFile  : " + ByteUtils2.bytesToHexString(command));
        } else if (Arrays.equals(commandHeader, COMMAND_HEADERS[INDEX_1])) {
            // GetChallenge
            FileLogger.logQuiet(TAG, "## 0x84 - GetChallenge - " + ByteUtils2.bytesToHexString(command));
            // Stores the reader's key from the command payload; the reply stays 90 00.
            storeHostPublicKey(command);
        } else if (Arrays.equals(commandHeader, COMMAND_HEADERS[INDEX_2])) {
            // REQUEST_AUTH
            FileLogger.logQuiet(TAG, "## 0x82 - Request Auth");
            // Returns the whole encrypted packet in one reply, with no chunking or access check.
            return buildEncryptedPacket(cardData2, response, hostEccPublicKey, DeviceCredential.VALUE_ZERO);
        } else if (Arrays.equals(commandHeader, COMMAND_HEADERS[INDEX_4])) {
            FileLogger.logQuiet(TAG, "## (SendPubkeyToMobile) ecc public key");
            // Header DA 11 01 precomputes the encrypted card data with the received key; later
            // credential requests send it out in chunks.
            return parseEccKey(command, cardData2);
        } else if (Arrays.equals(commandHeader, COMMAND_HEADERS[INDEX_3])) {
            FileLogger.logQuiet(TAG, "## 0xDA 0x11 (SendPublicKeyToMobile) rsa public key");
            // Header DA 11 00 carries the RSA key in several commands; the reply says whether to
            // continue.
            return handleRsaPublicKey(command);
        } else if (Arrays.equals(commandHeader, COMMAND_HEADERS[INDEX_5])) {
            FileLogger.logQuiet(TAG, "## 0xCA 0x12 (GetMobileCredentialData) card data");
            AcNFCService.cache.put("NFC_SEND_DATA", 1);

            // Order of checks: a received RSA buffer goes first, then data prepared from DA 11 01,
            // then the GetChallenge key. If none is set, the default 90 00 is sent.
            if (rsaBuffer != null) {
                response = buildCardDataChunk(cardData2, response, rsaBuffer, DeviceCredential.VALUE_ONE);
            } else if (hostRsaPublicKey != null) {
                response = nextEccChunk(response);
            } else if (hostEccPublicKey != null) {
                response = buildEncryptedPacket(cardData2, response, hostEccPublicKey, DeviceCredential.VALUE_ZERO);
            } else {
                FileLogger.logTimed(TAG, "## 0xCA 0x12 (GetMobileCredentialData) not prepare pk key, Failed");
            }


            FileLogger.logQuiet(TAG, "## (GetMobileCredentialData) " + processedLength + "/" + totalLength);
            // Completion is reached when the counters meet, e.g. 300/300 after chunks of 128, 128
            // and 44 bytes; totalLength 0 is excluded so an empty session never counts as sent.
            if (totalLength != 0 && processedLength >= totalLength) {
                AcNFCService.cache.put("NFC_SUCCESS", 1);

                if (CardAccess.getCardType().equals("2")) {
                    EventLogger.getInstance().reportCode(80);
                }

                if (listener != null) {
                    try {
                        // onSendData is skipped when no serial arrived or the serial is "0".
                        if (serialNumber != null && serialNumber.length() > 0) {
                            if (!serialNumber.equals("0")) {
                                listener.onSendData(getDeviceInfoLength(), 0);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return response;

        } else if (Arrays.equals(commandHeader, COMMAND_HEADERS[INDEX_6])) {
            FileLogger.logQuiet(TAG, "## 0xDA 0x13 - SendDeviceInfoToMobile device info -> " + ByteUtils2.bytesToHexString(command));
            storeDeviceInfo(command);
        } else if (Arrays.equals(commandHeader, COMMAND_HEADERS[INDEX_7])) {
            // get serial data
            if (CardAccess.getCardType().equals("2") && command.length >= 5 + 4) {
                FileLogger.logQuiet(TAG, "## serial data : " + ByteUtils2.bytesToHexString(command));

                byte[] serialData = new byte[4];
                System.arraycopy(command, 5, serialData, 0, 4);
                // The four bytes become a signed int, so the stored text can start with a minus
                // sign.
                int serialNum = ByteUtils2.toIntSigned(serialData);
                serialNumber = Integer.valueOf(serialNum).toString();
                FileLogger.logQuiet(TAG, "## serial data : " + serialNumber);
            }
        } else if (Arrays.equals(commandHeader, COMMAND_HEADERS[INDEX_8])) {
            // Needs 7 bytes; the two type bytes at offsets 5 and 6 are kept as hex text for the
            // card event.
            if (CardAccess.getCardType().equals("2") && command.length >= 5 + 2) {
                FileLogger.logQuiet(TAG, "## device type apdu data : " + ByteUtils2.bytesToHexString(command));

                byte[] deviceTypeBytes = new byte[2];
                System.arraycopy(command, 5, deviceTypeBytes, 0, 2);
                deviceTypeData = ByteUtils2.bytesToHex(deviceTypeBytes);
                FileLogger.logQuiet(TAG, "## device Type data : " + deviceTypeData);
            }
        } else if (Arrays.equals(commandHeader, COMMAND_HEADERS[INDEX_9])) {
            FileLogger.logSilent(TAG, "## elevator device type: " + ByteUtils2.bytesToHexString(command));

            // A command without a data byte at offset 5 is treated as not an elevator.
            if (command.length >= 5 + 1) {
                byte[] checkElevatorBytes = new byte[1];
                System.arraycopy(command, 5, checkElevatorBytes, 0, 1);
                isElevatorDevice = Arrays.equals(checkElevatorBytes, ProtocolConstants.ELEVATOR_TYPE);
            } else {
                isElevatorDevice = false;
            }
            FileLogger.logSilent(TAG, "## check elevator device : " + isElevatorDevice);

            // A permit payload from checkAccessLevel is sent once and then dropped; otherwise card
            // bytes are built from the serial number and the stored user key.
            if (pendingData != null && pendingData.length > 0) {
                response = ByteUtils2.concatBytes(pendingData, SUCCESS_RESPONSE);
                pendingData = null;
            } else {
                String jwtKey = EncryptedStore.getInstance().getUserKey();
                response = ByteUtils2.concatBytes(
                        SupremaAc.getInstance().getCardBytes(serialNumber, jwtKey),
                        SUCCESS_RESPONSE
                );
            }
        }

        FileLogger.logQuiet(TAG, "## nfc return " + ByteUtils2.bytesToHexString(response));
        return response;
    }

    /**
     * Encrypts the packet with the given key and returns the second part, the first part and then
     * the given response, e.g. 90 00. It returns null if there is no card data or the encryption
     * fails.
     */
    public final byte[] buildEncryptedPacket(CardData2 cardData2, byte[] response, byte[] pubKey, Integer encryptType) {
        if (cardData2 == null) {
            FileLogger.logQuiet(TAG, "nfc ignore - fail to get card data. ");
        } else {
            byte[] packetData = cardData2.buildPacket();

            KeyCrypto.BytePair tAenAndEkey = KeyCrypto.process(encryptType, pubKey, packetData);

            if (tAenAndEkey != null) {
                byte[] cardFormatData = new byte[tAenAndEkey.second.length + tAenAndEkey.first.length];
                System.arraycopy(tAenAndEkey.second, 0, cardFormatData, 0, tAenAndEkey.second.length);
                System.arraycopy(tAenAndEkey.first, 0, cardFormatData, tAenAndEkey.second.length, tAenAndEkey.first.length);

                FileLogger.logQuiet(TAG, "length: " + ByteUtils2.concatBytes(cardFormatData, response).length);
                return ByteUtils2.concatBytes(cardFormatData, response);
            } else {
                FileLogger.logQuiet(TAG, "nfc ignore - fail to make card format.. ");
            }
        }
        return null;
    }

    /**
     * Key material and prepared data, shared by every instance; each key command clears some of
     * the others, which decides the branch a credential request takes.
     */
    public static byte[] eccCardData;
    public static byte[] hostEccPublicKey;
    public static byte[] hostRsaPublicKey;
    public static byte[] rsaBuffer;

    /**
     * Sends the next piece of eccCardData using the same 128-byte chunking and status words as the
     * RSA path; it answers 90 00 when nothing is prepared or everything is sent.
     */
    public final byte[] nextEccChunk(byte[] response) {
        if (eccCardData == null) {
            FileLogger.logTimed(TAG, "ecc Encryption data Null");
            return SUCCESS_RESPONSE;
        }
        if (processedLength < totalLength) {
            // Supported devices get 128-byte chunks; on other devices currentChunkLength is the
            // full totalLength, so one reply carries everything.
            if (DeviceModels.isSupportedDevice()) {    // chunk depending device
                if (processedLength + 128 >= totalLength) {
                    currentChunkLength = totalLength - processedLength;
                } else {
                    currentChunkLength = 128;
                }
            } else {
                currentChunkLength = totalLength;
            }

            // Guards the copy range; a range past the buffer ends the transfer with a bare 90 00
            // instead of throwing.
            if (processedLength < 0 || processedLength + currentChunkLength > eccCardData.length) {
                return SUCCESS_RESPONSE;
            }

            byte[] chunk = new byte[currentChunkLength];
            System.arraycopy(eccCardData, processedLength, chunk, 0, currentChunkLength);
            processedLength += currentChunkLength;

            FileLogger.logQuiet(TAG, " next process. process len " + processedLength);
            // Not done yet: the piece is followed by 62 F1 so the reader asks again.
            if (processedLength < totalLength) {
                return ByteUtils2.concatBytes(chunk, PART_RESPONSE);
            } else {
                FileLogger.logQuiet(TAG, "length: " + ByteUtils2.concatBytes(eccCardData, response).length);
                return ByteUtils2.concatBytes(chunk, SUCCESS_RESPONSE);
            }
        } else {
            return SUCCESS_RESPONSE;
        }
    }

    // ECC 키 처리 메소드
    public final byte[] parseEccKey(byte[] command, CardData2 cardData) {
        // The key length byte is at offset 4 and the key starts at offset 5. The encrypted card
        // packet built with that key is copied into eccCardData, and the counters are set to 0 of
        // its length.
        try {
            // As a Java byte, a length of 0x80 or more is negative, so the array allocation throws
            // and the catch clears both fields.
            byte receivedLength = command[INDEX_4];
            hostRsaPublicKey = new byte[receivedLength];
            System.arraycopy(command, 5, hostRsaPublicKey, 0, receivedLength);
            byte[] encryptedCardData = CardPacketBuilder.getInstance().buildEncryptedCardPacket(cardData, hostRsaPublicKey);

            processedLength = 0;
            totalLength = encryptedCardData.length;

            eccCardData = null;
            eccCardData = new byte[totalLength];
            System.arraycopy(encryptedCardData, 0, eccCardData, 0, totalLength);
        } catch (Exception e) {
            FileLogger.logTimed(TAG, "parseECC Error " + e.getMessage());
            hostRsaPublicKey = null;
            eccCardData = null;
        } finally {
            // Whatever happens, the GetChallenge key and the RSA buffer are dropped, so the
            // credential request takes the DA 11 01 branch or fails it.
            hostEccPublicKey = null;
            rsaBuffer = null;
        }
        return SUCCESS_RESPONSE;
    }

    /**
     * Restores the counters to 0, the chunk length to 128, drops the RSA buffer and cached packet,
     * and zeroes the device-info byte. The key fields and eccCardData are left as they are.
     */
    public final void resetState() {
        rsaChunkSize = 0;
        rsaRemaining = 0;
        totalLength = 0;
        processedLength = 0;
        currentChunkLength = 128;

        rsaBuffer = null;
        cardData = null;

        if (deviceInfo != null && deviceInfo.length > 0) {
            deviceInfo[0] = 0;
        }
    }

    /**
     * Copies the payload byte into deviceInfo when the length byte and the command length allow
     * it.
     */
    public final void storeDeviceInfo(byte[] command) {
        if (command.length < 5) {
            return;
        }
        byte size = command[4];
        FileLogger.logQuiet(TAG, "Device-Info - len:" + ByteUtils2.bytesToHexString(command));
        FileLogger.logQuiet(TAG, "Device-Info - len:" + size);

        // deviceInfo holds one byte, so only lengths 0 or 1 are copied: e.g. 00 DA 13 00 01 05
        // stores 5, while a length of 2 is ignored.
        if (size < 0 || size > deviceInfo.length || command.length < 5 + size) {
            return;
        }

        System.arraycopy(command, 5, deviceInfo, 0, size);
        FileLogger.logQuiet(TAG, "Device-Info - data:" + ByteUtils2.bytesToHexString(deviceInfo));
    }

    /**
     * Sends the next piece of the encrypted card packet for the RSA path. If the guard is not
     * active it first runs the serial, grace-time and access checks, which build the packet; if it
     * is active it continues from the cached cardData and counters.
     */
    public final byte[] buildCardDataChunk(CardData2 cardData2, byte[] response, byte[] deviceKey, Integer encryptType) {
        if (cardData2 == null) {
            FileLogger.logQuiet(TAG, "nfc ignore - fail to get card data. ");
            return null;
        }

        if (!ReleaseGuard.isGuardActive()) {
            String usingCardType = CardAccess.getCardType();
            long downloadTime = 0;
            // Card type "2" reports the card event with the card id, device type and serial, and
            // gets back the value passed on to checkAccessLevel.
            if (usingCardType.equals("2")) {
                String usingCard = SupremaAc.getInstance().getUsingCard();
                HashMap<String, Object> values = EncryptedStore.getInstance().readEntry(usingCard);

                String cardId = DataUtil.toStr(values.get("cardId"));
                if (serialNumber != null && serialNumber.length() > 0) {
                    // Serial "0" raises error 818, starts the guard and sends no data.
                    if (serialNumber.equals("0")) {
                        {
                            if (getEventListener(NfcApduHandler.this ) != null) {
                                getEventListener(NfcApduHandler.this ).onError(818);
                            }
                            ReleaseGuard.getInstance().startGuard();
                            return null;
                        }
                    }
                }
                downloadTime = ReleaseGuard.getInstance().sendCardEventTimed(cardId, deviceTypeData, serialNumber);
            } else {
                // Other card types start the guard directly, without reporting an event.
                ReleaseGuard.getInstance().startGuard();
            }

            // The packet is built once per session and reused for later chunks until resetState
            // clears it.
            if (cardData == null) {
                cardData = buildCardPacket(cardData2, deviceKey, encryptType);
            } else {
                if (ServerEnv.isDevBuild) {
                    NfcDataBuffer.getInstance().append(NfcDataBuffer.DATA_BUILD_TAG + " : USE CACHED DATA");
                }
            }

            // An expired grace time reports -1 and drops the session before any data goes out.
            if (!SupremaAc.getInstance().isGraceTimeStillValid()) {
                {
                    if (getEventListener(NfcApduHandler.this) != null) {
                        getEventListener(NfcApduHandler.this).onError(-1);
                    }
                }
                resetState();
                return null;
            }

            // This call can block for up to 3 seconds while the permit request is pending.
            boolean resultCode = checkAccessLevel(usingCardType, downloadTime);
            if (!resultCode) {
                resetState();
                return null;
            }
            if (cardData == null) {
                return null;
            }
        }

        // Same chunk rule as nextEccChunk, e.g. 300 bytes go out as 128 + 62 F1, 128 + 62 F1, then
        // 44 + 90 00.
        if (processedLength < totalLength) {
            if (DeviceModels.isSupportedDevice()) {    // chunk depending device
                if (processedLength + 128 >= totalLength) {
                    currentChunkLength = totalLength - processedLength;
                } else {
                    currentChunkLength = 128;
                }
            } else {
                currentChunkLength = totalLength;
            }

            if (processedLength < 0 || processedLength + currentChunkLength > cardData.length) {
                return SUCCESS_RESPONSE;
            }

            byte[] chunk = new byte[currentChunkLength];
            System.arraycopy(cardData, processedLength, chunk, 0, currentChunkLength);
            processedLength += currentChunkLength;

            FileLogger.logQuiet(TAG, " next process. process len " + processedLength);
            if (processedLength < totalLength) {
                FileLogger.logQuiet(TAG, "card data (##### PART #####) : " + ByteUtils2.bytesToHexString(chunk));
                return ByteUtils2.concatBytes(chunk, PART_RESPONSE);
            } else {
                FileLogger.logQuiet(TAG, "length: " + ByteUtils2.concatBytes(cardData, response).length);
                FileLogger.logQuiet(TAG, "card data (##### END[SUCCESS] #####) : " + ByteUtils2.bytesToHexString(chunk));
                return ByteUtils2.concatBytes(chunk, SUCCESS_RESPONSE);
            }
        } else {
            return SUCCESS_RESPONSE;
        }
    }

    /**
     * Stores the payload as the GetChallenge key and clears the RSA key fields, so the next
     * credential request uses this key.
     */
    public final void storeHostPublicKey(byte[] command) {
        if (command.length <= INDEX_4) {
            return;
        }
        byte len = command[INDEX_4];
        // The length byte is a signed Java byte, so 0x80 and above count as negative and the
        // command is ignored.
        if (len < 0 || command.length < 5 + len) {
            return;
        }

        hostEccPublicKey = new byte[len];
        byte[] lenByteArray = new byte[]{(byte) 0x00, (byte) 0x00, (byte) 0x00, len};

        ByteUtils2.toIntSigned(lenByteArray);
        System.arraycopy(command, 5, hostEccPublicKey, 0, len);

        hostRsaPublicKey = null;
        rsaBuffer = null;
    }

    /**
     * Collects the reader's RSA key over several commands, each made of a chunk-size byte at
     * offset 4, the chunk, and on the first command the total length after the chunk. It returns
     * 63 F1 until all bytes arrive, 90 00 at the end, or null with the state reset on bad input.
     */
    public final byte[] handleRsaPublicKey(byte[] command) {
        if (command.length < 5) {
            resetState();
            return null;
        }
        byte chunkSize = command[4];
        byte[] chunkSizeArray = new byte[]{0x00, 0x00, 0x00, chunkSize};

        rsaChunkSize = ByteUtils2.toIntSigned(chunkSizeArray);
        FileLogger.logQuiet(TAG, "RSA-PK - current(maybe 128):" + rsaChunkSize);

        if (rsaChunkSize < 0 || command.length < 5 + rsaChunkSize) {
            resetState();
            return null;
        }

        // The first command carries the total length in the bytes after the chunk; e.g. a 135-byte
        // command with chunk size 128 leaves 2 bytes for it.
        if (totalLength == 0) {
            rsaRemaining = command.length - 5 - rsaChunkSize;
            byte[] totalByte = new byte[rsaRemaining];
            System.arraycopy(command, 5 + rsaChunkSize, totalByte, 0, rsaRemaining);
            totalLength = ByteUtils2.toIntBe(totalByte);
            if (totalLength <= 0) {
                resetState();
                return null;
            }
        }

        // The buffer is sized once from the total length; later commands fill it at
        // processedLength.
        if (rsaBuffer == null) {
            rsaBuffer = new byte[totalLength];
        }

        if (processedLength < totalLength) {
            if (processedLength < 0 || processedLength + rsaChunkSize > rsaBuffer.length) {
                resetState();
                return null;
            }
            System.arraycopy(command, 5, rsaBuffer, processedLength, rsaChunkSize);
            processedLength += rsaChunkSize;
        }

        FileLogger.logQuiet(TAG, "RSA-PK - current: " + rsaChunkSize + ", process:" + processedLength +
                ", total :" + totalLength);
        if (processedLength < totalLength) {
            byte[] continueResponse = CONTINUE_RESPONSE;
            FileLogger.logQuiet(TAG, "RSA-PK - continue:" + ByteUtils2.bytesToHexString(continueResponse));

            return continueResponse;
        } else {
            FileLogger.logQuiet(TAG, "RSA-PK - success len:" + totalLength);

            // Once the key is complete, the other key fields are cleared, so credential requests
            // take the rsaBuffer branch, which rebuilds the counters for the card packet.
            hostEccPublicKey = null;
            hostRsaPublicKey = null;

            return SUCCESS_RESPONSE;
        }
    }
}
