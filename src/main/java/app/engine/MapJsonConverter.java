/*
 * Converts a HashMap to JSON text with Gson and back into a HashMap of String keys to plain
 * objects; BugReportDaoImpl uses it for the log column.
 */
package app.engine;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public class MapJsonConverter {
  public String toJson3(HashMap hm) {
    return new Gson().toJson(hm);
  }

  public HashMap fromJson3(String hm) {
    return new Gson().fromJson(hm, new TypeToken<HashMap<String, Object>>() {}.getType());
  }
}
