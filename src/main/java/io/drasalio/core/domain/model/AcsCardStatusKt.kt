/*
 * Card status strings; CardStatus accepts only these two values.
 */
package io.drasalio.core.domain.model

const val ACTIVE = "active"

const val INACTIVE = "inactive"
