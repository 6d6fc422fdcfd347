/*
 * Invokes public methods by name through reflection. When the method is missing, inaccessible or
 * throws, it returns null or a supplied default instead of throwing.
 */
package com.oblevex.justinmobile.obscured;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectionUtils {

    public static Object invokeMethod(Object obj, String methodName, Object... args) {
        Class[] parameterTypes = new Class[args.length];
        for (int i = 0 ; i < args.length; i++) {
            // Parameter types come from the arguments' runtime classes, so arguments must be
            // non-null, and primitive or supertype parameters won't match; use
            // invokeMethodWithTypes for those.
            parameterTypes[i] = args[i].getClass();
        }

        return invokeMethodWithTypes(obj, methodName, parameterTypes, args);
    }

    public static Object invokeMethodWithTypes(Object obj, String methodName, Class<?>[] parameterTypes, Object... args) {
       try {
            // getMethod finds only public methods, including inherited ones.
            Method method = obj.getClass().getMethod(methodName, parameterTypes);
           return method.invoke(obj, args);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    public static <E> E invokeMethodOrDefault(Object obj, String methodName, E defaultValue) {
        E result;
        try {
            // Looks up a public no-argument method; because the cast is unchecked, a wrong E shows
            // up as a ClassCastException at the caller.
            Method method = obj.getClass().getMethod(methodName, null);
            result = (E) method.invoke(obj, null);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            result = defaultValue;
        }

        return result;
    }
}
