// Stand-in for the key backup library behind com.bridabex.keyknox (not served by any registry): its
// shared Gson instance.
package com.bridabex.keyknox.utils;

import com.google.gson.Gson;

public final class Serializer {
    public static final Gson gson = new Gson();

    private Serializer() {
    }
}
