package io.drasalio.newsfeed.presentation.comments

import android.os.Bundle

import androidx.fragment.app.Fragment

/**
 * Lazy resolver of the [Bundle] arguments of the given fragment.
 *
 * @param fragment - fragment to resolve arguments [Bundle] from.
 */
class CommentsFragmentSpecialInlinedNavArgsClosure(
    private val fragment: Fragment
) : Function0<Bundle> by ({
    /**
     * Reads the arguments on every call; a fragment built without arguments fails here with
     * IllegalStateException instead of yielding an empty Bundle.
     */
    fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
})
