/*
 * Exposes the terms screen's self-navigation action as argument-free NavDirections, which only the
 * companion factory can create.
 */
package io.drasalio.app.controller.login

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import io.drasalio.drasalio2.R

class TermsFragmentDirections private constructor() {
    companion object {
        fun actionTermsFragmentSelf(): NavDirections = ActionOnlyNavDirections(R.id.action_termsFragment_self)
    }
}
