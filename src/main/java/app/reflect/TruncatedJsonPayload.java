/*
 * Builds a TaggedValue under a RecordBlock from a JSONObject whose serialized text is trimmed
 * until LengthPrefixedWriter.encodedSize reports at most 8000.
 */
package app.reflect;

import org.json.JSONException;
import org.json.JSONObject;

public class TruncatedJsonPayload extends TaggedValue {
	public static final int MAX_LENGTH = 8000;

	public TruncatedJsonPayload(RecordBlock parent, JSONObject json) throws JSONException {
		super(parent, StringDecoder.decodeTriple("", (char) (ConstantSourceD.nextInt() ^ 0x75662), (char) (ConstantSourceB.nextInt() ^ 0xe746d210), (char) (ConstantSourceB.nextInt() ^ 0xe746d24e)), truncateToLimit(json));
	}

	private static String truncateToLimit(JSONObject json) throws JSONException {
		// Parsing the text into a new object means trimming never touches the caller's JSONObject.
		JSONObject copy = new JSONObject(json.toString());
		String encoded = copy.toString();

		while (LengthPrefixedWriter.encodedSize(encoded) > 8000) {
			int longestIndex = 0;
			String longestValue = "";

			// Finds the field whose string form is longest; on a tie the earlier index wins.
			for (int i = 0; i < copy.names().length(); ++i) {
				String fieldKey = copy.names().get(i).toString();
				String fieldValue = copy.get(fieldKey).toString();
				if (fieldValue.length() > longestValue.length()) {
					longestValue = fieldValue;
					longestIndex = i;
				}
			}

			String longestKey = copy.names().get(longestIndex).toString();
			String longestFieldValue = copy.get(longestKey).toString();
			int excess = LengthPrefixedWriter.encodedSize(encoded) - 8000;
			// If the excess covers the whole field, the field is dropped; otherwise that many
			// characters are cut from its end and the size is measured again. For example, an
			// excess of 50 on a 300-character value keeps 250 characters.
			if (excess >= longestFieldValue.length()) {
				copy.remove(longestKey);
			} else {
				copy.put(longestKey, longestFieldValue.substring(0, longestFieldValue.length() - excess));
			}
			encoded = copy.toString();
		}

		return encoded;
	}
}
