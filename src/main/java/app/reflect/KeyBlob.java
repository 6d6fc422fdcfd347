/*
 * Pairs a TagList tag type with key bytes and encodes them as the tag code, then the length, then
 * the data, through FluentOutputStream. The byte array is copied on the way in and on the way out,
 * so callers cannot change the stored data.
 */
package app.reflect;

import com.assaabloy.seos.access.internal.util.ArrayUtils;
import com.assaabloy.seos.access.internal.util.FluentOutputStream;
import com.assaabloy.seos.access.internal.util.HexUtils;

public class KeyBlob {
	private final TagList.TagType keyType;
	private final byte[] data;

	public KeyBlob(TagList.TagType keyType, byte[] data) {
		this.keyType = keyType;
		this.data = ArrayUtils.copy(data);
	}

	public static KeyBlob create(TagList.TagType keyType, byte[] data) {
		return new KeyBlob(keyType, data);
	}

	public static KeyBlob create(TagList.TagType type) {
		return new KeyBlob(type, new byte[0]);
	}

	@Override
	public String toString() {
		return keyType.name() + " " + HexUtils.toHex(data);
	}

	public TagList.TagType getKeyType() {
		return keyType;
	}

	public byte[] toBytes() {
		return new FluentOutputStream()
				.write(keyType.getCode())
				.writeLength(data.length)
				.write(data)
				.toByteArray();
	}

	public byte[] getData() {
		return ArrayUtils.copy(data);
	}

	/**
	 * Builds the whole encoding on each call just to measure it; an empty blob still counts the
	 * code and the written length.
	 */
	public int getEncodedLength() {
		return toBytes().length;
	}
}
