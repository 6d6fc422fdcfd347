package io.drasalio.app.controller.login.service

import io.drasalio.app.model.model.user.User
import io.drasalio.app.model.utilities.Preferences

import java.util.Date

class UserHelper {
    /**
     * Returns whether a current user has accepted the terms and conditions
     * since they last changed.
     */
    fun hasUserAcceptedTerms(user: User) : Boolean {
        // Without a stored change date, a fixed date before the epoch is used, so any accepted
        // date passes.
        val termsChangedDate = Preferences.termsChangedDate ?: Date(-63114076800000)
        // Acceptance on the exact change instant counts as accepted. A user with no accepted date
        // never passes.
        if (user.termsAcceptedDate != null && !user.termsAcceptedDate!!.before(termsChangedDate)) {
            return true
        }
        return false
    }
}
