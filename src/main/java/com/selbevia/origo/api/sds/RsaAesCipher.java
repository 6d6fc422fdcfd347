/*
 * Generates raw symmetric key bytes and encrypts byte data with an RSA public key read from the
 * app's assets, with each algorithm name built at runtime by decodeString. encryptWithPublicKey
 * gets its key from loadPublicKey, Base64-encodes the input, encrypts the bytes of that text and
 * Base64-encodes the result. The public methods and loadPublicKey step the shared counters
 * sequenceA and sequenceB modulo 128 and branch on their parity, so which branch runs depends on
 * earlier calls. decodeString and buildString rebuild names from static tables, and the helper
 * methods they need are resolved by reflection through EncodedResourceLoader and cached there.
 */
package com.selbevia.origo.api.sds;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.Base64;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.selvarel.stream.Span;
import com.e.c.loader.EncodedResourceLoader;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;

	public final class RsaAesCipher {

	    /**
	     * Returns the encoded bytes of a freshly generated key, whose algorithm name comes from
	     * decodeString.
	     */
	    public static byte[] generateSecretKey() throws NoSuchAlgorithmException {
	        int x = 2 % 2;
	        int next = sequenceB + 37;
	        sequenceA = next % 128;
	        KeyGenerator generator;
	        int keySize;
	        // The branch depends on the parity of sequenceB + 37. From the initial state,
	        // sequenceB is 1, so next is 38: it is even, the else branch runs with key size 256,
	        // and sequenceA becomes 38.
	        if (next % 2 != 0) {
				int offset = 61 / (ViewConfiguration.getTapTimeout() - 67);
				Object[] result = new Object[1];
				decodeString(offset, null, null, "", result);
				generator = KeyGenerator.getInstance(((String) result[0]).intern());
				keySize = 6488;
			} else {
				int offset = (ViewConfiguration.getTapTimeout() >> 16) + 127;
				Object[] result = new Object[1];
				decodeString(offset, null, null, "", result);
				generator = KeyGenerator.getInstance(((String) result[0]).intern());
				keySize = 256;
			}
			generator.init(keySize);
			// The returned array is the key's raw encoded form, not wrapped or Base64-encoded.
			return generator.generateKey().getEncoded();
	    }

	    /**
	     * Builds the public key from two BigInteger objects that Java serialization wrote to the
	     * asset public.key, with the modulus first and the exponent second, because
	     * RSAPublicKeySpec takes them in that order.
	     */
	    private static Key loadPublicKey(Context pContext) throws IOException, ClassNotFoundException, NoSuchAlgorithmException, InvalidKeySpecException {
	        int x = 2 % 2;
			InputStream in = pContext.getAssets().open("public.key");
	        ObjectInputStream oin = new ObjectInputStream(new BufferedInputStream(in));
	        PublicKey publicKey;
	        try {
	            // The casts throw ClassCastException if the asset holds objects of any other type,
	            // and readObject throws ClassNotFoundException for unknown classes.
	            BigInteger m = (BigInteger) oin.readObject();
	            BigInteger e = (BigInteger) oin.readObject();
	            int offset = Color.green(0) + 127;
	            Object[] result = new Object[1];
	            decodeString(offset, null, null, "", result);
	            publicKey = KeyFactory.getInstance(((String) result[0]).intern())
	                    .generatePublic(new RSAPublicKeySpec(m, e));
	        } finally {
	            // Closing the ObjectInputStream in finally also closes the wrapped asset stream,
	            // even when reading or key building fails.
	            oin.close();
	        }
	        // Advances sequenceA and sequenceB modulo 128, the state that later calls use to pick
	        // their branches.
	        int current = sequenceB;
	        int next = current + 87;
	        sequenceA = next % 128;
	        int parity = next % 2;
	        int nextOther = current + 67;
	        int reduced = nextOther % 128;
	        sequenceA = reduced;
	        if (nextOther % 2 != 0) {
				int i = 67 / 0;
			}
	        reduced += 69;
	        sequenceB = reduced % 128;
	        if (reduced % 2 == 0) {
				throw null;
			}
	        return publicKey;
	    }

	    /**
	     * Loads the public key again on every call, so each call reopens the asset and reads it.
	     */
	    public static String encryptWithPublicKey(byte[] pStringToBeEncrypted, Context pContext) throws NoSuchPaddingException, NoSuchAlgorithmException, IOException, InvalidKeySpecException, ClassNotFoundException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
	        int x = 2 % 2;
	        // The branch depends on the parity of sequenceA + 63. From the initial state,
	        // sequenceA is 0 and next is 63, which is odd, so the else branch runs. The same holds
	        // after one generateSecretKey call, which leaves sequenceA at 38 and next at 101.
	        int next = sequenceA + 63;
	        sequenceB = next % 128;
	        String encrypted;
	        if (next % 2 == 0) {
				Key publicKey = loadPublicKey(pContext);
				long cpuTime = android.os.Process.getElapsedCpuTime();
				int offset = 55 >>> (cpuTime < 1L ? -1 : cpuTime == 1L ? 0 : 1);
				Object[] result = new Object[1];
				decodeString(offset, null, null, "", result);
				Cipher cipher = Cipher.getInstance(((String) result[0]).intern());
				cipher.init(0, publicKey);
				encrypted = Base64.encodeToString(cipher.doFinal(Base64.encodeToString(pStringToBeEncrypted, Base64.NO_PADDING | Base64.NO_WRAP).getBytes()), Base64.NO_WRAP);
			} else {
				Key publicKeyOne = loadPublicKey(pContext);
				long cpuTime = android.os.Process.getElapsedCpuTime();
				int offset = (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 126;
				Object[] result = new Object[1];
				decodeString(offset, null, null, "", result);
				Cipher cipherOne = Cipher.getInstance(((String) result[0]).intern());
				cipherOne.init(Cipher.ENCRYPT_MODE, publicKeyOne);
				// The input is first turned into single-line Base64 text, and the platform-default
				// bytes of that text are what get encrypted. The branches differ in the flags used
				// for this inner encoding.
				encrypted = Base64.encodeToString(cipherOne.doFinal(Base64.encodeToString(pStringToBeEncrypted, Base64.NO_WRAP).getBytes()), Base64.NO_WRAP);
			}
			return encrypted;
	    }

	    /**
	     * sequenceA and sequenceB stay within 0..127 because every update takes a value modulo
	     * 128.
	     */
	    private static int sequenceA = 0;
	    private static int sequenceB = 1;
	    private static int decodeSeed = 42;
	    private static int cursorA = 0;
	    private static int cursorB = 1;
	    /**
	     * Byte source read by buildString. The static initializer sets it through initDecodeTable.
	     */
	    private static byte[] decodeTable = null;
	    /**
	     * Characters that decodeString passes one by one through a reflective helper before it
	     * uses them as its lookup table.
	     */
	    private static char[] charMap = new char[]{};
	    private static boolean reverseFlag = true;
	    private static boolean encodeFlag = true;
	    /**
	     * Passed to a reflective helper whose integer result decodeString subtracts from each
	     * looked-up character.
	     */
	    private static int seed = 1717511547;

	    // Decodes an obfuscated string and stores it in out[0].
	    private static void decodeString(int offset, int[] codes, String charText, String encoded, Object[] out) {
	        try {
	            Object fallback = encoded;
	            int x = 2 % 2;
	            int next = cursorB + 85;
	            cursorA = next % 128;
	            if (next % 2 != 0) {
					((Object) null).hashCode();
					throw null;
				}

				// A null encoded value leaves bytes null. The encodeFlag branch, which runs here
				// because encodeFlag is set, would then fail on bytes.length.
				byte[] bytes = (byte[]) (encoded != null ? encoded.getBytes("ISO-8859-1") : fallback);
				char[] chars = (char[]) (charText != null ? charText.toCharArray() : charText);
				Span span = new Span();
				// Each entry of charMap is mapped through a helper; the mapped copy replaces
				// translated, and charMap itself stays unchanged.
				char[] translated = charMap;
				if (translated != null) {
					int length = translated.length;
					char[] mapped = new char[length];
					for (int i = 0; i < length; i++) {
						char c = translated[i];
						char charValue;
						try {
							Object[] args = {(int) c};
							// Helper methods are resolved reflectively once and cached.
							Object method = EncodedResourceLoader.methodCache.get(-2026366502);
							// The cache key stands for one helper method, so the class lookup and
							// the name building with buildString happen only on the first call.
							if (method == null) {
								Class helperClass = (Class) EncodedResourceLoader.loadClass((ViewConfiguration.getMaximumFlingVelocity() >> 16)
										+ 1139, (char) (30529 - TextUtils.lastIndexOf("", '0', 0, 0)),
										ExpandableListView.getPackedPositionChild(0L) + 21);
								byte first = (byte) 0;
								byte second = (byte) (first + 3);
								Object[] name = new Object[1];
								buildString(first, second, (byte) (second - 3), name);
								method = helperClass.getMethod((String) name[0], int.class);
								EncodedResourceLoader.methodCache.put(-2026366502, method);
							}
							charValue = (Character) ((Method) method).invoke(null, args);
						} catch (Throwable failure) {
							// Reflection wraps a helper's exception in InvocationTargetException.
							// Rethrowing its cause lets the original exception reach the caller.
							Throwable cause = failure.getCause();
							if (cause != null) {
								throw cause;
							}
							throw failure;
						}
						mapped[i] = charValue;
					}

					translated = mapped;
				}

	            int seedValue = seed;
	            int shift;
	            try {
	                Object[] args = {seedValue};
	                Object method = EncodedResourceLoader.methodCache.get(183707916);
	                if (method == null) {
	                    Class helperClass = (Class) EncodedResourceLoader.loadClass((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 692,
	                            (char) (-1 - ExpandableListView.getPackedPositionChild(0L)),
	                            TextUtils.getOffsetAfter("", 0) + 19);
	                    byte first = (byte) 0;
	                    byte second = (byte) first;
	                    Object[] name = new Object[1];
	                    buildString(first, second, (byte) second, name);
	                    method = helperClass.getMethod((String) name[0], int.class);
	                    EncodedResourceLoader.methodCache.put(183707916, method);
	                }
	                shift = (Integer) ((Method) method).invoke(null, args);
	            } catch (Throwable failure) {
	                Throwable cause = failure.getCause();
	                if (cause != null) {
	                    throw cause;
	                }
	                throw failure;
	            }

	            if (encodeFlag) {
					span.start = bytes.length;
					char[] decoded = new char[span.start];
					span.end = 0;
					while (span.end < span.start) {
						// Walks the input from its last byte to its first. Each input value plus
						// offset indexes translated, and shift is subtracted from the looked-up
						// character. The loop never advances span.end itself; it relies on the
						// reflective helper called with span to do that.
						decoded[span.end] = (char) (translated[bytes[span.start - 1 - span.end] + offset] - shift);
						try {
							Object[] args = new Object[2];
							args[1] = span;
							args[0] = span;
							Object method = EncodedResourceLoader.methodCache.get(-772263404);
							if (method == null) {
								long realtimeNanos = SystemClock.elapsedRealtimeNanos();
								Class helperClass = (Class) EncodedResourceLoader.loadClass((realtimeNanos < 0L ? -1
										: realtimeNanos == 0L ? 0 : 1) + 1060,
										(char) (-16763357 - Color.rgb(0, 0, 0)), 18 - TextUtils.lastIndexOf("", '0'));
								byte first = (byte) 0;
								byte second = (byte) (first + 1);
								Object[] name = new Object[1];
								buildString(first, second, (byte) (second - 1), name);
								method = helperClass.getMethod((String) name[0], Object.class, Object.class);
								EncodedResourceLoader.methodCache.put(-772263404, method);
							}
							((Method) method).invoke(null, args);
						} catch (Throwable failure) {
							Throwable cause = failure.getCause();
							if (cause != null) {
								throw cause;
							}
							throw failure;
						}
					}

					out[0] = new String(decoded);
					return;
				}

				// Reads from charText instead of encoded and subtracts offset instead of adding
				// it. Like the branch above, it relies on the helper to advance span.end.
				if (reverseFlag) {
					span.start = chars.length;
					char[] decoded = new char[span.start];
					span.end = 0;
					while (span.end < span.start) {
						decoded[span.end] = (char) (translated[chars[span.start - 1 - span.end] - offset] - shift);
						try {
							Object[] args = new Object[2];
							args[1] = span;
							args[0] = span;
							Object method = EncodedResourceLoader.methodCache.get(-772263404);
							if (method == null) {
								double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
								Class helperClass = (Class) EncodedResourceLoader.loadClass(1061 - (degrees > 0.0 ? 1
										: degrees == 0.0 ? 0 : -1),
										(char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 13859),
										(ViewConfiguration.getTouchSlop() >> 8) + 19);
								byte first = (byte) 0;
								byte second = (byte) (first + 1);
								Object[] name = new Object[1];
								buildString(first, second, (byte) (second - 1), name);
								method = helperClass.getMethod((String) name[0], Object.class, Object.class);
								EncodedResourceLoader.methodCache.put(-772263404, method);
							}
							((Method) method).invoke(null, args);
						} catch (Throwable failure) {
							Throwable cause = failure.getCause();
							if (cause != null) {
								throw cause;
							}
							throw failure;
						}
						int step = cursorA + 29;
						cursorB = step % 128;
						int parity = step % 2;
					}

					out[0] = new String(decoded);
					return;
				}

				// Last path: it indexes translated through the int codes array and advances
				// span.end directly rather than through the helper.
				span.start = codes.length;
				char[] decoded = new char[span.start];
				span.end = 0;
				int step = cursorA + 85;
				cursorB = step % 128;
				int parity = step % 2;
				while (span.end < span.start) {
					decoded[span.end] = (char) (translated[codes[span.start - 1 - span.end] - offset] - shift);
					span.end++;
				}

				out[0] = new String(decoded);
			} catch (Throwable throwable) {
				// Sends every failure, checked ones included, through rethrow, so callers see the
				// original throwable unchanged.
				throw rethrow(throwable);
			}
		}

		/**
		 * Because of erasure, the cast to T is unchecked, so a checked throwable escapes without
		 * being declared. The RuntimeException return type lets callers write throw rethrow(x).
		 */
		private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
			throw (T) x;
		}

		static void initDecodeTable() {
			decodeTable = new byte[]{};
			decodeSeed = 42;
		}

		static {
			// Sets every field to the same value as its declaration, so the state is fixed before
			// any method runs.
			initDecodeTable();
			cursorA = 0;
			cursorB = 1;
			sequenceA = 0;
			sequenceB = 1;
			seed = 1717511547;
			reverseFlag = true;
			charMap = new char[]{};
			encodeFlag = true;
		}

		// Builds a string into out[0] from the decode table, starting at the given offsets.
		private static void buildString(short offsetSeed, short keySeed, short lengthSeed, Object[] out) {
			// Parameters are declared short, and the byte arguments callers pass widen to short.
			// The first output byte is keySeed + 108, truncated to a byte.
			int key = keySeed + 108;
			int cursor = offsetSeed * 2 + 4;
			int last = lengthSeed * 3;
			byte[] dict = decodeTable;
			// The buffer holds lengthSeed * 3 + 1 bytes. lengthSeed 0 gives a single byte, so the
			// loop stops before it reads any entry of dict, and lengthSeed 1 gives four bytes.
			byte[] buf = new byte[last + 1];
			fill:
			{
				int delta;
				int bufIndex;
				int dictIndex;
				// Without a table, the first byte becomes the cursor minus the key, and later
				// bytes use deltas read from dict starting just after cursor.
				if (dict == null) {
					delta = key;
					bufIndex = 0;
					dictIndex = cursor;
				} else {
					int pos = 0;
					buf[pos] = (byte) key;
					bufIndex = pos + 1;
					if (pos == last) {
						break fill;
					}
					delta = dict[cursor];
					dictIndex = cursor;
					cursor = key;
				}
				// Each next byte is the previous value minus the current delta, after which the
				// next delta is read from dict. Filling stops once the index equals last.
				while (true) {
					dictIndex++;
					int pos = bufIndex;
					cursor += -delta;
					buf[pos] = (byte) cursor;
					bufIndex = pos + 1;
					if (pos == last) {
						break;
					}
					delta = dict[dictIndex];
				}
			}

			// The String(byte[], int) constructor with a high byte of 0 turns each byte into the
			// char with that byte's unsigned value, without a charset.
			out[0] = new String(buf, 0);
		}

	}
