/*
 * Click handler that removes one name/email row from the invite screen. It drops the row's two
 * input fields from the fragment's lists, then removes the row view.
 */
package io.drasalio.app.mvvm.visitors.view

import android.view.View

import com.google.android.material.textfield.TextInputEditText

import io.drasalio.drasalio2.R

internal class InviteVisitorFragmentPrepareDefaultUiClosure1x1(
    private val fragment: InviteVisitorFragment,
    private val pair: View
) : (View) -> Unit {

    override fun invoke(it: View) {
        fragment.run {
            // Both halves use the inputText id, so the search is first narrowed to firstText or
            // secondText.
            visitorsNames.remove(
                pair.findViewById<View>(R.id.firstText)
                    .findViewById<TextInputEditText>(R.id.inputText)
            )
            visitorsEmails.remove(
                pair.findViewById<View>(R.id.secondText)
                    .findViewById<TextInputEditText>(R.id.inputText)
            )

            // With binding null, the lists still change but no view is removed.
            binding?.visitorPairContainer?.removeView(pair)
        }
    }
}
