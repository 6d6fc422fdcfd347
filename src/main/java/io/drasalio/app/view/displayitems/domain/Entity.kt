package io.drasalio.app.view.displayitems.domain

import android.os.Parcelable

/**
 * Parcelable, so EntityData can write any implementation with writeParcelable. Not sealed: its
 * implementations (EventWrapper, ZomatoRestaurant) live in other packages.
 */
interface Entity : Parcelable
