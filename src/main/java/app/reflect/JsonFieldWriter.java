/*
 * Fills a shared JSONObject under keys taken from Action2.toString. A key is either a JSONArray
 * that grows across calls or a single value that is set only once. Any JSONException from put or
 * get is swallowed.
 */
package app.reflect;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonFieldWriter {
	private final JSONObject payload;

	public JsonFieldWriter(JSONObject payload) {
		this.payload = payload;
	}

	public void addToArray(Action2 action, Object[] values) {
		if (!this.payload.has(action.toString())) {
			try {
				if (values == null) {
					this.payload.put(action.toString(), new JSONArray());
				} else {
					this.payload.put(action.toString(), new JSONArray());
				}
			} catch (JSONException ignored) {
			}
		}

		// Values are appended to whatever array is now stored under the key, so repeated calls
		// accumulate.
		if (values != null) {
			JSONArray array = null;
			try {
				array = (JSONArray) this.payload.get(action.toString());
			} catch (JSONException ignored) {
			}

			for (Object value : values) {
				array.put(value);
			}
		}
	}

	public void putValueIfAbsent(Action2 action, Object value) {
		if (!this.payload.has(action.toString())) {
			try {
				// A null value stores an empty JSONObject, so the key still counts as present
				// afterwards.
				if (value == null) {
					this.payload.put(action.toString(), new JSONObject());
				} else {
					this.payload.put(action.toString(), value);
				}
			} catch (JSONException ignored) {
			}
		}
	}
}
