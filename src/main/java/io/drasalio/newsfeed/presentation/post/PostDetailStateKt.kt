@file:JvmName("PostDetailStateKt")

package io.drasalio.newsfeed.presentation.post

// Blank text of fixed width shown while the post is still loading
internal fun String.Companion.getPlaceholder(): String {
    // Nineteen spaces keep the text fields non-empty, so layouts keep their size before real text
    // arrives.
    return " ".repeat(19)
}
