package io.drasalio.app.view.displayitems.domain

import android.os.Parcelable

/**
 * Sealed and Parcelable, so EntityData can write any implementation with writeParcelable.
 */
sealed interface Entity : Parcelable
