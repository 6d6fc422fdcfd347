/*
 * Only a constructor, which takes a Context and builds a 100-entry HashMap.
 */
package app.scan;

import android.content.Context;

import java.util.HashMap;

public class MapFactory {

    public MapFactory(Context context) {
        new HashMap<>(100);
    }
}
