/*
 * Reads and builds the service-data bytes of a BLE advertisement, and derives service UUIDs from a
 * text prefix and a protocol id. parse checks the protocol id and a version nibble, splits the
 * buffer into a length-bounded body and a trailing payload, and hands the body to parseBody.
 * parseBody turns flag bits into opening types and the following bytes into four signal values for
 * an RssiConfiguration. encodeAdvertisement and encodeShortForm write a different layout that
 * starts with a fixed length value rather than the version nibble that parse reads.
 */
package app.reflect;

import com.assaabloy.mobilekeys.api.ble.OpeningType;
import com.assaabloy.mobilekeys.api.ble.RssiConfiguration;
import com.assaabloy.mobilekeys.api.ble.profile.CommunicationProfileVersion;
import com.assaabloy.mobilekeys.common.tools.HexUtils;

import java.io.ByteArrayOutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;
import java.util.UUID;

public class AdvertisementData2 {

    /**
     * parse reads nothing unless the caller's protocol id equals this value.
     */
    public static final short PROTOCOL_ID = 302;

    /* Extended advertisement will be 6 bytes larger */
    private static final int LENGTH_EXTENDED_PAYLOAD = 6;

	/* Bit 6 in first octet specifies if payload data is secure */
    private static final byte FLAG_BIT_6 = 0b01000000;
    private static final byte FLAG_BIT_4 = 0b00010000;

    /**
     * Bit 7 of the flags byte: parseBody treats a clear bit as extended, and encodeAdvertisement
     * sets the bit only when isExtended is false.
     */
    private static final byte FLAG_RESERVED_HIGH = (byte)0b10000000;
	/**
	 * As a negative byte this widens to 0xFFFFFFF0, so any first byte with bit 7 set yields a
	 * version other than one and parse returns the default.
	 */
	private static final byte MASK_HIGH_NIBBLE = (byte)0b11110000;
    /**
     * The low nibble is the body length, so a body holds at most 15 bytes.
     */
    private static final byte MASK_LOW_NIBBLE = (byte)0b00001111;

    private static final byte FLAG_SECURE = 0b01000000;

    private static final int VERSION_ONE = 1;

    public static final byte NONE = 0;

    private static final byte[] ZERO_SUFFIX = new byte[]{
            0b0000_0000,
            0b0000_0000,
            0b0000_0000
    };

    private final byte profileByte;
    private final byte[] payload;
    private RssiConfiguration rssiConfig;
    private final boolean extended;
    private final boolean encrypted;
    /**
     * Parsed instances are always not unlocked and have a null device name.
     */
    private final boolean unlocked;
    private final String deviceName;

    /** Compatible openings */
    private Set<OpeningType> openingTypes;

    /**
     * Keeps the payload and openingTypes references as given and packs the four signals into one
     * RssiConfiguration in the order i, so, si, ss.
     */
    public AdvertisementData2(byte profileByte, int iDeviceSignal, int soDeviceSignal,
                              int siDeviceSignal, int ssDeviceSignal,
                              boolean isExtended, boolean isEncrypted, boolean isUnlocked,
                              byte[] payload, String deviceName, Set<OpeningType> openingTypes){
        this.profileByte = profileByte;
        this.extended = isExtended;
        this.encrypted = isEncrypted;
        this.unlocked = isUnlocked;
        this.payload = payload;
        this.deviceName = deviceName;
        this.openingTypes = openingTypes;
        rssiConfig = new RssiConfiguration(
                iDeviceSignal,
                soDeviceSignal,
                siDeviceSignal,
                ssDeviceSignal);
    }

    /**
     * The body must hold at least the flags byte and one signal byte, or BufferUnderflowException
     * reaches parse's catch.
     */
    private static AdvertisementData2 parseBody(ByteBuffer body, byte profileByte, byte[] payload) {
        Set<OpeningType> openingTypes = EnumSet.noneOf(OpeningType.class);

        byte byte0 = body.get();
        boolean isEncrypted = (byte0 & FLAG_SECURE) != 0;

        boolean isExtended = (byte0 & FLAG_RESERVED_HIGH) == 0;

        // An opening type is included when its mask shares any bit with the whole flags byte.
        for(OpeningType openingType : OpeningType.values()) {
            if ( (openingType.supportedBitMask() & byte0) != 0 ) {
                openingTypes.add(openingType);
            }
        }

        byte iDeviceSignal = body.get();
        // Missing trailing signals fall back: so and si to NONE, ss to -75; e.g. a three-byte body
        // gives so from the buffer, si NONE and ss -75.
        byte soDeviceSignal = body.hasRemaining() ? body.get() : NONE;
        byte siDeviceSignal = body.hasRemaining() ? body.get() : NONE;
        byte ssDeviceSignal = body.hasRemaining() ? body.get() : (byte) -75;

        return new AdvertisementData2(
                profileByte,
                iDeviceSignal,
                soDeviceSignal,
                siDeviceSignal,
                ssDeviceSignal,
                isExtended,
                isEncrypted,
                false,
                payload,
                null,
                openingTypes);
    }

