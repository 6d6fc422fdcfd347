/*
 * Abstract Parcelable base declaring nothing; concrete subclasses implement the Parcelable
 * contract.
 */
package com.belretec.messenger.chat;

import android.os.Parcelable;

public abstract class ParcelableState implements Parcelable {
}
