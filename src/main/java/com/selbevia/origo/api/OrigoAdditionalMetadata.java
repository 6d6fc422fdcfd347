/*
 * Wraps a mobile key's additional metadata, reading entries by numeric tag once in the constructor
 * and exposing the resulting strings through getters. The tag 17 entry is turned to hex and
 * compared with a string from decryptString, and the outcome chooses whether decodeField uses
 * HashCodec.decodeBytesText or HashCodec.decodeText for tags 13, 14 and 18. Tag 12 becomes Base64
 * and tag 15 becomes hex. The text from tag 18 is split on a decoded separator into four support
 * fields. Most methods also step the static counters stateN and stateO, and decryptString steps
 * phase10 and phase11, so this state is shared by all instances.
 */
package com.selbevia.origo.api;

import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.MobileKey;
import com.selvarel.stream.IndexedSymbol;
import com.selvarel.stream.ReflectionCache;
import com.selbevia.origo.codec.HashCodec;

import java.lang.reflect.Method;

import org.bouncycastle.util.encoders.Base64;

public class OrigoAdditionalMetadata {
	/**
	 * Read by decodeName. initKeyFields sets it to an empty array, and decodeName is only called
	 * with a count of zero, so it never indexes this array.
	 */
	private static byte[] keyBytes;
	private static int keyOffset;
	/**
	 * Together with seedJ and seedL, set by initStatics and XORed with a fixed 64-bit mask into
	 * every character decryptString outputs.
	 */
	private static int seedI;
	private static long seedJ;
	private static char seedL;
	private static int phase10;
	private static int phase11;
	private static int stateN;
	private static int stateO;
    private final String suffix;
    private final String name;
    private final String accessToken;
    private final String credentialSerialNumber;
    private final String supportEmailAddress;
    private final String supportPhoneNumber;
    private final String supportWebsiteUrl;
    private final String fontColor;

	static {
		// The key fields and seeds must be set here, before the first decryptString call, because
		// the constructor and bytesToHexString depend on them.
		initKeyFields();
		phase10 = 0;
		phase11 = 1;
		stateN = 0;
		stateO = 1;
		initStatics();
		ExpandableListView.getPackedPositionChild(0L);
		View.combineMeasuredStates(0, 0);
		int step = stateN + 95;
		stateO = step % 128;
		if (step % 2 == 0) {
			int crash = 78 / 0;
		}
	}

