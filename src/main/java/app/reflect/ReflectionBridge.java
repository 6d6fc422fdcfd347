/*
 * Calls a static two-argument method named y, found by reflection on a class that ReflectionCache
 * resolves, and passes both arguments through. The Method is looked up once and kept in
 * ReflectionCache.cache under a fixed key. Failures are unwrapped and rethrown unchecked.
 */
package app.reflect;

import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.selvarel.stream.ReflectionCache;

import java.lang.reflect.Method;

public class ReflectionBridge {

    public static boolean initialized;

    private ReflectionBridge() {
        super();
    }

    public static void invokeReflective(Object a, Object b) {
        try {
            try {
                Object[] parameters = new Object[2];
                parameters[0] = a;
                parameters[1] = b;
                // Resolve the target method once and keep it in the shared cache
                Object method = ReflectionCache.cache.get(98197959);
                // Only the first call, or a call made after the cache entry is gone, pays for the
                // class lookup and getMethod.
                if (method == null) {
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    Class<?> clazz = (Class<?>) ReflectionCache.invokeHelperForObject(
                            18 - (scrollFriction > 0.0F ? 1 : (scrollFriction == 0.0F ? 0 : -1)),
                            (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 44323),
                            TextUtils.indexOf("", '0') + 18);
                    method = clazz.getMethod("y", Object.class, Object.class);
                    ReflectionCache.cache.put(98197959, method);
                }
                ((Method) method).invoke(null, parameters);
            } catch (Throwable e) {
                // Method.invoke wraps anything the target throws in an InvocationTargetException,
                // so its cause is thrown instead; a throwable with no cause is thrown as it is.
                Throwable t = e.getCause();
                if (t != null) {
                    throw t;
                }
                throw e;
            }
        } catch (Throwable thrown) {
            // The throw keyword here only satisfies the compiler, because rethrow never returns
            // normally.
            throw ReflectionBridge.<RuntimeException>rethrow(thrown);
        }
    }

    public static void markInitialized() {
        ReflectionBridge.initialized = true;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
