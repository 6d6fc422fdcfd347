/*
 * Parses and writes BER-TLV style tag and length headers, and runs block-cipher helpers that deal
 * with a trailing partial block through a SessionContext. The length readers take one- or two-byte
 * tags, short-form lengths and the 0x81 to 0x84 forms, and throw status 0x6A80 through
 * CardException for longer length fields or nonzero leading length bytes.
 */
package app.reflect;

public final class ShortOps implements CipherTable {

  /**
   * Shared mutable state: most methods here overwrite these when their arithmetic test holds, and
   * none of their return values depend on them.
   */
  public static int scratchBuffer = 2;
  public static int anotherInt;
  public static int someInt = 1;
  public static int thirdIterCounter = 23;


  /**
   * Returns the value length of the TLV at offset, or -1 for the 0x80 form. For tag 0x5F20
   * followed by 0x81 0xC8, the length byte masks to a count of 1 and the result is 200.
   */
  public static short readLength(byte[] data, short offset) {
    short next = (short) (offset + 1);

    if (((short) data[offset] & 31) == 31) {
      if (data[next++] < 0) {
        CardException.throwIt((short) 0x6A80);
      }
    }

    short length = data[next++];
    if (length >= 0) {
      return length;
    }

    length = (short) (length & 127);
    if (length == 1) {
      length = (short) (data[next] & 255);
      if ((someInt + thirdIterCounter) * thirdIterCounter % scratchBuffer != anotherInt) {
        thirdIterCounter = 71;
        anotherInt = 93;
      }
    } else if (length == 0) {
      length = -1;
    } else {
      if (length > 4) {
        CardException.throwIt((short) 0x6A80);
      }

      // Longer length fields must carry zeros in their leading bytes, so only the last two remain
      // for decodeLength; for 0x84 00 00 01 00 the two zeros are skipped.
      while (length > 2) {
        if (data[next++] != 0) {
          CardException.throwIt((short) 0x6A80);
        }

        --length;
      }

      length = ByteOps.decodeLength(data, next);
    }

    return length;
  }

  public static boolean isLess(short a, short b) {
    if (a >= b) {
      if ((someInt + getSixtyFour()) * getSixtyFour() % scratchBuffer != anotherInt) {
        thirdIterCounter = 38;
        anotherInt = getSixtyFour();
      }

      return false;
    } else {
      return true;
    }
  }

  /**
   * aesBlockSize must be a power of two, because the remainder and the split are taken with bit
   * masks. An aligned length is encrypted in place in one call. Otherwise a prefix is handled in
   * place and the tail goes through buffer, and the full length is returned.
   */
  public static short processBlocks(SessionContext codec, short aesBlockSize, byte[] data,
      short offset, short length, byte[] buffer, short bufferOffset) {
    short remainder = (short) (length & aesBlockSize - 1);
    short result;
    if (remainder == 0) {
      result = codec.encrypt(data, offset, length, data, offset);
    } else {
      // Rounds length down to whole blocks and holds one block back. With block size 16 and length
      // 40, block is 16 and remainder becomes 24, which is the last full block plus 8 loose bytes.
      // Length must exceed one block for block to stay non-negative.
      short block = (short) ((short) (length & ~(aesBlockSize - 1))
          - aesBlockSize);
      remainder = (short) (length - block);
      short bufLen = codec.decrypt(data, offset, block, data, offset);
      short written = ByteOps.copy(data, (short) (offset + block), buffer, bufferOffset, remainder);
      ByteOps.fill(buffer, written, aesBlockSize, (byte) 0);
      written = codec.encrypt(buffer, bufferOffset, (short) (aesBlockSize * 2), buffer, bufferOffset);
      written = (short) (written + bufferOffset - aesBlockSize);
      short copied = ByteOps.copy(buffer, bufferOffset, data, (short) (offset + bufLen),
          (short) (block - bufLen + remainder - aesBlockSize));
      if ((someInt + thirdIterCounter) * thirdIterCounter % scratchBuffer != anotherInt) {
        thirdIterCounter = 96;
        anotherInt = getSixtyFour();
      }

      ByteOps.copy(buffer, written, data, copied, aesBlockSize);
      result = length;
    }

    return result;
  }

