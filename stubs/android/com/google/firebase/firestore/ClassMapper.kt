// Part of the stand-in for com.google.firebase:firebase-firestore (see FirebaseFirestore.kt): turns
// objects into document fields and back, by their public getters, setters and fields.
package com.google.firebase.firestore

import com.google.firebase.Timestamp
import java.lang.reflect.Field
import java.lang.reflect.GenericArrayType
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import java.util.Date

internal object ClassMapper {
    private class Property(val name: String) {
        var getter: Method? = null
        var setter: Method? = null
        var field: Field? = null
        var excluded = false
        var serverTimestamp = false

        fun read(obj: Any): Any? = getter?.invoke(obj) ?: field?.get(obj)

        val writeType: Type?
            get() = setter?.genericParameterTypes?.get(0) ?: this.field?.genericType

        fun write(obj: Any, value: Any?) {
            val type = writeType ?: return
            if (value == null && type is Class<*> && type.isPrimitive) return
            val setter = setter
            if (setter != null) setter.invoke(obj, value) else field!!.set(obj, value)
        }
    }

    private val cache = HashMap<Class<*>, Map<String, Property>>()

    fun serialize(obj: Any): HashMap<String, Any?> {
        val out = HashMap<String, Any?>()
        for (property in properties(obj.javaClass).values) {
            if (property.getter == null && property.field?.let { Modifier.isPublic(it.modifiers) } != true) continue
            val value = property.read(obj)
            out[property.name] = if (value == null && property.serverTimestamp) FieldValue.serverTimestamp() else Values.encode(value)
        }
        return out
    }

    fun <T> deserialize(data: Map<String, Any?>, type: Class<T>): T {
        val constructor = try {
            type.getDeclaredConstructor().apply { isAccessible = true }
        } catch (e: NoSuchMethodException) {
            throw RuntimeException("Could not deserialize object. Class ${type.name} does not define a no-argument constructor.")
        }
        val obj: T = constructor.newInstance()
        val properties = properties(type)
        for ((key, value) in data) {
            // A key with no matching property is skipped silently here, whereas Firestore logs a
            // warning for it, or throws when the class is marked @ThrowOnExtraProperties.
            val property = properties[key] ?: continue
            val target = property.writeType ?: continue
            property.write(obj as Any, convert(value, target))
        }
        return obj
    }

    @Suppress("UNCHECKED_CAST")
    private fun convert(value: Any?, type: Type): Any? {
        if (value == null) return null
        val raw = rawClass(type)
        fun fail(): Nothing = throw RuntimeException("Could not deserialize object. Failed to convert a value of type ${value.javaClass.name} to ${raw.name}")
        fun number(): Number = value as? Number ?: fail()
        return when {
            raw == Any::class.java -> Values.copy(value)
            raw == String::class.java -> value as? String ?: fail()
            // A Long outside the 32-bit range wraps here: 3000000000 becomes -1294967296 through
            // toInt(). Firestore throws for a numeric value out of 32-bit integer range.
            raw == Int::class.java || raw == Int::class.javaObjectType -> number().toInt()
            raw == Long::class.java || raw == Long::class.javaObjectType -> number().toLong()
            raw == Double::class.java || raw == Double::class.javaObjectType -> number().toDouble()
            raw == Float::class.java || raw == Float::class.javaObjectType -> number().toFloat()
            // Short targets are filled here by narrowing the number, whereas Firestore refuses to
            // deserialize values to short.
            raw == Short::class.java || raw == Short::class.javaObjectType -> number().toShort()
            raw == Boolean::class.java || raw == Boolean::class.javaObjectType -> value as? Boolean ?: fail()
            raw == Timestamp::class.java -> value as? Timestamp ?: fail()
            raw == Date::class.java -> (value as? Timestamp ?: fail()).toDate()
            raw.isEnum -> (raw.enumConstants as Array<Enum<*>>).firstOrNull { it.name == value } ?: fail()
            Collection::class.java.isAssignableFrom(raw) -> (value as? List<*> ?: fail()).mapTo(ArrayList()) { convert(it, typeArgument(type, 0)) }
            Map::class.java.isAssignableFrom(raw) -> HashMap<String, Any?>().also { map ->
                (value as? Map<*, *> ?: fail()).forEach { (k, v) -> map[k as String] = convert(v, typeArgument(type, 1)) }
            }
            raw.isInstance(value) -> value
            value is Map<*, *> -> deserialize(value as Map<String, Any?>, raw)
            else -> fail()
        }
    }

