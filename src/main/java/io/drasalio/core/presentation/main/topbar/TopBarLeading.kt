/*
 * Models the leading top-bar slot as a closed set of choices, so a when-expression can cover every
 * case.
 */
package io.drasalio.core.presentation.main.topbar

sealed interface TopBarLeading {
    data object None : TopBarLeading

    /**
     * Both back variants default onClick to null.
     */
    @JvmInline
    value class Back(val onClick: (() -> Unit)? = null) : TopBarLeading

    @JvmInline
    value class BackSmall(val onClick: (() -> Unit)? = null) : TopBarLeading

    data class TextButton(
        val text: String,
        val enabled: Boolean,
        val onClick: () -> Unit,
    ) : TopBarLeading
}
