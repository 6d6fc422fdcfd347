package io.drasalio.acs.presentation.hid

import android.os.Bundle
import androidx.fragment.app.Fragment

/** Supplies the fragment's navigation arguments, failing when none were set. */
class HidFragmentSpecialInlinedNavArgsClosure(private val fragment: Fragment) : () -> Bundle {
    /**
     * Runs on each call, so arguments set after construction are still seen; null arguments throw
     * IllegalStateException.
     */
    override fun invoke(): Bundle =
        fragment.arguments ?: error("Fragment $fragment has null arguments")
}