    private fun rawClass(type: Type): Class<*> = when (type) {
        is Class<*> -> type
        is ParameterizedType -> rawClass(type.rawType)
        is WildcardType -> rawClass(type.upperBounds[0])
        is GenericArrayType -> java.lang.reflect.Array.newInstance(rawClass(type.genericComponentType), 0).javaClass
        else -> Any::class.java
    }

    private fun typeArgument(type: Type, index: Int): Type =
        (type as? ParameterizedType)?.actualTypeArguments?.getOrNull(index) ?: Any::class.java

    /** "getLastMessage" and "isRead" give "lastMessage" and "read", with leading capitals lowered. */
    private fun beanName(name: String, prefix: String): String {
        val chars = name.removePrefix(prefix).toCharArray()
        var i = 0
        while (i < chars.size && chars[i].isUpperCase()) chars[i] = chars[i++].lowercaseChar()
        return String(chars)
    }

    private fun properties(type: Class<*>): Map<String, Property> = synchronized(cache) {
        cache.getOrPut(type) {
            val byBeanName = LinkedHashMap<String, Property>()
            for (method in type.methods) {
                if (Modifier.isStatic(method.modifiers) || method.parameterCount != 0 || method.declaringClass == Any::class.java) continue
                val name = when {
                    method.name.startsWith("get") && method.name.length > 3 -> beanName(method.name, "get")
                    method.name.startsWith("is") && method.name.length > 2 &&
                        (method.returnType == Boolean::class.java || method.returnType == Boolean::class.javaObjectType) -> beanName(method.name, "is")
                    else -> continue
                }
                byBeanName.getOrPut(name) { Property(name) }.getter = method
            }
            var current: Class<*>? = type
            while (current != null && current != Any::class.java) {
                for (field in current.declaredFields) {
                    if (Modifier.isStatic(field.modifiers) || Modifier.isTransient(field.modifiers) || field.isSynthetic) continue
                    val property = byBeanName[field.name]
                        ?: if (Modifier.isPublic(field.modifiers)) byBeanName.getOrPut(field.name) { Property(field.name) } else continue
                    if (property.field == null) property.field = field.apply { isAccessible = true }
                }
                for (method in current.declaredMethods) {
                    if (!method.name.startsWith("set") || method.parameterCount != 1 || Modifier.isStatic(method.modifiers)) continue
                    val property = byBeanName[beanName(method.name, "set")] ?: continue
                    if (property.setter == null) property.setter = method.apply { isAccessible = true }
                }
                current = current.superclass
            }
            val byName = LinkedHashMap<String, Property>()
            for ((beanName, property) in byBeanName) {
                val annotated = listOfNotNull(property.getter, property.field)
                property.excluded = annotated.any { it.isAnnotationPresent(Exclude::class.java) }
                property.serverTimestamp = annotated.any { it.isAnnotationPresent(ServerTimestamp::class.java) }
                val name = annotated.firstNotNullOfOrNull { it.getAnnotation(PropertyName::class.java)?.value } ?: beanName
                // When two properties map to the same name, the later one silently wins here,
                // whereas Firestore throws for conflicting getters or fields.
                if (!property.excluded) byName[name] = Property(name).also {
                    it.getter = property.getter
                    it.setter = property.setter
                    it.field = property.field
                    it.serverTimestamp = property.serverTimestamp
                }
            }
            byName
        }
    }
}
