/*
 * Declares ActivateCardUseCase, whose activateCard method takes no arguments and returns nothing.
 */
package io.drasalio.app.mvvm.access.usecases

class ActivateCardUseCase() {

    fun activateCard() {
    }
}
