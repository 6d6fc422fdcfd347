/*
 * String values for three report categories; constant names differ from values.
 */
package io.drasalio.core.domain.model

const val VIOLENT = "VIOLENT_OR_PROHIBITED"
const val INAPPROPRIATE = "SEXUALLY_INAPPROPRIATE"
const val OFFENSIVE = "OFFENSIVE"