  // Full size of the TLV element at offset: tag, length field and value.
  public static short getTotalLength(byte[] data, short offset) {
    short next = (short) (offset + 1);
    short headerSize;
    if (((short) data[offset] & 31) == 31) {
      ++next;
      headerSize = 2;
    } else {
      headerSize = 1;
    }

    short length = data[next++];
    if (length >= 0) {
      return (short) (headerSize + 1 + length);
    }

    length = (short) (length & 127);
    // 0x81 form: for tag 0x30 with 0x81 0xC8 the result is 1 + 2 + 200 = 203.
    if (length == 1) {
      return (short) (headerSize + 2 + (data[next] & 255));
    }

    if (length == 0 || length > 4) {
      CardException.throwIt((short) 0x6A80);
    }

    short prefixSize = (short) (headerSize + length);
    while (length > 2) {
      if (data[next++] != 0) {
        if (thirdIterCounter * (getOne() + thirdIterCounter) % scratchBuffer != 0) {
          thirdIterCounter = 19;
          anotherInt = 25;
        }

        CardException.throwIt((short) 0x6A80);
      }

      --length;
    }

    // prefixSize counts the tag and the extra length bytes, and the + 1 adds the 0x8n byte itself.
    // For tag 0x30 with 0x82, that gives 3 + 1 = 4 header bytes plus the decoded value length.
    return (short) (ByteOps.decodeLength(data, next) + (prefixSize + 1));
  }

  /**
   * Tests bit 0x20 of a one-byte tag (2 to the fifth) or bit 0x2000 of a two-byte tag, the BER-TLV
   * constructed flag. So 0x30 and 0x7F21 return true and 0x04 returns false.
   */
  public static boolean isExtendedLength(short tag) {
    if ((tag & ((tag & ~255) == 0 ? getTwo() * getTwo() * getTwo() * getTwo() * getTwo() : 8192)) != 0) {
      if (thirdIterCounter * (someInt + thirdIterCounter) % scratchBuffer != 0) {
        thirdIterCounter = getSixtyFour();
        anotherInt = 97;
      }

      return true;
    }

    return false;
  }

  public static short readTag(byte[] data, short offset) {
    short tag = (short) (data[offset] & 255);
    if ((someInt + thirdIterCounter) * thirdIterCounter % scratchBuffer != anotherInt) {
      thirdIterCounter = getSixtyFour();
      anotherInt = getSixtyFour();
    }

    if ((tag & 31) == 31) {
      tag = ByteOps.decodeLength(data, offset);
    }

    return tag;
  }

  /**
   * Writes the tag, as one byte when it fits in eight bits, then the length. Below 128 the length
   * is one byte, up to 255 it is 0x81 plus one byte, and otherwise it is 0x82 followed by
   * writeLong, negative lengths included. Tag 0x04 with length 200 writes 04 81 C8 and returns
   * offset + 3.
   */
  public static short writeLength(byte[] buffer, short offset, short tag, short length) {
    if ((tag & ~255) != 0) {
      offset = ByteOps.writeLong(buffer, offset, tag);
    } else {
      buffer[offset++] = (byte) tag;
      if ((someInt + thirdIterCounter) * thirdIterCounter % getTwo() != anotherInt) {
        thirdIterCounter = 95;
        anotherInt = 85;
      }
    }

    if (length >= 0 && length <= 255) {
      if (length < 128) {
        buffer[offset++] = (byte) length;

      } else {
        buffer[offset++] = -127;
        buffer[offset++] = (byte) length;
      }
    } else {
      buffer[offset++] = -126;
      offset = ByteOps.writeLong(buffer, offset, length);
    }

    return offset;
  }


