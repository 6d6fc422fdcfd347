/*
 * Holds the depositor's email and name as given, for use in BringmeParcel.
 */
package io.drasalio.shared.feature.packages.bringme.domain.model

data class Depositor(val email: String, val name: String)
