/*
 * Base type for decoded push notifications, which carry a buildingId and are Parcelable.
 */
package io.drasalio.app.model.notifications

import android.os.Parcelable

abstract class PushNotification(val buildingId: String): Parcelable
