/*
 * Converts lists of Tlv objects to and from BER-style tag-length-value bytes. A tag stores its
 * class in bits 7-6 and its form in bit 5 of the first byte. The tag number sits in the low five
 * bits, or after a 31 marker it follows as 7-bit groups flagged for continuation. A short or long
 * form length and then the value come after the tag. Decoding walks from an offset and advances by
 * the bytes each element used. Truncated input raises IllegalArgumentException.
 */
package com.oblevex.justinmobile.obscured;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TlvCodec {
    // Masks selecting the 7-bit groups of a tag number, lowest group first
    private static List<byte[]> bitMasks = Arrays.asList(new byte[][]{new byte[]{(byte) 0, (byte) 0, (byte) 0, Byte.MAX_VALUE}, new byte[]{(byte) 0, (byte) 0, (byte) 63, (byte) 128}, new byte[]{(byte) 0, (byte) 31, (byte) 192, (byte) 0}, new byte[]{(byte) 15, (byte) 224, (byte) 0, (byte) 0}});

    /**
     * Class bits 2 give 128.
     */
    private static byte encodeClassBits(TagClass tagClass) {
        return (byte) ((tagClass.getBits() << 6) & 192);
    }

    /**
     * Works on the copy from stripLeadingZeros, so tagBytes is left unchanged. Numbers up to 30
     * fit in one byte. Larger ones get the high bit on every group but the last, plus a 31 prefix.
     * Stripped groups [31] become [31, 31], and an all-zero input gives [0].
     */
    private static byte[] encodeBase128Tag(byte[] tagBytes) {
        byte[] stripLeadingZeros = stripLeadingZeros(tagBytes);
        if (stripLeadingZeros.length == 0) {
            return new byte[]{(byte) 0};
        }
        if (stripLeadingZeros.length == 1 && stripLeadingZeros[0] <= (byte) 30) {
            return new byte[]{stripLeadingZeros[0]};
        }
        int i = 0;
        while (i < stripLeadingZeros.length - 1) {
            int next = i + 1;
            stripLeadingZeros[i] = (byte) (stripLeadingZeros[i] | 128);
            i = next;
        }
        stripLeadingZeros[stripLeadingZeros.length - 1] = (byte) (stripLeadingZeros[stripLeadingZeros.length - 1] & 127);
        return ByteUtils2.prepend((byte) 31, stripLeadingZeros);
    }

    /**
     * Class and form are ORed into the first byte after the number is encoded, so for multi-byte
     * tags they land on the 31 marker; class bits 2, form bit 0 and tag 5 give 133.
     */
    private static byte[] encodeTagBytes(Tlv tlv) {
        byte encodeClassBits = (byte) (encodeClassBits(tlv.getTagClass()) | 0);
        byte encodeFormBit = (byte) (encodeClassBits | encodeFormBit(tlv.getTagForm()));
        byte[] encodeBase128Tag = encodeBase128Tag(encodeLong(tlv.getTagNumber()));
        encodeBase128Tag[0] = (byte) (encodeBase128Tag[0] | encodeClassBits);
        encodeBase128Tag[0] = (byte) (encodeBase128Tag[0] | encodeFormBit);
        return encodeBase128Tag;
    }

    private byte[] valueBytesOf(Tlv tlv) {
        return tlv.getValue();
    }

    private static byte encodeFormBit(TagForm tagForm) {
        return (byte) ((tagForm.getBit() << 5) & 32);
    }

    /**
     * A false result at or past the end of data is how decodeUpTo knows to stop.
     */
    private Tuple<Boolean, Tuple<Tlv, Integer>> tryDecodeAt(byte[] data, int offset) {
        if (offset >= data.length) {
            return new Tuple<>(false, new Tuple(null, 0));
        }
        return new Tuple<>(true, decodeTlv(data, offset));
    }

    /**
     * The int cast keeps only the low 32 bits. Each byte position has one mask, and its masked
     * group is shifted right by its index and ORed into a zeroed array.
     */
    private static byte[] encodeLong(long value) {
        byte[] bytes = ByteUtils.toBytes((int) value);
        byte[] newZeroBytes = newZeroBytes(bytes.length);
        for (int i = 0; i < bytes.length; i++) {
            newZeroBytes = ByteUtils.or(ByteUtils.shiftRight(ByteUtils.and(bytes, bitMasks.get(i)), i), newZeroBytes);
        }
        return newZeroBytes;
    }

    /**
     * For example [0, 0, 1, 2] gives [1, 2], and an all-zero or empty input gives an empty array.
     */
    private static byte[] stripLeadingZeros(byte[] bytes) {
        int first = -1;
        int index = 0;
        while (true) {
            if (index >= bytes.length) {
                break;
            } else if (bytes[index] != 0) {
                first = index;
                break;
            } else {
                index++;
            }
        }
        return first != -1 ? Arrays.copyOfRange(bytes, first, bytes.length) : new byte[0];
    }

    private static byte[] newZeroBytes(int length) {
        byte[] bytes = new byte[length];
        Arrays.fill(bytes, (byte) 0);
        return bytes;
    }

    /**
     * Rounds up using logarithms, so 3 gives 4 and 1 gives 1; callers use it to front-pad arrays
     * to a power-of-two length for ByteUtils.toLong.
     */
    private int nextPowerOfTwo(int value) {
        return (int) Math.pow(2.0d, Math.ceil(Math.log((double) value) / Math.log(2.0d)));
    }

    /**
     * A single stripped byte below 128 is the short form. Otherwise 128 plus the byte count comes
     * first, so [200] becomes [129, 200]; a zero length gives [0].
     */
    private byte[] encodeLengthPrefix(byte[] lengthBytes) {
        byte[] stripLeadingZeros = stripLeadingZeros(lengthBytes);
        if (stripLeadingZeros.length == 0) {
            return new byte[]{(byte) 0};
        } else if (stripLeadingZeros.length == 1 && (stripLeadingZeros[0] & 255) < 128) {
            return new byte[]{stripLeadingZeros[0]};
        } else {
            return ByteUtils2.concat(new byte[]{(byte) (128 | ((byte) stripLeadingZeros.length))}, stripLeadingZeros);
        }
    }

    private byte[] intToBytes(int value) {
        return ByteUtils.toBytes(value);
    }

    private byte[] concatBytes(List<byte[]> list) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        for (byte[] next : list) {
            byteArrayOutputStream.write(next, 0, next.length);
        }
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Returns the number bytes and the offset after the tag. If the low five bits are not all set,
     * they are the whole number. Otherwise the low 7 bits of each following byte are collected
     * while its high bit is set, so [31, 129, 0] gives [1, 0] and offset 3.
     */
    private Tuple<byte[], Integer> decodeTagBytes(byte[] data, int offset) {
        int pos = offset + 1;
        byte b = (byte) (data[offset] & 31);
        if (b != 31) {
            return new Tuple<>(new byte[]{b}, pos);
        }
        ArrayList arrayList = new ArrayList();
        int next;
        while (true) {
            if (pos >= data.length) {
                throw new IllegalArgumentException("Truncated TLV tag");
            }
            arrayList.add(Byte.valueOf((byte) (data[pos] & 127)));
            next = pos + 1;
            if (((data[pos] >> 7) & 1) != 1) {
                break;
            }
            pos = next;
        }
        byte[] tagBytes = new byte[arrayList.size()];
        for (int i = 0; i < arrayList.size(); i++) {
            tagBytes[i] = ((Byte) arrayList.get(i)).byteValue();
        }
        return new Tuple<>(tagBytes, Integer.valueOf(next));
    }

    private byte[] encodeLengthField(Tlv tlv) {
        return encodeLengthPrefix(intToBytes(tlv.getValue().length));
    }

    private byte[] encodeTlv(Tlv tlv) {
        byte[] encodeTagBytes = encodeTagBytes(tlv);
        byte[] encodeLengthField = encodeLengthField(tlv);
        byte[] valueBytesOf = valueBytesOf(tlv);
        byte[] newZeroBytes = newZeroBytes(encodeTagBytes.length + encodeLengthField.length + valueBytesOf.length);
        System.arraycopy(encodeTagBytes, 0, newZeroBytes, 0, encodeTagBytes.length);
        System.arraycopy(encodeLengthField, 0, newZeroBytes, encodeTagBytes.length, encodeLengthField.length);
        System.arraycopy(valueBytesOf, 0, newZeroBytes, encodeTagBytes.length + encodeLengthField.length, valueBytesOf.length);
        return newZeroBytes;
    }

    /**
     * Elements are encoded in list order and joined; an empty list gives an empty array.
     */
    public byte[] encodeAll(List<Tlv> list) {
        ArrayList<byte[]> arrayList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            arrayList.add(encodeTlv(list.get(i)));
        }
        return concatBytes(arrayList);
    }

    /**
     * The switch covers all four values of the masked two bits, so the default case cannot be
     * reached.
     */
    private TagClass decodeClass(byte b) {
        switch ((b >> 6) & 3) {
            case 0:
                return TagClass.Universal;
            case 1:
                return TagClass.Application;
            case 2:
                return TagClass.ContextSpecific;
            case 3:
                return TagClass.Private;
            default:
                throw new IllegalArgumentException("this should never happen.");
        }
    }

    private TagForm decodeForm(byte b) {
        return ((b >> 5) & 1) == 0 ? TagForm.Primitive : TagForm.Constructed;
    }

    /**
     * With the high bit clear, the low 7 bits are the length itself. With it set, they count the
     * length bytes that follow, so [130, 1, 0] gives [1, 0] and offset +3. A count larger than the
     * bytes left throws.
     */
    private Tuple<byte[], Integer> decodeLengthField(byte[] data, int offset) {
        if (offset < 0 || offset >= data.length) {
            throw new IllegalArgumentException("Truncated TLV length");
        }
        int pos = offset + 1;
        byte b = (byte) (data[offset] & Byte.MAX_VALUE);
        if (((data[offset] & 128) >> 7) == 0) {
            return new Tuple<>(new byte[]{b}, Integer.valueOf(pos));
        }
        if (b > data.length - pos) {
            throw new IllegalArgumentException("Truncated TLV length");
        }
        byte[] lengthBytes = new byte[b];
        for (int i = 0; i < b; i++) {
            lengthBytes[i] = data[pos];
            pos++;
        }
        return new Tuple<>(lengthBytes, Integer.valueOf(pos));
    }

    /**
     * Each byte, taken from the end, is isolated, shifted left by its distance from the end and
     * ORed into the result; the result is then front-padded to a power-of-two length.
     */
    private long bytesToLong(byte[] tagBytes) {
        byte[] result = new byte[tagBytes.length];
        int index = tagBytes.length - 1;
        for (int i = 0; i < tagBytes.length; i++) {
            byte[] single = new byte[tagBytes.length];
            single[index] = tagBytes[index];
            result = ByteUtils.or(ByteUtils.shiftLeft(single, i), result);
            index--;
        }
        int nextPowerOfTwo = nextPowerOfTwo(result.length) - result.length;
        if (nextPowerOfTwo > 0) {
            byte[] padded = new byte[(nextPowerOfTwo + result.length)];
            System.arraycopy(result, 0, padded, nextPowerOfTwo, result.length);
            result = padded;
        }
        return ByteUtils.toLong(result);
    }

    /**
     * Zeros go in front, so [1, 0, 0] becomes [0, 1, 0, 0].
     */
    private long paddedBytesToLong(byte[] lengthBytes) {
        int nextPowerOfTwo = nextPowerOfTwo(lengthBytes.length) - lengthBytes.length;
        byte[] padded = lengthBytes;
        if (nextPowerOfTwo > 0) {
            byte[] extended = new byte[(lengthBytes.length + nextPowerOfTwo)];
            System.arraycopy(lengthBytes, 0, extended, nextPowerOfTwo, lengthBytes.length);
            padded = extended;
        }
        return ByteUtils.toLong(padded);
    }

    /**
     * Bounds are checked in long arithmetic before the int cast, so an oversized or negative
     * length throws instead of wrapping.
     */
    private Tuple<byte[], Integer> copyRange(byte[] data, long length, int offset) {
        if (offset < 0 || offset > data.length || length < 0 || length > (long) (data.length - offset)) {
            throw new IllegalArgumentException("TLV value exceeds available data");
        }
        int end = ((int) length) + offset;
        return new Tuple<>(Arrays.copyOfRange(data, offset, end), Integer.valueOf(end));
    }

    /**
     * Needs offset to lie inside data, which tryDecodeAt ensures. Returns the element and the
     * bytes it used: [2, 1, 7] from 0 gives tag 2, value [7] and 3.
     */
    private Tuple<Tlv, Integer> decodeTlv(byte[] data, int offset) {
        TagClass decodeClass = decodeClass(data[offset]);
        TagForm decodeForm = decodeForm(data[offset]);
        Tuple<byte[], Integer> decodeTagBytes = decodeTagBytes(data, offset);
        Tuple<byte[], Integer> decodeLengthField = decodeLengthField(data, decodeTagBytes.getSecond().intValue());
        Tuple<byte[], Integer> copyRange = copyRange(data, paddedBytesToLong(decodeLengthField.getFirst()), decodeLengthField.getSecond().intValue());
        return new Tuple<>(new Tlv(decodeClass, decodeForm, bytesToLong(decodeTagBytes.getFirst()), copyRange.getFirst()), Integer.valueOf(copyRange.getSecond().intValue() - offset));
    }

    public List<Tlv> decodeAll(byte[] data) {
        return decodeUpTo(data, 0, -1);
    }

    public List<Tlv> decodeAllFrom(byte[] data, int offset) {
        return decodeUpTo(data, offset, -1);
    }

    /**
     * A limit of zero or below means no limit. Otherwise limit 2 returns two elements even when
     * more bytes follow.
     */
    public List<Tlv> decodeUpTo(byte[] data, int offset, int limit) {
        ArrayList<Tlv> arrayList = new ArrayList<>();
        while (true) {
            if (limit <= 0 || limit != arrayList.size()) {
                Tuple<Boolean, Tuple<Tlv, Integer>> tryDecodeAt = tryDecodeAt(data, offset);
                if (!tryDecodeAt.getFirst().booleanValue()) {
                    return arrayList;
                }
                int intValue = tryDecodeAt.getSecond().getSecond().intValue();
                Tlv tlv = tryDecodeAt.getSecond().getFirst();
                offset += intValue;
                arrayList.add(tlv);
            } else {
                return arrayList;
            }
        }
    }
}
