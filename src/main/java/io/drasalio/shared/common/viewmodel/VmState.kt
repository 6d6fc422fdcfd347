/*
 * Marker type that bounds the state held in a view model's StateFlow.
 */
package io.drasalio.shared.common.viewmodel

interface VmState // marker