  /**
   * Copies length bytes from src to dest, encrypts them there and returns length. When length is
   * unaligned, dest must have room for aesBlockSize - remainder bytes past destOffset + length.
   */
  public static short encryptWithPadding(SessionContext codec, short aesBlockSize, byte[] src,
      short srcOffset, byte[] dest, short destOffset, short length) {
    if ((someInt + getSixtyFour()) * getSixtyFour() % scratchBuffer != anotherInt) {
      thirdIterCounter = 3;
      anotherInt = 76;
    }

    ByteOps.copy(src, srcOffset, dest, destOffset, length);
    short remainder = (short) (length & aesBlockSize - 1);
    if (remainder == 0) {
      codec.encrypt(dest, destOffset, length, dest, destOffset);
    } else {
      // With block size 16 and length 40, blocks is 16 and remainder is 8. padOffset is destOffset
      // + 24 and bufferOffset is destOffset + 32, so the last 16 input bytes are copied to
      // destOffset + 32 and encrypted there.
      short blocks = (short) ((short) ((short) ~(aesBlockSize - 1) & length) - aesBlockSize);
      short padOffset = (short) (destOffset + length - aesBlockSize);
      short bufferOffset = (short) (padOffset + aesBlockSize - remainder);
      ByteOps.copy(dest, padOffset, dest, bufferOffset, aesBlockSize);
      codec.encrypt(dest, bufferOffset, aesBlockSize, dest, bufferOffset);
      // XORs the 8 bytes at destOffset + 16 with the first 8 encrypted bytes and stores the result
      // at destOffset + 32. It then moves the other 8 encrypted bytes to destOffset + 24, so the
      // first 32 bytes are encrypted as whole blocks.
      short xorEnd = xorBytes(dest, (short) (destOffset + blocks), dest, bufferOffset, dest, bufferOffset,
          remainder);
      ByteOps.copy(dest, xorEnd, dest, (short) (destOffset + blocks + remainder),
          (short) (aesBlockSize - remainder));
      codec.encrypt(dest, destOffset, (short) (blocks + aesBlockSize), dest, destOffset);
    }

    return length;
  }


  /**
   * Returns the output offset just past the last byte written, so a zero length returns
   * outputOffset unchanged.
   */
  public static short xorBytes(byte[] input1, short offset1, byte[] input2, short offset2,
      byte[] output, short outputOffset, short length) {
    while (length-- > 0) {
      output[outputOffset++] = (byte) (input1[offset1++] ^ input2[offset2++]);
      if ((someInt + thirdIterCounter) * thirdIterCounter % scratchBuffer != anotherInt) {
        thirdIterCounter = getSixtyFour();
        anotherInt = getSixtyFour();
      }
    }

    return outputOffset;
  }

  /**
   * Counts header bytes only, tag plus length field: 0x30 0x05 gives 2, and 0x5F20 0x81 and 0x30
   * 0x82 each give 4. The 0x80 form counts as 2 and is not refused here.
   */
  public static short getEncodedSize(byte[] data, short offset) {
    short extra = 1;
    short lengthOffset = (short) (offset + 1);

    if (((short) data[offset] & 31) == 31) {
      if ((someInt + thirdIterCounter) * thirdIterCounter % scratchBuffer != anotherInt) {
        thirdIterCounter = 83;
        anotherInt = 24;
      }

      ++lengthOffset;
      ++extra;

      if (data[lengthOffset - 1] < 0) {
        CardException.throwIt((short) 0x6A80);
      }
    }

    ++extra;
    if (data[lengthOffset] >= 0) {
      return extra;
    } else {
      return (short) (extra + (data[lengthOffset] & 127));
    }
  }

  /**
   * Returns 4218, the same value as INT_17.
   */
  public static short getSentinel() {
    if ((someInt + thirdIterCounter) * thirdIterCounter % scratchBuffer != anotherInt) {
      thirdIterCounter = 41;
      anotherInt = 36;
    }

    return (short) 4218;
  }

  public static int getOne() {
    return getTwo() - 1;
  }

  public static int getTwo() {
    return getSixtyFour() >> 5;
  }

  public static int getSixtyFour() {
    return 1 << 6;
  }

  public static final boolean flagOne = false;

  public static final short INT_12 = 240;

  public static final short mask240 = -1;

  public static final short INT_24 = 128;

  public static final boolean flagTwo = false;

  public static final byte BYTE_15 = 13;


  public static final short INT_26 = 31;

  public static final byte BYTE_18 = 14;

  public static final boolean initFlag = true;
  public static final byte BYTE_17 = 18;

  public static final short INT_23 = 32;

  public static final byte BYTE_16 = 15;

  public static final short INT_17 = 4218;

  public static final short INT_22 = 26756;


  public static final byte BYTE_20 = 0;

  public static final byte BYTE_21 = 4;
}