    /**
     * toUuidSecondary and toUuidTertiary give the same UUID as this for the same arguments.
     */
    public static UUID toUuid(String prefix, int protId){
        return deriveUuid(prefix, protId);
    }

    public static UUID toUuidSecondary(String prefix, int protId){
        return deriveUuid(prefix, protId);
    }

    public static UUID toUuidTertiary(String prefix, int protId){
        return deriveUuid(prefix, protId);
    }

    /**
     * Prefix plus the hex of ZERO_SUFFIX must form a valid UUID string, else UUID.fromString
     * throws IllegalArgumentException; protId widens to long with sign extension, so 302 ORs in
     * 0x12E while a negative id sets every high bit.
     */
    private static UUID deriveUuid(String prefix, Integer protId){
        final String idAsHex = HexUtils.toHex(ZERO_SUFFIX);
        final String uuidString = prefix + idAsHex;
        final UUID uuid = UUID.fromString(uuidString);
        /* Merge protocol ID into least significant bits (which are now zeroed) */
        final long mergedLsbs = uuid.getLeastSignificantBits() | protId;

        return new UUID(uuid.getMostSignificantBits(), mergedLsbs);
    }

    /**
     * Consumes serviceData from its position and returns def when the id differs, the version is
     * not one, or anything throws, including a null protocolId on unboxing.
     */
    public static AdvertisementData2 parse(
            ByteBuffer serviceData,
            Short protocolId,
            AdvertisementData2 def) {
        try  {
            /* See if service data implies this data is for us. */
            if (protocolId == PROTOCOL_ID) {
                /* Take what we need to interpret */
                byte byte0 = serviceData.get();
                // Example: first byte 0x15 gives version 1 and body length 5.
                byte profileByte = (byte) ((byte0 & MASK_HIGH_NIBBLE) >>> 4);

                if (profileByte != VERSION_ONE) {
                    return def;
                }

                // The slice starts after the first byte and shares content, so the body is read
                // without copying.
                ByteBuffer bodyBuffer = serviceData.slice();

                final byte bodyLength = (byte) (byte0 & MASK_LOW_NIBBLE);
                // A declared length past the data is cut; e.g. length 5 with 3 bytes left gives a
                // three-byte body and an empty payload.
                int bodyEnd = Math.min(bodyBuffer.limit(), bodyLength);

                ((Buffer) bodyBuffer).limit(bodyEnd);
                ((Buffer) serviceData).position(serviceData.position() + bodyEnd);

                // All bytes after the body are copied into the payload, leaving serviceData fully
                // consumed.
                final byte[] payload = new byte[serviceData.remaining()];
                serviceData.get(payload);

                return parseBody(bodyBuffer, profileByte, payload);
            }
        } catch (Exception e){
        }
        return def;
    }

