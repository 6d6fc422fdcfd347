// Stand-in for the Intercom SDK's user attributes (see Intercom.kt).
package io.intercom.android.sdk

/**
 * Collects attribute values by key; build copies them, unordered, into a HashMap.
 */
class UserAttributes private constructor(val values: Map<String, Any?>) {
    class Builder {
        private val values = LinkedHashMap<String, Any?>()

        fun withUserId(userId: String?) = apply { values["user_id"] = userId }
        fun withName(name: String?) = apply { values["name"] = name }
        fun withEmail(email: String?) = apply { values["email"] = email }
        fun withPhone(phone: String?) = apply { values["phone"] = phone }
        fun withLanguageOverride(language: String?) = apply { values["language_override"] = language }
        fun withCustomAttribute(key: String, value: Any?) = apply { values[key] = value }
        fun build() = UserAttributes(HashMap(values))
    }
}
