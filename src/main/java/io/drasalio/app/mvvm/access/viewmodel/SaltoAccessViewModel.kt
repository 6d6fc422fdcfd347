/*
 * Salto-specific view model that adds nothing beyond AccessViewModel's unlock forwarding.
 */
package io.drasalio.app.mvvm.access.viewmodel

import io.drasalio.app.mvvm.access.model.AccessModel

class SaltoAccessViewModel(private val accessModel: AccessModel): AccessViewModel(accessModel) {
}
