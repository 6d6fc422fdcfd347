/*
 * Abstract Parcelable base with no members; concrete subclasses supply the Parcelable methods.
 */
package com.belretec.messenger.chat;

import android.os.Parcelable;

public abstract class ParcelableModel implements Parcelable {
}