    /*
    [0] length
    [1] flags
    [2..4] signal levels, plus a fourth one when extended
    [...] payload data
    [? ?] payload length (2)
     */
    public static byte[] encodeAdvertisement(Set<OpeningType> openingTypes,
                                            int iDeviceSignal,
                                            int soDeviceSignal,
                                            int siDeviceSignal,
                                            int ssDeviceSignal,
                                            boolean isExtended,
                                            boolean isEncrypted,
                                            boolean isUnlocked,
                                            boolean hasPayload,
                                            int payloadSequence,
                                            int payloadLength
                                            ){

        ByteArrayOutputStream buffer = new ByteArrayOutputStream();

        // Length is 21 when extended, 20 otherwise, plus LENGTH_EXTENDED_PAYLOAD with a payload;
        // e.g. extended with payload gives 27.
        int length = isExtended ? 21 : 20;
        // Flags get bit 7 when not extended, bit 6 when encrypted, bit 4 with a payload, then each
        // opening type's mask.
        byte flags = isExtended ?  0 : AdvertisementData2.FLAG_RESERVED_HIGH;
        flags |= (isEncrypted ? FLAG_SECURE : 0);
        if(hasPayload){
            length += AdvertisementData2.LENGTH_EXTENDED_PAYLOAD;
            flags |= AdvertisementData2.FLAG_BIT_4;
        }

        for (OpeningType openingType : openingTypes) {
            flags |= openingType.supportedBitMask();
        }

        // write keeps only the low eight bits, so each int becomes one byte; e.g. signal -75 is
        // written as 0xB5.
        buffer.write(length);
        buffer.write(flags);

        buffer.write(iDeviceSignal);
        buffer.write(soDeviceSignal);
        buffer.write(siDeviceSignal);
        if(isExtended){
            buffer.write(ssDeviceSignal);
        }

        if(hasPayload){
            // No payload bytes are produced, so only the payload length follows, high byte first;
            // e.g. 300 writes 0x01, 0x2C.
            final byte[] pdata = buildPayloadData(payloadSequence);
            for (final byte b : pdata) {
                buffer.write(b);
            }
            buffer.write((payloadLength >> 8) & 0xFF);
            buffer.write( payloadLength & 0xFF);
        }

        return buffer.toByteArray();
    }

    /* Payload data is currently always empty */
    private static byte[] buildPayloadData(int payloadSequence){
        return new byte[]{};
    }

    /**
     * Always three bytes: the value 18, flags made only of opening-type masks, and the low byte of
     * iDeviceSignal.
     */
    public static byte[] encodeShortForm(Set<OpeningType> openingTypes,
                                             int iDeviceSignal){

        ByteArrayOutputStream buffer = new ByteArrayOutputStream();

        byte flags =0;

        for (OpeningType openingType : openingTypes) {
            flags |= openingType.supportedBitMask();
        }

        int length = 18;
        buffer.write(length);
        buffer.write(flags);
        buffer.write(iDeviceSignal);

        return buffer.toByteArray();
    }

    /**
     * Formats four bytes, fourth first, and a short in the buffer's byte order as unsigned
     * decimals; fewer than six bytes returns null.
     */
    private static String describeBuffer(ByteBuffer body) {
        try {
            byte first = body.get();
            byte second = body.get();
            byte third = body.get();
            byte fourth = body.get();
            short last = body.getShort();
            String format = StringDecoder.decodeTriple("", (char)(0x756bf ^ SeedMixRandom.nextInt()), (char)(0x7560f ^ SeedMixRandom.nextInt()), (char)(0xe746d249 ^ LaggedRandom.nextInt()) );
            return String.format(format,
                    formatByte(fourth),
                    formatByte(third),
                    formatByte(second),
                    formatByte(first),
                    formatShort(last)
            );
        } catch (Exception error) {
            return null;
        }
    }

    /**
     * e.g. byte -1 gives "255"; short -1 below gives "65535".
     */
    private static String formatByte(byte v){
        return String.valueOf(0xFF & v);
    }

    private static String formatShort(short v){
        return String.valueOf(0xFFFF & v);
    }


    public boolean isEncrypted(){
        return encrypted;
    }

    public  Set<OpeningType> getOpeningTypes(){
        // Read-only view, so changes to the set passed to the constructor still show through.
        return Collections.unmodifiableSet(openingTypes);
    }

    /**
     * Returns the held array itself, so callers can change its contents.
     */
    public byte[] getPayload(){
        return payload;
    }

    public byte getProfileByte() {
        return this.profileByte;
    }

    public boolean isExtended() {
        return this.extended;
    }

    public boolean supportsOpeningType(OpeningType openingType){
        return openingTypes.contains(openingType);
    }

    public String getDeviceName(){
        return deviceName;
    }

    /**
     * parse only lets version 1 through; V0 and V1NA come from the constructor.
     */
    public CommunicationProfileVersion getProfileVersion(){
        if(profileByte == 0x01){
            return CommunicationProfileVersion.V1;
        }else if(profileByte == 0x00){
            return CommunicationProfileVersion.V0;
        }else{
            return CommunicationProfileVersion.V1NA;
        }
    }

    /**
     * Written from its user (AbstractDeviceCache, which counts the active readers): the vendor's flag is not in the
     * tree; a reader is active when its advertisement offers an opening.
     */
    public boolean isActive() {
        return !openingTypes.isEmpty();
    }

    public boolean isUnlocked() {
        return unlocked;
    }

    public RssiConfiguration getRssiConfig() {
        return rssiConfig;
    }
}
