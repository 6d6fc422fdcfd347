package app.reflect;

/**
 * Can be encoded into an array of bytes.
 */
public interface ByteEncodable {
	
	/**
	 * Encodes this object into an array of bytes.
	 * @return array of bytes representing this object
	 */
	byte[] encode();
	
}
