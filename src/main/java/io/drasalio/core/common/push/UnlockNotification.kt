/*
 * Shared string constants for the unlock and stop actions.
 */
package io.drasalio.core.common.push

const val ACTION_UNLOCK = "unlock"

const val ACTION_STOP = "stop"
