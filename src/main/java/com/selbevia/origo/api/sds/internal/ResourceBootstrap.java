package com.selbevia.origo.api.sds.internal;

import com.selvarel.stream.ReflectionCache;

import java.util.HashMap;
import java.util.Map;

/**
 * Written from its callers: the loader of hidden classes by number under the name that
 * OrigoForegroundService uses. Like ReflectionCache it holds no table, so no class loads.
 */
public final class ResourceBootstrap {
    public static final Map<Object, Object> methodCache = new HashMap<>();

    private ResourceBootstrap() {
    }

    public static Object loadClass(int index, char key, int length) {
        return ReflectionCache.loadClass(index, key, length);
    }
}
