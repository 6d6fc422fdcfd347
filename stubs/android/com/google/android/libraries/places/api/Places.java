// Stand-in for the Places SDK (com.google.android.libraries.places:places), which no registry here
// serves. It only keeps the key it is initialised with: there is no place service behind it.
package com.google.android.libraries.places.api;

import android.content.Context;
import java.util.Locale;

public final class Places {
    private static volatile String apiKey;

    private Places() {
    }

    public static void initialize(Context context, String key) {
        initialize(context, key, Locale.getDefault());
    }

    public static void initialize(Context context, String key, Locale locale) {
        if (key == null || key.isEmpty()) {
            throw new IllegalArgumentException("API Key must not be null or empty.");
        }
        Places.apiKey = key;
    }

    public static boolean isInitialized() {
        return apiKey != null;
    }
}
