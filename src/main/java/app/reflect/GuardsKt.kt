/*
 * Small top-level guard and reflection helpers: several functions return a value only when it is
 * non-null and passes a check, and otherwise call a caller-supplied function that must not return.
 * Other functions compare values, name classes, hash byte arrays with SHA-256 into Base64 and wrap
 * a CloseScope in use. The functions share no state.
 */
package app.reflect

import org.bouncycastle.crypto.digests.SHA256Digest
import org.bouncycastle.util.encoders.Base64

/**
 * Both values must be non-null and pass check, and the default check accepts any pair, so with it
 * only a null reaches orElse.
 */
fun <T, U> requirePair(first: T, second: U, check: (T, U) -> Boolean = { _, _ -> true }, orElse: () -> kotlin.Nothing): Pair<T, U> {
    if (first != null && second != null && check(first, second)) {
        return Pair(first, second)
    }
    orElse.let { return it() }
}

fun <T, U : T> T.runIfEqual(other: U, action: (U) -> Unit) {
    // the receiver equals other here, so it is passed on as U
    if (this == other) action(this as U)
}

inline fun <reified T> simpleNameOf(): String {
    // The decoded fallback is used only if simpleName comes back null.
    return T::class.java.simpleName ?: StringCipher.decode(
        "",
        (FirstKeyPart.value() xor 0x9c699796.toInt()).toChar(),
        (SecondKeyPart.value() xor 0xe746d24a.toInt()).toChar()
    )
}

fun isNull(value: Any?): Boolean {
    return value == null
}

fun <T> digestOf(items: Iterable<T>, transform: (T) -> ByteArray): String {
    val digest = SHA256Digest()
    // Every transformed item feeds one digest in iteration order, so reordering items changes the
    // result, and an empty iterable gives the digest of no input.
    items.forEach {
        val b = transform(it)
        digest.update(b, 0, b.size)
    }
    // For SHA-256 digestSize is 32 bytes, which Base64 encodes as 44 characters.
    val out = ByteArray(digest.digestSize)
    digest.doFinal(out, 0)
    return Base64.toBase64String(out)
}

fun <T, U : T> T.runIfNotEqual(other: U, action: (T) -> Unit) {
    if (this != other) action(this)
}

fun requireFlag(flag: Boolean, orElse: () -> kotlin.Nothing): Boolean = if (flag) flag else orElse()

fun <T> T?.requireAccepted(predicate: (T) -> Boolean = { true }, orElse: () -> kotlin.Nothing): T {
    return if (this != null && predicate(this)) this else orElse()
}

fun isPresent(value: Any?): Boolean {
    return value != null
}

fun <T> useResource(block: (CloseScope) -> T): T {
    return CloseScope().use(block)
}

fun isNullOrEmpty(str: CharSequence?): Boolean {
    return str.isNullOrEmpty()
}

fun <T> requireNonNullAccepted(value: T?, predicate: (T) -> Boolean = { true }, otherwise: () -> kotlin.Nothing): T {
    return if (value != null && predicate(value)) value else otherwise()
}

fun <T> T.toIterable(): Iterable<T> = listOf(this)

fun requireTrue(flagProvider: () -> Boolean, otherwise: () -> kotlin.Nothing): Boolean {
    return if (flagProvider()) true else otherwise()
}

fun simpleClassName(obj: Any): String {
    return obj.javaClass.simpleName
}

inline fun <reified T> requireBoolean(value: T, otherwise: () -> kotlin.Nothing): T {
    // A Boolean passes only when true, so false goes to otherwise, while any other value passes
    // the type check.
    return if (value is Boolean) {
        if (value as Boolean) value else otherwise()
    } else if (value is T) {
        value
    } else {
        otherwise()
    }
}

fun <T : Any> forEachUntilNull(next: () -> T?, action: (T) -> Unit) {
    // next is called until it first returns null, and that null is not passed to action.
    generateSequence(next).forEach(action)
}

fun <T> inArray(value: T, vararg items: T): Boolean {
    // Matching uses equals, so a null value matches a null item.
    return items.contains(value)
}
