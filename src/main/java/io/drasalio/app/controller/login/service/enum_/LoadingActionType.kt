/*
 * Integer codes for the steps of a loading flow, with an extra code for the unknown case.
 */
package io.drasalio.app.controller.login.service.enum_

object LoadingActionType {
    const val SELECT_COMPANY = 0
    const val CHOOSE_ROOM_NUMBER = 1
    const val FINISH_LOADING = 2
    const val UNKNOWN = 3
    const val CHOOSE_PHONE_NUMBER = 4
    const val ACCEPT_BUILDING_TERMS = 5
}
