/*
 * Builds the navigation directions from the visitor list to the add-visitor destination, carrying
 * an optional visit id.
 */
package io.drasalio.visitors.presentation.screen

import android.os.Bundle

import androidx.navigation.NavDirections

import io.drasalio.android.visitors.R

/**
 * Type-safe directions for [VisitListFragment].
 */
class VisitListFragmentDirections private constructor() {
    companion object {
        fun addVisitor(rescheduleVisitId: String?): NavDirections =
            AddVisitor(rescheduleVisitId)
    }
    private data class AddVisitor(val rescheduleVisitId: String?) : NavDirections {
        override val actionId: Int = R.id.addVisitor
        /**
         * A new Bundle is built on each read, and a null id is stored as a null string under the
         * rescheduleVisitId key.
         */
        override val arguments: Bundle
            get() = Bundle().apply { putString("rescheduleVisitId", this@AddVisitor.rescheduleVisitId) }
    }
}
