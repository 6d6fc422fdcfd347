/*
 * Integer codes for three card access methods, numbered one to three.
 */
package io.drasalio.core.domain.model

const val SALTO = 1

const val HID = 2

const val AIRFOB = 3