    public OrigoAdditionalMetadata(MobileKey mobileKey) {
		boolean extra;
		// A missing tag 17 leaves the flag false, so the text fields are decoded with
		// HashCodec.decodeText.
		if (mobileKey.getAdditionalMetadata(17) != null) {
            String extra2 = bytesToHexString(mobileKey.getAdditionalMetadata(17));
			Object[] keyDecoded = new Object[1];
			decryptString((char) (ExpandableListView.getPackedPositionType(0L) + 60226), "",
					ViewConfiguration.getScrollBarSize() >> 8, "", "", keyDecoded);
			// The match uses equals on the hex text, so the decoded string must be in the same
			// form that bytesToHexString produces.
			extra = extra2.equals(((String) keyDecoded[0]).intern());
        } else {
			extra = false;
		}

        // decodeField turns a missing tag into an empty string rather than null.
        this.suffix = decodeField(mobileKey.getAdditionalMetadata(13), extra);
        this.name = decodeField(mobileKey.getAdditionalMetadata(14), extra);
        // A missing tag 12 yields an empty string, which hasPhotoIDAccessToken treats as no token.
        this.accessToken = encodeBase64(mobileKey.getAdditionalMetadata(12));
        this.credentialSerialNumber = toHex(mobileKey.getAdditionalMetadata(15));
        String details = decodeField(mobileKey.getAdditionalMetadata(18), extra);

		float maxVolume = AudioTrack.getMaxVolume();
		char separatorKey = (char) (15519 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
		float minVolume = AudioTrack.getMinVolume();
		int separatorOffset = minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1;
		Object[] separator = new Object[1];
		decryptString(separatorKey, "", separatorOffset, "", "", separator);
		// String.split treats the separator as a regular expression and drops trailing empty
		// parts. If tag 18 is missing, details is empty, split returns a single empty part, and
		// all four support fields end up empty.
		String[] phase2Str = details.split(((String) separator[0]).intern());

		// getPart returns an empty string for any index past the end. For example, details with
		// two parts fill the email and phone and leave the URL and font color empty.
		this.supportEmailAddress = getPart(0, phase2Str);
        this.supportPhoneNumber = getPart(1, phase2Str);
        this.supportWebsiteUrl = getPart(2, phase2Str);
        this.fontColor = getPart(3, phase2Str);
    }

    /**
     * Returns an empty string for null. Otherwise each byte is masked with 0xff, so -1 is passed
     * as 255, and it is formatted with a string that decryptString rebuilds on every iteration.
     */
    public static String bytesToHexString(byte[] bytes) {
		int zero = 2 % 2;
		int step = stateN + 105;
		stateO = step % 128;
		if (step % 2 == 0) {
			((Object) null).hashCode();
			throw null;
		}
        if (bytes != null) {
            StringBuilder sb = new StringBuilder();
			int length = bytes.length;
			int next = stateN + 59;
			stateO = next % 128;
			int parity = next % 2;
            for (int index = 0; index < length; index++) {
				Object[] formatArgs = new Object[1];
				byte b = bytes[index];
				char formatKey = (char) (41783 - TextUtils.lastIndexOf("", '0', 0, 0));
				int formatOffset = ViewConfiguration.getFadingEdgeLength() >> 16;
				Object[] decoded = new Object[1];
				decryptString(formatKey, "", formatOffset, "", "", decoded);
				String format = ((String) decoded[0]).intern();
				formatArgs[0] = b & 0xff;
                sb.append(String.format(format, formatArgs));
            }
            return sb.toString();
        }
        return "";
    }

    /**
     * Like the other getters, this returns the value fixed in the constructor; the counter
     * arithmetic only changes stateN and stateO.
     */
    public String getSuffix() {
		int zero = 2 % 2;
		int current = stateO;
		int step = current + 31;
		stateN = step % 128;
		int parity = step % 2;
		String suffix = this.suffix;
		int next = current + 91;
		stateN = next % 128;
		if (next % 2 != 0) {
			int crash = 23 / 0;
		}
        return suffix;
    }

    public String getName() {
		int zero = 2 % 2;
		int step = stateN + 53;
		stateO = step % 128;
		int parity = step % 2;
		String name = this.name;
		if (parity == 0) {
			int crash = 15 / 0;
		}
        return name;
    }

    public String getAccessToken() {
		int zero = 2 % 2;
		int current = stateN;
		int step = current + 107;
		stateO = step % 128;
		if (step % 2 == 0) {
			((Object) null).hashCode();
			throw null;
		}
		String accessToken = this.accessToken;
		current += 21;
		stateO = current % 128;
		if (current % 2 == 0) {
			throw null;
		}
        return accessToken;
    }

    public String getSupportPhoneNumber() {
		int zero = 2 % 2;
		int step = stateO + 3;
		stateN = step % 128;
		int parity = step % 2;
		String supportPhoneNumber = this.supportPhoneNumber;
		if (parity != 0) {
			int crash = 84 / 0;
		}
        return supportPhoneNumber;
    }

    public String getSupportEmailAddress() {
		int zero = 2 % 2;
		int current = stateO;
		int step = current + 119;
		stateN = step % 128;
		int parity = step % 2;
		String supportEmailAddress = this.supportEmailAddress;
		int next = current + 107;
		stateN = next % 128;
		if (next % 2 != 0) {
			int crash = 7 / 0;
		}
        return supportEmailAddress;
    }

    public String getFontColor() {
		int zero = 2 % 2;
		int step = stateN + 9;
		stateO = step % 128;
		int parity = step % 2;
		String fontColor = this.fontColor;
		if (parity == 0) {
			int crash = 11 / 0;
		}
        return fontColor;
    }

    public String getSupportWebsiteUrl() {
		int zero = 2 % 2;
		int step = stateO + 7;
		int current = step % 128;
		stateN = current;
		if (step % 2 != 0) {
			((Object) null).hashCode();
			throw null;
		}
		String supportWebsiteUrl = this.supportWebsiteUrl;
		current += 17;
		stateO = current % 128;
		int parity = current % 2;
        return supportWebsiteUrl;
    }

    /**
     * Returns false when the constructor stored an empty token, which happens when tag 12 is
     * missing or empty.
     */
    public boolean hasPhotoIDAccessToken() {
		int zero = 2 % 2;
		int step = stateO + 13;
		int current = step % 128;
		stateN = current;
		int parity = step % 2;
		String accessToken = this.accessToken;
		boolean result = false;
		if (!accessToken.isEmpty()) {
			current += 69;
			int next = current % 128;
			stateO = next;
			if (current % 2 != 0) {
				result = true;
			}
			next += 109;
			stateN = next % 128;
			if (next % 2 != 0) {
				((Object) null).hashCode();
				throw null;
			}
			return result;
		}
        return false;
    }

    /**
     * Reports data as present when hasPhotoIDAccessToken is true. Otherwise it reports data only
     * when the suffix or the name is non-empty, so both empty gives false.
     */
    public boolean hasPhotoIdData() {
		int zero = 2 % 2;
		int step = stateN + 103;
		stateO = step % 128;
		if (step % 2 == 0) {
			hasPhotoIDAccessToken();
			((Object) null).hashCode();
			throw null;
		}
		if (!hasPhotoIDAccessToken()) {
			int next = stateO + 109;
			stateN = next % 128;
			if (next % 2 != 0) {
				((Object) null).hashCode();
				throw null;
			}
			if (suffix.isEmpty() && name.isEmpty()) {
				return false;
			}
		}
        return true;
    }

    public String getCredentialSerialNumber() {
		int zero = 2 % 2;
		int step = stateO + 45;
		int current = step % 128;
		stateN = current;
		if (step % 2 != 0) {
			((Object) null).hashCode();
			throw null;
		}
		String credentialSerialNumber = this.credentialSerialNumber;
		current += 75;
		stateO = current % 128;
		if (current % 2 == 0) {
			((Object) null).hashCode();
			throw null;
		}
        return credentialSerialNumber;
    }

    /**
     * Delegates to bytesToHexString, so a missing tag becomes an empty string.
     */
    private static String toHex(byte[] array) {
		int zero = 2 % 2;
		int step = stateN + 85;
		stateO = step % 128;
		int parity = step % 2;
		String hex = bytesToHexString(array);
		int next = stateO + 87;
		stateN = next % 128;
		if (next % 2 != 0) {
			int crash = 73 / 0;
		}
        return hex;
    }

    /**
     * A null value gives an empty string. Otherwise isIso selects HashCodec.decodeBytesText
     * instead of HashCodec.decodeText.
     */
    private static String decodeField(byte[] value, boolean isIso) {
		int zero = 2 % 2;
		int step = stateO + 55;
		int current = step % 128;
		stateN = current;
		if (step % 2 != 0) {
			int crash = 73 / 0;
			if (value == null) {
				return "";
			}
		} else if (value == null) {
			return "";
		}
		if (isIso) {
			current += 123;
			stateO = current % 128;
			if (current % 2 == 0) {
				HashCodec.decodeBytesText(value);
				throw null;
			}
			String text = HashCodec.decodeBytesText(value);
			int next = stateN + 103;
			stateO = next % 128;
			if (next % 2 == 0) {
				((Object) null).hashCode();
				throw null;
			}
			return text;
		}
		return HashCodec.decodeText(value);
    }

    /**
     * Null yields an empty string. Any other array, including an empty one, goes through the
     * standard Bouncy Castle Base64 encoder.
     */
    private static String encodeBase64(byte[] array) {
		int zero = 2 % 2;
		int step = stateN + 105;
		int current = step % 128;
		stateO = current;
		if (step % 2 == 0) {
			((Object) null).hashCode();
			throw null;
		}
		if (array == null) {
			current += 77;
			stateN = current % 128;
			if (current % 2 != 0) {
				int crash = 6 / 0;
			}
			return "";
		}
		return Base64.toBase64String(array);
    }

    /**
     * Returns the part at index, or an empty string if the array is null or has fewer than index +
     * 1 parts. For two parts, index 2 gives an empty string.
     */
    private static String getPart(int index, String[] parts) {
		int zero = 2 % 2;
		if (parts != null) {
			if (parts.length > index) {
				int current = stateN;
				int step = current + 53;
				stateO = step % 128;
				int parity = step % 2;
				String part = parts[index];
				int next = current + 39;
				stateO = next % 128;
				int nextParity = next % 2;
				return part;
			}
			return "";
		}
		int step = stateO + 25;
		stateN = step % 128;
		int parity = step % 2;
        return "";
    }

	// Decodes an obfuscated string and stores the result in arg[0]
    private static void decryptString(char s, String attributeName, int i, String str,
            String useCertificateAsCertificateChain, Object[] arg) {
		// Every failure, including failures inside the reflected helpers, is passed on unchanged
		// through rethrow.
		try {
			int zero = 2 % 2;
			int counter = phase11;
			int step = counter + 91;
			phase10 = step % 128;
			if (step % 2 != 0) {
				((Object) null).hashCode();
				throw null;
			}
			Object encrypted;
			if (useCertificateAsCertificateChain != null) {
				counter += 121;
				phase10 = counter % 128;
				if (counter % 2 != 0) {
					encrypted = useCertificateAsCertificateChain.toCharArray();
					int crash = 60 / 0;
				} else {
					encrypted = useCertificateAsCertificateChain.toCharArray();
				}
			} else {
				encrypted = useCertificateAsCertificateChain;
			}
			char[] decodedCharArrayAttributeName = (char[]) encrypted;
			char[] decodedCharArrayStr = (char[]) (str != null ? str.toCharArray() : str);
			char[] decodedCharArrayJ = (char[]) (attributeName != null ? attributeName.toCharArray() : attributeName);
			IndexedSymbol is = new IndexedSymbol();
			int strLength = decodedCharArrayStr.length;
			char[] decodedCharArrayStrC = new char[strLength];
			int jLength = decodedCharArrayJ.length;
			char[] decodedCharArrayJC = new char[jLength];
			System.arraycopy(decodedCharArrayStr, 0, decodedCharArrayStrC, 0, strLength);
			System.arraycopy(decodedCharArrayJ, 0, decodedCharArrayJC, 0, jLength);
			// The key arrays are edited only in these copies. The first char of str is XORed with
			// s and the third char of attributeName gets i added, so str needs at least one char
			// and attributeName at least three.
			decodedCharArrayStrC[0] ^= s;
			decodedCharArrayJC[2] += (char) i;
			// One output char is produced for each char of useCertificateAsCertificateChain, at
			// position is.index; the same IndexedSymbol is passed to every helper.
			int length = decodedCharArrayAttributeName.length;
			char[] decodedCharArrayFinal = new char[length];
			is.index = 0;
			while (is.index < length) {
				int firstIndex;
				try {
					Object[] args = {is};
					// Each reflected helper is looked up once and kept in
					// ReflectionCache.methodCache under a fixed int key, and later iterations and
					// calls reuse the cached Method.
					Object method = ReflectionCache.methodCache.get(257907309);
					if (method == null) {
						Class target = (Class) ReflectionCache.loadClass(TextUtils.getOffsetAfter("", 0) + 647,
								(char) (View.MeasureSpec.getMode(0) + 22488),
								19 - (ViewConfiguration.getEdgeSlop() >> 16));
						byte one = (byte) 1;
						byte nameStart = (byte) (one - 1);
						Object[] methodName = new Object[1];
						decodeName(one, nameStart, (byte) nameStart, methodName);
						method = target.getMethod((String) methodName[0], Object.class);
						ReflectionCache.methodCache.put(257907309, method);
					}
					firstIndex = (Integer) ((Method) method).invoke(null, args);
				} catch (Throwable e) {
					// Method.invoke wraps a helper's exception in InvocationTargetException, so
					// the cause is rethrown to surface the helper's own exception.
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				int secondIndex;
				try {
					Object[] args = {is};
					Object method = ReflectionCache.methodCache.get(-389344561);
					if (method == null) {
						float minVolume = AudioTrack.getMinVolume();
						int classId = 17 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
						char classKey = (char) (44322 - MotionEvent.axisFromString(""));
						long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
						method = ((Class) ReflectionCache.loadClass(classId, classKey,
								17 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)))
								.getMethod("", Object.class);
						ReflectionCache.methodCache.put(-389344561, method);
					}
					secondIndex = (Integer) ((Method) method).invoke(null, args);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				// firstIndex selects a char of the attributeName copy, and secondIndex selects a
				// slot in both key arrays.
				int mixed = decodedCharArrayStrC[is.index % 4] * 32718;
				char symbol = decodedCharArrayJC[firstIndex];
				try {
					Object[] args = new Object[3];
					args[2] = (int) symbol;
					args[1] = mixed;
					args[0] = is;
					Object method = ReflectionCache.methodCache.get(-589121595);
					if (method == null) {
						Class target = (Class) ReflectionCache.loadClass(KeyEvent.normalizeMetaState(0) + 768,
								(char) (ImageFormat.getBitsPerPixel(0) + 52458), 18 - TextUtils.indexOf("", ""));
						byte zeroByte = (byte) 0;
						byte nameStart = (byte) zeroByte;
						Object[] methodName = new Object[1];
						decodeName(zeroByte, nameStart, (byte) nameStart, methodName);
						method = target.getMethod((String) methodName[0], Object.class, int.class, int.class);
						ReflectionCache.methodCache.put(-589121595, method);
					}
					((Method) method).invoke(null, args);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				int mixedNext = decodedCharArrayStrC[secondIndex] * 32718;
				char nextSymbol = decodedCharArrayJC[firstIndex];
				char charValue;
				try {
					Object[] args = new Object[2];
					args[1] = (int) nextSymbol;
					args[0] = mixedNext;
					Object method = ReflectionCache.methodCache.get(1004593538);
					if (method == null) {
						int classId = TextUtils.indexOf("", '0', 0) + 1371;
						char classKey = (char) View.combineMeasuredStates(0, 0);
						double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
						method = ((Class) ReflectionCache.loadClass(classId, classKey,
								(degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1)
								+ 17)).getMethod("", int.class, int.class);
						ReflectionCache.methodCache.put(1004593538, method);
					}
					charValue = (Character) ((Method) method).invoke(null, args);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				// Both key arrays are rewritten in place at secondIndex, so each later output char
				// depends on the state left by every earlier round.
				decodedCharArrayJC[secondIndex] = charValue;
				decodedCharArrayStrC[secondIndex] = is.symbol;
				// The output char XORs the input char with the refreshed key char and the three
				// seeds, each seed first XORed with the same mask, and the result is narrowed to
				// char.
				decodedCharArrayFinal[is.index] = (char) (int) (decodedCharArrayAttributeName[is.index]
						^ decodedCharArrayStrC[secondIndex] ^ (seedJ ^ 0xe138e47d9ab0589cL)
						^ (int) (seedI ^ 0xe138e47d9ab0589cL)
						^ (char) (int) (seedL ^ 0xe138e47d9ab0589cL));
				is.index++;
			}
			String decoded = new String(decodedCharArrayFinal);
			int next = phase10 + 61;
			phase11 = next % 128;
			if (next % 2 == 0) {
				((Object) null).hashCode();
				throw null;
			}
			// The result is returned through arg[0] because the method is void.
			arg[0] = decoded;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

    /**
     * Seeds for decryptString, called once from the static initializer after initKeyFields.
     */
    static void initStatics() {
        seedI = -1699719012;
        seedL = '\u589c';
        seedJ = 8619549732022012953L;
    }

    static void initKeyFields() {
        keyBytes = new byte[]{};
        keyOffset = 42;
    }

	// Decodes a reflected method name from keyBytes into result[0]
	private static void decodeName(short shift, int count, int start, Object[] result) {
		byte[] keyC = keyBytes;
		// With count 0, delta is 0, so the loop stores only the initial value and returns before
		// reading keyC; both callers pass count 0.
		int index = start * 3 + 4;
		int delta = count * 2;
		int value = 114 - shift * 7;
		byte[] encryptedName = new byte[delta + 1];
		int pos = -1;
		if (keyC == null) {
			value = index++ + -delta;
		}
		while (true) {
			pos++;
			encryptedName[pos] = (byte) value;
			if (pos == delta) {
				// The String(byte[], int) constructor uses 0 as each char's high byte, so every
				// byte maps to a char in the range 0 to 255.
				result[0] = new String(encryptedName, 0);
				return;
			}
			byte keyByte = keyC[index];
			index++;
			value += -keyByte;
		}
	}

	/**
	 * Casting to the unchecked type parameter lets any Throwable, checked or not, leave a method
	 * that declares none. Callers write throw rethrow(t) so the compiler sees that the flow ends
	 * there.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
