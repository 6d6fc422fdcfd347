/*
 * Sealed, so each push type is known at compile time and supplies toDeeplinkUri.
 */
package io.drasalio.core.common.push

sealed interface PushNotification : PushMethods
