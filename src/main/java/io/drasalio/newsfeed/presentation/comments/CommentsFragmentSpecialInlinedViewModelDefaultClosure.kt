package io.drasalio.newsfeed.presentation.comments

import androidx.fragment.app.Fragment

/**
 * Lazy fragment resolver used as the owner of the [CommentsFragmentViewModel]
 */
class CommentsFragmentSpecialInlinedViewModelDefaultClosure(
    private val fragment: Fragment
) : Function0<Fragment> by { fragment }
