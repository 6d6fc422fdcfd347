/*
 * Marker type that bounds the intents a view model accepts in onIntent.
 */
package io.drasalio.shared.common.viewmodel

interface VmIntent // marker
