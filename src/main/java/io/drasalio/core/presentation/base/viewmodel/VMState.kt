/*
 * Marker type bounding the state a BaseIntentViewModel holds.
 */
package io.drasalio.core.presentation.base.viewmodel

interface VMState
