/*
 * Turns a raw ArrayList into JSON text with Gson and parses JSON back into an ArrayList of plain
 * objects, using a new Gson instance on each call.
 */
package app.engine;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class ListJsonConverter {
  public String toJson2(ArrayList sp) {
    return new Gson().toJson(sp);
  }

  public ArrayList fromJson2(String sp) {
    return new Gson().fromJson(sp, new TypeToken<ArrayList<Object>>() {}.getType());
  }
}
