package com.runtime.strings.reflect;

import java.util.HashMap;
import java.util.Map;

/**
 * Runtime of the code's hidden classes: loads a class from the encrypted table by number. The
 * table is not in the sources, so no class can be loaded; only the caches work. Members are
 * the plainest that the callers compile against.
 */
@SuppressWarnings("all")
public final class ClassResolver {
    public static final Map<Object, Object> cache = new HashMap<>();
    public static final Map<Object, Object> methodCache = new HashMap<>();
    public static final Map<Object, Object> methods = new HashMap<>();
    public static final Map<Object, Object> registry = new HashMap<>();

    private ClassResolver() {
    }

    public static Object loadClass(int index, char key, int length) {
        throw new IllegalStateException("hidden class " + index + " is not available");
    }

    public static Object load(int index, char key, int length) {
        return loadClass(index, key, length);
    }

    public static Object resolveClass(int index, char key, int length) {
        return loadClass(index, key, length);
    }

    public static Object invokeHelperForObject(int index, char key, int length) {
        return loadClass(index, key, length);
    }

    public static Object lookupClass(int index, char key, int length) {
        return loadClass(index, key, length);
    }

    public static Object loadResourceClass(int index, char key, int length) {
        return loadClass(index, key, length);
    }
}
