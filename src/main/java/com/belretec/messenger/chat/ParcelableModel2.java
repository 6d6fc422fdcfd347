/*
 * Memberless abstract base for another family of Parcelable types.
 */
package com.belretec.messenger.chat;

import android.os.Parcelable;

public abstract class ParcelableModel2 implements Parcelable {
}
