/*
 * Marker type that bounds the one-off event parameter of view models.
 */
package io.drasalio.shared.common.viewmodel

interface VmEvent // marker
