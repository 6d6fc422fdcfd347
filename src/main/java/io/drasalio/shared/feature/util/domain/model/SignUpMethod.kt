package io.drasalio.shared.feature.util.domain.model

/**
 * How the user signed up; [stringValue] is the form stored in the preferences and sent to
 * analytics.
 */
enum class SignUpMethod(val stringValue: String) {
    EMAIL("email"),
    GOOGLE("google"),
    FACEBOOK("facebook");

    companion object {
        fun fromString(value: String): SignUpMethod? = entries.firstOrNull { it.stringValue == value }
    }
}
